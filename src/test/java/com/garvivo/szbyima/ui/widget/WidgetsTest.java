/*
 * Covers four widgets and helpers, each in a bare Activity with AppTheme applied. The toast is
 * read back through ShadowToast, and a missing asset is checked for its IOException. The scrolling
 * behaviour is tested on the blogs fragment layout, which is measured and laid out by hand and
 * then tapped. The wheel is driven by synthetic touch events on a shared virtual clock. Its
 * listeners append to the events list, so each test can compare the exact order of scroll, change
 * and click callbacks. showWheel must run before touch or settle, because it sets the wheel, the
 * item height and the starting time.
 */
package com.garvivo.szbyima.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.garvivo.szbyima.R;
import com.garvivo.szbyima.Utils.ClickableScrollingViewBehavior;
import com.garvivo.szbyima.Utils.JsonHelper;
import com.garvivo.szbyima.databinding.FragmentBlogsBinding;
import com.garvivo.szbyima.ui.widget.wheel.OnWheelChangedListener;
import com.garvivo.szbyima.ui.widget.wheel.OnWheelClickedListener;
import com.garvivo.szbyima.ui.widget.wheel.OnWheelScrollListener;
import com.garvivo.szbyima.ui.widget.wheel.WheelAdapter;
import com.garvivo.szbyima.ui.widget.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's toast, the JSON asset reader, the clickable scrolling behaviour and the wheel.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Applied after setup so that views inflated later in the test, such as the toast layout
        // and the fragment binding, use AppTheme.
        activity.setTheme(R.style.AppTheme);
    }

    @Test
    public void myToastShowsItsCenteredLayoutAndNeverABlankText() {
        MyToast.show(activity, "已保存");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("已保存", ((TextView) toast.getView().findViewById(R.id.toast_tv)).getText().toString());
        assertEquals(Gravity.CENTER, toast.getGravity());
        // show uses the short duration, and showLong below uses the long one.
        assertEquals(Toast.LENGTH_SHORT, toast.getDuration());

        MyToast.showLong(activity, "");
        toast = ShadowToast.getLatestToast();
        // An empty text is replaced by a fixed placeholder rather than shown blank.
        assertEquals("吐司消息为空", ((TextView) toast.getView().findViewById(R.id.toast_tv)).getText().toString());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    }

    @Test
    public void jsonHelperReportsAMissingAsset() {
        // The app ships no asset for it, so only the missing-file answer can be seen.
        try {
            JsonHelper.getJsonData(activity, "no_such_file.json");
            fail("a missing asset must throw");
        } catch (IOException expected) {
            // the caller handles it
        }
    }

    @Test
    public void scrollingContentSitsUnderTheAppBarAndKeepsItsClicks() {
        FragmentBlogsBinding binding = FragmentBlogsBinding.inflate(activity.getLayoutInflater());
        // Fixed pixel size so that the manual measure and layout below give known bounds.
        activity.setContentView(binding.getRoot(), new ViewGroup.LayoutParams(480, 800));
        View content = (View) binding.discoverRecycler.getParent();
        CoordinatorLayout coordinator = (CoordinatorLayout) content.getParent();
        // Measured and laid out by hand so that heights and tops are set without waiting for a
        // frame.
        binding.getRoot().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        binding.getRoot().layout(0, 0, 480, 800);

        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) content.getLayoutParams()).getBehavior();
        assertTrue(behavior instanceof ClickableScrollingViewBehavior);
        View appBar = coordinator.getChildAt(0);
        assertTrue(appBar.getHeight() > 0);
        assertEquals("the content starts below the app bar", appBar.getBottom(), content.getTop());

        List<View> clicked = new ArrayList<>();
        content.setOnClickListener(clicked::add);
        float y = content.getTop() + 100;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0);
        // The behaviour must not intercept the down event, or the tap would never reach the
        // content.
        assertFalse(((ClickableScrollingViewBehavior) behavior).onInterceptTouchEvent(coordinator, content, down));
        coordinator.dispatchTouchEvent(down);
        coordinator.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, y, 0));
        // View posts its click after ACTION_UP, so the main looper is run to deliver it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a tap reaches the content", 1, clicked.size());
    }

    // ---- WheelView ----

    private final List<String> events = new ArrayList<>();
    private WheelView wheel;
    private int itemHeight;
    /**
     * Virtual event time. touch() advances it so the wheel sees either slow moves or fast ones.
     */
    private long time;

    private void showWheel(int items) {
        wheel = new WheelView(activity);
        wheel.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return items;
            }

            @Override
            public String getItem(int index) {
                return String.valueOf(index);
            }

            @Override
            public int getMaximumLength() {
                // Reports at most two characters per item, which is enough for indexes 0 to 9.
                return 2;
            }
        });
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                events.add("changed " + oldValue + "->" + newValue);
            }
        });
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView w) {
                events.add("started");
            }

            @Override
            public void onScrollingFinished(WheelView w) {
                events.add("finished");
            }
        });
        wheel.addClickingListener(new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView w, int itemIndex) {
                events.add("clicked " + itemIndex);
            }
        });
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(wheel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(frame);
        shadowOf(Looper.getMainLooper()).idle();
        // The item height is the wheel height split evenly over its visible items. The assertion
        // guards against a wheel that was never laid out.
        itemHeight = wheel.getHeight() / wheel.getVisibleItems();
        assertTrue(itemHeight > 0);
        // Event times start from now so the synthetic gestures are not older than the looper
        // clock.
        time = SystemClock.uptimeMillis();
    }

    private void touch(int action, float y, long after) {
        time += after;
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 10, y, 0));
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void aSlowDragMovesByWholeItemsAndSettlesOnTheNearest() {
        showWheel(10);
        float middle = wheel.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, middle, 0);
        // Moves 400 ms apart keep the speed low, so the release does not fling.
        touch(MotionEvent.ACTION_MOVE, middle - 20, 400);
        // 2.4 items up: two items pass, the remaining 0.4 item is pulled back.
        touch(MotionEvent.ACTION_MOVE, middle - 20 - itemHeight * 2.4f, 400);
        // A repeat at the same place 400 ms later leaves no speed at release, so only snapping
        // follows.
        touch(MotionEvent.ACTION_MOVE, middle - 20 - itemHeight * 2.4f, 400);
        touch(MotionEvent.ACTION_UP, middle - 20 - itemHeight * 2.4f, 400);
        settle();
        assertEquals(2, wheel.getCurrentItem());
        assertEquals(List.of("started", "changed 0->2", "finished"), events);

        // Past 0.6 item the wheel goes on to the next one.
        events.clear();
        touch(MotionEvent.ACTION_DOWN, middle, 100);
        touch(MotionEvent.ACTION_MOVE, middle + 20, 400);
        // Moving down by just over 0.6 item goes back one item: from 2 to 1.
        touch(MotionEvent.ACTION_MOVE, middle + 20 + itemHeight * 0.6f + 1, 400);
        touch(MotionEvent.ACTION_MOVE, middle + 20 + itemHeight * 0.6f + 1, 400);
        touch(MotionEvent.ACTION_UP, middle + 20 + itemHeight * 0.6f + 1, 400);
        settle();
        assertEquals(1, wheel.getCurrentItem());
        assertEquals(List.of("started", "changed 2->1", "finished"), events);
    }

    @Test
    public void aFlingRunsOnAndStopsAtTheLastItem() {
        showWheel(10);
        // Starts near the bottom so that the upward moves stay inside the wheel.
        float y = wheel.getHeight() - 5;
        touch(MotionEvent.ACTION_DOWN, y, 0);
        for (int i = 0; i < 5; i++) {
            y -= 20;
            // Five 20-pixel moves 10 ms apart (100 px in 50 ms) give a fast upward release that
            // flings.
            touch(MotionEvent.ACTION_MOVE, y, 10);
        }
        touch(MotionEvent.ACTION_UP, y, 5);
        // Read at release to show that the fling carried the wheel further afterwards.
        int atRelease = wheel.getCurrentItem();
        settle();
        assertEquals("the fling went on after release to the end", 9, wheel.getCurrentItem());
        assertTrue(atRelease < 9);
        assertEquals("started", events.get(0));
        assertEquals("finished", events.get(events.size() - 1));
        // A fling through many items still reports one start and one finish.
        assertEquals(1, events.stream().filter("finished"::equals).count());
    }

    @Test
    public void aTapReportsTheTappedItemOnly() {
        showWheel(10);
        float middle = wheel.getHeight() / 2f;
        // The middle shows item 0, so a tap one item lower lands on item 1.
        touch(MotionEvent.ACTION_DOWN, middle + itemHeight, 0);
        touch(MotionEvent.ACTION_UP, middle + itemHeight, 50);
        // Above the first item there is nothing to report.
        touch(MotionEvent.ACTION_DOWN, middle - itemHeight, 50);
        touch(MotionEvent.ACTION_UP, middle - itemHeight, 50);
        settle();
        assertEquals(List.of("clicked 1"), events);
        // A tap only reports the item; the current item stays at 0.
        assertEquals("a tap does not turn the wheel", 0, wheel.getCurrentItem());
    }
}
