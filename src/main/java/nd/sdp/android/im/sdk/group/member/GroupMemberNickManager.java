/*
 * Keeps a process-wide, expiring cache of group member nicks keyed by group id and member uri, and
 * publishes nick changes to subscribers. Nicks are read from the locally loaded group, with a
 * network refresh for a missing member, and are cached only while the IM connection is up. Change
 * and delete notifications arrive as per-group batches, update entries that are already cached,
 * and go out through one PublishSubject that each listener filters by gid and uri. Any change of
 * IM connection status empties the nick cache and asks MyGroupsProxy to clear its member cache.
 */
package nd.sdp.android.im.sdk.group.member;

import com.nd.android.coresdk.CoreSdkImpl;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.im.common.utils.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.observer.IIMObserver;
import nd.sdp.android.im.sdk.im.observer.IMObserverAdapter;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * 群成员名称Manager
 *
 */
public class GroupMemberNickManager {
    /**
     * Eagerly created singleton; its constructor registers the connection observer once.
     */
    private static final GroupMemberNickManager ourInstance = new GroupMemberNickManager();
    /**
     * 1000 * 60 * 30 = 1,800,000 milliseconds.
     */
    private static final int CONTACT_EXPIRE_TIME = 1000 * 60 * 30;//30分钟失效
    /**
     * Keys come from GroupMember.generateId(gid as long, uri); a null get means no entry, while an
     * empty string records a member with no nick.
     */
    private final ExpiringLruCache<String, CharSequence> mGroupMemberNickCache;
    /**
     * Hot subject: subscribers see only batches published after they subscribe.
     */
    private PublishSubject<List<GroupMemberNick>> mPublishSubject = PublishSubject.create();
    private IIMObserver mIIMObserver = new IMObserverAdapter() {

        @Override
        public void onIMConnectionStatusChanged(IMConnectionStatus status) {
            // Connection status changes of any kind drop both caches, so nicks are read again
            // after a reconnect.
            MyGroupsProxy.getInstance().clearGroupMemberCache();
            mGroupMemberNickCache.evictAll();
        }
    };

    public static GroupMemberNickManager getInstance() {
        return ourInstance;
    }

    private GroupMemberNickManager() {
        mGroupMemberNickCache = new ExpiringLruCache<>(1000, CONTACT_EXPIRE_TIME);
        _IMManager.instance.addIMObserver(mIIMObserver);
    }

    public void clear() {
        mGroupMemberNickCache.evictAll();
    }



    /**
     * One nick event inside a published batch; an empty nick marks a deleted member.
     */
    private static class GroupMemberNick {
        public String gid;
        public String uri;
        public CharSequence nick;
        public static GroupMemberNick newInstance(String gid, String uri, CharSequence nick) {
             GroupMemberNick groupMemberNickEvent = new GroupMemberNick();
            groupMemberNickEvent.gid = gid;
            groupMemberNickEvent.uri = uri;
            groupMemberNickEvent.nick = nick;
            return groupMemberNickEvent;
        }
    }

    public void notifyGroupMemberDelete(String gid, List<String> uriList) {
        List<GroupMemberNick> groupMemberNickEvents = new ArrayList<>();
        for (String uri : uriList) {
            // Deleted members get an empty nick both in the event and in the cache, so readers and
            // listeners fall back to their default name.
            groupMemberNickEvents.add(GroupMemberNick.newInstance(gid, uri, ""));
            updateGroupMemberNick(gid, uri, "");
        }
        mPublishSubject.onNext(groupMemberNickEvents);
    }

    public void notifyGroupMemberUpdate(String gid, List<GroupMember> groupMembers) {
        List<GroupMemberNick> groupMemberNickEvents = new ArrayList<>();
        for (GroupMember groupMember : groupMembers) {
            // The event gid comes from the member itself, while the cache key below is built from
            // the gid argument.
            groupMemberNickEvents.add(GroupMemberNick.newInstance(groupMember.gid + "", groupMember.getUri(), groupMember.getNote()));
            // Only nicks already cached are refreshed; members not looked up before are not added.
            if (mGroupMemberNickCache.get(GroupMember.generateId(StringUtils.getLong(gid), groupMember.getUri())) != null) {
                updateGroupMemberNick(gid, groupMember.getUri(), groupMember.getNote());
            }
        }

        mPublishSubject.onNext(groupMemberNickEvents);
    }

    private Observable<List<GroupMemberNick>> getGroupMembersUpdateListenerObs(final String gid) {
        // onBackpressureLatest keeps only the newest pending batch for a slow consumer, and the
        // filter checks the gid of the first event only.
        return mPublishSubject.onBackpressureLatest().filter(new Func1<List<GroupMemberNick>, Boolean>() {
            @Override
            public Boolean call(List<GroupMemberNick> groupMemberNickEvents) {
                return groupMemberNickEvents != null
                        && !groupMemberNickEvents.isEmpty()
                        && groupMemberNickEvents.get(0).gid.equals(gid);
            }
        });
    }

    private Observable<GroupMemberNick> getGroupMemberUpdateListenerObs(final String gid, final String uri) {
        return getGroupMembersUpdateListenerObs(gid).map(new Func1<List<GroupMemberNick>, GroupMemberNick>() {
            @Override
            public GroupMemberNick call(List<GroupMemberNick> groupMemberNickEvents) {
                // The first event with this uri wins; a batch without this member maps to null,
                // which the next filter removes.
                for (GroupMemberNick groupMemberNickEvent : groupMemberNickEvents) {
                    if (groupMemberNickEvent.uri.equals(uri)) {
                        return groupMemberNickEvent;
                    }
                }
                return null;
            }
        }).filter(new Func1<GroupMemberNick, Boolean>() {
            @Override
            public Boolean call(GroupMemberNick groupMemberNickEvent) {
                return groupMemberNickEvent != null;
            }
        });
    }


    /**
     * True only for CONNECT or RECEIVING; the result is passed to updateGroupMember and gates
     * cache writes in getGroupMemberNick.
     */
    public boolean isValidKeepInCache() {
        IMConnectionStatus imConnectionStatus = IMConnectionStatus.getStatus(CoreSdkImpl.getConnectService().getConnectionStatus());
        return (imConnectionStatus == IMConnectionStatus.CONNECT || imConnectionStatus == IMConnectionStatus.RECEIVING);
    }


	/**
	 * 获取群成员信息
	 * @param gid 群id
     * @param uri uri
	 */
    public GroupMember getGroupMember(String gid, String uri) {
        long l_gid = StringUtils.getLong(gid);
        Group group = MyGroups.getInstance().getLocalGroupByGid(l_gid);
        if (group == null) {
            // Unlike getGroupMemberWithoutSyn, a missing group or member, or a failed member
            // update, is thrown as a RuntimeException.
            throw new RuntimeException("group is null " + gid);
        }

        try {
            MyGroupsProxy.getInstance().updateGroupMember(l_gid, false, false, isValidKeepInCache());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        GroupMember groupMember = group.getGroupMemberByUid(uri);
        if (groupMember == null) {
            throw new RuntimeException("groupMember is null " + gid + " " + uri);
        }
        return groupMember;
    }


    /**
     * 获取群成员信息(不会去强制同步群成员)
     * @param gid 群id
     * @param uri uri
     */
    public GroupMember getGroupMemberWithoutSyn(String gid, String uri) {
        long l_gid = StringUtils.getLong(gid);
        Group group = MyGroups.getInstance().getLocalGroupByGid(l_gid);
        if (group == null) {
            return null;
        }
        GroupMember groupMember = group.getGroupMemberByUid(uri);
        // A member missing locally is fetched by reflashGroupMember only when the network is
        // available; otherwise null is returned.
        if (groupMember == null && NetworkUtils.isNetworkAvaiable(EnvironmentProxy.getContext())) {
            groupMember = GroupMember.reflashGroupMember(l_gid, uri);
        }
        return groupMember;
    }

    /**
     * 获取群成员名称
     * @param gid 群号
     * @param uri uri
     * @return 群成员名称
     */
    public CharSequence getGroupMemberNick(String gid, String uri) {
        GroupMember groupMember = getGroupMemberWithoutSyn(gid, uri);
        String nick = groupMember != null ? groupMember.getNote() : null;
        // A missing member or note becomes an empty nick, so callers never get null.
        if (nick == null) {
            nick = "";
        }
        // Results read while disconnected are returned but not cached, so a later call reads them
        // again.
        if (isValidKeepInCache()) {
            updateGroupMemberNick(gid, uri, nick);
        }
        return nick;
    }

    private Observable<GroupMember> getGroupMemberObs(final String gid, final String uri) {
        return Observable.create(new Observable.OnSubscribe<GroupMember>() {
            @Override
            public void call(Subscriber<? super GroupMember> subscriber) {
                subscriber.onNext(getGroupMember(gid, uri));
                subscriber.onCompleted();
            }
        });
    }


    /**
     * 获取一次性群成员名称(不会监听群成员名称变化)
     * @param gid 群id
     * @param uri uri
     * @return 群成员名称
     */
    public CharSequence getGroupMemberNickCache(String gid, String uri) {
        String cacheKey = GroupMember.generateId(StringUtils.getLong(gid), uri);

        // Returns null on a miss, which makes GroupMemberNickHelper fetch the nick; an empty
        // string is a cached empty nick.
        return mGroupMemberNickCache.get(cacheKey);
    }

    private void updateGroupMemberNick(String gid, String uri, CharSequence nick) {
        // A null nick is stored as empty so the cache never holds null, keeping null free to mean
        // not cached.
        if (nick == null) {
            nick = "";
        }
        String cacheKey = GroupMember.generateId(StringUtils.getLong(gid), uri);

        mGroupMemberNickCache.put(cacheKey, nick);
    }

    /**
     * 获取群成员名称
     * @param gid 群号
     * @return 群成员名称
     */
    public Observable<CharSequence> getGroupMemberNickObs(final String gid, final String uri) {
        return Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(Subscriber<? super CharSequence> subscriber) {
                // Does the lookup synchronously on whatever thread subscribes, then completes
                // after one value.
                subscriber.onNext(getGroupMemberNick(gid, uri));
                subscriber.onCompleted();
            }
        });
    }


    /**
     * 监听群成员名称变化
     * @param gid 群id
     * @param uri uri
     * @return 群成员名称
     */
    public Observable<CharSequence> getGroupMemberNickUpdateListenerObs(String gid, String uri) {
        return getGroupMemberUpdateListenerObs(gid, uri).map(new Func1<GroupMemberNick, CharSequence>() {
            @Override
            public CharSequence call(GroupMemberNick groupMemberNickEvent) {
                // Only members named in a published batch emit; a deleted member emits an empty
                // nick.
                return groupMemberNickEvent.nick;
            }
        });
    }
}
