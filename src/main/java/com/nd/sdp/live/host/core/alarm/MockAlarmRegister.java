/*
 * Creates a sample broadcast reminder for the current user through the business's created-remind
 * list. It builds a clock-type reminder with random content and a one-off time window starting 30
 * minutes from now. It then submits the reminder on an IO thread and logs the result or error on
 * the main thread.
 */
package com.nd.sdp.live.host.core.alarm;

import android.util.Log;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.domainModel.remind.ICreatedRemind;
import com.nd.android.im.remind.sdk.domainModel.remindList.CreateRemindParam;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.sdp.live.host.SmartLiveConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MockAlarmRegister {

    /**
     * 模拟注册一个提醒
     */
    public static void addRemind(){
        // All fields are set on the parameter object before createRemind submits it.
        CreateRemindParam param = new CreateRemindParam();
        param.setBizCode(SmartLiveConfig.pBizCode);
        // The first 32 characters of a 36-character UUID string are kept, hyphens included. For
        // example, "123e4567-e89b-12d3-a456-426614174000" becomes
        // "123e4567-e89b-12d3-a456-42661417".
        param.setBizOrderNo(UUID.randomUUID().toString().substring(0, 32));
        param.setTitle("直播提醒");

        List<String> modalities= new ArrayList<>();
        // Uses only the clock modality.
        modalities.add(RemindType.CLOCK.getValue());
        param.setModalities(modalities);

        List contents = new ArrayList<>();
        AlarmContentText iAlarmContentText = new AlarmContentText();
        // Random content makes each sample reminder distinguishable in the logs.
        iAlarmContentText.setContent("Content:" + UUID.randomUUID());
        iAlarmContentText.setMime("text/plain");
        contents.add(iAlarmContentText);
        param.setContents(contents);

        List strategies = new ArrayList<>();
        RemindStrategyTime strategyTime = new RemindStrategyTime();
        strategyTime.setCronExpression("");
        // The cyclic flag is set to 0 and the cron expression is left empty, so the reminder is
        // driven by the start and end times.
        strategyTime.setIsCyclic(0);
        // 30 * 60 * 1000 is 1,800,000 ms, so the window starts half an hour from now, and 24 * 60
        // * 60 * 1000 is 86,400,000 ms, so it ends a day from now. Both products fit in an int.
        strategyTime.setStartTime(System.currentTimeMillis() + 30 * 60 * 1000);
        strategyTime.setEndTime(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
        strategies.add(strategyTime);
        param.setStrategies(strategies);

        // The sender and receiver are the same signed-in user, so the reminder reaches this
        // device's own account.
        param.setSender(BusinessConfig.getInstance().getUserID());
        param.setRecver(BusinessConfig.getInstance().getUserID());

        // The reminder is created off the main thread, and the callbacks, which only log, run on
        // the main thread.
        LiveRemindBusiness.getInstance().getCreatedRemindList()
                .createRemind(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ICreatedRemind>() {
                    @Override
                    public void call(ICreatedRemind iCreateRemind) {
                        Log.v("remind", iCreateRemind.toString());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // String.valueOf keeps a null message from being passed to the log call.
                        Log.v("remind", String.valueOf(throwable.getMessage()), throwable);
                    }
                });
    }


}
