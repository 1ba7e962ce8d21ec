/*
 * Jackson bean for one grade privilege read from priv_type, limit, bound, enable and nop; any key
 * the reply omits leaves an empty type, zero or false.
 */
package nd.sdp.android.im.sdk.group.level.http.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 工会特权
 */
public class LevelPrivilege {
	/**
	 * 特权类型
	 */
	@JsonProperty("priv_type")
	private String mType = "";
	
	/**
	 * 权限限制上限
	 */
	@JsonProperty("limit")
	private double mLimit = 0;
	
	/**
	 * 勋章角标（最大数值）
	 */
	@JsonProperty("bound")
	private int mBound = 0;
	
	/**
	 * 是否启用
	 */
	@JsonProperty("enable")
	private boolean mEnable = false;
	
	/**
	 * no operation
	 */
	@JsonProperty("nop")
	private boolean mNop = false;

	/**
	 * Every setter takes the field's own type; the numeric and boolean fields are primitives and
	 * can never be null, so only the type string needs a null check.
	 */
	public String getType() {
		return mType;
	}

	public void setType(String type) {
		this.mType = type;
	}

	public double getLimit() {
		return mLimit;
	}

	public void setLimit(double limit) {
		this.mLimit = limit;
	}

	public int getBound() {
		return mBound;
	}

	public void setBound(int bound) {
		this.mBound = bound;
	}

	public boolean isEnable() {
		return mEnable;
	}

	public void setEnable(boolean enable) {
		this.mEnable = enable;
	}

	public boolean isNop() {
		return mNop;
	}

	public void setNop(boolean nop) {
		this.mNop = nop;
	}
}
