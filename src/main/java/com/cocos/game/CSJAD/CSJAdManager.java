/*
 * Holds the game activity and starts the ad SDK. init builds the SDK configuration, then starts
 * the SDK and only logs the result. create just stores the activity, so the two calls are
 * independent of each other.
 */
package com.cocos.game.CSJAD;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cocos.lib.CocosActivity;

public class CSJAdManager {
    private final static String TAG = "CSJAdManager";

    public static CocosActivity mainActivity = null;

    public static void create(CocosActivity activity){
        mainActivity = activity;
    }

    /**
     * Called from the application's onCreate, so it can run before create; it needs only a
     * Context, not the activity.
     */
    public static void init(Context context) {
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId("YOUR_CSJ_APP_ID")
                        .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName("计算狂飙车王")
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .debug(true) //测试阶段打开，可以通过日志排查问题
                        .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                        .supportMultiProcess(false) //是否支持多进程，true支持
                        .build());

        // start is called after init; success logs whether the SDK reports itself ready, and a
        // failure is only logged, not retried or passed to script.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i(TAG, "success: " + TTAdSdk.isSdkReady());
            }

            @Override
            public void fail(int code, String msg) {
                Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
            }
        });

    }
}
