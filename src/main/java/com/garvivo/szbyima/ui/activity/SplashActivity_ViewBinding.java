/*
 * Looks up the progress bar and the ad container by id, casts them and assigns them to
 * SplashActivity's fields. unbind nulls those fields and throws if called a second time.
 */
package com.garvivo.szbyima.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivo.szbyima.R;
import com.leon.base.widget.SplashProgressBarView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.splash_pb = Utils.findRequiredViewAsType(source, R.id.splash_pb, "field 'splash_pb'", SplashProgressBarView.class);
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // target is cleared first, so it serves as the flag that makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splash_pb = null;
    target.ad_layout = null;
  }
}
