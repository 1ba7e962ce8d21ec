/*
 * Builds async download tasks and keeps one instance per task id in the shared TaskPool. build
 * picks the task type, copies the size and common settings, and prepares the transmit info. It
 * then returns any pooled task with the same id instead of the new one.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import android.content.Context;
import android.text.TextUtils;

import nd.sdp.android.im.transmit_sdk.task.TaskPool;
import nd.sdp.android.im.transmit_sdk.task.impl.task.download.DownloadByPathTask;
import nd.sdp.android.im.transmit_sdk.task.impl.task.download.DownloadTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IDownloadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ISyncDownloadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IDownloadTask;

class DownloadTaskBuilder extends CommonDownloadTaskBuilder<IDownloadTask, IDownloadTaskBuilder> implements IDownloadTaskBuilder {

    DownloadTaskBuilder(String serviceName) {
        super(serviceName);
    }

    @Override
    public IDownloadTask build() {
        DownloadTask task;

        // A null or empty dentry id, for example when only fromPath was called, gives a
        // DownloadByPathTask; any other value gives a DownloadTask.
        if (TextUtils.isEmpty(mDentryId)) {
            task = new DownloadByPathTask();
        } else {
            task = new DownloadTask();
        }

        initData(task);
		return getReturnTask(task);
    }

    @Override
    public IDownloadTask build(Context context) {
        mContext = context.getApplicationContext();

        return build();
    }

    private IDownloadTask getReturnTask(DownloadTask task) {
        // If that id is already pooled, the new task is dropped and the pooled one is returned
        // with a fresh session and token.
        DownloadTask existedTask = (DownloadTask) TaskPool.INSTANCE.getTask(task.getTaskId());
        if (null != existedTask) {
            existedTask.setSession(mSession);
            existedTask.setToken(mToken);

            return existedTask;
        }

        TaskPool.INSTANCE.addTask(task.getTaskId(), task);

        return task;
    }

    private void initData(DownloadTask task) {
        if (mSize != null) {
            task.setSize(mSize.getSize());
        }

        initTask(task);
        task.prepareTransmitInfo();
    }

    @Override
    public ISyncDownloadTaskBuilder sync() {
        // Only the service name, dentry id and size carry over. A null size is fine because build
        // checks for it.
        return new SyncDownloadTaskBuilder(mServiceName)
                .fromDentryId(mDentryId)
                .sizeOfPic(mSize);
    }
}
