/*
 * Loads the tenant configuration for the course component from the config center and keeps the
 * first successful result in memory. getConfigSync does the blocking fetch. getConfig wraps that
 * fetch in a deferred Observable, so the fetch runs when the Observable is subscribed rather than
 * when getConfig is called. Once mTenantConfig is set, every later call returns it without a
 * request.
 */
package com.nd.sdp.android.coursev5.sdk.util;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.sdp.android.centralsdk.ConfigCentralManager;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;
import com.nd.sdp.android.coursev5.data.model.TenantConfig;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func0;

public class ConfigCenterUtil {

    /**
     * Set only after the properties are parsed successfully. It stays null after empty responses
     * or errors, so the next call tries again.
     */
    private static TenantConfig mTenantConfig;

    public static Observable<TenantConfig> getConfig() {
        return Observable.defer(new Func0<Observable<TenantConfig>>() {
            @Override
            public Observable<TenantConfig> call() {
                return Observable.just(getConfigSync());
            }
        }).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * On a null or empty response list, null properties, a DaoException or an IOException, this
     * returns a fresh default TenantConfig that is not cached. Only the first response in the list
     * is read.
     */
    public static TenantConfig getConfigSync() {
        if (mTenantConfig != null) {
            return mTenantConfig;
        }
        TenantConfig config = new TenantConfig();
        List<ConfigFormatCode> list = new ArrayList<>();
        ConfigFormatCode configcode = new ConfigFormatCode("com.nd.sdp.component:cect-course-v5");
        list.add(configcode);
        try {
            List<ConfigResponse> configResponseList = ConfigCentralManager.instance()
                    .getConfigCentral().getConfigListByOrgId(list, "", true);
            if(configResponseList == null) {
                return config;
            }
            if (configResponseList.isEmpty()) {
                return config;
            }
            Map<String, Object> str = configResponseList.get(0).getProperties();
            if(str == null) {
                return config;
            }
            // The properties map is written to JSON and read back, so Jackson maps its keys onto
            // TenantConfig fields.
            String json = ObjectMapperUtils.getMapperInstance().writeValueAsString(str);
            config = ObjectMapperUtils.getMapperInstance().readValue(json, TenantConfig.class);
            mTenantConfig = config;
        } catch (DaoException | IOException e) {
        }

        return config;
    }

}
