/*
 * Loads the appraise component's three switches from the configuration central service and reports
 * them as booleans to a Callback. getConfig runs the request on the io scheduler and delivers the
 * result on the main thread. On success, formatConfig writes any returned string values into the
 * shared ConfigData singleton. Both success and failure then emit buildPropertiesMap(), which
 * reads ConfigData back. As a result, a failed request still reports the values ConfigData already
 * holds, or its defaults if nothing was ever set.
 */
package com.nd.sdp.android.appraise.config;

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

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * ConfigCenter初始化工具
 */
public class ConfigCenterHelper {

    private static final String TAG = "ConfigCenterHelper";
    public static final boolean DEBUG = false;
    public static boolean sDebugAppraiseLimit = false;
    public static boolean sDebugDegradationPlan = false;
    public static boolean sDebugAppraiseViable = true;

    private static ConfigCenterHelper sInstance;

    /**
     * Created on the first call without locking and reused afterwards.
     */
    public static final ConfigCenterHelper INSTANCE() {
        if (sInstance == null) {
            sInstance = new ConfigCenterHelper();
        }
        return sInstance;
    }

    /**
     * 配置变动回调
     */
    public interface Callback {
        /**
         * The map carries the three ConfigData keys, each mapped to its evaluated boolean.
         */
        void onConfigObtain(Map<String, Boolean> properties);
    }

    /**
     * 获取配置
     */
    public void getConfig(final Callback callback) {
        // The subscriber is completed from the config-central listener, whatever thread that
        // listener runs on. observeOn then moves delivery of the result to the main thread.
        Observable.create(new Observable.OnSubscribe<Map<String, Boolean>>() {
            @Override
            public void call(Subscriber<? super Map<String, Boolean>> subscriber) {
                getConfigFromConfigCentral(subscriber);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Boolean>>() {

                    // Guards the callback so it fires at most once, even if onNext and onError
                    // both arrive.
                    boolean done = false;

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error, such as an exception thrown while starting the request, still
                        // reports the current ConfigData values instead of leaving the caller
                        // without a result.
                        if (done) {
                            return;
                        }
                        done = true;
                        if (callback != null) {
                            callback.onConfigObtain(buildPropertiesMap());
                        }
                    }

                    @Override
                    public void onNext(Map<String, Boolean> properties) {
                        if (done) {
                            return;
                        }
                        done = true;
                        if (callback != null) {
                            callback.onConfigObtain(properties);
                        }
                    }
                });
    }

    /**
     * 获取配置中心的配置
     */
    private void getConfigFromConfigCentral(final Subscriber<? super Map<String, Boolean>> subscriber) {

        List<ConfigFormatCode> configFormats = new ArrayList<>();
        configFormats.add(new ConfigFormatCode("com.nd.sdp.component:elearning-appraise-pro"));

        String bizType = ElearningConfigs.getBizType();
        // A null or empty biz type is normalized so the request never receives null.
        if (TextUtils.isEmpty(bizType)) {
            bizType = "";
        }

        ConfigCentralManager.instance().getConfigCentral().getConfigListByBizType(new IConfigCentralResultListener() {

            @Override
            public void onSuccess(List<ConfigResponse> list) {
                // ConfigData must be updated before the map is built, or the map would report the
                // values from before this response.
                formatConfig(list);
                if (subscriber != null) {
                    Map<String, Boolean> properties = buildPropertiesMap();
                    subscriber.onNext(properties);
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onError(String s) {
                // The error message is ignored. The caller gets the values ConfigData held before
                // this request.
                if (subscriber != null) {
                    Map<String, Boolean> properties = buildPropertiesMap();
                    subscriber.onNext(properties);
                    subscriber.onCompleted();
                }
            }
        }, configFormats, bizType, false);

    }


    /**
     * 格式化配置
     */
    private void formatConfig(List<ConfigResponse> configResponses) {
        // Only the first response is read. A null or empty list leaves ConfigData unchanged.
        if (configResponses != null && !configResponses.isEmpty()) {
            ConfigResponse response = configResponses.get(0);
            if (response != null) {
                Map<String, Object> properties = response.getProperties();
                // The response is skipped unless at least one of the three known keys is present.
                if (isPropertiesContainsKey(properties)) {
                    final Object assessmentViable = properties.containsKey(ConfigData.KEY_ASSESSMENT_VIABLE) ?
                            properties.get(ConfigData.KEY_ASSESSMENT_VIABLE) : null;
                    final Object userAssessmentLimit = properties.containsKey(ConfigData.KEY_USER_ASSESSMENT_LIMIT) ?
                            properties.get(ConfigData.KEY_USER_ASSESSMENT_LIMIT) : null;
                    final Object downgrade = properties.containsKey(ConfigData.KEY_ASSESSMENT_DEGRADE) ?
                            properties.get(ConfigData.KEY_ASSESSMENT_DEGRADE) : null;
                    // Only string values are stored. A non-string value, such as a number, is
                    // ignored and the previous setting stays. For example, "assessment_viable" set
                    // to "0" turns viability off, and buildPropertiesMap then reports false for
                    // that key.
                    if (assessmentViable instanceof String) {
                        ConfigData.getInstance().setAssessmentViable((String) assessmentViable);
                    }
                    if (userAssessmentLimit instanceof String) {
                        ConfigData.getInstance().setUserAssessmentLimit((String) userAssessmentLimit);
                    }
                    if (downgrade instanceof String) {//标签库降级
                        ConfigData.getInstance().setAssessmentDegrade((String) downgrade);
                    }
                }
            }
        }
    }


    /**
     * configCentral初始化格式化Properties回调的map
     */
    private boolean isPropertiesContainsKey(Map<String, Object> properties) {
        return properties != null
                && !properties.isEmpty()
                && (properties.containsKey(ConfigData.KEY_ASSESSMENT_VIABLE)
                || properties.containsKey(ConfigData.KEY_USER_ASSESSMENT_LIMIT)
                || properties.containsKey(ConfigData.KEY_ASSESSMENT_DEGRADE));
    }

    /**
     * The result always contains all three keys, each evaluated from ConfigData at call time.
     */
    private Map<String, Boolean> buildPropertiesMap() {
        Map<String, Boolean> properties = new HashMap<>();
        properties.put(ConfigData.KEY_ASSESSMENT_VIABLE, ConfigData.getInstance().isNoteViable());
        properties.put(ConfigData.KEY_USER_ASSESSMENT_LIMIT, ConfigData.getInstance().isUserNoteLimit());
        properties.put(ConfigData.KEY_ASSESSMENT_DEGRADE, ConfigData.getInstance().isDowngradeLimit());
        return properties;
    }

}
