/*
 * Supplies DailyAlarmPagerItemView for running, background and screen-locked alarms and decides
 * whether a delivered daily alarm should still be shown. isNeedShowSync returns false when
 * open_daily_remind is false, and stops the alarm as well when its remind date is not today or
 * sign-out is already done. stop finishes a running alarm on a fixed pool of 5 threads, then
 * unregisters it and removes it from the dialog manager. The three detail callbacks do nothing.
 */
package com.nd.pbl.pblcomponent.alert;

import android.content.Context;

import com.nd.android.im.remind.sdk.domainModel.ICheckShowViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;
import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.pbl.pblcomponent.command.SignCmd;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DailyViewProvider implements ICheckShowViewProvider {
    private static final int Max_Thread_Num = 5;
    /**
     * Static, so one pool of 5 threads is shared by all instances; only stop uses it.
     */
    private static final ExecutorService mExecutor = Executors.newFixedThreadPool(Max_Thread_Num);

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Running() {
        return DailyAlarmPagerItemView.class;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Background() {
        return DailyAlarmPagerItemView.class;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_ScreenLocked() {
        return DailyAlarmPagerItemView.class;
    }

    @Override
    public void showAlarmDetail(Context pContext, IAlarm pAlarm) {

    }

    @Override
    public void showAlarmServerDetail(Context pContext, String s) {

    }

    @Override
    public void showRemindRequestDetail(Context pContext, String s) {

    }

    @Override
    public AlarmBusinessItemView getAlarmBusinessItemView(Context context) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            // The config is looked up under a fixed component name, whereas DailyComponent uses
            // the name it is given.
            IConfigBean configBean = configManager.getComponentConfigBean("com.nd.pbl.pblcomponent");
            if (configBean != null
                    && !configBean.getPropertyBool("open_daily_remind", true)) {
                return null;
            }
        }
        return new DailyAlarmBusinessItemView(context);
    }

    @Override
    public boolean isNeedShowSync(IAlarm pAlarm) {
        try {
            IConfigManager configManager = AppFactory.instance().getConfigManager();
            if (configManager != null) {
                IConfigBean configBean = configManager.getComponentConfigBean("com.nd.pbl.pblcomponent");
                if (configBean != null
                        && !configBean.getPropertyBool("open_daily_remind", true)) {
                    return false;
                }
            }

            // Compares calendar days in the default locale's format; an alarm whose remind time
            // was yesterday at 18:30 formats to a different yyyyMMdd string, so it is stopped and
            // not shown.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            String curTime = dateFormat.format(new Date());
            String remindTime = dateFormat.format(pAlarm.getRemindTime());
            if (!curTime.equals(remindTime)) {
                stop(pAlarm);
                return false;
            }

            // Once sign-out is done the alarm is stopped and not shown.
            if ((boolean)SignCmd.isSignOutDone().execute()) {
                stop(pAlarm);
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure during these checks shows the alarm anyway.
            return true;
        }
    }

    public void stop(IAlarm pAlarm) {
        // Only running alarms are finished, while any BaseReceiveAlarm is unregistered and
        // removed; unlike stopToday in the pager view, no view is hidden here.
        if (pAlarm instanceof IRecvRunningAlarm) {
            ((IRecvRunningAlarm) pAlarm).finish()
                    .subscribeOn(Schedulers.from(mExecutor))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EmptySubscriber());
        }
        if (pAlarm instanceof BaseReceiveAlarm) {
            AlarmEventFactory.INSTANCE.unregisterAlarm(AppContextUtils.getContext(), (BaseReceiveAlarm) pAlarm);
            AlarmDialogManager.INSTANCE.removeAlarm((BaseReceiveAlarm) pAlarm);

        }
    }

}
