/*
 * Static helpers for profile, name and language data, built by wrapping a BaseRequest in
 * doHttpCommand together with the caller's StarCallBack. Most requests start from
 * URLParam.getGlobalParam(), add keys whose names match the ${...} placeholders in the URL
 * template, and call getDao() to GET, POST or DELETE. The event path runs through three pblDoEvent
 * overloads: the Context one supplies a refresh-and-toast callback, the two-argument one fills
 * default params per event id, and the three-argument one picks SignCmd.doSignV2 or the generic
 * trigger request. pblChangeEvent reuses that trigger request but runs it directly.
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
import com.nd.pbl.pblcomponent.setting.domain.LanguageInfo;
import com.nd.pbl.pblcomponent.setting.domain.NameTempInfo;
import com.nd.pbl.pblcomponent.setting.domain.NewSettingInfo;
import com.nd.pbl.pblcomponent.setting.domain.SettingPostInfo;
import com.nd.pbl.pblcomponent.setting.domain.SettingSelectInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.util.DisplayUtil;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@Deprecated
public class NewSettingCmd extends BaseCmd {

    //信息第一页数据获取
    public static void loadSettingData(StarCallBack<NewSettingInfo> starCallBack) {
        doHttpCommand(new BaseRequest<NewSettingInfo>() {

            @Override public NewSettingInfo execute() throws Exception {
                URLParam param = URLParam.getGlobalParam();
                String url = "${_url}/v0.9/c/data/cardInfoMutilName";
                // Only the global parameter map is sent, and the response is parsed into
                // NewSettingInfo.
                return getDao().doGet(url, param, NewSettingInfo.class);
            }
        }, starCallBack);
    }

    /**
     * 加载其他用户信息(取别人的信息页数据)
     */
    public static void loadOthersSettingData(StarCallBack<NewSettingInfo> callBack, final long uid) {
        doHttpCommand(new BaseRequest<NewSettingInfo>() {
            @Override
            public NewSettingInfo execute() throws Exception {
                Map<String, Object> map = URLParam.getGlobalParam();
                // uid is added as the caller's long so the ${uid} query placeholder has a matching
                // key.
                map.put("uid", uid);
                return getDao().doGet("${_url}/v0.9/c/data/otherCardInfo?uid=${uid}", map, NewSettingInfo.class);
            }
        }, callBack);
    }

    public static void editSettingData(StarCallBack<HashMap> starCallBack, final SettingPostInfo info, final String value) {
        doHttpCommand(new BaseRequest<HashMap>() {
            @Override
            public HashMap execute() throws Exception {
                Map<String, Object> map = URLParam.getGlobalParam();
                map.put("_field", info.getEvent_target());
                // Writes value into the caller's SettingPostInfo before posting, so the passed
                // object is changed and becomes the request body, while its event target fills
                // ${_field}.
                info.setChange_property_val(value);
                return getDao().doPost("${_url}/v0.8/0/event/${_field}", info, map, HashMap.class);
            }
        }, starCallBack);
    }

    public static void pblDoEvent(Context context, String eventID) {
        pblDoEvent(new StarCallBack<HashMap>() {
            @Override
            public void onSuccess(HashMap result) {
                // Refreshes after success: a BaseActivity host reloads itself directly, and any
                // other result of getActivity gets the named event posted on EventBus instead.
                Activity activity = DisplayUtil.getActivity(context);
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).loadData();
                } else {
                    EventBus.postEvent("event_pblcomponent_me_fragment_on_load_data");
                }

                // A toast appears only when the response has a result entry that is a Map with a
                // non-null reward_desc; for example {result:{reward_desc:...}} shows it, while
                // {result:"ok"} or a null response shows nothing.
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
        // eventID must be non-null, because a switch on a null String throws NullPointerException;
        // ids other than these two get an empty but non-null params map.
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

        // With the use_sign2 property on (it defaults to false), the two sign events go to
        // SignCmd.doSignV2 and return without the generic trigger request; every other id falls
        // through to it.
        if (LifeComponent.instance().getPropertyBool("use_sign2", false)) {
            if ("doSign".equals(eventID)) {
                // Plain daily signing passes zero for year, month and day.
                SignCmd.doSignV2(callBack, 0, 0, 0);
                return;
            } else if ("doSignFill".equals(eventID)) {
                // signFillDate 为 yyyyMMdd 格式的整数
                int signFillDate = Integer.valueOf(params.get("signFillDate").toString());
                // Splits the yyyyMMdd integer arithmetically: 12345678 gives year 1234, month
                // 123456 % 100 = 56 and day 78. params must hold signFillDate with a numeric text
                // form, or the line above throws NullPointerException or NumberFormatException.
                int year = signFillDate / 10000;
                int month = signFillDate / 100 % 100;
                int day = signFillDate % 100;
                SignCmd.doSignV2(callBack, year, month, day);
                return;
            }
        }

        // doHttpCommand runs the generic event request and hands its outcome to callBack.
        doHttpCommand(createPblDoEventRequest(eventID, params), callBack);
    }


    public static void pblChangeEvent(String eventID, Map<String, Object> params) throws Exception {
        // Calls execute on the current thread, skipping doHttpCommand and the use_sign2 redirect,
        // so failures reach the caller as thrown exceptions.
        createPblDoEventRequest(eventID, params).execute();
    }

    private static BaseRequest<HashMap> createPblDoEventRequest(final String eventID, final Map<String, Object> params) {
        return new BaseRequest<HashMap>() {
            @Override
            public HashMap execute() throws Exception {
                Map<String, Object> map = URLParam.getGlobalParam();
                // event fills the ${event} path segment, and eventParams, built from the id and
                // the params map, is the POST body.
                map.put("event", eventID);
                URLEventParam eventParams = new URLEventParam(eventID);
                eventParams.setParams(params);
                return getDao().doPost("${_url}/v0.9/app/0/c/trigger/event/${event}", eventParams, map, HashMap.class);
            }
        };
    }

    public static void getSelectList(StarCallBack<SettingSelectInfo> starCallBack, String type) {
        doHttpCommand(new BaseRequest<SettingSelectInfo>() {
            @Override
            public SettingSelectInfo execute() throws Exception {
                // Built locally from a string array resource, with no network call; each item's
                // value is its index as text, so a three-entry array yields "0", "1" and "2".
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
                // uid starts as the _userId global entry, then the caller's entries are copied
                // over it, so a uid key in param overrides it.
                map.put("uid", map.get("_userId"));
                if (param != null) {
                    Iterator entrys = param.entrySet().iterator();
                    while (entrys.hasNext()) {
                        Map.Entry entry = (Map.Entry) entrys.next();
                        map.put(String.valueOf(entry.getKey()), entry.getValue());
                    }
                }

                // This method sets no fields key, so only the caller's param can supply the fields
                // value the template names.
                String url = "${_url}/v0.9/0/data?uid=${uid}&field=${fields}";
                return getDao().doGet(url, map, HashMap.class);
            }
        }, starCallBack);
    }

    public static void getNameData(StarCallBack<NameTempInfo> starCallBack, final String code,
                                   final int type) {
        doHttpCommand(new BaseRequest<NameTempInfo>() {
            @Override
            public NameTempInfo execute() throws Exception {

                Map<String, Object> map = URLParam.getGlobalParam();
                // name_type and language_code match the two path placeholders; deleteUserName uses
                // the same path with DELETE.
                map.put("name_type", type);
                map.put("language_code", code);

                String url = "${_url}/v0.9/c/name/${name_type}/${language_code}";

                return getDao().doGet(url, map, NameTempInfo.class);
            }
        }, starCallBack);
    }

    /**
     * 获取语言支持列表
     */
    public static void getLanguageData(StarCallBack<LanguageInfo> starCallBack, final int type,
                                       final int offest, final int limit) {
        doHttpCommand(new BaseRequest<LanguageInfo>() {
            @Override
            public LanguageInfo execute() throws Exception {
                Map<String, Object> map = URLParam.getGlobalParam();
                map.put("type", type);
                // offest and limit are stored under start and pageSize, the names the query
                // template uses.
                map.put("start", offest);
                map.put("pageSize", limit);

                String url = "${_url}/v0.9/c/template?name_type=${type}&offset=${start}&limit=${pageSize}";


                return getDao().doGet(url, map, LanguageInfo.class);
            }
        }, starCallBack);
    }

    /**
     * 删除别名
     */
    public static void deleteUserName(StarCallBack starCallBack, final int type, final String code) {
        doHttpCommand(new BaseRequest<Void>() {
            @Override
            public Void execute() throws Exception {
                Map<String, Object> map = URLParam.getGlobalParam();
                map.put("name_type", type);
                map.put("language_code", code);

                String url = "${_url}/v0.9/c/name/${name_type}/${language_code}";

                // No body and no response type are passed, and execute returns null, so the
                // callback receives no data.
                getDao().doDelete(url, null, map, null);

                return null;
            }

        }, starCallBack);
    }

    /**
     * 增加别名
     */
    public static void addUserName(StarCallBack starCallBack, final NameTempInfo info) {
        doHttpCommand(new BaseRequest<HashMap>() {
            @Override
            public HashMap execute() throws Exception {
                Map<String, Object> map = URLParam.getGlobalParam();

                String url = "${_url}/v0.9/c/name";
                // The NameTempInfo is the body, and the query values come only from the global
                // parameters.
                return getDao().doPost(url, info, map, HashMap.class);

            }

        }, starCallBack);
    }

    /**
     * 编辑用户昵称
     */
    public static void editNickName(StarCallBack<HashMap> starCallBack, final String nickName) {
        doHttpCommand(new BaseRequest<HashMap>() {
            @Override
            public HashMap execute() throws Exception {
                Map<String, Object> post = new HashMap<String, Object>();
                // Looks up the current user's profile; if it is null the post map stays empty and
                // an empty body is still sent.
                UserInfo userInfo = Org.getIOrgManager().getUserInfo(0L, UCManager.getInstance().getCurrentUserId());
                if (userInfo != null) {
                    post.put("uid", String.valueOf(userInfo.getUid()));
                    post.put("event_source", URLParam.getOrgName(userInfo));

                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("nickName", nickName);

                    post.put("params", params);
                    // unique_no is the current time in milliseconds, which differs from call to
                    // call.
                    post.put("unique_no", System.currentTimeMillis());
                }

                String url = "${_url}/v0.9/app/0/c/trigger/event/modifyNickName";
                // The query map comes from a separate getGlobalParam call, apart from the body map
                // built above.
                return getDao().doPost(url, post, URLParam.getGlobalParam(), HashMap.class);
            }
        }, starCallBack);
    }

    /**
     * 编辑用户备注
     */
    public static void editRemark(StarCallBack<HashMap> starCallBack, final String uid, final String remark) {
        doHttpCommand(new BaseRequest<HashMap>() {
            @Override
            public HashMap execute() throws Exception {
                Map<String, Object> post = new HashMap<String, Object>();
                post.put("dest_uid", uid);
                post.put("remark", remark);

                String url = "${_url}/v0.9/c/remark";
                return getDao().doPost(url, post, URLParam.getGlobalParam(), HashMap.class);
            }
        }, starCallBack);
    }

    public static void getUserNickname(StarCallBack<HashMap> starCallBack, final long uid) {
        doHttpCommand(new BaseRequest<HashMap>() {
            @Override
            public HashMap execute() throws Exception {
                Map<String, Object> param = URLParam.getGlobalParam();
                // A zero or negative uid selects the current user through URLParam.getUserId.
                if (uid <= 0) {
                    param.put("uid", URLParam.getUserId());
                } else {
                    param.put("uid", uid);
                }

                String url = "${_url}/v0.9/c/data/userName?uid=${uid}";
                return getDao().doGet(url, param, HashMap.class);

            }

        }, starCallBack);
    }
}
