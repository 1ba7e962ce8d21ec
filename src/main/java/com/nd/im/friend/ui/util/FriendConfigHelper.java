/*
 * Reads feature switches and target pages for the friend and chat screens from the app's
 * configuration. Every lookup goes through getBoolProperty or getPageProperty. These first check
 * the config bean of one page address, then fall back to the IM component's own config bean, and
 * finally to a caller default. Some queries try the friend component's list page before the IM
 * component's list page. Components and config beans are all reached through the AppFactory
 * singleton.
 */
package com.nd.im.friend.ui.util;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;

public class FriendConfigHelper {

    private static final String FALSE = "false";

    private static final String TRUE = "true";

    public static final String IM_COMPONENT_ID = "com.nd.social.im";

    //File Assistant
    public static final String FILE_ASSISTANT_URI = "281474976720003";
    public static final String PAGE_CHAT_LIST_ID = "cmp://" + IM_COMPONENT_ID + "/chat_list";
    public static final String PAGE_CHAT_ID = "cmp://" + IM_COMPONENT_ID + "/chat";
    public static final String PAGE_ORGTREE_ID = "cmp://" + IM_COMPONENT_ID + "/org_tree";

    /**
     * Used both to build the friend component's own list page address and to fetch the component
     * itself in getFriendComponent.
     */
    public static final String FRIEND_CMP_ID = "com.nd.sdp.friend";
    public static final String FRIEND_LIST_PAGE = "cmp://"+FRIEND_CMP_ID+"/friend_list";
    public static final String IM_FRIEND_LIST_PAGE = "cmp://"+IM_COMPONENT_ID+"/friend_list";

    /**
     * Read from the chat list page, then the IM component config; the result is true unless one of
     * them sets the property otherwise.
     */
    public static boolean isFileAideVisible() {
        String pageUrl = PAGE_CHAT_LIST_ID;
        return getBoolProperty(pageUrl, FriendImConfigConst.PROPERTY_IM_FILE_AIDE_VISIBLE, true);
    }


    /**
     * True as soon as either list page, or the IM component config behind it, resolves the
     * property to true; false when neither does.
     */
    public static boolean isCloseFriend() {
        boolean result = false;

        result = getBoolProperty(FRIEND_LIST_PAGE, FriendImConfigConst.PROPERTY_IM_CLOSE_FRIEND,false);
        if (result) {
            return true;
        }

        result = getBoolProperty(IM_FRIEND_LIST_PAGE, FriendImConfigConst.PROPERTY_IM_CLOSE_FRIEND,false);
        if (result) {
            return true;
        }

        return result;

    }


    /**
     * Both switches must allow the button. A false at the friend component level returns at once,
     * so a "true" on the chat page cannot override it; each switch defaults to true when unset.
     */
    public static boolean isVisibleAddFriendBtn() {

        boolean folderBool = getFriendComponentConfigBean().getPropertyBool(FriendImConfigConst
                .PROPERTY_IM_CHAT_VISIBLE_ADD_FRIEND, true);

        if (!folderBool) {
            return false;
        }

        return getBoolProperty(PAGE_CHAT_ID, FriendImConfigConst.PROPERTY_IM_CHAT_VISIBLE_ADD_FRIEND, true);
    }

    public static IConfigBean getFriendComponentConfigBean() {
        return getFriendComponent().getComponentConfigBean();
    }

    public static ComponentBase getFriendComponent() {
        return AppFactory.instance().getComponent(FRIEND_CMP_ID);
    }

    /**
     * 返回添加好友页面，先查好友组件的配置，再查IM的配置
     */
    public static PageUri getAddFriendPage() {
        // Each getPageProperty call already falls back to the IM component config. The IM list
        // page is therefore consulted only when the friend list page and the IM component config
        // both lack the property.
        PageUri pageUri = getPageProperty(FRIEND_LIST_PAGE, FriendImConfigConst.PROPERTY_IM_ADD_FRIEND_PAGE);

        if (pageUri == null) {
            pageUri = getPageProperty(IM_FRIEND_LIST_PAGE, FriendImConfigConst.PROPERTY_IM_ADD_FRIEND_PAGE);
        }

        return pageUri;
    }


    public static boolean isSearchUserFromWholeVOrg() {
        boolean result = false;

        // Read from the org tree page; off (false) unless configured.
        result = getBoolProperty(PAGE_ORGTREE_ID, FriendImConfigConst.PROPERTY_IM_ORG_TREE_MERGE, false);
        return result;
    }

    public static boolean isOrgCodeVisable() {
        // Read from the org tree page; shown (true) unless configured.
        return getBoolProperty(PAGE_ORGTREE_ID, FriendImConfigConst.PROPERTY_IM_ORG_CODE_VISABLE, true);
    }


    public static boolean isComponentAvailable(String componentId) {
        // A null or empty id returns false without asking the factory.
        if (TextUtils.isEmpty(componentId)) {
            return false;
        }
        return AppFactory.instance().getIApfComponent().componentExist(componentId, false);
    }


    /**
     * Resolution order is page value, then IM component metadata, then defaultValue. At page level
     * only the exact string "true" gives true, so a value such as "TRUE" or "yes" gives false.
     */
    public static boolean getBoolProperty(String pageUri, String name, boolean defaultValue) {
        IConfigBean imPageConfig = getPageConfigBean(pageUri);

        //首先寻找Page级配置项
        if (imPageConfig != null) {
            // Reading the value as a string with an empty default lets an empty result mean "not
            // set on this page", so the lookup falls through to component metadata instead of
            // stopping at false.
            String pagePropertyExist = imPageConfig.getProperty(name, "");
            if (!TextUtils.isEmpty(pagePropertyExist)) {
                return TRUE.equals(pagePropertyExist);
            }
        }

        //配置IM元数据的默认值
        IConfigBean imMetaConfig = getImComponentConfigBean();
        // With no IM component config bean, the caller's default is used.
        if (imMetaConfig == null) {
            return defaultValue;
        }
        return imMetaConfig.getPropertyBool(name, defaultValue);
    }

    /**
     * Same order as getBoolProperty for page URIs: page bean first, then IM component config; null
     * when neither has the property.
     */
    public static PageUri getPageProperty(String pageUri, String name) {
        IConfigBean imPageConfig = getPageConfigBean(pageUri);

        if (imPageConfig != null) {
            PageUri pageUriEntity = imPageConfig.getPropertyPageUri(name, null);
            if (pageUriEntity != null) {
                return pageUriEntity;
            }
        }

        IConfigBean imMetaConfig = getImComponentConfigBean();
        if (imMetaConfig == null) {
            return null;
        }
        return imMetaConfig.getPropertyPageUri(name, null);
    }

    public static IConfigBean getImComponentConfigBean() {
        return getIMComponent().getComponentConfigBean();
    }

    public static IConfigBean getPageConfigBean(String pageUri) {
        return AppFactory.instance().getConfigManager().getPageConfigBean(pageUri);
    }

    public static ComponentBase getIMComponent() {
        return AppFactory.instance().getComponent(IM_COMPONENT_ID);
    }


}
