/*
 * Declares the Dagger component that hands shared account values (app id, account type, ids, fixed
 * time, context, preferences, configuration, HTTP security helper and SensitiveLooker) to other
 * components; the five listed modules build them, and NdUcCmp is a required dependency that
 * supplies what those modules need.
 */
package com.nd.uc.account.internal.di.cmp;

import android.content.Context;

import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.uc.account.internal.HttpSecurityHelper;
import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.di.NdUcCmp;
import com.nd.uc.account.internal.di.interfaces.CommonScope;
import com.nd.uc.account.internal.di.module.CommonParamsModule;
import com.nd.uc.account.internal.di.module.HttpSecurityModule;
import com.nd.uc.account.internal.di.module.SensitiveLookerModule;
import com.nd.uc.account.internal.di.module.SharedPreferencesModule;
import com.nd.uc.account.internal.di.module.TimeModule;
import com.nd.uc.account.internal.helper.SensitiveLooker;

import dagger.Component;

/**
 * Other components take this interface as their dependency, as DaggerDegradeCmp does for
 * ConfigurationParams, so each method here is a value they can request.
 */
@CommonScope
@Component(
        dependencies = NdUcCmp.class,
        modules = {
                CommonParamsModule.class,
                SharedPreferencesModule.class,
                TimeModule.class,
                HttpSecurityModule.class,
                SensitiveLookerModule.class
        })
public interface CommonCmp {

    String getAppId();

    String getAccountType();

    Context getContext();

    SharedPreferencesUtil getSharedPreferencesUtil();

    // These ids are primitive longs, so the boxed values from the providers behind them are
    // unboxed on every call.
    long getUserId();
    long getOrgId();
    long getInstId();

    long getFixedTime();

    HttpSecurityHelper getHttpSecurityHelper();

    ConfigurationParams getConfigurationParams();

    SensitiveLooker getSensitiveLooker();
}
