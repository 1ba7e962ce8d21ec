/*
 * Jackson bean for one group grade: its id, level number, name, icon, privileges and upgrade
 * conditions, with zero, an empty name or an empty list kept for any key the reply omits.
 */
package nd.sdp.android.im.sdk.group.level.http.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class GroupLevelSetting {

    @JsonProperty("grade_id")
    private int mLevelID = 0;
    
    @JsonProperty("level")
    private int mLevelNum = 0;
    
    @JsonProperty("name")
    private String mLevelName = "";
    
    /**
     * Unlike the other fields the icon has no default, so it stays null when the reply has no icon
     * key; check it before reading its URLs.
     */
    @JsonProperty("icon")
    private LevelIcon mLevelIcon;
    
    /**
     * Jackson takes the element types from these generic field types, so these lists need no
     * contentAs annotation.
     */
    @JsonProperty("privs")
    private List<LevelPrivilege> mPrivs = new ArrayList<LevelPrivilege>();
    
    @JsonProperty("conds")
    private List<LevelUpgradeCondition> mConditions = new ArrayList<LevelUpgradeCondition>();

    public int getLevelID() {
        return mLevelID;
    }

    public void setLevelID(int mLevelID) {
        this.mLevelID = mLevelID;
    }

	public int getLevelNum() {
		return mLevelNum;
	}

	public void setLevelNum(int mLevelNum) {
		this.mLevelNum = mLevelNum;
	}

	public String getLevelName() {
		return mLevelName;
	}

	public void setLevelName(String mLevelName) {
		this.mLevelName = mLevelName;
	}

	public List<LevelPrivilege> getPrivs() {
		return mPrivs;
	}

	public void setPrivs(List<LevelPrivilege> mPrivs) {
		this.mPrivs = mPrivs;
	}

	public List<LevelUpgradeCondition> getConditions() {
		return mConditions;
	}

	public void setConditions(List<LevelUpgradeCondition> mConditions) {
		this.mConditions = mConditions;
	}

	public LevelIcon getLevelIcon() {
		return mLevelIcon;
	}

	public void setLevelIcon(LevelIcon mLevelIcon) {
		this.mLevelIcon = mLevelIcon;
	}
    
    
}
