// Stand-in for YSDK's login UI callback (com.tencent.ysdk).
package com.tencent.ysdk.framework.login;

import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserLoginRet;

public interface IYsdkLoginCallback {
    void onYsdkLoginSuccess(UserLoginRet ret, IYsdkLoginController loginController);

    boolean onYsdkLoginFail(UserLoginRet ret);

    /**
     * YSDKApi's stub never calls these four, only the two above.
     */
    void onYsdkLoginKickOut(UserLoginRet ret);

    void onYsdkLoginUiClose(UserLoginRet ret);

    void onAntiAddictionLoginLimit(AntiAddictRet ret);

    void onAntiAddictionTimeLimit(AntiAddictRet ret);
}
