/*
 * Request body for an invitee confirming a group invite, carrying one int agree flag under the
 * JSON key agree.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 被邀请人确认
 */
public class UserConfirmGroupInviteesCont {

    @JsonProperty("agree")
    private int agree;

    public int getAgree() {
        return agree;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }

}
