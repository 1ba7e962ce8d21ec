/*
 * Jackson-mapped notification payload holding a cmd string, a gid, one role id, the member strings
 * it concerns, an operator, a hidden flag kept as an int, and an operation type. Each field has a
 * plain getter and setter and no logic. The String fields start as empty strings and gid starts at
 * 0, so absent keys read back as those values rather than null.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * 群成员角色变更通知扩展Bean
 * 
 */
public class DispatchGMemberRoleChanged {

    @JsonProperty("cmd")
    private String       mCmd           = "";
    @JsonProperty("gid")
    private long         mGid           = 0;
    /**
     * Has no initializer, so an absent role_id reads as the int default 0, as mHidden does.
     */
    @JsonProperty("role_id")
    private int          mRoleID;
    /**
     * This list is the only field that can come back null, when the members key is missing; each
     * element is bound as a String.
     */
    @JsonProperty("members")
    @JsonDeserialize(contentAs = String.class)
    private List<String> mMembers;
    @JsonProperty("operator")
    private String       mOperator      = "";
    /**
     * Kept as a raw int; nothing here maps it to a boolean, so callers decide which values mean
     * hidden.
     */
    @JsonProperty("hidden")
    private int          mHidden;
    @JsonProperty("operation_type")
    private String       mOperationType = "";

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

    public List<String> getMembers() {
        return mMembers;
    }

    public void setMembers(List<String> members) {
        mMembers = members;
    }

    public String getOperator() {
        return mOperator;
    }

    public void setOperator(String operator) {
        mOperator = operator;
    }

    public int getHidden() {
        return mHidden;
    }

    public void setHidden(int hidden) {
        mHidden = hidden;
    }

    public String getOperationType() {
        return mOperationType;
    }

    public void setOperationType(String mOperationType) {
        this.mOperationType = mOperationType;
    }
}
