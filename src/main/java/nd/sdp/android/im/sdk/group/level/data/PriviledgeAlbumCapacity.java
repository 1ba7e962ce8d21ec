/*
 * Album capacity privilege built from one level's privilege list. Its limit is a double, unlike
 * the integer member and meeting capacities.
 */
package nd.sdp.android.im.sdk.group.level.data;

/**
 *
 *相册扩容
 */
public class PriviledgeAlbumCapacity extends PriviledgeData {
	public static final String TYPE = "ALBUM_CAPACITY";
	/**
	 * 相册容量
	 */
	private double mLimit = 0;//容量
	/**
	 * 扩容步进
	 */
	private int mBound = 0;//扩容步进
	public PriviledgeAlbumCapacity(double limit, int bound) {
		// Sets the type to ALBUM_CAPACITY, the key that GroupLevelInfo matches ignoring case.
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
