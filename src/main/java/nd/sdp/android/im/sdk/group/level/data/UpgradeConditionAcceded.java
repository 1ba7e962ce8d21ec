/*
 * Upgrade condition holding an integer amount. The setter is private, so the amount is fixed at
 * construction; GroupLevelInfo truncates the raw amount with an int cast.
 */
package nd.sdp.android.im.sdk.group.level.data;

/**
 * 加群数（条件）
 *
 */
public class UpgradeConditionAcceded extends UpgradeConditionData {
	public static final String TYPE = "ACCEDED";

	private int mAount = 0;//数量
	
	public UpgradeConditionAcceded(int amount){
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
