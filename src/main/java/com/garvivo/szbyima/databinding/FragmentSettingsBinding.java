/*
 * Holds typed references to the views of R.layout.fragment_settings and offers the static inflate
 * and bind entry points that produce it. MainActivity inflates it once into its page frame, wires
 * the clickable rows, fills the texts in showData, and attaches the theme list and the ad
 * container. A concrete subclass hands the views to the protected constructor, which only copies
 * them into final fields.
 */
package com.garvivo.szbyima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivo.szbyima.R;

/**
 * Holds the id'd views of fragment_settings: the ad container, the length and version texts, the
 * clickable entry rows, the recommend switch and the theme list.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * The container that the settings ad loader fills when its flag is on.
   */
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final TextView beiAnHaoTV;

  @NonNull
  public final LinearLayout collectListLayout;

  @NonNull
  public final TextView cycleLengthTv;

  @NonNull
  public final LinearLayout fanKuiLayout;

  @NonNull
  public final TextView lutealPhaseTv;

  @NonNull
  public final TextView periodLengthTv;

  @NonNull
  public final LinearLayout pingJiaLayout;

  @NonNull
  public final LinearLayout privacyPolicyBtn;

  @NonNull
  public final LinearLayout rateUsBtn;

  /**
   * Opens the recalculation setup through the listener MainActivity shares with the other
   * recalculate entries.
   */
  @NonNull
  public final LinearLayout recalculateBtn;

  @NonNull
  public final LinearLayout sdkListLayout;

  @NonNull
  public final LinearLayout shareUsBtn;

  /**
   * Tinted by showSwitch; a tap toggles the stored recommend flag.
   */
  @NonNull
  public final ImageView switchIv;

  /**
   * Shows ThemeAdapter's swatches in a horizontal LinearLayoutManager.
   */
  @NonNull
  public final RecyclerView themesRecycler;

  @NonNull
  public final LinearLayout themesSetting;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public final LinearLayout xieYiLayout;

  @NonNull
  public final LinearLayout yinSiLayout;

  /**
   * Parameter order must match the subclass call (alphabetical by field name). The many
   * LinearLayout and TextView parameters can be swapped without any compile or cast error.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adLayout, TextView beiAnHaoTV, LinearLayout collectListLayout,
      TextView cycleLengthTv, LinearLayout fanKuiLayout, TextView lutealPhaseTv,
      TextView periodLengthTv, LinearLayout pingJiaLayout, LinearLayout privacyPolicyBtn,
      LinearLayout rateUsBtn, LinearLayout recalculateBtn, LinearLayout sdkListLayout,
      LinearLayout shareUsBtn, ImageView switchIv, RecyclerView themesRecycler,
      LinearLayout themesSetting, TextView versionTv, LinearLayout xieYiLayout,
      LinearLayout yinSiLayout) {
    // The base class receives the root and the local field count before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.beiAnHaoTV = beiAnHaoTV;
    this.collectListLayout = collectListLayout;
    this.cycleLengthTv = cycleLengthTv;
    this.fanKuiLayout = fanKuiLayout;
    this.lutealPhaseTv = lutealPhaseTv;
    this.periodLengthTv = periodLengthTv;
    this.pingJiaLayout = pingJiaLayout;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.rateUsBtn = rateUsBtn;
    this.recalculateBtn = recalculateBtn;
    this.sdkListLayout = sdkListLayout;
    this.shareUsBtn = shareUsBtn;
    this.switchIv = switchIv;
    this.themesRecycler = themesRecycler;
    this.themesSetting = themesSetting;
    this.versionTv = versionTv;
    this.xieYiLayout = xieYiLayout;
    this.yinSiLayout = yinSiLayout;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The form MainActivity calls, with attachToRoot false so that the caller adds the root
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates fragment_settings under the given root and returns the binding
    // typed by the explicit generic argument.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the layout params on the XML root are not resolved against any container.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, bindingComponent);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_settings, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the view having been inflated from fragment_settings.
    return (FragmentSettingsBinding)bind(bindingComponent, view, R.layout.fragment_settings);
  }
}
