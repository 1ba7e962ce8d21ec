/*
 * Avatar upgrade condition with no value. Only its presence marks the requirement.
 */
package nd.sdp.android.im.sdk.group.level.data;

/**
 * 头像（条件）
 *
 */
public class UpgradeConditionAvatar extends UpgradeConditionData {
	public static final String TYPE = "AVATAR";

	public UpgradeConditionAvatar(){
		super(TYPE);
	}

}
