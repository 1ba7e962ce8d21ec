/*
 * Keeps the local table of group level definitions in step with the server, and tracks whether the
 * level feature is on for this login, as a process-wide singleton. A refresh fetches the full
 * list, replaces the table and turns the feature on; disableLevelFunction turns it off and clears
 * the table, and each switch is pushed to registered listeners. updateAllGroupLevel shares one
 * in-flight refresh among callers, while lookups read the table first and refresh only on a miss.
 * The enabled flag is loaded lazily from GroupConfig by init and reset by logout.
 */
package nd.sdp.android.im.sdk.group.level;

import android.content.Context;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.contact.group.model.GroupConfig;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelDbOperator;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;
import nd.sdp.android.im.sdk.group.level.http.GetGroupLevelInfoDao;
import nd.sdp.android.im.sdk.group.level.http.bean.GroupLevelInfoList;
import nd.sdp.android.im.sdk.group.level.http.bean.GroupLevelSetting;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * 群等级功能
 */
public class GroupLevelFunction implements IGroupLevelFunction {

    /**
     * Whether the level feature is on; loaded from GroupConfig by init, flipped by refreshes, and
     * reset to false by logout.
     */
    private boolean mEnable = false;
    /**
     * Set once init has read the config; logout clears it so the next init rereads the stored
     * flag.
     */
    private boolean mInited = false;
    /**
     * Minimum gap between automatic refreshes in milliseconds: 86,400,000 ms is 24 hours.
     */
    public static final long SYNC_INTERVAL = 86400000L;
    /**
     * Feature on/off listeners; changed only under the instance lock, and copied under it before
     * notifying.
     */
    private List<IGroupLevelFunctionListener> mSwitcherList = new ArrayList<>();
    /**
     * Non-null only while a refresh is running; later callers of updateAllGroupLevel subscribe to
     * it instead of starting a second request.
     */
    private PublishSubject<Boolean> mUpdateSubject;
    /**
     * Subscription to the running refresh, kept so logout can cancel it.
     */
    private Subscription mGetGroupLevelSub;
    private static GroupLevelFunction ourInstance = new GroupLevelFunction();

    public static GroupLevelFunction getInstance() {
        return ourInstance;
    }

    private GroupLevelFunction() {
    }


    /**
     * Synchronized so that concurrent first calls read the config only once; later calls return at
     * once until logout resets mInited.
     */
    private synchronized void init() {
        LogProxy.w("levelTest", "im-group-android:init");
        if (mInited) {
            return;
        }
        mEnable = GroupConfig.getInstance().isGroupLevelEnable();
        LogProxy.w("levelTest", "im-group-android:Function Enable:" + mEnable);
        mInited = true;
    }

    /**
     * Runs a background refresh at most once per SYNC_INTERVAL, measured from the time stored by
     * the operator. The time is saved only when the refresh emits true, so an empty server list or
     * an error leaves it unchanged and the next call tries again. For example, a last sync 23
     * hours ago returns early, while one 25 hours ago starts the refresh.
     */
    @Override
    public void updateAllGroupLevelInfo(final Context pContext, final GroupOperator pOperator) {
        init();
        LogProxy.w("levelTest", "im-group-android:im-group-android:updateAllGroupLevelInfo Context:" + pContext + " operator:" + pOperator);
        if (pContext == null || pOperator == null) {
            return;
        }
        long lastSyncTime = pOperator.getGroupLevelSynTime();
        LogProxy.w("levelTest", "im-group-android:lastSyncTime :" + lastSyncTime + " CurTime:" + System.currentTimeMillis() +
                " Interval:" + (System.currentTimeMillis() - lastSyncTime) + " SYNC_INTERVAL:" + SYNC_INTERVAL);
        //距上次同步未满同步间隔则跳过
        if (System.currentTimeMillis() - lastSyncTime < SYNC_INTERVAL) {
            return;
        }
        LogProxy.w("levelTest", "im-group-android:start Update");
        updateAllGroupLevel(pContext).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                LogProxy.w("levelTest", "im-group-android:updateAllGroupLevelInfo Completed");
            }

            @Override
            public void onError(Throwable e) {
                LogProxy.e("levelTest", "im-group-android:updateAllGroupLevelInfo onError:" + e.getMessage());
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean pBoolean) {
                LogProxy.w("levelTest", "im-group-android:updateAllGroupLevelInfo onNext:" + pBoolean);
                if (pBoolean) {
                    LogProxy.w("levelTest", "im-group-android:Save LevelSynTime :" + System.currentTimeMillis());
                    pOperator.saveGroupLevelSynTime(System.currentTimeMillis());
                }
            }
        });
    }

    /**
     * When subscribed, looks the level up in the local table. On a miss it waits for the shared
     * refresh and reads the table again, emitting null if the level is still absent. A
     * non-positive id emits null at once without touching the table.
     */
    @Override
    public Observable<GroupLevelInfo> getGroupLevelByID(final Context pContext, final int pLevelID) {
        if (pLevelID <= 0) {
            return Observable.just(null);
        }
        return Observable.create(new Observable.OnSubscribe<GroupLevelInfo>() {
            @Override
            public void call(Subscriber<? super GroupLevelInfo> pSubscriber) {
                try {
                    pSubscriber.onNext(GroupLevelDbOperator.INSTANCE.getGroupLevelInfo(pContext, pLevelID));
                    pSubscriber.onCompleted();
                } catch (final Exception pE) {
                    pE.printStackTrace();
                    pSubscriber.onError(pE);
                }
            }
        }).flatMap(new Func1<GroupLevelInfo, Observable<GroupLevelInfo>>() {
            @Override
            public Observable<GroupLevelInfo> call(GroupLevelInfo pGroupLevelInfo) {
                if (pGroupLevelInfo != null) {
                    return Observable.just(pGroupLevelInfo);
                }
                // Each value the refresh emits, true or false, triggers a second table read.
                return updateAllGroupLevel(pContext).map(new Func1<Boolean, GroupLevelInfo>() {
                    @Override
                    public GroupLevelInfo call(Boolean pBoolean) {
                        return GroupLevelDbOperator.INSTANCE.getGroupLevelInfo(pContext, pLevelID);
                    }
                });
            }
        });
    }

    /**
     * Blocking variant: reads the table, and on a miss runs its own refresh on the calling thread
     * rather than joining the shared one. Refresh errors are only printed, so the caller always
     * gets the second read, which may be null.
     */
    @Override
    public GroupLevelInfo getGroupLevelById(Context pContext, int pLevelID) {

        if (pLevelID <= 0) {
            return null;
        }

        GroupLevelInfo groupLevelInfo = GroupLevelDbOperator.INSTANCE.getGroupLevelInfo(pContext, pLevelID);
        if (groupLevelInfo != null) {
            return groupLevelInfo;
        }

        try {
            getUpdateObservable(pContext).toBlocking().first();
        } catch (Exception pE) {
            pE.printStackTrace();
        }

        return GroupLevelDbOperator.INSTANCE.getGroupLevelInfo(pContext, pLevelID);

    }

    /**
     * Fetches the full level list and rebuilds the table when subscribed. A missing or empty item
     * list emits false and leaves both the table and the feature flag as they were. Otherwise the
     * items and expired levels are merged, and the table is cleared before saving so that levels
     * no longer sent disappear. Settings the converter rejects are skipped, the feature is
     * switched on if it was off, and true is emitted. For example, 3 items and 2 expires give 5
     * saved rows.
     */
    private Observable<Boolean> getUpdateObservable(final Context pContext) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {
                try {
                    GroupLevelInfoList info = new GetGroupLevelInfoDao().get(true);
                    LogProxy.w("levelTest", "im-group-android:getUpdateObservable response:" + info.toString());
                    if (info.getItems() == null || info.getItems().size() <= 0) {
                        pSubscriber.onNext(false);
                        pSubscriber.onCompleted();
                        return;
                    }
                    List<GroupLevelSetting> total = new ArrayList<>(info.getItems());
                    if (info.getExpires() != null && info.getExpires().size() > 0) {
                        total.addAll(info.getExpires());
                    }
                    GroupLevelDbOperator.INSTANCE.deleteAll(pContext);
                    for (GroupLevelSetting item : total) {
                        GroupLevelInfo groupLevelInfo = GroupLevelDataConverter.convertData(item);
                        if (groupLevelInfo == null) {
                            continue;
                        }
                        GroupLevelDbOperator.INSTANCE.saveOrUpdateLevelInfo(pContext, groupLevelInfo);
                    }
                    if (!mEnable) {
                        enableLevelFunction();
                    }
                    pSubscriber.onNext(true);
                    pSubscriber.onCompleted();
                } catch (GroupException pE) {
                    onUpdateLevelInfoDaoException(pContext, pE);
                    pSubscriber.onError(pE);
                } catch (Exception pE) {
                    pE.printStackTrace();
                    pSubscriber.onError(pE);
                }
            }
        });

    }

    private void onUpdateLevelInfoDaoException(Context pContext, GroupException pE) {
        // A zero error code leaves the feature state untouched.
        if (pE.getCode() == 0) {
            return;
        }
        if (("" + pE.getCode()).equalsIgnoreCase("IMG/GROUP_GRADE_NOT_ACTIVED") && mEnable) {
            disableLevelFunction(pContext);
        }

    }

    /**
     * Synchronized so that only one refresh starts. The first caller creates the subject,
     * subscribes the fetch on the background scheduler, and receives results on the main thread;
     * callers arriving before it ends get the same subject. A PublishSubject replays nothing, so a
     * subscriber attached after a value was emitted receives only the later events.
     */
    private synchronized Observable<Boolean> updateAllGroupLevel(final Context pContext) {
        if (mUpdateSubject != null) {
            return mUpdateSubject.asObservable();
        }

        PublishSubject<Boolean> updateSubject = PublishSubject.create();
        mUpdateSubject = updateSubject;
        mGetGroupLevelSub =
                getUpdateObservable(pContext).subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {
                                if (mUpdateSubject != null) {
                                    mUpdateSubject.onCompleted();
                                }
                                // Cleared on completion or error, so the next call starts a fresh
                                // refresh.
                                mUpdateSubject = null;
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mUpdateSubject != null) {
                                    mUpdateSubject.onError(e);
                                }
                                mUpdateSubject = null;
                            }

                            @Override
                            public void onNext(Boolean pBoolean) {
                                if (mUpdateSubject != null) {
                                    mUpdateSubject.onNext(pBoolean);
                                }
                            }
                        });
        // Returns the local reference because the callbacks may already have set the field to
        // null.
        return updateSubject.asObservable();
    }


    /**
     * Reads the flag when subscribed, running init first if it has not run, so a subscription made
     * after logout reloads the flag from the config.
     */
    @Override
    public Observable<Boolean> isEnable() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {
                if (!mInited) {
                    init();
                }
                pSubscriber.onNext(mEnable);
                pSubscriber.onCompleted();
            }
        });
    }

    /**
     * Cancels any running refresh and clears the flags and the shared subject; the listener list
     * and the level table are kept.
     */
    @Override
    public void logout() {
        if (mGetGroupLevelSub != null) {
            mGetGroupLevelSub.unsubscribe();
        }
        mEnable = false;
        mInited = false;
        mUpdateSubject = null;
    }


    /**
     * Both switches persist the new state in GroupConfig so the next init reads it, then notify
     * listeners; disabling also empties the level table.
     */
    private void enableLevelFunction() {
        mEnable = true;
        GroupConfig.getInstance().enableGroupLevel();
        notifyFunctionChangedListener(mEnable);
    }

    private void disableLevelFunction(Context pContext) {
        mEnable = false;
        GroupConfig.getInstance().disableGroupLevel();
        GroupLevelDbOperator.INSTANCE.deleteAll(pContext);
        notifyFunctionChangedListener(mEnable);
    }

    /**
     * Copies the listeners under the lock and calls them outside it, so a listener may add or
     * remove listeners while being notified.
     */
    private void notifyFunctionChangedListener(boolean pB) {
        if (mSwitcherList == null) {
            return;
        }
        List<IGroupLevelFunctionListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(mSwitcherList);
        }
        for (IGroupLevelFunctionListener item : listeners) {
            item.onLevelFunctionChanged(pB);
        }
    }

    /**
     * Adding a listener that is already registered, or removing one that is not, does nothing.
     */
    @Override
    public synchronized void addFunctionChangedListener(IGroupLevelFunctionListener pIGroupLevelFunctionListener) {
        if (mSwitcherList.contains(pIGroupLevelFunctionListener)) {
            return;
        }
        mSwitcherList.add(pIGroupLevelFunctionListener);
    }

    @Override
    public synchronized void removeFunctionChangedListener(IGroupLevelFunctionListener pIGroupLevelFunctionListener) {
        if (!mSwitcherList.contains(pIGroupLevelFunctionListener)) {
            return;
        }
        mSwitcherList.remove(pIGroupLevelFunctionListener);
    }

    /**
     * 获取升级的等级信息
     */
    public Observable<GroupLevelInfo> getUpgradeLevelInfo(Group pGroup) {
        // Only a group tagged GROUP with a positive last level id yields a level, and that level
        // is the group's current one, found through getCurrentLevelInfo. A zero last level id, as
        // set by resetLastLevelID, emits null.
        if (pGroup.getTag() != GroupTag.GROUP.getValue()) {
            return Observable.just(null);
        }
        if (pGroup.getLastLevelID() <= 0) {
            return Observable.just(null);
        }
        return getCurrentLevelInfo(pGroup);
    }

    /**
     * Blocking. When the group has no level id, it fetches the group from the network, copies the
     * level id into the passed object and saves it, ignoring failures. It then resolves the id
     * through getGroupLevelById, which may also go to the network. A group still without a level
     * returns null.
     */
    public GroupLevelInfo getCurrentLevel(Group pGroup) {
        if (pGroup.getTag() != GroupTag.GROUP.getValue()) {
            return null;
        }
        //如果没有等级的话，尝试去查一下
        if (pGroup.getLevelID() <= 0) {
            try {
                GroupOperator groupOperator = GroupFactory.getGroupOperator(pGroup.getGid());
                Group group = groupOperator.getGroupFromNet(pGroup.getGid());
                pGroup.setLevelID(group.getLevelID());
                groupOperator.dbSaveGroup(pGroup);
            } catch (Exception pE) {
                pE.printStackTrace();
            }
        }
        return getGroupLevelById(GroupCore.getContext(), pGroup.getLevelID());
    }


    /**
     * 获取当前的等级信息
     */
    public Observable<GroupLevelInfo> getCurrentLevelInfo(final Group pGroup) {
        if (pGroup.getTag() != GroupTag.GROUP.getValue()) {
            return Observable.just(null);
        }
        // Runs getCurrentLevel when subscribed, on whatever scheduler the caller chooses.
        return Observable.create(new Observable.OnSubscribe<GroupLevelInfo>() {
            @Override
            public void call(Subscriber<? super GroupLevelInfo> pSubscriber) {
                pSubscriber.onNext(getCurrentLevel(pGroup));
                pSubscriber.onCompleted();
            }
        });
    }

    /**
     * Clears the last level id on the passed group and saves it; a database error is sent to the
     * subscriber instead of true.
     */
    public Observable<Boolean> resetLastLevelID(final Group pGroup) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {
                pGroup.setLastLevelID(0);
                GroupOperator gOperator = GroupFactory.getGroupOperator(pGroup.getGid());
                try {
                    gOperator.dbSaveGroup(pGroup);
                } catch (DbException pE) {
                    pE.printStackTrace();
                    pSubscriber.onError(pE);
                    return;
                }
                pSubscriber.onNext(true);
                pSubscriber.onCompleted();

            }
        });
    }
}
