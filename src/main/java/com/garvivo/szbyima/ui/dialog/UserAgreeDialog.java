/*
 * Presents a centered agreement dialog with two linked passages that open pages through AppUtils,
 * and with cancel and confirm buttons that report to an OnUserAgreeListener before dismissing.
 * initViews binds the views, registers with EventBus and builds the link spans. A link tap shows a
 * loading dialog. When a ProxyEvent later arrives on the main thread while the dialog is showing,
 * the loading dialog is hidden and the event's URL opens in WebActivity. The owner must call
 * onDestory to undo the EventBus registration.
 */
package com.garvivo.szbyima.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvivo.szbyima.R;
import com.garvivo.szbyima.ui.listener.OnUserAgreeListener;
import com.leon.base.activity.WebActivity;
import com.leon.base.base.BaseCenterDialog;
import com.leon.base.dialog.LoadingDialog;
import com.leon.base.event.ProxyEvent;
import com.leon.base.utils.AppUtils;
import com.leon.base.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserAgreeDialog extends BaseCenterDialog {

    @BindView(R.id.content_tv)
    TextView content_tv;

    /**
     * May be null; both button handlers check it before calling.
     */
    private OnUserAgreeListener onUserAgreeListener;

    private String text = "欢迎使用本款产品！\n" +
            "我们以及最新的法律，向您说明本软件的《用户协议》和《隐私政策》，请您阅读并充分理解相关条例。\n" +
            "非常重视用户的隐私，隐私权是您重要的权利。您在使用我们的服务时，我们可能会收集和使用您的相关信息。我们希望通过本《隐私政策》向您说明，在使用我们的服务时，我们如何收集、使用这些信息。\n" +
            "如您同意并接受全部条款，请点击同意并使用我们的产品和服务。";

    /**
     * Counts taps on either link and is shared by both spans. Only the value 2 stores the flag, so
     * a third or later tap does nothing extra.
     */
    private int clickCount;

    private LoadingDialog loadingDialog;

    /**
     * Back press and outside touches are both disabled, so the dialog closes only through the two
     * buttons.
     */
    public UserAgreeDialog(@NonNull Context context, OnUserAgreeListener onUserAgreeListener) {
        super(context);
        this.onUserAgreeListener = onUserAgreeListener;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Converts density-independent pixels with the system display metrics; for example, 325 dip at
     * density 2.0 gives 650 px, and the cast drops any fraction.
     */
    private int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_agree;
    }

    @OnClick(R.id.cancel_tv)
    public void cancelClick() {
        if (onUserAgreeListener != null) {
            onUserAgreeListener.onRefuse();
        }
        dismiss();
    }

    @OnClick(R.id.confirm_tv)
    public void confirmClick() {
        if (onUserAgreeListener != null) {
            onUserAgreeListener.onAgree();
        }
        dismiss();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        // The registration lasts until onDestory, and proxyEvent is the subscriber method EventBus
        // finds on this class.
        EventBus.getDefault().register(this);

        loadingDialog = new LoadingDialog(getContext());

        content_tv.setMaxHeight(dipToPx(325)); // 适当调整高度
        content_tv.setMovementMethod(ScrollingMovementMethod.getInstance()); // 滚动查看全文
        content_tv.setMovementMethod(LinkMovementMethod.getInstance()); // 文字开启超链接动作
        content_tv.setHighlightColor(Color.TRANSPARENT);

        SpannableString spannable = new SpannableString(text);
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The loading dialog stays up until a ProxyEvent reaches proxyEvent and dismisses
                // it.
                loadingDialog.show();
                clickCount++;
                if (clickCount == 2) {
                    SPUtils.getInstance(getContext()).setShuangDianHttp(true);
                }
                AppUtils.getInstance().yongHuXieYi(getContext());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Link color with no underline; the transparent highlight set above avoids a
                // colored block behind the link when it is tapped.
                ds.setColor(Color.parseColor("#FF69A6"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                loadingDialog.show();
                clickCount++;
                if (clickCount == 2) {
                    SPUtils.getInstance(getContext()).setShuangDianHttp(true);
                }
                AppUtils.getInstance().yinSiZhengCe(getContext());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF69A6"));
                ds.setUnderlineText(false);
            }
        };
        // Offsets are char indices into text with an exclusive end, so 28 to 34 covers six
        // characters. Any edit to text before or inside these ranges must move both pairs.
        spannable.setSpan(userAgreementSpan, 28, 34, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacyPolicySpan, 35, 41, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        content_tv.setText(spannable);

    }

    public void onDestory() {
        // Pairs with the register call in initViews; until it runs, EventBus keeps delivering
        // ProxyEvents to this dialog.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void proxyEvent(ProxyEvent proxyEvent) {
        // Events can arrive while the dialog is hidden but still registered; they are then
        // ignored, so no page opens.
        if (!isShowing()) {
            return;
        }
        loadingDialog.dismiss();
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("url", proxyEvent.getUrl());
        // Starting an activity from a context that is not an Activity requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

}
