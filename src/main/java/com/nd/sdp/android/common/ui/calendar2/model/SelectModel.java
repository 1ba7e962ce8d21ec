/*
 * Three selection modes with integer codes 0 to 2, single being the default; fromValue maps a code
 * back to its mode.
 */
package com.nd.sdp.android.common.ui.calendar2.model;

/**
 * 选择模式
 */
public enum SelectModel {

    SINGLE_MODEL(0),
    RANGE_MODEL(1),
    MULTI_MODEL(2);

    // 默认单选模式
    public static final SelectModel DEFAULT = SINGLE_MODEL;

    private int value;

    SelectModel(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Linear scan over values(); an unknown code such as 5 returns null rather than throwing.
     */
    public static SelectModel fromValue(int value) {
        for (SelectModel model : SelectModel.values()) {
            if (model.value() == value) {
                return model;
            }
        }
        return null;
    }
}
