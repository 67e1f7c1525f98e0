// Stand-in for the HeyTap ad SDK, an ad service that is not rebuilt here: loadAd reports the ad ready at once; showAd reports it shown
// and then closed, as if the player closed it at once. A test may clear fill to make loads fail as with no fill.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    public static boolean fill = true;
    private IInterstitialAdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Activity activity, String posId) {
    }

    public void setAdListener(IInterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        if (!fill) {
            mListener.onAdFailed(-1, "no fill");
            return;
        }
        mLoaded = true;
        mListener.onAdReady();
    }

    public void showAd() {
        if (!mLoaded) {
            mListener.onAdFailed(-1, "no ad loaded");
            return;
        }
        mLoaded = false;
        mListener.onAdShow();
        mListener.onAdClose();
    }
}
