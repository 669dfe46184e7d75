/*
 * Drives player sign-in through YSDK and reports each outcome to the script layer by building a
 * call string for JniHelper.onExcuteTypeScript. create stores the activity and builds the shared
 * ysdkLoginConfig, which signInWithUI and its kick-out path both read, so create must run before
 * any UI sign-in. There are two routes: signInWithUI shows the SDK login screen and takes a
 * callback object, while signIn starts a platform login directly and installs a UserListener for
 * the result. Success sends the mapped platform plus the escaped nick name and open id. A failure
 * sends the mapped platform and a reason code from 1 to 4 that tells which path failed.
 */
package com.cocos.game.YSDK;

import android.util.Log;

import com.cocos.game.AppActivity;
import com.cocos.game.JniHelper;
import com.cocos.lib.CocosActivity;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.login.IYsdkLoginCallback;
import com.tencent.ysdk.framework.login.IYsdkLoginController;
import com.tencent.ysdk.framework.login.YsdkLoginConfig;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.util.HashMap;
import java.util.Map;

public class YSDKLogin {
    public static String TAG = "YSDKLogin";

    public static final String URL_CHILD_PROTECTION = "https://privacy.qq.com/mb/policy/kids-privacypolicy";
    public static final String URL_PERSONAL_COLLECTION = "https://privacy.qq.com/document/preview/391d74934b4f447487bc4fffbc3e5e5e";
    public static final String URL_THIRD_PARTY_SHARED = "https://privacy.qq.com/document/preview/e7e895203601428fadd149e0fae2e148";

    public static final String URL_YYB_PRIVACY = "http://www.game-studio.example/privacy/";
    public static final String URL_YYB_SERVICE = "http://www.game-studio.example/agreement/";

    /**
     * Link texts that become keys in the privacy map; initLoginConfig adds only these two texts to
     * it.
     */
    public static final String TEXT_SERVICE = "《用户协议》";
    public static final String TEXT_PRIVACY = "《隐私政策》";


    public static final String TEXT_SHARED = "《第三方共享信息清单》";
    public static final String TEXT_COLLECTION = "《个人信息收集清单》";
    public static final String TEXT_CHILD_PROTECTION = "《儿童隐私保护声明》";


    public static CocosActivity mainActivity;

    public static void create(CocosActivity activity) {
        mainActivity = activity;
        initLoginConfig();
    }



    //   登录配置对象
    public static YsdkLoginConfig ysdkLoginConfig;


    /**
     * Rebuilds the config on each call and replaces the static one. The privacy map is keyed by
     * link text with the URL as value, so two identical texts would keep only the later URL.
     */
    public static void initLoginConfig(){

        Map<String, String> privacyInfo = new HashMap<>();

        privacyInfo.put(TEXT_SERVICE, URL_YYB_SERVICE);//    游戏用户协议
        privacyInfo.put(TEXT_PRIVACY,  URL_YYB_PRIVACY);//  游戏隐私政策

        ysdkLoginConfig = new YsdkLoginConfig.Builder()
                .configCouponViewShownInActivityClassName(AppActivity.class.getName())
                .configYsdkAutoLogin(true)
                .configPrivacyInfo(privacyInfo)
                .configSkipYsdkAntiAddiction(false)
                .configYsdkAntiAddictionDialog(true)
                .configLoginPlatform(ePlatform.QQ, ePlatform.WX)//配置登录方式
                // 登录框是否显示关闭按钮
                .configShowCloseButton(true)
                // 登录失败时是否显示提示
                .configShowLoginFailToast(true)
                // 配置登录页面方向
                .configLoginUiOrientation(YsdkLoginConfig.YsdkLoginUiOrientation.SENSOR_PORTRAIT)
                .create();
    }

    // 转义后才能放入脚本中的单引号字符串
    private static String escapeForScript(String value) {
        // A null passes through unchanged, and String.format then prints it as the word null
        // inside the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added by the later replacements
        // are not doubled again. For example, it's becomes it\'s, and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 带UI登录
     */
    public static void signInWithUI() {
        IYsdkLoginCallback loginCallback = new IYsdkLoginCallback() {
            @Override
            public void onYsdkLoginSuccess(UserLoginRet ret, IYsdkLoginController loginController) {
                //  通知SDK游戏登录成功
                loginController.onGameLoginSuccess();

                Log.d(TAG, "signInWithUI***onYsdkLoginSuccess: open_id:" + ret.open_id);
                Log.d(TAG, "signInWithUI***onYsdkLoginSuccess: nick_name:" + ret.nick_name);
                // With platform 1, nick ab and open id xyz, the script receives
                // YSDKNativeTools._signIn_success(1,'ab','xyz').
                JniHelper.onExcuteTypeScript(
                        String.format("YSDKNativeTools._signIn_success(%d,'%s','%s')", getPlatform(ret.platform), escapeForScript(ret.nick_name), escapeForScript(ret.open_id))
                );
            }

            @Override
            public boolean onYsdkLoginFail(UserLoginRet ret) {
                Log.d(TAG, "onYsdkLoginFail: " + ret.toString());
                // Reason code 1 marks a failed login in the UI flow.
                JniHelper.onExcuteTypeScript(
                        String.format("YSDKNativeTools._signIn_fail(%d,%d)", getPlatform(ret.platform), 1)
                );
                return false;
            }

            /**
             *  被踢下线
             */
            @Override
            public void onYsdkLoginKickOut(UserLoginRet ret) {
                //  退出登录后重新拉起登录界面
                YSDKApi.logout();
                // Reopens the login screen with the same config and this same callback object, so
                // a kicked-out player re-enters this flow. The script is told with reason code 2
                // after the new login has been requested.
                YSDKApi.loginWithUi(ysdkLoginConfig, this);
                JniHelper.onExcuteTypeScript(
                        String.format("YSDKNativeTools._signIn_fail(%d,%d)", getPlatform(ret.platform), 2)
                );
            }

            /**
             *  登录界面关闭
             */
            @Override
            public void onYsdkLoginUiClose(UserLoginRet ret) {
                Logger.d(TAG, "onLoginUiClose " + ret.toString());
                // Closing the login screen counts as a failure with reason code 3.
                JniHelper.onExcuteTypeScript(
                        String.format("YSDKNativeTools._signIn_fail(%d,%d)", getPlatform(ret.platform), 3)
                );
            }

            /**
             *  防沉迷登录限制
             */
            @Override
            public void onAntiAddictionLoginLimit(AntiAddictRet ret) {
                // Both anti-addiction callbacks only log, and no script call is made from either.
                Logger.d(TAG, "onAntiAddictionLoginLimit " + ret.toString());
            }

            /**
             *  防沉迷时长限制
             */
            @Override
            public void onAntiAddictionTimeLimit(AntiAddictRet ret) {
                Logger.d(TAG, "onAntiAddictionTimeLimit " + ret.toString());
            }
        };
        // ysdkLoginConfig is still null at this point unless create has run.
        YSDKApi.loginWithUi(ysdkLoginConfig, loginCallback);
    }


    /**
     * A value of 0 picks WX and 1 picks QQ. Any other value starts no login, but the listener
     * below is still installed.
     */
    public static void signIn(int wxLogin) {
        if (wxLogin == 0) {
            YSDKApi.login(ePlatform.WX);
        } else if (wxLogin == 1) {
            YSDKApi.login(ePlatform.QQ);
        }
        //  设置登录监听 监听登录事件
        YSDKApi.setUserListener(new UserListener() {
            //  登录结果回调
            @Override
            public void OnLoginNotify(UserLoginRet ret) {
                // A ret of 0 is success, and every other value is reported as a failure with
                // reason code 4.
                if (ret.ret == 0) {
                    Log.d(TAG, "signIn***onYsdkLoginSuccess: open_id:" + ret.open_id);
                    Log.d(TAG, "signIn***onYsdkLoginSuccess: nick_name:" + ret.nick_name);
                    JniHelper.onExcuteTypeScript(
                            String.format("YSDKNativeTools._signIn_success(%d,'%s','%s')", getPlatform(ret.platform), escapeForScript(ret.nick_name), escapeForScript(ret.open_id))
                    );
                } else {
                    Log.d(TAG, "OnLoginNotify " + ret.toString());
                    JniHelper.onExcuteTypeScript(
                            String.format("YSDKNativeTools._signIn_fail(%d,%d)", getPlatform(ret.platform), 4)
                    );
                }
            }

            /**
             *  唤醒回调
             */
            @Override
            public void OnWakeupNotify(WakeupRet ret) {
                // Wake-up and relation results are only logged and never reach the script.
                Log.d(TAG, "OnLoginNotify: " + ret.msg);
            }

            /**
             *  关系链回调
             */
            @Override
            public void OnRelationNotify(UserRelationRet ret) {
                Log.d(TAG, "OnLoginNotify: " + ret.msg);
            }

        });

    }

    public static void signOut() {
        // Logs out of the SDK only, and sends no script callback.
        YSDKApi.logout();
    }


    /**
     * Maps an SDK platform number to the number the script expects. 2 gives 0, 1 gives 1, and any
     * other value, such as 0 or 3, also gives 0.
     */
    public static int getPlatform(int platform) {
        if (platform == 2)
            return 0;
        if (platform == 1)
            return 1;
        return 0;
    }
}
