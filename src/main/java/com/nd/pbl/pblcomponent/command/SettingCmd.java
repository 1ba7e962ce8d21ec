/*
 * Static request helpers of the same shape, each a BaseRequest passed to doHttpCommand with the
 * caller's StarCallBack, with placeholders filled from URLParam.getGlobalParam() plus added keys.
 * Card info is read from a v0.8 path keyed by ${_userId}. Task schedule reports are posted under
 * ${_taskUrl}. The pblDoEvent overloads chain in the same order as the other command class:
 * refresh callback, then default params, then the use_sign2 choice between SignCmd.doSignV2 and
 * the trigger endpoint.
 */
package com.nd.pbl.pblcomponent.command;

import android.app.Activity;
import android.content.Context;

import com.nd.android.commons.bus.EventBus;
import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseActivity;
import com.nd.pbl.pblcomponent.base.BaseCmd;
import com.nd.pbl.pblcomponent.base.BaseRequest;
import com.nd.pbl.pblcomponent.base.LifeComponent;
import com.nd.pbl.pblcomponent.setting.domain.SettingInfo;
import com.nd.pbl.pblcomponent.setting.domain.SettingPostInfo;
import com.nd.pbl.pblcomponent.setting.domain.SettingSelectInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.util.DisplayUtil;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@Deprecated
public class SettingCmd extends BaseCmd {

    public static void loadSettingData(StarCallBack<SettingInfo> starCallBack) {
        doHttpCommand(new BaseRequest<SettingInfo>() {
            @Override
            public SettingInfo execute() throws Exception {
                URLParam param = URLParam.getGlobalParam();
                // ${_userId} is filled from the global map itself, so no key is added here.
                String url = "${_url}/v0.8/0/data/cardInfo?uid=${_userId}";
                return getDao().doGet(url, param, SettingInfo.class);
            }
        }, starCallBack);
    }

    public static void editSettingData(StarCallBack<HashMap> starCallBack, final SettingPostInfo info, final String value) {
        doHttpCommand(new BaseRequest<HashMap>() {
            @Override
            public HashMap execute() throws Exception {
                Map<String, Object> map = URLParam.getGlobalParam();
                map.put("_field", info.getEvent_target());
                // info is changed in place to carry value, then posted with its event target as
                // ${_field}.
                info.setChange_property_val(value);
                return getDao().doPost("${_url}/v0.8/0/event/${_field}", info, map, HashMap.class);
            }
        }, starCallBack);
    }

    public static void reportTaskSchedule(final Map<String, Object> info, StarCallBack<HashMap> starCallBack) {
        doHttpCommand(new BaseRequest<HashMap>() {
            @Override
            public HashMap execute() throws Exception {
                URLParam param = URLParam.getGlobalParam();
                // Posts the caller's map unchanged as the body to the task service base rather
                // than ${_url}.
                String url = "${_taskUrl}/v0.1/usertasks/actions/schedule";
                return getDao().doPost(url, info, param, HashMap.class);
            }
        }, starCallBack);
    }

    public static void pblDoEvent(Context context, String eventID) {
        pblDoEvent(new StarCallBack<HashMap>() {
            @Override
            public void onSuccess(HashMap result) {
                // On success a BaseActivity host reloads directly, and otherwise the named event
                // goes to EventBus.
                Activity activity = DisplayUtil.getActivity(context);
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).loadData();
                } else {
                    EventBus.postEvent("event_pblcomponent_me_fragment_on_load_data");
                }
                // A toast shows only when result.result is a Map with a non-null reward_desc.
                if (result != null) {
                    Object res = result.get("result");
                    if (res != null && res instanceof Map) {
                        Object rewardDesc = ((Map) res).get("reward_desc");
                        if (rewardDesc != null) {
                            ToastUtil.show(String.valueOf(rewardDesc));
                        }
                    }
                }
            }
        }, eventID);
    }

    /**
     * 调用事件ID，如果已传入对应的参数，则会自动填入到参数里边
     */
    public static void pblDoEvent(StarCallBack<HashMap> callBack, String eventID) {
        //这个就是参数
        Map<String, Object> params = new HashMap<>();
        // A null eventID throws NullPointerException here, and unknown ids keep an empty params
        // map.
        switch (eventID) {
            case "doSign":
                params.put("desc", "每日签到");
                break;

            case "addDailyCompletion":
                params.put("dailyCompletion", 1);
                break;
        }

        pblDoEvent(callBack, eventID, params);
    }

    public static void pblDoEvent(StarCallBack<HashMap> callBack, String eventID, Map<String, Object> params) {
        // Sign and sign-fill events bypass the trigger endpoint only while use_sign2 is true.
        if (LifeComponent.instance().getPropertyBool("use_sign2", false)) {
            if ("doSign".equals(eventID)) {
                SignCmd.doSignV2(callBack, 0, 0, 0);
                return;
            } else if ("doSignFill".equals(eventID)) {
                // signFillDate 为 yyyyMMdd 格式的整数
                int signFillDate = Integer.valueOf(params.get("signFillDate").toString());
                // For 12345678 this yields year 1234, month 56 and day 78; a missing or
                // non-numeric signFillDate throws above.
                int year = signFillDate / 10000;
                int month = signFillDate / 100 % 100;
                int day = signFillDate % 100;
                SignCmd.doSignV2(callBack, year, month, day);
                return;
            }
        }

        // doHttpCommand delivers the trigger request's result to callBack.
        doHttpCommand(createPblDoEventRequest(eventID, params), callBack);
    }


    public static void pblChangeEvent(String eventID, Map<String, Object> params) throws Exception {
        // Runs synchronously with no use_sign2 check, and exceptions propagate.
        createPblDoEventRequest(eventID, params).execute();
    }

    private static BaseRequest<HashMap> createPblDoEventRequest(final String eventID, final Map<String, Object> params) {
        return new BaseRequest<HashMap>() {
            @Override
            public HashMap execute() throws Exception {
                Map<String, Object> map = URLParam.getGlobalParam();
                // The id fills ${event} and also builds the URLEventParam body.
                map.put("event", eventID);
                URLEventParam eventParams = new URLEventParam(eventID);
                eventParams.setParams(params);
                return getDao().doPost("${_url}/v0.9/app/0/c/trigger/event/${event}", eventParams, map, HashMap.class);
            }
        };
    }

    public static void getSelectList(StarCallBack<SettingSelectInfo> starCallBack, String event) {
        doHttpCommand(new BaseRequest<SettingSelectInfo>() {
            @Override
            public SettingSelectInfo execute() throws Exception {
                // No request is made: items come from a resource array and their values are their
                // indices as text.
                String[] items = AppContextUtils.getContext().getResources().getStringArray(
                        R.array.starapp_life_setting_sex_select_list);

                SettingSelectInfo.Item[] itemData = new SettingSelectInfo.Item[items.length];
                for (int i = 0; i < items.length; i++) {
                    itemData[i] = new SettingSelectInfo.Item();
                    itemData[i].setText(items[i]);
                    itemData[i].setValue(String.valueOf(i));
                }

                SettingSelectInfo info = new SettingSelectInfo();
                info.setItems(itemData);

                return info;
            }
        }, starCallBack);
    }

    public static void getUserData(StarCallBack<HashMap> starCallBack, final Map param) {
        doHttpCommand(new BaseRequest<HashMap>() {
            @Override
            public HashMap execute() throws Exception {
                Map<String, Object> map = URLParam.getGlobalParam();
                // Caller entries are copied after the _userId default, so a uid in param replaces
                // it, and param must supply fields.
                map.put("uid", map.get("_userId"));
                if (param != null) {
                    Iterator entrys = param.entrySet().iterator();
                    while (entrys.hasNext()) {
                        Map.Entry entry = (Map.Entry) entrys.next();
                        map.put(String.valueOf(entry.getKey()), entry.getValue());
                    }
                }

                String url = "${_url}/v0.9/0/data?uid=${uid}&field=${fields}";
                return getDao().doGet(url, map, HashMap.class);
            }
        }, starCallBack);
    }


}
