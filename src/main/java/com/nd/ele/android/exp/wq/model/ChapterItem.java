/*
 * Pairs a Chapter with an integer level and a selection flag, all changeable through setters, so a
 * list row can carry its own state beside the chapter data.
 */
package com.nd.ele.android.exp.wq.model;

import com.nd.ele.android.exp.data.model.wq.Chapter;

public class ChapterItem {

    private int itemLevel;
    private Chapter data;
    /**
     * The constructor does not set this, so every new item starts unselected (false) until
     * setSelected is called.
     */
    private boolean isSelected;

    public ChapterItem(int itemLevel, Chapter data) {
        this.itemLevel = itemLevel;
        this.data = data;
    }

    public int getItemLevel() {
        return itemLevel;
    }

    public void setItemLevel(int itemLevel) {
        this.itemLevel = itemLevel;
    }

    public Chapter getData() {
        return data;
    }

    public void setData(Chapter data) {
        this.data = data;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
