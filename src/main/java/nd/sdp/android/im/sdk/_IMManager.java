/*
 * Acts as a process-wide facade over the core IM SDK: it registers extra business types, runs the
 * setup steps in init, and hands out conversations, friends, groups, connection state and message
 * streams. Core types such as IIMConversation and IMessage are translated into SDK types by
 * ConversationTransfer and MessageTransfer before they reach callers. The conversation list is
 * published through a BehaviorSubject that getObservableConversations creates on first use and
 * feeds from a background subscription. stopIM clears the transfer and session caches and drops
 * that subject, so the next listener call builds a new one. Most other methods pass straight
 * through to core singletons obtained from Instance.get or MessageDispatcher.
 */
package nd.sdp.android.im.sdk;

import android.content.Context;
import android.util.Log;

import com.nd.android.coresdk.CoreSdkImpl;
import com.nd.android.coresdk.business.CoreBusinessManager;
import com.nd.android.coresdk.business.IBusiness;
import com.nd.android.coresdk.business.ip.IpLocationInfo;
import com.nd.android.coresdk.business.ip.LoginDetailInfo;
import com.nd.android.coresdk.business.ip.MultiLogin;
import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.Platform;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.body.impl.systemMessageBody.SysMsgProcessorFactory;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.im.friend.sdk.MyFriends;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nd.sdp.android.im.core.im.DbUpgradeListener;
import nd.sdp.android.im.core.im.conversation.ConversationTransfer;
import nd.sdp.android.im.core.im.conversation.IMSDKConversationUtils;
import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.core.im.messageImpl.messageBody.SMPNoDisturbChanged;
import nd.sdp.android.im.core.im.search.MessageSearchBuilder;
import nd.sdp.android.im.core.noDisturb.NoDisturb;
import nd.sdp.android.im.core.noDisturb.NoDisturbImpl;
import nd.sdp.android.im.core.search.DataBusiness;
import nd.sdp.android.im.core.search.DataBusinessImpl;
import nd.sdp.android.im.core.utils.CustomeLoggerImpl;
import nd.sdp.android.im.core.utils.LogUtils;
import nd.sdp.android.im.plugin.PluginManager;
import nd.sdp.android.im.sdk.fileTransmit.SessionProvider;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.dataProvider.ChatMessageManager;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.search.IMessageSearchBuilder;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;
import nd.sdp.android.im.sdk.im.observer.IIMDbUpgradeListener;
import nd.sdp.android.im.sdk.im.observer.IIMObserver;
import nd.sdp.android.im.sdk.im.observer.IMObserverImpl;
import nd.sdp.android.im.sdk.psp.PspManager;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * IM的管理类
 */
public enum _IMManager {

    /**
     * The single enum constant makes this a process-wide singleton, and the constructor runs once,
     * the first time the constant is touched.
     */
    instance;
    /**
     * Set each time initSubject runs; the two timing logs in that chain subtract it to report
     * milliseconds elapsed since the subject was created.
     */
    public long initTime;

    public static final String TAG = "_IMManager";

    @SuppressWarnings("unchecked")
    _IMManager() {
        Instance.get(CoreBusinessManager.class).registerBusiness(NoDisturb.class, NoDisturbImpl.class);
        Instance.get(CoreBusinessManager.class).registerBusiness(DataBusiness.class, DataBusinessImpl.class);
    }

    /**
     * 初始化所有需要初始化的var，对外 新的方法
     */
    public void init(Context context) {

        // The steps below run in this fixed order on every call; init has no guard, so calling it
        // twice repeats each step, including both business registrations.
        PspManager.getInstance().init();

        _registerBusiness();

        // Registers the extra system message body class with SysMsgProcessorFactory, after the
        // business registrations and before the plugin manager starts.
        _setCustomMessageBodyClass();

        Instance.get(PluginManager.class).init(context);

        LogUtils.setCustomLogger(new CustomeLoggerImpl());

        ChatMessageManager.getInstance().init();
    }


    private void _registerBusiness() {
        Instance.get(CoreBusinessManager.class).registerBusiness(NoDisturb.class, NoDisturbImpl.class);
        Instance.get(CoreBusinessManager.class).registerBusiness(DataBusiness.class, DataBusinessImpl.class);
    }

    /**
     * 设置自定义消息，消息体结构
     */
    private void _setCustomMessageBodyClass() {
        // The key is the system message type string the factory matches on, and the value is the
        // body class it builds for that type.
        HashMap<String, Class> map = new HashMap<>();
        map.put("POL_ND_CHANGE", SMPNoDisturbChanged.class);
        SysMsgProcessorFactory.getInstance().injectContainer(map);
    }


    /**
     * Volatile because the background onNext callback reads it while the synchronized
     * getObservableConversations and stopIM write it; null means no listener chain exists yet.
     */
    private volatile BehaviorSubject<List<IConversation>> mSubject = null;

    /**
     * Creates a fresh subject, publishes it in mSubject, then starts a background chain that
     * fetches the ConversationManager and forwards every conversation list it emits into that
     * subject.
     */
    private void initSubject() {
        initTime = System.currentTimeMillis();
        // Kept in a local final so the callback can compare it with mSubject later and push only
        // into this particular subject.
        final BehaviorSubject<List<IConversation>> subject = BehaviorSubject.create();
        mSubject = subject;
        // With subscribeOn, both the Instance.get lookup and this emission run on the back
        // scheduler, so the caller of getObservableConversations never blocks on them.
        Observable.create(new Observable.OnSubscribe<ConversationManager>() {
            @Override
            public void call(Subscriber<? super ConversationManager> subscriber) {
                ConversationManager conversationManager = Instance.get(ConversationManager.class);
                Log.i("im-component", "create conversationManager " + (System.currentTimeMillis() - initTime));
                subscriber.onNext(conversationManager);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .flatMap(new Func1<ConversationManager, Observable<List<IIMConversation>>>() {
                    @Override
                    public Observable<List<IIMConversation>> call(ConversationManager conversationManager) {
                        return conversationManager.getConversations();
                    }
                })
                .observeOn(ImComExecutor.getInstance().getBackScheduler())
                .subscribe(new Subscriber<List<IIMConversation>>() {
                    @Override
                    public void onCompleted() {
                        Log.d("ConversationTransfer", "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the subject never receives onError, so its
                        // subscribers see no terminal event and simply stop getting updates.
                        Log.d("ConversationTransfer", "onError: " + e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<IIMConversation> iimConversations) {
                        Log.d("ConversationTransfer", "onNext: " + iimConversations.size());
                        // stopIM only sets mSubject to null and never cancels this subscription,
                        // so lists can still arrive afterwards. This check drops them unless the
                        // subject created here is still the current one.
                        if (mSubject == subject) {
                        // Core conversations are translated into SDK IConversation objects before
                        // being pushed, so subscribers never see core types.
                        List<IConversation> translate = ConversationTransfer.translate(iimConversations);
                            Log.i("im-component", "create conversationManager " + (System.currentTimeMillis() - initTime));
                        subject.onNext(translate);
                    }
                    }
                });
    }

    /**
     * 获取用户的会话
     *
     * @param entityId 用户id
     * @return
     */
    @SuppressWarnings("unchecked")
    public IConversation getConversation(final String entityId) {
        // Delegates to IMSDKConversationUtils, which decides the group type itself; the overload
        // below takes the type explicitly.
        return IMSDKConversationUtils.getConversation(entityId);
    }

    /**
     * 获取会话信息
     *
     * @param entityId      entityId
     * @param entityGroupType 会话类型
     * @return
     */
    public IConversation getConversation(String entityId, EntityGroupType entityGroupType) {
        return IMSDKConversationUtils.getConversation(entityId, entityGroupType);
    }

    /**
     * 删除会话
     *
     * @param id 会话id
     */
    public void removeConversation(final String id) {
        // Removal runs on the back scheduler, so this method returns before the conversation is
        // actually removed.
        RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                Instance.get(ConversationManager.class).removeConversation(id);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getBackScheduler()));

    }

    /**
     * 获取包括AgentConversation的所有会话
     * 需要用下面返回observable的同步
     *
     * @return
     */
    public List<IConversation> getAllConversations() {
        // A synchronous one-off snapshot of recent conversations, translated on the calling
        // thread; it does not go through the cached subject.
        return ConversationTransfer.translate(Instance.get(ConversationManager.class).getAllRecentConversations());
    }

    /**
     * 会话列表的监听
     *
     * @return
     */
    public synchronized Observable<List<IConversation>> getObservableConversations() {
        // Lazy creation on the first call. The method is synchronized, so only one thread runs
        // initSubject.
        if (mSubject == null) {
            initSubject();
        }

        // Every emitted list is copied into a new ArrayList, so a subscriber that changes its list
        // affects neither the subject's cached value nor other subscribers. Because it is a
        // BehaviorSubject, a new subscriber first receives the latest list.
        return mSubject.asObservable().map(new Func1<List<IConversation>, List<IConversation>>() {
            @Override
            public List<IConversation> call(List<IConversation> iConversations) {
                List<IConversation> conversations = new ArrayList<>();
                conversations.addAll(iConversations);
                return conversations;
            }
        });
    }

    /**
     * 获取我的好友列表
     *
     * @return
     */
    public MyFriends getMyFriends() {
        return MyFriendsImpl.getInstance();
    }

    /**
     * 获取我的Group列表
     *
     * @return
     */
    @Deprecated
    public MyGroups getMyGroups() {
        return MyGroups.getInstance();
    }

    /**
     * 启动IM服务器
     *
     * @return
     */
    @Deprecated
    public Boolean startIM() {
        // Deprecated no-op that always reports success.
        return true;
    }

    /**
     * 注销
     *
     * @return
     */
    public synchronized Boolean stopIM() {
        // Synchronized on the same instance as getObservableConversations, so clearing the caches
        // and nulling mSubject cannot interleave with creating a new subject.
        NoDisturbManager.INSTANCE.clear();
        ConversationTransfer.clear();
        SessionProvider.instance.clear();
        mSubject = null;
        return Boolean.valueOf(true);
    }

    /**
     * 添加IM状态。
     *
     * @param observer IM状态监听者。
     */
    public void addIMObserver(IIMObserver observer) {
        IMObserverImpl.ObserverHolder.addIMObserver(observer);
    }

    /**
     * 移除IM状态。
     *
     * @param observer IM状态监听者。
     */

    public void removeIMObserver(IIMObserver observer) {
        IMObserverImpl.ObserverHolder.removeIMObserver(observer);
    }

    /**
     * 强制下线
     *
     * @return
     */
    public Observable<Void> getForceOfflineObservable() {
        return MessageDispatcher.instance.getForceOffline();
    }


    /**
     * IM连接状态监听
     *
     * @return
     */
    public Observable<IMConnectionStatus> getIMConnectionStatusObservable() {
        // The dispatcher emits raw integer codes; each one is turned into an IMConnectionStatus by
        // IMConnectionStatus.getStatus.
        return MessageDispatcher.instance.getIMConnectionStatus()
                .flatMap(new Func1<Integer, Observable<IMConnectionStatus>>() {
                    @Override
                    public Observable<IMConnectionStatus> call(Integer integer) {
                        return Observable.just(IMConnectionStatus.getStatus(integer));
                    }
                });
    }


    /**
     * 获取IM连接状态
     *
     * @return
     */
    public IMConnectionStatus getIMConnectStatus() {
        // Reads the current code from the connect service on every call, with no caching, and maps
        // it the same way as the observable above.
        return IMConnectionStatus.getStatus(CoreSdkImpl.getConnectService().getConnectionStatus());
    }


    /**
     * 获取IM服务器时间戳
     *
     * @return
     */
    public long getServerTime() {
        return IMServerTimeUtil.getInstance().computeServerTime();
    }

    /**
     * 设置消息数据库强制升级监听器以便进行业务层升级
     *
     * @param listener
     */
    public void setDbUpdateListener(IIMDbUpgradeListener listener) {
        // Stored in a static field, so each call replaces the previously set listener for the
        // whole process.
        DbUpgradeListener.listener = listener;
    }

    /**
     * 获取指定的对外客服列表
     *
     * @return
     */
    public List<nd.sdp.android.im.sdk.im.conversation.IConversation>  getAllAgentConversation() {
        // Same translation path as getAllConversations, but limited to the agent conversations the
        // manager returns.
        return ConversationTransfer.translate(Instance.get(ConversationManager.class).getAllAgentConversation());
    }


    /**
     * 创建会话
     * @param entityId 当前会话id
     * @param lastMsgId 最后一条更新的消息id
     * @param entityGroupType 会话类型 {@link nd.sdp.android.im.sdk.im.enumConst.EntityGroupType}
     * @param messageEntity 额外的标志位
     * @return IConversation
     */
    public IConversation createConversation(String entityId, String lastMsgId, EntityGroupType entityGroupType, MessageEntity messageEntity) {
          // A null messageEntity selects the three-argument core call; otherwise its value is
          // passed as an extra flag. entityGroupType must be non-null, because getValue is called
          // on it in both branches.
          return  ConversationTransfer.translate(messageEntity!=null?Instance.get(ConversationManager.class)
                .createConversation(entityId,lastMsgId,entityGroupType.getValue(),messageEntity.getValue())
                  :Instance.get(ConversationManager.class).createConversation(entityId,lastMsgId,entityGroupType.getValue()));
    }

    /**
     * 获取登录设备信息
     *
     * @return
     *         "code":0,
     *         "message":"test success",
     *         "data":{
     *         "guid": 1000001,
     *         "devices": [
     *         {
     *         "uuid": "00000000-0000-0000-0000-000000000001",
     *         "carrier_id": 1,
     *         "source": 4,
     *         "type": 1,
     *         "ip": "203.0.113.11",
     *         "local_time": 1469525657
     *         },
     *         {
     *         "uuid": "00000000-0000-0000-0000-000000000002",
     *         "carrier_id": 1,
     *         "source": 3,
     *         "type": 1,
     *         "ip": "203.0.113.11",
     *         "local_time": 1469525631
     *         }
     *         ]
     *         }
     */
    public Observable<List<LoginDetailInfo>> getLoginDetailObservable() {
        // Looks up the MultiLogin business on each call and returns its observable unchanged.
        return Instance.get(CoreBusinessManager.class).getBusiness(MultiLogin.class).getLoginDetailObservable();
    }

    /**
     * 设备强制下线
     *
     * @param platform 待下线设备的平台类型
     *                 {@link Platform}
     * @deprecated use {@link #forceOffline(Platform, long)}
     */
    @Deprecated
    public void forceOffline(Platform platform) {
        // Passes 0 as the guid, which the overload below documents as needed only for PC devices.
        forceOffline(platform, 0);
    }

    /**
     * 设备强制下线
     *
     * @param platform 待下线设备的平台类型
     *                 {@link Platform}
     * @param guid     待下线设备guid, 仅PC端需要填写
     */
    public void forceOffline(Platform platform, long guid) {
        // Delegates directly to the MultiLogin business; the method returns nothing to the caller.
        Instance.get(CoreBusinessManager.class).getBusiness(MultiLogin.class).forceOffline(platform, guid);
    }

    /**
     * 根据ip查询ip运营商和归属地信息
     *
     * @param ipList IP的数组
     * @return
     * @code param = {"ips": ["203.0.113.3"]}
     * @code return = [{"ip": "203.0.113.3", "ipName": "长春", "isp": "联通"},{"ip": "203.0.113.2", "ipName": "长春", "isp": "联通"}]
     */
    public Observable<ArrayList<IpLocationInfo>> queryLocationByIp(ArrayList<String> ipList) {
        // Built before the emptiness check so that both return paths start with the same empty
        // list.
        Observable<ArrayList<IpLocationInfo>> defaultValue = Observable.just(new ArrayList<IpLocationInfo>());
        // When ArrayUtils.isEmpty reports true, callers get exactly one empty list and no request
        // is made.
        if (ArrayUtils.isEmpty(ipList)) {
            return defaultValue;
        }
        // merge emits the empty default first and then the looked-up result, so a subscriber to a
        // two-address query sees two lists: an empty one, followed by the list built from the
        // lookup.
        return Observable.merge(defaultValue, Instance.get(CoreBusinessManager.class).getBusiness(MultiLogin.class).queryLocationByIp(ipList));
    }

    /**
     * search
     * @return search builder
     */
    public IMessageSearchBuilder getSearchBuilder(){
        // Returns a new builder on each call, so builders share no state between searches.
        return new MessageSearchBuilder();
    }


    /**
     * 收到新消息
     * @return Observable
     */
    public Observable<ISDPMessage> getMsgReceived() {
        // Each received core message is translated into an ISDPMessage; the stream itself comes
        // from the dispatcher.
        return MessageDispatcher.instance.getMsgReceived().asObservable().flatMap(new Func1<IMessage, Observable<ISDPMessage>>() {
            @Override
            public Observable<ISDPMessage> call(IMessage iMessage) {
               return  Observable.just(MessageTransfer.translate(iMessage));
            }
        });

    }

    /**
     * 收到撤回消息
     * @return Observable
     */
    public Observable<ISDPMessage> getMsgRecalled() {
        // Same translation as for received messages, applied to recall events.
        return MessageDispatcher.instance.getMsgRecalled().asObservable().flatMap(new Func1<IMessage, Observable<ISDPMessage>>() {
            @Override
            public Observable<ISDPMessage> call(IMessage iMessage) {
                return  Observable.just(MessageTransfer.translate(iMessage));
            }
        });
    }

    /**
     * 收到消息标志更新
     * @return Observable
     */
    public Observable<ISDPMessage> getMsgFlagUpdated() {
        // Same translation again, applied to flag updates.
        return MessageDispatcher.instance.getMsgFlagUpdated().asObservable().flatMap(new Func1<IMessage, Observable<ISDPMessage>>() {
            @Override
            public Observable<ISDPMessage> call(IMessage iMessage) {
                return Observable.just(MessageTransfer.translate(iMessage));
            }
        });

    }

    /**
     * Generic lookup in CoreBusinessManager; it can return types registered here, such as
     * NoDisturb and DataBusiness, and anything else the core registered.
     */
    public <T extends IBusiness> T getBusiness(Class<T> businessClz) {
        return Instance.get(CoreBusinessManager.class).getBusiness(businessClz);
    }


    /**
     * 通过这个方法来主动触发列表监听
     * 例如 1.把没人对话改成了有人 2.把消息标为已读 3.在聊天页面打开以及聊天页面关闭时候
     */
    public void notifyConversationListChanged(){
       // Asks the manager to re-emit its list, which then flows through the background chain into
       // the subject, if one exists.
       Instance.get(ConversationManager.class).triggerChangeList();
    }


    /**
     * 收到消息删除
     * @return Observable
     */
    public Observable<ISDPMessage> getMsgDeleted() {
        // Uses map rather than flatMap, but produces the same one-to-one translation as the other
        // message streams.
        return MessageDispatcher.instance.getMsgDeleted().map(new Func1<IMessage, ISDPMessage>() {
            @Override
            public ISDPMessage call(IMessage iMessage) {
                return MessageTransfer.translate(iMessage);
            }
        });
    }

    /**
     * 收到AllMsgDeleted消息
     * @return Observable
     */
    public Observable<String> getAllMsgDeleted() {
        // Passed through unchanged; it emits strings rather than translated messages.
        return MessageDispatcher.instance.getAllMsgDeleted();
    }

}
