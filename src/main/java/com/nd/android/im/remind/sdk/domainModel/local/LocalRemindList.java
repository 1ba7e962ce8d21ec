package com.nd.android.im.remind.sdk.domainModel.local;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * 某个业务的本机提醒，保存在本地，并在本机排定下一次提醒
 */
public class LocalRemindList {

    private static final String SP_NAME = "im_remind_local";

    private final String mBizCode;

    public LocalRemindList(String bizCode) {
        mBizCode = bizCode;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LocalRemindPage {
        @JsonProperty("items")
        public List<LocalRemind> items = new ArrayList<>();
    }

    private static Context getContext() {
        return AppFactory.instance().getIApfApplication().getApplicationContext();
    }

    private List<LocalRemind> read() {
        String json = getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(mBizCode, null);
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            return JsonUtils.json2pojo(json, LocalRemindPage.class).items;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    private void write(List<LocalRemind> reminds) throws Exception {
        LocalRemindPage page = new LocalRemindPage();
        page.items = reminds;
        getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(mBizCode, JsonUtils.obj2json(page)).apply();
    }

    public synchronized List<ILocalRemind> getAllRemindsSync() {
        return new ArrayList<ILocalRemind>(read());
    }

    /**
     * 添加一个按 cron 循环的本机提醒，从 startTime 开始
     */
    public Observable<ILocalRemind> addCyclicRemind(final Context context, final String cron, final long startTime) {
        return Observable.fromCallable(new Callable<ILocalRemind>() {
            @Override
            public ILocalRemind call() throws Exception {
                RemindStrategyTime strategy = new RemindStrategyTime();
                strategy.setCronExpression(cron);
                strategy.setIsCyclic(1);
                strategy.setStartTime(startTime);
                LocalRemind remind = new LocalRemind(UUID.randomUUID().toString(), mBizCode, strategy);
                synchronized (LocalRemindList.this) {
                    List<LocalRemind> reminds = read();
                    reminds.add(remind);
                    write(reminds);
                }
                AlarmEventFactory.INSTANCE.registerLocalRemind(context, remind);
                return remind;
            }
        });
    }

    public synchronized void removeRemindSync(Context context, ILocalRemind remind) throws Exception {
        List<LocalRemind> reminds = read();
        for (int i = reminds.size() - 1; i >= 0; i--) {
            if (reminds.get(i).getRemindId().equals(remind.getRemindId())) {
                reminds.remove(i);
            }
        }
        write(reminds);
        AlarmEventFactory.INSTANCE.unregisterLocalRemind(context, remind);
    }
}
