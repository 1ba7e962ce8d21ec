/*
 * Deprecated adapter that fetches config for a list of format codes one at a time through the
 * shared delegate, turning each into a ConfigResponse. By-org methods pass an empty biz type and
 * by-biz methods pass an empty org id, so one private path serves all four. The list must hold
 * between one and ten codes. In the synchronous form, any failing code makes the whole call return
 * null. In the listener form, the first failure is reported through onError and the loop stops, so
 * onSuccess is called only when every code succeeds.
 */
package com.nd.sdp.android.centralsdk.imps;

import com.nd.sdp.android.centralsdk.IConfigCentralRequest;
import com.nd.sdp.android.centralsdk.R;
import com.nd.sdp.android.centralsdk.dao.IConfigCentralResultListener;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.sdp.android.centralsdk.model.ConfigMergeResponse;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * 已废弃
 */
@Deprecated
public class ConfigCentralRequestImp implements IConfigCentralRequest {
    private static final String SUB_TAG = ConfigCentralRequestImp.class.getSimpleName();
    /**
     * Supplied by the constructor and used for every request; this class keeps no other state.
     */
    private ConfigCentralDelegate mConfigCentralDelegate;

    public ConfigCentralRequestImp(ConfigCentralDelegate sdkDelegate) {
        mConfigCentralDelegate = sdkDelegate;
    }

    @Override
    public List<ConfigResponse> getConfigListByOrgId(List<ConfigFormatCode> codes, String orgId, boolean isCache) throws DaoException {
        // The empty biz type makes the config code read like "appid||||orgId".
        return getConfigList(codes, "", orgId, isCache);
    }

    @Override
    public List<ConfigResponse> getConfigListByBizType(List<ConfigFormatCode> codes, String bizType, boolean isCache) throws DaoException {
        return getConfigList(codes, bizType, "", isCache);
    }

    @Override
    public void getConfigListByBizType(IConfigCentralResultListener listener, List<ConfigFormatCode> codes, String bizType, boolean isCache) {
        getConfigList(listener, codes, bizType, "", isCache);
    }

    @Override
    public void getConfigListByOrgId(IConfigCentralResultListener listener, List<ConfigFormatCode> codes, String orgId, boolean isCache) {
        getConfigList(listener, codes, "", orgId, isCache);
    }

    private List<ConfigResponse> getConfigList(List<ConfigFormatCode> codes, String bizType, String orgId, boolean isCache) throws DaoException {
        // Returns null without any request when the list is null, empty or longer than ten.
        if (isError(null, codes)) return null;
        List<ConfigResponse> responses = new ArrayList<>();

        for (ConfigFormatCode code : codes) {
            String componentId = code.getFormaCode();

            ConfigMergeResponse response;
            try {
                // Component type is "service_component", the delegate's useCache and withFilter
                // are always false, and the caller's isCache fills the delegate's mergeResult slot
                // by position.
                response = mConfigCentralDelegate.getConfigs(componentId, bizType, orgId, "service_component", false, false, isCache);
            } catch (Exception e) {
                Logger.e("ConfigCentralSdk", SUB_TAG + " 当前请求错误：id=" + componentId + ",bizType=" + bizType + ",orgId=" + orgId + ",直接返回null");
                // One exception drops the responses collected so far for earlier codes.
                return null;
            }
            // Responses keep the order of the input codes, one per code.
            responses.add(convertConfigMergeResponse(code, response));
        }

        return responses;
    }


    private void getConfigList(IConfigCentralResultListener listener, List<ConfigFormatCode> codes, String bizType, String orgId, boolean isCache) {
        if (isError(listener, codes)) return;
        List<ConfigResponse> responses = new ArrayList<>();
        for (ConfigFormatCode code : codes) {
            String componentId = code.getFormaCode();
            ConfigMergeResponse response;
            try {
                // Same fixed arguments as the synchronous path; each code is fetched in turn on
                // the caller's thread.
                response = mConfigCentralDelegate.getConfigs(componentId, bizType, orgId, "service_component", false, false, isCache);
            } catch (Exception e) {
                Logger.e("ConfigCentralSdk", SUB_TAG + " 当前请求错误：id=" + componentId + ",bizType=" + bizType + ",orgId=" + orgId + ",直接返回错误！");
                // The exception message is forwarded as is and may be null.
                if (listener != null) listener.onError(e.getMessage());
                return;
            }
            responses.add(convertConfigMergeResponse(code, response));
        }
        // Reached only after every code has been fetched without an exception.
        if (listener != null) listener.onSuccess(responses);
    }

    private boolean isError(IConfigCentralResultListener listener,
                            List<ConfigFormatCode> codes) {
        // For example, eleven codes fail the size check below, and zero codes fail here.
        if (codes == null || codes.size() == 0) {
            if (listener != null) {
                // Uses the application context here, unlike ConfigCentralDelegate, which uses the
                // current activity context.
                listener.onError(AppFactory.instance().getIApfApplication().getApplicationContext().getString(R.string.component_id_null));
            }
            Logger.w("ConfigCentralSdk", SUB_TAG + " 查询的componentId 为空");
            return true;
        }
        if (codes.size() > 10) {
            if (listener != null) {
                listener.onError(AppFactory.instance().getIApfApplication().getApplicationContext().getString(R.string.component_id_size));
            }
            Logger.w("ConfigCentralSdk", SUB_TAG + " 查询的componentId 不能超过10个");
            return true;
        }
        return false;
    }

    private ConfigResponse convertConfigMergeResponse(ConfigFormatCode code, ConfigMergeResponse response) {
        ConfigResponse cache = new ConfigResponse();
        // The code is stored even when response is null, which happens when the delegate's own
        // checks fail; properties are then left unset.
        cache.setResponse(code);
        if (response != null) {
            cache.setProperties(response.getProperties());
        }
        return cache;
    }
}
