package com.garvivo.szbyima.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The setup's choices: cycle length, last period date (yyyy-MM-dd) and period length, all kept as
 * strings. Every getter returns "" until GuideActivity has saved.
 */
public class SharedPreferenceUtils {

    private static final String PREFS_NAME = "ovulation_prefs";
    private static final String KEY_CYCLE = "cycle";
    private static final String KEY_DATE = "date";
    private static final String KEY_PERIOD_LENGTH = "period_length";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveData(String cycle, String date, String periodLength, Context context) {
        getPrefs(context).edit()
                .putString(KEY_CYCLE, cycle)
                .putString(KEY_DATE, date)
                .putString(KEY_PERIOD_LENGTH, periodLength)
                .apply();
    }

    public static String getDate(Context context) {
        return getPrefs(context).getString(KEY_DATE, "");
    }

    public static String getCycles(Context context) {
        return getPrefs(context).getString(KEY_CYCLE, "");
    }

    /**
     * The stored cycle length in days, the same value as getCycles.
     */
    public static String getCycleLength(Context context) {
        return getCycles(context);
    }

    public static String getPeriodLength(Context context) {
        return getPrefs(context).getString(KEY_PERIOD_LENGTH, "");
    }

    /**
     * Not stored: the luteal phase is the fixed 14 days OvulationCalculations counts back from the
     * next period.
     */
    public static String getLutealLength(Context context) {
        return String.valueOf(OvulationCalculations.LUTEAL_LENGTH);
    }
}
