/*
 * Tests UnityPlayerActivity under Robolectric by launching it through start and reading its
 * effects from the shadow log, toasts, vibrator, started intents and process state. UnityPlayer
 * and the SDK classes log each call under their own tags, so log(tag) gives an ordered list of
 * what reached them; AdsTest reuses start and log through static imports. Launch alone writes two
 * UnityPlayer lines, start and resume, so later tests slice those off with subList(2, ...).
 */
package com.unity3d.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Launches with a "unity" extra of -force-gles, which UnityPlayer's constructor logs as
     * "start: -force-gles". setup drives the activity through create, start and resume, so callers
     * get a resumed activity.
     */
    static ActivityController<UnityPlayerActivity> start() {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("unity", "-force-gles");
        return Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup();
    }

    /**
     * Returns the messages logged under tag in order, dropping level and other fields, so tests
     * can compare plain lists.
     */
    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launchShowsUnityPlayerWithItsCommandLineAndLoadsAds() {
        // ImageLoader is a process-wide singleton; destroying it first makes the later isInited
        // check show that the launch itself initialised it.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        UnityPlayerActivity activity = start().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertEquals(Arrays.asList("start: -force-gles", "resume"), log("UnityPlayer"));
        assertEquals(Arrays.asList("init"), log("GameCenter"));
        assertEquals(Arrays.asList("init: YOUR_APP_ID debug=false"), log("MobAd"));
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(activity.haveVideo);
        // The banner is expected as the second child of the content view, after the player, pinned
        // bottom-centre.
        assertSame(activity.BannerView, content.getChildAt(1));
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) activity.BannerView.getLayoutParams()).gravity);
        assertTrue(log("MainACtivity").contains("OppoInterstitialAdListener=>>onAdReady"));
    }

    @Test
    public void tipsToastTheMessageFromAnyThread() throws InterruptedException {
        UnityPlayerActivity activity = start().get();
        // Calls from a plain thread instead of the main one; join waits for it. Idling the main
        // looper then runs anything it posted there before the toast is read.
        Thread unityThread = new Thread(() -> activity.showTips_PYH("saved"));
        unityThread.start();
        unityThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageIsFlattenedAndLoggedAndMalformedJsonIgnored() {
        UnityPlayerActivity activity = start().get();
        activity.postMessage_PYH("level", "{\"id\":3,\"data\":{\"a\":[1,2]}}");
        // Truncated JSON must add no log line, hence the size check of 1 below.
        activity.postMessage_PYH("broken", "{\"id\":");
        List<String> messages = log("-----------AppActivity");
        assertEquals(1, messages.size());
        String message = messages.get(0);
        assertTrue(message, message.startsWith("postMessage:level,{"));
        // Top-level fields appear as key=value pairs, id as 3 and the nested object kept as its
        // JSON text.
        assertTrue(message, message.contains("id=3") && message.contains("data={\"a\":[1,2]}"));
    }

    @Test
    public void englishIsAnyLanguageButChinese() {
        UnityPlayerActivity activity = start().get();
        Locale before = Locale.getDefault();
        try {
            // The default locale is global to the JVM, so the finally block restores it for later
            // tests.
            Locale.setDefault(Locale.CHINA);
            assertFalse(activity.isEnglish_PYH());
            Locale.setDefault(Locale.JAPAN);
            assertTrue(activity.isEnglish_PYH());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void vibrationBuzzesOnceLongOrShort() {
        UnityPlayerActivity activity = start().get();
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        activity.VibrateLong();
        // Pattern {0, 500} means no delay, then 500 ms on; repeat -1 means play once. The short
        // buzz is {0, 50}.
        assertArrayEquals(new long[] {0, 500}, shadowOf(vibrator).getPattern());
        assertEquals(-1, shadowOf(vibrator).getRepeat());
        activity.vibrateShort();
        assertArrayEquals(new long[] {0, 50}, shadowOf(vibrator).getPattern());
    }

    @Test
    public void rateAppOpensThisAppInTheStore() {
        UnityPlayerActivity activity = start().get();
        activity.ShowRateApp();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void backKeyExitsThroughTheGameCenterAndStillReachesUnity() {
        UnityPlayerActivity activity = start().get();
        // GameCenterSDK.onExit calls exitGame at once, and AppUtil.exitGameProcess finishes and
        // kills the process. Yet the same key event must still reach injectEvent with action 0,
        // ACTION_DOWN.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Arrays.asList("init", "onExit"), log("GameCenter"));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(log("UnityPlayer").contains("injectEvent: KeyEvent 0"));
    }

    @Test
    public void moreGamesOpensTheLeisurePage() {
        start().get().MoreGame();
        assertEquals(Arrays.asList("init", "jumpLeisureSubject"), log("GameCenter"));
    }

    @Test
    public void lifecycleReachesUnityAndOnlyCriticalTrimCountsAsLowMemory() {
        ActivityController<UnityPlayerActivity> controller = start();
        UnityPlayerActivity activity = controller.get();
        Intent intent = new Intent("open");
        // Robolectric's newIntent calls onNewIntent; the assertion below expects the activity to
        // adopt that intent as its own.
        controller.pause().resume().newIntent(intent);
        assertSame(intent, activity.getIntent());
        // RUNNING_LOW adds no line, while RUNNING_CRITICAL and onLowMemory add one lowMemory each,
        // hence two in the expected list.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onLowMemory();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        activity.onWindowFocusChanged(false);
        // The same instance shows that the landscape change, orientation value 2, reached the
        // running activity without recreating it.
        assertSame(activity, controller.get());
        controller.pause().destroy();
        List<String> calls = log("UnityPlayer");
        // Only entries after the two launch lines are compared, in call order.
        assertEquals(Arrays.asList("pause", "resume", "newIntent: " + intent, "lowMemory", "lowMemory",
                "configurationChanged: 2", "windowFocusChanged: false", "pause", "destroy"),
                calls.subList(2, calls.size()));
    }

    @Test
    public void inputReachesUnity() {
        UnityPlayerActivity activity = start().get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // This constructor builds an ACTION_MULTIPLE key event, action 2, carrying the characters
        // ab.
        activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
        List<String> calls = log("UnityPlayer");
        // For MotionEvent, ACTION_DOWN is 0 and ACTION_HOVER_MOVE is 7, so generic motion must
        // reach UnityPlayer too.
        assertEquals(Arrays.asList("injectEvent: KeyEvent 0", "injectEvent: KeyEvent 1", "injectEvent: KeyEvent 2",
                "injectEvent: MotionEvent 0", "injectEvent: MotionEvent 7"), calls.subList(2, calls.size()));
    }

    @Test
    public void unityUnloadMovesTheTaskBackAndQuitKillsTheProcess() {
        UnityPlayerActivity activity = start().get();
        activity.onUnityPlayerUnloaded();
        // Unloading only moves the task back and leaves the process alive; quitting then kills it.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        activity.onUnityPlayerQuitted();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
