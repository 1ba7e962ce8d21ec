package com.nd.android.im.remind.sdk.domainModel.alarm.impl;

import android.content.Context;

import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * 收到的、正在提醒中的闹钟：可以结束，或推迟一段时间后再提醒
 */
public class ReceiveRunningAlarm extends BaseReceiveAlarm implements IRecvRunningAlarm {

    private volatile boolean mFinished;

    public ReceiveRunningAlarm(String alarmId, String businessCode, String title, long remindTime,
                               List<AlarmContentText> contentText) {
        super(alarmId, businessCode, title, remindTime, contentText);
    }

    public boolean isFinished() {
        return mFinished;
    }

    /**
     * 结束后不再提醒（已排定的闹钟被取消）
     */
    @Override
    public Observable<Boolean> finish() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                mFinished = true;
                AlarmEventFactory.INSTANCE.unregisterAlarm(null, ReceiveRunningAlarm.this);
                return true;
            }
        });
    }

    /**
     * 从现在起 seconds 秒后再提醒一次
     */
    @Override
    public Observable<Boolean> remindMeLater(final Context context, final int seconds) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                mRemindTime = System.currentTimeMillis() + seconds * 1000L;
                mFinished = false;
                AlarmEventFactory.INSTANCE.registerAlarm(context, ReceiveRunningAlarm.this);
                return true;
            }
        });
    }
}
