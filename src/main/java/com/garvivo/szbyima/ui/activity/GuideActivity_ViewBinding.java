/*
 * Wires the guide screen to its layout. The constructor looks up each required view by id, casts
 * it and stores it in the matching GuideActivity field, then attaches click listeners that call
 * the activity's button methods. The clickable views are kept in fields so unbind can detach their
 * listeners and null both the activity's fields and its own references. unbind may run only once;
 * a second call throws because target has already been cleared.
 */
package com.garvivo.szbyima.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivo.szbyima.R;
import com.haibin.calendarview.CalendarView;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Each button view is retained only so unbind can remove its listener later.
   */
  private View zhouQiBtnView;

  private View shiChangPreBtnView;

  private View shiChangNextBtnView;

  private View riQiPreBtnView;

  private View riQiStartBtnView;

  private View lastOneBtnView;

  private View nextOneBtnView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Binds against the window's decor view, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.zhou_qi_layout = Utils.findRequiredViewAsType(source, R.id.zhou_qi_layout, "field 'zhou_qi_layout'", LinearLayout.class);
    target.shi_chang_layout = Utils.findRequiredViewAsType(source, R.id.shi_chang_layout, "field 'shi_chang_layout'", LinearLayout.class);
    target.ri_qi_layout = Utils.findRequiredViewAsType(source, R.id.ri_qi_layout, "field 'ri_qi_layout'", LinearLayout.class);
    target.zhou_qi_rv = Utils.findRequiredViewAsType(source, R.id.zhou_qi_rv, "field 'zhou_qi_rv'", RecyclerView.class);
    target.shi_chang_rv = Utils.findRequiredViewAsType(source, R.id.shi_chang_rv, "field 'shi_chang_rv'", RecyclerView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.tv_selected_time = Utils.findRequiredViewAsType(source, R.id.tv_selected_time, "field 'tv_selected_time'", TextView.class);
    // Button views are looked up without a type cast, since only setOnClickListener is needed on
    // them.
    view = Utils.findRequiredView(source, R.id.zhou_qi_btn, "method 'zhouQiBtnClick'");
    zhouQiBtnView = view;
    // DebouncingOnClickListener ignores further clicks, on any view using it, until the main
    // thread has moved past the current click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zhouQiBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shi_chang_pre_btn, "method 'shiChangPreBtnClick'");
    shiChangPreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shiChangPreBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shi_chang_next_btn, "method 'shiChangNextBtnClick'");
    shiChangNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shiChangNextBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ri_qi_pre_btn, "method 'riQiPreBtnClick'");
    riQiPreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.riQiPreBtnClick();
      }
    });
    // The start button leads to save, which deletes databases and finishes the activity.
    view = Utils.findRequiredView(source, R.id.ri_qi_start_btn, "method 'riQiStartClick'");
    riQiStartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.riQiStartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_last_one, "method 'calendarPreClick'");
    lastOneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.calendarPreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_next_one, "method 'calendarNexClick'");
    nextOneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.calendarNexClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // target doubles as the bound flag; it is cleared before any field is nulled, so a repeated
    // call fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer hold the layout's views.
    target.zhou_qi_layout = null;
    target.shi_chang_layout = null;
    target.ri_qi_layout = null;
    target.zhou_qi_rv = null;
    target.shi_chang_rv = null;
    target.calendarView = null;
    target.tv_selected_time = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    zhouQiBtnView.setOnClickListener(null);
    zhouQiBtnView = null;
    shiChangPreBtnView.setOnClickListener(null);
    shiChangPreBtnView = null;
    shiChangNextBtnView.setOnClickListener(null);
    shiChangNextBtnView = null;
    riQiPreBtnView.setOnClickListener(null);
    riQiPreBtnView = null;
    riQiStartBtnView.setOnClickListener(null);
    riQiStartBtnView = null;
    lastOneBtnView.setOnClickListener(null);
    lastOneBtnView = null;
    nextOneBtnView.setOnClickListener(null);
    nextOneBtnView = null;
  }
}
