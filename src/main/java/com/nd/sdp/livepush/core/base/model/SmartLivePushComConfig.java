/*
 * Holds the live push component's process-wide settings as static fields: fixed constants, plus
 * values that keep their built-in defaults until initConfig copies them from a configuration bean.
 * The getters only read those fields, so what they return depends on whether initConfig has
 * already run with a non-null bean. The chat room switch is also tied to whether the IM component
 * is registered with AppFactory. Separately, one image display option set is built lazily and then
 * shared by every caller.
 */
package com.nd.sdp.livepush.core.base.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nd.sdp.livepush.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class SmartLivePushComConfig {
    public static final int LIVE_HEART_RANGE = 60000;   //心跳间隔
    //appfactory配置项
    private static final String COMPONENT_KEY_IM = "com.nd.social.im";
    //经验值，一天有效期
    public static final long LIVE_VALIDITY_DURING = 24*60*60*1000;
    /**
     * These defaults equal the fallbacks in initConfig, so the values are the same before
     * initConfig and after it runs with the keys missing.
     */
    private static int sSmartLiveChatMaxInput = 20;
    private static int sSmartLiveChatMessageLimit = 800;
    //直播主体请求时间间隔 单位：毫秒，默认一分钟
    private static int sMinSmartLiveMemberAccountRequestInterval  =1*60*1000;
    //直播主体请求时间间隔 单位：毫秒，默认两分钟
    private static int sSmartLiveMemberAccountRequestInterval = 2*60*1000;

    static private boolean sShareEnable = false;
    static private String  sSmartLiveVisitorNicknamePrefix = "";
    private static boolean sSmartLiveDebug = false;
    private static boolean sSmartLiveChatRoomEnable = true;
    public static final int PAGE_LIMIT = 10;
    public static final String SERVER_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSz";
    public static final int ApplyImageMaxSelect = 5;
    /**
     * Public and mutable, but nothing here assigns it.
     */
    public static String sSmartLiveServerVersion = "v1.0";
    public static final String PROPERTY_VLC_SERVER_VERSION = "component_version";
    private static final String PROPERTY_VLPC_MAX_TEXT_NUMBER = "vlpc_max_text_number";
    private static final String PROPERTY_VLPC_MESSAGE_COUNT_LIMIT = "vlpc_chatroom_message_count_limit";
    private static final String PROPERTY_VLPC_MEMBER_ACCOUNT_REQUEST_INTERVAL ="vlpc_chatroom_member_account_interval";
    private static final String PROPERTY_VLPC_DEBUG ="vlpc_debug";
    private static final String PROPERTY_VLPC_CHATROOM_ENABLE ="vlpc_chatroom_enable";

    /**
     * Stays null until the first getDefaultLiveOptions call fills it.
     */
    private static DisplayImageOptions defaultLiveBannerOptions;

    public static final String PROPERTY_VLPC_VISITOR_NICKNAME_PREFIX="vlpc_visitor_nickname_prefix";
    private static final String PROPERTY_VLPC_SHARE_ENABLE ="vlpc_share_enable";

    public static final String PROPERTY_VLPC_SUPPORT_ORG_QUARANTINE = "vlpc_support_org_quarantine";
    private static boolean sSmartLivePushSupportOrgQuarantine = false;

    /**
     * The first call's context supplies the placeholder drawable and the result is cached, so
     * later calls ignore their context. The same drawable is used while loading, for an empty URI
     * and on failure, and images are cached in memory and on disk.
     */
    public static DisplayImageOptions getDefaultLiveOptions(Context context) {
        if (defaultLiveBannerOptions == null) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.live_list_picture_default);
            defaultLiveBannerOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(drawable)
                    .showImageForEmptyUri(drawable)
                    .showImageOnFail(drawable)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .resetViewBeforeLoading(false)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
        return defaultLiveBannerOptions;
    }

    /**
     * A null bean leaves every field as it is. Otherwise each field is reassigned from its
     * property or that property's default, so a later call whose bean lacks a key resets that
     * field to the default rather than keeping the earlier value.
     */
    public static void initConfig(IConfigBean bean){
        if(bean == null){
            return;
        }

        sSmartLiveChatMaxInput =  bean.getPropertyInt(PROPERTY_VLPC_MAX_TEXT_NUMBER,20);
        sSmartLiveChatMessageLimit=bean.getPropertyInt(PROPERTY_VLPC_MESSAGE_COUNT_LIMIT,800);
        // A missing key falls back to the two-minute default. Values below the minimum are raised
        // to it, so a configured 30000 becomes 60000. There is no upper limit.
        sSmartLiveMemberAccountRequestInterval=bean.getPropertyInt(PROPERTY_VLPC_MEMBER_ACCOUNT_REQUEST_INTERVAL,
                2*60*1000);
        //小于1分钟无效
        if (sSmartLiveMemberAccountRequestInterval<sMinSmartLiveMemberAccountRequestInterval){
            sSmartLiveMemberAccountRequestInterval=sMinSmartLiveMemberAccountRequestInterval;
        }

        sShareEnable = bean.getPropertyBool(PROPERTY_VLPC_SHARE_ENABLE,false);
        sSmartLiveVisitorNicknamePrefix = bean.getProperty(PROPERTY_VLPC_VISITOR_NICKNAME_PREFIX,"");
        sSmartLiveDebug = bean.getPropertyBool(PROPERTY_VLPC_DEBUG,false);
        sSmartLiveChatRoomEnable = bean.getPropertyBool(PROPERTY_VLPC_CHATROOM_ENABLE,true);
        sSmartLivePushSupportOrgQuarantine = bean.getPropertyBool(PROPERTY_VLPC_SUPPORT_ORG_QUARANTINE, false);
        // Runs after the chat room property has been read, so a missing IM component overrides a
        // configured true. If this check came before the property read, the property would
        // overwrite it.
        if (!checkIM()){
            sSmartLiveChatRoomEnable = false;
        }
    }

    public static int getSmartLiveChatMaxInput() {
        return sSmartLiveChatMaxInput;
    }
    public static int getSmartliveChatMessageLimit() {
        return sSmartLiveChatMessageLimit;
    }
    /**
     * Value is in milliseconds and is at least 60000 once initConfig has run with a bean.
     */
    public static int getsSmartLiveMemberAccountRequestInterval(){
        return sSmartLiveMemberAccountRequestInterval;
    }
    public static boolean isSmartLiveDebug() {
        return sSmartLiveDebug;
    }
    public static boolean isSmartLiveChatRoomEnable(){return sSmartLiveChatRoomEnable;}

    /**
     * True when AppFactory returns any component for the IM key.
     */
    private static boolean checkIM(){
        return AppFactory.instance().getComponent(COMPONENT_KEY_IM) != null;
    }

    public static boolean isShareEnable() {
        return sShareEnable;
    }
    public static String getsSmartLiveVisitorNicknamePrefix() {
        return sSmartLiveVisitorNicknamePrefix;
    }

    public static boolean issSmartLiveSupportOrgQuarantine() {
        return sSmartLivePushSupportOrgQuarantine;
    }
}
