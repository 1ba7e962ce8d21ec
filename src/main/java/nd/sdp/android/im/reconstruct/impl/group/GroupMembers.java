/*
 * Member-query view over an SDK Group. The constructor is package-private, so only classes in this
 * package, such as AbstractGroup, create it. Each method forwards to the group: paged and full
 * fetches that may throw any Exception, local-database reads that throw GroupException, and a
 * lookup by uid.
 */
package nd.sdp.android.im.reconstruct.impl.group;

import java.io.Serializable;
import java.util.List;

import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;

/**
 * 群成员
 */

public class GroupMembers implements Serializable {
    private Group mGroup;

    GroupMembers(Group group) {
        mGroup = group;
    }

    /**
     * 按页拉取群成员
     *
     * @param page     页序号
     * @param pageSize 页大小
     */
    public List<GroupMember> getMembersByPage(int page, int pageSize)
            throws Exception {
        // page and pageSize are passed through unchecked, so their base and limits are whatever
        // the group defines.
        return mGroup.getMembersByPage(page, pageSize);
    }

    /**
     * 获取所有群成员
     */
    public List<GroupMember> getMembersAll() throws Exception {
        return mGroup.getMembersAll();
    }

    /**
     * 获取所有群成员，从本地获取
     */
    public List<GroupMember> getMembersAllFromDb() throws GroupException {
        return mGroup.getMembersAllFromDb();
    }


    /**
     * 从本地获取群成员
     */
    public List<GroupMember> getMembersFromDb(int nOffset, int nLimit)
            throws GroupException {
        // nOffset and nLimit pass through unchanged. They page the local store rather than a
        // remote fetch.
        return mGroup.getMembersFromDb(nOffset, nLimit);
    }

    /**
     * 通过Uid获取群成员信息
     *
     * @return 群成员对象
     */
    public GroupMember getGroupMemberByUid(String uid) {
        return mGroup.getGroupMemberByUid(uid);
    }
}
