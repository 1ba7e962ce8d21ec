/*
 * Holds one province or city entry with its code, ids, level, parent link, name and pinyin
 * initial. It also defines the order in which entries sort. The entry with area id 100000 always
 * comes first. The rest sort by levelType ascending and then by pinyin, ignoring case.
 */
package com.nd.hy.android.enroll.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 省市Model
 */

public class AreaItemVo implements Serializable, Comparable<AreaItemVo> {

    //地区代码
    private String code;

    //地区id
    private int    areaId;

    //地区等级
    private int    levelType;

      private  boolean isParent; //是否有下级，true有下级，false无下级

    private boolean isDefault;

    //地区父id
    private int    parentId;

    //地区名称
    private String name;

    //名称首字母拼音
    private String pinYin;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public void setParent(boolean parent) {
        isParent = parent;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getLevelType() {
        return levelType;
    }

    public boolean isParent() {
        return isParent;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public int getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public String getPinYin() {
        return pinYin;
    }

    // 地区id为100000的排在最上方
    @Override
    public int compareTo(AreaItemVo another) {
        // For example, an item with id 100000 compared with any other item gives -1. Two items
        // that both have id 100000 give 0.
        if (areaId == 100000) {
            return another.getAreaId() == 100000 ? 0 : -1;
        }

        if (another.getAreaId() == 100000) {
            return 1;
        }

        if (levelType != another.getLevelType()) {
            // Plain subtraction of the two levels; for example, level 2 against level 3 gives -1,
            // so lower levels sort earlier.
            return levelType - another.getLevelType();
        }
        // An item whose pinYin is null or empty sorts before items with a pinYin in its level,
        // and two such items count as equal.
        if (TextUtils.isEmpty(pinYin) || TextUtils.isEmpty(another.getPinYin())) {
            return (TextUtils.isEmpty(pinYin) ? 0 : 1) - (TextUtils.isEmpty(another.getPinYin()) ? 0 : 1);
        }
        // For example, "bj" against "SH" is negative, because case is ignored and b comes before
        // s.
        return pinYin.compareToIgnoreCase(another.getPinYin());
    }
}
