package com.nd.android.im.remind.sdk.domainModel;

import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;

/**
 * 提醒到点时先询问是否需要弹出（在工作线程调用）
 */
public interface ICheckShowViewProvider extends IViewProvider {

    boolean isNeedShowSync(IAlarm alarm);
}
