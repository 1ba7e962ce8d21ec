/*
 * Fetches configuration for one component by building a request and handing it to a new
 * MergeSMTCacheDao, either returning the result directly or passing a listener through for
 * callback delivery. The app id is read from the environment when the instance is built. It is
 * then joined with a biz type and an org id into a "||"-separated config code. When filtering is
 * requested, a string held by a key-value provider is fetched, encoded and sent along. Both
 * getConfigs variants first run isError, which stops the call when the component id or the app id
 * is empty.
 */
package com.nd.sdp.android.centralsdk.imps;

import android.text.TextUtils;

import com.nd.sdp.android.centralsdk.R;
import com.nd.sdp.android.centralsdk.constant.CentralConstant;
import com.nd.sdp.android.centralsdk.dao.IConfigMergeResultListener;
import com.nd.sdp.android.centralsdk.dao.MergeSMTCacheDao;
import com.nd.sdp.android.centralsdk.model.ConfigMergeResponse;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

public class ConfigCentralDelegate {

    private static final String SUB_TAG = ConfigCentralDelegate.class.getSimpleName();
    /**
     * Name of the key-value provider that getStrFilters looks up in the data center.
     */
    private final String PROVIDER_FILTER = "com.apf.user.portrait.provider";
    /**
     * Key read from that provider to get the filter string.
     */
    private final String PROVIDER_DATA_KEY = "user_protrait";
    private final String APP_ID = "appid";
    /**
     * Set once by the constructor; isError rejects every request while it is empty, so an instance
     * built without an app id can never fetch anything.
     */
    private String mAppId;

    public ConfigCentralDelegate() {
        if (TextUtils.isEmpty(mAppId)) {
            // Looked up under the environment key "appid"; later calls reuse this value instead of
            // reading the environment again.
            mAppId = AppFactory.instance().getEnvironment(APP_ID);
        }
        Logger.d("ConfigCentralSdk", SUB_TAG + " appid = " + mAppId);
    }

    public ConfigMergeResponse getConfigs(String componentId, String bizType, String orgId,
                                          String componentType, boolean useCache, boolean withFilter, boolean mergeResult)
            throws DaoException {
        // No listener is passed, so a failed check only logs and returns null to the caller.
        if (isError(null, componentId)) return null;

        String strFilters = null;
        if (withFilter) {
            // The encoded value comes from getStrFilters, which can be null when the data center
            // or provider is unavailable.
            strFilters = CentralConstant.getEncodeStr(getStrFilters());
        }
        // The withFilter flag is passed on as well as the filter string, so the dao gets both.
        return getMergeSMTCacheDao().getConfigs(componentId, getConfigCode(bizType, orgId), strFilters, componentType, useCache, withFilter, mergeResult);
    }


    public void getConfigs(IConfigMergeResultListener resultListener, String componentId, String bizType, String orgId,
                           String componentType, boolean useCache, boolean withFilter, boolean mergeResult) {
        if (isError(resultListener, componentId)) return;
        String strFilters=null;
        if (withFilter) {
            strFilters = CentralConstant.getEncodeStr(getStrFilters());
        }
        // Returns nothing; the listener passed in receives the result or the error.
        getMergeSMTCacheDao().getConfigs(resultListener, componentId, getConfigCode(bizType, orgId), strFilters, componentType, useCache, withFilter, mergeResult);
    }

    private MergeSMTCacheDao getMergeSMTCacheDao() {
        // A new dao is built on every call from the application context, so no dao state carries
        // over between requests.
        return new MergeSMTCacheDao(AppFactory.instance().getIApfApplication().getApplicationContext(),
                "format_code", "0");
    }

    // 获取based-string参数: app_id||biz_type||current_org_id
    private String getConfigCode(String bizType, String orgId) {
        // Empty parts keep their slot. For example, app id "a1", bizType "" and orgId "100" give
        // "a1||||100". A null part becomes the text "null" through string concatenation.
        return mAppId + "||" + bizType + "||" + orgId;
    }


    /**
     * 获取筛选参数
     */
    private String getStrFilters() {
        String strFilter = null;
        IDataCenter dataCenter = AppFactory.instance().getIApfData().getDataCenter();

        if (dataCenter != null) {
            IKvDataProvider provider = dataCenter.getKvProvider(PROVIDER_FILTER);
            if (provider != null) {
                strFilter = provider.getString(PROVIDER_DATA_KEY);
                Logger.d("ConfigCentralSdk", SUB_TAG + " strFilter = " + strFilter);
            } else {
                Logger.w("ConfigCentralSdk", SUB_TAG + " provider is null ");
            }
        } else {
            Logger.w("ConfigCentralSdk", SUB_TAG + " dataCenter is null ");
        }
        // Null unless both the data center and the provider exist; otherwise it is whatever the
        // provider stores under PROVIDER_DATA_KEY.
        return strFilter;
    }

    /**
     * 是否发生错误
     */
    private boolean isError(IConfigMergeResultListener listener, String componentId) {
        // The component id is checked before the app id, so when both are empty only the component
        // error is reported.
        if (TextUtils.isEmpty(componentId)) {
            if (listener != null) {
                // The message is loaded through the current activity context's resources.
                listener.onError(AppFactory.instance().getCurrentActivityContext().getResources().getString(R.string.component_id_null));
            }
            Logger.w("ConfigCentralSdk", SUB_TAG + " 查询的componentId 为空");
            return true;
        }
        if (TextUtils.isEmpty(mAppId)) {
            if (listener != null) {
                listener.onError(AppFactory.instance().getCurrentActivityContext().getResources().getString(R.string.component_id_appid_null));
            }
            Logger.w("ConfigCentralSdk", SUB_TAG + " appid is null");
            return true;
        }
        return false;
    }
}
