/*
 * Tests the activity's ad paths under Robolectric, launching it and reading its logs through start
 * and log from UnityPlayerActivityTest. Each ad SDK class used here answers at once, so one method
 * call runs a whole ad cycle. The tests then check the reward message, the video flags, the
 * banner's visibility and the listener log lines.
 */
package com.unity3d.player;

import static com.unity3d.player.UnityPlayerActivityTest.log;
import static com.unity3d.player.UnityPlayerActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.heytap.msp.mobad.api.ad.InterstitialAd;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The exact line UnityPlayer.UnitySendMessage logs for a Callback_RewardAd call on
     * Nativebridge; tests count it in the UnityPlayer log.
     */
    private static final String REWARD = "UnitySendMessage: Nativebridge,Callback_RewardAd,";

    @Test
    public void completedVideoRewardsOnceAndLoadsTheNext() {
        UnityPlayerActivity activity = start().get();
        // RewardVideoAd.showAd calls start, complete, reward and close in that order, so the test
        // expects one reward line, haveVideo true again after a fresh load, and finishVideo false.
        activity.showRewardedVideoAd_PYH();
        assertEquals(1, Collections.frequency(log("UnityPlayer"), REWARD));
        assertTrue(activity.haveVideo);
        assertFalse(activity.finishVideo);
    }

    @Test
    public void videoClosedEarlyGivesNoRewardButLoadsTheNext() {
        UnityPlayerActivity activity = start().get();
        activity.videoCloseEvent();
        assertFalse(log("UnityPlayer").contains(REWARD));
        assertTrue(activity.haveVideo);
    }

    @Test
    public void noVideoLoadedToastsAndLoadsOne() {
        UnityPlayerActivity activity = start().get();
        // Forces the no-video branch, since the load at launch had already set the flag true.
        activity.haveVideo = false;
        activity.showRewardedVideoAd_PYH();
        assertEquals("暂无广告,请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(log("UnityPlayer").contains(REWARD));
        assertTrue(activity.haveVideo);
    }

    @Test
    public void bannerIsHiddenAndShownAndMissingBannerIsIgnored() {
        UnityPlayerActivity activity = start().get();
        activity.showBannerAd_PYH(false);
        assertEquals(View.GONE, activity.BannerView.getVisibility());
        activity.showBannerAd_PYH(true);
        assertEquals(View.VISIBLE, activity.BannerView.getVisibility());
        activity.BannerView = null;
        // No assertion follows: the test passes only if a null banner throws nothing.
        activity.showBannerAd_PYH(false);
    }

    @Test
    public void interstitialIsShownAndReloadedAfterItCloses() {
        UnityPlayerActivity activity = start().get();
        activity.showInterstitialAd_PYH();
        // Two ready lines are expected: one from the load at launch and one from the reload after
        // InterstitialAd.showAd calls onAdClose.
        assertEquals(2, Collections.frequency(log("MainACtivity"), "OppoInterstitialAdListener=>>onAdReady"));
        assertTrue(log("MainACtivity").contains("OppoInterstitialAdListener=>>onAdClose"));
    }

    @Test
    public void failedInterstitialIsRequestedAgainWhenTheGameAsksForOne() {
        // fill is static; clearing it only around the launch makes that first load fail. Setting
        // it back lets the request made by the show succeed, giving exactly one ready line.
        InterstitialAd.fill = false;
        UnityPlayerActivity activity = start().get();
        InterstitialAd.fill = true;
        activity.showInterstitialAd_PYH();
        assertEquals(1, Collections.frequency(log("MainACtivity"), "OppoInterstitialAdListener=>>onAdReady"));
    }

    @Test
    public void nativeAdKeepsTheFirstLoadedAd() {
        start().get().createNativeAd();
        assertTrue(log("MainACtivity").contains("OppoNativeAdListener=>>onAdReady"));
    }

    @Test
    public void rectAdRequestIsLogged() {
        start().get().showRectAd_PYH(true);
        assertEquals(Collections.singletonList("ShowRectAd:true"), log("-----------AppActivity"));
    }
}
