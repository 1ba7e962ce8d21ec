/*
 * A single sort option: a key, a value and two direction flags, which getResult copies into a new
 * SortResult on each call.
 */
package com.nd.sdp.android.ele.common.ui.sort.data;

public class SingleSortCondition extends AbsSortCondition {
    private boolean mIsSwitch;
    private boolean mIsSwitchUp;
    private String mValue;

    public SingleSortCondition() {
        this.mIsSwitch = false;
        this.mIsSwitchUp = false;
    }

    public SingleSortCondition(String key, String value, String text) {
        this.mIsSwitch = false;
        this.mIsSwitchUp = false;
        setKey(key);
        setValue(value);
        setText(text);
    }

    /**
     * The checked state set here is what ComboSortCondition.addDataItem reads when choosing its
     * selection.
     */
    public SingleSortCondition(String key, String value, String text, boolean isChecked) {
        this.mIsSwitch = false;
        this.mIsSwitchUp = false;
        setKey(key);
        setValue(value);
        setText(text);
        setChecked(isChecked);
    }

    public SingleSortCondition setText(String text) {
        super.setText(text);
        return this;
    }

    public SingleSortCondition setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    public SingleSortCondition setKey(String key) {
        super.setKey(key);
        return this;
    }

    public SingleSortCondition setValue(String value) {
        this.mValue = value;
        return this;
    }

    public String getValue() {
        return this.mValue;
    }

    public SortResult getResult() {
        return new SortResult(getKey(), getValue(), this.mIsSwitch, this.mIsSwitchUp);
    }

    /**
     * Calling setSwitch(false) after setSwitchUp(false) clears the switch again while up stays
     * false.
     */
    public SingleSortCondition setSwitch(boolean isSwitch) {
        this.mIsSwitch = isSwitch;
        return this;
    }

    public boolean isSwitch() {
        return this.mIsSwitch;
    }

    public SingleSortCondition setSwitchUp(boolean isUp) {
        // Setting down also marks the option as switched, while setting up leaves mIsSwitch
        // unchanged. So setSwitchUp(true) on a new option gives switch false and up true, and
        // setSwitchUp(false) gives switch true and up false.
        if (!isUp) {
            this.mIsSwitch = true;
        }
        this.mIsSwitchUp = isUp;
        return this;
    }

    public boolean isSwitchUp() {
        return this.mIsSwitchUp;
    }
}
