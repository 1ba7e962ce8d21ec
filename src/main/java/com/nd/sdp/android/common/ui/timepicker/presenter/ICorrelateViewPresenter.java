package com.nd.sdp.android.common.ui.timepicker.presenter;

import java.util.Calendar;

/**
 * 与另一个视图联动（公历/农历切换）的时间选择 Presenter
 */
public interface ICorrelateViewPresenter extends ITimePickerPresenter {

    /**
     * 以另一个视图选中的日期更新本视图
     */
    void update(Calendar calendar);
}
