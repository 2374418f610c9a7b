/*
 * Drives the setup screen through AppHost and checks what it stores. Each test starts
 * GuideActivity in a fresh host, uses list drags and taps to pick cycle length, period length and
 * optionally a day, and then presses start. The tests then read the three values back from
 * SharedPreferenceUtils and the rows back from both tables of OvulationDetailsHandler. The drag
 * and tapDay helpers turn a row count or a date into screen gestures, and tapDay depends on the
 * calendar's first child being the shown month.
 */
package com.garvivo.szbyima.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.garvivo.szbyima.Activities.MainActivity;
import com.garvivo.szbyima.Databases.Entities.DateDetails;
import com.garvivo.szbyima.Databases.OvulationDetailsHandler;
import com.garvivo.szbyima.Utils.SharedPreferenceUtils;
import com.garvivo.szbyima.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.List;

/** The setup screen (cycle length, period length, last period date) and what it stores. */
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
    public void choicesAreSavedToPreferencesAndBothTablesThenMainOpens() {
        host.start(GuideActivity.class);
        host.settle();
        assertTrue(host.screenText(), host.screenText().contains("您的月经周期是多少天？"));

        // The drag helper moves the finger up, so the picker advances by whole rows to larger
        // values.
        drag("zhou_qi_rv", 8); // 20 -> 28 days
        host.tap("zhou_qi_btn");
        drag("shi_chang_rv", 1); // 5 -> 6 days
        host.tap("shi_chang_next_btn");

        // Day 10 exists in every month, and a date in the previous month makes the test step the
        // calendar back once before it taps.
        LocalDate day = LocalDate.now().minusMonths(1).withDayOfMonth(10);
        host.tap("ibtn_last_one");
        // After the back arrow, the calendar header must show the previous month's year and month
        // before any day is tapped.
        assertTrue(host.screenText(), host.screenText().contains(day.getYear() + "年" + day.getMonthValue() + "月"));
        tapDay(day);
        host.tap("ri_qi_start_btn");

        assertTrue(String.valueOf(host.foreground()), host.foreground() instanceof MainActivity);
        assertEquals("28", SharedPreferenceUtils.getCycles(AppHost.app()));
        assertEquals("6", SharedPreferenceUtils.getPeriodLength(AppHost.app()));
        assertEquals(day.toString(), SharedPreferenceUtils.getDate(AppHost.app()));

        // next period day+28, ovulation 14 days before it, fertile 5 days before to 1 after,
        // safe from the end of the 6 period days to the day before the fertile window
        OvulationDetailsHandler db = new OvulationDetailsHandler(AppHost.app());
        List<DateDetails> home = db.getAllOvulationDetails(OvulationDetailsHandler.TABLE_HOME);
        // The home table holds 24 rows for a single setup.
        assertEquals(24, home.size());
        // rows come back by date: 11 cycles back, the base cycle twice, 11 cycles forward
        assertRow(home.get(0), day, -11 * 28);
        assertRow(home.get(11), day, 0);
        assertRow(home.get(12), day, 0);
        assertRow(home.get(23), day, 11 * 28);
        List<DateDetails> calendar = db.getAllOvulationDetails(OvulationDetailsHandler.TABLE_CALENDAR);
        // Only the two ends of the calendar table are checked: its first row is one cycle before
        // the chosen day and its last is five cycles after.
        assertEquals(8, calendar.size());
        assertRow(calendar.get(0), day, -28);
        assertRow(calendar.get(7), day, 5 * 28);
    }

    @Test
    public void theLastValueOfEachListCanBePicked() {
        host.start(GuideActivity.class);
        host.settle();
        drag("zhou_qi_rv", 15); // past the end: 31
        host.tap("zhou_qi_btn");
        drag("shi_chang_rv", 8); // past the end: 9
        host.tap("shi_chang_next_btn");
        // No day is tapped, so the stored date below falls back to today.
        host.tap("ri_qi_start_btn");

        assertEquals("31", SharedPreferenceUtils.getCycles(AppHost.app()));
        assertEquals("9", SharedPreferenceUtils.getPeriodLength(AppHost.app()));
        assertEquals(LocalDate.now().toString(), SharedPreferenceUtils.getDate(AppHost.app()));
    }

    @Test
    public void recalculateReturnsToTheCallerAndReplacesTheRows() {
        host.start(GuideActivity.class);
        host.settle();
        // The defaults are accepted unchanged to reach MainActivity quickly.
        host.tap("zhou_qi_btn");
        host.tap("shi_chang_next_btn");
        host.tap("ri_qi_start_btn");
        Activity main = host.foreground();
        assertTrue(String.valueOf(main), main instanceof MainActivity);

        // Editing from the home page reopens the setup screen over the existing MainActivity.
        host.tap("editPeriodBtn");
        assertTrue(String.valueOf(host.foreground()), host.foreground() instanceof GuideActivity);
        drag("zhou_qi_rv", 10); // 30 days
        host.tap("zhou_qi_btn");
        host.tap("shi_chang_next_btn");
        host.tap("ri_qi_start_btn");

        // Finishing the second setup must return to the very MainActivity instance from before,
        // not start a new one.
        assertSame(main, host.foreground());
        assertEquals("30", SharedPreferenceUtils.getCycles(AppHost.app()));
        List<DateDetails> home = new OvulationDetailsHandler(AppHost.app()).getAllOvulationDetails(OvulationDetailsHandler.TABLE_HOME);
        assertEquals(24, home.size());
        // Row 11 is the base cycle. With no day tapped it starts today, so the next period is
        // today plus the new 30-day cycle.
        assertEquals(LocalDate.now().plusDays(30).toString(), home.get(11).getNextPeriod());
        host.tap("setting_layout");
        assertTrue(host.screenText(), host.screenText().contains("周期长度 | 30天"));
    }

    /**
     * Works for 28-day cycles and 6 period days only. For a shift of -28, d is one cycle earlier:
     * ovulation falls on d+14, the fertile window is d+9 to d+15, and safe days run d+6 to d+8.
     */
    private static void assertRow(DateDetails row, LocalDate day, int shift) {
        LocalDate d = day.plusDays(shift);
        assertEquals(d.plusDays(9) + " --- " + d.plusDays(15), row.getFertileDays());
        assertEquals(d.plusDays(6) + " --- " + d.plusDays(8), row.getSafeDays());
        assertEquals(d.plusDays(28).toString(), row.getNextPeriod());
        assertEquals(d.plusDays(14).toString(), row.getOvulationPeriod());
    }

    /** Drags a list up by whole rows (48 dp each) with the finger; it snaps to the centred row. */
    private void drag(String list, int rows) {
        // The offset is negative because moving the finger upward scrolls the list forward. For
        // example, 8 rows is -384 dp.
        host.drag(list, 0, -48 * rows);
    }

    /** Taps a day of the shown month on the calendar grid (weeks start on Sunday). */
    private void tapDay(LocalDate day) {
        View month = ((ViewGroup) host.find("calendarView")).getChildAt(0);
        float density = month.getResources().getDisplayMetrics().density;
        // getDayOfWeek gives Monday 1 to Sunday 7, and % 7 makes Sunday column 0. If the 1st is a
        // Wednesday (3), day 10 gets index 3 + 9 = 12, which is row 1, column 5.
        int index = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        // The centre of the cell is converted from pixels to dp by dividing by density. The cell
        // width uses integer division of the month width by 7.
        float x = (index % 7 + 0.5f) * (month.getWidth() / 7) / density;
        // The month is laid out as a six-week grid, so each row is a sixth of its height.
        float y = (index / 7 + 0.5f) * (month.getHeight() / 6) / density;
        host.tap("calendarView", x, y);
    }
}
