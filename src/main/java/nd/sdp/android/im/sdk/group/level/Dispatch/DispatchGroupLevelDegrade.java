/*
 * Jackson-mapped payload for a group level downgrade. The annotations bind the JSON keys cmd,
 * group_info, setting_info, last_setting_info and cause to the fields, so the current and previous
 * level settings arrive together in one object.
 */
package nd.sdp.android.im.sdk.group.level.Dispatch;

import com.fasterxml.jackson.annotation.JsonProperty;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.level.http.bean.GroupLevelSetting;

/**
 * 降级的消息体
 *
 */
public class DispatchGroupLevelDegrade {
	@JsonProperty("cmd")
	private String mCommand;//降级标识
	
	@JsonProperty("group_info")
	private Group mGroup;//降级群的完整信息
	
	@JsonProperty("setting_info")
	private GroupLevelSetting mSetting;//当前级别的信息
	
	@JsonProperty("last_setting_info")
	private GroupLevelSetting mLastSetting;//降级前级别的信息
	
	/**
	 * Stays 0 when the payload has no cause key, since Jackson only sets fields whose keys are
	 * present.
	 */
	@JsonProperty("cause")
	private int mCause = 0; //降级原因
	/**
	 * Empty constructor that lets Jackson create the object before binding the annotated fields.
	 */
	public DispatchGroupLevelDegrade(){
		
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
	public GroupLevelSetting getLastSetting() {
		return mLastSetting;
	}
	public void setLastSetting(GroupLevelSetting mLastSetting) {
		this.mLastSetting = mLastSetting;
	}
	public int getCause() {
		return mCause;
	}
	public void setCause(int mCause) {
		this.mCause = mCause;
	}
	
	
	
}
