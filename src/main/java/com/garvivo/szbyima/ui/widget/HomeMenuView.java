/*
 * A menu bar of icon-and-label items, inflated from widget_home_menu_view into this LinearLayout.
 * Taps on four item layouts post a HomeMenuEvent over EventBus with an index from 0 to 3 instead
 * of calling back directly, so any subscriber decides what to show. menuChange then redraws the
 * bar for a given index: it resets all five items to their normal icon and grey label and
 * highlights only the matching one.
 */
package com.garvivo.szbyima.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvivo.szbyima.R;
import com.garvivo.szbyima.ui.event.HomeMenuEvent;

import org.greenrobot.eventbus.EventBus;

public class HomeMenuView extends LinearLayout {

    @BindView(R.id.home_iv)
    ImageView home_iv;

    @BindView(R.id.home_tv)
    TextView home_tv;

    @BindView(R.id.calendar_iv)
    ImageView calendar_iv;

    @BindView(R.id.calendar_tv)
    TextView calendar_tv;

    @BindView(R.id.blogs_iv)
    ImageView blogs_iv;

    @BindView(R.id.blogs_tv)
    TextView blogs_tv;

    @BindView(R.id.more_iv)
    ImageView more_iv;

    @BindView(R.id.more_tv)
    TextView more_tv;

    @BindView(R.id.setting_iv)
    ImageView setting_iv;

    @BindView(R.id.setting_tv)
    TextView setting_tv;

    public HomeMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children to this view and returns this
        // view, so binding searches the whole menu.
        View view = layoutInflater.inflate(R.layout.widget_home_menu_view, this);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.home_layout)
    public void homeClick() {
        // Index 0 matches case 0 in menuChange; the indices posted here and the switch cases must
        // stay in step.
        EventBus.getDefault().post(new HomeMenuEvent(0));
    }

    @OnClick(R.id.calendar_layout)
    public void calendarClic() {
        EventBus.getDefault().post(new HomeMenuEvent(1));
    }

    @OnClick(R.id.more_layout)
    public void moreClick() {
        // Index 2 is the more item, matching case 2 in menuChange. The blogs views get no click
        // handler and have no index.
        EventBus.getDefault().post(new HomeMenuEvent(2));
    }

    @OnClick(R.id.setting_layout)
    public void settingClick() {
        EventBus.getDefault().post(new HomeMenuEvent(3));
    }

    /**
     * Uses the Resources getDrawable and getColor calls that take no theme, which is why the lint
     * warning is suppressed.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void menuChange(int type) {
        // Resets every item first so that exactly one stays highlighted after the switch, whatever
        // was highlighted before.
        home_iv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_home_normal));
        home_tv.setTextColor(getContext().getResources().getColor(R.color.color_919191));
        calendar_iv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_calendar_normal));
        calendar_tv.setTextColor(getContext().getResources().getColor(R.color.color_919191));
        blogs_iv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_blogs_normal));
        blogs_tv.setTextColor(getContext().getResources().getColor(R.color.color_919191));
        more_iv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_more_normal));
        more_tv.setTextColor(getContext().getResources().getColor(R.color.color_919191));
        setting_iv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_settings_normal));
        setting_tv.setTextColor(getContext().getResources().getColor(R.color.color_919191));

        // For example, type 1 turns only the calendar icon and label to the selected state; a type
        // outside 0 to 3 matches no case and leaves all items normal.
        switch (type) {
            case 0:
                home_iv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_home_selected));
                home_tv.setTextColor(getContext().getResources().getColor(R.color.color_ff69a6));
                break;
            case 1:
                calendar_iv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_calendar_selected));
                calendar_tv.setTextColor(getContext().getResources().getColor(R.color.color_ff69a6));
                break;
            case 2:
                more_iv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_more_selected));
                more_tv.setTextColor(getContext().getResources().getColor(R.color.color_ff69a6));
                break;
            case 3:
                setting_iv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_settings_selected));
                setting_tv.setTextColor(getContext().getResources().getColor(R.color.color_ff69a6));
                break;
        }
    }

}
