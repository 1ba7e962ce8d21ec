/*
 * Builds and serves the settings pages: a root page and four internal sub-pages assembled locally
 * from ComponentConfig flags, plus pages fetched through IPageConfigService for the current user's
 * uid. init stores the context, service and config and builds all built-in pages, so it has to run
 * before getSettingPage. getSettingPage sends a root identifier either to the cached root page or
 * to a fresh fetch that falls back to the built-in root. Any other identifier goes either to a
 * prebuilt internal page or to a remote fetch, and the privacy page is extended locally. The
 * single enum constant holds this state for the whole process.
 */
package com.nd.setting.module.setting.helper;

import android.content.Context;
import android.text.TextUtils;

import com.nd.setting.guide.ComponentConfig;
import com.nd.setting.guide.ComponentPageFactory;
import com.nd.setting.guide.GlobalHelper;
import com.nd.setting.models.bean.SettingCategory;
import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.models.bean.SettingPage;
import com.nd.setting.models.bean.SettingPageIdentifier;
import com.nd.setting.models.services.IPageConfigService;
import com.nd.setting.models.services.ServiceFactory;
import com.nd.setting.utils.ActivityUtils2;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.Agreement;
import com.elnerel.nd.social.settingui.R;

import java.util.List;

public enum SettingPageHelper {

    /**
     * The only constant, so every caller shares one context, service, config and root page cache.
     */
    INSTANCE;

    public static final String DEFAULT_ROLE = "default";
    private static final String TAG = "SettingPageHelper";

    private Context mContext;
    private IPageConfigService mService;
    private ComponentConfig mConfig;

    /**
     * Root page returned when getSettingPage is called with useCache. It holds the last root page
     * produced by getRootSettingPage, is cleared by init, and is filled with the built-in root
     * when still null.
     */
    private SettingPage mRootCachePage;
    /**
     * Built-in pages, rebuilt on each init from the current config. They are returned as the same
     * objects each time, so every caller sees one shared instance per page.
     */
    private SettingPage mBuildInRootPage;
    private SettingPage mBuildInGeneralSettingsPage;
    private SettingPage mBuildInAccountSecurityPage;
    private SettingPage mBuildInAppManagementPage;
    private SettingPage mBuildInFeedbackPage;

    private void addPrivacyItem(SettingPage settingPage) {
        boolean hasPrivacyItem = false;
        List<SettingCategory> categories = settingPage.getCategories();
        for (SettingCategory category : categories) {
            List<SettingCategoryItem> items = category.getItems();
            for (SettingCategoryItem item : items) {
                if (item.getTarget().startsWith("local://com.nd.sdp.component.privacy-app/index.html")) {
                    item.setTarget("cmp://com.nd.social.appsetting/subpage?page_name=privacy_SETTING");
                    hasPrivacyItem = true;
                    // This break only ends the scan of the current category; the outer loop still
                    // visits the later categories.
                    break;
                } else if (item.getTarget().startsWith("cmp://com.nd.social.appsetting/subpage?page_name=privacy")) {
                    hasPrivacyItem = true;
                    break;
                }
            }
        }
        if (mConfig.isShowPrivacy()) {
            if (!hasPrivacyItem) {
                String privacyPermissionTitle = mContext
                        .getString(R.string.setting_privacy_settings);
                SettingCategoryItem item = SettingCategoryItem
                        .createSubPageItem(privacyPermissionTitle,
                                "cmp://com.nd.social.appsetting/subpage?page_name=privacy_SETTING").setShowInGuest(true)
                        .setShowInThirdLogin(true);
                settingPage.lastCategory().addItem(item);
            }
        } else {
            return;
        }
    }

    /**
     * Returns the built-in root page when the network is unavailable or the user is a guest, so no
     * remote fetch is tried. A null result tells the caller to fetch. The context is loaded here
     * if it has not been set yet.
     */
    private SettingPage checkNetAndGuest() {
        if (mContext == null) {
            mContext = AppFactory.instance().getApplicationContext();
        }

        if (!ActivityUtils2.isNetworkAvailable(mContext) || GlobalHelper.INSTANCE
                .isGuest()) {
            return getRootSettingPageBuildIn();
        }
        return null;
    }

    /**
     * Account and security sub-page: home page, bind mobile and change password items, each added
     * only when its flag is on. The password item is hidden for guests and third-party logins,
     * unlike the other two.
     */
    private void createBuildInAccountSecurityPage(Context context) {
        mBuildInAccountSecurityPage = new SettingPage();
        if (mConfig.isShowHomePage()) {
            String modifyPasswordTitle = context
                    .getString(R.string.setting_my_homepage);
            SettingCategoryItem item = SettingCategoryItem
                    .createRedirectionItem(modifyPasswordTitle, "cmp://com.nd.social.weibo/weiboHomePage")
                    .setShowInGuest(true).setShowInThirdLogin(true);
            mBuildInAccountSecurityPage.lastCategory().addItem(item);
        }

        if (mConfig.isShowBindMobile()) {
            String resetPhoneTitle = context.getString(R.string.setting_bind_mobile);
            SettingCategoryItem item = SettingCategoryItem
                    .createRedirectionItem(resetPhoneTitle, "cmp://com.nd.sdp.uc_component/update_mobile")
                    .setShowInGuest(true).setShowInThirdLogin(true);
            mBuildInAccountSecurityPage.lastCategory().addItem(item);
        }

        if (mConfig.isShowChangePassword()) {
            String passportSecurityTitle = context
                    .getString(R.string.setting_change_password);
            SettingCategoryItem pwItem = SettingCategoryItem
                    .createRedirectionItem(passportSecurityTitle, "cmp://com.nd.sdp.uc_component/modify_password")
                    .setShowInGuest(false).setShowInThirdLogin(false);
            mBuildInAccountSecurityPage.lastCategory().addItem(pwItem);
        }
    }

    /**
     * App management sub-page, holding only the tab design item; with tab config off the page
     * stays without items.
     */
    private void createBuildInAppManagementPage(Context context) {
        mBuildInAppManagementPage = new SettingPage();
        if (mConfig.isShowTabConfig()) {
            String tabConfigTitle = context
                    .getString(R.string.setting_tab_design);
            SettingCategoryItem item = SettingCategoryItem
                    .createRedirectionItem(tabConfigTitle, ComponentPageFactory.CMP_URL_TAB_DESIGN)
                    .setShowInGuest(true).setShowInThirdLogin(true);
            mBuildInAppManagementPage.lastCategory().addItem(item);
        }
    }

    /**
     * Help and feedback sub-page: a feedback redirection item and an upload-log event item, each
     * behind its own flag.
     */
    private void createBuildInFeedbackPage(Context context) {
        mBuildInFeedbackPage = new SettingPage();

        if (mConfig.isShowFeedback()) {
            String FBAndHelp = context
                    .getString(R.string.setting_advices_and_feedback);
            SettingCategoryItem item = SettingCategoryItem
                    .createRedirectionItem(FBAndHelp, "cmp://com.nd.oa.user_feedback/user_feedback")
                    .setShowInGuest(true).setShowInThirdLogin(true);
            mBuildInFeedbackPage.lastCategory().addItem(item);
        }
        if (mConfig.isShowUploadLog()) {
            String uploadLog = context.getString(R.string.setting_upLoad_Log);
            SettingCategoryItem item = SettingCategoryItem
                    .createEventItem(uploadLog, "com.nd.social.appsetting.EVENT_UPLOAD_LOG")
                    .setShowInGuest(true).setShowInThirdLogin(true);
            mBuildInFeedbackPage.lastCategory().addItem(item);
        }
    }

    /**
     * The language item goes into a newly added category. The shortcut item goes into whichever
     * category is last, which is that new one when language is enabled.
     */
    private void createBuildInGeneralSettingsPage(Context context) {
        mBuildInGeneralSettingsPage = new SettingPage();

        if (mConfig.isShowLanguage()) {
            String settingLanguageTitle = context
                    .getString(R.string.setting_select_language);
            SettingCategoryItem languageItem = SettingCategoryItem
                    .createRedirectionItem(settingLanguageTitle, "cmp://com.nd.social.appsetting/changeLanguage")
                    .setShowInGuest(true).setShowInThirdLogin(true);
            SettingCategory category = new SettingCategory();
            mBuildInGeneralSettingsPage.addCategory(category).addItem(languageItem);
        }

        if (mConfig.isShowShortcut()) {
            String settingShortcutTitle = context.getString(R.string.setting_shortcut);
            SettingCategoryItem item = SettingCategoryItem
                    .createRedirectionItem(settingShortcutTitle, "cmp://com.nd.social.appsetting/shortcuts")
                    .setShowInGuest(true).setShowInThirdLogin(true);
            mBuildInGeneralSettingsPage.lastCategory().addItem(item);
        }
    }

    /**
     * The root page only links to the sub-pages, and it checks the same flags that decide what
     * each sub-page contains.
     */
    private void createBuildInPage(Context context) {
        createBuildInRootPage(context);

        createBuildInGeneralSettingsPage(context);
        createBuildInAccountSecurityPage(context);
        createBuildInAppManagementPage(context);

        createBuildInFeedbackPage(context);
    }

    /**
     * Each section adds categories in order, and later items go into lastCategory(), so the order
     * of steps decides the grouping. The update category receives version history, about, inviting
     * friends, download, clear cache and extra items until the "more" category is added. The
     * privacy item then lands in "more" if that category exists, otherwise in the update category.
     * Example: with every flag off and no extras, the page holds the update category with the
     * update and version history items, then an empty category.
     */
    private void createBuildInRootPage(Context context) {
        //1.必须是内建的
        mBuildInRootPage = new SettingPage();

        SettingCategory category = null;

        //2.账户与安全
        if (mConfig.isShowBindMobile() || mConfig.isShowChangePassword()
                || mConfig.isShowHomePage()) {
            // The account and security link appears if any of its three sub-items would, so it
            // never opens an empty sub-page.
            category = mBuildInRootPage.addEmptyCategory();
            String accountSecurityTitle = context
                    .getString(R.string.setting_page_account_security);
            SettingCategoryItem item = SettingCategoryItem
                    .createSubPageItem(accountSecurityTitle,
                            "cmp://com.nd.social.appsetting/account_security").setShowInGuest(true)
                    .setShowInThirdLogin(true);
            category.addItem(item);
        }

        //3.通用设置
        if (mConfig.isShowLanguage() || mConfig.isShowShortcut()) {
            // Shown when either of the general settings page's two items is enabled.
            category = mBuildInRootPage.addEmptyCategory();
            String commonTitle = context.getString(R.string.setting_common_settings);
            SettingCategoryItem item = SettingCategoryItem
                    .createSubPageItem(commonTitle, "cmp://com.nd.social.appsetting/general_settings")
                    .setShowInGuest(true).setShowInThirdLogin(true);
            category.addItem(item);
        }
        
        //4.应用升级
        category = mBuildInRootPage.addEmptyCategory();
        String helpupdate = context.getString(R.string.setting_helpupdate);
        // The update item and the version history item below are added regardless of config.
        SettingCategoryItem updateItem = SettingCategoryItem
                .createEventItem(helpupdate, "handler_app_update_event", "com.nd.social.appsetting.EVENT_FETCH_APP_VERSION_NAME")
                .setShowInGuest(true).setShowInThirdLogin(true);
        category.addItem(updateItem);

        //5.版本留痕
        String historyVesionTitle = context.getString(R.string.setting_version_resume);
        SettingCategoryItem historyVesionItem = SettingCategoryItem
                .createRedirectionItem(historyVesionTitle,
                        "cmp://com.nd.social.appsetting/historyVersion").setShowInGuest(true)
                .setShowInThirdLogin(true);
        mBuildInRootPage.lastCategory().addItem(historyVesionItem);
        
        //6.关于软件
        if (mConfig.isShowAboutUs()) {

            // Config text and URL override the defaults; an empty or null value falls back to the
            // bundled string and the aboutUs address.
            String aboutTitle = mConfig.getAboutUsText();
            if (TextUtils.isEmpty(aboutTitle)) {
                aboutTitle = context.getString(R.string.setting_about_software);
            }

            String aboutUrl = mConfig.getAboutUsCmpUrl();
            if (TextUtils.isEmpty(aboutUrl)) {
                aboutUrl = "cmp://com.nd.social.appsetting/aboutUs";
            }

            SettingCategoryItem item = SettingCategoryItem
                    .createRedirectionItem(aboutTitle, aboutUrl).setShowInGuest(true)
                    .setShowInThirdLogin(true);
            mBuildInRootPage.lastCategory().addItem(item);
        }

        //7.邀请好友
        if (mConfig.isShowInvitingFriends()) {
            String invitingFriendsTitle = context
                    .getString(R.string.setting_inviting_friends);
            SettingCategoryItem item = SettingCategoryItem
                    .createRedirectionItem(invitingFriendsTitle,
                            "cmp://com.nd.social.appsetting/invitingFriends").setShowInGuest(true)
                    .setShowInThirdLogin(true);
            mBuildInRootPage.lastCategory().addItem(item);
        }

        //8.下载管理
        if (mConfig.isShowDownload()) {
            String settingDownloadMSg = context.getString(R.string.setting_download_manager);
            SettingCategoryItem downloadItem = SettingCategoryItem
                    .createRedirectionItem(settingDownloadMSg, "cmp://com.nd.smartcan.appfactory.main_component/download")
                    .setShowInGuest(true).setShowInThirdLogin(true);
            mBuildInRootPage.lastCategory().addItem(downloadItem);
        }

        //9.清除缓存
        if (ComponentConfig.INSTANCE.isShowClearCache()) {
            String clearCacheTitle = context.getString(R.string.setting_clear_cache);
            SettingCategoryItem clearCacheItem = SettingCategoryItem.createEventItem(clearCacheTitle,
                    "event_appsettting_get_cache_info", "com.nd.social.appsetting.EVENT_GET_CACHE_SIZE")
                    .setShowInGuest(true).setShowInThirdLogin(true);
            mBuildInRootPage.lastCategory().addItem(clearCacheItem);
        }


        //10.额外的扩展项目
        for (SettingCategoryItem item : mConfig.getExtraAppSettingItems()) {
            mBuildInRootPage.lastCategory().addItem(item);
        }

        //11.更多
        if (mConfig.isShowTabConfig()
                || mConfig.isShowFeedback()
                || mConfig.isShowUploadLog()
                || !mConfig.getExtraMoreItems().isEmpty()
                ) {

            // The titled "more" category is created only when at least one item below will be
            // added to it.
            category = new SettingCategory(context.getString(R.string.setting_more));
            mBuildInRootPage.addCategory(category);

            if (mConfig.isShowTabConfig()) {
                String appManagementTitle = context
                        .getString(R.string.setting_page_app_management);
                SettingCategoryItem item = SettingCategoryItem
                        .createSubPageItem(appManagementTitle,
                                "cmp://com.nd.social.appsetting/app_management").setShowInGuest(true)
                        .setShowInThirdLogin(true);
                mBuildInRootPage.lastCategory().addItem(item);
            }

            // A single entry links to the help and feedback sub-page when either of its two items
            // is enabled.
            if (mConfig.isShowFeedback() || mConfig.isShowUploadLog()) {
                String FBAndHelp = context.getString(R.string.setting_feedback);
                SettingCategoryItem item = SettingCategoryItem
                        .createRedirectionItem(FBAndHelp, "cmp://com.nd.social.appsetting/help_feedback")
                        .setShowInGuest(true).setShowInThirdLogin(true);
                mBuildInRootPage.lastCategory().addItem(item);
            }

            for (SettingCategoryItem item : mConfig.getExtraMoreItems()) {
                mBuildInRootPage.lastCategory().addItem(item);
            }
        }

        //最后的隐私条款及权限
        if (mConfig.isShowPrivacy()) {
            String privacyPermissionTitle = mContext
                    .getString(R.string.setting_privacy_settings);
            SettingCategoryItem item = SettingCategoryItem
                    .createSubPageItem(privacyPermissionTitle,
                            "cmp://com.nd.social.appsetting/subpage?page_name=privacy_SETTING").setShowInGuest(true)
                    .setShowInThirdLogin(true);
            mBuildInRootPage.lastCategory().addItem(item);
        }

        //占位
        mBuildInRootPage.addEmptyCategory();
    }

    /**
     * Internal names go to the prebuilt pages. "privacy" and "privacy_SETTING" are fetched under
     * the name privacy_SETTING and extended locally. Every other name is fetched directly for the
     * current uid, and a DaoException from that fetch reaches the caller.
     */
    private SettingPage getChildSettingPage(SettingPageIdentifier identifier) throws DaoException {
        if (isBuildIn(identifier)) {
            return getChildSettingPageBuildIn(identifier);
        }
        final SettingPage result;

        if (identifier.getName().equals("privacy") ||
                identifier.getName().equals("privacy_SETTING")) {
            // This changes the caller's identifier: after the call its name reads privacy_SETTING.
            identifier.setName("privacy_SETTING");
            SettingPage tempResult = new SettingPage();
            // A failed fetch is only logged. The empty page created above is then extended, so the
            // privacy page still shows the local permission and policy items.
            try {
                tempResult = mService.fetchSettingPage(GlobalHelper.INSTANCE.getUid(), identifier, true);
            } catch (DaoException e) {
                Logger.e(TAG, e.getMessage());
            }
            // The system permission item goes into a new category after the fetched content.
            SettingCategory emptyCategory = tempResult.addEmptyCategory();
            String permission = mContext.getString(R.string.setting_system_permission);
            SettingCategoryItem permissionItem = SettingCategoryItem.createRedirectionItem(permission,
                    "cmp://com.nd.smartcan.appfactory.main_component/permission_list")
                    .setShowInGuest(true).setShowInThirdLogin(true);
            emptyCategory.addItem(permissionItem);

            // getPrivacyPolicyUrl returns "" on any failure, so the policy item is simply left out
            // then.
            String privacyPolicyUrl = getPrivacyPolicyUrl();
            if (!TextUtils.isEmpty(privacyPolicyUrl)) {
                String privacy = mContext.getString(R.string.setting_privacy_policy);
                SettingCategoryItem policyItem = SettingCategoryItem.createRedirectionItem(privacy, privacyPolicyUrl)
                        .setShowInGuest(true)
                        .setShowInThirdLogin(true);
                tempResult.lastCategory().addItem(policyItem);
            }

            result = tempResult;
        } else {
            result = mService.fetchSettingPage(GlobalHelper.INSTANCE.getUid(), identifier, true);
        }
        return result;
    }

    /**
     * Maps each of the four internal page names to its built-in page; any other name yields null.
     */
    private SettingPage getChildSettingPageBuildIn(SettingPageIdentifier identifier) {
        if ("com.nd.social.appsetting.PAGE_NAME_INTERNAL_GENERAL_SETTINGS".equals(identifier.getName())) {
            return mBuildInGeneralSettingsPage;
        } else if ("com.nd.social.appsetting.PAGE_NAME_INTERNAL_ACCOUNT_SECURITY".equals(identifier
                .getName())) {
            return mBuildInAccountSecurityPage;
        } else if ("com.nd.social.appsetting.PAGE_NAME_INTERNAL_APP_MANAGEMENT".equals(identifier
                .getName())) {
            return mBuildInAppManagementPage;
        } else if ("com.nd.social.appsetting.PAGE_NAME_INTERNAL_HELP_AND_FEEDBACK"
                .equals(identifier.getName())) {
            return mBuildInFeedbackPage;
        }
        return null;
    }

    /**
     * Fetches agreements in the app's accept language, forcing a network request, and returns the
     * content URL of the first entry. A null or empty list, or any exception, gives "", which
     * callers treat as having no policy.
     */
    private String getPrivacyPolicyUrl() {
        try {
            // agreement type 3: privacy policy
            Agreement agreement = NdUc.getIOtherManager()
                    .getAgreement(ClientResourceUtils.getAppMafAcceptLanguage(),
                            OtherParamsBuilder
                                    .create()
                                    .withForceNet(true)
                                    .build(),
                            3);
            if (agreement.getItems() != null && agreement.getItems().size() > 0) {
                Agreement.AgreementDetail detail = agreement.getItems().get(0);
                return detail.getAgContentUrl();
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

        return "";
    }

    /**
     * Fetches the root page for the current uid unless checkNetAndGuest forces the built-in one. A
     * fetched page gets its privacy item normalized and becomes the cache. A null result or any
     * exception falls back to the built-in root, which is cached instead. The offline or guest
     * path returns without touching the cache.
     */
    private SettingPage getRootSettingPage(SettingPageIdentifier identifier) {

        SettingPage result = checkNetAndGuest();
        if (result != null) {
            return result;
        }
        try {
            result = mService.fetchSettingPage(GlobalHelper.INSTANCE.getUid(), identifier, true);
            if (result != null) {
                addPrivacyItem(result);
                mRootCachePage = result;
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        result = getRootSettingPageBuildIn();
        mRootCachePage = result;
        return result;
    }

    private SettingPage getRootSettingPageBuildIn() {
        return mBuildInRootPage;
    }

    /**
     * A null identifier counts as the root page.
     */
    private boolean isRootPage(SettingPageIdentifier identifier) {
        return identifier == null || identifier.isRootPage();
    }

    /**
     * 获取设置页面
     *
     * @param identifier 页面标识
     */
    public SettingPage getSettingPage(SettingPageIdentifier identifier) throws Exception {
        // Same as calling the two-argument form with useCache false, so a root request always
        // fetches again.
        return getSettingPage(identifier, false);
    }

    /**
     * Clears the root cache and rebuilds every built-in page. The built-in pages reflect only the
     * config passed here.
     */
    public void init(ComponentConfig config) {
        mRootCachePage = null;
        mContext = AppFactory.instance().getApplicationContext();
        mService = ServiceFactory.INSTANCE.getPageConfigService();
        mConfig = config;

        createBuildInPage(mContext);
    }

    /**
     * The root page and the four internal names count as built in. The identifier must not be
     * null, since its isRootPage() is called directly.
     */
    public boolean isBuildIn(SettingPageIdentifier identifier) {
        if (identifier.isRootPage()) {
            return true;
        }
        switch (identifier.getName()) {
            case "com.nd.social.appsetting.PAGE_NAME_INTERNAL_GENERAL_SETTINGS":
            case "com.nd.social.appsetting.PAGE_NAME_INTERNAL_ACCOUNT_SECURITY":
            case "com.nd.social.appsetting.PAGE_NAME_INTERNAL_HELP_AND_FEEDBACK":
            case "com.nd.social.appsetting.PAGE_NAME_INTERNAL_APP_MANAGEMENT":
                return true;
            default:
                return false;
        }
    }

    /**
     * 获取设置页面
     *
     * @param identifier 页面标识
     * @param useCache   是否使用缓存
     */
    public SettingPage getSettingPage(SettingPageIdentifier identifier, boolean useCache)
            throws Exception {
        // With caching, a root request returns the last root page from getRootSettingPage, or the
        // built-in root if there is none yet, without any network call. Example: right after init,
        // getSettingPage(null, true) returns the built-in root. Once getSettingPage(null, false)
        // has fetched a remote page, the cached call returns that remote page.
        if (useCache && isRootPage(identifier)) {
            if (mRootCachePage == null) {
                mRootCachePage = getRootSettingPageBuildIn();
            }
            return mRootCachePage;
        }

        // Without caching, the root page is fetched again and child pages are resolved on every
        // call.
        if (isRootPage(identifier)) {
            return getRootSettingPage(identifier);
        } else {
            return getChildSettingPage(identifier);
        }
    }
}
