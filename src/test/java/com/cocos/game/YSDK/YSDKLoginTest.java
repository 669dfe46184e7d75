/*
 * Tests sign-in and sign-out against the YSDK stub. In the stub a user exists only when a test
 * sets YSDKApi.user, and each answer is posted to the main looper. launch() clears the user and
 * the game-login flag because they are static and outlive a test.
 */
package com.cocos.game.YSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cocos.game.Launch;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class YSDKLoginTest {

    @Before
    public void launch() {
        Launch.app();
        YSDKApi.user = null;
        YSDKApi.gameLoginReported = false;
    }

    private static UserLoginRet user(int platform, String nick) {
        UserLoginRet user = new UserLoginRet();
        user.platform = platform;
        user.open_id = "openid";
        user.nick_name = nick;
        return user;
    }

    @Test
    public void signInWithUiReportsTheUserEscaped() {
        // The nick has a quote and a backslash; the expected script escapes each one with a
        // backslash so it stays inside the single-quoted script string.
        YSDKApi.user = user(1, "Jo's\\car");
        YSDKLogin.signInWithUI();
        assertEquals(Collections.singletonList("YSDKNativeTools._signIn_success(1,'Jo\\'s\\\\car','openid')"), Launch.scripts());
        // The stub sets this flag only in onGameLoginSuccess, so the wrapper must confirm the game
        // login after success.
        assertTrue(YSDKApi.gameLoginReported);
    }

    @Test
    public void signInWithUiFailsKicksOutAndCloses() {
        YSDKLogin.signInWithUI();
        // With no user, the stub fails on platform 0. Traced through this file, the second number
        // is 1 for a failed UI sign-in, 2 for a kick-out, 3 for a closed UI and 4 for a failed
        // per-platform sign-in.
        assertEquals(Collections.singletonList("YSDKNativeTools._signIn_fail(0,1)"), Launch.scripts());

        YSDKApi.user = user(2, "nick");
        YSDKApi.loginCallback.onYsdkLoginKickOut(user(1, "nick"));
        // Kick-out is expected to sign the user out, which the stub does by clearing user.
        assertNull(YSDKApi.user);
        // the login UI opens again, and with nobody signed in it answers a failure
        assertEquals(Arrays.asList("YSDKNativeTools._signIn_fail(0,1)", "YSDKNativeTools._signIn_fail(1,2)",
                "YSDKNativeTools._signIn_fail(0,1)"), Launch.scripts());

        YSDKApi.loginCallback.onYsdkLoginUiClose(user(2, "nick"));
        // Index 3 is the fourth script since the test began, after the three checked above.
        assertEquals("YSDKNativeTools._signIn_fail(0,3)", Launch.scripts().get(3));
    }

    @Test
    public void signInPerPlatformAndSignOut() {
        YSDKApi.user = user(0, "nick");
        // Per-platform sign-in goes through the stub's login, which stamps the requested platform
        // on the user before notifying the user listener. The same user therefore reports platform
        // 0, then 1.
        YSDKLogin.signIn(0);
        assertEquals("YSDKNativeTools._signIn_success(0,'nick','openid')", Launch.scripts().get(0));
        YSDKLogin.signIn(1);
        assertEquals("YSDKNativeTools._signIn_success(1,'nick','openid')", Launch.scripts().get(1));

        YSDKLogin.signOut();
        assertNull(YSDKApi.user);
        YSDKLogin.signIn(1);
        // After sign-out the stub answers platform 1 with ret 1.
        assertEquals("YSDKNativeTools._signIn_fail(1,4)", Launch.scripts().get(2));
    }
}
