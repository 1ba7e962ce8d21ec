/*
 * Fetches this component's settings from the config center and caches them in a single ConfigData.
 * getConfig builds an observable that requests the config list for the current biz type on an io
 * thread. A successful reply is parsed into the cache and the cache is emitted, while a failure
 * becomes an error. Results reach the callback on the main thread, and on error the callback still
 * receives whatever was cached before.
 */
package com.nd.hy.android.ele.evaluation.cfgCenter;

import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.android.centralsdk.ConfigCentralManager;
import com.nd.sdp.android.centralsdk.dao.IConfigCentralResultListener;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfigCenterHelper {

    /**
     * data may be null when no config has been read yet; payload is the map given to getConfig,
     * handed back as is.
     */
    public interface Callback {
        void onConfigObtain(ConfigData data, Map<String, Object> payload);
    }

    private static final String COMPONENT_ID = "com.nd.sdp.component:elearning-appraise-pro";
    private static final String TAG = "ConfigCenterHelper";

    /**
     * Shared across calls and kept after failed fetches; it stays null until a reply carries a
     * non-empty property map.
     */
    private ConfigData mCfgData;
    private static ConfigCenterHelper sInstance;

    private ConfigCenterHelper() {
    }

    public static final ConfigCenterHelper INSTANCE() {
        if (sInstance == null) {
            sInstance = new ConfigCenterHelper();
        }
        return sInstance;
    }

    /**
     * Both arguments may be null; with a null callback the call only refreshes mCfgData.
     */
    public void getConfig(final Map<String, Object> payload, final Callback callback) {
        Observable.create(new Observable.OnSubscribe<ConfigData>() {
            @Override
            public void call(Subscriber<? super ConfigData> subscriber) {

                dispatchConfig(subscriber);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfigData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onConfigObtain(mCfgData, payload);
                        }
                    }

                    @Override
                    public void onNext(ConfigData data) {

                        if (callback != null) {
                            callback.onConfigObtain(data, payload);
                        }
                    }
                });
    }

    private void dispatchConfig(final Subscriber<? super ConfigData> subscriber) {
        List<ConfigFormatCode> configFormatCodes = new ArrayList<>();
        // Requests only this component's entry, identified by COMPONENT_ID.
        configFormatCodes.add(new ConfigFormatCode(COMPONENT_ID));
        String bizType = ElearningConfigs.getBizType();
        // A null biz type is sent as an empty string instead.
        if (TextUtils.isEmpty(bizType)) {
            bizType = "";
        }
        ConfigCentralManager.instance().getConfigCentral().getConfigListByBizType(
                new IConfigCentralResultListener() {

                    @Override
                    public void onSuccess(List<ConfigResponse> configs) {
                        readAndSetConfig(configs);
                        Log.i(TAG, "配置初始化成功 :: 获取");

                        if (subscriber != null) {
                            // Emits the cache even when readAndSetConfig returned early, so an
                            // empty reply yields the previous data or null.
                            subscriber.onNext(mCfgData);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // The subscriber gets an error, so the callback runs with the cached data.
                        Log.i(TAG, "获取-配置初始化失败 :: " + errorMsg);
                        if (subscriber != null) {
                            subscriber.onError(new RuntimeException(errorMsg));
                        }
                    }
                }, configFormatCodes, bizType, false);
    }

    /**
     * Only the first response is read; an empty list, a null entry or an empty property map leaves
     * the cache untouched.
     */
    private void readAndSetConfig(List<ConfigResponse> listCfg) {
        if (listCfg == null || listCfg.isEmpty()) {
            return;
        }

        ConfigResponse configResponse = listCfg.get(0);
        if (configResponse == null) {
            return;
        }

        Map<String, Object> arrCfg = configResponse.getProperties();

        if (arrCfg == null || arrCfg.isEmpty()) {
            return;
        }

        // Created on the first usable reply, starting with assessment viable set to true.
        if (mCfgData == null) {
            mCfgData = new ConfigData();
        }

        boolean assessmentViable;
        // Only String values count: "0" sets false, and any other string, including an empty one,
        // sets true. A missing key, or a non-String value such as the number 0, keeps the previous
        // setting.
        if (arrCfg.containsKey(ConfigData.KEY_ASSESSMENT_VIABLE) && arrCfg.get(ConfigData.KEY_ASSESSMENT_VIABLE) instanceof String) {
            assessmentViable = !"0".equals(arrCfg.get(ConfigData.KEY_ASSESSMENT_VIABLE));
            mCfgData.setAssessmentViable(assessmentViable);
        }
    }
}
