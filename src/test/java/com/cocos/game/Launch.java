package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.lib.CocosJavascriptJavaBridge;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does and reads what the script side was told. */
public final class Launch {

    public static AppActivity app() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Runs what is queued on the main looper, then gives the scripts the engine got, in order. */
    public static List<String> scripts() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(CocosJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }
}
