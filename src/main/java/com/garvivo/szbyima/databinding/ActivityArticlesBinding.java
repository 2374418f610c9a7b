/*
 * Gives typed entry points for inflating or attaching to the activity_articles layout, and exposes
 * no child views as fields. The short overloads fill in the default binding component and forward
 * to the deprecated overloads, which pass the layout id to ViewDataBinding so it returns the
 * concrete binding for that layout.
 */
package com.garvivo.szbyima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvivo.szbyima.R;

public abstract class ActivityArticlesBinding extends ViewDataBinding {
  /**
   * Subclasses supply the root view and their count of observed local fields; this class adds no
   * state of its own.
   */
  protected ActivityArticlesBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload, so the view is inflated with no parent and is not
    // attached; the caller must place the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArticlesBinding>inflateInternal(inflater, R.layout.activity_articles, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityArticlesBinding>inflateInternal(inflater, R.layout.activity_articles, null, false, component);
  }

  /**
   * The view is expected to be the root of an activity_articles layout, since that layout id
   * travels with it to ViewDataBinding.bind.
   */
  public static ActivityArticlesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArticlesBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.<ActivityArticlesBinding>bind(component, view, R.layout.activity_articles);
  }
}
