/*
 * Drives the app through AppHost under Robolectric on a 360 by 760 dp screen: launching, tapping
 * views by id name or by text, dragging, waiting and reading the intents that left the app. Tests
 * either walk the first launch to the main screen or seed preferences and the details database,
 * then start MainActivity directly. Calendar checks draw the month view onto a recording Canvas
 * that maps every circle and bitmap to one of 42 cells, and compare them with cells worked out
 * from the device clock, so expectations follow the current date. Each test gets a fresh AppHost
 * that is closed afterwards.
 */
package com.garvivo.szbyima.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvivo.szbyima.Databases.Entities.DateDetails;
import com.garvivo.szbyima.Databases.OvulationDetailsHandler;
import com.garvivo.szbyima.R;
import com.garvivo.szbyima.ThemesFiles.MyThemeHandler;
import com.garvivo.szbyima.Utils.OvulationCalculations;
import com.garvivo.szbyima.Utils.SharedPreferenceUtils;
import com.garvivo.szbyima.host.AppHost;
import com.garvivo.szbyima.ui.activity.GuideActivity;
import com.leon.base.activity.AppLooperAdActivity;
import com.leon.base.activity.FeedbackActivity;
import com.leon.base.activity.MarketCommentActivity;
import com.leon.base.activity.WebActivity;
import com.leon.base.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The main screen, its home, calendar and settings pages, from the setup on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class MainActivityTest {

    /**
     * Opaque ARGB colours: PINK and GREY for the selected and other menu labels, SAFE and FERTILE
     * for filled calendar cells.
     */
    private static final int PINK = 0xFFFF69A6;
    private static final int GREY = 0xFF919191;
    private static final int SAFE = 0xFFA5D6A7;
    private static final int FERTILE = 0xFFCE93D8;

    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    // ---- the way a user gets there ----

    /** First launch: agree, take the setup's defaults (cycle 20, period 5, last period today), close the home ad. */
    private MainActivity walkToMain() {
        // Each step waits with until before acting, because the next screen or the 广告 view appears
        // only after time passes in the host.
        host.launch();
        until(() -> host.find("同意") != null);
        host.tap("同意");
        until(() -> host.foreground() instanceof GuideActivity);
        setupWithDefaults(false);
        until(() -> host.find("广告") != null);
        assertTrue(host.foreground() instanceof MainActivity);
        host.tap("广告");
        return (MainActivity) host.foreground();
    }

    private void setupWithDefaults(boolean lastMonth) {
        // Taps through the setup's three steps, keeping their preset values; with lastMonth it
        // first taps ibtn_last_one, which the home test expects to move the start to the 1st of
        // last month.
        host.tap("zhou_qi_btn");
        host.tap("shi_chang_next_btn");
        if (lastMonth) {
            host.tap("ibtn_last_one");
        }
        host.tap("ri_qi_start_btn");
    }

    private void until(java.util.function.BooleanSupplier condition) {
        // Checks up to 60 times with 250 ms waits, about 15 seconds, and stops as soon as the
        // condition holds; the final assert checks again, so a timeout fails with the visible
        // text.
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            host.waitFor(250);
        }
        assertTrue("waited in vain; on screen: " + host.screenText(), condition.getAsBoolean());
    }

    private static String day(int offset) {
        // day(0) is today and day(-4) four days ago, formatted yyyy-MM-dd with ASCII digits like
        // the stored dates.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
    }

    private TextView text(String id) {
        View view = host.find(id);
        // A missing view fails with the screen's text instead of a NullPointerException; the cast
        // assumes the id names a TextView.
        assertNotNull(id + " not shown: " + host.screenText(), view);
        return (TextView) view;
    }

    // ---- main screen ----

    @Test
    public void menuTapsSwitchPagesAndBackLeavesThroughTheExitAd() {
        MainActivity main = walkToMain();
        String[] tabs = {"home_layout", "calendar_layout", "more_layout", "setting_layout"};
        String[] labels = {"home_tv", "calendar_tv", "more_tv", "setting_tv"};
        String[] pageViews = {"dateTv", "calendarView", "discoverRecycler", "versionTv"};
        // The order calendar, more, settings, home switches every tab in from another one and ends
        // on the home page.
        for (int tab : new int[]{1, 2, 3, 0}) {
            host.tap(tabs[tab]);
            for (int i = 0; i < 4; i++) {
                // Only the tapped tab's page view may be on screen, and only its label is PINK
                // while the other three are GREY.
                assertEquals("page " + i + " after tab " + tab, i == tab, host.find(pageViews[i]) != null);
                assertEquals(i == tab ? PINK : GREY, text(labels[i]).getCurrentTextColor());
            }
        }

        pressBack(main);
        ViewGroup adLayout = main.findViewById(R.id.ad_layout);
        // The first back only adds the exit ad to ad_layout; no intent has left the app yet.
        assertEquals("the exit ad shows", 1, adLayout.getChildCount());
        assertTrue(host.leftApp().isEmpty());
        host.tap("广告");
        // Tapping the ad sends the HOME intent, the last one recorded, while MainActivity stays in
        // front and the ad is removed.
        Intent home = host.leftApp().get(host.leftApp().size() - 1);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertSame("back does not close the main screen", main, host.foreground());
        assertEquals(0, adLayout.getChildCount());
    }

    /** Back as the system delivers it, then only what is due now (the exit ad counts down in 3 s). */
    private void pressBack(Activity activity) {
        View window = activity.getWindow().getDecorView();
        // Down and up go through the decor view, so the activity gets them as a real key press
        // arrives.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.waitFor(0);
    }

    @Test
    public void withoutTheExitAdBackGoesStraightHome() {
        // Starting MainActivity directly skips the walk that loads the exit ad, so a single back
        // sends the HOME intent at once.
        MainActivity main = host.start(MainActivity.class);
        pressBack(main);
        assertEquals(1, host.leftApp().size());
        assertTrue(host.leftApp().get(0).hasCategory(Intent.CATEGORY_HOME));
        assertSame(main, host.foreground());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.ad_layout)).getChildCount());
    }

    @Test
    public void theAdLooperAndTheReviewPromptLoopStartFromMain() {
        // All looper and review settings are written before MainActivity starts; the test then
        // expects AppLooperAdActivity first and MarketCommentActivity after it, each within
        // until's limit.
        SPUtils sp = SPUtils.getInstance(AppHost.app());
        sp.setAppLooperAdShow(true);
        sp.setShowAppLooperAd(true);
        sp.setAppLooperAdTime(1);
        sp.setAdSceneStatus(1);
        sp.setMarketCommentBenefit(1);
        sp.setAdSceneLooperSecond(2);
        sp.setMarketCommentShowCount(1);
        host.start(MainActivity.class);
        until(() -> host.foreground() instanceof AppLooperAdActivity);
        until(() -> host.foreground() instanceof MarketCommentActivity);
    }

    // ---- calendar page ----

    /** What the month view paints in each of its 42 cells: the last filled circle, the ring and the indicator's width. */
    private static final class Painted {
        /**
         * Indexed row times 7 plus column over the 6 by 7 grid; 0 means nothing of that kind was
         * drawn in the cell.
         */
        final int[] fill = new int[42];
        final int[] ring = new int[42];
        final int[] indicator = new int[42];
    }

    private static Painted paint(MainActivity main) {
        View monthView = ((ViewGroup) main.findViewById(R.id.calendarView)).getChildAt(0);
        // Width q and height p split the month view evenly: at 1008 px wide q is 144, so a circle
        // centred at x 300 falls in column 2.
        int q = monthView.getWidth() / 7;
        int p = monthView.getHeight() / 6;
        Painted painted = new Painted();
        // The bitmap only gives the canvas its size; the overridden calls record what is drawn
        // instead of reading pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(monthView.getWidth(), monthView.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                int cell = (int) (cy / p) * 7 + (int) (cx / q);
                // Stroked circles count as rings, filled ones only when fully opaque (alpha byte
                // 0xFF); translucent fills are ignored, and a later opaque circle in the same cell
                // overwrites an earlier one.
                if (paint.getStyle() == Paint.Style.STROKE) {
                    painted.ring[cell] = paint.getColor();
                } else if ((paint.getColor() >>> 24) == 0xFF) {
                    painted.fill[cell] = paint.getColor();
                }
            }

            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                // Bitmaps are placed by their top-left corner, and their width is what tells the
                // indicators apart.
                painted.indicator[(int) (top / p) * 7 + (int) (left / q)] = bitmap.getWidth();
            }
        };
        monthView.draw(canvas);
        return painted;
    }

    /** The cell of a yyyy-MM-dd day in the current month's grid (weeks from Sunday), or -1. */
    private static int cell(String day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7): if the 1st is a Wednesday (4), the
        // step is 1 - 4 = -3, so index 0 is the Sunday before.
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // The 42 days cover the month and its neighbours; a day outside them, such as a week after
        // today near a month's end, gives -1.
        for (int i = 0; i < 42; i++, calendar.add(Calendar.DAY_OF_MONTH, 1)) {
            if (format.format(calendar.getTime()).equals(day)) {
                return i;
            }
        }
        return -1;
    }

    private static String monthHeader(Calendar calendar) {
        // Calendar.MONTH counts from 0, hence the +1 to match the header.
        return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
    }

    /** The view with this id on the shown page that holds the anchor (two pages share adLayout and editPeriodBtn). */
    private View onPage(String anchor, String id) {
        View page = host.find(anchor);
        // Climbs to the direct child of page_layout, the page in view; the anchor must lie
        // somewhere under page_layout.
        while (((View) page.getParent()).getId() != R.id.page_layout) {
            page = (View) page.getParent();
        }
        // getIdentifier turns an id name into its R.id value, so callers pass names as they do for
        // host.find.
        return page.findViewById(AppHost.app().getResources().getIdentifier(id, "id", AppHost.app().getPackageName()));
    }

    private void assertAdOnPage(String anchor) {
        ViewGroup adLayout = (ViewGroup) onPage(anchor, "adLayout");
        // The ad counts as shown only when adLayout holds exactly one child and that child is a
        // TextView reading 广告.
        assertTrue("the feed ad fills adLayout", adLayout.getChildCount() == 1
                && "广告".equals(((TextView) adLayout.getChildAt(0)).getText().toString()));
    }

    @Test
    public void calendarPaintsTheStoredCycleAndItsEditButtonRecalculates() {
        MainActivity main = walkToMain();
        host.tap("calendar_layout");
        // The header names the month of the device clock, so the check holds on any day.
        assertEquals(monthHeader(Calendar.getInstance()), text("topCurrentDateTv").getText().toString());
        assertAdOnPage("calendarView");

        // The setup's defaults: period from today, cycle 20, so ovulation on day 6, fertile days 1 to 7.
        Painted painted = paint(main);
        // 25 is the indicator width expected for the next-period mark and 30, below, for the
        // ovulation mark.
        assertEquals("next period indicator on today", 25, painted.indicator[cell(day(0))]);
        for (int offset = 1; offset <= 7; offset++) {
            int cell = cell(day(offset));
            // Days past the grid's last cell give -1 and are skipped, which happens when today is
            // near the end of a month.
            if (cell >= 0) {
                assertEquals("fertile day " + day(offset), Integer.toHexString(FERTILE), Integer.toHexString(painted.fill[cell]));
                // Of the seven fertile days only the sixth, ovulation, carries an indicator.
                assertEquals("indicator on " + day(offset), offset == 6 ? 30 : 0, painted.indicator[cell]);
            }
        }

        // performClick and settle run the click and what it posts, which should bring up
        // GuideActivity flagged with recalculate.
        onPage("calendarView", "editPeriodBtn").performClick();
        host.settle();
        assertTrue(host.foreground() instanceof GuideActivity);
        assertTrue(host.foreground().getIntent().getBooleanExtra("recalculate", false));
        setupWithDefaults(false);
        // Finishing the setup again returns to the same MainActivity object, not a new one.
        assertSame(main, host.foreground());
    }

    /** Stores a 28-day cycle whose period began on the 5th of this month, as the setup writes it. */
    private static void storeCycleFromThe5th() {
        // Setting only DAY_OF_MONTH keeps this month and year.
        Calendar fifth = Calendar.getInstance();
        fifth.set(Calendar.DAY_OF_MONTH, 5);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(fifth.getTime());
        SharedPreferenceUtils.saveData("28", date, "5", AppHost.app());
        OvulationDetailsHandler handler = new OvulationDetailsHandler(AppHost.app());
        for (String table : new String[]{OvulationDetailsHandler.TABLE_HOME, OvulationDetailsHandler.TABLE_CALENDAR}) {
            // Rows for the previous, current and next cycle, each value shifted by 28 days times
            // k, so both tables hold cycles before and after the 5th with identical rows.
            for (int k = -1; k <= 1; k++) {
                handler.addOvulationDetail(new DateDetails(
                        OvulationCalculations.addDays(OvulationCalculations.getFertileWindow(date, 28), 28 * k),
                        OvulationCalculations.addDays(OvulationCalculations.getSafeDays(date, 28, 5), 28 * k),
                        OvulationCalculations.addDays(OvulationCalculations.getNextPeriod(date, 28), 28 * k),
                        OvulationCalculations.addDays(OvulationCalculations.getOvulation(date, 28), 28 * k)), table);
            }
        }
    }

    private static String dayOfThisMonth(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
    }

    private void tapCell(MainActivity main, int cell) {
        View monthView = ((ViewGroup) main.findViewById(R.id.calendarView)).getChildAt(0);
        // Taps the cell's centre: cell 41 is column 6, row 5, so x is 6.5 times width / 7 and y is
        // 5.5 times height / 6.
        float x = (cell % 7 + 0.5f) * monthView.getWidth() / 7;
        float y = (cell / 7 + 0.5f) * monthView.getHeight() / 6;
        long now = SystemClock.uptimeMillis();
        monthView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // An UP 50 ms after the DOWN at the same point makes a tap; waitFor(0) then runs only the
        // work already due.
        monthView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        host.waitFor(0);
    }

    @Test
    public void calendarSafeDaysSelectionAndMonthSwitching() {
        storeCycleFromThe5th();
        MainActivity main = host.start(MainActivity.class);
        host.tap("calendar_layout");

        // Period on the 5th: safe days 10th-13th (the 13th edges the fertile window), fertile 14th-20th, ovulation on the 19th.
        Painted painted = paint(main);
        // The 19th comes from 5 + 28 - 14, and the fertile window from 19 - 5 to 19 + 1, the same
        // rules OvulationCalculationsTest checks.
        for (int dayOfMonth = 10; dayOfMonth <= 12; dayOfMonth++) {
            assertEquals("safe day " + dayOfMonth, Integer.toHexString(SAFE), Integer.toHexString(painted.fill[cell(dayOfThisMonth(dayOfMonth))]));
        }
        assertEquals(Integer.toHexString(FERTILE), Integer.toHexString(painted.fill[cell(dayOfThisMonth(16))]));

        // Taken before the taps, so the expected labels use the month the grid shows.
        Calendar month = Calendar.getInstance();
        tapCell(main, cell(dayOfThisMonth(19)));
        // The label joins the 1-based month, the day and the phase name; ovulation gives high
        // chances, a safe day low ones.
        assertEquals((month.get(Calendar.MONTH) + 1) + "月19日 排卵日", text("currentDateTv").getText().toString());
        assertEquals("怀孕几率：高", text("chancesTv").getText().toString());
        tapCell(main, cell(dayOfThisMonth(11)));
        assertEquals((month.get(Calendar.MONTH) + 1) + "月11日 安全期", text("currentDateTv").getText().toString());
        assertEquals("怀孕几率：低", text("chancesTv").getText().toString());

        // The last cell always belongs to the next month: tapping it shows that month.
        tapCell(main, 41);
        // The grid's 1st lies at index 0 to 6 and a 31-day month ends by index 36, so index 41 is
        // in the next month in every case.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, 1);
        assertEquals(monthHeader(month), text("topCurrentDateTv").getText().toString());
    }

    // ---- home page ----

    @Test
    public void homeShowsTodaysPhaseAndTheNewOneAfterRecalculating() {
        MainActivity main = walkToMain();
        // The date uses yyyy年M月d日, with no zero padding on month or day.
        assertEquals(new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(new Date()), text("dateTv").getText().toString());
        // After the walk the period starts today, so home shows 经期 with low chances.
        assertEquals("经期", text("conditionTv").getText().toString());
        assertEquals("怀孕几率：低", text("chancestv").getText().toString());

        host.tap("editPeriodBtn");
        // The home page's editPeriodBtn also reopens the setup flagged to recalculate;
        // setupWithDefaults(true) then takes the date step one month back.
        assertTrue(host.foreground().getIntent().getBooleanExtra("recalculate", false));
        setupWithDefaults(true);
        assertSame(main, host.foreground());

        // Now the period began on the 1st of last month; cycle 20, period 5, ovulation on day 6.
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate start = today.minusMonths(1).withDayOfMonth(1);
        assertEquals(start.toString(), SharedPreferenceUtils.getDate(main));
        // Days since the start, modulo the cycle of 20, give today's place in the cycle: 39 days
        // since the start gives 19.
        long inCycle = java.time.temporal.ChronoUnit.DAYS.between(start, today) % 20;
        // Places 0 to 4 map to 经期, 6 to 排卵日, 5 and 7 to 易孕期, and 8 to 19 to 安全期.
        String phase = inCycle < 5 ? "经期" : inCycle == 6 ? "排卵日" : inCycle <= 7 ? "易孕期" : "安全期";
        assertEquals("day " + inCycle + " of the cycle", phase, text("conditionTv").getText().toString());
    }

    @Test
    public void homePhaseRules() {
        // With period 5 stored, a next period 4 days ago makes today its fifth day, 经期; 5 days ago
        // puts today one day past it and outside the fertile window, so 安全期 and no conditionImg.
        String[][] cases = {
                // fertile days, next period, ovulation day, phase, chances, indicator shown
                {day(9) + " --- " + day(15), day(-4), day(14), "经期", "怀孕几率：低", "shown"},
                {day(9) + " --- " + day(15), day(-5), day(14), "安全期", "怀孕几率：低", "gone"},
                {day(-5) + " --- " + day(1), day(14), day(0), "排卵日", "怀孕几率：高", "shown"},
                {day(-1) + " --- " + day(5), day(18), day(4), "易孕期", "怀孕几率：高", "shown"},
        };
        for (String[] row : cases) {
            // Each row starts over: the host is closed, details_db deleted and a new host made, so
            // earlier rows do not pile up in the table.
            host.close();
            AppHost.app().deleteDatabase("details_db");
            host = new AppHost();
            // The same setup is stored for every row; only the inserted home row changes, and its
            // safe days, 40 to 43 days ahead, stay clear of today.
            SharedPreferenceUtils.saveData("28", day(-10), "5", AppHost.app());
            new OvulationDetailsHandler(AppHost.app()).addOvulationDetail(
                    new DateDetails(row[0], day(40) + " --- " + day(43), row[1], row[2]), OvulationDetailsHandler.TABLE_HOME);
            host.start(MainActivity.class);
            host.waitFor(0);
            assertEquals(row[1], row[3], text("conditionTv").getText().toString());
            assertEquals(row[4], text("chancestv").getText().toString());
            // conditionImg is looked up by id; its absence means the indicator is hidden.
            assertEquals(row[5].equals("shown"), host.find("conditionImg") != null);
        }
    }

    // ---- settings page ----

    @Test
    public void settingsShowTheSetupAndTheirEntriesWork() {
        walkToMain();
        host.tap("setting_layout");
        // The walk's defaults show as cycle 20 and period 5, with a luteal phase of 14.
        assertEquals("20天", text("cycleLengthTv").getText().toString());
        assertEquals("5天", text("periodLengthTv").getText().toString());
        assertEquals("14天", text("lutealPhaseTv").getText().toString());
        assertEquals("1.0.0", text("versionTv").getText().toString());
        assertAdOnPage("versionTv");
        host.drag("versionTv", 0, -600); // the page scrolls to its end
        assertEquals("粤ICP备00000000号-1A", text("beiAnHaoTV").getText().toString());

        // Taken before the tap so its colour filter can be read after the switch turns on.
        ImageView recommend = (ImageView) host.find("switchIv");
        host.tap("switchIv");
        assertTrue(SPUtils.getInstance(AppHost.app()).getRecommendSwitch());
        // Turned on, the switch is tinted PINK with SRC_IN; the assert compares the colour and
        // mode of the two filters.
        assertEquals(new PorterDuffColorFilter(PINK, PorterDuff.Mode.SRC_IN), recommend.getColorFilter());

        host.tap("sdkListLayout");
        until(() -> host.foreground() instanceof WebActivity);
        // The SDK list opens agreement type 5, as in MainActivityAgreementPagesTest.
        assertTrue(host.foreground().getIntent().getStringExtra("url").endsWith("/stub/agreement/5.html"));
    }

    @Test
    public void settingsEntriesOpenTheirPagesAndTheThemeRepaintsTheCalendar() {
        MainActivity main = host.start(MainActivity.class);
        host.tap("setting_layout");
        // HashMap order is unspecified, so each entry must work from MainActivity in any order,
        // with back returning there after each one.
        Map<String, String> pages = new HashMap<>();
        pages.put("yinSiLayout", "1");
        pages.put("xieYiLayout", "2");
        pages.put("collectListLayout", "4");
        for (Map.Entry<String, String> page : pages.entrySet()) {
            host.tap(page.getKey());
            until(() -> host.foreground() instanceof WebActivity);
            assertTrue(page.getKey(), host.foreground().getIntent().getStringExtra("url").endsWith("/stub/agreement/" + page.getValue() + ".html"));
            host.back();
            assertSame(main, host.foreground());
        }
        host.tap("fanKuiLayout");
        assertTrue(host.foreground() instanceof FeedbackActivity);
        host.back();
        host.tap("recalculateBtn");
        assertTrue(host.foreground().getIntent().getBooleanExtra("recalculate", false));
        host.back();
        assertSame(main, host.foreground());
        // The brand is set before the two rating taps, and each of them adds one intent to
        // leftApp.
        ShadowBuild.setBrand("HUAWEI");
        host.tap("pingJiaLayout");
        // rateUsBtn sits at the end of the page, hence the drag before tapping it.
        host.drag("versionTv", 0, -600);
        host.tap("rateUsBtn");
        assertEquals("both rating entries open the brand's market", 2, host.leftApp().size());

        RecyclerView themes = (RecyclerView) host.find("themesRecycler");
        // The second theme in the list; afterwards the stored theme reads 紫色.
        themes.getChildAt(1).performClick();
        assertEquals("紫色", new MyThemeHandler().getAppTheme(main).getThemeName());
        host.tap("calendar_layout");
        // Today's ring on the calendar takes the new theme's colour, compared as hex so a failure
        // shows readable values.
        assertEquals(Integer.toHexString(0xFF9C6ADE), Integer.toHexString(paint(main).ring[cell(day(0))]));
    }
}
