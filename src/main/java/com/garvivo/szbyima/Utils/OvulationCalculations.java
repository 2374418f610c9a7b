package com.garvivo.szbyima.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date arithmetic on yyyy-MM-dd strings. A range is written "start --- end".
 */
public class OvulationCalculations {

    /** Days from ovulation to the next period. */
    public static final int LUTEAL_LENGTH = 14;

    private static final String PATTERN = "yyyy-MM-dd";
    private static final String RANGE_SEPARATOR = "---";

    /**
     * date + cycle days.
     */
    public static String getNextPeriod(String date, int cycle) {
        return addDays(date, cycle);
    }

    /**
     * The next period minus the 14-day luteal phase.
     */
    public static String getOvulation(String date, int cycle) {
        return minusDays(getNextPeriod(date, cycle), LUTEAL_LENGTH);
    }

    /**
     * From five days before the ovulation day to the day after it.
     */
    public static String getFertileWindow(String date, int cycle) {
        String ovulation = getOvulation(date, cycle);
        return range(minusDays(ovulation, 5), addDays(ovulation, 1));
    }

    /**
     * From the day after the period (date + period days) to the day before the fertile window.
     */
    public static String getSafeDays(String date, int cycle, int period) {
        String fertileStart = getFertileWindow(date, cycle).split(RANGE_SEPARATOR)[0].trim();
        return range(addDays(date, period), minusDays(fertileStart, 1));
    }

    /**
     * Shifts a date, or both ends of a "start --- end" range, forward by days.
     */
    public static String addDays(String date, int days) {
        if (date.contains(RANGE_SEPARATOR)) {
            String[] parts = date.split(RANGE_SEPARATOR);
            return range(shift(parts[0].trim(), days), shift(parts[1].trim(), days));
        }
        return shift(date.trim(), days);
    }

    /**
     * Shifts a date, or both ends of a "start --- end" range, back by days.
     */
    public static String minusDays(String date, int days) {
        return addDays(date, -days);
    }

    private static String range(String start, String end) {
        return start + " " + RANGE_SEPARATOR + " " + end;
    }

    private static String shift(String date, int days) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a " + PATTERN + " date: " + date, e);
        }
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }
}
