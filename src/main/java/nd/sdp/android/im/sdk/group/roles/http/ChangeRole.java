/*
 * Jackson-mapped bean that pairs one role id with two lists of permission strings, read from the
 * keys added_permisions and deleted_permisions; it is the element type of
 * DispatchRolePermissionChanged's changed_roles list.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * 角色权限变更信息
 * 
 */
public class ChangeRole {

    /**
     * Starts at 0, and keeps that value when the role_id key is absent.
     */
    @JsonProperty("role_id")
    private int  mRoleID                   = 0;
    /**
     * contentAs makes Jackson build each element as a String; the list stays null when the key is
     * missing.
     */
    @JsonProperty("added_permisions")
    @JsonDeserialize(contentAs = String.class)
    private List<String> mAddPerms;
    @JsonProperty("deleted_permisions")
    @JsonDeserialize(contentAs = String.class)
    private List<String> mDelPerms;

    public int getRoleID() {
        return mRoleID;
    }

    public void setRoleID(int roleID) {
        mRoleID = roleID;
    }

    public List<String> getAddPerms() {
        return mAddPerms;
    }

    public void setAddPerms(List<String> mAddPerms) {
        this.mAddPerms = mAddPerms;
    }

    public List<String> getDelPerms() {
        return mDelPerms;
    }

    public void setDelPerms(List<String> mDelPerms) {
        this.mDelPerms = mDelPerms;
    }
}
