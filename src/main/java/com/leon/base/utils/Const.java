/*
 * Holds the base addresses and API paths used for network requests, integer type codes, two keys,
 * and a shared log tag. The three base addresses and WECHAT_CONFIG are not final, so any code can
 * reassign them at runtime; the other fields are constants.
 */
package com.leon.base.utils;

public class Const {

    /**
     * Every path below starts with a slash, so it is joined to a base address with no extra
     * separator.
     */
    public static String BASE_URL = "https://203.0.113.10:8081";
    public static String UPLOAD_URL = "https://upload.api.example";
    public static String GATHER_URL = "https://gather.example";
    public static String WECHAT_CONFIG = "/renren-api/api/getConfingwechatinfo";
    public static final String APP_SHIELD = "/renren-api/api/saveShieldUser";
    public static final String OAID_CONFIG = "/renren-api/api/getOaIdContent";
    public static final String VIP_LIST = "/renren-api/api/getAppConfigMembersPricePackage";
    public static final String LOG_OUT = "/renren-api/api/logout";
    public static final String LOG_OFF = "/renren-api/api/logoff";
    public static final String VIP_INFO = "/renren-api/api/vipInfo";
    public static final String AD_CONFIG = "/renren-api/api/getAdLocationConfigurationInformation";
    public static final String ALI_PAY_ORDER = "/renren-api/api/alipay/appAilPay";
    public static final String WECHAT_PAY_ORDER = "/renren-api/api/wx/pay/createOrderByConfig";
    public static final String WECHAT_LOGIN = "/renren-api/api/weChatLogin";
    public static final String FEED_BACK = "/renren-api/api/appUser/feedback/save";
    public static final String PROXY = "/renren-api/api/getAppProductBase";
    public static final String APP_INTERFACE = "/renren-api/api/getAppInteface";
    public static final String VIP_OVER_TIME = "/renren-api/api/getOverTime";
    public static final String SAVE_APP_INFO = "/renren-api/api/saveAppUserInfo";
    public static final String APP_INFO = "/renren-api/api/getAppInfo";
    public static final String GUIDE_CONFIG = "/renren-api/api/getBootPageLink";
    public static final String DICT = "/renren-api/api/getDictLable";

    /**
     * Integer type codes 1, 2, 3, 5 and 6. AppUtils passes its own literals to proxyConfig rather
     * than these constants.
     */
    public static final int USER_PROXY = 1;
    public static final int PRIVATE_PROXY = 2;
    public static final int VIP_PROXY = 3;
    public static final int GONG_XIANG = 5;
    public static final int SDK_LIST = 6;

    /**
     * Endpoints for reading scene info and sending scene data.
     */
    public static final String SCENE_CONFIG = "/renren-api/api/scene/info";
    public static final String SCENE_SAVE = "/renren-api/api/scene/data";

    public static final String PRODUCT_AGREEMENT = "/renren-api/api/productAgreement";

    /**
     * These are static final String constants, so Java inlines them into the classes that use
     * them; changing them means rebuilding those classes too.
     */
    public static final String API_KEY = "YOUR_API_KEY";
    public static final String GROMORE_APP_KEY = "YOUR_GROMORE_APP_KEY";

    /**
     * Shared log tag. DownLoadUtils uses its own tag instead.
     */
    public static final String TAG = "leon_log";
}
