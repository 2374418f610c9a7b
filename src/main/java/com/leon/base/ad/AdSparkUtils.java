/*
 * Sets up the AppLog attribution and analytics SDK once for the app, using the stored adspark id
 * and the channel name from Utils. initAdSpark configures InitConfig, registers listeners on
 * AppLog, supplies custom activation parameters, then calls AppLog.init. It sets header info and
 * an OAID observer after that. Most callbacks only log; onRemoteIdGet also saves the device id
 * into SPUtils, and the activation parameters read the OAID stored in SPUtils.
 */
package com.leon.base.ad;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IActiveCustomParamsCallback;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.alink.IALinkListener;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdSparkUtils {

    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static AdSparkUtils utils;


    public static AdSparkUtils getInstance() {
        if (utils == null) {
            synchronized (AdSparkUtils.class) {
                utils = new AdSparkUtils();
            }
        }
        return utils;
    }

    /**
     * The InitConfig setters and the AppLog listeners set before AppLog.init are in place when the
     * SDK starts; calls after init only add header info and an OAID observer.
     */
    public void initAdSpark(Activity activity) {
        Log.e("init_ad_spark", "--------------- initAdSpark ---------------");
        // Both values are read from app storage and channel info, so a missing adspark id in
        // SPUtils reaches the SDK as is.
        InitConfig config = new InitConfig(SPUtils.getInstance(activity).getAdsparkId(), Utils.getInstance().getChannelName(activity));
        config.setUriConfig(0);
        AppLog.setEncryptAndCompress(true);
        //日志开关
        config.setLogEnable(true);
        config.setOaidEnabled(true);
        //联调诊断配置
        AppLog.setALinkListener(new IALinkListener() {

            @Override
            public void onALinkData(@Nullable Map<String, String> map, @Nullable Exception e) {
                Log.e("init_ad_spark", "联调初始化配置 onALinkData " + String.valueOf(e));
            }

            @Override
            public void onAttributionData(@Nullable Map<String, String> map, @Nullable Exception e) {
                Log.e("init_ad_spark", "联调初始化配置 onAttributionData " + String.valueOf(e));
            }

            @Override
            public void onAttributionFailedCallback(@Nullable Exception e) {
                Log.e("init_ad_spark", "联调初始化配置 onAttributionFailedCallback " + String.valueOf(e));
            }
        });
        //数据变化监听接口
        AppLog.addDataObserver(new IDataObserver() {
            @Override
            public void onAbVidsChange(String s, String s1) {
                Log.d("init_ad_spark", "Vid变化通知 onAbVidsChange s " + s + " , s1 " + s1);
            }

            @Override
            public void onIdLoaded(String did, String iid, String ssid) {
                Log.d("init_ad_spark", "本地的id数据加载结果通知 onIdLoaded did" + did + " , iid " + iid + " , ssid " + ssid);
            }

            @Override
            public void onRemoteAbConfigGet(boolean b, JSONObject jsonObject) {
                Log.i("init_ad_spark", "server拉取AbConfig数据，和本地数据对比有变化的通知 onRemoteAbConfigGet changed " + b + " , " + jsonObject.toString());
            }

            @Override
            public void onRemoteConfigGet(boolean b, JSONObject jsonObject) {
                Log.d("init_ad_spark", "Config拉取数据，和本地数据对比有变化的通知 onRemoteConfigGet " + jsonObject.toString());
            }

            @Override
            public void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid,
                                      String newIid, String oldSsid, String newSsid) {
                // The device id saved is the one AppLog reports at this moment, not the newDid
                // argument; it is stored so other code can read it from SPUtils.
                String did = AppLog.getDid();
                SPUtils.getInstance(activity).setAdSparkBdDid(did);
                Log.d("init_ad_spark", "通知注册结果，以及id变化情况 onRemoteIdGet changed " + changed + " , oldDid " + oldDid + " , newDid " + newDid + " , oldIid " + oldIid
                        + " , newIid " + newIid + " , oldSsid " + oldSsid + " , newSsid " + newSsid);
            }


        });
        //自动开启sdk拉取
        config.setAutoStart(true);
        //关闭自动话初始化操作上报
        config.setAutoTrackEnabled(false);
        //开启延迟深度链接
        config.enableDeferredALink();
        //激活时的自定义参数。请注意，请在init之前设置
        AppLog.setActiveCustomParams(new IActiveCustomParamsCallback() {
            @Override
            public Map<String, String> getParams() {
                // Built on each call, so the OAID sent is whatever SPUtils holds when the SDK
                // asks, not when initAdSpark ran.
                Map<String, String> map = new HashMap<>();
                Log.e("init_ad_spark", "OAID " + SPUtils.getInstance(activity).getOaid());
                map.put("user_add_oaid", SPUtils.getInstance(activity).getOaid());
                return map;
            }
        });
        // The activity serves both as the context and as the activity passed to init.
        AppLog.init(activity, config, activity);
        // Set after init, so it is added to headers only from this point on.
        AppLog.setHeaderInfo("csj_attribution", 1);
        //获取OAID
        AppLog.setOaidObserver(new IOaidObserver() {
            @Override
            public void onOaidLoaded(@NonNull Oaid oaid) {
                // Only logs the OAID the SDK loads; it is not written back to SPUtils, which keeps
                // the value used in the activation parameters.
                Log.d("ad_spark", "oa_id.id " + oaid.id);
            }
        });
    }

}
