/*
 * Shows and edits the settings of a one-to-one chat. It reads the conversation and contact from
 * the launching intent, looks up the views, wires click and switch listeners, then fills in the
 * avatar, name, pin-to-top and no-disturb switches and the friend buttons. Background Rx chains
 * decide whether the contact is a friend, whether the report row appears, and which injected
 * setting items (from the service loader and from key-value data providers) are placed into
 * numbered view groups. Friend and blacklist observers registered during creation re-run the
 * friend-button logic when this contact's status changes. Lifecycle plugins loaded from a manifest
 * set receive each lifecycle callback, and IChatSettingContext exposes container views to
 * chat-setting plugins.
 */
package com.nd.module_im.im.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;

import com.jakewharton.rxbinding.view.RxView;
import com.nd.android.im.extend.interfaces.IActivityLifeCycle;
import com.nd.android.im.extend.interfaces.view.settingitem.IP2PSettingItem;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.observer.IBlackListChangedObserver;
import com.nd.im.friend.sdk.observer.IFriendChangedObserver;
import com.nd.module_im.IMConst;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_FriendList;
import com.nd.module_im.chatfilelist.activity.ChatFileListActivity_P2P;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ContactSdkUtil;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.widget.ExtendSwitchCompat;
import com.nd.module_im.contactCache.BusinessNickNameCacheManager;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.bean.ChatType;
import com.nd.module_im.im.chatImage.ChatImageListUtil;
import com.nd.module_im.im.dialog.ClearChatRecorderDialog;
import com.nd.module_im.im.util.ChatConfigHelper;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.util.ShortcutUtils;
import com.nd.module_im.im.util.TopDisturbChatConfigHelper;
import com.nd.module_im.im.widget.friendDetail.SwitchCompatNoDisturb;
import com.nd.module_im.im.widget.settingInject.P2pSettingInjectCustomItem;
import com.nd.module_im.im.widget.settingInject.P2pSettingInjectItem;
import com.nd.module_im.im.widget.settingInject.SettingInjectItemContainer;
import com.nd.module_im.im.widget.settingInject.SettingInjectItemDataCustom;
import com.nd.module_im.im.widget.settingInject.SettingInjectItemDataDefault;
import com.nd.module_im.plugin.IMPluginManager;
import com.nd.module_im.plugin.context.IChatSettingContext;
import com.nd.module_im.plugin.service.IFriendDetailExtraSettingService;
import com.nd.sdp.android.common.lazyloader.manifest.ManifestSetLoader;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.ucx.BusinessNickNameHelper;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.common.utils.rx.SimpleSubscriber;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Up;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 联系人详情页面
 */
public class FriendDetailActivity extends BaseIMCompatActivity implements IChatSettingContext {
    /**
     * Intent extra keys read by initData. FRIEND_ID is read only when CONVERSATION_ID is present,
     * and a conversation that can't be resolved from that id makes the screen finish.
     */
    public static final String CONVERSATION_ID = "CONVERSATION_ID";
    public static final String CONVERSATION_NAME = "CONVERSATION_NAME";
    public static final String FRIEND_ID = "FRIEND_ID";
    /**
     * Holds a serializable MessageEntity that selects how the avatar is drawn, whether the name is
     * shown as-is, and whether agent or person chat config applies.
     */
    public static final String MESSAGE_ENTITY = "MESSAGE_ENTITY";
    public static final String SHOW_ADD_FRIEND = "SHOW_ADD_FRIEND";//是否显示加好友按钮
    public static final String SHOW_CONCERN_SETTING = "SHOW_CONCERN_SETTING";//是否显示特别关心设置
    public static final String SHOW_ADD_BLACKLIST = "SHOW_ADD_BLACKLIST";

    /**
     * 选择用户，创建讨论组，返回code
     */
    public static final int REQUEST_CODE_CREATE_DISCUSSION = 1023;
    /**
     * 创建成功的讨论组id
     */
    public static final String SKEY_CREATED_DISCUSSION_ID = "created_discussion_id";
    private static final String TAG = "FriendDetailActivity";
    /**
     * Data-center filters for key-value providers. Results from the first filter become default
     * inject items built from the request JSON, the data and the provider; results from the second
     * become custom items built from the returned data alone.
     */
    public static final String FILTER_INJECT_ITEM = "com.nd.sdp.android.im.filter.p2p.setting";
    public static final String FILTER_INJECT_ITEM_CUSTOM = "com.nd.sdp.android.im.filter.p2p.setting.custom";
    /** 加好友请求标记 */
    public static final int ADD_FRIEND_REQUEST_CODE = 100;
    public static final int UPDATE_FRIEND_CFG = 0;

    private static final int UPDATE_FRIEND_NAME = 2;

    /** 是否支持好友功能 */
    private static Boolean mSupportFriend = null;
    /**
     * Resolved in initData, which returns false when it is null, so code that runs after onCreate
     * passes that check can dereference it.
     */
    protected IConversation mConversation;
    /**
     * 加好友按钮
     */
    private Button mBtnAddFriend;
    /**
     * 是否显示加好友按钮
     */
    private boolean mShowAddFriend = true;
    /**
     * 是否显示特别关心设置
     */
    private boolean mShowConcernSetting = false;

    /**
     * 删除好友按钮
     */
    private TextView mTvDelFriend;
    /**
     * 清空聊天记录按钮
     */
    private TextView mTvClrChatRecorder;
    /** 查看历史消息 **/
    private TextView mViewHistoryMsg;
    /** 查看聊天文件 **/
    private TextView mTvChatFile;
    /** 特别关心 */
    private TextView mTvConcern;
    /**
     * Hidden and shown together with mTvConcern by showConcern.
     */
    private View mConcernDivider;
    /** 举报 **/
    private TextView mTvReport;
    /** 查看聊天图片 **/
    private TextView mTvChatImgs;
    /**
     * 聊天好友头像
     */
    private ImageView mImgFriendFace;

    /**
     * Shortcut row, hidden in initEvent when adding chats to the desktop is not supported.
     */
    private View llChatShortcut;

    /**
     * 联系人
     */
    private TextView mFriendName;
    /**
     * 会话对应的联系人id
     */
    protected String mContactId;
    /** 会话对应的联系人名称 */
    protected String mContactName;
    /**
     * 找个ID对应的messagEntity
     */
    private MessageEntity mMessageEntity = null;
    /**
     * 头像布局，查看用户详细资料
     */
    private LinearLayout mToPersonDetail;
    /**
     * Pending shortcut build. createShortCut cancels a previous one before starting, and onDestroy
     * unsubscribes it.
     */
    private Subscription mSubscription;

    /**
     * Dismissed through ActivityUtil in finish.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Wired by TopDisturbChatConfigHelper in setDisturb; its observer is removed in onDestroy.
     */
    private SwitchCompatNoDisturb mSwitchCompatNoDisturb;
    /**
     * Pin-to-top switch; every checked change is forwarded to setTop by the listener set in
     * initEvent.
     */
    private ExtendSwitchCompat mSwitchTop;
    /**
     * Current friend-status lookup. setAddDelFriendText cancels a running one before starting
     * another, so only the latest result changes the buttons.
     */
    private Subscription mCheckIsFriendSub;

    /**
     * Returned to plugins by getNoDisturbView.
     */
    private LinearLayout mLlNoDisturb;
    /**
     * Outer no-disturb row that goneDisturb hides.
     */
    private LinearLayout mLlNoDisturbGroup;
    /**
     * Returned to plugins by getContainerView.
     */
    private LinearLayout mLlParent;
    /**
     * Background collection of injected setting items started in initComponent and cancelled in
     * onDestroy.
     */
    private Subscription mInjectSubscription;
    /** 点击事件响应 */
    private OnChatCfgClickListener mChatCfgListener;
    /**
     * Set back to null on completion or error, so onDestroy only has a live subscription to
     * cancel.
     */
    private Subscription mSetNameSub;

    /** 第三方扩展的接口服务集合 */
    private LinearLayout mLlExtraSettingItem;
    /**
     * Loaded at the end of onCreate. The dispatch methods skip a null or empty set, which covers
     * finish and onDestroy after initData has failed.
     */
    private Set<IActivityLifeCycle> mLifeCycles;

    /**
     * Group number to container. Groups 0 and 1 come from the layout in initComponent, and
     * addInjectSettingItem adds a new container for any other group number an item reports.
     */
    private final Map<Integer, ViewGroup> mGroupMap = new HashMap<>();
    /**
     * 点击头像进入个人主页
     */
    private View.OnClickListener clickFriendFace = new View.OnClickListener() {

        // Uses the entity from the intent when present and PERSON otherwise, the same fallback
        // initComponentValue uses for the avatar.
        @Override
        public void onClick(View v) {

            EventAspect.triggerEvent("IM_talk_set_home", "TA的主页");

            if (null != mMessageEntity) {
                AvatarManger.instance.clickAvatar(mMessageEntity, mContactId, FriendDetailActivity.this);
            } else {
                AvatarManger.instance.clickAvatar(MessageEntity.PERSON, mContactId, FriendDetailActivity.this);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the window background drawable so only the content layout's own background is
        // drawn.
        getWindow().setBackgroundDrawable(null);

        setContentView(R.layout.im_chat_activity_chat_cfg_p2p);

        // initData fails with no extras or no resolvable conversation; finishing and returning
        // here skips every view setup step, so no listeners, observers or subscriptions are
        // created.
        if (!initData()) {
            finish();
            return;
        }

        // Views must be looked up first because initEvent, initComponentValue and initExtraPlugin
        // all use the fields set here.
        initComponent();

        initEvent();

        initComponentValue();

        initExtraPlugin();

        // Plugins are loaded only after all views are built, and receive onCreate immediately.
        mLifeCycles = ManifestSetLoader.create(this, "im_lifecycle_chat_friend_setting",IActivityLifeCycle.class).load();
        dispatchOnCreateLifeCycle();
        // Registered after setup and removed in onDestroy.
        MyFriendsImpl.getInstance().addBlackListChangedObserver(mBlacklistChangedListener);
    }

    /**
     * Each lifecycle callback below is forwarded to the loaded plugins after the superclass call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dispatchOnResumeLifeCycle();
    }

    @Override
    protected void onStart() {
        super.onStart();
        dispatchOnStartLifeCycle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dispatchOnPauseLifeCycle();
    }

    @Override
    protected void onStop() {
        super.onStop();
        dispatchOnStopLifeCycle();
    }

    /**
     * Returns false when the intent has no extras or no conversation could be resolved. Contact id
     * and conversation are read only inside the CONVERSATION_ID branch, so without that key
     * mConversation stays null and the method fails. The boolean flags and the entity keep their
     * defaults (add-friend shown, concern hidden, entity null) when their keys are absent.
     */
    protected boolean initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }

        if (bundle.containsKey(CONVERSATION_ID)) {

            mContactId = bundle.getString(FRIEND_ID);

            // Any exception from the lookup leaves mConversation null, which becomes the false
            // return below.
            try {
                String conversationId = bundle.getString(CONVERSATION_ID);
                mConversation = _IMManager.instance.getConversation(conversationId);
            } catch (Exception e) {
                mConversation = null;
                e.printStackTrace();
            }

        }

        if(bundle.containsKey(SHOW_ADD_FRIEND)){
            mShowAddFriend = bundle.getBoolean(SHOW_ADD_FRIEND);
        }

        if(bundle.containsKey(MESSAGE_ENTITY)){
            mMessageEntity = (MessageEntity) bundle.getSerializable(MESSAGE_ENTITY);
        }

        if (bundle.containsKey(SHOW_CONCERN_SETTING)) {
            mShowConcernSetting = bundle.getBoolean(SHOW_CONCERN_SETTING);
        }

        if (mConversation == null) {
            return false;
        }

        // An absent or empty name falls back to the contact id; for example, contact id "12345"
        // with no name is displayed as "12345".
        mContactName = bundle.getString(CONVERSATION_NAME);
        if(TextUtils.isEmpty(mContactName)){
            mContactName = mContactId;
        }

        return true;
    }

    /**
     * Releases what onCreate and its helpers registered: the friend observer, the no-disturb
     * switch observer, four subscriptions and the blacklist observer. Plugins receive onDestroy
     * after the subscriptions are cancelled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        _IMManager.instance.getMyFriends().removeFriendChangedObserver(friendChangedObserver);

        if (mSwitchCompatNoDisturb != null) {
            mSwitchCompatNoDisturb.removeObserver();
        }

        RxJavaUtils.doUnsubscribe(mSetNameSub);
        RxJavaUtils.doUnsubscribe(mSubscription);
        RxJavaUtils.doUnsubscribe(mCheckIsFriendSub);
        RxJavaUtils.doUnsubscribe(mInjectSubscription);
        dispatchOnDestroyLifeCycle();

        MyFriendsImpl.getInstance().removeBlackListChangedObserver(mBlacklistChangedListener);
    }

    protected void initComponent() {
        //toolbar部分
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); //返回图标
            getSupportActionBar().setDisplayShowTitleEnabled(false); //标题
        }

        toolbar.setTitle(R.string.im_chat_config);
        mTvDelFriend = (TextView) findViewById(R.id.tv_add_del_friend);
        mTvClrChatRecorder = (TextView) findViewById(R.id.tv_clear_chat_recorder);
        mViewHistoryMsg = (TextView) findViewById(R.id.tv_view_history_msg);
        mTvChatFile = (TextView) findViewById(R.id.tv_chat_file);
        mTvChatImgs = (TextView) findViewById(R.id.tv_view_chat_imglist);
        mImgFriendFace = (ImageView) findViewById(R.id.imgFriendFace);
        mFriendName = (TextView) findViewById(R.id.tv_friend_name);
        mToPersonDetail = (LinearLayout) findViewById(R.id.chat_ll_frienddetail);
        mSwitchCompatNoDisturb = (SwitchCompatNoDisturb) findViewById(R.id.scNoDisturb);
        mSwitchTop = (ExtendSwitchCompat) findViewById(R.id.scTop);
        mBtnAddFriend = (Button) findViewById(R.id.btn_add_friend);  //增加按钮
        mTvConcern = (TextView) findViewById(R.id.tv_concern);
        mConcernDivider = findViewById(R.id.v_concern_divider);
        mTvReport = (TextView) findViewById(R.id.tv_chat_report);
        llChatShortcut = findViewById(R.id.ll_chat_shortcut);

        // The report row starts hidden and becomes visible only when reporting is enabled in
        // config and the contact's entity resolves to PERSON; an error leaves it hidden.
        mTvReport.setVisibility(View.GONE);
        if(!IMComConfig.isReportAvailable()){
            mTvReport.setVisibility(View.GONE);
        } else {
            // The entity lookup runs on the IO scheduler and the visibility change on the main
            // thread.
            MessageEntity.getMessageEntityOb(mContactId, false)
                    .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<MessageEntity>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(MessageEntity message) {
                            if(message == MessageEntity.PERSON ) {
                                mTvReport.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }

        // Relies on mContactId and mShowConcernSetting set in initData.
        showConcern();

        mLlExtraSettingItem=(LinearLayout)findViewById(R.id.llExtraSettingItem);

        mLlParent = (LinearLayout) findViewById(R.id.ll_parent);
        mLlNoDisturb = (LinearLayout) findViewById(R.id.ll_no_disturb);
        mLlNoDisturbGroup = (LinearLayout) findViewById(R.id.llNoDisturb);

        // Receives new containers for inject groups other than 0 and 1.
        mLlInjectByProvider = (LinearLayout) findViewById(R.id.llInjectByProvider);
        LinearLayout groupOne = (LinearLayout) findViewById(R.id.groupOne);
        mGroupMap.put(0, groupOne);
        final LinearLayout groupTwo = (LinearLayout) findViewById(R.id.groupTwo);
        mGroupMap.put(1, groupTwo);

        // Collects injected items on the net scheduler: service-loader items first, then default
        // provider items, then custom provider items. The combined list is delivered once on the
        // main thread, where the views are built.
        mInjectSubscription = Observable.create(new Observable.OnSubscribe<List<IP2PSettingItem>>() {
            @Override
            public void call(Subscriber<? super List<IP2PSettingItem>> subscriber) {
                List<IP2PSettingItem> items = ServiceLoaderUtils.getFromServiceLoader(IP2PSettingItem.class);
                items.addAll(getInjectItemsByProvider(FILTER_INJECT_ITEM));
                items.addAll(getInjectItemsByProvider(FILTER_INJECT_ITEM_CUSTOM));
                subscriber.onNext(items);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<IP2PSettingItem>>() {
                    @Override
                    public void onNext(List<IP2PSettingItem> items) {
                        Logger.i(TAG, "inject count:" + items);
                        // groupTwo's top margin becomes the spacing for every new container
                        // created for other group numbers.
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) groupTwo.getLayoutParams();
                        addInjectSettingItem(lp.topMargin, items);
                    }
                });
    }

    /**
     * Computed on the first call and kept in a static field, so every instance shares the result
     * for the life of the process. It is true only when the friend list page isn't closed and
     * config shows the add-friend button.
     */
    private boolean isSupportFriend(){
        if(mSupportFriend == null){
            mSupportFriend = !CompPage_FriendList.isCloseFriend() && ChatConfigHelper.isVisibleAddFriendButton();
        }
        return mSupportFriend;
    }

    /**
     * Hides the concern row and its divider when the intent flag is false or the contact is
     * blacklisted, and shows both otherwise. The blacklist is checked only here, during setup.
     */
    private void showConcern() {
        String userId = mContactId;
        if (!mShowConcernSetting || MyFriendsImpl.getInstance().isInBlackList(userId)) {
            mTvConcern.setVisibility(View.GONE);
            mConcernDivider.setVisibility(View.GONE);
        } else {
            mTvConcern.setVisibility(View.VISIBLE);
            mConcernDivider.setVisibility(View.VISIBLE);
        }
    }

    /*
    * 初始化控件值
    * */
    protected void initComponentValue() {

        // Starts the asynchronous friend check that decides which friend button is shown.
        setAddDelFriendText();

        mToPersonDetail.setOnClickListener(clickFriendFace);

        // Same PERSON fallback as the avatar click handler.
        if(null != mMessageEntity) {
            AvatarManger.instance.displayAvatar(mMessageEntity, mContactId, mImgFriendFace, true);
        } else {
            AvatarManger.instance.displayAvatar(MessageEntity.PERSON, mContactId, mImgFriendFace, true);
        }

        // 设置会话名称
        if(mMessageEntity == MessageEntity.FILE_ASSISTANT) {
            // 文件助手名称直接显示
            mFriendName.setText(mContactName);
        } else {
            // 商务版需要显示姓名
            mSetNameSub = Observable.merge(Observable.just(mContactName),
                    BusinessNickNameCacheManager.getInstance().getFriendNameWithBusinessNameObservable(mContactId))
                    .subscribe(new Subscriber<CharSequence>() {
                        @Override
                        public void onCompleted() {
                            mSetNameSub = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            mSetNameSub = null;
                        }

                        @Override
                        public void onNext(CharSequence charSequence) {
                            // merge emits the intent name first and then whatever the
                            // business-name observable emits, so the label can be set more than
                            // once. Each value is styled with the size argument 10 and the label's
                            // text size rounded to an int, for example 42.6 becomes 43.
                            mFriendName.setText(BusinessNickNameHelper.getBusinessNickNameSpannableString(FriendDetailActivity.this,
                                    charSequence.toString(), 10, Math.round(mFriendName.getTextSize() * 1.0f)));
                        }
                    });
        }

        // The helper configures each switch for the chat type and calls back to hide the row when
        // it decides that row should not appear.
        setStickTop();
        setDisturb();
        // When friends aren't supported setAddDelFriendText returns without touching the buttons,
        // so this line is what hides both in that case; for a blacklisted contact both hide at
        // once instead of waiting for the async result.
        if(!isSupportFriend() || MyFriendsImpl.getInstance().isInBlackList(mContactId)){
            mBtnAddFriend.setVisibility(View.GONE);
            mTvDelFriend.setVisibility(View.GONE);
        }
    }

    private boolean isDisturbEnable() {
        return mMessageEntity == MessageEntity.FILE_ASSISTANT ? ChatConfigHelper
                .isDisturbEnable(ChatType.agent) : ChatConfigHelper
                .isDisturbEnable(ChatType.person);
    }

    /**
     * The Action0 hides the whole no-disturb group whenever the helper invokes it.
     */
    private void setDisturb() {
        TopDisturbChatConfigHelper.setSwitchNoDisturb(getChatConfigType(), mSwitchCompatNoDisturb,
                mConversation.getConversationId(), new Action0() {
                    @Override
                    public void call() {
                        goneDisturb();
                    }
                });
    }

    private void goneDisturb() {
        mLlNoDisturbGroup.setVisibility(View.GONE);
    }

    /**
     * FILE_ASSISTANT maps to agent; every other entity, including null, maps to person.
     */
    private ChatType getChatConfigType() {
        return mMessageEntity == MessageEntity.FILE_ASSISTANT ? ChatType.agent : ChatType.person;
    }

    /**
     * Looks up the pin row on each call instead of keeping a field.
     */
    private void goneStickTop() {
        findViewById(R.id.llStick).setVisibility(View.GONE);
    }

    private void setStickTop() {
        TopDisturbChatConfigHelper.setSwitchTop(getChatConfigType(), mConversation.getConversationId(), mSwitchTop, new Action0() {
            @Override
            public void call() {
                goneStickTop();
            }
        });
    }

    /**
     * A single listener instance serves every clickable row and dispatches on view id.
     */
    protected void initEvent() {
        mChatCfgListener = new OnChatCfgClickListener();  //创建了一个内部类的对象
        mBtnAddFriend.setOnClickListener(mChatCfgListener);   //将这个内部类的对象设为添加好友的监听
        mTvDelFriend.setOnClickListener(mChatCfgListener);
        mTvClrChatRecorder.setOnClickListener(mChatCfgListener);
        mViewHistoryMsg.setOnClickListener(mChatCfgListener);
        mTvChatFile.setOnClickListener(mChatCfgListener);
        mTvChatImgs.setOnClickListener(mChatCfgListener);
        mTvConcern.setOnClickListener(mChatCfgListener);
        mTvReport.setOnClickListener(mChatCfgListener);
        // The null check covers layouts where findViewById finds no shortcut row.
        if (!CompPage_Chat.isSupportAddToDesktop() && llChatShortcut != null) {
            llChatShortcut.setVisibility(View.GONE);
        }

        // throttleFirst passes only the first tap in each 500 ms window; taps at 0, 200 and 600 ms
        // trigger two shortcut builds, at 0 and 600. Errors are only printed.
        RxView.clicks(findViewById(R.id.tv_chat_shortcut))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        createShortCut();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        //注册好友状态监听，更新相关按钮
        _IMManager.instance.getMyFriends().addFriendChangedObserver(friendChangedObserver);

        // Fires on programmatic changes as well as user taps, and setTop itself skips writes when
        // the state already matches.
        mSwitchTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setTop(b);
            }
        });
    }

    /**
     * Runs on the IO scheduler from setAddDelFriendText. A null or non-numeric id fails to parse,
     * is caught, and the contact is treated as not a friend.
     */
    private boolean isFriend(){
        try {
            return ContactSdkUtil.isMyFriend(Long.parseLong(mContactId));
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Also runs when onCreate finishes early, before mLifeCycles is loaded, which the dispatch
     * null check covers.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityUtil.DismissDialog(mProgressDialog, this);
        dispatchOnFinishLifeCycle();
    }

    /**
     * 是否是自己,自己不可加自己为好友
     * @return 为自己返回true，不为自己返回false
     */
    private boolean isSelf() {
        // Compares against the current user's URI; a null contact id is never treated as self.
        if (mContactId != null) {
            return mContactId.equals(IMGlobalVariable.getCurrentUri());
        }
        return false;
    }

    /**
     * 根据是否是好友情况，设置添加或删除好友按钮文字
     * @注
     * 非好友，但是在黑名单中，不显示添加或者删除好友按钮
     */
    private void setAddDelFriendText() {
        // Returns without changing either button when friends aren't supported. Otherwise the
        // friend lookup runs on the IO scheduler and the visibility decision happens on the main
        // thread. Errors are ignored, which leaves the buttons as they were. Initial setup, the
        // friend observer and the blacklist observer all call this.
        if(!isSupportFriend()){
            return;
        }

        // Cancelling the previous lookup keeps a late, stale result from overwriting a newer one.
        if(mCheckIsFriendSub != null && !mCheckIsFriendSub.isUnsubscribed()) {
            mCheckIsFriendSub.unsubscribe();
        }

        mCheckIsFriendSub = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                    subscriber.onNext(isFriend());
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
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

                    // The blacklist is read on the main thread at delivery time, so a blacklisted
                    // contact hides both buttons regardless of friend status.
                    if(MyFriendsImpl.getInstance().isInBlackList(mContactId)){
                        mBtnAddFriend.setVisibility(View.GONE);
                        mTvDelFriend.setVisibility(View.GONE);
                        return;
                    }

                    // Example: a friend shows only the delete row. A non-friend who is not the
                    // current user, with mShowAddFriend true, shows only the add button.
                    if (aBoolean) {
                        mBtnAddFriend.setVisibility(View.GONE);
                        mTvDelFriend.setVisibility(View.VISIBLE);
                    } else {
                        if (isSelf() || !mShowAddFriend) {
                            mBtnAddFriend.setVisibility(View.GONE);
                        } else {
                            mBtnAddFriend.setVisibility(View.VISIBLE);
                        }
                        mTvDelFriend.setVisibility(View.GONE);
                    }
                }
            });
    }

    /**
     * @注意,这个第三方接入的参数不要修改
     * 删除好友
     */
    private void delFriend() {
        // Without a network connection it shows a toast and sends no event. Otherwise it raises
        // the shared friend-operation event with operate 2. If a removal follows, onRemoveFriend
        // refreshes the buttons.
        EventAspect.triggerEvent("IM_talk_set_home", "删除好友");

        if (!Tools.isNetworkAvailable(this)) {
            CommonUtils.displayToast(this, R.string.im_chat_network_unavailable);
            return;
        }

        // Same event name and keys as addFriend, which differs only by sending operate 1.
        MapScriptable paramMap = new MapScriptable<>();
        paramMap.put("operate", 2);
        paramMap.put("uid",mContactId);
        paramMap.put("username", mContactName);
        AppFactory.instance().getIApfEvent()
                .triggerEvent(this, "im_event_operate_friend_request", paramMap);
    }

    /**
     * 清空聊天记录
     */
    private void clearChatRecorder(){

        EventAspect.triggerEvent("IM_talk_set_home", "清空聊天记录");

        // The dialog receives both the contact id and the conversation to clear.
        new ClearChatRecorderDialog(this,mContactId,mConversation).build().show();
    }

    /** 举报页面 **/
    protected void report() {
        // The conversation id fills the convid query parameter, and PageUri turns the string into
        // the page URL that the app factory opens.
        String uri = String.format("react://com.nd.sdp.component.reportability/index?convid=%s", mConversation.getConversationId());
        PageUri pageUri = new PageUri(uri);
        AppFactory.instance().getIApfPage().goPage(this, pageUri.getPageUrl());
    }

    /**
     * 创建聊天快捷方式
     */
    private void createShortCut(){
        // Cancels any pending build, then zips the display name with the avatar bitmap. Both
        // sources must emit before the shortcut is added, and an error from either goes to
        // onError. The work runs on the IO scheduler and the shortcut is added on the main thread.
        if (mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(mContactId);
        mSubscription = Observable.zip(
                ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(type, mContactId),
                AvatarManger.instance.getAvatarBitmapObservable(mMessageEntity, this, mContactId)
                        .map(new Func1<Bitmap, Bitmap>() {
                            @Override
                            public Bitmap call(Bitmap bitmap) {
                                // Only an avatar wider than DEFAULT_AVATAR_SIZE is scaled, to a
                                // DEFAULT_AVATAR_SIZE square with filtering; an avatar of that
                                // width or narrower is returned unchanged.
                                if (bitmap.getWidth() > IMConst.DEFAULT_AVATAR_SIZE){
                                    Bitmap old = bitmap;
                                    bitmap = Bitmap.createScaledBitmap(bitmap, IMConst.DEFAULT_AVATAR_SIZE, IMConst.DEFAULT_AVATAR_SIZE, true);
                                    // The source is recycled once the scaled copy exists, so only
                                    // the copy may be used afterwards.
                                    old.recycle();
                                }
                                return bitmap;
                            }
                        }),
                new Func2<CharSequence, Bitmap, Pair<CharSequence, Bitmap>>() {
                    @Override
                    public Pair<CharSequence, Bitmap> call(CharSequence charSequence, Bitmap bitmap) {
                        return Pair.create(charSequence, bitmap);
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<CharSequence, Bitmap>>() {
                @Override
                public void onCompleted() {

                }

            @Override
            public void onError(Throwable e) {
                // Covers failures from either the name or the avatar source: a stack trace and a
                // generic failure toast.
                e.printStackTrace();
                ToastUtils.display(FriendDetailActivity.this, R.string.im_chat_failed);
            }

            @Override
            public void onNext(Pair<CharSequence, Bitmap> charSequenceBitmapPair) {

                // 文件助手使用类型3，其他联系人使用类型1
                int chatType = "281474976720003".equals(mContactId) ? 3 : 1;
                // Uses the application context to build both the launch intent and the shortcut,
                // labelled with the display name as a string.
                Intent intent = ChatShortCutActivity.getChatShortCutAction(getApplicationContext(), mContactId, chatType);
                ShortcutUtils.addShortcut(getApplicationContext(), intent, charSequenceBitmapPair.first.toString(), false, charSequenceBitmapPair.second);

                }
            });
    }

    /**
     * 查看聊天图片
     */
    private void gotoChatImages(){

        // Opens the image list for this conversation, passing 0 as the third argument.
        ChatImageListUtil.startChatImageListDefault(this, mConversation.getConversationId(), 0);
    }

    /**
     * 特别关心设置页
     */
    private void gotoConcernSetting() {

        EventAspect.triggerEvent("IM_talk_set_home", "特别关心");

        ConcernSettingActivity.startConcernSettingActivity(this, mContactId);
    }

    /**
     * 查看聊天文件
     **/
    private void gotoChatFile() {

        EventAspect.triggerEvent("IM_talk_set_home", "来往文件记录");

        // Only P2P conversations open the file list, and their chatter URI must parse as a long.
        if(mConversation instanceof IConversation_P2P) {
            ChatFileListActivity_P2P.startPersonChatFileListActivity(this, Long.parseLong(mConversation.getChatterURI()),
                    ((IConversation_P2P)mConversation).getServerConversationId());
        }
    }
    /**
     *  查看web端消息列表
     * */
    private void gotoWebHistoryMsg(){
        EventAspect.triggerEvent("IM_talk_set_home", "聊天记录");

        // Other conversation types do nothing.
        if (mConversation instanceof IConversation_P2P) {
            String serverConversationId = ((IConversation_P2P) mConversation).getServerConversationId();
            ChatHistoryMsgActivity.start(this, mConversation.getChatterURI(), serverConversationId, null);
        }
    }

    /**
     * 加为好友(只充当提示作用，实际还是宿主实现)
     */
    private void addFriend(long friendId) {
        // Needs a network connection like delFriend, and sends the same event with operate 1.
        EventAspect.triggerEvent("IM_talk_set_home", "加为好友");

        if (!Tools.isNetworkAvailable(this)) {
            CommonUtils.displayToast(this, R.string.im_chat_network_unavailable);
            return;
        }
        MapScriptable paramMap = new MapScriptable<>();
        paramMap.put("operate", 1);
        paramMap.put("uid",mContactId);
        paramMap.put("username", mContactName);
        AppFactory.instance().getIApfEvent().triggerEvent(this, "im_event_operate_friend_request", paramMap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Dispatches on view id. tv_add_del_friend always means delete, because setAddDelFriendText
     * shows that row only for a friend and uses the separate button for adding.
     */
    private class OnChatCfgClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.tv_add_del_friend){
                delFriend();
            } else if (viewId == R.id.tv_clear_chat_recorder){
                clearChatRecorder();
            } else if (v.getId() == R.id.tv_view_history_msg) {
                gotoWebHistoryMsg();
            } else if (v.getId() == R.id.tv_chat_file){
                gotoChatFile();
            } else if(v.getId() == R.id.btn_add_friend){
                addFriend(0);

            } else if (v.getId() == R.id.tv_concern) {
                gotoConcernSetting();
            } else if (v.getId() == R.id.tv_view_chat_imglist){
                gotoChatImages();
            } else if (v.getId() == R.id.tv_chat_shortcut) {
                createShortCut();
            } else if (v.getId() == R.id.tv_chat_report) {
                report();

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed, so the back analytics event fires too.
        // Returning true for every item marks all menu items as handled here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    /**
     * 设置置顶
     *
     * @param b 置顶、取消置顶
     */
    private void setTop(boolean b) {
        // Does nothing without a conversation, and writes only on a real change. Pinning stores
        // the current time only when the top time is 0; unpinning stores 0 only when it is
        // positive. For example, checking an already pinned chat keeps its original time. Missing
        // extra info skips the write.
        if (null == mConversation) {
            return;
        }
        if (b) {
            if (ConversationUtils.getTopTime(mConversation) == 0) {
                EventAspect.triggerEvent("IM_home_news", "置顶");

                IConversationExt_Up extUp = mConversation.getExtraInfo(IConversationExt_Up.class);
                if (extUp != null) {
                    extUp.setUpTime(System.currentTimeMillis());
                    mConversation.saveOrUpdateExtraInfo(extUp);
                }
            }
        } else {
            if (ConversationUtils.getTopTime(mConversation) > 0) {
                EventAspect.triggerEvent("IM_home_news", "取消置顶");

                IConversationExt_Up extUp = mConversation.getExtraInfo(IConversationExt_Up.class);
                if (extUp != null) {
                    extUp.setUpTime(0);
                    mConversation.saveOrUpdateExtraInfo(extUp);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        EventAspect.triggerEvent("IM_talk_set_home", "返回");
        super.onBackPressed();
    }

    /**
     * Reacts only to add and remove events for this contact, and moves the button refresh onto the
     * main thread through RxUtils.
     */
    IFriendChangedObserver friendChangedObserver = new IFriendChangedObserver() {
        @Override
        public void onRemoveFriend(final String uid) {
            // Ids are compared exactly, with case kept.
            if (!mContactId.equals(uid)) {
                return;
            }

            RxUtils.startActionOnMainThread(new Action0() {
                @Override
                public void call() {
                    setAddDelFriendText();
                }
            });

        }

        @Override
        public void onAddFriend(final Friend friend) {
            // A null friend is ignored before its id is read.
            if (friend == null) {
                return;
            }
            if (!mContactId.equals(friend.getUserId())) {
                return;
            }

            RxUtils.startActionOnMainThread(new Action0() {
                @Override
                public void call() {
                    setAddDelFriendText();
                }
            });
        }

        // Follow events, friend-info changes and data init do not affect the buttons and are
        // ignored.
        @Override
        public void onBeFollowed(final String s) {
        }

        @Override
        public void onBeUnFollowd(final String s) {
        }

        @Override
        public void onFriendInfoChanged(Friend friend) {

        }

        @Override
        public void onFriendDataInit() {

        }
    };

    /**
     * onInited re-runs the button logic, which reads the blacklist from MyFriendsImpl. Adding or
     * removing this contact refreshes the buttons, and resetButtons compares ids ignoring case,
     * unlike the exact match in the friend observer.
     */
    private IBlackListChangedObserver mBlacklistChangedListener = new IBlackListChangedObserver() {
        @Override
        public void onInited() {
            setAddDelFriendText();
        }

        @Override
        public void onAddBlackList(final String userId) {
            resetButtons(userId);
        }

        @Override
        public void onRemoveBlackList(final String userId) {
            resetButtons(userId);
        }

        private void resetButtons(final String userId) {
            if (mContactId == null) {
                return;
            }
            if (mContactId.equalsIgnoreCase(userId)) {
                setAddDelFriendText();
            }
        }
    };

    /**
     * 初始化第三方的扩展设置项
     */
    private void initExtraPlugin(){
        // Each service inflates its own rows into mLlExtraSettingItem, in the order the plugin
        // manager returns them, and receives the contact id.
        List<IFriendDetailExtraSettingService> services= IMPluginManager.INSTANCE.getFriendDetailExtraSettingServices();
        for (IFriendDetailExtraSettingService service: services){
            service.inflateAndAddSettingItem(mLlExtraSettingItem, mContactId);
        }
    }

    /**
     * Views and data handed to chat-setting plugins through IChatSettingContext.
     */
    @Override
    public LinearLayout getContainerView() {
        return mLlParent;
    }

    @Override
    public LinearLayout getNoDisturbView() {
        return mLlNoDisturb;
    }

    @Override
    public String getConversationId() {
        // Returns an empty string instead of null when there is no conversation.
        return mConversation == null ? "" : mConversation.getConversationId();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Each dispatch method below forwards one callback to every loaded plugin and skips a null or
     * empty set.
     */
    private void dispatchOnCreateLifeCycle(){
        if(mLifeCycles != null && !mLifeCycles.isEmpty()) {
            for (IActivityLifeCycle life : mLifeCycles) {
                life.onCreate(this);
            }
        }
    }

    private void dispatchOnStartLifeCycle(){
        if(mLifeCycles != null && !mLifeCycles.isEmpty()) {
            for (IActivityLifeCycle life : mLifeCycles) {
                life.onStart(this);
            }
        }
    }

    private void dispatchOnResumeLifeCycle(){
        if(mLifeCycles != null && !mLifeCycles.isEmpty()) {
            for (IActivityLifeCycle life : mLifeCycles) {
                life.onResume(this);
            }
        }
    }

    private void dispatchOnPauseLifeCycle(){
        if(mLifeCycles != null && !mLifeCycles.isEmpty()) {
            for (IActivityLifeCycle life : mLifeCycles) {
                life.onPause(this);
            }
        }
    }

    private void dispatchOnStopLifeCycle(){
        if(mLifeCycles != null && !mLifeCycles.isEmpty()) {
            for (IActivityLifeCycle life : mLifeCycles) {
                life.onStop(this);
            }
        }
    }

    private void dispatchOnFinishLifeCycle(){
        if(mLifeCycles != null && !mLifeCycles.isEmpty()) {
            for (IActivityLifeCycle life : mLifeCycles) {
                life.onFinish(this);
            }
        }
    }

    private void dispatchOnDestroyLifeCycle(){
        if(mLifeCycles != null && !mLifeCycles.isEmpty()) {
            for (IActivityLifeCycle life : mLifeCycles) {
                life.onDestroy(this);
            }
        }
    }

    /**
     * Assigned in initComponent and used by addInjectSettingItem.
     */
    private LinearLayout mLlInjectByProvider;

    /**
     * Runs on the net scheduler thread. It returns an empty list when no provider matches the
     * filter. A request JSON holding only the contact uid is built once and passed as a string to
     * every provider. An empty reply is skipped. An exception from one provider is logged and the
     * loop moves on to the next.
     */
    private List<IP2PSettingItem> getInjectItemsByProvider(String filter) {
        List<IP2PSettingItem> items = new ArrayList<>();
        List<IKvDataProvider> providers =
                AppFactory.instance().getIApfData().getDataCenter().queryKvProviderByFilter(filter);
        if (providers == null || providers.isEmpty()) {
            return items;
        }

        Logger.i(TAG, "inject :" + providers);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", mContactId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        for (IKvDataProvider provider : providers) {

            try {
                // Checked before each provider, so a finishing activity stops querying and keeps
                // only the items gathered so far.
                if (isFinishing()) {
                    Logger.w(TAG, "getInjectItemsByProvider interrupt by activity finishing");
                    return items;
                }

                String data = provider.getString(jsonObject.toString());

                if (!TextUtils.isEmpty(data)) {

                    IP2PSettingItem item;
                    // The filter string decides the item type: the default filter keeps the
                    // request and the provider with the data, and the custom filter uses the
                    // returned data alone.
                    if (filter.equals(FILTER_INJECT_ITEM)) {
                        SettingInjectItemDataDefault dataDefault = new SettingInjectItemDataDefault(
                                jsonObject.toString(),
                                data,
                                provider);
                        item = new P2pSettingInjectItem(dataDefault);
                    } else {
                        SettingInjectItemDataCustom dataCustom = new SettingInjectItemDataCustom(data);
                        item = new P2pSettingInjectCustomItem(dataCustom);
                    }
                    items.add(item);

                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
                e.printStackTrace();
            }
        }

        return items;
    }

    /**
     * Groups items by group number, keeping the first-seen order in groups, then sorts those
     * numbers ascending. For example, groups 3, 0, 2 become 0, 2, 3. Group 0 already has a
     * container, so containers for 2 and then 3 are appended to mLlInjectByProvider, each with the
     * given top margin.
     */
    private void addInjectSettingItem(int margin, List<IP2PSettingItem> items) {
        Map<Integer, List<IP2PSettingItem>> itemMap = new HashMap<>();
        List<Integer> groups = new ArrayList<>();
        for (IP2PSettingItem item : items) {
            Integer group = item.getGroup();
            List<IP2PSettingItem> list = itemMap.get(group);
            if (list == null) {
                groups.add(group);
                list = new ArrayList<>();
                itemMap.put(group, list);
            }
            list.add(item);
        }

        // sort anchor
        Collections.sort(groups);
        for (Integer group : groups) {
            ViewGroup viewGroup = mGroupMap.get(group);
            if (viewGroup != null) {
                continue;
            }
            SettingInjectItemContainer container = new SettingInjectItemContainer(this);
            // Adding the container first lets the LinearLayout give it LinearLayout layout params,
            // which are then cast so the top margin can be set.
            mLlInjectByProvider.addView(container);
            ((LinearLayout.LayoutParams) container.getLayoutParams()).topMargin = margin;
            mGroupMap.put(group, container);
        }

        // HashMap key order is unspecified, which doesn't matter here because each group writes
        // only into its own container.
        for (Integer group : itemMap.keySet()) {
            List<IP2PSettingItem> list = itemMap.get(group);
            Collections.sort(list, new Comparator<IP2PSettingItem>() {
                @Override
                public int compare(IP2PSettingItem lhs, IP2PSettingItem rhs) {
                    // Orders by position ascending, then by priority descending. For example (pos
                    // 1, pri 5), (pos 1, pri 9), (pos 0, pri 1) become (0,1), (1,9), (1,5).
                    int result = lhs.getPosition() - rhs.getPosition();
                    if (result == 0){
                        // priority desc
                        result = rhs.getPriority() - lhs.getPriority();
                    }
                    return result;
                }
            });

            ViewGroup viewGroup = mGroupMap.get(group);
            addView(viewGroup, list);
        }
    }


    /**
     * Inserts the sorted items into one container. offset counts views already inserted at
     * explicit positions, because each insert pushes the later original children one slot further
     * down. For example, with three existing children and positions 1 and 2, the first view goes
     * to index 1 and the second to index 3. Position equal to the count falls into the insert
     * branch and lands at the end of the original children.
     */
    private void addView(ViewGroup group, List<IP2PSettingItem> items) {

        int offset = 0;
        int count = group.getChildCount();
        boolean hasChild = count > 0;
        for (IP2PSettingItem item : items) {

            // A null view leaves the item out and does not advance the offset.
            View view = item.getView(this, mContactId);
            if (view != null) {

                int position = item.getPosition();
                // Negative positions, positions past the starting child count, and any insert into
                // an empty group append at the end. For example, on an empty group every item is
                // appended in list order.
                if (position > count || position < 0 || !hasChild) {
                    // add in tail
                    group.addView(view);
                } else {
                    // The insert index stays within range because position is at most count and
                    // offset only counts views already added.
                    group.addView(view, position + offset);
                    offset = offset + 1;
                }
                // count stays at the group's starting size, so the tail check compares against
                // the children the group had before this call.
            }
        }
    }


}
