/*
 * Lists platter layouts by int value; getType maps a value back to its constant and falls back to
 * Grid for any unknown value, so for example getType(7) returns Grid.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile;

/**
 * 贴图板类型
 */
public enum PlatterType {

    Grid(0); // 基于GridView布局的贴图板


    private int mValue;


    PlatterType(int value) {
        mValue = value;
    }


    static public PlatterType getType(int value) {

        for (PlatterType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }

        // 默认
        return Grid;
    }


    public int getValue() {
        return mValue;
    }
}
