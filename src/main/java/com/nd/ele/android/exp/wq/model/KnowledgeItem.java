/*
 * Pairs a KnowledgeInfo with an integer level and a selection flag, like ChapterItem, except that
 * its constructor takes the data first and the level second.
 */
package com.nd.ele.android.exp.wq.model;

/**
 * 知识点对象(带层级)
 */
public class KnowledgeItem {

    private int itemLevel;
    private KnowledgeInfo data;
    /**
     * Starts false for every new item; only setSelected changes it.
     */
    private boolean isSelected;

    public KnowledgeItem(KnowledgeInfo data, int itemLevel) {
        this.itemLevel = itemLevel;
        this.data = data;
    }

    public int getItemLevel() {
        return itemLevel;
    }

    public void setItemLevel(int itemLevel) {
        this.itemLevel = itemLevel;
    }

    public KnowledgeInfo getData() {
        return data;
    }

    public void setData(KnowledgeInfo data) {
        this.data = data;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
