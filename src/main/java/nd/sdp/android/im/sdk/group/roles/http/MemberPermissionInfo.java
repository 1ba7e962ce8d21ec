/*
 * Jackson-mapped response holding a plain list of permission strings under items; extra keys are
 * ignored.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberPermissionInfo implements Serializable {
    /**
     * Nothing here tests membership in the list, unlike RoleInfo; the list is null when items is
     * absent.
     */
    @JsonProperty("items")
	@JsonDeserialize(contentAs=String.class)
	private List<String> mPermList ; 

	public List<String> getPermList() {
		return mPermList;
	}

	public void setPermList(List<String> permList) {
		this.mPermList = permList;
	}
}
