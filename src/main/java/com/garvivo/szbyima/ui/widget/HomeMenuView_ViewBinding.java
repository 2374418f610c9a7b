/*
 * Connects the ten icon and label fields of HomeMenuView and its four tap handlers to views found
 * under a source view, and unbind clears them again. The constructor resolves every field first.
 * It then attaches a debouncing click listener to each of the home, calendar, more and setting
 * layouts, and each listener forwards to the matching method. Each lookup throws if its id is
 * absent, so the inflated layout must contain all fourteen ids. The layout views are kept only so
 * unbind can detach their listeners.
 */
package com.garvivo.szbyima.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivo.szbyima.R;

public class HomeMenuView_ViewBinding implements Unbinder {
  private HomeMenuView target;

  private View homeLayoutView;

  private View calendarLayoutView;

  private View moreLayoutView;

  private View settingLayoutView;

  @UiThread
  public HomeMenuView_ViewBinding(HomeMenuView target) {
    // The menu view is its own search root, since its layout was inflated into it.
    this(target, target);
  }

  @UiThread
  public HomeMenuView_ViewBinding(final HomeMenuView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts the view. An id that belongs to a view of another type
    // therefore fails here at bind time, not later when the field is used.
    target.home_iv = Utils.findRequiredViewAsType(source, R.id.home_iv, "field 'home_iv'", ImageView.class);
    target.home_tv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'home_tv'", TextView.class);
    target.calendar_iv = Utils.findRequiredViewAsType(source, R.id.calendar_iv, "field 'calendar_iv'", ImageView.class);
    target.calendar_tv = Utils.findRequiredViewAsType(source, R.id.calendar_tv, "field 'calendar_tv'", TextView.class);
    target.blogs_iv = Utils.findRequiredViewAsType(source, R.id.blogs_iv, "field 'blogs_iv'", ImageView.class);
    target.blogs_tv = Utils.findRequiredViewAsType(source, R.id.blogs_tv, "field 'blogs_tv'", TextView.class);
    target.more_iv = Utils.findRequiredViewAsType(source, R.id.more_iv, "field 'more_iv'", ImageView.class);
    target.more_tv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'more_tv'", TextView.class);
    target.setting_iv = Utils.findRequiredViewAsType(source, R.id.setting_iv, "field 'setting_iv'", ImageView.class);
    target.setting_tv = Utils.findRequiredViewAsType(source, R.id.setting_tv, "field 'setting_tv'", TextView.class);
    // The description string names the target method and appears only in the error thrown when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.home_layout, "method 'homeClick'");
    homeLayoutView = view;
    // Clicks that arrive before clicking is enabled again on the main thread, after a previous
    // click, are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_layout, "method 'calendarClic'");
    calendarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.calendarClic();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_layout, "method 'moreClick'");
    moreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout, "method 'settingClick'");
    settingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMenuView target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields nulled, a later call to menuChange on the menu view would fail with a
    // NullPointerException.
    target.home_iv = null;
    target.home_tv = null;
    target.calendar_iv = null;
    target.calendar_tv = null;
    target.blogs_iv = null;
    target.blogs_tv = null;
    target.more_iv = null;
    target.more_tv = null;
    target.setting_iv = null;
    target.setting_tv = null;

    // Removing the listeners stops taps from reaching the menu view once it is unbound.
    homeLayoutView.setOnClickListener(null);
    homeLayoutView = null;
    calendarLayoutView.setOnClickListener(null);
    calendarLayoutView = null;
    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;
    settingLayoutView.setOnClickListener(null);
    settingLayoutView = null;
  }
}
