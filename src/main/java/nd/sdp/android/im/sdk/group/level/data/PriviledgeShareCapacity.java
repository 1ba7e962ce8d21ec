/*
 * Shared file capacity privilege. Like the album capacity, it keeps the limit as a double, so
 * fractional limits pass through without truncation.
 */
package nd.sdp.android.im.sdk.group.level.data;

/**
 * 共享文件容量
 * 
 */
public class PriviledgeShareCapacity extends PriviledgeData {
	public static final String TYPE = "SHARE_CAPACITY";

	private double mLimit = 0;//容量
	private int mBound = 0;//扩容步进
	public PriviledgeShareCapacity(double limit, int bound) {
		// Tagged SHARE_CAPACITY through the base constructor.
		super(TYPE);
		setLimit(limit);
		setBound(bound);
	}
	public double getLimit() {
		return mLimit;
	}
	public void setLimit(double mLimit) {
		this.mLimit = mLimit;
	}
	public int getBound() {
		return mBound;
	}
	public void setBound(int mBound) {
		this.mBound = mBound;
	}



}
