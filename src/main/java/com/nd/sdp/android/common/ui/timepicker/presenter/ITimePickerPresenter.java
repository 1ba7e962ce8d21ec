package com.nd.sdp.android.common.ui.timepicker.presenter;

import java.util.Calendar;

/**
 * 时间选择 Presenter：初始化各滚轮，响应滚轮变化，给出结果
 */
public interface ITimePickerPresenter {

    void init();

    /**
     * @param type     Calendar 字段，表示哪一个滚轮
     * @param selected 滚轮选中的位置
     */
    void onChanged(int type, int selected);

    Calendar getDateResult();
}
