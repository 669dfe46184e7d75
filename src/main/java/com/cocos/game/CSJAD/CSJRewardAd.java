/*
 * Loads and shows rewarded video ads for each slot id and reports their events to the script
 * layer. Each id maps to one InnerRewardADInfo in a static list. Its loadState moves from NONE to
 * LOADING to LOADFINISH to PLAYING, and reset returns it to NONE on close or load error.
 * preLoadRewardAD only loads. showRewardAd marks the slot ready, loads it if idle and plays it if
 * already cached; otherwise the cache callback plays it. Events reach script as
 * CsjAd._csjAdCallback(event ordinal, name, amount) through JniHelper.onExcuteTypeScript.
 */
package com.cocos.game.CSJAD;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cocos.game.JniHelper;
import com.cocos.lib.CocosActivity;

import java.util.ArrayList;
import java.util.List;

public class CSJRewardAd {
    private final static String TAG = "CSJRewardAd";

    /**
     * Set by create and used both to build the ad loader and as the host activity for showing, so
     * create must run before any load or show.
     */
    public static CocosActivity mainActivity = null;

    public static void create(CocosActivity activity){
        mainActivity = activity;
    }

    /**
     * Entries are added by getInnerRewardADInfo and kept after reset, which only clears their
     * fields.
     */
    static List<InnerRewardADInfo> innerRewardList = new ArrayList<>();

    /**
     * 获取广告信息
     */
    static InnerRewardADInfo getInnerRewardADInfo(String id) {
        // Linear scan; TextUtils.equals also matches two nulls, so a null id finds or creates one
        // shared entry.
        for (int i = 0; i < innerRewardList.size(); ++i) {
            InnerRewardADInfo inner = innerRewardList.get(i);
            if (TextUtils.equals(inner.id, id)) {
                return inner;
            }
        }
        // On a miss a fresh entry in state NONE is stored, so a second call with the same id
        // returns this same object.
        InnerRewardADInfo inner = new InnerRewardADInfo();
        inner.id = id;
        innerRewardList.add(inner);
        return inner;
    }

    /**
     * 加载广告
     */
    public static void loadRewardAd(InnerRewardADInfo rewardAdInfo) {
        // A slot that is loading, loaded or playing is not requested again, so repeated calls are
        // harmless.
        if (rewardAdInfo.loadState != AD_LOAD_STATE.NONE) {
            return;
        }
        // Set before the request so a call made while the SDK is still loading stops at the guard
        // above.
        rewardAdInfo.loadState = AD_LOAD_STATE.LOADING;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(rewardAdInfo.id)
                .setOrientation(1)
                .build();

        // The result arrives later through this listener, which updates the captured slot object.
        TTAdSdk.getAdManager().createAdNative(mainActivity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "reward load fail: code: " + code + ", message: " + message);
                // Back to NONE, so a later preload or show of this slot loads again.
                rewardAdInfo.reset();
                // Sends FAIL, ordinal 0, as CsjAd._csjAdCallback(0,'',0).
                JniHelper.onExcuteTypeScript(String.format("CsjAd._csjAdCallback(%d,'%s',%d)"
                        , AD_RESPONSE.FAIL.ordinal()
                        , ""
                        , 0));
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                // Nothing is stored here; the slot becomes playable only when the cached callback
                // with the ad fires.
                Log.d(TAG, "reward load success");

            }

            @Override
            public void onRewardVideoCached() {
                Log.d(TAG, "reward cached success");

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                Log.d(TAG, "reward cached success 2");

                // State and ad are stored before the play attempt because playRewardAd checks
                // both.
                rewardAdInfo.loadState = AD_LOAD_STATE.LOADFINISH;
                rewardAdInfo.rewardAd = rewardVideoAd;

                Log.d(TAG, "onRewardVideoAdLoad: " + rewardAdInfo.isReadyPlay);

                // If showRewardAd was called while loading, the deferred play happens here.
                if (rewardAdInfo.isReadyPlay) {
                    playRewardAd(rewardAdInfo);
                }
            }
        });
    }

    /**
     * 播放广告
     * @param rewardAdInfo
     */
    static void playRewardAd(InnerRewardADInfo rewardAdInfo) {
        // All three must hold; after preLoadRewardAD alone isReadyPlay is false, so a finished
        // load waits in LOADFINISH until showRewardAd.
        if (rewardAdInfo.loadState != AD_LOAD_STATE.LOADFINISH || rewardAdInfo.rewardAd == null || !rewardAdInfo.isReadyPlay) {
            return;
        }
        // Marked PLAYING before showing, so another showRewardAd for the same id fails both the
        // load guard and this check until close resets it.
        rewardAdInfo.loadState = AD_LOAD_STATE.PLAYING;

        //设置展示监听回调 rewardAdInfo
        rewardAdInfo.rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "reward show");

            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "reward click");

                // CLICK is ordinal 2.
                JniHelper.onExcuteTypeScript(String.format("CsjAd._csjAdCallback(%d,'%s',%d)"
                        , AD_RESPONSE.CLICK.ordinal()
                        , ""
                        , 0));
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "reward close");
                // CLOSE (ordinal 4) is sent first, then reset returns the slot to NONE with no ad,
                // so the next show loads a new one.
                JniHelper.onExcuteTypeScript(String.format("CsjAd._csjAdCallback(%d,'%s',%d)"
                        , AD_RESPONSE.CLOSE.ordinal()
                        , ""
                        , 0));

                rewardAdInfo.reset();
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "reward onVideoComplete");


            }

            @Override
            public void onVideoError() {
                // Reports FAIL (ordinal 0); the slot state is not changed here.
                JniHelper.onExcuteTypeScript(String.format("CsjAd._csjAdCallback(%d,'%s',%d)"
                        , AD_RESPONSE.FAIL.ordinal()
                        , ""
                        , 0));
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.e(TAG, "Callback --> rewardVideoAd has onRewardArrived " +
                        "\n奖励是否有效：" + isRewardValid +
                        "\n奖励类型：" + rewardType +
                        "\n奖励名称：" + extraInfo.getString("reward_extra_key_reward_name") +
                        "\n奖励数量：" + extraInfo.getInt("reward_extra_key_reward_amount") +
                        "\n建议奖励百分比：" + extraInfo.getFloat("reward_extra_key_reward_propose"));

                // An invalid reward is only logged; nothing is sent to script.
                if (!isRewardValid) {
                    Log.d(TAG, "发送奖励失败 code：" + extraInfo.getInt("reward_extra_key_error_code") + "\n msg：" + extraInfo.getString("reward_extra_key_error_msg"));

                } else {
                    // 0: 基础奖励类型
                    if (rewardType == 0) {
                        // Only base reward type 0 is reported; a name of coin with amount 10 gives
                        // CsjAd._csjAdCallback(5,'coin',10).
                        String rewardName = extraInfo.getString("reward_extra_key_reward_name");
                        int rewardAmount = extraInfo.getInt("reward_extra_key_reward_amount");

                        JniHelper.onExcuteTypeScript(String.format("CsjAd._csjAdCallback(%d,'%s',%d)"
                                , AD_RESPONSE.AWARD.ordinal()
                                , rewardName
                                , rewardAmount));
                    }
                }
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "reward onSkippedVideo");

                // A skip is sent as IMPRESSION, ordinal 3.
                JniHelper.onExcuteTypeScript(String.format("CsjAd._csjAdCallback(%d,'%s',%d)"
                        , AD_RESPONSE.IMPRESSION.ordinal()
                        , ""
                        , 0));
            }
        });

        // The listener is attached above, before this call, so it is in place when events start.
        rewardAdInfo.rewardAd.showRewardVideoAd(CSJRewardAd.mainActivity);

    }

    /**
     * Loads without playing; the ad waits in LOADFINISH until showRewardAd.
     */
    static void preLoadRewardAD(String id) {
        InnerRewardADInfo inner = getInnerRewardADInfo(id);
        loadRewardAd(inner);
    }

    static void showRewardAd(String id) {
        InnerRewardADInfo rewardAdInfo = getInnerRewardADInfo(id);
        // The flag is set first so either path can play: if already cached, load returns at once
        // and play shows now; if still loading, play returns and the cached callback plays later.
        rewardAdInfo.isReadyPlay = true;
        loadRewardAd(rewardAdInfo);
        playRewardAd(rewardAdInfo);
    }

}
