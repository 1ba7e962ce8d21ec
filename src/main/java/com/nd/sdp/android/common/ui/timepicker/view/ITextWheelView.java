package com.nd.sdp.android.common.ui.timepicker.view;

import java.util.List;

/**
 * 由文字列表填充滚轮的时间选择视图
 */
public interface ITextWheelView extends IWheelView {

    /**
     * @param type          Calendar 字段，表示哪一个滚轮
     * @param wheelDataList 滚轮的文字
     * @param curItem       选中的位置
     */
    void onChanged(int type, List<String> wheelDataList, int curItem);
}
