/*
 * Starts the app once and checks what startup joins together: the ad SDK is started, the screen is
 * kept on, the device id is formatted, and the same activity is handed to each wrapper. The YSDK
 * login config is also checked.
 */
package com.cocos.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cocos.game.CSJAD.CSJAdManager;
import com.cocos.game.CSJAD.CSJRewardAd;
import com.cocos.game.YSDK.YSDKGame;
import com.cocos.game.YSDK.YSDKLogin;
import com.cocos.game.YSDK.YSDKPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchStartsTheAdSdkAndJoinsEveryWrapperToTheActivity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GlobalApplication);
        // The SDK stub's ready flag stays false until the callback posted by start runs.
        assertFalse(TTAdSdk.isSdkReady());
        // The config is cleared first, so the non-null check below shows that launch sets it.
        YSDKLogin.ysdkLoginConfig = null;

        AppActivity activity = Launch.app();
        // Runs the posted start callback; without this step isSdkReady would still be false.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(TTAdSdk.isSdkReady());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The id is 32 upper-case hex digits, the MD5 form that JniHelperTest checks in detail.
        assertTrue(JniHelper.getMac().matches("[0-9A-F]{32}"));
        assertSame(activity, JniHelper.mainActivity);
        assertSame(activity, YSDKGame.mainActivity);
        assertSame(activity, YSDKLogin.mainActivity);
        assertSame(activity, YSDKPay.mainActivity);
        assertSame(activity, CSJAdManager.mainActivity);
        assertSame(activity, CSJRewardAd.mainActivity);
        assertNotNull(YSDKLogin.ysdkLoginConfig);
    }
}
