/*
 * Walks the settings page of MainActivity, taps each agreement entry and checks two things per
 * tap: the request posted to the stub backend carries the expected agreementType, and WebActivity
 * opens on that type's stub page. HeaderView's back control must then bring MainActivity back
 * before the next entry is tried.
 */
package com.garvivo.szbyima.Activities;

import static com.garvivo.szbyima.host.AppHost.posted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvivo.szbyima.Utils.SharedPreferenceUtils;
import com.garvivo.szbyima.host.AppHost;
import com.google.gson.JsonArray;
import com.leon.base.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** The settings page: each agreement entry asks the server for its page and opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class MainActivityAgreementPagesTest {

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
    public void settingsEntriesOpenTheirAgreementPages() {
        // Cycle 28, a last-period date and period 5 are stored first, so MainActivity opens with a
        // stored cycle.
        SharedPreferenceUtils.saveData("28", "2024-05-01", "5", AppHost.app());
        host.start(MainActivity.class);
        host.tap("setting_layout");
        // The last entry lies below the screen: the page is scrolled to its end before it.
        String[][] entries = {{"yinSiLayout", "1"}, {"xieYiLayout", "2"}, {"collectListLayout", "4"},
                {"sdkListLayout", "5"}, {"privacyPolicyBtn", "1"}};
        // privacyPolicyBtn asks for type 1 like yinSiLayout, so two entries lead to the same page.
        for (String[] entry : entries) {
            if (host.find(entry[0]) == null) {
                host.drag("versionTv", 0, -600);
            }
            host.tap(entry[0]);
            // Every tap adds a request to the posted list, so only its last element belongs to
            // this entry.
            JsonArray asked = posted("/renren-api/api/productAgreement");
            assertEquals(entry[0], entry[1], asked.get(asked.size() - 1).getAsJsonObject()
                    .getAsJsonObject("query").get("agreementType").getAsString());
            assertTrue(entry[0] + " " + host.foreground(), host.foreground() instanceof WebActivity);
            // The URL is the stub backend's address plus the type, e.g. type 5 gives
            // /stub/agreement/5.html.
            assertEquals(AppHost.backend().url() + "/stub/agreement/" + entry[1] + ".html",
                    host.foreground().getIntent().getStringExtra("url"));
            // header_back_tv is HeaderView's back control; the test expects its tap to close
            // WebActivity.
            host.tap("header_back_tv");
            assertTrue(String.valueOf(host.foreground()), host.foreground() instanceof MainActivity);
        }
    }

}
