/*
 * One entry of a member sync response. It holds an action code, the member's GroupMember info and
 * its revision number, all read by Jackson from the matching keys.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import nd.sdp.android.im.sdk.group.GroupMember;

/**
 * 同步时单个成员的信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupMemberSyn {
    @JsonProperty("action")
    public int action;
    @JsonProperty("info")
    public GroupMember info;
    @JsonProperty("rev")
    public long rev;
}
