/*
 * Base class for upgrade conditions. It stores the type string that each subclass passes from its
 * TYPE constant.
 */
package nd.sdp.android.im.sdk.group.level.data;

/**
 * 升级条件的基类
 *
 */
public class UpgradeConditionData {
	/**
	 * 条件类型
	 */
	private String mType = "";
	
	
	public UpgradeConditionData(String type) {
		setType(type);
	}


	public String getType() {
		return mType;
	}


	public void setType(String mType) {
		this.mType = mType;
	}
	
	
	
}
