// Stand-in for YSDK's wake-up result (com.tencent.ysdk).
package com.tencent.ysdk.module.user;

public class WakeupRet {
    public String msg = "";
}
