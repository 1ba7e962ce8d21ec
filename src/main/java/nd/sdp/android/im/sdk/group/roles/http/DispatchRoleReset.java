/*
 * Jackson-mapped payload carrying only a cmd string and a gid, which default to an empty string
 * and 0 when absent.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 角色重置通知扩展Bean
 * 
 */
public class DispatchRoleReset {

    @JsonProperty("cmd")
    private String mCmd = "";
    @JsonProperty("gid")
    private long   mGid = 0;

    public String getCmd() {
        return mCmd;
    }

    public void setCmd(String cmd) {
        mCmd = cmd;
    }

    public long getGid() {
        return mGid;
    }

    public void setGid(long gid) {
        mGid = gid;
    }
}
