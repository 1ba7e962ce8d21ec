package nd.sdp.android.im.transmit_sdk.task.interfaces.builder;

import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ISyncUploadTask;

/**
 * Builds synchronous upload tasks.
 */
public interface ISyncUploadTaskBuilder extends ICommonUploadTaskBuilder<ISyncUploadTask, ISyncUploadTaskBuilder> {
}
