/*
 * Tests JniHelper, the static bridge the game's scripts call, on an app started through
 * Launch.app. Device facts come from Robolectric shadows or the stub CocosHelper. Scripts sent
 * back to the game are read from the bridge stub's log through Launch.scripts, which first runs
 * queued main-looper work. Each test covers one group: device id, start URI, manifest values,
 * screen, battery and network, clipboard, script dispatch, opening apps, permissions, bar heights
 * and activity results.
 */
package com.cocos.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.cocos.lib.CocosJavascriptJavaBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class JniHelperTest {

    @Test
    public void macIsTheMd5OfAndroidIdAndBuildDigits() throws Exception {
        // The Android id is put in place before Launch.app, so the value is set whenever JniHelper
        // reads it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        Launch.app();

        // The expected id is the Android id, then "_35", then the last decimal digit of each Build
        // field's length in this order; for example, a 12-character BOARD adds 2.
        StringBuilder id = new StringBuilder("9774d56d682e549c_35");
        for (String field : new String[]{Build.BOARD, Build.BRAND, Build.CPU_ABI, Build.DEVICE, Build.DISPLAY, Build.HOST, Build.ID,
                Build.MANUFACTURER, Build.MODEL, Build.PRODUCT, Build.TAGS, Build.TYPE, Build.USER}) {
            id.append(field.length() % 10);
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest(id.toString().getBytes());
        // %032X left-pads the unsigned digest to 32 upper-case hex digits, so a digest whose first
        // byte is zero still matches.
        assertEquals(String.format("%032X", new BigInteger(1, md5)), JniHelper.getMac());
    }

    @Test
    public void checkAppStartGivesTheViewUriOrNothing() {
        Launch.app();
        // The launcher intent carries no view URI, and the expected result is the empty string,
        // not null.
        assertEquals("", JniHelper.checkAppStart());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("carking://room?id=7"));
        // A second activity started with an ACTION_VIEW intent is expected to make checkAppStart
        // return that intent's data string unchanged.
        Robolectric.buildActivity(AppActivity.class, view).setup();
        assertEquals("carking://room?id=7", JniHelper.checkAppStart());
    }

    @Test
    public void appInfoComesFromTheManifest() {
        Launch.app();
        // These strings match the manifest of the build the tests run with; the default hotfix
        // version is expected to equal the version name.
        assertEquals("1", JniHelper.getLocalVersion());
        assertEquals("1.1.0", JniHelper.getLocalVersionName());
        assertEquals("1004", JniHelper.getChannelId());
        assertEquals("1.1.0", JniHelper.getDefaultHotfixVersion());
    }

    @Test
    public void screenFlagAndOrientationFollowTheScript() {
        AppActivity activity = Launch.app();
        JniHelper.setKeepScreenOn(false);
        // LaunchTest shows the keep-screen-on bit is set at launch, so a zero here shows that
        // setKeepScreenOn(false) clears it.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        JniHelper.setSceneLANDSCAPE();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        JniHelper.setScenePORTRAIT();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void batteryAndNetworkAreWhatAndroidReports() {
        AppActivity activity = Launch.app();
        // A sticky broadcast stays available, and the stub CocosHelper reads it with
        // registerReceiver(null, ...): 42 over 100 gives 0.42.
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100));
        assertEquals(0.42f, JniHelper.getBattery(), 0.0001f);

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Through CocosHelper, a connected Wi-Fi network maps to 1 and no active network maps to
        // 0.
        assertEquals(1, JniHelper.getNetworkType());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(0, JniHelper.getNetworkType());
    }

    @Test
    public void copiedTextIsReadBack() {
        AppActivity app = Launch.app();
        // An empty clipboard reads as the empty string.
        assertEquals("", JniHelper.getCopyText());
        JniHelper.setCopyText("room 7");
        assertEquals("room 7", JniHelper.getCopyText());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newRawUri(null, Uri.parse("https://example.com/r/7")));
        // A clip that holds only a URI and no text is expected to read as empty too.
        assertEquals("", JniHelper.getCopyText());
    }

    @Test
    public void scriptReachesTheEngineOnlyWhenTheGameThreadRuns() {
        Launch.app();
        // The bridge stub logs each script under its tag, and CocosHelper's runOnGameThread posts
        // to the main looper, so the log stays empty until scripts() idles it.
        JniHelper.onExcuteTypeScript("Game.resume()");
        assertTrue(ShadowLog.getLogsForTag(CocosJavascriptJavaBridge.TAG).isEmpty());
        assertEquals(Collections.singletonList("Game.resume()"), Launch.scripts());
    }

    @Test
    public void onlyAnInstalledAppIsOpened() {
        AppActivity activity = Launch.app();
        ComponentName other = new ComponentName("com.example.other", "com.example.other.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(other, launcher);

        // Only com.example.other has a launcher activity in the package manager, so the missing
        // package must start nothing.
        JniHelper.OpenAppForPackage("com.example.missing");
        assertNull(shadowOf(activity).getNextStartedActivity());
        JniHelper.OpenAppForPackage("com.example.other");
        assertEquals(other, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void permissionsAreAskedAndTheAnswerReachesTheScript() {
        AppActivity activity = Launch.app();
        // The script sends the permissions as one '|'-separated string, and they are requested in
        // that order.
        JniHelper.requestPermissions("android.permission.CAMERA|android.permission.RECORD_AUDIO");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, request.requestedPermissions);
        assertTrue(Launch.scripts().isEmpty());

        // One grant (0) and one denial (-1) still give a single callback with no arguments, since
        // AppActivity passes nothing on.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, -1});
        assertEquals(Collections.singletonList("AndroidTools.requestPermissionsCallback()"), Launch.scripts());
    }

    @Test
    public void barHeightsComeFromThePlatform() {
        Launch.app();
        assertTrue(JniHelper.getNavigationHeight() > 0);
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("navigation_bar_height", "dimen", "android");
        // The expected value is the platform's navigation_bar_height dimen, or 0 when that id is
        // missing; getNavigationHeight only has to be positive.
        assertEquals(id > 0 ? system.getDimensionPixelSize(id) : 0, JniHelper.getNavigationBarHeight());
    }

    @Test
    public void activityResultIsHandedToYsdk() {
        AppActivity activity = Launch.app();
        activity.onActivityResult(11, Activity.RESULT_OK, null);
        // The YSDK stub logs each forwarded result under its tag, and a null Intent prints as
        // "null".
        assertEquals("onActivityResult 11 -1 null", ShadowLog.getLogsForTag("YSDKApi").get(0).msg);
    }
}
