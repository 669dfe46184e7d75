// Stand-in for the ad SDK's entry point (com.bytedance.sdk.openadsdk): init keeps the
// configuration, start answers later on the main looper, as the SDK's callbacks do.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdConfig config;
    private static boolean ready;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        ready = false;
    }

    public static void start(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config == null) {
                    callback.fail(-1, "TTAdSdk.init has not run");
                } else {
                    ready = true;
                    callback.success();
                }
            }
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
