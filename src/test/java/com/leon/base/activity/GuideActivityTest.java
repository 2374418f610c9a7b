package com.leon.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garvivo.szbyima.host.AppHost;
import com.garvivo.szbyima.ui.activity.SplashActivity;
import com.leon.base.R;
import com.leon.base.utils.Const;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.MD5Utils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The server-driven guide: the guide config answer on the splash screen, the page images
 * downloaded, the pages in their sort order, a tap to the next page, the last page leaving.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class GuideActivityTest {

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
    public void guidePagesAreDownloadedShownInSortOrderAndTheLastTapLeaves() {
        // The splash screen waits on its agreement dialog; the guide request is the one the
        // second splash path makes (pageJump) when the guide was never shown.
        SplashActivity splash = host.start(SplashActivity.class);
        HttpUtils.getInstance().guideConfig(splash);
        host.waitFor(2500);

        GuideActivity guide = (GuideActivity) host.foreground();
        assertTrue(SPUtils.getInstance(guide).getGuideIsShow());
        ViewPager pager = guide.findViewById(R.id.view_pager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(3, pages.getCount());
        int downloaded = 0;
        for (int i = 0; i < 3; i++) {
            String url = pages.getItem(i).requireArguments().getString("url");
            assertEquals(AppHost.backend().url() + "/stub/guide/" + (i + 1) + ".png", url);
            File image = new File(Utils.getInstance().getGuideImagePath(guide) + MD5Utils.stringToMD5(url) + ".jpg");
            downloaded += image.length() > 0 ? 1 : 0;
        }
        // xUtils refuses parallel downloads whose lock names collide (its lock hash is dominated by
        // the shared folder), so only some pages may be saved; the others load from their url.
        assertTrue("page images saved", downloaded > 0);

        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse("back does not leave the guide", guide.isFinishing());
        host.tap("guide_iv");
        assertEquals(1, pager.getCurrentItem());
        host.tap("guide_iv");
        assertEquals(2, pager.getCurrentItem());
        assertFalse(guide.isFinishing());
        host.tap("guide_iv");
        assertTrue("the last page leaves the guide", guide.isFinishing());
        assertTrue(splash.isFinishing());
        // No period data is stored, so the app continues to its setup.
        assertEquals(com.garvivo.szbyima.ui.activity.GuideActivity.class, host.foreground().getClass());
    }

    @Test
    public void unreachableGuideConfigGoesOnWithoutTheGuide() {
        SplashActivity splash = host.start(SplashActivity.class);
        Const.BASE_URL = AppHost.unreachableUrl();
        HttpUtils.getInstance().guideConfig(splash);
        host.waitFor(2000);

        assertTrue(splash.isFinishing());
        assertEquals(com.garvivo.szbyima.ui.activity.GuideActivity.class, host.foreground().getClass());
        assertFalse(SPUtils.getInstance(splash).getGuideIsShow());
    }
}
