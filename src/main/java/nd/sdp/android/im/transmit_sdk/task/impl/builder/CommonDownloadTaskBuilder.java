/*
 * Holds the download-only settings shared by the async and sync download builders: the picture
 * size and the dentry id to fetch. Each setter stores its value and returns this cast to R, the
 * concrete builder interface, so calls can be chained.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import com.nd.smartcan.content.CsManager;

import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ICommonDownloadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ITransmitTask;

public abstract class CommonDownloadTaskBuilder<T extends ITransmitTask, R> extends CommonTaskBuilder<T> implements ICommonDownloadTaskBuilder<T, R> {
    protected CsManager.CS_FILE_SIZE mSize;

    CommonDownloadTaskBuilder(String serviceName) {
        mServiceName = serviceName;
    }

    @SuppressWarnings("unchecked")
	@Override
    public R sizeOfPic(CsManager.CS_FILE_SIZE fileSize) {
        mSize = fileSize;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
	@Override
    public R fromDentryId(String dentryId) {
        mDentryId = dentryId;
        return (R) this;
    }
}
