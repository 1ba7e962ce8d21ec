/*
 * Holds the grid column count shared by the tab popup and tab strip.
 */
package com.nd.sdp.android.common.ui.tablayout.common;

public class Constant {
    //Tab列表中，一行Grid列数
    public static final int GRIDCULUMN = 3;
}
