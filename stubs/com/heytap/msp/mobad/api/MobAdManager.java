// Stand-in for the HeyTap ad SDK, an ad service that is not rebuilt here: it only logs its start.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params) {
        Log.i("MobAd", "init: " + appId + " debug=" + params.debug);
    }
}
