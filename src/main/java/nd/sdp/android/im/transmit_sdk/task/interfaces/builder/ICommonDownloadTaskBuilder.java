package nd.sdp.android.im.transmit_sdk.task.interfaces.builder;

import com.nd.smartcan.content.CsManager;

/**
 * Download settings shared by the asynchronous and synchronous download builders.
 *
 * @param <T> the task the builder builds
 * @param <R> the concrete builder type the setters return
 */
public interface ICommonDownloadTaskBuilder<T, R> extends ICommonTaskBuilder<T> {
    /**
     * @param fileSize the picture size (thumbnail) to download
     */
    R sizeOfPic(CsManager.CS_FILE_SIZE fileSize);

    /**
     * @param dentryId the dentry to download
     */
    R fromDentryId(String dentryId);
}
