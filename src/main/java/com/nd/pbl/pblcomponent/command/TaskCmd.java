package com.nd.pbl.pblcomponent.command;

import android.content.Context;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseCmd;
import com.nd.pbl.pblcomponent.base.BaseRequest;
import com.nd.pbl.pblcomponent.task.domain.DictInfo;
import com.nd.pbl.pblcomponent.task.domain.TaskListInfo;
import com.nd.pbl.pblcomponent.task.domain.TaskListInfoV2;
import com.nd.pbl.pblcomponent.task.domain.TaskRewardInfo;
import com.nd.pbl.pblcomponent.task.domain.TaskRewardInfoV2;
import com.nd.pbl.pblcomponent.task.domain.UserBasicInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.util.ISO8601Utils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 任务相关命令
 */
public class TaskCmd extends BaseCmd {

    /**
     * 获取任务列表数据
     *
     * @param callBack 回调数据
     */
    public static void loadTaskListData(StarCallBack<TaskListInfo> callBack) {
        // Delegates to the V2 endpoints, whose combined results are mapped into TaskListInfo.
        loadTaskListDataV2(callBack);
    }

    /**
     * 获取用户我的奖励数据
     *
     * @param callBack 回调数据
     */
    public static void loadTaskRewardData(StarCallBack<TaskRewardInfo> callBack) {
        // Delegates to the V2 endpoints, whose results are mapped into TaskRewardInfo.
        loadTaskRewardDataV2(callBack);
    }

    /**
     * 领取奖励
     */
    public static void receiveReward(StarCallBack<HashMap> callBack, final String rewardCode, final int taskType) {
        // Passes both arguments straight to receiveRewardV2.
        receiveRewardV2(callBack, rewardCode, taskType);
    }

    /**
     * 领取奖励V2
     */
    public static void receiveRewardV2(StarCallBack<HashMap> callBack, final String code, final int type) {
        doHttpCommand(new BaseRequest<HashMap>() {
            @Override
            public HashMap execute() throws Exception {
                URLParam mParam = URLParam.getGlobalParam();
                // Stored under the same name as the ${rewardCode} placeholder in the request path.
                mParam.put("rewardCode", code);
                return getDao().doPost("${_taskUrl}/v0.1/userrewards/${rewardCode}/actions/gain", null, mParam, HashMap.class);
            }
        }, callBack);
    }


    /**
     * 任务进度补偿
     */
    public static void taskCompensation(StarCallBack<HashMap> callBack,final String business_id) {

        doHttpCommand(new BaseRequest<HashMap>() {
            @Override
            public HashMap execute() throws Exception {
                URLParam mParam = URLParam.getGlobalParam();
                Map<String, Object> params = new HashMap<>();
                params.put("business_id", business_id);
                // Serial number made of business id, current user id and current millis, e.g.
                // "b1_1001_123456789". Its uniqueness rests on the millisecond value differing
                // between calls.
                params.put("order_no", business_id + "_" + UCManager.getInstance().getCurrentUserId() + "_" + System.currentTimeMillis()); //唯一流水号,加用戶ID，再加时间，保证唯一
                // Sent as the string "1" with schedule_type "add", so each call asks for a
                // progress step of one.
                params.put("schedule", "1"); //永远固定增加一个
                params.put("schedule_type", "add");

                return getDao().doPost("${_taskUrl}/v0.1/usertasks/actions/schedule", params, mParam, HashMap.class);
            }
        }, callBack);
    }


    /**
     * PATCH with no body to the readUserRewards path under ${_url}, not ${_taskUrl}.
     */
    public static void clearRewards(StarCallBack<HashMap> callBack){
        doHttpCommand(new BaseRequest<HashMap>() {
            @Override
            public HashMap execute() throws Exception {
                URLParam mParam = URLParam.getGlobalParam();
                return getDao().doPatch("${_url}/v0.8/0/readUserRewards", null, mParam, HashMap.class);
            }
        }, callBack);
    }

    /**
     * 初始化新手任务
     */
    public static void initNewlyTask(StarCallBack<HashMap> callBack){
        doHttpCommand(new BaseRequest<HashMap>() {
            @Override
            public HashMap execute() throws Exception {
                URLParam mParam = URLParam.getGlobalParam();
                // POST with no body; the server side initializes the tasks.
                return getDao().doPost("${_taskUrl}/v0.1/usertasks/actions/init", null, mParam, HashMap.class);
            }
        }, callBack);
    }

    /**
     * V2接口的处理
     *
     * @param callBack 回调数据
     */
    public static void loadTaskListDataV2(StarCallBack<TaskListInfo> callBack) {
        doHttpCommand(new BaseRequest<TaskListInfo>() {
            @Override
            public TaskListInfo execute() throws Exception {
                final TaskListInfo.Result result = new TaskListInfo.Result();
                final Context context = AppContextUtils.getContext();
                final URLParam param = URLParam.getGlobalParam();

                // Synchronized because the four fetch threads write into this map at the same
                // time.
                final Map<String, Object> map = Collections.synchronizedMap(new HashMap<String, Object>());
                //以UserId为key，获取Kv数据，计数时务必与线程数一致
                final CountDownLatch signal = new CountDownLatch(4);
                //Kv数据
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            IKvDataProvider kvDataProvider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.pbl.vip-component:vip-sync-provider");
                            // With no provider, no "vip" entry is stored, and the user gets no VIP
                            // marker.
                            if (kvDataProvider != null) {
                                // The KV key is the user id as a string. A missing _userId becomes
                                // the text "null".
                                String resData = kvDataProvider.getString(String.valueOf(param.get("_userId")));
                                map.put("vip", resData);
                            }
                        } catch (Exception e) {
                            // Every failure goes under the single key "e", so when several fetches
                            // fail, only the last one written is kept and rethrown.
                            map.put("e", e);
                        }
                        signal.countDown();
                    }
                }).start();

                //userBasic
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UserBasicInfo userBasicInfo = getDao().doGet("${_url}/v0.8/0/data/userBasic?uid=${_userId}", param, UserBasicInfo.class);
                            map.put("userBasic", userBasicInfo);
                        } catch (Exception e) {
                            map.put("e", e);
                        }
                        signal.countDown();
                    }
                }).start();

                //tasklist
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            TaskListInfoV2 taskListInfo = getDao().doGet("${_taskUrl}/v0.1/tasklist/pbl/tasks", param, TaskListInfoV2.class);
                            map.put("taskListInfoV2", taskListInfo);
                        } catch (Exception e) {
                            map.put("e", e);
                        }
                        signal.countDown();
                    }
                }).start();

                //dict
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // This endpoint is posted an empty map as its body, not null.
                            DictInfo dictInfo = getDao().doPost("${_taskUrl}/v0.1/dict/cycle/query", new HashMap<String, Object>(), param, DictInfo.class);
                            map.put("dictInfo", dictInfo);
                        } catch (Exception e) {
                            map.put("e", e);
                        }
                        signal.countDown();
                    }
                }).start();

                //等待获取数据线程执行完
                signal.await();
                // One failed fetch fails the whole load, even if the other three succeeded. Only
                // Exceptions are caught and stored, so the cast holds.
                if (map.containsKey("e")) {
                    throw (Exception) map.get("e");
                }
                String resData = (String) map.get("vip");
                UserBasicInfo userBasicInfo = (UserBasicInfo) map.get("userBasic");
                TaskListInfoV2 taskListInfo = (TaskListInfoV2) map.get("taskListInfoV2");
                DictInfo dictInfo = (DictInfo) map.get("dictInfo");
                // Keyed by item_code. A later item with the same code replaces an earlier one, and
                // null items are skipped.
                Map<String, DictInfo.Dict> dictMap = new HashMap<>();
                if (dictInfo != null && dictInfo.getItems() != null) {
                    for (DictInfo.Dict d : dictInfo.getItems()) {
                        if (d != null) {
                            dictMap.put(d.getItem_code(), d);
                        }
                    }
                }

                TaskListInfo.User user = new TaskListInfo.User();
                result.setUser(user);
                if (userBasicInfo != null) {
                    user.setExp(userBasicInfo.getExp());
                    user.setLevel(userBasicInfo.getLevel());
                    // The items array is set only when flowers or gold is present; otherwise the
                    // user's items are left unset.
                    if (userBasicInfo.getRflowers() != null || userBasicInfo.getGold() != null) {
                        //如果存在鲜花或者金币才处理
                        List<TaskListInfo.Item> items = new ArrayList<>();
                        if (userBasicInfo.getRflowers() != null) {
                            TaskListInfo.Item item = new TaskListInfo.Item();
                            item.setCode("rflowers");
                            item.setIcon("android.resource://" + context.getPackageName() + "/drawable/mine_top_pic_flower_white");
                            item.setValue(userBasicInfo.getRflowers());
                            items.add(item);
                        }
                        if (userBasicInfo.getGold() != null) {
                            TaskListInfo.Item item = new TaskListInfo.Item();
                            item.setCode("gold");
                            item.setIcon("android.resource://" + context.getPackageName() + "/drawable/mine_top_pic_money_white");
                            item.setValue(userBasicInfo.getGold());
                            items.add(item);
                        }
                        user.setItems(items.toArray(new TaskListInfo.Item[0]));
                    }
                }
                // Null, empty and "0" all mean no VIP. The Vip object carries no fields; only its
                // presence in a one-element array marks the user.
                if (resData != null && resData.length() > 0 && !"0".equals(resData)) {
                    TaskListInfo.Vip vip = new TaskListInfo.Vip();
                    TaskListInfo.Vip[] vips = new TaskListInfo.Vip[1];
                    vips[0] = vip;
                    user.setVip(vips);
                }
                if (taskListInfo != null && taskListInfo.getItems() != null) {
                    //完成schedule
                    int completedCount = 0;
                    TaskListInfoV2.UserTask[] userTasks = taskListInfo.getItems();
                    for (TaskListInfoV2.UserTask ut : userTasks) {
                        // Only task_status 1 counts as completed. For example, 5 tasks with 2 at
                        // status 1 give "2/5".
                        if (ut.getTask_status() == 1) {
                            completedCount++;
                        }
                    }
                    result.setSchedules(completedCount + "/" + taskListInfo.getItems().length);
                    // An empty task list still yields "0/0" but no message.
                    if (taskListInfo.getItems().length > 0) {
                        result.setMessage(context.getString(R.string.starapp_life_task_schedules_message));
                    }
                }
                //Dataobj
                SimpleDateFormat endTimePattern = new SimpleDateFormat(context.getString(R.string.starapp_life_task_end_date_formatter), Locale.getDefault());
                if (taskListInfo != null && taskListInfo.getItems() != null) {
                    // One Dataobj per task, in the same order as the server list.
                    result.setDataobj(new TaskListInfo.Dataobj[taskListInfo.getItems().length]);
                    TaskListInfo.Dataobj[] dataobjs = result.getDataobj();
                    for (int i = 0; i < dataobjs.length; i++) {
                        TaskListInfo.Dataobj dataobj = new TaskListInfo.Dataobj();
                        dataobjs[i] = dataobj;
                        TaskListInfoV2.UserTask userTask = taskListInfo.getItems()[i];
                        // A task whose cycle has no dict entry keeps an unset icon and cycle name.
                        DictInfo.Dict cycleDict = dictMap.get(userTask.getCycle());
                        if (cycleDict != null) {
                            dataobj.setIcon(cycleDict.getIcon());
                            dataobj.setCycle(cycleDict.getName());
                        }
                        dataobj.setDesc(userTask.getDesc());
                        if (userTask.getReward_status() == 1) {
                            dataobj.setStatus("done");
                        } else if (userTask.getTask_status() == 4) {
                            dataobj.setStatus("expire");
                        } else {
                            dataobj.setStatus("todo");
                        }
                        dataobj.setName(userTask.getTask_name());
                        dataobj.setLink(userTask.getLink());
                        dataobj.setType(userTask.getType());
                        // A null or unparsable end_date leaves the end date unset instead of
                        // failing the whole list.
                        try {
                            dataobj.setEndDate(endTimePattern.format(ISO8601Utils.parse(userTask.getEnd_date())));
                        } catch (Exception e) {
                            //ignore this error
                        }
                        // Shown only when both values are present, e.g. 3 and 10 give "3/10".
                        if (userTask.getSchedule() != null && userTask.getMax_schedule() != null) {
                            dataobj.setSchedule(userTask.getSchedule() + "/" + userTask.getMax_schedule());
                        }
                        dataobj.setTarget(userTask.getTask_tag());
                        if (userTask.getReward_items() != null) {
                            List<TaskListInfo.ActionReward> actionRewards = new ArrayList<>();
                            for (TaskListInfoV2.RewardItem rewardItem : userTask.getReward_items()) {
                                TaskListInfo.ActionReward actionReward = new TaskListInfo.ActionReward();
                                actionReward.setIcon(rewardItem.getIcon());
                                if (rewardItem.getNum() != null) {
                                    // The number comes before the name, with "+" added when
                                    // unsigned. For example, num "5" and name "gold" give
                                    // "+5gold", and num "-2" gives "-2gold". A null num leaves the
                                    // desc unset, but the reward is still listed with its icon.
                                    if (rewardItem.getNum().startsWith("+") || rewardItem.getNum().startsWith("-")) {
                                        actionReward.setDesc(rewardItem.getNum() + rewardItem.getName());
                                    } else {
                                        actionReward.setDesc("+" + rewardItem.getNum() + rewardItem.getName());
                                    }
                                }
                                actionRewards.add(actionReward);
                            }
                            dataobj.setActionRewards(actionRewards.toArray(new TaskListInfo.ActionReward[0]));
                        }
                        if (userTask.getBonuses() != null) {
                            List<TaskListInfo.AuthReward> authRewards = new ArrayList<>();
                            for (TaskListInfoV2.Bonus bonus : userTask.getBonuses()) {
                                TaskListInfo.AuthReward authReward = new TaskListInfo.AuthReward();
                                authReward.setIcon(bonus.getIcon());
                                StringBuilder descSb = new StringBuilder();
                                if (bonus.getReward_items() != null) {
                                    for (TaskListInfoV2.RewardItem rewardItem : bonus.getReward_items()) {
                                        if (rewardItem.getNum() != null) {
                                            // Here the name comes before the number, and each
                                            // entry is led by three spaces. For example, (gold,
                                            // "5") and (exp, "+10") build "   gold+5   exp+10".
                                            descSb.append("   ").append(rewardItem.getName());
                                            if (!rewardItem.getNum().startsWith("+") && !rewardItem.getNum().startsWith("-")) {
                                                descSb.append("+");
                                            }
                                            descSb.append(rewardItem.getNum());
                                        }
                                    }
                                }
                                // Empty when no reward item has a num, which leaves the desc
                                // unset. Otherwise the first three spaces are dropped, giving
                                // "gold+5   exp+10".
                                if (descSb.length() > 0) {
                                    //去除开头的三个空格
                                    authReward.setDesc(descSb.substring(3));
                                }
                                authRewards.add(authReward);
                            }
                            dataobj.setAuthRewards(authRewards.toArray(new TaskListInfo.AuthReward[0]));
                        }
                    }
                }
                TaskListInfo taskListInfoFinal = new TaskListInfo();
                taskListInfoFinal.setResult(result);
                return taskListInfoFinal;
            }
        }, callBack);
    }

    /**
     * 获取用户我的奖励数据V2
     */
    public static void loadTaskRewardDataV2(StarCallBack<TaskRewardInfo> callBack) {
        doHttpCommand(new BaseRequest<TaskRewardInfo>() {
            @Override
            public TaskRewardInfo execute() throws Exception {
                final TaskRewardInfo.Result result = new TaskRewardInfo.Result();
                final Context context = AppContextUtils.getContext();
                final URLParam param = URLParam.getGlobalParam();

                final Map<String, Object> map = Collections.synchronizedMap(new HashMap<String, Object>());
                //以UserId为key，获取Kv数据，计数时务必与线程数一致
                final CountDownLatch signal = new CountDownLatch(3);
                //Kv数据
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            IKvDataProvider kvDataProvider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.pbl.vip-component:vip-sync-provider");
                            if (kvDataProvider != null) {
                                String resData = kvDataProvider.getString(String.valueOf(param.get("_userId")));
                                map.put("vip", resData);
                            }
                        } catch (Exception e) {
                            map.put("e", e);
                        }
                        signal.countDown();
                    }
                }).start();

                //userBasic
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UserBasicInfo userBasicInfo = getDao().doGet("${_url}/v0.8/0/data/userBasic?uid=${_userId}", param, UserBasicInfo.class);
                            map.put("userBasic", userBasicInfo);
                        } catch (Exception e) {
                            map.put("e", e);
                        }
                        signal.countDown();
                    }
                }).start();

                //userrewards
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            TaskRewardInfoV2 taskRewardInfo = getDao().doGet("${_taskUrl}/v0.1/userrewards", param, TaskRewardInfoV2.class);
                            map.put("taskRewardInfoV2", taskRewardInfo);
                        } catch (Exception e) {
                            map.put("e", e);
                        }
                        signal.countDown();
                    }
                }).start();

                //等待获取数据线程执行完
                signal.await();
                // Any one failed fetch fails the whole reward load, and the last failure stored is
                // the one thrown.
                if (map.containsKey("e")) {
                    throw (Exception) map.get("e");
                }
                String resData = (String) map.get("vip");
                UserBasicInfo userBasicInfo = (UserBasicInfo) map.get("userBasic");
                TaskRewardInfoV2 taskRewardInfo = (TaskRewardInfoV2) map.get("taskRewardInfoV2");

                // The reward result reuses TaskListInfo.User, built the same way as in the task
                // list.
                TaskListInfo.User user = new TaskListInfo.User();
                result.setUser(user);
                if (userBasicInfo != null) {
                    user.setExp(userBasicInfo.getExp());
                    user.setLevel(userBasicInfo.getLevel());
                    if (userBasicInfo.getRflowers() != null || userBasicInfo.getGold() != null) {
                        //如果存在鲜花或者金币才处理
                        List<TaskListInfo.Item> items = new ArrayList<>();
                        if (userBasicInfo.getRflowers() != null) {
                            TaskListInfo.Item item = new TaskListInfo.Item();
                            item.setCode("rflowers");
                            item.setIcon("android.resource://" + context.getPackageName() + "/drawable/mine_top_pic_flower_white");
                            item.setValue(userBasicInfo.getRflowers());
                            items.add(item);
                        }
                        if (userBasicInfo.getGold() != null) {
                            TaskListInfo.Item item = new TaskListInfo.Item();
                            item.setCode("gold");
                            item.setIcon("android.resource://" + context.getPackageName() + "/drawable/mine_top_pic_money_white");
                            item.setValue(userBasicInfo.getGold());
                            items.add(item);
                        }
                        user.setItems(items.toArray(new TaskListInfo.Item[0]));
                    }
                }
                if (resData != null && resData.length() > 0 && !"0".equals(resData)) {
                    TaskListInfo.Vip vip = new TaskListInfo.Vip();
                    TaskListInfo.Vip[] vips = new TaskListInfo.Vip[1];
                    vips[0] = vip;
                    user.setVip(vips);
                }
                //Dataobj
                SimpleDateFormat endTimePattern = new SimpleDateFormat(context.getString(R.string.starapp_life_reward_end_date_formatter), Locale.getDefault());
                if (taskRewardInfo != null && taskRewardInfo.getItems() != null) {
                    result.setDataobj(new TaskRewardInfo.Dataobj[taskRewardInfo.getItems().length]);
                    TaskRewardInfo.Dataobj[] dataobjs = result.getDataobj();
                    for (int i = 0; i < dataobjs.length; i++) {
                        TaskRewardInfo.Dataobj dataobj = new TaskRewardInfo.Dataobj();
                        dataobjs[i] = dataobj;
                        TaskRewardInfoV2.UserTask userTask = taskRewardInfo.getItems()[i];
                        // Unlike the task list, expiry is read from reward_status 2, not
                        // task_status 4.
                        if (userTask.getReward_status() == 1) {
                            dataobj.setStatus("done");
                        } else if (userTask.getReward_status() == 2) {
                            dataobj.setStatus("expire");
                        } else {
                            dataobj.setStatus("todo");
                        }
                        dataobj.setName(userTask.getTask_name());
                        try {
                            // The shown date is expire_time. A null or unparsable value leaves it
                            // unset.
                            dataobj.setEndDate(endTimePattern.format(ISO8601Utils.parse(userTask.getExpire_time())));
                        } catch (Exception e) {
                            //ignore this error
                        }
                        dataobj.setTarget(userTask.getTask_tag());
                        // A count of 1 or less shows no number, while 3 shows "×3".
                        if (userTask.getReward_count() > 1) {
                            dataobj.setNumber("×" + userTask.getReward_count());
                        }
                        // The reward's code is kept in taskCode.
                        dataobj.setTaskCode(userTask.getReward_code());
                        if (userTask.getReward_items() != null) {
                            List<TaskListInfo.ActionReward> actionRewards = new ArrayList<>();
                            for (TaskListInfoV2.RewardItem rewardItem : userTask.getReward_items()) {
                                TaskListInfo.ActionReward actionReward = new TaskListInfo.ActionReward();
                                actionReward.setIcon(rewardItem.getIcon());
                                if (rewardItem.getNum() != null) {
                                    if (rewardItem.getNum().startsWith("+") || rewardItem.getNum().startsWith("-")) {
                                        actionReward.setDesc(rewardItem.getNum() + rewardItem.getName());
                                    } else {
                                        actionReward.setDesc("+" + rewardItem.getNum() + rewardItem.getName());
                                    }
                                }
                                actionRewards.add(actionReward);
                            }
                            dataobj.setActionRewards(actionRewards.toArray(new TaskListInfo.ActionReward[0]));
                        }
                        if (userTask.getBonuses() != null) {
                            List<TaskListInfo.AuthReward> authRewards = new ArrayList<>();
                            for (TaskListInfoV2.Bonus bonus : userTask.getBonuses()) {
                                TaskListInfo.AuthReward authReward = new TaskListInfo.AuthReward();
                                authReward.setIcon(bonus.getIcon());
                                StringBuilder descSb = new StringBuilder();
                                if (bonus.getReward_items() != null) {
                                    for (TaskListInfoV2.RewardItem rewardItem : bonus.getReward_items()) {
                                        if (rewardItem.getNum() != null) {
                                            descSb.append("   ").append(rewardItem.getName());
                                            if (!rewardItem.getNum().startsWith("+") && !rewardItem.getNum().startsWith("-")) {
                                                descSb.append("+");
                                            }
                                            descSb.append(rewardItem.getNum());
                                        }
                                    }
                                }
                                // Drops the three leading spaces of the first entry, as in the
                                // task list.
                                if (descSb.length() > 0) {
                                    authReward.setDesc(descSb.substring(3));
                                }
                                authRewards.add(authReward);
                            }
                            dataobj.setAuthRewards(authRewards.toArray(new TaskListInfo.AuthReward[0]));
                        }
                    }
                }
                TaskRewardInfo taskRewardInfoFinal = new TaskRewardInfo();
                taskRewardInfoFinal.setResult(result);
                return taskRewardInfoFinal;
            }
        }, callBack);
    }
}
