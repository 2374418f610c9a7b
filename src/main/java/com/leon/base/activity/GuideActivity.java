/*
 * Shows the guide pages. A JSON list from the guide_list intent extra is parsed, sorted by
 * ascending sort value and turned into one GuideFragment per entry inside a ViewPager, with only
 * the last page told it may jump on. A GuideClickEvent moves the pager one page forward, and the
 * back key is intercepted. The guide is marked as shown as soon as the page is set up.
 */
package com.leon.base.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.leon.base.R;
import com.leon.base.adapter.ViewPagerAdapter;
import com.leon.base.base.BaseActivity;
import com.leon.base.event.GuideClickEvent;
import com.leon.base.fragment.GuideFragment;
import com.leon.base.model.Guide;
import com.leon.base.utils.GsonUtil;
import com.leon.base.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {
    private List<Fragment> fragmentList = new ArrayList<>();
    private ViewPagerAdapter adapter;
    private ViewPager view_pager;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_base_guide;
    }

    @Override
    protected void initData2() {
        // Marked at setup, so leaving the guide midway still counts as shown.
        SPUtils.getInstance(this).setGuideIsShow(true);
        view_pager = findViewById(R.id.view_pager);

        String json = getIntent().getStringExtra("guide_list");
        List<Guide> list = GsonUtil.stringToListObject(json, Guide.class);
        Log.d("guide_new", "list size " + (list == null ? 0 : list.size()));
        // A missing or empty list leaves fragmentList empty, and the pager gets an adapter with no
        // pages.
        if (list != null && list.size() > 0) {
            Collections.sort(list, new Comparator<Guide>() {
                @Override
                public int compare(Guide item1, Guide item2) {
                    // Sorts ascending by sort value: 3, 1, 2 come out as 1, 2, 3.
                    return item1.getSort() - item2.getSort();
                }
            });
            for (int i = 0; i < list.size(); i++) {
                GuideFragment fragment = new GuideFragment();
                Bundle bundle = new Bundle();
                // Only the last page gets is_jump; with three entries that is index 2.
                boolean isJump = i == (list.size() - 1);
                bundle.putString("url", list.get(i).getBootPageLink());
                bundle.putBoolean("is_jump", isJump);
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
                Log.e("guide_vip", "url " + list.get(i).getBootPageLink());
            }
        }

        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        Log.e("guide_vip", "fragmentList " + (fragmentList == null ? 0 : fragmentList.size()) + " , view_pager is null " + (view_pager == null));
        view_pager.setAdapter(adapter);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back key events, press and release alike, stop here without reaching super, so the
        // default back handling never sees them.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            pageJump();
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void guideClickEvent(GuideClickEvent event) {
        // ViewPager clamps the index, so on the last page this leaves the pager where it is.
        view_pager.setCurrentItem(view_pager.getCurrentItem() + 1);
    }

    /**
     * Only logs the stored guide flag.
     */
    private void pageJump() {
        Log.d("guide_new", "guide_vip_show " + SPUtils.getInstance(this).getGuideIsShow());
    }
}
