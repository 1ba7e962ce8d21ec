/*
 * Jackson-mapped role template made of a string template_id, a name and a role_list of RoleInfo
 * entries, so each template describes a set of roles with their permissions. Unknown keys are
 * skipped.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.List;

/**
 * 查询角色模板返回Bean
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RoleTemplate implements Serializable{
	@JsonProperty("template_id")
	private String mId ;
	@JsonProperty("name")
	private String mName;
	/**
	 * Elements are built as RoleInfo, so the permission checks of each role also work on template
	 * roles; the list is null when role_list is absent.
	 */
	@JsonProperty("role_list")
	@JsonDeserialize(contentAs=RoleInfo.class)
	private List<RoleInfo> mRoleList;
	@JsonIgnore
	public String getId() {
		return mId;
	}
	public void setId(String templateId) {
		this.mId = templateId;
	}
	@JsonIgnore
	public String getName() {
		return mName;
	}
	public void setName(String templateName) {
		this.mName = templateName;
	}

	public List<RoleInfo> getRoleList() {
		return mRoleList;
	}
	public void setRoleList(List<RoleInfo> roleList) {
		this.mRoleList = roleList;
	}
	
	
	
}
