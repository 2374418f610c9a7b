/*
 * Exposes the eleven id-bearing views of fragment_home as typed final fields: three RecyclerViews
 * plus text, image and container views. It also provides static methods that get the binding by
 * inflating that layout or by attaching to a view already inflated from it. All inflate and bind
 * overloads end in ViewDataBinding.inflateInternal or bind, called with R.layout.fragment_home,
 * and the shorter forms add only the default binding component. The concrete subclass fills the
 * fields through the protected constructor.
 */
package com.garvivo.szbyima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivo.szbyima.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView articlesRecycler;

  @NonNull
  public final ImageView bannerLayout;

  @NonNull
  public final RecyclerView calendarRecycler;

  @NonNull
  public final TextView chancestv;

  @NonNull
  public final ImageView conditionImg;

  @NonNull
  public final TextView conditionTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView editPeriodBtn;

  @NonNull
  public final TextView forYouTv;

  @NonNull
  public final RecyclerView homeRecyclerView;

  /**
   * Declared as a LinearLayout, not a TextView. The subclass casts slot 9 to that type.
   */
  @NonNull
  public final LinearLayout notesTv;

  /**
   * Parameters come in alphabetical order of field name, not in layout order. The subclass picks
   * each one from its slot: dateTv from slot 1 and articlesRecycler from slot 11.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView articlesRecycler, ImageView bannerLayout, RecyclerView calendarRecycler,
      TextView chancestv, ImageView conditionImg, TextView conditionTv, TextView dateTv,
      TextView editPeriodBtn, TextView forYouTv, RecyclerView homeRecyclerView,
      LinearLayout notesTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articlesRecycler = articlesRecycler;
    this.bannerLayout = bannerLayout;
    this.calendarRecycler = calendarRecycler;
    this.chancestv = chancestv;
    this.conditionImg = conditionImg;
    this.conditionTv = conditionTv;
    this.dateTv = dateTv;
    this.editPeriodBtn = editPeriodBtn;
    this.forYouTv = forYouTv;
    this.homeRecyclerView = homeRecyclerView;
    this.notesTv = notesTv;
  }

  /**
   * No parent is given, so the root's layout parameters are not resolved against any container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inside a fragment, pass the container with attachToRoot false, so the root's sizing attributes
   * resolve against it without attaching the view.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads end in inflateInternal. The bindingComponent only decides which
   * component the new binding receives.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from fragment_home. The layout id tells the library which binding
   * type to build.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast narrows the general ViewDataBinding that the base bind returns.
   */
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentHomeBinding)bind(bindingComponent, view, R.layout.fragment_home);
  }
}
