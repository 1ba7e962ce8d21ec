/*
 * Tenant for one group's shared files. It holds the conversation ID and group type and supplies
 * group-share implementations to the base Tenant. Operators and the upload list are created on
 * first request and cached in fields, so later calls return the same instance. A single
 * GSDbDirOperator serves as both the directory and the entity database operator. getCSServiceName
 * maps the group type to a configured service name. getPermission wraps a role request in an
 * Observable, and genRootDir builds the root directory.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.tenant;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.IDirDbOperator;
import com.nd.android.im.filecollection.sdk.basicService.IDirHttpOperator;
import com.nd.android.im.filecollection.sdk.basicService.IEntityDbOperator;
import com.nd.android.im.filecollection.sdk.basicService.IEntityHttpOperator;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.CollectionEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.IEntityDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITenantDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITransmitDbService;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.Tenant;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadFileList;
import com.nd.anroid.im.groupshare.component.dataprovider.GSDataRequester;
import com.nd.anroid.im.groupshare.sdk.baseService.GSDbDirOperator;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupDirHttpOperator;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupFileHttpOperator;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareServiceFactory;
import com.nd.anroid.im.groupshare.sdk.domainModel.dir.GroupShareDir;
import com.nd.anroid.im.groupshare.sdk.domainModel.enumConst.GroupType;
import com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator.GSEntityGenerator;
import com.nd.anroid.im.groupshare.sdk.domainModel.uploadlist.GSUploadFileList;
import com.nd.anroid.im.groupshare.ui.collection.activity.GroupShareTitleSupplier;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscriber;

/**
 * 业务组信息
 */
public class GSTenant extends Tenant {
    @Override
    public IUploadFileList getUploadFileList() {
        // Built on first call with this tenant and the base class's upload info service, then
        // reused.
        if(mUploadFileList == null){
            mUploadFileList = new GSUploadFileList(mContext, this, mUploadInfoService);
        }
        return mUploadFileList;
    }

    /**
     * The group type is kept as a raw int and converted to GroupType only when read.
     */
    public GSTenant(Context context, ITenantDbService tenantDbService, ITransmitDbService iTransmitDbService, IEntityDbService entityDbService,
                    long bizID, String convID, int groupType){
        super(context, tenantDbService, iTransmitDbService, entityDbService, bizID);
        mConvID = convID;
        mGroupType = groupType;
    }

    private String mConvID = "";

    private int mGroupType = 0;


    /**
     * Cached operator, returned by both getDirDbOperator and getEntityDbOperator. This compiles
     * only because IDirDbOperator is assignable to IEntityDbOperator.
     */
    private IDirDbOperator mEntityDbOperator = null;


    @Override
    public IDirDbOperator getDirDbOperator() {
        return getDbOperator();
    }

    @Override
    public IEntityDbOperator getEntityDbOperator() {
        return getDbOperator();
    }



    private IDirDbOperator getDbOperator() {
        if(mEntityDbOperator == null){
            // Takes the entity DB service from GroupShareServiceFactory, not the entityDbService
            // passed to the constructor.
            IEntityDbService entityDbService = GroupShareServiceFactory.getInstance().getEntityDbService(mContext);
            mEntityDbOperator = new GSDbDirOperator(mContext, this, entityDbService);
        }
        return mEntityDbOperator;
    }

    @Override
    public IDirHttpOperator getDirHttpOperator() {
        if(mDirHttpOperator == null) {
            // Reads the base URL from GroupShareConfig directly. getEntityHttpOperator gets the
            // same value through getBaseUrl.
            String baseUrl = GroupShareConfig.getInstance().getBaseUrl();
            mDirHttpOperator = new GroupDirHttpOperator(mContext, this, baseUrl);
        }
        return mDirHttpOperator;
    }

    @Override
    public IEntityHttpOperator getEntityHttpOperator() {
        if(mEntityHttpOperator == null){
            mEntityHttpOperator = new GroupFileHttpOperator(mContext, this, getBaseUrl());
        }
        return mEntityHttpOperator;
    }

    public GroupType getGroupType() {
        // Converts the stored int on every call.
        return GroupType.getTypeByValue(mGroupType);
    }

    public String getConvID() {
        return mConvID;
    }

    public Observable<RoleInfo> getPermission(){
        // Nothing runs until subscription, and each subscriber triggers its own request on the
        // subscribing thread unless a scheduler is applied. It emits one RoleInfo and then
        // completes, or emits an error.
        return Observable.create(new Observable.OnSubscribe<RoleInfo>() {
            @Override
            public void call(Subscriber<? super RoleInfo> subscriber) {
                try {
                    // The numeric business ID is turned into a string by concatenation.
                    subscriber.onNext(GSDataRequester.getMyRolePermission(mBizID + ""));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    public String getCSServiceName(){
        // Normal and Dept groups each have their own configured name. Every other value from
        // getGroupType falls back to the normal group name.
        if(getGroupType() == GroupType.Normal){
            return GroupShareConfig.getInstance().getNormalGroupServiceName();
        }
        else if(getGroupType() == GroupType.Dept){
            return GroupShareConfig.getInstance().getDeptGroupServiceName();
        }
        else{
            /*默认 职能组*/
            return GroupShareConfig.getInstance().getNormalGroupServiceName();
        }
    }

    @Override
    protected ICSEntity genEntity(CollectionEntityBean entityBean) {
        // Entities built here get a null parent directory.
        return GSEntityGenerator.genEntity(mContext, null, entityBean, this, getConvID(), false);
    }

    @Override
    protected CSBaseDir genRootDir() {
        // The root is a bean with parent ID -1 and entity ID 0, named by GroupShareTitleSupplier
        // for this business ID.
        CollectionEntityBean itemBean = new CollectionEntityBean();
        itemBean.setParentID(-1L);
        itemBean.setEnityID(0L);
        itemBean.setName(GroupShareTitleSupplier.getTitle(mBizID, mContext));
        // The root has a null parent and uses the shared DB operator from getDirDbOperator.
        return new GroupShareDir(mContext, null, getDirDbOperator(), itemBean, this, mConvID);
    }


    @Override
    protected String getBaseUrl() {
        return GroupShareConfig.getInstance().getBaseUrl();
    }
}
