package nd.sdp.android.im.transmit_sdk.task.interfaces.task;

import java.io.File;

/**
 * A download that runs on the calling thread; submit returns the downloaded file.
 */
public interface ISyncDownloadTask extends ITransmitTask<File> {
}
