/*
 * Declares the typed view handles for the activity_edit_period layout: a calendar, cancel and save
 * buttons, a progress bar, two banner containers and a code text. Handles are final and set once
 * by the constructor from views a subclass has already found. The inflate and bind methods only
 * choose the layout id and the default component, handing the rest to ViewDataBinding.
 */
package com.garvivo.szbyima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvivo.szbyima.R;

public abstract class ActivityEditPeriodBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final RelativeLayout banner1;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button saveBtn;

  /**
   * Parameters come in alphabetical field order (banner, banner1, calendarView and on), which
   * differs from the slot order used to find the views.
   */
  protected ActivityEditPeriodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout banner, RelativeLayout banner1, CalendarView calendarView,
      AppCompatButton cancelBtn, TextView codeTv, ProgressBar progressBar, Button saveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.banner1 = banner1;
    this.calendarView = calendarView;
    this.cancelBtn = cancelBtn;
    this.codeTv = codeTv;
    this.progressBar = progressBar;
    this.saveBtn = saveBtn;
  }

  @NonNull
  public static ActivityEditPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, via the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent for layout parameters while filling in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditPeriodBinding>inflateInternal(inflater, R.layout.activity_edit_period, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEditPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditPeriodBinding>inflateInternal(inflater, R.layout.activity_edit_period, null, false, component);
  }

  public static ActivityEditPeriodBinding bind(@NonNull View view) {
    // The view should be the root of an activity_edit_period layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditPeriodBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditPeriodBinding>bind(component, view, R.layout.activity_edit_period);
  }
}
