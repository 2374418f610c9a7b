/*
 * Exposes the six id-bearing views of the fragment_calendar layout as typed final fields, among
 * them a CalendarView from the com.haibin.calendarview library. It also offers static ways to get
 * the binding, by inflating that layout or by attaching to a view already inflated from it. All
 * inflate and bind overloads end in ViewDataBinding.inflateInternal or bind, called with
 * R.layout.fragment_calendar. The shorter overloads only supply the default binding component.
 */
package com.garvivo.szbyima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvivo.szbyima.R;
import com.haibin.calendarview.CalendarView;

public abstract class FragmentCalendarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView chancesTv;

  @NonNull
  public final TextView currentDateTv;

  @NonNull
  public final TextView editPeriodBtn;

  @NonNull
  public final TextView topCurrentDateTv;

  /**
   * Parameters come in alphabetical order of field name. The subclass fills each one from its
   * mapped slot: adLayout from slot 6 and topCurrentDateTv from slot 1.
   */
  protected FragmentCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adLayout, CalendarView calendarView, TextView chancesTv, TextView currentDateTv,
      TextView editPeriodBtn, TextView topCurrentDateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.calendarView = calendarView;
    this.chancesTv = chancesTv;
    this.currentDateTv = currentDateTv;
    this.editPeriodBtn = editPeriodBtn;
    this.topCurrentDateTv = topCurrentDateTv;
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inside a fragment, pass the container with attachToRoot false, so the root's sizing attributes
   * apply without the view being added yet.
   */
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads end in inflateInternal. The bindingComponent only decides which
   * component the new binding is given.
   */
  @NonNull
  @Deprecated
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, root, attachToRoot, bindingComponent);
  }

  /**
   * Same as the four-argument form with no parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from fragment_calendar. The layout id tells the library which
   * binding type to create for it.
   */
  public static FragmentCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast narrows the general ViewDataBinding that the base bind returns.
   */
  @Deprecated
  public static FragmentCalendarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentCalendarBinding)bind(bindingComponent, view, R.layout.fragment_calendar);
  }
}
