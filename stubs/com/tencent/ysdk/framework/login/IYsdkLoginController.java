// Stand-in for YSDK's login controller (com.tencent.ysdk).
package com.tencent.ysdk.framework.login;

public interface IYsdkLoginController {
    void onGameLoginSuccess();
}
