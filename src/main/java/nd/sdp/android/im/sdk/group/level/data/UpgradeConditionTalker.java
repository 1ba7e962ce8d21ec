/*
 * Speaker-count upgrade condition. The amount is an int fixed in the constructor, so a raw amount
 * of 3.7 is stored as 3.
 */
package nd.sdp.android.im.sdk.group.level.data;

/**
 * 发言人（条件）
 * 
 */
public class UpgradeConditionTalker extends UpgradeConditionData {
	public static final String TYPE = "TALKER";

	private int mAount = 0;//发言人数
	
	public UpgradeConditionTalker(int amount){
		super(TYPE);
		setAount(amount);
	}

	public int getAount() {
		return mAount;
	}

	private void setAount(int mAount) {
		this.mAount = mAount;
	}

	
	
}
