/*
 * Returns a parent directory's subdirectories from memory, with no network request. getMore reads
 * the list the parent already holds and wraps it as a memory-sourced response. The storage type No
 * and cache strategy No tell the caller not to store it again. genEntity builds entities the same
 * way as the network getter, but getMore does not call it.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator;

import android.content.Context;
import android.util.Log;

import com.nd.android.im.filecollection.sdk.basicService.CacheUpdateStrategy;
import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.basicService.IStorageFileGetter;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntitySourceType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.StorageType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.BaseCommonEntityGenerator;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取副栏目（不走网络，从层级关系中获取）
 */
public class GSSelectDirGobackGetter extends BaseCommonEntityGenerator implements IStorageFileGetter {

    /**
     * The directory whose in-memory subdirectory list is returned.
     */
    private CSBaseDir mParentDir;

    public GSSelectDirGobackGetter(Context context, ITenant tenant, CSBaseDir parentDir) {
        super(context, tenant);
        mParentDir = parentDir;
    }


    @Override
    protected ICSEntity genEntity(Context context, CSBaseDir parentDir, IEntityBean itemBean) {
        // The tenant must be a GSTenant, or the cast throws ClassCastException.
        return GSEntityGenerator.genEntity(mContext, parentDir, itemBean, mTenant, ((GSTenant) mTenant).getConvID(), false);
    }

    @Override
    public EntitiesResponse getMore(Context context) throws Exception {

        // The start time is used only for the timing log below.
        long start = System.currentTimeMillis();
        ArrayList<ICSEntity> fileList = new ArrayList<>();

        List<ICSEntity> allChildList = mParentDir.getSubDir();
        // A null subdirectory list still gives a successful response, with an empty list. This
        // path returns before the timing log.
        if(allChildList == null){
            return genResponse(true, fileList, EntitySourceType.Memery);
        }
        // Logs the elapsed milliseconds at error level under the tag gshareTime.
        Log.e("gshareTime", "consume:" + (System.currentTimeMillis() - start));
        // The list from getSubDir goes straight to genResponse, with nothing filtered here.
        return genResponse(true, allChildList, EntitySourceType.Memery);

    }

    @Override
    public StorageType getStorageType() {
        return StorageType.No;
    }

    @Override
    public CacheUpdateStrategy getCacheUpdateStrategy() {
        return CacheUpdateStrategy.No;
    }

}
