/*
 * Declares typed handles for the activity_input layout: a ViewPager2, two banner containers and a
 * code text, each final and set once by the constructor from views a subclass supplies. The
 * inflate and bind methods choose the layout id and default component and leave view lookup to
 * ViewDataBinding.
 */
package com.garvivo.szbyima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garvivo.szbyima.R;

public abstract class ActivityInputBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final RelativeLayout banner1;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes the handles in alphabetical order, which a subclass must match when casting its found
   * views.
   */
  protected ActivityInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout banner, RelativeLayout banner1, TextView codeTv, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.banner1 = banner1;
    this.codeTv = codeTv;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInputBinding>inflateInternal(inflater, R.layout.activity_input, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here means the returned root has no parent yet.
    return ViewDataBinding.<ActivityInputBinding>inflateInternal(inflater, R.layout.activity_input, null, false, component);
  }

  public static ActivityInputBinding bind(@NonNull View view) {
    // The view must come from activity_input for the layout id to fit it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInputBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.<ActivityInputBinding>bind(component, view, R.layout.activity_input);
  }
}
