/*
 * Caches groups and their display names in two ExpiringLruCache maps keyed by the gid as a decimal
 * string, loading misses through GroupProviderImpl. doGetContact is the shared load-and-store path
 * behind get, getDisplayName, getContact and getName. The SDK group callbacks only refresh entries
 * that are already cached. A real name change is pushed through a PublishSubject, so
 * getKeepActionDisplayName subscribers see renames after they subscribe. A group removal drops
 * both its group and its name entry.
 */
package com.nd.module_im.contactCache.impl;

import android.text.TextUtils;

import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.IContactDisplayName;
import com.nd.im.contactscache.IContactMemoryCache;
import com.nd.im.contactscache.IContactMemoryCacheDirect;
import com.nd.im.contactscache.IContactProvider;
import com.nd.im.contactscache.NameValue;
import com.nd.im.contactscache.exception.ContactProviderException;
import com.nd.im.contactscache.exception.GetContactException;
import com.nd.module_im.common.utils.ExpiringLruCache;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class GroupCacheImpl implements IContactMemoryCache<Group>, IGroupChangedObserver, IGroupMemberChangedObserver, IContactMemoryCacheDirect<Group> {
    /**
     * Built with 300 and 24*60*60*1000L, which is 86,400,000 ms or one day; mContactCache uses the
     * same settings.
     */
    protected final ExpiringLruCache<String, CharSequence> mNameCache = new ExpiringLruCache<>(300, 24*60*60*1000L);
    protected final ExpiringLruCache<String, Group> mContactCache = new ExpiringLruCache<>(300, 24*60*60*1000L);
    protected final IContactDisplayName<Group> mContactDisplayName = new GroupDisplayNameImpl();

    /**
     * A PublishSubject emits only to current subscribers, so a getKeepActionDisplayName subscriber
     * sees renames made after it subscribed and never earlier ones.
     */
    protected final PublishSubject<NameChageObj> mNamePublishSubject =PublishSubject.create();

    protected IContactProvider<Group> mContactProvider;

    /**
     * Assigned the default GroupFactory operator in the constructor; onGroupMemberRoleChange uses
     * it to reread a group from the database.
     */
    private GroupOperator mGroupOperator;

    /**
     * Read-through load: a miss asks the provider and stores the result, so later get and
     * getFromCache calls hit memory. The provider throws instead of returning null, so a failed
     * load stores nothing.
     */
    protected Group doGetContact(String key) throws ContactProviderException {
        Group cache = mContactCache.get(key);
        if (cache == null) {
            cache = mContactProvider.getContact(key);
            mContactCache.put(key, cache);
        }
        return cache;
    }

    public GroupCacheImpl() {
        mGroupOperator = null;
        mContactProvider = new GroupProviderImpl();
        _IMManager.instance.getMyGroups().addGroupChangedObserver(this);
        _IMManager.instance.getMyGroups().addGroupMemberChangedObserver(this);
        mGroupOperator = GroupFactory.getDefaultOperator();
    }

    /**
     * Loads the group, caches its display name only when that name is non-empty, and emits it. A
     * provider failure is wrapped in GetContactException with type GROUP and the key.
     */
    private Observable<NameValue> getDisplayNameExceptKey(final String key) {
        return Observable.create(new Observable.OnSubscribe<NameValue>() {
            @Override
            public void call(Subscriber<? super NameValue> subscriber) {
                final Thread thread = Thread.currentThread();
                final int oldPriority = thread.getPriority();
                thread.setPriority(Thread.MIN_PRIORITY);
                try {
                    Group contact = doGetContact(key);
                    if (contact != null) {
                        CharSequence displayName = mContactDisplayName.getDisplayName(contact);
                        if (!TextUtils.isEmpty(displayName)) {
                            mNameCache.put(key, displayName);
                        }
                        subscriber.onNext(NameValue.fromValue(displayName));
                    }
                } catch (ContactProviderException e) {
                    subscriber.onError(new GetContactException(ContactCacheType.GROUP, key ,e));
                }finally {
                    thread.setPriority(oldPriority);
                    subscriber.onCompleted();
                }
            }
        });


    }

    @Override
    public Observable<NameValue> getKeepActionDisplayName(final ContactCacheType type, final String key) {
        // Filters the shared subject by exact type and key, so only updateName events for this key
        // reach the caller; nothing is emitted at subscription time.
        return mNamePublishSubject.filter(new Func1<NameChageObj, Boolean>() {
            @Override
            public Boolean call(NameChageObj nameChageObj) {
                return nameChageObj.type == type && nameChageObj.key.equals(key);
            }
        }).map(new Func1<NameChageObj, NameValue>() {
            @Override
            public NameValue call(NameChageObj nameChageObj) {
                return NameValue.fromValue(nameChageObj.name);
            }
        });

    }

    @Override
    public Observable<NameValue> getDisplayName(final String key) {
        if (TextUtils.isEmpty(key)) {
            return Observable.empty();
        }

        // First tier is the name cache; an empty cached name counts as a miss.
        CharSequence name = mNameCache.get(key);
        if (!TextUtils.isEmpty(name)) {
            return Observable.just(NameValue.fromValue(name));
        }

        // Second tier derives the name from an already cached group and stores it, empty or not,
        // without any background work.
        Group contact = mContactCache.get(key);
        if (contact != null) {
            CharSequence displayName = mContactDisplayName.getDisplayName(contact);
            mNameCache.put(key, displayName);
            return Observable.just(NameValue.fromValue(displayName));
        }
        // With nothing cached, the key itself is emitted first as a placeholder, then the loaded
        // name once the background lookup finishes, and any error ends the stream with the key as
        // a value. For key "123", a subscriber first gets fromKey("123"), then fromValue with the
        // group name.
        return Observable.merge(Observable.just(NameValue.fromKey(key)), getDisplayNameExceptKey(key).observeOn(AndroidSchedulers.mainThread()).subscribeOn(ImComExecutor.getInstance().getNetScheduler())).onErrorResumeNext(new Func1<Throwable, Observable<? extends NameValue>>() {
            @Override
            public Observable<? extends NameValue> call(Throwable throwable) {
                return Observable.just(NameValue.fromValue(key));
            }
        });
    }

    @Override
    public Observable<CacheValue<Group>> get(final String key) {
        // A null or empty key gives a stream that completes without emitting.
        if (TextUtils.isEmpty(key)) {
            return Observable.empty();
        }
        // A cache hit returns at once as fromCache, without scheduling a background lookup.
        Group cache = mContactCache.get(key);
        if (cache != null) {
            return Observable.just(CacheValue.fromCache(cache));
        }
        // Same background pattern as getDisplayNameExceptKey, but emits CacheValue.fromIO and
        // passes the provider exception through unwrapped.
        return Observable.create(new Observable.OnSubscribe<CacheValue<Group>>() {
            @Override
            public void call(Subscriber<? super CacheValue<Group>> subscriber) {
                final Thread thread = Thread.currentThread();
                final int oldPriority = thread.getPriority();
                thread.setPriority(Thread.MIN_PRIORITY);
                try {
                    Group contact = doGetContact(key);
                    subscriber.onNext(CacheValue.fromIO(contact));
                } catch (ContactProviderException e) {
                    subscriber.onError(e);
                }finally {
                    thread.setPriority(oldPriority);
                    subscriber.onCompleted();
                }

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(ImComExecutor.getInstance().getNetScheduler());
    }

    @Override
    public Group getFromCache(String key) {
        return mContactCache.get(key);
    }

    /**
     * Tracks only groups already in mContactCache, and skips an empty name or one equal to the
     * cached name, so subscribers get one event per real change. With "Team" cached, a rename to
     * "Team" emits nothing, while "Team A" is stored and emitted.
     */
    protected void updateName(ContactCacheType type, String key, String name) {
        if (mContactCache.get(key) == null) {
            return;
        }

        if (TextUtils.isEmpty(name)) {
            return;
        }


        CharSequence oldName = mNameCache.get(key);
        if (oldName != null && oldName.equals(name)) {
            return;
        }

        mNameCache.put(key, name);
        NameChageObj nameChageObj = new NameChageObj(type, key, name);
        mNamePublishSubject.onNext(nameChageObj);

    }

    /**
     * Replaces only an existing entry, so change callbacks never add an uncached group to the
     * cache.
     */
    protected void updateContact(String key, Group group) {
        if (mContactCache.get(key) == null) {
            return;
        }
        mContactCache.put(key, group);
    }

    @Override
    public void remove(String key) {
        mNameCache.remove(key);
        mContactCache.remove(key);
    }

    @Override
    public void clear() {
        mNameCache.evictAll();
        mContactCache.evictAll();
    }

    @Override
    public void onAddGroup(Group newGroup) {

    }

    @Override
    public void onRemoveGroup(long gid) {
        // The key is the gid's decimal string, the same form GroupProviderImpl parses with
        // Long.parseLong.
        remove(gid+"");
    }

    @Override
    public void onJoinGroupAccept(Group groupDetail) {

    }

    @Override
    public void onCreateGroup(Group newGroup) {

    }

    @Override
    public void onGroupInfoChange(Group newGroup, Map<String, Object> values) {
        if (newGroup == null) {
            return;
        }
        // Both updates skip a gid that is not already cached.
        updateContact(newGroup.getGid()+"", newGroup);
        updateName(ContactCacheType.GROUP, newGroup.getGid()+"", newGroup.getGroupName());
    }

    @Override
    public void onGroupListInit() {

    }

    @Override
    public void onAddGroupMember(long gid, List<GroupMember> member) {
    }

    @Override
    public void onInviteGroupMemberAccept(long gid, GroupMember newMember) {

    }

    @Override
    public void onRemoveGroupMember(long gid, List<String> uri) {

    }

    @Override
    public void onGroupMemberQuit(long gid, String memUri) {

    }

    @Override
    public void onGroupLevelChanged(Group group) {
        updateContact(group.getGid()+"", group);
    }

    @Override
    public void onGroupMemberInit(long gid, List<GroupMember> groupMemberList) {

    }

    @Override
    public void onGroupInitFailed(Throwable e) {

    }

    @Override
    public void onGroupMemberRoleChange(long gid, List<String> uriList, RoleInfo roleInfo) {
        boolean isCurrentUser = false;
        // Scans the changed uris for the current user's; a role change affecting only other
        // members leaves the cache untouched.
        for (String uri : uriList) {
            if (uri.equals(MessageUtils.getCurrentUri())) {
                isCurrentUser = true;
                break;
            }
        }

        if (!isCurrentUser) {
            return;
        }

        // refresh the cached group from the database
        Group group = mGroupOperator.dbGetGroup(gid);
        // The database copy replaces the cached group only when this gid is already cached.
        updateContact(gid+"", group);

    }

    @Override
    public void onGroupRoleHierarchyChange(long gid, List<RoleInfo> roleInfoList) {

    }

    /**
     * Null or empty keys return null, so no load is attempted.
     */
    @Override
    public Group getContact(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        try {
            // Loads synchronously on the caller's thread; a provider failure is printed and
            // becomes null.
            return doGetContact(key);
        } catch (ContactProviderException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public NameValue getName(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Group contact = getContact(key);
        if (contact == null) {
            // Falls back to the key itself when the group cannot be loaded, so callers still have
            // text to show.
            return NameValue.fromKey(key);
        }
        return NameValue.fromValue(mContactDisplayName.getDisplayName(contact));
    }

    @Override
    public <T> List<CacheValue<T>> getContacts(String[] keys) {
        return null;
    }
}
