/*
 * Brings the local friend list up to the server revision and tracks progress in a SynState.
 * startFriendSyn reads the server revision, then does a full init when no local revision is saved
 * (-1) or an incremental sync when the saved one is behind, and saves the result. If the
 * incremental path fails with 409, it falls back to a full init. update runs startFriendSyn on the
 * background scheduler and tells the listener on the main thread. After success, further syncs are
 * refused until close resets the state.
 */
package com.nd.im.friend.sdk;

import com.nd.im.friend.sdk.baseSupplier.FriendConfig;
import com.nd.im.friend.sdk.concern.ConcernModule;
import com.nd.im.friend.sdk.friend.FriendDaoManager;
import com.nd.im.friend.sdk.friend.FriendModule;
import com.nd.im.friend.sdk.friend.model.FriendSynRevison;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.sdk.SynState;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 单例，同步好友数据
 */
public final class FriendSyner {

    /**
     * 服务器返回该错误码时需要走初始化流程
     */
    private static final int FULL_UPDATE_REQUST_CODE = 409;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile FriendSyner _instance = null;

    /**
     * Non-null while an update() run is in flight. It rejects overlapping runs and is cleared by
     * each terminal callback.
     */
    private Subscription mFriendUpdateSub;

    private OnSynListener mListener;

    /**
     * Written only on a successful sync, holding the server revision used for that run.
     */
    private FriendSynRevison mFriendSynVersion;
    private FriendModule mFriendModule;
    private ConcernModule mConcernModule;
    /**
     * Starts at unstart. syning and success block new starts, while faild and unstart allow a
     * retry.
     */
    private SynState mSynState = SynState.unstart;


    /**
     * The constructor is public, so instances besides the singleton can exist, each with its own
     * state.
     */
    public FriendSyner() {
        mFriendModule = FriendModule.getInstance();
    }

    /**
     * 获取实例
     *
     * @return
     */
    public static FriendSyner getInstance() {
        if (_instance == null) {
            synchronized (FriendSyner.class) {
                if (_instance == null) {
                    _instance = new FriendSyner();
                }
            }
        }
        return _instance;
    }

    /**
     * 同步进度监听
     *
     * @param listener
     */
    public void setListener(OnSynListener listener) {
        mListener = listener;
    }

    /**
     * 取消同步任务
     */
    public void close() {
        if (mFriendUpdateSub != null) {
            // Unsubscribing stops delivery to the pending subscriber. Resetting to unstart lets
            // the next startFriendSyn run a full cycle, even after an earlier success.
            mFriendUpdateSub.unsubscribe();
            mFriendUpdateSub = null;
        }

        mSynState = SynState.unstart;
    }

    /**
     * 启动同步流程
     */
    public synchronized FriendSynRevison startFriendSyn() {
        // synchronized plus this check means a concurrent or repeated caller gets null rather than
        // a second sync.
        if (mFriendModule == null || mSynState == SynState.syning || mSynState == SynState.success) {
            return null;
        }

        mSynState = SynState.syning;
        FriendSynRevison friendSynRevison;
        try {
            // If the server revision can't be fetched, the state becomes faild and a later call
            // may retry.
            friendSynRevison = FriendDaoManager.getFriendSynRevison(null);
        } catch (ProxyException e) {
            e.printStackTrace();
            mSynState = SynState.faild;
            return null;
        }

        try {
            long friendSynRev = FriendConfig.getSynFriendRev();
            long rev = friendSynRevison.friendRev;
            // Example: saved -1 means initFriends, then the server revision is saved. Saved 5 with
            // server 8 calls synFriends(5), and its return value is saved. Saved 8 with server 8
            // runs neither and saves 8 again.
            if (friendSynRev == -1L) {
                mFriendModule.initFriends();
            } else if (friendSynRev < friendSynRevison.friendRev) {
                rev = mFriendModule.synFriends(friendSynRev);
            }

            FriendConfig.saveSynFriendRev(rev);
        } catch (ProxyException e) {
            e.printStackTrace();
            // Only code 409 leads to a full re-init; any other proxy error fails the sync.
            if (e.getCode() != FULL_UPDATE_REQUST_CODE) {
                mSynState = SynState.faild;
                return null;
            }

            try {
                mFriendModule.initFriends();
                // After the fallback init, the server revision fetched at the start is saved.
                FriendConfig.saveSynFriendRev(friendSynRevison.friendRev);
            } catch (Exception ex) {
                mSynState = SynState.faild;
                ex.printStackTrace();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mSynState = SynState.faild;
            return null;
        }


        // Reached only when one of the three revision paths, or the 409 fallback, finished without
        // an exception.
        mSynState = SynState.success;
        mFriendSynVersion = friendSynRevison;
        return friendSynRevison;
    }

    /**
     * 获取当前数据状态
     *
     * @return
     */
    public SynState getSynState() {
        return this.mSynState;
    }

    /**
     * 触发更新同步动作
     */
    public void update() {
        if (mFriendUpdateSub != null || mSynState == SynState.syning) {
            return;
        }

        mFriendUpdateSub = Observable.create(new Observable.OnSubscribe<FriendSynRevison>() {
            @Override
            public void call(Subscriber<? super FriendSynRevison> subscriber) {
                try {
                    // A null result from a refused or failed sync is still delivered as onNext and
                    // filtered below.
                    subscriber.onNext(startFriendSyn());
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }

            }
        }).subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FriendSynRevison>() {
                    @Override
                    public void onCompleted() {
                        // Every terminal callback clears the handle so the next update() can
                        // start.
                        mFriendUpdateSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mFriendUpdateSub = null;
                    }

                    @Override
                    public void onNext(FriendSynRevison friendSynRevison) {
                        mFriendUpdateSub = null;
                        // Null means the sync was refused or failed, so the listener is not told.
                        if (friendSynRevison == null) {
                            return;
                        }

                        if (mListener != null) {
                            // Only onInitFriend is called in this class; the other listener
                            // methods are never invoked here.
                            mListener.onInitFriend();
                        }
                    }
                });
    }

    /**
     * 同步结果回调接口
     */
    public interface OnSynListener {
        void onInitFriend();

        void onInitConcern();

        void onInitBlackList();

        void onInitFriendGroup();
    }

}
