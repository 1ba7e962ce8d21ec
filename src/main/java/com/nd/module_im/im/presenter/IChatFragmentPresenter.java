/*
 * Defines the contract between a chat screen's presenter and its view. The presenter side covers
 * setting up the conversation, loading messages as rx Observables, and sending, receiving,
 * deleting and recalling messages. It also covers multi-select and forwarding, drafts, unread
 * counts and top-menu actions. IView gives the presenter the adapter, RecyclerView, layout
 * manager, host activity and dialogs, and receives its results. Incoming changes reach the
 * presenter as a list of MessageOperation entries, each pairing a message with a MsgOperType.
 */
package com.nd.module_im.im.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.helper.MultiAudioPlayerHelper;
import com.nd.module_im.im.adapter.SDPMessageAdapter;
import com.nd.module_im.im.chatTheme.ChatThemeType;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.widget.ResizeRelativeLayout;
import com.nd.module_im.im.widget.popView.ChatPopNewMessage;
import com.nd.module_im.viewInterface.chat.longClick.MultiMenuItem;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

public interface IChatFragmentPresenter {

    /**
     * Kinds of change a MessageOperation can carry. Since doReceiveMessage takes a list, one call
     * can mix receipts, status updates, deletions, sends, recalls, and flag and attribute changes.
     */
    enum MsgOperType{
        receive,
        status_change,
        delete,
        send,
        recalled,
        flag_change,
        attrs_change
    }

    /**
     * 同步销毁
     */
    void onDestroy();

    /**
     * 异步销毁
     */
    void onFinished();

    /**
     * Marks one message in multi-select mode; unCheckMessage takes the same argument for the
     * reverse, and setCheckedMessage replaces the selection with a whole list.
     */
    void checkMessage(ISDPMessage message);

    void unCheckMessage(ISDPMessage message);

    /**
     * 发送消息前的组装和检查
     * @param sdpMsg 要发送的消息对象
     */
    void sendMessage(ISDPMessage sdpMsg);

    void doSendMessage(ISDPMessage msg);

    /**
     * Takes a whole batch, so several changes of different kinds can be handled in one call.
     */
    void doReceiveMessage(List<MessageOperation> msgOperations);

    void doDeleteMessage(ISDPMessage message);

    void saveDraft(CharSequence draft);

    int getCheckedCount();

    /**
     * 设置所有消息已读
     */
    void setAllMessageRead();

    /**
     * 转发到邮箱
     */
    void doOnMultiForward2EmailClicked();

    /**
     * 转发
     */
    void doOnMultiForwardClicked();

    /**
     * 处理 TopMenu 的点击操作
     * @param menuItem 点击的action内容
     */
    void doOnTopMenuItemClicked(IChatTopMenu menuItem);

    void showForbiddenString();

    void setUnreadMessageAmount(int amount);

    void doOnGetMoreScrollStateChanged(int dx);

    void deleteMultiCheckMessages();

    void goChatHistoryMsgActivity(ISDPMessage centerMessage);

    boolean isValidUploadPath(String filePath);

    void gotoDetail();

    int getUnreadMessageAmount();

    ContactCacheType getContactCacheType();

    void loadMultiCheckButton();

    void cancelLoadMultiCheckButton();

    String getContactId();

    void getChatName();

    List<ISDPMessage> getMultiCheckList();

    ISDPMessage getFirstUnreadMsgWhenFirstFrameMsgsOutMax();

    int getEmotionType();

    /**
     * The bottom-bar functions come back as an Observable, so the list is only delivered once a
     * caller subscribes.
     */
    Observable<List<IBottomFunction>> getBottomFunctionObservable();

    /**
     * 特殊处理接收到的消息，如会话置顶，vip关注等
     * @param message 收到的消息
     */
    boolean specialProcess(ISDPMessage message);

    void initConversation(String uuid);

    IConversation getConversation();

    void checkConversation();

    void initArguments(Bundle arguments);

    void afterInitConversation();

    void afterGetMessages();

    void afterGetMessage(IConversation conversation, List<ISDPMessage> msgs);

    void updateEffectText(ISDPMessage message);

    void clearEffectText();

    /**
     * Takes a conversation and a message and yields a message list asynchronously; nothing is
     * emitted until the Observable is subscribed to.
     */
    Observable<List<ISDPMessage>> getMessagesObservable(IConversation conversation, ISDPMessage message);

    void doRecallMessage(ISDPMessage message);

    void onMsgSelected();

    Observable<List<ISDPMessage>> getSdpMessagesObs();

    void unsubscribeMultiForwardFileCheck();

    Observable<ISDPMessage> getNeedEffectTextMessage();

    Observable<List<IChatTopMenu>> getTopMenuObservable();

    boolean isSupportLift();

    /**
     * onViewDetached takes no argument, so the IView given here is what the presenter works with
     * until it is detached.
     */
    void onViewAttached(IView view);

    void onViewDetached();

    /**
     * Lets the view ask, one message at a time, whether a row should show as selected.
     */
    boolean isMessageChecked(ISDPMessage message);

    void setCheckedMessage(List<ISDPMessage> checkedMessages);

    List<ISDPMessage> getSdpMessages();

    CharSequence getChatNameString();

    /**
     * Plain holder with public mutable fields and no null checks; either field is whatever the
     * caller passed, including null.
     */
    class MessageOperation {
        public ISDPMessage message;
        public MsgOperType operation;

        public MessageOperation(ISDPMessage msg, MsgOperType oper) {
            message = msg;
            operation = oper;
        }
    }

    /**
     * What the presenter needs from the screen: widgets such as the adapter, list, layout manager
     * and title view, navigation through jumpActivity and jumpActivityForResult, progress dialog
     * control, and the open and close state of the multi-select view.
     */
    interface IView {

        SDPMessageAdapter getAdapter();

        RecyclerView getRvMessages();

        FragmentActivity getHostActivity();

        LinearLayoutManager getLayoutManager();

        RecyclerView.OnScrollListener getOnGetMoreScrollListener();

        void keep(String s, Object item);

        ChatPopNewMessage get_tv_new_message();

        void openMultiCheckView();

        void onLoadMutliCheckSucs(List<MultiMenuItem> multiCheckMenuItems);

        ResizeRelativeLayout getRootView();

        void showProgressDialog();

        void onForwardResult(boolean isMsgsCoverSuperLimit);

        void dismissProgressDialog();

        /**
         * Starts with a capital letter, unlike the other methods, so it must be called by this
         * exact name.
         */
        boolean IsPause();

        void initAdapter(List<ISDPMessage> sdpMessages, IConversation conversation);

        void initMultiAudioPlayerHelper(List<ISDPMessage> sdpMessages);

        boolean cancelMultiCheckView();

        boolean closeMultiCheckView();

        void setMultiCheckOpenView();

        ViewGroup getAnimationContainer();

        ChatFragment.TipOperator getTipOperator();

        boolean checkShowPopMessage(int showType);

        TextView getTvTitle();

        void setBtnUnEnable();

        int getGotoDetailIconRes();

        View.OnClickListener getOnTextClick();

        void jumpActivityForResult(Intent intent, int requestCode);

        void resetNoDisturb(boolean isNotDisturb);

        Bundle getFragmentArguments();

        void jumpActivity(Intent intent);

        void doCheckTip();

        MultiAudioPlayerHelper getMultiAudioPlayerHelper();

        ISDPMessage getLastVisibleMsg();

        ChatThemeType getChatThemeType();

        /**
         * Returns the same type as the presenter's getTopMenuObservable, an Observable of
         * IChatTopMenu lists.
         */
        Observable<List<IChatTopMenu>> genTopMenus();
    }

}
