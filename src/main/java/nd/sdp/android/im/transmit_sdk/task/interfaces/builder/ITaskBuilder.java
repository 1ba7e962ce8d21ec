package nd.sdp.android.im.transmit_sdk.task.interfaces.builder;

/**
 * Entry of the task builders of one content service.
 */
public interface ITaskBuilder {
    IUploadTaskBuilder forUpload();

    IDownloadTaskBuilder forDownload();
}
