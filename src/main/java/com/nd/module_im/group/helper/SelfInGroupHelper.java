/*
 * Tracks whether the current user belongs to a group. It offers a one-shot check and a stream of
 * later changes. A single eagerly created instance registers with MyGroups at construction time
 * and turns group add and remove callbacks into gid and flag events on a PublishSubject.
 * Subscribers filter that shared stream by gid. The subject does not replay old events, so callers
 * pair checkSelfInGroupObs, for the current state, with getSelfInGroupObs, for changes.
 */
package com.nd.module_im.group.helper;

import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupChangeObserverAdapter;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * 这是一个辅助工具
 *
 * 检查自己是不是某一个群的成员。 然后广播变化
 */
public class SelfInGroupHelper {

    /**
     * Created when the class loads, so the observer below is registered once and stays registered
     * while the class is loaded.
     */
    private static final SelfInGroupHelper sInstance = new SelfInGroupHelper();

    public static SelfInGroupHelper getInstance() {
        return sInstance;
    }

    /**
     * Shared by all subscribers; events sent before someone subscribes are lost to them.
     */
    private final PublishSubject<InInfo> sPublish = PublishSubject.create();

    private static class InInfo {
        String gid;
        boolean isIn;
    }

    private SelfInGroupHelper() {
        MyGroups.getInstance().addGroupChangedObserver(mGroupObserver);
    }

    private void notifyInInfo(boolean isIn, String gid) {
        InInfo info = new InInfo();
        info.gid = gid;
        info.isIn = isIn;
        sPublish.onNext(info);
    }

    /**
     * 监听自己是否在群内
     */
    private final IGroupChangedObserver mGroupObserver = new GroupChangeObserverAdapter(){
        @Override
        public void onAddGroup(Group group) {
            // Group ids are turned into strings so they compare with the string gids passed to the
            // filter below.
            notifyInInfo(true, group.getGid()+"");
        }

        @Override
        public void onRemoveGroup(long gid) {
            notifyInInfo(false, gid+"");
        }
    };


    public Observable<Boolean> checkSelfInGroupObs(final String gid) {
        // 延迟发送给观察者。
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
                                     @Override
                                     public void call(Subscriber<? super Boolean> subscriber) {
                                         // A group missing from the local database counts as not a
                                         // member. The gid string is converted with
                                         // StringUtils.getLong before the lookup.
                                         if (MyGroupsProxy.getInstance().getGroupFromDb(StringUtils.getLong(gid)) == null) {
                                             subscriber.onNext(false);
                                         } else {
                                             subscriber.onNext(true);
                                         }
                                         subscriber.onCompleted();
                                     }
                                 }
        ).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> getSelfInGroupObs(final String gid) {
        // onBackpressureLatest keeps only the newest event when a subscriber falls behind, which
        // is enough for a membership flag.
        return sPublish.onBackpressureLatest()
                .filter(new Func1<InInfo, Boolean>() {
                    @Override
                    public Boolean call(InInfo list) {
                        // Only events for the requested gid pass, matched by string equality.
                        return list.gid.equals(gid);
                    }
                })
                .map(new Func1<InInfo, Boolean>() {
                    @Override
                    public Boolean call(InInfo info) {
                        return info.isIn;
                    }
                });
    }
}
