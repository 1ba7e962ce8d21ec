/*
 * Reads boolean switches for a component from config central, either directly or wrapped in an
 * RxJava Observable. It falls back to a caller-supplied default when the lookup fails or the value
 * is missing or unrecognised. getIMAddFriendUnreadCount applies this to the friend component's
 * IMAddFriendRequestUnreadCount key.
 */
package com.nd.im.friend.sdk.central;

import com.nd.sdp.android.centralsdk.ConfigCentralManager;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.sdp.android.centralsdk.model.ConfigMergeResponse;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class ConfigCentralHelper {

    public static final String TRUE = "true";
    public static final String FALSE = "false";

    /**
     * 同步获取BooleanProperty
     */
    public static boolean getBooleanProperty(String componentId, String key, boolean def) {
        List<ConfigFormatCode> configs = new ArrayList<>();
        configs.add(new ConfigFormatCode(componentId));
        ConfigMergeResponse configs1 = null;
        try {
            // A DaoException is logged and swallowed, leaving configs1 null so that the default is
            // returned below.
            configs1 = ConfigCentralManager.instance().getConfigMergeRequest().getConfigsByBizType(componentId, "", false, false, false);
        } catch (DaoException e) {
            e.printStackTrace();
            Logger.e("ConfigCentralHelper", "getBooleanProperty error:" + e.getMessage());
        }
        if (configs1 == null) {
            return def;
        }

        Map<String, Object> properties = configs1.getProperties();
        if (properties == null || properties.isEmpty()) {
            return def;
        }
        Object property = properties.get(key);
        if (property == null) {
            return def;
        }
        // Matches only the exact strings "true" and "false". A Boolean object, "TRUE" or "1" all
        // fall through to def; for example, a stored "yes" with def false yields false.
        if (TRUE.equals(property)) {
            return true;
        }
        if (FALSE.equals(property)) {
            return false;
        }
        return def;
    }

    /**
     * 异步获取BooleanProperty
     */
    public static Observable<Boolean> getBooleanPropertyObs(final String componentId, final String key, final boolean def) {
        // The lookup runs on the subscribing thread, once per subscription, and an exception is
        // delivered to onError instead of being thrown to the subscriber.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    subscriber.onNext(getBooleanProperty(componentId, key, def));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 获取 IMAddFriendRequestUnreadCount 全局配置
     */
    public static boolean getIMAddFriendUnreadCount() {
        // Returns true when config cannot be read or holds no valid value for this key.
        boolean code = getBooleanProperty(FriendConfigCentralManager.FRIEND_COMPONENT_ID, "IMAddFriendRequestUnreadCount", true);
        Logger.v("ConfigCentralHelper", "IMAddFriendRequestUnreadCount = " + code);
        return code;
    }
}
