package nd.sdp.android.im.contact.psp.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 公众号关注信息：关注人数及是否对外显示
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfficialAccountFollowInfo {

    @JsonProperty("follow_count")
    private long follow_count;

    @JsonProperty("visible")
    private boolean visible;

    public long getFollow_count() {
        return follow_count;
    }

    public boolean isVisible() {
        return visible;
    }
}
