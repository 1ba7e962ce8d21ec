/*
 * Jackson bean for one grade upgrade condition: a type string from cond_type, a double amount and
 * an int expires value, each left empty or zero when its key is absent.
 */
package nd.sdp.android.im.sdk.group.level.http.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 升级条件
 */
public class LevelUpgradeCondition {
	/**
	 * 类型
	 */
	@JsonProperty("cond_type")
	private String mType = "";
	
	/**
	 * 数量
	 */
	@JsonProperty("amount")
	private double mAmount = 0;
	
	/**
	 * 过期时间
	 */
	@JsonProperty("expires")
	private int mExpires = 0;

	public String getType() {
		return mType;
	}

	public void setType(String type) {
		this.mType = type;
	}

	public double getAmount() {
		return mAmount;
	}

	public void setAmount(double amount) {
		this.mAmount = amount;
	}

	public int getExpires() {
		return mExpires;
	}

	public void setExpires(int expires) {
		this.mExpires = expires;
	}
}
