/*
 * Reads the "invite_cfg" value of a user's group settings into the privacy field, with a getter
 * and a setter.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 群 用户配置
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupUserConf {
    @JsonProperty("invite_cfg")
    private int privacy;

    public int getPrivacy() {
        return privacy;
    }

    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }
}
