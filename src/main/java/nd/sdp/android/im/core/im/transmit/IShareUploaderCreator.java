package nd.sdp.android.im.core.im.transmit;

import com.nd.android.coresdk.message.upload.IUploader;

import nd.sdp.android.im.sdk.group.Group;

/**
 * 群文件上传器的生产器，由服务加载
 */
public interface IShareUploaderCreator {
    /**
     * @param group 群
     * @return 该群使用的上传器，不处理该群时返回null
     */
    IUploader getUploader(Group group);
}
