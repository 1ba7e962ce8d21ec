package nd.sdp.android.im.transmit_sdk.task.interfaces.data;

import com.nd.smartcan.content.base.bean.Dentry;

/**
 * State of an upload task; its data is the uploaded Dentry.
 */
public interface IUploadTaskInfo extends ITransmitTaskInfo<Dentry> {
}
