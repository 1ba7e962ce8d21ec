/*
 * Active-duration upgrade condition. The amount stays a double, so fractional durations are kept,
 * and the private setter leaves the constructor as the only writer.
 */
package nd.sdp.android.im.sdk.group.level.data;

/**
 * 活跃时长（条件）
 *
 */
public class UpgradeConditionActived extends UpgradeConditionData {
	public static final String TYPE = "ACTIVED";

	private double mAount = 0;//活跃时长
	
	public UpgradeConditionActived(double amount){
		super(TYPE);
		setAount(amount);
	}

	public double getAount() {
		return mAount;
	}

	private void setAount(double mAount) {
		this.mAount = mAount;
	}

	
	
}
