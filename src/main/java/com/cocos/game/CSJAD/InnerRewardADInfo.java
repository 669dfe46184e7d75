/*
 * Mutable per-id record of a reward ad: the loaded ad, its load state and whether a show was
 * requested.
 */
package com.cocos.game.CSJAD;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class InnerRewardADInfo {

    public TTRewardVideoAd rewardAd = null;

    public String id = "";

    public AD_LOAD_STATE loadState = AD_LOAD_STATE.NONE;

    public boolean isReadyPlay = false;

    public void reset(){
        this.loadState = AD_LOAD_STATE.NONE;
        this.rewardAd = null;
        this.isReadyPlay = false;
    }
}
