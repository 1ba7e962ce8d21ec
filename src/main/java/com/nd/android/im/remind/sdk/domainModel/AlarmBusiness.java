package com.nd.android.im.remind.sdk.domainModel;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.ReceiveRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.ICreatedAlarmList;
import com.nd.android.im.remind.sdk.domainModel.alarmList.IReceivedAlarmList;
import com.nd.android.im.remind.sdk.domainModel.remind.ICreatedRemind;
import com.nd.android.im.remind.sdk.domainModel.remindList.CreateRemindParam;
import com.nd.android.im.remind.sdk.domainModel.remindList.CreatedRemindList;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * 经服务端的提醒业务：子类提供提醒界面
 */
public abstract class AlarmBusiness implements IAlarmBusiness {

    private final String mBusinessCode;
    private final String mBusinessName;
    private final int mIconResId;
    private CreatedRemindList mCreatedRemindList;

    public AlarmBusiness(String businessCode, String businessName, int iconResId) {
        mBusinessCode = businessCode;
        mBusinessName = businessName;
        mIconResId = iconResId;
    }

    @Override
    public String getBusinessCode() {
        return mBusinessCode;
    }

    @Override
    public String getBusinessName() {
        return mBusinessName;
    }

    @Override
    public int getBusinessIconResId() {
        return mIconResId;
    }

    @Override
    public boolean isEnable() {
        return true;
    }

    public synchronized CreatedRemindList getCreatedRemindList() {
        if (mCreatedRemindList == null) {
            mCreatedRemindList = new CreatedRemindList(mBusinessCode);
        }
        return mCreatedRemindList;
    }

    /**
     * 闹钟 id 即提醒 id：取服务端的提醒，做成下一次提醒的闹钟
     */
    @Override
    public Observable<BaseAlarm> getAlarmFromServer(final String alarmId) {
        return Observable.fromCallable(new Callable<BaseAlarm>() {
            @Override
            public BaseAlarm call() throws Exception {
                ClientResource resource = new ClientResource(BusinessConfig.getInstance().getServerUrl() + "/reminds/${remind_id}");
                resource.bindArgument("remind_id", alarmId);
                CreateRemindParam remind = resource.get(CreateRemindParam.class);
                return new ReceiveRunningAlarm(remind.getRemindId(), remind.getBizCode(), remind.getTitle(),
                        remind.getNextRemindTime(System.currentTimeMillis()), remind.getContents());
            }
        });
    }

    /**
     * 本地保存的自己创建的提醒中，还会提醒的
     */
    @Override
    public ICreatedAlarmList getCreatedAlarmList() {
        return new ICreatedAlarmList() {
            @Override
            public List<IAlarm> getAlarms() {
                List<IAlarm> alarms = new ArrayList<>();
                long now = System.currentTimeMillis();
                for (ICreatedRemind remind : getCreatedRemindList().getFromDbSync(0, Integer.MAX_VALUE)) {
                    CreateRemindParam data = remind.getData();
                    long next = data.getNextRemindTime(now);
                    if (next > 0) {
                        alarms.add(new BaseAlarm(data.getRemindId(), mBusinessCode, data.getTitle(), next));
                    }
                }
                return alarms;
            }
        };
    }

    /**
     * 本机已排定的该业务的闹钟
     */
    @Override
    public IReceivedAlarmList getReceivedAlarmList() {
        return new IReceivedAlarmList() {
            @Override
            public List<IAlarm> getAlarms() {
                return new ArrayList<IAlarm>(AlarmEventFactory.INSTANCE.getAlarms(mBusinessCode));
            }
        };
    }
}
