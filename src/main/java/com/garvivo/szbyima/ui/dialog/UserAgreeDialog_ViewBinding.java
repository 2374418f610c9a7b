/*
 * Wires the content_tv field of UserAgreeDialog and its cancel and confirm click handlers to views
 * found in the dialog's layout, and unbind reverses each step. Each lookup throws when its id is
 * absent, so the layout must hold all three views before binding.
 */
package com.garvivo.szbyima.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivo.szbyima.R;

public class UserAgreeDialog_ViewBinding implements Unbinder {
  private UserAgreeDialog target;

  private View cancelTvView;

  private View confirmTvView;

  @UiThread
  public UserAgreeDialog_ViewBinding(UserAgreeDialog target) {
    // Searches the window's decor view, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAgreeDialog_ViewBinding(final UserAgreeDialog target, View source) {
    this.target = target;

    View view;
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'cancelClick'");
    cancelTvView = view;
    // Taps that arrive before clicking is enabled again on the main thread are dropped, so a very
    // quick double tap calls cancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'confirmClick'");
    confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreeDialog target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_tv = null;

    // Removing the listeners stops taps from reaching the dialog once it is unbound.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}
