/*
 * Jackson-mapped payload holding a cmd, a gid and a role_list of RoleInfo entries, each entry
 * carrying its own id, name and permissions. Every accessor carries @JsonIgnore, so the JSON key
 * names are declared only on the fields.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * 人员角色批量变更通知扩展Bean
 * 
 */
public class DispatchRoleHierarchy {

    @JsonProperty("cmd")
    private String                mCmd          = "";
    @JsonProperty("gid")
    private long                  mGid          = 0;
    /**
     * contentAs makes Jackson build each element as a RoleInfo; the list is null when role_list is
     * absent.
     */
    @JsonProperty("role_list")
    @JsonDeserialize(contentAs = RoleInfo.class)
    private List<RoleInfo>        mRoleInfoList;

    @JsonIgnore
    public String getCmd() {
        return mCmd;
    }

    @JsonIgnore
    public void setCmd(String cmd) {
        mCmd = cmd;
    }

    @JsonIgnore
    public long getGid() {
        return mGid;
    }

    @JsonIgnore
    public void setGid(long gid) {
        mGid = gid;
    }


    @JsonIgnore
    public List<RoleInfo> getRoleInfoList() {
        return mRoleInfoList;
    }

    @JsonIgnore
    public void setRoleInfoList(List<RoleInfo> mRoleInfoList) {
        this.mRoleInfoList = mRoleInfoList;
    }
}
