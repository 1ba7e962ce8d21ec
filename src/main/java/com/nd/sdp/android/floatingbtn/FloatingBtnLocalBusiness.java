/*
 * Handles local alarms for the remind SDK through a single lazily built instance. getInstance
 * builds it once from the application context, and onReceived turns each fired remind into an
 * app-wide event named by FLOATING_BUTTON_LOCAL_REMIND. The server and alarm-list hooks return
 * null.
 */
package com.nd.sdp.android.floatingbtn;

import android.content.Context;

import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.ICreatedAlarmList;
import com.nd.android.im.remind.sdk.domainModel.alarmList.IReceivedAlarmList;
import com.nd.android.im.remind.sdk.domainModel.local.ILocalRemind;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.Observable;

/**
 * 负责处理本地闹钟回调
 */

public class FloatingBtnLocalBusiness extends com.nd.android.im.remind.sdk.domainModel.local.LocalRemindBusiness {

    /**
     * Event name raised on each fired remind; listeners must use this exact string.
     */
    public static final String FLOATING_BUTTON_LOCAL_REMIND = "floating_button_local_remind";
    private static final String TAG = "FloatBtnLocalBusiness";
    /**
     * Code used to register the business with RemindManager and to look it up again in
     * LocalRemindBusiness.
     */
    public static final String BUSINESS_CODE = "FLOATING_BUTTON_LOCAL_REMIND";

    private static FloatingBtnLocalBusiness sBusiness;

    /**
     * synchronized so concurrent first callers cannot build two instances.
     */
    public static synchronized FloatingBtnLocalBusiness getInstance() {
        if (sBusiness == null) {
            Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
            sBusiness = new FloatingBtnLocalBusiness(context);
        }

        return sBusiness;
    }

    public FloatingBtnLocalBusiness(Context context) {
        super(BUSINESS_CODE, "悬浮按钮本地提醒", 0);
    }

    @Override
    public void onReceived(ILocalRemind id) {
        Logger.i(TAG, "IM SDK闹铃零点本地提示");
        // Passes a null payload, so listeners learn only that a remind fired, not which one.
        AppFactory.instance().getIApfEvent().triggerEvent(AppFactory.instance().getIApfApplication().getApplicationContext(), FLOATING_BUTTON_LOCAL_REMIND, null);
    }

    @Override
    public Observable<BaseAlarm> getAlarmFromServer(String id) {
        return null;
    }

    @Override
    public ICreatedAlarmList getCreatedAlarmList() {
        return null;
    }

    @Override
    public IReceivedAlarmList getReceivedAlarmList() {
        return null;
    }
}
