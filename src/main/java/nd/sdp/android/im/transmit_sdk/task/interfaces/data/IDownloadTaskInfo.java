package nd.sdp.android.im.transmit_sdk.task.interfaces.data;

import java.io.File;

/**
 * State of a download task; its data is the downloaded file.
 */
public interface IDownloadTaskInfo extends ITransmitTaskInfo<File> {
    /**
     * @return the url the file is downloaded from
     */
    String getDownloadUrl();
}
