package nd.sdp.android.im.transmit_sdk.task.interfaces.builder;

import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ISyncDownloadTask;

/**
 * Builds synchronous download tasks.
 */
public interface ISyncDownloadTaskBuilder extends ICommonDownloadTaskBuilder<ISyncDownloadTask, ISyncDownloadTaskBuilder> {
}
