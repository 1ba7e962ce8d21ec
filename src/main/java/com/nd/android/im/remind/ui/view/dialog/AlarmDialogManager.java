package com.nd.android.im.remind.ui.view.dialog;

import android.content.Context;
import android.content.Intent;

import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒对话框中待处理的闹钟（先到先显示），对话框是 AlarmDialogActivity
 */
public class AlarmDialogManager {

    public static final AlarmDialogManager INSTANCE = new AlarmDialogManager();

    private final List<BaseReceiveAlarm> mAlarms = new ArrayList<>();
    private AlarmDialogActivity mActivity;

    private AlarmDialogManager() {
    }

    public synchronized void addAlarm(BaseReceiveAlarm alarm) {
        if (alarm != null && !mAlarms.contains(alarm)) {
            mAlarms.add(alarm);
        }
    }

    /**
     * 从对话框中移除闹钟（不取消闹钟）；对话框显示时换到下一条，没有了就关闭
     */
    public void removeAlarm(BaseReceiveAlarm alarm) {
        if (drop(alarm)) {
            refresh();
        }
    }

    synchronized boolean drop(BaseReceiveAlarm alarm) {
        return alarm != null && mAlarms.remove(alarm);
    }

    public synchronized List<BaseReceiveAlarm> getAlarms() {
        return new ArrayList<>(mAlarms);
    }

    public boolean isShowing() {
        return mActivity != null;
    }

    /**
     * 有待处理的闹钟时显示对话框（已显示时刷新）
     */
    public void show(Context context) {
        if (getAlarms().isEmpty()) {
            return;
        }
        if (mActivity != null) {
            mActivity.showCurrent();
            return;
        }
        Intent intent = new Intent(context, AlarmDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    void refresh() {
        if (mActivity != null) {
            mActivity.showCurrent();
        }
    }

    void attach(AlarmDialogActivity activity) {
        mActivity = activity;
    }

    void detach(AlarmDialogActivity activity) {
        if (mActivity == activity) {
            mActivity = null;
        }
    }
}
