/*
 * Drives a one-to-one chat screen. After the view is attached, initConversation resolves the
 * conversation and contact id, then calls afterInitConversation. That step starts the
 * online-status query, the intimacy icon load, the thank-you quick phrases, the read-receipt
 * subscription and the user-info card. Incoming messages go through specialProcess, where a peer's
 * typing control message shows a typing tip for 5 seconds. Read receipts, whether pushed or found
 * on message changes, become "messageRead" extra values on the user's own sent messages. The Rx
 * subscriptions kept in fields are cancelled in onDestroy.
 */
package com.nd.module_im.im.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.util.Pair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.nd.android.coresdk.business.queryOnlineStatus.UserOnlineInfo;
import com.nd.android.sdp.im_plugin_sdk.chatIntimacy.IChatIntimacyFunction;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.common.helper.UserInfoCfgParamBuilder;
import com.nd.module_im.common.utils.GlideUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.activity.FriendDetailActivity;
import com.nd.module_im.im.chatTheme.ChatThemeType;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.presenter.IChatFragment_P2PPresenter;
import com.nd.module_im.im.presenter.IChatP2PFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.creator.IBottomFunctionCreator;
import com.nd.module_im.im.presenter.bottomFunction.creator.P2PBottomFunctionCreator;
import com.nd.module_im.im.presenter.topMenu.ITopMenuCreator;
import com.nd.module_im.im.presenter.topMenu.P2PChatTopMenuCreator;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.plugin.function.IChatAnimationFunction;
import com.nd.module_im.pluginWrapper.PluginWrapper;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_DynChatInput;
import com.nd.module_im.viewInterface.chat.bottomMenu.DynamicPersonTypeClickListener;
import com.nd.module_im.viewInterface.common.FriendRefreshStrategy;
import com.nd.sdp.android.ucx.BusinessNickNameHelper;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Receipt;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;
import nd.sdp.android.im.sdk.im.enumConst.ControlType;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.IControlMessage;
import nd.sdp.android.im.sdk.im.message.IControlMessage_UploadToServerResponse;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Plugs the P2P top-menu and bottom-function creators into the shared chat presenter, and also
 * serves as the info provider for P2P chat fragments.
 */
public class ChatFragment_P2PPresenter extends CommonChatFragmentPresenter implements IChatFragment_P2PPresenter,IChatP2PFragmentInfoProvider {

    /**
     * Log tag, used when the chat-level icon fails to load.
     */
    private static final String TAG = "ChatFragment_P2PPresent";
    /**
     * Timer that hides the typing tip. It is replaced on each new peer typing message and
     * cancelled as soon as a real peer message arrives.
     */
    private Subscription mTypingTipSub;
    /**
     * Receipt stream subscription, created in afterInitConversation and released in onDestroy.
     */
    private Subscription mReadStatusSubscription;
    /**
     * Online-status query; notifyOnlineStatus cancels the previous one so only the latest result
     * updates the subtitle.
     */
    private Subscription mQueryOnlineSubscription;
    /**
     * The view cast to the P2P interface in onViewAttached; it is null until then, so no method
     * that touches it may run first.
     */
    private IChatFragment_P2PPresenter.IView mView;

    /**
     * Default P2P setup, using the P2P top-menu and bottom-function creators.
     */
    public ChatFragment_P2PPresenter() {
        super(P2PChatTopMenuCreator.class, P2PBottomFunctionCreator.class);
    }

    /**
     * Lets subclasses keep this P2P behaviour while supplying their own menu and bottom-function
     * creator classes.
     */
    protected ChatFragment_P2PPresenter(Class<? extends ITopMenuCreator> topMenuCreator, Class<? extends IBottomFunctionCreator> bottmoFunctionCreator) {
        super(topMenuCreator, bottmoFunctionCreator);
    }

    @Override
    public void onViewAttached(IChatFragmentPresenter.IView view) {
        super.onViewAttached(view);
        // Guards the cast on the next line, so the view must implement the P2P view interface and
        // not only the common one.
        ParamUtils.checkInstanceOf(view, IChatFragment_P2PPresenter.IView.class, "ChatFragment_P2PPresenter should bind IChatFragment_P2PPresenter.IView.");
        this.mView = (IChatFragment_P2PPresenter.IView) view;
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then each subscription owned here is cancelled; the null checks
        // cover ones that were never started.
        super.onDestroy();
        if (mTypingTipSub != null) {
            mTypingTipSub.unsubscribe();
        }
        if (mReadStatusSubscription != null) {
            mReadStatusSubscription.unsubscribe();
        }
        if (mQueryOnlineSubscription != null) {
            mQueryOnlineSubscription.unsubscribe();
        }
        if (RxJavaUtils.isSubscribed(mChatLevelSub)) {
            mChatLevelSub.unsubscribe();
        }
        if(mCheckQuickPhoneSub!=null){
            mCheckQuickPhoneSub.unsubscribe();
        }
    }


    @Override
    public void initConversation(String conversationId) {
        mConversation = _IMManager.instance.getConversation(conversationId);
        View userCenter = null;
        // When a contact id is already known, it builds the flower/user-center view for it and
        // looks up the P2P conversation by contact. Long.parseLong throws NumberFormatException if
        // the id is not numeric.
        if (!TextUtils.isEmpty(mContactId)) {
            ChatThemeType chatThemeType = mView.getChatThemeType();
            userCenter = IMComponent.triggerEventGetFlowerCircleView(mView.getHostActivity(), Long.parseLong(mContactId), true, true, chatThemeType);
            mConversation = _IMManager.instance.getConversation(mContactId, EntityGroupType.P2P);
        }else {
            mConversation = _IMManager.instance.getConversation(conversationId);
            if(mConversation!=null) {
                mContactId = mConversation.getChatterURI();
            }
        }
        // The display name is only fetched when none was supplied, so a name passed in is never
        // overwritten here.
        if (TextUtils.isEmpty(toChatUsername)) {
            getChatName();
        }
        // userCenter is null when there was no contact id, and the view receives that null as is.
        mView.initSendFlowerView(userCenter);
        afterInitConversation();
    }

    @Override
    public void afterInitConversation() {
        // Online status is queried before the base setup, so the subtitle request starts as early
        // as possible.
        notifyOnlineStatus();
        super.afterInitConversation();
        // Conversation ids beginning with "0_" get no chat-level icon.
        if (!mConversation.getConversationId().startsWith("0_")) {
            setChatIntimacyIcon(mConversation.getConversationId());
        }
        initSendFlowerThkLang();
        // Each receipt update re-marks the cached messages and redraws every adapter item with the
        // "update" payload. Updates that arrive after the host activity is gone or finishing are
        // dropped.
        mReadStatusSubscription = ((IConversation_P2P) mConversation).getReceiptObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .subscribe(new Action1<IConversationExt_Receipt>() {
                               @Override
                               public void call(IConversationExt_Receipt persistence) {
                                   if(mView.getHostActivity()==null||mView.getHostActivity().isFinishing()){
                                       return;
                                   }
                                   setMessageReadExt(mSdpMessages, persistence);
                                   mView.getAdapter().notifyItemRangeChanged(0, mView.getAdapter().getItemCount(), "update");
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   throwable.printStackTrace();
                               }
                           }
                );
        // Bottom functions are refreshed only once the conversation has a server-side id.
        if (!TextUtils.isEmpty(((IConversation_P2P) mConversation).getServerConversationId())) {
            mView.refreshBottomFunction(mConversation);
        }
        setUserInfoConfig();
    }

    /**
     * Builds a user-info group view for the contact and adds it to the view's container at
     * wrap-content size. Every call adds another view, and empty or non-positive contact ids are
     * skipped, the latter with an error log.
     */
    protected void setUserInfoConfig() {
        String contactId = mContactId;
        if(TextUtils.isEmpty(contactId)){
            return;
        }
        long target = StringUtils.getLong(contactId);
        if(target<=0){
            Logger.e("ChatFragment_P2PPresenter","userinfo contact is error "+target+" "+contactId);
            return;
        }
        UserInfoCfgParamBuilder userInfoCfgParamBuilder = UserInfoCfgParamBuilder.defaultBuilder();
        IGroupViewManager manager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();

        GroupRequestBuilder groupRequestBuilder = UserInfoGroupDagger.instance.getUserInfoGroupCmp().getDefaultParamsFactory().obtainGroupRequestBuilder();
        groupRequestBuilder.setDefaultViewType(1);
        groupRequestBuilder.setComponentId("A05");
        groupRequestBuilder.setUid(target);
        groupRequestBuilder.setExtraParam(userInfoCfgParamBuilder.build());
        groupRequestBuilder.setContext(mView.getHostActivity());
        IUserInfoGroupView view2 = manager.getGroupView(groupRequestBuilder);
        ViewGroup v = mView.getUserInfoContainer();
        v.addView(view2.getView(), RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Chat-level icon request; while it is still subscribed, setChatIntimacyIcon returns at once,
     * so only one request runs at a time.
     */
    private Subscription mChatLevelSub;

    /**
     * Loads the chat-level icon for a person chat when the intimacy plugin is present, and plays
     * the lift animation when the plugin reports a pending bonus.
     */
    private void setChatIntimacyIcon(final String conversationId) {
        if (mConversation == null) {
            return;
        }
        if (MessageEntity.PERSON != mConversation.getChatterEntity()) {
            return;
        }
        final IChatIntimacyFunction chatIntimacyFunction = PluginWrapper.getChatIntimacyFunction();
        if (chatIntimacyFunction == null) {
            return;
        }
        if (RxJavaUtils.isSubscribed(mChatLevelSub)) {
            return;
        }
        //获取聊天升级图标
        mChatLevelSub = chatIntimacyFunction.getChatLevelIcon(conversationId)
                .onBackpressureLatest()
                .map(new Func1<Pair<String, Boolean>, Pair<String, Boolean>>() {
                    @Override
                    public Pair<String, Boolean> call(Pair<String, Boolean> pair) {
                        if (pair == null || TextUtils.isEmpty(pair.first)) {
                            return new Pair<>(null, false);
                        }
                        String url = pair.first;
                        File localFile = null;
                        try {
                            // Glide's downloadOnly().get() blocks until the file is cached, so
                            // this step must run off the main thread. The schedulers applied below
                            // set that.
                            localFile = Glide.with(mView.getHostActivity())
                                    .load(url)
                                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                        } catch (InterruptedException | ExecutionException e) {
                            e.printStackTrace();
                        }
                        if (localFile == null || !localFile.exists()) {
                            return null;
                        }
                        return new Pair<>(localFile.getPath(), pair.second);
                    }
                })
                .compose(RxJavaUtils.<Pair<String, Boolean>>applyDefaultSchedulers())
                .subscribe(new Subscriber<Pair<String, Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the icon is cleared, so no stale level icon stays shown.
                        Log.w(TAG, "get chat developing icon failed.", e);
                        mView.getChatLevelIcon().setImageDrawable(null);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Pair<String, Boolean> pair) {
                        if (pair == null || TextUtils.isEmpty(pair.first)) {
                            mView.getChatLevelIcon().setImageDrawable(null);
                        } else {
                            GlideUtils.loadImage(mView.getChatLevelIcon(), Uri.fromFile(new File(pair.first)).toString());
                            // A true flag first marks the bonus as played for this conversation,
                            // then plays the lift animation from the same local file if the
                            // animation plugin exists.
                            if (pair.second) {
                                chatIntimacyFunction.setBonusPlayed(conversationId);
                                IChatAnimationFunction chatAnimationFunction = PluginWrapper.getChatAnimationFunction();
                                if (chatAnimationFunction != null) {
                                    chatAnimationFunction.playAnimationLift(mView.getAnimationContainer(), pair.first);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public boolean showOnlineStatus() {
        return true;
    }

    @Override
    public void notifyOnlineStatus() {
        // Only P2P conversations can report online status.
        if (!showOnlineStatus() || mConversation == null || !(mConversation instanceof IConversation_P2P)) {
            return;
        }
        if(mQueryOnlineSubscription!=null&& !mQueryOnlineSubscription.isUnsubscribed()){
            mQueryOnlineSubscription.unsubscribe();
        }
        mQueryOnlineSubscription = ((IConversation_P2P) mConversation)
                .getQueryOnlineStatusObservable()
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserOnlineInfo>() {
                               @Override
                               public void call(UserOnlineInfo userOnlineStatus) {
                                   // The online info is turned into readable text and shown in the
                                   // subtitle, which is made visible because it may start hidden.
                                   String status = MessageUtils.getOnlineStatusDesc(mView.getHostActivity(),userOnlineStatus);
                                   mView.getTvSubTitle().setText(status);
                                   mView.getTvSubTitle().setVisibility(View.VISIBLE);
                               }
                           }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public boolean specialProcess(ISDPMessage msg) {
        if (msg instanceof IControlMessage) {
            return processControlMessage((IControlMessage) msg);
        }
        if (!msg.isFromSelf()) {
            if (mTypingTipSub != null) {  //收到消息后直接停止显示“正在输入”的提示
                mTypingTipSub.unsubscribe();
                mView.changeTypingStatus(false);
            }
        }
        return false;
    }

    /**
     * Returns false for shake messages and upload-to-server responses, and true for every other
     * control message. Only a typing message from the peer changes the UI.
     */
    private boolean processControlMessage(IControlMessage msg) {
        if (MessageUtils.isShakeMessage(msg)) {
            return false;
        }
        if (msg instanceof IControlMessage_UploadToServerResponse) {
            return false;
        }
        if (!ControlType.TYPING.equals(msg.getControlType())) {
            return true;
        }
        if (msg.isFromSelf()) {
            return true;
        }
        mView.changeTypingStatus(true);
        // Restarting the timer extends the tip: peer typing at 0s and 3s hides it at 8s, not 5s.
        if (mTypingTipSub != null) {
            mTypingTipSub.unsubscribe();
        }
        //5秒后重置为不显示
        mTypingTipSub = Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Long aLong) {
                mView.changeTypingStatus(false);
            }
        });
        return true;
    }

    @Override
    public ContactCacheType getContactCacheType() {
        return ContactCacheType.USER;
    }

    @Override
    public void doOnReceiveBroadcast(Map<String, String> serializableExtra) {
        if (serializableExtra == null) {
            return;
        }

        String contactId = serializableExtra.get("RESULT_CONTACT_ID");
        if (mContactId.equals(contactId)) {
            if (mView.getDetailMenu() != null) {
                mView.getDetailMenu().setVisible(true);
            }
        }

        String conversationId = serializableExtra.get("RESULT_CONVERSATION_ID");
        IMGlobalVariable.setCurrChatConversationId(conversationId);
        mView.refreshDetailMenu();
        mView.refreshBottomFunction(mConversation);
        setNoDisturbState(conversationId);
        // This is skipped if a previous level-icon request is still subscribed.
        setChatIntimacyIcon(conversationId);
    }

    /**
     * Pending quick-phone lookup; a new check cancels the old one so only the latest result
     * reaches the view.
     */
    private Subscription mCheckQuickPhoneSub;
    @Override
    public void checkQuickPhone() {
        if (mCheckQuickPhoneSub != null) {
            mCheckQuickPhoneSub.unsubscribe();
        }
        mCheckQuickPhoneSub = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    List<IKvDataProvider> list= AppFactory.instance().getIApfData().getDataCenter().queryKvProviderByFilter("com.nd.erp.phone.filter");
                    // A missing provider or empty data is raised as an error, so the view receives
                    // null instead of an empty value.
                    if(list==null||list.isEmpty()){
                        throw new Exception("empy provider");
                    }
                    IKvDataProvider provider=list.get(0);
                    String data=provider.getString(mContactId);
                    if(TextUtils.isEmpty(data)){
                        throw new Exception("empy result");
                    }
                    JSONObject jsobj=new JSONObject(data);
                    String phone=jsobj.optString("phoneNum");
                    // optString returns an empty string for a missing key, so an empty phone is
                    // still emitted as "" after logging the provider's errorMsg.
                    if(TextUtils.isEmpty(phone)){
                        String error=jsobj.optString("errorMsg");
                        Logger.w("checkphone","contactid="+mContactId+" error="+error);
                    }
                    subscriber.onNext(phone);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.w("checkphone","contactid="+mContactId+" checkphone error="+e.getMessage());
                        mView.onCheckQuickPhoneResult(null);
                    }

                    @Override
                    public void onNext(String phone) {
                        mView.onCheckQuickPhoneResult(phone);
                    }
                });
    }

    @Override
    public void goRedEvenlope() {
        try {
            String bizType = "IM";
            String reward_type = CompPage_Chat.getRewards();
            if (TextUtils.isEmpty(reward_type)) {
                // Default reward types when the component supplies none. After URL encoding, "2,3"
                // is sent as "2%2C3".
                reward_type = "2,3";
            }
            bizType = URLEncoder.encode(bizType, "UTF-8");
            reward_type = URLEncoder.encode(reward_type, "UTF-8");
            String rewardUserId = URLEncoder.encode(mContactId, "UTF-8");
            String rewardId = URLEncoder.encode(mContactId, "UTF-8");
            String summary = URLEncoder.encode(mView.getHostActivity().getString(R.string.im_chat_reward), "UTF-8");

            PageUri url = new PageUri("cmp://com.nd.social.playingreward/rewardPanel?reward_biz_type=" + bizType
                    + "&reward_type=" + reward_type
                    + "&reward_recv_user_id=" + rewardUserId
                    + "&reward_id=" + rewardId
                    + "&reward_summary=" + summary);
            AppFactory.instance().goPageForResult(url, new ICallBackListener() {
                @Override
                public Activity getActivityContext() {
                    return mView.getHostActivity();
                }

                @Override
                public int getRequestCode() {
                    return REWARD_REQUEST_CODE;
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Builds the thank-you quick phrases from the fragment arguments and shows them on the bottom
     * view after 500 ms. A custom JSON with voice or text adds its title, or a default title,
     * first; then each non-empty "system" entry follows.
     */
    private void initSendFlowerThkLang() {
        Bundle param = mView.getFragmentArguments();
        if(param==null){
            return;
        }
        String custom = param.getString("custom");
        String[] res = param.getStringArray("system");
        List<String> system = new ArrayList<>();
        String title="",voice="",text="";
        if (!TextUtils.isEmpty(custom)) {
            try {
                JSONObject jsObj = new JSONObject(custom);
                title = jsObj.optString("title");
                voice = jsObj.optString("voice");
                text = jsObj.optString("text");
            } catch (Exception ex) {
                // Invalid custom JSON leaves title, voice and text empty, so no custom entry is
                // added.
                Logger.w("initSendFlowerThkLang", "initSendFlowerThkLang custom to json error, custom = " + custom);
            }
        }
        // Example: custom {"text":"thanks"} with system ["a",""] gives ["<default title>","a"],
        // voice "" and text "thanks".
        if (!TextUtils.isEmpty(voice) || !TextUtils.isEmpty(text)) {
            system.add(TextUtils.isEmpty(title)?mView.getHostActivity().getString(R.string.im_chat_thx_flower_default_title):title);
        }
        if (res != null && res.length > 0) {
            for (String r : res) {
                if (!TextUtils.isEmpty(r)) {
                    system.add(r);
                }
            }
        }

        // Nothing to offer, so no popup is scheduled.
        if (system.isEmpty())
            return;

        final String[] finalSystem = system.toArray(new String[system.size()]);
        final String finalVoice = voice;
        final String finalText = text;


        mView.getBottomView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may be detached during the delay, so the popup is shown only if it
                // is still added.
                if(!mView.isFragmentAdded()){
                    return;
                }
                mView.getBottomView().showPopQuickForSendFlower(finalSystem, finalVoice,finalText);

            }
        }, 500);
    }

    /**
     * Request code passed with the reward page, so the host activity can tell its result apart.
     */
    public static final int REWARD_REQUEST_CODE = 10;



    /**
     * Works out the last message the peer has read and marks the user's own sent messages around
     * it. Chats whose chatter is the fixed URI shown, or the current user, get no marks.
     */
    private void setMessageReadExt(List<ISDPMessage> list, IConversationExt_Receipt persistence) {
        if (list == null || list.isEmpty() || mConversation == null) {
            return;
        }
        if (mConversation.getChatterURI().equals("281474976720003") || mConversation.getChatterURI().equals(MessageUtils.getCurrentUri())) {
            return;
        }
        // When the last message is at or past the receipt's message id, the read point is searched
        // for in the list. Otherwise the receipt lies past the list, so the last message counts as
        // read unless it cannot carry a read mark, in which case the search steps back.
        int index=list.size()-1;
        ISDPMessage lastMessage=list.get(index);
        if(lastMessage.getMsgId()>=persistence.getMsgId()){
            index=select(list, persistence);
        }else{
            if(MessageUtils.isUnEnableReadMessage(lastMessage)){
                index=selectNoRecall(list,list.size()-1);
            }
        }

        // Old marks are removed first. Messages still sending, failed or forbidden, and peer
        // messages, get no new mark. Example with own messages at 0..4 and index 2: 0 and 1 get
        // "read", 2 gets the read time and 3 and 4 get "unread".
        if (index != -1) {
            int itemcount = list.size();
            for (int i = 0; i < itemcount; i++) {
                ISDPMessage m = list.get(i);
                m.removeExtraValue("messageRead", false);
                if (m.getStatus() == MessageStatus.SEND_SENDING || m.getStatus() == MessageStatus.SEND_FAIL||m.getStatus() == MessageStatus.SEND_FORBIDDEN) {
                    continue;
                }
                if (!m.isFromSelf()) {
                    continue;
                }
                if (i == index) {// 最后一条已读消息
                    m.addExtValue("messageRead", String.valueOf(persistence.getReadTime()), false);
                } else if (i < index) {// 小于最后一条已读消息
                    m.addExtValue("messageRead", "read", false);
                } else {
                    m.addExtValue("messageRead", "unread", false);
                }
            }
        } else {
            // With no read point found, every message in the list is set to "unread", peer
            // messages included.
            setAllUnread(list);
        }
    }


    /**
     * Scans in ascending order for the read point and skips unsent messages. A receipt with id 0
     * and read time 0 marks everything unread and returns -1. An exact id match returns that
     * index, or the nearest earlier readable one if that message cannot carry a read mark.
     */
    private int select(List<ISDPMessage> list, IConversationExt_Receipt persistence) {
        int index=-1;
        for (int i = 0; i < list.size(); i++) {
            if (persistence.getMsgId() == 0 && persistence.getReadTime() == 0) {
                setAllUnread(list);
                break;
            }
            ISDPMessage iSDPMessage = list.get(i);
            if (iSDPMessage.getStatus() == MessageStatus.SEND_SENDING || iSDPMessage.getStatus() == MessageStatus.SEND_FAIL||iSDPMessage.getStatus()==MessageStatus.SEND_FORBIDDEN) {
                continue;
            }
            if (iSDPMessage.getMsgId() == persistence.getMsgId()) {
                index = i;
                if (MessageUtils.isUnEnableReadMessage(iSDPMessage)) {
                    index = selectNoRecall(list, i);
                }
                break;
            } else if (iSDPMessage.getMsgId() > persistence.getMsgId()) {
                    long sendTime = iSDPMessage.getTime() >> 32;//消息发送时间
                    if (iSDPMessage.getStatus() == MessageStatus.SEND_SUCCESS
                            && (iSDPMessage.getMsgId()>3074457345618258602L)
                            && persistence.getReadTime() > sendTime) {
                        // sent before the read time: remember it and keep scanning
                        index = i;
                    } else {
                        // Example: receipt id R, list [A<R, B>R sent before the read time and
                        // above the id threshold, C>R sent after]. B is remembered, C stops the
                        // scan, and selectNoRecall(list, 2) returns 1 if B is readable.
                        index = selectNoRecall(list, i);
                        break;
                    }
            }

        }
        return index;
    }

    /**
     * Walks back from i-1 to 0 and returns the first message that can carry a read mark, or -1 if
     * none does; i of 0 gives -1 at once.
     */
    private int selectNoRecall(List<ISDPMessage> list, int i) {
        while (i > 0) {
            i--;
            ISDPMessage iSDPMessage1 = list.get(i);
            if (!MessageUtils.isUnEnableReadMessage(iSDPMessage1)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Marks every message, sent or received, as "unread".
     */
    private void setAllUnread(List<ISDPMessage> list) {
        int itemcount = list.size();
        for (int i = 0; i < itemcount; i++) {
            list.get(i).addExtValue("messageRead", "unread", false);
        }
    }


    @Override
    protected void onMessagesChange(IConversation cov, List<ISDPMessage> list) {
        super.onMessagesChange(cov, list);
        IConversationExt_Receipt mCurrentPersistence=cov.getExtraInfo(IConversationExt_Receipt.class);
        setMessageReadExt(mSdpMessages, mCurrentPersistence);
    }

    @Override
    public void getChatName() {
        if (mGetNameSub != null) {
            return;
        }
        mGetNameSub = FriendNameUtils.getName(FriendRefreshStrategy.INSTANCE.isNeedForceGet(mContactId),true,mContactId)
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mGetNameSub = null;
                        // On error the title falls back to getChatNameString, which is the contact
                        // id when no name is known.
                        mView.getTvTitle().setText(getChatNameString());
                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        toChatUsername = charSequence.toString();
                        mView.getTvTitle().setText(getChatNameString());
                    }
                });
    }

    @Override
    public CharSequence getChatNameString() {
        if (TextUtils.isEmpty(toChatUsername)) {
            return mContactId;
        }

        float textSize = 1.0f * mView.getTvTitle().getTextSize();
        return BusinessNickNameHelper.getBusinessNickNameSpannableString(mView.getHostActivity(),(String) toChatUsername,10, Math.round(textSize));
    }

    @Override
    public void gotoDetail() {
        if (mConversation == null) {
            ToastUtils.display(mView.getHostActivity(), R.string.im_chat_conversation_init_id_fail);
            return;
        }
        Intent intent = new Intent(mView.getHostActivity(), FriendDetailActivity.class);
        intent.putExtra("CONVERSATION_ID", mConversation.getConversationId());
        intent.putExtra("FRIEND_ID", mContactId);
        intent.putExtra("CONVERSATION_NAME", toChatUsername);
        mView.jumpActivity(intent);
    }

    @Override
    public Action0 getSwitchBurnAction() {
        return mBurnModeManager.switchBurn();
    }

    @Override
    public boolean isBurnMode() {
        return mBurnModeManager.isBurn();
    }

    @Override
    public BottomFunction_DynChatInput.TypeClickListener getDynClickListener() {
        return new DynamicPersonTypeClickListener();
    }

    @Override
    public boolean isSupportLift() {
        return true;
    }
}
