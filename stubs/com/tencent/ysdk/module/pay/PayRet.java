// Stand-in for YSDK's pay result (com.tencent.ysdk): ret 0 with payState 0 is paid; flag 4001 is the user cancelled.
package com.tencent.ysdk.module.pay;

public class PayRet {
    public int ret;
    public int flag;
    public int payState;
    public String ysdkExtInfo = "";
    public int realSaveNum;
    public int payChannel;
    public int provideState;
    public String extendInfo = "";
}
