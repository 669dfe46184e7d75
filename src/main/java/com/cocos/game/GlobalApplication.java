/*
 * Application subclass whose onCreate starts the ad SDK once per process, before any activity.
 */
package com.cocos.game;

import android.app.Application;

import com.cocos.game.CSJAD.CSJAdManager;

public class GlobalApplication extends Application {
    private static String TAG = "GlobalApplication";


    @Override
    public void onCreate() {
        super.onCreate();

        CSJAdManager.init(this);
    }
}
