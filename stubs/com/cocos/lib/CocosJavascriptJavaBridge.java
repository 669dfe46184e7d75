// Stand-in for the Cocos engine's script bridge (com.cocos.lib): there is no script engine here,
// so each script the game would run is logged under this class's tag.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {

    public static final String TAG = "CocosJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}
