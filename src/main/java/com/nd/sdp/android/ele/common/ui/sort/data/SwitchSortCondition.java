/*
 * A two-way sort that toggles between an up value and a down value. mFlag true means up; it starts
 * true and reset restores it.
 */
package com.nd.sdp.android.ele.common.ui.sort.data;

public class SwitchSortCondition extends AbsSortCondition {
    private boolean mFlag;
    private String mDownValue;
    private String mUpValue;

    public SwitchSortCondition() {
        this.mFlag = true;
    }

    public SwitchSortCondition(String key, String upValue, String downValue) {
        this.mFlag = true;
        setKey(key);
        setSwitchUpValue(upValue);
        setSwitchDownValue(downValue);
    }

    public SwitchSortCondition setText(String text) {
        super.setText(text);
        return this;
    }

    public SwitchSortCondition setKey(String key) {
        super.setKey(key);
        return this;
    }

    public SwitchSortCondition setSwitchUpValue(String value) {
        this.mUpValue = value;
        return this;
    }

    public SwitchSortCondition setSwitchDownValue(String value) {
        this.mDownValue = value;
        return this;
    }

    public boolean getFlag() {
        return this.mFlag;
    }

    public SortResult getResult() {
        // With up "asc" and down "desc", one switchCondition() call makes mFlag false and yields
        // value "desc" with isSwitchUp false.
        String result = this.mFlag ? this.mUpValue : this.mDownValue;
        // isSwitch is always true here, unlike SingleSortCondition, where it depends on its flags.
        return new SortResult(getKey(), result, true, this.mFlag);
    }

    public boolean reset() {
        super.reset();
        // true when the flag had been switched away from its default
        boolean ret = !this.mFlag;
        this.mFlag = true;
        return ret;
    }

    /**
     * Each call flips the direction, so two calls return to up; nothing is notified.
     */
    public void switchCondition() {
        this.mFlag = !this.mFlag;
    }
}
