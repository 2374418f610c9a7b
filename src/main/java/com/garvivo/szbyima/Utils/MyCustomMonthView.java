/*
 * Paints each cell of a month grid for the haibin CalendarView, taking colors and a corner icon
 * from stored ovulation records. For days with a scheme, onDrawScheme loads the
 * "ovulation_details_calendar" records and compares each record's dates with the cell's date
 * written as yyyy-MM-dd. It paints next-period, fertile-window, ovulation and safe-day circles,
 * then lays a shared overlay circle on top. onDrawSelected adds a theme-colored ring, and
 * onDrawText draws the day number. All three hooks use the same center and radius, so their
 * circles line up. The context is cast to Activity for preferences and the theme, so the view
 * needs an Activity context.
 */
package com.garvivo.szbyima.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.garvivo.szbyima.Databases.Entities.DateDetails;
import com.garvivo.szbyima.Databases.OvulationDetailsHandler;
import com.garvivo.szbyima.R;
import com.garvivo.szbyima.ThemesFiles.MyCustomTheme;
import com.garvivo.szbyima.ThemesFiles.MyThemeHandler;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import java.text.ParseException;
import java.util.List;

public class MyCustomMonthView extends MonthView {

    /**
     * Together with the fixed 20 below, this puts the indicator 30 px in from the cell's right
     * edge.
     */
    private final int margin = 10;
    /**
     * Radius in pixels, shared by every circle in the three draw hooks.
     */
    private final int circleRadius = 40;
    private final float strokeWidth = 5f;
    /**
     * Kept for resources, the database handler, and the Activity casts made during drawing.
     */
    private final Context context;

    public MyCustomMonthView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Set the center of the circle to the x and y coordinates of the date
        int cx = x + mItemWidth / 2;
        // Center height is y plus the item height divided by 2.5; a height of 100 gives y + 40.
        float cy = (float) (y + mItemHeight / 2.5);
        // A single Paint is reused for every circle in this call, so anti-aliasing set in the
        // ovulation branch carries over to later circles.
        Paint mCircleCalendarPaint = new Paint();

        // The records are read again for every schemed cell each time the view draws.
        OvulationDetailsHandler databaseHandler = new OvulationDetailsHandler(context);
        List<DateDetails> ovulationCalendarDates = databaseHandler.getAllOvulationDetails("ovulation_details_calendar");

        Bitmap indicatorBitmap = null;
        int indicatorWidth = 25;
        int indicatorHeight = 30;

        String dayString = String.valueOf(calendar.getDay());
        String monthString = String.valueOf(calendar.getMonth());
        String yearString = String.valueOf(calendar.getYear());

        // Pads the day and month to two digits, so day 5 becomes "05" and matches stored
        // yyyy-MM-dd strings.
        if (calendar.getDay() < 10) {
            dayString = "0" + dayString;
        }
        if (calendar.getMonth() < 10) {
            monthString = "0" + monthString;
        }

        String calendarDateString = yearString + "-" + monthString + "-" + dayString; // yyyy-MM-dd
        // Every record is checked, and later matches paint over earlier circles and replace the
        // chosen indicator.
        for (DateDetails ovulationDate : ovulationCalendarDates) {
            try {
                // An exact string match on the next-period date sets the period icon and a
                // safe-day-colored circle.
                if (ovulationDate.getNextPeriod().equals(calendarDateString)) { // next period
                    indicatorBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_next_period_indicator);
                    mCircleCalendarPaint.setColor(context.getResources().getColor(R.color.safe_days_cal_color));
                    canvas.drawCircle(cx, cy, circleRadius, mCircleCalendarPaint);
                } else if (MyDateUtils.checkDate(calendarDateString,
                        OvulationCalculations.minusDays(ovulationDate.getFertileDays().split("---")[0].trim(), 1),
                        OvulationCalculations.addDays(ovulationDate.getFertileDays().split("---")[1].trim(), 1),
                        "yyyy-MM-dd")
                ) { // next fertile days

                    // This branch is reached when the date falls between one day before the first
                    // fertile day and one day after the last; both bounds come from splitting
                    // getFertileDays on "---".
                    if (ovulationDate.getOvulationPeriod().equals(calendarDateString)) {
                        mCircleCalendarPaint.setColor(context.getResources().getColor(R.color.fertile_days_cal_color));
                        mCircleCalendarPaint.setStrokeWidth(strokeWidth);
                        mCircleCalendarPaint.setStyle(Paint.Style.FILL);
                        mCircleCalendarPaint.setAntiAlias(true);
                        canvas.drawCircle(cx, cy, circleRadius, mCircleCalendarPaint);
                        indicatorBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_next_ovulation_indicator);
                        indicatorWidth = 30;
                        // Skips the plain fertile circle below, because the ovulation day already
                        // got its filled circle and its wider 30x30 icon.
                        continue;
                    }
                    mCircleCalendarPaint.setColor(context.getResources().getColor(R.color.fertile_days_cal_color));
                    canvas.drawCircle(cx, cy, circleRadius, mCircleCalendarPaint);
                } else if (MyDateUtils.checkDate(calendarDateString, ovulationDate.getNextPeriod(), OvulationCalculations.addDays(ovulationDate.getNextPeriod(),
                        Integer.parseInt(SharedPreferenceUtils.getCycleLength((Activity) context))), "yyyy-MM-dd")) { // next safe days
                    // The safe range runs from the next period to that date plus the cycle length
                    // stored in preferences.
                    mCircleCalendarPaint.setColor(context.getResources().getColor(R.color.safe_days_cal_color));
                    canvas.drawCircle(cx, cy, circleRadius, mCircleCalendarPaint);
                }


            } catch (ParseException e) {
                // A date that fails to parse is logged, and the loop moves on to the next record.
                Log.d("TAG", "error --> " + e.getMessage());
            }
        }

        // Drawn over every circle from the loop, at the same center and radius, even when no
        // record matched.
        mCircleCalendarPaint.setColor(context.getResources().getColor(R.color.half_transparent_color));
        canvas.drawCircle(cx, cy, circleRadius, mCircleCalendarPaint);

        // Only a next-period or ovulation match sets a bitmap; other days get no icon.
        if (indicatorBitmap != null) {
            try {
                // The indicator is 25x30 px, or 30x30 for ovulation, placed at the cell's top, 30
                // px left of x + mItemWidth.
                Bitmap bitMapScaled = Bitmap.createScaledBitmap(indicatorBitmap, indicatorWidth, indicatorHeight, true);
                // For x = 0 and a cell width of 100, left is 70, so a 25 px icon ends at 95.
                int left = x + this.mItemWidth - margin - 20;
                canvas.drawBitmap(bitMapScaled, left, y, null);
            } catch (Exception e) {
                // If scaling or drawing fails, the stack trace is printed and the cell is left
                // without an icon.
                e.printStackTrace();
            }
        }

    }

    /**
     * Draws the selection as a ring in the theme color, centered like the scheme circles, with the
     * theme loaded again on every call.
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Set the center of the circle to the x and y coordinates of the date

        int cx = x + mItemWidth / 2;
        float cy = (float) (y + mItemHeight / 2.5);

        // Outline the date with the theme color
        MyCustomTheme myCustomTheme = new MyThemeHandler().getAppTheme((Activity) context);
        Paint mCurrentRectCalenderPaint = new Paint();
        mCurrentRectCalenderPaint.setStyle(Paint.Style.STROKE);
        mCurrentRectCalenderPaint.setColor(context.getResources().getColor(myCustomTheme.getThemeColor()));
        mCurrentRectCalenderPaint.setStrokeWidth(strokeWidth);

        // Draw the circle on the canvas
        canvas.drawCircle(cx, cy, circleRadius, mCurrentRectCalenderPaint);

        return true;
    }

    /**
     * Draws the day number, with a background circle when the day has no scheme.
     * */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        Paint mDrawCalenderPaint = new Paint();
        // Text baseline for this row
        float baselineY = this.mTextBaseLine + y;
        // Set the center of the date to the x and y coordinates of the date
        int cx = x + mItemWidth / 2;
        float cy = (float) (y + mItemHeight / 2.5);
        // Unschemed days get the same overlay circle that schemed days get after the loop, so all
        // cells share a background.
        if (!hasScheme) {
            mDrawCalenderPaint.setStyle(Paint.Style.FILL);
            mDrawCalenderPaint.setColor(context.getResources().getColor(R.color.half_transparent_color));
            canvas.drawCircle(cx, cy, circleRadius, mDrawCalenderPaint);
        }

        Paint mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(25);
        String measuretextstring = String.valueOf(calendar.getDay());
        float measuretext = mTextPaint.measureText(measuretextstring);
        // The measured width centers the number on cx, and the baseline is raised 10 px; the text
        // uses the default Paint color, black.
        canvas.drawText(String.valueOf(calendar.getDay()), cx - measuretext / 2, baselineY - 10, mTextPaint);
    }

}
