// Stand-in for the game center SDK, a host service that is not rebuilt here: ends the game by finishing the activity and
// killing its process.
package com.nearme.game.sdk.common.util;

import android.app.Activity;
import android.os.Process;

public class AppUtil {
    public static void exitGameProcess(Activity activity) {
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
