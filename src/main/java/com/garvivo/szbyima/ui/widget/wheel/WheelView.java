/*
 * Draws a vertical list of adapter strings and turns touches into changes of the current item.
 * During a drag, onTouchEvent passes pixel deltas to doScroll. On release, fling or justify starts
 * the Scroller, and animationStep runs on the main-thread handler about every 16 ms, passing the
 * scroller's per-frame deltas to doScroll as well. doScroll turns whole item heights of
 * scrollingOffset into changes of currentItem, which keeps the offset near zero. The justifying
 * flag tells animationStep whether a finished animation was a fling, which then settles, or a
 * settle, which then reports the end.
 */
package com.garvivo.szbyima.ui.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.garvivo.szbyima.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel: draws the adapter's texts around the current item (visibleItems rows, the
 * current one in the middle). A drag or fling scrolls it and it always settles on one item.
 * Changes go to OnWheelChangedListener, drags and settling to OnWheelScrollListener, and a tap
 * without a drag to OnWheelClickedListener with the tapped item's index.
 */
public class WheelView extends View {

    /**
     * Length in milliseconds of the settle animation that justify starts.
     */
    private static final int SCROLL_DURATION = 300;

    /**
     * When null, getItemsCount reports zero, so nothing is drawn and touches are refused.
     */
    private WheelAdapter adapter;
    private int currentItem = 0;
    /**
     * Number of rows the measured height makes room for; setVisibleItems keeps it at least 1.
     */
    private int visibleItems = 5;

    /**
     * Height of one row in pixels, fixed by the constructor. It is at least 1, so the divisions in
     * doScroll and onTap never divide by zero.
     */
    private int itemHeight;
    // Pixel offset of the current item from the middle; positive means moved down.
    private int scrollingOffset;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Colour of every row except the middle one.
     */
    private final int normalColor = 0xFF919191;
    /**
     * Colour of the middle row and of the two divider lines.
     */
    private final int selectedColor;

    /**
     * Produces positions for both flings and settles; lastScrollY holds the last position already
     * applied, so each frame applies only the difference.
     */
    private final Scroller scroller;
    private final Handler animationHandler = new Handler(Looper.getMainLooper());
    private int lastScrollY;
    /**
     * True while a settle animation runs. doScroll then lets it finish at the ends, and
     * animationStep reports the end of scrolling instead of settling again.
     */
    private boolean justifying;
    /**
     * Set when a drag starts and cleared by finishScrolling, so the started and finished
     * notifications come in pairs.
     */
    private boolean scrollingPerformed;

    /**
     * Obtained on the first event of a gesture and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * downY is where the finger went down, used for the slop check; lastTouchY is the position
     * already turned into scrolling.
     */
    private float downY;
    private float lastTouchY;
    private boolean dragging;

    /**
     * Each list is notified in the order its listeners were added.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The text is 18sp and a row is twice the text size; at a density of 2 that is 36px text in
     * 72px rows.
     */
    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics()));
        selectedColor = context.getResources().getColor(R.color.theme_pink);
        linePaint.setColor(selectedColor);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));

        // Each row is twice the text size high.
        itemHeight = Math.max(1, (int) (textPaint.getTextSize() * 2));

        // The DecelerateInterpolator shapes the settle started by startScroll.
        scroller = new Scroller(context, new DecelerateInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Returns to the first item by setting currentItem directly, so changing listeners are not
     * told.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * A count below 1 is raised to 1.
     */
    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Jumps to index without animation; an index outside the adapter is ignored.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount()) {
            return;
        }
        // Drops any partial scroll, so the new item sits exactly in the middle; listeners hear of
        // it only if the index differs.
        scrollingOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    /**
     * Does nothing for the same index, so listeners only see real changes, with the old and the
     * new index.
     */
    private void changeCurrentItem(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width allows one text size per character of the longest item, plus padding and one
        // row height. With 36px text, maxLength 4 and 72px rows that is 144 + 72 = 216 plus
        // padding, and the height for 5 rows is 360 plus padding.
        int maxLength = adapter == null ? 0 : adapter.getMaximumLength();
        int width = (int) (textPaint.getTextSize() * Math.max(maxLength, 1))
                + getPaddingLeft() + getPaddingRight() + itemHeight;
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The middle comes from the whole view height, so padding does not move it.
        int centerY = getHeight() / 2;
        float centerX = getWidth() / 2f;

        // Lines above and below the middle slot
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moves the baseline so the glyphs are centred on itemCenter; with ascent -30 and descent
        // 8 the offset is 11.
        float textOffset = -(fm.ascent + fm.descent) / 2;
        // Draws one extra row past the visible ones on each side, so rows sliding in during a
        // scroll are already drawn; 5 visible rows give i from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // With centerY 180, i = 1, 72px rows and an offset of -20, the row is centred at 232.
            float itemCenter = centerY + i * itemHeight + scrollingOffset;
            // Only i == 0 gets the highlight, even while the current row is partly scrolled away.
            textPaint.setColor(i == 0 ? selectedColor : normalColor);
            canvas.drawText(text, centerX, itemCenter + textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled or empty wheel pass the gesture on.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops an enclosing scroll container from taking over the vertical gesture.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A touch freezes any running fling or settle where it is; scrollingPerformed
                // stays set, so the coming up event settles it.
                stopAnimation();
                downY = event.getY();
                lastTouchY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Scrolling begins only after the finger moves more than touchSlop. lastTouchY is
                // reset there, so the slop distance does not cause a jump.
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastTouchY = event.getY();
                    startScrolling();
                }
                if (dragging) {
                    // The delta is cut to whole pixels and lastTouchY advances by that amount
                    // only, so the fractions carry over to later moves.
                    int delta = (int) (event.getY() - lastTouchY);
                    if (delta != 0) {
                        doScroll(delta);
                        lastTouchY += delta;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity is in pixels per second, capped at the maximum fling speed;
                    // anything above the minimum flings, anything slower settles.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocityY = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        fling(velocityY);
                    } else {
                        justify();
                    }
                } else if (scrollingPerformed) {
                    // The touch stopped a running scroll: settle instead of counting a tap.
                    justify();
                } else {
                    // No drag and no interrupted animation, so this counts as a tap.
                    onTap(event.getY());
                }
                recycleVelocityTracker();
                break;
            // A cancelled drag still settles on an item; recycleVelocityTracker also clears
            // dragging.
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    justify();
                }
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        dragging = false;
    }

    /**
     * Finds the tapped row from its distance to the middle. In a 360px-high view with 72px rows
     * and no offset, y = 260 gives 80 / 72 ≈ 1.11, which rounds to 1, so currentItem + 1 is
     * reported. Indexes outside the adapter are ignored.
     */
    private void onTap(float y) {
        float distance = y - getHeight() / 2f - scrollingOffset;
        int items = Math.round(distance / itemHeight);
        int index = currentItem + items;
        if (index >= 0 && index < getItemsCount()) {
            for (OnWheelClickedListener listener : clickingListeners) {
                listener.onItemClicked(this, index);
            }
        }
    }

    /**
     * Moves the items by delta pixels; passing whole item heights changes the current item. At
     * the first and last item the wheel goes at most half an item beyond the end.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates toward zero. An offset of 150 with 72px rows passes 2 items,
        // and a positive offset means earlier items move into the middle.
        int passed = scrollingOffset / itemHeight;
        int pos = currentItem - passed;
        boolean atEnd = false;
        if (pos < 0) {
            pos = 0;
            atEnd = true;
        } else if (pos > count - 1) {
            pos = count - 1;
            atEnd = true;
        }
        // Keeps only the part of the offset that was not turned into items. From item 5, an offset
        // of 150 gives pos 3 and a remaining offset of 6. From item 1 the same offset is clamped
        // to pos 0, leaves 78, and is then cut to the 36 limit.
        scrollingOffset -= (currentItem - pos) * itemHeight;
        int limit = itemHeight / 2;
        if (pos == 0 && scrollingOffset > limit) {
            scrollingOffset = limit;
            atEnd = true;
        }
        if (pos == count - 1 && scrollingOffset < -limit) {
            scrollingOffset = -limit;
            atEnd = true;
        }
        changeCurrentItem(pos);
        // Stops a fling that hits an end, so animationStep moves on to settling; a settle is left
        // to finish.
        if (atEnd && !justifying) {
            // A fling that hits the end stops there and settles.
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /**
     * Notifies only on the first call until finishScrolling clears the flag.
     */
    private void startScrolling() {
        if (!scrollingPerformed) {
            scrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Redraws even when no scroll was reported, so the final offset shows.
     */
    private void finishScrolling() {
        if (scrollingPerformed) {
            scrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * The fling starts at 0 with very wide bounds, so only the end clamping in doScroll stops it
     * early; lastScrollY starts at 0 to match.
     */
    private void fling(int velocityY) {
        justifying = false;
        lastScrollY = 0;
        scroller.fling(0, 0, 0, velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
        animationHandler.post(animationStep);
    }

    /**
     * Scrolls to the nearest whole item, then reports the end of scrolling.
     */
    private void justify() {
        // With 72px rows, an offset of 40 is past half a row and there is an earlier item, so the
        // target is 72 and the distance is 32; doScroll then moves to the previous item with
        // offset 0. An offset of 20 instead scrolls back by -20.
        int target = 0;
        if (scrollingOffset > itemHeight / 2 && currentItem > 0) {
            target = itemHeight;
        } else if (scrollingOffset < -itemHeight / 2 && currentItem < getItemsCount() - 1) {
            target = -itemHeight;
        }
        int distance = target - scrollingOffset;
        // Already aligned: report the end right away, with no animation.
        if (distance == 0) {
            finishScrolling();
            return;
        }
        justifying = true;
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, distance, SCROLL_DURATION);
        animationHandler.post(animationStep);
    }

    /**
     * Removes pending frames and stops the scroller; clearing justifying means an interrupted
     * settle is not reported as finished.
     */
    private void stopAnimation() {
        animationHandler.removeCallbacks(animationStep);
        scroller.forceFinished(true);
        justifying = false;
    }

    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            // Advances the scroller and applies only the pixels moved since the previous frame.
            boolean running = scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // Still moving: run again after about one frame.
            if (running && !scroller.isFinished()) {
                animationHandler.postDelayed(this, 16);
            } else if (justifying) {
                justifying = false;
                // Lands exactly on the item even if rounding left a pixel over.
                if (scrollingOffset != 0 && Math.abs(scrollingOffset) < itemHeight / 2) {
                    scrollingOffset = 0;
                }
                finishScrolling();
            } else {
                justify();
            }
        }
    };

    /**
     * Stops pending frames so the handler stops posting to a view that has left the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }
}
