// Stand-in for YSDK's login result (com.tencent.ysdk): ret 0 is a signed-in user; platform QQ 1, WX 2.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int ret;
    public int platform;
    public String open_id = "";
    public String nick_name = "";
}
