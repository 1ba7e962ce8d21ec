/*
 * Registers the IM chat list as a page: goPage opens the recent contact activity with a channel
 * parsed from the URI, and getPage tells the framework whether to host it as a fragment or as the
 * activity. The static getters read display and behaviour switches from the page config stored
 * under PAGE_CHAT_ID, either through getPageConfig or through IMComConfig, and fall back to fixed
 * defaults when nothing is configured. The study assistant value and the badge flag are read once
 * and then kept in static fields.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.im.activity.RecentContactActivity;
import com.nd.module_im.im.fragment.RecentContactFragment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class CompPage_ChatList extends CompPage_Base {
    public static final String PAGE_CHAT_LIST = "chat_list";
    /**
     * Key for the page config lookups in this class; getImKeepAliveUrl is the exception, reading
     * the service config of com.nd.social.im instead.
     */
    public static final String PAGE_CHAT_ID = "cmp://com.nd.social.im/" + PAGE_CHAT_LIST;

    @Override
    public void goPage(Context context, PageUri uri) {
        Map<String, String> param = uri.getParam();
        // Channel defaults to 0. A missing key makes Integer.valueOf(null) throw
        // NumberFormatException, as does text like "abc", so both cases keep 0 and the activity
        // still opens.
        int channel = 0;
        if (param != null) {
            try {
                channel = Integer.valueOf(param.get("channel"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        RecentContactActivity.start(context, channel);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri uri) {
        Map<String, String> param = uri.getParam();

        // Only an explicit page_type_key of "fragment" in any letter case, e.g. "Fragment", yields
        // the fragment; a null or empty map or any other value falls through to the activity.
        if (param != null &&
                !param.isEmpty() &&
                "fragment".equalsIgnoreCase(param.get("page_type_key"))) {
            return new PageWrapper(RecentContactFragment.class.getName());
        }
        return new PageWrapper("com.nd.module_im.im.activity.RecentContactActivity");
    }

    public static String getMoreIconResName() {
        IConfigBean pageConfig = getPageConfig();
        // Null when the page has no config or the property is unset.
        return null != pageConfig ? pageConfig.getProperty("im_recent_more_icon", null) : null;
    }

    public static PageUri getContactClickPageUri() {
        IConfigBean pageConfig = getPageConfig();
        return null != pageConfig ? pageConfig.getPropertyPageUri("im_contact_click", null) : null;
    }

    @Override
    public String getPageName() {
        return PAGE_CHAT_LIST;
    }

    public static boolean isCommunityEnabled() {
        final IConfigBean bean = getPageConfig();
        if (bean != null) {
            return bean.getPropertyBool("im_community_enabled", false);
        } else {
            return false;
        }
    }

    /**
     * Shared lookup for the getters that read the page bean directly; it returns null when no
     * config exists for PAGE_CHAT_ID, and each caller checks for that.
     */
    private static IConfigBean getPageConfig() {
        return AppFactory.instance().getConfigManager().getPageConfigBean(PAGE_CHAT_ID);
    }

    public static boolean getRecentContactRightBtnVisible() {
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_chatlist_top_btn_visible", true);
    }

    public static boolean getShowContactTabInRecentList() {
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_show_contact_tab", false);
    }

    public static boolean isFileAideVisible() {
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_aide_visable", true);
    }

    public static boolean isDisableGroupMessageAssistant() {
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_group_message_assistant", false);
    }

    public static boolean getRecentAllReadVisable() {
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_recent_all_readed_visible", true);
    }

    public static boolean getRecentMoreMenuVisable() {
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_recent_more_menu_visible", true);
    }

    public static String getRectTitleSort() {
        // Resolution order is the group property under the page config, then the component-wide
        // im_nav_menu_sort, then the built-in list; an empty string at any step counts as unset,
        // so a configured "" ends at the default.
        String sort = IMComConfig.getGroupProperty(PAGE_CHAT_ID, "im_nav_menu_sort", "im_nav_menu_item");
        if (!TextUtils.isEmpty(sort)) {
            return sort;
        }

        IConfigBean bean = IMComConfig.getComponentConfigBean();
        if (null != bean) {
            sort = bean.getProperty("im_nav_menu_sort", null);
        }

        if (TextUtils.isEmpty(sort)) {
            sort = "friend,readall,group,official,aide,qrcode,feedback";
        }

        return sort;
    }

    public static String getImKeepAliveUrl() {
        String strServiceClass = "com.nd.social.im";
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(strServiceClass);

        if (bean == null) {
            return null;
        }

        return bean.getProperty("IM_KEEP_ALIVE_URL", null);
    }

    static String assistantCmp;

    /**
     * Reads the config once; a missing bean or property stores "" rather than null, so later calls
     * return the cached value without looking again, even if the config changes.
     */
    public static String getSupportStudyAssistantCmp() {
        if (assistantCmp == null) {
            IConfigBean bean = AppFactory.instance().getConfigManager().getPageConfigBean(PAGE_CHAT_ID);

            if (bean != null) {
                assistantCmp = bean.getProperty("im_support_study_assistant_cmp", "");
            } else {
                assistantCmp = "";
            }
        }

        return assistantCmp;
    }

    private static volatile AtomicBoolean shortcutBadger;

    public static boolean isShortcutBadger() {
        // Filled on the first call with the im_shortcut_badger flag, default true, and reused
        // after that.
        if (shortcutBadger == null) {
            shortcutBadger = new AtomicBoolean(IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_shortcut_badger", true));
        }

        return shortcutBadger.get();

    }
}
