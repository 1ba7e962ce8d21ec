/*
 * Builds async upload tasks and keeps one per task id in the shared TaskPool. build chooses a
 * cover or plain upload task, applies the common settings and prepareTransmitInfo, then reuses any
 * pooled task with the same id. sync() hands the upload settings to a blocking builder.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import nd.sdp.android.im.transmit_sdk.common.enumConst.FileScope;
import nd.sdp.android.im.transmit_sdk.task.TaskPool;
import nd.sdp.android.im.transmit_sdk.task.impl.task.upload.UploadCoverTask;
import nd.sdp.android.im.transmit_sdk.task.impl.task.upload.UploadTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ISyncUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

class UploadTaskBuilder extends CommonUploadTaskBuilder<IUploadTask, IUploadTaskBuilder> implements IUploadTaskBuilder {

    UploadTaskBuilder(String serviceName) {
        super(serviceName);
    }

    @Override
    public IUploadTask build() {
        UploadTask task;

        if (TextUtils.isEmpty(mDentryId)) {
            task = new UploadTask();
        } else {
            task = new UploadCoverTask();
        }

        initTask(task);
        task.prepareTransmitInfo();

        // A pooled task takes priority over the new one. It gets the current callback, session and
        // token, and its bean is reset, while its scope stays as it was.
        UploadTask existedTask = (UploadTask) TaskPool.INSTANCE.getTask(task.getTaskId());
        if (null != existedTask) {
            existedTask.setDoAfterTransmit(mDoAfterTransmit);
            existedTask.setSession(mSession);
            existedTask.setToken(mToken);
            existedTask.getBean().reset();

            return existedTask;
        }

        task.setScope(mScope.getValue());
        task.setDoAfterTransmit(mDoAfterTransmit);

        TaskPool.INSTANCE.addTask(task.getTaskId(), task);

        return task;
    }

    @Override
    public IUploadTask build(Context context) {
        mContext = context.getApplicationContext();

        return this.build();
    }

    @Override
    public IUploadTaskBuilder fromUri(Uri uri) {
        // The Uri's string form is stored as the local path, because mIsUpload is true for this
        // builder.
        fromPath(uri.toString());

        return this;
    }

    @Override
    public ISyncUploadTaskBuilder sync() {
        // Carries over the service name, cover dentry id, callback and public scope. A private
        // scope needs no call because it is the default.
        ISyncUploadTaskBuilder builder = new SyncUploadTaskBuilder(mServiceName)
                .coverBy(mDentryId)
                .doAfterUpload(mDoAfterTransmit);
        if (mScope == FileScope.PUBLIC) {
            return builder.setPublic();
        } else {
            return builder;
        }
    }
}
