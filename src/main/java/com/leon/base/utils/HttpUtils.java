/*
 * Sends the app's server requests and routes their replies. Each public method builds an xUtils
 * RequestParams against Const.BASE_URL or Const.GATHER_URL, usually with a JSON body that GsonUtil
 * serialises from a HashMap, and posts it asynchronously. Replies are parsed into result classes,
 * and the outcome is saved through SPUtils or AssignProductUtils, handed to an OnHttpListener, or
 * posted as an EventBus event. Many replies with code 10020 or 10021 call refreshToken, which
 * rewrites the stored tokens but does not repeat the original request. Request bodies read values
 * that earlier calls stored, such as product id, app id and the oaid, so what is sent depends on
 * which calls have completed before.
 */
package com.leon.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.leon.base.base.BaseResult;
import com.leon.base.event.AliPayOrderEvent;
import com.leon.base.event.FeedbackResultEvent;
import com.leon.base.event.GuideEvent;
import com.leon.base.event.LoginResultEvent;
import com.leon.base.event.LogoffResultEvent;
import com.leon.base.event.LogoutResultEvent;
import com.leon.base.event.ProxyEvent;
import com.leon.base.event.SaveUserInfoEvent;
import com.leon.base.event.SplashAdConfigEvent;
import com.leon.base.event.SplashAppInterfaceEvent;
import com.leon.base.event.SplashVpnEvent;
import com.leon.base.event.VipEvent;
import com.leon.base.event.VipResultEvent;
import com.leon.base.event.WechatPayOrderEvent;
import com.leon.base.listener.OnHttpListener;
import com.leon.base.model.AdConfig;
import com.leon.base.model.AppShield;
import com.leon.base.model.Feature;
import com.leon.base.model.InstallAssign;
import com.leon.base.model.SceneConfig;
import com.leon.base.model.UnInstallAssign;
import com.leon.base.model.Vip;
import com.leon.base.result.AdConfigResult;
import com.leon.base.result.AliPayResult;
import com.leon.base.result.AppInfoResult;
import com.leon.base.result.AppInterfaceResult;
import com.leon.base.result.ExpireStatusResult;
import com.leon.base.result.FeatureResult;
import com.leon.base.result.GuideConfigResult;
import com.leon.base.result.ProxyConfigResult;
import com.leon.base.result.RefreshTokenResult;
import com.leon.base.result.SceneConfigResult;
import com.leon.base.result.ScenePraiseResult;
import com.leon.base.result.VipInfoResult;
import com.leon.base.result.VipResult;
import com.leon.base.result.WechatConfigResult;
import com.leon.base.result.WechatLoginResult;
import com.leon.base.result.WxPayInfoResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Keeps no per-instance state: every method reads its inputs from the Context, Utils, DeviceUtils
 * and SPUtils at the moment it is called, so the same method can send different bodies before and
 * after login or configuration calls.
 */
public class HttpUtils {

    /**
     * Shared instance handed out by getInstance; it is the only field, and nothing else in the
     * class is kept between calls.
     */
    private static HttpUtils utils;

    /**
     * Creates the instance on a call that finds the field null and returns the stored object
     * otherwise; because the class has no instance fields, which object a caller receives does not
     * change how any request behaves.
     */
    public static HttpUtils getInstance() {
        if (utils == null) {
            synchronized (HttpUtils.class) {
                utils = new HttpUtils();
            }
        }
        return utils;
    }

    /**
     * 获取app信息
     */
    public void appInfo(Context context) {
        // Posts only the package name as a JSON body, with no token header, so this call can run
        // before any login.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getAppInfo");
        Map<String, String> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        String json = GsonUtil.objectToString(map);
        params.setBodyContent(json);
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.getInstance().d("app_info", s);
                AppInfoResult result = GsonUtil.stringToObject(s, AppInfoResult.class);
                // On code 0 the registerCode from the reply's data is saved through setBeiAnHao;
                // any other code stores nothing and the previous value stays.
                if (result != null && result.getCode() == 0) {
                    SPUtils.getInstance(context).setBeiAnHao(result.getData().getRegisterCode());
                }
                // The refresh codes are checked apart from success, so a reply can reach
                // refreshToken only when its code is not 0; the app info itself is not fetched
                // again once the token is refreshed.
                if (result != null && (10020 == result.getCode() || 10021 == result.getCode())) {
                    refreshToken(context);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Failures are only logged: nothing is stored and no event is posted, so callers
                // cannot tell this request failed.
                LogUtils.getInstance().e("app_info", throwable.toString());
            }

            // Cancellation and completion are not handled; every outcome of these requests is
            // dealt with in onSuccess or onError, and the same holds for every other request in
            // this class.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取app接口
     */
    public void appInterface(Context context) {
        // Startup configuration call that sends package name, channel name and the unique device
        // id, then fans the reply out into SPUtils and AssignProductUtils.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getAppInteface");
        Map<String, String> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        // The channel name sent here as agentId is the same value that the switches below use to
        // pick the per-channel lists, as long as getChannelName returns the same string on each
        // call.
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        String json = GsonUtil.objectToString(map);
        params.setBodyContent(json);
        params.addHeader("Content-Type", "application/json");
        // Logs the outgoing body through android Log rather than LogUtils.
        Log.d("app_interface", json);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.getInstance().d("app_interface", s);
                AppInterfaceResult result = GsonUtil.stringToObject(s, AppInterfaceResult.class);
                // Only a code-0 reply stores anything. Each setter below overwrites the value that
                // an earlier run saved, so the newest reply replaces all of these settings at
                // once.
                if (result != null && result.getCode() == 0) {
                    // The product id stored here is read later by wechatLogin, saveAppInfo, both
                    // feedback overloads, getFeatureList, vpn and the three gather reports, so
                    // those requests send whatever id is stored at the time they run.
                    SPUtils.getInstance(context).setProductId(result.getData().getProductId());
                    // The value saved through setGromoreAppId is sent again as appId by adConfig
                    // and as siteId by the payment order calls.
                    SPUtils.getInstance(context).setGromoreAppId(result.getData().getAppId());
                    SPUtils.getInstance(context).setAdsparkId(result.getData().getAdSparkId());
                    SPUtils.getInstance(context).setUmengAppId(result.getData().getUmAppId());
                    SPUtils.getInstance(context).setVivoAppId(result.getData().getVivoAppId());
                    // These app id and secret values go through setWxAppId and setWxAppSecret.
                    // wechatConfig writes its own values through setWechatAppId and
                    // setWechatSecret, which are different setters.
                    SPUtils.getInstance(context).setWxAppId(result.getData().getWxAppID());
                    SPUtils.getInstance(context).setWxAppSecret(result.getData().getWxAppSecret());
                    SPUtils.getInstance(context).setRegisterCode(result.getData().getRegisterCode());
                    SPUtils.getInstance(context).setEmail(result.getData().getMailbox());
                    SPUtils.getInstance(context).setAppCode(result.getData().getCode());

                    // The shield list is picked by the current channel name. A channel that
                    // matches none of the seven cases leaves list null, which takes the error-log
                    // branch below.
                    AppShield appShieldEntity = result.getData().getAppShieldEntity();
                    if (appShieldEntity != null) {
                        List<String> list = null;
                        switch (Utils.getInstance().getChannelName(context)) {
                            case "huawei":
                                list = result.getData().getAppShieldEntity().getHuawei();
                                break;
                            case "xiaomi":
                                list = result.getData().getAppShieldEntity().getXiaomi();
                                break;
                            case "vivo":
                                list = result.getData().getAppShieldEntity().getVivo();
                                break;
                            case "oppo":
                                list = result.getData().getAppShieldEntity().getOppo();
                                break;
                            case "qq":
                                list = result.getData().getAppShieldEntity().getQq();
                                break;
                            case "rongyao":
                                list = result.getData().getAppShieldEntity().getRongyao();
                                break;
                            case "baidu":
                                list = result.getData().getAppShieldEntity().getBaidu();
                                break;
                        }
                        // An empty or missing list is only logged, so a shield list that an
                        // earlier run stored stays in SPUtils instead of being cleared.
                        if (list != null && list.size() > 0) {
                            Log.d("app_shield", "appInterface appShieldList size " + list.size());
                            SPUtils.getInstance(context).setAppShield(list);
                        } else {
                            Log.e("app_shield", "appInterface appShieldList is null");
                        }
                    }

                    // The install list uses the same channel switch. Unlike the shield list, it is
                    // passed to AssignProductUtils even when it is null or empty, so an unknown
                    // channel hands null to setInstallAssign.
                    if (result.getData().getInstallAssignProduct() != null) {
                        List<InstallAssign> list = null;
                        switch (Utils.getInstance().getChannelName(context)) {
                            case "huawei":
                                list = result.getData().getInstallAssignProduct().getHuawei();
                                break;
                            case "xiaomi":
                                list = result.getData().getInstallAssignProduct().getXiaomi();
                                break;
                            case "vivo":
                                list = result.getData().getInstallAssignProduct().getVivo();
                                break;
                            case "oppo":
                                list = result.getData().getInstallAssignProduct().getOppo();
                                break;
                            case "qq":
                                list = result.getData().getInstallAssignProduct().getQq();
                                break;
                            case "rongyao":
                                list = result.getData().getInstallAssignProduct().getRongyao();
                                break;
                            case "baidu":
                                list = result.getData().getInstallAssignProduct().getBaidu();
                                break;
                        }
                        AssignProductUtils.getInstance(context).setInstallAssign(list);
                    }

                    // Same channel selection for the uninstall list, which is also passed to
                    // setUnInstallAssign when it is null.
                    if (result.getData().getUnInstallAssignProduct() != null) {
                        List<UnInstallAssign> list = null;
                        switch (Utils.getInstance().getChannelName(context)) {
                            case "huawei":
                                list = result.getData().getUnInstallAssignProduct().getHuawei();
                                break;
                            case "xiaomi":
                                list = result.getData().getUnInstallAssignProduct().getXiaomi();
                                break;
                            case "vivo":
                                list = result.getData().getUnInstallAssignProduct().getVivo();
                                break;
                            case "oppo":
                                list = result.getData().getUnInstallAssignProduct().getOppo();
                                break;
                            case "qq":
                                list = result.getData().getUnInstallAssignProduct().getQq();
                                break;
                            case "rongyao":
                                list = result.getData().getUnInstallAssignProduct().getRongyao();
                                break;
                            case "baidu":
                                list = result.getData().getUnInstallAssignProduct().getBaidu();
                                break;
                        }
                        AssignProductUtils.getInstance(context).setUnInstallAssign(list);
                    }

                }
                // Posted once parsing and the code check are done, whether the code was 0 or not
                // and also when parsing returned null, so a screen waiting on
                // SplashAppInterfaceEvent moves on in every success case.
                EventBus.getDefault().post(new SplashAppInterfaceEvent());
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.getInstance().e("app_interface", throwable.toString());
                // The error path posts the same event, so the waiting screen is released after a
                // network failure too; only cancellation posts nothing.
                EventBus.getDefault().post(new SplashAppInterfaceEvent());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 上报屏蔽的安装/卸载指定产品
     */
    public void appShield(Context context, List<String> installAssignIds, List<String> unInstallAssignIds) {
        // Reports the install and uninstall assign ids that are blocked for this user, together
        // with the channel and the stored oaid as fileId. GsonUtil serialises the two lists as
        // JSON arrays inside the body.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/saveShieldUser");
        Map<String, Object> map = new HashMap<>();
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("installAssignIds", installAssignIds);
        map.put("unInstallAssignIds", unInstallAssignIds);
        String json = GsonUtil.objectToString(map);
        params.setBodyContent(json);
        params.addHeader("Content-Type", "application/json");
        // Logs the full request body before sending, under the app_shield tag shared with
        // appInterface's shield logging.
        Log.d("app_shield", "入参 " + json);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d("app_shield", s);
                BaseResult result = GsonUtil.stringToObject(s, BaseResult.class);
                // A code-0 reply goes straight on to adConfig, so the ad slot settings are fetched
                // again once the shield report is accepted. Every other code, including 10020 and
                // 10021, does nothing further and does not refresh the token.
                if (result != null && result.getCode() == 0) {
                    adConfig(context);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A failed report is only logged; adConfig is not called on this path.
                Log.e("app_shield", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取vip会员列表
     */
    public void vipList(Context context) {
        // The token header carries whatever user token SPUtils holds at call time, while the body
        // names the package and channel whose price packages are wanted.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getAppConfigMembersPricePackage");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        Map<String, String> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        String json = GsonUtil.objectToString(map);
        params.setBodyContent(json);
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.getInstance().d("vip_list", s);
                VipResult result = GsonUtil.stringToObject(s, VipResult.class);
                if (result != null) {
                    if (result.getCode() == 0) {
                        // Every entry whose isRecommend is "1" is marked selected, so more than
                        // one can start selected. When none is, the first entry, if any, is marked instead.
                        boolean isFlag = false;
                        // For isRecommend values "0", "1", "1" the loop marks the second and third
                        // entries. For "0", "0" it marks none, isFlag stays false and the fallback
                        // below selects the first entry.
                        for (Vip vip : result.getData()) {
                            if ("1".equals(vip.getIsRecommend())) {
                                vip.setSelected(true);
                                isFlag = true;
                            }
                        }
                        // The isEmpty check keeps get(0) from running on an empty list; with no
                        // entries nothing is selected and an empty list is still posted as a
                        // success.
                        if (!isFlag && !result.getData().isEmpty()) {
                            result.getData().get(0).setSelected(true);
                        }
                        // The posted list is the same parsed list whose selected flags were just
                        // set, with true as the success flag.
                        EventBus.getDefault().post(new VipEvent(result.getData(), true));
                    } else if (10020 == result.getCode() || 10021 == result.getCode()) {
                        refreshToken(context);
                    }
                } else {
                    // A body that GsonUtil could not turn into a VipResult posts a failure event
                    // with a null list.
                    EventBus.getDefault().post(new VipEvent(null, false));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.getInstance().e("vip_list", throwable.toString());
                // Network failures post the same failure event as an unparseable body, so
                // subscribers cannot tell the two apart.
                EventBus.getDefault().post(new VipEvent(null, false));
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 请求会员到期信息
     */
    public void vipOverTime(Context context) {
        // Sends only the token header and no body. The reply is checked only for the refresh
        // codes, so this call stores and posts nothing about expiry; its only effect is a possible
        // token refresh.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getOverTime");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.getInstance().d("vip_over_time", s);
                BaseResult result = GsonUtil.stringToObject(s, BaseResult.class);
                if (result != null && (10020 == result.getCode() || 10021 == result.getCode())) {
                    refreshToken(context);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.getInstance().e("vip_over_time", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 根据产品跳转协议获取内容
     */
    public void proxyConfig(Context context, int agreementType) {
        // GET request: package name, agreement type and channel travel in the query string rather
        // than in a JSON body, and no token header is sent.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/productAgreement");
        params.addParameter("packageName", context.getPackageName());
        params.addParameter("agreementType", agreementType);
        params.addParameter("channel", Utils.getInstance().getChannelName(context));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                String title = "";
                // Maps agreementType 1 to 6 to a display title; any other number leaves the title
                // empty. The same switch is repeated in onError so both paths post the same title.
                // For example, agreementType 3 yields 会员协议 on success and on failure.
                switch (agreementType) {
                    case 1:
                        title = "隐私协议";
                        break;
                    case 2:
                        title = "用户协议";
                        break;
                    case 3:
                        title = "会员协议";
                        break;
                    case 4:
                        title = "信息收集清单";
                        break;
                    case 5:
                        title = "第三方SDK清单";
                        break;
                    case 6:
                        title = "官网";
                        break;
                }
                Log.d("proxy_config", "proxy_config " + s);
                // Parsing happens after the title is worked out, so even a body that cannot be
                // parsed produces an event that carries the right title.
                ProxyConfigResult result = GsonUtil.stringToObject(s, ProxyConfigResult.class);
                if (result != null) {
                    if (result.getCode() == 0) {
                        // Code 0 posts the reply's data as content with a null message;
                        // subscribers read the content only when the success flag is true.
                        EventBus.getDefault().post(new ProxyEvent(title, result.getData(), true, null));
                    } else {
                        // Any non-zero code, including 10020 and 10021, posts a failure with the
                        // server's msg, and no token refresh is attempted for this GET.
                        EventBus.getDefault().post(new ProxyEvent(title, null, false, result.getMsg()));
                    }
                } else {
                    // A null parse result posts a failure with a fixed server-error text instead
                    // of a server message.
                    EventBus.getDefault().post(new ProxyEvent(title, null, false, "服务器错误"));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                String title = "";
                switch (agreementType) {
                    case 1:
                        title = "隐私协议";
                        break;
                    case 2:
                        title = "用户协议";
                        break;
                    case 3:
                        title = "会员协议";
                        break;
                    case 4:
                        title = "信息收集清单";
                        break;
                    case 5:
                        title = "第三方SDK清单";
                        break;
                    case 6:
                        title = "官网";
                        break;
                }
                // The failure event carries throwable.toString() as its message, so the text shown
                // comes from the exception rather than from the server.
                EventBus.getDefault().post(new ProxyEvent(title, null, false, throwable.toString()));
                Log.e("proxy_config", "proxy_config " + throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取支付宝某个套餐的支付信息
     */
    public void alipayOrder(Context context, long id, OnHttpListener httpListener) {
        // Creates a payment order for package id and reports to the listener instead of posting an
        // event. Besides package, channel and device id, the body carries the stored oaid as
        // fileId, the stored bdDid, a fixed apiKey string and the stored app id as siteId.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/alipay/appAilPay");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("id", id);
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("bdDid", SPUtils.getInstance(context).getAdSparkBdDid());
        map.put("apiKey", "YOUR_ADSPARK_API_KEY");
        map.put("siteId", SPUtils.getInstance(context).getGromoreAppId());
        String requestString = GsonUtil.objectToString(map);
        LogUtils.getInstance().d("alipay_order", requestString);
        params.setBodyContent(requestString);
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Parsing only decides whether to refresh the token. The raw response still
                // reaches the listener unchanged, even for a refresh code, so the listener has to
                // read the code itself.
                BaseResult result = GsonUtil.stringToObject(s, BaseResult.class);
                if (result != null && (10020 == result.getCode() || 10021 == result.getCode())) {
                    refreshToken(context);
                }
                LogUtils.getInstance().d("alipay_pay", s);
                // A null listener is allowed; the request is still sent, and on success only the
                // token check above has any effect.
                if (httpListener != null) {
                    httpListener.onSuccess(s);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.getInstance().e("alipay_pay", throwable.toString());
                if (httpListener != null) {
                    // The error reaches the listener as the raw throwable, with no event posted,
                    // so callers that pass null hear nothing about failures.
                    httpListener.onError(throwable);
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 引导页配置
     */
    public void guideConfig(Context context) {
        // Posts only the package name, without a token header, to fetch the guide page links.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getBootPageLink");
        Map<String, String> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        String stringJson = GsonUtil.objectToString(map);
        params.setBodyContent(stringJson);
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.getInstance().d("guide_config", s);
                GuideConfigResult result = GsonUtil.stringToObject(s, GuideConfigResult.class);
                // Only code 0 posts success with data. A null parse and every non-zero code post
                // the same failure event with null data, and no token refresh is tried.
                if (result != null && result.getCode() == 0) {
                    EventBus.getDefault().post(new GuideEvent(true, result.getData()));
                } else {
                    EventBus.getDefault().post(new GuideEvent(false, null));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.getInstance().e("guide_config", throwable.toString());
                // Network errors post the same failure event, so a guide screen waiting on
                // GuideEvent always gets an answer except on cancellation.
                EventBus.getDefault().post(new GuideEvent(false, null));
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 微信登录
     */
    public void wechatLogin(Context context, String code, OnHttpListener httpListener) {
        // Exchanges the authorisation code for a user session; the code is written to the log at
        // error level before the request goes out.
        LogUtils.getInstance().e("wechat_login", "wechatLogin code " + code);
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/weChatLogin");
        Map<String, String> map = new HashMap<>();
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("code", code);
        // productId comes from SPUtils, so a login that runs before appInterface or wechatConfig
        // has stored one sends whatever value is stored at that moment.
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVersion", DeviceUtils.getSDKVersionName());
        map.put("packageName", context.getPackageName());
        map.put("versionNumber", Utils.getInstance().getVersion(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        String json = GsonUtil.objectToString(map);
        LogUtils.getInstance().d("wechat_login", "微信登录入参 " + json);
        params.setBodyContent(json);
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.getInstance().d("wechat_login", "微信登录onSuccess " + s);
                WechatLoginResult result = GsonUtil.stringToObject(s, WechatLoginResult.class);
                if (result != null) {
                    // On code 0 the login flag, user id, nickname, avatar URL, token and refresh
                    // token are all written before LoginResultEvent is posted, so the values are
                    // in place by the time the event is sent.
                    if (result.getCode() == 0) {
                        SPUtils.getInstance(context).setLoginSuccess(true);
                        SPUtils.getInstance(context).setUserId(result.getData().getId());
                        SPUtils.getInstance(context).setUserName(result.getData().getNickname());
                        SPUtils.getInstance(context).setUserAvatar(result.getData().getHeadImgUrl());
                        SPUtils.getInstance(context).setUserToken(result.getData().getToken());
                        SPUtils.getInstance(context).setUserRefreshToken(result.getData().getRefreshToken());
                        EventBus.getDefault().post(new LoginResultEvent(true, "登录成功"));
                    } else if (10020 == result.getCode() || 10021 == result.getCode()) {
                        refreshToken(context);
                    } else {
                        // Other non-zero codes post a failure whose message is the fixed prefix
                        // followed by the server msg.
                        EventBus.getDefault().post(new LoginResultEvent(false, "登录失败" + result.getMsg()));
                    }
                } else {
                    EventBus.getDefault().post(new LoginResultEvent(false, "登录失败"));
                }
                // The listener receives the raw string on every success path, after any event
                // above has been posted, including for failure codes and unparseable bodies.
                if (httpListener != null) {
                    httpListener.onSuccess(s);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.getInstance().e("wechat_login", "微信登录onError " + throwable.toString());
                if (httpListener != null) {
                    httpListener.onError(throwable);
                }
                // On a network error the listener is told first and the failure event is posted
                // after, the reverse of the success path.
                EventBus.getDefault().post(new LoginResultEvent(false, "登录失败"));
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取微信支付订单
     */
    public void wechatOrder(Context context, long productId, OnHttpListener listener) {
        // Same endpoint and same body fields as wechatPayOrder. This variant reports through a
        // listener and parses the reply only to spot refresh codes.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/wx/pay/createOrderByConfig");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("id", productId);
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("bdDid", SPUtils.getInstance(context).getAdSparkBdDid());
        map.put("apiKey", "YOUR_ADSPARK_API_KEY");
        map.put("siteId", SPUtils.getInstance(context).getGromoreAppId());
        // The map is serialised once for the log and again for the body; both calls build JSON
        // from the same entries.
        LogUtils.getInstance().d("wechat_order", GsonUtil.objectToString(map));
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.getInstance().d("wechat_order", s);
                BaseResult result = GsonUtil.stringToObject(s, BaseResult.class);
                // Only the refresh codes are acted on here. Every reply, whatever its code, is
                // passed on raw to the listener below.
                if (result != null && (10020 == result.getCode() || 10021 == result.getCode())) {
                    refreshToken(context);
                }
                if (listener != null) {
                    listener.onSuccess(s);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.getInstance().e("wechat_order", throwable.toString());
                if (listener != null) {
                    listener.onError(throwable);
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 微信配置
     */
    public void wechatConfig(Context context) {
        // The path comes from Const.WECHAT_CONFIG rather than from a literal, and the body carries
        // package name and the stored oaid without a token header.
        RequestParams params = new RequestParams(Const.BASE_URL + Const.WECHAT_CONFIG);
        Map<String, String> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.getInstance().d("base_log", "wechat_config " + s);
                WechatConfigResult result = GsonUtil.stringToObject(s, WechatConfigResult.class);
                if (result != null) {
                    // On code 0 the app id, secret and product id are stored. The product id
                    // overwrites the one appInterface saved, so whichever of the two replies
                    // arrives last decides the stored value.
                    if (result.getCode() == 0) {
                        SPUtils.getInstance(context).setWechatAppId(result.getData().getAppId());
                        SPUtils.getInstance(context).setWechatSecret(result.getData().getAppSecret());
                        SPUtils.getInstance(context).setProductId(result.getData().getProductId());
                    } else if (10020 == result.getCode() || 10021 == result.getCode()) {
                        // A refresh code leads to refreshToken; other non-zero codes and a null
                        // parse are ignored without any event.
                        refreshToken(context);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.getInstance().e("base_log", "wechat_config " + throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取会员信息
     */
    public void vipInfo(Context context, OnHttpListener listener) {
        // Sends only the token header; the member state comes back in the reply's data.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/vipInfo");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.getInstance().d("vip_info", s);
                VipInfoResult result = GsonUtil.stringToObject(s, VipInfoResult.class);
                // isMember and the end time are saved only on code 0. A refresh code or any other
                // failure leaves the previously stored membership flag and end time in place.
                if (result != null && result.getCode() == 0) {
                    SPUtils.getInstance(context).setVip(result.getData().isMember());
                    SPUtils.getInstance(context).setVipEndTime(result.getData().getTime());
                }
                if (result != null && (10020 == result.getCode() || 10021 == result.getCode())) {
                    refreshToken(context);
                }
                // The listener gets the raw string, and then VipResultEvent is posted for every
                // reply. The event carries no data, so subscribers read the membership state from
                // SPUtils rather than from the event.
                if (listener != null) {
                    listener.onSuccess(s);
                }
                EventBus.getDefault().post(new VipResultEvent());
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.getInstance().e("vip_info", throwable.toString());
                if (listener != null) {
                    listener.onError(throwable);
                }
                // Failures also post VipResultEvent, so a subscriber cannot tell a failed request
                // from a successful one by the event alone; it sees the unchanged stored values.
                EventBus.getDefault().post(new VipResultEvent());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 保存应用最新信息
     */
    public void saveAppInfo(Context context) {
        // Reports product, package, device, SDK version, app version, channel and oaid for this
        // install; no token header is sent.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/saveAppUserInfo");
        Map<String, String> map = new HashMap<>();
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("packageName", context.getPackageName());
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVersion", DeviceUtils.getSDKVersionName());
        map.put("versionNumber", Utils.getInstance().getVersion(context));
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        String json = GsonUtil.objectToString(map);
        LogUtils.getInstance().d("save_app_info", json);
        params.setBodyContent(json);
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The reply is not parsed: SaveUserInfoEvent is posted on success and on error
                // alike, so it only tells subscribers that the request has finished.
                EventBus.getDefault().post(new SaveUserInfoEvent());
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                EventBus.getDefault().post(new SaveUserInfoEvent());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 退出登录
     */
    public void logout(Context context) {
        // Ends the session on the server, identified only by the token header.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/logout");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.getInstance().d("base_log", "logout " + s);
                BaseResult result = GsonUtil.stringToObject(s, BaseResult.class);
                if (result != null) {
                    // Code 0 clears the VIP flag, the login flag and every stored user field,
                    // including the remark. The stored token becomes null, so later calls send a
                    // null token header until the next login.
                    if (result.getCode() == 0) {
                        SPUtils.getInstance(context).setVip(false);
                        SPUtils.getInstance(context).setLoginSuccess(false);
                        SPUtils.getInstance(context).setUserToken(null);
                        SPUtils.getInstance(context).setUserId(null);
                        SPUtils.getInstance(context).setUserAvatar(null);
                        SPUtils.getInstance(context).setUserName(null);
                        SPUtils.getInstance(context).setUserRefreshToken(null);
                        SPUtils.getInstance(context).setUserRemark(null);
                        EventBus.getDefault().post(new LogoutResultEvent(true, "退出登录成功"));
                    } else if (10020 == result.getCode() || 10021 == result.getCode()) {
                        // A refresh code runs refreshToken and posts no LogoutResultEvent, and the
                        // local user data is kept. Other non-zero codes likewise post nothing and
                        // keep the data.
                        refreshToken(context);
                    }
                } else {
                    // Only a null parse result posts the failure event from this callback.
                    EventBus.getDefault().post(new LogoutResultEvent(false, "退出登录失败"));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.getInstance().e("base_log", "logout " + throwable.toString());
                // A network error posts failure and leaves every stored user field untouched, so
                // the app stays logged in locally.
                EventBus.getDefault().post(new LogoutResultEvent(false, "退出登录失败"));
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 注销账号
     */
    public void logoff(Context context) {
        // Deletes the account on the server using the token header; the local clean-up below
        // matches logout, only the endpoint and event messages differ.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/logoff");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.getInstance().d("base_log", "logoff " + s);
                BaseResult result = GsonUtil.stringToObject(s, BaseResult.class);
                if (result != null) {
                    // Code 0 wipes the same user fields as logout before posting
                    // LogoffResultEvent, so a logged-off user looks the same locally as a
                    // logged-out one.
                    if (result.getCode() == 0) {
                        SPUtils.getInstance(context).setVip(false);
                        SPUtils.getInstance(context).setLoginSuccess(false);
                        SPUtils.getInstance(context).setUserToken(null);
                        SPUtils.getInstance(context).setUserId(null);
                        SPUtils.getInstance(context).setUserAvatar(null);
                        SPUtils.getInstance(context).setUserName(null);
                        SPUtils.getInstance(context).setUserRefreshToken(null);
                        SPUtils.getInstance(context).setUserRemark(null);
                        EventBus.getDefault().post(new LogoffResultEvent(true, "注销账号成功"));
                    } else if (10020 == result.getCode() || 10021 == result.getCode()) {
                        // As in logout, a refresh code or any other non-zero code posts no event
                        // and keeps the user data.
                        refreshToken(context);
                    }
                } else {
                    EventBus.getDefault().post(new LogoffResultEvent(false, "注销账户失败"));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.getInstance().e("base_log", "logoff " + throwable.toString());
                EventBus.getDefault().post(new LogoffResultEvent(false, "注销账户失败"));
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 提交反馈
     */
    public void feedback(Context context, String content, String scene, String contact) {
        // Text-only feedback. The keys feedbackContennt and deviceVesrion are sent exactly as
        // spelled here, so renaming them changes the JSON the server receives.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/appUser/feedback/save");
        Map<String, String> map = new HashMap<>();
        map.put("contactInformation", contact);
        map.put("feedbackContennt", content);
        map.put("type", scene);
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("packageName", context.getPackageName());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        // In this overload deviceVesrion carries the app version from Utils.getVersion, while the
        // picture overload sends the SDK version name under the same key.
        map.put("deviceVesrion", Utils.getInstance().getVersion(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        // The map is serialised twice, once for the log and once for the body, giving the same
        // JSON both times.
        LogUtils.getInstance().d("feed_back", GsonUtil.objectToString(map));
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.getInstance().d("base_log", "feed_back " + s);
                BaseResult result = GsonUtil.stringToObject(s, BaseResult.class);
                // Code 0 posts success. A refresh code only refreshes, and other non-zero codes
                // post nothing in this overload, unlike the picture overload, which reports the
                // server msg.
                if (result != null) {
                    if (result.getCode() == 0) {
                        EventBus.getDefault().post(new FeedbackResultEvent(true, "提交反馈成功"));
                    } else if (10020 == result.getCode() || 10021 == result.getCode()) {
                        refreshToken(context);
                    }
                } else {
                    EventBus.getDefault().post(new FeedbackResultEvent(false, "提交反馈失败"));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.getInstance().e("base_log", "feed_back " + throwable.toString());
                // Network errors post a failure with fixed text; the throwable's message appears
                // only in the log.
                EventBus.getDefault().post(new FeedbackResultEvent(false, "提交反馈失败"));
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 提交带图片的反馈
     */
    public void feedback(Context context, String content, String scene, String contact, String pic) {
        // Same endpoint as the text-only overload, with picUrl added. pic is sent as the given
        // string, so any upload has to be done before this call.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/appUser/feedback/save");
        Map<String, String> map = new HashMap<>();
        map.put("contactInformation", contact);
        map.put("feedbackContennt", content);
        map.put("type", scene);
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("packageName", context.getPackageName());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVesrion", DeviceUtils.getSDKVersionName());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("picUrl", pic);
        // Logs the outgoing body through android Log rather than LogUtils.
        Log.d("feed_back", GsonUtil.objectToString(map));
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d("base_log", "feed_back " + s);
                BaseResult result = GsonUtil.stringToObject(s, BaseResult.class);
                if (result != null) {
                    if (result.getCode() == 0) {
                        EventBus.getDefault().post(new FeedbackResultEvent(true, "提交反馈成功"));
                    } else if (10020 == result.getCode() || 10021 == result.getCode()) {
                        refreshToken(context);
                    } else {
                        // Any other non-zero code posts a failure that carries the server's msg as
                        // its message.
                        EventBus.getDefault().post(new FeedbackResultEvent(false, result.getMsg()));
                    }
                } else {
                    // A body that cannot be parsed posts the fixed failure text.
                    EventBus.getDefault().post(new FeedbackResultEvent(false, "提交反馈失败"));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("base_log", "feed_back " + throwable.toString());
                EventBus.getDefault().post(new FeedbackResultEvent(false, "提交反馈失败"));
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 刷新token
     */
    public void refreshToken(Context context) {
        // Needs a stored user id. When TextUtils.isEmpty reports it null or empty, the method
        // returns without a request, so refresh codes that arrive before login change nothing.
        String userId = SPUtils.getInstance(context).getUserId();
        LogUtils.getInstance().d("refresh_token", "userId " + userId);
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/refreshToken");
        Map<String, String> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        // The user id is read from SPUtils again instead of reusing userId; both reads give the
        // same value unless something writes it in between.
        map.put("userId", SPUtils.getInstance(context).getUserId());
        // No token header is sent: the server identifies the session only by package name and user
        // id in the body.
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.getInstance().d("refresh_token", s);
                RefreshTokenResult result = GsonUtil.stringToObject(s, RefreshTokenResult.class);
                // On code 0 both the token and the refresh token are replaced together. Any other
                // outcome keeps the old pair, and the request that triggered the refresh is not
                // sent again.
                if (result != null && result.getCode() == 0) {
                    SPUtils.getInstance(context).setUserToken(result.getData().getToken());
                    SPUtils.getInstance(context).setUserRefreshToken(result.getData().getRefreshToken());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A failed refresh is only logged, so the next token-header call goes out with the
                // old token and may trigger yet another refresh.
                LogUtils.getInstance().e("refresh_token", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取某个版本开启功能列表
     */
    public void getFeatureList(Context context) {
        // Asks which features are enabled for this product, version and channel; the body carries
        // no token or oaid.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getfeatureList");
        Map<String, String> map = new HashMap<>();
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("packageName", context.getPackageName());
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVersion", DeviceUtils.getSDKVersionName());
        map.put("versionNumber", Utils.getInstance().getVersion(context));
        map.put("agentId", Utils.getInstance().getChannelName(context));
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d("feature_list", s);
                FeatureResult result = GsonUtil.stringToObject(s, FeatureResult.class);
                if (result != null && result.getCode() == 0) {
                    // Only scenes 0 and 5 are read and other scene numbers are skipped. Scene 0
                    // sets the guide VIP flag and scene 5 the ad SDK init flag. If two entries
                    // share a scene, the later one in the list wins.
                    if (result.getData().size() > 0) {
                        for (Feature feature : result.getData()) {
                            // Switches on the int scene, so an entry missing from the reply keeps
                            // its previously stored flag.
                            switch (feature.getScene()){
                                case 0:
                                    SPUtils.getInstance(context).setGuideVipShow(feature.isShow());
                                    break;
                                case 5:
                                    Log.e("feature_list", "是否初始化AdSDK " + feature.isShow());
                                    SPUtils.getInstance(context).setAdSDKInit(feature.isShow());
                                    break;
                            }

                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Errors are only logged, so the two flags keep whatever values an earlier run
                // stored.
                Log.e("feature_list", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取广告位配置信息
     */
    public void adConfig(Context context) {
        // Fetches the per-slot ad settings; it is called directly and also after appShield and vpn
        // succeed.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getAdLocationConfigurationInformation");
        Map<String, String> map = new HashMap<>();
        // personnel and fileId both carry the stored oaid.
        map.put("personnel", SPUtils.getInstance(context).getOaid());
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("appId", SPUtils.getInstance(context).getGromoreAppId());
        map.put("version", Utils.getInstance().getVersion(context));
        // deviceId is put twice with the same value; the second put replaces the first, so the
        // body holds a single key.
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVersion", DeviceUtils.getSDKVersionName());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        // userId is added only when one is stored, so logged-out requests leave the key out of the
        // JSON altogether.
        if (!TextUtils.isEmpty(SPUtils.getInstance(context).getUserId())) {
            map.put("userId", SPUtils.getInstance(context).getUserId());
        }
        // Logs the request body at error level even though it is a normal request.
        LogUtils.getInstance().e("ad_config", GsonUtil.objectToString(map));
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                AdConfigResult result = GsonUtil.stringToObject(s, AdConfigResult.class);
                if (result != null) {
                    if (result.getCode() == 0) {
                        // A null or empty data list skips all storing, but the event at the end is
                        // still posted.
                        if (result.getData() != null && result.getData().size() > 0) {
                            for (AdConfig config : result.getData()) {
                                Log.d("ad_config", GsonUtil.objectToString(config));
                                // position selects which slot's settings are written. Positions
                                // without a case, such as 2, 5 or 8, are skipped, and a later
                                // entry with the same position overwrites an earlier one.
                                switch (config.getPosition()) {
                                    case 1:
                                        //开屏广告
                                        SPUtils.getInstance(context).setSplashAdId(config.getAdSpaceId());
                                        SPUtils.getInstance(context).setSplashAdShow(config.isAdShow());
                                        SPUtils.getInstance(context).setSplashAdSpaceType(config.getAdSpaceType());
                                        break;
                                    case 3:
                                        //后台返回显示广告
                                        SPUtils.getInstance(context).setBackgroudAd(config.getAdSpaceId());
                                        SPUtils.getInstance(context).setBackgroundAdShow(config.isAdShow());
                                        // Position 3 also stores getAdOpenTimeSeconds as the
                                        // background ad time, next to the id, show flag and space
                                        // type.
                                        SPUtils.getInstance(context).setBackgroundAdTime(config.getAdOpenTimeSeconds());
                                        SPUtils.getInstance(context).setBackgroundAdSpaceType(config.getAdSpaceType());
                                        break;
                                    case 4:
                                        //底部菜单切换
                                        SPUtils.getInstance(context).setTabChangeAdCount(config.getClicks());
                                        SPUtils.getInstance(context).setTabChangeAdId(config.getAdSpaceId());
                                        SPUtils.getInstance(context).setTabChangeAdShow(config.isAdShow());
                                        SPUtils.getInstance(context).setTabChangeAdSpaceType(config.getAdSpaceType());
                                        break;
                                    case 6:
                                        //设置-中位
                                        SPUtils.getInstance(context).setSettingMidAdId(config.getAdSpaceId());
                                        SPUtils.getInstance(context).setSettingMidAdShow(config.isAdShow());
                                        SPUtils.getInstance(context).setSettingMidAdSpaceType(config.getAdSpaceType());
                                        break;
                                    case 7:
                                        //新增-返回按钮
                                        SPUtils.getInstance(context).setAddBackAdId(config.getAdSpaceId());
                                        SPUtils.getInstance(context).setAddBackAdShow(config.isAdShow());
                                        SPUtils.getInstance(context).setAddBackAdSpaceType(config.getAdSpaceType());
                                        break;
                                    case 10:
                                        //背景页
                                        SPUtils.getInstance(context).setBackgroundFlashAdId(config.getAdSpaceId());
                                        SPUtils.getInstance(context).setBackgroundFlashAdShow(config.isAdShow());
                                        SPUtils.getInstance(context).setBackgroundFlashAdSpaceType(config.getAdSpaceType());
                                        break;
                                    case 12:
                                        //首页刷新
                                        SPUtils.getInstance(context).setHomeFlashAdId(config.getAdSpaceId());
                                        SPUtils.getInstance(context).setHomeFlashAdShow(config.isAdShow());
                                        SPUtils.getInstance(context).setHomeFlashAdSpaceType(config.getAdSpaceType());
                                        break;
                                    case 13:
                                        //日历信息流
                                        SPUtils.getInstance(context).setCalendarXinXiLiuAdId(config.getAdSpaceId());
                                        SPUtils.getInstance(context).setCalendarXinXiLiuAdShow(config.isAdShow());
                                        SPUtils.getInstance(context).setCalendarXinXiLiuAdSpaceType(config.getAdSpaceType());
                                        break;
                                    case 15:
                                        //开屏二次广告
                                        SPUtils.getInstance(context).setSplashSecondAdShow(config.isAdShow());
                                        SPUtils.getInstance(context).setSplashSecondAdId(config.getAdSpaceId());
                                        SPUtils.getInstance(context).setSplashSecondAdSpaceType(config.getAdSpaceType());
                                        break;
                                    case 16:
                                        //退出应用广告
                                        SPUtils.getInstance(context).setExitAppAdId(config.getAdSpaceId());
                                        SPUtils.getInstance(context).setExitAppAdShow(config.isAdShow());
                                        SPUtils.getInstance(context).setExitAppAdSpaceType(config.getAdSpaceType());
                                        break;
                                    case 17:
                                        //轮询广告
                                        SPUtils.getInstance(context).setAppLooperAdId(config.getAdSpaceId());
                                        SPUtils.getInstance(context).setAppLooperAdShow(config.isAdShow());
                                        // Position 17 stores getShowTime as the looper ad time
                                        // besides the usual id, show flag and type.
                                        SPUtils.getInstance(context).setAppLooperAdTime(config.getShowTime());
                                        SPUtils.getInstance(context).setAppLooperAdSpaceType(config.getAdSpaceType());
                                        break;
                                }
                            }
                        }
                    }
                }
                // SplashAdConfigEvent is posted after success, non-zero codes, empty lists and
                // null parses alike, so the splash flow continues even when no slot was updated
                // and then reads whatever ad settings SPUtils already holds.
                EventBus.getDefault().post(new SplashAdConfigEvent());
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // The error path posts the same event before logging, so a network failure does
                // not hold up the splash screen.
                EventBus.getDefault().post(new SplashAdConfigEvent());
                LogUtils.getInstance().e("ad_config", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 上报广告请求
     */
    public void adRequestPost(Context context, String adSpaceId, int adSpaceType) {
        // Returns early when the stored oaid is null or empty, so no request report is sent for a
        // device without one.
        if (SPUtils.getInstance(context).getOaid() == null || SPUtils.getInstance(context).getOaid().isEmpty()) {
            return;
        }
        // Uses Const.GATHER_URL, a separate base from the other calls, and sends no token.
        RequestParams params = new RequestParams(Const.GATHER_URL + "/gather/request/data");
        Map<String, Object> map = new HashMap<>();
        map.put("spaceId", adSpaceId);
        map.put("spaceType", adSpaceType);
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("channel", Utils.getInstance().getChannelName(context));
        String mapJson = GsonUtil.objectToString(map);
        params.setBodyContent(mapJson);
        // No Content-Type header is added here; only a timestamp header holding
        // System.currentTimeMillis as decimal text is set.
        params.addHeader("timestamp", String.valueOf(System.currentTimeMillis()));
        Log.d("adRequestPost", "入参 " + mapJson);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The reply is only logged; this report is fire and forget, with no event,
                // listener or stored value.
                Log.d("ad_income", "adRequestPost " + s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("ad_income", "adRequestPost " + throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 上报广告展示
     */
    public void adShowPost(Context context, String adSpaceId, int adSpaceType, String spaceCodeId, int spaceCodeType, String eCpm) {
        // Same oaid gate as adRequestPost: without a stored oaid the show report is not sent.
        if (SPUtils.getInstance(context).getOaid() == null || SPUtils.getInstance(context).getOaid().isEmpty()) {
            return;
        }
        RequestParams params = new RequestParams(Const.GATHER_URL + "/gather/show/data");
        Map<String, Object> map = new HashMap<>();
        map.put("spaceId", adSpaceId);
        map.put("spaceType", adSpaceType);
        map.put("spaceCodeId", spaceCodeId);
        map.put("spaceCodeType", spaceCodeType);
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("channel", Utils.getInstance().getChannelName(context));
        // eCpm is sent as the given string, exactly as the caller formatted it.
        map.put("eCpm", eCpm);
        String mapJson = GsonUtil.objectToString(map);
        params.setBodyContent(mapJson);
        params.addHeader("timestamp", String.valueOf(System.currentTimeMillis()));
        // Logs under the adRequestPost tag even though this is the show report.
        Log.d("adRequestPost", "入参 " + mapJson);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d("ad_income", "adShowPost " + s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("ad_income", "adShowPost " + throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 上报广告回传
     */
    public void adBackPost(Context context, String adSpaceId, int adSpaceType) {
        // Same oaid gate: without a stored oaid the back report is not sent.
        if (SPUtils.getInstance(context).getOaid() == null || SPUtils.getInstance(context).getOaid().isEmpty()) {
            return;
        }
        RequestParams params = new RequestParams(Const.GATHER_URL + "/gather/back/data");
        Map<String, Object> map = new HashMap<>();
        map.put("spaceId", adSpaceId);
        map.put("spaceType", adSpaceType);
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("channel", Utils.getInstance().getChannelName(context));
        String mapJson = GsonUtil.objectToString(map);
        params.setBodyContent(mapJson);
        // Sends only the timestamp header, like the other gather reports.
        params.addHeader("timestamp", String.valueOf(System.currentTimeMillis()));
        Log.d("adRequestPost", "入参 " + mapJson);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The reply is only logged, as with the other two gather reports.
                Log.d("ad_income", "adBackPost " + s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("ad_income", "adBackPost " + throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 上报VPN状态
     */
    public void vpn(Context context, boolean isVpn, boolean isTwoDot) {
        // Reports the VPN and TwoDot state along with product, package, device, SDK version, app
        // version, channel and oaid.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/upDate/vpnAndTwoDot");
        Map<String, String> map = new HashMap<>();
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("packageName", context.getPackageName());
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVersion", DeviceUtils.getSDKVersionName());
        map.put("versionNumber", Utils.getInstance().getVersion(context));
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        // isVpn and isTwoDot are sent as "1" only when true; a false value leaves the key out of
        // the body rather than sending "0".
        if (isVpn) {
            map.put("isVpn", "1");
        }
        if (isTwoDot) {
            map.put("isTwoDot", "1");
        }
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.getInstance().d("app_vpn", s);
                BaseResult result = GsonUtil.stringToObject(s, BaseResult.class);
                // Code 0 marks the report as sent through setVpnHttpUp and then refetches ad
                // configuration.
                if (result != null && result.getCode() == 0) {
                    SPUtils.getInstance(context).setVpnHttpUp(true);
                    adConfig(context);
                }
                // SplashVpnEvent is posted only when isVpn is false, on success and error alike. A
                // report with isVpn true never posts it, so anything waiting on that event is
                // released only by a report with isVpn false.
                if (!isVpn) {
                    EventBus.getDefault().post(new SplashVpnEvent());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.getInstance().e("app_vpn", throwable.toString());
                if (!isVpn) {
                    EventBus.getDefault().post(new SplashVpnEvent());
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取场景（location）的位置配置信息
     */
    public void sceneConfig(Context context) {
        Log.d("scene_info", "获取场景位置配置信息 sceneConfig");
        // GET request: device id, oaid, package and channel go in the query string.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/scene/info");
        params.addParameter("deviceId", DeviceUtils.getUniqueDeviceId());
        params.addParameter("fileId", SPUtils.getInstance(context).getOaid());
        params.addParameter("packageName", context.getPackageName());
        params.addParameter("channel", Utils.getInstance().getChannelName(context));
        // Logs the query values at error level, reading each of them a second time.
        Log.e("scene_info", "参数 deviceId " + DeviceUtils.getUniqueDeviceId() + " , fileId " + SPUtils.getInstance(context).getOaid() + " , packageName " + context.getPackageName() + " , channel " + Utils.getInstance().getChannelName(context));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d("scene_log", s);
                Log.d("scene_config", s);
                SceneConfigResult result = GsonUtil.stringToObject(s, SceneConfigResult.class);
                // Iterates every entry on code 0 but stores values only for type 1. Types 2 and 3,
                // and sceneType 4 under type 1, only log, and other types match no case.
                if (result != null && result.getCode() == 0) {
                    for (SceneConfig sceneConfig : result.getData()) {
                        switch (sceneConfig.getType()) {
                            case 1:
                                // sceneType 1 under type 1 stores six values: id, status, benefit,
                                // frequency as the show count, interval time as looper seconds and
                                // remain time. If several entries match, the last one written
                                // wins.
                                if (sceneConfig.getSceneType() == 1) {
                                    SPUtils.getInstance(context).setAdSceneConfigId(sceneConfig.getId());
                                    SPUtils.getInstance(context).setAdSceneStatus(sceneConfig.getStatus());
                                    SPUtils.getInstance(context).setMarketCommentBenefit(sceneConfig.getBenefit());
                                    SPUtils.getInstance(context).setMarketCommentShowCount(sceneConfig.getFrequency());
                                    SPUtils.getInstance(context).setAdSceneLooperSecond(sceneConfig.getIntervalTime());
                                    SPUtils.getInstance(context).setMarketCommentDisTime(sceneConfig.getRemainTime());
                                }
                                if (sceneConfig.getSceneType() == 2) {
                                    Log.d("2浮标", "");
                                    // sceneType 2 under type 1 stores only the float scene id and
                                    // status.
                                    SPUtils.getInstance(context).setAdSceneFloatId(sceneConfig.getId());
                                    SPUtils.getInstance(context).setAdSceneFloatStatus(sceneConfig.getStatus());
                                }
                                if (sceneConfig.getSceneType() == 3) {
                                    Log.d("3固定菜单", "");
                                    // sceneType 3 under type 1 stores only the fixed scene id and
                                    // status.
                                    SPUtils.getInstance(context).setAdSceneFixedId(sceneConfig.getId());
                                    SPUtils.getInstance(context).setAdSceneFixedStatus(sceneConfig.getStatus());
                                }
                                if (sceneConfig.getSceneType() == 4) {
                                    Log.d("4无类型", "");

                                }
                                break;
                            case 2:
                                if (sceneConfig.getSceneType() == 1) {
                                    Log.d("1弹窗", "1");

                                }
                                if (sceneConfig.getSceneType() == 2) {
                                    Log.d("2浮标", "");
                                }
                                if (sceneConfig.getSceneType() == 3) {
                                    Log.d("3固定菜单", "");
                                }
                                if (sceneConfig.getSceneType() == 4) {
                                    Log.d("4无类型", "");
                                }
                                break;
                            case 3:
                                if (sceneConfig.getSceneType() == 1) {
                                    Log.d("1弹窗", "");
                                }
                                if (sceneConfig.getSceneType() == 2) {
                                    Log.d("2浮标", "");
                                }
                                if (sceneConfig.getSceneType() == 3) {
                                    Log.d("3固定菜单", "");
                                }
                                if (sceneConfig.getSceneType() == 4) {
                                    Log.d("4无类型", "");
                                }
                                break;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Failures are only logged, so earlier scene settings stay in SPUtils.
                Log.e("scene_info", "请求失败 " + throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 保存记录（save）场景是否触发
     */
    public void sceneSave(Context context, String sceneId, OnHttpListener listener) {
        // Records that a scene fired, sending sceneId as sceneGuideId together with device id and
        // oaid.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/scene/data");
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("sceneGuideId", sceneId);
        String json = GsonUtil.objectToString(map);
        params.setBodyContent(json);
        params.addHeader("Content-Type", "application/json");
        Log.d("scene_save", "入参 " + json);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The reply is not parsed, so no token refresh happens here; the listener gets the
                // raw string.
                Log.d("scene_save", s);
                if (listener != null) {
                    listener.onSuccess(s);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("scene_save", throwable.toString());
                if (listener != null) {
                    listener.onError(throwable);
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取场景过期状态
     */
    public void expireStatus(Context context) {
        // GET request with its parameters in the query string; the map created here is never
        // filled or sent.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/scene/expire_status");
        Map<String, String> map = new HashMap<>();
        params.addParameter("deviceId", DeviceUtils.getUniqueDeviceId());
        params.addParameter("fileId", SPUtils.getInstance(context).getOaid());
        params.addParameter("channel", Utils.getInstance().getChannelName(context));
        params.addParameter("packageName", context.getPackageName());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ExpireStatusResult result = GsonUtil.stringToObject(s, ExpireStatusResult.class);
                if (result != null && result.getCode() == 0) {
                    // On code 0 the reply's boolean data is stored through setMarketCommented;
                    // other codes leave the stored flag as it was.
                    SPUtils.getInstance(context).setMarketCommented(result.isData());
                }
                Log.d("expire_status", s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("expire_status", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取当前应用的好评配置
     */
    public void scenePraise(Context context) {
        // The package name forms the last path segment of the URL rather than a query parameter.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/scene/praise/" + context.getPackageName());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d("scene_praise", s);
                ScenePraiseResult result = GsonUtil.stringToObject(s, ScenePraiseResult.class);
                if (result != null && result.getCode() == 0) {
                    // On code 0 the data is stored through setMarketCommentPraise; failures keep
                    // the old value and are only logged.
                    SPUtils.getInstance(context).setMarketCommentPraise(result.getData());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("scene_praise", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Event-based counterpart of wechatOrder: it hits the same endpoint with the same body fields,
     * but parses the reply as WxPayInfoResult and posts WechatPayOrderEvent instead of calling a
     * listener.
     */
    public void wechatPayOrder(Context context, long orderId) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/wx/pay/createOrderByConfig");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("id", orderId);
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("bdDid", SPUtils.getInstance(context).getAdSparkBdDid());
        map.put("apiKey", "YOUR_ADSPARK_API_KEY");
        map.put("siteId", SPUtils.getInstance(context).getGromoreAppId());
        String requestString = GsonUtil.objectToString(map);
        LogUtils.getInstance().d("wechat_pay_order", requestString);
        params.setBodyContent(requestString);
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.getInstance().d("wechat_pay_order", s);
                WxPayInfoResult result = GsonUtil.stringToObject(s, WxPayInfoResult.class);
                if (result != null) {
                    // Success here is code 200 rather than the 0 used by the other methods. Any
                    // code other than 200, 10020 and 10021 posts no event.
                    if (200 == result.getCode()) {
                        EventBus.getDefault().post(new WechatPayOrderEvent(true, "成功", result.getData()));
                    } else if (10020 == result.getCode() || 10021 == result.getCode()) {
                        refreshToken(context);
                    }
                } else {
                    // Only an unparseable body produces the fixed server-error failure; network
                    // errors below carry the exception text instead.
                    EventBus.getDefault().post(new WechatPayOrderEvent(false, "服务器错误", null));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.getInstance().e("wechat_pay_order", throwable.toString());
                EventBus.getDefault().post(new WechatPayOrderEvent(false, throwable.toString(), null));
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Event-based counterpart of alipayOrder, using the same appAilPay endpoint and body fields;
     * the reply is parsed as AliPayResult and reported through AliPayOrderEvent.
     */
    public void aliPayOrder(Context context, long orderId) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/alipay/appAilPay");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("id", orderId);
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("bdDid", SPUtils.getInstance(context).getAdSparkBdDid());
        map.put("apiKey", "YOUR_ADSPARK_API_KEY");
        map.put("siteId", SPUtils.getInstance(context).getGromoreAppId());
        String requestString = GsonUtil.objectToString(map);
        LogUtils.getInstance().d("alipay_order", requestString);
        params.setBodyContent(requestString);
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.getInstance().d("alipay_order", s);
                AliPayResult result = GsonUtil.stringToObject(s, AliPayResult.class);
                if (result != null) {
                    // As in wechatPayOrder, code 200 is the success value, and codes other than
                    // 200, 10020 and 10021 post no event.
                    if (200 == result.getCode()) {
                        EventBus.getDefault().post(new AliPayOrderEvent(true, "成功", result.getData()));
                    } else if (10020 == result.getCode() || 10021 == result.getCode()) {
                        refreshToken(context);
                    }
                } else {
                    EventBus.getDefault().post(new AliPayOrderEvent(false, "服务器错误", null));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.getInstance().e("alipay_order", throwable.toString());
                // Network failures post a failure event that carries the throwable's text and null
                // data.
                EventBus.getDefault().post(new AliPayOrderEvent(false, throwable.toString(), null));
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
