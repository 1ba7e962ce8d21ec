/*
 * Represents one region node with a name, a code and optional child regions, exposing them through
 * IArea along with pinyin-based strings derived from the name. isChecked holds selection state and
 * has no serialized name.
 */
package nd.sdp.elearning.autoform.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.nd.smartcan.commons.util.code.HanziToPinyin;

import java.io.Serializable;
import java.util.List;

/**
 * 区域
 */
public class County implements IArea, Serializable {

    /**
     * 名称
     */
    @SerializedName("name")
    private String name;

    /**
     * 编码
     */
    @SerializedName("code")
    private String code;

    /**
     * 下级区域
     */
    @SerializedName("children")
    private List<County> children;

    /**
     * 是否选中
     */
    private boolean isChecked;

    public County(String name, String code) {
        this.name = name;
        this.code = code;
    }

    @Override
    public String getFirstPY() {
        // Takes only the first character of getPinyin, and returns an empty string when that is
        // null or empty.
        String fullPY = this.getPinyin();
        if (!TextUtils.isEmpty(fullPY)) {
            return fullPY.substring(0, 1);
        }

        return "";
    }

    @Override
    public String getPinyin() {
        return HanziToPinyin.getInstance().getPinYinFirstChar(this.name);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public boolean isHasChild() {
        // True only for a non-null, non-empty children list.
        return children != null && !children.isEmpty();
    }

    @Override
    public String getParentCode() {
        // No parent link is kept, so both parent getters always return null.
        return null;
    }

    @Override
    public String getParentName() {
        return null;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
