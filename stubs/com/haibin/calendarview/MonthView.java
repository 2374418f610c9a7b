/*
 * Stand-in for com.haibin.calendarview.MonthView (the CalendarView library): the view that draws
 * the month grid of a CalendarView, 6 rows x 7 columns with weeks starting on Sunday, through the
 * hooks of its subclass. Only the members this project uses, under the names it uses.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public abstract class MonthView extends View {

    // Item width (a seventh of the view width)
    protected int mItemWidth;
    // Item height (a sixth of the view height)
    protected int mItemHeight;
    // Text baseline, from the top of an item
    protected int mTextBaseLine;

    // Day text of the shown month
    protected Paint mCurMonthTextPaint = new Paint();
    // Day text of the previous and next month
    protected Paint mOtherMonthTextPaint = new Paint();
    // Selected day background
    protected Paint mSelectedPaint = new Paint();
    // Day text of a scheme day
    protected Paint mSchemeTextPaint = new Paint();
    // Day text of the selected day
    protected Paint mSelectTextPaint = new Paint();
    // Day text of today
    protected Paint mCurDayTextPaint = new Paint();

    CalendarView calendarView;

    private float downX;
    private float downY;

    public MonthView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        initTextPaint(mCurMonthTextPaint, 0xFF333333, density);
        initTextPaint(mOtherMonthTextPaint, 0xFFBBBBBB, density);
        initTextPaint(mSchemeTextPaint, 0xFFE91E63, density);
        initTextPaint(mSelectTextPaint, 0xFFFFFFFF, density);
        initTextPaint(mCurDayTextPaint, 0xFFFF5722, density);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFFF06292);
    }

    private static void initTextPaint(Paint paint, int color, float density) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(15 * density);
    }

    /**
     * Draws the scheme of a scheme day, at the item's top left x, y.
     */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /**
     * Draws the selected day's background; returns true to draw its scheme too.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /**
     * Draws the day text.
     */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /**
     * Called once the item size is known, before drawing; subclasses set up their paints here.
     */
    protected void onPreviewHook() {
    }

    /**
     * False when the day is out of the calendar's range, so it is disabled.
     */
    protected final boolean isInRange(Calendar calendar) {
        return calendarView == null || calendarView.isInRange(calendar);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (7 * 56 * density) : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (6 * 56 * density);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        mItemHeight = h / 6;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = (int) (mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f);
        onPreviewHook();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (calendarView == null || mItemWidth == 0 || mItemHeight == 0) {
            return;
        }
        for (int index = 0; index < calendarView.items.size(); index++) {
            Calendar calendar = calendarView.items.get(index);
            int x = (index % 7) * mItemWidth;
            int y = (index / 7) * mItemHeight;
            boolean isSelected = calendar == calendarView.selected;
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                boolean drawScheme = true;
                if (isSelected) {
                    drawScheme = onDrawSelected(canvas, calendar, x, y, true);
                }
                if (drawScheme) {
                    onDrawScheme(canvas, calendar, x, y);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                if (calendarView != null && mItemWidth > 0 && mItemHeight > 0) {
                    int column = (int) (downX / mItemWidth);
                    int row = (int) (downY / mItemHeight);
                    // The same item as the press, so a tap selects and a drag to another day
                    // does not.
                    if (column < 7 && row < 6 && column == (int) (event.getX() / mItemWidth) && row == (int) (event.getY() / mItemHeight)) {
                        calendarView.onDayClick(calendarView.items.get(row * 7 + column));
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
