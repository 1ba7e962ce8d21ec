/*
 * Read-only holder for a session that arrives as JSON: Jackson fills the expire_at, role, session
 * and path fields through their annotations, skipping unknown keys, and the getters expose them.
 */
package nd.sdp.android.im.sdk.group.invitation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CsSession {
    /**
     * Stays 0 when the JSON has no expire_at key.
     */
    @JsonProperty("expire_at")
    private long mExpireAt;

    @JsonProperty("role")
    private String mRole;

    @JsonProperty("session")
    private String mSession;

    @JsonProperty("path")
    private String mPath;

    public long getExpireAt() {
        return mExpireAt;
    }

    public String getRole() {
        return mRole;
    }

    public String getSession() {
        return mSession;
    }

    public String getPath() {
        return mPath;
    }
}
