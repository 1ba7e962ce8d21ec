/*
 * Narrows a channel list to the channels visible for the current user's identity, which is fetched
 * synchronously through an app-factory event. Guests, and users whose identity comes back empty,
 * leave the list unchanged. Channels with role config 0 are always kept. Other channels are kept
 * only when their role list contains the identity.
 */
package com.nd.hy.ele.channel.util;

import android.content.Context;
import android.util.Log;

import com.nd.hy.ele.channel.module.ChannelItemVo;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 身份筛选帮助类
 *
 * 获取当前身份 get value from event
 *
 */
public class IdentityUtils {

    private static final String TAG = IdentityUtils.class.getSimpleName();

    /**
     * Name of the event whose first result carries the identity under "identity_code".
     */
    private static final String EVENT_QUERY_CURRENT_IDENTITY = "EVENT_QUERY_CURRENT_IDENTITY";


    /**
     * 筛选频道
     * @param lists
     */
    public static void filterChannel(List<ChannelItemVo> lists) {
        // The list is changed in place; a null or empty list returns at once.
        if (lists == null || lists.size() == 0) {
            return;
        }
        String currentUserIdentity = null;
            if (!UCManager.getInstance().isGuest()){
                currentUserIdentity = getCurrentUserIdentity();
                Log.d(TAG, "Role is empty, get current user identity: " + currentUserIdentity);
            }

        // An empty identity (guest, empty result, thrown error or missing code) means no filtering
        // at all.
        if (StringUtils.isEmpty(currentUserIdentity)) {
            return;
        }
        //过滤身份过滤频道  filter channel by identityType
        Iterator<ChannelItemVo> iterator = lists.iterator();
        // Iterates by hand so that iterator.remove can drop entries without breaking the
        // traversal.
        do {
            if (!iterator.hasNext()) {
                break;
            }

            ChannelItemVo vo = iterator.next();

            // Role config 0 means the channel ignores roles and is always kept.
            if (0 == vo.getRoleConfig()){
                continue;
            }

            List<String> roles = vo.getRoles();
            // A channel with a null role list is removed as well.
            if (roles == null || !roles.contains(currentUserIdentity)) {
                iterator.remove();
            }
        } while (true);
    }


    /**
     * Returns "" when the event yields no result or throws; only the first result is read.
     */
    public static String getCurrentUserIdentity() {
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        String identity = "";
        try {
            MapScriptable[] results = AppFactory.instance().getIApfEvent()
                    .triggerEventSync(context, EVENT_QUERY_CURRENT_IDENTITY, null);
            if (results != null && results.length > 0) {
                MapScriptable v = results[0];
                Object id = v.get("identity_code");
                identity = toString(id);
            }
        } catch (Exception e) {
            Log.e(TAG, "Get identity error. ", e);
        }

        return identity;
    }

    private static String toString(Object obj){
        return (obj == null) ? "" : obj.toString();
    }
}
