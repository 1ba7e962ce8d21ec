package nd.sdp.android.im.transmit_sdk.task.interfaces.builder;

import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IDownloadTask;

/**
 * Builds asynchronous download tasks.
 */
public interface IDownloadTaskBuilder extends ICommonDownloadTaskBuilder<IDownloadTask, IDownloadTaskBuilder> {
    /**
     * @return a builder of synchronous downloads
     */
    ISyncDownloadTaskBuilder sync();
}
