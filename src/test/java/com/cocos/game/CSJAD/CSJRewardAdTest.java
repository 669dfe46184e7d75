/*
 * Tests the rewarded-ad wrapper against the ad SDK stub. That stub loads any slot with a non-empty
 * code id and plays each shown ad to its end on the main looper. Every answer is posted, so it
 * reaches the game only when Launch.scripts idles the looper and reads the bridge log.
 */
package com.cocos.game.CSJAD;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cocos.game.Launch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CSJRewardAdTest {

    /**
     * Code 5 carries the reward name and amount that launch() puts on the stub, 4 is the close,
     * and 0 is a failure.
     */
    private static final String AWARD = "CsjAd._csjAdCallback(5,'coin',20)";
    private static final String CLOSE = "CsjAd._csjAdCallback(4,'',0)";
    private static final String FAIL = "CsjAd._csjAdCallback(0,'',0)";

    @Before
    public void launch() {
        Launch.app();
        // The stub's reward starts as an empty name and 0, so these two lines give AWARD its
        // 'coin' and 20.
        TTRewardVideoAd.rewardName = "coin";
        TTRewardVideoAd.rewardAmount = 20;
    }

    @Test
    public void preloadedAdPlaysOnceThenTheSlotLoadsAgain() {
        CSJRewardAd.preLoadRewardAD("slot-preload");
        assertEquals(Collections.emptyList(), Launch.scripts());

        CSJRewardAd.showRewardAd("slot-preload");
        CSJRewardAd.showRewardAd("slot-preload");
        // Only one award and close come from both shows: the preloaded ad plays once, and the
        // second show brings no second playback.
        assertEquals(Arrays.asList(AWARD, CLOSE), Launch.scripts());

        CSJRewardAd.showRewardAd("slot-preload");
        // scripts() returns everything logged since the test began, so each expected list repeats
        // the earlier entries.
        assertEquals(Arrays.asList(AWARD, CLOSE, AWARD, CLOSE), Launch.scripts());
    }

    @Test
    public void showWithoutPreloadLoadsThenPlays() {
        CSJRewardAd.showRewardAd("slot-direct");
        assertEquals(Arrays.asList(AWARD, CLOSE), Launch.scripts());
    }

    @Test
    public void clickSkipAndVideoErrorReachTheScript() {
        CSJRewardAd.preLoadRewardAD("slot-events");
        Launch.scripts();
        CSJRewardAd.showRewardAd("slot-events");
        // The stub keeps the listener the wrapper set, so the test can fire events that the stub's
        // playback never sends.
        TTRewardVideoAd.RewardAdInteractionListener listener = CSJRewardAd.getInnerRewardADInfo("slot-events").rewardAd.listener;
        listener.onAdVideoBarClick();
        listener.onSkippedVideo();
        listener.onVideoError();
        // The click (2), skip (3) and video-error fail scripts come first because these calls log
        // at once, while the playback was posted and runs only when scripts() idles the looper.
        assertEquals(Arrays.asList("CsjAd._csjAdCallback(2,'',0)", "CsjAd._csjAdCallback(3,'',0)", FAIL, AWARD, CLOSE), Launch.scripts());
    }

    @Test
    public void failedLoadIsAnsweredWithFailEveryTime() {
        // An empty code id makes the stub call onError, and the test expects FAIL from each show,
        // not just the first.
        CSJRewardAd.showRewardAd("");
        assertEquals(Collections.singletonList(FAIL), Launch.scripts());
        CSJRewardAd.showRewardAd("");
        assertEquals(Arrays.asList(FAIL, FAIL), Launch.scripts());
    }
}
