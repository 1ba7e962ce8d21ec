/*
 * Read-only view over an SDK Group. Each getter forwards straight to the wrapped group and this
 * class caches nothing, so every call reflects whatever the group returns at that moment. When
 * built by AbstractGroup, it shares its Group with the GroupMembers view of the same model.
 */
package nd.sdp.android.im.reconstruct.impl.group;

import java.io.Serializable;
import java.util.Map;

import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 群组相关资料
 */

public class GroupData implements Serializable {

    /**
     * Never reassigned after construction. A null group makes every getter throw
     * NullPointerException.
     */
    private Group mGroup;

    public GroupData(Group group) {
        mGroup = group;
    }

    /**
     * 获取gid
     */
    public long getGid() {
        return mGroup.getGid();
    }

    /**
     * 获取群名称
     */
    public String getGroupName() {
        return mGroup.getGroupName();
    }

    /**
     * 获取group no
     */
    public String getGno() {
        return mGroup.getGno();
    }

    /**
     * 获取conversationId
     */
    public String getConvid() {
        return mGroup.getConvid();
    }

    /**
     * 获取group扩展信息
     */
    public Map<String, Object> getGroupExtInfo() throws GroupException {
        // A GroupException raised by the group passes to the caller unchanged.
        return mGroup.getGroupExtInfo();
    }

    /**
     * 获取完全拼音
     */
    public String getFullSequencer() {
        return mGroup.getFullSequencer();
    }

    /**
     * 获取拼音简写
     */
    public String getSequencer() {
        return mGroup.getSequencer();
    }

    /**
     * 获取tag
     */
    public int getTag() {
        return mGroup.getTag();
    }

    /**
     * 获取群描述信息Map
     */
    public Map<String, Object> getGroupDetail() {
        // Returns the group's own map, so callers should not assume it is a private copy.
        return mGroup.getGroupDetail();
    }

    /**
     * 获取群的消息设置策略
     */
    public GroupMsgPolicy getMsgPolicy() {
        // The message policy decides how the group's messages are delivered to the current user.
        return mGroup.getMsgPolicy();
    }

    /**
     * 获取当前用户在群中的角色信息
     */
    public RoleInfo getMyRoleInfo() {
        return mGroup.getMyRoleInfo();
    }
}
