package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;

/**
 * 获取群成员列表API的回包
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetGroupMemberList {

    @JsonProperty("total")
    private int mTotal;

    @JsonProperty("items")
    @JsonDeserialize(contentAs = GroupMember.class)
    private List<GroupMember> mList;

    public int getTotal() {
        return mTotal;
    }

    public List<GroupMember> getList() {
        return mList;
    }

    /**
     * The server does not send the group id or the member id: sets the group id of every member
     * and builds its id from the group id and uri.
     */
    public void createIds(long gid) {
        if (mList == null) {
            return;
        }
        for (GroupMember member : mList) {
            member.gid = gid;
            member.createId();
        }
    }
}
