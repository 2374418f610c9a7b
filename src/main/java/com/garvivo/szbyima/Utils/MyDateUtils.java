package com.garvivo.szbyima.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date range checks on formatted date strings.
 */
public class MyDateUtils {

    /**
     * True when date lies between start and end, both ends included. All three are parsed with
     * pattern.
     */
    public static boolean checkDate(String date, String start, String end, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        Date d = format.parse(date);
        Date s = format.parse(start);
        Date e = format.parse(end);
        return !d.before(s) && !d.after(e);
    }
}
