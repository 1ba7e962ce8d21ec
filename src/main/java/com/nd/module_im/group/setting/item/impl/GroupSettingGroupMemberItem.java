/*
 * Shows a group's member count and a row of at most seven member avatars on the group settings
 * screen, and opens the full member list on click. initData registers a member-change observer,
 * shows the count from mDetail and then calls getMembers. getMembers draws the row twice: first
 * from members held locally, then again after a network refresh. Later add, remove and quit events
 * for this group call updateMemberItem, which reloads both the count and the members on the IO
 * scheduler. destroy removes the observer and cancels all pending loads; every result is delivered
 * on the main thread, where the views are changed.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.widget.SquareImageView;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.group.activity.GroupMemberShowActivity;
import com.nd.module_im.group.setting.item.GroupSettingBaseItem;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.GroupMemberChangedObserverAdapter;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class GroupSettingGroupMemberItem extends GroupSettingBaseItem {

    private ProgressBar mPbGroupMember;
    private TextView mTvMemberCount;
    private LinearLayout mLlMembers;
    private SquareImageView mIvViewMembers;

    /**
     * Holds the getMembers subscriptions so destroy can cancel them all with one clear call.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Each callback first compares groupID with mGroupId, so events for other groups are ignored.
     */
    private IGroupMemberChangedObserver mGroupMemberChangedObserver = new GroupMemberChangedObserverAdapter() {
        @Override
        public void onAddGroupMember(long groupID, List<GroupMember> addMemberList) {
            if (groupID != mGroupId) {
                return;
            }
            updateMemberItem();
        }

        @Override
        public void onGroupMemberInit(long groupID, List<GroupMember> allMembers) {
            if (groupID != mGroupId) {
                return;
            }
        }

        @Override
        public void onRemoveGroupMember(long groupID, List<String> removeMemberList) {
            if (groupID != mGroupId) {
                return;
            }
            // If the current user is among the removed members, the settings activity is finished;
            // the reload below still starts afterwards.
            if (removeMemberList.contains(MessageUtils.getCurrentUri())) {
                mActivity.finish();
            }
            updateMemberItem();
        }

        @Override
        public void onGroupMemberQuit(long groupID, String memberUri) {
            if (groupID != mGroupId) {
                return;
            }
            updateMemberItem();
        }

        @Override
        public void onGroupMemberRoleChange(long groupID, List<String> memberUris, RoleInfo role) {

        }
    };
    /**
     * Non-null and subscribed while an updateMemberItem reload runs; it is reset to null on
     * completion or error so the next member event can start a new reload.
     */
    private Subscription mUpdateSub;

    public GroupSettingGroupMemberItem(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_item_group_member;
    }

    @Override
    protected void initView() {
        mPbGroupMember = (ProgressBar) mItemView.findViewById(R.id.pbGroupMember);
        mTvMemberCount = (TextView) mItemView.findViewById(R.id.tvMemberCount);
        mLlMembers = (LinearLayout) mItemView.findViewById(R.id.llMembers);
        mIvViewMembers = (SquareImageView) mItemView.findViewById(R.id.ivViewMembers);
    }

    @Override
    protected void initData() {
        _IMManager.instance.getMyGroups().addGroupMemberChangedObserver(mGroupMemberChangedObserver);
        // This count appears before any member data is loaded; without the key the label keeps
        // whatever text the layout gives it.
        if (mDetail.containsKey("member_num")) {
            setGroupMemberCount((Integer) mDetail.get("member_num"));
        }

        getMembers();
    }

    @Override
    public void onClick(View v) {
        EventAspect.triggerEvent("IM_group_set_1", "群成员");
        GroupMemberShowActivity.startActivity(mActivity, mGroupId);
    }

    private void setGroupMemberCount(int memberCount) {
        mTvMemberCount.setText(mContext.getString(R.string.im_chat_member_count, memberCount));
    }

    private void getMembers() {
        showLoading();

        // The merge yields two triggers. just(true) fires at once, so the locally held members are
        // read and drawn quickly. The created source first calls updateGroupMember when the
        // network is available, printing any exception, and then fires. flatMap turns each trigger
        // into a fresh member read, so the row is redrawn with refreshed data.
        Subscription subscription = Observable
                .merge(Observable.just(true), Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        if (NetWorkUtils.isNetworkAvaiable(mContext)) {
                            try {
                                _IMManager.instance.getMyGroups().updateGroupMember(mGroupId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                }))
                .flatMap(new Func1<Boolean, Observable<List<GroupMember>>>() {
                    @Override
                    public Observable<List<GroupMember>> call(Boolean aBoolean) {
                        return Observable.create(new Observable.OnSubscribe<List<GroupMember>>() {
                            @Override
                            public void call(Subscriber<? super List<GroupMember>> subscriber) {
                                try {
                                    // Asks for 8 members, while setMembers shows at most 7; a
                                    // failing read goes to the error action, which only hides the
                                    // spinner and leaves the current avatars.
                                    List<GroupMember> members = GroupUtil.getGroupMemberBySize(mGroupId, 8L);
                                    subscriber.onNext(members);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    subscriber.onError(e);
                                }
                                subscriber.onCompleted();
                            }
                        });
                    }
                }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<GroupMember>>() {
                    @Override
                    public void call(List<GroupMember> list) {
                        setMembers(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Hiding the spinner on both error and completion means it does not stay
                        // visible whichever way the stream ends.
                        hideLoading();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        hideLoading();
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    private void showLoading() {
        mPbGroupMember.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        // INVISIBLE rather than GONE, so the spinner's space stays reserved and the row does not
        // shift.
        mPbGroupMember.setVisibility(View.INVISIBLE);
    }

    private void setMembers(List<GroupMember> members) {
        // A null list leaves the avatars already shown.
        if (members == null) {
            return;
        }

        // the last child is the "view all members" entry and is kept
        mLlMembers.removeViews(0, mLlMembers.getChildCount() - 1);
        // Capped at 7: a list of 8 draws 7 avatars and a list of 3 draws 3. Because all earlier
        // avatars were just removed, repeated calls from both triggers and from updateMemberItem
        // do not duplicate them.
        int memberSize = members.size();
        int num = memberSize >= 7
                ? 7
                : memberSize;
        for (int i = 0; i < num; i++) {
            addMemberToView(members.get(i));
        }
    }

    private void addMemberToView(GroupMember member) {
        ImageView imageView = (ImageView) mInflater.inflate(R.layout.im_chat_item_memberavatar, mLlMembers, false);
        // Inserting at childCount - 1 places each avatar just before the trailing entry, so
        // avatars keep list order from left to right.
        mLlMembers.addView(imageView, mLlMembers.getChildCount() - 1);

        AvatarManger.instance.displayAvatar(MessageEntity.PERSON, member.getUri(), imageView, true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking an avatar hands that member's URI to AvatarManger as a person entity.
                AvatarManger.instance.clickAvatar(MessageEntity.PERSON, member.getUri(), mContext);
            }
        });
    }

    private void updateMemberItem() {
        // While a reload is still running, further member events are dropped rather than queued.
        if (mUpdateSub != null && !mUpdateSub.isUnsubscribed()) {
            return;
        }
        mUpdateSub = Observable.create(new Observable.OnSubscribe<Pair<Integer, List<GroupMember>>>() {
            @Override
            public void call(Subscriber<? super Pair<Integer, List<GroupMember>>> subscriber) {
                try {
                    List<GroupMember> members = GroupUtil.getGroupMemberBySize(mGroupId, 8L);
                    // The count comes from the group's member_num extra info, not from the list
                    // size, so the label can exceed the 7 avatars shown.
                    subscriber.onNext(Pair.create((int)MyGroups.getInstance().getGroup(mGroupId).getGroupExtInfo().get("member_num"), members));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<Integer, List<GroupMember>>>() {
                    @Override
                    public void onCompleted() {
                        mUpdateSub = null;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mUpdateSub = null;
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(Pair<Integer, List<GroupMember>> pair) {
                        setMembers(pair.second);
                        setGroupMemberCount(pair.first);
                    }
                });

    }

    @Override
    public void destroy() {
        super.destroy();
        _IMManager.instance.getMyGroups().removeGroupMemberChangedObserver(mGroupMemberChangedObserver);
        mCompositeSubscription.clear();

        // mUpdateSub is not part of mCompositeSubscription, so it has to be unsubscribed
        // separately.
        if (mUpdateSub != null) {
            mUpdateSub.unsubscribe();
        }
    }

    @Override
    protected String getAction() {
        return "GO_MEMBERS";
    }
}
