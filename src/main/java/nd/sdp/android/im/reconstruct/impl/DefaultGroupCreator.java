package nd.sdp.android.im.reconstruct.impl;

import nd.sdp.android.im.reconstruct.impl.group.AiService;
import nd.sdp.android.im.reconstruct.impl.group.CourseGroup;
import nd.sdp.android.im.reconstruct.impl.group.DepartmentGroup;
import nd.sdp.android.im.reconstruct.impl.group.HomeSchoolGroup;
import nd.sdp.android.im.reconstruct.impl.group.NormalGroup;
import nd.sdp.android.im.reconstruct.impl.group.RecommendGroup;
import nd.sdp.android.im.reconstruct.interfaces.IGroup;
import nd.sdp.android.im.reconstruct.interfaces.IGroupCreator;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

/**
 * 默认的IGroup创建：按群标签选择群模型，其他标签为普通群
 */
public class DefaultGroupCreator implements IGroupCreator {

    @Override
    public IGroup createGroup(Group group) {
        GroupTag tag = GroupTag.getTag(group.getTag());
        if (tag == null) {
            return new NormalGroup(group);
        }
        switch (tag) {
            case DEPARTMENT:
                return new DepartmentGroup(group);
            case RECOMMEND:
                return new RecommendGroup(group);
            case COURSE:
                return new CourseGroup(group);
            case AiService:
                return new AiService(group);
            case HOME_SCHOOL:
                return new HomeSchoolGroup(group);
            default:
                return new NormalGroup(group);
        }
    }
}
