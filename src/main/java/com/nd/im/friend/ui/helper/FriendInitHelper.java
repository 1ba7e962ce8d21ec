/*
 * Initializes the friend cache at most once until clear() is called, and never when the current
 * user's uri is "0". The flag is set only after the cache init returns normally, so a failed init
 * is retried on the next call.
 */
package com.nd.im.friend.ui.helper;

import com.nd.im.friend.sdk.FriendCacheManager;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;

/** 好友缓存初始化帮助类 */
public class FriendInitHelper {
    private static boolean sInitFlag = false;
    // 密信. 好友关系初始化.
    public static void init(){
        try {
            if(UCProxy.getCurrentUser().getUri().equals("0")){
                return;
            }
            if(sInitFlag){
                return ;
            }
            FriendCacheManager.getInstance().init();
            sInitFlag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void forceInit(){
        try {
            if(UCProxy.getCurrentUser().getUri().equals("0")){
                return ;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clear(){
        sInitFlag = false;
    }

}
