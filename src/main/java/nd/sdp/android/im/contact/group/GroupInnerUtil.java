/*
 * Keeps the locally stored group list in step with the server and tells listeners when that
 * finishes or fails. update() runs the work on a background scheduler and reports through
 * subscriber callbacks, while updateSynchronized() runs it on the calling thread. Both call
 * updateWithThrows, which chooses a full, incremental or no sync by comparing local and server
 * revisions and the last sync time. It then saves the new revision and time, initialises the group
 * cache, notifies group businesses and refreshes roles. mSynState and mGroupSynSub are shared by
 * all callers and say whether a sync is running, and close() resets them.
 */
package nd.sdp.android.im.contact.group;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.model.GroupSyn;
import nd.sdp.android.im.contact.group.model.ResultGroupSyn;
import nd.sdp.android.im.contact.group.model.ResultGroupSynRev;
import nd.sdp.android.im.reconstruct.GroupBusinessFactory;
import nd.sdp.android.im.reconstruct.GroupSyncUtil;
import nd.sdp.android.im.reconstruct.interfaces.IGroupBusiness;
import nd.sdp.android.im.sdk.SynState;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupCacheManager;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 群联系人静态单例工具库
 */
public enum GroupInnerUtil {
    /**
     * The single enum constant makes this a process-wide singleton, so every caller of update,
     * updateSynchronized and close shares the sync fields below.
     */
    INSTANCE;


    private static final String TAG = "GroupInnerUtil";
    /**
     * Limit in milliseconds on System.currentTimeMillis() minus the stored sync time; beyond it
     * updateWithThrows forces a full sync even when the revisions would allow an incremental one.
     */
    private static final long GROUP_SYN_TIMEOUT = 7776000000L;
    private static final int PAGE_SIZE = 20;


    private boolean mIsLoadRelatedGroupFailed = false;
    private boolean mIsLoadingRelatedGroup = false;

    /**
     * Non-null while an asynchronous update is subscribed; update and isLoading check it together
     * with mSynState to refuse a second concurrent sync.
     */
    private Subscription mGroupSynSub;
    private Subscription mGroupMemberSynSub;

    /**
     * Goes from unstart to syning when a sync starts, then to success or faild; close sets it back
     * to unstart.
     */
    private SynState mSynState = SynState.unstart;
    /**
     * Value of ResultGroupSyn.end that marks the last page of incremental sync records.
     */
    private static final int SYN_END_TAG = 1;

    private GroupInnerUtil(){

    }

    /**
     * Unsubscribing stops the pending callbacks from clearing fields or notifying observers, and
     * resetting the state lets a later update start.
     */
    public void close() {
        if (mGroupSynSub != null) {
            mGroupSynSub.unsubscribe();
            mGroupSynSub = null;
        }
        if (mGroupMemberSynSub != null) {
            mGroupMemberSynSub.unsubscribe();
            mGroupMemberSynSub = null;
        }
        mSynState = SynState.unstart;
    }

    /**
     * 返回是否正在进行数据加载操作，（更新群联系人，或者更新成员相应的群联系人）
     *
     * @return 是否正在操作
     */
    public boolean isLoading() {
        // True while the async subscriber is attached or while a synchronous update has marked the
        // state as syning.
        return (mGroupSynSub != null || mSynState == SynState.syning);
    }

    /**
     * 是否加载成功
     *
     * @return 是否成功
     */
    public boolean isLoadSuccess() {
        return mSynState == SynState.success;
    }


    /**
     * 是否正在同步相关群数据
     *
     * @return 是否正在同步相关群数据
     */
    public boolean isLoadingRelatedGroup() {
        return mIsLoadingRelatedGroup;
    }

    /**
     * 是否同步对应群失败
     *
     * @return true：失败
     */
    public boolean isLoadRelatedGroupFailed() {
        return mIsLoadRelatedGroupFailed;
    }

    private void notifyGroupInitFaild(Throwable e) {
        // The state is set before the loop, so an observer reading getSynState inside
        // onGroupInitFailed already sees faild.
        mSynState = SynState.faild;
        //运行在后台线程中
        for (IGroupChangedObserver observer : MyGroupsProxy.getInstance().groupChangedListeners) {
            observer.onGroupInitFailed(e);
        }
    }

    private void notifyGroupInit(List<Group> list) {
        // Observers only hear that initialisation finished; the list argument is not passed on to
        // them.
        mSynState = SynState.success;
        //运行在后台线程中
        for (IGroupChangedObserver observer : MyGroupsProxy.getInstance().groupChangedListeners) {
            observer.onGroupListInit();
        }

    }

    public SynState getSynState() {
        return mSynState;
    }



    /**
     * Reads all local groups by offset in pages of 200 and stops on a null page or a short page.
     * Example: 450 rows are read as 200, 200 and 50, stopping after the third page, while exactly
     * 400 rows need a third, empty query before the loop ends.
     */
    private List<Group> getGroupListLocal(GroupOperator groupOperator) {
        int every = 200;
        List<Group> allGroups = new ArrayList<>();
        for (int i = 0; ; i += every) {
            List<Group> groups = groupOperator.dbGetGroupList(i, every);
            if (groups == null) {
                break;
            }
            allGroups.addAll(groups);
            if (groups.size() < every) {
                break;
            }
        }
        return allGroups;
    }

    /**
     * 增量同步群列表
     *
     * @param groupOperator 群操作对象
     * @param rev           增量更新对应的版本号
     * @return 增量更新过后的List<Group>列表
     * @throws Exception 若更新过程中发生了异常，则抛出
     */
    private List<Group> incSynUpdate(GroupOperator groupOperator, long rev) throws Exception {
        LogProxy.i(TAG, "im-group-android:增量更新" + rev);
        String uri = GroupCore.getCurrentUri();

        for (; ; ) {
            // Each pass asks the server for up to 50 change records newer than rev.
            ResultGroupSyn resultGroupSyn = groupOperator.getGroupSyn(uri, rev, 50L);
            LogProxy.w(TAG, "im-group-android:incSynUpdate = " + (resultGroupSyn == null || resultGroupSyn.groupSyns == null ? "null" : resultGroupSyn.groupSyns.size()));
            List<GroupSyn> groupSyns = resultGroupSyn.groupSyns;
            for (GroupSyn groupSyn : groupSyns) {
                Group group = groupSyn.info.getGroup_info();
                // The member grade and role id come from the sync record's info, not from the
                // group object, so they are copied onto the group before it is saved.
                group.grade = groupSyn.info.getMember_grade();
                group.setRoleID(groupSyn.info.getMember_role_id());
                //set数据不存在的情况下直接set会把原来的值个覆盖掉，这里需要获取一下
                Group localgroup = groupOperator.dbGetGroup(group.getGid());
                if (localgroup != null) {
                    group.setRoleUpdateTime(localgroup.getRoleUpdateTime());
                    group.setDefaultRoleSystem(localgroup.getDefaultRoleSystem());
                }
                // Actions 1 and 2 both save the group; action 3 deletes it and sets its member
                // sync revision to -1; any other action is skipped.
                switch (groupSyn.action) {
                    case 1:
                    case 2:
                        groupOperator.dbSaveGroup(group);
                        LogProxy.w(TAG, "im-group-android:incSynUpdate do save " + (group == null ? "null" : group.getConvid()));
                        break;
                    case 3:
                        LogProxy.w(TAG, "im-group-android:incSynUpdate do delete " + (group == null ? "null" : group.getConvid()));
                        groupOperator.dbDeleteGroup(group.getGid());
                        groupOperator.saveGroupMemberSynRev(group.getGid(), -1);
                        break;
                    default:
                        break;
                }
            }

            //再次同步或者结束同步
            if (groupSyns.size() != 0) {
                // The next request starts from the last record's rev. Example: a page ending at
                // rev 120 with end not equal to 1 leads to a request from 120, while an empty page
                // or end == 1 ends the loop and returns the whole local table.
                rev = groupSyns.get(groupSyns.size() - 1).rev;
                if (resultGroupSyn.end != SYN_END_TAG) {
                    continue;
                }
            }
            return getGroupListLocal(groupOperator);
        }
    }

    /**
     * 更新数据：对接服务端
     *
     * @param context 上下文
     * @param uid     用户ID
     */
    public void update(final Context context, final String uid) {
        // Bad input only logs; no state changes and no observer is notified.
        if (context == null || TextUtils.isEmpty(uid)) {
            LogProxy.e(TAG, "im-group-android:param error");
            return;
        }
        if (mGroupSynSub != null || mSynState == SynState.syning) {
            LogProxy.i(TAG, "im-group-android:is synchronizing");
            return;
        }
        LogProxy.i(TAG, "im-group-android:start synchronize");
        // Set before scheduling so that a second call made before the background work begins is
        // rejected by the check above.
        mSynState = SynState.syning;

        // An exception from updateWithThrows reaches onError instead of being thrown to the caller
        // of update.
        Observable<List<Group>> observable = Observable.create(new Observable.OnSubscribe<List<Group>>() {
            @Override
            public void call(Subscriber<? super List<Group>> subscriber) {
                try {
                    List<Group> updateList = updateWithThrows(context, uid);
                    subscriber.onNext(updateList);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getBackScheduler());
        Subscriber<List<Group>> groupSynSubscriber = new Subscriber<List<Group>>() {
            @Override
            public void onCompleted() {
                mGroupSynSub = null;
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mGroupSynSub = null;
                notifyGroupInitFaild(e);
                LogProxy.w(TAG, "im-group-android:update error:" + e.getMessage());
            }

            @Override
            public void onNext(List<Group> list) {
                // The list is null when updateWithThrows found nothing to update.
                mGroupSynSub = null;
                notifyGroupInit(list);
            }
        };
        // Assigned before subscribing, so isLoading and the guard treat the sync as running as
        // soon as update returns; each terminal callback clears it.
        mGroupSynSub = groupSynSubscriber;
        observable.subscribe(groupSynSubscriber);
    }

    /**
     * 实质性方法
     */
    private synchronized List<Group> updateWithThrows(Context context, String uid) throws Exception {
        // Synchronized on the enum instance, so an async update and updateSynchronized cannot run
        // this body at the same time; the second call waits.
        GroupOperator groupOperator = GroupFactory.getDefaultOperator();
        long localRev = groupOperator.getGroupSynRevLocal();
        ResultGroupSynRev netResult = groupOperator.getGroupSynRev(GroupCore.getCurrentUri());
        long netRev = netResult.groupRev;
        LogProxy.i(TAG, "im-group-android:updateWithThrows local revision: " + localRev + "-->" + netRev);
        List<Group> groups = null;
        long synTime = groupOperator.getGroupSynTime();
        // Example: local 10, server 15 and a recent sync lead to an incremental sync from 10;
        // local 15 and server 15 do nothing and leave groups null; local -1 always forces a full
        // sync.
        if (localRev == -1 ||
                System.currentTimeMillis() - synTime > GROUP_SYN_TIMEOUT) {
            groups = GroupSyncUtil.INSTANCE.fullupdate(groupOperator,context);
        } else if (localRev < netRev) {
            groups = incSynUpdate(groupOperator, localRev);
        } else {
            LogProxy.i(TAG, "im-group-android:不更新更新" + localRev);
        }

        // Any exception above skips these writes, so the next attempt starts again from the old
        // revision and time. They are also written when no update was needed, which refreshes the
        // sync time.
        groupOperator.saveGroupSynRev(netRev);
        groupOperator.saveGroupSynTime(System.currentTimeMillis());
        GroupCacheManager.getInstance().initSync();

        List<IGroupBusiness> businessList = GroupBusinessFactory.getInstance().getGroupBusinesses();
        for (IGroupBusiness groupBusiness : businessList) {
            groupBusiness.onGroupSynchronized();
        }
        // Roles are refreshed for the list held by MyGroupsProxy, not for the returned groups,
        // which may be null.
        syncGroupRoleDetail(context, uid ,MyGroupsProxy.getInstance().getGroupList());
        // Set here as well as in notifyGroupInit so that the synchronous path, which has no
        // subscriber, also ends in success.
        mSynState = SynState.success;
        return groups;
    }

    /**
     * 这个方法和update不一样，同步执行
     *
     * @param context
     * @param uid
     * @return 更新后的群列表
     */
    public List<Group> updateSynchronized(Context context, String uid) {
        // Only mSynState is checked, and a sync already running returns null, just as a failure
        // does.
        if(mSynState == SynState.syning){
            return null;
        }
        mSynState = SynState.syning;
        try{
            return updateWithThrows(context, uid);
        }catch (Exception e) {
            e.printStackTrace();
            LogProxy.w(TAG, "im-group-android:updateSynchronized error:" + e.getMessage());
            // On this path a failure only sets the state; no observer is told, unlike the async
            // path.
            mSynState = SynState.faild;
        }
        return null;
    }

    /**
     * An exception from either role step makes updateWithThrows fail after the revision and time
     * have already been saved.
     */
    private void syncGroupRoleDetail(final Context context, final String uid , final List<Group> groupList) throws Exception {
        GroupRoleManager.INSTANCE.updateAllGroupsRole(context , groupList);
        //check if there is some member group which has no role
        GroupRoleManager.INSTANCE.fixMissingRoleGroup(context ,uid , groupList);
    }


}
