// Stand-in for the ad SDK's rewarded video (com.bytedance.sdk.openadsdk): showing it plays it to
// its end on the main looper. It keeps its listener, so a test can deliver other events.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    /** The reward that a played ad gives: nothing until a test's own call sets it. */
    public static String rewardName = "";
    public static int rewardAmount = 0;

    public RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener played = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                played.onAdShow();
                played.onVideoComplete();
                Bundle extras = new Bundle();
                extras.putString("reward_extra_key_reward_name", rewardName);
                extras.putInt("reward_extra_key_reward_amount", rewardAmount);
                played.onRewardArrived(true, 0, extras);
                played.onAdClose();
            }
        });
    }
}
