/*
 * Request body with one interest relation id, written under "rid" because that field is annotated.
 * new JoinInterestGroupCont(5) gives {"rid":5}.
 */
package nd.sdp.android.im.contact.group.http_post_param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 关注兴趣群时需要的参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JoinInterestGroupCont {
    public static final String RID = "rid";

    @JsonProperty(RID)
    long rid;

    public JoinInterestGroupCont(long rid) {
        this.rid = rid;
    }
}
