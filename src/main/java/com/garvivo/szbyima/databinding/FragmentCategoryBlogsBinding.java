/*
 * Exposes the single RecyclerView of fragment_category_blogs as a typed field. It also provides
 * static methods that get the binding by inflating that layout or by attaching to a view already
 * inflated from it. Every overload ends in ViewDataBinding with R.layout.fragment_category_blogs,
 * and the shorter ones only add the default binding component.
 */
package com.garvivo.szbyima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivo.szbyima.R;

public abstract class FragmentCategoryBlogsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView articlesRecycler;

  /**
   * articlesRecycler arrives from slot 1 of the array the subclass maps, and is assigned once
   * here.
   */
  protected FragmentCategoryBlogsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView articlesRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articlesRecycler = articlesRecycler;
  }

  /**
   * No parent is given, so the root's layout parameters are not resolved against a container.
   */
  @NonNull
  public static FragmentCategoryBlogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Pass the fragment's container with attachToRoot false, so sizing attributes apply without
   * attaching the view.
   */
  @NonNull
  public static FragmentCategoryBlogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads reach inflateInternal. The bindingComponent only selects the
   * component handed to the new binding.
   */
  @NonNull
  @Deprecated
  public static FragmentCategoryBlogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentCategoryBlogsBinding>inflateInternal(inflater, R.layout.fragment_category_blogs, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryBlogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentCategoryBlogsBinding>inflateInternal(inflater, R.layout.fragment_category_blogs, null, false, bindingComponent);
  }

  /**
   * Binds a view that was already inflated from this layout. The layout id picks the binding type.
   */
  public static FragmentCategoryBlogsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast narrows the base ViewDataBinding that bind returns.
   */
  @Deprecated
  public static FragmentCategoryBlogsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentCategoryBlogsBinding)bind(bindingComponent, view, R.layout.fragment_category_blogs);
  }
}
