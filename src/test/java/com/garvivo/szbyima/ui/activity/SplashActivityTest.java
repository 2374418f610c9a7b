package com.garvivo.szbyima.ui.activity;

import static com.garvivo.szbyima.host.AppHost.posted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.garvivo.szbyima.Activities.MainActivity;
import com.garvivo.szbyima.Utils.SharedPreferenceUtils;
import com.garvivo.szbyima.host.AppHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.leon.base.utils.Const;
import com.leon.base.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

/** The agreement on first launch and the splash chain up to the home page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class SplashActivityTest {

    private static final String APP_INTERFACE = "/renren-api/api/getAppInteface";
    private static final String AD_CONFIG = "/renren-api/api/getAdLocationConfigurationInformation";
    private static final String SHOWN = "/gather/show/data";

    private AppHost host;
    /**
     * Stays null unless a test calls relay(). tearDown stops it with no delay.
     */
    private HttpServer relay;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
        if (relay != null) {
            relay.stop(0);
        }
    }

    @Test
    public void agreementShowsUntilAgreedThenTheSplashRunsAndLaterLaunchesSkipIt() {
        // Counted before launch so that requests recorded earlier do not count toward this launch.
        int asked = posted(APP_INTERFACE).size();
        host.launch();
        assertNotNull(host.screenText(), host.find("不同意"));
        // While the dialog is up, the app interface has not been asked for yet.
        assertEquals(asked, posted(APP_INTERFACE).size());

        host.tap("同意");
        assertTrue(SPUtils.getInstance(AppHost.app()).getUserAgree());
        assertNull(host.find("同意"));
        // Agreeing triggers exactly one app interface request.
        assertEquals(asked + 1, posted(APP_INTERFACE).size());
        reachHome();

        // A new host stands for a later launch. The agreement flag persists, so no dialog appears
        // and the request goes out at once.
        host.close();
        host = new AppHost();
        host.launch();
        assertNull(host.screenText(), host.find("同意"));
        assertEquals(asked + 2, posted(APP_INTERFACE).size());
        reachHome();
    }

    @Test
    public void backLeavesTheAgreementUpAndRefusingClosesTheApp() {
        int asked = posted(APP_INTERFACE).size();
        host.launch();
        // Back does not dismiss the agreement; the dialog and the splash stay.
        host.back();
        assertNotNull(host.find("同意"));
        assertTrue(host.foreground() instanceof SplashActivity);

        host.tap("不同意");
        assertNull(host.foreground());
        assertFalse(SPUtils.getInstance(AppHost.app()).getUserAgree());
        // Gives any late request half a second to arrive before checking that none was sent.
        host.waitFor(500);
        assertEquals(asked, posted(APP_INTERFACE).size());
    }

    @Test
    public void splashChainReadsTheConfigShowsBothSplashAdsAndOpensTheSetup() {
        // The agreement is pre-set so the launch skips the dialog and goes straight into the
        // splash requests.
        SPUtils.getInstance(AppHost.app()).setUserAgree(true);
        String[] calls = {"/renren-api/api/saveAppUserInfo", "/renren-api/api/getfeatureList",
                "/renren-api/api/saveShieldUser", AD_CONFIG, "/renren-api/api/scene/info",
                "/renren-api/api/scene/praise/com.garvivo.szbyima", "/renren-api/api/scene/expire_status"};
        int[] before = new int[calls.length];
        for (int i = 0; i < calls.length; i++) {
            before[i] = posted(calls[i]).size();
        }
        int shows = posted(SHOWN).size();
        host.launch();
        // Waits up to 5 s for a splash ad to be on screen.
        assertTrue(host.screenText(), host.waitUntil(() -> adShown(), 5000));
        assertTrue(host.foreground() instanceof SplashActivity);

        for (int i = 0; i < calls.length; i++) {
            // Each call must have been made at least once during this launch.
            assertTrue(calls[i], posted(calls[i]).size() > before[i]);
        }
        // appInterface's productId reached saveAppInfo
        assertEquals("1001", last(posted(calls[0])).getAsJsonObject("body").get("productId").getAsString());

        host.tap("广告"); // the splash ad closes; the second one follows and ends by its countdown
        assertTrue(String.valueOf(host.foreground()), host.waitUntil(() -> host.foreground() instanceof GuideActivity, 6000));
        JsonArray shown = posted(SHOWN);
        // Exactly two ad shows are recorded: the first new entry is the splash ad and the last is
        // the second splash ad.
        assertEquals(shows + 2, shown.size());
        assertEquals("stub_splash_ad", shown.get(shows).getAsJsonObject().getAsJsonObject("body").get("spaceId").getAsString());
        assertEquals("stub_splash_second_ad", last(shown).getAsJsonObject("body").get("spaceId").getAsString());
        assertTrue(SPUtils.getInstance(AppHost.app()).getSplashFinish());
    }

    @Test
    public void secondSplashAloneLeadsToTheServerGuideOnceOverTheHomePage() throws IOException {
        // Switches off adShow for the config entry at position 1, so only the second splash ad is
        // left to show.
        relay(AD_CONFIG, answer -> {
            for (JsonElement config : answer.getAsJsonArray("data")) {
                if (config.getAsJsonObject().get("position").getAsInt() == 1) {
                    config.getAsJsonObject().addProperty("adShow", false);
                }
            }
        });
        SPUtils.getInstance(AppHost.app()).setUserAgree(true);
        host.launch();
        assertTrue(host.screenText(), host.waitUntil(() -> adShown(), 5000));
        host.tap("广告"); // the second splash ad
        assertTrue(String.valueOf(host.foreground()),
                host.waitUntil(() -> host.foreground() instanceof com.leon.base.activity.GuideActivity, 5000));
        // Closing the server guide must leave the app's own setup screen underneath.
        host.foreground().finish();
        host.settle();
        assertTrue(String.valueOf(host.foreground()), host.foreground() instanceof GuideActivity);

        // shown once: the next launch goes from the second splash ad straight to the home page
        host.close();
        host = new AppHost();
        // The relay is still running, and the app is pointed at it again for the second launch so
        // the edited ad config still applies.
        Const.BASE_URL = "http://127.0.0.1:" + relay.getAddress().getPort();
        int guides = posted("/renren-api/api/getBootPageLink").size();
        host.launch();
        assertTrue(host.screenText(), host.waitUntil(() -> adShown(), 5000));
        host.tap("广告");
        assertTrue(String.valueOf(host.foreground()), host.foreground() instanceof GuideActivity);
        // No boot page link request means the server guide was not fetched again.
        assertEquals(guides, posted("/renren-api/api/getBootPageLink").size());
    }

    @Test
    public void unreachableBackendStillReachesTheHomePage() throws IOException {
        // With the backend unreachable, every request fails, yet the splash must still end on the
        // home page within 8 s.
        Const.BASE_URL = AppHost.unreachableUrl();
        SPUtils.getInstance(AppHost.app()).setUserAgree(true);
        // Saved setup data (cycle 28, last date, period 5) makes the splash finish on MainActivity
        // rather than on the setup screen.
        SharedPreferenceUtils.saveData("28", "2024-05-01", "5", AppHost.app());
        host.launch();
        assertTrue(String.valueOf(host.foreground()), host.waitUntil(() -> host.foreground() instanceof MainActivity, 8000));
    }

    @Test
    public void adSdkInitOffInTheConfigSkipsTheAds() throws IOException {
        // Turns off the scene 5 feature in the feature list answer.
        relay("/renren-api/api/getfeatureList", answer -> {
            for (JsonElement feature : answer.getAsJsonArray("data")) {
                if (feature.getAsJsonObject().get("scene").getAsInt() == 5) {
                    feature.getAsJsonObject().addProperty("show", false);
                }
            }
        });
        // as an earlier launch stored it from the same answer
        SPUtils.getInstance(AppHost.app()).setAdSDKInit(false);
        SPUtils.getInstance(AppHost.app()).setUserAgree(true);
        SharedPreferenceUtils.saveData("28", "2024-05-01", "5", AppHost.app());
        int asked = posted(AD_CONFIG).size();
        int requests = posted("/gather/request/data").size();
        host.launch();
        assertTrue(String.valueOf(host.foreground()), host.waitUntil(() -> host.foreground() instanceof MainActivity, 8000));

        assertTrue(posted(AD_CONFIG).size() > asked);
        assertTrue(SPUtils.getInstance(AppHost.app()).getSplashAdShow()); // the splash ad was on, yet never asked for
        JsonArray asks = posted("/gather/request/data");
        // Only ad requests made after this launch began are scanned, and none may be for a splash
        // space.
        for (int i = requests; i < asks.size(); i++) {
            assertFalse(asks.get(i).toString(), asks.get(i).toString().contains("stub_splash"));
        }
    }

    /** Lets the splash run to its end, closing the splash ads as they show. */
    private void reachHome() {
        // Polls for up to 15 s. Each pass closes any splash ad on screen, and the loop stops once
        // SplashActivity is no longer in front.
        assertTrue(host.screenText(), host.waitUntil(() -> {
            if (adShown()) {
                host.tap("广告");
            }
            return !(host.foreground() instanceof SplashActivity);
        }, 15000));
    }

    private boolean adShown() {
        ViewGroup ads = (ViewGroup) host.find("ad_layout");
        // An ad counts as shown only when the ad container has children and the ad label view can
        // be found.
        return ads != null && ads.getChildCount() > 0 && host.find("广告") != null;
    }

    private static JsonObject last(JsonArray array) {
        // Callers use this only after at least one entry exists, since an empty array has no index
        // -1.
        return array.get(array.size() - 1).getAsJsonObject();
    }

    /** What the backend stand-in received on a path. */
    /**
     * Puts a relay in front of the backend stand-in and points the app at it: every request goes on
     * to the stand-in, and the answer for one path is edited on the way back.
     */
    private void relay(String path, Consumer<JsonObject> edit) throws IOException {
        // Port 0 lets the system pick a free loopback port. The relay's actual port is read back
        // when BASE_URL is set.
        relay = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        relay.createContext("/", exchange -> {
            HttpURLConnection to = (HttpURLConnection) new URL(AppHost.backend().url() + exchange.getRequestURI()).openConnection();
            to.setRequestMethod(exchange.getRequestMethod());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null) {
                to.setRequestProperty("Content-Type", type);
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            // The body is written only when one came in, because setting doOutput on a GET would
            // make HttpURLConnection send it as a POST.
            if (body.length > 0) {
                to.setDoOutput(true);
                to.getOutputStream().write(body);
            }
            int status = to.getResponseCode();
            // For status 400 and above, the input stream throws, so the answer is read from the
            // error stream instead.
            byte[] answer = (status < 400 ? to.getInputStream() : to.getErrorStream()).readAllBytes();
            // Only the path is compared, so any query string still matches. The answer must be a
            // JSON object for the edit to apply.
            if (exchange.getRequestURI().getPath().equals(path)) {
                JsonObject json = JsonParser.parseString(new String(answer, StandardCharsets.UTF_8)).getAsJsonObject();
                edit.accept(json);
                answer = json.toString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            // The length is taken after any edit, so it matches the bytes actually written.
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        relay.start();
        Const.BASE_URL = "http://127.0.0.1:" + relay.getAddress().getPort();
    }
}
