/*
 * Keeps one process-wide static map from channel key to IChannelHelper, filled by
 * MutualChannel.initChannels. put replaces an entry with the same key, getChannel returns null for
 * unknown keys, and getChannelMap hands out the live map, so every caller sees changes made
 * through it.
 */
package com.nd.sdp.android.module.mutual.common;

import java.util.HashMap;
import java.util.Map;

public class ChannelFactory {

    private static Map<String, IChannelHelper> mChannelMap = new HashMap<>();

    public static void setChannel(String channel, IChannelHelper channelHelper){
        mChannelMap.put(channel, channelHelper);
    }

    public static IChannelHelper getChannel(String channel){
        return mChannelMap.get(channel);
    }

    public static Map<String, IChannelHelper>  getChannelMap(){
        return mChannelMap;
    }

    public static boolean isContainChannel(String channel){
        return mChannelMap.containsKey(channel);
    }

    /**
     * Returns null when the eoelearning entry is absent or does not implement
     * OldElearningIChannelHelper.
     */
    public static OldElearningIChannelHelper getOldElearningChannelHelper(){
        if(mChannelMap != null && mChannelMap.containsKey(MutualChannel.CHANNEL_KEY_EOELEARNING)){
            IChannelHelper channelHelper = mChannelMap.get(MutualChannel.CHANNEL_KEY_EOELEARNING);
            if(channelHelper instanceof OldElearningIChannelHelper){
                return (OldElearningIChannelHelper)channelHelper;
            }
        }
        return null;
    }

}
