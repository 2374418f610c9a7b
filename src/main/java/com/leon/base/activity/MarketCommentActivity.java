/*
 * Shows a prompt that asks the user to leave a store review in return for ad removal, then reports
 * the result to the server. Clicking the comment image copies any saved praise text, sets a flag
 * and hands off to MarketCommentUtils. When the user comes back, onActivityResult or onResume runs
 * marketCommentCallback, which may call sceneSave. The network callback sends message 0 (error
 * text in obj) or 1 to MyHandler, which runs sceneSaveError or sceneSaveSuccess; both close the
 * page. A showing flag in SPUtils is set while the page is open and cleared on destroy and on
 * either result.
 */
package com.leon.base.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.leon.base.R;
import com.leon.base.ad.AdChaPingUtils;
import com.leon.base.base.BaseActivity;
import com.leon.base.base.BaseApp;
import com.leon.base.base.BaseResult;
import com.leon.base.event.MarketCommentAdConfigEvent;
import com.leon.base.event.MarketCommentRemoveAdEvent;
import com.leon.base.listener.OnHttpListener;
import com.leon.base.utils.GsonUtil;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.MarketCommentUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;
import com.garvivo.szbyima.ui.widget.MyToast;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketCommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created on the thread that builds the activity, so messages sent from the network listener
     * are handled there, where the toasts and finish calls run.
     */
    private MyHandler myHandler = new MyHandler(this);
    private ImageView comment_iv;
    private ImageView refuse_iv;
    private boolean isJumpMarketComment;

    private static class MyHandler extends Handler {

        /**
         * Held weakly so that queued messages do not keep a finished activity alive.
         */
        WeakReference<MarketCommentActivity> activityRef;

        public MyHandler(MarketCommentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            MarketCommentActivity activity = activityRef.get();
            // Code 0 carries an error string in obj, code 1 has no payload, and any other code is
            // ignored.
            switch (msg.what) {
                case 0:
                    activity.sceneSaveError((String) msg.obj);
                    break;
                case 1:
                    activity.sceneSaveSuccess();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_market_comment;
    }

    @Override
    protected void initData2() {
        // Marks the prompt as showing and registers it with the app; onDestroy undoes both.
        SPUtils.getInstance(this).setMarketCommentShowing(true);
        BaseApp.app.addMarketCommentActivity(this);
        comment_iv = findViewById(R.id.comment_iv);
        comment_iv.setOnClickListener(this);
        refuse_iv = findViewById(R.id.refuse_iv);
        refuse_iv.setOnClickListener(this);
    }

    /**
     * Delivered on the main thread; sceneSave posts this event on success, and this handler relays
     * a remove-ad event and closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentAdConfigEvent(MarketCommentAdConfigEvent event) {
        Log.d("market_comment_aty", "评论去广告成功，再次请求广告配置成功，关闭页面");
        EventBus.getDefault().post(new MarketCommentRemoveAdEvent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("market_comment_aty", "onActivityResult requestCode " + requestCode);
        // Only request codes 1001 and 1002 trigger the check; because marketCommentCallback clears
        // its flag, this call and the onResume that follows cannot both run sceneSave.
        if (requestCode == 1001 || requestCode == 1002) {
            marketCommentCallback();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comment_iv) {
            // Praise text is copied to the clipboard only when some is stored; the store jump
            // happens either way.
            if (!TextUtils.isEmpty(SPUtils.getInstance(this).getMarketCommentPraise())) {
                Utils.getInstance().copy(SPUtils.getInstance(this).getMarketCommentPraise(), this);
                MyToast.show(this, "已为您复制简便评论，粘贴即可使用");
            }
            // Set before leaving, so the next return through onActivityResult or onResume knows a
            // review was attempted.
            isJumpMarketComment = true;
            MarketCommentUtils.getInstance().marketComment(this);
        } else if (v.getId() == R.id.refuse_iv) {
            // Refusing closes the page without any server call.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApp.app.removeMarketCommentActivity();
        SPUtils.getInstance(this).setMarketCommentShowing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("market_comment_aty", "onResume");
        marketCommentCallback();
    }

    /**
     * @Description : 评论回调
     */
    private void marketCommentCallback() {
        // The flag is cleared first, so a second return callback does nothing.
        if (isJumpMarketComment) {
            isJumpMarketComment = false;
            String lowerCase = Build.BRAND.toLowerCase(Locale.ROOT);
            Log.d("market_comment_aty", "lowerCase " + lowerCase);
            // For the four listed brands the stored comment-time flag decides the outcome: true
            // shows a success toast with the benefit hours and goes on to save, false shows a
            // not-yet-reviewed toast and returns without saving; every other brand goes straight
            // to sceneSave.
            if (lowerCase.equals("xiaomi") || lowerCase.equals("redmi") || lowerCase.equals("huawei") || lowerCase.equals("honor")) {
                Log.d("market_comment_aty", "time " + SPUtils.getInstance(this).getMarketCommentTime());
                if (SPUtils.getInstance(this).getMarketCommentTime()) {
                    MyToast.show(this, "领取成功，已为您去除广告" + SPUtils.getInstance(this).getMarketCommentBenefit() + "小时~");
                } else {
                    MyToast.show(this, "还没有给好评哦!");
                    return;
                }
            }
            sceneSave();
        }
    }

    /**
     * @Description : 场景上传*
     */
    private void sceneSave() {
        // Sends the stored ad scene config id; results are passed through myHandler rather than
        // touching the UI from the listener.
        HttpUtils.getInstance().sceneSave(this, SPUtils.getInstance(this).getAdSceneConfigId(), new OnHttpListener() {
            @Override
            public void onError(Throwable e) {
                Message msg = myHandler.obtainMessage(0);
                msg.obj = e.toString();
                msg.sendToTarget();
            }

            @Override
            public void onSuccess(String string) {
                // A null parse result counts as a server error; code 0 is success, and any other
                // code forwards the server's message as the error text.
                BaseResult baseResult = GsonUtil.stringToObject(string, BaseResult.class);
                Message msg;
                if (baseResult != null) {
                    if (baseResult.getCode() == 0) {
                        // 再次请求广告配置
                        SPUtils.getInstance(MarketCommentActivity.this).setMarketCommented(true);
                        HttpUtils.getInstance().adConfig(MarketCommentActivity.this);
                        EventBus.getDefault().post(new MarketCommentAdConfigEvent());
                        msg = myHandler.obtainMessage(1);
                    } else {
                        msg = myHandler.obtainMessage(0);
                        msg.obj = baseResult.getMsg();
                    }
                } else {
                    msg = myHandler.obtainMessage(0);
                    msg.obj = "服务器错误";
                }
                msg.sendToTarget();
            }
        });
    }

    /**
     * @Description : 场景上传失败*
     */
    private void sceneSaveError(String errorMsg) {
        // Shows the error text, clears the showing flag and closes the page; onDestroy clears the
        // flag again.
        MyToast.show(this, errorMsg);
        SPUtils.getInstance(this).setMarketCommentShowing(false);
        finish();
    }

    /**
     * @Description : 场景上传成功*
     */
    private void sceneSaveSuccess() {
        // 直接关闭插屏广告
        AdChaPingUtils.getInstance().onDestory();
        // Closes the ad page the app keeps open before this page finishes.
        BaseApp.app.finishAdActivity();
        SPUtils.getInstance(this).setMarketCommentShowing(false);
        finish();
    }

}
