package nd.sdp.android.im.transmit_sdk.task.interfaces.task;

import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IDownloadTaskInfo;

/**
 * An asynchronous download.
 */
public interface IDownloadTask extends IAsyncTask<IDownloadTaskInfo> {
}
