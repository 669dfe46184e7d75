// Stand-in for YSDK's logger (com.tencent.ysdk): it writes to Android's log.
package com.tencent.ysdk.libware.file;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
