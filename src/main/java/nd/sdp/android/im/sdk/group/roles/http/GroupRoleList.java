/*
 * Jackson-mapped response that lists RoleInfo entries under items together with an is_default int;
 * unknown keys in the response are skipped instead of failing the parse.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupRoleList implements Serializable {

    @JsonProperty("items")
    @JsonDeserialize(contentAs=RoleInfo.class)
	private List<RoleInfo> mRoleList ;
	/**
	 * Kept as a raw int that defaults to 0 when is_default is missing; nothing here interprets its
	 * values.
	 */
	@JsonProperty("is_default")
	private int mDefaultRoleSystem = 0 ;
	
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
