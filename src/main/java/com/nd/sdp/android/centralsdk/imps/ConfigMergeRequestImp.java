/*
 * Deprecated implementation of IConfigMergeRequest that forwards each call to the shared delegate.
 * Component-level methods use the component type "service_component", put the given id into one of
 * the biz-type or org-id slots and leave the other empty. Product-level methods query the
 * component id "app_default" with the type "app_component" and always turn filtering off. The
 * caller's useCache and mergeResult are passed through in the same positions. Synchronous variants
 * return the delegate's result, which is null when validation fails. Listener variants report
 * through the listener.
 */
package com.nd.sdp.android.centralsdk.imps;

import com.nd.sdp.android.centralsdk.IConfigMergeRequest;
import com.nd.sdp.android.centralsdk.dao.IConfigMergeResultListener;
import com.nd.sdp.android.centralsdk.model.ConfigMergeResponse;
import com.nd.smartcan.frame.exception.DaoException;

@SuppressWarnings("ALL")
@Deprecated
public class ConfigMergeRequestImp implements IConfigMergeRequest{
    /**
     * Supplied by the constructor; every method delegates to it and this class keeps no other
     * state.
     */
    private ConfigCentralDelegate mConfigCentralDelegate;

    public ConfigMergeRequestImp(ConfigCentralDelegate mConfigCentralDelegate){
        this.mConfigCentralDelegate = mConfigCentralDelegate;
    }

    @Override
    public ConfigMergeResponse getConfigsByOrgId(String componentId, String orgId, boolean useCache, boolean withFilter,
                                                 boolean mergeResult) throws DaoException {
        // The empty biz type leaves the middle field of the config code blank.
        return mConfigCentralDelegate.getConfigs(componentId, "", orgId, "service_component", useCache, withFilter, mergeResult);
    }

    @Override
    public ConfigMergeResponse getConfigsByBizType(String componentId, String bizType, boolean useCache, boolean withFilter,
                                                   boolean mergeResult) throws DaoException {
        return mConfigCentralDelegate.getConfigs(componentId, bizType, "", "service_component", useCache, withFilter, mergeResult);
    }

    @Override
    public void getConfigsByBizType(IConfigMergeResultListener listener, String componentId, String bizType, boolean useCache,
                                    boolean withFilter, boolean mergeResult) {
        // Returns nothing; errors, including an empty component id, reach only the listener.
        mConfigCentralDelegate.getConfigs(listener,componentId,bizType,"","service_component",useCache,withFilter,mergeResult);
    }

    @Override
    public void getConfigsByOrgId(IConfigMergeResultListener listener, String componentId, String orgId, boolean useCache,
                                  boolean withFilter, boolean mergeResult) {
        mConfigCentralDelegate.getConfigs(listener,componentId,"",orgId,"service_component",useCache,withFilter,mergeResult);
    }

    @Override
    public ConfigMergeResponse getProductConfigsByOrgId(String orgId, boolean useCache, boolean mergeResult) throws DaoException {
        // withFilter is fixed to false, so product config never reads the filter provider.
        return mConfigCentralDelegate.getConfigs("app_default", "", orgId, "app_component", useCache, false, mergeResult);
    }

    @Override
    public ConfigMergeResponse getProductConfigsByBizType(String bizType, boolean useCache, boolean mergeResult) throws DaoException {
        return mConfigCentralDelegate.getConfigs("app_default", bizType, "", "app_component", useCache, false, mergeResult);
    }

    @Override
    public void getProductConfigsByBizType(IConfigMergeResultListener listener, String bizType, boolean useCache, boolean mergeResult) {
        mConfigCentralDelegate.getConfigs(listener, "app_default", bizType, "", "app_component", useCache, false, mergeResult);
    }

    @Override
    public void getProductConfigsByOrgId(IConfigMergeResultListener listener, String orgId, boolean useCache, boolean mergeResult) {
        // Same mapping as the synchronous by-org product query, with the listener receiving the
        // outcome.
        mConfigCentralDelegate.getConfigs(listener
                    , "app_default"
                    , ""
                    , orgId
                    , "app_component"
                    , useCache
                    , false,
                    mergeResult);
    }

}
