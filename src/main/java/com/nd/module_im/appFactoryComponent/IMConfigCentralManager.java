/*
 * Reads component settings from the config central SDK and keeps bug-feedback contact details in
 * Remember storage. getConfigResponse wraps one blocking getConfigListByBizType request in an
 * Observable. getConfigProperties narrows that list to the response whose format code equals the
 * requested id. The bug-feedback getters and putters build their keys the same way, from the
 * package name, the current uid and the property name, so each user has separate cached values.
 */
package com.nd.module_im.appFactoryComponent;

import android.text.TextUtils;

import com.nd.sdp.android.centralsdk.ConfigCentralManager;
import com.nd.sdp.android.centralsdk.IConfigCentralRequest;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;
import com.tumblr.remember.Remember;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 配置客户端的辅助类
 */
public final class IMConfigCentralManager {
    /**
     * 及时通信组件的ID
     */
    public static final String IM_COMPONENT_ID = "com.nd.social:im";

    public static Observable<Map<String, Object>> getConfigProperties(final String componentId) {
        return getConfigResponse(componentId).flatMap(new Func1<List<ConfigResponse>, Observable<Map<String, Object>>>() {
            @Override
            public Observable<Map<String, Object>> call(List<ConfigResponse> configResponses) {
                // A null list completes without emitting rather than failing.
                if (configResponses == null) {
                    return Observable.empty();
                }

                ConfigResponse result = null;
                ConfigFormatCode formatCode;
                // Takes the first response whose format code equals componentId and ignores later
                // matches; if nothing matches, the stream completes empty.
                for (ConfigResponse response : configResponses) {
                    formatCode = response.getResponse();
                    if (formatCode == null) {
                        continue;
                    }
                    String formaCode = formatCode.getFormaCode();
                    if (!TextUtils.isEmpty(formaCode) &&
                            TextUtils.equals(componentId, formaCode)) {
                        result = response;
                        break;
                    }
                }

                if (result != null) {
                    return Observable.just(result.getProperties());
                }

                return Observable.empty();
            }
        });
    }

    /**
     * 获取组件的属性列表
     * @param componentIds 组件的ID列表
     * @return 组件的属性列表, 异常时通过onError通知
     */
    public static Observable<List<ConfigResponse>> getConfigResponse(final String... componentIds) {
        // No scheduler is applied, so the blocking request runs on whatever thread subscribes, and
        // each subscription sends a new request.
        return Observable.create(new Observable.OnSubscribe<List<ConfigResponse>>() {
            @Override
            public void call(Subscriber<? super List<ConfigResponse>> subscriber) {
                try {
                    IConfigCentralRequest request = ConfigCentralManager.instance().getConfigCentral();
                    List<ConfigFormatCode> configFormatCodes = new ArrayList<>();
                    // Adds one format code per id, so calling with no ids sends an empty list.
                    for (String componentId : componentIds) {
                        configFormatCodes.add(new ConfigFormatCode(componentId));
                    }

                    List<ConfigResponse> responses = request.getConfigListByBizType(configFormatCodes, "", true);
                    subscriber.onNext(responses);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    public static String getBugFeedUid() {
        // Returns null until putBugFeedBackUidCache has stored a value for the current user.
        return Remember.getString(getBugFeedbackKey(ImConfigConst.PROPERTY_IM_BUG_FEEDBACK_UID), null);
    }

    public static String getBugFeedName() {
        return Remember.getString(getBugFeedbackKey(ImConfigConst.PROPERTY_IM_BUG_FEEDBACK_NAME), null);
    }

    public static void putBugFeedBackNameCache(String value) {
        Remember.putString(getBugFeedbackKey(ImConfigConst.PROPERTY_IM_BUG_FEEDBACK_NAME), value);
    }

    public static void putBugFeedBackUidCache(String value) {
        Remember.putString(getBugFeedbackKey(ImConfigConst.PROPERTY_IM_BUG_FEEDBACK_UID), value);
    }

    private static String getBugFeedbackKey(String key) {
        // The parts are joined with no separator, so package com.example.app, uid 42 and key
        // im_bug_feedback_uid give "com.example.app42im_bug_feedback_uid".
        AppFactory appFactory = AppFactory.instance();
        return appFactory.getIApfApplication().getApplicationContext().getPackageName() +
                appFactory.getUid() +
                key;
    }
}
