/*
 * Landscape enterprise variant of the live push main screen, built on SmartLivePushMainActivity.
 * It supplies enterprise prepare, display and interaction fragments built from Broadcast fields,
 * and reacts to chat room events. Each incoming message bumps the presenter's count and goes to
 * the interaction fragment's danmaku. Custom messages are parsed as JSON and dispatched on "cmd":
 * they update the pinned top news, hand the stream to another platform, stop at time close, or
 * warn of a server time limit. Connection-state callbacks hide the chat and show a tip. After
 * login success, a 3-second timer held in timerSub shows the chat again.
 */
package com.nd.sdp.livepush.imp.mlivepush.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.torsavio.chatroom.impl.im.fragment.SmartLiveChatFragment;
import com.torsavio.smartbaseutils.utils.MapUtils;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.android.skin.log.Logger;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.liveinfo.dao.EditBroadcastPlatDao;
import com.nd.sdp.livepush.core.liveinfo.dao.req.EditBroadcastPlatReq;
import com.nd.sdp.livepush.core.liveinfo.dao.resp.EditBroadcastPlatResp;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.imp.base.BaseFragment;
import com.nd.sdp.livepush.imp.mlivepush.contract.LiveChatForMainCallback;
import com.nd.sdp.livepush.imp.mlivepush.fragment.EnterpriseLiveInteractionFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.EnterpriseLivePrepareFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.EnterpriseLivePushDisplayFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.LiveInteractionFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.LivePushDisplayFragment;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushDisplayWorker;
import com.nd.sdp.livepush.imp.mlivepush.utils.PushMainDialogBuilder;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.im.message.ICustomMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EnterpriseLivePushActivity extends SmartLivePushMainActivity implements SmartLiveChatFragment.SmartLiveMainCallback, LiveChatForMainCallback {

    /**
     * Pending reveal timer from onLoginSuccess; it is cancelled before each new login timer and in
     * onDestroy, so at most one is live.
     */
    private Subscription timerSub;

    @Override
    public boolean initDataUponLoadXML(Bundle savedInstanceState) {
        // Locks the screen to landscape before the base class initializes.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        return super.initDataUponLoadXML(savedInstanceState);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.sl_mpush_activity_live_push_main_enterprise;
    }

    @Override
    public String getThisActivityName() {
        return getClass().getName();
    }

    @Override
    public String[] registerPermission() {
        return new String[]{};
    }

    @Override
    public BaseFragment constructLiveInteractionFragment(Broadcast broadcast) {
        // Reads bid, gid, if_video, begin and slot times and login type straight from the
        // broadcast, so it needs a non-null broadcast.
        return EnterpriseLiveInteractionFragment.newInstance(broadcast.getBid(),broadcast.getGid(),broadcast.getIf_video(),broadcast.getBegin_time(),broadcast.getSlot_time(),broadcast.getLogin_type());
    }

    @Override
    public BaseFragment constructLivePrepareFragment(Broadcast broadcast) {
        return EnterpriseLivePrepareFragment.newInstance(broadcast.getBegin_time(),broadcast.getSlot_time());
    }

    @Override
    public BaseFragment constructLivePushDisplayFragment(Broadcast broadcast) {
        // The display fragment receives the broadcast's title, summary and banner alongside its
        // id, times and anchor type.
        return EnterpriseLivePushDisplayFragment.newInstance(broadcast.getBid(),broadcast.getBegin_time(),broadcast.getSlot_time(),
                broadcast.getAnchor_type(),broadcast.getName(),broadcast.getSummary(),broadcast.getBanner_url());
    }

    @Override
    public void doMainPLoadInteractionFragment(Broadcast broadcast, int errCode, Throwable throwable) {
        super.doMainPLoadInteractionFragment(broadcast,errCode,throwable);
    }

    @Override
    public void onMessageReceived(ISDPMessage isdpMessage) {
        // Messages arriving while the activity is finishing are dropped, so no fragment is touched
        // during teardown.
        if (isFinishing()){
            return;
        }
        Log.v(getClass().getSimpleName(), "onMessageSend" + isdpMessage.toString());
        if(presenter != null){
            presenter.increaseChatMsgCount();
        }
        // Danmaku is added only while the interaction fragment is attached.
        if ((mLiveInteractionFragment!= null)&&
                (mLiveInteractionFragment.isAdded())) {
            ((LiveInteractionFragment) mLiveInteractionFragment).addMessageIntoDamaku(isdpMessage);
        }
        if (isdpMessage instanceof ICustomMessage) {
            Map data = null;
            // A parse failure leaves data null, so the message gets no command handling after the
            // count and danmaku steps.
            try {
                data = JsonUtils.json2map(isdpMessage.getRawMessage());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (data != null && data.containsKey("cmd")) {
                Logger.i("EnterpriseLivePushActivity", "onMessageReceived rawMessage:"+isdpMessage.getRawMessage());
                String cmd = data.get("cmd").toString();
                if ("LIVE_TOP_MESSAGES".equals(cmd)) {
                    //设置直播新闻显示
                    Map message = (Map) data.get("message");
                    // A missing or empty message map hides the top news; 8 is the value of
                    // View.GONE.
                    if (MapUtils.isEmpty(message)) {
                        if (mLiveInteractionFragment instanceof EnterpriseLiveInteractionFragment){
                            ((EnterpriseLiveInteractionFragment) mLiveInteractionFragment).setChatTopNewsVisibility(8);
                        }
                    } else {
                        // Only the first item is shown, with sender_uid read as an int. An absent
                        // or empty items list hides the top news instead.
                        ArrayList topMessageMap = (ArrayList) message.get("items");
                        if ((topMessageMap != null) && (topMessageMap.size() != 0)) {
                            Object itemMap = topMessageMap.get(0);
                            Map mItemMap = (Map) itemMap;
                            int senderId = Integer.valueOf(mItemMap.get("sender_uid").toString());
                            String newContent = (String) ((Map) itemMap).get("content");
                            if (mLiveInteractionFragment instanceof EnterpriseLiveInteractionFragment){
                                ((EnterpriseLiveInteractionFragment) mLiveInteractionFragment).setTvChatTopNewsText(senderId,newContent);
                            }

                        } else {
                            if (mLiveInteractionFragment instanceof EnterpriseLiveInteractionFragment) {
                                ((EnterpriseLiveInteractionFragment) mLiveInteractionFragment).setChatTopNewsVisibility(8);
                            }
                        }
                    }

                } else if ("LIVE_TAKEOVER_BY_OTHER_PLAT".equals(cmd)) {
                    //处理手机和网络推流切换
                    Map message = (Map) data.get("message");
                    // The platform code and broadcast id come from the message. The platform edit
                    // request is sent for that bid, and on success this device gives up the stream
                    // and closes.
                    final int plat = Integer.valueOf(message.get("plat").toString());
                    long bid = Long.parseLong(message.get("bid").toString());
                    EditBroadcastPlatReq req = new EditBroadcastPlatReq();
                    req.setPlat(plat);
                    new EditBroadcastPlatDao("" + bid)
                            .getObservable(req).subscribe(new Action1<EditBroadcastPlatResp>() {
                        @Override
                        public void call(EditBroadcastPlatResp editBroadcastPlatResp) {
                            iInteractionCallMainTakeOverPush();
                            // Example: plat 0 gives "PC" and 1 gives "IOS"; any other value leaves
                            // an empty name in the formatted toast.
                            String platName = "";
                            if (plat == 0) {
                                platName = "PC";
                            }
                            if (plat == 1) {
                                platName = "IOS";
                            }
                            String takeOverByPlat = getResources().getString(R.string.sl_push_takeover_by_plat);
                            String takeOverByPlatMsg = String.format(takeOverByPlat, platName);
                            // The application context lets the toast stay visible after finish()
                            // closes this activity.
                            Toast.makeText(getApplicationContext(), takeOverByPlatMsg, Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure the error is only printed, and the screen keeps pushing.
                            throwable.printStackTrace();
                        }
                    });
                } else if ("LIVE_TIME_CLOSE".equals(cmd)) {
                    // 直播时间到, 主动停止推流
                    iInteractionCallMainStopPush(getString(R.string.sl_push_error_time_close));

                } else if ("LIVE_TIME_LIMIT".equals(cmd)) {
                    // 服务器限制时长
                    try {
                        // The raw message is parsed again with org.json to read message.time in
                        // seconds. Example: 3600 becomes 3,600,000 ms and is shown as HH:mm:ss in
                        // the device's default time zone. A missing message object is caught below
                        // and logged.
                        JSONObject jsonObject = new JSONObject(isdpMessage.getRawMessage());
                        JSONObject message = jsonObject.optJSONObject("message");
                        long time = message.optLong("time") * 1000;
                        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                        String endTime = fmt.format(new Date(time));
                        PushMainDialogBuilder.showLivePushHintDialog(this, null, getString(R.string.sl_push_error_time_limit, endTime));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.w("EnterpriseLivePushActivity", "onMessageReceived rawMessage:"+isdpMessage.getRawMessage() + ",error:" + e.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public void onPermissionsResult(boolean allGranted, String allDeniedPermission) {
        // The denied permission is matched against camera, audio and storage for a message. Any
        // other name shows nothing, but the screen still finishes.
        if (!allGranted) {

            if (allDeniedPermission != null) {
                if (allDeniedPermission.equals(android.Manifest.permission.CAMERA)) {
                    RemindUtils.instance.showMessage(getApplication(), R.string.sl_permission_miss_camera);
                } else if (allDeniedPermission.equals(android.Manifest.permission.RECORD_AUDIO)) {
                    RemindUtils.instance.showMessage(getApplication(), R.string.sl_permission_miss_record);
                } else if (allDeniedPermission.equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    RemindUtils.instance.showMessage(getApplication(), R.string.sl_permission_miss_external_storage);
                }
            }

            this.finish();
        } else {
            // doCreate runs only once permissions are granted and only when the display fragment
            // is a LivePushDisplayFragment.
            if (mLivePushDisplayFragment != null && (mLivePushDisplayFragment instanceof LivePushDisplayFragment)) {
                ((IPushDisplayWorker) mLivePushDisplayFragment).doCreate();
            }
        }
    }

    @Override
    public void addLiveInteractionFragment() {
        // After the interaction fragment is added for the current broadcast, the display fragment
        // shows its share control and hides its speed indicator.
        addLiveInteractionFragment(getBroadcast());
        if (mLivePushDisplayFragment != null && (mLivePushDisplayFragment instanceof LivePushDisplayFragment)) {
            ((EnterpriseLivePushDisplayFragment) mLivePushDisplayFragment).setShareVisible(View.VISIBLE);
        }
        if (mLivePushDisplayFragment != null && (mLivePushDisplayFragment instanceof LivePushDisplayFragment)) {
            ((EnterpriseLivePushDisplayFragment) mLivePushDisplayFragment).setSpeedVisible(View.INVISIBLE);
        }
    }

    @Override
    public void onLoginSuccess() {

        // Chat content and top news stay hidden while the login-success tip is shown; later they
        // are revealed by the timer.
        if (mLiveInteractionFragment instanceof EnterpriseLiveInteractionFragment) {
            ((EnterpriseLiveInteractionFragment)mLiveInteractionFragment).setChatmFl_contentVisibility(View.INVISIBLE);
            ((EnterpriseLiveInteractionFragment)mLiveInteractionFragment).setChatTopNewsVisibility(View.INVISIBLE);
            ((EnterpriseLiveInteractionFragment)mLiveInteractionFragment).showChatServerTipMethod(R.string.smart_chat_room_server_login_success);
            // Cancelling the earlier timer means repeated logins schedule only one reveal, 3
            // seconds after the latest one.
            if (timerSub != null) {
                timerSub.unsubscribe();
            }
            // Waits 3000 ms and then, on the main thread, makes the chat area and top news visible
            // again. Errors are ignored.
            timerSub = Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            ((EnterpriseLiveInteractionFragment)mLiveInteractionFragment).setChatmFl_contentVisibility(View.VISIBLE);
                            ((EnterpriseLiveInteractionFragment)mLiveInteractionFragment).setChatTopNewsVisibility(View.VISIBLE);
                        }},  new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }});
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending reveal is cancelled so it cannot run against the destroyed screen's
        // fragment.
        if (timerSub != null) {
            timerSub.unsubscribe();
        }
    }

    @Override
    public void onKickedByAnotherLogin() {
        // Same hide-and-tip pattern as login, but no timer is set, so the chat stays hidden until
        // a later onLoginSuccess.
        if (mLiveInteractionFragment instanceof EnterpriseLiveInteractionFragment) {
            ((EnterpriseLiveInteractionFragment)mLiveInteractionFragment).setChatmFl_contentVisibility(View.INVISIBLE);
            ((EnterpriseLiveInteractionFragment)mLiveInteractionFragment).setChatTopNewsVisibility(View.INVISIBLE);
            ((EnterpriseLiveInteractionFragment)mLiveInteractionFragment).showChatServerTipMethod(com.torsavio.chatroom.R.string.smart_chat_room_kicked_by_another_login);
        }
    }


    @Override
    public void onRoomNoServer() {
        // Room without a server: chat hidden with a no-server tip, restored only by a later login
        // success.
        if (mLiveInteractionFragment instanceof EnterpriseLiveInteractionFragment) {
            ((EnterpriseLiveInteractionFragment)mLiveInteractionFragment).setChatmFl_contentVisibility(View.INVISIBLE);
            ((EnterpriseLiveInteractionFragment)mLiveInteractionFragment).setChatTopNewsVisibility(View.INVISIBLE);
            ((EnterpriseLiveInteractionFragment)mLiveInteractionFragment).showChatServerTipMethod(com.torsavio.chatroom.R.string.smart_chat_room_no_server);
        }
    }

    @Override
    public void onShowLoginingChatServer() {
        // While logging in, chat stays hidden and the logging-in tip shows; onLoginSuccess then
        // swaps the tip and schedules the reveal.
        if (mLiveInteractionFragment instanceof EnterpriseLiveInteractionFragment) {
            ((EnterpriseLiveInteractionFragment)mLiveInteractionFragment).setChatmFl_contentVisibility(View.INVISIBLE);
            ((EnterpriseLiveInteractionFragment)mLiveInteractionFragment).setChatTopNewsVisibility(View.INVISIBLE);
            ((EnterpriseLiveInteractionFragment)mLiveInteractionFragment).showChatServerTipMethod(com.torsavio.chatroom.R.string.smart_chat_room_server_logining);
        }
    }

    @Override
    public void chatMemberChange(IMConversationImpl_ChatRoom.IMemberNotify memberNotify) {
        // A null notification is ignored; otherwise the room member count goes to
        // notifyChatMemberCount.
        if (memberNotify == null) {
            return;
        }
        notifyChatMemberCount(memberNotify.getRoomMemberCount());
    }
}
