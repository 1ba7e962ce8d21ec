/*
 * Supplies the broadcast reminder's views and decides whether each incoming reminder should pop
 * up. Only the running-state pager view is provided, and the other view hooks return null or just
 * log. isNeedShowSync parses the first text content as JSON and suppresses repeats of a broadcast
 * id. It closes reminders for the current broadcast, or for broadcasts the server reports as
 * missing or in status 4 or 2. closeAlarm finishes a reminder on an IO thread.
 */
package com.nd.sdp.live.host.core.alarm;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.domainModel.ICheckShowViewProvider;
import com.nd.android.im.remind.sdk.domainModel.IViewOptionalProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.ReceiveRunningAlarm;
import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.sdp.live.host.core.alarm.bean.LiveAlarmBody;
import com.nd.sdp.live.host.core.alarm.bean.VideoLiveBroadcastAlarm;
import com.nd.sdp.live.host.core.alarm.dao.GetVideoLiveBroadcastAlarmInfoDao;
import com.nd.sdp.live.host.core.alarm.view.LiveRemind_RunningView;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashSet;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LiveRemindViewProvider implements ICheckShowViewProvider, IViewOptionalProvider {
    private static final String TAG = "remind_live_provider";
    /**
     * Static and shared by all provider instances, it records every broadcast id already checked
     * so that later reminders for it are dropped.
     */
    public static HashSet<String> bidSet = new HashSet<>();
    /**
     * The broadcast id compared against incoming reminders, and any reminder that matches it is
     * closed instead of shown.
     */
    public static String kVLC_CURRENT_BID = "";

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Running() {
        Log.v(TAG, "getPagerItemView_Running");
        return LiveRemind_RunningView.class;
    }

    /**
     * No view is given for the background or screen-locked states.
     */
    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Background() {
        Log.v(TAG, "getPagerItemView_Background");
        return null;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_ScreenLocked() {
        Log.v(TAG, "getPagerItemView_ScreenLocked");
        return null;
    }

    @Override
    public AlarmBusinessItemView getAlarmBusinessItemView(Context context) {
        Log.v(TAG, "getAlarmBusinessItemView");
        return null;
    }

    @Override
    public void showRemindRequestDetail(Context context, String requestId) {
        Log.v(TAG, "showRemindRequestDetail");
    }

    @Override
    public void showAlarmDetail(Context context, IAlarm iAlarm) {
        Log.v(TAG, "showAlarmDetail");
    }

    @Override
    public void showAlarmServerDetail(Context context, String alarmId) {
        Log.v(TAG, "showAlarmServerDetail");

    }

    /**
     * Returns true (show) unless a rule below suppresses the reminder. For example, the first
     * reminder for bid "b1" whose broadcast has status 1 returns true. A second reminder for "b1"
     * returns false at the set check without being closed.
     */
    @Override
    public boolean isNeedShowSync(IAlarm iAlarm) {
        try {
            VideoLiveBroadcastAlarm alarm = null;
            String bid = "";
            LiveAlarmBody liveAlarmBody = null;
            if(iAlarm instanceof ReceiveRunningAlarm){
                ReceiveRunningAlarm  receiveAlarm = (ReceiveRunningAlarm)iAlarm;
                if (receiveAlarm != null && receiveAlarm.getContentText() != null && receiveAlarm.getContentText().size() > 0){
                    String content = receiveAlarm.getContentText().get(0).getContent();
                    if(!TextUtils.isEmpty(content)){
                        liveAlarmBody = new Gson().fromJson(content, new TypeToken<LiveAlarmBody>(){}.getType());

                        // A repeated id is only hidden, not closed.
                        if (bidSet.contains(liveAlarmBody.getBid())){
                            return false;
                        }

                        // Both sides are turned into strings so that ids are compared by text.
                        if (("" + liveAlarmBody.getBid()).equals("" + kVLC_CURRENT_BID)){
                            closeAlarm(receiveAlarm);
                            return  false;
                        }

                        if (bidSet != null){
                            // The id is recorded before the status lookup, so even if the lookup
                            // fails, later reminders for this id are suppressed.
                            bidSet.add(liveAlarmBody.getBid());
                        }

                        bid = "" + liveAlarmBody.getBid();
                        try {
                            GetVideoLiveBroadcastAlarmInfoDao dao = new GetVideoLiveBroadcastAlarmInfoDao(bid);
                            alarm = dao.get();
                        }catch (DaoException e){
                            //服务端返回 IMP/HAS_NO_BORADCAST 时关闭提醒，其他异常照常弹出
                            if (e.getExtraErrorInfo() != null &&
                                    "IMP/HAS_NO_BORADCAST".equals(e.getExtraErrorInfo().getCode())){
                                closeAlarm(receiveAlarm);
                                return false;
                            }
                            // Any other DAO failure still shows the reminder.
                            return true;
                        }
                        //直播状态为 4 或 2 时关闭提醒，不再弹出
                        if (alarm.getBroadcast_status() == 4 || alarm.getBroadcast_status() == 2){
                            closeAlarm(receiveAlarm);
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Fire-and-forget: finish runs on an IO thread, and both its result and any error are ignored.
     */
    public void closeAlarm(ReceiveRunningAlarm iAlarm){
        if (iAlarm == null){
            return;
        }
        IRecvRunningAlarm runningAlarm = (IRecvRunningAlarm)iAlarm;
        runningAlarm.finish().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public int getDialogDisplayTime() {
        return 0;
    }

}
