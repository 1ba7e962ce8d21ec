/*
 * Process-wide singleton that builds one ConfigCentralDelegate and shares it among the public
 * request facades and every KV data provider it creates. instance() uses double-checked locking on
 * a volatile field, so the constructor runs at most once.
 */
package com.nd.sdp.android.centralsdk;

import com.nd.sdp.android.centralsdk.imps.ConfigCentralDelegate;
import com.nd.sdp.android.centralsdk.imps.ConfigCentralRequestImp;
import com.nd.sdp.android.centralsdk.imps.ConfigMergeRequestImp;
import com.nd.sdp.android.centralsdk.imps.ConfigurationCenterImp;

public class ConfigCentralManager  {


    private static volatile ConfigCentralManager mManager;
    private ConfigCentralDelegate mConfigCentralDelegate;
    private IConfigurationCenter mConfigCenter;


    private IConfigCentralRequest mConfigCentralRequest;
    private IConfigMergeRequest mConfigMergeRequest;
    /**
     * All facades wrap the same delegate, so they share whatever state the delegate keeps.
     */
    private ConfigCentralManager() {
        mConfigCentralDelegate = new ConfigCentralDelegate();
        mConfigCenter = new ConfigurationCenterImp(mConfigCentralDelegate);

        mConfigCentralRequest = new ConfigCentralRequestImp(mConfigCentralDelegate);
        mConfigMergeRequest = new ConfigMergeRequestImp(mConfigCentralDelegate);
    }

    public static ConfigCentralManager instance() {
        if (mManager == null) {
            synchronized (ConfigCentralManager.class) {
                if (mManager == null) {
                    mManager =   new ConfigCentralManager();
                }
            }
        }
        return mManager;
    }



    public final IConfigurationCenter getConfigurationCenter() {
        return mConfigCenter;
    }

    @Deprecated
    public final IConfigCentralRequest getConfigCentral() {
        return mConfigCentralRequest;
    }

    @Deprecated
    public final IConfigMergeRequest getConfigMergeRequest() {
        return mConfigMergeRequest;
    }


    /**
     * Package-private and not cached; every call returns a new provider with an empty value cache.
     */
    ConfigCenterKvDataProvider getConfigCenterKvDataProvider() {

        return new ConfigCenterKvDataProvider(mConfigCentralDelegate);
    }
}
