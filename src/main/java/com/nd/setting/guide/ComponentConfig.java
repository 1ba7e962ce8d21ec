/*
 * Holds the settings component's configuration in a single enum instance that is filled from an
 * IConfigBean. init first reads the server URL, service names and env from this component's
 * service bean through initServiceConfig. It then reads the visibility switches, about-us texts,
 * the autoplay default and two drawable ids from the given bean, and rebuilds the two extra-item
 * lists from the "appsetting" and "more" groups through readConfigGroup. The getters only return
 * what the last init stored, so they must be read after init. Before that, booleans are false,
 * ints 0, strings null and both lists empty.
 */
package com.nd.setting.guide;

import android.content.Context;
import android.text.TextUtils;

import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.content.obj.CSClient;

import java.util.LinkedList;
import java.util.List;

/**
 * 组件配置 {@link IConfigBean}
 *
 */
public enum ComponentConfig {
    /**
     * Sole instance; all state lives on it, so every caller sees the same values.
     */
    INSTANCE;

    /**
     * Drawable id resolved from the aboutAppDownloadQR name; it is 0 until a lookup succeeds and
     * keeps its earlier value when the lookup throws.
     */
    private int aboutDownloadImg;

    private String aboutUsCopyRight;
    /**
     * Unlike the other about-us strings, this one defaults to null rather than an empty string
     * when the key is absent.
     */
    private String aboutUsCopyRightEn;

    private boolean showClearCache;
    private boolean showBindMobile;
    private boolean showChangePassword;
    private boolean showAccountSecurity;
    private boolean showCommonSetting;

    private String aboutUsCmpUrl;
    private String aboutUsText;
    private String aboutUsCommentUrl;
    private String aboutUsUsageUrl;

    private String pageSdkServerUrl;
    private String pageSdkCsDownloadServiceName;
    private String pageSdkCsUploadLogServiceName;

    private boolean showFeedback;
    private boolean showDownload;
    private boolean showFontSize;
    private boolean showLanguage;
    private boolean showTabConfig;
    private boolean showShortcut;
    private boolean showHomePage;
    private boolean showMoreApp;
    private boolean showInvitingFriends;
    private boolean showPrivacy;
    private boolean showUploadLog;

    /**
     * Drawable id of the about-us logo; it is looked up only when the aboutUsLogo name is
     * non-empty, so otherwise it keeps its previous value, 0 at first.
     */
    private int aboutUsLogo;
    private String env;

    /**
     * Integer from setting_autoplay_default_config, 0 when the key is missing.
     */
    private int autoPlayDefaultConfig;

    /**
     * Application context captured in init and used only to turn drawable names into ids.
     */
    private Context mContext;

    private boolean showAboutUs;
    /**
     * 应用管理一级菜单，子分类
     */
    private List<SettingCategoryItem> extraAppSettingItems = new LinkedList<>();

    /**
     * 应用管理更多菜单，子分类
     */

    private List<SettingCategoryItem> extraMoreItems = new LinkedList<>();

    /**
     * Id used to fetch this component's service bean in initServiceConfig.
     */
    public static final String COMPONENT_ID = "com.nd.social.appsetting";

    /**
     * Group names that readConfigGroup reads into extraAppSettingItems and extraMoreItems
     * respectively.
     */
    private static final String GROUP_KEY_APP_SETTING = "appsetting";
    private static final String GROUP_KEY_MORE = "more";

    //service bin 的名称
    private static final String PROPERTY_KEY_PAGE_SDK_SERVER_URL = "host_url";
    /**
     * These keys are read from the service bean, not from the bean passed to init.
     */
    private static final String PROPERTY_KEY_ENV = "env";
    private static final String PROPERTY_KEY_PAGE_SDK_CS_DOWNLOAD_SERVICE_NAME = "cs_mypage_service_name";
    private static final String PROPERTY_KEY_PAGE_SDK_CS_UPLOAD_SERVICE_NAME = "cs_uploadlog_service_name";

    /**
     * Returns the raw property value, or null when the key is absent.
     */
    private static String getDrawableName(String propertyName, IConfigBean bean) {
        return bean.getProperty(propertyName, null);
    }

    /**
     * Does nothing when AppFactory has no config manager. Any exception inside the block is
     * swallowed, so fields assigned before the failing call keep their new values and the rest
     * keep their old ones.
     */
    private void initServiceConfig() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager == null) {
            return;
        }

        try {
            IConfigBean configBean = configManager.getServiceBean(COMPONENT_ID);
            //service bin 的名称
            this.pageSdkServerUrl = configBean.getProperty(PROPERTY_KEY_PAGE_SDK_SERVER_URL, null);
            this.pageSdkCsDownloadServiceName = configBean.getProperty(PROPERTY_KEY_PAGE_SDK_CS_DOWNLOAD_SERVICE_NAME, null);
            this.pageSdkCsUploadLogServiceName = configBean.getProperty(PROPERTY_KEY_PAGE_SDK_CS_UPLOAD_SERVICE_NAME, null);
            this.env = configBean.getProperty(PROPERTY_KEY_ENV, null);
            // Registers the upload-log service name globally with CSClient; it runs only after all
            // four reads succeed, so a failure in any read skips the registration.
            CSClient.addGlobalServiceName(this.pageSdkCsUploadLogServiceName);
        } catch (Exception e) {
        }
    }


    /**
     * 读取 ${group} 内容
     * @param configBean
     * @param group
     * @param itemList
     */
    private static void readConfigGroup(IConfigBean configBean, String group, List<SettingCategoryItem> itemList) {
        // The target list is cleared first, so a second init replaces the items instead of
        // appending duplicates.
        if (itemList != null) {
            itemList.clear();
        }

        String groupIndex = "";
        // One SettingCategoryItem is built for each index from 0 to count-1; a count of 0 leaves
        // the list empty.
        int count = configBean.getGroupItemCount(group);
        for(int i = 0; i < count; i++) {

            SettingCategoryItem item = new SettingCategoryItem();
            groupIndex = group;
            item.setName(configBean.getProperty(groupIndex, i, "name"));
            item.setStatusEvent(configBean.getProperty(groupIndex, i, "event"));
            // A type of "switch" makes the event property the target and the item a SWITCH; any
            // other or missing type uses the url property and makes it a REDIRECTION. Example:
            // type "switch" with event "e1" gives target "e1", and statusEvent is "e1" in both
            // cases.
            if ("switch".equals(configBean.getProperty(groupIndex, i, "type"))) {
                item.setTarget(configBean.getProperty(groupIndex, i, "event"));
                item.setType(SettingCategoryItem.ItemType.SWITCH);
            } else {
                item.setTarget(configBean.getProperty(groupIndex, i, "url"));
                item.setType(SettingCategoryItem.ItemType.REDIRECTION);
            }
            // 游客登录
            String noLogin = configBean.getProperty(groupIndex, i, "noLogin");
            String thirdLogin = configBean.getProperty(groupIndex, i, "thirdLogin");
            // An empty or missing noLogin means the item shows for guests. Otherwise
            // Boolean.parseBoolean applies, so only a case-insensitive "true" keeps it visible,
            // and a value such as "yes" hides it.
            if (TextUtils.isEmpty(noLogin)) {
                item.setShowInGuest(true);
            } else {
                item.setShowInGuest(Boolean.parseBoolean(noLogin));
            }
            // Same rule for thirdLogin: absent means the item is shown to third-party-login users.
            if (TextUtils.isEmpty(thirdLogin)) {
                item.setShowInThirdLogin(true);
            } else {
                item.setShowInThirdLogin(Boolean.parseBoolean(thirdLogin));
            }
            itemList.add(item);
        }
    }

    public int getAboutDownloadImg() {
        return aboutDownloadImg;
    }

    public String getAboutUsCmpUrl() {
        return aboutUsCmpUrl;
    }

    public String getAboutUsCommentUrl() {
        return aboutUsCommentUrl;
    }

    public String getAboutUsCopyRight() {
        return aboutUsCopyRight;
    }

    public String getAboutUsCopyRightEn() {
        return aboutUsCopyRightEn;
    }

    public int getAboutUsLogo() {
        return aboutUsLogo;
    }

    public String getAboutUsText() {
        return aboutUsText;
    }

    public String getAboutUsUsageUrl() {
        return aboutUsUsageUrl;
    }

    public int getAutoPlayDefaultConfig() {
        return autoPlayDefaultConfig;
    }

    public String getEnv() {
        return env;
    }

    /**
     * Returns the list object held by the enum, which a later init clears and refills in place.
     */
    public List<SettingCategoryItem> getExtraAppSettingItems() {
        return extraAppSettingItems;
    }

    public List<SettingCategoryItem> getExtraMoreItems() {
        return extraMoreItems;
    }

    public String getPageSdkCsDownloadServiceName() {
        return pageSdkCsDownloadServiceName;
    }

    public String getPageSdkCsUploadLogServiceName() {
        return pageSdkCsUploadLogServiceName;
    }

    public String getPageSdkServerUrl() {
        return pageSdkServerUrl;
    }

    /**
     * Returns this for chaining. A null bean leaves every field untouched and skips
     * initServiceConfig. Each read supplies its own default; for example, showBindMobile becomes
     * false and showLanguage true when their keys are absent.
     */
    public ComponentConfig init(IConfigBean configBean) {
        if (configBean == null) {
            return this;
        }
        // The context must be set before the drawable lookups below, which pass it to
        // getDrawableId.
        mContext = AppFactory.instance().getApplicationContext();
        // Service properties come from a separate service bean, not from configBean.
        initServiceConfig();
        this.showCommonSetting = configBean.getPropertyBool("showCommonSetting", true);
        this.showAccountSecurity = configBean.getPropertyBool("showAccountSecurity", true);
        this.showBindMobile = configBean.getPropertyBool("showBindMobile", false);
        this.showChangePassword = configBean.getPropertyBool("showChangePassword", false);
        this.showHomePage = configBean.getPropertyBool("showHomePage", false);
        this.showLanguage = configBean.getPropertyBool("showLanguage", true);
        this.showFontSize = configBean.getPropertyBool("showFontSize", true);
        this.showTabConfig = configBean.getPropertyBool("showTabConfig", false);
        this.showShortcut = configBean.getPropertyBool("showShortcut", true);
        this.showInvitingFriends = configBean.getPropertyBool("showInvitingFriends", false);
        this.showFeedback = configBean.getPropertyBool("showFeedback", false);
        this.showUploadLog = configBean.getPropertyBool("showUploadLog", false);
        this.showAboutUs = configBean.getPropertyBool("showAboutUs", true);
        this.showClearCache = configBean.getPropertyBool("showClearCache", true);
        this.showMoreApp = configBean.getPropertyBool("showMoreApp", true);
        this.showDownload = configBean.getPropertyBool("showDownload", false);
        this.showPrivacy = configBean.getPropertyBool("showPrivacy", true);

        this.aboutUsCmpUrl = configBean.getProperty("aboutUsCmpUrl", "");
        this.aboutUsText = configBean.getProperty("aboutUsText", "");
        this.aboutUsCommentUrl = configBean.getProperty("aboutUsCommentUrl", "");
        this.aboutUsUsageUrl = configBean.getProperty("aboutUsUsageUrl", "");
        this.aboutUsCopyRight = configBean.getProperty("aboutUsCopyRight", "");
        this.aboutUsCopyRightEn = configBean.getProperty("aboutUsCopyRightEn", null);
        this.autoPlayDefaultConfig = configBean.getPropertyInt("setting_autoplay_default_config", 0);
        // 资源类
        try {
            // Any exception from the lookup is swallowed and leaves aboutUsLogo unchanged.
            String drawableName = getDrawableName("aboutUsLogo", configBean);
            if (!TextUtils.isEmpty(drawableName)) {
                this.aboutUsLogo = configBean.getDrawableId(mContext, drawableName);
            }
        } catch (Exception e) {
        }

        try {
            String drawableName = getDrawableName("aboutAppDownloadQR", configBean);
            // There is no emptiness check here: the name, null when absent, goes straight to
            // getDrawableId, and any exception leaves aboutDownloadImg unchanged.
            this.aboutDownloadImg = configBean.getDrawableId(mContext, drawableName);
        } catch (Exception e) {
        }
        // Both groups are rebuilt on every init call that has a non-null bean.
        readConfigGroup(configBean, GROUP_KEY_APP_SETTING, this.extraAppSettingItems);
        readConfigGroup(configBean, GROUP_KEY_MORE, this.extraMoreItems);
        return this;
    }

    public boolean isShowAboutUs() {
        return showAboutUs;
    }

    public boolean isShowAccountSecurity() {
        return showAccountSecurity;
    }

    public boolean isShowBindMobile() {
        return showBindMobile;
    }

    public boolean isShowChangePassword() {
        return showChangePassword;
    }

    public boolean isShowClearCache() {
        return showClearCache;
    }

    public boolean isShowCommonSetting() {
        return showCommonSetting;
    }

    public boolean isShowDownload() {
        return showDownload;
    }

    public boolean isShowFeedback() {
        return showFeedback;
    }

    public boolean isShowFontSize() {
        return showFontSize;
    }

    public boolean isShowHomePage() {
        return showHomePage;
    }

    public boolean isShowInvitingFriends() {
        return showInvitingFriends;
    }

    public boolean isShowLanguage() {
        return showLanguage;
    }

    public boolean isShowMoreApp() {
        return showMoreApp;
    }

    public boolean isShowPrivacy() {
        return showPrivacy;
    }

    public boolean isShowShortcut() {
        return showShortcut;
    }

    public boolean isShowTabConfig() {
        return showTabConfig;
    }

    public boolean isShowUploadLog() {
        return showUploadLog;
    }
}
