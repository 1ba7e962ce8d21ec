/*
 * Fetches component configuration from config central as RxJava Observables. getConfigResponse
 * requests the configs for any number of component ids in one call and emits the whole response
 * list. getConfigProperties narrows that list to the properties map of the response whose format
 * code equals the requested component id. FRIEND_COMPONENT_ID identifies this component's own
 * configuration.
 */
package com.nd.im.friend.sdk.central;

import android.text.TextUtils;

import com.nd.sdp.android.centralsdk.ConfigCentralManager;
import com.nd.sdp.android.centralsdk.IConfigCentralRequest;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public final class FriendConfigCentralManager {

    public static final String FRIEND_COMPONENT_ID = "com.nd.sdp:friend";

    /**
     * 同步获取配置文件的properties
     *
     * @param componentId 组件id
     * @return observable 结果，可通过 map.get(key) 获取对应value
     */
    public static Observable<Map<String, Object>> getConfigProperties(final String componentId) {
        // Emits at most one map: the properties of the first matching response. If the list is
        // null or nothing matches, it completes without a value, so subscribers cannot rely on
        // onNext being called.
        return getConfigResponse(componentId)
                .flatMap(new Func1<List<ConfigResponse>, Observable<Map<String, Object>>>() {
                    @Override
                    public Observable<Map<String, Object>> call(List<ConfigResponse> configResponses) {
                        if (configResponses == null) {
                            return Observable.empty();
                        }
                        ConfigResponse friendConfig = null;
                        for (ConfigResponse response : configResponses) {
                            ConfigFormatCode configFormatCode = response.getResponse();
                            // Entries without a format object or with an empty format code are
                            // skipped instead of ending the search.
                            if (configFormatCode == null) {
                                continue;
                            }
                            String formaCode = configFormatCode.getFormaCode();
                            if (TextUtils.isEmpty(formaCode)) {
                                continue;
                            }
                            // For example, a list holding an entry for another id followed by one
                            // for "com.nd.sdp:friend" yields the second entry. The loop stops at
                            // the first match, so later duplicates are ignored.
                            if (TextUtils.equals(componentId, formaCode)) {
                                friendConfig = response;
                                break;
                            }
                        }
                        if (friendConfig != null) {
                            return Observable.just(friendConfig.getProperties());
                        }
                        return Observable.empty();
                    }
                });
    }

    public static Observable<List<ConfigResponse>> getConfigResponse(final String... ids) {
        return Observable.create(new Observable.OnSubscribe<List<ConfigResponse>>() {
            @Override
            public void call(Subscriber<? super List<ConfigResponse>> subscriber) {
                try {
                    // Runs synchronously on the subscribing thread, and each subscription issues a
                    // new request.
                    IConfigCentralRequest configCentral = ConfigCentralManager.instance().getConfigCentral();
                    List<ConfigFormatCode> configs = new ArrayList<>();
                    // Builds one ConfigFormatCode per id in argument order; with no ids, an empty
                    // request list is sent.
                    for (String id : ids) {
                        configs.add(new ConfigFormatCode(id));
                    }
                    List<ConfigResponse> configListByBizType = configs == null ? null : configCentral.getConfigListByBizType(configs, "", true);
                    subscriber.onNext(configListByBizType);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    e.printStackTrace();
                    // A DaoException ends the stream through onError without emitting a list.
                    subscriber.onError(e);
                }
            }
        });
    }

}
