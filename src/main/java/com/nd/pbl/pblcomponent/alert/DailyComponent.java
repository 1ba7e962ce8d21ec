/*
 * Plugs the daily reminder into the component event framework. On registration it listens for
 * pbl_updateDailyRemind and registers DailyBusiness with RemindManager unless the component config
 * sets open_daily_remind to false; a missing manager, bean or key counts as enabled. getRemind
 * finds the first created remind, checking the local database before the server. receiveEvent uses
 * it to answer the update event with an open or closed status string, and checkDefaultSetting
 * creates the default every-day remind when none exists.
 */
package com.nd.pbl.pblcomponent.alert;

import android.content.Context;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.domainModel.remind.ICreatedRemind;
import com.nd.android.im.remind.sdk.domainModel.remindList.CreateRemindParam;
import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.component.EventReceiver;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DailyComponent extends EventReceiver {

    private static final String EVENT_UPDATE_DAILY_REFRESH = "pbl_updateDailyRemind";

    @Override
    public void registerEvent(String mComponentName) {
        // The event is registered before the config check, so status queries are answered even
        // when the business itself is not registered.
        registerEvent(mComponentName, EVENT_UPDATE_DAILY_REFRESH);
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getComponentConfigBean(mComponentName);
            if (configBean != null
                    && !configBean.getPropertyBool("open_daily_remind", true)) {
                return;
            }
        }
        RemindManager.getInstance().registerBussiness(DailyBusiness.getInstance());
    }

    /**
     * Failures propagate to the caller; the server is asked only when the first database page of
     * 20 is null or empty, and null comes back when both are empty.
     */
    public static ICreatedRemind getRemind()  throws Exception{
        List<ICreatedRemind> reminds = DailyBusiness.getInstance().getCreatedRemindList().getFromDbSync(0, 20);
        if(reminds != null && reminds.size() > 0){
           return reminds.get(0);
        } else {
            reminds = DailyBusiness.getInstance().getCreatedRemindList().getFromServerSync(0, 20);
            if(reminds != null && reminds.size() > 0){
                return reminds.get(0);
            }
        }
        return null;
    }

    public static CreateRemindParam createDefaultRemind() {
        CreateRemindParam param = new CreateRemindParam();
        param.setBizCode("PBL_DAILY_COMPLETION_TASK");
        // The current time in milliseconds keeps order numbers distinct between calls made in
        // different milliseconds.
        param.setBizOrderNo("PBL_DAILY_" + System.currentTimeMillis());
        param.setSender(URLParam.getUserId());
        // The current user is both sender and receiver, so the remind targets only that user.
        param.setRecver(URLParam.getUserId());
        param.setModalities(Collections.singletonList("CLOCK"));
        param.setTitle("日事日清");
        List contents = new ArrayList<>();
        contents.add(new AlarmContentText());
        param.setContents(contents);
        List strategies = new ArrayList<>();

        RemindStrategyTime time = new RemindStrategyTime();
        //周一至周日，18:30
        time.setCronExpression("0 30 18 ? * MON,TUE,WED,THU,FRI,SAT,SUN *");
        // Marked cyclic with the start time set to now, so repetition begins from creation.
        time.setIsCyclic(1);
        time.setStartTime(System.currentTimeMillis());
        strategies.add(time);
        param.setStrategies(strategies);
        return param;
    }

    @Override
    public MapScriptable receiveEvent(Context pContext, String pEventName, MapScriptable pMapScriptable) {
        if (EVENT_UPDATE_DAILY_REFRESH.equals(pEventName)) {
            if (pMapScriptable == null) {
                // A null argument is replaced so the caller always gets a map back for this event.
                pMapScriptable = new MapScriptable<>();
            }
            ICreatedRemind remind = null;
            try {
                 remind = getRemind();
            }catch (Exception e){
                e.printStackTrace();
            }

            boolean hasDailyRemind = false;
            if (remind != null && remind.getData() != null) {
                List strategies = remind.getData().getStrategies();
                if (strategies != null && strategies.size() > 0 && strategies.get(0) instanceof RemindStrategyTime) {
                    String expression = ((RemindStrategyTime) strategies.get(0)).getCronExpression();
                    // Stricter than DailyBusiness.isEnable: it also needs seven
                    // whitespace-separated fields; the default expression splits into 0, 30, 18,
                    // ?, *, the day list and *, which is seven and ends with "*", so the status is
                    // open.
                    hasDailyRemind = expression != null && expression.split("\\s").length == 7 && expression.endsWith("*");
                }
            }
            if (hasDailyRemind) {
                pMapScriptable.put("status", pContext.getResources().getString(R.string.starapp_life_alert_setting_value_open));
            } else {
                pMapScriptable.put("status", pContext.getResources().getString(R.string.starapp_life_alert_setting_value_close));
            }

            return pMapScriptable;
        }
        // Events other than the update event yield null.
        return null;
    }

    /**
     * Uses the same open_daily_remind check as registerEvent, so nothing is created when the
     * reminder is switched off.
     */
    public void checkDefaultSetting(String mComponentName) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getComponentConfigBean(mComponentName);
            if (configBean != null
                    && !configBean.getPropertyBool("open_daily_remind", true)) {
                return;
            }
        }

        // getRemind may reach the server, so the lookup runs through StarCommandHelper with no
        // callback, and the command's result is always null.
        StarCommandHelper.doCommand(new StarRequest<Boolean>() {
            @Override
            public Boolean execute() throws Exception {
                ICreatedRemind remind = getRemind();
                if (remind == null) {
                    CreateRemindParam param = createDefaultRemind();
                    // Creation runs on the io scheduler and its result is ignored except for
                    // errors shown by EmptySubscriber.
                    DailyBusiness.getInstance().getCreatedRemindList().createRemind(param)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new EmptySubscriber());
                }
                return null;
            }
        }, null);
    }

}
