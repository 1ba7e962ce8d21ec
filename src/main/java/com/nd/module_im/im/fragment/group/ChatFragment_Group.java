/*
 * Group chat screen built on the common chat fragment, with subclasses supplying the presenter in
 * initPresenter. Lifecycle extension hooks from a manifest set and from annotation-loaded services
 * are gathered into one set, and each fragment callback is forwarded to them after the superclass
 * call. It handles "@" mentions in three ways. Members picked in another activity come back
 * through onActivityResult, and the presenter turns them into names for onLoadUserNamesSucs.
 * Stick-at events for this conversation fill the input box. A tip banner lists messages that
 * mention the user and is cleared as those messages scroll into view.
 */
package com.nd.module_im.im.fragment.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.im.extend.interfaces.IFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.IGroupChatFragmentLifeCycle;
import com.nd.android.sdp.im_plugin_sdk.group_ad.IGroupAdFunction;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_GroupStickAt;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.im.adapter.GroupSDPMessageAdapter;
import com.nd.module_im.im.adapter.SDPMessageAdapter;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.fragment.CommonChatFragment;
import com.nd.module_im.im.presenter.IChatFragment_GroupPresenter;
import com.nd.module_im.im.selectmsg.IMsgSelector;
import com.nd.module_im.im.util.LifeCycleUtils;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.im.widget.chat_bottom.ChatBottomView;
import com.nd.module_im.pluginWrapper.PluginWrapper;
import com.nd.sdp.android.common.lazyloader.manifest.ManifestSetLoader;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.AtMeInfo;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 聊天fragment
 */
public abstract class ChatFragment_Group extends CommonChatFragment implements IChatFragment_GroupPresenter.IView {
    /**
     * Request code for the member picker; onActivityResult acts only on results carrying this
     * code.
     */
    public static final int AT_GROUP_MEMBER_REQUEST_CODE = 10111;
    public static final int CHAT_TYPE_GROUP = 2;
    /**
     * Assigned by subclasses in initPresenter and used without null checks everywhere except
     * getConversationId.
     */
    protected IChatFragment_GroupPresenter mGroupPresenter;
    /**
     * Set to true by setTvTip once an @ tip is shown; while true, afterCheckNoTip skips the group
     * ad work.
     */
    private boolean hasAtTip = false;
    /**
     * Name lookup for the single-sender @ tip; setTvTip replaces it and onDestroy unsubscribes it.
     */
    private Subscription mGetAtNameSub;
    /**
     * A set, so a hook that both loaders return as equal objects is called once per event.
     */
    private Set<IFragmentLifeCycle> mLifeCycles = new HashSet<>();
    /**
     * Created in subscribeStickAt and released in onDestroy through unSubscribeStickAt.
     */
    private Subscription mStickAtSubscription;

    public ChatFragment_Group() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LifeCycleUtils.onCreate(mLifeCycles, this);
    }

    @Override
    protected void loadLifeCycles() {
        //初始化生命周期扩展点
        Set<IFragmentLifeCycle> fileLifeCycles = ManifestSetLoader.create(this.getActivity(), "im_lifecycle_chat_group", IFragmentLifeCycle.class).load();
        mLifeCycles.addAll(fileLifeCycles);

        //加载新版聊天页面生命周期扩展点
        Iterable<IGroupChatFragmentLifeCycle> chatFragLifeCycles = AnnotationServiceLoader.load(IGroupChatFragmentLifeCycle.class);
        // Annotation-loaded hooks join the same set, so both kinds receive every forwarded
        // callback.
        for (IGroupChatFragmentLifeCycle chatFragLifeCycle : chatFragLifeCycles) {
            mLifeCycles.add(chatFragLifeCycle);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If member loading, role setup, hook dispatch or the stick-at subscription throws, the
        // error is reported with code 10001 and the host activity is finished.
        try {
            mGroupPresenter.loadGroupMember();
            // 设置当前成员角色
            mGroupPresenter.initGroupRole();
            LifeCycleUtils.onActivityCreated(mLifeCycles, this);
            // subscribeStickAt reads getConversationId, which prefers the presenter's
            // conversation, so it runs after presenter setup.
            subscribeStickAt();
        } catch (Exception e) {
            ErrorUtils.uploadError("group-chat", 10001, "onActivityCreated error", e);
            getActivity().finish();
        }
    }

    @Override
    protected void initComponent() {
        super.initComponent();

        //添加群广告观察者
        IGroupAdFunction groupAdFunction = PluginWrapper.getGroupAdFunction();
        if (groupAdFunction != null) {
            // The ad plugin getter returns null when no plugin is present, and then no observer is
            // registered.
            groupAdFunction.initObserver(this);
        }
    }

    @Override
    protected void initActivityEvent() {
        super.initActivityEvent();
        if (mBottomView != null) {
            // Every text change in the input box is reported as user interaction.
            mBottomView.setTextChangeCallback(new Action0() {
                @Override
                public void call() {
                    onUserInteraction();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LifeCycleUtils.onResume(mLifeCycles, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        LifeCycleUtils.onStart(mLifeCycles, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LifeCycleUtils.onPause(mLifeCycles, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        LifeCycleUtils.onStop(mLifeCycles, this);
    }

    /**
     * Inside a message-selector host the hooks are not asked, and the back press goes straight to
     * the superclass.
     */
    private boolean dispatchOnBackpress() {
        if (getActivity() instanceof IMsgSelector) {
            return false;
        }

        return LifeCycleUtils.onBackpress(mLifeCycles, this);
    }

    @Override
    public boolean onBackPressed() {
        // A hook that returns true consumes the back press, and the superclass never sees it.
        if (dispatchOnBackpress()) {
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending sender-name lookup so its callbacks no longer set the tip text.
        if (mGetAtNameSub != null) {
            mGetAtNameSub.unsubscribe();
        }
        LifeCycleUtils.onDestroy(mLifeCycles, this);
        unSubscribeStickAt();
    }

    @Override
    public void onFinish(boolean newSession) {
        super.onFinish(newSession);
        LifeCycleUtils.onFinish(mLifeCycles, this);
    }

    /**
     * Inserts one mention per map entry in key-set order and appends "@" between entries but not
     * after the last. With three entries, two "@" are appended. The chat_id_at_function tag on the
     * edit text is true only while these inserts run.
     */
    @Override
    public void onLoadUserNamesSucs(Map<String, String> uids) {
        EditText editText = mBottomView.getEditText();
        editText.setTag(R.id.chat_id_at_function, true);
        Set<String> key = uids.keySet();
        int size = key.size();
        int index = 0;
        for (String id : key) {
            String userId = id;
            String userdisplaynames = uids.get(userId);
            mBottomView.onAtGroupMember(userId, userdisplaynames);
            if (index < size - 1) {
                editText.append("@");
            }
            index++;
        }
        editText.setTag(R.id.chat_id_at_function, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK with a "select_group_members" list starts an asynchronous name load; result
        // code 1 is handled as "@ all". A RESULT_OK reply is expected to carry extras.
        if (requestCode == AT_GROUP_MEMBER_REQUEST_CODE) {
            //当选择了群成员的"@"后
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle.containsKey("select_group_members")) {
                    ArrayList<String> uids = bundle.getStringArrayList("select_group_members");
                    //请求获取所有用户名
                    mGroupPresenter.loadUserNames(uids);
                }
            } else if (resultCode == 1) {
                //@所有人的响应
                mBottomView.onAtAll();
            }
        }
    }

    @Override
    public SDPMessageAdapter getMessageAdapter(List<ISDPMessage> msgList, IConversation conversation) {
        GroupSDPMessageAdapter adapter = new GroupSDPMessageAdapter(getActivity(), mRvMessages, msgList, conversation);
        return adapter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // In a message-selector host no group zone menu item is added.
        if (getActivity() instanceof IMsgSelector) {
            return;
        }
        mGroupPresenter.addGroupZoneMenuItem(menu, inflater);
    }

    @Override
    protected void afterCheckNoTip() {
        super.afterCheckNoTip();

        // Skips the ad step while an @ tip is shown or a "popupWindow" value is stored. Otherwise
        // the toolbar, layout manager, message list and adapter are stored under string keys
        // before the plugin is called with the contact id.
        if (hasAtTip || get("popupWindow") != null) {
            return;
        }
        put("popDropDownView", mToolbar);
        put("layoutManager", mLayoutManager);
        put("sdp_message_list", mGroupPresenter.getSdpMessages());
        put("sdp_message_adapter", mAdapter);

        IGroupAdFunction groupAdFunction = PluginWrapper.getGroupAdFunction();
        if (groupAdFunction != null) {
            groupAdFunction.afterCheckNoTip(getActivity(), this, mGroupPresenter.getContactId());
        }
    }

    @Override
    public void initTipOperator(List<AtMeInfo> atMeinfo) {
        // Replaces the current tip operator, so later tip checks work on the @ list.
        mTipOperator = new AtTipOperator(atMeinfo);
    }

    @Override
    public int getGotoDetailIconRes() {
        return ThemeUtils.getAttrResourceId(getContext(), R.attr.im_chat_menu_detail);
    }

    /**
     * 获取会话id
     *
     * @return 会话id
     */
    @Override
    public String getConversationId() {
        // Resolution order: presenter conversation, then the "conversationId" argument, then the
        // local group found by the "contactId" argument. Missing arguments give ""; the result can
        // be null when the argument is absent and no local group matches.
        if (mGroupPresenter != null && mGroupPresenter.getConversation() != null) {
            return mGroupPresenter.getConversation().getConversationId();
        } else {
            // 旧方式
            Bundle bundle = getArguments();
            if (bundle == null) {
                return "";
            }
            String convId = bundle.getString("conversationId");
            if (TextUtils.isEmpty(convId)) {
                String groupId = bundle.getString("contactId");
                Group groupInfo = MyGroups.getInstance().getLocalGroupByGid(StringUtils.getLong(groupId));
                if (groupInfo != null) {
                    convId = groupInfo.getConvid();
                }
            }
            return convId;
        }
    }

    /**
     * 监听群@事件，切换到输入框并填入被@的成员
     */
    private void subscribeStickAt() {
        // The id is read once here, and every later event is compared against this value.
        String convId = this.getConversationId();
        mStickAtSubscription = ReceiveEvent_GroupStickAt
                .getGroupStickAtObs()
                .compose(RxJavaUtils.applyDefaultSchedulers())
                .subscribe(new StickAtAction(convId, mBottomView));
    }

    private void unSubscribeStickAt() {
        if (mStickAtSubscription != null && !mStickAtSubscription.isUnsubscribed()) {
            mStickAtSubscription.unsubscribe();
        }
    }

    @Override
    public int getChatType() {
        return CHAT_TYPE_GROUP;
    }

    @Override
    public boolean isEffectTextEnable() {
        return true;
    }

    /**
     * Holds the input view only through a soft reference, so once the view is collected, events
     * are ignored.
     */
    private static final class StickAtAction implements Action1<Pair<String, String>> {
        private final SoftReference<ChatBottomView> mBottomViewSoftReference;
        private final String mConvId;

        StickAtAction(String convId, ChatBottomView bottomView) {
            mConvId = convId;
            mBottomViewSoftReference = new SoftReference<>(bottomView);
        }

        @Override
        public void call(Pair<String, String> pair) {
            ChatBottomView bottomView = mBottomViewSoftReference.get();
            if (bottomView == null) {
                return;
            }

            // 不显示的页面，屏蔽自动文字跳转事件
            if (bottomView.getVisibility() != View.VISIBLE) {
                // Input views that are not shown ignore the event entirely.
                return;
            }

            // 切换文字输入模式
            bottomView.showTextMode();

            // 验证对话是否对应
            String convId = mConvId;
            // Text mode has already been switched on at this point, before the conversation check.
            String convIdFromPair = pair.first;
            // An event with an empty conversation id matches any conversation; a non-empty one
            // must equal the captured id.
            if (!TextUtils.isEmpty(convIdFromPair) && !TextUtils.equals(convIdFromPair, convId)) {
                return;
            }
            String uid = pair.second;
            if (TextUtils.isEmpty(uid)) {
                return;
            }
            final EditText editText = bottomView.getEditText();
            String msg = editText.getText().toString();
            // A mention is inserted only into an empty input, making the text "@" plus the member.
            // Existing text is left untouched.
            if (TextUtils.isEmpty(msg)) {
                editText.setTag(R.id.chat_id_at_function, true);
                editText.setText("@");
                bottomView.onAtGroupMember(uid);
                editText.setTag(R.id.chat_id_at_function, false);
            }
            // 延迟点击输入框
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 300 ms after the event, whether or not a mention was inserted.
                    editText.performClick();
                }
            }, 300);
        }
    }

    /**
     * Shows the @ tip for a list of mentions. Clicking scrolls to the first mention, scrolling
     * removes mentions that become visible, and an empty list hands control back to a
     * DefaultUnReadTipOperator.
     */
    public class AtTipOperator extends RecyclerView.OnScrollListener implements ChatFragment.TipOperator, View.OnTouchListener {
        private final TextView mTvTipCount;
        private List<AtMeInfo> mAtMsgList;
        /**
         * Zero means no scroll target; a click on the tip sets it, and seeing the target or
         * touching the list clears it.
         */
        private long mScrollTargetMsgId;

        public AtTipOperator(List<AtMeInfo> atMeinfo) {
            mTvTipCount = (TextView) findViewById(R.id.tvTipCount);
            mAtMsgList = atMeinfo;
            // Clicking the tip text jumps to the first mention.
            mTvTip.setOnClickListener(mOnGoToAt);
        }

        public List<AtMeInfo> getAtMsgList() {
            return mAtMsgList;
        }

        @Override
        public void checkTip() {
            if (isDetached() || getActivity() == null) {
                return;
            }
            if (mGroupPresenter.getConversation() == null) {
                return;
            }
            // With no loaded messages the default unread tip takes over at once. Otherwise a
            // zero-distance scroll pass prunes visible mentions and refreshes the banner.
            if (mGroupPresenter.getSdpMessages().isEmpty()) {
                mTipOperator = new DefaultUnReadTipOperator();
                mTipOperator.checkTip();
            } else {
                onScrolled(mRvMessages, 0, 0);
            }
        }

        /**
         * Drops entries whose message is not loaded, mutating the given list, which is mAtMsgList
         * in this class. The count uses the size before pruning: with 3 entries and 1 not loaded,
         * the text counts 3 while 2 remain. The count text is set only when the view was hidden,
         * so a shown count is not updated.
         */
        public void setTvTip(List<AtMeInfo> messageInfosList) {
            if (messageInfosList != null && messageInfosList.size() > 0) {
                int amount = messageInfosList.size();
                List<AtMeInfo> tempList = new ArrayList<>();
                tempList.addAll(messageInfosList);
                Set<Long> msgIds = new HashSet<>();
                for (int i = 0, imax = mGroupPresenter.getSdpMessages().size(); i < imax; i++) {
                    msgIds.add(mGroupPresenter.getSdpMessages().get(i).getMsgId());
                }
                for (AtMeInfo atMeInfo : tempList) {
                    if (msgIds.contains(atMeInfo.getMessageId())) {
                        continue;
                    }
                    messageInfosList.remove(atMeInfo);
                }
                // While an @ tip is shown, the unread amount is reset to zero.
                mGroupPresenter.setUnreadMessageAmount(0);
                // Removing before adding keeps the scroll listener registered only once.
                mRvMessages.removeOnScrollListener(this);
                mRvMessages.addOnScrollListener(this);
                hasAtTip = true;
                mllChatTipBody.setVisibility(View.VISIBLE);
                if (mTvTipCount != null) {
                    if (mTvTipCount.getVisibility() == View.GONE) {
                        mTvTipCount.setVisibility(View.VISIBLE);
                        mTvTipCount.setText(getString(R.string.im_chat_at_tip_count, amount));
                    }
                }
                mTvTip.setVisibility(View.VISIBLE);
                //只有一个人@
                if (getUserSize(messageInfosList) == 1) {
                    if (mGetAtNameSub != null) {
                        mGetAtNameSub.unsubscribe();
                    }

                    // The conversation looked up here is used without a null check.
                    String uid = messageInfosList.get(0).getSenderUid();
                    IConversation conv = _IMManager.instance.getConversation(getConversationId());
                    mGetAtNameSub = GroupMemberNickHelperProxy.getGroupMemberNameObs(conv.getChatterURI(), uid).subscribe(new Subscriber<CharSequence>() {
                        @Override
                        public void onCompleted() {
                            mGroupPresenter.setGetNameSubNull();
                        }

                        // On a lookup error, or on an empty name in onNext, the raw uid is shown
                        // instead of a name.
                        @Override
                        public void onError(Throwable e) {
                            mGroupPresenter.setGetNameSubNull();
                            String text = getString(R.string.im_chat_at_msg_tip_one, uid);
                            mTvTip.setText(text);
                        }

                        @Override
                        public void onNext(CharSequence charSequence) {
                            String name = uid;
                            if (!TextUtils.isEmpty(charSequence)) {
                                name = charSequence.toString();
                            }
                            String text = getString(R.string.im_chat_at_msg_tip_one, name);
                            mTvTip.setText(text);
                        }
                    });
                } else {
                    String text = getString(R.string.im_chat_at_msg_tip_many);
                    mTvTip.setText(text);
                }
            } else {
                // An empty or null list hides the tip views, detaches both listeners and hands
                // over to the default unread tip.
                mTvTip.setVisibility(View.GONE);
                if (mTvTipCount != null) {
                    mTvTipCount.setVisibility(View.GONE);
                }
                mllChatTipBody.setVisibility(View.GONE);
                mIvChatTipArrow.setVisibility(View.GONE);
                mRvMessages.removeOnScrollListener(this);
                removeListTouchListener(this);
                mTipOperator = new DefaultUnReadTipOperator();
                mTipOperator.checkTip();
            }
        }

        private View.OnClickListener mOnGoToAt = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mAtMsgList == null || mAtMsgList.isEmpty()) {
                    return;
                }
                // Adapter positions run one ahead of message-list indices, mirrored by the i - 1
                // in onScrolled. If the message is not loaded, nothing happens.
                long msgId = mAtMsgList.get(0).getMessageId();
                for (int i = 0, imax = mGroupPresenter.getSdpMessages().size(); i < imax; i++) {
                    if (mGroupPresenter.getSdpMessages().get(i).getMsgId() == msgId) {
                        //记录滚动的目标，在OnScrolled方法中才能根据触底的消息是否是@消息，来清除@消息
                        mScrollTargetMsgId = msgId;
                        mRvMessages.scrollToPosition(i + 1);
                        // Any touch on the list now cancels the scroll target.
                        addListTouchListener(AtTipOperator.this);
                        return;
                    }
                }
            }
        };

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!ParamUtils.isListEmpty(mAtMsgList)) {
                int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                // 判断是否有目标的已读，同时去除
                if (mScrollTargetMsgId != 0) {
                    List<AtMeInfo> readConvs = new ArrayList<>();
                    boolean isReadNow = false;
                    for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                        // Clamping maps visible positions 0, 1, 2, 3 to indices 0, 0, 1, 2.
                        int position = Math.max(0, i - 1);
                        ISDPMessage message = mGroupPresenter.getSdpMessages().get(position);
                        if (message != null) {
                            AtMeInfo atMeInfo = new AtMeInfo();
                            atMeInfo.setMessageId(message.getMsgId());
                            atMeInfo.setSenderUid(message.getSender());
                            readConvs.add(atMeInfo);
                            if (mScrollTargetMsgId == message.getMsgId()) {
                                isReadNow = true;
                            }
                        }
                    }
                    if (isReadNow) {
                        mAtMsgList.removeAll(readConvs);
                        setTvTip(mAtMsgList);
                        mScrollTargetMsgId = 0;
                    }
                    return;
                } else {
                    if (!mGroupPresenter.getSdpMessages().isEmpty()) {
                        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                            int position = Math.max(0, i - 1);
                            ISDPMessage message = mGroupPresenter.getSdpMessages().get(position);
                            if (message != null) {
                                AtMeInfo atMeInfo = new AtMeInfo();
                                atMeInfo.setMessageId(message.getMsgId());
                                atMeInfo.setSenderUid(message.getSender());
                                mAtMsgList.remove(atMeInfo);
                            }
                        }
                    }
                }
            }

            // Reached with an empty list or with no target; an empty list makes setTvTip switch to
            // the default tip.
            setTvTip(mAtMsgList);
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Returns false so the touch is still handled normally by the list.
            mScrollTargetMsgId = 0;
            return false;
        }

        //判断@的消息里面有几个人
        private int getUserSize(List<AtMeInfo> messageInfoList) {
            // Null sender uids count together as one distinct sender.
            Set<String> senderUids = new HashSet<>();
            for (AtMeInfo amount : messageInfoList) {
                String uid = amount.getSenderUid();
                senderUids.add(uid);
            }
            return senderUids.size();
        }
    }
}
