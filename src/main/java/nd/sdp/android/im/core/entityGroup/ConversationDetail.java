/*
 * Jackson view of a conversation description returned by the server. It exposes the group id, the
 * group type and up to the first two members, and ignores unknown JSON fields.
 */
package nd.sdp.android.im.core.entityGroup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationDetail {
    @JsonProperty("gid")
    private long gid;
    @JsonProperty("region")
    private String region;
    /**
     * Stays an empty string when the JSON has no convid.
     */
    @JsonProperty("convid")
    private String convid = "";
    @JsonProperty("members")
    private List<String> members;
    @JsonProperty("grouptype")
    private int grouptype;

    /**
     * 从conversation Detail获取成员1，保护服务端数据异常
     *
     * @return 第一个成员
     */
    public String getMember1() {
        if (members != null && !members.isEmpty()) {
            return members.get(0);
        }
        return null;
    }

    /**
     * 从conversation Detail获取成员2，保护服务端数据异常
     *
     * @return 第二个成员
     */
    public String getMember2() {
        // A one-member list returns null here, while getMember1 still returns that member.
        if (members != null && members.size() >= 2) {
            return members.get(1);
        }
        return null;
    }

    public int getGroupType() {
        return grouptype;
    }

    public long getGid() {
        return gid;
    }

}
