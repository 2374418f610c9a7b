/*
 * Opens this app's review or details page in the device's app store, chosen by the lowercased
 * Build.BRAND, and runs a once-per-second loop that posts MarketCommentEvent on EventBus to ask
 * for a review. marketComment sends each brand to its own method, which opens a fixed web page
 * instead when the installed version string equals FIRST_VERSION, and then records a start time in
 * SPUtils. marketCommentLooperTask clears that start time and starts the loop through startTask
 * only when SPUtils says the user has not commented and the ad scene status is 1. The loop rereads
 * SPUtils flags on every tick and stops itself through cancelTimerTask. The timer, task and
 * counters are instance fields shared through the singleton from getInstance.
 */
package com.leon.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.leon.base.event.MarketCommentEvent;

import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class MarketCommentUtils {

    /**
     * When the app's version string equals this value, the brand methods open a web page instead
     * of the store.
     */
    private static final String FIRST_VERSION = "0.0.1";
    /**
     * Created on the first getInstance call; every later call returns the same object.
     */
    private static MarketCommentUtils utils;
    private static final String PKG_MK_HEYTAP = "com.heytap.market";
    private static final String PKG_MK_OPPO = "com.oppo.market";
    /**
     * The app's package name is appended directly, giving a URI of the form prefix +
     * "com.example.app".
     */
    private static final String COMMENT_DEEPLINK_PREFIX = "oaps://mk/developer/comment?pkg=";
    /**
     * Minimum version code that either store package must have before oppoMarketComment launches
     * the comment deep link.
     */
    private static final int SUPPORT_MK_VERSION = 84000;
    private Timer timer;
    private TimerTask task;
    /**
     * Number of events posted in the current loop; startTask resets it to 0.
     */
    private int market_comment_show_count;
    /**
     * Counts loop ticks; startTask does not reset it, so the modulo check in a new loop continues
     * from the previous count.
     */
    private int second;

    /**
     * Builds the instance on first use and returns the same one after that.
     */
    public static MarketCommentUtils getInstance() {
        if (utils == null) {
            synchronized (MarketCommentUtils.class) {
                utils = new MarketCommentUtils();
            }
        }
        return utils;
    }

    // 获取版本号
    private long getVersionCode(Activity activity, String pkgName) {
        // Stays -1 when the package is not installed, so the comparison against SUPPORT_MK_VERSION
        // fails for a missing store.
        long versionCode = -1;
        try {
            // Only the version code is read from the result.
            PackageInfo packageInfo = activity.getPackageManager()
                    .getPackageInfo(pkgName, PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                // getLongVersionCode needs API 28; older releases read the int field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = packageInfo.getLongVersionCode();
                } else {
                    versionCode = packageInfo.versionCode;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Opens the store's app-detail action, with this app's package name as an extra, or the web
     * page in the FIRST_VERSION case. There is no try block, so a missing handler throws to the
     * caller of marketComment.
     */
    private void huaWeiMarketComment(Activity activity) {
        Intent intent;
        if (Utils.getInstance().getVersion(activity).equals(FIRST_VERSION)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://consumer.huawei.com/cn/"));
        } else {
            intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
            intent.setPackage("com.huawei.appmarket");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("APP_PACKAGENAME", activity.getPackageName());
        }
        activity.startActivity(intent);
    }

    /**
     * Returns false only when starting the activity throws; the web-page branch also returns true.
     * Request code 1001 reaches the calling activity's onActivityResult.
     */
    private boolean jumpApp(Activity activity, Uri uri, String pkgName) {
        try {
            if (Utils.getInstance().getVersion(activity).equals(FIRST_VERSION)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.oppo.com/cn/"));
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setPackage(pkgName);
                intent.setData(uri);
                // Both the category and the explicit package restrict resolution to the chosen
                // store package.
                activity.startActivityForResult(intent, 1001);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Builds a details URI from a brand-specific scheme plus the given package name and restricts
     * it to that brand's store package. The brand checks do not overlap, so at most one branch
     * assigns values. For example, brand "OnePlus" becomes "oneplus", which selects the oppomarket
     * scheme and, on API 29 and above, PKG_MK_HEYTAP.
     */
    private static void openAppMarket(Context context, String packname) {
        try {
            Intent intent;
            String mk = Build.BRAND.toLowerCase(Locale.ROOT);
            String pack = "";
            String act = "";
            if (mk.equals("xiaomi") || mk.equals("redmi")) {
                act = "mimarket://details?id=";
                pack = "com.xiaomi.market";
            }
            if (mk.equals("huawei") || mk.equals("honor")) {
                act = "appmarket://details?id=";
                pack = "com.huawei.appmarket";
            }
            if (mk.equals("vivo")) {
                act = "vivoMarket://details?id=";
                pack = "com.bbk.appstore";
            }
            if (mk.equals("oppo") || mk.equals("oneplus") || mk.equals("realme")) {
                act = "oppomarket://details?packagename=";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    pack = PKG_MK_HEYTAP;
                } else {
                    pack = PKG_MK_OPPO;
                }
            }
            // Brands with no match use the generic market scheme and leave the package empty.
            if (TextUtils.isEmpty(act)) {
                act = "market://details?id=";//没有搜到匹配的定制应用商店
            }
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(act + packname));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(pack);
            // A failed launch is swallowed here, so the outer catch and its log line are reached
            // only by errors while building the intent.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LuckyDogUtils", "手机无应用商店");
        }
    }

    /**
     * Prefers PKG_MK_HEYTAP and falls back to PKG_MK_OPPO when the first store's version code is
     * below 84000. A missing store counts as -1. Example: heytap missing (-1) and oppo at 84100
     * opens the link through the oppo package; if both are below the limit, it returns false
     * without launching anything.
     */
    private boolean oppoMarketComment(Activity activity) {
        Uri uri = Uri.parse(COMMENT_DEEPLINK_PREFIX + activity.getPackageName());
        String selectPackage = PKG_MK_HEYTAP;
        long versionHeyTap = getVersionCode(activity, PKG_MK_HEYTAP);
        if (versionHeyTap < SUPPORT_MK_VERSION) {
            selectPackage = PKG_MK_OPPO;
            long versionOppo = getVersionCode(activity, PKG_MK_OPPO);
            if (versionOppo < SUPPORT_MK_VERSION) {//版本都低于8.4不单独处理
                return false;
            }
        }
        return jumpApp(activity, uri, selectPackage);
    }

    /**
     * Uses the same FIRST_VERSION web fallback as the other brand methods; otherwise it opens a
     * generic market details URI limited to the hihonor store package.
     */
    private void rongYaoMarketComment(Activity activity) {
        Intent intent;
        Log.d("market_comment_utils", "pkg_name " + activity.getPackageName());
        if (Utils.getInstance().getVersion(activity).equals(FIRST_VERSION)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.honor.com/"));
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            intent.setPackage("com.hihonor.appmarket");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * Starts a single review-prompt loop. It clears the showing flag and the show count and
     * cancels any previous timer before scheduling. Because cancelTimerTask nulls both fields, the
     * null checks below always create a fresh Timer and TimerTask; a cancelled Timer cannot be
     * scheduled again.
     */
    private void startTask(Context context) {
        SPUtils.getInstance(context).setMarketCommentShowing(false);
        market_comment_show_count = 0;
        cancelTimerTask();
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // While a prompt is showing, ticks are not counted, so the interval pauses
                    // until it closes.
                    if (!SPUtils.getInstance(context).getMarketCommentShowing()) {//正在显示的时候不累加次数
                        second++;
                    }
                    if (!SPUtils.getInstance(context).getMarketCommented()) {
                        if (SPUtils.getInstance(context).getAdSceneStatus() == 1) {
                            if (SPUtils.getInstance(context).getMarketCommentBenefit() == 1) {
                                if (SPUtils.getInstance(context).getAdSceneLooperSecond() > 0) {
                                    // A prompt is due on every multiple of the looper interval.
                                    // With 30, ticks 30, 60 and 90 qualify. The > 0 check above
                                    // prevents a modulo by zero.
                                    if (second % SPUtils.getInstance(context).getAdSceneLooperSecond() == 0) {
                                        // The count starts at 0, so with a limit of 2 the event is
                                        // posted at counts 0 and 1 before the check below ends the
                                        // loop.
                                        if (market_comment_show_count < SPUtils.getInstance(context).getMarketCommentShowCount()) {
                                            if (!SPUtils.getInstance(context).getMarketCommentShowing()) {//已经弹出了恳求评论的dialog
                                                // Posting also requires that no prompt is already
                                                // showing and that the user is not VIP; only a post
                                                // increments the count.
                                                if (!SPUtils.getInstance(context).getVip()) {//vip用户不显示
                                                    Log.e("market_comment_utils", "*** 弹出评论去广告dialog ***");
                                                    market_comment_show_count++;
                                                    EventBus.getDefault().post(new MarketCommentEvent());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Ends the loop once the user has commented or the show limit has been reached.
                    if (SPUtils.getInstance(context).getMarketCommented()) {
                        cancelTimerTask();
                        return;
                    }
                    // A show limit of 0 or less ends the loop on its first tick.
                    if (market_comment_show_count >= SPUtils.getInstance(context).getMarketCommentShowCount()) {
                        cancelTimerTask();
                        return;
                    }
                }
            };
        }
        // Fixed-delay schedule: first run after one second, then one second after each run.
        timer.schedule(task, 1000, 1000);
    }

    /**
     * Opens the store's app-detail page for any package name, without the FIRST_VERSION fallback;
     * a failed launch is only logged.
     */
    private void toHuaWeiMarketDetails(Context context, String pkgName) {
        Intent intent;
        try {
            intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
            intent.setPackage("com.huawei.appmarket");
            intent.putExtra("APP_PACKAGENAME", pkgName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the store's mini comment-detail page for the given package; failures are only logged.
     */
    private void toXiaomiMarketDetails(Context context, String pkgName) {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mimarket://comments/detailmini?id=" + pkgName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setPackage("com.xiaomi.market");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void vivoMarketComment(Activity activity) {
        if (Utils.getInstance().getVersion(activity).equals(FIRST_VERSION)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://h5.appstore.vivo.com.cn"));
            activity.startActivity(intent);
        } else {
            // Adds th_name=need_comment to the details URI; the result comes back under request
            // code 1002.
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName() + "&th_name=need_comment");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.bbk.appstore");
            activity.startActivityForResult(intent, 1002);
        }
    }

    /**
     * Opens the generic market details URI limited to the store package, or the web page in the
     * FIRST_VERSION case.
     */
    private void xiaoMiMarketComment(Activity activity) {
        if (Utils.getInstance().getVersion(activity).equals(FIRST_VERSION)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.mi.com"));
            activity.startActivity(intent);
        } else {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.xiaomi.market");
            activity.startActivity(intent);
        }
    }

    /**
     * Stops and clears both the timer and the task so the next startTask builds new ones. When
     * neither exists it only logs. The loop's own task also calls it from inside run.
     */
    public void cancelTimerTask() {
        Log.e("market_comment_utils", "-- cancelTimerTask --");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Brands without a branch launch nothing but still record the start time. If a launch throws
     * first, the time is not written.
     */
    public void marketComment(Activity activity) {
        String mk = Build.BRAND.toLowerCase(Locale.ROOT);
        Log.d("market_comment", "lowerCase " + mk + " , pkgName " + activity.getPackageName());
        if (mk.equals("xiaomi") || mk.equals("redmi")) {
            xiaoMiMarketComment(activity);
        }
        if (mk.equals("huawei")) {
            huaWeiMarketComment(activity);
        }
        if (mk.equals("honor")) {
            rongYaoMarketComment(activity);
        }
        if (mk.equals("vivo")) {
            vivoMarketComment(activity);
        }
        if (mk.equals("oppo") || mk.equals("oneplus") || mk.equals("realme")) {
            oppoMarketComment(activity);
        }
        // Milliseconds since the epoch.
        SPUtils.getInstance(activity).setMarketCommentTimeStart(new Date().getTime());
    }

    /**
     * Resets the stored start time to 0 before deciding whether to start the loop.
     */
    public void marketCommentLooperTask(Context context) {
        SPUtils.getInstance(context).setMarketCommentTimeStart(0);
        if (!SPUtils.getInstance(context).getMarketCommented()) {
            if (SPUtils.getInstance(context).getAdSceneStatus() == 1) {
                startTask(context);
            }
        }
    }
}
