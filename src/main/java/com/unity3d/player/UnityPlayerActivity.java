/*
 * Hosts the Unity player in an Activity and forwards lifecycle, focus, configuration and input
 * events to it. The same activity starts GameCenterSDK and the MobAdManager ad SDK, and loads
 * rewarded video, banner and interstitial ads when it is created. Its public methods, many of them
 * thin wrappers whose names end in _PYH, show those ads, toasts and vibrations. A completed
 * rewarded video is reported back to Unity through UnitySendMessage. The static sInstance, set in
 * onCreate, is shared state for the static helpers and the UI-thread runnables. The haveVideo and
 * finishVideo flags carry the reward flow across the video listener callbacks.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UnityPlayer is built with this activity as both its context and its IUnityPlayerLifecycleEvents
 * listener, so onUnityPlayerUnloaded and onUnityPlayerQuitted below are called back by the player.
 */
public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    protected UnityPlayer mUnityPlayer;
    private static final String TAG = "-----------AppActivity";
    /**
     * Assigned in onCreate and read by showTips, postMessage and the posted runnables; any of them
     * reached before onCreate runs would see null.
     */
    private static UnityPlayerActivity sInstance;
    private TextView mStatusTv;
    /**
     * APPID goes to MobAdManager.init; the other four strings are the placement IDs for the
     * native, rewarded video, banner and interstitial ads, in that order.
     */
    public String APPID = "YOUR_APP_ID";
    public String NativeId = "416003";
    public String VIDEOID = "469709";
    public String BANNERID ="469706";
    public String INSTERD="469708";
    // 视频广告对象
    private RewardVideoAd mRewardVideoAd;
    private BannerAd mBannerAd;
    private InterstitialAd mInterstitialAd;
    private NativeAd mNativeAd;
    private INativeAdData mINativeAdData;
    private RelativeLayout mAdContainer;


    private AQuery mAQuery;

    public View NativeView;
    public View BannerView;
    /**
     * haveVideo turns true only when a rewarded video load succeeds, and finishVideo only when
     * playback completes; videoCloseEvent reads finishVideo to decide the reward and then clears
     * both.
     */
    public boolean haveVideo = false;
    public boolean finishVideo = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // Make we can hide the title bar
        super.onCreate(savedInstanceState);

        // The "unity" extra is rewritten through the overridable hook before UnityPlayer is
        // constructed, so the player reads the adjusted arguments from the intent.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // sInstance is set before initAd, because createInsertAd posts its work through sInstance.
        sInstance = this;
        //init sdk
        GameCenterSDK.init("YOUR_APP_SECRET", this);

        //OPPO
        InitParams params = new InitParams.Builder().setDebug(false).build();
        // The ad SDK is initialised before initAd creates and loads the ad objects.
        MobAdManager.getInstance().init(this, APPID, params);

        // ImageLoader must be given a configuration before displayImage in showImage can be used.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        initAd();
    }

    public void initAd()
    {
        createVideoAd();
        createBanner();
        createInsertAd();
    }
    /**
     * Loads native ads; on success only the first entry of the list is kept in mINativeAdData, and
     * a null or empty list leaves the previous value unchanged.
     */
    public void createNativeAd()
    {
        INativeAdListener nativeAdListener = new INativeAdListener() {
            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                if(list != null && list.size() > 0) {
                    mINativeAdData = list.get(0);
                    Log.d("MainACtivity","OppoNativeAdListener=>>onAdReady");
                }
            }

            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                Log.d("MainACtivity","OppoNativeAdListener=>>onAdReady" + nativeAdError.toString());
            }

            @Override
            public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
                Log.d("MainACtivity","OppoNativeAdListener=>>onAdReady" + nativeAdError.toString());
            }
        };
        mNativeAd = new NativeAd(this, NativeId, nativeAdListener);
        mNativeAd.loadAd();
    }
    private void showImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }
    /**
     * Each call builds a new RewardVideoAd with a fresh listener and replaces mRewardVideoAd, then
     * loads it with a 3000 ms fetch timeout. It runs at startup, from showVideoAd when nothing is
     * loaded, and from videoCloseEvent to preload the next video.
     */
    public void createVideoAd()
    {
        String posId = VIDEOID;//激励视频广告位id
        IRewardVideoAdListener mAdListener = new IRewardVideoAdListener() {

            //Ad load callback
            @Override
            public void onAdSuccess() {
                Log.d("MainACtivity","VideoAdListener=>>onAdLoad");
                // Only this callback sets haveVideo, which showVideoAd checks before showing.
                haveVideo = true;
            }

            //Ad load failed callback
            @Override
            public void onAdFailed(String s) {
                Log.d("MainACtivity","VideoAdListener=>>onAdFailed"+s);
            }

            //Video start play callback
            @Override
            public void onVideoPlayStart() {
                Log.d("MainACtivity","VideoAdListener=>>onVideoStart");
            }

            //Video finish callback
            @Override
            public void onVideoPlayComplete() {
                Log.d("MainACtivity","VideoAdListener=>>onVideoCompletion");
                // Marks the reward as earned; if the video closes before this callback,
                // finishVideo stays false and no reward is sent.
                finishVideo = true;
            }

            // 视频播放失败
            @Override
            public void onVideoPlayError(String s) {
                Log.d("MainACtivity","VideoAdListener=>>onVideoError"+s);
            }

            //Video close callback
            @Override
            public void onVideoPlayClose(long l) {
                Log.d("MainACtivity","VideoAdListener=>>onVideoClose");
                // A video close and a landing page close both lead to videoCloseEvent; when both
                // fire for one ad, the second call finds finishVideo already cleared, so it sends
                // no reward but starts another load.
                videoCloseEvent();
            }

            //Click video call back
            @Override
            public void onAdClick(long l) {
            }

            //Landing page open callback
            @Override
            public void onLandingPageOpen() {
                Log.d("MainACtivity","VideoAdListener=>>onVideoPageOpen");
            }

            //Landing page close callback
            @Override
            public void onLandingPageClose() {
                Log.d("MainACtivity","VideoAdListener=>>onVideoClosePage");
                videoCloseEvent();
            }

            //Ad request failure callback
            @Override
            public void onAdFailed(int i, String s) {
            }

            @Override
            public void onReward(Object... objects) {
            }
        };
        mRewardVideoAd = new RewardVideoAd(this, posId, mAdListener);
        RewardVideoAdParams adParams = new RewardVideoAdParams.Builder().setFetchTimeout(3000).build();
        mRewardVideoAd.loadAd(adParams);

    }
    /**
     * Shows the loaded video when haveVideo is set; otherwise it starts a new load and shows a
     * toast on the UI thread, so the caller has to ask again later.
     */
    public void showVideoAd()//播放视频广告
    {
        Log.d("MainACtivity","showVideo"+haveVideo+finishVideo);
        if(haveVideo)
        {
            mRewardVideoAd.showAd();
        }
        else
        {
            createVideoAd();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The toast text tells the player that no ad is available yet and to try again
                    // later.
                    Toast.makeText(sInstance.getBaseContext(),"暂无广告,请稍后再试",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    /**
     * Example: a load succeeds (haveVideo true) and playback completes (finishVideo true); on
     * close Callback_RewardAd notifies Unity, both flags are reset and the next video starts
     * loading. When the user closes early, finishVideo is false, so only the reset and the reload
     * happen.
     */
    public void videoCloseEvent()
    {
        Log.d("MainACtivity","videoCloseEvent=>>start"+haveVideo+finishVideo);
        if(finishVideo)
        {
            Callback_RewardAd();
        }
        else
        {
            Log.d("MainACtivity","videoCloseEvent=>>notfinish"+haveVideo+finishVideo);
        }
        // Flags are cleared after the reward check and before createVideoAd, so the next load's
        // onAdSuccess starts from a clean state.
        haveVideo = false;
        finishVideo = false;
        createVideoAd();
        Log.d("MainACtivity","videoCloseEvent=>>over"+haveVideo+finishVideo);
    }
    //createbanner
    public void createBanner()
    {
        IBannerAdListener iBannerAdListener = new IBannerAdListener() {
            @Override
            public void onAdReady() {
                Log.d("MainACtivity","OppoBannerAdListener=>>onAdReady");
                //必须在ready状态下才能获取到bannerview
                View bannerView = mBannerAd.getAdView();
                // The banner is laid over the Unity view with addContentView at full width and
                // wrapped height, anchored bottom centre.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                if(bannerView != null)
                    addContentView(bannerView, params);
                // BannerView is stored even when it is null, and showBanner then treats the banner
                // as absent and does nothing.
                BannerView = bannerView;
            }

            @Override
            public void onAdFailed(String s) {
                Log.d("MainACtivity","OppoBannerAdListener=>>onAdFailed"+s);
            }

            @Override
            public void onAdFailed(int i, String s) {
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdShow() {
                Log.d("MainACtivity","OppoBannerAdListener=>>onAdShow");
            }
            @Override
            public void onAdClose() {

            }
        };
        mBannerAd = new BannerAd(this, BANNERID);
        mBannerAd.setAdListener(iBannerAdListener);
        mBannerAd.loadAd();
    }
    /**
     * Visibility is changed on the UI thread; GONE rather than INVISIBLE frees the banner's layout
     * space. Calls made before the banner is ready are ignored.
     */
    public void showBanner(final boolean bShow)
    {
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(BannerView == null)
                    return;
                sInstance.BannerView.setVisibility(bShow?View.VISIBLE:View.GONE);
            }
        });
    }
    /**
     * All creation work is posted to the UI thread through sInstance, so mInterstitialAd is
     * assigned some time after this method returns, not during it.
     */
    public void createInsertAd()
    {
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IInterstitialAdListener mInterstitialAdListener = new IInterstitialAdListener() {
                    @Override
                    public void onAdReady() {
                        Log.d("MainACtivity","OppoInterstitialAdListener=>>onAdReady");
                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.d("MainACtivity","OppoInterstitialAdListener=>>onAdFailed"+s);
                        // Clearing the field on a failed load makes the next showInsert request a
                        // new ad instead of showing this one.
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailed(int i, String s) {
                        Log.d("MainACtivity","OppoInterstitialAdListener=>>onAdFailed"+s);
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdShow() {
                        Log.d("MainACtivity","OppoInterstitialAdListener=>>onAdShow");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("MainACtivity","OppoInterstitialAdListener=>>onAdClose");
                        // After each close a new interstitial is created and loaded, so the next
                        // showInsert has one in progress.
                        createInsertAd();
                    }
                };
                mInterstitialAd = new InterstitialAd(sInstance, INSTERD);
                mInterstitialAd.setAdListener(mInterstitialAdListener);
                mInterstitialAd.loadAd();
            }
        });

    }
    /**
     * When the field is null this call only starts a new load; nothing is shown until a later
     * call.
     */
    public void showInsert()
    {
        // mInterstitialAd is assigned before its load finishes and cleared when it fails, so a
        // non-null value means only that a request has not failed, not that onAdReady fired.
        if(mInterstitialAd != null){
            Log.d("MainACtivity","OppoInterstitialAdListener=>>onAdShow"+"1111111");
            mInterstitialAd.showAd();
        }
        else{
            Log.d("MainACtivity","OppoInterstitialAdListener=>>onAdCreate"+"1111111");
            createInsertAd();
        }

    }
    /**
     * Static so callers need no instance; it relies on sInstance from onCreate and posts to the UI
     * thread because the toast is made and shown there.
     */
    public static void showTips(final String msg) {
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sInstance.showToast(msg);
            }
        });
    }

    private void showToast(String msg) {
        // The toast is created with null text, and msg is then set with setText.
        Toast toast = Toast.makeText(sInstance, null, Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }

    /**
     * Parses jsonstr into a map of strings, turning each value into text with toString, and logs
     * it with AdCall. For example {"a":1} becomes {a=1}. Malformed JSON is caught and only its
     * stack trace is printed.
     */
    private static void postMessage(final String AdCall, final String jsonstr) {
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(jsonstr);
                    Map<String, String> hashMap = new HashMap<String, String>(); //定义一个map
                    Iterator<String> it = jsonObject.keys();
                    while (it.hasNext()) {
                        String n = it.next();
                        hashMap.put(n, jsonObject.get(n).toString()); // 存到map中
                    }
                    Log.i(TAG,"postMessage:"+AdCall+","+hashMap+","+jsonstr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onUnityPlayerUnloaded() {
        // When Unity unloads, the task is moved to the background instead of the activity being
        // finished.
        moveTaskToBack(true);
    }

    @Override
    public void onUnityPlayerQuitted() {
        // Killing the process gives us the shortest possible time to bring up the application again.
        Process.killProcess(Process.myPid());
    }

    // Override this in your custom UnityPlayerActivity to tweak the command line arguments passed to the Unity Android Player
    // UnityPlayerActivity calls this from 'onCreate'
    protected String updateUnityCommandLineArguments(String cmdLine) {
        // Returns the arguments unchanged by default.
        return cmdLine;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first so that getIntent() returns the new intent by the time UnityPlayer
        // handles it.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    // Quit Unity
    @Override
    protected void onDestroy() {
        // The player is destroyed before the activity's own teardown in super.onDestroy.
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    // Pause Unity
    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    // Resume Unity
    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    // Low Memory Unity
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    // Trim Memory Unity
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL reaches the player; other trim levels go only to the
        // superclass.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE key events are injected here; the rest follow normal dispatch and
        // reach onKeyDown and onKeyUp, which inject them.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back starts the GameCenterSDK exit flow, and the key event is still passed to Unity
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回
            GameExit();
        }
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
//---------------------------------------ad-----------------------------------------

    public void showBannerAd_PYH(boolean bShow)
    {
        Log.i(TAG, "showBannerAd：" + bShow);
        showBanner(bShow);
    }

    public void VibrateLong() {

        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sInstance.startLongVibration();
            }
        });
    }

    public void vibrateShort() {
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sInstance.startShortVibration();
            }
        });
    }

    private void startLongVibration() {
        Vibrator vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        // Pattern {0, 500} means no delay, then 500 ms of vibration; repeat index -1 plays it
        // once.
        long[] pattern = { 0, 500 };
        vibrator.vibrate(pattern, -1);
    }

    private void startShortVibration()
    {
        Vibrator vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        // Same pattern as startLongVibration but 50 ms long, giving the short buzz.
        long[] pattern = { 0, 50 };
        vibrator.vibrate(pattern, -1);
    }


    public void showInterstitialAd_PYH() {
        Log.i(TAG, "ShowInterstitialAd");
        // showInsert runs on the UI thread, where the interstitial is shown or a new one is
        // created.
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showInsert();
            }
        });
    }

    public void showRewardedVideoAd_PYH() {
        Log.i(TAG, "ShowRewardedVideoAd");
        // Unlike the interstitial wrapper, this calls showVideoAd on the caller's thread; only its
        // toast branch is posted to the UI thread.
        showVideoAd();
    }
    public void Callback_RewardAd() {
        // Sends an empty argument to method Callback_RewardAd on the Unity GameObject named
        // "Nativebridge", and both names must match an object and method in the running scene.
        UnityPlayer.UnitySendMessage("Nativebridge", "Callback_RewardAd", "");
    }
    public void showRectAd_PYH(boolean bShow)
    {
        // Only logs the requested state.
        Log.i(TAG, "ShowRectAd:"+bShow);
    }
    public void showTips_PYH(String msg) {
        Log.i(TAG, "ShowTips: " + msg);
        showTips(msg);
    }
    public void postMessage_PYH(String AdCall, String jsonstr) {
        postMessage(AdCall, jsonstr);
    }
    public void ShowRateApp(){
        rateApp();
    }
    /**
     * 当前语言是否不是中文
     */
    public boolean isEnglish_PYH() {
        Log.i(TAG, "IsEnglish");
        return isEnglish();
    }

    /**
     * Returns true for any default-locale language other than "zh", so a "ja" locale also gives
     * true.
     */
    public static boolean isEnglish()
    {
        if ("zh".equals(Locale.getDefault().getLanguage()))
        {
            return false;
        }
        else
        {
            return true;
        }
    }
    public void rateApp(){
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }
    public void GameExit(){
        // GameCenterSDK runs its exit flow, and only its exitGame callback ends the process
        // through AppUtil.exitGameProcess.
        GameCenterSDK.getInstance().onExit(this, new GameExitCallback(){
            @Override
            public void exitGame()
            {
                AppUtil.exitGameProcess(UnityPlayerActivity.this);
            }
        });
    }
    // 拉起easy game平台精彩搜罗页面
    public void MoreGame(){
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }
}
