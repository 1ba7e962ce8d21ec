/*
 * Keeps the base URLs of the live, chat room, share, replay and charge servers in static fields
 * that start with built-in defaults. setBaseURL fetches the service config bean for a component
 * key and overwrites each host only when its property holds a non-empty value. The getters then
 * return whatever is current, so callers that need configured hosts must call setBaseURL first. A
 * missing config manager or bean is logged, and the current hosts are kept.
 */
package com.nd.sdp.livepush.core.base.model;

import com.nd.sdp.livepush.core.base.ApkLogger;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.commons.util.language.StringUtils;

public class SmartLivePushEnvironment{

    private static final String TAG="SmartLivePushEnvironment";
    public static  final String SDP_BIZ_TYPE="sdp-biz-type";
    public static  final String EVENT="event";

    private static String liveServerHost ="http://live-api.example".trim();
    private static String chatroomUrlHost="";
    private static String  shareUrlHost="https://share-api.example/v0.1";

    private static String replayServerHost="http://playback-api.example/v0.1";
    private static String chargeServerHost = "https://payment-api.example/";

    /**
     * Public and mutable, but not assigned in this class.
     */
    public static String SDP_BIZ_TYPE_VALUE="";

    /**
     * Key names looked up in the service config bean, one per host field.
     */
    private static String PROPERTY_LIVE_SERVER = "VIDEO_LIVE_SER_URL";
    private static String PROPERTY_CHATROOM_SERVER = "VIDEO_CHATROOM_SER_URL";
    private static String PROPERTY_SHARE_URL = "VIDEO_LIVE_SHARE_URL";
    private static String PROPERTY_REPLAY_SERVER = "VIDEO_REPLAY_SER_URL";
    private static String PROPERTY_CHARGE_SERVER = "VIDEO_CHARGE_SER_URL";

    /**
     * The five properties are read independently, with null as the fallback, so a missing or empty
     * one keeps that host's previous value. Repeated calls can replace hosts but never clear them.
     */
    public static void setBaseURL(String componentKey) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if(configManager != null){
            IConfigBean configBean = configManager.getServiceBean(componentKey);
            if(configBean != null){
                String liveServer = configBean.getProperty(PROPERTY_LIVE_SERVER,null);

                if(!StringUtils.isEmpty(liveServer)){
                    liveServerHost = liveServer;
                }
                String chatRoomServer= configBean.getProperty(PROPERTY_CHATROOM_SERVER,null);

                if(!StringUtils.isEmpty(chatRoomServer)){
                    chatroomUrlHost = chatRoomServer;
                }

                String replayServer= configBean.getProperty(PROPERTY_REPLAY_SERVER,null);
                if(!StringUtils.isEmpty(replayServer)){
                    replayServerHost = replayServer;
                }

                String shareUrl= configBean.getProperty(PROPERTY_SHARE_URL,null);
                if(!StringUtils.isEmpty(shareUrl)){
                    shareUrlHost = shareUrl;
                }

                String chargeServer = configBean.getProperty(PROPERTY_CHARGE_SERVER, null);
                if(!StringUtils.isEmpty(chargeServer)){
                    chargeServerHost = chargeServer;
                }

            }else{
                ApkLogger.get().loges(TAG, "getServiceBean return null");
            }

        }else{
            ApkLogger.get().loges(TAG, "setBaseURL configManager is null");
        }
        // Logged on every path, including the failure branches, so the log shows the live host
        // actually in effect.
        ApkLogger.get().logd(TAG, "liveServer : " + liveServerHost);
    }

    public static String getLiveServerHost() {
        return liveServerHost;
    }

    public static  String getLiveShareHost(){
        return shareUrlHost;
    }

    public static String getChatroomUrlHost(){
        return chatroomUrlHost;
    }
    public static String getReplayServerHost(){
        return replayServerHost;
    }

    public static String getChargeServerHost() {
        return chargeServerHost;
    }
}
