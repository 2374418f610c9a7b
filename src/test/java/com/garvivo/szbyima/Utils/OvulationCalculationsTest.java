/*
 * Feeds fixed strings to OvulationCalculations and MyDateUtils and compares the results, so the
 * expected values do not depend on the current day. A range is two yyyy-MM-dd dates joined by "
 * --- ", and the shift methods move both ends of a range as well as single dates.
 */
package com.garvivo.szbyima.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.text.ParseException;

/**
 * The date rules the setup stores and the pages read: cycle arithmetic on yyyy-MM-dd strings and
 * the inclusive range check. Plain JUnit: no Android involved.
 */
public class OvulationCalculationsTest {

    @Test
    public void aCycleGivesNextPeriodOvulationFertileWindowAndSafeDays() {
        // Period from 1 March, cycle 28, period 5 days.
        assertEquals("2024-03-29", OvulationCalculations.getNextPeriod("2024-03-01", 28));
        // From a start on the 1st: next period on the 29th (1 + 28), ovulation on the 15th (29 -
        // 14), fertile window the 10th to the 16th (15 - 5 to 15 + 1), and safe days from the 6th,
        // right after the five period days, to the 9th, the day before the window.
        assertEquals("14 days before the next period", "2024-03-15", OvulationCalculations.getOvulation("2024-03-01", 28));
        assertEquals("5 days before to 1 day after ovulation", "2024-03-10 --- 2024-03-16",
                OvulationCalculations.getFertileWindow("2024-03-01", 28));
        assertEquals("after the period until the fertile window", "2024-03-06 --- 2024-03-09",
                OvulationCalculations.getSafeDays("2024-03-01", 28, 5));
    }

    @Test
    public void shiftsCrossMonthYearAndLeapDay() {
        // February's length decides these: 28 days after the 31st of January ends on the 28th in a
        // common year, while 29 days lands on the leap day in a leap year.
        assertEquals("2023-02-28", OvulationCalculations.addDays("2023-01-31", 28));
        assertEquals("2024-02-29", OvulationCalculations.addDays("2024-01-31", 29));
        assertEquals("2024-03-01", OvulationCalculations.addDays("2024-02-29", 1));
        // Adding a full cycle crosses the end of the year.
        assertEquals("2025-01-17", OvulationCalculations.getNextPeriod("2024-12-20", 28));
        // Going back crosses the year as well; the 360-day step below spans a leap day, so it
        // lands six days after the same date a year earlier instead of five.
        assertEquals("2023-12-31", OvulationCalculations.minusDays("2024-01-01", 1));
        // Twelve 30-day cycles back, as the setup writes its earlier rows.
        assertEquals("2023-03-29", OvulationCalculations.minusDays("2024-03-23", 30 * 12));
        // Both ends of a range move, across the year's end.
        assertEquals("2024-12-29 --- 2025-01-04", OvulationCalculations.addDays("2024-12-01 --- 2024-12-07", 28));
        // Subtracting 28 from both ends keeps the span at seven days.
        assertEquals("2024-11-03 --- 2024-11-09", OvulationCalculations.minusDays("2024-12-01 --- 2024-12-07", 28));
    }

    @Test
    public void aBrokenDateIsRefused() {
        // A malformed date must come out as an unchecked IllegalArgumentException naming the
        // input, not as a ParseException.
        try {
            OvulationCalculations.addDays("03/01/2024", 1);
            fail("not a yyyy-MM-dd date");
        } catch (IllegalArgumentException expected) {
            // the message names the date
            assertTrue(expected.getMessage().contains("03/01/2024"));
        }
    }

    @Test
    public void checkDateIncludesBothEndsOnly() throws ParseException {
        String pattern = "yyyy-MM-dd";
        // Both ends and a day inside, across the end of the year, count; the days just before and
        // just after do not.
        assertTrue(MyDateUtils.checkDate("2024-12-28", "2024-12-28", "2025-01-03", pattern));
        assertTrue(MyDateUtils.checkDate("2025-01-03", "2024-12-28", "2025-01-03", pattern));
        assertTrue(MyDateUtils.checkDate("2024-12-31", "2024-12-28", "2025-01-03", pattern));
        assertFalse(MyDateUtils.checkDate("2024-12-27", "2024-12-28", "2025-01-03", pattern));
        assertFalse(MyDateUtils.checkDate("2025-01-04", "2024-12-28", "2025-01-03", pattern));
        assertTrue("a one-day range", MyDateUtils.checkDate("2024-02-29", "2024-02-29", "2024-02-29", pattern));
        assertFalse("a reversed range holds nothing", MyDateUtils.checkDate("2024-03-07", "2024-03-09", "2024-03-06", pattern));
        assertTrue("another pattern", MyDateUtils.checkDate("2024.03.07", "2024.03.01", "2024.03.31", "yyyy.MM.dd"));
        // checkDate declares ParseException, so an unreadable date reaches the caller, hence the
        // throws clause on this test.
        try {
            MyDateUtils.checkDate("soon", "2024-03-01", "2024-03-31", pattern);
            fail("an unreadable date");
        } catch (ParseException expected) {
            // the caller logs it
        }
    }
}
