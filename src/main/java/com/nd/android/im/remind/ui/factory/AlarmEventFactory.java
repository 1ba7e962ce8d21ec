package com.nd.android.im.remind.ui.factory;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.ICheckShowViewProvider;
import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.local.ILocalRemind;
import com.nd.android.im.remind.sdk.domainModel.local.LocalRemindBusiness;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 在本机排定闹钟（AlarmManager 到点广播给 AlarmEventReceiver），到点时弹出提醒对话框或交给本机提醒的业务
 */
public class AlarmEventFactory {

    public static final AlarmEventFactory INSTANCE = new AlarmEventFactory();

    static final String ACTION_ALARM = "com.nd.android.im.remind.ACTION_ALARM";
    static final String EXTRA_ALARM_ID = "alarm_id";
    static final String EXTRA_LOCAL_REMIND_ID = "local_remind_id";

    private final Map<String, BaseReceiveAlarm> mAlarms = new ConcurrentHashMap<>();
    private final Map<String, ILocalRemind> mLocalReminds = new ConcurrentHashMap<>();
    private Context mContext;

    private AlarmEventFactory() {
    }

    private Context context(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        return mContext;
    }

    private PendingIntent pendingIntent(Context context, String extra, String id) {
        Intent intent = new Intent(context, AlarmEventReceiver.class);
        intent.setAction(ACTION_ALARM);
        intent.putExtra(extra, id);
        return PendingIntent.getBroadcast(context, (extra + id).hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void schedule(Context context, String extra, String id, long time) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager != null) {
            manager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent(context, extra, id));
        }
    }

    private void cancel(Context context, String extra, String id) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager != null) {
            manager.cancel(pendingIntent(context, extra, id));
        }
    }

    /**
     * 在闹钟的提醒时间提醒（同一 id 重复排定时替换）
     */
    public void registerAlarm(Context context, BaseReceiveAlarm alarm) {
        Context ctx = context(context);
        if (alarm == null || ctx == null) {
            return;
        }
        mAlarms.put(alarm.getAlarmId(), alarm);
        schedule(ctx, EXTRA_ALARM_ID, alarm.getAlarmId(), alarm.getRemindTime());
    }

    /**
     * 取消闹钟（context 可为 null，用最近一次排定时的）
     */
    public void unregisterAlarm(Context context, BaseReceiveAlarm alarm) {
        Context ctx = context(context);
        if (alarm == null) {
            return;
        }
        mAlarms.remove(alarm.getAlarmId());
        if (ctx != null) {
            cancel(ctx, EXTRA_ALARM_ID, alarm.getAlarmId());
        }
    }

    public List<BaseReceiveAlarm> getAlarms(String businessCode) {
        List<BaseReceiveAlarm> alarms = new ArrayList<>();
        for (BaseReceiveAlarm alarm : mAlarms.values()) {
            if (businessCode == null || businessCode.equals(alarm.getBusinessCode())) {
                alarms.add(alarm);
            }
        }
        return alarms;
    }

    /**
     * 在本机提醒的下一次时间提醒；没有下一次时不排定
     */
    public void registerLocalRemind(Context context, ILocalRemind remind) {
        Context ctx = context(context);
        if (remind == null || ctx == null || remind.getStrategy() == null) {
            return;
        }
        long next = remind.getStrategy().getNextRemindTime(System.currentTimeMillis());
        if (next <= 0) {
            mLocalReminds.remove(remind.getRemindId());
            return;
        }
        mLocalReminds.put(remind.getRemindId(), remind);
        schedule(ctx, EXTRA_LOCAL_REMIND_ID, remind.getRemindId(), next);
    }

    public void unregisterLocalRemind(Context context, ILocalRemind remind) {
        Context ctx = context(context);
        if (remind == null) {
            return;
        }
        mLocalReminds.remove(remind.getRemindId());
        if (ctx != null) {
            cancel(ctx, EXTRA_LOCAL_REMIND_ID, remind.getRemindId());
        }
    }

    /**
     * 到点：本机提醒交给业务的 onReceived 并排定下一次；闹钟在业务启用、且界面同意时加入提醒对话框并显示
     */
    void onEvent(Context context, Intent intent) {
        final Context ctx = context(context);
        String localId = intent.getStringExtra(EXTRA_LOCAL_REMIND_ID);
        if (localId != null) {
            ILocalRemind remind = mLocalReminds.get(localId);
            if (remind == null) {
                return;
            }
            IAlarmBusiness business = RemindManager.getInstance().getAlarmBusiness(remind.getBusinessCode());
            if (business instanceof LocalRemindBusiness && business.isEnable()) {
                ((LocalRemindBusiness) business).onReceived(remind);
            }
            registerLocalRemind(ctx, remind);
            return;
        }
        final BaseReceiveAlarm alarm = mAlarms.remove(String.valueOf(intent.getStringExtra(EXTRA_ALARM_ID)));
        if (alarm == null) {
            return;
        }
        IAlarmBusiness business = RemindManager.getInstance().getAlarmBusiness(alarm.getBusinessCode());
        if (business == null || !business.isEnable() || business.getViewProvider() == null) {
            return;
        }
        final IViewProvider provider = business.getViewProvider();
        Observable.just(alarm)
                .observeOn(Schedulers.io())
                .map(new Func1<BaseReceiveAlarm, Boolean>() {
                    @Override
                    public Boolean call(BaseReceiveAlarm a) {
                        return !(provider instanceof ICheckShowViewProvider)
                                || ((ICheckShowViewProvider) provider).isNeedShowSync(a);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean show) {
                        if (show) {
                            AlarmDialogManager.INSTANCE.addAlarm(alarm);
                            AlarmDialogManager.INSTANCE.show(ctx);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
