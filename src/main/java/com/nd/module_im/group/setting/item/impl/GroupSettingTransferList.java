/*
 * Shows, inside the group settings screen, one row per grantable role with that role's current
 * members, and starts role grants. initData reads the roles and the locally stored members on the
 * network scheduler, keeps only roles whose id is greater than mRoleInfo's, and rebuilds the row
 * container on the main thread. The member-change observer registered in the constructor calls
 * initData again on member additions, removals, role changes and role-hierarchy changes. destroy
 * must run to unregister that observer and cancel the pending load. Results from the member picker
 * arrive through onActivityResult and are posted by sendAppointRequest.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import com.nd.module_im.R;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.setting.activity.GoupSettingShowMoreRoleActivity;
import com.nd.module_im.group.setting.callback.IOnActivityResultCallback;
import com.nd.module_im.group.setting.divider.impl.GroupSettingItemDivider;
import com.nd.module_im.group.setting.item.GroupSettingBaseItem;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.group.roles.http.dao.GroupGrankDao;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Group setting transfer list
 */

public class GroupSettingTransferList extends GroupSettingBaseItem implements IOnActivityResultCallback {

    /**
     * Caps the number of role rows drawn here; when there are more role keys than this, the
     * show-more entry opens the full list screen instead.
     */
    private static final int MAX_ROLE_SIZE = 5;

    private ConstraintLayout mShowMore;
    /**
     * Rows built by the last onNext, cleared and refilled on every rebuild.
     */
    private List<GroupSettingTransferItem> mItems = new ArrayList<>();

    private LinearLayout mContainer;
    /**
     * Holds the current load so initData can cancel it before starting another one, and destroy
     * can cancel it at the end.
     */
    private Subscription mSubscription;

    /**
     * The group id argument l is never compared with mGroupId, so an event for any group reloads
     * this list; initialisation, quit and invite-accept events are ignored.
     */
    private IGroupMemberChangedObserver mMemberChangedObserver = new IGroupMemberChangedObserver() {
        @Override
        public void onAddGroupMember(long l, List<GroupMember> list) {
            initData();
        }

        @Override
        public void onRemoveGroupMember(long l, List<String> list) {
            initData();
        }

        @Override
        public void onGroupMemberRoleChange(long l, List<String> list, RoleInfo roleInfo) {
            initData();
        }

        @Override
        public void onGroupMemberInit(long l, List<GroupMember> list) {

        }

        @Override
        public void onGroupMemberQuit(long l, String s) {

        }

        @Override
        public void onGroupRoleHierarchyChange(long l, List<RoleInfo> list) {
            initData();
        }

        @Override
        public void onInviteGroupMemberAccept(long l, GroupMember groupMember) {

        }
    };

    public GroupSettingTransferList(Activity activity) {
        super(activity);
        // Registration happens here rather than in initView, so it lasts from construction until
        // destroy.
        MyGroups.getInstance().addGroupMemberChangedObserver(mMemberChangedObserver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result for request code 10001 is handled; other codes fall through untouched.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<String> groupMemberUriList = data.getStringArrayListExtra("select_group_members");
                int roleId = data.getIntExtra("role_id", -1);
                // Nothing is posted unless the picker returned at least one member uri and a
                // positive role id; -1 is the default when the role extra is missing.
                if (groupMemberUriList != null && groupMemberUriList.size() > 0 && roleId > 0) {
                    List<String> selectGroupMemberUriList = data.getStringArrayListExtra("select_group_members");
                    sendAppointRequest(roleId, selectGroupMemberUriList);
                }
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        MyGroups.getInstance().removeGroupMemberChangedObserver(mMemberChangedObserver);
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_item_transfer_list;
    }

    @Override
    protected void initView() {
        mShowMore = (ConstraintLayout) mItemView.findViewById(R.id.cl_show_more);
        mContainer = (LinearLayout) mItemView.findViewById(R.id.ll_container);
        mShowMore.setVisibility(View.GONE);
        mShowMore.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Cancelling first means a slower earlier load can never overwrite the rows of a newer
        // one.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }

        mSubscription = Observable.create(new Observable.OnSubscribe<Pair<Map<Integer, List<String>>, Map<Integer, String>>>() {
            @Override
            public void call(Subscriber<? super Pair<Map<Integer, List<String>>, Map<Integer, String>>> subscriber) {
                // With no role info the load fails with an empty-message exception that the
                // subscriber only prints; without grant permission it completes without onNext, so
                // the container keeps whatever it showed before.
                if (mRoleInfo == null) {
                    subscriber.onError(new Exception(""));
                    return;
                } else if (!mRoleInfo.isAllowGrantRole()) {
                    subscriber.onCompleted();
                    return;
                }

                try {
                    // updateGroupMember is called before the database read so getMembersAllFromDb
                    // sees refreshed members; any exception here, including a missing local group,
                    // goes to onError.
                    MyGroups.getInstance().updateGroupMember(mGroupId);
                    Group group = MyGroups.getInstance().getLocalGroupByGid(mGroupId);
                    List<GroupMember> members = group.getMembersAllFromDb();

                    List<RoleInfo> roles = GroupRoleManager.INSTANCE.getGroupRoles(mContext, String.valueOf(mGroupId));

                    // Both maps are keyed by role id: the first collects member uris per role, the
                    // second holds each role's display name.
                    Map<Integer, List<String>> selectedGroupMembers = new HashMap<>();
                    Map<Integer, String> roleIdToRoleName = new HashMap<>();
                    for (int i = 0; i < roles.size(); i++) {
                        RoleInfo roleInfo = roles.get(i);
                        selectedGroupMembers.put(roleInfo.getId(), new ArrayList<String>());
                        roleIdToRoleName.put(roleInfo.getId(), roleInfo.getName());
                    }
                    for (int i = 0; i < members.size(); i++) {
                        // A member whose role id is not among the fetched roles makes get() return
                        // null, and that member is skipped.
                        List<String> roleMembers = selectedGroupMembers.get(members.get(i).getRoleId());
                        if (roleMembers != null) {
                            roleMembers.add(members.get(i).getUri());
                        }
                    }

                    // drop my own role and every role with a smaller id
                    for (int i = 0; i < roles.size(); i++) {
                        // Example: roles 1, 2, 3 and 4 with mRoleInfo id 2 leave keys 3 and 4.
                        if (roles.get(i).getId() <= mRoleInfo.getId()) {
                            selectedGroupMembers.remove(roles.get(i).getId());
                        }
                    }

                    subscriber.onNext(new Pair<>(selectedGroupMembers, roleIdToRoleName));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .subscribe(new Subscriber<Pair<Map<Integer, List<String>>, Map<Integer, String>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Pair<Map<Integer, List<String>>, Map<Integer, String>> pair) {
                        // The container is emptied only once a result arrives, so a failed load
                        // leaves the previous rows in place.
                        mContainer.removeAllViews();

                        List<Integer> keyList = new ArrayList<>();
                        keyList.addAll(pair.first.keySet());
                        // Sorting puts roles in ascending id order, and the loop's size() - 1
                        // bound then leaves out the largest id, the same id
                        // GroupSettingAppointPresenter posts when it removes a member from a role.
                        // Continuing the example, keys 3 and 4 yield one row, for role 3.
                        Collections.sort(keyList);
                        mItems.clear();

                        for (int i = 0; i < keyList.size() - 1 && i < MAX_ROLE_SIZE; i++) {
                            // Each row is preceded by its own divider, so n rows add 2n views to
                            // the container.
                            GroupSettingItemDivider divider = new GroupSettingItemDivider(mContext);
                            mContainer.addView(divider.getView());

                            GroupSettingTransferItem transferItem = new GroupSettingTransferItem(mActivity);
                            int roleId = keyList.get(i);
                            // The row receives the role id, its name, the group id, that role's
                            // member uris and the id from mRoleInfo.
                            transferItem.initData(roleId, pair.second.get(roleId), mGroupId, pair.first.get(roleId), mRoleInfo.getId());
                            mContainer.addView(transferItem);
                            mItems.add(transferItem);
                        }

                        // For example, 6 keys give 5 rows plus "show more". Otherwise it is
                        // hidden again.
                        if (keyList.size() > MAX_ROLE_SIZE) {
                            mShowMore.setVisibility(View.VISIBLE);
                        } else {
                            mShowMore.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cl_show_more) {
            Intent intent = new Intent(mContext, GoupSettingShowMoreRoleActivity.class);
            // Without FLAG_ACTIVITY_NEW_TASK, startActivity fails when mContext is not an Activity
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("groupId", mGroupId);
            mContext.startActivity(intent);
        }
    }

    /**
     * Grants roleId to the given members on the network scheduler. Only a failure is reported back
     * to the view, as a toast.
     */
    public void sendAppointRequest(int roleId, List<String> selectGroupMembers) {
        // There is no observeOn, so both the empty success action and the error toast run on the
        // network scheduler's thread.
        Observable.create(new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber<? super Void> subscriber) {
                        try {
                            GroupGrankDao groupGrankDao = new GroupGrankDao();
                            // The post runs synchronously inside the subscription; if it throws,
                            // onError is sent instead of onCompleted, and the early return keeps
                            // the two from both firing.
                            groupGrankDao.post(mGroupId, selectGroupMembers, roleId);

                            subscriber.onNext(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                            return;
                        }
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .subscribe(new Action1<Void>() {
                               @Override
                               public void call(Void v) {
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                toast(GroupExceptionUtil.getExceptionMessage(throwable, R.string.im_chat_failed));
                            }
                        });
    }
}
