// Stand-in for the HeyTap ad SDK, an ad service that is not rebuilt here: loadAd reports a list of one ad at once.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;

import java.util.Collections;

public class NativeAd {
    private final INativeAdListener mListener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mListener.onAdSuccess(Collections.<INativeAdData>singletonList(new INativeAdData() {
        }));
    }
}
