/*
 * Holds static checks that decide what a plate shows. One check tells whether the UI type is the
 * xstudy style, and others tell whether a window item has a price and a time-plus-learner line to
 * display. isShowWidth applies both per-item checks across a list.
 */
package com.nd.hy.ele.channel.view.zrefactor.plateview;

import com.nd.hy.ele.channel.module.WindowData;
import com.nd.hy.ele.channel.util.StringUtil;

import java.util.List;

public class ChannelUtil {

    /**
     * Exact, case-sensitive match; null or any other string gives false.
     */
    public static boolean isXui(String type) {
        if ("xstudy".equals(type)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 窗口是否显示价格（免费或有显示金额）
     */
    public static boolean isShowPrice(WindowData data) {
        // data must not be null, because getCommodity is called on it directly.
        WindowData.Commodity commodity = data.getCommodity();
        if (commodity == null) {
            return false;
        }
        // A free commodity counts as showing a price even when its amount is blank.
        return commodity.isFree() || !StringUtil.isBlank(commodity.getDisplayAmount());
    }

    /**
     * 是否有窗口同时显示价格和学时/人数
     */
    public static boolean isShowWidth(List<WindowData> mWindowDatas) {
        // A null or empty list gives false. Otherwise the result is true as soon as one item
        // passes both checks.
        if (mWindowDatas != null && mWindowDatas.size() > 0) {
            for (WindowData data : mWindowDatas) {
                if (isShowPrice(data) && isShowTimeAndnum(data)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 讲师类型取单元数，其余取学时（为空时取总学时）；学习人数与之均不为空才显示
     */
    public static boolean isShowTimeAndnum(WindowData data) {
        String time = "";
        // Lecturer types match case-insensitively and use the unit count. Other types use the
        // period, and fall back to the total period when the period is blank.
        if ("lecturer".equalsIgnoreCase(data.getType()) || "lecturer_new".equalsIgnoreCase(data.getType())) {
            if (data.getExtra() != null) {
                time = data.getExtra().getUnitCount();
            }
        } else {
            if (data.getExtra() != null) {
                time = data.getExtra().getPeriod();
            }
            if (StringUtil.isBlank(time) && data.getExtra() != null) {
                time = data.getExtra().getTotalPeriod();
            }
        }
        String userCount = "";
        if (data.getUserCount() != null) {
            userCount = data.getUserCount() + "";
        }
        // isValid and isValidTime are true when the value is blank, so the result is true only
        // when both values are non-blank.
        boolean isValid = StringUtil.isBlank(userCount);
        boolean isValidTime = StringUtil.isBlank(time);
        return !isValid && !isValidTime;
    }

}
