/*
 * Runs a live-stream viewer's connect (hand-raise) flow and reports each outcome to the hosting
 * screen through IView. When the org config product type is 5, the flow sends a REST connect
 * request keyed by the broadcast bid. Otherwise it sends control messages into the IM conversation
 * and watches their send status through an observer. The message-based calls read mConversation,
 * so init must be called first. Agreeing to connect leads to joinChannel, which fetches a channel
 * token and fires an app event carrying it. release detaches the observer and cancels a pending
 * progress-shown request.
 */
package com.nd.sdp.live.impl.play.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.torsavio.chatroom.core.im.msg.AgreeConnectMsg;
import com.torsavio.chatroom.core.im.msg.ApplyConnectMsg;
import com.torsavio.chatroom.core.im.msg.CancelApplyConnectMsg;
import com.torsavio.chatroom.core.im.msg.DisagreeConnectMsg;
import com.torsavio.chatroom.core.im.msg.ICtrlMsg;
import com.torsavio.chatroom.impl.im.fragment.SmartLiveChatFragment.APPLAY_CONNECT_STATUS;
import com.torsavio.chatroom.impl.im.interfac.IMeetInterface;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.play.dao.LiveNdMeetConnectDao;
import com.nd.sdp.live.core.play.dao.LiveRequestTokenDao;
import com.nd.sdp.live.core.play.dao.request.LiveNdMeetConnectRequest;
import com.nd.sdp.live.core.play.dao.request.LiveRequestTokenRequest;
import com.nd.sdp.live.core.play.dao.resp.LiveNdMeetConnectResp;
import com.nd.sdp.live.core.play.dao.resp.LiveRequestTokenResp;
import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.play.EnterpriseLivePlayActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.Map;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.observer.IConversationObserver;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * IView 作用：连麦状态对应的ui更新接口（弹窗等） presenter：连麦逻辑，监听连麦申请消息的发送状态
 */
public class EnterpriseLivePresenter {
    private static final String TAG = "EnterpriseLivePresenter";

    /**
     * Used for strings, toasts and app events, and cast to EnterpriseLivePlayActivity in the
     * product type 5 branch of handsUp, so it must be that activity there.
     */
    private Context mContext;
    private IView mView;
    private IConversationObserver mObserver;
    private IConversation mConversation;
    private IMeetInterface mMeetingInterface;
    /**
     * Local id of the apply or cancel message whose send result is pending; while it is non-empty,
     * handsUp ignores new message-based requests, and the observer clears it once the send ends.
     */
    private String mApplyMsgId;
    /**
     * Only stored and read through streamChange and getStreamStarted; nothing in this class acts
     * on it.
     */
    private boolean mStreamStarted = false;
    private boolean mAllow = false;
    /**
     * Non-null while a progress-shown REST connect request is in flight; it blocks further product
     * type 5 hand-raises until a callback resets it.
     */
    private Subscription connectSub = null;



    public EnterpriseLivePresenter(Context context, IView view) {
        mContext = context;
        mView = view;
    }

    /**
     * Only onMessageSend reacts; the other callbacks are empty, so received, recalled or deleted
     * messages never change the connect state.
     */
    private void initObserver() {
        mObserver = new IConversationObserver() {
            @Override
            public void onMessageReceived(ISDPMessage isdpMessage) {
            }

            @Override
            public void onMessageSend(ISDPMessage isdpMessage) {
                if (mApplyMsgId != null) {
                    // Filters the conversation's send events down to the one pending apply or
                    // cancel message; all other outgoing messages are ignored.
                    if (isdpMessage.getLocalMsgID().equals(mApplyMsgId)) {
                        MessageStatus messageStatus = isdpMessage.getStatus();
                        switch (messageStatus) {
                            case SEND_SENDING:
                                break;
                            case SEND_SUCCESS:
                                // Cleared before parsing so that a parse failure still unblocks
                                // handsUp.
                                mApplyMsgId = null;
                                String cmd = null;
                                try {
                                    Map<String, Object> map = JsonUtils.json2map(isdpMessage.getRawMessage());
                                    // The status is chosen from the sent message's own cmd:
                                    // LIVE_APPLY_CONNECT gives HANDS_UP, and any other cmd, such
                                    // as the cancel message, gives ENABLE; without a cmd key the
                                    // status is left unchanged.
                                    if (map != null && map.containsKey("cmd")) {
                                        cmd = String.valueOf(map.get("cmd"));
                                        if ("LIVE_APPLY_CONNECT".equals(cmd)) {
                                            mView.setConnectStatus(APPLAY_CONNECT_STATUS.HANDS_UP);
                                        } else {
                                            mView.setConnectStatus(APPLAY_CONNECT_STATUS.ENABLE);
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // A failed or forbidden send only clears the pending id, so the user
                            // can try again; the displayed status is not rolled back.
                            case SEND_FORBIDDEN:
                            case SEND_FAIL:
                                mApplyMsgId = null;
                                break;
                            default:
                                break;
                        }

                    }
                }
            }

            @Override
            public void onMessageRecalled(ISDPMessage isdpMessage) {
            }

            @Override
            public void onMessageDeleted(ISDPMessage isdpMessage, String s) {
            }
        };
    }



    //连麦超时，发送拒绝连麦
    public void postTimeout() {
        // Sends a refusal to the host with 2 as the third argument, where postDisagreeConnect uses
        // 1; the send result is ignored and the status is not changed.
        String conversationId = mConversation.getConversationId();
        new DisagreeConnectMsg(UCManager.getInstance().getCurrentUserId() + "", 1, 2).send(conversationId, mView.getLiveInfo().getZhuboId());
    }

    //发送同意连麦
    public void postAgreeConnect(String channelId) {
        String conversationId = mConversation.getConversationId();

        // send reports success as a boolean; on true the status becomes CONNECTED and the channel
        // is joined with the host id, and on false it falls back to ENABLE.
        boolean connectSuccess = new AgreeConnectMsg(UCManager.getInstance().getCurrentUserId() + "", 1).send(conversationId, mView.getLiveInfo().getZhuboId());
        mView.setConnectStatus(connectSuccess ? APPLAY_CONNECT_STATUS.CONNECTED : APPLAY_CONNECT_STATUS.ENABLE);
        if (connectSuccess) {
            joinChannel(channelId, conversationId, mView.getLiveInfo().getZhuboId());
        }
    }

    //发送拒绝连麦
    public void postDisagreeConnect() {
        String conversationId = mConversation.getConversationId();

        boolean connectSuccess = new DisagreeConnectMsg(UCManager.getInstance().getCurrentUserId() + "", 1, 1).
                send(conversationId, mView.getLiveInfo().getZhuboId());
        // The status is updated only when the refusal was sent, and then it is always ENABLE.
        if (connectSuccess) {
            mView.setConnectStatus(connectSuccess ? APPLAY_CONNECT_STATUS.ENABLE : APPLAY_CONNECT_STATUS.HANDS_UP);
        }
    }

    /**
     * The token request runs on the IM network scheduler with no observeOn, so the success
     * callback runs off the main thread and only fires an event; the status set by
     * postAgreeConnect stays CONNECTED unless the request fails.
     */
    public void joinChannel(final String channelId, final String conversationId, final String compereId) {
        new LiveRequestTokenDao(channelId).getObservable(new LiveRequestTokenRequest(channelId, UCManager.getInstance().getCurrentUserId() + "2"))
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .subscribe(new Action1<LiveRequestTokenResp>() {
                    @Override
                    public void call(LiveRequestTokenResp liveRequestTokenResp) {
                        // Copies the conversation id, the host id and every field of the token
                        // response into the event arguments under fixed keys.
                        MapScriptable mapScriptable = new MapScriptable();
                        mapScriptable.put("ilc_join_channel_cid", conversationId);
                        mapScriptable.put("ilc_join_channel_compere_id", compereId);
                        mapScriptable.put("ilc_join_channel_app_id", liveRequestTokenResp.getAppid());
                        mapScriptable.put("ilc_join_channel_token", liveRequestTokenResp.getToken());
                        mapScriptable.put("ilc_join_channel_gslb", liveRequestTokenResp.getGslb());
                        mapScriptable.put("ilc_join_channel_nonce", liveRequestTokenResp.getNonce());
                        mapScriptable.put("ilc_join_channel_user_id", liveRequestTokenResp.getUserid());
                        mapScriptable.put("ilc_join_channel_timestamp", liveRequestTokenResp.getTimestamp());
                        mapScriptable.put("ilc_join_channel_bid", liveRequestTokenResp.getChannel());
                        AppFactory.instance().getIApfEvent().triggerEvent(mContext, "ilc_join_channel", mapScriptable);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.w(TAG, "joinChannel error:" + throwable.getMessage());
                        // Errors are moved to the main thread before the view is touched, and they
                        // reset the status from CONNECTED back to ENABLE.
                        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                            @Override
                            public void call() {
                                mView.setConnectStatus(APPLAY_CONNECT_STATUS.ENABLE);
                            }
                        });
                    }
                });

    }

    public void leaveChannel() {
        // Fires the leave event with an empty argument map; no status change is made here.
        AppFactory.instance().getIApfEvent().triggerEvent(mContext, "ilc_leave_channel", new MapScriptable());
    }

    /**
     * status true asks to connect and false cancels the request; showProgress only matters in the
     * product type 5 branch.
     */
    public void handsUp(boolean status, boolean showProgress) {
        if (GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 5) {

            // Only the progress variant stores its subscription, so this guard does not stop
            // repeated requests without progress.
            if (connectSub != null) {
                return;
            }
            VideoLiveBroadcast videoLiveBroadcast = ((EnterpriseLivePlayActivity)mContext).getVideoLiveBroadcast();
            if (videoLiveBroadcast == null) {
                Logger.w(TAG, "handsUp broadcast == null");
                return;
            }
            if (showProgress) {
                connectSub = doNdMeetingConnect(videoLiveBroadcast.getBid(), status);
            } else {
                // Fire-and-forget: the view status is not updated for this request.
                doNdMeetingConnectWithoutProgress(videoLiveBroadcast.getBid(), status);
            }
        } else {
            // Any message still awaiting its send result blocks a new apply or cancel message, so
            // at most one is in flight.
            if (!TextUtils.isEmpty(mApplyMsgId)) {
                return;
            }
            String conversationId = mConversation.getConversationId();
            String toId = UCManager.getInstance().getCurrentUserId() + "";
            ICtrlMsg ctrlMsg = status ? new ApplyConnectMsg(toId, 0) : new CancelApplyConnectMsg(toId, 0);
            // The id is recorded before send so the observer can match the send-status callback
            // for this message.
            mApplyMsgId = ctrlMsg.getLocalMsgID();
            ctrlMsg.send(conversationId, mView.getLiveInfo().getZhuboId());
        }
    }

    // 不显示进度条的连麦请求
    private void doNdMeetingConnectWithoutProgress(final String bid, final boolean status) {
        final LiveNdMeetConnectRequest request = new LiveNdMeetConnectRequest();
        request.setStatus(status);
        // The response is ignored, and errors only print a stack trace, so the view never learns
        // the outcome of this request.
        new LiveNdMeetConnectDao(bid).applyConnectObservable(request)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<LiveNdMeetConnectResp>() {
                    @Override
                    public void call(LiveNdMeetConnectResp liveNdMeetConnectResp) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private Subscription doNdMeetingConnect(final String bid, final boolean status) {
        if (status) {
            // The dialog text follows the direction of the request, apply or cancel.
            mView.showProgressDialog(mContext.getString(R.string.live_ndmeet_linker_request));
        } else {
            mView.showProgressDialog(mContext.getString(R.string.live_ndmeet_cancel_linker_request));
        }
        final LiveNdMeetConnectRequest request = new LiveNdMeetConnectRequest();
        request.setStatus(status);
        Observable<LiveNdMeetConnectResp> observable = null;
        // 如果有 IMeetInterface ，则查询用户的姓名，设置到请求中代到视频服务
        if (mMeetingInterface != null) {
            observable = mMeetingInterface.getMeetUserInfo(Long.toString(UCManager.getInstance().getCurrentUserId()))
                    .flatMap(new Func1<String, Observable<LiveNdMeetConnectResp>>() {
                        @Override
                        public Observable<LiveNdMeetConnectResp> call(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String name = jsonObject.optString("nick_name");
                                if (!TextUtils.isEmpty(name)) {
                                    request.setUserName(name);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return new LiveNdMeetConnectDao(bid).applyConnectObservable(request);
                        }
                    });
        } else {
            observable = new LiveNdMeetConnectDao(bid).applyConnectObservable(request);
        }
        // Work runs on the io scheduler and callbacks on the main thread, so when handsUp runs on
        // the main thread, the callbacks that reset connectSub run only after the caller has
        // stored this subscription.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveNdMeetConnectResp>() {
                    @Override
                    public void call(LiveNdMeetConnectResp liveNdMeetConnectResp) {
                        mView.dismissProgressDialog();
                        // Reset so the next handsUp call is accepted; success moves the status to
                        // HANDS_UP for an apply or to ENABLE for a cancel.
                        connectSub = null;
                        if (status) {
                            mView.setConnectStatus(APPLAY_CONNECT_STATUS.HANDS_UP);
                        } else {
                            mView.setConnectStatus(APPLAY_CONNECT_STATUS.ENABLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.dismissProgressDialog();
                        Logger.w(TAG, "handsUp error:" + throwable.getMessage());
                        throwable.printStackTrace();
                        connectSub = null;
                        // Failure restores the status from before the request: a failed apply
                        // returns to ENABLE, and a failed cancel keeps HANDS_UP.
                        if (status) {
                            mView.setConnectStatus(APPLAY_CONNECT_STATUS.ENABLE);
                        } else {
                            mView.setConnectStatus(APPLAY_CONNECT_STATUS.HANDS_UP);
                        }
                        String msg = null;
                        // The server's message from the DaoException extra error info is
                        // preferred; for example, a failed apply with no such message shows
                        // live_ndmeet_connect_fail.
                        if (throwable instanceof DaoException) {
                            ExtraErrorInfo extraErrorInfo = ((DaoException) throwable).getExtraErrorInfo();
                            if (extraErrorInfo != null) {
                                msg = extraErrorInfo.getMessage();
                            }
                        }
                        if (TextUtils.isEmpty(msg)) {
                            if (status) {
                                msg = mContext.getString(R.string.live_ndmeet_connect_fail);
                            } else {
                                msg = mContext.getString(R.string.live_ndmeet_cancel_connect_fail);
                            }
                        }
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void streamChange(boolean started) {
        mStreamStarted = started;
    }

    public boolean getStreamStarted() {
        return mStreamStarted;
    }

    /**
     * Only stored for getAllowConnect; this class never checks it before sending.
     */
    public void allowConnect(boolean allow) {
        mAllow = allow;
    }

    public boolean getAllowConnect() {
        return mAllow;
    }



    /**
     * Only the first call creates and registers the send observer; later calls only replace
     * mConversation.
     */
    public void init(IConversation conversation) {
        mConversation = conversation;
        if (mObserver == null) {
            initObserver();
            mConversation.addConversationObserver(mObserver);
        }
    }

    /**
     * Optional; with null, doNdMeetingConnect sends the request without looking up the user's
     * name.
     */
    public void setMeetingInterface(IMeetInterface meetingInterface) {
        mMeetingInterface = meetingInterface;
    }

    /**
     * Removes the observer from the current conversation and unsubscribes the pending progress
     * request, so its callbacks no longer update the view.
     */
    public void release() {
        if (mConversation != null && mObserver != null) {
            mConversation.removeConversationObserver(mObserver);
        }
        if (connectSub != null) {
            connectSub.unsubscribe();
        }
    }

    /**
     * Implemented by the hosting screen; setConnectStatus is called from the observer and from the
     * REST callbacks, while getConnectStatus, enableConnect and getEnable are not called by this
     * presenter.
     */
    public interface IView {
        APPLAY_CONNECT_STATUS getConnectStatus();

        void setConnectStatus(APPLAY_CONNECT_STATUS status);

        LivePlayMsg getLiveInfo();

        void enableConnect(boolean enable);

        boolean getEnable();

        /**
         * 显示加载窗
         */
        void showProgressDialog(String msg);

        /**
         * 隐藏加载窗
         */
        void dismissProgressDialog();

    }
}
