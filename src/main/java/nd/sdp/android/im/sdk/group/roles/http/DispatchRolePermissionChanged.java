/*
 * Jackson-mapped payload with a cmd, a gid, a cur_role_id and a changed_roles list. In that list,
 * each ChangeRole gives a role id together with its added and deleted permission strings.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * 角色权限变更通知扩展Bean
 * 
 */
public class DispatchRolePermissionChanged {

    @JsonProperty("cmd")
    private String               mCmd        = "";
    @JsonProperty("gid")
    private long                 mGid        = 0;
    /**
     * A single int, separate from the role ids inside changed_roles, that defaults to 0 when
     * cur_role_id is absent.
     */
    @JsonProperty("cur_role_id")
    private int                  mCurRoleID  = 0;
    /**
     * contentAs binds each element as a ChangeRole; the field is null, not empty, when the key is
     * missing.
     */
    @JsonProperty("changed_roles")
    @JsonDeserialize(contentAs = ChangeRole.class)
    private List<ChangeRole> mChangeRoles;

    public List<ChangeRole> getChangeRoles() {
        return mChangeRoles;
    }

    public void setChangeRoles(List<ChangeRole> mChangeRoles) {
        this.mChangeRoles = mChangeRoles;
    }

    public long getGid() {
        return mGid;
    }

    public void setGid(long gid) {
        mGid = gid;
    }

    public String getCmd() {
        return mCmd;
    }

    public void setCmd(String cmd) {
        mCmd = cmd;
    }

    public int getCurRoleID() {
        return mCurRoleID;
    }

    public void setCurRoleID(int roleID) {
        mCurRoleID = roleID;
    }
}
