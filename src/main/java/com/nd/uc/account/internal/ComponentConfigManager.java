/*
 * Returns a component's configuration using a cache-first strategy backed by shared preferences.
 * getConfig first checks that a config-server host and a dentry-to-URL function were configured,
 * then looks up cached JSON under the component code. On a miss it blocks on request; on a hit it
 * returns the cached copy and refreshes it on the network executor. request makes two HTTP calls
 * in order: getDentryId asks the config server for a dentry id, then getConfigByUrl turns that id
 * into a URL through the configured function and downloads the configuration, which cacheConfig
 * stores for later calls.
 */
package com.nd.uc.account.internal;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Config;
import com.nd.uc.account.interfaces.IComponentConfigManager;
import com.nd.uc.account.internal.bean.entity.ConfigInternal;
import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.JsonUtil;
import com.nd.uc.account.internal.util.Logger;

import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

import rx.functions.Action1;
import rx.functions.Func1;

public class ComponentConfigManager implements IComponentConfigManager {
    private static final String TAG = ComponentConfigManager.class.getSimpleName();

    @Override
    public Config getConfig(String cmpCode, String cmpVersion, final Map<String, Object> otherParams) throws NdUcSdkException {
        checkInitParams();

        final String cmpCode_inside = cmpCode;
        final String version_inside = cmpVersion;

        // A missing entry and an entry that fails to parse both yield null here, so either case
        // falls through to a synchronous network request.
        ConfigInternal configInternal = readFromCache(cmpCode);

        if(null == configInternal) {
            return request(cmpCode, cmpVersion);
        }

        //直接返回缓存中的数据，并且后台拉取最新数据
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ConfigInternal[] request = new ConfigInternal[1];
                    request[0] = request(cmpCode_inside, version_inside);
                    // The refreshed result reaches the caller only if otherParams holds an Action1
                    // under config_callback; otherwise the fetch just updates the cache. Failures
                    // are printed and never reach the caller, who already holds the cached value.
                    Object callback = null == otherParams ? null : otherParams.get("config_callback");
                    if (callback instanceof Action1) {
                        ((Action1) callback).call(request[0]);
                    }
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                }
            }
        });

        return configInternal;
    }

    private ConfigInternal request(String cmpCode, String cmpVersion) throws NdUcSdkException {
        String dentryId = getDentryId(cmpCode, cmpVersion);

        ConfigInternal configInternal = getConfigByUrl(dentryId);

        cacheConfig(configInternal);

        return configInternal;
    }

    private void cacheConfig(ConfigInternal configInternal) {
        if(null == configInternal) {
            Logger.w(TAG, "ConfigInternal is null！");
            return;
        }
        // The key is the component code carried in the downloaded configuration, not the argument
        // used for lookup. The value is the object's toString form, which readFromCache later
        // reads back through json2pojo.
        NdUcDagger.instance.getCommonCmp().getSharedPreferencesUtil()
                .putString(configInternal.getCmpCode(), configInternal.toString());
    }

    private ConfigInternal readFromCache(String cmpCode) {
        String s = NdUcDagger.instance.getCommonCmp().getSharedPreferencesUtil().getString(cmpCode, "");
        if(TextUtils.isEmpty(s)) {
            return null;
        }

        try {
            return JsonUtil.json2pojo(s, ConfigInternal.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return  null;
    }

    private ConfigInternal getConfigByUrl(String dentryId) throws NdUcSdkException {
        ConfigurationParams configurationParams = NdUcDagger.instance.getCommonCmp().getConfigurationParams();
        Func1<String, String> func = configurationParams.getGetConfigUrlByDentryIdFunc();
        // The URL comes entirely from the function supplied at configuration time, which
        // checkInitParams has already confirmed is not null.
        String s = func.call(dentryId);
        ClientResource clientResource = new ClientResource(s);
        try {
            String responseString = clientResource.get();
            return JsonUtil.json2pojo(responseString, ConfigInternal.class);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    private String getDentryId(String cmpCode, String cmpVersion) throws NdUcSdkException {
        // The host placeholder is resolved from the global HTTP argument bound by
        // Configuration.configBaseUrl; the remaining placeholders are bound below.
        ClientResource clientResource = new ClientResource("${" + Const.HTTP_CONFIG_KEY_CONFIG_SERVER_HOST + "}/apps/${app_id}/platform/android/config?cmp_code=${cmp_code}&grand_version=${grand_version}&major_version=${major_version}&minor_version=${minor_version}");
        String appId = NdUcDagger.instance.getCommonCmp().getConfigurationParams().getAppId();
        clientResource.bindArgument("app_id", appId);

        clientResource.bindArgument("cmp_code", cmpCode);

        String[] versions = resolveVersion(cmpVersion);
        clientResource.bindArgument("grand_version", versions[0]);
        clientResource.bindArgument("major_version", versions[1]);
        clientResource.bindArgument("minor_version", versions[2]);
        try {
            String responseString = clientResource.get();

            JSONObject jsonObject = new JSONObject(responseString);

            // A response without dentry_id, or whose value is not a string, throws inside the try
            // and is rethrown as NdUcSdkException, like any network failure.
            return (String) jsonObject.get("dentry_id");
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    private void checkInitParams() throws NdUcSdkException {
        ConfigurationParams configurationParams = NdUcDagger.instance.getCommonCmp().getConfigurationParams();
        if(TextUtils.isEmpty(configurationParams.getConfigServerHost())
                || configurationParams.getGetConfigUrlByDentryIdFunc() == null) {
            throw new NdUcSdkException("NDUC/UNINITIALIZED_ERROR");
        }
    }

    private String[] resolveVersion(String version) throws NdUcSdkException {
        if(TextUtils.isEmpty(version)) {
            throw new NdUcSdkException("NDUC/PARAMS_ERROR");
        }

        String[] versions = version.split("\\.");

        if(versions.length != 3) {
            throw new NdUcSdkException("NDUC/PARAMS_ERROR");
        }

        return versions;
    }
}
