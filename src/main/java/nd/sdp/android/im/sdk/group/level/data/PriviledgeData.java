/*
 * Base class for level privileges. Each subclass passes its TYPE constant, and that string names
 * the privilege kind.
 */
package nd.sdp.android.im.sdk.group.level.data;

/**
 * 各种特权的基类
 */
public class PriviledgeData {
	/**
	 * 特权类型
	 */
	private String mType = "";
	
	public PriviledgeData(String type) {
		setType(type);
	}

	public String getType() {
		return mType;
	}

	public void setType(String mType) {
		this.mType = mType;
	}
	
	
}
