/*
 * Implementation of IConfigurationCenter that forwards to the shared delegate with a different
 * argument mapping from ConfigMergeRequestImp. The delegate's useCache is always passed as false.
 * For component queries, the caller's mergedParams fills the withFilter slot and the caller's
 * useCache fills the mergeResult slot. Product queries use "app_default" with "app_component" and
 * turn filtering off. Biz-type and org-id methods differ only in which slot of the config code is
 * left empty.
 */
package com.nd.sdp.android.centralsdk.imps;

import com.nd.sdp.android.centralsdk.IConfigurationCenter;
import com.nd.sdp.android.centralsdk.dao.IConfigMergeResultListener;
import com.nd.sdp.android.centralsdk.model.ConfigMergeResponse;
import com.nd.smartcan.frame.exception.DaoException;

public class ConfigurationCenterImp implements IConfigurationCenter {
    /**
     * Supplied by the constructor and shared by every method.
     */
    private ConfigCentralDelegate mConfigCentralDelegate;

    public ConfigurationCenterImp(ConfigCentralDelegate mConfigCentralDelegate){
        this.mConfigCentralDelegate = mConfigCentralDelegate;
    }

    @Override
    public ConfigMergeResponse getConfigsByOrgId(String serviceComponent, String orgId, boolean mergedParams,
                                                 boolean useCache) throws DaoException {
        // With mergedParams true, the delegate reads and encodes the filter string before the
        // request.
        return mConfigCentralDelegate.getConfigs(serviceComponent, "", orgId, "service_component", false, mergedParams, useCache);
    }

    @Override
    public ConfigMergeResponse getConfigsByBizType(String serviceComponent, String bizType, boolean mergedParams,
                                                   boolean useCache) throws DaoException {
        return mConfigCentralDelegate.getConfigs(serviceComponent, bizType, "", "service_component", false, mergedParams, useCache);
    }

    @Override
    public void getConfigsByBizType(IConfigMergeResultListener listener,String serviceComponent, String bizType, boolean mergedParams,
                                    boolean useCache) {
        // Errors, such as an empty component id or app id, are delivered through listener.onError.
        mConfigCentralDelegate.getConfigs(listener, serviceComponent, bizType, "", "service_component", false, mergedParams, useCache);
    }

    @Override
    public void getConfigsByOrgId(IConfigMergeResultListener listener,String serviceComponent, String orgId, boolean mergedParams,
                                  boolean useCache) {
        mConfigCentralDelegate.getConfigs(listener, serviceComponent, "", orgId, "service_component", false, mergedParams, useCache);
    }

    @Override
    public ConfigMergeResponse getProductConfigsByOrgId(String orgId,boolean useCache) throws DaoException {
        // Both the delegate's useCache and withFilter are fixed to false here; only the caller's
        // useCache is passed on, as mergeResult.
        return mConfigCentralDelegate.getConfigs("app_default", "", orgId, "app_component", false, false, useCache);
    }

    @Override
    public ConfigMergeResponse getProductConfigsByBizType(String bizType,boolean useCache) throws DaoException {
        return mConfigCentralDelegate.getConfigs("app_default", bizType, "", "app_component", false, false, useCache);
    }

    @Override
    public void getProductConfigsByBizType(IConfigMergeResultListener listener,String bizType,boolean useCache) {
        mConfigCentralDelegate.getConfigs(listener, "app_default", bizType, "", "app_component", false, false, useCache);
    }

    @Override
    public void getProductConfigsByOrgId(IConfigMergeResultListener listener,String orgId,boolean useCache) {
        // Same mapping as the synchronous by-org product query, with the result going to the
        // listener.
        mConfigCentralDelegate.getConfigs(listener, "app_default", "", orgId, "app_component", false, false, useCache);
    }
}
