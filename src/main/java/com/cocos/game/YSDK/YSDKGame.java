/*
 * Wraps the YSDK entry points the game uses outside login and payment: one-time SDK start-up, the
 * anti-addiction listener and session markers, and sharing. create must run first so mainActivity
 * is set, because every share call loads its thumbnail from that activity's resources through
 * getBitmap. initSdk starts the SDK and then registers the anti-addiction listener and the share
 * listener, in that order, behind the isInit guard. The share listener only writes to the debug
 * log, so no share result reaches the script side.
 */
package com.cocos.game.YSDK;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.cocos.lib.CocosActivity;
import com.tencent.tmgp.carking.R;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.share.ShareApi;
import com.tencent.ysdk.module.share.ShareCallBack;
import com.tencent.ysdk.module.share.impl.ShareRet;

import java.io.IOException;
import java.io.InputStream;

public class YSDKGame {

    public static String TAG = "YSDKGame";

    public static CocosActivity mainActivity;
    /**
     * Set on the first initSdk call and never cleared, so later calls skip initialisation and do
     * not register the listeners a second time.
     */
    private static boolean isInit = false;

    public static void create(CocosActivity activity) {
        mainActivity = activity;
    }

    public static void initSdk() {
        if (!isInit) {
            isInit = true;
            YSDKApi.init();
            setAntiAddict();
            setShareCallback();
        }
    }

    public static void setAntiAddict() {

        YSDKApi.setAntiAddictListener(new AntiAddictListener() {

            @Override
            public void onTimeLimitNotify(AntiAddictRet ret) {
                // Execution is reported only when ret is 0. An error result here is dropped.
                if (0 == ret.ret) {
                    // Every rule family, including ones not listed, falls through to the same
                    // report below, because no case takes any action of its own.
                    switch (ret.ruleFamily) {
                        case "xg_holiday_tip":
                            break;
                        case "xg_holiday_noplay":
                            break;
                        case "xg_work_tip":
                            break;
                        case "xg_work_noplay":
                            break;
                        case "xg_alltime_noplaytime":
                            break;
                        case "xg_guset":
                            break;
                        default:
                            break;
                    }
                    // The report is stamped with the device's wall-clock time in milliseconds
                    // since the epoch.
                    YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                }
            }

            @Override
            public void onLoginLimitNotify(AntiAddictRet ret) {

                // Handled the same way as the time-limit callback: only a zero ret reaches the
                // report, and any other result is ignored.
                if (0 == ret.ret) {
                    switch (ret.ruleFamily) {
                        case "xg_holiday_tip":
                            break;
                        case "xg_holiday_noplay":
                            break;
                        case "xg_work_tip":
                            break;
                        case "xg_work_noplay":
                            break;
                        case "xg_alltime_noplaytime":
                            break;
                        case "xg_guset":
                            break;
                        default:
                            break;
                    }
                    YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                }
            }
        });
    }

    /**
     * Forwards straight to YSDKApi and keeps no state of its own; the caller decides when a play
     * session starts and when it ends.
     */
    public static void setAntiAddictGameStart() {
        YSDKApi.setAntiAddictGameStart();
    }

    public static void setAntiAddictGameEnd() {
        YSDKApi.setAntiAddictGameEnd();
    }

    public static void setShareCallback() {
        // Registers on the ShareApi singleton. Success is logged under TAG, while error and cancel
        // are logged under the literal tag Share.
        ShareApi.getInstance().regShareCallBack(new ShareCallBack() {
            @Override
            public void onSuccess(ShareRet ret) {
                Log.d(TAG, "分享成功！  " + "分享路径：" + ret.shareType.name() + " 透传信息：" + ret.extInfo);
            }

            @Override
            public void onError(ShareRet ret) {
                Log.d("Share", "分享失败  分享路径：" + ret.shareType.name() + "     错误码：" + ret.retCode + " 错误信息：" + ret.retMsg + " 透传信息：" + ret.extInfo);
            }

            @Override
            public void onCancel(ShareRet ret) {
                Log.d("Share", "分享用户取消！  分享路  径：" + ret.shareType.name() + " 透传信息：" + ret.extInfo);
            }
        });
    }

    /**
     * Decodes the launcher icon from mainActivity's resources, so create must already have run.
     * Try-with-resources closes the stream, and an IOException, including one thrown on close,
     * yields null. decodeStream also returns null when the data cannot be decoded.
     */
    public static Bitmap getBitmap(){
        try (InputStream stream = mainActivity.getResources().openRawResource(R.drawable.ic_launcher)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            return null;
        }
    }

    public static void callShowShareView(String title, String description, String url) {
        // Each share method decodes a fresh bitmap on every call and passes title, description and
        // url through unchanged.
        ShareApi.getInstance().share(getBitmap(),title,description,url);
    }
    /**
     * 分享到微信好友
     */
    public static void callShareToWX(String title, String description, String url){
        ShareApi.getInstance().shareToWXFriend(getBitmap(),title,description,url);
    }

    public static void callShareToWXTimeLine(String title, String description, String url){
        ShareApi.getInstance().shareToWXTimeline(getBitmap(),title,description,url);
    }
    /**
     * 分享到QQ
     */
    public static void callShareToQQ(String title, String description, String url) {
        ShareApi.getInstance().shareToQQFriend(getBitmap(),title,description,url);
    }

    /**
     * 分享到QQ空间
     */
    public static void callShareToQZone(String title, String description, String url) {
        ShareApi.getInstance().shareToQZone(getBitmap(),title,description,url);
    }

}
