/*
 * Runs a live chat room screen: a message list, a tap-to-retry connection-status tip, a
 * new-message pop-up and a bottom input bar. A presenter owns the message list and the
 * conversation, and the adapter is built on that same list. An adapter data observer keeps the
 * list's visibility in step with its item count. The presenter calls back through mView to show
 * login and kick tips, to restart the host activity and to ask whether the pop-up should appear.
 * Sending goes from the bottom bar either to the VIP danmaku interface or, through sendText, to
 * the presenter. onViewCreated must build the presenter before reading the arguments, and
 * subclasses supply the attributes, the layout mode and the anchor id.
 */
package com.torsavio.chatroom.impl.im.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.chatroom.R;
import com.torsavio.chatroom.SmartLiveChatRoomEngine;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.core.base.BaseFragment;
import com.torsavio.chatroom.core.base.RemindUtils;
import com.torsavio.chatroom.core.base.SmartChatRoomSDPManager;
import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.core.im.presenter.IChatFragment_ChatRoomPresenter;
import com.torsavio.chatroom.core.im.presenter.impl.ChatFragment_RealNameRoomPresenter;
import com.torsavio.chatroom.impl.im.adapter.SmartLiveChatMessageAdapter;
import com.torsavio.chatroom.impl.im.interfac.IActivityInfo;
import com.torsavio.chatroom.impl.im.interfac.IGetAnchorId;
import com.torsavio.chatroom.impl.im.widget.HawkingLiveChatPopNewMessage;
import com.torsavio.chatroom.impl.im.widget.MessageRecycleViewCompat;
import com.torsavio.chatroom.impl.im.widget.SnappingLinearLayoutManager;
import com.torsavio.chatroom.impl.im.widget.YLHawkingLiveChatBottomView;
import com.torsavio.chatroom.impl.im.widget.adapterView.SmartLiveTextItemView;
import com.torsavio.smartbaseutils.utils.AppDebugUtils;
import com.torsavio.smartbaseutils.utils.KeyboardUtils;
import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.res.widget.ResizeRelativeLayout;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 聊天界面
 */

public abstract class YLSmartLiveChatFragment extends BaseFragment {
    /**
     * Saved-state key for the serialized message list; onSaveInstanceState writes it only when the
     * arguments hold a non-empty conversation id.
     */
    private static final String MESSAGE_LIST = "MESSAGE_LIST";
    /**
     * Used as a key in both the arguments and the saved state; showChatServerTip writes the
     * conversation id under it after a successful login.
     */
    private static final String CHAT_CONVID = "conversationId";
    private ResizeRelativeLayout mRootView;
    private TextView mTv_connect_status;
    private LinearLayoutManager mLayoutManager;
    private MessageRecycleViewCompat mRv_message;
    private HawkingLiveChatPopNewMessage mChatPopNewMessage;
    private RelativeLayout mFl_content;
    private SmartLiveChatMessageAdapter mAdapter;
    private IChatFragment_ChatRoomPresenter mChatPresenter;
    private YLHawkingLiveChatBottomView mLl_bottom;
    private boolean mIsPause = false;
    /**
     * Static, so one value is shared by every instance; set on forced logout, cleared on login
     * success and read in initBottom on each onStart.
     */
    private static boolean isKicked = false;
    private int mBottomEmotionHeight;
    /**
     * Two-second timer that hides the status tip after a login success; it is cancelled before any
     * new tip is shown and in onDestroy.
     */
    private Subscription mChatServerTipSub;
    private IVipDanmakuInterface vipDanmakuInterface;
    /**
     * When true, the send button hands the text to vipDanmakuInterface instead of the chat room;
     * each assignment sets it to isVip && !mIsUseUpVipDanmaku.
     */
    private boolean mIsEnableVipDanmaku = false;
    private boolean mIsUseUpVipDanmaku = false;
    /**
     * Visibility requested through setCharMessageVisibility; checkDataEmpty keeps the list GONE
     * while this is GONE, even when there are items.
     */
    private int mRvMessageVisibility = View.VISIBLE;

    /**
     * Filled by calling the abstract getLayoutMode while the object is being built, and not
     * reassigned here; checkShowPopMessage compares against it.
     */
    private  MODE currentMode = getLayoutMode();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the instance across configuration changes, so the presenter and adapter fields
        // survive and the null checks in initPresenter reuse them.
        setRetainInstance(true);
        EmotionManager.getInstance().initData(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root =  inflater.inflate(R.layout.smart_chat_fragment_chat_yl, container, false);

        mRootView = (ResizeRelativeLayout) root.findViewById(R.id.root_layout);
        mTv_connect_status = (TextView) root.findViewById(R.id.tv_connect_status);
        mFl_content = (RelativeLayout) root.findViewById(R.id.fl_content);
        mRv_message = (MessageRecycleViewCompat) root.findViewById(R.id.rv_message);
        // Vertical and not reversed, so position 0 is at the top and msgCount - 1 is the last
        // message that checkShowPopMessage scrolls to.
        mLayoutManager = new SnappingLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRv_message.addOnScrollListener(mOnCheckNewMsgScrollListener);
        mRv_message.setLayoutManager(mLayoutManager);
        mChatPopNewMessage = (HawkingLiveChatPopNewMessage) root.findViewById(R.id.tv_new_message);
        //bottom底部栏初始化
        mLl_bottom = (YLHawkingLiveChatBottomView) root.findViewById(R.id.ll_bottom);
        // The icon starts from the current flag, which is false unless setVipBarrageImageResource
        // has run on this instance before.
        mLl_bottom.setVipBarrageImageResource(mIsEnableVipDanmaku);
        //设定可见性，取决于sdp启动条件，以及常量的设置
        if (SmartLiveChatRoomEngine.isChatRoomEnable() && VLC_Config.CHATROOM_STATUS != 0) {//有启动条件
            mFl_content.setVisibility(View.VISIBLE);
            mRv_message.setVisibility(View.VISIBLE);
            mChatPopNewMessage.setVisibility(View.VISIBLE);
        } else {
            mFl_content.setVisibility(View.GONE);
            mRv_message.setVisibility(View.GONE);
            mChatPopNewMessage.setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initArguments uses mChatPresenter, so initPresenter must run first; the
        // input bar starts hidden.
        setTheme();
        initEvent();
        initPresenter();
        initArguments(savedInstanceState);
        setChatInputViewVisibility(View.GONE);
    }

    private void setTheme() {
        ChatFragmentAttr fragmentAttr = getChatFragmentAttr();
        mFl_content.setBackgroundResource(android.R.color.transparent);
        int tipColor = fragmentAttr.getServerStatusTextColorRes(getContext());
        // A color value of zero or below leaves the layout's text color in place.
        if (tipColor > 0) {
            mTv_connect_status.setTextColor(tipColor);
        }
    }

    private void initEvent() {
        mLl_bottom.setSendMessageOnClickListener(sendMessageOnClickListener);
        mLl_bottom.setVipBarrageOnClickListener(sendVipBarrageOnClickListener);
        mTv_connect_status.setOnClickListener(mOnLoginClick);

        initResizeEvent();
    }

    private void initPresenter() {
        if (mChatPresenter == null) {
            // Created once per instance as an anonymous-room presenter for person messages, with
            // mView as its callback.
            mChatPresenter = new ChatFragment_RealNameRoomPresenter(mView, ChatRoomType.ANONYMOUS, MessageEntity.PERSON);
        }
        if (mAdapter == null) {
            // The adapter receives the list returned by the presenter, and it asks for the anchor
            // id through the subclass's IGetAnchorId each time it needs it.
            mAdapter = new SmartLiveChatMessageAdapter(getActivity(), mChatPresenter.getSdpMessages(), getChatFragmentAttr(), true, new IGetAnchorId() {
                @Override
                public String getAnchorId() {
                    return IGetAnchorId();
                }
            });
            mAdapter.registerAdapterDataObserver(mDataObserver);
        }
        // The list visibility is set from the current item count, and the observer reports later
        // changes.
        checkDataEmpty();
        mRv_message.setAdapter(mAdapter);
    }

    private void initArguments(Bundle savedInstanceState) {
        // Conversation id precedence: the arguments first, then the saved state only when the
        // arguments have none; it may still be empty when passed on.
        mChatPresenter.initArguments(getArguments());
        String convId = getArguments().getString(CHAT_CONVID);
        if (savedInstanceState != null) {
            if (TextUtils.isEmpty(convId) && savedInstanceState.containsKey(CHAT_CONVID)) {
                convId = savedInstanceState.getString(CHAT_CONVID);
            }
            // A restored message list is handed to the presenter before the conversation is set
            // up.
            if (savedInstanceState.containsKey(MESSAGE_LIST)) {
                List messages = (List) savedInstanceState.getSerializable(MESSAGE_LIST);
                mChatPresenter.setSdpMessages(messages);
            }
        }
        mChatPresenter.initConversation(convId);
    }

    /**
     * An empty or null id is ignored. Otherwise the id and login type are written into the
     * arguments, which must exist, and the arguments are re-read with no saved state.
     */
    public void setChatRoomId(String chatRoomId, long loginType) {//动态设置房间号
        if (TextUtils.isEmpty(chatRoomId)) {
            return;
        }
        getArguments().putString("contactId", chatRoomId);
        getArguments().putLong("loginType", loginType);
        initArguments(null);
    }

    public String getRoomId() {
        return getArguments().getString("contactId");
    }


    /**
     * Not a framework override, so the host must forward events. It returns true only for
     * ACTION_UP outside the input bar, after hiding the keyboard and the bar, and that consumes
     * the event.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            int eventX = (int) ev.getRawX();
            int eventY = (int) ev.getRawY();
            // 横坐标超过200时左移200再判断
            eventX = eventX>200?eventX-200:eventX;

            Rect rect = new Rect();
            mLl_bottom.getGlobalVisibleRect(rect);
            if (!rect.contains(eventX, eventY)) {//点击输入栏外时隐藏键盘和输入栏
                KeyboardUtils.hideSoftInput(getActivity());
                mLl_bottom.setVisibility(View.GONE);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The list is saved only together with a known conversation id, so a restore never gets
        // messages without an id.
        String convId = getArguments().getString(CHAT_CONVID);
        if (!TextUtils.isEmpty(convId)) {
            outState.putString(CHAT_CONVID, convId);
            outState.putSerializable(MESSAGE_LIST, mChatPresenter.getSdpMessages());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start hides the emotion panel and, if this or another instance was kicked, shows
        // the kicked tip again.
        initBottom();
    }


    private void initBottom() {
        if (mLl_bottom != null) {
            mLl_bottom.setEmotionViewHidden();//隐藏表情面板
            if (isKicked) {
                showChatServerTip(R.string.smart_chat_room_kicked_self);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mIsPause = false;
        //切换fragment回来初始化布局
        if (mAdapter != null) {
            // The list is refreshed on return, then checkShowPopMessage chooses between showing
            // the pop-up and scrolling to the bottom.
            mAdapter.refresh();
        }

        if (mView != null) {
            mView.checkShowPopMessage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter reads this flag through mView.IsPause.
        mIsPause = true;
    }

    public boolean onBackPressed() {
        // Returns whatever the bottom view reports for the back press.
        return mLl_bottom.onBackPressed();
    }


    /**
     * Callback object given to the presenter; the methods with empty bodies ignore those presenter
     * events.
     */
    private IChatFragment_ChatRoomPresenter.IView mView = new IChatFragment_ChatRoomPresenter.IView() {

        @Override
        public void finishActivity() {
            // Restarts the host: it starts the same activity class with CLEAR_TOP and no
            // transition, then finishes the current one; it does nothing if the activity is
            // already finishing.
            if (getActivity().isFinishing()){
                return;
            }
            Intent intent = new Intent(getActivity(), getActivity().getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().overridePendingTransition(0,0);
            startActivity(intent);
            getActivity().finish();

        }

        @Override
        public void toast(int resId) {

        }

        @Override
        public void showNoChatServer() {
            showChatServerTip(R.string.smart_chat_room_no_server);
        }

        @Override
        public void showLoginingChatServer() {
            showChatServerTip(R.string.smart_chat_room_server_logining);
        }

        @Override
        public void showLoginSuccessChatServer() {
            // The kicked flag is cleared first so the next onStart does not show the kicked tip; a
            // host implementing SmartLiveMainCallback is then notified.
            isKicked = false;
            showChatServerTip(R.string.smart_chat_room_server_login_success);
            if (act != null && act instanceof SmartLiveMainCallback) {
                ((SmartLiveMainCallback) act).onLoginSuccess();
            }
        }

        @Override
        public void showForceLoginout() {
            // The flag is set even when the activity is finishing, so a later onStart shows the
            // kicked tip.
            isKicked = true;
            if (act != null && !act.isFinishing()) {
                showChatServerTip(R.string.smart_chat_room_kicked_self);
                RemindUtils.instance.showMessage(act, R.string.smart_chat_room_kicked_self);
            }
        }

        @Override
        public void setEditValue(String string) {

        }

        @Override
        public Bundle getFragmentArguments() {
            return getArguments();
        }

        @Override
        public FragmentActivity getHostActivity() {
            return getActivity();
        }

        @Override
        public ListView getRvMessages() {
            return null;
        }

        @Override
        public SmartLiveChatMessageAdapter getAdapter() {
            return mAdapter;
        }

        @Override
        public void addHistroyData(List<ISDPMessage> messages) {

        }

        @Override
        public void getHistroyDataError() {

        }

        @Override
        public void hasNoHistroyData() {

        }

        @Override
        public boolean checkShowPopMessage() {
            // Without a layout manager or presenter, or while finishing, no pop-up is reported.
            if (mLayoutManager == null || mChatPresenter == null || getActivity().isFinishing())
                return false;

            int msgCount = mChatPresenter.getSdpMessages().size();
            // Example: with 10 messages and last visible position 6, 6 < 9 gives a pop-up; with
            // last visible 9 it scrolls to 9 instead. The INPUT layout mode never gets a pop-up.
            boolean isNeedShowPopMsg = getLayoutMode()!=MODE.INPUT_MODE && mLayoutManager.findLastVisibleItemPosition() < msgCount - 1;

            if (isNeedShowPopMsg) {
                // Compares the mode captured when the object was built; in that INPUT mode the
                // pending count is cleared instead of showing the pop-up.
                if (currentMode == MODE.INPUT_MODE){
                    mChatPopNewMessage.clearCount();
                }else{
                    mChatPopNewMessage.setOnClickListener(onTextClick);
                    mChatPopNewMessage.checkVisibility();
                }

            } else {
                mChatPopNewMessage.setVisibility(View.GONE);
                // An empty list skips the scroll, which would otherwise target position -1.
                if (msgCount != 0) {
                    mRv_message.smoothScrollToPosition(msgCount - 1);
                }
            }
            return isNeedShowPopMsg;
        }

        @Override
        public HawkingLiveChatPopNewMessage get_tv_new_message() {
            return mChatPopNewMessage;
        }

        @Override
        public View.OnClickListener getOnTextClick() {
            return onTextClick;
        }

        @Override
        public boolean IsPause() {
            return mIsPause;
        }

        @Override
        public LinearLayoutManager getLayoutManager() {
            return mLayoutManager;
        }

        @Override
        public View getBottomView() {
            return mLl_bottom;
        }

        @Override
        public void chatMemberChange(IMConversationImpl_ChatRoom.IMemberNotify memberNotify) {

        }
    };
    private View.OnClickListener mOnLoginClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the status tip retries the login only while the presenter is not logged in.
            if (mChatPresenter != null && !mChatPresenter.isLoginSuccess()) {
                mChatPresenter.loginChatRoom();
            }
        }
    };
    private View.OnClickListener onTextClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Scrolls to the first unseen message: 20 messages with 3 pending go to position 17; a
            // pending count above the size is clamped to 0.
            int msgCount = mChatPresenter.getSdpMessages().size() - mChatPopNewMessage.getCount();
            if (msgCount < 0) {
                msgCount = 0;
            }
            mRv_message.smoothScrollToPosition(msgCount);
            mChatPopNewMessage.setVisibility(View.GONE);
        }
    };
    private RecyclerView.OnScrollListener mOnCheckNewMsgScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //判断列表滑动到的最后Item位置，如果新消息都已可见，隐藏新消息提示
            if (mChatPopNewMessage.getVisibility() == View.VISIBLE) {
                // Hides the pop-up once every pending message is reachable: 20 messages, 3 pending
                // and last visible 17 give 20 >= 20, so it hides.
                if (mLayoutManager.findLastVisibleItemPosition() + mChatPopNewMessage.getCount() >= mChatPresenter.getSdpMessages().size()) {
                    mChatPopNewMessage.setVisibility(View.GONE);
                }
            }
        }
    };

    private YLHawkingLiveChatBottomView.SendMessageOnClickListener sendMessageOnClickListener = new YLHawkingLiveChatBottomView.SendMessageOnClickListener() {
        @Override
        public void onSendMessageClick(Editable editable) {
            // 如果开启VIP弹幕功能
            if (mIsEnableVipDanmaku) {
                // In VIP mode, empty text or no interface returns early and leaves the keyboard
                // and the bar open.
                if (!TextUtils.isEmpty(editable) && vipDanmakuInterface != null) {
                    vipDanmakuInterface.sendVipDanmaku(editable);
                } else {
                    return;
                }
            } else {// 普通的发送逻辑
                // On an IMException the keyboard and the input bar stay open.
                try {
                    sendText(editable);
                } catch (IMException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Reached after a VIP send or a normal send, including when sendText skipped empty
            // text.
            KeyboardUtils.hideSoftInput(getActivity());
            mLl_bottom.setVisibility(View.GONE);
        }
    };

    private YLHawkingLiveChatBottomView.SendVipBarrageOnClickListener sendVipBarrageOnClickListener = new YLHawkingLiveChatBottomView.SendVipBarrageOnClickListener() {
        @Override
        public void onVipBarrageClick(boolean isVipDanmaku, boolean isVip) {// 非VIP时提示开通VIP
            // Example: a non-VIP asking for danmaku gets the open dialog; a VIP with the quota
            // used gets the upgrade dialog; otherwise isVip true and used false enable it.
            if (isVipDanmaku && !isVip) {
                showVipOpenDialog();
            } else if (isVipDanmaku && mIsUseUpVipDanmaku)
            {
                showVipUpgradeDialog();
            }
            else {// 否则切换VIP弹幕开关状态
                mIsEnableVipDanmaku = isVip && !mIsUseUpVipDanmaku;
                mLl_bottom.setVipBarrageImageResource(mIsEnableVipDanmaku);
            }
        }
    };

    /**
     * 获取聊天室fragment属性
     *
     * @return 获取属性
     */
    public abstract ChatFragmentAttr getChatFragmentAttr();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement both ChatUIInterface and IActivityInfo, or attaching throws
        // IllegalArgumentException with no message.
        if (!(activity instanceof ChatUIInterface)) {
            throw new IllegalArgumentException();
        }
        if (!(activity instanceof IActivityInfo)) {
            throw new IllegalArgumentException();
        }
        KeyboardUtils.hideSoftInput(getActivity());
    }

    /**
     * Teardown the host calls: presenter finish and destroy, observer removal, adapter detach,
     * destroy of each attached text item view, then the base onDestroyView.
     */
    public void onFinish() {
        if (mChatPresenter != null) {
            mChatPresenter.onFinished();
            mChatPresenter.onDestroy();
        }

        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mRv_message.setAdapter(null);
        int childCount = mRv_message.getChildCount();
        for (int indexChild = 0; indexChild < childCount; indexChild++) {
            View childView = mRv_message.getChildAt(indexChild);
            RecyclerView.ViewHolder childViewHolder = mRv_message.getChildViewHolder(childView);
            if (childViewHolder.itemView instanceof SmartLiveTextItemView) {
                ((SmartLiveTextItemView) childViewHolder.itemView).destroy();
            }
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels a pending tip-hide timer so it cannot fire after destruction.
        if (RxJavaUtils.isSubscribed(mChatServerTipSub)) {
            mChatServerTipSub.unsubscribe();
        }
        super.onDestroy();
    }

    private void sendText(Editable editText) throws IMException {
        // Null or empty text is dropped silently; the caller still hides the keyboard and the bar.
        if (TextUtils.isEmpty(editText))
            return;
        //后门指令不作为消息发送
        if (logBackDoor(editText)) {
            return;
        }

        if (editText.length() > 0) {
            // The whole text becomes one text message for the presenter; an IMException reaches
            // the caller, which keeps the input open.
            ISDPMessage sdpMessage = MessageFactory.createTextMessage(editText.toString()).create();
            mChatPresenter.sendMessage(sdpMessage);
        }
    }

    /**
     * 后门指令检测
     * whosyourdaddyapp
     *
     * @param message 输入
     * @return 是否为后门
     */
    @SuppressWarnings({"unused", "SpellCheckingInspection"})
    private boolean logBackDoor(Editable message) {
        // Only this exact text returns true; every other input returns false.
        if ("whosyourdaddyapp".equals(message.toString())) {
            return true;
        }

        boolean isSdkBackDoor = "whosyourdaddysdk".equals(message.toString());

        return false;
    }

    private void initResizeEvent() {
        // With ADJUST_NOTHING the window is neither resized nor panned when the keyboard opens.
        setSoftMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    private void setSoftMode(final int softMode) {
        // The context is unwrapped to its activity; when that activity has a parent, the parent's
        // window gets the mode.
        Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
        Activity parent = activity.getParent();
        if (parent == null) {
            parent = activity;
        }
        Window window = parent.getWindow();
        window.setSoftInputMode(softMode);
    }

    public interface SmartLiveMainCallback {
        void onLoginSuccess();
    }

    /**
     * Every kind of adapter change reruns checkDataEmpty, so list visibility follows inserts,
     * removals and full refreshes.
     */
    private RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkDataEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            checkDataEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            checkDataEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkDataEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkDataEmpty();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            checkDataEmpty();
        }
    };

    private void checkDataEmpty() {
        if (mAdapter == null) {
            return;
        }
        // Example: 5 items with VISIBLE requested shows the list; 0 items hides it; 5 items with
        // GONE requested also hides it.
        if (mAdapter.getItemCount() == 0 || mRvMessageVisibility == View.GONE) {
            mRv_message.setVisibility(View.GONE);
        } else {
            mRv_message.setVisibility(View.VISIBLE);
        }
    }


    private void showChatServerTip(int id){

        // Tips are skipped when detached, when the activity is null or finishing, or in the INPUT
        // layout mode.
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing() && getLayoutMode()!=MODE.INPUT_MODE) {
        } else
        {
            return;
        }

        boolean isServerLoginSuccess = id == R.string.smart_chat_room_server_login_success;
        // The same text already shown returns early, so the timer and visibility are not
        // restarted.
        if (getString(id).equals(mTv_connect_status.getText())) {
            return;
        }
        // An earlier hide timer is cancelled so it cannot hide the new tip.
        if (RxJavaUtils.isSubscribed(mChatServerTipSub)) {
            mChatServerTipSub.unsubscribe();
        }
        mTv_connect_status.setText(id);
        if (isServerLoginSuccess) {

            // The conversation id is stored in the arguments so onSaveInstanceState can save it;
            // the success tip then hides after 2 seconds.
            getArguments().putString(CHAT_CONVID, mChatPresenter.getConversation().getConversationId());

            mChatServerTipSub = Observable.timer(2, TimeUnit.SECONDS)
                    .compose(RxJavaUtils.<Long>applyDefaultSchedulers())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (mTv_connect_status != null) {//需要判断为空，虽然定时2秒，但是关闭界面时候会引起空
                                setServerTipAnimation(false);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            AppDebugUtils.get().loges("SmartLiveChatFragment", "mChatServerTipSub-->" + (throwable != null ? throwable.getMessage() : ""));
                        }
                    });
        } else {
            // The text is already updated above; a tip that is visible or animating is left alone,
            // otherwise it is shown.
            if (mTv_connect_status.getVisibility() == View.VISIBLE || mTv_connect_status.getAnimation() != null) {
                return;
            }
            setServerTipAnimation(true);
        }

    }

    private void setServerTipAnimation(boolean isShow) {
        // Only toggles visibility; no animation is started here.
        if (isShow) {
            mTv_connect_status.setVisibility(View.VISIBLE);
        } else {
            mTv_connect_status.setVisibility(View.GONE);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void hide() {
        if (mTv_connect_status != null) {
            mTv_connect_status.setVisibility(View.GONE);
        }
        if (mLl_bottom != null) {
            mLl_bottom.setVisibility(View.GONE);
        }
    }

    public int getChatInputViewVisibility() {
        return mLl_bottom.getVisibility();
    }

    public View getChatInputView() {
        return mLl_bottom;
    }

    /**
     * Only VISIBLE and GONE are handled, through the bar's show and hide; INVISIBLE and other
     * values are ignored.
     */
    public void setChatInputViewVisibility(int visibility) {
        switch (visibility) {
            case View.VISIBLE: {
                if (mLl_bottom != null) {
                    mLl_bottom.show();
                }
                break;
            }
            case View.GONE: {
                if (mLl_bottom != null) {
                    mLl_bottom.hide();
                }
                break;
            }
        }
    }

    public int getCharMessageVisibility() {
        return mRv_message.getVisibility();
    }

    public void setCharMessageVisibility(int visibility) {
        if (mRv_message != null) {
            mRv_message.setVisibility(visibility);
        }
        // Stored even when the list view is null, so checkDataEmpty honours it once the view
        // exists.
        mRvMessageVisibility = visibility;
    }

    /**
     * Also called while the object is built, to fill currentMode.
     */
    public abstract MODE getLayoutMode();

    public enum MODE
    { INPUT_MODE,
        READ_MODE,
        FULL_MODE,
        EMPTY_MODE }

    public void sendCtlMessage(String text) {
        // Does nothing until initPresenter has created the presenter.
        if (mChatPresenter!=null){
            mChatPresenter.sendCtlMessage(text);
        }
    }

    public void showVipOpenDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.smart_chat_room_vip_open_dialog_title));
        builder.setMessage(getString(R.string.smart_chat_room_vip_open_dialog_content));
        builder.setNegativeButton(getString(R.string.smart_chat_room_cancel), null);
        builder.setPositiveButton(getString(R.string.smart_chat_room_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming clears the used-up flag and opens the VIP page; cancel only dismisses
                // the dialog.
                mIsUseUpVipDanmaku = false;
                SmartChatRoomSDPManager.instance.goVipOpen(getActivity());
            }
        });
        builder.show();
    }

    public void showVipUpgradeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.smart_chat_room_vip_upgrade_dialog_title));
        builder.setMessage(getString(R.string.smart_chat_room_vip_upgrade_dialog_content));
        builder.setNegativeButton(getString(R.string.smart_chat_room_cancel), null);
        builder.setPositiveButton(getString(R.string.smart_chat_room_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming clears the used-up flag and opens the upgrade page.
                mIsUseUpVipDanmaku = false;
                SmartChatRoomSDPManager.instance.goVipGrade(getActivity());
            }
        });
        builder.show();
    }

    public void setVipDanmakuInterface(IVipDanmakuInterface vipDanmakuInterface) {
        this.vipDanmakuInterface = vipDanmakuInterface;
    }

    public void setVipBarrageImageResource(boolean isVip, boolean isUpUsed) {
        mIsUseUpVipDanmaku = isUpUsed;
        // Example: isVip true with isUpUsed true gives false, so the icon shows danmaku off.
        mIsEnableVipDanmaku = isVip && !mIsUseUpVipDanmaku;
        mLl_bottom.setVipBarrageImageResource(mIsEnableVipDanmaku);
    }

    /**
     * The anchor id the adapter asks for through its IGetAnchorId callback.
     */
    public abstract String IGetAnchorId();
}
