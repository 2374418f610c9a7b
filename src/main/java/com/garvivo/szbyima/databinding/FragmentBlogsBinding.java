/*
 * Exposes the id-bearing views of the fragment_blogs layout as typed final fields, and offers
 * static ways to get a binding, either by inflating that layout or by attaching to a view already
 * inflated from it. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or
 * bind, called with R.layout.fragment_blogs, and these return an instance of this type for that
 * layout. The shorter overloads only add the default binding component. Inside a fragment the
 * usual calls are inflate(inflater, container, false) for a new view or bind(view) for an existing
 * root.
 */
package com.garvivo.szbyima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivo.szbyima.R;

public abstract class FragmentBlogsBinding extends ViewDataBinding {
  /**
   * The constructor assigns each view field once and never reassigns it, so every field stays tied
   * to the view tree this binding was created for.
   */
  @NonNull
  public final LinearLayout discoverBtn;

  @NonNull
  public final RecyclerView discoverRecycler;

  @NonNull
  public final ImageView faXianIv;

  @NonNull
  public final TextView faXianTv;

  @NonNull
  public final TextView forYouTv;

  @NonNull
  public final RecyclerView horizontalRecyclerView;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final NestedScrollView othersContentArea;

  @NonNull
  public final LinearLayout recentBtn;

  @NonNull
  public final LinearLayout savedBtn;

  @NonNull
  public final RecyclerView verticalRecyclerView;

  @NonNull
  public final ImageView xiHuanIv;

  @NonNull
  public final TextView xiHuanTv;

  @NonNull
  public final ImageView zuiJinIv;

  @NonNull
  public final TextView zuiJinTv;

  /**
   * Parameters come in alphabetical order of field name, not in layout order. The subclass takes
   * each one from its mapped array slot: discoverBtn comes from slot 2 and zuiJinTv from slot 10.
   */
  protected FragmentBlogsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout discoverBtn, RecyclerView discoverRecycler, ImageView faXianIv, TextView faXianTv,
      TextView forYouTv, RecyclerView horizontalRecyclerView, HorizontalScrollView horizontalScroll,
      NestedScrollView othersContentArea, LinearLayout recentBtn, LinearLayout savedBtn,
      RecyclerView verticalRecyclerView, ImageView xiHuanIv, TextView xiHuanTv, ImageView zuiJinIv,
      TextView zuiJinTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discoverBtn = discoverBtn;
    this.discoverRecycler = discoverRecycler;
    this.faXianIv = faXianIv;
    this.faXianTv = faXianTv;
    this.forYouTv = forYouTv;
    this.horizontalRecyclerView = horizontalRecyclerView;
    this.horizontalScroll = horizontalScroll;
    this.othersContentArea = othersContentArea;
    this.recentBtn = recentBtn;
    this.savedBtn = savedBtn;
    this.verticalRecyclerView = verticalRecyclerView;
    this.xiHuanIv = xiHuanIv;
    this.xiHuanTv = xiHuanTv;
    this.zuiJinIv = zuiJinIv;
    this.zuiJinTv = zuiJinTv;
  }

  /**
   * No parent is given, so the root's layout parameters are not resolved against any container.
   * Use the three-argument form when the view will sit inside a parent.
   */
  @NonNull
  public static FragmentBlogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the fragment's container with attachToRoot false lets the root's sizing attributes
   * resolve against that parent without adding the view to it yet.
   */
  @NonNull
  public static FragmentBlogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated inflate overloads pass the layout id to inflateInternal. The bindingComponent
   * only decides which component the new binding receives.
   */
  @NonNull
  @Deprecated
  public static FragmentBlogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentBlogsBinding>inflateInternal(inflater, R.layout.fragment_blogs, root, attachToRoot, bindingComponent);
  }

  /**
   * With root null and attachToRoot false, the result behaves like the single-argument inflate,
   * except that the caller chooses the component.
   */
  @NonNull
  @Deprecated
  public static FragmentBlogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentBlogsBinding>inflateInternal(inflater, R.layout.fragment_blogs, null, false, bindingComponent);
  }

  /**
   * Use this on a view already inflated from fragment_blogs. The layout id tells the library which
   * binding type to build for that view.
   */
  public static FragmentBlogsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is needed because the base bind returns a general ViewDataBinding.
   */
  @Deprecated
  public static FragmentBlogsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentBlogsBinding)bind(bindingComponent, view, R.layout.fragment_blogs);
  }
}
