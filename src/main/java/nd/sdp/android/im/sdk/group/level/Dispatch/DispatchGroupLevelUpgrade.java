/*
 * Jackson-mapped payload for a group level upgrade, carrying the cmd key, the full group under
 * group_info and the new level setting under setting_info. Unlike the downgrade payload, it has no
 * previous setting and no cause.
 */
package nd.sdp.android.im.sdk.group.level.Dispatch;

import com.fasterxml.jackson.annotation.JsonProperty;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.level.http.bean.GroupLevelSetting;

/**
 * 升级消息体
 *
 */
public class DispatchGroupLevelUpgrade {
	@JsonProperty("cmd")
	private String mCommand;
	
	@JsonProperty("group_info")
	private Group mGroup;
	
	@JsonProperty("setting_info")
	private GroupLevelSetting mSetting;
	
	/**
	 * Jackson uses this no-argument constructor to create the object before binding the fields.
	 */
	public DispatchGroupLevelUpgrade(){
		
	}

	public String getCommand() {
		return mCommand;
	}

	public void setCommand(String mCommand) {
		this.mCommand = mCommand;
	}

	public Group getGroup() {
		return mGroup;
	}

	public void setGroup(Group mGroup) {
		this.mGroup = mGroup;
	}

	public GroupLevelSetting getSetting() {
		return mSetting;
	}

	public void setSetting(GroupLevelSetting mSetting) {
		this.mSetting = mSetting;
	}
	
	
	
	
}
