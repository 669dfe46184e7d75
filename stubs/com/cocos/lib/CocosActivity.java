// Stand-in for the Cocos engine's activity (com.cocos.lib): it shows no game and only makes
// itself the engine's context, as CocosHelper reads it.
package com.cocos.lib;

import android.app.Activity;
import android.os.Bundle;

public class CocosActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CocosHelper.activity = this;
    }
}
