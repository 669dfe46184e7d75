// Stand-in for YSDK's relation result (com.tencent.ysdk).
package com.tencent.ysdk.module.user;

public class UserRelationRet {
    public String msg = "";
}
