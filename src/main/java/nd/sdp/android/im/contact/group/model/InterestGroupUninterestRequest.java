/*
 * Body carrying one relation id under "rid", set through the constructor. new
 * InterestGroupUninterestRequest(7) gives {"rid":7}.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class InterestGroupUninterestRequest {
    @JsonProperty("rid")
    public long rid;

    public InterestGroupUninterestRequest(long rid) {
        this.rid = rid;
    }
}
