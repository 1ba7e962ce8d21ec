/*
 * Picks an uploader for a group by asking each IShareUploaderCreator, loaded once through the
 * service loader when the class is initialized, in list order. The first non-null uploader is
 * returned, and null comes back when no creator handles the group or none were loaded.
 */
package nd.sdp.android.im.core.im.transmit;

import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.message.upload.IUploader;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

/**
 * 群uploader工厂
 */

public class GroupUploaderFactory {

    /**
     * uploader生产器
     */
    private static final List<IShareUploaderCreator> mUploaderCreators = new ArrayList<IShareUploaderCreator>();

    static {
        //load所有上传器
        mUploaderCreators.addAll(ServiceLoaderUtils.getFromServiceLoader(IShareUploaderCreator.class));
    }

    /**
     * 获取上传器
     * 返回第一个能处理该群的生产器所给的上传器，没有则返回null
     *
     * @param group
     * @return
     */
    public static IUploader getUploader(Group group) {
        // When two creators could handle the same group, the one earlier in the list decides.
        for(IShareUploaderCreator uploaderCreator : mUploaderCreators) {
            IUploader uploader  = uploaderCreator.getUploader(group);
            if(uploader != null) {
                return uploader;
            }
        }
        return null;

    }

}
