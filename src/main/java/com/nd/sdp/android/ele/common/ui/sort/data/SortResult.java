/*
 * Value object for one sort choice: the key kept by AbsResult, the chosen value, whether the sort
 * has a direction (isSwitch), and whether that direction is up.
 */
package com.nd.sdp.android.ele.common.ui.sort.data;

import com.nd.sdp.android.ele.common.ui.common.AbsResult;

public class SortResult extends AbsResult {
    private boolean mIsSwitch;
    private boolean mIsSwitchUp;
    private String mValue;

    /**
     * Both flags start false, so toString prints no direction label.
     */
    public SortResult(String key, String value) {
        this.mIsSwitch = false;
        this.mIsSwitchUp = false;
        setKey(key);
        this.mValue = value;
    }

    public SortResult(String key, String value, boolean isSwitch, boolean isSwitchUp) {
        this.mIsSwitch = false;
        this.mIsSwitchUp = false;
        setKey(key);
        this.mValue = value;
        this.mIsSwitch = isSwitch;
        this.mIsSwitchUp = isSwitchUp;
    }

    public String getValue() {
        return this.mValue;
    }

    public void setValue(String value) {
        this.mValue = value;
    }

    public String toString() {
        // The parenthesised label appears only when isSwitch is true; isSwitchUp then picks one of
        // two labels and is ignored otherwise.
        return "sort " + super.toString() + this.mValue + (isSwitch() ? " (类型 : " + (isSwitchUp() ? "升序)" : "降序)") : "");
    }

    public boolean isSwitch() {
        return this.mIsSwitch;
    }

    public void setSwitch(boolean isSwitch) {
        this.mIsSwitch = isSwitch;
    }

    public boolean isSwitchUp() {
        return this.mIsSwitchUp;
    }

    public void setSwitchUp(boolean isSwitchUp) {
        this.mIsSwitchUp = isSwitchUp;
    }
}
