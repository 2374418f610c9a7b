/*
 * Stand-in for com.haibin.calendarview.Calendar (the day model of the CalendarView library):
 * one day of the month grid, with only the members this project uses.
 */
package com.haibin.calendarview;

public class Calendar {

    private int year;
    // 1-based, as in the calendar library: 1 is January.
    private int month;
    private int day;

    private String scheme;

    // Set by CalendarView when it builds the grid of the shown month.
    boolean currentDay;
    boolean currentMonth;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Marks the day; a day with a scheme is drawn with the MonthView's scheme hook.
     */
    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getScheme() {
        return scheme;
    }

    public boolean hasScheme() {
        return scheme != null && scheme.length() > 0;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    /**
     * yyyyMMdd, e.g. 20240307; the key of the map given to CalendarView.setSchemeDate.
     */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" + month : String.valueOf(month)) + (day < 10 ? "0" + day : String.valueOf(day));
    }
}
