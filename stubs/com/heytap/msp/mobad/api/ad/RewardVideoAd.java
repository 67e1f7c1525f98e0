// Stand-in for the HeyTap ad SDK, an ad service that is not rebuilt here: loadAd reports the video loaded at once; showAd plays it to
// the end and closes it.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    private final IRewardVideoAdListener mListener;
    private boolean mLoaded;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        mLoaded = true;
        mListener.onAdSuccess();
    }

    public void showAd() {
        if (!mLoaded) {
            mListener.onVideoPlayError("no video loaded");
            return;
        }
        mLoaded = false;
        mListener.onVideoPlayStart();
        mListener.onVideoPlayComplete();
        mListener.onReward();
        mListener.onVideoPlayClose(0);
    }
}
