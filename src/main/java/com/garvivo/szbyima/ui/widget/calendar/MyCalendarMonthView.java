/*
 * Renders each month cell for the calendar library's MonthView: onPreviewHook derives the circle
 * and dot radii from the cell size, onDrawSelected draws a blurred circle with a white dot below
 * its centre, and onDrawText draws the day number and strikes out days outside the range. The
 * radii fields are written only in onPreviewHook, so drawing relies on it running first;
 * onDrawScheme draws nothing.
 */
package com.garvivo.szbyima.ui.widget.calendar;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garvivo.szbyima.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * Draws each day's number, plus a circle with a small white dot in onDrawSelected(), and a gray
 * diagonal line over any day out of the calendar's range.
 */
public class MyCalendarMonthView extends MonthView {

    private int mRadius;
    //定义画笔
    private Paint mSelectedPointPaint = new Paint();
    private Paint mDisablePaint = new Paint();

    /**
     * Inset in px from each cell corner for the strike-out line, fixed at 18dp when the view is
     * constructed.
     */
    private int mH;

    //重叠的小点的半径
    private int mPointRadius;

    public MyCalendarMonthView(Context context) {
        super(context);
        mSelectedPointPaint.setAntiAlias(true);
        mSelectedPointPaint.setColor(context.getColor(R.color.white));// 设置画笔颜色
        mSelectedPointPaint.setStyle(Paint.Style.FILL_AND_STROKE);//填充模式

        mDisablePaint.setColor(0xff9f9f9f );
        mDisablePaint.setAntiAlias(true);
        mDisablePaint.setStrokeWidth(dipToPx(context,2));
        mDisablePaint.setFakeBoldText(true);

        mH = dipToPx(context,18);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private static int dipToPx(Context context,float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 18dp at density 2.75 gives
        // 49.5 + 0.5 = 50px.
        return (int) (dip * scale + 0.5f);
    }

    @Override
    protected void onPreviewHook(){
        //可在此继续初始化画笔
        mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;

        // Both values use integer division: a cell of 100px by 120px gives 100 / 6 * 2 = 32 for
        // the circle and 32 / 6 = 5 for the dot.
        mPointRadius= mRadius/6;

        //设置 时间文字 的大小
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));
    }


    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {}

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // 设置阴影
        this.mSelectedPaint.setMaskFilter(new BlurMaskFilter(8,BlurMaskFilter.Blur.SOLID));
        canvas.drawCircle(cx, cy, mRadius, this.mSelectedPaint);
        // The dot sits mItemHeight / 5 below the circle centre.
        canvas.drawCircle(cx, cy + mItemHeight / 5, mPointRadius, mSelectedPointPaint);
        return true;
    }


    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine + y - dipToPx(getContext(), 1);
        int cx = x + mItemWidth / 2;//中点

        // Selection takes precedence over scheme; otherwise today uses the current-day paint, and
        // days inside or outside the shown month each get their own paint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

        // Draws a diagonal from the top-left to the bottom-right of the cell, inset by mH on each
        // side.
        if (!isInRange(calendar)) {//禁用状态
            canvas.drawLine(x + mH, y + mH, x + mItemWidth - mH,
                    y + mItemHeight - mH, mDisablePaint);
        }
    }
}
