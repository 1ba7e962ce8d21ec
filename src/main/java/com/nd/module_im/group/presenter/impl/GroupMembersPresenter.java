/*
 * Loads one group's member list and role definitions, keeps them current, and lets the view search
 * within that list. fresh looks the group up (local copy first, then getGroup), refreshes members
 * from the server when online, reads them from the database, and fetches the group's roles, all on
 * the network scheduler. The results land on the main thread in mGroup, mRoleInfos and
 * mGroupMembers. The member-change observer then edits that same list in place and pushes it to
 * the view again. Call init to register the observers and cancelAll to stop the work and
 * unregister them; mView is null after cancelAll.
 */
package com.nd.module_im.group.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.presenter.IGroupMembersPresenter;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.search_v2.utils.MatchTypes;
import com.nd.module_im.search_v2.utils.SearchUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupChangeObserverAdapter;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GroupMembersPresenter implements IGroupMembersPresenter {
    private View mView = null;
    private Context mContext;
    /**
     * Set by fresh's onNext and replaced by onGroupRoleHierarchyChange. It stays null until the
     * first load succeeds, and getMySelfRole returns null while it is.
     */
    private List<RoleInfo> mRoleInfos = null;
    /**
     * Set only when a load succeeds. Every member observer callback compares its gid with this
     * group, so all member events are ignored until fresh has delivered.
     */
    private Group mGroup;


    public GroupMembersPresenter(View view, Context context) {
        mView = view;
        mContext = context;
    }

    /**
     * Carries the data through the Rx chain in two stages: the create step fills group and
     * groupMembers, then the flatMap step adds roleInfos to the same instance.
     */
    private static class GetGroupMemberResult {
        public Group group;
        public List<GroupMember> groupMembers;
        public List<RoleInfo> roleInfos;
    }

    /**
     * Non-null while a load is running. The load's onCompleted or onError sets it back to null.
     */
    private Subscription mGetGroupMemberSub;
    @Override
    public void fresh(final long gid) {

        // Allows only one load at a time. A second call while a load is running returns without
        // showing a second progress dialog.
        if (mGetGroupMemberSub != null && !mGetGroupMemberSub.isUnsubscribed()) {
            return;
        }
        mView.showProgressDialog();
        mGetGroupMemberSub = Observable
                .create(new Observable.OnSubscribe<GetGroupMemberResult>() {

                    @Override
                    public void call(Subscriber<? super GetGroupMemberResult> subscriber) {
                        try {
                            GetGroupMemberResult getGroupMemberResult = new GetGroupMemberResult();
                            Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(
                                    gid);

                            // If the group is not in the local cache, getGroup is tried next. Both
                            // returning null is reported as an error, and the view shows the
                            // generic fetch-failed text.
                            if (group == null) {
                                group = _IMManager.instance.getMyGroups().getGroup(gid);
                            }
                            if (group == null) {
                                subscriber.onError(new Exception());
                                return;
                            }
                            getGroupMemberResult.group = group;

                            // Offline, no server refresh is requested, and the list below is
                            // whatever the database already holds.
                            if (NetWorkUtils.isNetworkAvaiable(mContext)) {
                                _IMManager.instance.getMyGroups().updateGroupMember(
                                        group.getGid());
                            }
                            List<GroupMember> groupMemberList = group
                                    .getMembersAllFromDb();

                            // An empty member list counts as a failure, so the view never receives
                            // an empty first load.
                            if (groupMemberList.size() == 0) {
                                subscriber.onError(new Exception());
                                return;
                            }
                            getGroupMemberResult.groupMembers = groupMemberList;
                            subscriber.onNext(getGroupMemberResult);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                })
                .flatMap(new Func1<GetGroupMemberResult, Observable<GetGroupMemberResult>>() {
                    @Override
                    public Observable<GetGroupMemberResult> call(
                            final GetGroupMemberResult groupMemberResult) {

                        // The role request takes the gid as a string: gid 123 becomes "123". Its
                        // result is attached to the same result object, so onNext receives group,
                        // members and roles together, or nothing if the role fetch fails.
                        return GroupRoleManager.INSTANCE.getGroupRolesObservable(
                                mContext, gid + "").map(new Func1<List<RoleInfo>, GetGroupMemberResult>() {
                            @Override
                            public GetGroupMemberResult call(
                                    List<RoleInfo> roleInfos) {
                                groupMemberResult.roleInfos = roleInfos;
                                return groupMemberResult;
                            }
                        });
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetGroupMemberResult>() {

                    @Override
                    public void onCompleted() {
                        mGetGroupMemberSub = null;
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mGetGroupMemberSub = null;
                        mView.dismissProgressDialog();
                        mView.toast(GroupExceptionUtil.getExceptionMessage(e,
                                com.nd.module_im.R.string.im_chat_fetch_group_detail_failed));

                    }

                    @Override
                    public void onNext(GetGroupMemberResult groupMemberResult) {
                        mGroup = groupMemberResult.group;
                        mRoleInfos = groupMemberResult.roleInfos;
                    // The list is filled in place, not replaced. getDataSuccess passes this same
                    // list object, so later changes made by the observers are made to the list the
                    // view already holds.
                    mGroupMembers.clear();
                        mGroupMembers.addAll(groupMemberResult.groupMembers);

                        // A group counts as a department group only if its tag parses to a
                        // GroupTag that hasGuest. A tag that does not parse gives false.
                        GroupTag groupTag = GroupTag
                                .getTag(mGroup.getTag());
                        boolean isDepartMentGroup = groupTag != null
                                && groupTag.hasGuest();

                        mView.setIsDepartMentGroup(isDepartMentGroup);

                        mView.getDataSuccess(mGroupMembers, mRoleInfos);
                    }
                });

    }

    private Subscription mSearchGroupMemberSub;

    @Override
    public void searchGroupMember(final String search) {
        // Any earlier search is cancelled before the empty check. Clearing the text therefore
        // drops a pending result and starts nothing new.
        if (mSearchGroupMemberSub != null) {
            mSearchGroupMemberSub.unsubscribe();
        }

        if (TextUtils.isEmpty(search)) {
            return;
        }

        mView.showProgressDialog();
        mSearchGroupMemberSub = Observable.create(
                new Observable.OnSubscribe<List<GroupMember>>() {

                    @Override
                    public void call(Subscriber<? super List<GroupMember>> subscriber) {
                        try {
                            //从组员列表中查找出对应的list
                            List<GroupMember> list = searchMember(search);
                            // searchMember returns null when there are no members or no matches,
                            // so getSearchResult can receive null.
                            subscriber.onNext(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        } finally {
                            subscriber.onCompleted();
                        }
                    }
                }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<GroupMember>>() {

                    @Override
                    public void onCompleted() {
                        mSearchGroupMemberSub = null;
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is shown the exception's localized message directly; there is
                        // no fallback string.
                        mView.toast(e.getLocalizedMessage());
                        mSearchGroupMemberSub = null;
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onNext(List<GroupMember> t) {
                        mView.getSearchResult(t);
                    }
                });

    }

    @Override
    public List<RoleInfo> getRoleInfos() {
        return mRoleInfos;
    }

    /**
     * Caches the current user's role. onGroupMemberRoleChange resets it to null so the next call
     * looks the role up again.
     */
    private RoleInfo mMySelfRole = null;

    @Override
    public RoleInfo getMySelfRole() {

        if (mMySelfRole != null) {
            return mMySelfRole;
        }

        if (mGroupMembers == null) {
            return null;
        }

        if (mRoleInfos == null) {
            return null;
        }

        // Finds the member whose uri equals the current user's uri, then the role whose id equals
        // that member's role id. For example, a member with roleId 3 gets the RoleInfo whose id is
        // 3. If nothing matches, null is returned and nothing is cached, so the next call searches
        // again.
        for (GroupMember member : mGroupMembers) {
            if (member.getUri().equals(IMGlobalVariable.getCurrentUri())) {
                for (RoleInfo info : mRoleInfos) {
                    if (info.getId() == member.getRoleId()) {
                        mMySelfRole = info;
                        return mMySelfRole;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Synchronized because fresh's onNext and the observers change it while searchMember reads it
     * on the I/O scheduler.
     */
    private final List<GroupMember> mGroupMembers = Collections.synchronizedList(new LinkedList<GroupMember>());

    /**
     * Runs on the I/O scheduler. It returns the members whose note contains the prefix, or whose
     * remark or cached user profile matches it, in list order. It returns null when nothing
     * matches.
     */
    public List<GroupMember> searchMember(String preFix)
            throws Exception {
        if (mGroupMembers.size() == 0) {
            return null;
        }

        //当前群成员列表的副本
        List<GroupMember> members = new ArrayList<GroupMember>();
        // Works on a snapshot, so changes the observers make during the search cannot disturb the
        // two passes below.
        members.addAll(mGroupMembers);

        //匹配到的成员uri列表
        List<String> searchResult = new LinkedList<String>();

        for (GroupMember member : members) {
            String uri = member.getUri();

            // The note check uses the prefix exactly as typed, so it is case-sensitive. Prefix
            // "Li" matches note "Lin" here, but not "lin"; that member must then match by remark
            // or profile.
            if (member.getNote().contains(preFix)) {
                searchResult.add(uri);
                continue;
            }

            IUser user = null;
            try {
                // A failed or empty contact lookup skips the member, unless its note has already
                // matched.
                user = (IUser) ContactCacheManagerProxy.getInstance().getContact
                        (ContactCacheType.USER, uri);
            } catch (Exception e) {
                e.printStackTrace();
                user = null;
            }

            if (user == null) {
                continue;
            }

            // Remark and profile matching use the lowercased text; note checks keep the text as
            // given.
            String lowerPreFix = preFix.toLowerCase();

            // The remark match is tried first. The user profile match is tried only if the remark
            // gives NO_MATCH.
            MatchTypes matchResult = SearchUtils.matchRemark(lowerPreFix, uri);
            if (matchResult == MatchTypes.NO_MATCH) {
                matchResult = SearchUtils.matchUser(lowerPreFix, user);
            }

            if (matchResult == MatchTypes.NO_MATCH) {
                continue;
            }

            searchResult.add(uri);
        }

        if (searchResult.size() == 0) {
            return null;
        }

        List<GroupMember> list = new LinkedList<GroupMember>();

        // The second pass walks the snapshot, not searchResult, so the results keep the
        // member-list order.
        for (GroupMember member : members) {
            if (searchResult.contains(member.getUri())) {
                list.add(member);
            }
        }

        return list;
    }

    /**
     * Every callback first checks the gid against the loaded group and ignores events for other
     * groups. Each change is then applied to mGroupMembers, and the whole list is sent to the view
     * again.
     */
    private IGroupMemberChangedObserver memberChangedObserver = new IGroupMemberChangedObserver() {

        @Override
        public void onAddGroupMember(long gid, List<GroupMember> members) {
            if (mGroup == null || mGroup.getGid() != gid) {
                return;
            }

            // Entries that compare equal to the incoming members are removed before the new
            // members are appended. A member reported again therefore appears once, at the end of
            // the list.
            for (GroupMember member : members) {
                mGroupMembers.remove(member);
            }

            mGroupMembers.addAll(members);

            mView.getDataSuccess(mGroupMembers, mRoleInfos);
        }

        // A helper used by the remove and quit callbacks. It does not check the gid itself; its
        // callers do.
        public void removeGroupMember(long gid, List<String> uris) {
            // If the current user is among the removed uris, the view is told that it has left the
            // group, and the list is still updated.
            if (uris.contains(MessageUtils.getCurrentUri())) {
                mView.onRemoveGroup(gid);
            }

            // For each uri, only the first member with an equal uri is removed, and then the inner
            // loop stops. Members with an empty uri are never matched.
            for (int p = 0; p < uris.size(); p++) {
                for (int i = 0; i < mGroupMembers.size(); i++) {

                    String uri = mGroupMembers.get(i).getUri();
                    String uri2 = uris.get(p);

                    if (TextUtils.isEmpty(uri)) {
                        continue;
                    }

                    if (uri.equals(uri2)) {
                        mGroupMembers.remove(i);
                        break;
                    }
                }
            }

        }

        @Override
        public void onRemoveGroupMember(long gid, List<String> uris) {
            if (mGroup == null || mGroup.getGid() != gid) {
                return;
            }

            // With no members loaded, nothing is removed and the view is not notified.
            if (mGroupMembers.size() == 0) {
                return;
            }

            removeGroupMember(gid, uris);

            mView.getDataSuccess(mGroupMembers, mRoleInfos);
        }

        @Override
        public void onInviteGroupMemberAccept(long gid, GroupMember groupMember) {
            if (mGroup == null || mGroup.getGid() != gid) {
                return;
            }

            List<GroupMember> list = new ArrayList<GroupMember>();
            list.add(groupMember);
            // A member who accepted an invite goes through the same remove-then-append path as
            // added members.
            onAddGroupMember(gid, list);

            mView.getDataSuccess(mGroupMembers, mRoleInfos);
        }

        @Override
        public void onGroupMemberQuit(long gid, String uri) {
            if (mGroup == null || mGroup.getGid() != gid) {
                return;
            }

            List<String> list = new ArrayList<String>();
            list.add(uri);
            // A member who quits is handled like a one-item removal.
            removeGroupMember(gid, list);

            mView.getDataSuccess(mGroupMembers, mRoleInfos);
        }

        @Override
        public void onGroupMemberRoleChange(long gid, List<String> uris, RoleInfo roleInfo) {

            if (mGroup == null || gid != mGroup.getGid()) {
                return;
            }

            // A null uri list is ignored, and the view is not refreshed.
            if (uris == null) {
                return;
            }

            for (String uri : uris) {
                for (GroupMember member : mGroupMembers) {
                    if (member.getUri().equals(uri)) {
                        // Each member whose uri is in the list takes the new role's id. The role
                        // list itself is unchanged.
                        member.setRoleId(roleInfo.getId());
                    }
                }
            }

            // Clears the cached role so getMySelfRole looks it up again against the new role ids.
            mMySelfRole = null;

            mView.getDataSuccess(mGroupMembers, mRoleInfos);

            // onSelfRoleChanged fires only when the current user is among the changed uris, after
            // the list has already been refreshed.
            if (!uris.contains(IMGlobalVariable.getCurrentUri())) {
                return;
            }

            mView.onSelfRoleChanged(roleInfo);
        }

        @Override
        public void onGroupRoleHierarchyChange(long gid, List<RoleInfo> newRoles) {
            // Only roles reported for this group replace mRoleInfos.
            if (mGroup == null || gid != mGroup.getGid()) {
                return;
            }
            // The new roles replace the old list completely. Members keep their role ids.
            mRoleInfos = newRoles;
            mView.getDataSuccess(mGroupMembers, mRoleInfos);
        }

        @Override
        public void onGroupMemberInit(long gid, List<GroupMember> members) {
            if (mGroup == null || gid != mGroup.getGid()) {
                return;
            }

            // A full member list from the SDK replaces the current contents.
            mGroupMembers.clear();
            mGroupMembers.addAll(members);
            mView.getDataSuccess(mGroupMembers, mRoleInfos);
        }
    };

    /**
     * Forwards every removed group id to the view without comparing it with mGroup. The view has
     * to check the id itself.
     */
    private IGroupChangedObserver groupChageobserver = new GroupChangeObserverAdapter() {
        @Override
        public void onRemoveGroup(long gid) {
            mView.onGroupDismiss(gid);
        }
    };

    @Override
    public void init() {
        // Registers both observers. The member observer ignores events until fresh has set mGroup.
        _IMManager.instance.getMyGroups()
                .addGroupChangedObserver(groupChageobserver);
        _IMManager.instance.getMyGroups()
                .addGroupMemberChangedObserver(memberChangedObserver);
    }

    @Override
    public void cancelAll() {

        if (mGetGroupMemberSub != null && !mGetGroupMemberSub.isUnsubscribed()) {
            mGetGroupMemberSub.unsubscribe();
        }

        if (mSearchGroupMemberSub != null && !mSearchGroupMemberSub.isUnsubscribed()) {
            mSearchGroupMemberSub.unsubscribe();
        }

        // Both subscriptions are stopped and both observers removed before mView is cleared, so no
        // late callback reaches the view.
        _IMManager.instance.getMyGroups()
                .removeGroupChangedObserver(groupChageobserver);
        _IMManager.instance.getMyGroups()
                .removeGroupMemberChangedObserver(memberChangedObserver);
        mView = null;
    }
}
