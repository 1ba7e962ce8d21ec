/*
 * Maps the setting component's cmp page names to Android intents and starts them. goPage(Context,
 * String) sends five guest-allowed pages of this component through getIntent and startActivity,
 * and sends every other URL to AppFactory's page router. getIntent dispatches on the page name.
 * Several pages open their own activity with the title parameter, while the general settings,
 * account security, app management, help and subpage routes all open SettingActivity with a
 * SettingPageIdentifier through handlerDifIntent and createChildSettingPageIntent. getPage builds
 * a PageWrapper only for the root settings page. The constants give the page names, the full cmp
 * URLs built from them and the intent extra keys.
 */
package com.nd.setting.guide;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nd.setting.base.BaseActivity;
import com.nd.setting.models.bean.SettingPageIdentifier;
import com.nd.setting.module.about.SettingAboutActivity;
import com.nd.setting.module.autoplay.view.AutoPlayConfigActivity;
import com.nd.setting.module.invitefriend.InvitingFriendsActivity;
import com.nd.setting.module.lanuage.view.LanguageActivity2;
import com.nd.setting.module.log.view.UploadLogActivity;
import com.nd.setting.module.setting.view.SettingActivity;
import com.nd.setting.module.shortcut.view.ShortcutListActivity;
import com.nd.setting.module.versionhistory.VersionResumeActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public enum ComponentPageFactory {
    /**
     * Sole instance; it holds no state and only gives access to the methods.
     */
    INSTANCE;

    private static final String CMP_URL_PROTOCOL = "cmp://";

    /**
     * Every page URL of this component begins with this prefix, and both isSettingPage and
     * isAllowGuest test for it.
     */
    public static final String SETTING_COMPONENT_CMP_URL_PREFIX = "cmp://com.nd.social.appsetting/";

    // -------------------------------------
    // -------PAGE_NAME------------STAR------
    // -------------------------------------
    public static final String PAGE_SETTING = "appsetting";        // 设置
    public static final String PAGE_CHANGE_LANGUAGE = "language";    // 语言
    public static final String PAGE_CHANGE_LANGUAGE_2 = "changeLanguage";    // 语言
    public static final String PAGE_GENERAL_SETTINGS = "general_settings";        // 通用设置
    public static final String PAGE_ACCOUNT_SECURITY = "account_security";        // 账号安全
    public static final String PAGE_APP_MANAGEMENT = "app_management";        // 应用管理
    public static final String PAGE_NAME_INTERNAL_GENERAL_SETTINGS = "com.nd.social.appsetting.PAGE_NAME_INTERNAL_GENERAL_SETTINGS";
    public static final String PAGE_NAME_INTERNAL_ACCOUNT_SECURITY = "com.nd.social.appsetting.PAGE_NAME_INTERNAL_ACCOUNT_SECURITY";
    public static final String PAGE_NAME_INTERNAL_APP_MANAGEMENT = "com.nd.social.appsetting.PAGE_NAME_INTERNAL_APP_MANAGEMENT";
    public static final String PAGE_HELP_AND_FEEDBACK = "help_feedback";     // 帮助和反馈
    public static final String PAGE_NAME_INTERNAL_HELP_AND_FEEDBACK = "com.nd.social.appsetting.PAGE_NAME_INTERNAL_HELP_AND_FEEDBACK";
    public static final String PAGE_VERSION_HISTORY = "historyVersion";     // 版本历史
    public static final String PAGE_PRIVACY_SETTING = "privacy";    //隐私设置
    public static final String PAGE_PRIVACY_SETTING_RESULT = "privacy_SETTING";        // 隐私设置
    public static final String PRIVACY_OLD_HTML_LOCAL = "local://com.nd.sdp.component.privacy-app/index.html";


    public static final String PAGE_ABOUT_US = "aboutUs";
    public static final String PAGE_INVITING_FRIENDS = "invitingFriends";
    public static final String PAGE_SHORTCUTS = "shortcuts";
    public static final String PAGE_SUBPAGE = "subpage";
    public static final String PAGE_UPLOAD_LOG = "upload_log";
    public static final String PAGE_AUTOPLAY_CONFIG = "autoplay_config";



    // -------------------------------------
    // -------PAGE_CMP-------------STAR------
    // -------------------------------------
    public static final String CMP_URL_APP_SETTING = SETTING_COMPONENT_CMP_URL_PREFIX + PAGE_SETTING;   //应用设置

    public static final String CMP_URL_CHANGE_LANGUAGE = SETTING_COMPONENT_CMP_URL_PREFIX + PAGE_CHANGE_LANGUAGE;   //语言
    public static final String CMP_URL_CHANGE_LANGUAGE_2 = SETTING_COMPONENT_CMP_URL_PREFIX + PAGE_CHANGE_LANGUAGE_2;   //语言

    public static final String CMP_URL_GENERAL_SETTINGS = SETTING_COMPONENT_CMP_URL_PREFIX + PAGE_GENERAL_SETTINGS;   //通用设置
    public static final String CMP_URL_ACCOUNT_SECURITY = SETTING_COMPONENT_CMP_URL_PREFIX + PAGE_ACCOUNT_SECURITY;   //账号安全
    public static final String CMP_URL_APP_MANAGEMENT = SETTING_COMPONENT_CMP_URL_PREFIX + PAGE_APP_MANAGEMENT;   //应用管理
    public static final String CMP_URL_HELP_AND_FEEDBACK = SETTING_COMPONENT_CMP_URL_PREFIX + PAGE_HELP_AND_FEEDBACK;   //帮助和反馈
    public static final String CMP_URL_VERSION_HISTORY = SETTING_COMPONENT_CMP_URL_PREFIX + PAGE_VERSION_HISTORY;   //版本历史
    public static final String CMP_URL_PRIVACY_SETTING = SETTING_COMPONENT_CMP_URL_PREFIX + PAGE_SUBPAGE+"?page_name=";   //隐私设置
    // 聊天字体大小
    public static final String CMP_URL_IM_FONT_SIZE = "cmp://com.nd.social.im/" + "fontsize_setting";


    public static final String CMP_URL_ABOUT_US = SETTING_COMPONENT_CMP_URL_PREFIX + PAGE_ABOUT_US;
    public static final String CMP_URL_INVITING_FRIENDS = SETTING_COMPONENT_CMP_URL_PREFIX + PAGE_INVITING_FRIENDS;
    public static final String CMP_URL_SHORTCUTS = SETTING_COMPONENT_CMP_URL_PREFIX + PAGE_SHORTCUTS;
    public static final String CMP_URL_SUBPAGE = SETTING_COMPONENT_CMP_URL_PREFIX + PAGE_SUBPAGE;
    private static String getTabDesignSourceUrl() {
        try {
            return URLEncoder.encode(CMP_URL_APP_SETTING, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Log.w(ComponentPageFactory.class.getSimpleName(), e);
        }

        return "";
    }
    /**
     * Tab 配置页面
     */
    public static final String CMP_URL_TAB_DESIGN =
            "cmp://com.nd.smartcan.appfactory.demo.main_component/set_tab?source_uri=" + getTabDesignSourceUrl();    //Tab设置
    public static final String CMP_URL_SYSTEM_PERMISSION = "cmp://com.nd.smartcan.appfactory.main_component/permission_list";
    public static final String CMP_URL_FEEDBACK = "cmp://com.nd.oa.user_feedback/user_feedback"; //帮助和反馈

    public static final String CMP_URL_DOWNLOAD_MANAGER = "cmp://com.nd.smartcan.appfactory.main_component/download";    //下载管理器
    public static final String CMP_URL_WEIBO_HOME_PAGE = "cmp://com.nd.social.weibo/weiboHomePage"; //我的微博
    public static final String CMP_URL_BIND_MOBILE = "cmp://com.nd.sdp.uc_component/update_mobile"; //绑定手机
    public static final String CMP_URL_CHANGING_PASSWORD = "cmp://com.nd.sdp.uc_component/modify_password"; //修改密码
    public static final String CMP_URL_UC_ACCOUNT_SECURITY = "cmp://com.nd.sdp.uc_component/account_security"; //账号安全
    public static final String CMP_URL_SETTING_UPLOAD_LOG = "cmp://com.nd.social.appsetting/upload_log"; //上传日志
    // -------------------------------------
    // -------PAGE_CMP-------------END-------
    // -------------------------------------


    private static final String INTENT_IDENTIFIER = "SETTING";

    /**
     * Extra keys carry the "SETTING." prefix; for example, INTENT_KEY_TITLE is
     * "SETTING.INTENT_KEY_TITLE".
     */
    public static final String INTENT_KEY_PAGE_IDENTIFIER = INTENT_IDENTIFIER + ".INTENT_KEY_PAGE_IDENTIFIER";
    public static final String INTENT_KEY_IS_LOGOUT_HIDDEN = INTENT_IDENTIFIER + ".INTENT_KEY_IS_LOGOUT_HIDDEN";
    public static final String INTENT_KEY_TITLE = INTENT_IDENTIFIER + ".INTENT_KEY_TITLE";


    /**
     * Query parameter whose value, read through getParamHaveURLDecoder, becomes the title extra.
     */
    public static final String URL_PARAM_TITLE = "title";



    /**
     * Returns null for a null uri, a null page name or a name that no branch matches, and goPage
     * then starts nothing. The settings, upload-log and autoplay pages get no title extra; the
     * other pages get the title parameter.
     */
    private Intent getIntent(Context context, PageUri uri) {
        if (uri == null || uri.getPageName() == null) {
            return null;
        }
        String pageName = uri.getPageName();
        Intent intent = null;
        if (PAGE_SETTING.equals(pageName)) {                   //设置
            intent = new Intent(context, SettingActivity.class);
        } else if (PAGE_CHANGE_LANGUAGE.equals(pageName) || PAGE_CHANGE_LANGUAGE_2.equals(pageName)) {            //语言
            // Both language page names open the same activity.
            intent = new Intent(context, LanguageActivity2.class)
                    .putExtra(INTENT_KEY_TITLE, uri.getParamHaveURLDecoder(URL_PARAM_TITLE));

        } else if (PAGE_GENERAL_SETTINGS.equals(pageName)) {             //通用设置
            // These four fixed pages reuse SettingActivity with an internal page identifier and
            // null parameters.
            intent = handlerDifIntent(context, uri, PAGE_NAME_INTERNAL_GENERAL_SETTINGS,
                    null);
        } else if (PAGE_ACCOUNT_SECURITY.equals(pageName)) {             //账号安全
            intent = handlerDifIntent(context, uri, PAGE_NAME_INTERNAL_ACCOUNT_SECURITY,
                    null);
        } else if (PAGE_APP_MANAGEMENT.equals(pageName)) {               //应用管理
            intent = handlerDifIntent(context, uri, PAGE_NAME_INTERNAL_APP_MANAGEMENT,
                    null);
        } else if (PAGE_HELP_AND_FEEDBACK.equals(pageName)) {            //帮助和反馈
            intent = handlerDifIntent(context, uri, PAGE_NAME_INTERNAL_HELP_AND_FEEDBACK,
                    null);
        } else if (PAGE_VERSION_HISTORY.equals(pageName)) {              //版本历史
            intent = new Intent(context, VersionResumeActivity.class)
                    .putExtra(INTENT_KEY_TITLE, uri.getParamHaveURLDecoder(URL_PARAM_TITLE));
        } else if (PAGE_ABOUT_US.equals(pageName)) {              //关于
            intent = new Intent(context, SettingAboutActivity.class)
                    .putExtra(INTENT_KEY_TITLE, uri.getParamHaveURLDecoder(URL_PARAM_TITLE));
        } else if (PAGE_INVITING_FRIENDS.equals(pageName)) {
            intent = new Intent(context, InvitingFriendsActivity.class)
                    .putExtra(INTENT_KEY_TITLE, uri.getParamHaveURLDecoder(URL_PARAM_TITLE));
        }
        else if (PAGE_SHORTCUTS.equals(pageName)) {
            // 快捷菜单
            intent = new Intent(context, ShortcutListActivity.class)
                    .putExtra(INTENT_KEY_TITLE, uri.getParamHaveURLDecoder(URL_PARAM_TITLE));
        } else if (PAGE_SUBPAGE.equals(pageName)) {
            // 设置子页面
            intent = handlerDifIntent(context, uri, uri.getParamHaveURLDecoder("page_name"),
                    uri.getParamHaveURLDecoder("locale"));
        } else if(PAGE_UPLOAD_LOG.equals(pageName)) {
            //日志上传
            intent = new Intent(context, UploadLogActivity.class);
            // The two flags are distinct bits, so adding them equals OR-ing them. NEW_TASK lets
            // the activity start even from a non-Activity context, and SINGLE_TOP reuses an
            // instance that is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if(PAGE_AUTOPLAY_CONFIG.equals(pageName)) {
            // Read through getParam() without URL decoding, unlike the title extras, and passed on
            // under the "statusEvent" key.
            String statusEvent = uri.getParam().get("statusEvent");
	        intent = new Intent(context, AutoPlayConfigActivity.class).putExtra("statusEvent", statusEvent);
        }
        return intent;
    }

    /**
     * Wraps the page name and optional parameters into a SettingPageIdentifier. For the subpage
     * route both come from the URL, so ".../subpage?page_name=X&locale=Y" yields an identifier of
     * X and Y; the fixed routes pass null parameters.
     */
    private Intent handlerDifIntent(Context context, PageUri uri, String pageName, String
            parameters) {
        SettingPageIdentifier identifier = new SettingPageIdentifier(pageName, parameters);
        return createChildSettingPageIntent(context, uri, identifier);
    }

    /**
     * Every child page opens SettingActivity with the identifier, the logout-hidden flag set to
     * true and the title parameter.
     */
    private Intent createChildSettingPageIntent(Context context,
                                        PageUri uri,
                                        final SettingPageIdentifier pageIdentifier) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra(INTENT_KEY_PAGE_IDENTIFIER, pageIdentifier);
        intent.putExtra(INTENT_KEY_IS_LOGOUT_HIDDEN, true);
        intent.putExtra(INTENT_KEY_TITLE, uri.getParamHaveURLDecoder(URL_PARAM_TITLE));
        return intent;
    }




    /**
     * Only the root settings page gets a wrapper, which names SettingActivity and carries the
     * root-page key as both name and value; any other page name returns null.
     */
    PageWrapper getPage(Context context, PageUri uri) {
        PageWrapper instance = null;
        String cmpPageName = uri.getPageName();

        if (PAGE_SETTING.equals(cmpPageName)) {                    //设置
            instance = new PageWrapper(SettingActivity.class.getName(), uri);
            instance.setParam(BaseActivity.INTENT_KEY_IS_ROOT_PAGE, BaseActivity.INTENT_KEY_IS_ROOT_PAGE);
        }

        return instance;
    }

    /**
     * Starts nothing when getIntent returns null, for example for an unknown page name.
     */
    public void goPage(Context context, PageUri uri) {
        Intent intent = getIntent(context, uri);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 是否设置组件内的页面
     */
    public boolean isSettingPage(String cmpUri) {
        // True only for a non-empty URL starting with this component's prefix; the page name
        // itself is not checked.
        if(TextUtils.isEmpty(cmpUri) || !cmpUri.startsWith(SETTING_COMPONENT_CMP_URL_PREFIX)) {
            return false;
        }

        return true;
    }

    /**
     * Allows only five pages of this component: general settings, app management, help and
     * feedback, upload log and account security. The numeric type only records which case matched,
     * and any value from 0 to 4 means allowed. Example: ".../upload_log" sets 3 and returns true,
     * while ".../aboutUs" leaves -1 and returns false.
     */
    private boolean isAllowGuest(String cmpUri) {
        if(TextUtils.isEmpty(cmpUri) || !cmpUri.startsWith(SETTING_COMPONENT_CMP_URL_PREFIX)) {
            return false;
        }
        // 游客权限
        String pageName = new PageUri(cmpUri).getPageName();
        // The empty check also keeps a null name out of the string switch, which would throw.
        if(TextUtils.isEmpty(pageName)) {
            return false;
        }
        int type = -1;
        switch (pageName) {
            case PAGE_GENERAL_SETTINGS:
                type = 0;
                break;
            case PAGE_APP_MANAGEMENT:
                type = 1;
                break;
            case PAGE_HELP_AND_FEEDBACK:
                type = 2;
                break;
            case PAGE_UPLOAD_LOG:
                type = 3;
                break;
            case PAGE_ACCOUNT_SECURITY:
                type = 4;
                break;
        }
        if(type == 0 || type == 1 || type == 2 || type == 3 || type == 4) {
            return true;
        }
        return false;
    }


    /**
     * Allowed pages are opened directly through this factory's intents; any other URL, including
     * other pages of this component, goes to AppFactory's goPageWithReturn.
     */
    public void goPage(Context context, String cmpUrl) {
        // 促使游客能够访问
        if(isAllowGuest(cmpUrl)) {
            goPage(context, new PageUri(cmpUrl));
            return;
        }
        AppFactory.instance().getIApfPage().goPageWithReturn(context, cmpUrl);
    }
}
