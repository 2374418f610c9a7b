/*
 * Tests the review prompt with Build.BRAND forced in setUp, so the market request it sends out can
 * be checked. setUp also loads the prompt's scene config and praise text through HttpUtils, then
 * registers this object on EventBus, where onRemoveAd counts remove-ad events. tearDown
 * unregisters it and restores the brand. One test lets the main screen's loop open the prompt and
 * fakes a long stay in the market. The other starts the prompt directly, returns at once and then
 * refuses.
 */
package com.leon.base.activity;

import static com.leon.base.StandIn.bodiesSince;
import static com.leon.base.StandIn.latestToast;
import static com.garvivo.szbyima.host.AppHost.posted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garvivo.szbyima.Activities.MainActivity;
import com.garvivo.szbyima.host.AppHost;
import com.leon.base.event.MarketCommentRemoveAdEvent;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The review prompt: the prompt loop on the main screen, the praise copied, the brand's market
 * opened, and on return the time check, the scene saved, the ad config read again and the ads
 * removed; too early a return or a refusal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class MarketCommentTest {

    private static final String SCENE_SAVE = "/renren-api/api/scene/data";
    private static final String AD_CONFIG = "/renren-api/api/getAdLocationConfigurationInformation";
    /**
     * The text the prompt must copy to the clipboard, as scenePraise stores it.
     */
    private static final String PRAISE = "经期和排卵期记录很方便，预测也很准，五星好评！";

    private AppHost host;
    /**
     * The real Build.BRAND, kept here so that tearDown can put it back.
     */
    private String brand;
    /**
     * Number of MarketCommentRemoveAdEvent posts seen by onRemoveAd during the test.
     */
    private int removeAdEvents;

    @Before
    public void setUp() {
        host = new AppHost();
        brand = Build.BRAND;
        // Build.BRAND is static and shared by every test in the run, so it is set by reflection
        // here and restored in tearDown.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "huawei");
        // The prompt's scene config and praise text, as the splash chain reads them from the server.
        HttpUtils.getInstance().sceneConfig(AppHost.app());
        HttpUtils.getInstance().scenePraise(AppHost.app());
        // settle lets both config answers be stored before a test starts the prompt.
        host.settle();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        host.close();
        ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
    }

    @Subscribe
    public void onRemoveAd(MarketCommentRemoveAdEvent event) {
        removeAdEvents++;
    }

    @Test
    public void promptFromTheLoopPraiseInTheMarketSavesTheSceneAndRemovesAds() {
        Context app = AppHost.app();
        // The server's interval is 90 s; one second lets the loop fire while the test waits.
        SPUtils.getInstance(app).setAdSceneLooperSecond(1);
        host.start(MainActivity.class);
        host.waitFor(2500);
        // After 2.5 s with a one-second loop, the prompt must be in front.
        MarketCommentActivity prompt = (MarketCommentActivity) host.foreground();
        // Counts before the tap, so the checks see only the saves and config reads that follow it.
        int saves = posted(SCENE_SAVE).size();
        int configs = posted(AD_CONFIG).size();

        host.tap("comment_iv");
        assertEquals(PRAISE, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已为您复制简便评论，粘贴即可使用", latestToast());
        List<Intent> left = host.leftApp();
        // The market request is the latest intent that left the app, addressed to the brand's
        // market package and naming this app.
        Intent market = left.get(left.size() - 1);
        assertEquals("com.huawei.appmarket.intent.action.AppDetail", market.getAction());
        assertEquals("com.huawei.appmarket", market.getPackage());
        assertEquals(app.getPackageName(), market.getStringExtra("APP_PACKAGENAME"));

        // 20 s in the market, more than the configured 15 s.
        host.leaveAndReturn(() -> SPUtils.getInstance(app).setMarketCommentTimeStart(System.currentTimeMillis() - 20_000));
        host.settle();
        assertEquals("领取成功，已为您去除广告1小时~", latestToast());
        // The scene saved is 31, the scene id the config call stored.
        assertEquals("31", bodiesSince(SCENE_SAVE, saves).get(0).getAsJsonObject().get("sceneGuideId").getAsString());
        // Exactly one new ad-config read follows the praise.
        assertEquals(1, posted(AD_CONFIG).size() - configs);
        assertTrue(SPUtils.getInstance(app).getMarketCommented());
        assertEquals(1, removeAdEvents);
        assertTrue(prompt.isFinishing());
        assertTrue(host.foreground() instanceof MainActivity);
    }

    @Test
    public void tooEarlyReturnKeepsThePromptAndRefusingClosesIt() {
        Context app = AppHost.app();
        MarketCommentActivity prompt = host.start(MarketCommentActivity.class);
        int saves = posted(SCENE_SAVE).size();

        host.tap("comment_iv");
        // Coming back at once leaves the stored start time unchanged, so less than the needed 15 s
        // has passed and the prompt only shows its toast.
        host.leaveAndReturn(() -> { });
        assertEquals("还没有给好评哦!", latestToast());
        assertEquals(0, bodiesSince(SCENE_SAVE, saves).size());
        assertFalse(prompt.isFinishing());

        host.tap("refuse_iv");
        assertTrue(prompt.isFinishing());
        // A refusal clears the showing flag without marking the app as praised, and no scene is
        // saved.
        assertFalse(SPUtils.getInstance(app).getMarketCommentShowing());
        assertFalse(SPUtils.getInstance(app).getMarketCommented());
        assertEquals(0, bodiesSince(SCENE_SAVE, saves).size());
        assertEquals(0, removeAdEvents);
    }
}
