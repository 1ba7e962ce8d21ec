/*
 * Lazily creates and caches the group-share database services and file downloader as process-wide
 * singletons. Each database service opens the file from GroupShareConfig.getDbFilePath at creation
 * time, so it stays bound to the user who was current then. clear drops every cached instance and
 * the shared database helper, so the next getter call reopens against the current user's file.
 */
package com.nd.anroid.im.groupshare.sdk.baseService;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.EntityDbServiceImpl;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.IEntityDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITenantDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITransmitDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.TenantDbServiceImpl;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.TransmitDbServiceImpl;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.dao.CommonDatabaseHelper;
import com.nd.android.im.filecollection.sdk.transferer.download.common.ICommonFileDownloader;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import java.sql.SQLException;

public class GroupShareServiceFactory{
    private static GroupShareServiceFactory ourInstance = new GroupShareServiceFactory();

    private ITenantDbService mTenantDbService = null;
    private IEntityDbService mEntityDbService = null;
    private ITransmitDbService mTransmitDbService = null;
    private ICommonFileDownloader<TokenInfo> mFileDownloader = null;

    private GroupShareServiceFactory() {
    }

    public static GroupShareServiceFactory getInstance(){
        return ourInstance;
    }

    public IEntityDbService getEntityDbService(Context context) {
        // A SQLException is printed and null is returned while the field stays null, so the next
        // call tries again. Callers must handle null.
        if (null == mEntityDbService) {
            try {
                // Only the context from the first successful call is used; later context arguments
                // are ignored while the instance stays cached.
                mEntityDbService = new EntityDbServiceImpl(context, GroupShareConfig.getInstance().getDbFilePath());
            } catch (SQLException e) {
                e.printStackTrace();
                return null;
            }
        }

        return mEntityDbService;
    }

    public ITenantDbService getTenantDbService(Context context) {
        // Follows the same create-once, null-on-SQLException pattern as getEntityDbService.
        if (null == mTenantDbService) {
            try {
                mTenantDbService = new TenantDbServiceImpl(context, GroupShareConfig.getInstance().getDbFilePath());
            } catch (SQLException e) {
                e.printStackTrace();
                return null;
            }
        }

        return mTenantDbService;
    }

    public ITransmitDbService getTransmitDbService(Context context) {
        // Follows the same create-once, null-on-SQLException pattern, so a failed open is retried
        // on the next call.
        if (null == mTransmitDbService) {
            try {
                mTransmitDbService = new TransmitDbServiceImpl(context, GroupShareConfig.getInstance().getDbFilePath());
            } catch (SQLException e) {
                e.printStackTrace();
                return null;
            }
        }

        return mTransmitDbService;
    }

    /**
     * The cached downloader is a GroupShareCSTokenDownloader, so downloads through it get its
     * token checks and large-file options.
     */
    public ICommonFileDownloader<TokenInfo> getFileDownloader() {
        if (mFileDownloader == null) {
            mFileDownloader = new GroupShareCSTokenDownloader();
        }
        return mFileDownloader;
    }

    /**
     * Without this call a user switch keeps the old database file: services created under user 5
     * stay on group_share_5.db after the current user becomes 6.
     */
    public void clear(){
        mEntityDbService = null;
        mTenantDbService = null;
        mTransmitDbService = null;
        mFileDownloader = null;
        CommonDatabaseHelper.clear();
    }

}
