// Stand-in for YSDK's API (com.tencent.ysdk): no sign-in, pay or anti-addiction service is reached
// here. Nobody is signed in and no purchase is paid unless a test's own call puts a user or a paid
// result here; answers come later, posted to the main looper, as the SDK's callbacks do.
package com.tencent.ysdk.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.login.IYsdkLoginCallback;
import com.tencent.ysdk.framework.login.IYsdkLoginController;
import com.tencent.ysdk.framework.login.YsdkLoginConfig;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {

    private static final String TAG = "YSDKApi";

    public static boolean started;
    public static AntiAddictListener antiAddictListener;
    public static AntiAddictRet reportedAntiAddict;
    public static boolean gameRunning;

    /** The signed-in user, ret 0; null while nobody is signed in. */
    public static UserLoginRet user;
    public static boolean gameLoginReported;
    public static IYsdkLoginCallback loginCallback;
    private static UserListener userListener;

    /** The answer to every purchase, set by a test's own call only; unset, a purchase is unpaid. */
    public static PayRet payResult;
    public static String payZoneId;
    public static String payToken;
    public static PayItem payItem;
    public static byte[] payImage;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static UserLoginRet failure(int platform) {
        UserLoginRet ret = new UserLoginRet();
        ret.ret = 1;
        ret.platform = platform;
        return ret;
    }

    private static PayRet unpaid() {
        PayRet ret = new PayRet();
        ret.ret = 1;
        ret.flag = 4001;
        return ret;
    }

    /**
     * Only sets started; no YSDK setup runs here.
     */
    public static void init() {
        started = true;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    /**
     * The time is ignored and nothing is reported; only the notice is kept.
     */
    public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
        reportedAntiAddict = ret;
    }

    public static void setAntiAddictGameStart() {
        gameRunning = true;
    }

    public static void setAntiAddictGameEnd() {
        gameRunning = false;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    /**
     * The config is ignored and no login screen appears: a null user fails with platform 0, and
     * otherwise success gets that same user object.
     */
    public static void loginWithUi(YsdkLoginConfig config, final IYsdkLoginCallback callback) {
        loginCallback = callback;
        post(new Runnable() {
            @Override
            public void run() {
                if (user == null) {
                    callback.onYsdkLoginFail(failure(0));
                    return;
                }
                callback.onYsdkLoginSuccess(user, new IYsdkLoginController() {
                    @Override
                    public void onGameLoginSuccess() {
                        gameLoginReported = true;
                    }
                });
            }
        });
    }

    /**
     * No QQ or WeChat sign-in runs; a stored user is changed in place to the requested platform.
     */
    public static void login(final ePlatform platform) {
        post(new Runnable() {
            @Override
            public void run() {
                UserLoginRet ret = failure(platform.val);
                if (user != null) {
                    user.platform = platform.val;
                    ret = user;
                }
                if (userListener != null) {
                    userListener.OnLoginNotify(ret);
                }
            }
        });
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void logout() {
        user = null;
    }

    public static void buyGoods(boolean isCanChange, String zoneId, PayItem item, String token, byte[] image,
                                String midasPayForShare, String midasPayScene, final PayListener listener) {
        payZoneId = zoneId;
        payToken = token;
        payItem = item;
        payImage = image;
        // The answer is chosen when buyGoods is called, not when it is delivered; isCanChange and
        // the two midas arguments are ignored.
        final PayRet answer = payResult != null ? payResult : unpaid();
        post(new Runnable() {
            @Override
            public void run() {
                listener.OnPayNotify(answer);
            }
        });
    }
}
