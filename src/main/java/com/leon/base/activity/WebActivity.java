/*
 * Shows a web page inside the app. The layout supplies a HeaderView and a WebView, JavaScript is
 * turned on, the header title follows the page title, and the address comes from the intent's
 * "url" extra. A back press on the header closes the activity.
 */
package com.leon.base.activity;

import android.annotation.SuppressLint;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.leon.base.R;
import com.leon.base.base.BaseActivity;
import com.leon.base.listener.OnHeaderViewListener;
import com.leon.base.widget.HeaderView;

/**
 * 网页：打开 intent 里的 url（用户协议、隐私政策等）
 */
public class WebActivity extends BaseActivity implements OnHeaderViewListener {

    private HeaderView header_view;
    private WebView web_view;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_base_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData2() {
        // Runs from BaseActivity.onCreate after the layout is set, so both views can be found.
        header_view = findViewById(R.id.header_view);
        header_view.setOnHeaderViewListener(this);
        web_view = findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page rather than in an outside browser.
        web_view.setWebViewClient(new WebViewClient());
        // The header shows the page's own title once it arrives.
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                header_view.setTitle(title);
            }
        });
        // Without a "url" extra nothing is loaded and the WebView stays blank.
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            web_view.loadUrl(url);
        }
    }

    /**
     * Called by the header's back control through OnHeaderViewListener.
     */
    @Override
    public void onBack() {
        finish();
    }
}
