// Stand-in for the HeyTap ad SDK, an ad service that is not rebuilt here.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdReady();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick();

    void onAdShow();

    void onAdClose();
}
