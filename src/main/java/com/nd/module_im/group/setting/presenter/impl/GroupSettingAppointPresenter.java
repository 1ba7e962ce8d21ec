/*
 * Drives the screen that lists the members holding one role of a group and lets members be added
 * to or removed from it. refresh reads the role list and the locally stored members on the
 * background scheduler, records the owner and largest role ids, builds the adapter once, and hands
 * the result to the view on the main thread. addMember and deleteMember post grants on the network
 * scheduler and then patch mMembers in place, a list the adapter shares. Every subscription goes
 * into one CompositeSubscription, so release ends all pending work. refresh must have run before
 * deleteMember or notifyUpdateMembers, which need the values it sets.
 */
package com.nd.module_im.group.setting.presenter.impl;

import android.content.Context;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.group.setting.activity.GroupSettingTransferAppointActivity;
import com.nd.module_im.group.setting.presenter.IGroupSettingAppointPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.group.roles.http.dao.GroupGrankDao;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of the role appoint screen
 */

public class GroupSettingAppointPresenter implements IGroupSettingAppointPresenter {

    /**
     * Member list item callback
     */
    public interface OnItemClickListener {
        /**
         * add Member
         */
        void onMemberAdd();

        /**
         * delete Member
         */
        void onMemberDelete(String uid);
    }

    /**
     * After release has unsubscribed it, any subscription added later is unsubscribed as soon as
     * it is added.
     */
    private CompositeSubscription mCompositeSubscription;

    private IView mView;
    private List<String> mMembers;
    private long mGroupId;
    private int mRoleId;
    /**
     * Starts at Integer.MIN_VALUE so the first Math.max in refresh takes any real id. It is never
     * reset, so across refreshes it keeps the largest id seen; for example, role ids 1, 5 and 9
     * give 9.
     */
    private int mMemberRoleId;
    /**
     * Stays 0 until refresh finds a role marked as owner; if several roles are marked as owner,
     * the last one wins.
     */
    private int mMasterRoleId;
    private String mRoleName;

    /**
     * Created on the first refresh with mMembers itself as its list; the owner uri, owner name and
     * role name passed then are not updated by later refreshes.
     */
    private GroupSettingTransferAppointActivity.Adapter mAdapter;

    public GroupSettingAppointPresenter(IView view, int roleId, long groupId) {
        mCompositeSubscription = new CompositeSubscription();
        mView = view;
        mMembers = new ArrayList<>();
        mRoleId = roleId;
        mMemberRoleId = Integer.MIN_VALUE;
        mGroupId = groupId;
    }

    @Override
    public void refresh(final RefreshListener listener) {
        final List<String> refreshedMembers = new ArrayList<>();
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                List<RoleInfo> roles = GroupRoleManager.INSTANCE.getGroupRoles(mView.getContext(), String.valueOf(mGroupId));

                String masterName = null;
                for (int i = 0; i < roles.size(); i++) {
                    mMemberRoleId = Math.max(mMemberRoleId, roles.get(i).getId());

                    if (roles.get(i).isOwner()) {
                        masterName = roles.get(i).getName();
                        mMasterRoleId = roles.get(i).getId();
                    }
                    // mRoleName stays null if no fetched role has mRoleId, and the title is then
                    // set to null.
                    if (roles.get(i).getId() == mRoleId) {
                        mRoleName = roles.get(i).getName();
                    }
                }

                String masterUri = null;
                boolean showMenu = false;
                try {
                    MyGroups.getInstance().updateGroupMember(mGroupId);
                    Group group = MyGroups.getInstance().getLocalGroupByGid(mGroupId);
                    List<GroupMember> members = group.getMembersAllFromDb();

                    // The members are collected here and copied into mMembers on the main thread,
                    // because the adapter holds that same list object.
                    for (int i = 0; i < members.size(); i++) {
                        if (members.get(i).getRoleId() == mRoleId) {
                            refreshedMembers.add(members.get(i).getUri());
                        }

                        // If several members hold the owner role id, the last one read becomes
                        // masterUri.
                        if (members.get(i).getRoleId() == mMasterRoleId) {
                            masterUri = members.get(i).getUri();
                        }
                    }

                    // The settings menu is offered only when the owner member is the current user
                    // and the group's default role system is 0.
                    if (masterUri != null && masterUri.equals(IMGlobalVariable.getCurrentUri()) && group.getDefaultRoleSystem() == 0) {
                        showMenu = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The adapter is created on the background thread; setMembers passes the same
                // mMembers object again.
                if (mAdapter == null) {
                    mAdapter = new GroupSettingTransferAppointActivity.Adapter(mView.getContext(), mMembers, masterUri, mOnItemClickListener, masterName, mRoleName, mGroupId);
                } else {
                    mAdapter.setMembers(mMembers);
                }
                subscriber.onNext(showMenu);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                               @Override
                               public void call(Boolean show) {
                                   mMembers.clear();
                                   mMembers.addAll(refreshedMembers);
                                   mView.setTitle(mRoleName);
                                   mView.setAdapter(mAdapter);
                                   mAdapter.notifyDataSetChanged();

                                   if (show) {
                                       mView.showSettingMenu();
                                   }
                                   // The listener is called last, after the adapter has been
                                   // notified of the new data.
                                   if (listener != null) {
                                       listener.onRefresh();
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }));
    }

    private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onMemberDelete(String uid) {
            GroupSettingAppointPresenter.this.deleteMember(uid);
        }

        @Override
        public void onMemberAdd() {
            // The view receives the live mMembers list, not a copy.
            mView.showAddMore(mMembers);
        }
    };


    @Override
    public List<String> getMembers() {
        // Runs synchronously on the calling thread, including the member update, and returns a new
        // list rather than mMembers.
        List<String> memberList = new ArrayList<>();

        try {
            MyGroups.getInstance().updateGroupMember(mGroupId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Group group = MyGroups.getInstance().getLocalGroupByGid(mGroupId);
        // A null local group throws inside this try, so the method then returns the empty list.
        try {
            List<GroupMember> members = group.getMembersAllFromDb();
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).getRoleId() == mRoleId) {
                    memberList.add(members.get(i).getUri());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return memberList;
    }

    @Override
    public void deleteMember(final String uid) {
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber<? super Void> subscriber) {
                        try {
                            List<String> uidList = new ArrayList<String>();
                            uidList.add(uid);
                            GroupGrankDao groupGrankDao = new GroupGrankDao();
                            // Removing a member from this role means granting them mMemberRoleId,
                            // the largest role id found by refresh, rather than taking them out of
                            // the group.
                            groupGrankDao.post(mGroupId, uidList, mMemberRoleId);
                            // If post throws, onNext is skipped. The member then stays in the
                            // local list and the error is shown.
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
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                               @Override
                               public void call(Void v) {
                                   // Removes the first equal uri; if the uri is not in the list,
                                   // nothing changes.
                                   mMembers.remove(uid);
                                   Context context = mView.getContext();
                                   mView.updateView();
                                   RemindUtils.instance.showMessage(context, context.getString(R.string.im_chat_group_member_appoint_delete_member));
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                String message = throwable.getMessage();
                                // Falls back to toString when the exception has no message, so the
                                // toast is never given null.
                                RemindUtils.instance.showMessage(mView.getContext(), message != null ? message : throwable.toString());
                            }
                        }));
    }

    @Override
    public void addMember(final int roleId, final List<String> uids) {
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<List<String>>() {
                    @Override
                    public void call(Subscriber<? super List<String>> subscriber) {
                        try {
                            GroupGrankDao groupGrankDao = new GroupGrankDao();
                            // The role posted is the roleId argument, which need not equal
                            // mRoleId; on success the uids are still appended to this role's list.
                            groupGrankDao.post(mGroupId, uids, roleId);
                            subscriber.onNext(uids);
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                            return;
                        }
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<String>>() {
                               @Override
                               public void call(List<String> uids) {
                                   // Uids are appended as given, without checking for ones already
                                   // in the list.
                                   mMembers.addAll(uids);
                                   Context context = mView.getContext();
                                   mView.updateView();
                                   RemindUtils.instance.showMessage(context, context.getString(R.string.im_chat_group_member_appoint_add_member));
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                String message = throwable.getMessage();
                                RemindUtils.instance.showMessage(mView.getContext(), message != null ? message : throwable.toString());
                            }
                        }));
    }

    @Override
    public int getRoleId() {
        return mRoleId;
    }

    @Override
    public String getRoleName() {
        return mRoleName;
    }

    @Override
    public void notifyUpdateMembers(List<String> members) {
        // mAdapter exists only after refresh has run its background step.
        mAdapter.updateMembers(members);
    }

    @Override
    public void release() {
        // Cancels every pending refresh, add and delete at once.
        mCompositeSubscription.unsubscribe();
    }
}
