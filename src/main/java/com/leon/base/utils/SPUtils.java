/*
 * Stores user session values, app switches and ad-slot settings in one private SharedPreferences
 * file, with a typed getter and setter for each key. getInstance makes the shared object and calls
 * init. On its first run init opens the file and one Editor and keeps both in static fields, so
 * every instance method needs getInstance to have run at least once with a Context. Each setter
 * puts one value through that shared Editor and commits it before returning. Each getter reads
 * straight from the preferences and returns a fixed fallback when the key is absent. The
 * market-comment methods compare a stored start timestamp with a stored interval to decide whether
 * enough time has passed.
 */
package com.leon.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.Date;
import java.util.List;

/**
 * Every field is static, so each SPUtils returned by getInstance reads and writes the same file
 * through the same Editor.
 */
public class SPUtils {
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static SPUtils utils;
    /**
     * Opened by init from the first Context passed in. Later contexts are never used to reopen it,
     * so the file name stays fixed for the life of the process.
     */
    private static SharedPreferences sp;
    /**
     * One Editor is reused by every setter. Because each setter commits right after its put, a
     * setter does not leave its edit waiting for some other setter's commit.
     */
    private static SharedPreferences.Editor editor;

    /**
     * 获取实例
     */
    public static SPUtils getInstance(Context context) {
        // Lazily creates the instance. The object holds no state of its own, so all stored data
        // lives in the static fields that init fills.
        if (utils == null) {
            synchronized (SPUtils.class) {
                utils = new SPUtils();
            }
        }
        // Runs on every call, not just the first. init only acts while sp or editor is still null,
        // so later calls cost two null checks.
        init(context);
        return utils;
    }

    private static void init(Context context) {
        if (sp == null) {
            // Only the first Context that reaches this line decides which file is opened.
            String packageName = context.getPackageName();
            // Keeps the last segment of the package name together with its leading dot. For a
            // package named a.b.notes the file name is .notes, so renaming that last segment would
            // open a different file and lose access to values saved under the old name.
            String spName = packageName.substring(packageName.lastIndexOf("."));
            Log.d("leon_log", "spName " + spName);
            // MODE_PRIVATE limits the file to this app.
            sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        }
        // Made after sp so it edits the same file, and kept for the whole process.
        if (editor == null)
            editor = sp.edit();
    }

    public void setUserId(String value) {
        // Like every setter here, this commits synchronously on the calling thread, so the value
        // is on disk when the call returns. commit's boolean result is ignored, so a failed write
        // goes unreported.
        editor.putString("user_id", value);
        editor.commit();
    }

    public String getUserId() {
        // Returns null until a user id has been stored. Most String getters in this class use the
        // same null fallback, so callers must check for null.
        return sp.getString("user_id", null);
    }

    public void setUserToken(String value) {
        editor.putString("user_token", value);
        editor.commit();
    }

    public String getUserToken() {
        // Token, refresh token, name and avatar each have their own key, and each is written on
        // its own. A caller that sets several of them performs one disk commit per value.
        return sp.getString("user_token", null);
    }

    public void setUserRefreshToken(String value) {
        editor.putString("user_refresh_token", value);
        editor.commit();
    }

    public String getUserRefreshToken() {
        return sp.getString("user_refresh_token", null);
    }

    public void setUserName(String value) {
        editor.putString("user_name", value);
        editor.commit();
    }

    public String getUserName() {
        return sp.getString("user_name", null);
    }

    public void setUserAvatar(String value) {
        editor.putString("user_avatar", value);
        editor.commit();
    }

    public String getUserAvatar() {
        return sp.getString("user_avatar", null);
    }

    public void setProductId(String value) {
        editor.putString("product_id", value);
        editor.commit();
    }

    public String getProductId() {
        return sp.getString("product_id", null);
    }

    //渠道
    public void setAppCode(String value) {
        // Stored as given under app_code, with no checking of the value.
        editor.putString("app_code", value);
        editor.commit();
    }

    public String getAppCode() {
        return sp.getString("app_code", null);
    }

    public void setOaid(String value) {
        // Kept under the key oaid and returned exactly as stored, or null if it was never set.
        editor.putString("oaid", value);
        editor.commit();
    }

    public String getOaid() {
        return sp.getString("oaid", null);
    }

    public void setGuideIsShow(boolean value) {
        // guide_is_show reads false until the first set call. The same false default applies to
        // most boolean flags in this class.
        editor.putBoolean("guide_is_show", value);
        editor.commit();
    }

    public boolean getGuideIsShow() {
        return sp.getBoolean("guide_is_show", false);
    }

    public void setRegisterCode(String value) {
        // The registration code and bei_an_hao values below are plain strings that are read back
        // unchanged.
        editor.putString("register_code", value);
        editor.commit();
    }

    public String getRegisterCode() {
        return sp.getString("register_code", null);
    }

    public void setBeiAnHao(String value) {
        editor.putString("bei_an_hao", value);
        editor.commit();
    }

    public String getBeiAnHao() {
        return sp.getString("bei_an_hao", null);
    }

    public void setAppShield(List<String> appShield) {
        // Serialises the list into one string with GsonUtil.objectToString, because a preference
        // can only hold a single string; getAppShield reverses this.
        editor.putString("app_shield", GsonUtil.objectToString(appShield));
        editor.commit();
    }

    public List<String> getAppShield() {
        // Stays null when the key is missing or holds an empty string, so callers get null rather
        // than an empty list.
        List<String> appShield = null;
        String shield = sp.getString("app_shield", null);
        if (!TextUtils.isEmpty(shield)) {
            // Parses the stored text back into a list, using String as the element type.
            appShield = GsonUtil.stringToListObject(shield, String.class);
        }
        return appShield;
    }

    public void setUserAgree(boolean value) {
        // user_agree defaults to false, so getUserAgree reports false until true has been
        // committed.
        editor.putBoolean("user_agree", value);
        editor.commit();
    }

    public boolean getUserAgree() {
        return sp.getBoolean("user_agree", false);
    }

    //vip
    public void setVipEndTime(String value) {
        // The end time is stored as a String and is never parsed or compared in this class.
        editor.putString("vip_end_time", value);
        editor.commit();
    }

    public String getVipEndTime() {
        return sp.getString("vip_end_time", null);
    }

    public void setVip(boolean value) {
        // Kept apart from vip_end_time, so the flag and the end time can disagree unless callers
        // set both.
        editor.putBoolean("user_is_vip", value);
        editor.commit();
    }

    public boolean getVip() {
        return sp.getBoolean("user_is_vip", false);
    }

    //显示引导 + 遮罩
    public void setGuideVipShow(boolean value) {
        editor.putBoolean("guide_vip_is_show", value);
        editor.commit();
    }

    public boolean getGuideVipShow() {
        return sp.getBoolean("guide_vip_is_show", false);
    }

    public void setCalendarShowLunar(boolean value) {
        // Defaults to false, so the lunar calendar option reads as off until it is stored.
        editor.putBoolean("calendar_show_lunar", value);
        editor.commit();
    }

    public boolean getCalendarShowLunar() {
        return sp.getBoolean("calendar_show_lunar", false);
    }

    //登录成功
    public void setLoginSuccess(boolean value) {
        // login_success and splash_page_finish below are separate flags, and each defaults to
        // false.
        editor.putBoolean("login_success", value);
        editor.commit();
    }

    public boolean getLoginSuccess() {
        return sp.getBoolean("login_success", false);
    }

    //开屏页面是否完成
    public void setSplashFinish(boolean value) {
        editor.putBoolean("splash_page_finish", value);
        editor.commit();
    }

    public boolean getSplashFinish() {
        return sp.getBoolean("splash_page_finish", false);
    }

    //支付
    public void setPayBackground(boolean value) {
        // pay_background is a plain boolean flag defaulting to false.
        editor.putBoolean("pay_background", value);
        editor.commit();
    }

    public boolean getPayBackground() {
        return sp.getBoolean("pay_background", false);
    }

    //账户信息
    public void setEmail(String value) {
        // email and user_remark are stored as given, with null returned when they are absent.
        editor.putString("email", value);
        editor.commit();
    }

    public String getEmail() {
        return sp.getString("email", null);
    }

    public void setUserRemark(String value) {
        editor.putString("user_remark", value);
        editor.commit();
    }

    public String getUserRemark() {
        return sp.getString("user_remark", null);
    }

    //日志
    public void setLogShow(boolean value) {
        editor.putBoolean("show_log", value);
        editor.commit();
    }

    public boolean getLogShow() {
        // Unlike most flags here, this defaults to true, so it returns true until false has been
        // stored.
        return sp.getBoolean("show_log", true);
    }

    //反馈信息
    public void setFeedbackImagePermission(boolean value) {
        editor.putBoolean("feedback_image_permission", value);
        editor.commit();
    }

    public boolean getFeedbackImagePermission() {
        // feedback_image_permission defaults to false until it is set.
        return sp.getBoolean("feedback_image_permission", false);
    }

    //微信、友盟
    public void setUmengAppId(String value) {
        // Stored under umeng_app_id and returned as a String, or null when it is absent.
        editor.putString("umeng_app_id", value);
        editor.commit();
    }

    public String getUmengAppId() {
        return sp.getString("umeng_app_id", null);
    }

    public void setWechatAppId(String value) {
        // wechat_appid and wechat_secret are different keys from the wx_app_id and wx_app_secret
        // used by the WxApp methods further down. The two pairs therefore hold separate values.
        editor.putString("wechat_appid", value);
        editor.commit();
    }

    public String getWechatAppId() {
        return sp.getString("wechat_appid", null);
    }

    public void setWechatSecret(String value) {
        editor.putString("wechat_secret", value);
        editor.commit();
    }

    public String getWechatSecret() {
        return sp.getString("wechat_secret", null);
    }
    //是否开启推荐算法

    public void setRecommendSwitch(boolean value) {
        // recommend_switch defaults to false, and permission_to_back below does the same.
        editor.putBoolean("recommend_switch", value);
        editor.commit();
    }

    public boolean getRecommendSwitch() {
        return sp.getBoolean("recommend_switch", false);
    }

    //是否授权做备份恢复功能
    public void setPermissionToBack(boolean value) {
        editor.putBoolean("permission_to_back", value);
        editor.commit();
    }

    public boolean getPermissionToBack() {
        return sp.getBoolean("permission_to_back", false);
    }
    /**
     *平台广告
     */

    //gromore
    public void setGromoreAppId(String value) {
        // gromore_app_id and vivo_app_id are independent String keys that default to null.
        editor.putString("gromore_app_id", value);
        editor.commit();
    }

    public String getGromoreAppId() {
        return sp.getString("gromore_app_id", null);
    }

    //vivo
    public void setVivoAppId(String value) {
        editor.putString("vivo_app_id", value);
        editor.commit();
    }

    public String getVivoAppId() {
        return sp.getString("vivo_app_id", null);
    }

    //微信
    public void setWxAppSecret(String value) {
        // wx_app_secret and wx_app_id are read only by the WxApp getters, not by getWechatSecret
        // or getWechatAppId.
        editor.putString("wx_app_secret", value);
        editor.commit();
    }

    public String getWxAppSecret() {
        return sp.getString("wx_app_secret", null);
    }

    public void setWxAppId(String value) {
        editor.putString("wx_app_id", value);
        editor.commit();
    }

    public String getWxAppId() {
        return sp.getString("wx_app_id", null);
    }

    //adspark
    public void setAdSparkBdDid(String value) {
        // adspark_bd_did and adspark_id are separate keys, each returning null when unset.
        editor.putString("adspark_bd_did", value);
        editor.commit();
    }

    public String getAdSparkBdDid() {
        return sp.getString("adspark_bd_did", null);
    }

    public void setAdsparkId(String value) {
        editor.putString("adspark_id", value);
        editor.commit();
    }

    public String getAdsparkId() {
        return sp.getString("adspark_id", null);
    }

    //双点请求
    public void setShuangDianHttp(boolean value) {
        // shuang_dian_http and shuang_dian_http_up are independent keys that each default to
        // false. Setting one leaves the other untouched.
        editor.putBoolean("shuang_dian_http", value);
        editor.commit();
    }

    public void setShuangDianHttpUp(boolean value) {
        editor.putBoolean("shuang_dian_http_up", value);
        editor.commit();
    }

    public boolean getShuangDianHttp() {
        return sp.getBoolean("shuang_dian_http", false);
    }

    public boolean getShuangDianHttpUp() {
        return sp.getBoolean("shuang_dian_http_up", false);
    }

    //vpn请求
    public void setVpnHttp(boolean value) {
        // vpn_http and vpn_http_up follow the same pattern: two independent flags that default to
        // false.
        editor.putBoolean("vpn_http", value);
        editor.commit();
    }

    public void setVpnHttpUp(boolean value) {
        editor.putBoolean("vpn_http_up", value);
        editor.commit();
    }

    public boolean getVpnHttp() {
        return sp.getBoolean("vpn_http", false);
    }

    public boolean getVpnHttpUp() {
        return sp.getBoolean("vpn_http_up", false);
    }


    public void setMarketCommentDisTime(int value) {
        // The interval is in seconds. getMarketCommentTime multiplies it by 1000 before comparing
        // it with millisecond timestamps.
        editor.putInt("market_comment_dis_time", value);
        editor.commit();
    }

    /**
     * 默认15s
     */
    public int getMarketCommentDisTime() {
        // If the stored value is zero or negative, getMarketCommentTime returns true as soon as
        // any positive start time lies at or before now.
        return sp.getInt("market_comment_dis_time", 15);
    }

    public void setMarketCommentTimeStart(long value) {
        // Expects milliseconds since the epoch, the same clock getMarketCommentTime reads through
        // Date.getTime. Storing 0 or a negative value makes that check return false.
        editor.putLong("market_comment_time_start", value);
        editor.commit();
    }

    private long getMarketCommentTimeStart() {
        // Private, so only getMarketCommentTime reads it. The 0 fallback means no start has been
        // recorded.
        return sp.getLong("market_comment_time_start", 0L);
    }

    /**
     * 设置显示数量
     */
    public void setMarketCommentShowCount(int count) {
        // The count is only stored and returned here. No method in this class compares against it.
        editor.putInt("market_comment_show_count", count);
        editor.commit();
    }

    /**
     * 默认5
     */
    public int getMarketCommentShowCount() {
        return sp.getInt("market_comment_show_count", 5);
    }

    public boolean getMarketCommentTime() {

        // Worked example: the start is stored as 1,000,000 ms and the interval as 15 s. At
        // 1,016,000 ms dis_time is 16,000, which is at least 15,000, so the method returns true.
        // At 1,010,000 ms dis_time is 10,000 and it returns false.
        long st = new Date().getTime();
        long end = getMarketCommentTimeStart();
        long dis_time = st - end;

        Log.d("market_comment_time", "dis_time " + dis_time);
        // The start > 0 test returns false whenever no start was recorded, because otherwise
        // dis_time would be measured from the epoch. The 1000L literal makes the multiplication
        // long, so a large seconds value cannot wrap around as an int.
        if (getMarketCommentTimeStart() > 0 && dis_time >= getMarketCommentDisTime() * 1000L) {
            return true;
        }
        return false;
    }

    /**
     * 设置点击评论
     */
    public void setMarketCommentPraise(String value) {
        // Stored as an arbitrary string and returned as it is. Null means it was never set.
        editor.putString("market_comment_praise", value);
        editor.commit();
    }

    public String getMarketCommentPraise() {
        return sp.getString("market_comment_praise", null);
    }

    /**
     * 返回利益值
     */
    public void setMarketCommentBenefit(int value) {
        // The benefit value is a plain int whose fallback is 0.
        editor.putInt("market_comment_benefit", value);
        editor.commit();
    }

    public int getMarketCommentBenefit() {
        return sp.getInt("market_comment_benefit", 0);
    }

    /**
     * 设置已经评论
     */
    public void setMarketCommented(boolean value) {
        // market_commented defaults to false and is independent of the showing and float-jumping
        // flags below.
        editor.putBoolean("market_commented", value);
        editor.commit();
    }

    public boolean getMarketCommented() {
        return sp.getBoolean("market_commented", false);
    }

    public boolean getMarketCommentShowing() {
        // market_comment_showing persists across restarts like any preference, so it stays true
        // until false is committed.
        return sp.getBoolean("market_comment_showing", false);
    }

    public void setMarketCommentShowing(boolean value) {
        editor.putBoolean("market_comment_showing", value);
        editor.commit();
    }

    public boolean getMarketCommentFloatJumping() {
        // market_comment_float_jumping also defaults to false and keeps its value until it is
        // overwritten.
        return sp.getBoolean("market_comment_float_jumping", false);

    }

    public void setMarketCommentFloatJumping(boolean value) {
        editor.putBoolean("market_comment_float_jumping", value);
        editor.commit();
    }

    /**
     * sdk 初始化
     */
    public void setAdSDKInit(boolean value) {
        editor.putBoolean("ad_sdk_init", value);
        editor.commit();
    }

    public boolean getAdSDKInit() {
        // Defaults to true, unlike most flags here, so it returns true until false has been
        // stored.
        return sp.getBoolean("ad_sdk_init", true);
    }

    /**
     * 广告场景循环的秒数，默认90
     */
    public void setAdSceneLooperSecond(int value) {
        editor.putInt("ad_scene_looper_second", value);
        editor.commit();
    }

    public int getAdSceneLooperSecond() {
        return sp.getInt("ad_scene_looper_second", 90);
    }

    /**
     * 广告场景配置的标示
     */
    public void setAdSceneConfigId(String value) {
        // The config id is a String that defaults to null. It is stored separately from the status
        // and id values of the float and fixed slots below.
        editor.putString("ad_scene_config_id", value);
        editor.commit();
    }

    public String getAdSceneConfigId() {
        return sp.getString("ad_scene_config_id", null);
    }

    /**
     * 全局的广告显示状态
     */
    public void setAdSceneStatus(int value) {
        editor.putInt("ad_scene_status", value);
        editor.commit();
    }

    public int getAdSceneStatus() {
        // Status values default to 0. This class only stores the ints and gives them no meaning of
        // its own.
        return sp.getInt("ad_scene_status", 0);
    }

    /**
     * 浮窗广告的显示状态
     */
    public void setAdSceneFloatStatus(int value) {
        editor.putInt("ad_scene_float_status", value);
        editor.commit();
    }

    public int getAdSceneFloatStatus() {
        // The float slot's status and id use their own keys, apart from the global
        // ad_scene_status.
        return sp.getInt("ad_scene_float_status", 0);
    }

    /**
     * 浮窗广告的id
     */
    public void setAdSceneFloatId(String value) {
        editor.putString("ad_scene_float_id", value);
        editor.commit();
    }

    public String getAdSceneFloatId() {
        return sp.getString("ad_scene_float_id", null);
    }

    /**
     * 固定广告的显示状态
     */
    public void setAdSceneFixedStatus(int value) {
        editor.putInt("ad_scene_fixed_status", value);
        editor.commit();
    }

    public int getAdSceneFixedStatus() {
        // The fixed slot's status and id likewise use separate keys, ad_scene_fixed_status and
        // ad_scene_fixed_id.
        return sp.getInt("ad_scene_fixed_status", 0);
    }

    /**
     * 固定广告的Id
     */
    public void setAdSceneFixedId(String value) {
        editor.putString("ad_scene_fixed_id", value);
        editor.commit();
    }

    public String getAdSceneFixedId() {
        return sp.getString("ad_scene_fixed_id", null);
    }

    //开屏页广告
    private static final String SPLASH_AD_ID = "splash_ad_id"; //开屏页广告id
    /**
     * The key constants keep each string in one place for its getter and setter. Changing a string
     * makes the getter stop seeing values saved under the old key.
     */
    private static final String SPLASH_AD_SHOW = "splash_ad_show"; //开屏页广告是否展示
    private static final String SPLASH_AD_SPACE_Type = "splash_ad_space_type";

    public void setSplashAdId(String value) {
        // Most ad slots from here on share a pattern: an id String that defaults to null, a show
        // flag that defaults to false, and often an int space type that defaults to 0.
        editor.putString(SPLASH_AD_ID, value);
        editor.commit();
    }

    public String getSplashAdId() {
        return sp.getString(SPLASH_AD_ID, null);
    }


    public void setSplashAdShow(boolean value) {
        editor.putBoolean(SPLASH_AD_SHOW, value);
        editor.commit();
    }

    public boolean getSplashAdShow() {
        return sp.getBoolean(SPLASH_AD_SHOW, false);
    }


    public void setSplashAdSpaceType(int value) {
        editor.putInt(SPLASH_AD_SPACE_Type, value);
        editor.commit();
    }

    public int getSplashAdSpaceType() {
        return sp.getInt(SPLASH_AD_SPACE_Type, 0);
    }

    //开屏页广告-二合一
    private static final String SPLASH_SECOND_AD_ID = "splash_second_ad_id";
    /**
     * The second splash slot uses splash_second_ keys, so its values never overlap those of the
     * first splash slot.
     */
    private static final String SPLASH_SECOND_AD_SHOW = "splash_second_ad_show";
    private static final String SPLASH_SECOND_AD_SPACE_Type = "splash_second_ad_space_type";

    public void setSplashSecondAdId(String value) {
        editor.putString(SPLASH_SECOND_AD_ID, value);
        editor.commit();
    }

    public String getSplashSecondAdId() {
        return sp.getString(SPLASH_SECOND_AD_ID, null);
    }


    public void setSplashSecondAdShow(boolean value) {
        editor.putBoolean(SPLASH_SECOND_AD_SHOW, value);
        editor.commit();
    }

    public boolean getSplashSecondAdShow() {
        return sp.getBoolean(SPLASH_SECOND_AD_SHOW, false);
    }


    public void setSplashSecondAdSpaceType(int value) {
        editor.putInt(SPLASH_SECOND_AD_SPACE_Type, value);
        editor.commit();
    }

    public int getSplashSecondAdSpaceType() {
        return sp.getInt(SPLASH_SECOND_AD_SPACE_Type, 0);
    }

    //设置页中间广告id
    private static final String SETTING_MID_AD_ID = "setting_mid_ad_id";
    /**
     * The middle settings slot uses setting_mid_ad_ keys, which are separate from the banner keys
     * that follow.
     */
    private static final String SETTING_MID_AD_SHOW = "setting_mid_ad_show";
    private static final String SETTING_MID_AD_SPACE_TYPE = "setting_mid_ad_space_type";

    public void setSettingMidAdId(String value) {
        editor.putString(SETTING_MID_AD_ID, value);
        editor.commit();
    }

    public String getSettingMidAdId() {
        return sp.getString(SETTING_MID_AD_ID, null);
    }


    public void setSettingMidAdShow(boolean value) {
        editor.putBoolean(SETTING_MID_AD_SHOW, value);
        editor.commit();
    }

    public boolean getSettingMidAdShow() {
        return sp.getBoolean(SETTING_MID_AD_SHOW, false);
    }


    public void setSettingMidAdSpaceType(int value) {
        editor.putInt(SETTING_MID_AD_SPACE_TYPE, value);
        editor.commit();
    }

    public int getSettingMidAdSpaceType() {
        return sp.getInt(SETTING_MID_AD_SPACE_TYPE, 0);
    }

    //banner广告
    private static final String SETTING_BANNER_AD_ID = "setting_ad_id";
    /**
     * The banner group stores under setting_ad_id and setting_ad_show, and the getSettingAd
     * methods read exactly these keys.
     */
    private static final String SETTING_BANNER_AD_SHOW = "setting_ad_show";

    public void setSettingAdId(String value) {
        editor.putString(SETTING_BANNER_AD_ID, value);
        editor.commit();
    }

    public String getSettingAdId() {
        return sp.getString(SETTING_BANNER_AD_ID, null);
    }


    public void setSettingAdShow(boolean value) {
        editor.putBoolean(SETTING_BANNER_AD_SHOW, value);
        editor.commit();
    }

    public boolean getSettingAdShow() {
        return sp.getBoolean(SETTING_BANNER_AD_SHOW, false);
    }

    //插屏广告
    private static final String CHA_PING_AD_ID = "xin_xi_liu_ad_id";
    /**
     * Although named CHA_PING, these constants hold xin_xi_liu_ keys, and the methods that use
     * them are named XinXiLiu.
     */
    private static final String CHA_PING_AD_ID_SHOW = "xin_xi_liu_ad_show";
    private static final String CHA_PING_AD_ID_SPACE_TYPE = "xin_xi_liu_ad_space_type";

    public void setXinXiLiuAdId(String value) {
        editor.putString(CHA_PING_AD_ID, value);
        editor.commit();
    }

    public String getXinXiLiuAdId() {
        return sp.getString(CHA_PING_AD_ID, null);
    }


    public void setXinXiLiuAdShow(boolean value) {
        editor.putBoolean(CHA_PING_AD_ID_SHOW, value);
        editor.commit();
    }

    public boolean getXinXiLiuAdShow() {
        return sp.getBoolean(CHA_PING_AD_ID_SHOW, false);
    }

    public void setXinXiLiuAdSpaceType(int value) {
        editor.putInt(CHA_PING_AD_ID_SPACE_TYPE, value);
        editor.commit();
    }

    public int getXinXiLiuAdSpaceType() {
        return sp.getInt(CHA_PING_AD_ID_SPACE_TYPE, 0);
    }

    //插屏广告-二合一
    private static final String CALENDAR_CHA_PING_AD_ID = "calendar_xin_xi_liu_ad_id";
    /**
     * The calendar variant adds a calendar_ prefix, so it keeps its own id, flag and space type.
     */
    private static final String CALENDAR_CHA_PING_AD_ID_SHOW = "calendar_xin_xi_liu_ad_show";
    private static final String CALENDAR_CHA_PING_AD_ID_SPACE_TYPE = "calendar_xin_xi_liu_ad_space_type";

    public void setCalendarXinXiLiuAdId(String value) {
        editor.putString(CALENDAR_CHA_PING_AD_ID, value);
        editor.commit();
    }

    public String getCalendarXinXiLiuAdId() {
        return sp.getString(CALENDAR_CHA_PING_AD_ID, null);
    }


    public void setCalendarXinXiLiuAdShow(boolean value) {
        editor.putBoolean(CALENDAR_CHA_PING_AD_ID_SHOW, value);
        editor.commit();
    }

    public boolean getCalendarXinXiLiuAdShow() {
        return sp.getBoolean(CALENDAR_CHA_PING_AD_ID_SHOW, false);
    }

    public void setCalendarXinXiLiuAdSpaceType(int value) {
        editor.putInt(CALENDAR_CHA_PING_AD_ID_SPACE_TYPE, value);
        editor.commit();
    }

    public int getCalendarXinXiLiuAdSpaceType() {
        return sp.getInt(CALENDAR_CHA_PING_AD_ID_SPACE_TYPE, 0);
    }

    //切换tab的广告
    private static final String TAB_CHANGE_AD_ID = "tab_change_ad_id";
    /**
     * This group uses tab_change_ keys. The CHANGE_TAB group further down uses change_tab_ keys,
     * so the two never share values despite their similar names.
     */
    private static final String TAB_CHANGE_AD_ID_SHOW = "tab_change_ad_show";
    private static final String TAB_CHANGE_AD_ID_COUNT = "tab_change_ad_count";
    private static final String TAB_CHANGE_AD_ID_SPACE_TYPE = "tab_change_ad_space_type";

    public void setTabChangeAdId(String value) {
        editor.putString(TAB_CHANGE_AD_ID, value);
        editor.commit();
    }

    public String getTabChangeAdId() {
        return sp.getString(TAB_CHANGE_AD_ID, null);
    }


    public void setTabChangeAdShow(boolean value) {
        editor.putBoolean(TAB_CHANGE_AD_ID_SHOW, value);
        editor.commit();
    }

    public boolean getTabChangeAdShow() {
        return sp.getBoolean(TAB_CHANGE_AD_ID_SHOW, false);
    }

    public void setTabChangeAdCount(int value) {
        // The count is stored as an int with a fallback of 0. It is not incremented here, so
        // callers must write each new value themselves.
        editor.putInt(TAB_CHANGE_AD_ID_COUNT, value);
        editor.commit();
    }

    public int getTabChangeAdCount() {
        return sp.getInt(TAB_CHANGE_AD_ID_COUNT, 0);
    }

    public void setTabChangeAdSpaceType(int value) {
        editor.putInt(TAB_CHANGE_AD_ID_SPACE_TYPE, value);
        editor.commit();
    }

    public int getTabChangeAdSpaceType() {
        return sp.getInt(TAB_CHANGE_AD_ID_SPACE_TYPE, 0);
    }

    //退出APP弹窗广告
    private static final String EXIT_APP_AD_ID = "exit_app_ad_id";
    /**
     * The exit-app slot has the full set of keys: id, show flag and space type.
     */
    private static final String EXIT_APP_AD_ID_SHOW = "exit_app_ad_show";
    private static final String EXIT_APP_AD_ID_SPACE_TYPE = "exit_app_ad_space_type";

    public void setExitAppAdId(String value) {
        editor.putString(EXIT_APP_AD_ID, value);
        editor.commit();
    }

    public String getExitAppAdId() {
        return sp.getString(EXIT_APP_AD_ID, null);
    }


    public void setExitAppAdShow(boolean value) {
        editor.putBoolean(EXIT_APP_AD_ID_SHOW, value);
        editor.commit();
    }

    public boolean getExitAppAdShow() {
        return sp.getBoolean(EXIT_APP_AD_ID_SHOW, false);
    }

    public void setExitAppAdSpaceType(int value) {
        editor.putInt(EXIT_APP_AD_ID_SPACE_TYPE, value);
        editor.commit();
    }

    public int getExitAppAdSpaceType() {
        return sp.getInt(EXIT_APP_AD_ID_SPACE_TYPE, 0);
    }

    //添加备注返回页面
    private static final String ADD_REMARK_BACK_AD_ID = "add_remark_back_ad_id";
    /**
     * This slot has only an id and a show flag, with no space type key.
     */
    private static final String ADD_REMARK_BACK_AD_ID_SHOW = "add_remark_back_ad_show";

    public void setAddRemarkBackAdId(String value) {
        editor.putString(ADD_REMARK_BACK_AD_ID, value);
        editor.commit();
    }

    public String getAddRemarkBackAdId() {
        return sp.getString(ADD_REMARK_BACK_AD_ID, null);
    }


    public void setAddRemarkBackAdShow(boolean value) {
        editor.putBoolean(ADD_REMARK_BACK_AD_ID_SHOW, value);
        editor.commit();
    }

    public boolean getAddRemarkBackAdShow() {
        return sp.getBoolean(ADD_REMARK_BACK_AD_ID_SHOW, false);
    }

    //添加返回页面
    public static final String ADD_BACK_AD_ID = "add_back_ad_id";
    /**
     * These constants are public, unlike most key constants here, so code outside this class can
     * name these key strings directly. Changing them moves stored data for those callers too.
     */
    public static final String ADD_BACK_AD_ID_SHOW = "add_back_ad_show";
    public static final String ADD_BACK_AD_SPACE_TYPE = "add_back_ad_space_type";

    public void setAddBackAdId(String value) {
        editor.putString(ADD_BACK_AD_ID, value);
        editor.commit();
    }

    public String getAddBackAdId() {
        return sp.getString(ADD_BACK_AD_ID, null);
    }


    public void setAddBackAdShow(boolean value) {
        editor.putBoolean(ADD_BACK_AD_ID_SHOW, value);
        editor.commit();
    }

    public boolean getAddBackAdShow() {
        return sp.getBoolean(ADD_BACK_AD_ID_SHOW, false);
    }

    public void setAddBackAdSpaceType(int value) {
        editor.putInt(ADD_BACK_AD_SPACE_TYPE, value);
        editor.commit();
    }

    public int getAddBackAdSpaceType() {
        return sp.getInt(ADD_BACK_AD_SPACE_TYPE, 0);
    }

    //首页中的备注的
    public static final String REMARK_AD_ID = "remark_ad_id";
    /**
     * Also public. The remark slot keeps only an id and a show flag.
     */
    public static final String REMARK_AD_ID_SHOW = "remark_ad_show";

    public void setRemarkAdId(String value) {
        editor.putString(REMARK_AD_ID, value);
        editor.commit();
    }

    public String getRemarkAdId() {
        return sp.getString(REMARK_AD_ID, null);
    }


    public void setRemarkAdShow(boolean value) {
        editor.putBoolean(REMARK_AD_ID_SHOW, value);
        editor.commit();
    }

    public boolean getRemarkAdShow() {
        return sp.getBoolean(REMARK_AD_ID_SHOW, false);
    }

    //激励广告
    private static final String JI_LI_AD_SPACE_TYPE = "ji_li_ad_space_type";

    public void setJiLiAdSpaceType(int value) {
        // The ji_li slot stores only a space type, which defaults to 0.
        editor.putInt(JI_LI_AD_SPACE_TYPE, value);
        editor.commit();
    }

    public int getJiLiAdSpaceType() {
        return sp.getInt(JI_LI_AD_SPACE_TYPE, 0);
    }

    //全屏广告
    private static final String CHANGE_TAB_AD_ID = "change_tab_ad_id";
    /**
     * setChangeTanAdShow and getChangeTanAdShow read and write change_tab_ad_show, which is
     * separate from tab_change_ad_show.
     */
    private static final String CHANGE_TAB_AD_ID_SHOW = "change_tab_ad_show";
    private static final String CHANGE_TAB_AD_ID_COUNT = "change_tab_ad_count";

    public void setChangeTabAdId(String value) {
        editor.putString(CHANGE_TAB_AD_ID, value);
        editor.commit();
    }

    public String getChangeTabAdId() {
        return sp.getString(CHANGE_TAB_AD_ID, null);
    }

    public void setChangeTanAdShow(boolean value) {
        editor.putBoolean(CHANGE_TAB_AD_ID_SHOW, value);
        editor.commit();
    }

    public boolean getChangeTanAdShow() {
        return sp.getBoolean(CHANGE_TAB_AD_ID_SHOW, false);
    }

    public void setChangeTabAdCount(int count) {
        // change_tab_ad_count is kept apart from tab_change_ad_count, so the two counts are
        // independent.
        editor.putInt(CHANGE_TAB_AD_ID_COUNT, count);
        editor.commit();
    }

    public int getChangeTabAdCount() {
        return sp.getInt(CHANGE_TAB_AD_ID_COUNT, 0);
    }

    //启动首页广告
    private static final String HOME_FLASH_AD_ID = "home_flash_ad_id";
    /**
     * The home flash slot has an id, a show flag and a space type under home_flash_ keys.
     */
    private static final String HOME_FLASH_AD_ID_SHOW = "home_flash_ad_show";
    private static final String HOME_FLASH_AD_ID_SPACE_TYPE = "home_flash_ad_space_type";

    public void setHomeFlashAdId(String value) {
        editor.putString(HOME_FLASH_AD_ID, value);
        editor.commit();
    }

    public String getHomeFlashAdId() {
        return sp.getString(HOME_FLASH_AD_ID, null);
    }

    public void setHomeFlashAdShow(boolean value) {
        editor.putBoolean(HOME_FLASH_AD_ID_SHOW, value);
        editor.commit();
    }

    public boolean getHomeFlashAdShow() {
        return sp.getBoolean(HOME_FLASH_AD_ID_SHOW, false);
    }

    public void setHomeFlashAdSpaceType(int value) {
        editor.putInt(HOME_FLASH_AD_ID_SPACE_TYPE, value);
        editor.commit();
    }

    public int getHomeFlashAdSpaceType() {
        return sp.getInt(HOME_FLASH_AD_ID_SPACE_TYPE, 0);
    }

    //后台广告
    private static final String BACKWROUD_AD = "background_ad";
    /**
     * Besides its ad string, show flag and space type, the background group also stores an int
     * time. These fall back to null, 0, false and 0.
     */
    private static final String BACKWROUD_AD_TIME = "background_ad_time";
    private static final String BACKWROUD_AD_SHOW = "background_ad_show";
    private static final String BACKWROUD_AD_SPACE_Type = "background_ad_space_type";

    public void setBackgroudAd(String ad) {
        // setBackgroudAd writes the same background_ad key that getBackgroundAd reads.
        editor.putString(BACKWROUD_AD, ad);
        editor.commit();
    }

    public String getBackgroundAd() {
        return sp.getString(BACKWROUD_AD, null);
    }

    public void setBackgroundAdTime(int time) {
        // Stored as a plain int with a fallback of 0. This class does not interpret its unit.
        editor.putInt(BACKWROUD_AD_TIME, time);
        editor.commit();
    }

    public int getBackgroundAdTime() {
        return sp.getInt(BACKWROUD_AD_TIME, 0);
    }

    public void setBackgroundAdShow(boolean value) {
        editor.putBoolean(BACKWROUD_AD_SHOW, value);
        editor.commit();
    }

    public boolean getBackgroundAdShow() {
        return sp.getBoolean(BACKWROUD_AD_SHOW, false);
    }

    public void setBackgroundAdSpaceType(int value) {
        editor.putInt(BACKWROUD_AD_SPACE_Type, value);
        editor.commit();
    }

    public int getBackgroundAdSpaceType() {
        return sp.getInt(BACKWROUD_AD_SPACE_Type, 0);
    }

    //退出锁屏时候插屏ID
    private static final String BACKGROUD_FLASH_AD_ID = "background_flash_ad_id";
    /**
     * The background flash keys use the background_flash_ prefix, which keeps them apart from the
     * background_ad keys above.
     */
    private static final String BACKGROUD_FLASH_AD_SHOW = "background_flash_ad_show";
    private static final String BACKGROUD_FLASH_AD_SPACE_Type = "background_flash_ad_space_type";

    public void setBackgroundFlashAdId(String value) {
        editor.putString(BACKGROUD_FLASH_AD_ID, value);
        editor.commit();
    }

    public String getBackgroundFlashAdId() {
        return sp.getString(BACKGROUD_FLASH_AD_ID, null);
    }

    public void setBackgroundFlashAdShow(boolean value) {
        editor.putBoolean(BACKGROUD_FLASH_AD_SHOW, value);
        editor.commit();
    }

    public boolean getBackgroundFlashShow() {
        // getBackgroundFlashShow reads background_flash_ad_show, the key written by
        // setBackgroundFlashAdShow.
        return sp.getBoolean(BACKGROUD_FLASH_AD_SHOW, false);
    }

    //开屏页暖场广告的类型设置
    private static final String BACKWROUD_SECOND_AD_SPACE_Type = "background_second_space_type";

    public void setBackgroundSecondAdSpaceType(int value) {
        // Stored under background_second_space_type, separate from background_flash_ad_space_type,
        // which is set just below.
        editor.putInt(BACKWROUD_SECOND_AD_SPACE_Type, value);
        editor.commit();
    }

    public int getBackgroundSecondAdSpaceType() {
        return sp.getInt(BACKWROUD_SECOND_AD_SPACE_Type, 0);
    }

    public void setBackgroundFlashAdSpaceType(int value) {
        editor.putInt(BACKGROUD_FLASH_AD_SPACE_Type, value);
        editor.commit();
    }

    public int getBackgroundFlashAdSpaceType() {
        return sp.getInt(BACKGROUD_FLASH_AD_SPACE_Type, 0);
    }

    //启动应用后循环插屏广告
    private static final String APP_LOOPER_AD_ID = "app_looper_ad_id";
    /**
     * The looper slot has the most keys of any slot: id, show flag, space type, time, a close flag
     * and a show_app_looper_ad switch.
     */
    private static final String APP_LOOPER_AD_SHOW = "app_looper_ad_show";
    private static final String APP_LOOPER_AD_SPACE_Type = "app_looper_ad_space_type";
    private static final String APP_LOOPER_AD_TIME = "app_looper_ad_time";
    private static final String APP_LOOPER_AD_CLOSE = "app_looper_ad_close";
    private static final String APP_SHOW_LOOPER_AD = "show_app_looper_ad";

    public void setAppLooperAdId(String value) {
        editor.putString(APP_LOOPER_AD_ID, value);
        editor.commit();
    }

    public String getAppLooperAdId() {
        return sp.getString(APP_LOOPER_AD_ID, null);
    }

    public void setAppLooperAdShow(boolean value) {
        editor.putBoolean(APP_LOOPER_AD_SHOW, value);
        editor.commit();
    }

    public boolean getAppLooperAdShow() {
        return sp.getBoolean(APP_LOOPER_AD_SHOW, false);
    }

    public void setAppLooperAdSpaceType(int value) {
        editor.putInt(APP_LOOPER_AD_SPACE_Type, value);
        editor.commit();
    }

    public int getAppLooperAdSpaceType() {
        return sp.getInt(APP_LOOPER_AD_SPACE_Type, 0);
    }

    public void setAppLooperAdTime(int value) {
        // app_looper_ad_time is an int with a fallback of 0. Its unit is not interpreted here.
        editor.putInt(APP_LOOPER_AD_TIME, value);
        editor.commit();
    }

    public int getAppLooperAdTime() {
        return sp.getInt(APP_LOOPER_AD_TIME, 0);
    }

    public void setAppLooperAdClose(boolean value) {
        // app_looper_ad_close defaults to false and is independent of both app_looper_ad_show and
        // show_app_looper_ad.
        editor.putBoolean(APP_LOOPER_AD_CLOSE, value);
        editor.commit();
    }

    public boolean getAppLooperAdClose() {
        return sp.getBoolean(APP_LOOPER_AD_CLOSE, false);
    }

    public void setShowAppLooperAd(boolean value) {
        editor.putBoolean(APP_SHOW_LOOPER_AD, value);
        editor.commit();
    }

    public boolean getShowAppLooperAd() {
        // Defaults to true, unlike the looper's other flags, so this returns true until
        // setShowAppLooperAd(false) has been committed.
        return sp.getBoolean(APP_SHOW_LOOPER_AD, true);
    }

}
