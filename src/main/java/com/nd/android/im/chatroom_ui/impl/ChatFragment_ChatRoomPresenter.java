/*
 * Runs a chat room screen's presenter. initConversation finds or creates the chat room
 * conversation and then calls afterInitConversation, which watches the room login result and
 * installs the message long-click menu and avatar click handling. afterGetMessages adds a
 * load-more handler that merges older server messages into the shared mSdpMessages list.
 * observerRoomInfo keeps the title in step with room changes and closes the screen when this room
 * is deleted. Kick-off system messages, login failures and deletions all end in a toast and in
 * closing the activity. onDestroy logs out and releases every subscription.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.os.Bundle;
import android.view.View;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomLoginStatus;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.KickedReason;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.conversation.IConversation_ChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.bean.ChatLimitList;
import com.nd.android.im.chatroom_ui.common.publish.RoomInfoChangedPublish;
import com.nd.android.im.chatroom_ui.common.utils.EnumDescriptionParser;
import com.nd.android.im.chatroom_ui.presenter.IChatFragment_ChatRoomPresenter;
import com.nd.android.im.chatroom_ui.view.LoginChatRoomError;
import com.nd.android.im.chatroom_ui.view.activity.room.RoomDetailActivity;
import com.nd.android.im.chatroom_ui.view.fragment.chat.ChatRoomBottomFunctionCreator;
import com.nd.android.im.chatroom_ui.view.fragment.chat.ChatRoomTopMenuCreator;
import com.nd.android.im.chatroom_ui.view.widget.room.ChatRoomHeadClickListener;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.presenter.impl.CommonChatFragmentPresenter;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_DynChatInput;
import com.nd.module_im.viewInterface.chat.bottomMenu.DynamicGroupTypeClickListener;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.enumConst.SystemNotify;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 聊天室
 */
public abstract class ChatFragment_ChatRoomPresenter extends CommonChatFragmentPresenter implements IChatFragment_ChatRoomPresenter {

    protected ChatRoomType mChatRoomType;
    /**
     * Passed to createConversation only when no conversation with the requested id exists yet.
     */
    private MessageEntity mEntity;
    protected IChatFragment_ChatRoomPresenter.IView mViewCallback;
    /**
     * Replaced on each observerRoomInfo call and released in onDestroy, like mRoomDeleteObserver
     * below.
     */
    private Subscription mRoomInfoObserver;
    private Subscription mRoomDeleteObserver;
    /**
     * Set by afterInitConversation and released in onDestroy.
     */
    private Subscription mLoginSubscription;

    /**
     * All fields are assigned before onViewAttached runs, so anything it triggers already sees the
     * view callback, room type and entity.
     */
    public ChatFragment_ChatRoomPresenter(IChatFragment_ChatRoomPresenter.IView pView, ChatRoomType pChatRoomType, MessageEntity pEntity) {
        super(ChatRoomTopMenuCreator.class, ChatRoomBottomFunctionCreator.class);
        mViewCallback = pView;
        mChatRoomType = pChatRoomType;
        mEntity = pEntity;
        onViewAttached(pView);
    }




    @Override
    protected List<ISDPMessage> initMessageList() {
        // Caps the message list at 1000 entries, and the listener reports each range the list
        // drops.
        return new ChatLimitList<ISDPMessage>(1000, new ChatLimitList.OnListChangeListener() {
            @Override
            public void onRemoved(int pPositionStart, int pItemCount, List<Object> pObject) {
                if(mView != null && mView.getAdapter() != null){
                    // Positions are shifted by one to skip a leading adapter row, so dropping list
                    // items 0 to 4 notifies adapter positions 1 to 5.
                    mView.getAdapter().notifyItemRangeRemoved(pPositionStart + 1, pItemCount);

                    // Removed messages go to notifyCheckList only while a multi-check selection
                    // exists, and non-message objects are skipped.
                    if(!ParamUtils.isListEmpty(mMultiCheckList)){
                        for(Object o : pObject){
                            if(o instanceof ISDPMessage){
                                notifyCheckList((ISDPMessage)o);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public BottomFunction_DynChatInput.TypeClickListener getDynClickListener() {
        return new DynamicGroupTypeClickListener();
    }

    /**
     * Without a conversation this returns early, so login watching, the long-click menu and the
     * head click listener are all left unset.
     */
    @Override
    public void afterInitConversation() {
        super.afterInitConversation();

        if (null == mConversation) {
            return;
        }

        // The cast needs the conversation to be a chat room conversation, and results are observed
        // on the main thread because every branch touches the view.
        mLoginSubscription = ((IConversation_ChatRoom) mConversation).getLoginChatRoomObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChatRoomLoginStatus>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error is shown as the generic login failure and the screen is
                        // closed.
                        e.printStackTrace();
                        int resourceIdBy = EnumDescriptionParser.getErrorContentResBy(LoginChatRoomError.CR_LOGIN_FAILED);
                        mViewCallback.toast(resourceIdBy);
                        mViewCallback.finishActivity();
                    }

                    @Override
                    public void onNext(ChatRoomLoginStatus pLoginChatRoomResult) {
                        if (pLoginChatRoomResult == ChatRoomLoginStatus.FAIL) {
                            // The failure message text is mapped to a LoginChatRoomError, which
                            // picks both the toast text and whether to close.
                            LoginChatRoomError error = LoginChatRoomError.getErrorType(pLoginChatRoomResult.getMessage());

                            if(error == LoginChatRoomError.CR_CHATROOM_NOT_FOUND || error == LoginChatRoomError.CR_INVALID_CHATROOM){
                                // Publishing the deletion lets the delete observer from
                                // observerRoomInfo, and any other subscriber, react to a room that
                                // no longer exists.
                                RoomInfoChangedPublish.INSTANCE.notifyRoomDeleted(mContactId);
                            }

                            if (error.isNeedFinishActivity()) {
                                mViewCallback.finishActivity();
                            }

                            ChatLog.w("LoginChatRoomResult", pLoginChatRoomResult.getMessage() + "");
                            int resourceIdBy = EnumDescriptionParser.getErrorContentResBy(error);
                            // The toast is still shown after finishActivity has been requested.
                            mViewCallback.toast(resourceIdBy);
                            return;
                        }

                        // Any status other than FAIL counts as a successful login.
                        mViewCallback.afterLogin();
                    }
                });

        mViewCallback.getAdapter().setMessageLongClickMenuFactory(new IMessageLongClickMenuTemplate.Factory() {
            @Override
            public IMessageLongClickMenuTemplate newTemplate() {
                return new ChatRoomMessageLongClickMenuTemplate();
            }
        });

        mViewCallback.getAdapter().setHeadClickListener(new ChatRoomHeadClickListener(mContactId));
    }

    @Override
    public void initConversation(String pConversationId) {
        // Reuses an existing conversation, or creates a chat room conversation bound to mContactId
        // and mEntity, so mContactId must already be set.
        mConversation = _IMManager.instance.getConversation(pConversationId);

        if (null == mConversation) {
            mConversation = _IMManager.instance.createConversation(pConversationId, mContactId, EntityGroupType.CHATROOM, mEntity);
        }

        afterInitConversation();
    }

    @Override
    public void afterGetMessage(IConversation pConversation, List<ISDPMessage> pSdpMessageList) {
        super.afterGetMessage(pConversation, pSdpMessageList);
    }

    @Override
    public void afterGetMessages() {
        // Without a conversation the load-more handler is never installed.
        if (null == mConversation) {
            return;
        }

        mViewCallback.getAdapter().setLookUpMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the network is unavailable this shows a toast and sends no request.
                if (!NetworkUtils.isNetworkAvaiable(v.getContext())) {
                    mViewCallback.toast(R.string.im_chat_connect_failuer_toast);
                    return;
                }

                EventAspect.triggerEvent("IM_talk_set_home", "聊天记录");

                long startTime;
                int endType;

                if (!ArrayUtils.isEmpty(mSdpMessages)) {
                    // The query is anchored at the id of the first loaded message; an empty list
                    // uses Long.MAX_VALUE so that no loaded message bounds it.
                    startTime = mSdpMessages.get(0).getMsgId();//传入第一条消息的id
                } else {
                    startTime = Long.MAX_VALUE;
                }
                endType = 100;

                mConversation.getHistoryMessages(startTime, endType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<IConversation.QueryHistoryResult>() {

                            @Override
                            public void onCompleted() {
                                // Rx never calls onCompleted after onError, so this removal only
                                // runs on successful queries.
                                mViewCallback.getAdapter().removeMoreProgressBar(false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                mViewCallback.toast(R.string.im_chat_connect_failuer_toast);
                            }

                            @Override
                            public void onNext(IConversation.QueryHistoryResult pQueryHistoryResult) {
                                // A null or empty result only shows the "no history" toast and
                                // leaves the list untouched.
                                if (null == pQueryHistoryResult || pQueryHistoryResult.messages == null || pQueryHistoryResult.messages.isEmpty()) {
                                    mViewCallback.toast(R.string.chatroom_chat_no_history_message);
                                } else {
                                    // Read before the merge, because an empty list means the first
                                    // page should end scrolled to the bottom.
                                    boolean needScrollToBottom = mSdpMessages.size() == 0;
                                    // Drops from the result any message whose id is already
                                    // loaded, matching each loaded message once and iterating a
                                    // copy so removal is safe; with loaded ids 5 and 6 and result
                                    // ids 3, 4 and 5, only 3 and 4 remain.
                                    for (ISDPMessage msg : mSdpMessages) {
                                        List<ISDPMessage> copyOfResult = new ArrayList<>(pQueryHistoryResult.messages);
                                        for (ISDPMessage msgInResult : copyOfResult) {
                                            if (msg.getMsgId() == msgInResult.getMsgId()) {
                                                pQueryHistoryResult.messages.remove(msgInResult);
                                                break;
                                            }
                                        }
                                    }
                                    // Time values and dividers are set only on the new messages,
                                    // before they join the list.
                                    setTimeValue(pQueryHistoryResult.messages);
                                    setTimeDivider(pQueryHistoryResult.messages);

                                    mSdpMessages.addAll(0, pQueryHistoryResult.messages);
                                    // Final order comes from sorting with ISDPMessage's natural
                                    // ordering, not from the front insertion.
                                    Collections.sort(mSdpMessages);
                                    mViewCallback.getAdapter().notifyDataSetChanged();

                                    if (needScrollToBottom) {
                                        // The list size is used as the target position, which is
                                        // one past the last message index and matches the leading
                                        // adapter row.
                                        mViewCallback.getLayoutManager().scrollToPosition(mSdpMessages.size());
                                    } else {
                                        doScrollAction(pQueryHistoryResult.messages);
                                    }
                                }
                            }
                        });
            }
        });

        // Runs once per afterGetMessages call, after the click listener is in place.
        mViewCallback.getAdapter().removeMoreProgressBar(true);
    }

    @Override
    public void gotoDetail() {
        // Opens the room detail page with the room contact id and the conversation id.
        RoomDetailActivity.start(mViewCallback.getHostActivity(), mContactId, mConversation.getConversationId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Logs out of the room before the remaining subscriptions are released.
        if (null != mConversation) {
            ((IConversation_ChatRoom) mConversation).logoutChatRoom();
        }

        if (null != mRoomInfoObserver && !mRoomInfoObserver.isUnsubscribed()) {
            mRoomInfoObserver.unsubscribe();
        }

        if(null != mRoomDeleteObserver && !mRoomDeleteObserver.isUnsubscribed()){
            mRoomDeleteObserver.unsubscribe();
        }

        if(null != mLoginSubscription && !mLoginSubscription.isUnsubscribed()){
            mLoginSubscription.unsubscribe();
        }
    }

    @Override
    public void observerRoomInfo() {
        // Any earlier subscription is dropped first, so repeated calls keep a single room-info
        // observer.
        if (RxJavaUtils.isSubscribed(mRoomInfoObserver)) {
            mRoomInfoObserver.unsubscribe();
        }
        mRoomInfoObserver = RoomInfoChangedPublish.INSTANCE.getRoomInfoChangedObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IChatRoom>() {
                    @Override
                    public void call(IChatRoom iChatRoom) {
                        // Title updates are skipped for null rooms and once the host activity is
                        // gone or finishing.
                        if(null != iChatRoom && null != mViewCallback.getHostActivity() && !mViewCallback.getHostActivity().isFinishing()){
                            mViewCallback.getTvTitle().setText(iChatRoom.getRoomInfo().getName());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        if(RxJavaUtils.isSubscribed(mRoomDeleteObserver)){
            mRoomDeleteObserver.unsubscribe();
        }

        // Debounce collapses a burst of deletion notices into the last one. For example, notices
        // at 0 ms and 200 ms give one delivery about 300 ms after the second. Notices for other
        // rooms are filtered out before the debounce.
        mRoomDeleteObserver = RoomInfoChangedPublish.INSTANCE.getRoomDeletedObservable()
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String pS) {
                        // Only deletion notices whose id equals this screen's mContactId pass
                        // through.
                        return pS != null && pS.equals(mContactId);
                    }
                })
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable pE) {

                    }

                    @Override
                    public void onNext(String pS) {
                        if(pS.equals(mContactId)){
                            // This finishes the host activity directly, without the toast used by
                            // the other close paths.
                            mViewCallback.getHostActivity().finish();
                        }
                    }
                });
    }

    @Override
    public void showForbiddenString() {
        ToastUtils.display(mViewCallback.getHostActivity(), R.string.chatroom_forbidden_p2p);
    }

    @Override
    public boolean specialProcess(ISDPMessage pISDPMessage) {
        //特殊消息处理
        if (pISDPMessage instanceof ISystemMessage) {
            ISystemMessage msg = (ISystemMessage) pISDPMessage;
            SystemNotify type = msg.getSystemNotify();

            if (type != null) {
                if (type == SystemNotify.CHATROOM_KICKOFF) {
                    String reason = pISDPMessage.getExtraValue("KEY_MESSAGE");
                    // The reason is read from the message's KEY_MESSAGE extra, and only a kick
                    // caused by room destruction also publishes a deletion.
                    KickedReason kickedReason = KickedReason.getReason(reason);
                    if (kickedReason == KickedReason.KICKED_BY_DESTORY) {
                        RoomInfoChangedPublish.INSTANCE.notifyRoomDeleted(mContactId);
                    }

                    final int resId = EnumDescriptionParser.getKickedReasonResBy(kickedReason);
                    // Posted to the bottom view's queue, so the toast and finish run on the main
                    // thread after the current message handling ends.
                    mViewCallback.getBottomView().post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.display(mViewCallback.getHostActivity(), resId);
                            mViewCallback.finishActivity();
                        }
                    });
                }

                return true;
            }
        }
        return false;
    }

    @Override
    public void onRestoreInstanceState(Bundle pBundle) {
        if (pBundle == null) {
            return;
        }
        // Messages saved under the "msg" key are appended to mSdpMessages without any adapter
        // notification here.
        ArrayList<ISDPMessage> list = (ArrayList<ISDPMessage>) pBundle.getSerializable("msg");

        if(list != null ){
            mSdpMessages.addAll(list);
        }
    }

    @Override
    public int getEmotionType() {
        return 6;
    }

    @Override
    public boolean isSupportLift() {
        return false;
    }
}
