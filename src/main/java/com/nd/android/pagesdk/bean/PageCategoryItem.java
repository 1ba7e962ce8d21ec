/*
 * One entry of a page category. Jackson fills the name, icon, address, addition, id, type,
 * version, jump and remark values from JSON. The level, target type, what code, tip flag and
 * message count are ignored by JSON and are left for the caller to set. TargetType maps the
 * integer codes 1 to 5 onto its constants.
 */
package com.nd.android.pagesdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Description: Page Item项，实现{@link JsonProperty}
 */
public class PageCategoryItem extends PageBaseType {
    public static final int SHOW_TIP = 1;
    public static final int SHOW_NEXT = 1;

    private static final long serialVersionUID = 1L;

    /**
     * Not mapped to JSON; it stays 0 unless setWhat is called.
     */
    @JsonIgnore
    private int mWhat;

    /**
     * Not read from JSON; the level is only ever set through setItemLevel.
     */
    public enum ItemLevel {
        FIRST, CENTER, END, SINGLE, GROUP, SEPARATOR;
    }

    public enum TargetType {
        WEB(1),
        CMP(2),
        SELF(3),
        EXTERNAL(4),
        EVENT(5);

        private int type;

        TargetType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Scans values() in order, so 3 returns SELF, while a code outside 1 to 5, such as 0 or 6,
         * throws IllegalArgumentException instead of returning null.
         */
        public static TargetType getTargetType(int type) {
            for (TargetType targetType : TargetType.values()) {
                if (targetType.getType() == type) {
                    return targetType;
                }
            }
            throw new IllegalArgumentException("type is error,not match");
        }
    }

    //标题区域
    @JsonProperty("name")
    private String mItemName;

    // 图标链接地址
    @JsonProperty("icon")
    private String mItemIcon;

    // 对应的点击事件：Url地址或者Module名称
    @JsonProperty("address")
    private String mTargetUri;

    /**
     * Not filled by Jackson; it stays null until setTargetType is called.
     */
    @JsonIgnore
    private TargetType mTargetType;

    @JsonProperty("addition")
    private String addition;

    //第几级Item
    @JsonIgnore
    private ItemLevel mItemLevel;

    // 业务数据项ID
    @JsonProperty("id")
    private String mItemId;

    @JsonProperty("type")
    private int mType;

    // 版本
    @JsonProperty("version")
    private int mVersion;

    @JsonProperty("jump")
    private int mJump;

    /*		描述		*/
    @JsonProperty("remark")
    private String mRemark;

    //是否显示红点提示
    @JsonIgnore
    private int showTip;

    /**
     * Not part of the JSON; it defaults to 0.
     */
    @JsonIgnore
    private int msgCount;


    @JsonIgnore
    public int getWhat() {
        return mWhat;
    }

    @JsonIgnore
    public void setWhat(int pWhat) {
        mWhat = pWhat;
    }

    @JsonProperty("name")
    public String getItemName() {
        return mItemName;
    }

    @JsonProperty("name")
    public void setItemName(String pName) {
        mItemName = pName;
    }

    @JsonIgnore
    public ItemLevel getItemLevel() {
        return mItemLevel;
    }

    @JsonIgnore
    public void setItemLevel(ItemLevel pLevel) {
        mItemLevel = pLevel;
    }

    @JsonProperty("address")
    public String getTargetUri() {
        return mTargetUri;
    }

    @JsonProperty("address")
    public void setTargetUri(String pPath) {
        mTargetUri = pPath;
    }

    @JsonIgnore
    public TargetType getTargetType() {
        return mTargetType;
    }

    @JsonIgnore
    public void setTargetType(TargetType pType) {
        mTargetType = pType;
    }

    @JsonProperty("icon")
    public String getItemIcon() {
        return mItemIcon;
    }

    @JsonProperty("icon")
    public void setItemIcon(String pIcon) {
        mItemIcon = pIcon;
    }

    @JsonProperty("addition")
    public String getAddition() {
        return addition;
    }

    @JsonProperty("addition")
    public void setAddition(String addition) {
        this.addition = addition;
    }

    @JsonProperty("item_id")
    public String getItemId() {
        return mItemId;
    }

    @JsonProperty("item_id")
    public void setItemId(String itemId) {
        mItemId = itemId;
    }

    @JsonProperty("type")
    public int getType() {
        return mType;
    }

    @JsonProperty("type")
    public void setType(int type) {
        mType = type;
    }

    @JsonProperty("version")
    public int getVersion() {
        return mVersion;
    }

    @JsonProperty("version")
    public void setVersion(int version) {
        mVersion = version;
    }

    @JsonProperty("jump")
    public int getJump() {
        return mJump;
    }

    @JsonProperty("jump")
    public void setJump(int jump) {
        mJump = jump;
    }

    @JsonProperty("remark")
    public String getRemark() {
        return mRemark;
    }

    @JsonProperty("remark")
    public void setRemark(String remark) {
        mRemark = remark;
    }

    /**
     * Returns the int flag as stored, not a boolean.
     */
    @JsonIgnore
    public int isShowTip() {
        return showTip;
    }

    @JsonIgnore
    public void setShowTip(int showTip) {
        this.showTip = showTip;
    }

    @JsonIgnore
    public int getMsgCount() {
        return msgCount;
    }

    @JsonIgnore
    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
