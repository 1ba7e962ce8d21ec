package nd.sdp.elearning.autoform.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.nd.smartcan.commons.util.code.HanziToPinyin;

import java.io.Serializable;
import java.util.List;

/**
 * 区域(省份或城市), 城市记录所属省份
 */
public class Area implements IArea, Serializable {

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
    private List<Area> children;

    /**
     * 是否有下级区县
     */
    @SerializedName("has_child")
    private boolean hasChild;

    private String parentCode;

    private String parentName;

    public Area(String name, String code) {
        this.name = name;
        this.code = code;
    }

    @Override
    public String getFirstPY() {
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

    public List<Area> getChildren() {
        return children;
    }

    @Override
    public boolean isHasChild() {
        return hasChild || (children != null && !children.isEmpty());
    }

    @Override
    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    @Override
    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * 同名同编码的区域相等
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Area)) {
            return false;
        }
        Area area = (Area) o;
        return TextUtils.equals(name, area.name) && TextUtils.equals(code, area.code);
    }

    @Override
    public int hashCode() {
        return (name == null ? 0 : name.hashCode()) * 31 + (code == null ? 0 : code.hashCode());
    }
}
