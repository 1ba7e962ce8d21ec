/*
 * Builds group-share upload file objects from stored upload records and reports completion and
 * failure to the user with toasts. For each record, genFile reuses the local transmit task with
 * the record's task id when one exists. Otherwise it builds a new public upload task from the
 * record's local path to its store path. The task is wrapped in a GSUploadFile whose listener is
 * the tenant's upload file list, so file events flow back to that list. onFailed runs the base
 * failure handling before composing its message.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.uploadlist;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITransmitDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.UploadEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadFile;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadListener;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.UploadFileList;
import com.nd.anroid.im.groupshare.R;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareServiceFactory;
import com.nd.anroid.im.groupshare.sdk.domainModel.GroupTokenTaker;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.ExceptionUtils;

import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

public class GSUploadFileList extends UploadFileList {

    public GSUploadFileList(Context context, ITenant tenant, ITransmitDbService transmitDbService) {
        super(context, tenant, transmitDbService);
    }

    @Override
    protected IUploadFile genFile(UploadEntity data) {
        ITransmitDbService transmitDbService = GroupShareServiceFactory.getInstance().getTransmitDbService(mContext);
        // The tenant's upload file list is cast to the listener, so each generated file reports
        // its progress and results back to it.
        IUploadListener uploadListener = (IUploadListener) mTenant.getUploadFileList();
        // Blocks the calling thread until the local task query emits its first result.
        IAsyncTask task = (IAsyncTask) TransmitManager.queryBuilder().byTaskId(data.getTaskID()).queryLocalTask().toBlocking().first();
        // Both branches attach a GroupTokenTaker for the tenant id, so reused and newly built
        // tasks obtain tokens the same way.
        if (task != null) {
            task.setToken(new GroupTokenTaker(mTenant.getTenantID()));
        } else {
            IUploadTaskBuilder uploadTaskBuilder = TransmitManager.taskBuilder(data.getServiceName()).forUpload().setPublic();
            task = (IAsyncTask) uploadTaskBuilder.fromPath(data.getLocalPath())
                    .toPath(data.getCSStorePath())
                    .getTokenBy(new GroupTokenTaker(mTenant.getTenantID()))
                    .build();
        }
        IUploadTask fileTask = (IUploadTask) task;
        return new GSUploadFile(mTenant.getDirHttpOperator(), transmitDbService, fileTask, uploadListener, data);
    }

    @Override
    protected void showAllFileCompleted() {
        ToastUtils.display(mContext, R.string.group_share_all_file_upload_completed);
    }

    @Override
    public void onFailed(IUploadFile file, Throwable e) {
        super.onFailed(file, e);
        // The display message derived from the exception is preferred; when it is empty, the raw
        // exception message is used instead, and the file name fills the other slot of the string.
        String errorMsg = ExceptionUtils.getDisplayMessage(mContext,e);
        String showMsg;
        if (TextUtils.isEmpty(errorMsg)){
            showMsg = mContext.getString(R.string.group_share_upload_file_failed,file.getData().getFileName(),e.getMessage());
        }else{
            showMsg = mContext.getString(R.string.group_share_upload_file_failed,file.getData().getFileName(),errorMsg);
        }
        ToastUtils.display(mContext,showMsg);
    }
}
