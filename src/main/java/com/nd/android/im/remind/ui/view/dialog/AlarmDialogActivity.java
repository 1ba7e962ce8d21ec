package com.nd.android.im.remind.ui.view.dialog;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IViewOptionalProvider;
import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;

import java.util.List;

/**
 * 提醒对话框：显示第一条待处理闹钟的页面（由闹钟所属业务的 IViewProvider 提供），处理完换下一条
 */
public class AlarmDialogActivity extends Activity {

    private FrameLayout mContainer;
    private BaseReceiveAlarm mShownAlarm;

    private final Runnable mAutoClose = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContainer = new FrameLayout(this);
        setContentView(mContainer);
        AlarmDialogManager.INSTANCE.attach(this);
        showCurrent();
    }

    @Override
    protected void onDestroy() {
        AlarmDialogManager.INSTANCE.detach(this);
        mContainer.removeCallbacks(mAutoClose);
        super.onDestroy();
    }

    void showCurrent() {
        List<BaseReceiveAlarm> alarms = AlarmDialogManager.INSTANCE.getAlarms();
        while (!alarms.isEmpty()) {
            BaseReceiveAlarm alarm = alarms.get(0);
            if (alarm == mShownAlarm) {
                return;
            }
            AlarmPagerItemView_Base page = createPage(alarm);
            if (page != null) {
                mShownAlarm = alarm;
                page.setData(alarm, 1, alarms.size());
                mContainer.removeAllViews();
                mContainer.addView(page);
                return;
            }
            AlarmDialogManager.INSTANCE.drop(alarm);
            alarms = AlarmDialogManager.INSTANCE.getAlarms();
        }
        mShownAlarm = null;
        finish();
    }

    private AlarmPagerItemView_Base createPage(BaseReceiveAlarm alarm) {
        IAlarmBusiness business = RemindManager.getInstance().getAlarmBusiness(alarm.getBusinessCode());
        IViewProvider provider = business == null ? null : business.getViewProvider();
        if (provider == null) {
            return null;
        }
        KeyguardManager keyguard = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        Class<? extends AlarmPagerItemView_Base> pageClass = keyguard != null && keyguard.isKeyguardLocked()
                ? provider.getPagerItemView_ScreenLocked() : provider.getPagerItemView_Running();
        if (pageClass == null) {
            return null;
        }
        mContainer.removeCallbacks(mAutoClose);
        if (provider instanceof IViewOptionalProvider && ((IViewOptionalProvider) provider).getDialogDisplayTime() > 0) {
            mContainer.postDelayed(mAutoClose, ((IViewOptionalProvider) provider).getDialogDisplayTime() * 1000L);
        }
        try {
            return pageClass.getConstructor(Context.class).newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
