/*
 * Runs a live chat-room panel with a live message list and a history list the user switches
 * between, a pinned top-news banner, a server-status strip and a bottom input bar. onViewCreated
 * wires views, theme, events and the presenter, then reads arguments, which need the presenter to
 * exist. The presenter reports login, kick and history results back through the IView held in
 * mView, and the fragment forwards sends and history requests to it. Room id, login type and
 * conversation id live in the fragment arguments. setRetainInstance keeps fields such as the
 * adapters, isChat and the cached banner text across rebuilt views.
 */
package com.torsavio.chatroom.impl.im.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.torsavio.chatroom.impl.im.interfac.IMeetInterface;
import com.torsavio.chatroom.impl.im.widget.HawkingLiveChatBottomView;
import com.torsavio.chatroom.impl.im.widget.HawkingLiveChatPopNewMessage;
import com.torsavio.chatroom.impl.im.widget.MessageRecycleViewCompat;
import com.torsavio.chatroom.impl.im.widget.SnappingLinearLayoutManager;
import com.torsavio.chatroom.impl.im.widget.adapterView.SmartLiveTextItemView;
import com.torsavio.smartbaseutils.utils.AppDebugUtils;
import com.torsavio.smartbaseutils.utils.KeyboardUtils;
import com.torsavio.smartbaseutils.utils.StringUtils;
import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.conversation.IConversation_ChatRoom;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_popmenu.utils.ScreenUtil;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.res.widget.ResizeRelativeLayout;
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
 * 聊天室 SSC聊天室UI(包括横竖屏)
 *
 */
public abstract class SmartLiveChatFragment extends BaseFragment implements HawkingLiveChatBottomView.IWorker, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key for the room id, written by setChatRoomId and read by getRoomId.
     */
    public final static String CHAT_CONTACT_ID = "contactId";
    /**
     * Argument key for the conversation id; it is also written into the saved-state bundle and
     * read back from it by initArguments.
     */
    public final static String CHAT_CONVID = "conversationId";//ssc 聊天室会话id
    public final static String JOIN_ENABLE = "joinEnable";//ssc 是否有上连麦功能
    public final static String LIVE_LOGIN_TYPE = "loginType";//ssc 登录方式

    /**
     * Last visibilities requested for the history button and the top-news banner. onViewCreated
     * reapplies them to the rebuilt views in portrait, while landscape forces both hidden without
     * overwriting these values.
     */
    int tvChatHistroyInitVisibility = View.INVISIBLE;
    int tvChatTopMessageVisibility = View.INVISIBLE;
    /**
     * Static, so the kicked state is shared by every instance in the process. showForceLoginout
     * sets it, showLoginSuccessChatServer clears it, and initBottom reads it so a newly built view
     * starts with the restricted bottom-bar worker.
     */
    private static boolean isKicked = false;
    /**
     * True while the live chat panel is shown and false while history is shown. Because the
     * instance is retained, onViewCreated can use it to reopen the history panel after the view is
     * rebuilt in portrait.
     */
    private boolean isChat = true;
    protected IChatFragment_ChatRoomPresenter mChatPresenter;
    private ResizeRelativeLayout mRootView;
    private TextView mTv_connect_status;
    private RelativeLayout mFl_chat;
    private FrameLayout mFl_histroy;
    private FrameLayout mFl_content;
    private View mLl_empty;
    private ImageView ivEmptyLayoutIcon;
    private TextView tvEmptyLayoutTip;
    private MessageRecycleViewCompat mRv_message;
    private HawkingLiveChatPopNewMessage mChatPopNewMessage;
    private Subscription mChatServerTipSub;
    private SmartLiveChatMessageAdapter mChatAdapter;
    /**
     * The chat adapter outlives the view, so this flag stops initPresenter from registering
     * mDataObserver a second time on each rebuilt view; onFinish resets it after unregistering.
     */
    private boolean mDataObserverRegistered = false;

    private RecyclerView mRv_message_histroy;
    private SwipeRefreshLayout mSr_message_histroy;
    private View mLL_histroy_empty;
    private TextView tvChatHistroy;
    private TextView tvChatTopNews;
    private SmartLiveHistroyMessageAdapter mHistroyAdapter;
    /**
     * Backing list passed to the history adapter when it is first created.
     */
    List<ISDPMessage> histroyMessage = new ArrayList<>();
    private ScrollView sv_empty;

    private LinearLayoutManager mLayoutManager;

    /**
     * Set in onPause and cleared in onResume, and exposed to the presenter through IView.IsPause.
     */
    private boolean mIsPause = false;

    /**
     * State of the audience connect-request button. Its int value is what onSaveInstanceState
     * stores under "screen_status".
     */
    public enum APPLAY_CONNECT_STATUS {
        UNKNOWN(0),//未知
        DISABLE(1), //未登录，不刷新显示
        ENABLE(2),  //可申请观众连麦
        HANDS_UP(3),//已举手等待审核
        CONNECTED(4),//正在连麦
        DISABLE_VISIBLE(5);//未登录，刷新显示

        APPLAY_CONNECT_STATUS(int v) {
            value = v;
        }

        int value;

        public int getValue() {
            return value;
        }

        /**
         * Maps a stored int back to a constant: 3 gives HANDS_UP, and any value outside 1 to 5,
         * including 0 or 9, gives UNKNOWN. It overloads the enum's generated valueOf(String)
         * instead of replacing it.
         */
        static APPLAY_CONNECT_STATUS valueOf(int applay_status) {
            APPLAY_CONNECT_STATUS status = UNKNOWN;
            switch (applay_status) {
                case 1:
                    status = DISABLE;
                    break;
                case 2:
                    status = ENABLE;
                    break;
                case 3:
                    status = HANDS_UP;
                    break;
                case 4:
                    status = CONNECTED;
                    break;
                case 5:
                    status = DISABLE_VISIBLE;
                    break;
                default:
                    break;
            }

            return status;
        }
    }

    /**
     * Picks which of the content frame, message list, bottom bar, new-message pop and status strip
     * setShowMode makes visible.
     */
    public enum MODE {
        INPUT_MODE,
        READ_MODE,
        FULL_MODE,
        EMPTY_MODE
    }
    public boolean mScreenLandscape = false;//竖屏 横屏
    /**
     * Saved by onSaveInstanceState when not null.
     */
    public APPLAY_CONNECT_STATUS mStatus = null;//连麦申请按钮状态
    /**
     * This initializer calls the abstract getLayoutMode while the base constructor is still
     * running, before any subclass field initializers have run. setShowMode overwrites the value
     * later.
     */
    private MODE currentMode = getLayoutMode();

    /**
     * initBottom runs only while this is false. initView resets it, so each newly built view gets
     * its bottom bar set up again in onStart.
     */
    private boolean hasInitBottom = false;

    public SmartLiveChatFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fragment instance and its fields across activity recreation, so only the view
        // is rebuilt. This is why initPresenter reuses an existing presenter and adapters instead
        // of creating new ones.
        setRetainInstance(true);
        // Loads emotion data before any view is built, since the banner and message items decode
        // emotion markup.
        initEmotionData(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.smart_chat_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initEvent and initPresenter use views that initView finds, and initArguments needs the
        // presenter created by initPresenter, so these calls must stay in this order.
        initView();
        setTheme();
        initEvent();
        initPresenter();
        initArguments(savedInstanceState);
        // Checks the orientation the activity requested, not the current configuration.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
//            横屏直接隐藏聊天历史按钮
            reSetChatHistroyVisibility(View.INVISIBLE);
            setChatTopNewsVisibility(View.INVISIBLE);
        } else {
            reSetChatHistroyVisibility(tvChatHistroyInitVisibility);
            setChatTopNewsVisibility(tvChatTopMessageVisibility);
            // Rebuilds the banner from the arguments cached by the last setTvChatTopNewsText call,
            // because the new TextView starts empty.
            setTvChatTopNewsText(mSenderUid, mRawMessage, mTopColor, mTop);
            //        竖屏下恢复历史界面
            if (!isChat) {
                VLCEventDao.onEvent("vlc_live_chat", "查看聊天历史");
                VLCEventDao.onEvent("k_event_live_chat", "查看聊天历史");
                tvChatHistroy.setTag("histroy");
                tvChatHistroy.setText(R.string.smart_chat_room_to_chat);
                setChatTopNewsVisibility(View.INVISIBLE);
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
     * Remembers the visibility for later reapplication. When CHATROOM_STATUS is 0 it both shows
     * and remembers INVISIBLE, whatever the caller passed.
     */
    public void setChatHistroyVisibility(int visibility) {
        if (VLC_Config.CHATROOM_STATUS == 0) {
            tvChatHistroyInitVisibility = View.INVISIBLE;
            tvChatHistroy.setVisibility(View.INVISIBLE);
        } else {
            tvChatHistroyInitVisibility = visibility;
            tvChatHistroy.setVisibility(visibility);
        }
        reSizeChatHistroyTextView();
    }

    /**
     * Applies a visibility without remembering it. onViewCreated uses it for the landscape
     * override so the stored portrait value survives.
     */
    private void reSetChatHistroyVisibility(int visibility) {
        if (VLC_Config.CHATROOM_STATUS == 0) {
            tvChatHistroy.setVisibility(View.INVISIBLE);
        } else {
            tvChatHistroy.setVisibility(visibility);
        }
        reSizeChatHistroyTextView();
    }

    /**
     * INVISIBLE still takes layout space, so a hidden button is shrunk to height 0 so it takes no
     * room. A visible button gets 30dp.
     */
    private void reSizeChatHistroyTextView() {
        if (tvChatHistroy.getVisibility() == View.GONE || tvChatHistroy.getVisibility() == View.INVISIBLE) {
            ViewGroup.LayoutParams params = tvChatHistroy.getLayoutParams();
            params.height = ScreenUtil.dip2px(getContext(), 0);
            tvChatHistroy.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = tvChatHistroy.getLayoutParams();
            params.height = ScreenUtil.dip2px(getContext(), 30);
            tvChatHistroy.setLayoutParams(params);
        }
    }

    /**
     * Only 0 and 1 are mapped to backgrounds; any other status leaves the current background as it
     * is.
     */
    public void setTvChatTopNewsBG(int status) {
        if (status == 0) {
            tvChatTopNews.setBackgroundResource(R.color.smart_chat_room_live_top_news_bg);
        } else if (status == 1) {
            tvChatTopNews.setBackgroundResource(R.color.smart_chat_room_audience_top_news_bg);
        }
    }

    /**
     * The banner collapses to GONE for INVISIBLE as well, but the requested value is stored as
     * given, so onViewCreated later reapplies INVISIBLE, which again shows as GONE.
     */
    public void setChatTopNewsVisibility(int visibility) {
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            tvChatTopNews.setVisibility(View.GONE);
        } else {
            tvChatTopNews.setVisibility(visibility);
        }
        tvChatTopMessageVisibility = visibility;
    }

    //置顶时获取发送者昵称
    private long mSenderUid;
    /**
     * Last arguments given to setTvChatTopNewsText, cached so onViewCreated and the switch back
     * from history can rebuild the banner.
     */
    private String mRawMessage;
    private int mTopColor;
    private boolean mTop;

    /**
     * Caches the arguments, sets banner visibility from them, then builds the styled text off the
     * main thread and sets it on the main thread. An empty message hides the banner and builds
     * nothing. When top is false the banner is hidden but its text is still rebuilt.
     */
    public void setTvChatTopNewsText(final long senderUid, String rawMessage, final int color, boolean top) {
        mSenderUid = senderUid;
        mRawMessage = rawMessage;
        mTopColor = color;
        mTop = top;
        if (StringUtils.isEmpty(rawMessage)) {
            setChatTopNewsVisibility(View.GONE);
            return;
        } else if (top) {
            setChatTopNewsVisibility(View.VISIBLE);
        } else {
            setChatTopNewsVisibility(View.INVISIBLE);
        }

        // The sender lookup through Org runs inside this flatMap, which subscribeOn moves onto the
        // io scheduler so the main thread is not blocked.
        Observable.just(senderUid).flatMap(new Func1<Long, Observable<SpannableStringBuilder>>() {
            @Override
            public Observable<SpannableStringBuilder> call(Long aLong) {
                SpannableStringBuilder itemMsg = new SpannableStringBuilder();
                String senderName;
                try {
                    // Prefers the nickname and uses the real name when the nickname is empty. A
                    // null result or any exception falls back to the uid as text, for example 1024
                    // becomes "1024".
                    UserInfo userInfo = Org.getIOrgManager().getUserInfo(aLong);
                    if (userInfo == null) {
                        senderName = aLong + "";
                    } else {
                        senderName = TextUtils.isEmpty(userInfo.getNickName()) ? userInfo.getRealName() : userInfo.getNickName();
                    }
                } catch (OrgException e) {
                    senderName = aLong + "";
                } catch (Exception e) {
                    senderName = aLong + "";
                }

                // Only the part after the first blank line is shown. For "hdr\r\n\r\nhi" the index
                // is 3 and the substring starts at 7, giving "hi". Without a separator the whole
                // raw message is used.
                int msgContentStart = rawMessage.indexOf("\r\n\r\n");
                String msg = "";
                if (msgContentStart < 0) {
                    msg = rawMessage;
                } else {
                    msg = rawMessage.substring(msgContentStart + 4, rawMessage.length());
                }
                // Decodes emotion markup in the body, passing fontsize5 for both size arguments.
                CharSequence message = EmotionManager.getInstance().decode(msg,
                        (int) getResources().getDimension(R.dimen.fontsize5),
                        (int) getResources().getDimension(R.dimen.fontsize5));
                // The top-news label and the sender name go through the same item-message format
                // string, so each range below is measured on the formatted text.
                String topNews = String.format(getString(R.string.smart_chat_room_item_message), getString(R.string.live_remind_top_news));
                String userName = String.format(getString(R.string.smart_chat_room_item_message), senderName);

                itemMsg.append(topNews)
                        .append(userName)
                        .append(message);

                // Three back-to-back spans cover label, name and body. With lengths 4, 6 and 10
                // they cover 0 to 4 in color13, 4 to 10 in color3 and 10 to 20 in the caller's
                // color. The body range uses the decoded message length, so it matches what was
                // appended.
                ForegroundColorSpan colorTopNews =
                        new ForegroundColorSpan(getResources().getColor(R.color.color13));
                itemMsg.setSpan(colorTopNews, 0, topNews.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan colorUserName =
                        new ForegroundColorSpan(getResources().getColor(R.color.color3));
                itemMsg.setSpan(colorUserName, topNews.length(), topNews.length() + userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan colorMessage =
                        new ForegroundColorSpan(color);
                itemMsg.setSpan(colorMessage, topNews.length() + userName.length(), topNews.length() + userName.length() + message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                return Observable.just(itemMsg);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                tvChatTopNews.setText(charSequence);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                setChatTopNewsVisibility(View.GONE);
            }
        });
    }

    private void reSizeTopMessageTextView() {
        if (tvChatTopNews.getVisibility() == View.GONE || tvChatTopNews.getVisibility() == View.INVISIBLE) {
            ViewGroup.LayoutParams params = tvChatTopNews.getLayoutParams();
            params.height = ScreenUtil.dip2px(getContext(), 0);
            tvChatTopNews.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = tvChatTopNews.getLayoutParams();
            params.height = ScreenUtil.dip2px(getContext(), 30);
            tvChatTopNews.setLayoutParams(params);
        }
    }

    /**
     * Does nothing once the fragment is detached. CHATROOM_STATUS 0 forces EMPTY_MODE whatever the
     * caller asks. The chosen mode is stored in currentMode, which checkDataEmpty,
     * onConfigurationChanged and checkShowPopMessage read.
     */
    public void setShowMode(MODE mode) {
        if (isDetached()) {
            return;
        }
        if (VLC_Config.CHATROOM_STATUS == 0) {
            currentMode = MODE.EMPTY_MODE;
        } else {
            currentMode = mode;
        }
        switch (currentMode) {
            case FULL_MODE:
                mFl_content.setVisibility(View.VISIBLE);
                mRv_message.setVisibility(View.VISIBLE);
                mLl_bottom.setVisibility(View.VISIBLE);
                mChatPopNewMessage.setVisibility(View.VISIBLE);
                mTv_connect_status.setVisibility(View.VISIBLE);
                break;
            case READ_MODE:
                mFl_content.setVisibility(View.VISIBLE);
                mRv_message.setVisibility(View.VISIBLE);
                mLl_bottom.setVisibility(View.GONE);
                mChatPopNewMessage.setVisibility(View.VISIBLE);
                mTv_connect_status.setVisibility(View.VISIBLE);
                break;
            // Keeps only the content frame, so the empty placeholder inside it is what the user
            // sees.
            case EMPTY_MODE:
                mFl_content.setVisibility(View.VISIBLE);
                mRv_message.setVisibility(View.GONE);
                mLl_bottom.setVisibility(View.GONE);
                mChatPopNewMessage.setVisibility(View.GONE);
                mTv_connect_status.setVisibility(View.GONE);
                break;
            // Hides the whole content frame and leaves the input bar and status strip visible.
            case INPUT_MODE:
                mFl_content.setVisibility(View.GONE);
                mRv_message.setVisibility(View.GONE);
                mLl_bottom.setVisibility(View.VISIBLE);
                mChatPopNewMessage.setVisibility(View.GONE);
                mTv_connect_status.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up every view, so it must run after onCreateView; findViewById returns null before a
     * view exists.
     */
    private void initView() {
        mRootView = (ResizeRelativeLayout) findViewById(R.id.root_layout);
        mTv_connect_status = (TextView) findViewById(R.id.tv_connect_status);
        mFl_chat = (RelativeLayout) findViewById(R.id.fl_chat);
        mFl_histroy = (FrameLayout) findViewById(R.id.fl_histroy);
        mFl_content = (FrameLayout) findViewById(R.id.fl_content);
        sv_empty = (ScrollView) findViewById(R.id.sv_empty);
        mLl_empty = findViewById(R.id.ll_empty);
        ivEmptyLayoutIcon = (ImageView) findViewById(R.id.iv_icon);
        tvEmptyLayoutTip = (TextView) findViewById(R.id.tv_tip);
        mRv_message = (MessageRecycleViewCompat) findViewById(R.id.rv_message);

        // Vertical and not reversed, so position 0 is the oldest message. The manager is kept in a
        // field because the scroll listener and checkShowPopMessage ask it for the last visible
        // position.
        mLayoutManager = new SnappingLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRv_message.addOnScrollListener(mOnCheckNewMsgScrollListener);
        mRv_message.setLayoutManager(mLayoutManager);
        mChatPopNewMessage = (HawkingLiveChatPopNewMessage) findViewById(R.id.tv_new_message);
        mLl_bottom = (HawkingLiveChatBottomView) findViewById(R.id.ll_bottom);
        initHistroyRecycleView();
        initHistroySwipeRefreshLayout();
        initHistroyBtn();
        initTopNewsTV();

        initEmptyView();

        // Shows EMPTY_MODE when the chat room is disabled or CHATROOM_STATUS is 0. Otherwise it
        // reapplies the retained currentMode to the new views.
        if (SmartLiveChatRoomEngine.isChatRoomEnable() && VLC_Config.CHATROOM_STATUS != 0) {
            setShowMode(currentMode);
        } else {
            setShowMode(MODE.EMPTY_MODE);
        }
        hasInitBottom = false;
    }

    /**
     * For each attribute, a positive value is applied, zero hides the element or makes it
     * transparent, and a negative value leaves the layout's default. For example, an icon resource
     * of -1 keeps the icon from the XML.
     */
    private void setTheme() {
        ChatFragmentAttr attr = getChatFragmentAttr();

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

        int tipColor = attr.getEmptyLayoutTipColorRes(getContext());
        if (tipColor > 0) {
            tvEmptyLayoutTip.setTextColor(tipColor);
        } else if (tipColor == 0) {
            tvEmptyLayoutTip.setVisibility(View.GONE);
        }

        int serverBgColor = attr.getServerStatusBgColorRes(getContext());
        if (serverBgColor > 0) {
            mTv_connect_status.setBackgroundColor(serverBgColor);
        } else if (serverBgColor == 0) {
            mTv_connect_status.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }

        // The text color has no zero branch, so only a positive value changes it.
        int serverTextColor = attr.getServerStatusTextColorRes(getContext());
        if (serverTextColor > 0) {
            mTv_connect_status.setTextColor(serverTextColor);
        }

    }

    /**
     * Tapping the status strip retries the chat-room login through mOnLoginClick.
     */
    private void initEvent() {
        mLl_bottom.setChatBottomEvent(mChatBottomEvent);
        mTv_connect_status.setOnClickListener(mOnLoginClick);

        initResizeEvent();
    }

    /**
     * Creates the presenter and adapters only once, because the instance is retained. The chat
     * adapter is built on the presenter's own message list, so messages the presenter adds show up
     * without copying. checkDataEmpty runs before the adapter is attached so the empty state is
     * right on the first frame.
     */
    private void initPresenter() {
        if (mChatPresenter == null) {
            mChatPresenter = new ChatFragment_RealNameRoomPresenter(mView, ChatRoomType.ANONYMOUS, MessageEntity.PERSON);
        }
        if (mChatAdapter == null) {
            mChatAdapter = new SmartLiveChatMessageAdapter(getActivity(), mChatPresenter.getSdpMessages(), getChatFragmentAttr());
        }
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

    private IHawkingLiveChatBottomEvent mChatBottomEvent = new IHawkingLiveChatBottomEvent() {
        @Override
        public void onSendClick(Editable editable) {
            try {
//                聊天界面的发送埋点
                VLCEventDao.onEvent("vlc_live_chat", "发送");
                // sendText can throw IMException; it is printed here and not reported to the user.
                sendText(editable);
            } catch (IMException e) {
                e.printStackTrace();
            }
        }

        // Hands the message straight to the presenter, skipping the empty, ban and special-text
        // checks in sendText.
        @Override
        public void debugSendMessage(ISDPMessage message) {
            mChatPresenter.sendMessage(message);
        }
    };


    private View.OnClickListener mOnLoginClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retries only when a presenter exists and is not already logged in, so repeated taps
            // while connected do nothing.
            if (null != mChatPresenter && !mChatPresenter.isLoginSuccess()) {
                mChatPresenter.loginChatRoom();
            }
        }
    };

    /**
     * The presenter reads the argument bundle first. The conversation id comes from the arguments
     * and falls back to saved state only when the arguments have none. The result, which may be
     * null, goes to initConversation. Without a presenter nothing happens.
     */
    private void initArguments(Bundle savedInstanceState) {
        if (mChatPresenter != null) {
            mChatPresenter.initArguments(getArguments());

            String conId = getArguments().getString(CHAT_CONVID);
            if (savedInstanceState != null && TextUtils.isEmpty(conId) && savedInstanceState.containsKey(CHAT_CONVID)) {
                conId = savedInstanceState.getString(CHAT_CONVID);
            }
            mChatPresenter.initConversation(conId);
        }
    }

    /**
     * An empty room id is ignored. Otherwise the id and login type are written into the arguments
     * and initArguments runs again with no saved state, so only the id in the arguments is used.
     */
    public void setChatRoomId(String roomId, long loginType) {
        if(TextUtils.isEmpty(roomId)){
            return;
        }

        getArguments().putString(CHAT_CONTACT_ID, roomId);
        getArguments().putLong(LIVE_LOGIN_TYPE, loginType);
        initArguments(null);
    }

    /**
     * 获取直播间ID
     * @return
     */
    public String getRoomId() {
        return getArguments().getString(CHAT_CONTACT_ID);
    }

    /**
     * 获取登录方式
     *
     * @return 登录方式
     */
    public long getLiveLoginType() {
        return getArguments().getLong(LIVE_LOGIN_TYPE);
    }

    /**
     * 获取聊天室的会话ID
     */
    public String getConvId() {
        return getArguments().getString(CHAT_CONVID);
    }

    /**
     * 是否可以用户上连麦
     */
    public boolean getJoinEnable() {
        return getArguments().getBoolean(JOIN_ENABLE);
    }


    /**
     * 点击空白区域关闭弹出框
     *
     * @param ev
     * @return
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On down, the bottom bar decides whether to dismiss its popups. On up, if the raw screen
        // point lies outside the bar's global visible rectangle, the keyboard is hidden. Errors
        // are printed and swallowed.
        try {
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            Rect rect = new Rect();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mLl_bottom.dispatchToDismiss(ev);
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                mLl_bottom.getGlobalVisibleRect(rect);
                if (!rect.contains(x, y)) {
                    KeyboardUtils.hideSoftInput(getActivity());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Always false, so the event is never consumed here and normal dispatch continues.
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The conversation id is saved only when it is not empty, so initArguments can recover it
        // when the rebuilt arguments lack one.
        String conId = getArguments().getString(CHAT_CONVID);
        if (!TextUtils.isEmpty(conId)) {
            outState.putString(CHAT_CONVID, conId);
        }

        if (null != mStatus) {
            outState.putInt("screen_status", mStatus.getValue());//保存连麦申请按钮状态
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bottom bar is set up in onStart, after onViewCreated has found it.
        initBottom();
    }

    /**
     * Applies the cached extra, red-packet and hands-up flags, since enableExtra and the others
     * may run before the bar exists. While isKicked is set it shows the kicked tip, tells the
     * host, and installs a worker whose actions only show refusal messages.
     */
    private void initBottom() {
        if (null != mLl_bottom && !hasInitBottom) {
            hasInitBottom = true;

            mLl_bottom.dismissEmotion();
            mLl_bottom.enableExtra(isExtraVisibility);
            mLl_bottom.enableRedpacket(isRedpacketVisibility);
            mLl_bottom.enableHandsUp(isHandsUpVisibility);

            if (isKicked) {
                showChatServerTip1(R.string.smart_chat_room_kicked_by_another_login);

                if (act != null && act instanceof SmartLiveMainCallback) {
                    ((SmartLiveMainCallback) act).onKickedByAnotherLogin();//显示登录反馈界面
                }

                mLl_bottom.setWorker(new HawkingLiveChatBottomView.IWorker() {
                    @Override
                    public void onExtraClick(View v) {
                        RemindUtils.instance.showMessage(SmartLiveChatFragment.this.getContext(), R.string.smart_chat_room_kicked_you_cannot_reward);
                    }

                    @Override
                    public void onRedpacketClick(View v) {
                        RemindUtils.instance.showMessage(SmartLiveChatFragment.this.getContext(), R.string.smart_chat_room_kicked_you_cannot_redpacket);
                    }

                    @Override
                    public void onApplayConnectClick(boolean isContect) {
                        RemindUtils.instance.showMessage(SmartLiveChatFragment.this.getContext(), R.string.smart_chat_room_kicked_you_cannot_join_channel);
                    }

                    @Override
                    public boolean isLoginSuccess() {
                        return mChatPresenter != null && mChatPresenter.isLoginSuccess();
                    }
                });

            } else {
                // When not kicked, the fragment itself is the bar's worker, whose isLoginSuccess
                // asks the presenter.
                mLl_bottom.setWorker(this);
            }

        }


    }


    @Override
    public void onResume() {
        super.onResume();
        mIsPause = false;
        if (null != mChatAdapter) {
            // Refreshes the adapter and rechecks the new-message pop, since messages may have
            // arrived while paused.
            mChatAdapter.refresh();
        }
        if (null != mView) {
            mView.checkShowPopMessage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsPause = true;
    }


    public boolean onBackPressed() {
        return mLl_bottom.onBackPressed();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ChatUIInterface and IActivityInfo; attaching to any
        // other activity throws IllegalArgumentException.
        if (!(activity instanceof ChatUIInterface)) {
            throw new IllegalArgumentException();
        }
        if (!(activity instanceof IActivityInfo)) {
            throw new IllegalArgumentException();
        }
        KeyboardUtils.hideSoftInput(getActivity());
    }

    /**
     * Tears down in order: the presenter is finished and destroyed, the observer is unregistered,
     * each attached text item is destroyed, and the adapter is detached. Only children currently
     * attached to the list are reached by the loop.
     */
    public void onFinish() {
        if (mChatPresenter != null) {
            mChatPresenter.onFinished();
            mChatPresenter.onDestroy();
        }
        if (mChatAdapter != null) {
            mChatAdapter.unregisterAdapterDataObserver(mDataObserver);
            mDataObserverRegistered = false;
        }
        if (mRv_message != null) {
            RecyclerView.ViewHolder viewHolder;
            for (int i = 0, k = mRv_message.getChildCount(); i < k; i++) {
                View childView = mRv_message.getChildAt(i);
                viewHolder = mRv_message.getChildViewHolder(childView);
                if (viewHolder.itemView instanceof SmartLiveTextItemView) {
                    ((SmartLiveTextItemView) viewHolder.itemView).destroy();
                }
            }
            mRv_message.setAdapter(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels a pending two-second hide of the status strip so it cannot fire after the
        // fragment is gone.
        if (RxJavaUtils.isSubscribed(mChatServerTipSub)) {
            mChatServerTipSub.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Looks up within the fragment's own view and returns null while no view exists.
     */
    private View findViewById(int id) {
        View parent = getView();
        if (null != parent) {
            return parent.findViewById(id);
        }
        return null;
    }


    /**
     * Empty text does nothing, the special text is dropped, and forbid_word equal to 1 shows the
     * full-ban message instead of sending. Any other text becomes a text message handed to the
     * presenter.
     */
    private void sendText(Editable editable) throws IMException {

        if (TextUtils.isEmpty(editable)) {
            return;
        }
        if (logBackDoor(editable)) {
            return;
        }
        if(forbid_word == 1){
            RemindUtils.instance.showMessage(getContext(), getResources().getString(R.string.live_remind_total_ban));
            return;
        }

        if (editable.length() > 0) {
            ISDPMessage msg = MessageFactory.createTextMessage(editable.toString()).create();
            mChatPresenter.sendMessage(msg);
        }
    }

    /**
     * Only an exact, case-sensitive match returns true, which makes sendText drop that text
     * without sending it.
     */
    private boolean logBackDoor(Editable editable) {
        if ("whosyourdaddyapp".equals(editable.toString())) {
            return true;
        }
        return false;
    }

    /**
     * Landscape pans the window when the keyboard opens, and any other requested orientation
     * resizes it. Nothing changes when act is null.
     */
    private void initResizeEvent() {
        if (act != null) {
            if (act.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setSoftMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            } else {
                setSoftMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
    }


    /**
     * Unwraps the context to its activity and sets the mode on the parent activity's window when
     * there is one, otherwise on the activity's own window.
     */
    private void setSoftMode(int softInputMode) {
        final Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
        Window window = activity.getParent() == null ? activity.getWindow() : activity.getParent().getWindow();
        window.setSoftInputMode(softInputMode);
    }

    /**
     * Every kind of adapter change reruns checkDataEmpty so the empty placeholder follows the
     * message count.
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
     * Shows the empty placeholder when there are no messages or when currentMode is EMPTY_MODE,
     * and shows the list otherwise. It does nothing before the adapter exists.
     */
    private void checkDataEmpty() {
        if (mChatAdapter == null) {
            return;
        }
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

    /**
     * Shows the history placeholder while the history adapter has no items, and the
     * pull-to-refresh list otherwise.
     */
    private void checkHistroyDataEmpty() {
        if (mHistroyAdapter == null) {
            return;
        }
        if (mHistroyAdapter.getItemCount() == 0) {
            mLL_histroy_empty.setVisibility(View.VISIBLE);
            mSr_message_histroy.setVisibility(View.GONE);
        } else {
            mLL_histroy_empty.setVisibility(View.GONE);
            mSr_message_histroy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scrolls to the first unseen message, at message count minus the pop's count. With 50
     * messages and 8 unseen that is position 42; it is clamped to 0 when the count is larger than
     * the list.
     */
    private View.OnClickListener onTextClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = mChatPresenter.getSdpMessages().size() - mChatPopNewMessage.getCount();
            if (pos < 0) {
                pos = 0;
            }

            mRv_message.smoothScrollToPosition(pos);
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
            if (mChatPopNewMessage.getVisibility() != View.VISIBLE) {
                return;
            }

            // Hides the pop once the unseen messages have been scrolled into view. With 50
            // messages and 8 unseen, a last visible position of 42 gives 50 >= 50 and hides it,
            // while 41 keeps it.
            if (mLayoutManager.findLastVisibleItemPosition() + mChatPopNewMessage.getCount() >= mChatPresenter.getSdpMessages().size()) {
                mChatPopNewMessage.setVisibility(View.GONE);
            }


        }
    };

    /**
     * Chat and history panels are exclusive; one is always hidden when the other is shown.
     */
    private void showChatFrameLayout() {
        mFl_chat.setVisibility(View.VISIBLE);
        mFl_histroy.setVisibility(View.GONE);
    }

    private void showHistroyFrameLayout() {
        mFl_chat.setVisibility(View.GONE);
        mFl_histroy.setVisibility(View.VISIBLE);
    }

    /**
     * 提示信息UI反馈显示隐藏时的判断
     */
    public void showChatServerTip1(int msg_id) {
        if (!isDetached() && !(getActivity() == null || getActivity().isFinishing())) {
            if (getLayoutMode() == MODE.INPUT_MODE || getLayoutMode() == MODE.EMPTY_MODE) {
            } else {
                boolean isLoginSuc = msg_id == R.string.smart_chat_room_server_login_success;
                if (isLoginSuc) {
                    getArguments().putString(CHAT_CONVID, mChatPresenter.getConversation().getConversationId());
                }
            }

        }
    }

    /**
     * Uses the same guards as showChatServerTip1, then returns if the same text is already shown
     * and cancels any pending hide. On login success it records the conversation id and slides the
     * strip out after two seconds. For other messages it slides the strip in only when it is
     * hidden and not animating.
     */
    public void showChatServerTip(int msg_id) {
        if (!isDetached() && !(getActivity() == null || getActivity().isFinishing())) {
            if (getLayoutMode() == MODE.INPUT_MODE || getLayoutMode() == MODE.EMPTY_MODE) {
            } else {
                boolean isLoginSuc = msg_id == R.string.smart_chat_room_server_login_success;
                String newTip = getString(msg_id);
                if (newTip.equals(mTv_connect_status.getText())) {
                    return;
                }
                if (RxJavaUtils.isSubscribed(mChatServerTipSub)) {
                    mChatServerTipSub.unsubscribe();
                }
                mTv_connect_status.setText(msg_id);
                if (isLoginSuc) {
                    getArguments().putString(CHAT_CONVID, mChatPresenter.getConversation().getConversationId());

                    mChatServerTipSub = Observable.timer(2L, TimeUnit.SECONDS).compose(RxJavaUtils.applyDefaultSchedulers()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (null != mTv_connect_status) {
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
                    if (mTv_connect_status.getVisibility() != View.VISIBLE && mTv_connect_status.getAnimation() == null) {
                        setServerTipAnimation(true);
                    }
                }
            }

        }
    }

    /**
     * Showing slides from one strip height above into place; hiding slides back up. Both take 800
     * ms, and clearAnimation first drops any animation still running.
     */
    private void setServerTipAnimation(final boolean bShow) {
        mTv_connect_status.clearAnimation();
        TranslateAnimation translateAnimation;
        if (bShow) {
            mTv_connect_status.setVisibility(View.VISIBLE);

            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);

        } else {
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f);
        }
        translateAnimation.setDuration(800L);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After a hide the strip is removed. After a show it is removed only if the
                // conversation has logged in by then, so a failure message stays visible while
                // logged out.
                if (!bShow || ((IConversation_ChatRoom) mChatPresenter.getConversation()).isLoginSuccess()) {
                    mTv_connect_status.setVisibility(View.GONE);
                }
                mTv_connect_status.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mTv_connect_status.startAnimation(translateAnimation);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait always shows the content frame. Landscape keeps it only in READ_MODE and resets
        // the bottom bar in both orientations.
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

    private void initEmotionData(Context context) {
        EmotionManager.getInstance().initData(context);
    }

    /**
     * A value of 1 makes sendText refuse every message; any other value allows sending.
     */
    private long forbid_word = 0L;
    /**
     * Cached so initBottom can apply the flags once the bar exists; the enable methods also apply
     * them at once when the bar is already there.
     */
    private boolean isExtraVisibility = false;
    private boolean isRedpacketVisibility = false;
    private boolean isHandsUpVisibility = false;

    public void setForbid_word(long forbid_word) {
        this.forbid_word = forbid_word;
    }

    public void enableExtra(boolean visibility) {
        isExtraVisibility = visibility;
        if (mLl_bottom != null) {
            mLl_bottom.enableExtra(visibility);

        }
    }

    public void enableRedpacket(boolean visibility) {
        isRedpacketVisibility = visibility;
        if (mLl_bottom != null) {
            mLl_bottom.enableRedpacket(visibility);
        }
    }

    public void enableHandsUp(boolean visibility) {
        isHandsUpVisibility = visibility;
        if (mLl_bottom != null) {
            mLl_bottom.enableHandsUp(visibility);
        }
    }


    private void initHistroyRecycleView() {
        mRv_message_histroy = (RecyclerView) findViewById(R.id.rv_message_histroy);
        // Nested scrolling is turned off, and a one-column grid gives a plain vertical list.
        mRv_message_histroy.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        mRv_message_histroy.setLayoutManager(gridLayoutManager);
    }

    private void initHistroySwipeRefreshLayout() {
        mSr_message_histroy = (SwipeRefreshLayout) findViewById(R.id.sr_message_histroy);
        // The same color is passed four times, so the refresh spinner shows a single color.
        mSr_message_histroy.setColorSchemeColors(getResources().getColor(R.color.color14), getResources().getColor(R.color.color14), getResources().getColor(R.color.color14), getResources().getColor(R.color.color14));
        mSr_message_histroy.setOnRefreshListener(this);
    }

    private void initHistroyBtn() {
        tvChatHistroy = (TextView) findViewById(R.id.tv_chat_histroy);
        // The tag, "chat" or "histroy", records which panel is showing, and each click flips it.
        // Going to history hides the banner and loads data only the first time; going back
        // rebuilds the banner from its cached arguments.
        tvChatHistroy.setTag("chat");
        tvChatHistroy.setText(R.string.smart_chat_room_to_histroy);
        tvChatHistroy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvChatHistroy.getTag().toString().equals("chat")) {
                    //切换为历史记录
                    isChat = false;
//                    聊天历史和聊天的切换点击埋点
                    VLCEventDao.onEvent("vlc_live_chat", "查看聊天历史");

                    tvChatHistroy.setTag("histroy");
                    tvChatHistroy.setText(R.string.smart_chat_room_to_chat);
                    setChatTopNewsVisibility(View.INVISIBLE);
                    showHistroyFrameLayout();
                    if (mHistroyAdapter.getItemCount() <= 0) {
                        onRefresh();
                    } else {
                        checkHistroyDataEmpty();
                    }
                } else if (tvChatHistroy.getTag().toString().equals("histroy")) {
                    //切换为聊天
                    isChat = true;
                    tvChatHistroy.setTag("chat");
                    tvChatHistroy.setText(R.string.smart_chat_room_to_histroy);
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

        if (mChatPresenter != null) {
            // Asks the presenter for history with 200 and 0 and starts the spinner.
            // addHistroyData, getHistroyDataError and hasNoHistroyData each stop it.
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
     * Needs the presenter created in initPresenter, so it only works after onViewCreated.
     */
    public void  setMeetInterface(IMeetInterface mMeetInterface){
        mChatPresenter.setMeetInterface(mMeetInterface);
    }


    /**
     * Notifications for a host that implements this interface. Each call site checks act with
     * instanceof first.
     */
    public interface SmartLiveMainCallback {
        void onLoginSuccess();

        void onRoomNoServer();

        void onShowLoginingChatServer();

        void onKickedByAnotherLogin();
    }

    /**
     * 判断IM服务是否登录成功
     *
     * @return 是否登录成功
     */
    @Override
    public boolean isLoginSuccess() {
        // False before the presenter exists.
        return mChatPresenter != null && mChatPresenter.isLoginSuccess();
    }

    /***********MVP View 层的层提供此接口给Presetner调用****************/

    private IChatFragment_ChatRoomPresenter.IView mView = new IChatFragment_ChatRoomPresenter.IView() {
        @Override
        public void toast(int res) {

        }

        @Override
        public FragmentActivity getHostActivity() {
            return getActivity();
        }

        @Override
        public void setEditValue(String text) {

        }

        @Override
        public Bundle getFragmentArguments() {
            return getArguments();
        }

        @Override
        public ListView getRvMessages() {
            return null;
        }

        @Override
        public void finishActivity() {
            // Restarts the same activity class with CLEAR_TOP and finishes the current one with no
            // transition, unless it is already finishing.
            if (getActivity().isFinishing()) {
                return;
            }
            Intent intent = new Intent(getActivity(), getActivity().getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().finish();
            getActivity().overridePendingTransition(0, 0);
        }

        @Override
        public SmartLiveChatMessageAdapter getAdapter() {
            return mChatAdapter;
        }

        // Returns false without doing anything when there is no layout manager or presenter, or
        // when the activity is finishing. When the last message is off screen it shows the pop.
        // Otherwise it hides the pop and scrolls to the newest message. With 20 messages, a last
        // visible position of 15 shows the pop, while 19 scrolls to 19.
        @Override
        public boolean checkShowPopMessage() {

            LinearLayoutManager layoutManager = mLayoutManager;

            if (layoutManager == null) {
                return false;

            } else if (mChatPresenter == null) {
                return false;

            } else if (getActivity().isFinishing()) {
                return false;
            }

            int count = mChatPresenter.getSdpMessages().size();


            //判断是否需要显示新消息提示
            boolean isNeedShowNewMessage = false;

            // getLayoutMode comes from the subclass, while currentMode is what setShowMode last
            // applied; they can differ, so each is checked where it matters.
            if (getLayoutMode() != MODE.INPUT_MODE) {
                if (mLayoutManager.findLastVisibleItemPosition() < count - 1) {
                    isNeedShowNewMessage = true;
                }
            }

            if (isNeedShowNewMessage) {

                if (currentMode == MODE.INPUT_MODE) {
                    // In input mode the unseen count is reset instead of showing the pop.
                    mChatPopNewMessage.clearCount();

                } else {
                    mChatPopNewMessage.setOnClickListener(onTextClick);
                    mChatPopNewMessage.checkVisibility();
                }



            } else {
                mChatPopNewMessage.setVisibility(View.GONE);

                if (count != 0) {
                    mRv_message.smoothScrollToPosition(count - 1);
                }

            }

            return isNeedShowNewMessage;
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
        public void addHistroyData(List<ISDPMessage> mSdpMessage) {
            //数据加载成功后调用此方法
            mSr_message_histroy.setRefreshing(false);
            mHistroyAdapter.addData(mSdpMessage);
            checkHistroyDataEmpty();
        }

        @Override
        public void getHistroyDataError() {
            //数据加载失败后调用此方法
            mSr_message_histroy.setRefreshing(false);
        }

        @Override
        public void hasNoHistroyData() {
            mSr_message_histroy.setRefreshing(false);
            // Stops the spinner and tells the user there is no history.
            RemindUtils.instance.showMessage(getContext(),getString(R.string.smart_chat_room_no_histroy_data));
        }

        @Override
        public void showNoChatServer() {
            // Records the no-server state and lets the host show its own login feedback.
            showChatServerTip1(R.string.smart_chat_room_no_server);
            if (act != null && act instanceof SmartLiveMainCallback) {
                ((SmartLiveMainCallback) act).onRoomNoServer();//显示登录反馈界面
            }
        }

        @Override
        public void showLoginingChatServer() {
            showChatServerTip1(R.string.smart_chat_room_server_logining);
            if (act != null && act instanceof SmartLiveMainCallback) {
                ((SmartLiveMainCallback) act).onShowLoginingChatServer();//显示登录反馈界面
            }
        }

        @Override
        public void showLoginSuccessChatServer() {
            // Clears the shared kicked flag and makes the fragment the bar's worker again, undoing
            // showForceLoginout.
            isKicked = false;
            mLl_bottom.setWorker(SmartLiveChatFragment.this);
            showChatServerTip1(R.string.smart_chat_room_server_login_success);
            if (act != null && act instanceof SmartLiveMainCallback) {
                ((SmartLiveMainCallback) act).onLoginSuccess();//显示登录反馈界面
            }
        }

        @Override
        public void showForceLoginout() {
            // Sets the shared kicked flag and installs the same refusing worker as initBottom. The
            // host is told and the kicked message shown only when act is a SmartLiveMainCallback
            // that is not finishing.
            isKicked = true;
            mLl_bottom.setWorker(new HawkingLiveChatBottomView.IWorker() {
                @Override
                public void onExtraClick(View v) {
                    RemindUtils.instance.showMessage(SmartLiveChatFragment.this.getContext(), R.string.smart_chat_room_kicked_you_cannot_reward);
                }

                @Override
                public void onRedpacketClick(View v) {
                    RemindUtils.instance.showMessage(SmartLiveChatFragment.this.getContext(), R.string.smart_chat_room_kicked_you_cannot_redpacket);
                }

                @Override
                public void onApplayConnectClick(boolean isContect) {
                    RemindUtils.instance.showMessage(SmartLiveChatFragment.this.getContext(), R.string.smart_chat_room_kicked_you_cannot_join_channel);
                }

                @Override
                public boolean isLoginSuccess() {
                    return mChatPresenter != null && mChatPresenter.isLoginSuccess();
                }
            });
            if (act != null && !act.isFinishing()) {
                if (act instanceof SmartLiveMainCallback) {
                    ((SmartLiveMainCallback) act).onKickedByAnotherLogin();//显示登录反馈界面
                    RemindUtils.instance.showMessage(act, R.string.smart_chat_room_kicked_self);
                    showChatServerTip1(R.string.smart_chat_room_kicked_by_another_login);
                }
            }

        }

        @Override
        public void chatMemberChange(IMConversationImpl_ChatRoom.IMemberNotify memberNotify) {
            // Forwards to the overridable hook below, which does nothing unless a subclass
            // overrides it.
            SmartLiveChatFragment.this.chatMemberChange(memberNotify);
        }


    };

    /***********聊天室成员发生变化*******/
    protected void chatMemberChange(IMConversationImpl_ChatRoom.IMemberNotify memberNotify) {
    }

    /***********MVP View 层的代码end*******/

    public HawkingLiveChatBottomView mLl_bottom;

    /**
     * 获取当前的界面状态
     */
    public abstract MODE getLayoutMode();

    /**
     * Read by setTheme and when each adapter is created, so it must return a usable value by
     * onViewCreated.
     */
    public abstract ChatFragmentAttr getChatFragmentAttr();

    public void sendCtlMessage(String ctlMessageString){
         // Does nothing until initPresenter has created the presenter.
         if(mChatPresenter != null){
            mChatPresenter.sendCtlMessage(ctlMessageString);
        }
    }


}
