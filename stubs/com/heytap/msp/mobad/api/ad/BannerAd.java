// Stand-in for the HeyTap ad SDK, an ad service that is not rebuilt here: loadAd reports the banner ready at once; its view is a plain
// strip about 50dp high with the word AD.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private final Activity mActivity;
    private IBannerAdListener mListener;
    private View mAdView;

    public BannerAd(Activity activity, String posId) {
        mActivity = activity;
    }

    public void setAdListener(IBannerAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        TextView view = new TextView(mActivity);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(255, 200, 0));
        view.setHeight((int) (50 * mActivity.getResources().getDisplayMetrics().density));
        mAdView = view;
        mListener.onAdReady();
    }

    public View getAdView() {
        return mAdView;
    }
}
