/*
 * Holds one computed disable result: two all-or-nothing flags plus a list of formatted disabled
 * date strings.
 */
package com.nd.sdp.android.common.ui.calendar2.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 不可选日期计算Model
 */
public class DisableResult {
    public boolean allDisable; // 是否全部禁用
    public boolean allEnable; // 是否全部启用
    public final List<String> diableDates = new ArrayList<>();
}
