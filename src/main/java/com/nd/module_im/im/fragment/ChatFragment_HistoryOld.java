/*
 * Shows a paged, scrollable history of one conversation's messages, with an optional
 * message-selection mode. Setup first resolves the conversation off the main thread. It then
 * builds the adapter and asks the presenter for a first page, and the presenter answers through
 * onMessageGet, which merges the page into the adapter and widens the loaded ID range held in
 * mLocalMin and mLocalMax. Touch down and up record the drag direction, and when scrolling stops
 * at the top or bottom edge, getMoreMessage fetches the neighbouring page. The header and footer
 * views serve as busy marks, so a load in one direction is refused while its view is shown, and
 * the selection travels to and from the search screen through activity results.
 */
package com.nd.module_im.im.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.coresdk.p2PEntityGroup.ConversationInfo;
import com.nd.android.coresdk.p2PEntityGroup.IMCoreApiCom;
import com.nd.android.im.extend.interfaces.context.IBaseHistoryChatContext;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.activity.ChatHistoryMsgSearchActivity;
import com.nd.module_im.im.adapter.MessageHistoryAdapter;
import com.nd.module_im.im.presenter.IChatFragment_HistoryPresenter;
import com.nd.module_im.im.presenter.impl.ChatFragment_HistoryPresenterOld;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 消息历史聊天界面。通过实现{@code IChatFragment_HistoryPresenter.IView}来完成UI刷新。
 */
public class ChatFragment_HistoryOld extends AbstractChatFragment implements IChatFragment_HistoryPresenter.IView,
        IBaseHistoryChatContext {
    public static final int REQUEST_SELECT_MSGS = 10001;
    /**
     * Key under which the selected-message list travels in fragment arguments, in search results
     * and in the result returned on finish.
     */
    public static final String SELECTED_MESSAGES = "selected_messages";
    private static final int PAGE_SIZE = IMGlobalVariable.CHAT_PAGE; // 每次请求加载数据条数
    private static final String TAG = "ChatFragment_HistoryOld";
    /**
     * Created only after the conversation is resolved, so it stays null until then; onDestroy
     * checks for that before calling quit.
     */
    private IChatFragment_HistoryPresenter mPresenter;
    /** 布尔类型。消息拉取方式，true表示获取更早一页的消息，否则，获取更晚的一页 */
    private boolean mIsPullDown;
    /** 整形数字。记录下了手指初次触屏时的Y坐标，-1表示手指没有处于触屏状态 */
    private int mLastDownY = -1;
    /** 布尔类型。当前历史纪录的视图被重新初始化 */
    private boolean mIsRestore = false;
    /**
     * Set from the "selector" argument; it changes the adapter constructor, routes the search menu
     * item to a search that returns a selection, and returns the selection on finish.
     */
    private boolean mUseSelector = false;
    /**
     * Pending conversation lookup; it is unsubscribed before a new lookup and in onDestroy, so its
     * callback does not run after the fragment is gone.
     */
    private Subscription findConversationSubscriber = null;
    /**
     * Backing list handed to the adapter; it may come from saved state under "msg", and is
     * otherwise created empty.
     */
    private List<ISDPMessage> sdpMessages = null;

    private FrameLayout functionPanel;

    /**
     * Messages already chosen, taken from the arguments when selection mode is on.
     */
    private List<ISDPMessage> selectedMsgs = new ArrayList<>();
    /**
     * Message ID at which the history opens; 0 means open at the newest page.
     */
    private long startMsgId = 0;
    private String titleTextString = null;

    @Override
    protected void initView() {
        super.initView();
        mHeaderView = findViewById(R.id.llGetEarlier);
        mFooterView = findViewById(R.id.llGetNewer);
        mListView = (RecyclerView) findViewById(R.id.lv_message_history);
        // Container exposed to extensions through getHistoryHeaderContainer.
        functionPanel = (FrameLayout) findViewById(R.id.layout_function_panel);
        //歷史記錄沒有輸入框需要，直接點擊時候隱藏
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ActivityUtil.hideSoftInput(getActivity());
                // Returning false lets the RecyclerView still handle the touch, so scrolling keeps
                // working.
                return false;
            }
        });
    }

    /**
     * Emits the conversation for mConversationId. It uses the instance cached by the IM manager,
     * or else creates one from conversation info fetched through the core API, using that info's
     * group ID and type. A ProxyException becomes onError.
     */
    private Observable<IConversation> findConversation(final String cid) {
        return Observable.create(new Observable.OnSubscribe<IConversation>() {
            @Override
            public void call(Subscriber<? super IConversation> subscriber) {
                IConversation conv = _IMManager.instance.getConversation(mConversationId);
                if (conv == null) {
                    try {
                        ConversationInfo info = IMCoreApiCom.getConversationInfoWithException(mConversationId);
                        conv = _IMManager.instance.createConversation(mConversationId, String.valueOf(info.getGid()),
                                EntityGroupType.getType(info.getConv_type()), null);
                        subscriber.onNext(conv);
                        subscriber.onCompleted();
                    } catch (ProxyException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }

                } else {
                    subscriber.onNext(conv);
                    subscriber.onCompleted();
                }
            }

        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(ImComExecutor.getInstance().getIoScheduler());
    }

    /** 此方法会根据会话ID获取会话实例并从服务器端拉取消息 */
    @Override
    protected void initOtherParams(Bundle savedInstanceState) {
        // Arguments are read first. Saved state below fills the conversation ID only if the
        // arguments left it empty, but it always overrides the loaded range when present.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mConversationId = bundle.getString("CONVERSATION_ID");
            titleTextString = bundle.getString(KEY_PAGE_TITLE);
            startMsgId = bundle.getLong(KEY_MSG_ID);
            mUseSelector = bundle.getBoolean("selector");
            if (mUseSelector) {
                selectedMsgs = (List<ISDPMessage>) bundle.getSerializable(SELECTED_MESSAGES);
            }
        }
        // Starts with an inverted range (min is Long.MAX_VALUE, max is Long.MIN_VALUE), so the
        // first page widens both bounds; saved values below replace it.
        initLocalMsgId();
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("CONVERSATION_ID") && TextUtils.isEmpty(mConversationId)) {
                mConversationId = savedInstanceState.getString("CONVERSATION_ID");
            }

            if (savedInstanceState.containsKey("msg")) {
                sdpMessages = (ArrayList<ISDPMessage>) savedInstanceState.getSerializable("msg");
            }

            if (savedInstanceState.containsKey(KEY_MAX_ID)) {
                mLocalMax = savedInstanceState.getLong(KEY_MAX_ID);
            }
            if (savedInstanceState.containsKey(KEY_MIN_ID)) {
                mLocalMin = savedInstanceState.getLong(KEY_MIN_ID);
            }
        }
        if (!TextUtils.isEmpty(titleTextString)) {
            setTitleText(titleTextString);
        }

        // Drops any earlier lookup, so only one callback builds the adapter.
        if (findConversationSubscriber != null && !findConversationSubscriber.isUnsubscribed()) {
            findConversationSubscriber.unsubscribe();
        }

        findConversationSubscriber = findConversation(mConversationId).subscribe(new Action1<IConversation>() {
            @Override
            public void call(IConversation iConversation) {
                mConversation = iConversation;
                if (mConversation == null) {
                    // 未找到会话实例或未能根据会话ID创建会话
                    getActivity().finish();
                    ToastUtils.display(getActivity(), R.string.im_chat_conversation_init_id_fail);
                    return;
                }
                if (null == mConversation) {
                    try {
                        ConversationInfo info = IMCoreApiCom.getConversationInfoWithException(mConversationId);
                        mConversation = _IMManager.instance.createConversation(mConversationId,
                                String.valueOf(info.getGid()), EntityGroupType.getType(info.getConv_type()), null);
                    } catch (ProxyException e) {
                        e.printStackTrace();
                    }
                    // 未找到会话实例或未能根据会话ID创建会话
                    if (null == mConversation) {
                        getActivity().finish();
                        ToastUtils.display(getActivity(), R.string.im_chat_conversation_init_id_fail);
                        return;
                    }
                }
                // The presenter is created here, after the conversation exists, because
                // getMoreMessage below calls it at once.
                mPresenter = getPresenter();
                if (sdpMessages == null) {
                    sdpMessages = new ArrayList<ISDPMessage>();
                }

                // In selection mode the adapter also receives the messages already selected.
                if (mUseSelector) {
                    adapter = new MessageHistoryAdapter(getActivity(), sdpMessages, selectedMsgs);
                } else {
                    adapter = new MessageHistoryAdapter(getActivity(), sdpMessages);
                }

                adapter.setOnAudioClick(ChatFragment_HistoryOld.this);
                mlistManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);    //  用来控制listview的各item所在位置的管理类
                mlistManager.setRecycleChildrenOnDetach(true);
                mListView.setLayoutManager(mlistManager);
                // scrollListener drives paging when scrolling stops at either end.
                mListView.addOnScrollListener(scrollListener);
                mListView.setAdapter(adapter);
                // Both busy views start hidden, so the first getMoreMessage is not treated as a
                // conflict.
                hideFooterAndHeader();

                // A load starts only when the list is empty; a list restored from saved state is
                // shown as it is.
                if (adapter.getMsgs().size() == 0) {
                    // A positive saved max means a range was loaded before, so the whole range is
                    // requested in one call. For example, max 120 and min 101 give 120 - 101 + 1 =
                    // 20 messages, starting at ID 120. mIsRestore lets a result larger than
                    // PAGE_SIZE through, and the range is reset so the reply rebuilds it.
                    if (mLocalMax > 0) {
                        Log.d(TAG, "initOtherParams: from " + mLocalMax + ",to " + mLocalMin);
                        getMoreMessage(mLocalMax, (int) (mLocalMax - mLocalMin + 1), true);
                        mIsRestore = true;
                        initLocalMsgId();
                    } else {
                        // With no start ID, Long.MAX_VALUE is used as the start of an
                        // earlier-direction request, which asks for the newest page.
                        if (startMsgId == 0) {
                            getMoreMessage(Long.MAX_VALUE, PAGE_SIZE, true);
                        } else {
                            getMoreMessage(startMsgId, PAGE_SIZE, true);
                        }
                    }
                }
                // The superclass setup runs only once the conversation is known, inside this
                // callback.
                ChatFragment_HistoryOld.super.initOtherParams(savedInstanceState);
                // Search is hidden for app-agent conversations.
                if (mConversation != null && mConversation.getChatterEntity() == MessageEntity.APP_AGENT) {
                    mIsShowSearch = false;
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed lookup closes the screen and shows an error toast.
                getActivity().finish();
                ToastUtils.display(getActivity(), R.string.im_chat_conversation_init_id_fail);
            }
        });

    }

    /**
     * Overridable factory, so subclasses can supply another presenter.
     */
    protected IChatFragment_HistoryPresenter getPresenter() {
        return new ChatFragment_HistoryPresenterOld(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the loaded ID range is saved here; initOtherParams uses it to reload the same span.
        outState.putLong(KEY_MAX_ID, mLocalMax);
        outState.putLong(KEY_MIN_ID, mLocalMin);
    }

    /**
     * Refreshes the list after a page arrives and always clears the busy views. When refreshing,
     * it keeps the message that was first on screen at the same pixel offset. With no anchor it
     * jumps to the last message, which is how the first page opens at the bottom.
     */
    protected void notifyToResult(boolean isRefreshListView) {
        if (isRefreshListView) {
            // 当需要刷新消息时,记录当前显示的第一条消息，并在更新刷新后，让上拉的视图到达第一条消息
            LinearLayoutManager layoutManager = (LinearLayoutManager) mListView.getLayoutManager();
            if (mFirstVisibleMessage != null) {
                int pos = adapter.getMsgs().indexOf
                        (mFirstVisibleMessage);
                View view = mListView.getChildAt(0);
                int top = view != null ? view.getTop() : 0;
                // top is the first child's current offset, so the anchor message stays where the
                // user saw it after items are inserted above it.
                layoutManager.scrollToPositionWithOffset(pos, top);
            } else {
                layoutManager.scrollToPosition(adapter.getMsgs().size() - 1);
            }
            notifyDataSetChanged();
        }
        hideFooterAndHeader();
    }

    @Override
    protected void onTouchDown(Rect rect, int position, int y) {
        // 记录初次手指触碰屏幕的纵坐标
        mLastDownY = y;
    }

    @Override
    protected void onTouchUp(Rect rect, int position, int y) {
        // Only a release that follows a recorded down sets the direction. For example, down at
        // y=300 and up at y=500 gives true, a downward drag that asks for earlier messages when
        // scrolling stops at the top. Resetting to -1 then marks that no finger is down.
        if (mLastDownY > -1) {
            // 判断手指是否滑动过，如果滑动过，则判断是上拉还是下拉
            mIsPullDown = y > mLastDownY;
            mLastDownY = -1;
        }
    }

    /**
     * 获取更多的信息。为了防止消息处理被无限递归调用，这里做了消息拉取的冲突检测
     *
     * @param start 拉取消息的起始消息ID
     * @param count 拉取的条数
     * @param isPullDown 拉取方式，true表示获取更早的一页，false表示获取更晚一页
     */
    protected void getMoreMessage(long start, int count, boolean isPullDown) {
        Log.d(TAG, "getMoreMessage: [" + start + "," + count + "," + isPullDown + "]");
        // Without a network the request is dropped and the busy views are left as they are.
        if (!NetWorkUtils.isNetworkAvaiable(getActivity())) {
            ToastUtils.display(getActivity(), R.string.im_chat_network_invalid);
            return;
        }
        // A shown header means an earlier-page load is pending, and a shown footer means a
        // later-page load is pending. A second request in the same direction is ignored, while the
        // other direction may still proceed.
        if (isPullDown && mHeaderView.getVisibility() == View.VISIBLE
                || !isPullDown && mFooterView.getVisibility() == View.VISIBLE) {

            Logger.i("ChatFragment_History", "getMore conflict");
            return;
        }

        // Showing the view marks this direction busy until notifyToResult hides it.
        showGetMoreView(isPullDown);
        mPresenter.getMoreMessages(start, count, isPullDown);
    }

    /** 请注意，一定要在主线程中调用此方法 */
    @Override
    public void onMessageGet(IConversation.QueryHistoryResult queryResult) {
        // A null result or a null message list only clears the busy views.
        if (null != queryResult && null != queryResult.messages) {
            // checkEmptyResult may chain a new request when the page was empty but the server
            // reports IDs beyond the loaded range; in either case an empty page ends here.
            if (checkEmptyResult(queryResult)) {
                return;
            }
            // 服务端返回的结果超出【PAGE_SIZE】且不是恢复视图时，不对消息进行处理
            if (queryResult.messages.size() > PAGE_SIZE && !mIsRestore) {
                mIsRestore = false;
                return;
            }
            ArrayList<ISDPMessage> res = new ArrayList<ISDPMessage>();
            boolean isOlderMsgFlag = false;
            boolean isNewerMsgFlag = false;

            // Each message is added unless the adapter already holds it or a replacement keeps a
            // newer copy. Every message, kept or not, is also compared with the old bounds to
            // learn which direction the page came from.
            for (ISDPMessage msg : queryResult.messages) {
                if (!adapter.getMsgs().contains(msg)) {
                    // 对于replace消息，只保留最新的一条消息
                    if (!isUselessReplaceMessage(msg)) {
                        res.add(msg);
                    }
                }
                // 下面判断是否加载到更早或更晚的一页消息
                long i = msg.getMsgId();
                // After a reset the range is inverted, so the first message is both above max and
                // below min; a first page therefore counts as newer and is appended.
                if (!isNewerMsgFlag && i > mLocalMax) {
                    isNewerMsgFlag = true;
                }
                if (!isOlderMsgFlag && i < mLocalMin) {
                    isOlderMsgFlag = true;
                }
            }
            // 更新本地最大最小消息ID
            mLocalMax = Math.max(queryResult.maxMsgId, mLocalMax);
            mLocalMin = Math.min(queryResult.minMsgId, mLocalMin);

            // Sorted by the messages' natural order before time labels are assigned in that order.
            Collections.sort(res);
            // Newer pages go to the end, with time labels chained from the last shown message's
            // time. Older pages go to the front, with labels chained from 0.
            if (isNewerMsgFlag) {
                long previous = 0;
                if (!adapter.getMsgs().isEmpty()) {
                    previous = adapter.getMsgs().get(adapter.getMsgs().size() - 1).getTime();
                }
                setTimeString(previous, res);
                adapter.addMsgs(res);
                notifyToResult(true);
            } else if (isOlderMsgFlag) {
                setTimeString(0, res);
                adapter.addMsgs(0, res);
                notifyToResult(true);
            } else {
                //已是最晚或最早的一页消息，才提示无消息
                if (adapter.getMsgs().size() > 0) {
                    ToastUtils.display(getActivity(), R.string.im_chat_history_no_more);
                }
                notifyToResult(false);
            }
        } else {
            // 未获取到消息
            notifyToResult(false);
        }
    }

    @Override
    public IConversation getConversation() {
        return mConversation;
    }

    /**
     * Clears the busy views first, which also lets a follow-up getMoreMessage pass the conflict
     * check. For an empty page it moves one bound to the server's value and requests from there: a
     * higher server max, such as 150 against a local 120, requests a later page starting at 150;
     * otherwise a lower server min requests an earlier page. Returns true only when a request was
     * chained.
     */
    private boolean checkEmptyResult(IConversation.QueryHistoryResult queryResult) {
        notifyToResult(false);
        boolean flag = false;
        // 结果为空时，若服务端的消息ID范围超出本地范围，则继续拉取
        if (queryResult.messages == null || queryResult.messages.size() == 0) {
            if (mLocalMax < queryResult.maxMsgId) {
                mLocalMax = queryResult.maxMsgId;
                getMoreMessage(queryResult.maxMsgId, PAGE_SIZE, false);
                flag = true;
            } else if (mLocalMin > queryResult.minMsgId) {
                mLocalMin = queryResult.minMsgId;
                getMoreMessage(queryResult.minMsgId, PAGE_SIZE, true);
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Decides whether an incoming message that carries a replace ID should be dropped. If the list
     * already holds a message with the same replace ID, the larger message ID wins. The incoming
     * message is dropped when the existing one is larger; otherwise the existing one is removed
     * from the adapter, including on equal IDs.
     */
    private boolean isUselessReplaceMessage(ISDPMessage msg) {
        boolean flag = false;
        String replaceId = msg.getReplaceId();
        // 如果消息是replaceMessage，且目标消息已在消息列表中，保留消息ID较大的一条
        if (!TextUtils.isEmpty(replaceId)) {

            ISDPMessage find = getExistReplaceMessage(replaceId, new ArrayList<>(adapter.getMsgs()));
            if (find != null) {
                if (find.getMsgId() > msg.getMsgId()) {
                    flag = true;
                } else {
                    adapter.removeMsg(find);
                }
            }
        }
        return flag;
    }

    /**
     * Searches a snapshot of the adapter list in order and returns the first message whose replace
     * ID equals the given one, or null for an empty list or an empty ID.
     */
    private ISDPMessage getExistReplaceMessage(String replaceId, ArrayList<ISDPMessage> list) {
        if (list != null && !list.isEmpty()) {
            if (!TextUtils.isEmpty(replaceId)) {
                for (ISDPMessage msg : list) {
                    if (replaceId.equals(msg.getReplaceId())) {
                        return msg;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Marks a direction busy by showing its view; for later pages it also scrolls to the last item
     * when that item is not yet visible.
     */
    private void showGetMoreView(boolean isPullDown) {
        Logger.i("showGetMoreView", "showGetMoreView");
        if (isPullDown) {
            if (mHeaderView != null) {
                mHeaderView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mFooterView != null) {
                mFooterView.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                if (mlistManager.findLastVisibleItemPosition() < adapter.getItemCount() - 1) {
                    mListView.scrollToPosition(adapter.getItemCount() - 1);
                }
            }
        }
    }

    /**
     * Clears both busy marks at once, so any finished load frees both directions.
     */
    private void hideFooterAndHeader() {
        Logger.i("showGetMoreView", "hideFooterAndHeader");
        if (mHeaderView != null) {
            mHeaderView.setVisibility(View.GONE);
        }
        if (mFooterView != null) {
            mFooterView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 4099 is the request code used when the search menu item opens search in selection
            // mode.
            case 4099:
                // The selection made in search is taken back whatever the result code.
                List<ISDPMessage> msgs = null;
                if (data != null && data.hasExtra(SELECTED_MESSAGES)) {
                    msgs = (List<ISDPMessage>) data.getSerializableExtra(SELECTED_MESSAGES);
                }
                if (msgs != null) {
                    adapter.setSelectedMsgs(msgs);
                }

                // On RESULT_OK the chosen message ID, or the ID of a serialized message if one is
                // sent, reopens the history there; a missing or non-positive ID leaves the list
                // alone.
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    Bundle extra = data.getExtras();
                    if (extra == null) {
                        return;
                    }
                    long msgId = extra.getLong(KEY_MSG_ID);
                    ISDPMessage message = (ISDPMessage) extra.getSerializable("msg");
                    if (message != null) {
                        msgId = message.getMsgId();
                    }
                    if (msgId <= 0) {
                        return;
                    }
                    // Clears the anchor, the range and the list, so the new page is treated as a
                    // first page and shown from the bottom.
                    mFirstVisibleMessage = null;
                    initLocalMsgId();
                    adapter.clearMsgs();
                    notifyDataSetChanged();
                    getMoreMessage(msgId, PAGE_SIZE, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish() {
        // In selection mode, finishing hands the current selection back as the activity result.
        if (mUseSelector) {
            Intent intent = new Intent();
            intent.putExtra(SELECTED_MESSAGES, (Serializable) adapter.getSelectedMsgs());
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        super.onFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lifecycle steps are forwarded to the optional observer after the superclass step.
        if (baseChatFragmentLifeCycle != null) {
            baseChatFragmentLifeCycle.onCreate(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (baseChatFragmentLifeCycle != null) {
            baseChatFragmentLifeCycle.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (baseChatFragmentLifeCycle != null) {
            baseChatFragmentLifeCycle.onResume(this);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the presenter and any pending lookup before forwarding destroy.
        if (mPresenter != null) {
            mPresenter.quit();
        }
        if (findConversationSubscriber != null && !findConversationSubscriber.isUnsubscribed()) {
            findConversationSubscriber.unsubscribe();
        }
        if (baseChatFragmentLifeCycle != null) {
            baseChatFragmentLifeCycle.onDestroy(this);
        }
        super.onDestroy();
    }

    /**
     * Assigns time labels in list order. Each message not excluded by isNoNeedShowTime gets its
     * label from setTimeExtraValue with the previous timestamp, and the returned value becomes the
     * next previous one; excluded messages do not advance it.
     */
    private void setTimeString(long started, ArrayList<ISDPMessage> msgList) {
        long previous = started;
        for (ISDPMessage msgItem : msgList) {
            if (MessageUtils.isNoNeedShowTime(msgItem)) {
                continue;
            }
            previous = MessageUtils.setTimeExtraValue(msgItem, previous);
        }
    }

    /**
     * Inverted sentinel range: any real ID is above max and below min, so the next page resets
     * both bounds.
     */
    private void initLocalMsgId() {
        mLocalMin = Long.MAX_VALUE;
        mLocalMax = Long.MIN_VALUE;
    }

    @Override
    public void onItemUpdate(final long msgid) {
        // Passes an update for one message ID to the adapter, which refreshes that item.
        adapter.onItemUpdate(msgid);
    }

    @Override
    public String getConversationId() {
        return mConversationId;
    }

    @Override
    public ViewGroup getHistoryHeaderContainer() {
        return functionPanel;
    }

    @Override
    public Toolbar getHistoryToolbar() {
        return mToolbar;
    }

    @Override
    public RecyclerView getHistoryRecyclerView() {
        return mListView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search is handled here only in selection mode, where it opens a search that returns its
        // selection under code 4099; otherwise the superclass handles the item.
        if (item.getItemId() == R.id.chat_menu_search) {
            if (mUseSelector) {
                ChatHistoryMsgSearchActivity.startForResult(getActivity(), mConversationId, 4099,
                        adapter.getSelectedMsgs());
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keys shared by arguments, saved state and search results: the start message ID, the page
     * title, and the loaded max and min IDs.
     */
    public static final String KEY_MSG_ID = "msgId";
    public static final String KEY_PAGE_TITLE = "title";
    public static final String KEY_MAX_ID = "max";
    public static final String KEY_MIN_ID = "min";

    /**
     * Loads pages when scrolling stops. After a downward drag with the first item visible, it asks
     * for earlier messages starting one below the smallest loaded ID; for example, min 101 gives
     * start 100. After an upward drag with the last item visible, it asks for later messages
     * starting at the largest loaded ID. Before each load the first visible message is stored as
     * the anchor for notifyToResult.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                Logger.i("history", "SCROLL_STATE_IDLE:" + mIsPullDown);
                if (adapter == null || adapter.getItemCount() == 0) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (mIsPullDown) {
                    if (manager.findFirstVisibleItemPosition() == 0) {
                        // A smallest loaded ID of 1 is treated as the start of the conversation,
                        // so no request is sent and only a no-more toast is shown.
                        if (mLocalMin == 1) {
                            ToastUtils.display(getContext(), R.string.im_chat_history_no_more);
                            return;
                        } else {
                            getFirstVisibleMessage(manager);
                            getMoreMessage(mLocalMin - 1, PAGE_SIZE, true);
                        }
                    }
                } else {
                    if (manager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                        getFirstVisibleMessage(manager);
                        getMoreMessage(mLocalMax, PAGE_SIZE, false);
                    }
                }
            }
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }

        // Stores the message at the first visible position, or null when that position falls
        // outside the message list, such as -1 when no child is visible.
        private void getFirstVisibleMessage(LinearLayoutManager manager) {
            int firstPosition = manager.findFirstVisibleItemPosition();
            if (firstPosition > -1 && firstPosition < adapter.getMsgs().size()) {
                mFirstVisibleMessage = adapter.getMsgs().get(firstPosition);
            } else {
                mFirstVisibleMessage = null;
            }
        }
    };

    /**
     * Message used to restore the scroll position after a refresh; null means scroll to the end.
     */
    protected ISDPMessage mFirstVisibleMessage;
    /** 历史消息视图中获取更晚消息，称为底部视图 */
    private View mFooterView;

    /** 历史消息视图中获取更早的视图，称为头部视图 */
    private View mHeaderView;
    /** 整形数字，本地当前会话已加载的最大消息ID */
    private long mLocalMax;
    /** 整形数字，本地当前会话已加载的最小消息ID */
    private long mLocalMin;

}
