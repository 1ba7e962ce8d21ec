/*
 * Request body holding a list of Long values, which Jackson writes under the items key.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 批量查询群角色请求参数Bean
 * 
 */
public class QueryMultiGroupRolesRequest implements Serializable {

	/**
	 * Starts as an empty ArrayList, so callers can add to getItems() directly and an untouched
	 * request serializes as an empty array; setItems replaces the list and can store null.
	 */
	@JsonProperty("items")
	@JsonDeserialize(contentAs=Long.class)
	private List<Long> mItems = new ArrayList<Long>();

	public List<Long> getItems() {
		return mItems;
	}

	public void setItems(List<Long> items) {
		this.mItems = items;
	}
}
