/*
 * Lazily loads the video-live service hosts and a customer-service name from the app configuration
 * bean registered as "com.nd.sdp.component.videolive" and caches them in static fields. Each host
 * getter checks only its own field and calls init() while that field is empty. init() then
 * re-reads every key and fills each field whose configured value is non-empty. Values already
 * cached are never cleared. So a key missing from the config makes its getter re-query the
 * configuration on every call and return an empty string. For example, if VIDEO_SHOP_SER_URL is
 * absent, each getLiveShopServerHost() call runs init() and returns "".
 */
package com.nd.sdp.live.host.core.base;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.commons.util.language.StringUtils;

public class SmartLiveEnvironment {
    public static final String EVENT = "event";
    public static final String SDP_BIZ_TYPE = "sdp-biz-type";
    public static String SDP_BIZ_TYPE_VALUE = "";
    /**
     * Host caches start as "" rather than null, so the getters read "empty" as "not loaded yet"
     * and the first call always goes through init().
     */
    private static String chargeUrlHost = "";
    private static String liveServerHost = "";
    private static String liveSecondServerHost = "";
    private static String replayServerHost = "";
    private static String chatroomUrlHost = "";
    private static String shareUrlHost = "";
    private static String questionUrlHost = "";
    private static String shopServerHost = "";
    private static String liveGiftOrderHost = "";
    private static String liveGiftProfitHost = "";
    /**
     * Unlike the hosts this starts as null, and getCsServiceName() never triggers init().
     */
    private static String csServiceName;

    /**
     * Keys looked up in the config bean; each one maps to exactly one cached field in init().
     */
    private static String PROPERTY_LIVE_SERVER = "VIDEO_LIVE_SER_URL";
    private static String PROPERTY_LIVE_SECOND_SERVER = "VIDEO_LIVE_CORE_URL";
    private static String PROPERTY_REPLAY_SERVER = "VIDEO_REPLAY_SER_URL";

    private static String PROPERTY_CHATROOM_SERVER = "VIDEO_CHATROOM_SER_URL";
    private static String VIDEO_CHARGE_SER_URL = "VIDEO_CHARGE_SER_URL";
    private static String PROPERTY_SHARE_URL = "VIDEO_LIVE_SHARE_URL";
    private static String PROPERTY_QUESTION_SERVER = "VIDEO_QUESTION_URL";
    private static String PROPERTY_SHOP_SER_URL = "VIDEO_SHOP_SER_URL";
    private static String VIDEO_USER_CONSUME_SER_URL = "VIDEO_USER_CONSUME_SER_URL";
    private static String VIDEO_USER_PROFIT_SER_URL = "VIDEO_USER_PROFIT_SER_URL";

    private static final String TAG = "SmartLiveEnvironment";
    /**
     * A single pass fills every field from one config lookup, so one getter's call can also
     * populate the others. It has no locking: concurrent callers may each run the full read.
     */
    private static void init() {
        IConfigBean config = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.videolive");
        // With no bean registered nothing is assigned, so every host getter keeps returning "" and
        // retrying on later calls.
        if (config != null) {
            String tempLiveServerUrl = config.getProperty(PROPERTY_LIVE_SERVER, null);
            // A missing (null) or empty property leaves the field unchanged, so a value loaded
            // earlier is kept and is never replaced by an empty one.
            if (!StringUtils.isEmpty(tempLiveServerUrl)) {
                liveServerHost = tempLiveServerUrl;
            }
            tempLiveServerUrl = config.getProperty(PROPERTY_LIVE_SECOND_SERVER, null);
            if (!StringUtils.isEmpty(tempLiveServerUrl)) {
                liveSecondServerHost = tempLiveServerUrl;
            }
            tempLiveServerUrl = config.getProperty(PROPERTY_REPLAY_SERVER, null);
            if (!StringUtils.isEmpty(tempLiveServerUrl)) {
                replayServerHost = tempLiveServerUrl;
            }
            tempLiveServerUrl = config.getProperty(PROPERTY_CHATROOM_SERVER, null);
            if (!StringUtils.isEmpty(tempLiveServerUrl)) {
                chatroomUrlHost = tempLiveServerUrl;
            }
            tempLiveServerUrl = config.getProperty(PROPERTY_SHARE_URL, null);
            if (!StringUtils.isEmpty(tempLiveServerUrl)) {
                shareUrlHost = tempLiveServerUrl;
            }

            tempLiveServerUrl = config.getProperty(VIDEO_CHARGE_SER_URL, null);
            if (!StringUtils.isEmpty(tempLiveServerUrl)) {
                chargeUrlHost = tempLiveServerUrl;
            }
            tempLiveServerUrl = config.getProperty(PROPERTY_QUESTION_SERVER, null);
            if (!StringUtils.isEmpty(tempLiveServerUrl)) {
                questionUrlHost = tempLiveServerUrl;
            }
            tempLiveServerUrl = config.getProperty(PROPERTY_SHOP_SER_URL, null);
            if (!StringUtils.isEmpty(tempLiveServerUrl)) {
                shopServerHost = tempLiveServerUrl;
            }
            tempLiveServerUrl = config.getProperty(VIDEO_USER_CONSUME_SER_URL, null);
            if (!StringUtils.isEmpty(tempLiveServerUrl)) {
                liveGiftOrderHost = tempLiveServerUrl;
            }
            tempLiveServerUrl = config.getProperty(VIDEO_USER_PROFIT_SER_URL, null);
            if (!StringUtils.isEmpty(tempLiveServerUrl)) {
                liveGiftProfitHost = tempLiveServerUrl;
            }
            // Read in the same pass as the hosts but kept null when absent, matching its null
            // initial value.
            String csName = config.getProperty("CS_SERVICE_NAME", null);
            if (!StringUtils.isEmpty(csName)) {
                csServiceName = csName;
            }
        }
    }


    /**
     * This is the pattern for every host getter below: load on demand, then return the cached
     * value, which may still be "" if the config lacks the key.
     */
    public static String getLiveServerHost() {
        if (TextUtils.isEmpty(liveServerHost)) {
            init();
        }
        return liveServerHost;
    }

    public static String getLiveSecondServerHost() {
        if (TextUtils.isEmpty(liveSecondServerHost)) {
            init();
        }
        return liveSecondServerHost;
    }

    public static String getReplayServerHost() {
        if (TextUtils.isEmpty(replayServerHost)) {
            init();
        }
        return replayServerHost;
    }

    public static String getChatroomUrlHost() {
        if (TextUtils.isEmpty(chatroomUrlHost)) {
            init();
        }
        return chatroomUrlHost;
    }

    public static String getLiveShareHost() {
        if (TextUtils.isEmpty(shareUrlHost)) {
            init();
        }
        return shareUrlHost;
    }

    public static String getChargeServerHost() {
        if (TextUtils.isEmpty(chargeUrlHost)) {
            init();
        }
        return chargeUrlHost;
    }

    public static String getQuestionUrlHost() {
        if(TextUtils.isEmpty(questionUrlHost)) {
            init();
        }
        return questionUrlHost;
    }

    public static String getLiveShopServerHost() {
        if(TextUtils.isEmpty(shopServerHost)) {
            init();
        }
        return shopServerHost;
    }

    public static String getLiveGiftOrderServerHost() {
        if(TextUtils.isEmpty(liveGiftOrderHost)) {
            init();
        }
        return liveGiftOrderHost;
    }

    public static String getLiveGiftProfitServerHost() {
        if(TextUtils.isEmpty(liveGiftProfitHost)) {
            init();
        }
        return liveGiftProfitHost;
    }

    /**
     * Returns whatever the last init() pass stored, so this stays null until one of the host
     * getters has run init() with CS_SERVICE_NAME configured.
     */
    public static String getCsServiceName() {
        return csServiceName;
    }
}
