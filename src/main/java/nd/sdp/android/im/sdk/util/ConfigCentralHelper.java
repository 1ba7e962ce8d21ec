/*
 * Reads one boolean setting for a component from the config-central service, and falls back to a
 * caller-supplied default whenever the lookup fails or gives nothing usable. getBooleanProperty
 * does the blocking lookup, and getBooleanPropertyObs wraps it in an RxJava Observable that
 * repeats the lookup on every subscription.
 */
package nd.sdp.android.im.sdk.util;

import com.nd.sdp.android.centralsdk.ConfigCentralManager;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class ConfigCentralHelper {

    public static final String IM_COMPONENT_ID = "com.nd.social:im";

    /**
     * Matched with equals against the raw property object, so only these exact lowercase String
     * values count; "TRUE" or a Boolean object falls through to the default.
     */
    public static final String TRUE = "true";
    public static final String FALSE = "false";

    public static boolean getBooleanProperty(String componentId, String key, boolean def) {
        List<ConfigFormatCode> formatCodeList = new ArrayList<>();
        formatCodeList.add(new ConfigFormatCode(componentId));
        List<ConfigResponse> configList = null;
        try {
            // A DaoException here leaves configList null, which the check below turns into the
            // default.
            configList = ConfigCentralManager.instance().getConfigCentral().
                    getConfigListByBizType(formatCodeList, "", false);
        } catch (DaoException e) {
            e.printStackTrace();
            Logger.e("ConfigCentralHelper", "getBooleanProperty error:" + e.getMessage());
        }
        if (configList == null || configList.isEmpty())
            return def;
        // Only the first response is consulted; any further entries are ignored.
        ConfigResponse config = configList.get(0);
        Map<String, Object> configProperties = config.getProperties();
        if (configProperties != null && !configProperties.isEmpty()) {
            if (configProperties.containsKey(key)) {
                Object configResultObj = configProperties.get(key);
                if (TRUE.equals(configResultObj))
                    return true;
                else if (FALSE.equals(configResultObj))
                    return false;
            }
        }
        return def;
    }

    public static Observable<Boolean> getBooleanPropertyObs(final String componentId, final String key, final boolean def) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Nothing runs until a subscriber arrives, and each subscriber triggers a fresh
                // blocking lookup on its own thread; runtime exceptions escaping the lookup reach
                // onError rather than the default.
                try {
                    subscriber.onNext(getBooleanProperty(componentId, key, def));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

}
