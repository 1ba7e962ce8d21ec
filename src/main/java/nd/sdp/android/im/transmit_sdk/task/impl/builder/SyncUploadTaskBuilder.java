/*
 * Builds blocking upload tasks without pooling them. A dentry id from coverBy selects
 * SyncUploadCoverTask; otherwise a plain SyncUploadTask is made. initData then sets the scope, the
 * common fields and the post-upload callback.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import android.content.Context;
import android.text.TextUtils;

import nd.sdp.android.im.transmit_sdk.task.impl.task.upload.SyncUploadCoverTask;
import nd.sdp.android.im.transmit_sdk.task.impl.task.upload.SyncUploadTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ISyncUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ISyncUploadTask;

class SyncUploadTaskBuilder extends CommonUploadTaskBuilder<ISyncUploadTask, ISyncUploadTaskBuilder> implements ISyncUploadTaskBuilder {

    SyncUploadTaskBuilder(String serviceName) {
        super(serviceName);
    }


    @Override
    public ISyncUploadTask build() {
        SyncUploadTask task;

        // Only the dentry id decides the type: "" or null gives a new upload, and any other value
        // gives a cover of that dentry.
        if (TextUtils.isEmpty(mDentryId)) {
            task = new SyncUploadTask();
        } else {
            task = new SyncUploadCoverTask();
        }

        initData(task);

        return task;
    }

    @Override
    public ISyncUploadTask build(Context context) {
        mContext = context.getApplicationContext();

        return this.build();
    }


    private void initData(SyncUploadTask task) {
        task.setScope(mScope.getValue());

        initTask(task);

        task.setDoAfterTransmit(mDoAfterTransmit);
    }
}
