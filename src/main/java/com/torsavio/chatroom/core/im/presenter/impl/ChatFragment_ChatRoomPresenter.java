/*
 * Adds chat-room behaviour on top of ChatFragmentPresenter: it gets or creates the chat room
 * conversation, logs in to it, tracks login state in the view, retries failed logins, and handles
 * kick-off system messages. Control starts at initConversation, which calls afterInitConversation;
 * that first subscribes to the conversation's login status stream and then calls loginChatRoom.
 * Each status event updates the view. A success starts member notifications, and a FAIL calls
 * retryLoginChatRoom, which schedules loginChatRoom again after 3 seconds. The Subscription fields
 * are shared state: each one is cancelled before it is replaced, and all are cancelled in
 * onDestroy after the chat room logout.
 */
package com.torsavio.chatroom.core.im.presenter.impl;

import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.chatroom.R;
import com.torsavio.chatroom.core.base.SmartChatRoomSDPManager;
import com.torsavio.chatroom.core.im.constanct.EnumDescriptionParser;
import com.torsavio.chatroom.core.im.msgtype.LiveNetworkStatusBody;
import com.torsavio.chatroom.core.im.presenter.IChatFragment_ChatRoomPresenter;
import com.torsavio.chatroom.impl.im.interfac.IMeetInterface;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.im.chatroom_sdk.SdkInstanceHolder;
import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomLoginStatus;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.KickedReason;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.conversation.IConversation_ChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.enumConst.SystemNotify;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 所有关于直播间聊天相关的特殊处理
 */

abstract class ChatFragment_ChatRoomPresenter extends ChatFragmentPresenter implements
        IChatFragment_ChatRoomPresenter {

    private static String TAG = "ChatFragment_ChatRoomPresenter";
    /**
     * Receives every login state change, toast, member change and dialog host request; set once in
     * the constructor and used without a null check in most places.
     */
    private IChatFragment_ChatRoomPresenter.IView mViewCallback;
    /**
     * Subscription to the conversation's login status stream; replaced on each
     * initLoginSubscription call, including the one made from its own onError.
     */
    private Subscription mLoginSubscription;
    /**
     * Pending fetch of meet user info used to log in; replaced on each loginChatRoom call that
     * goes through the meet interface.
     */
    private Subscription mUserSubscription;
    /**
     * Pending delayed retry; non-null and not unsubscribed means a retry is already queued, so
     * retryLoginChatRoom will not queue a second one.
     */
    private Subscription timerSub;
    /**
     * Timed retries scheduled since the last successful login; reset to 0 on success, and
     * retryLoginChatRoom stops once it exceeds 3.
     */
    private int retryLoginCount = 0;
    /**
     * Selects which chat room manager's cache getChatRoom reads from.
     */
    private ChatRoomType mChatRoomType;
    /**
     * Passed to createConversation when no existing conversation matches the id.
     */
    private MessageEntity mEntity;
    /**
     * Member join/leave subscription; replaced after every successful login so repeated logins do
     * not stack listeners.
     */
    private Subscription addMemberSub;

    ChatFragment_ChatRoomPresenter(IChatFragment_ChatRoomPresenter.IView viewCallBack, ChatRoomType type,
            MessageEntity entity) {
        mViewCallback = viewCallBack;
        mChatRoomType = type;
        mEntity = entity;
        // Also hands the same callback to the base presenter through onViewAttached.
        onViewAttached(viewCallBack);
    }

    @Override
    public void afterInitConversation() {
        super.afterInitConversation();
        // Without a conversation there is nothing to watch or log in to; the status subscription
        // is set up before the login call so statuses emitted by that login are observed.
        if (mConversation == null) {
            return;
        }
        initLoginSubscription();
        loginChatRoom();
    }

    /**
     * Forwards each member notice from the chat room conversation to the view on the default
     * schedulers; assumes mConversation is an IConversation_ChatRoom, as every cast in this class
     * does.
     */
    protected void addMemberNotify() {
        //注册聊天室人员进出的监听
        if (addMemberSub != null) {
            addMemberSub.unsubscribe();
        }
        addMemberSub = ((IConversation_ChatRoom) mConversation).subscribeChatRoomMembers()
                .compose(RxJavaUtils.applyDefaultSchedulers())
                .subscribe(new Subscriber<IMConversationImpl_ChatRoom.IMemberNotify>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.w(TAG, "subscribeChatRoomMembers onError:" + e.getMessage());
                    }

                    @Override
                    public void onNext(IMConversationImpl_ChatRoom.IMemberNotify iMemberNotify) {
                        mViewCallback.chatMemberChange(iMemberNotify);
                    }
                });
    }

    void initLoginSubscription() {
        // A chatter URI of "0" is treated as no chat room, so no status stream is watched.
        if (mConversation == null || "0".equals(mConversation.getChatterURI())) {
            Logger.w(TAG, "gid == 0");
            return;
        }

        // Cancels the old stream first so a re-subscription never delivers each status twice.
        if (mLoginSubscription != null) {
            mLoginSubscription.unsubscribe();
        }
        // The debounce keeps only the last status of a burst within 200 ms; for example, LOGINING
        // then FAIL 50 ms apart delivers only FAIL. Delivery is on the main thread because every
        // branch touches the view.
        mLoginSubscription = ((IConversation_ChatRoom) mConversation)
                .getLoginChatRoomObservable()
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChatRoomLoginStatus>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            Logger.e(TAG, "getLoginChatRoomObservable-onError:" + e.getMessage());
                        } else {
                            Logger.e(TAG, "getLoginChatRoomObservable-onError");
                        }
                        // An error ends the stream, so after showing the offline state (only when
                        // not logged in) it subscribes again to keep receiving statuses.
                        if (!isLoginSuccess()) {
                            mViewCallback.showNoChatServer();
                        }
                        initLoginSubscription();
                    }

                    @Override
                    public void onNext(ChatRoomLoginStatus chatRoomLoginStatus) {
                        if (mViewCallback == null) {
                            return;
                        }
                        // The conversation's own login flag is checked before the emitted status,
                        // so a late FAIL that arrives after login has succeeded still shows the
                        // success state.
                        if (((IConversation_ChatRoom) mConversation).isLoginSuccess()) {
                            Logger.w(TAG, "getLoginChatRoomObservable-onNext:isLoginSuccess");
                            retryLoginCount = 0;
                            mViewCallback.showLoginSuccessChatServer();
                            addMemberNotify();
                        } else {
                            switch (chatRoomLoginStatus) {
                                case FAIL:
                                    Logger.w(TAG, "getLoginChatRoomObservable-onNext:FAIL");
                                    mViewCallback.showNoChatServer();
                                    // A FAIL both shows the offline state and may schedule another
                                    // login attempt.
                                    retryLoginChatRoom();
                                    break;
                                case LOGINING:
                                    Logger.w(TAG, "getLoginChatRoomObservable-onNext:LOGINING");
                                    mViewCallback.showLoginingChatServer();
                                    break;
                                case SUCCESS:
                                    Logger.w(TAG, "getLoginChatRoomObservable-onNext:SUCCESS");
                                    retryLoginCount = 0;
                                    // A queued retry is no longer needed once login succeeds.
                                    if (timerSub != null) {
                                        timerSub.unsubscribe();
                                    }
                                    mViewCallback.showLoginSuccessChatServer();
                                    addMemberNotify();
                                    break;
                            }
                        }
                    }
                });
    }

    @Override
    public void initConversation(String cid) {
        // The current conversation is reused only when its id equals cid; otherwise an existing
        // one is looked up and, failing that, created as a CHATROOM entity with the contact id and
        // stored entity.
        if ((mConversation == null) || !mConversation.getConversationId().equals(cid)) {
            //1.获取或创建聊天室会话
            mConversation = _IMManager.instance.getConversation(cid);
            if (mConversation == null) {
                mConversation = _IMManager.instance.createConversation(cid, mContactId, EntityGroupType.CHATROOM, mEntity);
            }
        }

        afterInitConversation();
    }

    @Override
    public IChatRoom getChatRoom() {
        // Returns null when there is no contact id; otherwise it reads from the cache of the
        // manager for mChatRoomType.
        if (TextUtils.isEmpty(mContactId)) {
            return null;
        }
        return ChatRoomManagerFactory.INSTANCE.getChatRoomManager(mChatRoomType).getCache()
                .getChatRoomFromCache(mContactId);
    }

    @Override
    public boolean isLoginSuccess() {
        // Returns false when no conversation exists yet.
        return mConversation != null && ((IConversation_ChatRoom) mConversation).isLoginSuccess();
    }

    @Override
    public void sendMessage(ISDPMessage message) {
        // When not logged in, the user only gets a toast; the message is still passed on to
        // super.sendMessage.
        if (!isLoginSuccess()) {
            mViewCallback.toast(R.string.smart_chat_room_server_invalid);
        }
        super.sendMessage(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logs out of the chat room first, then cancels every subscription so no status or member
        // event reaches the view afterwards.
        if (mConversation != null) {
            ((IConversation_ChatRoom) mConversation).logoutChatRoom();
            Logger.w(TAG, "onDestroy:logoutChatRoom");
        }
        if (mLoginSubscription != null && !mLoginSubscription.isUnsubscribed()) {
            mLoginSubscription.unsubscribe();
        }
        if (mUserSubscription != null) {
            mUserSubscription.unsubscribe();
        }
        if (timerSub != null) {
            timerSub.unsubscribe();
        }
        if (addMemberSub != null) {
            addMemberSub.unsubscribe();
        }

    }

    @Override
    public void showForbiddenString() {
        mViewCallback.toast(R.string.smart_chat_room_forbidden_p2p);
    }

    @Override
    public boolean specialProcess(final ISDPMessage message) {
        // Returns false for non-system messages, for a null notify, and for a kick-off whose
        // reason cannot be read; any other system message returns true.
        if (message == null || !(message instanceof ISystemMessage)) {
            return false;
        }
        SystemNotify notify = ((ISystemMessage) message).getSystemNotify();
        if (notify == null) {
            return false;
        }
        if (notify == SystemNotify.CHATROOM_KICKOFF) {
            final String rawMessage = message.getRawMessage();
            KickedReason kickedReason = null;
            try {
                // The reason comes from the "content" field of the raw JSON. A parse failure
                // leaves kickedReason null, so the method returns false.
                JSONObject jsonObject = new JSONObject(rawMessage);
                final String content = jsonObject.optString("content");
                kickedReason = KickedReason.getReason(content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (kickedReason == null) {
                return false;
            }
            // The reason is mapped to a string resource id, and only two ids lead to an action:
            // kicked by someone else, or kicked because of the user's own login elsewhere.
            int kickedReasonId = EnumDescriptionParser.getKickedReasonResBy(kickedReason);
            if (kickedReasonId == R.string.smart_chat_room_kicked_you) {
                // The dialog is built and shown on the UI thread, using the bottom view's context
                // as its host.
                ApfUiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String kickOutSting =
                                SmartChatRoomSDPManager.getAppContext().getResources().getString(R.string
                                        .smart_chat_room_be_asked_out_of_the_room);

                        final MaterialDialog mDialog = new MaterialDialog.Builder(mViewCallback.getBottomView().getContext())
                                .content(kickOutSting)
                                .positiveText(SmartChatRoomSDPManager.getAppContext().getString(R.string
                                        .smart_chat_room_sure))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        mViewCallback.finishActivity();
                                    }
                                })
                                .build();
                        // It cannot be cancelled, so only the button or the timer closes it, and
                        // either one ends the activity.
                        mDialog.setCancelable(false);
                        mDialog.show();

                        // Closes the dialog automatically after 5 seconds. The isShowing check
                        // means finishActivity is not called again if the user has already tapped
                        // the button.
                        Observable.timer(5, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        if (mDialog.isShowing()) {
                                            mDialog.dismiss();
                                            mViewCallback.finishActivity();
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                });

                    }
                });

            } else if (kickedReasonId == R.string.smart_chat_room_kicked_self) {
                // When loginType is 2, the same dialog and 5-second auto close run with the
                // "logged in at another end" text; any other value shows the view's forced-logout
                // state instead.
                if (loginType == 2) {
                    ApfUiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            String loginOutSting =
                                    SmartChatRoomSDPManager.getAppContext().getResources().getString(R.string
                                            .smart_chat_room_already_logged_in_at_another_end);
                            final MaterialDialog mDialog = new MaterialDialog.Builder(mViewCallback.getBottomView().getContext())
                                    .content(loginOutSting)
                                    .positiveText(SmartChatRoomSDPManager.getAppContext().getString(R.string
                                            .smart_chat_room_sure))
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction
                                                which) {
                                            if (dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                            mViewCallback.finishActivity();
                                        }
                                    })
                                    .build();
                            mDialog.setCancelable(false);
                            mDialog.show();
                            Observable.timer(5, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Long>() {
                                        @Override
                                        public void call(Long aLong) {
                                            if (mDialog.isShowing()) {
                                                mDialog.dismiss();
                                                mViewCallback.finishActivity();
                                            }
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            throwable.printStackTrace();
                                        }
                                    });
                        }
                    });
                } else {
                    // Posted to the bottom view's message queue, with the callback checked again
                    // for null when the posted runnable runs.
                    mViewCallback.getBottomView().post(new Runnable() {
                        @Override
                        public void run() {
                            if (mViewCallback != null) {
                                mViewCallback.showForceLoginout();
                            }
                        }
                    });

                }

            }
        }
        return true;
    }

    @Override
    public void setSdpMessages(List<ISDPMessage> list) {
        // The list is always cleared first, so a null or empty input leaves no messages rather
        // than keeping the old ones.
        mSdpMessages.clear();

        if (ParamUtils.isListEmpty(list)) {
            return;
        }
        mSdpMessages.addAll(list);
    }

    @Override
    public void setMeetInterface(IMeetInterface meetInterface) {
        mMeetInterface = meetInterface;
    }

    @Override
    public void loginChatRoom() {
        // Skips login when there is no conversation, when the URI is "0", or when already logged
        // in; the last case stops duplicate logins from retry timers.
        if (mConversation == null || "0".equals(mConversation.getChatterURI())
                || ((IConversation_ChatRoom) mConversation).isLoginSuccess()) {
            Logger.w(TAG, "loginChatRoom:mConversation=null or gid == 0 or isLoginSuccess");
            return;
        }
        // When offline it shows a toast and the offline state but queues no retry; a later
        // loginChatRoom call is needed.
        if (!NetWorkUtils.isNetworkAvaiable(mViewCallback.getHostActivity())) {
            mViewCallback.toast(R.string.smart_chat_room_network_invalid);
            mViewCallback.showNoChatServer();
            Logger.w(TAG, "loginChatRoom:isNetworkAvaiable:false");
            return;
        }
        mViewCallback.showLoginingChatServer();
        // With a meet interface, login waits for that user's info string; without one, it logs in
        // directly.
        if (mMeetInterface != null) {
            if (mUserSubscription != null) {
                mUserSubscription.unsubscribe();
            }
            // Fetches info for the current user id on the io scheduler and logs in on the main
            // thread with the returned string. On error it falls back to a login without that
            // string.
            mUserSubscription = mMeetInterface.getMeetUserInfo(Long.toString(UCManager.getInstance()
                    .getCurrentUserId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ((IConversation_ChatRoom) mConversation).loginChatRoom();

                            e.printStackTrace();
                            Logger.w(TAG, "getMeetUserInfo mMeetInterface:" + mMeetInterface.getClass()
                                    .getSimpleName() + ", error:" + e.getMessage());
                        }

                        @Override
                        public void onNext(String s) {
                            Logger.w(TAG, "getMeetUserInfo info:" + s);
                            ((IConversation_ChatRoom) mConversation).loginChatRoom(s);
                        }
                    });
        } else {
            ((IConversation_ChatRoom) mConversation).loginChatRoom();
        }
    }

    /**
     * Called on each FAIL status. It logs out at the transport level and queues loginChatRoom
     * after 3000 ms, unless the device is offline, the IM connection is down, the retry cap is
     * passed, or a retry is already queued.
     */
    private void retryLoginChatRoom() {
        Logger.w(TAG, "retryLoginChatRoom");
        if (!NetWorkUtils.isNetworkAvaiable(mViewCallback.getHostActivity())) {
            Logger.w(TAG, "retryLoginChatRoom isNetworkAvaiable == false");
            return;
        }
        // If the IM connection is not Connected, it restarts IM and returns without counting a
        // retry or queuing a timer.
        if (IMCore.instance.getConnectService().getConnectionStatus() != IMConnectionLayerStatus.Connected) {
            Logger.w(TAG, "retryLoginChatRoom IMCore.instance.getConnectService().getConnectionStatus() != " +
                    "IMConnectionLayerStatus.Connected");
            IMCore.instance.getConnectService().startIM();
            return;
        }
        // Counts 0 to 3 pass this check, so up to four timed retries run between successes. The
        // fifth FAIL stops here, because onNext resets the count only on success.
        if (retryLoginCount > 3) {
            Logger.w(TAG, "retryLoginCount >3");
            return;
        }

        Logger.w(TAG, "retryLoginChatRoom:" + retryLoginCount);
        // The transport logout happens before the pending-timer check, so it also runs when a
        // retry is already queued.
        SdkInstanceHolder.INSTANCE.getTransportOperation().logoutChatRoom(mConversation.getConversationId());

        if (timerSub != null && !timerSub.isUnsubscribed()) {
            Logger.w(TAG, "retryLoginChatRoom timerSub != null && !timerSub.isUnsubscribed()");
            return;
        }

        // When the timer fires, timerSub is cleared before calling loginChatRoom, so a FAIL from
        // that attempt can queue the next retry.
        timerSub = Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        timerSub = null;
                        loginChatRoom();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        timerSub = null;
                        throwable.printStackTrace();
                    }
                });
        // Only incremented when a timer is actually queued.
        retryLoginCount += 1;
    }

    /**
     * Wraps the given text in a LiveNetworkStatusBody, converts it to an SDP message and sends it
     * through the conversation; nothing is sent when there is no conversation.
     */
    @Override
    public void sendCtlMessage(String msg) {
        LiveNetworkStatusBody body = new LiveNetworkStatusBody();
        body.setParam(msg);
        SDPMessageImpl sdpMessage = MessageTransfer.translate(new IMMessage(body));
        // This local variable hides the field of the same name and takes its value from
        // getConversation().
        IConversation mConversation = getConversation();
        if (mConversation != null) {
            mConversation.sendMessage(sdpMessage);
        }
    }
}
