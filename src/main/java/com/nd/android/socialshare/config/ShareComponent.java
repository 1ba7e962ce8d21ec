/*
 * Connects the app-factory event bus to the share screens. afterInit registers eight events
 * against method names, reads the component's boolean config flags and service URLs into static
 * fields, and receiveEvent sends each incoming method name to a share action. Share requests
 * become a ShareObject, whose target URL may get the encoded app id appended, and then either open
 * ShareActivity or run a DirectShareFactory on the UI thread. Menus registered by other components
 * go into a static map keyed by menu id. That map and the config flags decide whether sharing is
 * offered at all. The static flags, extras and menus are shared by every caller, so they hold
 * values only after afterInit has run, and later events overwrite them.
 */
package com.nd.android.socialshare.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.nd.android.socialshare.R;
import com.nd.android.socialshare.ShareBox;
import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.activity.ShareActivity;
import com.nd.android.socialshare.bean.SocialShareCustomMenu;
import com.nd.android.socialshare.bean.SocialShareMenu;
import com.nd.android.socialshare.direct.DirectShareFactory;
import com.nd.android.socialshare.js.ShareJsInterface;
import com.nd.android.socialshare.provider.ShareModulesEnableGetProvider;
import com.nd.android.socialshare.sdk.utils.ToastUtil;
import com.nd.android.socialshare.utils.ShortUrlManager;
import com.nd.android.socialshare.utils.ToolsUtil;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.commonsdk.IShortUrlConfig;
import com.nd.social.commonsdk.ShortUrlConfigManager;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShareComponent extends ComponentBase {
    private static final String TAG = ShareComponent.class.getSimpleName();
    public static final String COMPONENT_ID = "com.nd.social.socialShare";
    /**
     * Config key whose flag afterInit stores in mComponentDataMap, where getConfigValue can read
     * it.
     */
    public static final String SHOW_MESSAGE_SHARE_ITEM = "showMessageShareItem";
    /**
     * 其他component分享
     */
    public static final String SHOW_CMP_SHARE_ITEM = "showCmpShareItem";

    /**
     * Config keys read in afterInit through getPropertyBool, each defaulting to false when absent
     * from the component config bean.
     */
    private static final String SHOW_FACEBOOK_SHARE_ITEM = "showFacebookShareItem";
    private static final String SHOW_TWITTER_SHARE_ITEM = "showTwitterShareItem";

    private static final String SHOW_COPY_ITEM = "showCopyItem";

    private static final String SHOW_WHATSAPP_ITEM = "showWhatsAppItem";
    private static final String SHOW_MESSENGER_SHARE_ITEM = "showMessengerShareItem";

    /**
     * Read into SUPPORT_FACEBOOK_MESSENGER_SHARE; the twitter support key below also gates
     * isShowTwitterShare together with its show key.
     */
    private static final String SUPPORT_FACEBOOK_MESSENGER_SHARE_ITEM = "support_facebook_messenger_share";

    private static final String SUPPORT_TWITTER_SHARE_ITEM = "support_twitter_share";

    private static final String SUPPORT_LINE_SHARE_ITEM = "support_line_share";

    /*** 短链服务地址 */
    private static String mShortUrl;
    /*** CsDownload类型的service名 */
    private static String mCsDownloadServiceName;
    /*** 应用appid */
    private String mSdpAppId;
    /*** 运行态的菜单map表 */
    private static Map<String, SocialShareMenu> mShareMenuMap = new HashMap<>();
    // Constants
    public static final String SHOW_SOCIAL_SHARE_ITEM = "showSocialShareItem";
    /**
     * Config property whose value must be exactly "xstudy" for isXstudy to return true.
     */
    public static final String THEME = "theme";
    public static final String SINGLE_ROW_NUM = "singleRowNum";
    /**
     * Holds only the three flags put in afterInit (social, component and message share items); the
     * other flags live in the static booleans below.
     */
    private static HashMap<String, Boolean> mComponentDataMap = new HashMap<>();

    /**
     * Static flags set once in afterInit and read through the static accessors below; they stay
     * false until afterInit runs.
     */
    private static boolean SHOW_FACEBOOK_SHARE;
    private static boolean SHOW_TWITTER_SHARE;
    private static boolean SUPPORT_TWITTER_SHARE;
    private static boolean SUPPORT_LINE_SHARE;

    private static boolean SUPPORT_COPY;

    private static boolean SUPPORT_WHATSAPP_SHARE;
    private static boolean SHOW_MESSENGER_SHARE;

    private static boolean SUPPORT_FACEBOOK_MESSENGER_SHARE;

    /**
     * Unboxes the stored Boolean, so a key afterInit never put, or any key before afterInit,
     * yields null and throws NullPointerException.
     */
    public static boolean getConfigValue(String key) {
        return mComponentDataMap.get(key);
    }

    /**
     * Base URL of the short-link service, read from this component's service bean in afterInit;
     * empty string when the bean lacks it.
     */
    public static String getShortUrl() {
        return mShortUrl;
    }

    public static String getCsDownloadServiceName() {
        return mCsDownloadServiceName;
    }

    /**
     * Extra share payloads copied from the latest post, present or direct share event; being
     * static, each new event replaces what every reader sees.
     */
    private static Object extend;
    private static Object shareExtraAddition;

    public static Object getExtend() {
        return extend;
    }

    public static void setExtend(Object extend) {
        ShareComponent.extend = extend;
    }

    public static Object getShareExtraAddition() {
        return shareExtraAddition;
    }

    public static void setShareExtraAddition(Object shareExtraAddition) {
        ShareComponent.shareExtraAddition = shareExtraAddition;
    }

    // Public events
    public static final String SHARE_EVENT_AUTHORIZE_CALLBACK = "event_authorize_callback";

    // Events of receiving
    private static final String EVENT_POST_SHARE = "event_post_share";
    private static final String EVENT_SHARE_REGISTER_MENU = "event_socialshare_register_menu";

    private static final String EVENT_SOCIAL_SHARE_DIRECT_SHARE_ON_NEW_INTENT = "event_socialshare_direct_share_on_new_intent";

    // 判断是否可以分享
    private static final String EVENT_SOCIAL_SHARE_ABLE = "event_socialshare_able";

    private static final String EVENT_SOCIAL_SHARE_DIRECT_SHARE = "event_socialshare_direct_share";
    /**
     * Event Method Index
     */
    private static final String METHOD_POST_SHARE = "method_post_share";
    /**
     * Each METHOD_* string is the eventIndex receiveEvent gets for the matching EVENT_* registered
     * in afterInit, compared with equals, so both sides use these constants.
     */
    private static final String METHOD_AUTHORIZE_CALLBACK = "method_authorize_callback";
    private static final String METHOD_SHARE_REGISTER_MENU = "method_socialshare_register_menu";
    private static final String EVENT_SOCIAL_SHARE_PRESENT_COMPONENT_MENU = "event_socialshare_present_component_menu";

    private static final String EVENT_SOCIAL_SHARE_PRESENT_MENU = "event_socialshare_present_menu";

    private static final String METHOD_SOCIAL_SHARE_DIRECT_SHARE = "method_socailshare_direct_share";
    private static final String METHOD_SOCIAL_SHARE_PRESENT_COMPONENT_MENU = "method_socialshare_present_component_menu";

    private static final String METHOD_SOCIAL_SHARE_PRESENT_MENU = "method_socialshare_present_menu";

    private static final String METHOD_SOCIAL_SHARE_DIRECT_SHARE_ON_NEW_INTENT = "method_socailshare_direct_share_on_new_intent";
    /**
     * Same text as the name of method_socialshare_able below.
     */
    private static final String METHOD_SOCIAL_SHARE_ABLE = "method_socialshare_able";

    @Override
    public void onInit() {
        // Runs in onInit, before afterInit registers the events and loads the flags.
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new ShareModulesEnableGetProvider());
    }

    @Override
    public void afterInit() {
        super.afterInit();
        Context context = getContext();
        // Config bean supplying every show and support flag read below.
        IConfigBean bean = getComponentConfigBean();
        // 注册事件
        AppFactory.instance().registerEvent(context, EVENT_POST_SHARE, getId(), METHOD_POST_SHARE, true);
        AppFactory.instance().registerEvent(context, SHARE_EVENT_AUTHORIZE_CALLBACK, getId(), METHOD_AUTHORIZE_CALLBACK, true);
        AppFactory.instance().registerEvent(context, EVENT_SHARE_REGISTER_MENU, getId(), METHOD_SHARE_REGISTER_MENU, true);
        AppFactory.instance().registerEvent(context, EVENT_SOCIAL_SHARE_PRESENT_COMPONENT_MENU, getId(), METHOD_SOCIAL_SHARE_PRESENT_COMPONENT_MENU, true);

        AppFactory.instance().registerEvent(context, EVENT_SOCIAL_SHARE_PRESENT_MENU, getId(), METHOD_SOCIAL_SHARE_PRESENT_MENU, true);

        AppFactory.instance().registerEvent(context, EVENT_SOCIAL_SHARE_ABLE, getId(), METHOD_SOCIAL_SHARE_ABLE, true);

        AppFactory.instance().registerEvent(context, EVENT_SOCIAL_SHARE_DIRECT_SHARE, getId(), METHOD_SOCIAL_SHARE_DIRECT_SHARE, true);
        AppFactory.instance().registerEvent(context, EVENT_SOCIAL_SHARE_DIRECT_SHARE_ON_NEW_INTENT, getId(),
                METHOD_SOCIAL_SHARE_DIRECT_SHARE_ON_NEW_INTENT, true);

        // These three flags go into mComponentDataMap for getConfigValue; the rest are kept in
        // dedicated static booleans.
        mComponentDataMap.put(SHOW_SOCIAL_SHARE_ITEM, bean.getPropertyBool(SHOW_SOCIAL_SHARE_ITEM, false));
        mComponentDataMap.put(SHOW_CMP_SHARE_ITEM, bean.getPropertyBool(SHOW_CMP_SHARE_ITEM, false));
        mComponentDataMap.put(SHOW_MESSAGE_SHARE_ITEM, bean.getPropertyBool(SHOW_MESSAGE_SHARE_ITEM, false));
        SUPPORT_FACEBOOK_MESSENGER_SHARE = bean.getPropertyBool(SUPPORT_FACEBOOK_MESSENGER_SHARE_ITEM, false);
        SHOW_FACEBOOK_SHARE = bean.getPropertyBool(SHOW_FACEBOOK_SHARE_ITEM, false);
        SHOW_MESSENGER_SHARE = bean.getPropertyBool(SHOW_MESSENGER_SHARE_ITEM, false);
        SUPPORT_TWITTER_SHARE = bean.getPropertyBool(SUPPORT_TWITTER_SHARE_ITEM, false);
        SHOW_TWITTER_SHARE = bean.getPropertyBool(SHOW_TWITTER_SHARE_ITEM, false);
        SUPPORT_LINE_SHARE = bean.getPropertyBool(SUPPORT_LINE_SHARE_ITEM, false);
        SUPPORT_COPY = bean.getPropertyBool(SHOW_COPY_ITEM, false);

        SUPPORT_WHATSAPP_SHARE = bean.getPropertyBool(SHOW_WHATSAPP_ITEM, false);
        // Empty when the service bean has no shorturl_url entry.
        mShortUrl = getServerUrl("shorturl_url");
        // The anonymous config reads mShortUrl on every call, so it returns whatever value the
        // field holds at that time, not a copy taken here.
        ShortUrlConfigManager.INSTANCE.setStoreConfig(new IShortUrlConfig() {
            @Override
            public String getBaseUrl() {
                return mShortUrl;
            }
        });
        mCsDownloadServiceName = getServerUrl("cs_download_service_name");
        // Only a non-empty app id is stored, URI-encoded; otherwise mSdpAppId stays null and
        // formatTargetUrl appends nothing.
        String strSdpAppId = AppFactory.instance().getEnvironment("appid", "");
        if (!TextUtils.isEmpty(strSdpAppId)) {
            mSdpAppId = Uri.encode(strSdpAppId);
        }
    }

    public static boolean isSupportFacebookMessengerShare() {
        return SUPPORT_FACEBOOK_MESSENGER_SHARE;
    }
    public static boolean isShowFacebookShare() {
        return SHOW_FACEBOOK_SHARE;
    }

    public static boolean isShowMessengerShare() {
        return SHOW_MESSENGER_SHARE;
    }

    public static boolean isSupportTwitterShare() {
        return SUPPORT_TWITTER_SHARE;
    }

    /**
     * Twitter is shown only when both the support flag and the show flag are true.
     */
    public static boolean isShowTwitterShare() {
        return SUPPORT_TWITTER_SHARE && SHOW_TWITTER_SHARE;
    }

    public static boolean isSupportLineShare() {
        return SUPPORT_LINE_SHARE;
    }


    public static boolean isSupportWhatsAppShare(){
        return SUPPORT_WHATSAPP_SHARE;
    }

    public static boolean isShowCopy() {
        return SUPPORT_COPY;
    }

    public static boolean isXstudy(){
        // Reads the theme from the config bean of the component returned by
        // CmpProperty.getComponent(), defaulting to empty, so any other theme gives false.
        return "xstudy".equals(CmpProperty.getComponent().getComponentConfigBean().getProperty(THEME, ""));
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        // Registers the JavaScript-facing share interface with the app factory in the asynchronous
        // init callback.
        ShareJsInterface interface1 = new ShareJsInterface();
        AppFactory.instance().registerScriptMethod(interface1);
    }


    /**
     * 根据菜单的id获取分享的菜单
     *
     * @param menuId .
     * @return 分享的菜单item
     */
    private SocialShareMenu getSocialShareMenu(String menuId) {
        // An empty or null id returns null, as does an id not among the registered menus;
        // otherwise a linear scan over a fresh copy of the map values finds it.
        if (TextUtils.isEmpty(menuId)) {
            return null;
        }

        List<SocialShareMenu> menuList = getSocialShareMenuList();
        SocialShareMenu resMenu = null;
        for (SocialShareMenu menu : menuList) {
            // Stored menus always had their id set, because registration stores only menus with a
            // non-empty menu_id String.
            if (menu.getId().equals(menuId)) {
                resMenu = menu;
                break;
            }
        }

        return resMenu;
    }

    /**
     * Get all menu item which are registered.
     *
     * @return a list of SocialShareMenu
     */
    public static List<SocialShareMenu> getSocialShareMenuList() {
        // Builds a new list on every call, so callers can change it without touching
        // mShareMenuMap; order follows HashMap iteration, not registration order, and the list is
        // empty when nothing is registered.
        List<SocialShareMenu> menuList = new ArrayList<>();

        Iterator<Map.Entry<String, SocialShareMenu>> it = mShareMenuMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, SocialShareMenu> entry = it.next();
            menuList.add(entry.getValue());
        }

        return menuList;
    }

    /**
     * 获取server的baseUrl
     * @param key .
     * @return BaseUrl
     */
    private String getServerUrl(String key) {
        // Returns empty string for an empty key, a missing config manager or no service bean for
        // this component id.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        IConfigManager iConfigManager = AppFactory.instance().getConfigManager();
        String baseUrl = "";
        if (iConfigManager != null) {
            // 取得服务列表bean
            IConfigBean serviceBean = iConfigManager.getServiceBean(getId());
            if (serviceBean != null) {
                baseUrl = serviceBean.getProperty(key, "");
            }
        }
        return baseUrl;
    }

    /**
     * Used by method_socialshare_able to tell whether component sharing has any registered entry
     * to offer.
     */
    public static boolean isSocialSharmenuEmpty() {
        return mShareMenuMap.isEmpty();
    }

    @Override
    public MapScriptable receiveEvent(Context context, String eventIndex, MapScriptable param) {

        if (param != null) {
            Logger.i("BackpackComponent", "receiveEvent:" + eventIndex + ", param:" + param.toString());
        }
        // Every branch below ends in super.receiveEvent, except the direct share branch when
        // shareType is not a String, which returns null.
        if (!TextUtils.isEmpty(eventIndex)) {
            if (METHOD_POST_SHARE.equals(eventIndex) && null != param) {
                // 获取上下文
                Object socialShareContext = param.get("share_activity_inst");
                Activity activity = null;
                if (socialShareContext != null && socialShareContext instanceof Context) {
                    activity = StyleUtils.contextThemeWrapperToActivity((Context) socialShareContext);
                }
                if (activity == null) {
                    Logger.e(TAG, "context is not Activity");
                    return super.receiveEvent(context, eventIndex, param);
                }
                // These entries are cast directly, so a value of another type (a non-String title
                // or content, a non-Integer res id) throws ClassCastException.
                String shareTitle = (String) param.get("share_title");
                String shareContentTxt = (String) param.get("share_content");

                // Target URL comes from share_target_url, falling back to shareJumpWebURL, with
                // the app id appended unless share_auto_add_appid is false.
                String shareTargetUrl = neddAutoAddAppid(param);

                String shareImgUrl = (String) param.get("share_image_url");
                Integer shareImgResId = (Integer) param.get("share_image_res_id");
                String shareAppWebUrl = (String) param.get("share_app_website_url");
                // Overwrites the static extras on every post event, whatever the param holds for
                // these keys.
                setExtend(param.get("shareExtend"));
                Map shareLocation = null;
                // The location is applied only when optLocation is a Map.
                if (param.get("optLocation") instanceof Map) {
                    shareLocation = (Map) param.get("optLocation");
                }
                setShareExtraAddition(param.get("shareExtraAddition"));
                ShareObject shareObject = new ShareObject(shareTitle, shareContentTxt, shareTargetUrl, shareImgUrl, shareImgResId,
                        shareAppWebUrl);
                if (shareLocation != null) {
                    shareObject.setOptLocation(shareLocation);
                }
                // Opens the share panel with fixed true and false flags rather than the configured
                // show flags used by the present-menu branch.
                ShareActivity.start(activity, shareObject, true, false);
            } else if (METHOD_AUTHORIZE_CALLBACK.equals(eventIndex) && null != param) {
                // Both codes are unboxed from Integer, so each must be present with that type or
                // this line throws.
                int requestCode = (Integer) param.get("share_request_code");
                int resultCode = (Integer) param.get("share_result_code");
                Intent data = (Intent) param.get("share_data");
                // 授权过程回调
                ShareBox.getInstance().authorizeCallBack(requestCode, resultCode, data);

            } else if (METHOD_SHARE_REGISTER_MENU.equals(eventIndex) && null != param) {
                // 注册新的分享菜单
                SocialShareMenu menu = new SocialShareMenu();
                // The menu is built from whichever typed entries are present; a missing or
                // mistyped entry is logged and skipped, leaving the menu's own default.
                String menuId = null;
                // 菜单Id
                Object idParamObject = param.get("menu_id");
                if (idParamObject instanceof String) {
                    menuId = (String) idParamObject;
                    menu.setId(menuId);
                } else {
                    Logger.e(TAG, "menu_id is empty");
                }

                // 菜单标题Res Id
                Object titleParamResIdObject = param.get("menu_title_id");
                if (titleParamResIdObject instanceof Integer) {
                    menu.setTitleResId((Integer) titleParamResIdObject);
                } else {
                    Logger.d(TAG, "menu_title_id is empty");
                }

                // 菜单标题
                Object titleParamObject = param.get("menu_title");
                if (titleParamObject instanceof String) {
                    menu.setTitle((String) titleParamObject);
                } else {
                    Logger.d(TAG, "menu_title is empty");
                }
                // 菜单图标Res Id
                Object iconParamObject = param.get("menu_icon");
                if (iconParamObject instanceof Integer) {
                    menu.setIcon((Integer) iconParamObject);
                } else {
                    Logger.d(TAG, "menu_icon is empty");
                }

                // 菜单点击触发事件
                Object clickEventNameParamObject = param.get("menu_click_event_name");
                if (clickEventNameParamObject instanceof String) {
                    menu.setClickEventName((String) clickEventNameParamObject);
                } else {
                    Logger.e(TAG, "menu_click_event_name is empty");
                }

                // 是否需要输入分享内容
                Object is_need_input = param.get("menu_need_input");
                if (is_need_input instanceof Boolean) {
                    menu.setNeedInput((Boolean) is_need_input);
                } else {
                    // Input is required by default when menu_need_input is not a Boolean.
                    menu.setNeedInput(true);
                    Logger.d(TAG, "menu_need_input is empty");
                }

                // 是否支持只分享图片
                Object supportOnlyImageObj = param.get("menu_support_onlyImage");
                if (supportOnlyImageObj instanceof Boolean) {
                    menu.setSupportOnlyImage((Boolean) supportOnlyImageObj);
                } else {
                    menu.setSupportOnlyImage(false);
                }
                // Stored only when id, resolved title and click event name are all non-empty; a
                // later registration with the same id replaces the earlier menu.
                if (!TextUtils.isEmpty(menuId) && !TextUtils.isEmpty(menu.getTitle(context)) && !TextUtils.isEmpty(menu.getClickEventName())) {
                    mShareMenuMap.put(menuId, menu);
                }
            } else if ((METHOD_SOCIAL_SHARE_PRESENT_MENU.equals(eventIndex) || METHOD_SOCIAL_SHARE_PRESENT_COMPONENT_MENU.equals(eventIndex)) && null != param) {
                // 获取上下文
                Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
                if (activity == null) {
                    Logger.e(TAG, "context is not Activity");
                    return super.receiveEvent(context, eventIndex, param);
                }
                Object titleParamObject = param.get("shareTitle");
                String shareTitle = null;
                if (titleParamObject instanceof String) {
                    shareTitle = (String) titleParamObject;
                } else {
                    Logger.e(TAG, "shareTitle is empty");
                }

                Object jumpUrlParamObject = param.get("shareJumpWebURL");
                String shareJumpUrl = null;
                if (jumpUrlParamObject instanceof String) {
                    // neddAutoAddAppid prefers share_target_url, so when both keys are present
                    // that entry, not shareJumpWebURL, becomes the jump URL.
                    shareJumpUrl = neddAutoAddAppid(param);
                } else {
                    Logger.e(TAG, "shareJumpWebURL is empty");
                }

                // getValue turns missing or non-String entries into empty strings rather than
                // null.
                String shareContent = getValue(param, "shareContent");
                String shareImgURL = getValue(param, "shareImgURL");
                String shareImgDentryId = getValue(param, "shareImgDentryId");
                String shareImgLocalPath = getValue(param, "shareImgLocalPath");
                String shareJumpCmpURL = getValue(param, "shareJumpCmpURL");
                // Any Map is accepted here without checking its key and value types; a non-Map
                // value throws ClassCastException.
                Map<String, String> shareAddition = (Map) param.get("shareAddition");
                boolean shareImageOnlyPriority = getBoolean(param, "shareImageOnlyPriority");
                Integer shareImgResId = null;
                if (param.get("shareImgResId") instanceof Integer) {
                    shareImgResId = (Integer) param.get("shareImgResId");
                }

                // Panel position defaults to 0 and full screen to false when their entries are
                // absent or of another type.
                int sharePosition = 0;
                if (param.get("sharePanelPosition") instanceof Integer) {
                    sharePosition = (int) param.get("sharePanelPosition");
                }
                boolean isFullScreen = false;
                if (param.get("shareIsFullScreen") instanceof Boolean) {
                    isFullScreen = (boolean) param.get("shareIsFullScreen");
                }

                String shareBizType = getValue(param, "shareBizType");
                setExtend(param.get("shareExtend"));
                Map shareLocation = null;
                if (param.get("optLocation") instanceof Map) {
                    shareLocation = (Map) param.get("optLocation");
                }
                setShareExtraAddition(param.get("shareExtraAddition"));

                ShareObject shareObject = new ShareObject(shareTitle, shareContent, shareImgURL, shareImgDentryId,
                        shareImgResId, shareJumpUrl, shareJumpCmpURL, "", shareBizType, shareAddition);
                if (shareLocation != null) {
                    shareObject.setOptLocation(shareLocation);
                }
                shareObject.setLocalPathImg(shareImgLocalPath);
                shareObject.setImageOnlyPriority(shareImageOnlyPriority);
                // Only the present-menu event applies the short-link skip logic and the configured
                // show flags; the component-menu event uses neither.
                if (METHOD_SOCIAL_SHARE_PRESENT_MENU.equals(eventIndex)) {
                    // 如果传递了这个参数就以这个参数的值为准
                    if (param.containsKey("shouldSkipShortUrlToCmp")) {
                        // An explicit entry wins: its value is cast to String before conversion,
                        // so it must be a String.
                        shareObject.setShouldSkipShortUrlToCmp(ToolsUtil.convertStringToBoolean((String) param.get("shouldSkipShortUrlToCmp")));
                    } else {
                        // 从链接中移除 shouldSkipShortUrlToCmp=true，移除后的链接不为空时跳过短链生成
                        Map<String, String> params = new ArrayMap<>(1);
                        params.put("shouldSkipShortUrlToCmp", "true");
                        String targetUrl = ShortUrlManager.deleteParamInUrl(shareJumpUrl, params);
                        shareObject.setShouldSkipShortUrlToCmp(!TextUtils.isEmpty(targetUrl));
                        if (!TextUtils.isEmpty(targetUrl)) {
                            shareObject.setTargetUrl(targetUrl);
                        }
                    }
                    // customIcon is cast to String before conversion, so a non-String value throws
                    // ClassCastException.
                    ShareActivity.start(activity, shareObject, getConfigValue(SHOW_SOCIAL_SHARE_ITEM), getConfigValue(SHOW_CMP_SHARE_ITEM), SocialShareCustomMenu.convertToSocialShareCustomMenu((String) param.get("customIcon")), sharePosition, isFullScreen);
                } else {
                    // Component menu: fixed false and true flags take the place of the two
                    // configured values.
                    ShareActivity.start(activity, shareObject, false, true, SocialShareCustomMenu.convertToSocialShareCustomMenu((String) param.get("customIcon")), sharePosition, isFullScreen);
                }
            } else if (METHOD_SOCIAL_SHARE_DIRECT_SHARE.equals(eventIndex)) {
                // 获取上下文
                Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
                // param is checked here because the dispatch condition of this branch, unlike the
                // others, does not require it.
                if (activity == null || param == null) {
                    Logger.e(TAG, "context is not Activity");
                    return super.receiveEvent(context, eventIndex, param);
                }

                String shareMode = null;
                Object shareModeParamObject = param.get("shareType");
                if (shareModeParamObject instanceof String) {
                    shareMode = (String) shareModeParamObject;
                } else {
                    Logger.e(TAG, "shareType is empty");
                    // Returns null directly, skipping super.receiveEvent, when shareType is
                    // missing or not a String.
                    return null;
                }

                Object titleParamObject = param.get("shareTitle");
                String shareTitle = null;
                if (titleParamObject instanceof String) {
                    shareTitle = (String) titleParamObject;
                } else {
                    Logger.e(TAG, "shareTitle is empty");
                }

                Object jumpUrlParamObject = param.get("shareJumpWebURL");
                String shareJumpUrl = null;
                if (jumpUrlParamObject instanceof String) {
                    shareJumpUrl = neddAutoAddAppid(param);
                } else {
                    Logger.e(TAG, "shareJumpWebURL is empty");
                }

                String shareContent = getValue(param, "shareContent");
                String shareImgURL = getValue(param, "shareImgURL");
                String shareImgDentryId = getValue(param, "shareImgDentryId");
                String shareJumpCmpURL = getValue(param, "shareJumpCmpURL");
                String shareImgLocalPath = getValue(param, "shareImgLocalPath");
                boolean shareImageOnlyPriority = getBoolean(param, "shareImageOnlyPriority");
                Integer shareImgResId = null;
                if (param.get("shareImgResId") instanceof Integer) {
                    shareImgResId = (Integer) param.get("shareImgResId");
                }
                String shareBizType = getValue(param, "shareBizType");
                setExtend(param.get("shareExtend"));
                setShareExtraAddition(param.get("shareExtraAddition"));
                // menuId picks a registered custom menu for the direct share; an empty or unknown
                // id passes null to the factory.
                String menuId = getValue(param, "menuId");
                Map shareLocation = null;
                if (param.get("optLocation") instanceof Map) {
                    shareLocation = (Map) param.get("optLocation");
                }
                ShareObject shareObject = new ShareObject(shareTitle, shareContent, shareImgURL, shareImgDentryId,
                        shareImgResId, shareJumpUrl, shareJumpCmpURL, "", shareBizType, null);
                if (shareLocation != null) {
                    shareObject.setOptLocation(shareLocation);
                }
                shareObject.setLocalPathImg(shareImgLocalPath);
                shareObject.setImageOnlyPriority(shareImageOnlyPriority);
                final DirectShareFactory directShareFactory = new DirectShareFactory(activity, shareMode, shareObject, getSocialShareMenu(menuId), null, null);
                // startShare always runs on the UI thread: inline when already on it, otherwise
                // posted, in which case this event returns before the share starts.
                if (ApfUiThreadUtil.isOnUiThread()) {
                    directShareFactory.startShare();
                } else {
                    ApfUiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            directShareFactory.startShare();
                        }
                    });
                }
            } else if (METHOD_SOCIAL_SHARE_DIRECT_SHARE_ON_NEW_INTENT.equals(eventIndex) && context instanceof Activity) {
                // Runs only for an Activity context; the Weibo SDK handler reads the result from
                // the intent entry and each outcome (success, cancel or failure) is shown as a
                // toast.
                WbShareHandler mWbShareHandler = new WbShareHandler((Activity) context);
                mWbShareHandler.doResultIntent((Intent) param.get("intent"), new WbShareCallback() {
                    @Override
                    public void onWbShareSuccess() {
                        ToastUtil.show(R.string.umeng_share_success);
                    }

                    @Override
                    public void onWbShareCancel() {
                        ToastUtil.show(R.string.umeng_share_cancel);
                    }

                    @Override
                    public void onWbShareFail() {
                        ToastUtil.show(R.string.umeng_share_failed);
                    }
                });
            }
        }
        return super.receiveEvent(context, eventIndex, param);
    }

    /**
     * 是否需要自动添加应用appId
     * @param param  param
     */
    private String neddAutoAddAppid(MapScriptable param) {
        // Appending defaults to true; only an explicit Boolean false turns it off.
        Object autoAddAppParamObject = param.get("share_auto_add_appid");
        boolean autoAddAppId = true;
        if (autoAddAppParamObject instanceof Boolean) {
            autoAddAppId = ((Boolean) autoAddAppParamObject).booleanValue();
        }
        String shareTargetUrl = "";
        // share_target_url takes precedence; when neither key holds a String the URL is empty and
        // formatTargetUrl returns empty as well.
        if (param.get("share_target_url") instanceof String) {
            shareTargetUrl = (String) param.get("share_target_url");
        } else if (param.get("shareJumpWebURL") instanceof String) {
            shareTargetUrl = (String) param.get("shareJumpWebURL");
        }

        return autoAddAppId ? formatTargetUrl(shareTargetUrl) : shareTargetUrl;
    }

    /**
     * Appends sdp-app-id with ? when the URL contains no ? yet, else with &. Example with app id
     * abc: page becomes page?sdp-app-id=abc, and page?x=1 becomes page?x=1&sdp-app-id=abc.
     */
    private String formatTargetUrl(String targetUrl) {
        if (TextUtils.isEmpty(targetUrl)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(targetUrl);

        if (!TextUtils.isEmpty(mSdpAppId)) {
            if (targetUrl.indexOf("?") == -1) {
                builder.append("?");
            } else {
                builder.append("&");
            }
            builder.append("sdp-app-id=");
            builder.append(mSdpAppId);
        }
        return builder.toString();
    }

    /**
     * Missing or non-String values become the empty string.
     */
    private String getValue(MapScriptable param, String key) {
        Object o = param.get(key);
        if (o instanceof String) {
            return (String) o;
        }
        return "";
    }

    /**
     * Missing or non-Boolean values become false.
     */
    private boolean getBoolean(MapScriptable param, String key) {
        Object o = param.get(key);
        if (o instanceof Boolean) {
            return (boolean) o;
        }
        return false;
    }

    /**
     * Name matches METHOD_SOCIAL_SHARE_ABLE. Sharing is possible when the social item is enabled,
     * or when component sharing is enabled and at least one menu is registered; the map then holds
     * result=true, otherwise it is returned empty with no result key. getConfigValue unboxes, so
     * afterInit must have filled the flags first.
     */
    public MapScriptable method_socialshare_able (MapScriptable param) {
        MapScriptable result = new MapScriptable<>();
        boolean shareModulesEnable = getConfigValue(SHOW_SOCIAL_SHARE_ITEM);
        boolean cmpShareingEnable = getConfigValue(SHOW_CMP_SHARE_ITEM);
        if (shareModulesEnable || (cmpShareingEnable && !isSocialSharmenuEmpty())) {
            result.put("result", true);
        }
        return result;
    }

    /**
     * Exposes no pages; navigation requests to this component are ignored.
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public void logOutEvent(MapScriptable param) {
        super.logOutEvent(param);
        // Clears ShareBox's cache after the base logout handling; the registered menus and config
        // flags are left as they are.
        ShareBox.getInstance().clearCache();
    }

    /**
     * Nothing is released here, so the static menu map, extras and flags outlive this instance.
     */
    @Override
    public void onDestroy() {
    }
}
