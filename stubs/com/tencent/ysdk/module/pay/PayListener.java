// Stand-in for YSDK's pay listener (com.tencent.ysdk).
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet ret);
}
