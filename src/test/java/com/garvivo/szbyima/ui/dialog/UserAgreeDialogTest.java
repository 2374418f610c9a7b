package com.garvivo.szbyima.ui.dialog;

import static com.garvivo.szbyima.host.AppHost.posted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garvivo.szbyima.host.AppHost;
import com.garvivo.szbyima.ui.activity.GuideActivity;
import com.garvivo.szbyima.ui.activity.SplashActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.leon.base.activity.WebActivity;
import com.leon.base.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** The first-launch agreement: its two links ask the server for the page and open it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class UserAgreeDialogTest {

    private static final String AGREEMENT = "/renren-api/api/productAgreement";

    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void eachLinkOpensItsPageAndTheDialogWaitsOnReturn() {
        host.launch();
        // Counted after launch, so only link taps add to it.
        int asked = posted(AGREEMENT).size();

        host.tap("《用户协议》");
        // The user agreement link asks with type 2, and the privacy link below asks with type 1.
        assertEquals("2", last(posted(AGREEMENT)).getAsJsonObject("query").get("agreementType").getAsString());
        assertTrue(String.valueOf(host.foreground()), host.foreground() instanceof WebActivity);
        assertEquals(AppHost.backend().url() + "/stub/agreement/2.html", host.foreground().getIntent().getStringExtra("url"));
        // While WebActivity covers it, the dialog's views are not found.
        assertNull("the covered dialog is not on screen", host.find("同意"));
        host.back();

        assertTrue(host.foreground() instanceof SplashActivity);
        assertNotNull(host.find("同意"));
        // After returning, no loading indicator remains on the dialog.
        assertNull(host.find("加载中…"));
        host.tap("《隐私政策》");
        assertEquals("1", last(posted(AGREEMENT)).getAsJsonObject("query").get("agreementType").getAsString());
        assertEquals(AppHost.backend().url() + "/stub/agreement/1.html", host.foreground().getIntent().getStringExtra("url"));
        // Exactly one request per link tap.
        assertEquals(asked + 2, posted(AGREEMENT).size());
    }

    @Test
    public void openingTheTermsTwiceIsReportedAsTwoDotWhenTheSplashRuns() {
        int reports = posted("/renren-api/api/upDate/vpnAndTwoDot").size();
        host.launch();
        host.tap("《用户协议》");
        host.tap("header_back_tv");
        host.tap("《隐私政策》");
        host.tap("header_back_tv");
        host.tap("同意");

        JsonArray sent = posted("/renren-api/api/upDate/vpnAndTwoDot");
        // Visiting both pages and then agreeing sends exactly one report.
        assertEquals(reports + 1, sent.size());
        JsonObject body = last(sent).getAsJsonObject("body");
        assertEquals("1", body.get("isTwoDot").getAsString());
        // Only the two-dot flag is sent; isVpn is absent from the body.
        assertNull(body.get("isVpn"));
        assertTrue(SPUtils.getInstance(AppHost.app()).getShuangDianHttpUp());
        // the report's answer lets the splash go on
        for (long end = System.currentTimeMillis() + 10000;
             !(host.foreground() instanceof GuideActivity) && System.currentTimeMillis() < end; ) {
            // Polls every 200 ms for up to 10 s until the setup screen is in front.
            host.waitFor(200);
        }
        assertTrue(String.valueOf(host.foreground()), host.foreground() instanceof GuideActivity);
    }

    private static JsonObject last(JsonArray array) {
        return array.get(array.size() - 1).getAsJsonObject();
    }

}
