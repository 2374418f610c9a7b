/*
 * Starts the mediation ad SDK once per process and reports the outcome to the app as a
 * GromoreInitEvent on the default EventBus. init calls doInit, which on the first call initializes
 * the SDK and then starts it. It uses the app id stored in SPUtils and a custom controller whose
 * boolean checks all answer false. The start callback records success or failure in initSuccess
 * and posts the event. Each later call skips initialization and posts the recorded initSuccess at
 * once. get returns the SDK's ad manager and does not initialize anything itself.
 */
package com.leon.base.ad;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.leon.base.event.GromoreInitEvent;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.ThreadPoolUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 初始化sdk并提供TTAdManager实例
 */
public class TTAdManagerHolder {

    private final static String TAG = "TTAdManagerHolder";
    /**
     * Set right after start is requested, not when it completes; from then on doInit only reposts
     * the stored result.
     */
    private static boolean sInit;
    /**
     * Written only by the start callbacks, so a repeat init that runs before either callback posts
     * false.
     */
    private static boolean initSuccess = false;

    /**
     * Builds a config from the stored app id and the given app name, with debug on and mediation
     * enabled.
     */
    private static TTAdConfig buildConfig(Context context, String appName) {
        return new TTAdConfig.Builder()
                .appId(SPUtils.getInstance(context).getGromoreAppId())
                .appName(appName)
                .debug(true)
                .useMediation(true)
                .build();
    }

    private static void doInit(Context context, String appName) {
        if (!sInit) {
            Log.d("ad_sdk_init", "TTAdSdk 初始化gromoreAppId " + SPUtils.getInstance(context).getGromoreAppId());
            // The app id is read from SPUtils at this moment, so it must be saved before the first
            // init; changing it later has no effect once sInit is true.
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(SPUtils.getInstance(context).getGromoreAppId())
                    .customController(getTTCustomController()) //合规相关信息配置
                    .useMediation(true)//启用聚合广告
                    .build());
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.d("ad_sdk_init", "TTAdSdk 初始化成功");
                    initSuccess = true;
                    // On success the event is posted from a pool thread after a one-second sleep,
                    // while the fail path posts at once on the callback's thread.
                    ThreadPoolUtils.getInstance().getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Log.e("ad_sdk_init", "延迟1秒");
                                Thread.sleep(1000);
                                EventBus.getDefault().post(new GromoreInitEvent(initSuccess));
                            } catch (Exception e) {
                                // An interrupted sleep ends here, and the success event is then
                                // never posted.
                                e.printStackTrace();
                            }
                        }
                    });


                }

                @Override
                public void fail(int code, String msg) {
                    Log.e("ad_sdk_init", "TTAdSdk 初始化失败" + " i " + code + " , s " + msg);
                    initSuccess = false;
                    EventBus.getDefault().post(new GromoreInitEvent(initSuccess));
                }
            });
            sInit = true;
        } else {
            EventBus.getDefault().post(new GromoreInitEvent(initSuccess));
        }
    }

    /**
     * Only delegates to TTAdSdk; it checks neither sInit nor initSuccess.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Every boolean method of the controller returns false. The Android id, OAID and MAC getters,
     * and both privacy-config answers, fall back to the SDK's default implementations.
     */
    private static TTCustomController getTTCustomController() {
        // Built once per controller; the same map instance is returned by every userPrivacyConfig
        // call.
        Map<String, Object> map = new HashMap<>();
        map.put("installUninstallListen", "0");
        map.put("mcod", "0");
        return new TTCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public boolean isCanUseWifiState() {
                return false;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return false;
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }
                };
            }

            @Override
            public boolean isCanUseMessage() {
                return false;
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return false;
            }

            @Override
            public boolean alist() {
                return false;
            }

            @Override
            public Map<String, Object> userPrivacyConfig() {
                return map;
            }
        };
    }

    /**
     * Builds segment user info from fixed constant values plus a two-entry custom map.
     */
    private static MediationConfigUserInfoForSegment getUserInfoForSegment() {
        MediationConfigUserInfoForSegment userInfo = new MediationConfigUserInfoForSegment();
        userInfo.setUserId("msdk-demo");
        userInfo.setGender("male");
        userInfo.setChannel("msdk-channel");
        userInfo.setSubChannel("msdk-sub-channel");
        userInfo.setAge(999);
        userInfo.setUserValueGroup("msdk-demo-user-value-group");
        Map<String, String> customInfo = new HashMap<>();
        customInfo.put("aaaa", "test111");
        customInfo.put("bbbb", "test222");
        userInfo.setCustomInfos(customInfo);
        return userInfo;
    }

    /**
     * The first call starts the SDK, and each repeat call posts one more event carrying the stored
     * outcome.
     */
    public static void init(Context context, String appName) {
        doInit(context, appName);
    }
}
