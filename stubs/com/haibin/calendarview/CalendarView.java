/*
 * Stand-in for com.haibin.calendarview.CalendarView (the CalendarView library): a view group built
 * from XML that shows one month, drawn by the MonthView subclass named in its app:month_view
 * attribute. Only the members this project uses.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garvivo.szbyima.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {

    // Days outside these years are out of range: drawn as disabled and not selectable.
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2100;

    private final int curYear;
    private final int curMonth;
    private final int curDay;

    // The shown month, month 1-based
    private int showYear;
    private int showMonth;

    // The 42 days of the shown grid, weeks starting on Sunday
    final List<Calendar> items = new ArrayList<>();
    Calendar selected;

    private Map<String, Calendar> schemeDates;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    private final MonthView monthView;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        String monthViewClass = a.getString(R.styleable.CalendarView_month_view);
        a.recycle();
        if (monthViewClass == null) {
            throw new IllegalArgumentException("CalendarView needs app:month_view");
        }
        try {
            monthView = (MonthView) Class.forName(monthViewClass).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create month view " + monthViewClass, e);
        }
        monthView.calendarView = this;

        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        showYear = curYear;
        showMonth = curMonth;
        buildItems();
        selected = findItem(curYear, curMonth, curDay);

        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /**
     * Shows the previous month.
     */
    public void scrollToPre() {
        if (showMonth == 1) {
            showMonth(showYear - 1, 12);
        } else {
            showMonth(showYear, showMonth - 1);
        }
    }

    /**
     * Shows the next month.
     */
    public void scrollToNext() {
        if (showMonth == 12) {
            showMonth(showYear + 1, 1);
        } else {
            showMonth(showYear, showMonth + 1);
        }
    }

    /**
     * Marks the days whose yyyyMMdd key (Calendar.toString()) is in the map; the MonthView draws
     * them with its scheme hook.
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemeDates = schemeDates;
        for (Calendar item : items) {
            applyScheme(item);
        }
        monthView.invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    boolean isInRange(Calendar calendar) {
        return calendar.getYear() >= MIN_YEAR && calendar.getYear() <= MAX_YEAR;
    }

    /**
     * A tap on a day of the grid: out of range days are reported, others become the selection
     * (a day of the next or previous month also shows that month).
     */
    void onDayClick(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        if (calendar.isCurrentMonth()) {
            selected = calendar;
            monthView.invalidate();
        } else {
            showMonth(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, true);
        }
    }

    private void showMonth(int year, int month) {
        if (year < MIN_YEAR || year > MAX_YEAR) {
            return;
        }
        // The current month selects today, any other month its first day.
        showMonth(year, month, year == curYear && month == curMonth ? curDay : 1);
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, false);
        }
    }

    private void showMonth(int year, int month, int selectedDay) {
        showYear = year;
        showMonth = month;
        buildItems();
        selected = findItem(year, month, selectedDay);
        monthView.invalidate();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private void buildItems() {
        items.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(showYear, showMonth - 1, 1);
        // Back to the Sunday on or before the 1st
        c.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - c.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 42; i++) {
            Calendar item = new Calendar();
            item.setYear(c.get(java.util.Calendar.YEAR));
            item.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            item.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            item.currentMonth = item.getYear() == showYear && item.getMonth() == showMonth;
            item.currentDay = item.getYear() == curYear && item.getMonth() == curMonth && item.getDay() == curDay;
            applyScheme(item);
            items.add(item);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void applyScheme(Calendar item) {
        Calendar scheme = schemeDates == null ? null : schemeDates.get(item.toString());
        item.setScheme(scheme == null ? null : scheme.getScheme());
    }

    private Calendar findItem(int year, int month, int day) {
        for (Calendar item : items) {
            if (item.getYear() == year && item.getMonth() == month && item.getDay() == day) {
                return item;
            }
        }
        return null;
    }

    public interface OnCalendarSelectListener {

        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {

        void onMonthChange(int year, int month);
    }
}
