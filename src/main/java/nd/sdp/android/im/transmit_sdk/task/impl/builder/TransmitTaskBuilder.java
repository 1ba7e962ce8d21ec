/*
 * Entry point for building transfer tasks. It holds the service name and passes it to a new upload
 * or download builder on each call, so builders are not shared between calls.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IDownloadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ITaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IUploadTaskBuilder;

public class TransmitTaskBuilder implements ITaskBuilder {
    private String mServiceName;


    public TransmitTaskBuilder(String serviceName) {
        mServiceName = serviceName;
    }

    @Override
    public IUploadTaskBuilder forUpload() {
        return new UploadTaskBuilder(mServiceName);
    }

    @Override
    public IDownloadTaskBuilder forDownload() {
        return new DownloadTaskBuilder(mServiceName);
    }
}
