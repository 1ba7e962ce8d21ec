/*
 * Runs a live-room chat panel as a retained fragment. It builds a message list, a history list
 * with pull-to-refresh, a top news bar, a server status tip and an input bar, and hands chat work
 * to a presenter created in initPresenter. Setup runs in a fixed order in onViewCreated: views,
 * theme, events, presenter, arguments. After that the presenter calls back through the mView
 * object to drive login tips, the new-message pop, history results and activity restarts.
 * Subclasses choose the layout mode and theme attributes, while setShowMode and
 * VLC_Config.CHATROOM_STATUS decide which parts are visible, with status 0 forcing the empty mode.
 * Visibilities, the top news text, the chat/history toggle and the kicked flag are kept in fields
 * so that onStart, onViewCreated and orientation changes can reapply them to recreated views.
 */
package com.torsavio.chatroom.impl.im.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torsavio.chatroom.R;
import com.torsavio.chatroom.SmartLiveChatRoomEngine;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.core.base.BaseFragment;
import com.torsavio.chatroom.core.base.RemindUtils;
import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.core.im.presenter.IChatFragment_ChatRoomPresenter;
import com.torsavio.chatroom.core.im.presenter.impl.ChatFragment_RealNameRoomPresenter;
import com.torsavio.chatroom.impl.im.adapter.SmartLiveChatMessageAdapter;
import com.torsavio.chatroom.impl.im.adapter.SmartLiveHistroyMessageAdapter;
import com.torsavio.chatroom.impl.im.interfac.IActivityInfo;
import com.torsavio.chatroom.impl.im.interfac.IHawkingLiveChatBottomEvent;
import com.torsavio.chatroom.impl.im.widget.HawkingLiveChatPopNewMessage;
import com.torsavio.chatroom.impl.im.widget.LiveRoomChatBottomView;
import com.torsavio.chatroom.impl.im.widget.MessageRecycleViewCompat;
import com.torsavio.chatroom.impl.im.widget.SnappingLinearLayoutManager;
import com.torsavio.chatroom.impl.im.widget.adapterView.SmartLiveTextItemView;
import com.torsavio.smartbaseutils.utils.AppDebugUtils;
import com.torsavio.smartbaseutils.utils.KeyboardUtils;
import com.torsavio.smartbaseutils.utils.StringUtils;
import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_popmenu.utils.ScreenUtil;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;


/**
 * Subclasses supply getLayoutMode and getChatFragmentAttr. The host activity must implement
 * ChatUIInterface and IActivityInfo or onAttach throws. The fragment also serves as the history
 * list's refresh listener and is installed as the bottom bar's worker while not kicked.
 */
public abstract class BroadcastRoomChatFragment extends BaseFragment implements LiveRoomChatBottomView.IWorker, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Keys in the arguments bundle. CHAT_CONVID is also written into saved state, and it is
     * updated from the presenter's conversation after a login success.
     */
    public static final String CHAT_CONVID = "conversationId";
    public static final String CHAT_CONTACT_ID = "contactId";
    public static final String JOIN_ENABLE = "joinEnable";
    public static final String LIVE_LOGIN_TYPE = "loginType";
    private LinearLayoutManager mLayoutManager;
    private SmartLiveChatMessageAdapter mChatAdapter;//聊天信息
    /**
     * Guards against registering mDataObserver twice. setRetainInstance keeps this instance and
     * its adapter across view recreation, while initPresenter runs again for each new view.
     */
    private boolean mDataObserverRegistered = false;
    protected IChatFragment_ChatRoomPresenter mChatPresenter;
    public LiveRoomChatBottomView mLl_bottom;
    private HawkingLiveChatPopNewMessage mChatPopNewMessage;

    private TextView tvChatHistroy;//聊天历史切换控制
    private TextView tvChatTopNews;//顶部新闻
    // 存储信息变量
    int tvChatHistroyInitVisibility = View.INVISIBLE;
    int tvChatTopMessageVisibility = View.INVISIBLE;
    /**
     * Last arguments of setTvChatTopNewsText, replayed when returning from history or when the
     * view is recreated.
     */
    private long mSenderUid;
    private String mRawMessage;
    private int mTopColor;
    private boolean mTop;

    /**
     * Backing list handed to the history adapter; history pages reach it through
     * mHistroyAdapter.addData.
     */
    List<ISDPMessage> histroyMessage = new ArrayList<>();
    //标记是否在聊天，即：是聊天还是聊天历史
    private boolean isChat = true;

    /**
     * Connect status codes; getValue is what onSaveInstanceState writes under "screen_status".
     */
    public enum APPLAY_CONNECT_STATUS {
        UNKNOWN(0),//未知
        DISABLE(1),//不允许上麦
        ENABLE(2),//允许上麦
        HANDS_UP(3),//已经举手
        CONNECTED(4),//已经连接
        DISABLE_VISIBLE(5),
        ;

        int value;

        APPLAY_CONNECT_STATUS(int flag) {
            this.value = flag;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps a stored code back to a constant. Codes 1 to 5 map to their constants and anything
         * else, including 0, yields UNKNOWN, so an unexpected code never throws.
         */
        static APPLAY_CONNECT_STATUS valueOf(int value) {
            switch (value) {
                case 1:
                    return DISABLE;
                case 2:
                    return ENABLE;
                case 3:
                    return HANDS_UP;
                case 4:
                    return CONNECTED;
                case 5:
                    return DISABLE_VISIBLE;
                default:
                    return UNKNOWN;
            }
        }
    }

    /**
     * Null until assigned elsewhere; onSaveInstanceState writes it only when it is non-null.
     */
    public APPLAY_CONNECT_STATUS mStatus = null;

    private MessageRecycleViewCompat mRv_message;
    private SwipeRefreshLayout mSr_message_histroy;
    private RecyclerView mRv_message_histroy;
    private SmartLiveHistroyMessageAdapter mHistroyAdapter;
    private View mLl_empty;
    private View mLL_histroy_empty;
    private ScrollView sv_empty;
    private ImageView ivEmptyLayoutIcon;
    private TextView tvEmptyLayoutTip;
    private TextView mTv_connect_status;
    /**
     * Pending 2-second timer that slides the status tip away. It is cancelled before a new tip
     * replaces it and in onDestroy.
     */
    private Subscription mChatServerTipSub;
    private FrameLayout mFl_content;
    private RelativeLayout mFl_chat;
    private FrameLayout mFl_histroy;
    /**
     * 默认是不再后台
     */
    private boolean mIsPause = false;

    public enum MODE {
        INPUT_MODE, READ_MODE, FULL_MODE, EMPTY_MODE//四种模式：输入模式（仅输入模块），读模式（消息列表，无输入模块），全模式（消息列表和输入模块），空模式（仅空布局）
    }

    /**
     * Evaluated once when the instance is constructed; setShowMode later replaces it.
     * checkDataEmpty, checkShowPopMessage and onConfigurationChanged read this field rather than
     * calling getLayoutMode.
     */
    private MODE currentMode = getLayoutMode();

    /**
     * Optional callbacks on the host activity. Every call site first checks that act is a
     * SmartLiveMainCallback, so a host that does not implement it gets no notification.
     */
    public interface SmartLiveMainCallback {
        /**
         * 聊天服务器不可用
         */
        void onRoomNoServer();

        /**
         * 登录聊天服务器成功
         */
        void onLoginSuccess();

        /**
         * 被服务器踢下线
         */
        void onKickedByAnotherLogin();

        /**
         * 显示登录聊天服务器
         */
        void onShowLoginingChatServer();
    }

    /**
     * Bridge from the bottom bar. Send clicks go through sendText and its filters, while
     * debugSendMessage hands a prebuilt message straight to the presenter. An IMException from
     * sendText is printed and not rethrown, so the bar sees no error.
     */
    private IHawkingLiveChatBottomEvent mChatBottomEvent = new IHawkingLiveChatBottomEvent() {
        @Override
        public void onSendClick(Editable editable) {
            try {
                sendText(editable);
            } catch (IMException e) {
                e.printStackTrace();
            }
        }


        @Override
        public void debugSendMessage(ISDPMessage message) {

            mChatPresenter.sendMessage(message);
        }
    };

    /**
     * Tapping the status tip retries login only while the presenter exists and reports no
     * successful login; otherwise the tap does nothing.
     */
    private View.OnClickListener mOnLoginClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mChatPresenter != null && !mChatPresenter.isLoginSuccess()) {
                mChatPresenter.loginChatRoom();
            }
        }
    };

    private View.OnClickListener onTextClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Jumps to the first message the pop counts as new. With 50 messages and a count of 5
            // it scrolls to position 45; a count above the list size clamps to 0. The pop is then
            // hidden.
            int listCount = mChatPresenter.getSdpMessages().size() - mChatPopNewMessage.getCount();
            listCount = listCount < 0 ? 0 : listCount;
            mRv_message.smoothScrollToPosition(listCount);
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
            // Hides the pop once the unread tail is in view. With 50 messages, a count of 5 and
            // last visible position 44, the sum 44 + 5 >= 50 holds and the pop goes away.
            if (mChatPopNewMessage.getVisibility() == View.VISIBLE
                    && mLayoutManager.findLastVisibleItemPosition() + mChatPopNewMessage.getCount() >= mChatPresenter.getSdpMessages().size()) {
                mChatPopNewMessage.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Any change to the live chat adapter, of any kind, rechecks whether the empty layout or the
     * list should show.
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

    /**
     * View handed to the presenter. Through these methods the presenter reaches views, arguments
     * and lifecycle state, and it reports login and history events back.
     */
    private IChatFragment_ChatRoomPresenter.IView mView = new IChatFragment_ChatRoomPresenter.IView() {

        @Override
        public void finishActivity() {
            // Restarts the host by launching its own class with CLEAR_TOP, then finishes the
            // current activity with no transition animation. Nothing happens if the activity is
            // already finishing.
            if (getActivity().isFinishing())
                return;

            Intent i = new Intent(getActivity(), getActivity().getClass());
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);  //重新启动此Activity
            getActivity().finish();
            getActivity().overridePendingTransition(0, 0);
        }

        @Override
        public void toast(int stringToast) {
        }


        @Override
        public void showNoChatServer() {
            // Server-state callbacks go through showChatServerTip1, which changes no view and only
            // records the conversation id on login success. They then notify the host when it
            // implements SmartLiveMainCallback.
            showChatServerTip1(R.string.smart_chat_room_no_server);
            if (act != null && act instanceof SmartLiveMainCallback) {
                ((SmartLiveMainCallback) act).onRoomNoServer();
            }
        }


        @Override
        public FragmentActivity getHostActivity() {
            return getActivity();
        }

        @Override
        public void showLoginingChatServer() {
            showChatServerTip1(R.string.smart_chat_room_server_logining);
            if (act != null && act instanceof SmartLiveMainCallback) {
                ((SmartLiveMainCallback) act).onShowLoginingChatServer();
            }
        }

        @Override
        public void showLoginSuccessChatServer() {
            // Clears the shared kicked flag and puts this fragment back as the bottom bar's
            // worker, undoing what showForceLoginout installed.
            isKicked = false;
            mLl_bottom.setWorker(BroadcastRoomChatFragment.this);
            showChatServerTip1(R.string.smart_chat_room_server_login_success);
            if (act != null && act instanceof SmartLiveMainCallback) {
                ((SmartLiveMainCallback) act).onLoginSuccess();
            }
        }

        @Override
        public void showForceLoginout() {
            // Marks the kick in the static flag and swaps in a worker whose three actions only
            // show a refusal message. initBottom installs the same worker on later starts while
            // the flag stays set. The host callback, toast and tip run only when act is a
            // SmartLiveMainCallback that is not finishing.
            isKicked = true;
            mLl_bottom.setWorker(new LiveRoomChatBottomView.IWorker() {

                @Override
                public void onExtraClick(View v) {
                    RemindUtils.instance.showMessage(getContext(), R.string.smart_chat_room_kicked_you_cannot_reward);
                }


                @Override
                public void onRedpacketClick(View v) {
                    RemindUtils.instance.showMessage(getContext(), R.string.smart_chat_room_kicked_you_cannot_redpacket);
                }

                @Override
                public void onApplayConnectClick(boolean bCanEnter) {
                    RemindUtils.instance.showMessage(getContext(), R.string.smart_chat_room_kicked_you_cannot_join_channel);
                }

            });
            if (act != null && !act.isFinishing() && act instanceof SmartLiveMainCallback) {
                ((SmartLiveMainCallback) act).onKickedByAnotherLogin();
                RemindUtils.instance.showMessage(act, R.string.smart_chat_room_kicked_self);
                showChatServerTip1(R.string.smart_chat_room_kicked_by_another_login);
            }
        }

        @Override
        public void chatMemberChange(IMConversationImpl_ChatRoom.IMemberNotify mIMConversation) {
            BroadcastRoomChatFragment.this.chatMemberChange(mIMConversation);
        }

        @Override
        public Bundle getFragmentArguments() {
            return getArguments();
        }

        @Override
        public void setEditValue(String textFromNet) {

        }

        @Override
        public SmartLiveChatMessageAdapter getAdapter() {
            return mChatAdapter;
        }

        @Override
        public ListView getRvMessages() {
            return null;
        }

        @Override
        public boolean checkShowPopMessage() {
            // Returns true when the last message is off screen, and returns false with no side
            // effects when the layout manager or presenter is null or the activity is finishing.
            // With 50 messages and last visible position 48, 48 < 49 holds, so the pop is shown,
            // or its count is cleared when currentMode is INPUT_MODE. At position 49 the pop hides
            // and the list scrolls to 49. When getLayoutMode is INPUT_MODE the check is skipped
            // and the hide-and-scroll branch always runs.
            if (mLayoutManager != null && mChatPresenter != null && !getActivity().isFinishing()) {
                int size = mChatPresenter.getSdpMessages().size();
                boolean value = false;
                if (getLayoutMode() != MODE.INPUT_MODE) {
                    value = mLayoutManager.findLastVisibleItemPosition() < size - 1;
                }
                if (value) {
                    if (currentMode == MODE.INPUT_MODE) {
                        mChatPopNewMessage.clearCount();
                    } else {
                        mChatPopNewMessage.setOnClickListener(onTextClick);
                        mChatPopNewMessage.checkVisibility();
                    }
                } else {
                    mChatPopNewMessage.setVisibility(View.GONE);
                    if (size != 0)
                        mRv_message.smoothScrollToPosition(size - 1);
                }
                return value;
            }

            return false;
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
        public void addHistroyData(List<ISDPMessage> data) {
            // Every history callback ends the refresh spinner. Data is appended and the empty view
            // rechecked; no-more-data shows a message, and an error only stops the spinner.
            mSr_message_histroy.setRefreshing(false);
            mHistroyAdapter.addData(data);
            checkHistroyDataEmpty();
        }

        @Override
        public void getHistroyDataError() {

            mSr_message_histroy.setRefreshing(false);
        }

        @Override
        public void hasNoHistroyData() {
            mSr_message_histroy.setRefreshing(false);
            RemindUtils.instance.showMessage(getContext(), getString(R.string.smart_chat_room_no_histroy_data));
        }
    };
    /**
     * A value of 1 makes sendText refuse with a ban message; any other value allows sending. It is
     * set through setForbid_word.
     */
    private long forbid_word = 0;
    /**
     * 判断打赏按钮是否显示
     */
    private boolean isExtraVisibility = false;
    /**
     * 判断红包按钮是否显示
     */
    private boolean isRedpacketVisibility = false;

    /**
     * 判断举手按钮是否显示
     */
    private boolean isHandsUpVisibility = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes. Fields such as the presenter,
        // adapters, isChat and the stored top news therefore survive while the view is rebuilt.
        setRetainInstance(true);
        // Emotion data is prepared before any view decodes emoticon text, as setTvChatTopNewsText
        // does.
        EmotionManager.getInstance().initData(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.smart_chat_fragment_chat_bl, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. Views must be found before theming and listeners, the presenter and
        // adapters need the RecyclerViews, and initArguments needs the presenter to start the
        // conversation.
        initView();
        setTheme();
        initEvent();
        initPresenter();
        initArguments(savedInstanceState);
        // Landscape hides the history entry and the top news bar. The history call goes through
        // reSetChatHistroyVisibility, so the stored portrait value is kept, but the top news call
        // overwrites tvChatTopMessageVisibility.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            reSetChatHistroyVisibility(View.INVISIBLE);
            setChatTopNewsVisibility(View.INVISIBLE);
        } else {
            reSetChatHistroyVisibility(tvChatHistroyInitVisibility);
            setChatTopNewsVisibility(tvChatTopMessageVisibility);
            setTvChatTopNewsText(mSenderUid, mRawMessage, mTopColor, mTop);
            // isChat survives retention. A view rebuilt while history was open therefore reopens
            // history the same way the toggle button does, loading the first page if the adapter
            // is empty.
            if (!isChat) {
                tvChatHistroy.setTag("histroy");
                tvChatHistroy.setText(R.string.smart_chat_room_to_chat);
                setChatTopNewsVisibility(4);
                showHistroyFrameLayout();
                if (mHistroyAdapter.getItemCount() <= 0) {
                    onRefresh();
                } else {
                    checkHistroyDataEmpty();
                }
            }
        }
    }

    /**
     * 设置聊天历史入口的显示状态
     *
     * @param isVisible
     */
    public void setChatHistroyVisibility(int isVisible) {
        // Status 0 forces INVISIBLE and stores that value; otherwise the requested value is stored
        // and applied. The height then follows the resulting visibility.
        if (VLC_Config.CHATROOM_STATUS == 0) {
            tvChatHistroyInitVisibility = View.INVISIBLE;
            tvChatHistroy.setVisibility(View.INVISIBLE);
        } else {
            tvChatHistroyInitVisibility = isVisible;
            tvChatHistroy.setVisibility(isVisible);
        }
        reSizeChatHistroyTextView();
    }

    /**
     * Same as setChatHistroyVisibility but nothing is stored, so temporary overrides such as
     * landscape leave tvChatHistroyInitVisibility intact.
     */
    private void reSetChatHistroyVisibility(int isVisible) {
        if (VLC_Config.CHATROOM_STATUS == 0) {
            tvChatHistroy.setVisibility(View.INVISIBLE);
        } else {
            tvChatHistroy.setVisibility(isVisible);
        }
        reSizeChatHistroyTextView();
    }

    private void reSizeChatHistroyTextView() {
        // Collapses the entry to 0dp when it is GONE or INVISIBLE and gives it 30dp otherwise, so
        // an INVISIBLE entry takes no space.
        if (tvChatHistroy.getVisibility() == View.GONE || tvChatHistroy.getVisibility() == View.INVISIBLE) {
            ViewGroup.LayoutParams layoutParams = tvChatHistroy.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(getContext(), 0);
            tvChatHistroy.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = tvChatHistroy.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(getContext(), 30);
            tvChatHistroy.setLayoutParams(layoutParams);
        }
    }

    public void setTvChatTopNewsBG(int bg) {

        // A value of 0 or 1 picks one of two background colors; any other value leaves the current
        // background.
        if (bg == 0) {
            tvChatTopNews.setBackgroundResource(R.color.smart_chat_room_live_top_news_bg);
        } else if (bg == 1) {
            tvChatTopNews.setBackgroundResource(R.color.smart_chat_room_audience_top_news_bg);
        }
    }

    public void setChatTopNewsVisibility(int isVisible) {
        // INVISIBLE is turned into GONE on the view so the bar frees its space, but the requested
        // value is what gets stored.
        if (isVisible == View.GONE || isVisible == View.INVISIBLE) {
            tvChatTopNews.setVisibility(View.GONE);
        } else {
            tvChatTopNews.setVisibility(isVisible);
        }
        tvChatTopMessageVisibility = isVisible;
    }

    /**
     * The uid, raw message, colour and visibility are stored before any check, so a later call, such
     * as returning from history, can render them again. An empty message hides the bar.
     */
    public void setTvChatTopNewsText(long senderUid, String rowMessage, int msgColor, boolean isVisible) {
        mSenderUid = senderUid;
        mRawMessage = rowMessage;
        mTopColor = msgColor;
        mTop = isVisible;
        if (StringUtils.isEmpty(rowMessage)) {
            setChatTopNewsVisibility(View.GONE);
            return;
        }
        if (isVisible) {
            setChatTopNewsVisibility(View.VISIBLE);
        } else {
            setChatTopNewsVisibility(View.INVISIBLE);
        }
        // The name lookup runs on an io thread and the text is set on the main thread. A null user
        // or any exception falls back to the uid as text, and a non-empty nickname wins over the
        // real name.
        Observable.just(senderUid).flatMap(new Func1<Long, Observable<SpannableStringBuilder>>() {
            @Override
            public Observable<SpannableStringBuilder> call(Long uid) {
                SpannableStringBuilder span = new SpannableStringBuilder();
                String displayName;
                try {
                    UserInfo userInfo = Org.getIOrgManager().getUserInfo(uid);
                    if (userInfo == null) {
                        displayName = "" + uid;
                    } else {
                        displayName = !TextUtils.isEmpty(userInfo.getNickName()) ? userInfo.getNickName() : userInfo.getRealName();
                    }
                } catch (OrgException ex) {
                    displayName = "" + uid;
                } catch (Exception e) {
                    displayName = "" + uid;
                }

                // Only the part after the first blank line is shown. For "head\r\n\r\nbody" the
                // index is 4, the cut starts at 8 and leaves "body"; text without a blank line is
                // shown whole.
                int firstIndex = rowMessage.indexOf("\r\n\r\n");
                String rowMessageFirstIndex = "";
                if (firstIndex < 0) {
                    rowMessageFirstIndex = rowMessage;
                } else {
                    rowMessageFirstIndex = rowMessage.substring(firstIndex + "\r\n\r\n".length(), rowMessage.length());
                }
                CharSequence text = EmotionManager.getInstance().decode(rowMessageFirstIndex, (int) getResources().getDimension(R.dimen.fontsize5), (int) getResources().getDimension(R.dimen.fontsize5));
                String preStr = String.format(getString(R.string.smart_chat_room_item_message), getString(R.string.live_remind_top_news));
                String senderId = String.format(getString(R.string.smart_chat_room_item_message), displayName);
                // Three colored ranges are laid end to end. If preStr had 5 characters, senderId 7
                // and text 4, the ranges would cover [0,5), [5,12) and [12,16), the last one in
                // the caller's msgColor.
                span.append(preStr).append(senderId).append(text);
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color13)), 0, preStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color3)), preStr.length(), preStr.length() + senderId.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(msgColor), preStr.length() + senderId.length(), preStr.length() + senderId.length() + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return Observable.just(span);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                tvChatTopNews.setText(charSequence);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // If building the text fails, the bar is hidden instead of keeping the earlier
                // text.
                setChatTopNewsVisibility(View.GONE);
            }
        });
    }

    /**
     * Same height rule as reSizeChatHistroyTextView, 0dp when hidden and 30dp when shown, applied
     * to the top news bar.
     */
    private void reSizeTopMessageTextView() {
        if (tvChatTopNews.getVisibility() == View.GONE || tvChatTopNews.getVisibility() == View.INVISIBLE) {
            ViewGroup.LayoutParams layoutParams = tvChatTopNews.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(getContext(), 0);
            tvChatTopNews.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = tvChatTopNews.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(getContext(), 30);
            tvChatTopNews.setLayoutParams(layoutParams);
        }
    }

    public void setShowMode(MODE mode) {

        // Does nothing once detached, and status 0 replaces the requested mode with EMPTY_MODE.
        // READ and FULL both show the list and pop and differ only in the input bar. INPUT shows
        // just the bar and the status tip. EMPTY keeps the content frame for the empty layout but
        // hides the list, bar, pop and tip.
        if (isDetached()) return;
        if (VLC_Config.CHATROOM_STATUS == 0) {
            currentMode = MODE.EMPTY_MODE;
        } else {
            currentMode = mode;
        }
        switch (currentMode) {
            case READ_MODE:
                mFl_content.setVisibility(View.VISIBLE);
                mRv_message.setVisibility(View.VISIBLE);
                mLl_bottom.setVisibility(View.GONE);
                mChatPopNewMessage.setVisibility(View.VISIBLE);
                mTv_connect_status.setVisibility(View.VISIBLE);
                break;
            case FULL_MODE:
                mFl_content.setVisibility(View.VISIBLE);
                mRv_message.setVisibility(View.VISIBLE);
                mLl_bottom.setVisibility(View.VISIBLE);
                mChatPopNewMessage.setVisibility(View.VISIBLE);
                mTv_connect_status.setVisibility(View.VISIBLE);
                break;
            case INPUT_MODE:
                mFl_content.setVisibility(View.GONE);
                mRv_message.setVisibility(View.GONE);
                mLl_bottom.setVisibility(View.VISIBLE);
                mChatPopNewMessage.setVisibility(View.GONE);
                mTv_connect_status.setVisibility(View.VISIBLE);
                break;
            case EMPTY_MODE:
                mFl_content.setVisibility(View.VISIBLE);
                mRv_message.setVisibility(View.GONE);
                mLl_bottom.setVisibility(View.GONE);
                mChatPopNewMessage.setVisibility(View.GONE);
                mTv_connect_status.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Mode chosen by the subclass. It seeds currentMode at construction, and checkShowPopMessage
     * and both tip methods read it directly.
     */
    public abstract MODE getLayoutMode();

    private void initView() {
        mTv_connect_status = (TextView) findViewById(R.id.tv_connect_status);
        mFl_chat = (RelativeLayout) findViewById(R.id.fl_chat);
        mFl_histroy = (FrameLayout) findViewById(R.id.fl_histroy);
        mFl_content = (FrameLayout) findViewById(R.id.fl_content);
        sv_empty = (ScrollView) findViewById(R.id.sv_empty);
        mLl_empty = findViewById(R.id.ll_empty);

        ivEmptyLayoutIcon = (ImageView) findViewById(R.id.iv_icon);
        tvEmptyLayoutTip = (TextView) findViewById(R.id.tv_tip);

        mRv_message = (MessageRecycleViewCompat) findViewById(R.id.rv_message);

        // The custom layout manager is kept in mLayoutManager because the pop logic reads
        // findLastVisibleItemPosition from it.
        mLayoutManager = new SnappingLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRv_message.addOnScrollListener(mOnCheckNewMsgScrollListener);
        mRv_message.setLayoutManager(mLayoutManager);

        mChatPopNewMessage = (HawkingLiveChatPopNewMessage) findViewById(R.id.tv_new_message);
        mLl_bottom = (LiveRoomChatBottomView) findViewById(R.id.ll_bottom);

        initHistroyRecycleView();
        initHistroySwipeRefreshLayout();
        initHistroyBtn();
        initTopNewsTV();
        initEmptyView();
        // The stored mode is used only when the chat engine is enabled and the status is non-zero;
        // otherwise the empty mode is shown.
        if (SmartLiveChatRoomEngine.isChatRoomEnable() && VLC_Config.CHATROOM_STATUS != 0) {
            setShowMode(currentMode);
        } else {
            setShowMode(MODE.EMPTY_MODE);
        }

    }

    /**
     * Theme values from the subclass, read by setTheme and passed to both adapters.
     */
    public abstract ChatFragmentAttr getChatFragmentAttr();

    private void setTheme() {

        ChatFragmentAttr attr = getChatFragmentAttr();

        // Each attribute follows one rule: a positive value is applied, zero hides the part or
        // makes it transparent, and a negative value leaves the layout's own setting. The tip text
        // color has no zero case.
        if (attr.getEmptyLayoutBgRes() > 0) {
            mFl_content.setBackgroundResource(attr.getEmptyLayoutBgRes());
        } else if (attr.getEmptyLayoutBgRes() == 0) {
            mFl_content.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }

        if (attr.getEmptyLayoutIconRes() > 0) {
            ivEmptyLayoutIcon.setImageResource(attr.getEmptyLayoutIconRes());
        } else if (attr.getEmptyLayoutIconRes() == 0) {
            ivEmptyLayoutIcon.setVisibility(View.GONE);
        }

        // These getters return color values that are passed straight to setTextColor and
        // setBackgroundColor.
        int emptyLayoutTipColorRes = attr.getEmptyLayoutTipColorRes(getContext());
        if (emptyLayoutTipColorRes > 0) {
            tvEmptyLayoutTip.setTextColor(emptyLayoutTipColorRes);
        } else if (emptyLayoutTipColorRes == 0) {
            tvEmptyLayoutTip.setVisibility(View.GONE);
        }

        int serverStatusBgColorRes = attr.getServerStatusBgColorRes(getContext());
        if (serverStatusBgColorRes > 0) {
            mTv_connect_status.setBackgroundColor(serverStatusBgColorRes);
        } else if (serverStatusBgColorRes == 0) {
            mTv_connect_status.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }

        int serverStatusTextColorRes = attr.getServerStatusTextColorRes(getContext());
        if (serverStatusTextColorRes > 0) {
            mTv_connect_status.setTextColor(serverStatusTextColorRes);
        }
    }

    private void initEvent() {
        mLl_bottom.setChatBottomEvent(mChatBottomEvent);
        mTv_connect_status.setOnClickListener(mOnLoginClick);
        // Chooses the soft-input mode from the requested orientation once the listeners are in
        // place.
        initResizeEvent();
    }

    private void initPresenter() {
        // The null checks let a retained instance reuse its presenter and adapters when the view
        // is recreated. Only the RecyclerViews, which are new, get the adapters set again.
        if (mChatPresenter == null) {
            mChatPresenter = new ChatFragment_RealNameRoomPresenter(mView, ChatRoomType.ANONYMOUS, MessageEntity.PERSON);

        }
        if (mChatAdapter == null) {
            // The chat adapter gets the presenter's message list, the same list whose size drives
            // the pop and scroll logic.
            mChatAdapter = new SmartLiveChatMessageAdapter(getActivity(), mChatPresenter.getSdpMessages(), getChatFragmentAttr());

        }
        // checkDataEmpty runs before the observer is registered, so a rebuilt view shows the right
        // empty state at once.
        checkDataEmpty();
        showChatFrameLayout();
        if (!mDataObserverRegistered) {
            mChatAdapter.registerAdapterDataObserver(mDataObserver);
            mDataObserverRegistered = true;
        }
        mRv_message.setAdapter(mChatAdapter);


        if (mHistroyAdapter == null) {
            mHistroyAdapter = new SmartLiveHistroyMessageAdapter(getActivity(), histroyMessage, getChatFragmentAttr(), true);

        }
        mRv_message_histroy.setAdapter(mHistroyAdapter);
    }

    private void initArguments(Bundle savedInstanceState) {
        if (mChatPresenter != null) {
            // The presenter reads the arguments first. The conversation id comes from the
            // arguments and falls back to saved state only when the argument is empty and the
            // bundle holds one; an empty id is still passed to initConversation.
            mChatPresenter.initArguments(getArguments());
            String convId = getArguments().getString(CHAT_CONVID);
            if (savedInstanceState != null && TextUtils.isEmpty(convId) && savedInstanceState.containsKey(CHAT_CONVID)) {
                convId = savedInstanceState.getString(CHAT_CONVID);
            }
            mChatPresenter.initConversation(convId);
        }

    }


    public void setChatRoomId(String roomId, long loginType) {
        // Empty room ids are ignored. Otherwise the room id and login type go into the arguments
        // and the presenter is re-initialised from them; with a null bundle only the conversation
        // id already in the arguments is used.
        if (TextUtils.isEmpty(roomId))
            return;
        getArguments().putString(CHAT_CONTACT_ID, roomId);
        getArguments().putLong(LIVE_LOGIN_TYPE, loginType);
        initArguments(null);

    }

    public String getRoomId() {
        return getArguments().getString(CHAT_CONTACT_ID);
    }

    public long getLiveLoginType() {
        return getArguments().getLong(LIVE_LOGIN_TYPE);
    }

    public String getConvId() {
        return getArguments().getString(CHAT_CONVID);
    }

    public boolean getJoinEnable() {
        return getArguments().getBoolean(JOIN_ENABLE);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Always returns false, so the caller keeps dispatching the event. A down event is
        // forwarded to the bottom bar's dispatchToDismiss. An up event whose raw point falls
        // outside the bar's global visible rect hides the keyboard. Exceptions are printed and
        // swallowed.
        try {
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            Rect rect = new Rect();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mLl_bottom.dispatchToDismiss(ev);
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                mLl_bottom.getGlobalVisibleRect(rect);
                if (!rect.contains(x, y)) {
                    //点在输入区域外时隐藏软键盘
                    KeyboardUtils.hideSoftInput(getActivity());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        String convId = getArguments().getString(CHAT_CONVID);
        // The conversation id is saved only when non-empty; initArguments reads it back only when
        // the arguments lack one.
        if (!TextUtils.isEmpty(convId)) {
            outState.putString(CHAT_CONVID, convId);
        }
        if (mStatus != null) {
            outState.putInt("screen_status", mStatus.getValue());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // initBottom runs on every start, so the bottom bar reflects the stored button flags and
        // the kicked state after returning to the fragment.
        initBottom();
    }

    private void initBottom() {
        if (mLl_bottom != null) {
            mLl_bottom.dismissEmotion();
            mLl_bottom.enableExtra(isExtraVisibility);
            mLl_bottom.enableRedpacket(isRedpacketVisibility);
            mLl_bottom.enableHandsUp(isHandsUpVisibility);
            // Repeats what showForceLoginout did (tip, host callback and refusal worker) because
            // isKicked is static and outlives the view. When not kicked, this fragment is the
            // worker.
            if (isKicked) {
                showChatServerTip1(R.string.smart_chat_room_kicked_by_another_login);
                if (act != null && act instanceof SmartLiveMainCallback) {
                    ((SmartLiveMainCallback) act).onKickedByAnotherLogin();
                }
                mLl_bottom.setWorker(new LiveRoomChatBottomView.IWorker() {
                    @Override
                    public void onExtraClick(View v) {
                        RemindUtils.instance.showMessage(getContext(), R.string.smart_chat_room_kicked_you_cannot_reward);
                    }

                    @Override
                    public void onRedpacketClick(View v) {
                        RemindUtils.instance.showMessage(getContext(), R.string.smart_chat_room_kicked_you_cannot_redpacket);
                    }

                    @Override
                    public void onApplayConnectClick(boolean bCanEnter) {
                        RemindUtils.instance.showMessage(getContext(), R.string.smart_chat_room_kicked_you_cannot_join_channel);
                    }

                });
            } else {
                mLl_bottom.setWorker(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the pause flag, refreshes the chat list and rechecks the pop for messages that
        // arrived while paused.
        mIsPause = false;
        if (mChatAdapter != null)
            mChatAdapter.refresh();

        if (mView != null)
            mView.checkShowPopMessage();
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsPause = true;
    }

    public boolean onBackPressed() {
        // Lets the bottom bar consume back first; its result tells the host whether it did.
        return mLl_bottom.onBackPressed();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host must implement both interfaces; any other activity makes onAttach throw
        // IllegalArgumentException.
        if (!(context instanceof ChatUIInterface))
            throw new IllegalArgumentException();

        if (!(context instanceof IActivityInfo))
            throw new IllegalArgumentException();


        KeyboardUtils.hideSoftInput(getActivity());
    }

    public void onFinish() {
        // Teardown run by the owner. The presenter is finished and then destroyed, the observer is
        // removed and its flag reset, each visible text item is destroyed, and the adapter is
        // detached before the view-destroy hook runs.
        if (mChatPresenter != null) {
            mChatPresenter.onFinished();
            mChatPresenter.onDestroy();
        }
        if (null != mChatAdapter) {
            mChatAdapter.unregisterAdapterDataObserver(mDataObserver);
            mDataObserverRegistered = false;
        }
        if (mRv_message != null) {
            int i = mRv_message.getChildCount();
            // Walks the children from last to first, destroying each item view that is a
            // SmartLiveTextItemView.
            while (i > 0) {
                --i;
                View view = mRv_message.getChildAt(i);
                RecyclerView.ViewHolder holder = mRv_message.getChildViewHolder(view);
                if (holder.itemView instanceof SmartLiveTextItemView) {
                    ((SmartLiveTextItemView) holder.itemView).destroy();
                }
            }
            mRv_message.setAdapter(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels a pending tip timer so that it cannot animate the tip after destroy.
        if (RxJavaUtils.isSubscribed(mChatServerTipSub)) {
            mChatServerTipSub.unsubscribe();
        }
        super.onDestroy();
    }

    private View findViewById(int id) {
        // Returns null before the view exists or after it is gone, so every lookup must run once
        // onCreateView has returned.
        View view = getView();
        if (view != null) {
            return view.findViewById(id);
        }
        return null;
    }

    private void sendText(Editable editable) throws IMException {
        // The filters run in order: empty text, a logBackDoor match and a forbid_word of 1 each
        // stop the send. Only then is an analytics event logged and a text message built and sent
        // through the presenter.
        if (TextUtils.isEmpty(editable)) {
            return;
        }

        if (logBackDoor(editable)) {
            return;
        }

        if (forbid_word == 1) {
            RemindUtils.instance.showMessage(getContext(), getResources().getString(R.string.live_remind_total_ban));
            return;
        }
        if (editable.length() > 0) {
            VLCEventDao.onEvent("k_event_live_chat", "发送");
            ISDPMessage message = MessageFactory.createTextMessage(editable.toString()).create();
            mChatPresenter.sendMessage(message);
        }
    }

    private boolean logBackDoor(Editable editable) {
        // Returns true only for an exact match of the first fixed string, which makes sendText
        // drop the text without a message. The second string and all other text return false and
        // go on to be sent.
        if ("whosyourdaddyapp".equals(editable.toString())) {
            return true;
        } else if ("whosyourdaddysdk".equals(editable.toString())) {
            return false;
        }
        return false;
    }


    private void initResizeEvent() {
        // Landscape pans the window above the keyboard and portrait resizes it; nothing changes
        // while act is null.
        if (act != null) {
            if (act.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setSoftMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            } else {
                setSoftMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
    }

    private void setSoftMode(int mode) {
        Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
        // When the activity is embedded in a parent, the parent's window receives the mode.
        if (activity.getParent() != null) {
            activity = activity.getParent();
        }
        activity.getWindow().setSoftInputMode(mode);
    }

    private void checkDataEmpty() {
        if (mChatAdapter == null) {
            return;
        }
        // Shows the empty layout when the adapter has no items or the mode is EMPTY_MODE, and the
        // list otherwise. This also sets the list's visibility on each data change, after
        // setShowMode has set it.
        if (mChatAdapter.getItemCount() == 0 || currentMode == MODE.EMPTY_MODE) {
            mLl_empty.setVisibility(View.VISIBLE);
            sv_empty.setVisibility(View.VISIBLE);
            mRv_message.setVisibility(View.GONE);
        } else {
            mLl_empty.setVisibility(View.GONE);
            sv_empty.setVisibility(View.GONE);
            mRv_message.setVisibility(View.VISIBLE);
        }
    }

    private void checkHistroyDataEmpty() {
        if (mHistroyAdapter == null) {
            return;
        }
        // Swaps between the history empty layout and the refresh container by item count, so an
        // empty result hides the swipe area.
        if (mHistroyAdapter.getItemCount() == 0) {
            mLL_histroy_empty.setVisibility(View.VISIBLE);
            mSr_message_histroy.setVisibility(View.GONE);
        } else {
            mLL_histroy_empty.setVisibility(View.GONE);
            mSr_message_histroy.setVisibility(View.VISIBLE);
        }
    }

    private void showChatFrameLayout() {
        mFl_chat.setVisibility(View.VISIBLE);
        mFl_histroy.setVisibility(View.GONE);
    }

    private void showHistroyFrameLayout() {
        mFl_chat.setVisibility(View.GONE);
        mFl_histroy.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same guards as showChatServerTip but changes no view. On login success it only
     * copies the presenter's conversation id into the arguments, where getConvId and
     * onSaveInstanceState find it.
     */
    public void showChatServerTip1(int strRes) {
        if (isDetached()) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (getLayoutMode() == MODE.INPUT_MODE || getLayoutMode() == MODE.EMPTY_MODE) {
            return;
        }
        boolean bLoginSuccess = (strRes == R.string.smart_chat_room_server_login_success);
        if (bLoginSuccess) {
            getArguments().putString(CHAT_CONVID, mChatPresenter.getConversation().getConversationId());
        }
    }

    public void showChatServerTip(int strRes) {
        if (isDetached()) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (getLayoutMode() == MODE.INPUT_MODE || getLayoutMode() == MODE.EMPTY_MODE) {
            return;
        }
        boolean bLoginSuccess = (strRes == R.string.smart_chat_room_server_login_success);

        // An identical tip is left alone so its animation and timer are not restarted.
        if (getString(strRes).equals(mTv_connect_status.getText())) {
            return;
        }

        if (RxJavaUtils.isSubscribed(mChatServerTipSub)) {
            mChatServerTipSub.unsubscribe();
        }
        mTv_connect_status.setText(strRes);

        // Success stores the conversation id and slides the tip out after 2 seconds; errors from
        // the timer are only logged.
        if (bLoginSuccess) {
            getArguments().putString(CHAT_CONVID, mChatPresenter.getConversation().getConversationId());
            mChatServerTipSub = Observable.timer(2, TimeUnit.SECONDS).compose(RxJavaUtils.applyDefaultSchedulers())
                    .subscribe(new Action1<Long>() {
                                   @Override
                                   public void call(Long aLong) {
                                       if (mTv_connect_status != null) {
                                           setServerTipAnimation(false);
                                       }
                                   }
                               }, new Action1<Throwable>() {
                                   @Override
                                   public void call(Throwable throwable) {
                                       AppDebugUtils.get().loges("SmartLiveChatFragment", "mChatServerTipSub-->" + (throwable != null ? throwable.getMessage() : ""));
                                   }
                               }
                    );
        } else {
            // Other tips slide in only when the tip is hidden and not already animating, so
            // repeated non-success tips just change the text.
            if (mTv_connect_status.getVisibility() != View.VISIBLE && mTv_connect_status.getAnimation() == null) {
                setServerTipAnimation(true);
            }
        }
    }

    private void setServerTipAnimation(boolean isVisible) {
        // Y deltas are relative to the view's own height. Showing moves from -1, one height above,
        // to 0; hiding moves from 0 to -1, over 800 ms. Only hiding sets GONE at the end, and the
        // animation is cleared either way so the next getAnimation check sees null.
        mTv_connect_status.clearAnimation();

        TranslateAnimation ta = null;
        if (isVisible) {
            mTv_connect_status.setVisibility(View.VISIBLE);
            ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        } else {
            ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        }

        ta.setDuration(800);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isVisible)
                    mTv_connect_status.setVisibility(View.GONE);
                mTv_connect_status.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mTv_connect_status.startAnimation(ta);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait always shows the content frame, while landscape shows it only in READ_MODE.
        // Both reset the bottom bar first.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                mLl_bottom.resetView();
                mFl_content.setVisibility(View.VISIBLE);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                mLl_bottom.resetView();
                if (currentMode == MODE.READ_MODE) {
                    mFl_content.setVisibility(View.VISIBLE);
                } else {
                    mFl_content.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Static, so every instance and each recreated view see the same kicked state. It is set in
     * showForceLoginout and cleared on login success.
     */
    private static boolean isKicked = false;

    /**
     * 显示或隐藏打赏按钮
     *
     * @param isShow
     */
    public void enableExtra(boolean isShow) {
        // Stored even while the bar is absent so initBottom can apply it later; the same holds for
        // the red packet and hands-up flags.
        isExtraVisibility = isShow;
        if (mLl_bottom != null) {
            mLl_bottom.enableExtra(isExtraVisibility);
        }
    }

    /**
     * 显示红包按钮或隐藏红包按钮
     *
     * @param isShow
     */
    public void enableRedpacket(boolean isShow) {
        isRedpacketVisibility = isShow;
        if (mLl_bottom != null) {
            mLl_bottom.enableRedpacket(isRedpacketVisibility);
        }
    }

    /**
     * 显示或隐藏举手按钮
     *
     * @param isShow
     */
    public void enableHandsUp(boolean isShow) {
        isHandsUpVisibility = isShow;
        if (mLl_bottom != null) {
            mLl_bottom.enableHandsUp(isHandsUpVisibility);
        }
    }

    public void sendCtlMessage(String order) {
        // Ignored until the presenter exists.
        if (mChatPresenter != null) {
            mChatPresenter.sendCtlMessage(order);
        }
    }

    public void setForbid_word(long forbid_word) {
        this.forbid_word = forbid_word;
    }


    private void initHistroyRecycleView() {
        mRv_message_histroy = (RecyclerView) findViewById(R.id.rv_message_histroy);
        // Nested scrolling is turned off, and a one-column GridLayoutManager lays history items
        // out as a single list.
        mRv_message_histroy.setNestedScrollingEnabled(false);
        mRv_message_histroy.setLayoutManager(new GridLayoutManager(getContext(), 1));
    }

    private void initHistroySwipeRefreshLayout() {
        mSr_message_histroy = (SwipeRefreshLayout) findViewById(R.id.sr_message_histroy);

        // 设置进度动画的颜色
        mSr_message_histroy.setColorSchemeColors(getResources().getColor(R.color
                .color14), getResources().getColor(R.color.color14), getResources().getColor(R.color
                .color14), getResources().getColor(R.color.color14));
        // This fragment is the refresh listener, so pulling down calls onRefresh.
        mSr_message_histroy.setOnRefreshListener(this);
    }

    private void initHistroyBtn() {
        tvChatHistroy = (TextView) findViewById(R.id.tv_chat_histroy);
        // The tag "chat" or "histroy" records which pane is showing. Clicks branch on it, and
        // isChat mirrors it for view recreation.
        tvChatHistroy.setTag("chat");
        tvChatHistroy.setText(R.string.smart_chat_room_to_histroy);
        tvChatHistroy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tvChatHistroy.getTag().toString().equals("chat")) {
                    isChat = false;
                    tvChatHistroy.setTag("histroy");
                    tvChatHistroy.setText(R.string.smart_chat_room_to_chat);
                    // 4 equals View.INVISIBLE, which setChatTopNewsVisibility turns into GONE
                    // while history is open.
                    setChatTopNewsVisibility(4);
                    showHistroyFrameLayout();
                    if (mHistroyAdapter.getItemCount() <= 0) {
                        onRefresh();
                    } else {
                        checkHistroyDataEmpty();
                    }
                } else if (tvChatHistroy.getTag().toString().equals("histroy")) {
                    isChat = true;
                    tvChatHistroy.setTag("chat");
                    tvChatHistroy.setText(R.string.smart_chat_room_to_histroy);
                    // Returning to chat re-renders the top news from the stored fields instead of
                    // restoring the old visibility directly.
                    setTvChatTopNewsText(mSenderUid, mRawMessage, mTopColor, mTop);
                    showChatFrameLayout();
                }
            }
        });
    }

    private void initTopNewsTV() {
        tvChatTopNews = (TextView) findViewById(R.id.tv_top_news);
    }

    @Override
    public void onRefresh() {
        // Requests history from the presenter with the fixed arguments 200 and 0 and shows the
        // spinner; the mView history callbacks stop it. Without a presenter nothing happens.
        if (mChatPresenter != null) {
            mChatPresenter.getHistroyMessage(200, 0);
            mSr_message_histroy.setRefreshing(true);
        }
    }

    private void initEmptyView() {
        mLL_histroy_empty = findViewById(R.id.ll_histroy_empty);
    }

    public View getChatInputView() {
        return mLl_bottom;
    }

    public View getmFl_contentView() {
        return mFl_content;
    }


    /**
     * Hook for subclasses. The presenter's member notifications arrive here through mView, and the
     * base version ignores them.
     */
    protected void chatMemberChange(IMConversationImpl_ChatRoom.IMemberNotify mIMConversation) {

    }
}
