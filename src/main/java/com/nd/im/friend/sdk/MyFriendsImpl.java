/*
 * Serves as the single entry point for friend, blacklist, friend-group, friend-request and concern
 * features: each call is forwarded to FriendModule, BlackListModule, ConcernModule,
 * FriendDaoManager or FriendConfig, and successful changes are then reported to registered
 * observers. Observers sit in five Vectors, one per event kind. Some notify methods walk a Vector
 * on the caller's thread, while the notify...Action helpers copy it and deliver on the Android
 * main thread through RxJava. Building the singleton registers an internal blacklist observer that
 * turns blacklisting a local friend into a friend-removed event, and un-blacklisting into a
 * friend-added event. It also makes this instance the FriendSyner listener, whose init callbacks
 * fan out to the matching observers.
 */
package com.nd.im.friend.sdk;

import com.nd.im.friend.sdk.baseSupplier.FriendConfig;
import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.baseSupplier.IFriendAction;
import com.nd.im.friend.sdk.baseSupplier.Logger;
import com.nd.im.friend.sdk.blackList.BlackListModule;
import com.nd.im.friend.sdk.concern.ConcernModule;
import com.nd.im.friend.sdk.concern.model.Concern;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.friend.FriendDaoManager;
import com.nd.im.friend.sdk.friend.FriendDbOperator;
import com.nd.im.friend.sdk.friend.FriendModule;
import com.nd.im.friend.sdk.friend.model.FriendAppPolicy;
import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.sdk.friend.model.ReadInfo;
import com.nd.im.friend.sdk.friend.model.RequestPolicy;
import com.nd.im.friend.sdk.friend.model.RequestPolicyType;
import com.nd.im.friend.sdk.friend.model.ResultGetFriends;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;
import com.nd.im.friend.sdk.observer.IBlackListChangedObserver;
import com.nd.im.friend.sdk.observer.IConcernObserver;
import com.nd.im.friend.sdk.observer.IFriendChangedObserver;
import com.nd.im.friend.sdk.observer.IFriendGroupChangedObserver;
import com.nd.im.friend.sdk.observer.IFriendRequestChangedObserver;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class MyFriendsImpl implements MyFriends, IFriendAction, FriendSyner.OnSynListener {
    // 好友相关信息的改变(增加\删除\状态改变)通知
    private Vector<IFriendChangedObserver> mFriendChangedListeners = new Vector<IFriendChangedObserver>();

    /**
     * The first entry is the anonymous observer added in init(). No caller holds a reference to
     * it, so it cannot be removed and is always delivered to before caller-registered observers.
     */
    private Vector<IBlackListChangedObserver> mBlackListChangedListeners = new Vector<IBlackListChangedObserver>();

    /**
     * Friend-group observers; init events are delivered synchronously, while rename, add and
     * remove events go through notifyFriendGroupAction.
     */
    private Vector<IFriendGroupChangedObserver> mIFriendGroupChangedObservers = new Vector<>();

    /**
     * Friend-request observers; every notify method for this list runs synchronously on the
     * caller's thread.
     */
    private Vector<IFriendRequestChangedObserver> mIFriendRequestChangedObservers = new Vector<>();

    /**
     * Concern observers; add and delete events are synchronous, while the init event goes through
     * notifyConcernAction.
     */
    private Vector<IConcernObserver> mIConcernObservers = new Vector<>();

    // 异常捕获并记录日志
    Action1<Throwable> mOnError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {

            throwable.printStackTrace();
            // String.valueOf turns a null cause into the text "null" instead of failing while the
            // log line is built.
            String stackString = String.valueOf(throwable.getCause());
            String msgString = throwable.getMessage();

            Logger.e(MyFriendsImpl.class, "cause:" + stackString + "\n" + " message:" + msgString);

        }
    };

    private BlackListModule mBlackListModule;

    private ConcernModule mConcernModule;

    /**
     * Private so that getInstance() is the only way to build the object; init() therefore runs
     * once per process for the singleton.
     */
    private MyFriendsImpl() {
        init();
    }

    /**
     * volatile is required by the double-checked locking below, so a thread that sees a non-null
     * value also sees the fully constructed object.
     */
    private static volatile MyFriendsImpl _instance = null;

    /**
     * The first check avoids locking once the instance exists. The second check, made inside the
     * class lock, stops two racing first callers from each building an instance and running init()
     * twice.
     */
    public static MyFriendsImpl getInstance() {
        if (_instance == null) {
            synchronized (MyFriendsImpl.class) {
                if (_instance == null) {
                    _instance = new MyFriendsImpl();
                }
            }
        }
        return _instance;
    }

    /**
     * 注册监听好友相关改变的接口 默认为所有改变监听
     */
    @Override
    public void addFriendChangedObserver(IFriendChangedObserver obj) {
        // No null check is made here. Null entries are skipped only by the asynchronous helpers;
        // the synchronous loops would call a method on null.
        mFriendChangedListeners.add(obj);
    }

    /**
     * 取消注册监听好友相关改变的接口
     */
    @Override
    public void removeFriendChangedObserver(IFriendChangedObserver obj) {
        // Vector.remove drops only the first equal entry and does nothing if the observer is
        // absent.
        mFriendChangedListeners.remove(obj);
    }

    /**
     * 注册监听黑名单相关改变的接口 默认为所有改变监听
     */
    @Override
    public void addBlackListChangedObserver(IBlackListChangedObserver obj) {
        mBlackListChangedListeners.add(obj);
    }

    /**
     * 取消注册监听黑名单相关改变的接口
     */
    @Override
    public void removeBlackListChangedObserver(IBlackListChangedObserver obj) {
        mBlackListChangedListeners.remove(obj);
    }

    /**
     * 监听好友分组变化
     */
    @Override
    public void addFriendGroupChangedObserver(IFriendGroupChangedObserver obj) {
        mIFriendGroupChangedObservers.add(obj);
    }

    /**
     * 取消好友分组变化监听
     */
    @Override
    public void removeFriendGroupChangedObserver(IFriendGroupChangedObserver obj) {
        mIFriendGroupChangedObservers.remove(obj);
    }

    @Override
    public void addFriendRequestChangedObserver(IFriendRequestChangedObserver obj) {
        mIFriendRequestChangedObservers.add(obj);
    }

    @Override
    public void removeFriendRequestChangedObserver(IFriendRequestChangedObserver obj) {
        mIFriendRequestChangedObservers.remove(obj);
    }

    @Override
    public void addConcernObserver(IConcernObserver obj) {
        mIConcernObservers.add(obj);
    }

    @Override
    public void removeConcernObserver(IConcernObserver obj) {
        mIConcernObservers.remove(obj);
    }

    @Override
    public boolean deleteFriendRequest(String id) throws ProxyException {
        // Deletes through FriendDaoManager only; no friend-request observer is notified here.
        return FriendDaoManager.deleteFriendRequest(id);
    }

    /**
     * 请求添加好友
     */
    @Override
    public boolean addFriend(FriendRequest friendRequest) throws ProxyException {
        // Only sends the request; the friend list and observers are unchanged until a later sync
        // or acceptance reports the new friend.
        return getFriendModule().addFriend(friendRequest);
    }

    /**
     * 删除好友
     */
    @Override
    public boolean removeFriend(String userId) throws ProxyException {

        // Observers hear about the removal only when the module reports success. Delivery is
        // asynchronous, so this method returns before any observer runs.
        boolean bRet = getFriendModule().removeFriend(userId);

        if (bRet) {
            notifyRemoveFriend(userId);
        }
        return bRet;
    }

    /**
     * 接受请求
     */
    @Override
    public boolean acceptFriend(String requestId, long groupId) throws ProxyException {
        // The approval must succeed first: a ProxyException from it propagates and skips
        // onAddFriend. Otherwise the method always returns true, whatever the module does.
        approveFriendRequest(requestId, groupId, true);
        getFriendModule().onAddFriend(requestId);
        return true;
    }

    /**
     * 拒绝请求
     */
    @Override
    public boolean rejectFriend(String userId) throws ProxyException {
        // Rejection sends group 0, because no group applies when a request is declined.
        approveFriendRequest(userId, 0, false);

        return true;
    }

    @Override
    public void approveFriendRequest(String requestId, long groupId, boolean isApprove) throws ProxyException {
        // The boolean is sent as an integer flag: true becomes 0 and false becomes 1.
        FriendDaoManager.approvalAddFriendRequest(requestId, groupId, isApprove ? 0 : 1);

    }

    /**
     * 将用户加入黑名单
     */
    @Override
    public boolean addBlackList(String userId) throws ProxyException {
        // Example: addBlackList("u1") where u1 is a local friend. The module returns true, and the
        // async callback reaches the internal observer on the main thread. That observer finds u1
        // in FriendModule and calls notifyRemoveFriend, which starts a second async delivery to
        // friend observers.
        boolean bRet = getBlackListModule().addBlackList(userId);

        if (bRet) {
            notifyAddBlackListCallback(userId);
        }
        return bRet;
    }

    /**
     * 将用户移出黑名单
     */
    @Override
    public boolean removeBlackList(String userId) throws ProxyException {
        // This mirrors addBlackList. On success, the internal observer re-announces u1 as an added
        // friend if FriendModule still returns it.
        boolean bRet = getBlackListModule().removeBlackList(userId);
        if (bRet) {
            notifyRemoveBlackListCallback(userId);
        }
        return bRet;

    }

    /**
     * 创建好友分组
     */
    @Override
    public FriendGroup createFriendGroup(String name) throws ProxyException {
        // A null result means no group was created; in that case onAddFriendGroup is not called
        // and null is returned to the caller.
        FriendGroup retGroup = getFriendModule().createFriendGroup(name);

        if (retGroup != null) {
            onAddFriendGroup(retGroup);
        }

        return retGroup;
    }

    /**
     * 删除好友分组
     */
    @Override
    public void deleteFriendGroup(long groupId) throws ProxyException {
        // onRemoveFriendGroup runs only if deleteFriendGroup returns without throwing.
        getFriendModule().deleteFriendGroup(groupId);
        onRemoveFriendGroup(groupId);
    }

    /**
     * 获得组
     */
    @Override
    public List<FriendGroup> getFriendGroupList() throws Exception {
        return getFriendModule().getFriendGroupList();
    }

    /**
     * 根据组ID获取组下好友，过滤掉黑名单中的用户
     */
    @Override
    public ResultGetFriends getFriendListByPage(long groupId, int startPosition, int count) {
        // A start offset of 0 is accepted; only negative offsets throw.
        if (startPosition < 0)
            throw new IllegalArgumentException(" start offset must >0");
        // A database operator is fetched for every call, using the application context held by
        // InnerContextProvider.
        FriendDbOperator friendDbOperator = FriendFactory.getFriendDbOperator(InnerContextProvider.getContext());
        ResultGetFriends resultGet;
        // A count of -1 is a sentinel for the whole group and ignores startPosition. Any other
        // count, including other negatives, goes to the paged query unchanged.
        if (count == -1) {
            resultGet = friendDbOperator.get(groupId);
        } else {
            resultGet = friendDbOperator.get(groupId, startPosition, count);
        }
        // A null result from the database is returned unchanged, without filtering.
        if (resultGet != null) {
            List<Friend> friendList = resultGet.getList();
            List<Friend> filterFriendList = new ArrayList<Friend>();
            BlackListModule blackListModule = getBlackListModule();
            // Blacklisted users are removed after paging, so a page can be shorter than count.
            // Example: a page of 10 friends with 2 of them blacklisted returns 8.
            for (Friend friend : friendList) {
                if (!blackListModule.isInBlackList(friend.getUserId())) {
                    filterFriendList.add(friend);
                }
            }

            // Only the list is replaced; anything else the database operator stored in the result
            // is kept as it was before filtering.
            resultGet.setList(filterFriendList);
        }

        return resultGet;
    }

    @Override
    public List<String> getBlackListByPage(int offset, int count) {
        return getBlackListModule().getBlackListByPage(offset, count);
    }

    /**
     * 根据ID获取会话ID
     */
    @Override
    public String getConversationId(String uri) {
        // Looks up the local friend record only, with no network call; returns null when the id is
        // not a local friend.
        Friend friend = getFriendModule().getFriendById(uri);
        if (friend != null) {
            return friend.getConvId();
        }
        return null;
    }

    /**
     * 根据会话ID获取ID
     */
    @Override
    public String getUri(String cvsId) {
        // This is the reverse of getConversationId; it returns null if no local friend has this
        // conversation id.
        Friend friend = getFriendModule().getFriendByConvId(cvsId);
        if (friend != null) {
            return friend.getUserId();
        }
        return null;
    }

    @Override
    public List<FriendRequest> getFriendRequestListByPage(String requestId, int offset, int count) {
        // This overload also takes a request id; the other overload pages by offset and count
        // alone.
        return getFriendModule().getFriendRequestListByPage(requestId, offset, count);
    }

    @Override
    public List<FriendRequest> getFriendRequestsByPage(int offset, int count) {
        return getFriendModule().getFriendRequestListByPage(offset, count);
    }

    /**
     * 初始化操作
     */
    private void init() {
        // Blacklist events are turned into friend events here, so friend observers never need to
        // check the blacklist themselves.
        addBlackListChangedObserver(new IBlackListChangedObserver() {

            @Override
            public void onAddBlackList(String uri) {
                // A user who is not a local friend produces no friend event; only a local friend
                // is reported as removed.
                Friend friend = getFriendModule().getFriendById(uri);
                if (friend != null) {
                    notifyRemoveFriend(friend.getUserId());
                }
            }

            @Override
            public void onInited() {

            }

            @Override
            public void onRemoveBlackList(String uri) {
                // This runs on whichever thread delivered the blacklist event: the main thread
                // when it comes from removeBlackList, or the caller's thread when it comes from
                // notifyRemoveBlackList.
                Friend friend = getFriendModule().getFriendById(uri);
                if (friend != null) {
                    notifyAddFriend(friend);
                }
            }
        });

        // Must come after the observer registration, so that sync callbacks find the internal
        // blacklist observer already present.
        initFriendModule();
    }

    public void initFriends() {
        // Calls getInstance(), which returns this object once the singleton exists, and registers
        // it again as the FriendSyner listener.
        getInstance().initFriendModule();
    }

    public void initFriendPolicy(final IFriendPolicyOrgIdProvider policyOrgIdProvider) {
        // The work runs on the back scheduler and the method returns at once. The stream only
        // completes and never emits, so the empty onNext action never runs; failures are logged by
        // mOnError.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    getFriendModule().initFriendPolicy(policyOrgIdProvider);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getBackScheduler()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                // do nothing;
            }
        }, mOnError);
    }

    private void initFriendModule() {
        FriendSyner.getInstance().setListener(this);
    }

    /**
     * 获得好友模块
     */
    public FriendModule getFriendModule() {
        // Not cached in a field: FriendModule.getInstance() is called again on every use.
        return FriendModule.getInstance();
    }

    /**
     * 通知好友分组加载完毕
     */
    private void notifyInitedFriendGroup() {
        // Synchronous: if an observer throws, the exception reaches the caller and later observers
        // are skipped.
        for (IFriendGroupChangedObserver obj : mIFriendGroupChangedObservers) {
            obj.onInitFriendGroup();
        }
    }

    /**
     * 通知关注的人加载完毕
     */
    private void notifyConcernInit() {
        for (IConcernObserver obj : mIConcernObservers) {
            obj.onInitConcern();
        }
    }

    /**
     * 通知收到好友请求事件
     */
    public void notifyFriendRequestReceive(FriendRequest friendRequest) {
        // Runs on the caller's thread; if an observer throws, the exception propagates and stops
        // the loop.
        for (IFriendRequestChangedObserver obj : mIFriendRequestChangedObservers) {
            obj.onReceiveFriendRequest(friendRequest);
        }
    }

    /**
     * Passes the unread count through as given; markAllFriendRequestRead sends 0.
     */
    public void notifyUnreadFriendRequestChange(int count) {
        for (IFriendRequestChangedObserver obj : mIFriendRequestChangedObservers) {
            obj.onUnreadFriendRequestChange(count);
        }
    }

    public void notifyFriendRequestRemove(String requestId) {
        for (IFriendRequestChangedObserver obj : mIFriendRequestChangedObservers) {
            obj.onRemoveFriendRequest(requestId);
        }
    }

    /**
     * 通知好友加载完毕
     */
    private void notifyFriendDataInit() {

        // FriendCacheManager is told before any observer runs, so the cache update happens even if
        // an observer later throws.
        FriendCacheManager.getInstance().onFriendDataInit();

        for (IFriendChangedObserver obj : mFriendChangedListeners) {
            obj.onFriendDataInit();
        }
    }

    /**
     * 通知 新增好友
     */
    public void notifyAddFriend(Friend friend) {

        // The cache is updated first and then the observers are called synchronously on the
        // caller's thread.
        FriendCacheManager.getInstance().onAddFriend(friend);

        for (IFriendChangedObserver obj : mFriendChangedListeners) {
            obj.onAddFriend(friend);
        }
    }

    /**
     * 通知 被关注
     */
    public void notifyBeFollowed(String convId) {
        // Each call is wrapped in its own try/catch, so one failing observer does not stop the
        // others, unlike notifyAddFriend.
        for (IFriendChangedObserver obj : mFriendChangedListeners) {
            try {
                obj.onBeFollowed(convId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通知 被取消关注
     */
    public void notifyBeUnFollowed(String convId) {

        // Same per-observer isolation as notifyBeFollowed; errors are printed and not rethrown.
        for (IFriendChangedObserver obj : mFriendChangedListeners) {
            try {
                obj.onBeUnFollowd(convId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通知 删除好友
     */
    public void notifyRemoveFriend(final String userId) {

        // The cache changes at once on the caller's thread, while the observers are called later
        // on the main thread. Code running in between sees the friend already gone from the cache.
        FriendCacheManager.getInstance().onRemoveFriend(userId);

        notifyFriendAction(new Action1<IFriendChangedObserver>() {
            @Override
            public void call(IFriendChangedObserver iFriendChangedObserver) {
                iFriendChangedObserver.onRemoveFriend(userId);
            }
        });
    }

    /**
     * 通知 修改好友信息
     */
    public void notifyEditFriend(Friend friend) {
        // This is the synchronous counterpart of the other friend notifications: cache first, then
        // each observer on the caller's thread.
        FriendCacheManager.getInstance().onFriendInfoChanged(friend);

        for (IFriendChangedObserver obj : mFriendChangedListeners) {
            obj.onFriendInfoChanged(friend);
        }
    }

    /**
     * Delivery is asynchronous: a snapshot of the Vector is walked on the back scheduler and each observer runs
     * on the Android main thread, so the caller returns before any observer is called. Null
     * entries are dropped. If one observer throws, RxJava sends the error to mOnError and ends the
     * stream, so observers later in the list are not called.
     */
    private void notifyFriendAction(final Action1<IFriendChangedObserver> worker) {
        Observable.from(new ArrayList<IFriendChangedObserver>(mFriendChangedListeners)).filter(new Func1<IFriendChangedObserver, Boolean>() {
            @Override
            public Boolean call(IFriendChangedObserver iFriendChangedObserver) {
                return iFriendChangedObserver != null;
            }
        }).subscribeOn(ImComExecutor.getInstance().getBackScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(worker, mOnError);
    }

    /**
     * 获得黑名单模块
     */
    public BlackListModule getBlackListModule() {
        // Created lazily on first use; the lock on this instance, with the second null check,
        // stops two racing callers from both building a module.
        if (mBlackListModule == null) {
            synchronized (this) {
                if (mBlackListModule == null) {
                    mBlackListModule = new BlackListModule();
                }
            }
        }
        return mBlackListModule;
    }

    /**
     * Uses the same lazy, locked creation as getBlackListModule.
     */
    public ConcernModule getConcernModule() {
        if (mConcernModule == null) {
            synchronized (this) {
                if (mConcernModule == null) {
                    mConcernModule = new ConcernModule();
                }
            }
        }
        return mConcernModule;
    }

    /**
     * 通知黑名单加载完毕
     */
    private void notifyBlackListInit() {

        // Synchronous. The internal observer is reached too, but its onInited does nothing.
        for (IBlackListChangedObserver obj : mBlackListChangedListeners) {

            obj.onInited();
        }
    }

    /**
     * Synchronous and public, unlike notifyAddBlackListCallback. It still reaches the internal
     * observer, which then triggers the asynchronous notifyRemoveFriend path.
     */
    public void notifyAddBlackList(String userId) {

        for (IBlackListChangedObserver obj : mBlackListChangedListeners) {
            obj.onAddBlackList(userId);
        }

    }

    /**
     * Synchronous; through the internal observer it can cause a synchronous notifyAddFriend on
     * this same thread.
     */
    public void notifyRemoveBlackList(String userId) {

        for (IBlackListChangedObserver obj : mBlackListChangedListeners) {
            obj.onRemoveBlackList(userId);
        }
    }

    /**
     * Used by addBlackList so that observers run on the main thread after the method has returned.
     */
    private void notifyAddBlackListCallback(final String userId) {
        notifyBlackListAction(new Action1<IBlackListChangedObserver>() {
            @Override
            public void call(IBlackListChangedObserver friendChangedListener) {
                friendChangedListener.onAddBlackList(userId);
            }
        });
    }

    private void notifyRemoveBlackListCallback(final String userId) {
        notifyBlackListAction(new Action1<IBlackListChangedObserver>() {
            @Override
            public void call(IBlackListChangedObserver friendChangedListener) {
                friendChangedListener.onRemoveBlackList(userId);
            }
        });

    }

    private void notifyBlackListAction(final Action1<IBlackListChangedObserver> worker) {

        // Same delivery rules as notifyFriendAction: a snapshot is taken, nulls are skipped, and
        // an observer that throws ends delivery for those after it.
        Observable.from(new ArrayList<IBlackListChangedObserver>(mBlackListChangedListeners)).filter(new Func1<IBlackListChangedObserver, Boolean>() {
            @Override
            public Boolean call(IBlackListChangedObserver iBlackListChangedObserver) {
                return iBlackListChangedObserver != null;
            }
        }).subscribeOn(ImComExecutor.getInstance().getBackScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(worker, mOnError);
    }

    /**
     * 判断是否在黑名单中
     */
    @Override
    public boolean isInBlackList(String userId) {
        // Delegates to the blacklist module, which also does the filtering in getFriendListByPage.
        return getBlackListModule().isInBlackList(userId);
    }

    /**
     * 判断是否是本人的好友
     */
    @Override
    public boolean isMyFriend(String userId) {
        // Answers from FriendModule; unlike getFriend, no network call is made here.
        return getFriendModule().isMyFriend(userId);
    }

    /**
     * 根据uid获取Friend对象
     */
    @Override
    public Friend getFriendLocal(String userId) {
        return getFriendModule().getFriendById(userId);
    }

    @Override
    public Friend getFriend(String userId) {
        try {
            // A ProxyException is printed and swallowed, so null means either not found or a
            // failed request; callers cannot tell which.
            return FriendDaoManager.getFriend(userId);
        } catch (ProxyException e) {

            e.printStackTrace();
        }

        return null;
    }

    @Override
    public Friend getFriendIncludeBeFollowed(String userId) {
        try {
            // Same swallow-and-return-null handling as getFriend.
            return FriendDaoManager.getFriendIncludeBeFollowed(userId);
        } catch (ProxyException e) {

            e.printStackTrace();
        }

        return null;
    }

    @Override
    public Friend getFriendIncludeBeFollowedEx(String userId) throws Throwable {
        // Same lookup as getFriendIncludeBeFollowed, but a ProxyException reaches the caller, so
        // failure can be told apart from a null result.
        try {
            return FriendDaoManager.getFriendIncludeBeFollowed(userId);
        } catch (ProxyException e) {
            throw e;
        }
    }

    /**
     * 获取添加好友策略
     */
    @Override
    public int getAddFriendPolicy() {
        return getFriendModule().getAddFriendPolicy();
    }

    /**
     * 获取用户的orgid
     */
    @Deprecated
    @Override
    public long getOrgId() {
        return getFriendModule().getOrgId();
    }

    public void notifyAddConcern(Concern concern) {

        // Synchronous on the caller's thread; nothing in this class calls it after addConcern.
        for (IConcernObserver obj : mIConcernObservers) {
            obj.onAddConcern(concern);
        }
    }

    public void notifyDeleteConcern(String uid) {
        // Synchronous; removeConcern does not call it, so callers must notify separately.
        for (IConcernObserver obj : mIConcernObservers) {
            obj.onDeleteConcern(uid);
        }
    }

    private void notifyConcernAction(final Action1<IConcernObserver> worker) {
        // Same snapshot, null-filter and main-thread delivery as the other Action helpers.
        Observable.from(new ArrayList<IConcernObserver>(mIConcernObservers)).filter(new Func1<IConcernObserver, Boolean>() {
            @Override
            public Boolean call(IConcernObserver iFriendChangedObserver) {
                return iFriendChangedObserver != null;
            }
        }).subscribeOn(ImComExecutor.getInstance().getBackScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(worker, mOnError);
    }

    @Override
    public Concern addConcern(String uid) throws ProxyException {
        // Only a non-null concern is passed to saveConcernDbOnNotExist; a ProxyException
        // propagates before anything is stored locally.
        Concern concern = getConcernModule().addConcern(uid);
        if (concern != null) {
            getConcernModule().saveConcernDbOnNotExist(concern);
        }
        return concern;
    }

    @Override
    public boolean removeConcern(String uid) throws ProxyException {
        // The local row is removed only after the remote delete reports success; on false, local
        // data is left as it was.
        boolean isSuccess = getConcernModule().deleteConcern(uid);

        if (isSuccess) {
            getConcernModule().removeConcernDb(uid);
            return true;
        }
        return false;
    }

    @Override
    public List<Concern> getAllConcernLocal() {
        return getConcernModule().getAllConcernDb();
    }

    @Override
    public Concern getConcernLocal(String uid) {
        return getConcernModule().getConcernDb(uid);
    }

    @Override
    public Concern setConcernShake(String uid, int shake) {
        Concern retConcern = null;

        // Local only: the stored concern is changed in place and written back with
        // replaceConcernDb. It returns null when the uid has no local record, and no remote call
        // is made.
        Concern concern = getConcernModule().getConcernDb(uid);
        if (concern != null) {
            retConcern = concern;
            retConcern.shake = shake;
            getConcernModule().replaceConcernDb(retConcern);
        }
        return retConcern;
    }

    @Override
    public Concern setConcernRingPath(String uid, String ringPath) {
        Concern retConcern = null;
        // This works like setConcernShake but for the ring path, with the same null return when
        // nothing is stored locally.
        Concern concern = getConcernModule().getConcernDb(uid);
        if (concern != null) {
            retConcern = concern;
            retConcern.ringPath = ringPath;
            getConcernModule().replaceConcernDb(retConcern);
        }
        return retConcern;
    }

    @Override
    public Concern getConcern(String uid) throws ProxyException {
        // A ProxyException propagates before any local write, so a failed fetch leaves the local
        // database untouched.
        Concern concern = getConcernModule().getConcern(uid);
        if (concern != null) {
            //获取关注信息后，本地不存在时保存下来
            getConcernModule().saveConcernDbOnNotExist(concern);
        }
        return concern;
    }

    @Override
    public FriendAppPolicy getFriendAppPolicy() throws ProxyException {
        // 先在本地拿，如果本地没有或已过期，则从网络获取并缓存到本地
        FriendAppPolicy policy = FriendConfig.getFriendAppPolicy();
        boolean hasCache = policy != null;//是否有缓存
        boolean outOfDate = hasCache && policy.isExpire();//是否过期
        if (!hasCache || outOfDate) {
            // If the remote call returns null, the stale cached policy (or null when there was
            // none) is returned and the cache is not overwritten. Example: cached policy expired
            // and remote returns null, so the expired policy is returned.
            FriendAppPolicy remotePolicy = FriendDaoManager.getFriendAppPolicy();
            if (remotePolicy != null) {
                FriendConfig.saveFriendAppPolicy(remotePolicy);
                policy = remotePolicy;
            }

        }
        return policy;
    }

    @Override
    public ReadInfo getFriendRequestReadInfo() throws ProxyException {
        return FriendDaoManager.getReadInfo();
    }

    @Override
    public void markAllFriendRequestRead() throws ProxyException {

        // The unread count is reset for observers only after markRead returns; if it throws, no
        // notification is sent.
        FriendDaoManager.markRead(null);

        // Observers are told the unread count is 0 on the main thread, after this method may have
        // already returned.
        RxJavaUtils.startActionOnMainThread(new Action0() {
            @Override
            public void call() {
                notifyUnreadFriendRequestChange(0);
            }
        });
    }

    @Override
    public void setSelfFriendRequestPolicy(RequestPolicyType policy) throws ProxyException {
        FriendDaoManager.postRequestPolicy(policy);
    }

    @Override
    public RequestPolicy getFriendRequestPolicy(String uid) throws ProxyException {
        return FriendDaoManager.getRequestPolicy(uid);
    }

    @Override
    public FriendAppPolicy getFriendAppPolicyLocal() throws ProxyException {
        // Reads the stored policy only, with no expiry check or network fetch, unlike
        // getFriendAppPolicy.
        return FriendConfig.getFriendAppPolicy();
    }

    /**
     * 好友分组 相关回调
     */
    private void notifyFriendGroupAction(final Action1<IFriendGroupChangedObserver> worker) {
        // Delivery is asynchronous on the main thread from a snapshot of the list; a throwing
        // observer stops delivery to the rest.
        Observable.from(new ArrayList<IFriendGroupChangedObserver>(mIFriendGroupChangedObservers)).filter(new Func1<IFriendGroupChangedObserver, Boolean>() {
            @Override
            public Boolean call(IFriendGroupChangedObserver friendGroupChangedListener) {
                return friendGroupChangedListener != null;
            }
        }).subscribeOn(ImComExecutor.getInstance().getBackScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(worker, mOnError);
    }

    public void notifyRenameFriendGroup(final FriendGroup friendGroup) {

        // The group object is captured and delivered later on the main thread, so changes made to
        // it before delivery are what observers see.
        notifyFriendGroupAction(new Action1<IFriendGroupChangedObserver>() {
            @Override
            public void call(IFriendGroupChangedObserver friendGroupChangedListener) {
                friendGroupChangedListener.onRenameFriendGroup(friendGroup);
            }
        });

    }

    public void notifyAddFriendGroup(final FriendGroup friendGroup) {

        notifyFriendGroupAction(new Action1<IFriendGroupChangedObserver>() {
            @Override
            public void call(IFriendGroupChangedObserver friendGroupChangedListener) {
                friendGroupChangedListener.onAddFriendGroup(friendGroup);
            }
        });

    }

    public void notifyRemoveFriendGroup(final long groupId) {
        // Only the id is delivered, so observers must locate the group in their own state.
        notifyFriendGroupAction(new Action1<IFriendGroupChangedObserver>() {
            @Override
            public void call(IFriendGroupChangedObserver friendGroupChangedListener) {
                friendGroupChangedListener.onRemoveFriendGroup(groupId);
            }
        });
    }

    @Override
    public void onInitFriendGroup() {

        // This is a FriendSyner callback; friend-group observers are called synchronously on
        // whatever thread FriendSyner uses.
        notifyInitedFriendGroup();
    }

    @Override
    public void onInitFriend() {
        // Routes through notifyFriendDataInit so the cache is initialised before friend observers
        // are called.
        notifyFriendDataInit();
    }

    @Override
    public void onInitBlackList() {
        // Synchronous fan-out to blacklist observers, the internal one included.
        notifyBlackListInit();

    }

    @Override
    public void onInitConcern() {
        // Unlike the other init callbacks, concern observers are called asynchronously on the main
        // thread through notifyConcernAction.
        notifyConcernAction(new Action1<IConcernObserver>() {
            @Override
            public void call(IConcernObserver iConcernObserver) {
                iConcernObserver.onInitConcern();
            }
        });
    }

    @Override
    public void onAddFriend(String uid) {

    }

    @Override
    public void onReceiveFriendRequest(FriendRequest request) {

    }

    @Override
    public void onFriendRequestRemove(String requestId) {

    }

    @Override
    public void onFriendRequestStateChanged(FriendRequest request) {

    }

    @Override
    public void onAddFriend(Friend friend) {

    }

    @Override
    public void onEditFriend(Friend friend) {

    }

    @Override
    public void onRemoveFriend(String uid) {

    }

    @Override
    public void onAddBlacklist(String uid) {

    }

    @Override
    public void onRemoveBlacklist(String uid) {

    }

    @Override
    public void onAddConcern(Concern concern) {

    }

    @Override
    public void onDeleteConcern(String uid) {

    }

    @Override
    public void onAddFriendGroup(FriendGroup group) {

    }

    @Override
    public void onEditFriendGroup(FriendGroup group) {

    }

    @Override
    public void onRemoveFriendGroup(long groupId) {

    }

}
