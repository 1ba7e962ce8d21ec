package nd.sdp.android.im.transmit_sdk.task.interfaces.task;

import com.nd.smartcan.content.base.bean.Dentry;

import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;

/**
 * An upload that runs on the calling thread; submit returns the uploaded Dentry.
 */
public interface ISyncUploadTask extends ITransmitTask<Dentry> {
    void setDoAfterTransmit(IDoAfterTransmit<Dentry> doAfterTransmit);
}
