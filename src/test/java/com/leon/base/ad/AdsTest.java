package com.leon.base.ad;

import static com.garvivo.szbyima.host.AppHost.posted;
import static com.leon.base.StandIn.bodiesSince;
import static com.leon.base.StandIn.spaceIdsSince;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvivo.szbyima.Activities.MainActivity;
import com.garvivo.szbyima.Utils.SharedPreferenceUtils;
import com.garvivo.szbyima.host.AppHost;
import com.garvivo.szbyima.ui.activity.SplashActivity;
import com.leon.base.activity.AppLooperAdActivity;
import com.leon.base.activity.MediationForegroundActivity;
import com.leon.base.base.BaseApp;
import com.leon.base.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/**
 * Ads on the ad SDK stand-in: each ad shows in its container and is reported (request, return,
 * show) on the gather paths of the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class AdsTest {

    private static final String REQUEST = "/gather/request/data";
    private static final String BACK = "/gather/back/data";
    private static final String SHOW = "/gather/show/data";

    private AppHost host;
    private Context app;
    private int requests;
    private int backs;
    private int shows;

    @Before
    public void setUp() {
        host = new AppHost();
        app = AppHost.app();
        markReports();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void launchShowsSplashSecondSplashInterstitialAndFeedsAndReportsThem() {
        launchToMain();

        // The home interstitial covers the page until it is tapped.
        View interstitial = host.find("广告");
        assertEquals(android.R.id.content, ((View) interstitial.getParent()).getId());
        host.tap("广告");
        assertNull(host.find("广告"));
        host.tap("calendar_layout");
        assertTrue("calendar feed", adIn(host.find("adLayout")));
        host.tap("setting_layout");
        assertTrue("settings feed", adIn(host.find("adLayout")));

        String all = "stub_splash_ad stub_splash_second_ad stub_home_flash_ad stub_calendar_feed_ad stub_setting_mid_ad";
        assertEquals("requests", sorted(all), sorted(spaceIdsSince(REQUEST, requests)));
        assertEquals("returns", sorted(all), sorted(spaceIdsSince(BACK, backs)));
        // The feeds render on the SDK's express path, which reports the return but not the show.
        assertEquals("shows", sorted("stub_splash_ad stub_splash_second_ad stub_home_flash_ad"), sorted(spaceIdsSince(SHOW, shows)));
        // Each report carries the device's OAID, which the splash chain stored.
        String oaid = SPUtils.getInstance(app).getOaid();
        assertFalse(oaid.isEmpty());
        String[] paths = {REQUEST, BACK, SHOW};
        int[] from = {requests, backs, shows};
        for (int i = 0; i < paths.length; i++) {
            for (com.google.gson.JsonElement report : bodiesSince(paths[i], from[i])) {
                assertEquals(oaid, report.getAsJsonObject().get("fileId").getAsString());
            }
        }
        // The ad-spark analytics SDK was started and reported its (empty) device id.
        assertNotNull(SPUtils.getInstance(app).getAdSparkBdDid());
    }

    @Test
    public void backOnTheMainScreenShowsTheExitSplashThenGoesToTheLauncher() {
        launchedBefore();
        assertTrue(SPUtils.getInstance(app).getExitAppAdShow());
        MainActivity main = host.start(MainActivity.class);

        // Back as the system sends it (host.back() would also wait out the ad's countdown).
        View window = main.getWindow().getDecorView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.waitFor(100);
        assertTrue("the exit ad shows over the main screen", adIn(host.find("ad_layout")));
        assertEquals(0, homeIntents());
        // It closes by itself after its countdown, and the launcher follows.
        waitUntil(() -> homeIntents() == 1, 4000);
        assertFalse(adIn(host.find("ad_layout")));
        assertReported("stub_exit_app_ad");
    }

    @Test
    public void appLooperAdOpensOnItsIntervalClosesOnTapAndStopsAfterThePraise() {
        launchedBefore();
        // The server's interval is 60 s; one second lets it come round while the test waits.
        SPUtils.getInstance(app).setAppLooperAdTime(1);
        // As the splash chain does: the ad SDK and its foreground watch, which allows looper ads.
        BaseApp.app.initGromore(BaseApp.app, "排卵期安全期");
        host.start(MainActivity.class);
        waitUntil(() -> host.foreground() instanceof AppLooperAdActivity, 3000);
        Activity looper = host.foreground();
        host.settle();
        assertEquals(android.R.id.content, ((View) host.find("广告").getParent()).getId());
        assertReported("stub_app_looper_ad");

        SPUtils.getInstance(app).setMarketCommented(true);
        host.tap("广告");
        assertTrue(looper.isFinishing());
        host.waitFor(2500);
        assertTrue("no more looper ads once the user has praised", host.foreground() instanceof MainActivity);
    }

    @Test
    public void returningFromTheBackgroundShowsTheForegroundSplashThenTheBackgroundInterstitial() {
        launchToMain();
        host.tap("广告");
        markReports();

        // Back within the configured 30 s: no ad.
        host.leaveAndReturn(() -> { });
        assertTrue(host.foreground() instanceof MainActivity);
        assertEquals("", spaceIdsSince(REQUEST, requests));

        // One second instead of 30, and the user stays away longer than that.
        SPUtils.getInstance(app).setBackgroundAdTime(1);
        host.leaveAndReturn(() -> host.waitFor(1200));
        waitUntil(() -> host.foreground() instanceof MediationForegroundActivity, 2000);
        assertTrue("the splash shows in its page", adIn(host.find("fl_content")));
        // It closes after its countdown; the background interstitial follows on the main screen.
        waitUntil(() -> host.foreground() instanceof MainActivity, 4000);
        host.settle();
        assertEquals(android.R.id.content, ((View) host.find("广告").getParent()).getId());
        assertReported("stub_background_return_ad");
        assertReported("stub_background_flash_ad");
    }

    @Test
    public void libraryFeedAndRewardedAdsShowOnTheScreenThatAsks() {
        launchedBefore();
        Activity screen = host.start(MainActivity.class);
        android.widget.FrameLayout container = new android.widget.FrameLayout(screen);
        android.widget.FrameLayout second = new android.widget.FrameLayout(screen);
        ((ViewGroup) screen.findViewById(android.R.id.content)).addView(container);
        ((ViewGroup) screen.findViewById(android.R.id.content)).addView(second);
        // two placements in a row: each renders into its own container
        AdXinXiLiuUtils.getInstance().showAd(screen, "stub_feed_ad", 1, container);
        AdXinXiLiuUtils.getInstance().showAd(screen, "stub_feed_ad", 1, second);
        host.settle();
        assertTrue("the feed shows in the given container", adIn(container));
        assertTrue("and the second one in its own", adIn(second));
        assertEquals(2, count(spaceIdsSince(REQUEST, requests), "stub_feed_ad"));
        assertEquals(2, count(spaceIdsSince(BACK, backs), "stub_feed_ad"));
        host.tap("广告");
        host.tap("广告");
        assertFalse("a tap on the placeholder closes the feed", adIn(container) || adIn(second));

        IncentiveAdUtils.getInstance().incentiveAd(screen, "stub_reward_ad");
        host.settle();
        assertEquals(android.R.id.content, ((View) host.find("广告").getParent()).getId());
        assertFalse(IncentiveAdUtils.getInstance().isValid());
        host.tap("广告");
        assertNull(host.find("广告"));
        assertTrue("the reward arrived", IncentiveAdUtils.getInstance().isValid());

        IncentiveAdEditBgUtils.getInstance().incentiveAd(screen, "stub_reward_edit_bg_ad");
        host.settle();
        assertEquals(android.R.id.content, ((View) host.find("广告").getParent()).getId());
        assertFalse(IncentiveAdEditBgUtils.getInstance().isValid());
        host.tap("广告");
        assertNull(host.find("广告"));
        assertTrue("the reward arrived", IncentiveAdEditBgUtils.getInstance().isValid());
    }

    /** A later launch (terms agreed, period data stored): splash ads, then the main screen. */
    private void launchToMain() {
        SPUtils.getInstance(app).setUserAgree(true);
        SharedPreferenceUtils.saveData("28", "2026-12-01", "5", app);
        host.launch();
        waitUntil(() -> host.foreground() instanceof SplashActivity && adIn(host.find("ad_layout")), 8000);
        waitUntil(() -> host.foreground() instanceof MainActivity, 12000);
    }

    /**
     * An earlier launch went through the splash chain, which stored the ad config and this device's
     * OAID (no ad is reported without it); the app now starts again with the home interstitial off.
     */
    private void launchedBefore() {
        launchToMain();
        host.close();
        host = new AppHost();
        SPUtils.getInstance(app).setHomeFlashAdShow(false);
        markReports();
    }

    /** Counts the reports received so far; the checks look at the ones after. */
    private void markReports() {
        requests = posted(REQUEST).size();
        backs = posted(BACK).size();
        shows = posted(SHOW).size();
    }

    /** Reported once each as requested, returned and shown. */
    private void assertReported(String spaceId) {
        assertEquals("request " + spaceId, 1, count(spaceIdsSince(REQUEST, requests), spaceId));
        assertEquals("return " + spaceId, 1, count(spaceIdsSince(BACK, backs), spaceId));
        assertEquals("show " + spaceId, 1, count(spaceIdsSince(SHOW, shows), spaceId));
    }

    private static int count(String ids, String spaceId) {
        return java.util.Collections.frequency(java.util.Arrays.asList(ids.split(" ")), spaceId);
    }

    /** Whether this container holds a shown placeholder ad (the stand-in's 广告 view). */
    private static boolean adIn(View container) {
        if (!(container instanceof ViewGroup) || !container.isShown()) {
            return false;
        }
        ViewGroup group = (ViewGroup) container;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && "广告".contentEquals(((TextView) child).getText()) && child.isShown()) {
                return true;
            }
        }
        return false;
    }

    private int homeIntents() {
        int count = 0;
        for (Intent intent : host.leftApp()) {
            if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_HOME)) {
                count++;
            }
        }
        return count;
    }

    private void waitUntil(BooleanSupplier condition, long millis) {
        if (!host.waitUntil(condition, millis)) {
            throw new AssertionError("timed out; in front: " + host.foreground() + "\n" + host.screenText());
        }
    }

    private static java.util.List<String> sorted(String ids) {
        java.util.List<String> list = new java.util.ArrayList<>(java.util.Arrays.asList(ids.trim().split(" ")));
        java.util.Collections.sort(list);
        return list;
    }
}
