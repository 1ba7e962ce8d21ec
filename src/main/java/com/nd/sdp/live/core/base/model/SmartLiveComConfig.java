/*
 * Holds the live feature's component settings, loaded lazily from the app's component
 * configuration under the "com.nd.sdp.component.videolive" key into static fields. Every getter
 * except getVlcUserCenterEnable calls initConfig first. The first call reads every property, then
 * sets isInlong so later calls return the cached values. Until that first call the fields keep
 * their initializer values. getVlcUserCenterEnable instead re-reads the configuration on each
 * call. getDefaultLiveOptions separately builds and caches image display options for live banners.
 */
package com.nd.sdp.live.core.base.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nd.sdp.live.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class SmartLiveComConfig {
    private static final String PROPERTY_VLC_MAX_TEXT_NUMBER = "vlc_max_text_number";
    private static final String PROPERTY_VLC_MESSAGE_COUNT_LIMIT = "vlc_chatroom_message_count_limit";
    private static final String PROPERTY_VLC_MEMBER_ACCOUNT_REQUEST_INTERVAL = "vlc_chatroom_member_account_longerval";
    private static final String PROPERTY_VLC_SHARE_ENABLE = "vlc_share_enable";
    private static final String PROPERTY_VLC_DEBUG = "vlc_debug";
    private static final String PROPERTY_VLC_CHATROOM_ENABLE = "vlc_chatroom_enable";
    public static final String PROPERTY_VLC_SUPPORT_APPLY = "vlc_support_apply";
    public static final String PROPERTY_VLC_VISITOR_NICKNAME_PREFIX = "vlc_visitor_nickname_prefix";
    public static final String PROPERTY_VLC_SUPPORT_ORG_QUARANTINE = "vlc_support_org_quarantine";
    public static final String PROPERTY_VLC_SERVER_VERSION = "component_version";
    public static final String PROPERTY_VLC_MENU_VISIBLE = "vlc_menu_visible";
    public static final String PROPERTY_VLC_REWARD = "vlc_android_reward_enable";
    public static final String PROPERTY_VLC_EDIT_USERINFO_URL = "vlc_edit_userinfo_url";
    public static final String PROPERTY_VLC_USER_CENTER_ENABLE = "vlc_user_center_enable";
    public static final String SERVER_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSz";

    /**
     * These initializers only hold until the first getter runs initConfig, which overwrites every
     * field below except sSmartLiveServerVersion.
     */
    private static int sSmartLiveChatMaxInput = 20;
    private static int sSmartLiveChatMessageLimit = 800;
    /**
     * 2 * 60 * 1000 = 120000, in the same unit as the 60 * 1000 = 60000 floor on the next line.
     */
    private static int sSmartLiveMemberAccountRequestInterval = 2 * 60 * 1000;
    private static int sMinSmartLiveMemberAccountRequestInterval = 60 * 1000;
    private static boolean sSmartLiveDebug = false;
    private static boolean sSmartLiveChatRoomEnable = true;
    private static String sSmartLiveVisitorNicknamePrefix = "";
    private static boolean sSmartLiveSupportOrgQuarantine = false;
    /**
     * initConfig never assigns this field, so it stays "v1.0" unless other code writes to it
     * directly.
     */
    public static String sSmartLiveServerVersion = "v1.0";
    private static boolean sSmartLiveMenuVisible = true;
    private static boolean sSmartLiveReward = true;
    private static String sVlcEditUserinfoUrl = "";

    /**
     * Has no initializer, so it reads false until initConfig loads vlc_share_enable.
     */
    private static boolean sShareEnable;

    //播放申请区最大图片个数
    public static final int APPLY_PLAY_IMGET_MAX_SELECT = 5;

    private static DisplayImageOptions defaultLiveBannerOptions;
    private static boolean sSmartLiveSupportApply = true;
    /**
     * initConfig sets this to true once it has loaded and checks it first. Because it is public,
     * setting it back to false makes the next getter reload every property.
     */
    public static boolean isInlong;

    /**
     * 24 * 60 * 60 * 1000 = 86400000, which fits within int range.
     */
    public static final int LIVE_VALIDITY_DURING = 24 * 60 * 60 * 1000; // 一天
    public static final int PAGE_LIMIT = 10;

    /**
     * The first call builds the options from this context's resources, and later calls return that
     * cached instance whatever context they pass. The same drawable is shown while loading, for an
     * empty URI and on failure. Images are cached on disk but not in memory.
     */
    public static DisplayImageOptions getDefaultLiveOptions(Context context) {
        if (defaultLiveBannerOptions == null) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.live_host_picture_default);
            defaultLiveBannerOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(drawable)
                    .showImageForEmptyUri(drawable)
                    .showImageOnFail(drawable)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .resetViewBeforeLoading(false)
                    .cacheInMemory(false)
                    .cacheOnDisk(true)
                    .build();
        }
        return defaultLiveBannerOptions;
    }

    /**
     * Each property is read with a fallback that mostly matches the field's initializer, so keys
     * missing from the component configuration keep the usual defaults.
     */
    private static void initConfig() {
        if (isInlong) {
            return;
        }
        IConfigBean liveConfig = AppFactory.instance().getConfigManager().getComponentConfigBean(
                "com.nd.sdp.component.videolive");
        sSmartLiveChatMaxInput = liveConfig.getPropertyInt(PROPERTY_VLC_MAX_TEXT_NUMBER, 20);
        sSmartLiveChatMessageLimit = liveConfig.getPropertyInt(PROPERTY_VLC_MESSAGE_COUNT_LIMIT, 800);
        // When the key is absent, the fallback here is the 60000 floor, not the 120000
        // initializer. A configured value below the floor, such as 30000, is raised to 60000 by
        // the check that follows.
        sSmartLiveMemberAccountRequestInterval = liveConfig.getPropertyInt(
                PROPERTY_VLC_MEMBER_ACCOUNT_REQUEST_INTERVAL, sMinSmartLiveMemberAccountRequestInterval);
        if (sSmartLiveMemberAccountRequestInterval < sMinSmartLiveMemberAccountRequestInterval) {
            sSmartLiveMemberAccountRequestInterval = sMinSmartLiveMemberAccountRequestInterval;
        }

        sShareEnable = liveConfig.getPropertyBool(PROPERTY_VLC_SHARE_ENABLE, false);
        sSmartLiveVisitorNicknamePrefix = liveConfig.getProperty(PROPERTY_VLC_VISITOR_NICKNAME_PREFIX, "");

        sSmartLiveDebug = liveConfig.getPropertyBool(PROPERTY_VLC_DEBUG, false);
        sSmartLiveChatRoomEnable = liveConfig.getPropertyBool(PROPERTY_VLC_CHATROOM_ENABLE, true);
        sSmartLiveSupportApply = liveConfig.getPropertyBool(PROPERTY_VLC_SUPPORT_APPLY, true);
        // Runs after vlc_chatroom_enable is read, so a missing IM component turns the chat room
        // off even when the configuration enables it.
        if (!SmartLiveSDPManager.checkIM()) {
            sSmartLiveChatRoomEnable = false;
        }
        sSmartLiveSupportOrgQuarantine = liveConfig.getPropertyBool(PROPERTY_VLC_SUPPORT_ORG_QUARANTINE, false);
        sSmartLiveMenuVisible = liveConfig.getPropertyBool(PROPERTY_VLC_MENU_VISIBLE, true);
        sSmartLiveReward = liveConfig.getPropertyBool(PROPERTY_VLC_REWARD, true);
        sVlcEditUserinfoUrl = liveConfig.getProperty(PROPERTY_VLC_EDIT_USERINFO_URL, "");
        // Set only after every field is assigned, so later getter calls skip the reload.
        isInlong = true;
    }

    public static int getSmartLiveChatMaxInput() {
        initConfig();
        return sSmartLiveChatMaxInput;
    }

    public static int getSmartliveChatMessageLimit() {
        initConfig();
        return sSmartLiveChatMessageLimit;
    }

    public static int getsSmartLiveMemberAccountRequestInterval() {
        initConfig();
        return sSmartLiveMemberAccountRequestInterval;
    }

    public static boolean isSmartLiveDebug() {
        initConfig();
        return sSmartLiveDebug;
    }

    public static boolean isSmartLiveChatRoomEnable() {
        initConfig();
        return sSmartLiveChatRoomEnable;
    }

    public static boolean issShareEnable() {
        initConfig();
        return sShareEnable;
    }

    public static String getsSmartLiveVisitorNicknamePrefix() {
        initConfig();
        return sSmartLiveVisitorNicknamePrefix;
    }

    public static boolean issSmartLiveSupportOrgQuarantine() {
        initConfig();
        return sSmartLiveSupportOrgQuarantine;
    }

    public static boolean issSmartLiveSupportApply() {
        initConfig();
        return sSmartLiveSupportApply;
    }

    public static boolean issSmartLiveMenuVisible() {
        initConfig();
        return sSmartLiveMenuVisible;
    }

    public static boolean isSmartLiveReward() {
        initConfig();
        return sSmartLiveReward;
    }

    public static String getVlcEditUserinfoUrl() {
        initConfig();
        return sVlcEditUserinfoUrl;
    }

    /**
     * Unlike the other getters, this does not go through initConfig and caches nothing. It queries
     * the configuration on every call and falls back to true.
     */
    public static boolean getVlcUserCenterEnable() {
        IConfigBean liveConfig = AppFactory.instance().getConfigManager().getComponentConfigBean(
                "com.nd.sdp.component.videolive");
        return liveConfig.getPropertyBool(PROPERTY_VLC_USER_CENTER_ENABLE, true);
    }

}
