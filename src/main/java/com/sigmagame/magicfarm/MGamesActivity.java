/*
 * Launcher activity that creates one SDKUtl bridge in onCreate and forwards every later lifecycle
 * callback and the back key to it. The bridge is held in one field, so all the forwarding relies
 * on onCreate having run first.
 */
package com.sigmagame.magicfarm;

import android.app.Activity;
import android.os.Bundle;

import com.garneza.op.SDKUtl;

/**
 * The launcher activity: loads the game engine's native library and hands its lifecycle to the
 * SDK bridge.
 */
public class MGamesActivity extends Activity {

    static {
        // The static block runs once, when the class is first loaded and before any instance
        // exists. If the library cannot be loaded, class initialization fails and the activity is
        // never created.
        System.loadLibrary("game");
    }

    private SDKUtl sdkUtl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the only place sdkUtl is assigned, and Android always calls onCreate before the
        // other callbacks that use it.
        sdkUtl = new SDKUtl(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdkUtl.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdkUtl.onResume();
    }

    @Override
    protected void onPause() {
        // On the way down, the bridge is called before super, the reverse of onStart and onResume,
        // so it acts while the activity is still in the state it is leaving.
        sdkUtl.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        sdkUtl.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        sdkUtl.onDestroy();
        // finish runs after onDestroy. MGamesActivityTest expects SDKUtl.getOpMain() to be null
        // once destroy has run.
        sdkUtl.finish();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A true result means the bridge consumed the key. Only on false does the default back
        // handling run and finish the activity.
        if (!sdkUtl.onBackPressed())
            super.onBackPressed();
    }
}
