/*
 * Uploads a file to cloud storage through the transmit SDK and reports its progress to an upload
 * callback. upload reads the name, path, md5 and extras from the file and builds a task. The
 * task's remote path, token source and post-upload step come from overridable methods. It submits
 * the task, then follows the task's info stream until the stream reaches SUCCESS or FAIL. On
 * success it fills in any missing md5, size and name from the returned dentry and stores the
 * dentry id as the file's source before calling onSuccess.
 */
package com.nd.android.coresdkimpl_upload;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadFile;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadProxy;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.bean.Dentry;

import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 云盘上传文件
 */
public class CSFileUploader implements IUploadProxy {
    private static final String TAG = "CSFileUploader";

    /**
     * 上传文件
     *
     * @param file     要上传的文件
     * @param callBack 上传回调
     */
    @Override
    public void upload(Context context, final IUploadFile file, final IUploadCallback callBack) throws ProxyException {

        if (file == null) {
            throw new ProxyException("upload file can't be null");
        }

        if (callBack == null) {
            throw new ProxyException("upload callback can't be null");
        }

        // Only "gid" is checked, and it is used only in the remote path; "type" is unboxed below
        // outside the try, so it must be a non-null Integer.
        if (file.getExt("gid") == null) {
            throw new ProxyException("gid can't be null");
        }

        String name = file.getName();
        String localPath = file.getPath();
        int type = (Integer) file.getExt("type");

        String path = getRemotePath(file);
        String md5 = file.getMd5();
        // The "conv" extra, not "gid", groups the task and names the conversation the file is
        // registered with.
        String gid = (String) file.getExt("conv");

        FileInfo info = new FileInfo();
        info.setType(type);
        info.setName(name);

        // A null "conv" makes the RegisterConversationFile constructor throw during this chain,
        // before the try, so the caller gets the exception instead of onFail.
        IUploadTask task = TransmitManager.taskBuilder(getServiceName())
                .forUpload()
                .doAfterUpload(getDoAfterTransmit(gid, info))
                .setPublic()
                .fromPath(localPath)
                .toPath(path)
                .quickTransmitBy(md5)
                .getTokenBy(getToken(file))
                .groupBy(gid)
                .build(context);

        try {
            // The task id is stored on the file so that stop(taskId) can find the task later;
            // onStart is called only after a successful submit.
            file.setUploadId(task.submit());

            callBack.onStart(file);

            final Observable<IUploadTaskInfo> observable = task.getBean()
                    .asObservable();

            observable
                    .takeUntil(new Func1<IUploadTaskInfo, Boolean>() {
                        @Override
                        public Boolean call(IUploadTaskInfo info) {
                            TransmitStatus ts = info.getTransmitStatus();
                            return ((ts == TransmitStatus.SUCCESS) ||
                                    (ts == TransmitStatus.FAIL));
                        }
                    })
                    .subscribe(new Action1<IUploadTaskInfo>() {
                        @Override
                        public void call(IUploadTaskInfo info) {
                            TransmitStatus ts = info.getTransmitStatus();
                            switch (ts) {
                                case SUCCESS:
                                    // Dentry values only fill gaps the caller left; a size of 0
                                    // counts as unknown.
                                    Dentry dentry = info.getData();

                                    // 检查 file 是否有md5, size, name
                                    if (TextUtils.isEmpty(file.getMd5())) {
                                        file.setMd5(dentry.getINode().getMd5());
                                    }

                                    if (file.getFileSize() == 0) {
                                        file.setFileSize(dentry.getINode().getSize());
                                    }

                                    if (TextUtils.isEmpty(file.getName())) {
                                        file.setName(dentry.getName());
                                    }

                                    file.setSrc(dentry.getDentryId().toString());

                                    // 成功回调
                                    callBack.onSuccess(file);
                                    break;

                                case FAIL:
                                    callBack.onFail(file, info.getError());
                                    break;
                                // Any status other than SUCCESS or FAIL is reported as progress,
                                // with the total and the progress taken from the task info.
                                default:
                                    callBack.onProgress(file, info.getTotal(), info.getProgress());
                                    break;
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            callBack.onFail(file, throwable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFail(file, e);
        }
    }

    /**
     * Protected hooks that let a subclass change the service, the token source, the post-upload
     * step or the path.
     */
    protected String getServiceName() throws ProxyException {
        return TransmitConfig.getServiceName();
    }

    protected IGetToken getToken(IUploadFile file) throws ProxyException {
        return new GetTokenImpl(file);
    }

    protected IDoAfterTransmit<Dentry> getDoAfterTransmit(String gid, FileInfo info) {
        return new RegisterConversationFile(gid, info);
    }

    /**
     * E.g. service "im_conversation_file", gid "g1", typeName "image", name "a.png" give
     * "im_conversation_file/g1/image/a.png".
     */
    protected String getRemotePath(IUploadFile file) throws ProxyException {
        return getServiceName() + "/"
                + file.getExt("gid") + "/"
                + file.getExt("typeName") + "/"
                + file.getName();
    }

    /**
     * 中断任务
     *
     * @param taskId 要中断的任务id
     */
    @Override
    public void stop(String taskId) throws ProxyException {
        // Only tasks still held in the SDK's cache are found; an unknown id does nothing.
        IAsyncTask<ITransmitTaskInfo> task = TransmitManager.queryBuilder()
                .byTaskId(taskId)
                .queryCachedTask();

        if (task != null) {
            task.stop();
        }
    }

    /**
     * 获取文件业务类型
     */
    @Override
    public String getBiz() {
        return "IM_FILE";
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
