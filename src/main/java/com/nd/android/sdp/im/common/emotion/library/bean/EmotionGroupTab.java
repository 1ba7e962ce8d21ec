/*
 * Holds what one emotion tab needs: a group id, a display name and a state-list drawable that
 * switches the icon between its states.
 */
package com.nd.android.sdp.im.common.emotion.library.bean;

import android.graphics.drawable.StateListDrawable;

public class EmotionGroupTab {

    private String gid;
    private String tabName; //表情tab页名字
    /**
     * Supplies the tab icon per view state, for example selected versus normal.
     */
    private StateListDrawable stateListDrawable;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public StateListDrawable getStateListDrawable() {
        return stateListDrawable;
    }

    public void setStateListDrawable(StateListDrawable stateListDrawable) {
        this.stateListDrawable = stateListDrawable;
    }

    public EmotionGroupTab() {}

    /**
     * The gid stays null here and must be set separately.
     */
    public EmotionGroupTab(String tabName, StateListDrawable stateListDrawable) {
        this.tabName = tabName;
        this.stateListDrawable = stateListDrawable;
    }
}
