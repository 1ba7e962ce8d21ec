/*
 * Represents a group-share folder bound to one conversation and tenant, and adds upload support to
 * the common folder behaviour. genUploadTask builds a public transfer task whose target path and
 * service name come from the tenant. genUploadFile wraps that task with an UploadEntity record so
 * the upload can be tracked in the transfer database and reported to the tenant's upload list.
 * Sort and order settings fall back to defaults when the tenant info leaves them empty.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.dir;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.android.im.filecollection.sdk.basicService.IDirDbOperator;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSDir;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITransmitDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.UploadEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir.CommonDir;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.FileSecretFlag;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.OrderType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.OverrideFlag;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.SortType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadFile;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadListener;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareServiceFactory;
import com.nd.anroid.im.groupshare.sdk.domainModel.GroupTokenTaker;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.anroid.im.groupshare.sdk.domainModel.uploadlist.GSUploadFile;
import com.nd.module_im.IMGlobalVariable;

import java.io.Serializable;

import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

/**
 * 群文件夹<br>
 * 文件夹抽象操作类<br>
 * 实现文件夹相关操作<br>
 */
public class GroupShareDir extends CommonDir implements Serializable {
	/**
	 * Conversation id copied onto every upload record this folder creates.
	 */
	private String mConvID = "";
	
	public GroupShareDir(Context context,
						 ICSDir parentDir,
						 IDirDbOperator dbOperator,
						 IEntityBean dirBean,
						 ITenant tenant,
						 String convID) {
		// The HTTP operator is obtained from the tenant rather than passed in.
		super(context, parentDir, tenant.getDirHttpOperator(), dbOperator, dirBean, tenant);
		mConvID = convID;
	}
	
	public long getOwnerUid() {
		return mEntityBean.getOwnerID();
	}

	@Override
    protected IUploadTask genUploadTask(String localPath) {
        // Tasks are keyed by the tenant's storage service name and marked public before the paths
        // and token source are set.
        IUploadTaskBuilder uploadTaskBuilder = TransmitManager.taskBuilder(getServiceName())
                .forUpload()
                .setPublic();
        return uploadTaskBuilder
                .fromPath(localPath)
                .toPath(getCsRemotePath(localPath))
                .getTokenBy(new GroupTokenTaker(mTenant.getTenantID()))
                .build();
    }

    @Override
    protected IUploadFile genUploadFile(IUploadTask uploadTask, String localPath) {

        ITransmitDbService transmitDbService = GroupShareServiceFactory.getInstance()
                .getTransmitDbService(mContext);
        String taskID = uploadTask.getTaskInfo().getTaskId();
        // The tenant's upload list must implement IUploadListener, or this cast throws
        // ClassCastException.
        IUploadListener uploadFileList = (IUploadListener) mTenant.getUploadFileList();
        UploadEntity uploadEntity = new UploadEntity();
        uploadEntity.setTenantID(mTenant.getTenantID());
        uploadEntity.setConvID(mConvID);
        uploadEntity.setParentEntityID(getID());
        // Create and update times come from two separate clock reads, so they can differ slightly.
        uploadEntity.setCreateTime(System.currentTimeMillis());
        uploadEntity.setUpdateTime(System.currentTimeMillis());
        uploadEntity.setFileName(IMFileUtils.getFileName(IMGlobalVariable.getContext(),
                Uri.parse(localPath)));
        // Rename is recorded as the override policy, and every upload from this folder is marked
        // with the normal secret flag.
        uploadEntity.setOverrideFlag(OverrideFlag.Rename.getValue());
        uploadEntity.setSecretFlag(FileSecretFlag.Normal.getValue());
        uploadEntity.setTaskID(taskID);
        uploadEntity.setServiceName(getServiceName());
        uploadEntity.setLocalPath(localPath);
        // Uses the same rule as the task's target path, so the stored path matches where the task
        // uploads.
        uploadEntity.setCSStorePath(getCsRemotePath(localPath));
        return new GSUploadFile(getDirHttpOperator(), transmitDbService, uploadTask, uploadFileList, uploadEntity);
    }

    private String getCsRemotePath(String localPath) {
        // The remote path is the tenant's storage folder followed directly by the file name
        // resolved from the local path's URI. For a CS dir of /group/ and a file named a.txt, the
        // result is /group/a.txt. No separator is added, so the folder string must supply its own.
        return mTenant.getCsDir() + IMFileUtils.getFileName(IMGlobalVariable.getContext(),
                Uri.parse(localPath));
    }

	@Override
	public void setParentID(long parentID) {
		mEntityBean.setParentID(parentID);
	}

    @Override
    public Long getUpdateTime() {
        return super.getUpdateTime();
    }

    @Override
    public String getSortType() {
        // An empty or null sort type in the tenant info falls back to descending.
        if (TextUtils.isEmpty(mTenant.getTenantInfo().getSortType())) {
            return SortType.Desc.getValue();
        }
        return mTenant.getTenantInfo().getSortType();
    }

    @Override
    public String getOrderType() {
        // An empty or null order type falls back to ordering by update time.
        if (TextUtils.isEmpty(mTenant.getTenantInfo().getOrderType())) {
            return OrderType.UpdateTime.getValue();
        }
        return mTenant.getTenantInfo().getOrderType();
    }

    private String getServiceName() {
        // Requires the tenant to be a GSTenant; any other ITenant throws ClassCastException.
        return ((GSTenant) mTenant).getCSServiceName();
    }
}
