package com.nd.android.im.remind.sdk.domainModel.remindList;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.ReceiveRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.remind.CreatedRemind;
import com.nd.android.im.remind.sdk.domainModel.remind.ICreatedRemind;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * 某个业务下自己创建的提醒：服务端为准（{server}/reminds），本地保存一份最近取到的列表。
 * 发给自己的闹钟提醒会在本机排定下一次提醒。
 */
public class CreatedRemindList {

    private static final String SP_NAME = "im_remind_created";

    private final String mBizCode;

    public CreatedRemindList(String bizCode) {
        mBizCode = bizCode;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RemindPage {
        @JsonProperty("items")
        public List<CreateRemindParam> items = new ArrayList<>();
    }

    private static Context getContext() {
        return AppFactory.instance().getIApfApplication().getApplicationContext();
    }

    private String getDbKey() {
        return mBizCode + "_" + BusinessConfig.getInstance().getUserID();
    }

    private List<CreateRemindParam> readDb() {
        String json = getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(getDbKey(), null);
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            return JsonUtils.json2pojo(json, RemindPage.class).items;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    private void writeDb(List<CreateRemindParam> reminds) {
        RemindPage page = new RemindPage();
        page.items = reminds;
        try {
            SharedPreferences.Editor editor = getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(getDbKey(), JsonUtils.obj2json(page)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void saveToDb(CreateRemindParam remind) {
        List<CreateRemindParam> reminds = readDb();
        for (int i = 0; i < reminds.size(); i++) {
            if (remind.getRemindId() != null && remind.getRemindId().equals(reminds.get(i).getRemindId())) {
                reminds.set(i, remind);
                writeDb(reminds);
                return;
            }
        }
        reminds.add(0, remind);
        writeDb(reminds);
    }

    private List<ICreatedRemind> wrap(List<CreateRemindParam> data, int offset, int limit) {
        List<ICreatedRemind> result = new ArrayList<>();
        for (int i = offset; i < data.size() && result.size() < limit; i++) {
            result.add(new CreatedRemind(this, data.get(i)));
        }
        return result;
    }

    /**
     * 本地保存的提醒（分页）
     */
    public List<ICreatedRemind> getFromDbSync(int offset, int limit) {
        return wrap(readDb(), offset, limit);
    }

    /**
     * 从服务端取提醒（分页），取到的第一页同时存到本地
     */
    public List<ICreatedRemind> getFromServerSync(int offset, int limit) throws DaoException {
        ClientResource resource = new ClientResource(BusinessConfig.getInstance().getServerUrl()
                + "/reminds?biz_code=${biz_code}&offset=${offset}&limit=${limit}");
        resource.bindArgument("biz_code", mBizCode);
        resource.bindArgument("offset", offset);
        resource.bindArgument("limit", limit);
        try {
            RemindPage page = resource.get(RemindPage.class);
            List<CreateRemindParam> items = page == null || page.items == null ? new ArrayList<CreateRemindParam>() : page.items;
            if (offset == 0) {
                synchronized (this) {
                    writeDb(items);
                }
            }
            return wrap(items, 0, limit);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    /**
     * 创建提醒：提交到服务端，保存到本地，发给自己的闹钟提醒在本机排定
     */
    public Observable<ICreatedRemind> createRemind(final CreateRemindParam param) {
        return Observable.fromCallable(new Callable<ICreatedRemind>() {
            @Override
            public ICreatedRemind call() throws Exception {
                if (param.getBizCode() == null) {
                    param.setBizCode(mBizCode);
                }
                ClientResource resource = new ClientResource(BusinessConfig.getInstance().getServerUrl() + "/reminds");
                CreateRemindParam created;
                try {
                    created = resource.post(param, CreateRemindParam.class);
                } catch (ResourceException e) {
                    throw new DaoException(e);
                }
                saveToDb(created);
                scheduleAlarm(created);
                return new CreatedRemind(CreatedRemindList.this, created);
            }
        });
    }

    /**
     * 修改提醒（服务端 PUT），返回服务端保存后的数据
     */
    public CreateRemindParam modifySync(CreateRemindParam data) throws DaoException {
        ClientResource resource = new ClientResource(BusinessConfig.getInstance().getServerUrl() + "/reminds/${remind_id}");
        resource.bindArgument("remind_id", data.getRemindId());
        CreateRemindParam modified;
        try {
            modified = resource.put(data, CreateRemindParam.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
        if (modified == null) {
            modified = data;
        }
        saveToDb(modified);
        scheduleAlarm(modified);
        return modified;
    }

    public CreateRemindParam copy(CreateRemindParam data) throws Exception {
        return JsonUtils.json2pojo(JsonUtils.obj2json(data), CreateRemindParam.class);
    }

    /**
     * 接收人是自己且提醒方式含闹钟时，排定下一次提醒
     */
    private void scheduleAlarm(CreateRemindParam remind) {
        long me = BusinessConfig.getInstance().getUserID();
        if (remind.getRecver() != me || remind.getModalities() == null
                || !remind.getModalities().contains(RemindType.CLOCK.getValue())) {
            return;
        }
        long next = remind.getNextRemindTime(System.currentTimeMillis());
        if (next <= 0) {
            return;
        }
        ReceiveRunningAlarm alarm = new ReceiveRunningAlarm(remind.getRemindId(), remind.getBizCode(),
                remind.getTitle(), next, remind.getContents());
        AlarmEventFactory.INSTANCE.registerAlarm(getContext(), alarm);
    }
}
