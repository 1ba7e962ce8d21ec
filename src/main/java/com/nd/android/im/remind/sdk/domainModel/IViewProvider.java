package com.nd.android.im.remind.sdk.domainModel;

import android.content.Context;

import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;

/**
 * 提醒业务的界面：提醒对话框中各状态的页面，设置列表中的业务项，以及详情页
 */
public interface IViewProvider {

    /** 应用在前台时对话框中的页面 */
    Class<? extends AlarmPagerItemView_Base> getPagerItemView_Running();

    /** 应用在后台时的页面 */
    Class<? extends AlarmPagerItemView_Base> getPagerItemView_Background();

    /** 锁屏时的页面 */
    Class<? extends AlarmPagerItemView_Base> getPagerItemView_ScreenLocked();

    /** 设置列表中该业务的一项，null 表示不显示 */
    AlarmBusinessItemView getAlarmBusinessItemView(Context context);

    void showAlarmDetail(Context context, IAlarm alarm);

    void showAlarmServerDetail(Context context, String alarmId);

    void showRemindRequestDetail(Context context, String requestId);
}
