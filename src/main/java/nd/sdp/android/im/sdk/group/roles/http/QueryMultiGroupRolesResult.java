/*
 * Jackson-mapped response whose items array is bound to SingleGroupRoleDetail entries, each
 * carrying a gid, an is_default int and a RoleInfo list; unknown top-level keys are skipped.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.List;

/**
 * 批量查询群角色返回结果Bean
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryMultiGroupRolesResult implements Serializable {

	/**
	 * contentAs tells Jackson the element type; the list is null when items is absent.
	 */
	@JsonProperty("items")
    @JsonDeserialize(contentAs=SingleGroupRoleDetail.class)
	private List<SingleGroupRoleDetail> mGroupRoleList ;

	public List<SingleGroupRoleDetail> getGroupRoleList() {
		return mGroupRoleList;
	}

	public void setGroupRoleList(List<SingleGroupRoleDetail> groupRoleList) {
		this.mGroupRoleList = groupRoleList;
	}
}
