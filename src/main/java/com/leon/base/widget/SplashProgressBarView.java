/*
 * Self-advancing horizontal progress bar driven by one Runnable posted on the view's own handler;
 * with a max of 100, a full run takes 100 steps of 30 ms, about 3 seconds.
 */
package com.leon.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 开屏进度条：start 从 0 开始走，每 30 毫秒前进 1，到头后停住；stop 停止前进
 */
public class SplashProgressBarView extends ProgressBar {

    private static final long STEP_DELAY = 30;

    private final Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            if (getProgress() < getMax()) {
                setProgress(getProgress() + 1);
                postDelayed(this, STEP_DELAY);
            }
        }
    };

    public SplashProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void start() {
        // Dropping pending steps first keeps a second start from running two chains at double
        // speed.
        removeCallbacks(stepRunnable);
        setProgress(0);
        postDelayed(stepRunnable, STEP_DELAY);
    }

    public void stop() {
        removeCallbacks(stepRunnable);
    }
}
