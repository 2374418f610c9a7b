/*
 * Shows one onboarding page image and reacts to taps on it. The page reads two arguments from its
 * bundle, "url" and "is_jump"; a missing bundle means no image and a non-final page. The image
 * comes from the locally cached file when that file exists, otherwise from the network. A tap on a
 * non-final page posts GuideClickEvent so that whatever hosts the pages can advance, while a tap
 * on the final page finishes the hosting activity.
 */
package com.leon.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.leon.base.R;
import com.leon.base.event.GuideClickEvent;
import com.leon.base.utils.MD5Utils;
import com.leon.base.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 引导页单页：显示 url 对应的图片，点击进入下一页，最后一页 (is_jump) 点击离开引导页
 */
public class GuideFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_guide, container, false);
        ImageView guide_iv = view.findViewById(R.id.guide_iv);

        Bundle bundle = getArguments();
        String url = bundle == null ? null : bundle.getString("url");
        // getBoolean defaults to false, so a page without "is_jump" behaves as a non-final page.
        boolean isJump = bundle != null && bundle.getBoolean("is_jump");

        // An empty or null url leaves the ImageView blank, but the click handling below still
        // applies.
        if (!TextUtils.isEmpty(url)) {
            // DownLoadUtils saves each page under the guide folder as md5(url).jpg; the network
            // url is used only when that file is missing.
            File file = new File(Utils.getInstance().getGuideImagePath(requireContext())
                    + MD5Utils.stringToMD5(url) + ".jpg");
            if (file.exists()) {
                Glide.with(this).load(file).into(guide_iv);
            } else {
                Glide.with(this).load(url).into(guide_iv);
            }
        }

        guide_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isJump) {
                    // 最后一页，离开引导页（首页已在其下）
                    requireActivity().finish();
                } else {
                    EventBus.getDefault().post(new GuideClickEvent());
                }
            }
        });
        return view;
    }
}
