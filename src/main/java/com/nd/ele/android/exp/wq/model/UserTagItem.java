/*
 * Wraps a UserTag with a selection flag, so a list of tags can record which ones are chosen.
 */
package com.nd.ele.android.exp.wq.model;

import com.nd.ele.android.exp.data.model.wq.UserTag;

public class UserTagItem {

    private boolean isSelected;
    private UserTag userTag;

    /**
     * Leaves isSelected false and userTag null until the setters are called.
     */
    public UserTagItem(){

    }

    public UserTagItem(boolean isSelected, UserTag userTag){
        this.isSelected = isSelected;
        this.userTag = userTag;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public UserTag getUserTag() {
        return userTag;
    }

    public void setUserTag(UserTag userTag) {
        this.userTag = userTag;
    }

}
