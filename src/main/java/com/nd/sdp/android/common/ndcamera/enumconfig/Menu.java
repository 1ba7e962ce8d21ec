/*
 * Identifies the four toolbar menus by a fixed integer code, which callers such as
 * MenuOptionManager use to address a menu.
 */
package com.nd.sdp.android.common.ndcamera.enumconfig;

/**
 * 菜单枚举
 */
public enum Menu {

    CLOSE(0), FLASH(1), SCREEN(2), FACING(3);

    private int value;

    private Menu(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Linear search over the constants; returns null for any unknown code.
     */
    public static Menu fromValue(int value) {
        Menu[] enumArray = Menu.values();
        for (Menu me : enumArray) {
            if (me.value() == value) {
                return me;
            }
        }
        return null;
    }
}
