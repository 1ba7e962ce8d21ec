/*
 * Abstract presenter behind a chat screen. It binds to one conversation and loads pages of stored
 * messages into mSdpMessages, which mMsgList mirrors by message id. It keeps that list and the
 * view's adapter in step as the conversation observer reports sends, receipts, deletions, recalls
 * and flag or attribute changes. Those events go into two subjects built by initSubscriber:
 * received messages are batched every 300 ms and merged with a DiffUtil pass, while the other
 * events are applied one at a time on the main thread. The view must be attached before
 * initArguments and afterInitConversation run; afterInitConversation registers the observer and
 * starts the first page load, and onDestroy removes the observer and cancels the work that is
 * still running.
 */
package com.nd.module_im.im.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.collection.LongSparseArray;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.helper.MultiAudioPlayerHelper;
import com.nd.module_im.common.singleton.CommonConfig;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.im.activity.ChatHistoryMsgActivity;
import com.nd.module_im.im.forward.ChatForwardMessageFactory;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.helper.MessageReadHelper;
import com.nd.module_im.im.msgAnimation.utils.MsgAnimationUtils;
import com.nd.module_im.im.presenter.IChatFragmentInfoProvider;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.presenter.bottomFunction.creator.IBottomFunctionCreator;
import com.nd.module_im.im.presenter.topMenu.ITopMenuCreator;
import com.nd.module_im.im.presenter.topMenu.ITopMenuCreatorExt;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.util.MultiForwardMessageUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.ConversationServiceNameManager;
import com.nd.module_im.plugin.function.IChatAnimationFunction;
import com.nd.module_im.pluginWrapper.PluginWrapper;
import com.nd.module_im.psp.ui.widget.PspToastTools;
import com.nd.module_im.search_v2.action.ContactFilter_GroupOrPerson;
import com.nd.module_im.search_v2.action.OnContactClick_MultiForward;
import com.nd.module_im.search_v2.activity.ChooseContactActivity;
import com.nd.module_im.viewInterface.burn.BurnCallback;
import com.nd.module_im.viewInterface.burn.DefaultBurnModeManager;
import com.nd.module_im.viewInterface.burn.IBurnModeManager;
import com.nd.module_im.viewInterface.chat.longClick.LongClickFromProviderUtils;
import com.nd.module_im.viewInterface.chat.longClick.MessageRecallProcessor;
import com.nd.module_im.viewInterface.chat.longClick.MultiMenuItem;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.imUtils.FilePathManager;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.utils.ObservableArrayList;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.fileTransmit.TokenProvider;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Draft;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.ForwardMessage;
import nd.sdp.android.im.sdk.im.message.IControlMessage_UploadToServerResponse;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.IMessageResult;
import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_PerformanceStyle;
import nd.sdp.android.im.sdk.im.observer.IAttrsConversationObserver;
import nd.sdp.android.im.sdk.im.observer.IConversationObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * 基本的Chat Fragment MVP的presenter
 */
public abstract class ChatFragmentPresenter implements IChatFragmentPresenter, IChatFragmentInfoProvider {
    private static final String TAG = "ChatFragmentPresenter";
    /**
     * Built lazily by getTopMenuCreator from mTopMenuCreatorClass and then reused for every later
     * top-menu request.
     */
    protected ITopMenuCreator mTopMenuCreator;
    /**
     * Built lazily by getBottomFunctionCreator, which passes this presenter to the creator's
     * constructor.
     */
    protected IBottomFunctionCreator mBottomFunctionCreator;

    /**
     * Subscription for the display-name lookup started by getChatName. Each new call cancels the
     * previous lookup, the subscriber sets the field to null when it finishes or fails, and
     * onDestroy cancels it.
     */
    protected Subscription mGetNameSub;
    /**
     * Taken from the "contactId" argument. It is the key for the contact-name lookups, the
     * burn-mode manager, the group tag and the multi-forward titles.
     */
    protected String mContactId;
    /**
     * Conversation that this screen shows. Most methods return early while it is null, and
     * afterInitConversation treats null as a failed start and leaves the chat.
     */
    protected IConversation mConversation;
    protected Subscription mForwardMsgs;
    /**
     * Pending draft write. saveDraft cancels it before starting a new one, so only the latest
     * draft text is written.
     */
    protected Subscription mSaveDraftSub;

    /**
     * Created in initArguments. getEmotionType and the picture senders read its burn flag, so
     * these must not run before the arguments are read.
     */
    protected IBurnModeManager mBurnModeManager;
    protected Class<? extends IBottomFunctionCreator> mBottomFunctionCreatorClass;
    protected Class<? extends ITopMenuCreator> mTopMenuCreatorClass;
    protected IChatFragmentPresenter.IView mView;
    /**
     * Listener that initMessageList hands to the ObservableArrayList. On every change it copies
     * mSdpMessages into a new list and pushes the copy to mSdpMessagesSubject, so subscribers get
     * a snapshot and not the live list. Field initializers run before the constructor body, so the
     * listener already exists when the constructor calls initMessageList.
     */
    private DataSetObserver mCallback = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            List<ISDPMessage> list = new ArrayList<ISDPMessage>();
            list.addAll(mSdpMessages);
            mSdpMessagesSubject.onNext(list);
        }
    };

    /**
     * Message list that backs the adapter, with the oldest message at index 0. The adapter shows
     * each message one position later than its index here, because adapter position 0 is a header
     * row; every notifyItem call below adds 1 for this reason.
     */
    protected final List<ISDPMessage> mSdpMessages;

    /**
     * Index from message id to message. appendMessages, addMessage and replaceMessage keep it in
     * step, and isContainMsg uses it to spot duplicate received messages without scanning the
     * list.
     */
    protected final LongSparseArray<ISDPMessage> mMsgList;

    /**
     * All checks below use List.contains and remove, so they depend on the messages' equals;
     * checkMessage never adds the same message twice.
     */
    protected List<ISDPMessage> mMultiCheckList;//需要保存当前快速选择的消息用来做删除消息，转发等操作

    /**
     * Holds the no-disturb query and the picture-send jobs; onDestroy clears it, which cancels any
     * of them still running.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Read from the conversation in afterInitConversation before the first page loads, so it holds
     * the unread count from when the screen opened; setUnreadMessageAmount can overwrite it.
     */
    protected int mUnreadMessageAmount;
    /**
     * Starts as the "name" argument and is replaced by the display name once getChatName resolves
     * it; getChatNameString falls back to mContactId while it is empty.
     */
    protected CharSequence toChatUsername;
    /**
     * Set only on the first page load, when the unread count is at or above CHAT_PAGE_MAX and the
     * page is capped, so the view can still find the first unread message.
     */
    protected ISDPMessage mFirstUnreadMsg;

    /**
     * Input of the debounced read-receipt pipeline built lazily by setMessageReadToService.
     */
    private PublishSubject<ISDPMessage> mSetMsgReadDelayHolder = PublishSubject.create();
    private Subscription mMultiForwardGetNameSubscription;
    private Subscription mSetMsgReadToServiceSub;
    protected Subscription mSendShareFiles;
    /**
     * True until the first page result arrives; afterGetMessage uses it to run the first-entry
     * path once only.
     */
    private boolean mFirstIn = true;
    /**
     * Paging state from the last IMessageResult. mIsFinish stops the scroll-to-load listener in
     * appendMessages, and mMinMsgId is passed back as the cursor for the next earlier page.
     */
    private boolean mIsFinish = false;
    private long mMinMsgId = 0;
    /**
     * Subscription of the page load in progress. doOnGetMoreScrollStateChanged starts a new load
     * only when this one is unsubscribed, so loads never overlap; the first load in
     * afterInitConversation must have set it before that check runs.
     */
    public Subscription mMoreMessageSubscribe;
    private Subscription mForwardMsgChooseSubscription;
    /**
     * True when the arguments carried a nonzero PARAM_SEARCHED_MSG_TIME. It switches the first
     * load to a time-anchored query and changes how the scroll position is worked out.
     */
    protected boolean mNaviFromSearch = false;
    protected Subscription mCheckMultiForwardFileSub;

    /**
     * BehaviorSubject, so a new subscriber to getSdpMessagesObs at once gets the latest list
     * snapshot.
     */
    private BehaviorSubject<List<ISDPMessage>> mSdpMessagesSubject = BehaviorSubject.create();

    public ChatFragmentPresenter(Class<? extends ITopMenuCreator> topMenuCreatorClass,
                                 Class<? extends IBottomFunctionCreator> bottomFunctionCreatorClass) {
        // initMessageList is overridable and runs here in the base constructor, before any
        // subclass field initializers have run.
        mSdpMessages = initMessageList();
        mMsgList = new LongSparseArray<>();
        mBottomFunctionCreatorClass = bottomFunctionCreatorClass;
        mTopMenuCreatorClass = topMenuCreatorClass;
        mMultiCheckList = new ArrayList<>();
    }

    /**
     * 初始化消息列表
     *
     * @return 消息列表
     */
    protected List<ISDPMessage> initMessageList() {
        return new ObservableArrayList<>(mCallback);
    }

    /**
     * Clears the "checked" extra on every message, copies checkedList into mMultiCheckList and
     * then marks each message found in the copy, so marks from an earlier selection never linger.
     * checkedList must not be null, because addAll needs a list. The whole adapter is refreshed
     * because any row may have changed.
     */
    @Override
    public void setCheckedMessage(List<ISDPMessage> checkedList) {
        //清空之前添加的标识
        for (ISDPMessage aMsg : mSdpMessages) {
            aMsg.removeExtraValue("checked", false);
        }
        //将状态和列表保存并更新
        mMultiCheckList.clear();
        mMultiCheckList.addAll(checkedList);
        //在列表中是否选中的标记
        for (ISDPMessage aMsg : mSdpMessages) {
            if (mMultiCheckList.contains(aMsg)) {
                aMsg.addExtValue("checked", "true", false);
            }
        }
        mView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Adds to the selection only; unlike setCheckedMessage it sets no "checked" extra and does not
     * refresh the adapter.
     */
    @Override
    public void checkMessage(ISDPMessage message) {
        if (!mMultiCheckList.contains(message)) {
            mMultiCheckList.add(message);
        }
    }

    @Override
    public void unCheckMessage(ISDPMessage message) {
        if (mMultiCheckList.contains(message)) {
            mMultiCheckList.remove(message);
        }
    }

    @Override
    public boolean isMessageChecked(ISDPMessage message) {
        return mMultiCheckList.contains(message);
    }

    @Override
    public int getCheckedCount() {
        return mMultiCheckList.size();
    }

    /**
     * Channel for send, delete, recall, flag and attribute events; initSubscriber rebuilds it
     * together with mRealTimeSubscribe.
     */
    private PublishSubject<MessageOperation> mRealTimePublishSubject;
    /**
     * Channel for received messages, batched by time window before they are merged into the list.
     */
    private PublishSubject<MessageOperation> mPostDelayRefreshSubject;
    private Subscription mRealTimeSubscribe;
    private Subscription mPostDelaySubscribe;
    /**
     * Holds the current effect-text message or null for none; as a BehaviorSubject it replays the
     * latest value to a view that subscribes late.
     */
    private BehaviorSubject<ISDPMessage> mEffectTextMessageSubject = BehaviorSubject.create();

    /**
     * Called for every new send or receipt. A valid effect-text message is tagged to auto-play and
     * published; any other message publishes null, so each new message clears the previous effect.
     */
    private void processEffectTextMessage(ISDPMessage msg) {
        if (MessageUtils.isValidEffectTextMessage(msg)) {
            msg.addExtValue("KEY_EFFECT_TEXT_AUTO_PLAY", "AutoPlay", false);
            mEffectTextMessageSubject.onNext(msg);
        } else {
            mEffectTextMessageSubject.onNext(null);
        }
    }

    private void processMsgAnimationMessage(ISDPMessage message) {
        // Blocks the calling thread until the bubble-animation setting emits its first value, then
        // tags the message for animation only when the setting is on.
        boolean isOpen = (boolean) CommonConfig.getInstance().getMsgBubbleAnimation().toBlocking().first();
        if (isOpen) {
            MsgAnimationUtils.setAnimationExtValue(message, true);
        }
    }

    private void clearMsgAnimationExt(ISDPMessage message) {
        MsgAnimationUtils.setAnimationExtValue(message, false);
    }

    private IConversationObserver observer = new IAttrsConversationObserver() {

        @Override
        public void onMessageSend(ISDPMessage message) {
            if (message == null) {
                return;
            }
            if (specialProcess(message)) {
                return;
            }
            Logger.i(TAG, "onMessageSend convid:" + message.getConversationId() + ",msgseqid:"
                    + ((SDPMessageImpl) message).getMessage().getMsgSeq() + ",msgId:"
                    + message.getMsgId() + ", status:" + message.getStatus());
            if (message.getStatus() == MessageStatus.SEND_SENDING) {
                processEffectTextMessage(message);
                processMsgAnimationMessage(message);
            }
            initSubscriber();
            MessageOperation oper = new MessageOperation(message, MsgOperType.send);
            mRealTimePublishSubject.onNext(oper);
        }

        @Override
        public void onMessageReceived(ISDPMessage message) {
            if (message == null) {
                return;
            }
            if (specialProcess(message)) {
                return;
            }
            processEffectTextMessage(message);
            processMsgAnimationMessage(message);
            initSubscriber();
            MessageOperation oper = new MessageOperation(message, MsgOperType.receive);
            mPostDelayRefreshSubject.onNext(oper);
        }

        @Override
        public void onMessageDeleted(ISDPMessage message, String conversationId) {
            if (message == null && TextUtils.isEmpty(conversationId)) {
                Logger.e("chat", "notify delete message error:empty message and conversationId");
                return;
            }
            initSubscriber();
            MessageOperation oper = new MessageOperation(message, MsgOperType.delete);
            mRealTimePublishSubject.onNext(oper);
        }

        @Override
        public void onMessageRecalled(ISDPMessage message) {
            //处理撤回通知消息
            if (message == null) {
                return;
            }
            initSubscriber();
            MessageOperation oper = new MessageOperation(message, MsgOperType.recalled);
            mRealTimePublishSubject.onNext(oper);
        }

        @Override
        public void onMessageFlagChanged(ISDPMessage message, int oldFlag, int newFlag, String conversationId) {
            if (message != null) {
                initSubscriber();
                MessageOperation oper = new MessageOperation(message, MsgOperType.flag_change);
                mRealTimePublishSubject.onNext(oper);
            }
        }

        @Override
        public void onMessageAttrsChanged(ISDPMessage message, String originAttrs, String newAttrs) {
            if (message != null) {
                initSubscriber();
                MessageOperation oper = new MessageOperation(message, MsgOperType.attrs_change);
                mRealTimePublishSubject.onNext(oper);
            }
        }
    };

    @Override
    public void onViewAttached(IView view) {
        mView = ParamUtils.checkNotNull(view, "mView == null.");
    }


    /**
     * 获取底部功能创建器
     *
     * @return IBottomFunctionCreator
     */
    protected IBottomFunctionCreator getBottomFunctionCreator() {
        if (mBottomFunctionCreatorClass == null) {
            return null;
        }
        if (mBottomFunctionCreator == null) {
            mBottomFunctionCreator = ReflectUtils.createByConstructor(mBottomFunctionCreatorClass, this);
        }
        return mBottomFunctionCreator;
    }


    /**
     * 获取顶部菜单创建器
     *
     * @return ITopMenuCreator
     */
    protected ITopMenuCreator getTopMenuCreator() {
        if (mTopMenuCreatorClass == null) {
            return null;
        }
        if (mTopMenuCreator == null) {
            mTopMenuCreator = ReflectUtils.createByConstructor(mTopMenuCreatorClass);
        }
        return mTopMenuCreator;
    }

    @Override
    public Observable<List<IChatTopMenu>> getTopMenuObservable() {
        if (getTopMenuCreator() == null) {
            return Observable.create(new Observable.OnSubscribe<List<IChatTopMenu>>() {
                @Override
                public void call(Subscriber<? super List<IChatTopMenu>> subscriber) {
                    subscriber.onNext(new ArrayList<IChatTopMenu>());
                    subscriber.onCompleted();
                }
            });
        }

        ITopMenuCreator creator = getTopMenuCreator();
        if (creator instanceof ITopMenuCreatorExt) {
            return ((ITopMenuCreatorExt) creator).create(getConversation());
        } else {
            return creator.create();
        }
    }

    @Override
    public Observable<List<IBottomFunction>> getBottomFunctionObservable() {
        if (getBottomFunctionCreator() == null) {
            return Observable.create(new Observable.OnSubscribe<List<IBottomFunction>>() {
                @Override
                public void call(Subscriber<? super List<IBottomFunction>> subscriber) {
                    subscriber.onNext(new ArrayList<IBottomFunction>());
                    subscriber.onCompleted();
                }
            });
        }

        return getBottomFunctionCreator().create();
    }

    @Override
    public void onDestroy() {
        if (mGetNameSub != null) {
            mGetNameSub.unsubscribe();
        }
        if (mConversation != null) {
            mConversation.removeConversationObserver(observer);
        }
        if (mPostDelaySubscribe != null) {
            mPostDelaySubscribe.unsubscribe();
        }
        if (mRealTimeSubscribe != null) {
            mRealTimeSubscribe.unsubscribe();
        }
        if (mMoreMessageSubscribe != null) {
            mMoreMessageSubscribe.unsubscribe();
        }
        if (mForwardMsgChooseSubscription != null) {
            mForwardMsgChooseSubscription.unsubscribe();
        }
        if (mMultiForwardGetNameSubscription != null && !mMultiForwardGetNameSubscription.isUnsubscribed()) {
            mMultiForwardGetNameSubscription.unsubscribe();
        }
        if (mForwardMsgs != null) {
            mForwardMsgs.unsubscribe();
        }
        if (mSaveDraftSub != null) {
            mSaveDraftSub.unsubscribe();
        }
        if (mSetMsgReadToServiceSub != null) {
            mSetMsgReadToServiceSub.unsubscribe();
        }
        if (mSendShareFiles != null) {
            mSendShareFiles.unsubscribe();
        }
        RxJavaUtils.doUnsubscribe(mCheckMultiForwardFileSub);
        mCompositeSubscription.clear();
        if (mView != null) {
            if (mView.getRvMessages() != null) {
                mView.getRvMessages().removeOnScrollListener(mView.getOnGetMoreScrollListener());
            }
            if (mView.get_tv_new_message() != null) {
                mView.get_tv_new_message().setOnClickListener(null);
            }
        }
        RxJavaUtils.doUnsubscribe(mLoadMultiCheckSub);
    }

    /**
     * 初始化传入参数
     *
     * @param bundle 传入的参数
     */
    @Override
    public void initArguments(Bundle bundle) {
        mContactId = bundle.getString("contactId");
        toChatUsername = bundle.getString("name");
        long searchedMsgTime = bundle.getLong("PARAM_SEARCHED_MSG_TIME", 0);
        mNaviFromSearch = (searchedMsgTime != 0);
        mBurnModeManager = new DefaultBurnModeManager(mContactId, (BurnCallback) mView.getHostActivity());
    }

    /**
     * Reads the no-disturb flag on the IO scheduler and applies it on the main thread. An empty id
     * does nothing, and errors are swallowed, so the indicator keeps its current state.
     */
    protected void setNoDisturbState(final String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onNext(ConversationUtils.isNoDisturb(conversationId));
                subscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.resetNoDisturb(aBoolean);
                    }
                }));

    }

    /**
     * 成功获取到会话后的后续工作
     */
    @Override
    public void afterInitConversation() {
        if (mConversation == null) {
            //初始化会话id失败，回退出聊天界面
            Activity activity = mView.getHostActivity();
            if (activity != null && !activity.isFinishing()) {
                ToastUtils.display(activity, R.string.im_chat_conversation_init_id_fail);
                ((ChatFragment.ChatUIInterface) activity).onChatError();
            }
            return;
        }
        ChatLog.w("chatLog", "contact:" + mContactId
                + ",conv:" + mConversation.getConversationId()
                + ",type:" + mConversation.getEntityGroupTypeValue());
        if (mConversation instanceof ConversationImpl) {
            long readCursor = ((ConversationImpl) mConversation).getBean().getReadCursor();
            mView.keep("readCursor", readCursor);
        }
        mConversation.addConversationObserver(observer);
        mView.initMultiAudioPlayerHelper(mSdpMessages);
        mView.initAdapter(mSdpMessages, mConversation);
        mUnreadMessageAmount = mConversation.getUnreadMessageAmount();
        getMoreMessage(mConversation, null, mNaviFromSearch);
        setNoDisturbState(mConversation.getConversationId());
    }

    /**
     * Idempotent: each pipeline is rebuilt only when its subscription is missing or has ended.
     * Every observer callback calls this first, so a pipeline that ended on an error is recreated
     * when the next event arrives.
     */
    private void initSubscriber() {
        if (mPostDelaySubscribe == null || mPostDelaySubscribe.isUnsubscribed()) {
            mPostDelayRefreshSubject = PublishSubject.create();
            // buffer emits a list every 300 ms even when nothing came in; the filter drops those
            // empty lists. For example, three messages received within one window reach
            // doReceiveMessage together as a single list of three.
            mPostDelaySubscribe = mPostDelayRefreshSubject
                    .buffer(300L, TimeUnit.MILLISECONDS)
                    .filter(new Func1<List<MessageOperation>, Boolean>() {
                        @Override
                        public Boolean call(List<MessageOperation> message) {
                            return !message.isEmpty();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<MessageOperation>>() {
                        @Override
                        public void call(List<MessageOperation> msgops) {
                            doReceiveMessage(msgops);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A TimeoutException ends the batching pipeline silently; any other
                            // error is logged. In both cases the next onMessageReceived rebuilds
                            // the pipeline through initSubscriber.
                            if (throwable != null) {
                                if (throwable instanceof TimeoutException) {
                                    return;
                                }
                                Logger.e(TAG, throwable.getMessage());
                            } else {
                                Logger.w(TAG, "subscriberOnReceive throwable is null");
                            }
                        }
                    });
        }
        if (mRealTimeSubscribe == null || mRealTimeSubscribe.isUnsubscribed()) {
            mRealTimePublishSubject = PublishSubject.create();
            // onBackpressureBuffer keeps every event queued instead of dropping any while the main
            // thread is busy, so deletes and status updates are applied in the order they arrived.
            mRealTimeSubscribe = mRealTimePublishSubject.onBackpressureBuffer()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<MessageOperation>() {
                                   @Override
                                   public void call(MessageOperation oper) {
                                       if (oper == null) {
                                           return;
                                       }
                                       ISDPMessage msg = oper.message;
                                       if (msg != null) {
                                           Logger.i(TAG, "mRealTimePublishSubject oper:" + oper.operation
                                                   + ", convid:" + msg.getConversationId()
                                                   + ",msgseqid:" + ((SDPMessageImpl) msg).getMessage().getMsgSeq() + ",msgId:"
                                                   + msg.getMsgId() + ", status:" + msg.getStatus());
                                       }

                                       // Delete and recall also remove the message from the
                                       // multi-select list, so the action buttons never act on a
                                       // message that no longer exists.
                                       switch (oper.operation) {
                                           case send:
                                               doSendMessage(msg);
                                               break;
                                           case status_change:
                                               doStatusChanged(msg);
                                               break;
                                           case delete:
                                               doDeleteMessage(msg);
                                               notifyCheckList(msg);
                                               break;
                                           case recalled:
                                               doRecallMessage(msg);
                                               notifyCheckList(msg);
                                               break;
                                           case flag_change:
                                               doFlagChanged(msg);
                                               break;
                                           case attrs_change:
                                               doAttrChanged(msg);
                                               break;
                                       }
                                       // Runs after every event, including events that changed
                                       // nothing in the list.
                                       onMessagesChange(mConversation, mSdpMessages);
                                   }

                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    if (throwable != null) {
                                        Logger.e(TAG, throwable.getMessage());
                                    } else {
                                        Logger.w(TAG, "subscriberOnReceive throwable is null");
                                    }
                                    // After an error the subscription has ended, so this call
                                    // finds it unsubscribed and builds a new subject and
                                    // subscriber, keeping later events flowing.
                                    initSubscriber();
                                }
                            }
                    );
        }
    }

    /**
     * The scroll-to-load listener is detached for the whole load, so scrolling cannot start a
     * second request; appendMessages attaches it again only when more history remains. On an error
     * the listener stays detached and the progress bar is removed. On completion the list is made
     * visible and the event pipelines are set up.
     */
    private void getMoreMessage(final IConversation conversation, final ISDPMessage item, final boolean fromSearch) {
        RecyclerView.OnScrollListener l = mView.getOnGetMoreScrollListener();
        mView.getRvMessages().removeOnScrollListener(l);
        mMoreMessageSubscribe = getMoreMessagesObs(conversation, item, fromSearch)
                .doOnNext(new Action1<List<ISDPMessage>>() {
                    @Override
                    public void call(List<ISDPMessage> messages) {
                        ConversationServiceNameManager.INSTANCE.regServiceName(conversation);
                    }
                })
                .compose(RxJavaUtils.applyDefaultSchedulers())
                .subscribe(new Action1<List<ISDPMessage>>() {
                               @Override
                               public void call(List<ISDPMessage> messages) {
                                   afterGetMessage(conversation, messages);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mView.getRvMessages().removeOnScrollListener(mView.getOnGetMoreScrollListener());
                                mView.getAdapter().removeMoreProgressBar(!mSdpMessages.isEmpty());
                                throwable.printStackTrace();
                            }
                        },
                        new Action0() {
                            @Override
                            public void call() {
                                mView.getRvMessages().setVisibility(View.VISIBLE);
                                initSubscriber();
                            }
                        }
                );
    }

    /**
     * Search mode anchors the query at the searched message's time; otherwise it pages backwards
     * from item, which is null on the first load.
     */
    private Observable<List<ISDPMessage>> getMoreMessagesObs(IConversation conversation, ISDPMessage item, boolean fromSearch) {
        Observable<List<ISDPMessage>> ret;
        if (fromSearch) {
            ret = getMessagesObservable(conversation, mView.getFragmentArguments().getLong("PARAM_SEARCHED_MSG_TIME", 0));
        } else {
            ret = getMessagesObservable(conversation, item);
        }
        return ret;
    }

    @Override
    public void doReceiveMessage(List<MessageOperation> msgops) {
        //这里要先复制list，不影响添加时候更新界面
        List<ISDPMessage> oldList = new ArrayList<>();
        oldList.addAll(mSdpMessages);

        boolean shouldAnim = false;
        Set<String> replaceIds = new HashSet<>();
        //是否出现新消息tip
        boolean shouldShowPopMessage = mView.checkShowPopMessage(mSdpMessages.size());


        for (MessageOperation op : msgops) {
            ISDPMessage message = op.message;
            if (message == null) {
                continue;
            }

            // When the pop-up tip is shown the user is not at the bottom, so the bubble-animation
            // tag is cleared and the animation will not play later when the row is bound.
            if (shouldShowPopMessage) {
                //将状态清空 防止下次刷新时再次播放
                clearMsgAnimationExt(message);
            }
            if (message instanceof IControlMessage_UploadToServerResponse) {
                IControlMessage_UploadToServerResponse tmpMsg =
                        (IControlMessage_UploadToServerResponse) message;
                // An error code of -1 shows a generic sync-failure toast; any other code shows the
                // description the server sent.
                if (tmpMsg.getErrorCode() == -1) {
                    Toast.makeText(mView.getHostActivity(), R.string.im_chat_toast_sync_failure,
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mView.getHostActivity(),
                            tmpMsg.getErrorDesc(),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                String replaceId = message.getReplaceId();
                if (!TextUtils.isEmpty(replaceId)) {
                    int index = replaceMessage(replaceId);
                    if (index != -1) {
                        replaceIds.add(replaceId);
                    }
                }
                if (!addMessage(message)) {
                    continue;
                }
                mView.getMultiAudioPlayerHelper().addAudioMessageToLast(message);
                if (!shouldAnim && MessageUtils.isShakeMessage(message)) {
                    shouldAnim = true;
                }
                ISDPMessage msg = mView.getLastVisibleMsg();
                if (msg != null && msg.getMsgId() < message.getMsgId()) {
                    mView.get_tv_new_message().addCount();
                }

                liftOnReiceveMessage(message);
            }
        }

        // A null comparator sorts by the messages' natural order, so messages that arrived out of
        // order in the batch move to their proper places before the diff is taken.
        Collections.sort(mSdpMessages, null);
        //对消息进行排序后计算差异并刷新
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new MsgListDiffCallback(oldList, mSdpMessages), false);

        // The diff is dispatched straight to the adapter; MsgListDiffCallback already shifts every
        // row by one for the header.
        diffResult.dispatchUpdatesTo(mView.getAdapter());

        // MsgListDiffCallback reports every kept item's contents as unchanged, so a message that
        // replaced an older one with the same replace id would not be redrawn. These rows are
        // therefore notified by hand, searching from the end and stopping once every id is found.
        if (!replaceIds.isEmpty()) {

            int index = mSdpMessages.size() - 1;
            for (; index >= 0; index--) {
                ISDPMessage msg = mSdpMessages.get(index);
                if (replaceIds.contains(msg.getReplaceId())) {
                    mView.getAdapter().notifyItemChanged(index + 1);
                    replaceIds.remove(msg.getReplaceId());
                    if (replaceIds.isEmpty()) {
                        break;
                    }
                }
            }
        }
        onMessagesChange(mConversation, mSdpMessages);
        if (shouldAnim) {
            Animation animation = AnimationUtils.loadAnimation(mView.getHostActivity(), R.anim.im_chat_shake);
            mView.getRootView().startAnimation(animation);
        }
        // Tip shown: the list stays where it is and the new-message label becomes clickable.
        // Otherwise the label is hidden and the list jumps to the last message, whose adapter
        // position equals the list size.
        if (shouldShowPopMessage) {
            mView.get_tv_new_message().setOnClickListener(mView.getOnTextClick());
            mView.get_tv_new_message().checkVisibility();
        } else {
            mView.get_tv_new_message().setVisibility(View.GONE);
            mView.getLayoutManager().scrollToPosition(mSdpMessages.size());
        }

        // Read receipts are sent only while the screen is active, and only for the newest message
        // in the list.
        if (!mView.IsPause() && !mSdpMessages.isEmpty()) {
            setMessageReadToService(mSdpMessages.get(mSdpMessages.size() - 1));
        }
    }

    /**
     * The debounced pipeline is created on first use. debounce(500 ms) passes on only the last
     * message of a burst; for example, three calls 100 ms apart produce one setMessageRead, for
     * the third message, 500 ms after it arrives. An error sets the field to null, so the next
     * call builds a new pipeline.
     */
    private void setMessageReadToService(ISDPMessage msg) {
        if (mSetMsgReadToServiceSub == null) {
            mSetMsgReadToServiceSub = mSetMsgReadDelayHolder
                    .debounce(500L, TimeUnit.MILLISECONDS)
                    .subscribe(new Subscriber<ISDPMessage>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                            mSetMsgReadToServiceSub = null;
                        }

                        @Override
                        public void onNext(ISDPMessage message) {
                            if (mConversation != null) {
                                mConversation.setMessageRead(message);
                            }
                        }
                    });
        }
        mSetMsgReadDelayHolder.onNext(msg);
    }

    /**
     * A valid performance-style header plays a Lottie animation through the chat-animation plugin
     * and stops there. When the header is missing or invalid, or no plugin is present, the
     * message's text is offered to the keyword animation instead.
     */
    private void liftOnReiceveMessage(ISDPMessage message) {
        if (!isSupportLift()) {
            return;
        }
        MessageHeader_PerformanceStyle style = message.getHeader(MessageHeader_PerformanceStyle.class);
        if (style != null && style.isValid()) {
            String dentryId = style.getDentryId();
            String serviceName = style.getServiceName();
            IChatAnimationFunction function = PluginWrapper.getChatAnimationFunction();
            if (function != null) {
                function.playAnimationLottie(mView.getAnimationContainer(), serviceName, dentryId);
                return;
            }
        }
        List<String> texts = getTextsFromMsg(message);
        lift(texts);
    }

    /**
     * Nothing happens without lift support, text, or a chat-animation plugin; the plugin decides
     * whether any of the texts triggers an animation.
     */
    private void lift(List<String> texts) {
        if (!isSupportLift()) {
            return;
        }
        if (texts == null || texts.isEmpty()) {
            return;
        }
        IChatAnimationFunction function = PluginWrapper.getChatAnimationFunction();
        if (function != null) {
            function.checkAndPlayingAnimation(mView.getAnimationContainer(), texts);
        }
    }

    /**
     * Removes the first message, searching from the oldest, whose replace id matches, taking it
     * out of both the list and the id index. Returns the position the message had, or -1 when none
     * matched.
     */
    private int replaceMessage(String replaceId) {
        int index = 0;
        int size = mSdpMessages.size();
        for (; index < size; index++) {
            ISDPMessage msg = mSdpMessages.get(index);
            if (replaceId.equals(msg.getReplaceId())) {
                mSdpMessages.remove(msg);
                mMsgList.remove(msg.getMsgId());
                return index;
            }
        }
        return -1;
    }

    /**
     * Received messages are checked by id in mMsgList; messages in any other status are checked
     * with List.contains, which relies on the messages' equals.
     */
    private boolean isContainMsg(ISDPMessage msg) {
        if (msg.getStatus() == MessageStatus.RECEIVED) {
            return mMsgList.get(msg.getMsgId()) != null;
        } else {
            return mSdpMessages.contains(msg);
        }
    }

    /**
     * Appends a message unless isContainMsg finds it already present, and returns whether it was
     * added. Before appending, it finds the nearest earlier message carrying a "time" extra and
     * passes that message's time to setTimeExtraValue as the baseline. An empty list gives a
     * baseline of 0. If no earlier message has the key, no time extra is set.
     */
    private boolean addMessage(ISDPMessage msg) {
        if (isContainMsg(msg)) {
            return false;
        }
        int size = mSdpMessages.size();
        if (size != 0) {
            int index = size - 1;
            for (; index > -1; index--) {
                ISDPMessage former = mSdpMessages.get(index);
                if (MessageUtils.hasKey(former, "time")) {
                    long time = former.getTime();
                    // Times above 10000000000 are reduced to their upper 32 bits; for example
                    // 21474836480, which is 5 shifted left by 32, becomes 5.
                    if (time > 10000000000L) {
                        time = time >> 32;
                    }
                    MessageUtils.setTimeExtraValue(msg, time);
                    break;
                }
            }
        } else {
            MessageUtils.setTimeExtraValue(msg, 0L);
        }
        mSdpMessages.add(msg);
        mMsgList.put(msg.getMsgId(), msg);
        return true;
    }

    @Override
    public void doSendMessage(ISDPMessage message) {
        toastIfSendFail(message);
        MessageStatus status = message.getStatus();
        int replaceIndex = mSdpMessages.indexOf(message);
        if (replaceIndex > -1) {
            if (status == MessageStatus.SEND_SUCCESS) {
                mSdpMessages.set(replaceIndex, message);
            } else {
                ISDPMessage aMsg = mSdpMessages.get(replaceIndex);
                if (aMsg.getStatus() == MessageStatus.SEND_SUCCESS) {
                    Logger.i(TAG, "doSendMessage status is not change convid:" + message.getConversationId()
                            + ",msgseqid:" + ((SDPMessageImpl) message).getMessage().getMsgSeq() + ",msgId:"
                            + message.getMsgId() + ", status:" + message.getStatus());
                    return;
                }
                aMsg.setStatus(status);
            }
            // +1 for headerView
            mView.getAdapter().notifyItemChanged(replaceIndex + 1);
        } else {
            if (addMessage(message)) {
                // After the append, the list size equals the new row's adapter position; for
                // example, four messages become five and the new row sits at position 5, just
                // after the header.
                mView.getAdapter().notifyItemInserted(mSdpMessages.size());
            }
        }
        setTimeValue(mSdpMessages);
        // Only a newly added message scrolls the list to the bottom; status updates to rows
        // already shown leave the position alone.
        if (replaceIndex < 0) {
            mView.getLayoutManager().scrollToPosition(mSdpMessages.size());
        }
        if (status == MessageStatus.SEND_SUCCESS) {
            List<String> texts = getTextsFromMsg(message);
            lift(texts);
        }
    }

    /**
     * 消息发送失败或被禁止时，界面未暂停则弹出消息中携带的错误提示
     *
     * @param message 发送失败的消息
     */
    protected void toastIfSendFail(ISDPMessage message) {
        // The text comes from the message's "send_error" extra; when that extra is empty no toast
        // is shown.
        MessageStatus status = message.getStatus();
        if (  MessageStatus.SEND_FORBIDDEN == status
                || MessageStatus.SEND_FAIL == status) {
            if (!mView.IsPause()) {
                //弹出提示tip
                String content = message.getExtraValue("send_error");
                if (!TextUtils.isEmpty(content)) {
                    PspToastTools.showNext(mView.getHostActivity(), content);
                }
            }
        }
    }

    /**
     * Swaps the stored instance for the updated one and redraws the whole adapter. If the stored
     * copy carries a "time" key, the incoming message's own "time" extra is written back onto it
     * before the swap.
     */
    private void doStatusChanged(ISDPMessage message) {
        int index = mSdpMessages.indexOf(message);
        if (index >= 0) {
            if (MessageUtils.hasKey(mSdpMessages.get(index), "time")) {
                message.addExtValue("time",
                        message.getExtraValue("time"), false);
            }
            mSdpMessages.set(index, message);
            mView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Replaces the stored instance so the row shows the new flag; a message not in the list is
     * ignored.
     */
    private void doFlagChanged(ISDPMessage message) {
        int index = mSdpMessages.indexOf(message);
        if (index < 0) {
            return;
        }
        mSdpMessages.set(index, message);
        mView.getAdapter().notifyItemChanged(index + 1);
    }

    /**
     * Same replacement as doFlagChanged, with a log line of the message's id, content type and
     * attributes.
     */
    private void doAttrChanged(ISDPMessage message) {
        int index = mSdpMessages.indexOf(message);
        if (index < 0) {
            return;
        }
        mSdpMessages.set(index, message);
        Logger.i("Attr", "find index = " + String.valueOf(index)
                + " , msgid"
                + String.valueOf(message.getMsgId())
                + " , ct" + String.valueOf(message.getContentType())
                + " , message attr = "
                + message.getAttrs()
                + " , object"
        );
        mView.getAdapter().notifyItemChanged(index + 1);
    }

    /**
     * Clears the list, stops all audio playback and removes the scroll-to-load listener and
     * progress bar, since there is no longer any history to page.
     */
    private void doDeleteAllMessage() {
        mSdpMessages.clear();
        RecyclerView.OnScrollListener l = mView.getOnGetMoreScrollListener();
        mView.getRvMessages().removeOnScrollListener(l);
        mView.getAdapter().removeMoreProgressBar(false);
        MultiAudioPlayerHelper.stopPlay();
        mView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void doDeleteMessage(ISDPMessage message) {
        if (message == null) {
            doDeleteAllMessage();
            return;
        }
        updateTimeDividerOnDelete(message);
        updateTimeExtraValueOnDelete(message);
        int index = mSdpMessages.indexOf(message);
        if (index > -1) {
            mSdpMessages.remove(index);
            mView.getAdapter().clearLongClickDialog(message);
            if (mConversation != null && message.isFromSelf()) {
                onMessagesChange(mConversation, mSdpMessages);
            }
            // +1 for headerView
            mView.getAdapter().notifyItemRemoved(index + 1);
            // index + 1 > 1 means the deleted message was not the first, so adapter position index
            // holds a real message rather than the header.
            if (index + 1 > 1) {
                mView.getAdapter().notifyItemChanged(index);
            }
            mView.getAdapter().notifyItemChanged(index + 1);
        }
        MultiAudioPlayerHelper.stopPlay(message);
    }

    /**
     * When the deleted message carries a time divider and the message before it has none, the
     * divider is rebuilt on that earlier message. The first message, or one not in the list, has
     * no predecessor and is left alone.
     */
    private void updateTimeDividerOnDelete(ISDPMessage message) {
        if (!MessageUtils.hasKey(message, "timeDivider")) {
            return;
        }
        int index = mSdpMessages.indexOf(message);
        if (index < 1) {
            return;
        }
        ISDPMessage formerMessage = mSdpMessages.get(index - 1);
        if (formerMessage == null) {
            return;
        }
        if (MessageUtils.hasKey(formerMessage, "timeDivider")) {
            return;
        }
        // The upper 32 bits of the stored time are multiplied by 1000 so they can be compared with
        // System.currentTimeMillis.
        long time = (formerMessage.getTime() >> 32) * 1000;
        int[] timeDivider = TimeUtils.getTimeDivider(time, System.currentTimeMillis());
        if (timeDivider != null) {
            formerMessage.addExtValue("timeDivider",
                    mView.getHostActivity().getString(
                            ChatFragment.TIME_DIVIDER_STRING_RES[timeDivider[0]], timeDivider[1]
                    ), false);
        }
    }

    /**
     * When the deleted message showed a time label and the next message does not, the next
     * message's time extra is reset to 0, so a time label can be shown again on that row. Nothing
     * happens when the deleted message is the last in the list.
     */
    private void updateTimeExtraValueOnDelete(ISDPMessage message) {
        if (message == null) {
            return;
        }
        if (mSdpMessages.isEmpty()) {
            return;
        }
        if (!MessageUtils.hasKey(message, "time")) {
            return;
        }
        int position = mSdpMessages.indexOf(message);
        int size = mSdpMessages.size();
        if (position == size - 1) {
            return;
        }
        ISDPMessage nextMsg = mSdpMessages.get(position + 1);
        if (MessageUtils.hasKey(nextMsg, "time")) {
            return;
        }
        //for overwriting the time value to 0:00 to enable showing time labels in the future
        MessageUtils.setTimeExtraValue(nextMsg, 0L);
    }

    /**
     * Drops a deleted or recalled message from the selection; when that empties the selection, the
     * action buttons are disabled.
     */
    protected void notifyCheckList(ISDPMessage message) {
        if (message == null) {
            return;
        }
        if (mMultiCheckList != null && !mMultiCheckList.isEmpty()) {
            if (mMultiCheckList.contains(message)) {
                mMultiCheckList.remove(message);
            }
            if (mMultiCheckList.isEmpty()) {
                mView.setBtnUnEnable();
            }
        }
    }

    @Override
    public void doRecallMessage(ISDPMessage message) {
        Activity activity = mView.getHostActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        MessageRecallProcessor.INSTANCE.finishRecall(activity, message);
        if (MessageUtils.isRecalledMessage(message)) {
            MultiAudioPlayerHelper.stopPlay(message);
            int index = mSdpMessages.indexOf(message);
            if (index > -1) {
                mSdpMessages.add(index, message);
                mSdpMessages.remove(index + 1);
                if (mConversation != null) {
                    onMessagesChange(mConversation, mSdpMessages);
                }
                mView.getAdapter().clearLongClickDialog(message);
                mView.getAdapter().notifyItemChanged(index + 1);
            }
        }
    }

    /**
     * 获取数据库消息列表
     *
     * @return Observable<List<ISDPMessage>>
     */
    private Observable<List<ISDPMessage>> getMessagesObservable(final IConversation conversation, long time) {
        return conversation.getLaterMessages(time, -1)
                .map(new Func1<List<ISDPMessage>, List<ISDPMessage>>() {
                    @Override
                    public List<ISDPMessage> call(List<ISDPMessage> messages) {
                        if (messages != null && !messages.isEmpty()) {
                            setTimeValue(messages);
                            setTimeDivider(messages);
                        }

                        if (mSdpMessages.isEmpty() && mConversation != null) {
                            mConversation.setAllMessagesRead();
                        }
                        return messages;
                    }
                })
                .map(new Func1<List<ISDPMessage>, List<ISDPMessage>>() {
                    @Override
                    public List<ISDPMessage> call(List<ISDPMessage> messageList) {
                        if (messageList.isEmpty()) {
                            return messageList;
                        }

                        // When fewer messages than CHAT_PAGE came back, up to the missing count of
                        // earlier messages is fetched before the first one, reversed and placed in
                        // front. For example, 5 later messages with a page size of P bring in up
                        // to P - 5 earlier ones.
                        if (messageList.size() >= IMGlobalVariable.CHAT_PAGE) {
                            return messageList;
                        }

                        //如果返回的消息小于第一屏消息数量，则在前面补充更早的消息
                        int pageSize = IMGlobalVariable.CHAT_PAGE - messageList.size();
                        ISDPMessage src = messageList.get(0);
                        List<ISDPMessage> messageList1 = new ArrayList<>();
                        List<ISDPMessage> messageList2 = conversation.getEarlierMessages(src, pageSize);
                        if (messageList2 != null && !messageList2.isEmpty()) {
                            Collections.reverse(messageList2);
                            messageList1.addAll(messageList2);
                        }
                        messageList1.addAll(messageList);
                        return messageList1;
                    }
                });
    }

    /**
     * 获取数据库消息列表
     *
     * @return Observable<List<ISDPMessage>>
     */
    @Override
    public Observable<List<ISDPMessage>> getMessagesObservable(final IConversation conversation, final ISDPMessage item) {
        // Loads the next earlier page, starting from item, or from the newest message when item is
        // null. It updates the paging cursor and finish flag as a side effect. The messages are
        // reversed so that index 0 becomes the top row after appendMessages prepends them, and
        // time labels and dividers are then set in that order.
        return Observable.create(new Observable.OnSubscribe<List<ISDPMessage>>() {
            @Override
            public void call(Subscriber<? super List<ISDPMessage>> subscriber) {
                int pageSize = IMGlobalVariable.CHAT_PAGE;
                int unreadMessageCount = conversation.getUnreadMessageAmount();
                //首次加载且未读消息多于一页时，按未读数量获取，最多CHAT_PAGE_MAX条
                if (item == null && unreadMessageCount > 0 && unreadMessageCount > pageSize) {
                    if (unreadMessageCount < IMGlobalVariable.CHAT_PAGE_MAX) {
                        pageSize = unreadMessageCount;
                    } else {
                        pageSize = IMGlobalVariable.CHAT_PAGE_MAX;
                        //需要获取第一未读消息
                        mFirstUnreadMsg = MessageUtils.getFirstUnreadMessage(conversation.getConversationId());
                    }
                }

                IMessageResult messageResult = conversation.getEarlierMessagesWithComplete
                        (item, mMinMsgId, pageSize);

                mIsFinish = messageResult.isFinish();
                mMinMsgId = messageResult.getMinMsgId();

                List<ISDPMessage> messages = messageResult.getMessageList();
                if (messages != null && !messages.isEmpty()) {
                    // 格式化并添加时间
                    Collections.reverse(messages);
                    setTimeValue(messages);
                    setTimeDivider(messages);
                }

                subscriber.onNext(messages);
                subscriber.onCompleted();
            }

        });
    }

    /**
     * Walks the list in order and passes each message the baseline returned for the one before it,
     * starting at 0. Messages that show no time are skipped and do not move the baseline.
     */
    public void setTimeValue(List<ISDPMessage> messageList) {
        long formerTime = 0L;
        for (ISDPMessage msg : messageList) {
            if (MessageUtils.isNoNeedShowTime(msg)) {
                continue;
            }

            formerTime = MessageUtils.setTimeExtraValue(msg, formerTime);
        }
    }

    /**
     * Walks from the last message to the first, removing old dividers. Each divider key, made from
     * the two values getTimeDivider returns, is attached only once; mTimeDividers remembers keys
     * across calls, so a key already used on an earlier page is not attached again.
     */
    protected void setTimeDivider(List<ISDPMessage> messageList) {
        int index = messageList.size() - 1;
        int[] timeDivider;
        ISDPMessage message;
        long time;
        for (; index >= 0; index--) {
            message = messageList.get(index);
            message.removeExtraValue("timeDivider", false);
            time = (message.getTime() >> 32) * 1000;
            timeDivider = TimeUtils.getTimeDivider(time, System.currentTimeMillis());
            if (timeDivider != null) {
                String key = timeDivider[0] + "-" + timeDivider[1];
                if (!mTimeDividers.contains(key)) {
                    mTimeDividers.add(key);
                    message.addExtValue("timeDivider",
                            mView.getHostActivity().getString(
                                    ChatFragment.TIME_DIVIDER_STRING_RES[timeDivider[0]], timeDivider[1]
                            ), false);
                }
            }
        }
    }

    /**
     * Divider keys already placed. It lives as long as the presenter, and nothing in this class
     * clears it.
     */
    private ArrayList<String> mTimeDividers = new ArrayList<>();

    /**
     * 封装后的获得历史消息方法
     *
     * @param conversation Conversation
     * @param messages     List<ISDPMessage>
     */
    private void firstEnterAfterGetMessage(IConversation conversation, List<ISDPMessage> messages) {

        disposeRepost();

        if (!ParamUtils.isListEmpty(messages)) {
            liftWhenIn(messages);
            appendMessages(conversation, messages);
            //如果有未读消息，则滚动到第一条未读消息
            doScrollAction(messages);
        } else {
            RecyclerView.OnScrollListener l = mView.getOnGetMoreScrollListener();
            mView.getRvMessages().removeOnScrollListener(l);
            mView.getAdapter().removeMoreProgressBar(false);
        }

        afterGetMessages();
        if (!mNaviFromSearch) {
            mView.doCheckTip();
        }
        setAllMessageRead();
    }

    /**
     * Returns the text that may trigger a keyword animation. Burn-after-reading messages never
     * give text. Rich messages give their raw content, and any other type gives null.
     */
    private String getTextFromMsg(ISDPMessage message) {
        if (message == null) {
            return null;
        }
        if (!isSupportLift()) {
            return null;
        }
        if (message.isBurn()) {
            return null;
        }
        if (message instanceof ITextMessage) {
            return ((ITextMessage) message).getText();
        }
        if (message instanceof IRichMessage) {
            return message.getRawMessage();
        }
        return null;
    }

    private List<String> getTextsFromMsg(ISDPMessage message) {
        String str = getTextFromMsg(message);
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            list.add(str);
        }
        return list;
    }

    /**
     * Scans unread messages from the end for a valid performance-style header; the first one found
     * plays its Lottie animation and ends the method, even when no plugin is present. Otherwise
     * the texts of the unread text messages are collected and reversed, so the text from the
     * highest index comes first.
     */
    private void liftWhenIn(List<ISDPMessage> messages) {
        if (!isSupportLift()) {
            return;
        }
        if (messages == null || messages.isEmpty()) {
            return;
        }

        for (int index = messages.size() - 1; index >= 0; index--) {
            ISDPMessage message = messages.get(index);
            if (!message.isRead()) {
                MessageHeader_PerformanceStyle style = message.getHeader(MessageHeader_PerformanceStyle.class);
                if (style != null && style.isValid()) {
                    String dentryId = style.getDentryId();
                    String serviceName = style.getServiceName();
                    IChatAnimationFunction chatAnimationFunction = PluginWrapper.getChatAnimationFunction();
                    if (chatAnimationFunction != null) {
                        chatAnimationFunction.playAnimationLottie(mView.getAnimationContainer(), serviceName, dentryId);
                    }
                    return;
                }
            }
        }

        List<String> texts = new ArrayList<>();
        for (ISDPMessage message : messages) {
            if (message.isRead()) {
                continue;
            }
            if (!(message instanceof ITextMessage)) {
                continue;
            }
            String text = ((ITextMessage) message).getText();
            if (!TextUtils.isEmpty(text)) {
                texts.add(text);
            }
        }
        if (texts.isEmpty()) {
            return;
        }
        Collections.reverse(texts);
        lift(texts);

    }

    /**
     * 如果有未读消息，则滚动到第一条
     *
     * @param messages 新拉取到的消息
     */
    protected void doScrollAction(List<ISDPMessage> messages) {
        int bottomPosition = computeBottomPosition(messages);
        int offset = computeScrollOffset();
        mView.getLayoutManager().scrollToPositionWithOffset(bottomPosition, offset);
    }

    /**
     * Uses the top of the RecyclerView's second attached child, or 0 when fewer than two children
     * are laid out.
     */
    private int computeScrollOffset() {
        RecyclerView rv = mView.getRvMessages();
        View child = rv.getChildAt(1);
        return child == null ? 0 : child.getTop();
    }

    private int computeBottomPosition(List<ISDPMessage> messages) {
        int result = 0;
        if (mNaviFromSearch) {
            result = computeBottomPositionFromSearch(messages);
        } else {
            // For example, with first visible position 0 and 10 new messages, the target position
            // is 11.
            result = mView.getLayoutManager().findFirstVisibleItemPosition() + messages.size() + 1;
        }
        return result;
    }

    /**
     * Returns the 1-based position of the first message whose time equals the searched time
     * exactly; for example, a match at index 2 gives 3. With no match the result is the list size
     * plus 1.
     */
    private int computeBottomPositionFromSearch(List<ISDPMessage> messages) {
        long msgTime = mView.getFragmentArguments().getLong("PARAM_SEARCHED_MSG_TIME", 0);
        int position = 1;
        int index = 0;
        int size = ParamUtils.isListEmpty(messages) ? 0 : messages.size();
        for (; index < size; index++) {
            if (messages.get(index).getTime() == msgTime) {
                break;
            }
            position++;
        }
        return position;
    }

    /**
     * 将会话最新的消息添加到聊天界面
     *
     * @param conversation 对应的会话，用于刷新界面时回调使用
     * @param messages     消息列表
     */
    private void appendMessages(IConversation conversation, List<ISDPMessage> messages) {
        int index = messages.size() - 1;
        int addCount = 0;
        Set<ISDPMessage> msgs = new HashSet<>(mSdpMessages);
        for (; index >= 0; index--) {
            ISDPMessage msg = messages.get(index);
            if (!msgs.isEmpty() && msgs.contains(msg)) {
                //auto removed duplicated messages
                continue;
            }

            mSdpMessages.add(0, msg);
            mMsgList.put(msg.getMsgId(), msg);

            mView.getMultiAudioPlayerHelper().addAudioMessageToFront(msg);

            addCount++;
        }
        onMessagesChange(conversation, mSdpMessages);
        if (addCount > 0) {
            mView.getAdapter().notifyItemRangeInserted(0, addCount);
        }
        RecyclerView.OnScrollListener l = mView.getOnGetMoreScrollListener();
        // The scroll-to-load listener is attached again only while the top message's id is above 1
        // and the last page was not marked finished; otherwise paging stops and the progress bar
        // goes.
        if (!mSdpMessages.isEmpty()
                && mSdpMessages.get(0).getMsgId() > 1L
                && !mIsFinish) {
            mView.getRvMessages().addOnScrollListener(l);
        } else {
            mView.getRvMessages().removeOnScrollListener(l);
            mView.getAdapter().removeMoreProgressBar(false);
        }
    }

    /**
     * Hook called after the list changes; it does nothing by default.
     */
    protected void onMessagesChange(IConversation conversation, List<ISDPMessage> messages) {

    }

    /**
     * 封装后重新进入page后的回调
     *
     * @param conversation Conversation
     * @param messages     List<ISDPMessage>
     */
    private void reEnterAfterGetMessage(IConversation conversation, List<ISDPMessage> messages) {
        if (!ParamUtils.isListEmpty(messages)) {
            appendMessages(conversation, messages);
            doScrollAction(messages);
        } else {
            RecyclerView.OnScrollListener l = mView.getOnGetMoreScrollListener();
            mView.getRvMessages().removeOnScrollListener(l);
            mView.getAdapter().removeMoreProgressBar(false);
        }
    }

    @Override
    public void afterGetMessage(IConversation conversation, List<ISDPMessage> messages) {
        if (mFirstIn) {
            mFirstIn = false;
            firstEnterAfterGetMessage(conversation, messages);
        } else {
            reEnterAfterGetMessage(conversation, messages);
        }
    }

    @Override
    public void afterGetMessages() {
    }

    /**
     * sendPics' error handler checks for this type to show the invalid-video toast.
     */
    private static class VideoFileException extends IllegalArgumentException {
    }


    /**
     * Consumes repost instructions from the fragment arguments, removing each key as it is read,
     * so a later call finds nothing to send. A "multi_msg" message is sent first, and "files" are
     * sent next; either one ends the method. Then a single repost is chosen by "repost_type", and
     * finally the "repost_datas" batch is sent.
     */
    private void disposeRepost() {

        Bundle bundle = mView.getFragmentArguments();
        if (bundle == null) {
            return;
        }

        String repostData = null;
        String repostContentType = null;

        if (bundle.containsKey("repost_data")) {
            repostData = bundle.getString("repost_data");
            bundle.remove("repost_data");
        }
        if (bundle.containsKey("repost_content_type")) {
            repostContentType = bundle.getString("repost_content_type");
            bundle.remove("repost_content_type");
        }
        //处理合并转发消息
        if (bundle.containsKey("multi_msg")) {

            ISDPMessage multiMsg = (ISDPMessage) bundle.getSerializable("multi_msg");
            bundle.remove("multi_msg");
            bundle.remove("repost_type");

            sendMessage(multiMsg);
            return;
        }

        if (bundle.containsKey("files")) {
            sendFiles();
            return;
        }

        if (!TextUtils.isEmpty(repostData) && !TextUtils.isEmpty(repostContentType)) {
            int repostType = bundle.getInt("repost_type", 0);
            bundle.remove("repost_type");
            switch (repostType) {
                // Type 1 builds an audio, image or file message from a path; types 2 and 0 parse a
                // serialized message, and only type 0 treats a failed parse as fatal and leaves
                // the chat; type 3 is a JSON array handled by forwardMessages.
                case 1: {
                    doSendMessageFromOtherModule(repostContentType, repostData);
                    break;
                }
                case 2: {
                    ISDPMessage innerMsg = MessageFactory.parseFromString(repostData);
                    if (innerMsg != null) {
                        sendMessage(innerMsg);
                    }
                    break;
                }
                case 0: {
                    ISDPMessage innerMsg = MessageFactory.parseFromString(repostData);
                    if (innerMsg == null) {
                        ToastUtils.display(mView.getHostActivity(), "forward message error:" + repostData);
                        ((ChatFragment.ChatUIInterface) mView.getHostActivity()).onChatError();
                    } else {
                        sendMessage(innerMsg);
                    }
                    break;
                }
                case 3: {
                    forwardMessages(repostData);
                    break;
                }
            }
        }

        //批量转发消息
        if (bundle.containsKey("repost_datas")) {
            try {
                ArrayList<String> datas = bundle.getStringArrayList("repost_datas");
                // A null or empty batch returns before the key is removed. Any exception while
                // sending is logged and stops the rest of the batch, and the key is then removed.
                if (datas == null || datas.isEmpty()) {
                    return;
                }
                for (String data : datas) {
                    sendMessage(MessageFactory.parseFromString(data));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            bundle.remove("repost_datas");
        }
    }

    /**
     * Sends each shared path in a background action; a failing file is logged and the rest still
     * go. The key is removed as soon as the job is scheduled. onDestroy cancels the job through
     * mSendShareFiles.
     */
    private void sendFiles() {
        Bundle bundle = mView.getFragmentArguments();
        final ArrayList<String> files = bundle.getStringArrayList("files");
        if (files == null) {
            return;
        }
        final Context ctx = mView.getHostActivity().getApplicationContext();
        mSendShareFiles = RxUtils.startActionWithSubscription(new Action0() {
            @Override
            public void call() {
                for (String file : files) {
                    try {
                        Logger.i(TAG, "sendFiles path:" + file);
                        sendFile(ctx, file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        bundle.remove("files");
    }

    /**
     * Picture paths go through sendPic in original size; any other path becomes a file message. An
     * empty path is ignored.
     */
    protected void sendFile(Context context, String file) throws Exception {
        if (TextUtils.isEmpty(file)) {
            return;
        }
        if (IMFileUtils.isPicture(context, file)) {
            sendPic(file, true);
        } else {
            ISDPMessage msg = MessageFactory.createFileMessage(file).create();
            sendMessage(msg);
        }
    }

    /**
     * 发送图片的具体方法
     *
     * @param file 需要发送的图片文件
     * @param sendInOriginImg 原图标记
     */
    private void sendPic(final String file, final boolean sendInOriginImg) {
        if(TextUtils.isEmpty(file)){
            return;
        }

        final boolean isBurn = mBurnModeManager.isBurn();
        final Context ctx = mView.getHostActivity().getApplicationContext();
        Subscription subscribe = RxUtils.startActionWithSubscription(new Action0() {
            @Override
            public void call() {
                try {
                    ISDPMessage message = null;
                    if(IMFileUtils.isGifFile(ctx, file) || sendInOriginImg){
                        message = MessageFactory.createPictureMessage(file).setIsBurn(isBurn).create();
                    }else{
                        message = MessageFactory.createPictureMessage(file, true).setIsBurn(isBurn).create();
                    }
                    sendMessage(message);
                } catch (IMException e) {
                    e.printStackTrace();
                    throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, file));
                }
            }
        });
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Works on the IO scheduler, one Uri at a time. Pictures follow sendPic's rule. Any other Uri
     * is treated as a video: its thumbnail is written to a cache JPEG with a random name and sent
     * with the video as an ordered message. The bitmap is recycled in finally whether or not
     * sending worked. A picture error stops the remaining Uris.
     */
    protected void sendPics(final List<Uri> pics, final boolean sendInOriginImg) {
        if (pics == null || pics.isEmpty()) {
            return;
        }
        final Context context = mView.getHostActivity().getApplicationContext();
        final boolean isBurn = mBurnModeManager.isBurn();
        Subscription subscribe;
        subscribe = Observable.from(pics)
                .map(new Func1<Uri, Void>() {
                    @Override
                    public Void call(Uri uri) {
                        if (IMFileUtils.isPicture(context, uri.toString())) {
                            try {
                                ISDPMessage message = null;
                                if (IMFileUtils.isGifFile(context, uri.toString()) || sendInOriginImg) {
                                    message = MessageFactory.createPictureMessage(uri.toString()).setIsBurn(isBurn).create();
                                } else {
                                    message = MessageFactory.createPictureMessage(uri.toString(), true).setIsBurn(isBurn).create();
                                }
                                sendMessage(message);
                            } catch (IMException e) {
                                e.printStackTrace();
                                throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, uri));
                            }
                        } else {
                            Bitmap bitmap = com.nd.android.file.IMFileUtils.loadVideoThumbnail(context, uri);
                            if (bitmap != null) {
                                try {
                                    File file = FilePathManager.getImageCacheFile(context, UUID.randomUUID() + ".jpg", true);
                                    if(com.nd.android.file.IMFileUtils.bitmapToFile(bitmap, file)){
                                        ISDPMessage message = null;
                                        try {
                                            message = MessageFactory.createVideoMessage(file.getAbsolutePath(), uri.toString(),
                                                    false, !sendInOriginImg).setIsBurn(isBurn).setIsSendInOrder(true).create();
                                        } catch (IMException e) {
                                            e.printStackTrace();
                                            ToastUtils.display(context, R.string.im_chat_file_video_invalid);
                                        }
                                        // If the video message could not be created, a toast is
                                        // shown and message stays null, which sendMessage ignores.
                                        sendMessage(message);
                                    }else {
                                        Logger.w(TAG, "bitmapToFile fail uri=" + uri.toString() + " file=" + file.getAbsolutePath());
                                    }
                                }finally {
                                    bitmap.recycle();
                                }
                            } else {
                                Logger.w(TAG, "loadVideoThumbnail fail uri=" + uri.toString());
                            }
                        }
                        return null;
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.w(TAG, "sendPics error=" + e.getMessage());
                        if (e instanceof VideoFileException) {
                            ToastUtils.display(mView.getHostActivity(), R.string.im_chat_file_video_invalid);
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
        mCompositeSubscription.add(subscribe);
    }

    /**
     * 转发多条消息
     *
     * @param msgsString json转发消息的数组
     */
    private void forwardMessages(final String msgsString) {
        mForwardMsgs = Observable.create(new Observable.OnSubscribe<ISDPMessage>() {
            @Override
            public void call(Subscriber<? super ISDPMessage> subscriber) {
                try {
                    JSONArray msgs = new JSONArray(msgsString);
                    int size = msgs.length();
                    int index = 0;
                    ISDPMessage message = null;
                    for (; index < size; index++) {
                        JSONObject msg = msgs.getJSONObject(index);
                        message = ChatForwardMessageFactory.INSTANCE.create(msg);
                        if (message != null) {
                            subscriber.onNext(message);
                            Thread.sleep(200);
                        }
                    }

                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }

            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ISDPMessage>() {
                    @Override
                    public void onCompleted() {
                        mForwardMsgs = null;
                        if (mView != null) {
                            mView.onForwardResult(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mForwardMsgs = null;
                        if (mView != null) {
                            mView.onForwardResult(false);
                        }
                    }

                    @Override
                    public void onNext(ISDPMessage iMessage) {
                        sendMessage(iMessage);
                    }
                });
    }

    /**
     * 发送消息，向子类提供发送消息的入口
     *
     * @param message 待发送的消息
     */
    @Override
    public void sendMessage(ISDPMessage message) {
        // Dropped without a message or a conversation. MessageUtils.splitLongMessage with 1000 may
        // return several messages, which are sent in list order.
        if (message == null) {
            return;
        }
        if (mConversation == null) {
            return;
        }

        List<ISDPMessage> list = MessageUtils.splitLongMessage(message, 1000);
        for (ISDPMessage msg : list) {
            mConversation.sendMessage(msg);
        }
    }

    @Override
    public void checkConversation() {
        if (mConversation == null) {
            //返回会话列表界面
            ((ChatFragment.ChatUIInterface) mView.getHostActivity()).onChatError();
        }
    }

    /**
     * 顶部菜单点击回调
     *
     * @param menu 被点击的菜单
     */
    @Override
    public void doOnTopMenuItemClicked(IChatTopMenu menu) {
        Activity activity = mView.getHostActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        menu.onClick(activity, mConversation);
    }

    /**
     * 获得聊天的用户名或者群名
     */
    @Override
    public void getChatName() {
        if (!TextUtils.isEmpty(toChatUsername)) {
            mView.getTvTitle().setText(getChatNameString());
        }

        if (TextUtils.isEmpty(mContactId)) {
            //异常情况
            return;
        }
        if (mGetNameSub != null) {
            mGetNameSub.unsubscribe();
        }
        mGetNameSub = ContactCacheManagerProxy.getInstance().getDisplayName(getContactCacheType(), mContactId)
                .flatMap(new Func1<CharSequence, Observable<CharSequence>>() {
                    @Override
                    public Observable<CharSequence> call(final CharSequence charSequence) {
                        return Observable.create(new Observable.OnSubscribe<CharSequence>() {
                            @Override
                            public void call(Subscriber<? super CharSequence> subscriber) {
                                if (getContactCacheType() == ContactCacheType.GROUP) {
                                    CharSequence tag = GroupUtil.getGroupTag(mContactId);
                                    SpannableStringBuilder builder = new SpannableStringBuilder();
                                    builder.append(charSequence);
                                    builder.append(tag);
                                    subscriber.onNext(builder);
                                } else {
                                    subscriber.onNext(charSequence);
                                }
                                subscriber.onCompleted();
                            }
                        });

                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                        mGetNameSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mGetNameSub = null;
                        mView.getTvTitle().setText(getChatNameString());
                    }

                    @Override
                    public void onNext(CharSequence s) {
                        // toChatUsername is set to the contact id first and kept only when the
                        // looked-up name is empty.
                        toChatUsername = mContactId;
                        if (!TextUtils.isEmpty(s)) {
                            toChatUsername = s;
                            mView.getTvTitle().setText(s);
                        } else {
                            mView.getTvTitle().setText(mContactId);
                        }
                    }
                });
    }

    @Override
    public boolean isAllowTimeMessageWithAlarm() {
        return false;
    }

    @Override
    public CharSequence getChatNameString() {
        return TextUtils.isEmpty(toChatUsername) ? mContactId : toChatUsername;
    }

    @Override
    public List<ISDPMessage> getSdpMessages() {
        return mSdpMessages;
    }

    @Override
    public Observable<List<ISDPMessage>> getSdpMessagesObs() {
        return mSdpMessagesSubject.asObservable();
    }

    @Override
    public List<ISDPMessage> getMultiCheckList() {
        return mMultiCheckList;
    }

    @Override
    public void deleteMultiCheckMessages() {
        if (ParamUtils.isListEmpty(mMultiCheckList)
                || mConversation == null
                || mView == null) {
            return;
        }
        for (ISDPMessage msg : mMultiCheckList) {
            mConversation.deleteMessage(msg);
        }
        mView.getAdapter().notifyDataSetChanged();
        mView.cancelMultiCheckView();
    }

    @Override
    public void onMsgSelected() {
        Activity activity = mView.getHostActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mMultiCheckList.size() <= 0) {
            ToastUtils.display(activity, R.string.im_chat_choose_message);
            return;
        }

        JSONArray msgs = new JSONArray();
        int i = 0;
        try {
            for (; i < mMultiCheckList.size(); i++) {
                ISDPMessage msg = mMultiCheckList.get(i);
                JSONObject obj = new JSONObject();
                obj.put("content", msg.getSendContent());
                obj.put("conv_msg_id", msg.getConversationId());
                obj.put("msg_id", msg.getMsgId());
                obj.put("sender", msg.getSender());
                obj.put("time", String.valueOf(msg.getTime()));
                msgs.put(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (msgs.length() > 0) {
            Intent result = new Intent();
            result.putExtra("msgs", msgs.toString());
            result.putExtra("convid", mConversation.getConversationId());
            Log.d("SelectMsg", "result:" + msgs.toString());
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        }
    }

    @Override
    public IConversation getConversation() {
        return mConversation;
    }

    private void doSendMessageFromOtherModule(String contentType, String content) {
        if (TextUtils.isEmpty(contentType) || TextUtils.isEmpty(content)) {
            return;
        }
        ISDPMessage msg;
        try {
            if (contentType.equals(ChatFragment.REPOST_CONTENT_TYPE_AUDIO)) {
                msg = MessageFactory.createAudioMessage(content).create();
            } else if (contentType.equals(ChatFragment.REPOST_CONTENT_TYPE_IMAGE)) {
                msg = MessageFactory.createPictureMessage(content).create();
            } else if (contentType.equals(ChatFragment.REPOST_CONTENT_TYPE_FILE)) {
                msg = MessageFactory.createFileMessage(content).create();
            } else {
                return;
            }
            sendMessage(msg);
        } catch (IMException e) {
            e.printStackTrace();
            ToastUtils.display(mView.getHostActivity(), R.string.im_chat_file_invalid);
        }
    }

    @Override
    public void doOnGetMoreScrollStateChanged(int newState) {
        LinearLayoutManager layoutManager = mView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        //reach top
        if (position == 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (mConversation == null) {
                return;
            }
            if (!mSdpMessages.isEmpty() && mMoreMessageSubscribe.isUnsubscribed()) {
                ISDPMessage first = mSdpMessages.get(0);
                getMoreMessage(mConversation, first, false);
            }
        }
    }

    @Override
    public void unsubscribeMultiForwardFileCheck() {
        RxJavaUtils.doUnsubscribe(mCheckMultiForwardFileSub);
    }

    @Override
    public void doOnMultiForwardClicked() {
        if (mConversation == null || mMultiCheckList == null) {
            return;
        }
        final List<IFileMessage> fileMessages = new ArrayList<>();
        for (ISDPMessage msg : mMultiCheckList) {
            if (msg instanceof IFileMessage) {
                msg.removeExtraValue("KEY_UNFORWARDABLE", false);
                fileMessages.add((IFileMessage) msg);
            }
        }
        if (fileMessages.isEmpty()) {
            startMultiForward();
            return;
        }
        mView.showProgressDialog();
        //文件消息需本地文件存在或能取到下载token才可转发，否则标记为不可转发
        mCheckMultiForwardFileSub = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                for (IFileMessage fileMessage : fileMessages) {
                    ISDPFile file = fileMessage.getFile();
                    if (file == null) {
                        fileMessage.addExtValue("KEY_UNFORWARDABLE", "true", false);
                        continue;
                    }
                    File localFile = MessageUtils.getLocalFile(mView.getHostActivity(), fileMessage);
                    if (localFile != null && localFile.exists()) {
                        Log.w(TAG, "multi forward valid by exist local file");
                        continue;
                    }
                    TokenInfo tokenInfo = TokenProvider.INSTANCE.getTokenSync(mConversation.getConversationId(),
                            file.getUrl(), TransmitFileType.FILE);
                    if (tokenInfo != null && !TextUtils.isEmpty(tokenInfo.token)) {
                        continue;
                    }
                    Log.w(TAG, "multi forward invalid by get token failed");
                    fileMessage.addExtValue("KEY_UNFORWARDABLE", "true", false);
                }
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onNext(Object o) {
                        mView.dismissProgressDialog();
                        startMultiForward();
                    }
                });
    }

    /**
     * buildForwardList returning null means nothing can be forwarded. A single forwardable message
     * opens the contact picker directly, after a confirmation when pair.second.first is nonzero.
     * Several messages first need both display names, which are fetched together with zip before
     * displayConfirmDlg.
     */
    private void startMultiForward() {
        final Pair<ArrayList<ForwardMessage>, Pair<Integer, Integer>> pair =
                MultiForwardMessageUtils.buildForwardList(mSdpMessages, mMultiCheckList);
        if (pair == null) {
            Toast.makeText(mView.getHostActivity(), R.string.im_chat_multi_forward_can_not_forward,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        final ArrayList<ForwardMessage> forwardMessages = pair.first;
        if (forwardMessages == null) {
            return;
        }
        //只有一条消息时直接转发该消息
        if (forwardMessages.size() == 1) {
            final ISDPMessage message = forwardMessages.get(0).getMessage();
            if (MultiForwardMessageUtils.canNotForwardMessage(message)) {
                Toast.makeText(mView.getHostActivity(), R.string.im_chat_multi_forward_can_not_forward,
                        Toast.LENGTH_SHORT).show();
            } else if (pair.second.first.intValue() != 0) {
                new MaterialDialog.Builder(mView.getHostActivity())
                        .title(R.string.im_chat_prompt)
                        .content(MultiForwardMessageUtils.getTipContent(pair.second.first.intValue()))
                        .negativeText(R.string.im_chat_cancel)
                        .negativeColorRes(R.color.im_chat_gray)
                        .positiveText(R.string.im_chat_ok)
                        .positiveColorRes(R.color.im_chat_light_green)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction action) {

                            }
                        })
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction action) {
                                SelectContactManager.startSelectContactActivityByForward(mView.getHostActivity(),
                                        message, -1, 25);
                            }
                        })
                        .build()
                        .show();
            } else {
                SelectContactManager.startSelectContactActivityByForward(mView.getHostActivity(), message, -1, 25);
            }
            return;
        }
        mMultiForwardGetNameSubscription = Observable.zip(
                ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(getContactCacheType(), mContactId),
                ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.USER,
                        IMGlobalVariable.getCurrentUri()),
                new Func2<CharSequence, CharSequence, MultiForwardMessageUtils.SelfOtherNameInfo>() {
                    @Override
                    public MultiForwardMessageUtils.SelfOtherNameInfo call(CharSequence otherName, CharSequence selfName) {
                        return MultiForwardMessageUtils.SelfOtherNameInfo.create(otherName, selfName);
                    }
                })
                .subscribe(new Subscriber<MultiForwardMessageUtils.SelfOtherNameInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(MultiForwardMessageUtils.SelfOtherNameInfo info) {
                        displayConfirmDlg(pair, forwardMessages, info.otherName, info.selfName);
                    }
                });
    }

    @Override
    public void doOnMultiForward2EmailClicked() {
        if (mConversation == null) {
            return;
        }
        if (!IMComConfig.isComponentAvailable("com.nd.sdp.component.im-emailplugin")) {
            return;
        }
        IKvDataProvider kvProvider = AppFactory.instance().getIApfData().getDataCenter()
                .getKvProvider("com.nd.android.im.im_email.component.provider.EmailForwardFromImProvider");
        if (kvProvider == null) {
            Log.e(TAG, "doOnMultiForward2EmailClicked: provider is null");
            return;
        }
        ImMaterialDialogUtil.showSureDialog(mView.getHostActivity(),
                mView.getHostActivity().getString(R.string.im_chat_prompt),
                kvProvider.getString("prompt"),
                new ImMaterialDialogUtil.IOnSureDialogListener() {
                    @Override
                    public void onOk() {
                        Observable.zip(
                                ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(getContactCacheType(),
                                        mContactId),
                                ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.USER,
                                        IMGlobalVariable.getCurrentUri()),
                                new Func2<CharSequence, CharSequence, MultiForwardMessageUtils.SelfOtherNameInfo>() {
                                    @Override
                                    public MultiForwardMessageUtils.SelfOtherNameInfo call(CharSequence otherName,
                                                                                           CharSequence selfName) {
                                        return MultiForwardMessageUtils.SelfOtherNameInfo.create(otherName, selfName);
                                    }
                                })
                                .subscribe(new Subscriber<MultiForwardMessageUtils.SelfOtherNameInfo>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                    }

                                    @Override
                                    public void onNext(MultiForwardMessageUtils.SelfOtherNameInfo info) {
                                        Activity activity = mView.getHostActivity();
                                        if (activity == null || activity.isFinishing()) {
                                            return;
                                        }
                                        MultiForwardMessageUtils.doForward2Email(mView.getHostActivity(),
                                                info.otherName, info.selfName, mConversation,
                                                mSdpMessages, getMultiCheckList());
                                    }
                                });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Builds the forward title from both names, pair.second.second and the conversation; a nonzero
     * pair.second.first requires a confirmation before choosing a target.
     */
    private void displayConfirmDlg(Pair<ArrayList<ForwardMessage>, Pair<Integer, Integer>> pair,
                                   final ArrayList<ForwardMessage> forwardMessages,
                                   CharSequence otherName, CharSequence selfName) {
        final String title = MultiForwardMessageUtils.getMultiForwardTitle(mView.getHostActivity(),
                otherName.toString(), selfName.toString(), pair.second.second.intValue(), mConversation);
        if (pair.second.first.intValue() != 0) {
            new MaterialDialog.Builder(mView.getHostActivity())
                    .title(R.string.im_chat_prompt)
                    .content(MultiForwardMessageUtils.getTipContent(pair.second.first.intValue()))
                    .negativeText(R.string.im_chat_cancel)
                    .negativeColorRes(R.color.im_chat_gray)
                    .positiveText(R.string.im_chat_ok)
                    .positiveColorRes(R.color.im_chat_light_green)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction action) {

                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction action) {
                            multiForwardMessageChoose(forwardMessages, title);
                        }
                    })
                    .build()
                    .show();
        } else {
            multiForwardMessageChoose(forwardMessages, title);
        }
    }

    @Override
    public int getEmotionType() {
        return mBurnModeManager != null && mBurnModeManager.isBurn() ? 6 : 14;
    }


    @Override
    public int getUnreadMessageAmount() {
        return mUnreadMessageAmount;
    }

    @Override
    public ISDPMessage getFirstUnreadMsgWhenFirstFrameMsgsOutMax() {
        return mFirstUnreadMsg;
    }

    @Override
    public void setUnreadMessageAmount(int count) {
        mUnreadMessageAmount = count;
    }

    @Override
    public String getContactId() {
        return mContactId;
    }

    /**
     * Finds the first and last entries that hold a message; when both are the same one, it is
     * forwarded on its own. Otherwise a summary is built on the IO scheduler and wrapped, with the
     * first and last times, into one associate message for the contact picker. The bundle uses the
     * same keys disposeRepost reads.
     */
    private void multiForwardMessageChoose(final ArrayList<ForwardMessage> forwardMessages, final String title) {
        ISDPMessage firstMsg = null;
        for (int index = 0; index < forwardMessages.size(); index++) {
            firstMsg = forwardMessages.get(index).getMessage();
            if (firstMsg != null) {
                break;
            }
        }
        ISDPMessage lastMsg = null;
        for (int index = forwardMessages.size() - 1; index >= 0; index--) {
            lastMsg = forwardMessages.get(index).getMessage();
            if (lastMsg != null) {
                break;
            }
        }
        //实际只有一条有效消息时按单条转发
        if (firstMsg == lastMsg && firstMsg != null) {
            if (MultiForwardMessageUtils.canNotForwardMessage(firstMsg)) {
                Toast.makeText(mView.getHostActivity(), R.string.im_chat_multi_forward_can_not_forward,
                        Toast.LENGTH_SHORT).show();
            } else {
                SelectContactManager.startSelectContactActivityByForward(mView.getHostActivity(), firstMsg, -1, 25);
            }
            return;
        }
        final ISDPMessage finalFirstMsg = firstMsg;
        final ISDPMessage finalLastMsg = lastMsg;
        mForwardMsgChooseSubscription = MultiForwardMessageUtils.getSummaryObservable(mView.getHostActivity(), 20,
                forwardMessages)
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence summary) {
                        try {
                            ISDPMessage associateMsg = MessageFactory.createAssociateMessage(forwardMessages,
                                    finalFirstMsg.getTime(), finalLastMsg.getTime(), title, summary.toString(),
                                    mConversation.getEntityGroupTypeValue()).create();
                            Bundle bundle = new Bundle();
                            bundle.putString("msg_title", title);
                            bundle.putString("repost_content_type", associateMsg.getContentType());
                            bundle.putInt("repost_type", 1);
                            bundle.putString("repost_data", associateMsg.toString());
                            bundle.putSerializable("multi_msg", associateMsg);
                            ChooseContactActivity.startActivityForResult(mView.getHostActivity(), 25,
                                    mView.getHostActivity().getString(R.string.im_chat_forward), true, bundle,
                                    new ContactFilter_GroupOrPerson(), true, null, false,
                                    OnContactClick_MultiForward.class);
                        } catch (IMException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public Observable<ISDPMessage> getNeedEffectTextMessage() {
        return mEffectTextMessageSubject.asObservable();
    }

    @Override
    public void updateEffectText(ISDPMessage msg) {
        if (!MessageUtils.isValidEffectTextMessage(msg)) {
            return;
        }
        mEffectTextMessageSubject.onNext(msg);
    }

    @Override
    public void clearEffectText() {
        mEffectTextMessageSubject.onNext(null);
    }

    @Override
    public void setAllMessageRead() {
        if (mConversation == null) {
            return;
        }
        MessageReadHelper.justSetMessageRead(mConversation.getConversationId());
    }

    @Override
    public void saveDraft(final CharSequence draftContent) {
        if (mConversation == null) {
            return;
        }
        if (mSaveDraftSub != null && !mSaveDraftSub.isUnsubscribed()) {
            mSaveDraftSub.unsubscribe();
        }
        mSaveDraftSub = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                IConversationExt_Draft draft = getConversation().getExtraInfo(IConversationExt_Draft.class);
                if (draft != null && draft.addDraft(draftContent)) {
                    getConversation().saveOrUpdateExtraInfo(draft);
                }
                subscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
    }

    @Override
    public void goChatHistoryMsgActivity(ISDPMessage message) {
        if (message == null || mConversation == null) {
            return;
        }
        String chatterURI = mConversation.getChatterURI();
        ChatHistoryMsgActivity.start(mView.getHostActivity(), chatterURI,
                mConversation.getConversationId(), message);
    }

    /**
     * Loader for the multi-select menu items; cancelled on a new load, on
     * cancelLoadMultiCheckButton and in onDestroy.
     */
    private Subscription mLoadMultiCheckSub;


    @Override
    public void onFinished() {
        // 默认实现为空
    }

    /**
     * Diff callback that sees both lists with a header at position 0. The header matches only the
     * header, and other rows match by message equals. areContentsTheSame is always true, so the
     * diff finds inserts, removals and moves but never content changes; doReceiveMessage redraws
     * replaced rows itself.
     */
    public static class MsgListDiffCallback extends DiffUtil.Callback {
        private List<ISDPMessage> mOldMsgList;
        private List<ISDPMessage> mNewMsgList;

        public MsgListDiffCallback(List<ISDPMessage> oldList, List<ISDPMessage> newList) {
            mOldMsgList = oldList;
            mNewMsgList = newList;
        }

        @Override
        public int getOldListSize() {
            // Each size counts the header row as well, so an empty list still has size 1.
            return mOldMsgList.size() + 1;
        }

        @Override
        public int getNewListSize() {
            return mNewMsgList.size() + 1;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            if (oldItemPosition == 0 && newItemPosition == 0) {
                return true;
            }
            if (oldItemPosition == 0 || newItemPosition == 0) {
                return false;
            }

            return mOldMsgList.get(oldItemPosition - 1).equals(mNewMsgList.get(newItemPosition - 1));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return true;
        }
    }

    @Override
    public void loadMultiCheckButton() {
        RxJavaUtils.doUnsubscribe(mLoadMultiCheckSub);
        Activity hostActivity = mView.getHostActivity();
        if (hostActivity == null || hostActivity.isFinishing()) {
            return;
        }

        mLoadMultiCheckSub = LongClickFromProviderUtils.getMultiMenuItemObsWithSubscribeOn(mConversation.getConversationId())
                .subscribe(new Subscriber<List<MultiMenuItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(List<MultiMenuItem> menuItems) {
                        mView.onLoadMutliCheckSucs(menuItems);
                    }
                });
    }

    @Override
    public void cancelLoadMultiCheckButton() {
        RxJavaUtils.doUnsubscribe(mLoadMultiCheckSub);
    }

    @Override
    public void onViewDetached() {
    }

    @Override
    public boolean specialProcess(ISDPMessage message) {
        return false;
    }

    @Override
    public boolean isValidUploadPath(String path) {
        return true;
    }

    @Override
    public void showForbiddenString() {
    }
}
