/*
 * One entry of a group sync response. It holds an action code, a GroupNode under "info" and a
 * revision number, all read by Jackson.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 每个群的同步信息
 * group synchronization information
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupSyn {
    @JsonProperty("action")
    public int action;
    @JsonProperty("info")
    public GroupNode info;
    @JsonProperty("rev")
    public long rev;
}
