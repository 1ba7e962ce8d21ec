/*
 * Jackson-mapped payload that names one role by id inside group gid and gives its role_name,
 * alongside a cmd string; it has plain accessors only.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 角色名称变更通知扩展Bean
 * 
 */
public class DispatchRoleNameChanged {

    /**
     * All four fields start as an empty string or 0, so a payload missing any key still yields
     * non-null strings and zero ids.
     */
    @JsonProperty("cmd")
    private String mCmd      = "";
    @JsonProperty("gid")
    private long   mGid      = 0;
    @JsonProperty("role_id")
    private int    mRoleID   = 0;
    @JsonProperty("role_name")
    private String mRoleName = "";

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

    public int getRoleID() {
        return mRoleID;
    }

    public void setRoleID(int roleID) {
        mRoleID = roleID;
    }

    public String getRoleName() {
        return mRoleName;
    }

    public void setRoleName(String roleName) {
        mRoleName = roleName;
    }
}
