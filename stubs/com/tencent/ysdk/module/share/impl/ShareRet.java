// Stand-in for YSDK's share result (com.tencent.ysdk): it names the channel shared to.
package com.tencent.ysdk.module.share.impl;

public class ShareRet {

    public enum ShareType {
        ALL,
        WX_FRIEND,
        WX_TIMELINE,
        QQ_FRIEND,
        QZONE
    }

    public ShareType shareType;
    public int retCode;
    public String retMsg = "";
    public String extInfo = "";
}
