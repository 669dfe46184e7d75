// Stand-in for YSDK's login UI configuration (com.tencent.ysdk): it holds what the game configures.
package com.tencent.ysdk.framework.login;

import com.tencent.ysdk.framework.common.ePlatform;

import java.util.Map;

/**
 * YSDKApi's stub loginWithUi ignores this config, so no setting here changes a login.
 */
public class YsdkLoginConfig {

    public enum YsdkLoginUiOrientation {
        SENSOR_PORTRAIT
    }

    public String couponViewActivityClassName;
    public boolean autoLogin;
    public Map<String, String> privacyInfo;
    public boolean skipAntiAddiction;
    public boolean antiAddictionDialog;
    public ePlatform[] loginPlatforms;
    public boolean showCloseButton;
    public boolean showLoginFailToast;
    public YsdkLoginUiOrientation loginUiOrientation;

    public static class Builder {
        private final YsdkLoginConfig config = new YsdkLoginConfig();

        public Builder configCouponViewShownInActivityClassName(String className) {
            config.couponViewActivityClassName = className;
            return this;
        }

        public Builder configYsdkAutoLogin(boolean autoLogin) {
            config.autoLogin = autoLogin;
            return this;
        }

        public Builder configPrivacyInfo(Map<String, String> privacyInfo) {
            config.privacyInfo = privacyInfo;
            return this;
        }

        public Builder configSkipYsdkAntiAddiction(boolean skip) {
            config.skipAntiAddiction = skip;
            return this;
        }

        public Builder configYsdkAntiAddictionDialog(boolean dialog) {
            config.antiAddictionDialog = dialog;
            return this;
        }

        public Builder configLoginPlatform(ePlatform... platforms) {
            config.loginPlatforms = platforms;
            return this;
        }

        public Builder configShowCloseButton(boolean show) {
            config.showCloseButton = show;
            return this;
        }

        public Builder configShowLoginFailToast(boolean show) {
            config.showLoginFailToast = show;
            return this;
        }

        public Builder configLoginUiOrientation(YsdkLoginUiOrientation orientation) {
            config.loginUiOrientation = orientation;
            return this;
        }

        public YsdkLoginConfig create() {
            return config;
        }
    }
}
