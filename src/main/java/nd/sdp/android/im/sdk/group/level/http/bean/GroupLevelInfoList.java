/*
 * Jackson target for the grade settings reply, holding two lists of GroupLevelSetting read from
 * the items and expires keys.
 */
package nd.sdp.android.im.sdk.group.level.http.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;

public class GroupLevelInfoList {
	/**
	 * Both lists start empty, so a reply without one of these keys leaves an empty list; only a
	 * setter or an explicit JSON null can leave it null.
	 */
	@JsonProperty("items")
    @JsonDeserialize(contentAs = GroupLevelSetting.class)
	private List<GroupLevelSetting> mItems = new ArrayList<GroupLevelSetting>();
	
	@JsonProperty("expires")
    @JsonDeserialize(contentAs = GroupLevelSetting.class)
	private List<GroupLevelSetting> mExpires = new ArrayList<GroupLevelSetting>();

	public List<GroupLevelSetting> getItems() {
		return mItems;
	}

	public void setItems(List<GroupLevelSetting> items) {
		this.mItems = items;
	}

	public List<GroupLevelSetting> getExpires() {
		return mExpires;
	}

	public void setExpires(List<GroupLevelSetting> expires) {
		this.mExpires = expires;
	}
}
