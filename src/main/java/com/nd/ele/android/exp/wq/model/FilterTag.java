/*
 * Describes one entry or heading in a filter list: a display name, an optional value, a
 * FilterTagType, an untyped data payload, and selection flags. Each instance takes a fresh id from
 * a static counter when it is constructed.
 */
package com.nd.ele.android.exp.wq.model;

import java.io.Serializable;

/**
 * 筛选条件item
 */
public class FilterTag implements Serializable {

    /**
     * Shared by all instances and pre-incremented in the constructor, so the first tag gets id 1,
     * the second 2, and so on. Because it is static, it is not part of the serialized form.
     */
    private static int sAutoIncreaseId = 0;

    private int id;

    /**
     * No constructor sets this, so it stays false unless setAllTag is called.
     */
    private boolean isAllTag;

    private boolean isSelected;

    /**
     * 标签名字
     */
    private String tagName;

    /**
     * 标签值,时间选择使用
     */
    private CharSequence tagValue;

    private FilterTagType filterTagType;

    private Object data;


    /**
     * Delegates with tagValue set to null, so getTagValue returns null for tags built this way.
     */
    public FilterTag(String tagName, FilterTagType filterTagType, Object data, boolean isSelected) {
        this(tagName, null, filterTagType, data, isSelected);
    }


    public FilterTag(String tagName, CharSequence tagValue, FilterTagType filterTagType, Object data, boolean isSelected) {
        this.tagName = tagName;
        this.tagValue = tagValue;
        this.filterTagType = filterTagType;
        this.data = data;
        this.isSelected = isSelected;
        id = ++sAutoIncreaseId;
    }

    public int getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public FilterTagType getFilterTagType() {
        return filterTagType;
    }

    public void setFilterTagType(FilterTagType filterTagType) {
        this.filterTagType = filterTagType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public boolean isAllTag() {
        return isAllTag;
    }

    public void setAllTag(boolean allTag) {
        isAllTag = allTag;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public CharSequence getTagValue() {
        return tagValue;
    }

    public void setTagValue(CharSequence tagValue) {
        this.tagValue = tagValue;
    }

    /**
     * Constants mostly come as a *_TITLE followed by its tag; MARK_KEY_TAG has no title, and
     * TIME_TITLE is followed by both START_TIME_TAG and END_TIME_TAG.
     */
    public enum FilterTagType {
        QUESTION_SET_TYPE_TITLE, QUESTION_SET_TYPE_TAG, MASTER_DEGREE_TITLE, MASTER_DEGREE_TAG, QUESTION_TYPE_TITLE, // 题型 标题
        QUESTION_TYPE_TAG, WRONG_REASON_TITLE, WRONG_REASON_TAG, CUSTOM_TAG_TITLE, CUSTOM_TAG, MARK_KEY_TAG, TIME_TITLE, START_TIME_TAG, END_TIME_TAG
    }
}
