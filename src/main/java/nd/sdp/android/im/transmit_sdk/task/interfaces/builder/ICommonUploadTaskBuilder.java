package nd.sdp.android.im.transmit_sdk.task.interfaces.builder;

import com.nd.smartcan.content.base.bean.Dentry;

import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;

/**
 * Upload settings shared by the asynchronous and synchronous upload builders.
 *
 * @param <T> the task the builder builds
 * @param <R> the concrete builder type the setters return
 */
public interface ICommonUploadTaskBuilder<T, R> extends ICommonTaskBuilder<T> {
    /**
     * Uploads the file with public scope (private by default).
     */
    R setPublic();

    /**
     * @param doAfterTransmit run with the uploaded Dentry before success is reported
     */
    R doAfterUpload(IDoAfterTransmit<Dentry> doAfterTransmit);

    /**
     * @param dentryId the dentry the upload replaces
     */
    R coverBy(String dentryId);
}
