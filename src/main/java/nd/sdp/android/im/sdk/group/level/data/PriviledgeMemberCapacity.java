/*
 * Group member capacity privilege with an integer limit and expansion step. A raw limit of 150.9
 * arrives here as 150 after the int cast in GroupLevelInfo.
 */
package nd.sdp.android.im.sdk.group.level.data;

/**
 *成员容量
 *
 */
public class PriviledgeMemberCapacity extends PriviledgeData {
	public static final String TYPE = "MEMBER_CAPACITY";

	private int mLimit = 0;//成员容量
	private int mBound = 0;//扩容步进
	public PriviledgeMemberCapacity(int limit, int bound) {
		super(TYPE);
		setLimit(limit);
		setBound(bound);
	}
	public int getLimit() {
		return mLimit;
	}
	public void setLimit(int mLimit) {
		this.mLimit = mLimit;
	}
	public int getBound() {
		return mBound;
	}
	public void setBound(int mBound) {
		this.mBound = mBound;
	}



}
