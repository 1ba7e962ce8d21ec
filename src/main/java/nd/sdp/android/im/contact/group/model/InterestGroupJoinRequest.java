/*
 * Body carrying one relation id under "rid". The public field is set directly, and it stays 0 if
 * it is never set.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class InterestGroupJoinRequest {
    @JsonProperty("rid")
    public long rid;
}
