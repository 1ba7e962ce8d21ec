/*
 * Maps one JSON filter object onto plain fields: a type, an icon id, font and icon sizes,
 * foreground and background colors, a mask, mono and auto flags, four string maps, an overflow
 * value with a row limit, and a link with its flag. Jackson reads and writes only the annotated
 * fields. The getters and setters give other code typed access to the same values without changing
 * the JSON.
 */
package com.nd.sdp.userinfoview.sdk.internal.dao.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class TemplateFilter {

    @JsonProperty("id")
    private String mId;

    @JsonProperty("type")
    private String mType;

    /**
     * The JSON key is dentry_id even though the field and accessors call it an icon id; to change
     * the wire format, edit the annotation, not the name.
     */
    @JsonProperty("dentry_id")
    private String mIconId;

    /**
     * Font size is kept as text, unlike icon_size and row_limit, so no numeric conversion happens
     * for it here.
     */
    @JsonProperty("font_size")
    private String mFontSize;

    /**
     * An absent icon_size leaves this primitive at 0, which cannot be told apart from an explicit
     * 0.
     */
    @JsonProperty("icon_size")
    private int mIconSize;

    @JsonProperty("bg_color")
    private String mBgColor;

    /**
     * Foreground color is read from the fg_color key, and fg_map below feeds the matching per-key
     * map.
     */
    @JsonProperty("fg_color")
    private String mFontColor;

    @JsonProperty("mask")
    private String mMask;

    /**
     * Missing boolean keys such as mono, auto and has_link leave these primitives false.
     */
    @JsonProperty("mono")
    private boolean mMono;

    @JsonProperty("auto")
    private boolean mAuto;

    /**
     * Each map stays null, not empty, when its key is absent, so callers must check for null
     * before reading entries.
     */
    @JsonProperty("text_map")
    private Map<String, String> mTextMap;

    @JsonProperty("dentry_id_map")
    private Map<String, String> mIconIdMap;

    @JsonProperty("fg_map")
    private Map<String, String> mFontColorMap;

    @JsonProperty("bg_map")
    private Map<String, String> mBgColorMap;

    @JsonProperty("overflow")
    private String mOverflow;

    /**
     * As with icon_size, an absent row_limit reads as 0.
     */
    @JsonProperty("row_limit")
    private int mRowLimit;

    @JsonProperty("has_link")
    private boolean mHasLink;

    /**
     * The link is held apart from the has_link flag, and neither setter changes the other.
     */
    @JsonProperty("link")
    private String mLink;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getIconId() {
        return mIconId;
    }

    public void setIconId(String iconId) {
        this.mIconId = iconId;
    }

    public String getFontSize() {
        return mFontSize;
    }

    public void setFontSize(String fontSize) {
        this.mFontSize = fontSize;
    }

    public int getIconSize() {
        return mIconSize;
    }

    public void setIconSize(int iconSize) {
        this.mIconSize = iconSize;
    }

    public String getBgColor() {
        return mBgColor;
    }

    public void setBgColor(String bgColor) {
        this.mBgColor = bgColor;
    }

    public String getFontColor() {
        return mFontColor;
    }

    public void setFontColor(String fontColor) {
        this.mFontColor = fontColor;
    }

    public String getMask() {
        return mMask;
    }

    public void setMask(String mask) {
        this.mMask = mask;
    }

    public boolean isMono() {
        return mMono;
    }

    public void setMono(boolean mono) {
        this.mMono = mono;
    }

    public boolean isAuto() {
        return mAuto;
    }

    public void setAuto(boolean auto) {
        this.mAuto = auto;
    }

    public Map<String, String> getTextMap() {
        return mTextMap;
    }

    public void setTextMap(Map<String, String> textMap) {
        this.mTextMap = textMap;
    }

    public Map<String, String> getIconIdMap() {
        return mIconIdMap;
    }

    public void setIconIdMap(Map<String, String> iconIdMap) {
        this.mIconIdMap = iconIdMap;
    }

    public Map<String, String> getFontColorMap() {
        return mFontColorMap;
    }

    public void setFontColorMap(Map<String, String> fontColorMap) {
        this.mFontColorMap = fontColorMap;
    }

    public Map<String, String> getBgColorMap() {
        return mBgColorMap;
    }

    public void setBgColorMap(Map<String, String> bgColorMap) {
        this.mBgColorMap = bgColorMap;
    }

    public String getOverflow() {
        return mOverflow;
    }

    public void setOverflow(String overflow) {
        mOverflow = overflow;
    }

    public int getRowLimit() {
        return mRowLimit;
    }

    public void setRowLimit(int rowLimit) {
        mRowLimit = rowLimit;
    }

    public boolean isHasLink() {
        return mHasLink;
    }

    public void setHasLink(boolean hasLink) {
        mHasLink = hasLink;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        mLink = link;
    }
}
