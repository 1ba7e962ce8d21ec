package nd.sdp.android.im.transmit_sdk.task.interfaces.task;

import com.nd.smartcan.content.base.bean.Dentry;

import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;

/**
 * An asynchronous upload.
 */
public interface IUploadTask extends IAsyncTask<IUploadTaskInfo> {
    /**
     * @param doAfterTransmit run with the uploaded Dentry before success is reported
     */
    void setDoAfterTransmit(IDoAfterTransmit<Dentry> doAfterTransmit);
}
