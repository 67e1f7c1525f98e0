// Stand-in for the Unity engine's player view, which is not rebuilt here. It shows one solid colour
// where the game would draw and logs, under the tag "UnityPlayer", the command line it starts with
// and each call the hosting activity passes on to it.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        setBackgroundColor(Color.rgb(30, 60, 110));
        Log.i(TAG, "start: " + ((Activity) context).getIntent().getStringExtra("unity"));
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, "UnitySendMessage: " + gameObject + "," + method + "," + message);
    }

    public void newIntent(Intent intent) {
        Log.i(TAG, "newIntent: " + intent);
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }

    public void lowMemory() {
        Log.i(TAG, "lowMemory");
    }

    public void configurationChanged(Configuration newConfig) {
        Log.i(TAG, "configurationChanged: " + newConfig.orientation);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged: " + hasFocus);
    }

    public boolean injectEvent(InputEvent event) {
        int action = event instanceof KeyEvent ? ((KeyEvent) event).getAction() : ((MotionEvent) event).getAction();
        Log.i(TAG, "injectEvent: " + event.getClass().getSimpleName() + " " + action);
        return true;
    }
}
