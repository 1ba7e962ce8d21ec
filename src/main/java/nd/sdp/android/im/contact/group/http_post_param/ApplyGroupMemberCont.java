package nd.sdp.android.im.contact.group.http_post_param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 申请入群时的请求体 {"note":"验证信息"}
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplyGroupMemberCont {
    public static final String NOTE = "note";

    @JsonProperty(NOTE)
    private String note;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
