/*
 * Builds blocking download tasks that are not placed in the task pool, so each build returns a new
 * instance. With an empty dentry id it makes a by-path task. The size, if set, is copied before
 * the common settings from initTask.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import android.content.Context;
import android.text.TextUtils;

import nd.sdp.android.im.transmit_sdk.task.impl.task.download.SyncDownloadByPathTask;
import nd.sdp.android.im.transmit_sdk.task.impl.task.download.SyncDownloadTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ISyncDownloadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ISyncDownloadTask;

public class SyncDownloadTaskBuilder extends CommonDownloadTaskBuilder<ISyncDownloadTask, ISyncDownloadTaskBuilder>
        implements ISyncDownloadTaskBuilder {

    public SyncDownloadTaskBuilder(String serviceName) {
        super(serviceName);
    }

    @Override
    public ISyncDownloadTask build() {
        SyncDownloadTask task;

        if (TextUtils.isEmpty(mDentryId)) {
            task = new SyncDownloadByPathTask();
        } else {
            task = new SyncDownloadTask();
        }

        if (mSize != null) {
            task.setSize(mSize.getSize());
        }

        initTask(task);

        return task;
    }

    @Override
    public ISyncDownloadTask build(Context context) {
        // The application context is kept instead of the caller's, so the task does not hold on to
        // an activity.
        mContext = context.getApplicationContext();

        return this.build();
    }
}
