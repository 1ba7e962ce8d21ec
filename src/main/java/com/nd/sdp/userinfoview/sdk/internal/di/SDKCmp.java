/*
 * Declares the singleton-scoped Dagger component that combines DIModule with the nested modules of
 * DbDao, UIVSOperator, CacheDao, ProcessorManager and NameCache. It exposes the application
 * context, current user id, operator and processor directly. Its inject methods fill the fields of
 * SDK objects created elsewhere, and Dagger picks the overload by the argument's static type.
 */
package com.nd.sdp.userinfoview.sdk.internal.di;

import android.content.Context;

import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.sdk.internal.ProcessorManager;
import com.nd.sdp.userinfoview.sdk.internal.UIVSInstance;
import com.nd.sdp.userinfoview.sdk.internal.UIVSOperator;
import com.nd.sdp.userinfoview.sdk.internal.cache.CacheDao;
import com.nd.sdp.userinfoview.sdk.internal.dao.RefreshUserDataDao;
import com.nd.sdp.userinfoview.sdk.internal.dao.TemplateDao;
import com.nd.sdp.userinfoview.sdk.internal.dao.TemplateUpdateTimeDao;
import com.nd.sdp.userinfoview.sdk.internal.dao.UserDataDao;
import com.nd.sdp.userinfoview.sdk.internal.database.DbDao;
import com.nd.sdp.userinfoview.sdk.internal.database.DbHandler;
import com.nd.sdp.userinfoview.sdk.internal.name.NameCache;
import com.nd.sdp.userinfoview.sdk.internal.provider.CacheProvider;
import com.nd.sdp.userinfoview.sdk.internal.provider.DbProvider;
import com.nd.sdp.userinfoview.sdk.internal.provider.NetProvider;
import com.nd.sdp.userinfoview.sdk.process.IProcessorManager;

import dagger.Component;

import javax.inject.Singleton;

/**
 * sdk组件
 */
@Component(modules = { DIModule.class, DbDao.Module.class, UIVSOperator.Module.class, CacheDao.Module.class, ProcessorManager.Module.class, NameCache.Module.class })
@Singleton
public interface SDKCmp {
    // The @AppContext qualifier selects the singleton context from DIModule, so every call returns
    // the same Context.
    @AppContext
    Context getAppContext();

    // The @CurrentUid qualifier binds the unscoped provider, so each call returns the user id that
    // is current at that moment.
    @CurrentUid
    long getCurrentUid();

    IUIVSOperator operator();

    IProcessorManager processor();

    void inject(DbProvider instance);

    void inject(NetProvider instance);

    void inject(DbDao dbDao);

    void inject(DbHandler dbHandler);

    void inject(CacheProvider cacheProvider);

    void inject(UserDataDao userDataDao);

    void inject(TemplateDao templateDao);

    void inject(TemplateUpdateTimeDao templateUpdateTimeDao);

    void inject(UIVSOperator uivsOperator);

    void inject(CacheDao cacheDao);

    void inject(UIVSInstance uivsInstance);

    void inject(ProcessorManager processorManager);

    void inject(NameCache nameCache);

    void inject(RefreshUserDataDao refreshUserDataDao);
}
