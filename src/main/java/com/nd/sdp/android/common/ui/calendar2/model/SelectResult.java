/*
 * Holds a computed selection: an all-selected flag or a list of formatted selected date strings.
 */
package com.nd.sdp.android.common.ui.calendar2.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 选中天的日期计算Model
 */
public class SelectResult {

    public boolean allSelect; // 是否全部选中
    public final List<String> selectDates = new ArrayList<>();
}
