package nd.sdp.android.im.transmit_sdk.task.interfaces.builder;

import android.net.Uri;

import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

/**
 * Builds asynchronous upload tasks.
 */
public interface IUploadTaskBuilder extends ICommonUploadTaskBuilder<IUploadTask, IUploadTaskBuilder> {
    /**
     * @param uri the content to upload
     */
    IUploadTaskBuilder fromUri(Uri uri);

    /**
     * @return a builder of synchronous uploads carrying the dentry id, callback and scope set here
     */
    ISyncUploadTaskBuilder sync();
}
