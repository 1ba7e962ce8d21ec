/*
 * Returns a DepartmentShareUploader for a group tagged DEPARTMENT and null for a null or other
 * group, so GroupUploaderFactory moves on to its next creator.
 */
package nd.sdp.android.im.core.im.transmit;

import com.nd.android.coresdk.message.upload.IUploader;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

/**
 * 部门群Uploader提供者
 */

public class DepartmentShareUploaderCreator implements IShareUploaderCreator {
    @Override
    public IUploader getUploader(Group group) {

        if (group != null && GroupTag.DEPARTMENT == GroupTag.getTag(group.getTag())) {
            DepartmentShareUploader uploader = new DepartmentShareUploader(group.getConvid());
            // Concatenating with an empty string turns the group id into the string form setGid
            // takes.
            uploader.setGid(group.getGid() + "");
            return uploader;
        }
        return null;
    }
}
