/*
 * Presenter for a group chat screen. It resolves the group and its conversation, keeps the view's
 * title, bottom bar, @-tip list and read-receipt counts up to date, and checks the user's group
 * role before sending a file message. onViewAttached binds the view and registers a group-list
 * observer and a member observer on the shared group list; onDestroy cancels the held
 * subscriptions, removes both observers and clears the cached group users. initConversation fills
 * mContactId, mConversation and mRoleID, which most later calls read, so it has to run before
 * them. Background lookups run on executor schedulers, and their results are handled on the
 * Android main thread.
 */
package com.nd.module_im.im.presenter.impl;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.settingmenu.ISettingMenuItem;
import com.nd.android.im.extend.interfaces.view.settingmenu.ISettingMenuItemCreator_GRP;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.utils.UcNickNameHelper;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.common.activity_skin.BaseChatSkinActivity;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ContactSdkUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.helper.rules.InjectGetterCacheManager;
import com.nd.module_im.group.setting.activity.GroupSettingJumpHelper;
import com.nd.module_im.im.adapter.SDPMessageAdapter;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.fragment.group.ChatFragment_Group;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.presenter.IChatFragment_GroupPresenter;
import com.nd.module_im.im.presenter.IChatGroupFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.creator.IBottomFunctionCreator;
import com.nd.module_im.im.presenter.topMenu.ITopMenuCreator;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_DynChatInput;
import com.nd.module_im.viewInterface.chat.bottomMenu.DynamicGroupTypeClickListener;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMemberChangedObserverAdapter;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.member.GroupMemberNickManager;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.conversation.AtMeInfo;
import nd.sdp.android.im.sdk.im.conversation.GroupReceiptSummary;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_At;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Listener;
import nd.sdp.android.im.sdk.im.conversation.IConversation_GRP;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.IControlMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_At;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public abstract class ChatFragment_GroupPresenter extends CommonChatFragmentPresenter
        implements IChatFragment_GroupPresenter, IChatGroupFragmentInfoProvider {
    /**
     * Group-typed view set in onViewAttached; later methods dereference it without a null check,
     * so they depend on a view being attached first.
     */
    protected IChatFragment_GroupPresenter.IView mView;

    /**
     * Current user's role id in this group, taken from the group in initConversation and replaced
     * by the member observer when this user's role changes; role lookups in sendMessage,
     * initGroupRole and isSupportTimeMsgUploadFile pass it.
     */
    protected int mRoleID;

    /**
     * Subscriptions kept so onDestroy can cancel them; each one stays null until its load is first
     * started.
     */
    protected Subscription mSummarySubscription;
    /**
     * Also used as an in-flight flag: loadGroupMember does nothing while it is non-null and resets
     * it to null when the load ends.
     */
    protected Subscription mLoadGroupMemberSub;
    protected Subscription mGetUpgradeLevelInfoSub;
    protected Subscription mInitGroupRoleSub;
    protected Subscription mLoadNamesSub;

    /**
     * Creator classes are handed to the base presenter, which uses them to build the top menu and
     * the bottom functions.
     */
    public ChatFragment_GroupPresenter(Class<? extends ITopMenuCreator> topMenuItemCreatorClass,
                                       Class<? extends IBottomFunctionCreator> bottomFuncCreatorClass) {
        super(topMenuItemCreatorClass, bottomFuncCreatorClass);
    }

    @Override
    public void onViewAttached(IChatFragmentPresenter.IView iView) {
        super.onViewAttached(iView);

        // Guards the cast below, so a view that does not implement the group view interface is
        // rejected before it is stored.
        ParamUtils.checkInstanceOf(iView, IChatFragment_GroupPresenter.IView.class, "ChatFragment_GroupPresenter should bind IChatFragment_GroupPresenter.IView.");

        mView = (IChatFragment_GroupPresenter.IView) iView;

        // Both observers capture this presenter and are added to the shared group list, so they
        // must be removed in onDestroy, which does so.
        _IMManager.instance.getMyGroups().addGroupChangedObserver(groupChangedObserver);
        _IMManager.instance.getMyGroups().addGroupMemberChangedObserver(mGroupMemberChangedObserverAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each null check covers a load that never started.
        if (mSummarySubscription != null) {
            mSummarySubscription.unsubscribe();
        }

        if (mLoadGroupMemberSub != null) {
            mLoadGroupMemberSub.unsubscribe();
        }

        if (mGetUpgradeLevelInfoSub != null) {
            mGetUpgradeLevelInfoSub.unsubscribe();
        }

        if (mInitGroupRoleSub != null) {
            mInitGroupRoleSub.unsubscribe();
        }

        if (mLoadNamesSub != null) {
            mLoadNamesSub.unsubscribe();
        }

        _IMManager.instance.getMyGroups().removeGroupChangedObserver(groupChangedObserver);
        _IMManager.instance.getMyGroups().removeGroupMemberChangedObserver(mGroupMemberChangedObserverAdapter);

        //对象销毁时清除群成员缓存
        InjectGetterCacheManager.INSTANCE.clearGroupUserCache();
    }

    /**
     * Resolves a display name for each user URI and hands the map to the view on the main thread.
     * The group member nickname is tried first, and the UC nickname is used when that is empty or
     * the lookup throws. A null or empty list returns at once and leaves any earlier request
     * running.
     */
    @Override
    public void loadUserNames(final List<String> uris) {
        if (uris == null || uris.isEmpty()){
            return;
        }
        // Cancels the previous lookup so only names for the latest request reach the view.
        if (mLoadNamesSub != null){
            mLoadNamesSub.unsubscribe();
        }
        mLoadNamesSub = Observable.create(new Observable.OnSubscribe<Map<String, String>>() {
            @Override
            public void call(Subscriber<? super Map<String, String>> subscriber) {
                final Map<String, String> nameMap = new HashMap<>();
                for (String uri : uris) {
                    CharSequence name = null;
                    try {
                        // Exceptions are swallowed so one failing nickname lookup still falls back
                        // to the UC nickname instead of ending the whole map.
                        name = GroupMemberNickManager.getInstance().getGroupMemberNick(mContactId, uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(name)) {
                        name = UcNickNameHelper.getUcNickName(uri);
                    }
                    // Duplicate URIs collapse into one map entry; the map is emitted once, after
                    // every URI has been resolved.
                    nameMap.put(uri, name.toString());
                }
                subscriber.onNext(nameMap);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; the view gets no callback in that case.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Map<String, String> nameMap) {
                        mView.onLoadUserNamesSucs(nameMap);
                    }
                });

    }

    /**
     * Finds the group either by mContactId as a numeric gid or, when that is empty, by the
     * conversation id. Example: mContactId "123" is parsed to 123 for getLocalGroupByGid; a
     * non-numeric id makes Long.parseLong throw. afterInitConversation runs only when both the
     * conversation and the group are found; otherwise a toast is shown.
     */
    @Override
    public void initConversation(String conversationId) {
        Group group = null;
        if (!TextUtils.isEmpty(mContactId)) {
            long id = Long.parseLong(mContactId);
            Logger.w("ChatFragment_GroupPresenter","getLocalGroupByGid");
            group = _IMManager.instance.getMyGroups().getLocalGroupByGid(id);
        } else if (!TextUtils.isEmpty(conversationId)){ //说明是以会话方式传进来的,根据conversationId做查找
            group = _IMManager.instance.getMyGroups().getGroupByConversationId(conversationId);
            if (group != null) {
                // Backfills mContactId from the gid so later calls that parse mContactId work for
                // screens opened by conversation id.
                mContactId = "" + group.getGid();
            }
        }

        // 因为会话有可能未拉取,如反馈建群的群聊会话。
        mConversation = _IMManager.instance.getConversation(conversationId);
        // Second lookup by gid and group entity type, for a conversation that the id lookup did
        // not return.
        if (mConversation == null && !TextUtils.isEmpty(mContactId)) {
            mConversation = _IMManager.instance.getConversation(mContactId, EntityGroupType.GROUP);
        }

        if (mConversation == null) {
            Logger.e("ChatFragment_GroupPresenter","没找到会话" + conversationId);
            ToastUtils.display(mView.getHostActivity(), "group conversation is no found");
            return;
        }

        // A conversation found without a group still leaves mConversation set, but skips the role
        // id and all post-init steps.
        if (group != null) {
            mRoleID = group.getRoleID();
            afterInitConversation();
        } else {
            Logger.e("ChatFragment_GroupPresenter","没找到group %1s . "+conversationId);
            ToastUtils.display(mView.getHostActivity(), "group is no found...");
        }
    }

    /**
     * Refreshes the bottom bar for this conversation, hides it for a valid listener extension,
     * seeds the @ tip with the conversation's @ list (or null when it has no @ extension), and
     * loads the chat name only when no title is known yet.
     */
    @Override
    public void afterInitConversation() {
        super.afterInitConversation();

        mView.refreshBottomFunction(mConversation);

        IConversationExt_Listener mConversationExt_Listener = mConversation.getExtraInfo(IConversationExt_Listener.class);
        if (mConversationExt_Listener != null && mConversationExt_Listener.isValid()) {
            mView.getBottomView().setVisibility(View.GONE);
        }

        IConversationExt_At mConversationExt_At = mConversation.getExtraInfo(IConversationExt_At.class);
        if (mConversationExt_At != null) {
            mView.initTipOperator(mConversationExt_At.getAtMsgList());
        } else {
            mView.initTipOperator(null);
        }
        if (TextUtils.isEmpty(toChatUsername)) {
            getChatName();
        }
    }

    /**
     * After the base handling, asks for a receipt summary for each received message; the cast
     * assumes the conversation is a group conversation.
     */
    @Override
    public void doReceiveMessage(List<IChatFragmentPresenter.MessageOperation> list) {
        super.doReceiveMessage(list);

        for (MessageOperation operation : list) {
            ((IConversation_GRP) mConversation).queryMessageReceiptSummary(operation.message);
        }

    }

    /**
     * Removes a recalled message from the @ list shown in the tip and redraws the tip. List.remove
     * matches through AtMeInfo.equals, so the probe object carries only the message id and the
     * sender.
     */
    @Override
    public void doRecallMessage(ISDPMessage sdpMessage) {
        super.doRecallMessage(sdpMessage);

        // Only the @ tip operator holds an @ list; with no tip or another tip type there is
        // nothing to update.
        if (mView.getTipOperator() == null || (!(mView.getTipOperator() instanceof ChatFragment_Group.AtTipOperator)))
            return;

        List<AtMeInfo> messageList = ((ChatFragment_Group.AtTipOperator) mView.getTipOperator()).getAtMsgList();
        if (messageList != null) {
            AtMeInfo atMeInfo = new AtMeInfo();
            atMeInfo.setMessageId(sdpMessage.getMsgId());
            atMeInfo.setSenderUid(sdpMessage.getSender());
            messageList.remove(atMeInfo);
            ((ChatFragment_Group.AtTipOperator) mView.getTipOperator()).setTvTip(messageList);
        }
    }

    /**
     * Starts one long-lived receipt stream: it requests summaries for the loaded messages, then
     * follows the conversation's summary observable. Each emitted batch is turned into the @
     * messages whose unread count changed, and those rows are refreshed on the main thread.
     */
    @Override
    public void afterGetMessages() {
        super.afterGetMessages();

        if (mConversation != null){
            // Prevents stacking streams on repeated loads; a new one starts only when none exists
            // or the previous one has ended or been cancelled.
            if (mSummarySubscription == null || mSummarySubscription.isUnsubscribed()){
                mSummarySubscription = ((IConversation_GRP) mConversation).getConvMsgReceiptSummary(mSdpMessages)
                        .flatMap(new Func1<Void, Observable<List<GroupReceiptSummary>>>() {
                            @Override
                            public Observable<List<GroupReceiptSummary>> call(Void aVoid) {
                                return ((IConversation_GRP) mConversation).getReceiptSummaryObservable();
                            }
                        })
                        .map(new Func1<List<GroupReceiptSummary>, List<ISDPMessage>>() {
                            @Override
                            public List<ISDPMessage> call(List<GroupReceiptSummary> groupReceiptSummaries) {
                                // mSdpMessages is read when each batch arrives, so messages loaded
                                // after the stream started are matched too.
                                return getUpdateReadExtMessages(groupReceiptSummaries, mSdpMessages);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                        .subscribe(new Action1<List<ISDPMessage>>() {
                            @Override
                            public void call(List<ISDPMessage> messageList) {
                                for (ISDPMessage message : messageList) {
                                    int position = mSdpMessages.indexOf(message);
                                    if (position > -1) {
                                        // Adapter rows sit one ahead of list indexes: the message
                                        // at index 0 refreshes row 1. The "update" payload asks
                                        // the RecyclerView for a partial rebind of that row.
                                        mView.getAdapter().notifyItemChanged(position + 1, "update");
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
            }
        }
    }

    /**
     * Only messages with an @ header that lists at-uids are considered. For each such message
     * whose id matches a summary, the "receipt" extra value is replaced with the unread count; for
     * example, summary msgId 42 with unreadCount 3 stores "3" on message 42. An empty or null
     * summary list gives an empty result.
     */
    private List<ISDPMessage> getUpdateReadExtMessages(List<GroupReceiptSummary> summaryList, List<ISDPMessage> messageList) {
        List<ISDPMessage> changeMessages = new ArrayList<>();
        if (summaryList == null || summaryList.size() <= 0){
            return changeMessages;
        }
        // Iterates a snapshot because this runs off the main thread while the main thread may
        // change mSdpMessages.
        List<ISDPMessage> tempList = new ArrayList<>(messageList);
        for (ISDPMessage message : tempList) {
            MessageHeader_At messageHeaderAt = message.getHeader(MessageHeader_At.class);
            //只处理@消息
            if (messageHeaderAt == null || messageHeaderAt.getAtUids() == null){
                continue;
            }
            for (int i = 0; i < summaryList.size(); i++) {
                GroupReceiptSummary summary = summaryList.get(i);
                if (message.getMsgId() == summary.msgId) {
                    // Old value removed before the new one is added, so each message keeps a
                    // single receipt entry; matching summaries for the same message are applied in
                    // turn and the last one wins.
                    message.removeExtraValue("receipt", false);
                    message.addExtValue("receipt", String.valueOf(summary.unreadCount), false);
                    changeMessages.add(message);
                }
            }
        }
        return changeMessages;
    }

    /**
     * 根据当前用户在群中的角色判断是否允许上传群文件
     */
    private boolean isSupportTimeMsgUploadFile() {
        // Answers false when there is no contact id or no local group. The group's own role info
        // decides when present; otherwise the role is looked up by mRoleID, and a failed or empty
        // lookup also gives false.
        boolean isSupportTimeMsgUploadFile = false;
        if (TextUtils.isEmpty(mContactId)) {
            return isSupportTimeMsgUploadFile;
        }
        Group group = MyGroups.getInstance().getLocalGroupByGid(
                StringUtils.getLong(mContactId));
        if (group == null) {
            return isSupportTimeMsgUploadFile;
        }

        RoleInfo roleInfo = group.getMyRoleInfo();
        if (roleInfo != null) {
            isSupportTimeMsgUploadFile = roleInfo.isAllowUploadGroupFile();
            return isSupportTimeMsgUploadFile;
        }
        // Synchronous lookup; any exception is printed and treated as no upload permission.
        try {
            roleInfo = GroupRoleManager.INSTANCE.getRoleById(mView.getHostActivity(),
                    mContactId, mRoleID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (roleInfo == null) {
            return isSupportTimeMsgUploadFile;
        }
        isSupportTimeMsgUploadFile = roleInfo.isAllowUploadGroupFile();
        return isSupportTimeMsgUploadFile;
    }

    /**
     * Messages of any content type other than "file/xml" go straight to the base send. A file
     * message waits for a fresh role lookup and is sent only if that role allows group file
     * uploads; otherwise a toast is shown. On a lookup error the message is silently not sent.
     */
    @Override
    public void sendMessage(final ISDPMessage message) {
        // 因是否群成员列表未更新，所以当群成员变化时刷新一次，发送消息做最新验证
       if (!"file/xml".equals(message.getContentType())) {
            super.sendMessage(message);
            return;
        }

        // The host activity has to be a BaseChatSkinActivity; the cast supplies the lifecycle used
        // to drop the callback once the activity is destroyed.
        BaseChatSkinActivity activity = (BaseChatSkinActivity) mView.getHostActivity();

        GroupRoleManager.INSTANCE.getRoleByIdObservable(mView.getHostActivity(),
                mContactId, mRoleID)
                .compose(activity.getActivityLifecycleProvider().<RoleInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RoleInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RoleInfo roleInfo) {
                        if (roleInfo != null && roleInfo.isAllowUploadGroupFile()) {
                            // Calls the base implementation directly so the message is not run
                            // through this override's file check again.
                            ChatFragment_GroupPresenter.super.sendMessage(message);
                        } else {
                            ToastUtils.display(mView.getHostActivity(), R.string.im_chat_not_up_file);
                        }
                    }
                });

    }

    @Override
    public ContactCacheType getContactCacheType() {
        return ContactCacheType.GROUP;
    }

    /**
     * Records the usage event, then opens the group settings; mContactId must be numeric here or
     * parsing throws.
     */
    @Override
    public void gotoDetail() {
        //使用事件统计
        EventAspect.triggerEvent("IM_group_talk_news", "群组设置");
        GroupSettingJumpHelper.startForResult(
                mView.getHostActivity(),
                Long.parseLong(mContactId)
        );
    }


    /**
     * Control messages are flagged as needing special processing; all other messages are not.
     */
    @Override
    public boolean specialProcess(ISDPMessage iSdpMessage) {
        return iSdpMessage instanceof IControlMessage;
    }

    /**
     * Makes sure the group exists locally or fetches it from the network, then refreshes its
     * members only while the network is available. The stream completes without emitting anything;
     * completion or error clears mLoadGroupMemberSub so a later call can load again.
     */
    @Override
    public void loadGroupMember() {
        if (mLoadGroupMemberSub != null){
            return;
        }
        mLoadGroupMemberSub = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // Parsed inside the try, so a bad id is reported through onError and the
                    // in-flight flag is still cleared.
                    long mGid = Long.parseLong(mContactId);

                    Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(mGid);
                    if (group == null) { //本地查询失败直接从网络上查询
                        group = _IMManager.instance.getMyGroups().getGroup(mGid);
                    }
                    if (group == null) {
                        // A group that cannot be found ends the load quietly, as a completion
                        // rather than an error.
                        subscriber.onCompleted();
                        return;
                    }

                    if (NetWorkUtils.isNetworkAvaiable(mView.getHostActivity())) {
                        // 拉取群成员
                        //仅在网络可用的情况下更新数据到本地 否则不必更新到本地
                        _IMManager.instance.getMyGroups().updateGroupMember(group.getGid());
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        mLoadGroupMemberSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mLoadGroupMemberSub = null;
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Triggers a role lookup for the current role id and ignores the result; the subscription is
     * stored only so onDestroy can cancel it. No schedulers are set here, so it runs on whatever
     * thread the role observable uses.
     */
    @Override
    public void initGroupRole() {
        if (TextUtils.isEmpty(mContactId)) {
            return;
        }
        mInitGroupRoleSub = GroupRoleManager.INSTANCE.getRoleByIdObservable(mView.getHostActivity(), mContactId, mRoleID)
                .subscribe(new Subscriber<RoleInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RoleInfo roleInfo) {

                    }
                });
    }

    /**
     * Adds the group space item only when the app can open the group space URL. The skinned icon
     * is preferred and the default drawable is used when the skin has none; a click opens the URL
     * with the application context.
     */
    private void addGroupZoneMenu(final Menu menu) {
        final String url = CompPage_GroupDetail.getGroupSpaceUrl(mContactId);
        if (!AppFactory.instance().urlAvailable(url)){
            return;
        }

        MenuItem item = menu.add(0, 0, 0, R.string.im_chat_group_zone);
        Drawable drawable = ChatPartialSkinUtils.getDrawable(mView.getHostActivity(), R.drawable.general_top_icon_zone);
        if (drawable != null) {
            item.setIcon(drawable);
        } else {
            item.setIcon(R.drawable.general_top_icon_zone);
        }
        item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                AppFactory.instance().goPage(mView.getHostActivity().getApplicationContext(), url);
                // Returns false, so the click is not marked as consumed.
                return false;
            }
        });
    }

    /**
     * Requires a local group whose tag enables the group zone business. It then reads the group
     * from the contact cache and adds the zone item unless that group is tagged as recommended.
     * Completion and error both go on to loadExtraMenu, so plug-in items follow the zone item; the
     * early returns above skip plug-in items entirely.
     */
    @Override
    public void addGroupZoneMenuItem(final Menu menu, final MenuInflater inflater) {
        Group group = MyGroups.getInstance().getLocalGroupByGid(StringUtils.getLong(mContactId));
        if (group == null) {
            return;
        }

        // 需要根据 IMManager 中的 GroupCore 中的内容确定这个
        int tag = group.getTag();
        if (!GroupCore.isBusinessValid(tag, "ENABLE_GROUP_QZONE")) {
            return;
        }

        mCompositeSubscription.add(
                ContactCacheManagerProxy.getInstance().<Group>getCache(ContactCacheType.GROUP)
                .get(getContactId())
                .map(new Func1<CacheValue<Group>, Group>() {
                    @Override
                    public Group call(CacheValue<Group> value) {
                        // The cache value carries the group in its second slot.
                        return value.second;
                    }
                })
                .subscribe(new Subscriber<Group>() {
                    @Override
                    public void onCompleted() {
                        loadExtraMenu(menu, inflater);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        loadExtraMenu(menu, inflater);
                    }

                    @Override
                    public void onNext(Group group1) {
                        if (group1 != null && group1.getTag() == GroupTag.RECOMMEND.getValue()) {
                            return;
                        }
                        addGroupZoneMenu(menu);
                    }
                })
        );
    }

    /**
     * Collects menu items from every ISettingMenuItemCreator_GRP found by the annotation service
     * loader, using the schedulers from RxJavaUtils.applyDefaultSchedulers. Each item then creates
     * its own MenuItem; items that return null are skipped, and clicks are passed to the item and
     * reported as handled. The subscription joins the composite so it is cancelled with the
     * others.
     */
    private void loadExtraMenu(final Menu menu, final MenuInflater inflater) {
        Subscription subscription = Observable.create(
                new Observable.OnSubscribe<List<ISettingMenuItem>>() {
                    @Override
                    public void call(Subscriber<? super List<ISettingMenuItem>> subscriber) {
                        List<ISettingMenuItem> itemList = new ArrayList<>();
                        Iterator<ISettingMenuItemCreator_GRP> iterator
                                = AnnotationServiceLoader.load(ISettingMenuItemCreator_GRP.class).iterator();
                        while (iterator.hasNext()) {
                            ISettingMenuItemCreator_GRP creator = iterator.next();
                            // Needs an initialized conversation, because the creators receive its
                            // conversation id.
                            itemList.addAll(creator.create(
                                    mView.getHostActivity(), getConversation().getConversationId()));
                        }
                        subscriber.onNext(itemList);
                        subscriber.onCompleted();
                    }
                }).compose(RxJavaUtils.<List<ISettingMenuItem>>applyDefaultSchedulers())
                .subscribe(new Action1<List<ISettingMenuItem>>() {
                    @Override
                    public void call(List<ISettingMenuItem> settingMenuItems) {
                        for (final ISettingMenuItem menuItem : settingMenuItems) {
                            MenuItem menuView = menuItem.getItem(mView.getHostActivity(), menu, inflater);
                            if (menuView == null) {
                                continue;
                            }
                            menuView.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem menuItem1) {
                                    menuItem.onClick(mView.getHostActivity(), menu);
                                    return true;
                                }
                            });
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });


        mCompositeSubscription.add(subscription);
    }

    @Override
    public void setGetNameSubNull() {
        mGetNameSub = null;
    }

    @Override
    public BottomFunction_DynChatInput.TypeClickListener getDynClickListener() {
        // A new listener instance is returned on every call.
        return new DynamicGroupTypeClickListener();
    }

    /**
     * Same role-based upload check that isSupportTimeMsgUploadFile performs.
     */
    @Override
    public boolean isAllowUploadFile() {return isSupportTimeMsgUploadFile();}

    @Override
    public GroupTag getGroupTag() {
        return GroupTag.GROUP;
    }

    @Override
    public boolean isSupportLift() {
        return true;
    }

    @Override
    public boolean isValidUploadPath(String filePath) {
        // Every path is accepted for group uploads.
        return true;
    }

    /**
     * Closes the chat when the current group disappears from the group list or is removed, and
     * keeps the title in step with group name changes. Several callbacks are left empty; level
     * changes deliberately keep the chat open.
     */
    IGroupChangedObserver groupChangedObserver = new IGroupChangedObserver() {
        @Override
        public void onGroupListInit() {
            // After the group list is (re)initialised, a missing group means this chat's group is
            // gone; parsing assumes mContactId is numeric.
            Group group = ContactSdkUtil.getGroupByGid(Long.parseLong(mContactId));
            if (group == null) {
                // The activity work is posted to the UI thread, and the chat is closed only when
                // the activity is still alive and implements the chat UI interface.
                mView.getHostActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //如果群被删除,并且当前正在此群聊天,就要关闭当前聊天
                        Activity activityObj = mView.getHostActivity();
                        if (activityObj != null && !activityObj.isFinishing() &&
                                activityObj instanceof ChatFragment.ChatUIInterface) {
                            ((ChatFragment.ChatUIInterface) activityObj).onChatError();
                        }
                    }
                });
            }
        }

        @Override
        public void onGroupInitFailed(Throwable e) {

        }

        @Override
        public void onCreateGroup(Group group) {

        }

        @Override
        public void onJoinGroupAccept(Group group) {
        }

        @Override
        public void onAddGroup(Group group) {

        }

        @Override
        public void onRemoveGroup(long gid) {
            if (mContactId == null) {
                return;
            }

            String id = String.valueOf(gid);
            // Compares ids as strings; for example gid 123 matches mContactId "123". Unlike
            // onGroupListInit, the host activity is cast without a type check.
            if (mContactId.equals(id)) {
                ((ChatFragment.ChatUIInterface) mView.getHostActivity()).onChatError();
            }
        }

        @Override
        public void onGroupInfoChange(Group group, Map<String, Object> changedInfo) {
            if (mContactId == null) {
                return;
            }

            String id = String.valueOf(group.getGid());
            if (mContactId.equals(id)) {
                // Updates toChatUsername and the title only when the name actually changed.
                if (!group.getGroupName().equals(toChatUsername)) {
                    toChatUsername = group.getGroupName();
                    mView.getTvTitle().setText(getChatNameString());
                }
            }
        }

        @Override
        public void onGroupLevelChanged(Group group) {
            // 群等级变化时不用移除该群
        }

    };
    /**
     * Watches member role changes. When the changed users in this group include the current user,
     * mRoleID takes the new role's id, so later permission lookups use it.
     */
    private GroupMemberChangedObserverAdapter mGroupMemberChangedObserverAdapter
            = new GroupMemberChangedObserverAdapter() {
        @Override
        public void onGroupMemberRoleChange(long gid, List<String> userUris, RoleInfo roleInfo) {
            if (!mContactId.equals(String.valueOf(gid))) {
                return;
            }

            // 当前用户的角色发生改变时更新角色ID
            boolean isContain = false;
            // Example: with mContactId "123", gid 123 and the current user's URI in userUris,
            // mRoleID becomes roleInfo.getId(); changes for other users or groups leave it as it
            // was.
            for (String userUri : userUris) {
                if (userUri.equals(MessageUtils.getCurrentUri())) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) {
                return;
            }

            mRoleID = roleInfo.getId();
        }

    };

}
