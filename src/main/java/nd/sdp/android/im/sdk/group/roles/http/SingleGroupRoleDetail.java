/*
 * Jackson-mapped role set for one gid, made of an is_default int and a role_list of RoleInfo; it
 * is the element type of QueryMultiGroupRolesResult's items.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.List;

/**
 * Carries no ignoreUnknown annotation, so whether unexpected keys in an element fail the parse
 * depends on the ObjectMapper settings.
 */
public class SingleGroupRoleDetail implements Serializable{

	@JsonProperty("gid")
	private long mGid ;
	/**
	 * Defaults to 0 when is_default is absent; gid has no initializer and also reads 0 when
	 * missing.
	 */
	@JsonProperty("is_default")
	private int mDefaultRoleSystem = 0 ;
	@JsonProperty("role_list")
	@JsonDeserialize(contentAs=RoleInfo.class)
	private List<RoleInfo> mRoleList ;
	
	public long getGid() {
		return mGid;
	}
	public void setGid(long gid) {
		this.mGid = gid;
	}
	public List<RoleInfo> getRoleList() {
		return mRoleList;
	}
	
	public void setRoleList(List<RoleInfo> roleList) {
		this.mRoleList = roleList;
	}
	public int getDefaultRoleSystem() {
		return mDefaultRoleSystem;
	}
	public void setDefaultRoleSystem(int defaultRoleSystem) {
		this.mDefaultRoleSystem = defaultRoleSystem;
	}
	
	
}
