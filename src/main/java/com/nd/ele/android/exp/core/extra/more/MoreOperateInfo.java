/*
 * Holds one action entry for the dialog grid: the icon and label resource IDs, the OperateType
 * that clickOperateBtn switches on, and a selected flag. The three-argument constructor leaves
 * isSelect false, for actions with no on/off state.
 */
package com.nd.ele.android.exp.core.extra.more;

class MoreOperateInfo {
    public enum OperateType {
        MARK, ANSWER_CARD, DESCRIBE, FEEDBACK, SUBMIT, QA, COLLECT_QUESTION
    }

    private int iconResId;
    private int nameResId;
    /**
     * There is no setter, so this stays the state from when the list was built even after the
     * button is toggled.
     */
    private boolean isSelect;
    private OperateType operateType;

    public MoreOperateInfo(int iconResId, int nameResId, OperateType operateType, boolean isSelect) {
        this.iconResId = iconResId;
        this.nameResId = nameResId;
        this.operateType = operateType;
        this.isSelect = isSelect;
    }

    public MoreOperateInfo(int iconResId, int nameResId, OperateType operateType) {
        this.iconResId = iconResId;
        this.nameResId = nameResId;
        this.operateType = operateType;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public OperateType getOperateType() {
        return operateType;
    }

    public boolean isSelect() {
        return isSelect;
    }
}
