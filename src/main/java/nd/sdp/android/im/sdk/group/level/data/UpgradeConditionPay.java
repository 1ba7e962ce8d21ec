/*
 * Payment upgrade condition holding the coin amount and its validity period. Both are doubles
 * copied unchanged from the level's raw condition.
 */
package nd.sdp.android.im.sdk.group.level.data;

/**
 *支付（条件）
 *
 */
public class UpgradeConditionPay extends UpgradeConditionData {
	public static final String TYPE = "PAY";

	private double mAmount = 0;//支付的金币数量
	private double mExpires = 0; //支付的金币有效期
	
	/**
	 * Unlike the amount-based conditions, both values have public setters and can change after
	 * construction.
	 */
	public UpgradeConditionPay(double amount,double expires){
		super(TYPE);
		setAmount(amount);
		setExpires(expires);
	}


	public double getAmount() {
		return mAmount;
	}


	public void setAmount(double mAmount) {
		this.mAmount = mAmount;
	}


	public double getExpires() {
		return mExpires;
	}


	public void setExpires(double mExpires) {
		this.mExpires = mExpires;
	}


}
