/*
 * Opens a group's shared-file screens and registers group-share data providers with the app's data
 * center. Every navigation call ends up in jumpToSpecificDir, which first checks for a cached
 * tenant for the group id. If none is cached, it loads the tenant on an io thread and continues on
 * the main thread. jumpToDir then opens the root screen for directory id 0; for any other id it
 * loads that directory entity and opens the screen only if the entity is found, showing a toast
 * otherwise. One instance, created eagerly, holds the pending tenant load and the lazily built
 * providers.
 */
package com.nd.anroid.im.groupshare;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.component.dataprovider.GSServiceNameProvider;
import com.nd.anroid.im.groupshare.component.dataprovider.GSTenantInfoProvider;
import com.nd.anroid.im.groupshare.component.dataprovider.GSTokenInfoByCidProvider;
import com.nd.anroid.im.groupshare.component.dataprovider.GSTokenInfoProvider;
import com.nd.anroid.im.groupshare.component.dataprovider.GroupSettingItemShareProvider;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.anroid.im.groupshare.ui.utils.JumpUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GroupShareManager {
    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static GroupShareManager ourInstance = new GroupShareManager();

    /**
     * Non-null only while a tenant load started by initTenantAndJumpDir is pending; cleared in
     * onCompleted and onError.
     */
    private Subscription mInitTenantSub;

    public static GroupShareManager getInstance() {
        return ourInstance;
    }

    private GroupShareManager() {
    }

    /**
     * Directory id 0 stands for the root; jumpToDir opens the main screen without a directory for
     * that value.
     */
    public void jumpToRootDir(Context context, long gid) {
        jumpToSpecificDir(context, gid, 0);
    }

    public void jumpToRootDir(Context context, long gid, String pageTitle) {
        jumpToSpecificDir(context, gid, 0, pageTitle);
    }

    public void jumpToSpecificDir(Context context, long gid, long dirId) {
        // An empty page title is passed when the caller gives none.
        jumpToSpecificDir(context, gid, dirId, "");
    }

    public void jumpToSpecificDir(Context context, long gid, long dirId, String pageTitle) {
        // The cache lookup decides whether the tenant must be loaded before navigating.
        if (GroupShareSDK.getInstance().getTenantByBizIDFromCache(gid) == null) {
            initTenantAndJumpDir(context, gid, dirId, pageTitle);
        } else {
            jumpToDir(context, gid, dirId, pageTitle);
        }
    }

    private void initTenantAndJumpDir(final Context pContext, final long pGid, final long pDirID, final String pageTitle) {
        // While one tenant load is pending, further calls return at once, so their group,
        // directory and title are dropped rather than queued.
        if (mInitTenantSub != null) {
            return;
        }
        mInitTenantSub = GroupShareSDK.getInstance()
                .getTenantObservable(pContext, pGid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ITenant>() {

                    @Override
                    public void onCompleted() {
                        // Only the terminal events clear the field, so a new load can start once
                        // this stream ends.
                        mInitTenantSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mInitTenantSub = null;
                        e.printStackTrace();
                        ToastUtils.display(pContext, R.string.group_share_init_tenant_null);
                    }

                    @Override
                    public void onNext(ITenant iTenant) {
                        // A null tenant shows the same toast as an error and skips navigation.
                        if (iTenant == null) {
                            ToastUtils.display(pContext, R.string.group_share_init_tenant_null);
                            return;
                        }

                        jumpToDir(pContext, pGid, pDirID, pageTitle);
                    }
                });
    }

    private void jumpToDir(final Context pContext, final long pGid, final long pDirID, final String pageTitle) {
        // The root needs no lookup, so the screen opens directly.
        if (pDirID == 0) {
            JumpUtils.jumpToMainActivity(pContext, pGid, pageTitle);
        } else {
            // For a non-root directory the tenant is fetched again and flatMapped to the entity,
            // which confirms the directory exists before navigating; both lookups run on io and
            // the result arrives on the main thread.
            GroupShareSDK.getInstance()
                    .getTenantObservable(pContext, pGid)
                    .flatMap(new Func1<ITenant, Observable<ICSEntity>>() {
                        @Override
                        public Observable<ICSEntity> call(ITenant iTenant) {
                            return iTenant.getEntityObservable(pDirID);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ICSEntity>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtils.display(pContext, R.string.group_share_entity_not_found);
                        }

                        @Override
                        public void onNext(ICSEntity iCSEntity) {
                            // A null entity is handled like an error: a toast and no navigation.
                            if (iCSEntity == null) {
                                ToastUtils.display(pContext, R.string.group_share_entity_not_found);
                                return;
                            }

                            JumpUtils.jumpToMainActivity(pContext, pGid, pDirID, pageTitle);
                        }
                    });

        }
    }

    public void logout() {
        GroupShareSDK.getInstance().logout();
        GroupShareConfig.getInstance().logout();
    }

    /**
     * Each call adds five providers to the data center; the four built by the getters below are
     * created once and reused, while GroupSettingItemShareProvider is a new object on every call.
     */
    public void registerDataProvider() {
        IDataCenter dataCenter = AppFactory.instance().getDataCenter();
        dataCenter.addKvDataProvider(getTokenInfoProvider());
        dataCenter.addKvDataProvider(getTokenInfoByCidProvider());
        dataCenter.addKvDataProvider(getServiceNameProvider());
        dataCenter.addKvDataProvider(getTenantInfoProvider());
        dataCenter.addKvDataProvider(new GroupSettingItemShareProvider());
    }

    /**
     * Created on first use by getTokenInfoProvider and kept, so repeated registrations hand over
     * the same instance; the three fields below follow the same pattern.
     */
    private KvDataProviderBase mTokenInfoProvider = null;

    private KvDataProviderBase getTokenInfoProvider() {
        if (mTokenInfoProvider == null) {
            mTokenInfoProvider = new GSTokenInfoProvider();
        }

        return mTokenInfoProvider;
    }

    private KvDataProviderBase mTokenInfoByCidProvider = null;

    private KvDataProviderBase getTokenInfoByCidProvider() {
        if (mTokenInfoByCidProvider == null) {
            mTokenInfoByCidProvider = new GSTokenInfoByCidProvider();
        }

        return mTokenInfoByCidProvider;
    }

    private KvDataProviderBase mServiceNameProvider = null;

    private KvDataProviderBase getServiceNameProvider() {
        if (mServiceNameProvider == null) {
            mServiceNameProvider = new GSServiceNameProvider();
        }

        return mServiceNameProvider;
    }

    private KvDataProviderBase mTenantInfoProvider = null;

    private KvDataProviderBase getTenantInfoProvider() {
        if (mTenantInfoProvider == null) {
            mTenantInfoProvider = new GSTenantInfoProvider();
        }

        return mTenantInfoProvider;
    }

}
