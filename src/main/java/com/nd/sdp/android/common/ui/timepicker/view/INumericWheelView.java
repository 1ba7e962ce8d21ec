package com.nd.sdp.android.common.ui.timepicker.view;

import java.util.List;

/**
 * 由数字范围（或给定文字）填充滚轮的时间选择视图
 */
public interface INumericWheelView extends IWheelView {

    /**
     * @param type          Calendar 字段，表示哪一个滚轮
     * @param min           最小值
     * @param max           最大值
     * @param wheelDataList 不为 null 时使用这些文字代替数字
     * @param curItem       选中的位置
     */
    void onChanged(int type, int min, int max, List<String> wheelDataList, int curItem);
}
