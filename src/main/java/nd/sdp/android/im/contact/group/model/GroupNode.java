/*
 * One group entry in sync data. Jackson fills the Group from "group_info", along with the member's
 * grade, role id and a "cfg_mobile" value. Unknown keys are ignored, and ints that are absent stay
 * 0.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import nd.sdp.android.im.sdk.group.Group;

/**
 * group node
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupNode {


    @JsonProperty("group_info")
    @JsonDeserialize(contentAs = Group.class)
    Group group_info;

    @JsonProperty("cfg_mobile")
    @JsonDeserialize(contentAs = GroupMessageConfig.class)
    int groupMessageConfig;

    @JsonProperty("member_grade")
    int member_grade;

    /**
     * member_role_id is the only field with a setter, so it can be changed after the object is
     * read.
     */
    @JsonProperty("member_role_id")
    int member_role_id;

    public int getMember_grade() {
        return member_grade;
    }

    public Group getGroup_info() {
        return group_info;
    }

    public int getGroupMessageConfig() {
        return groupMessageConfig;
    }

    public int getMember_role_id() {
        return member_role_id;
    }

    /**
     * Replaces the role id read from JSON. The other fields keep their parsed values.
     */
    public void setMember_role_id(int member_role_id) {
        this.member_role_id = member_role_id;
    }
}
