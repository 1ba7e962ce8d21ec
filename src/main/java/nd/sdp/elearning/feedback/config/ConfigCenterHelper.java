/*
 * Decides whether feedback is enabled by asking the config center for this component's settings
 * under the current business type. getConfig runs the lookup on an IO thread and delivers one flag
 * to the callback on the main thread. The lookup stores any fetched value in the ConfigData
 * singleton through formatConfig, then emits the singleton's flag. Both success and failure emit
 * the stored flag, so a failed request falls back to the last value seen, or to enabled if none
 * was stored.
 */
package nd.sdp.elearning.feedback.config;

import android.text.TextUtils;

import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.android.centralsdk.ConfigCentralManager;
import com.nd.sdp.android.centralsdk.dao.IConfigCentralResultListener;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.elearning.feedback.TheComponent;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfigCenterHelper {


    private static final String TAG = ConfigCenterHelper.class.getSimpleName();

    private static ConfigCenterHelper sInstance;

    public static final ConfigCenterHelper INSTANCE() {
        if (sInstance == null) {
            sInstance = new ConfigCenterHelper();
        }
        return sInstance;
    }

    /**
     * At most one value is emitted. onError fires only if the lookup itself throws, and it too
     * answers with the stored flag, so the callback is still called.
     */
    public void getConfig(final Callback callback) {
        Observable.create(new Observable.OnSubscribe<Map<String, Boolean>>() {
            @Override
            public void call(Subscriber<? super Map<String, Boolean>> subscriber) {
                getConfigFromConfigCentral(subscriber);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Boolean>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onFeedbackViable(ConfigData.getInstance().isFeedbackViable());
                        }
                    }

                    @Override
                    public void onNext(Map<String, Boolean> feedbackFlag) {
                        if (callback != null) {
                            callback.onFeedbackViable(feedbackFlag.get(ConfigData.KEY_FEEDBACK_VIABLE));
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * 获取配置
     */
    private void getConfigFromConfigCentral(final Subscriber<? super Map<String, Boolean>> subscriber) {

        List<ConfigFormatCode> formatCodeAttrsList = new ArrayList<>();
        formatCodeAttrsList.add(new ConfigFormatCode(TheComponent.COMPONENT_ID_COLON));

        String bizType = ElearningConfigs.getBizType();

        // A missing business type is sent as an empty string rather than null.
        if (TextUtils.isEmpty(bizType)) {
            bizType = "";
        }

        ConfigCentralManager.instance().getConfigCentral().getConfigListByBizType(
                new IConfigCentralResultListener() {
                    @Override
                    public void onSuccess(List<ConfigResponse> result) {
                        // ConfigData is updated before it is read back, so the emitted flag
                        // reflects this response whenever the response held a usable value.
                        formatConfig(result);

                        if (subscriber != null) {
                            Map<String, Boolean> config = new HashMap<>();
                            config.put(ConfigData.KEY_FEEDBACK_VIABLE, ConfigData.getInstance().isFeedbackViable());
                            subscriber.onNext(config);
                        }

                    }

                    @Override
                    public void onError(String e) {
                        if (subscriber != null) {
                            Map<String, Boolean> config = new HashMap<>();
                            config.put(ConfigData.KEY_FEEDBACK_VIABLE, ConfigData.getInstance().isFeedbackViable());
                            subscriber.onNext(config);
                        }
                    }
                }, formatCodeAttrsList, bizType, false);
    }

    /**
     * Only the first response is read, and only a String value under feedback_viable is stored. A
     * missing key or a value of another type keeps the previous flag.
     */
    private void formatConfig(List<ConfigResponse> result) {
        if (result == null || result.isEmpty()) {
            return;
        }

        ConfigResponse response = result.get(0);

        if (response == null) {
            return;
        }

        Map<String, Object> properties = response.getProperties();

        if (properties == null || properties.isEmpty()) {
            return;
        }

        if (properties.containsKey(ConfigData.KEY_FEEDBACK_VIABLE)) {
            Object isGlobalReportOn = properties.get(ConfigData.KEY_FEEDBACK_VIABLE);
            if (isGlobalReportOn instanceof String) {
                ConfigData.getInstance().setFeedbackViable((String) isGlobalReportOn);
            }
        }
    }

    public interface Callback {
        void onFeedbackViable(boolean on);
    }

}
