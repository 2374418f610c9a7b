/*
 * Calls HttpUtils, AppUtils and UploadUtils directly and checks three things for each call: what
 * the request carried, as AppHost.posted records it, what SPUtils stored from the answer, and
 * which EventBus events Catcher caught. Answers arrive later than the calls, so every check waits
 * with until, which polls in 100 ms steps for at most 10 s. For refusals, token codes and lost
 * connections, some tests swap the backend for a small HttpServer built by serve, or point the
 * Const URLs at an unreachable address. signedIn and assertSignedOut set and check the same five
 * account keys.
 */
package com.leon.base.utils;

import static com.garvivo.szbyima.host.AppHost.posted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.garvivo.szbyima.host.AppHost;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.leon.base.event.AliPayOrderEvent;
import com.leon.base.event.FeedbackResultEvent;
import com.leon.base.event.GuideEvent;
import com.leon.base.event.LoginResultEvent;
import com.leon.base.event.LogoffResultEvent;
import com.leon.base.event.LogoutResultEvent;
import com.leon.base.event.ProxyEvent;
import com.leon.base.event.SaveUserInfoEvent;
import com.leon.base.event.SplashAdConfigEvent;
import com.leon.base.event.SplashAppInterfaceEvent;
import com.leon.base.event.SplashVpnEvent;
import com.leon.base.event.UploadResultEvent;
import com.leon.base.event.VipEvent;
import com.leon.base.event.VipResultEvent;
import com.leon.base.event.WechatPayOrderEvent;
import com.leon.base.listener.OnHttpListener;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/** The backend client against the server stand-in, its refusals and a failed connection. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class HttpUtilsTest {

    /**
     * Prefix of the API paths; posted and last are keyed by the full path.
     */
    private static final String API = "/renren-api/api/";

    private AppHost host;
    private Context app;
    private SPUtils sp;
    /**
     * Registered on EventBus in setUp and unregistered in tearDown, so it only catches the events
     * of one test.
     */
    private final Catcher catcher = new Catcher();

    /** Catches every event posted while a test runs. */
    public static class Catcher {
        /**
         * A copy-on-write list, so events can be added while caught() is iterating over the list.
         */
        final List<Object> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(Object event) {
            events.add(event);
        }
    }

    /** Keeps the raw answers an OnHttpListener gets. */
    private static class Answers implements OnHttpListener {
        /**
         * Successful raw bodies in arrival order; errors go to the list below.
         */
        final List<String> bodies = new CopyOnWriteArrayList<>();
        final List<Throwable> errors = new CopyOnWriteArrayList<>();

        @Override
        public void onError(Throwable e) {
            errors.add(e);
        }

        @Override
        public void onSuccess(String string) {
            bodies.add(string);
        }
    }

    @Before
    public void setUp() {
        host = new AppHost();
        app = AppHost.app();
        sp = SPUtils.getInstance(app);
        EventBus.getDefault().register(catcher);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(catcher);
        host.close();
    }

    @Test
    public void configCallsOfTheSplashStoreTheServerAnswers() {
        // Agreeing on the splash screen starts the chain of config calls. The wait then covers a
        // value stored late by each of them.
        host.launch().tap("同意");
        until(() -> sp.getMarketCommentPraise() != null && sp.getAdSceneConfigId() != null
                && sp.getSplashAdId() != null && sp.getBeiAnHao() != null && sp.getWechatAppId() != null);

        // appInterface, then saveAppInfo sends the productId it stored
        assertEquals("1001", sp.getProductId());
        assertEquals("5000001", sp.getGromoreAppId());
        // The saveAppUserInfo request carries 1001, the product id stored from the appInterface
        // answer, so the two calls must run in that order.
        assertEquals("1001", last(API + "saveAppUserInfo").getAsJsonObject("body").get("productId").getAsString());
        JsonObject asked = last(API + "getAppInteface").getAsJsonObject("body");
        assertEquals("com.garvivo.szbyima", asked.get("packageName").getAsString());
        assertEquals("huawei", asked.get("agentId").getAsString());
        // appInfo, getFeatureList, wechatConfig
        assertEquals("粤ICP备00000000号-1A", sp.getBeiAnHao());
        assertTrue(sp.getAdSDKInit());
        assertEquals("wx_stub_app_id", sp.getWechatAppId());
        // adConfig: each position under its own keys
        assertTrue(sp.getSplashAdShow());
        assertEquals("stub_splash_ad", sp.getSplashAdId());
        assertEquals("stub_splash_second_ad", sp.getSplashSecondAdId());
        assertEquals(30, sp.getBackgroundAdTime());
        assertEquals(60, sp.getAppLooperAdTime());
        // sceneConfig (type 1 entries), scenePraise, expireStatus
        assertEquals("31", sp.getAdSceneConfigId());
        assertEquals(1, sp.getAdSceneStatus());
        assertEquals(1, sp.getMarketCommentBenefit());
        assertEquals("32", sp.getAdSceneFloatId());
        assertEquals("经期和排卵期记录很方便，预测也很准，五星好评！", sp.getMarketCommentPraise());
        assertFalse(sp.getMarketCommented());
    }

    @Test
    public void reportsReachTheServer() throws Exception {
        // appShield: the server's assign lists, split by what is installed here
        HttpUtils.getInstance().appInterface(app);
        // The appInterface answer is awaited before the shield report starts.
        until(() -> caught(SplashAppInterfaceEvent.class).size() == 1);
        // One package is installed, so the shield report splits the server's assign ids: one id is
        // expected as installed and one as not installed.
        install("com.example.assign.installed", 10123);
        sp.setOaid("oaid-1");
        int adConfigs = posted(API + "getAdLocationConfigurationInformation").size();
        int shields = posted(API + "saveShieldUser").size();
        AppUtils.getInstance().appShield(app);
        // The shield call is followed by an ad-config request. Once that request appears, the
        // shield report has been posted, and it is the first one after the baseline.
        until(() -> posted(API + "getAdLocationConfigurationInformation").size() > adConfigs);
        JsonObject shield = posted(API + "saveShieldUser").get(shields).getAsJsonObject().getAsJsonObject("body");
        assertEquals("[\"11\"]", shield.get("installAssignIds").toString());
        assertEquals("[\"21\"]", shield.get("unInstallAssignIds").toString());
        // The report carries the OAID stored just before it.
        assertEquals("oaid-1", shield.get("fileId").getAsString());

        // vpn / two-dot: one report each, marked sent; only the two-dot one releases the splash
        int vpns = posted(API + "upDate/vpnAndTwoDot").size();
        // Both flags are set, so shuangDianVpn sends one report for each.
        sp.setShuangDianHttp(true);
        sp.setVpnHttp(true);
        AppUtils.getInstance().shuangDianVpn(app);
        until(() -> sp.getVpnHttpUp() && caught(SplashVpnEvent.class).size() == 1
                && posted(API + "upDate/vpnAndTwoDot").size() == vpns + 2);
        // Each new report becomes "hasIsVpn/hasIsTwoDot": exactly one vpn-only report and one
        // two-dot-only report must be found.
        List<String> flags = new ArrayList<>();
        JsonArray vpnPosts = posted(API + "upDate/vpnAndTwoDot");
        for (int i = vpns; i < vpnPosts.size(); i++) {
            JsonObject body = vpnPosts.get(i).getAsJsonObject().getAsJsonObject("body");
            flags.add(body.has("isVpn") + "/" + body.has("isTwoDot"));
        }
        assertEquals(2, flags.size());
        assertTrue(flags.contains("false/true") && flags.contains("true/false"));
        assertTrue(sp.getShuangDianHttpUp());
        AppUtils.getInstance().shuangDianVpn(app); // already sent: no new report, the splash goes on
        host.waitFor(300);
        assertEquals(vpns + 2, posted(API + "upDate/vpnAndTwoDot").size());
        // The repeated call posts nothing new, but it still posts a second SplashVpnEvent.
        assertEquals(2, caught(SplashVpnEvent.class).size());

        // upload, then feedback with the picture, as FeedbackActivity sends them
        File picture = new File(app.getCacheDir(), "feedback.png");
        // Seven bytes are written, so the upload body must give the file size as 7.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        UploadUtils.getInstance().upload(picture.getPath());
        until(() -> caught(UploadResultEvent.class).size() == 1);
        // The url comes from the UploadResultEvent's JSON and must lie under the backend's uploads
        // path.
        String src = JsonParser.parseString(caught(UploadResultEvent.class).get(0)).getAsJsonObject().get("url").getAsString();
        assertTrue(src, src.startsWith(AppHost.backend().url() + "/stub/uploads/"));
        assertEquals(7, last("/renren-admin/sys/oss/uploadApp").getAsJsonObject("body").getAsJsonObject("file").get("size").getAsInt());
        // The arguments map in order to feedbackContennt, type, contactInformation and picUrl, as
        // the checks below show.
        AppUtils.getInstance().feedback(app, "预测不准", "2", "qq:123", src);
        until(() -> caught(FeedbackResultEvent.class).size() == 1);
        assertEquals("{\"success\":true,\"message\":\"提交反馈成功\"}", caught(FeedbackResultEvent.class).get(0));
        JsonObject feedback = last(API + "appUser/feedback/save").getAsJsonObject("body");
        assertEquals("预测不准", feedback.get("feedbackContennt").getAsString());
        assertEquals("2", feedback.get("type").getAsString());
        assertEquals("qq:123", feedback.get("contactInformation").getAsString());
        assertEquals(src, feedback.get("picUrl").getAsString());

        // scene save
        Answers answers = new Answers();
        // sceneSave answers through the given listener, so the wait is on its raw bodies rather
        // than on an event.
        HttpUtils.getInstance().sceneSave(app, "31", answers);
        until(() -> answers.bodies.size() == 1);
        assertEquals("31", last(API + "scene/data").getAsJsonObject("body").get("sceneGuideId").getAsString());

        // ad reports go to the gather host only once an OAID is stored
        int requests = posted("/gather/request/data").size();
        sp.setOaid("");
        HttpUtils.getInstance().adRequestPost(app, "stub_splash_ad", 1);
        sp.setOaid("oaid-1");
        HttpUtils.getInstance().adRequestPost(app, "stub_splash_ad", 1);
        // The show report must carry the eCpm string 12.5 and the space id, and its headers must
        // include a timestamp.
        HttpUtils.getInstance().adShowPost(app, "stub_splash_ad", 1, "code-9", 2, "12.5");
        HttpUtils.getInstance().adBackPost(app, "stub_splash_ad", 1);
        until(() -> posted("/gather/back/data").size() > 0 && posted("/gather/show/data").size() > 0
                && posted("/gather/request/data").size() > requests);
        // 200 ms more gives any extra request report time to arrive before the count is checked.
        host.waitFor(200);
        assertEquals(requests + 1, posted("/gather/request/data").size());
        JsonObject show = last("/gather/show/data");
        assertEquals("12.5", show.getAsJsonObject("body").get("eCpm").getAsString());
        assertEquals("stub_splash_ad", show.getAsJsonObject("body").get("spaceId").getAsString());
        assertTrue(show.getAsJsonObject("headers").has("timestamp"));
    }

    @Test
    public void accountCallsSignInRefusedSignOutClears() {
        // A stored product id, which the login request must carry next to the code.
        sp.setProductId("1001");
        Answers login = new Answers();
        HttpUtils.getInstance().wechatLogin(app, "wx-code", login);
        until(() -> login.bodies.size() == 1);
        // The login is answered with success false, and neither a login flag nor a token is
        // stored.
        assertEquals("{\"success\":false,\"message\":\"登录失败替身环境不提供微信登录\"}", caught(LoginResultEvent.class).get(0));
        assertFalse(sp.getLoginSuccess());
        assertNull(sp.getUserToken());
        JsonObject sent = last(API + "weChatLogin").getAsJsonObject("body");
        assertEquals("wx-code", sent.get("code").getAsString());
        assertEquals("1001", sent.get("productId").getAsString());

        signedIn();
        int refreshes = posted(API + "refreshToken").size();
        HttpUtils.getInstance().refreshToken(app); // refused: the tokens stay
        until(() -> posted(API + "refreshToken").size() > refreshes);
        // 300 ms more, so that a token update, had the refused answer caused one, would already
        // show.
        host.waitFor(300);
        assertEquals("u1", last(API + "refreshToken").getAsJsonObject("body").get("userId").getAsString());
        assertEquals("t1", sp.getUserToken());
        assertEquals("r1", sp.getUserRefreshToken());

        HttpUtils.getInstance().logout(app);
        until(() -> caught(LogoutResultEvent.class).size() == 1);
        // Logout sends the stored token t1 in its headers and then clears all five account keys.
        assertEquals("t1", last(API + "logout").getAsJsonObject("headers").get("token").getAsString());
        assertSignedOut();

        signedIn();
        HttpUtils.getInstance().logoff(app);
        until(() -> caught(LogoffResultEvent.class).size() == 1);
        // Logoff clears the same keys after its success answer.
        assertEquals("{\"success\":true,\"message\":\"注销账号成功\"}", caught(LogoffResultEvent.class).get(0));
        assertSignedOut();
    }

    @Test
    public void paymentCallsListPackagesAndStayUnpaid() {
        signedIn();
        // Vip is set first, so vipInfo can be seen to turn it off.
        sp.setVip(true);
        HttpUtils.getInstance().vipList(app);
        until(() -> caught(VipEvent.class).size() == 1);
        // the recommended yearly package starts selected, the monthly one does not
        JsonObject vipEvent = JsonParser.parseString(caught(VipEvent.class).get(0)).getAsJsonObject();
        assertTrue(vipEvent.get("success").getAsBoolean());
        assertFalse(vipEvent.getAsJsonArray("vipList").get(0).getAsJsonObject().get("selected").getAsBoolean());
        assertTrue(vipEvent.getAsJsonArray("vipList").get(1).getAsJsonObject().get("selected").getAsBoolean());

        HttpUtils.getInstance().vipInfo(app, null);
        until(() -> caught(VipResultEvent.class).size() == 1);
        assertFalse(sp.getVip());

        Answers wechat = new Answers();
        Answers alipay = new Answers();
        // Two order calls report through events and two through listeners. Both listeners get an
        // unpaid answer, and neither event is posted.
        HttpUtils.getInstance().wechatPayOrder(app, 2);
        HttpUtils.getInstance().aliPayOrder(app, 2);
        HttpUtils.getInstance().wechatOrder(app, 2, wechat);
        HttpUtils.getInstance().alipayOrder(app, 2, alipay);
        until(() -> wechat.bodies.size() == 1 && alipay.bodies.size() == 1);
        host.waitFor(300);
        assertTrue(wechat.bodies.get(0), wechat.bodies.get(0).contains("未支付"));
        assertTrue(alipay.bodies.get(0), alipay.bodies.get(0).contains("未支付"));
        // code 1 is neither 200 nor a token code: no order event
        assertTrue(caught(WechatPayOrderEvent.class).isEmpty());
        assertTrue(caught(AliPayOrderEvent.class).isEmpty());
        JsonObject order = last(API + "wx/pay/createOrderByConfig");
        assertEquals("t1", order.getAsJsonObject("headers").get("token").getAsString());
        // The order request carries the stored token and the package id passed in, 2.
        assertEquals(2, order.getAsJsonObject("body").get("id").getAsInt());
        assertEquals("t1", sp.getUserToken());
    }

    @Test
    public void vipListWithoutARecommendedEntryOrWithNoEntriesStillAnswers() throws Exception {
        List<String> lists = new CopyOnWriteArrayList<>();
        // The server serves these answers in order, one per request. The first has no package
        // recommended with 1, and the second is empty.
        lists.add("[{\"id\":1,\"name\":\"月度会员\"},{\"id\":2,\"name\":\"年度会员\",\"isRecommend\":\"0\"}]");
        lists.add("[]");
        HttpServer server = serve(path -> "{\"code\":0,\"msg\":\"success\",\"data\":" + lists.remove(0) + "}");
        try {
            // BASE_URL now points at the local server, so vipList reads the prepared lists.
            Const.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort();
            HttpUtils.getInstance().vipList(app);
            until(() -> caught(VipEvent.class).size() == 1);
            JsonArray packages = JsonParser.parseString(caught(VipEvent.class).get(0)).getAsJsonObject().getAsJsonArray("vipList");
            // none recommended: the first package starts selected
            assertTrue(packages.get(0).getAsJsonObject().get("selected").getAsBoolean());
            assertFalse(packages.get(1).getAsJsonObject().get("selected").getAsBoolean());

            HttpUtils.getInstance().vipList(app);
            until(() -> caught(VipEvent.class).size() == 2);
            JsonObject empty = JsonParser.parseString(caught(VipEvent.class).get(1)).getAsJsonObject();
            assertTrue(empty.get("success").getAsBoolean());
            // An empty list still gives success and an empty vipList.
            assertEquals(0, empty.getAsJsonArray("vipList").size());
        } finally {
            // Stopped in finally, so the server is closed even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void tokenCodesRefreshTheTokenAndStoreNothingElse() throws Exception {
        List<String> paths = new CopyOnWriteArrayList<>();
        // Every path answers token code 10020 except refreshToken, which returns t2 and r2; paths
        // records each request.
        HttpServer expired = serve(path -> {
            paths.add(path);
            return path.endsWith("/refreshToken")
                    ? "{\"code\":0,\"msg\":\"success\",\"data\":{\"token\":\"t2\",\"refreshToken\":\"r2\"}}"
                    : "{\"code\":10020,\"msg\":\"token过期\"}";
        });
        try {
            Const.BASE_URL = "http://127.0.0.1:" + expired.getAddress().getPort();
            // The user is signed in with t1 and r1, so a refresh has a token to replace.
            signedIn();
            HttpUtils.getInstance().logout(app);
            // The code 10020 on logout leads to a refresh: the wait ends when t2 is stored.
            until(() -> "t2".equals(sp.getUserToken()));
            assertEquals("r2", sp.getUserRefreshToken());
            assertTrue(sp.getLoginSuccess()); // logout not done: still signed in
            assertTrue(caught(LogoutResultEvent.class).isEmpty());

            HttpUtils.getInstance().appInterface(app);
            HttpUtils.getInstance().adConfig(app);
            // The same code on the splash calls still posts their events, and the refresh request
            // must appear in paths.
            until(() -> caught(SplashAppInterfaceEvent.class).size() == 1 && caught(SplashAdConfigEvent.class).size() == 1);
            host.waitFor(300);
            assertNull(sp.getProductId()); // refused answers store nothing, the splash still goes on
            assertNull(sp.getSplashAdId());
            assertTrue(paths.toString(), paths.contains(API + "refreshToken"));
        } finally {
            expired.stop(0);
        }
    }

    @Test
    public void failedConnectionTakesTheErrorPaths() throws Exception {
        // A chained assignment points all three base URLs at the same unreachable address.
        Const.BASE_URL = Const.UPLOAD_URL = Const.GATHER_URL = AppHost.unreachableUrl();
        // State stored before the calls, so the end can check that no failure changed it.
        signedIn();
        sp.setVip(true);
        File picture = new File(app.getCacheDir(), "p.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});

        // Each call is made once; the wait below needs exactly one event from each, including the
        // calls that report to the splash chain.
        HttpUtils.getInstance().appInterface(app);
        HttpUtils.getInstance().saveAppInfo(app);
        HttpUtils.getInstance().vpn(app, false, true);
        HttpUtils.getInstance().adConfig(app);
        HttpUtils.getInstance().guideConfig(app);
        HttpUtils.getInstance().proxyConfig(app, 2);
        UploadUtils.getInstance().upload(picture.getPath());
        AppUtils.getInstance().feedback(app, "内容", "1", "", "");
        HttpUtils.getInstance().logout(app);
        HttpUtils.getInstance().vipInfo(app, null);
        HttpUtils.getInstance().aliPayOrder(app, 2);
        // the splash chain is released by every step's event
        until(() -> caught(SplashAppInterfaceEvent.class).size() == 1 && caught(SaveUserInfoEvent.class).size() == 1
                && caught(SplashVpnEvent.class).size() == 1 && caught(SplashAdConfigEvent.class).size() == 1
                && caught(GuideEvent.class).size() == 1 && caught(ProxyEvent.class).size() == 1
                && caught(UploadResultEvent.class).size() == 1 && caught(FeedbackResultEvent.class).size() == 1
                && caught(LogoutResultEvent.class).size() == 1 && caught(VipResultEvent.class).size() == 1
                && caught(AliPayOrderEvent.class).size() == 1);
        assertTrue(caught(GuideEvent.class).get(0).contains("\"success\":false"));
        JsonObject proxy = JsonParser.parseString(caught(ProxyEvent.class).get(0)).getAsJsonObject();
        // The proxy event for type 2 still has its title, but success is false and there is no
        // url.
        assertEquals("用户协议", proxy.get("title").getAsString());
        assertFalse(proxy.get("success").getAsBoolean());
        assertFalse(proxy.has("url"));
        assertTrue(caught(UploadResultEvent.class).get(0).contains("\"success\":false"));
        assertEquals("{\"success\":false,\"message\":\"提交反馈失败\"}", caught(FeedbackResultEvent.class).get(0));
        assertEquals("{\"success\":false,\"message\":\"退出登录失败\"}", caught(LogoutResultEvent.class).get(0));
        // Failures post fixed messages for feedback and logout, and success false for guide,
        // upload and the order.
        assertTrue(caught(AliPayOrderEvent.class).get(0).contains("\"success\":false"));
        // nothing stored changes
        assertNull(sp.getProductId());
        assertNull(sp.getSplashAdId());
        assertFalse(sp.getVpnHttpUp());
        assertEquals("t1", sp.getUserToken());
        assertTrue(sp.getVip());
    }

    /** A server on this machine that answers every path with the JSON the function gives for it. */
    private static HttpServer serve(Function<String, String> answer) throws IOException {
        // Port 0 lets the system pick a free loopback port, which the tests read back through
        // getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The root context catches every path, and the handler answers with whatever the function
        // returns for that path.
        server.createContext("/", exchange -> {
            byte[] body = answer.apply(exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The length is known before sending, so the answer has a fixed length, and closing
            // the body stream ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private void signedIn() {
        // A signed-in account: flag, user id, name, token t1 and refresh token r1.
        sp.setLoginSuccess(true);
        sp.setUserId("u1");
        sp.setUserName("小红");
        sp.setUserToken("t1");
        sp.setUserRefreshToken("r1");
    }

    private void assertSignedOut() {
        assertFalse(sp.getLoginSuccess());
        assertNull(sp.getUserId());
        assertNull(sp.getUserName());
        assertNull(sp.getUserToken());
        assertNull(sp.getUserRefreshToken());
    }

    /** Installs a user app under a uid in the range AssignProductUtils scans. */
    private void install(String packageName, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.uid = uid;
        shadowOf(app.getPackageManager()).installPackage(info);
        // The uid also maps back to the package, so a lookup by uid finds it.
        shadowOf(app.getPackageManager()).setPackagesForUid(uid, packageName);
    }

    /** The events of this type caught so far, each as its JSON. */
    private List<String> caught(Class<?> type) {
        List<String> found = new ArrayList<>();
        for (Object event : catcher.events) {
            if (type.isInstance(event)) {
                // Each event is turned into Gson JSON text, so tests compare strings or parse
                // fields, in the order the events were caught.
                found.add(new Gson().toJson(event));
            }
        }
        return found;
    }

    private void until(BooleanSupplier condition) {
        // A 10 s deadline. The assertion fails once it has passed, and waitFor lets the host run
        // in 100 ms steps until then.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            host.waitFor(100);
        }
    }

    /** What the server stand-in received at this path, oldest first. */
    private static JsonObject last(String path) {
        JsonArray all = posted(path);
        // Null when nothing was posted to the path; otherwise the newest entry, holding headers
        // and body.
        return all.size() == 0 ? null : all.get(all.size() - 1).getAsJsonObject();
    }
}
