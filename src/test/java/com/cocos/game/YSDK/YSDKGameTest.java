/*
 * Tests the YSDK game wrapper against the YSDK stub, which only stores what it is given in public
 * static fields: the started flag, listeners, anti-addiction reports, the game-running state and
 * share arguments. launch() starts the app and calls initSdk, so each test begins with the
 * listeners registered. Share results are checked through the wrapper's own log after the main
 * looper is idled.
 */
package com.cocos.game.YSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cocos.game.Launch;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.share.ShareApi;
import com.tencent.ysdk.module.share.ShareCallBack;
import com.tencent.ysdk.module.share.impl.ShareRet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YSDKGameTest {

    @Before
    public void launch() {
        Launch.app();
        YSDKGame.initSdk();
    }

    private static AntiAddictRet notice(int ret) {
        AntiAddictRet notice = new AntiAddictRet();
        notice.ret = ret;
        // The rule family is the same in every notice, so only ret varies between them.
        notice.ruleFamily = "xg_work_tip";
        return notice;
    }

    @Test
    public void initSdkStartsYsdkAndRegistersTheListenersOnce() {
        AntiAddictListener antiAddict = YSDKApi.antiAddictListener;
        ShareCallBack share = ShareApi.getInstance().callBack;
        // A second initSdk must leave the objects from the first call in place; assertSame shows
        // the listeners were not replaced.
        YSDKGame.initSdk();
        assertTrue(YSDKApi.started);
        assertSame(antiAddict, YSDKApi.antiAddictListener);
        assertSame(share, ShareApi.getInstance().callBack);

        YSDKGame.setAntiAddictGameStart();
        assertTrue(YSDKApi.gameRunning);
        YSDKGame.setAntiAddictGameEnd();
        assertFalse(YSDKApi.gameRunning);
    }

    @Test
    public void antiAddictionNoticesAreReportedAsTheCodeSays() {
        AntiAddictRet timeLimit = notice(0);
        YSDKApi.antiAddictListener.onTimeLimitNotify(timeLimit);
        // A notice with ret 0 is expected to be reported to the stub, which keeps only the last
        // one. A ret 1 notice is not reported, so the earlier one stays.
        assertSame(timeLimit, YSDKApi.reportedAntiAddict);
        YSDKApi.antiAddictListener.onTimeLimitNotify(notice(1));
        assertSame(timeLimit, YSDKApi.reportedAntiAddict);

        AntiAddictRet loginLimit = notice(0);
        YSDKApi.antiAddictListener.onLoginLimitNotify(loginLimit);
        assertSame(loginLimit, YSDKApi.reportedAntiAddict);
        YSDKApi.antiAddictListener.onLoginLimitNotify(notice(1));
        assertSame(loginLimit, YSDKApi.reportedAntiAddict);
    }

    private static void assertShared(ShareRet.ShareType channel) {
        ShareApi api = ShareApi.getInstance();
        assertEquals(channel, api.sharedTo);
        // The share is expected to carry a 48 by 48 icon.
        assertEquals(48, api.image.getWidth());
        assertEquals(48, api.image.getHeight());
        assertEquals("Race", api.title);
        assertEquals("Beat my time", api.desc);
        assertEquals("https://example.com/r/1", api.url);
        // Runs queued main-looper work so the wrapper's share-result line is logged before the log
        // is read.
        Launch.scripts();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(YSDKGame.TAG);
        assertTrue(logs.get(logs.size() - 1).msg.contains(channel.name()));
    }

    @Test
    public void everyShareHandsIconTitleDescriptionAndUrlToItsChannel() {
        YSDKGame.callShowShareView("Race", "Beat my time", "https://example.com/r/1");
        // Each share method maps to one channel: the share view to ALL, then WX friend, WX
        // timeline, QQ friend and QZone.
        assertShared(ShareRet.ShareType.ALL);
        YSDKGame.callShareToWX("Race", "Beat my time", "https://example.com/r/1");
        assertShared(ShareRet.ShareType.WX_FRIEND);
        YSDKGame.callShareToWXTimeLine("Race", "Beat my time", "https://example.com/r/1");
        assertShared(ShareRet.ShareType.WX_TIMELINE);
        YSDKGame.callShareToQQ("Race", "Beat my time", "https://example.com/r/1");
        assertShared(ShareRet.ShareType.QQ_FRIEND);
        YSDKGame.callShareToQZone("Race", "Beat my time", "https://example.com/r/1");
        assertShared(ShareRet.ShareType.QZONE);
    }
}
