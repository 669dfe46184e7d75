/*
 * Launcher activity that passes its lifecycle steps and Android's answers to the static JniHelper
 * bridge, each after the engine activity's own handling. RequestAllPermission asks Android for
 * permissions; its answer comes back through onRequestPermissionsResult.
 */
package com.cocos.game;

import android.content.Intent;
import android.os.Bundle;

import com.cocos.lib.CocosActivity;

/**
 * The launcher activity: joins the script bridge (JniHelper) to the engine's activity and passes
 * on the results Android hands back.
 */
public class AppActivity extends CocosActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the engine activity is set up before the bridge is joined
        // to this activity.
        JniHelper.initJNI(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JniHelper.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JniHelper.onActivityResult(requestCode, resultCode, data);
    }

    public void RequestAllPermission(String[] permissions) {
        // The request code 1 is fixed, and onRequestPermissionsResult does not check it.
        requestPermissions(permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The code, permissions and grant results are not passed on; the bridge only learns that
        // an answer arrived.
        JniHelper.requestPermissionCallback();
    }
}
