/*
 * Robolectric tests check the preference defaults, installed-app matching, VPN detection, the
 * splash shield, back handling on the VIP screen and base dialogs, and screen measurements. Each
 * test runs against a fresh AppHost that setUp creates and tearDown closes, and reads the
 * preference object taken from AppHost.app(). The helpers at the end fake installed packages and
 * the active network through Robolectric shadows, so a test sets that state before it triggers the
 * code it checks. The splash tests launch the app and poll until the splash activity is destroyed.
 */
package com.leon.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.garvivo.szbyima.R;
import com.garvivo.szbyima.host.AppHost;
import com.leon.base.base.BaseTopDialog;
import com.leon.base.base.BaseUserAgreeDialog;
import com.leon.base.base.BaseVipActivity;
import com.leon.base.model.InstallAssign;
import com.leon.base.model.UnInstallAssign;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The storage and device helpers' rules that the splash chain, the reports and the ads rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class StorageHelpersTest {

    /**
     * Created before each test and closed after it; launch and waitFor in the tests go through it.
     */
    private AppHost host;
    private Context app;
    private SPUtils sp;

    @Before
    public void setUp() {
        host = new AppHost();
        app = AppHost.app();
        sp = SPUtils.getInstance(app);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void spDefaultsOfAFirstLaunchAndTheReviewInterval() {
        // what the splash chain reads before any server answer
        assertFalse(sp.getUserAgree());
        // Ad SDK init and the looper ad default to true, while the other flags default to false.
        assertTrue(sp.getAdSDKInit());
        assertFalse(sp.getSplashAdShow());
        assertFalse(sp.getSplashSecondAdShow());
        assertFalse(sp.getGuideIsShow());
        // The shield list is null, not empty, until something sets it.
        assertNull(sp.getAppShield());
        assertTrue(sp.getShowAppLooperAd());
        sp.setAppShield(Arrays.asList("vpn", "screenshot"));
        assertEquals(Arrays.asList("vpn", "screenshot"), sp.getAppShield());

        // the review prompt's time-away check: none recorded, under and over the 15 s default
        assertFalse(sp.getMarketCommentTime());
        // A start 14 s ago is under the 15 s default, so the check stays false.
        sp.setMarketCommentTimeStart(System.currentTimeMillis() - 14_000);
        assertFalse(sp.getMarketCommentTime());
        sp.setMarketCommentTimeStart(System.currentTimeMillis() - 16_000);
        assertTrue(sp.getMarketCommentTime());
        // With the interval raised to 20, the same 16 s start falls short again (16 < 20), so the
        // interval is counted in seconds.
        sp.setMarketCommentDisTime(20);
        assertFalse(sp.getMarketCommentTime());
    }

    @Test
    public void assignProductSplitsInstalledFromMissing() throws Exception {
        AssignProductUtils utils = AssignProductUtils.getInstance(app);
        // Three apps to find installed, ids 11 to 13, and two to find missing, ids 21 and 22.
        utils.setInstallAssign(GsonUtil.stringToListObject("[{\"id\":\"11\",\"packageName\":\"com.a.one\",\"appName\":\"甲\"},"
                + "{\"id\":\"12\",\"packageName\":\"com.a.system\",\"appName\":\"乙\"},"
                + "{\"id\":\"13\",\"packageName\":\"com.a.moved\",\"appName\":\"丙\"}]", InstallAssign.class));
        utils.setUnInstallAssign(GsonUtil.stringToListObject("[{\"id\":\"21\",\"packageName\":\"com.b.missing\",\"appName\":\"丁\"},"
                + "{\"id\":\"22\",\"packageName\":\"com.b.present\",\"appName\":\"戊\"}]", UnInstallAssign.class));
        install("com.a.one", 10100, null, false);     // by package name
        install("com.a.renamed", 10101, "丙", false);  // by app name
        install("com.a.system", 10102, null, true);   // system apps do not count
        install("com.b.present", 10103, null, false);
        // Filled in callback order: the install list first, then the uninstall list.
        List<List<String>> result = new ArrayList<>();
        // The callback may run on another thread, so the test blocks on the latch for up to 20 s.
        CountDownLatch done = new CountDownLatch(1);
        utils.assignProduct(app, (installList, unInstallList) -> {
            result.add(installList);
            result.add(unInstallList);
            done.countDown();
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // 11 matches by package, 13 matches by its label on another package, and 12 is left out
        // because its app carries the system flag.
        assertEquals(Arrays.asList("11", "13"), result.get(0));
        // Only 21 has no installed package; 22 is present, so it is not listed.
        assertEquals(Collections.singletonList("21"), result.get(1));
    }

    @Test
    public void networkChangeReceiverFlagsAVpnForTheReport() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Counting first means the assertion measures only the receiver's own registration, not
        // earlier ones.
        int before = shadowOf(cm).getNetworkCallbacks().size();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast, so the receiver runs before the callbacks
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        // A copy, so later registrations don't change the list being iterated.
        List<ConnectivityManager.NetworkCallback> callbacks = new ArrayList<>(shadowOf(cm).getNetworkCallbacks());
        assertEquals(before + 1, callbacks.size());

        NetworkCapabilities wifi = network(NetworkCapabilities.TRANSPORT_WIFI);
        for (ConnectivityManager.NetworkCallback callback : callbacks) {
            // The shadow does not fire callbacks on its own, so each one is called directly with
            // the new capabilities.
            callback.onCapabilitiesChanged(cm.getActiveNetwork(), wifi);
        }
        assertFalse(sp.getVpnHttp());
        assertEquals("当前使用WiFi上网", NetworkUtils.networkType());
        NetworkCapabilities vpn = network(NetworkCapabilities.TRANSPORT_VPN);
        for (ConnectivityManager.NetworkCallback callback : callbacks) {
            callback.onCapabilitiesChanged(cm.getActiveNetwork(), vpn);
        }
        // The VPN transport alone is enough to set the stored flag, and hasVPN agrees with it.
        assertTrue(sp.getVpnHttp());
        assertTrue(NetworkUtils.hasVPN(app));
    }

    @Test
    public void shieldClosesTheSplashAdWhenItsConditionHolds() {
        sp.setUserAgree(true);
        // Only the "vpn" condition is shielded, so the first launch on WiFi runs unshielded.
        sp.setAppShield(Collections.singletonList("vpn"));
        network(NetworkCapabilities.TRANSPORT_WIFI);
        // Counting first makes the assertions independent of requests made before this test.
        int asked = AppHost.posted("/renren-api/api/getAppInteface").size();
        Activity first = host.launch().foreground();
        untilGone(first);
        // An unshielded launch asks once, and the ad area stays visible.
        assertEquals(asked + 1, AppHost.posted("/renren-api/api/getAppInteface").size());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ad_layout).getVisibility());

        network(NetworkCapabilities.TRANSPORT_VPN);
        Activity second = host.launch().foreground();
        untilGone(second);
        // closed: the ad area hides, the splash asks again from its start and still leads on
        assertEquals(View.GONE, second.findViewById(R.id.ad_layout).getVisibility());
        // The second launch asks twice: once at its start and once when it starts again after
        // closing, so the count is asked + 3.
        assertEquals(asked + 3, AppHost.posted("/renren-api/api/getAppInteface").size());
    }

    /**
     * Supplies a framework layout and records whether onGuideBack was reached.
     */
    public static class VipScreen extends BaseVipActivity {
        boolean guideBack;

        @Override
        protected int getExtraLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void onGuideBack() {
            guideBack = true;
        }
    }

    @Test
    public void vipScreenPausesTheLooperAdAndTakesBackFromTheGuide() {
        // The from_guide extra of 1 marks the screen as opened from the guide.
        Intent intent = new Intent(app, VipScreen.class).putExtra("from_guide", 1);
        ActivityController<VipScreen> vip = Robolectric.buildActivity(VipScreen.class, intent).setup();
        // Opening the screen turns the looper-ad flag off, and destroying it turns the flag back
        // on.
        assertFalse(sp.getShowAppLooperAd());
        // Back is consumed, onKeyDown returns true, and the guide handler runs instead of the
        // screen closing.
        assertTrue(vip.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(vip.get().guideBack);
        vip.pause().stop().destroy();
        assertTrue(sp.getShowAppLooperAd());

        VipScreen plain = Robolectric.buildActivity(VipScreen.class, new Intent(app, VipScreen.class)).setup().get();
        View decor = plain.getWindow().getDecorView();
        // Down then up through the decor view, so the normal back path runs rather than a direct
        // onKeyDown call.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue("back closes the screen when it was not opened from the guide", plain.isFinishing());
        assertFalse(plain.guideBack);
    }

    @Test
    public void baseDialogsAgreeDialogStaysOnBackTopDialogSpansTheTop() {
        // A plain activity to host both dialogs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseUserAgreeDialog agree = new BaseUserAgreeDialog(activity) {
            @Override
            protected int getLayoutId() {
                return android.R.layout.simple_list_item_1;
            }
        };
        agree.show();
        agree.onBackPressed();
        // Anything the back press posted runs here, before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(agree.isShowing());

        BaseTopDialog top = new BaseTopDialog(activity) {
            @Override
            protected int getLayoutId() {
                return android.R.layout.simple_list_item_1;
            }
        };
        top.show();
        WindowManager.LayoutParams params = top.getWindow().getAttributes();
        // Only the vertical bits are compared, since horizontal gravity bits may also be set.
        assertEquals(Gravity.TOP, params.gravity & Gravity.VERTICAL_GRAVITY_MASK);
        // The top dialog is as wide as the screen.
        assertEquals(ScreenUtils.getInstance().getScreenWidth(activity), params.width);
    }

    @Test
    public void screenRealHeightFollowsTheOrientation() throws Exception {
        Field cache = ScreenUtils.class.getDeclaredField("mRealSizes");
        cache.setAccessible(true);
        // Both slots are replaced with empty entries so the first call measures again.
        cache.set(null, new Point[2]); // a cache per process: clear what an earlier test's screen left
        Point real = new Point();
        app.getSystemService(WindowManager.class).getDefaultDisplay().getRealSize(real);
        assertEquals(real.y, ScreenUtils.getScreenRealHeight(app));
        assertTrue(ScreenUtils.isAllScreenDevice(app)); // 2280 x 1080 is past 1.97

        // Turning to landscape swaps the real size, so the height has to be read again rather than
        // taken from the portrait entry.
        RuntimeEnvironment.setQualifiers("+land");
        app.getSystemService(WindowManager.class).getDefaultDisplay().getRealSize(real);
        assertEquals(real.y, ScreenUtils.getScreenRealHeight(app));
        assertTrue(real.y < real.x);
        // At xxhdpi the density is 3, so 74 px is 24.67 dp, which comes back as 25.
        assertEquals(25, ScreenUtils.getInstance().px2dp(74, app));
    }

    /** Runs the app until the splash has led on and closed. */
    private void untilGone(Activity splash) {
        // The 20 s deadline makes a splash that never moves on fail the test instead of hanging.
        long end = System.currentTimeMillis() + 20_000;
        while (!splash.isDestroyed()) {
            assertTrue("the splash did not lead on", System.currentTimeMillis() < end);
            // Lets the app run for 200 ms between checks.
            host.waitFor(200);
        }
    }

    /** Makes the active network one of this transport, with internet. */
    private NetworkCapabilities network(int transport) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Starts blank, so only the given transport and the internet capability are set.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Bound to the active network, the same one the tests pass to the callbacks; the
        // capabilities are returned for that use.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        return capabilities;
    }

    /**
     * Registers a package and its uid with the shadow package manager, as an installed app with an
     * optional label and system flag.
     */
    private void install(String packageName, int uid, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.uid = uid;
        // A null label leaves the app without a name to match by.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Maps the uid back to the package, for code that looks packages up by uid.
        shadowOf(app.getPackageManager()).setPackagesForUid(uid, packageName);
    }

    /** How many requests the server stand-in has received at this path. */
}
