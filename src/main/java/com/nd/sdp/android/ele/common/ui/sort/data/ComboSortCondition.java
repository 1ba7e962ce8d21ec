/*
 * Groups SingleSortCondition options and tracks one checked option in mCheckedConditon. Text,
 * title and result come from that option, and fall back to this condition's own text, title and a
 * null value when none is checked. addDataItem and setData select the latest added option whose
 * isChecked() is true, while setCheckedItem only changes which option is tracked.
 */
package com.nd.sdp.android.ele.common.ui.sort.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ComboSortCondition extends AbsSortCondition {
    private SingleSortCondition mCheckedConditon;
    private List<SingleSortCondition> mConditions;

    public ComboSortCondition setText(String text) {
        super.setText(text);
        return this;
    }

    public String getText() {
        if (this.mCheckedConditon == null || TextUtils.isEmpty(this.mCheckedConditon.getText())) {
            return super.getText();
        }
        return this.mCheckedConditon.getText();
    }

    public String getTitle() {
        // The checked option's getTitle already falls back to its text, so an option with text
        // "Newest" and no title yields "Newest".
        if (this.mCheckedConditon == null || TextUtils.isEmpty(this.mCheckedConditon.getTitle())) {
            return super.getTitle();
        }
        return this.mCheckedConditon.getTitle();
    }

    public ComboSortCondition setKey(String key) {
        super.setKey(key);
        return this;
    }

    public int size() {
        if (this.mConditions != null) {
            return this.mConditions.size();
        }
        return 0;
    }

    public SingleSortCondition get(int index) {
        // Out-of-range indexes, including any index on an empty combo, return null instead of
        // throwing.
        if (index < 0 || index >= size()) {
            return null;
        }
        return this.mConditions.get(index);
    }

    public ComboSortCondition addDataItem(SingleSortCondition dataItem) {
        if (dataItem != null) {
            if (this.mConditions == null) {
                this.mConditions = new ArrayList<>();
            }
            this.mConditions.add(dataItem);
            if (dataItem.isChecked()) {
                // A later checked option wins: adding A checked and then B checked resets A and
                // leaves B selected.
                if (this.mCheckedConditon != null) {
                    this.mCheckedConditon.reset();
                }
                this.mCheckedConditon = dataItem;
            }
        }
        return this;
    }

    public ComboSortCondition setData(List<SingleSortCondition> data) {
        int i = 0;
        // Appends to any existing options; a null list adds nothing.
        while (data != null && i < data.size()) {
            addDataItem(data.get(i));
            i++;
        }
        return this;
    }

    public ComboSortCondition setCheckedItem(SingleSortCondition item) {
        // Accepts only null, which clears the selection, or an option already in the list (matched
        // with equals). It does not reset the old option or change the new one's checked state.
        if (item == null || (this.mConditions != null && this.mConditions.contains(item))) {
            this.mCheckedConditon = item;
        }
        return this;
    }

    public ComboSortCondition setCheckedItem(int index) {
        if (index >= 0 && index < size()) {
            this.mCheckedConditon = get(index);
        }
        return this;
    }

    public SingleSortCondition getCheckedItem() {
        return this.mCheckedConditon;
    }

    public boolean reset() {
        // Returns what the checked option's reset returned, or false when none was checked.
        super.reset();
        boolean ret = false;
        if (this.mCheckedConditon != null) {
            ret = this.mCheckedConditon.reset();
        }
        this.mCheckedConditon = null;
        return ret;
    }

    public SortResult getResult() {
        if (this.mConditions == null || this.mConditions.size() == 0 || this.mCheckedConditon == null) {
            return new SortResult(getKey(), null);
        }
        // The key is this combo's key; the value and both switch flags come from the checked
        // option.
        return new SortResult(getKey(), this.mCheckedConditon.getValue(), this.mCheckedConditon.isSwitch(), this.mCheckedConditon.isSwitchUp());
    }
}
