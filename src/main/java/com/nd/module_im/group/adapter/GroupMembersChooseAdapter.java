/*
 * Backs a group member picker list: refresh loads the members and role data, and getView binds
 * each row's avatar, display name, role tags, user info view and checkbox. Each checkbox's state
 * comes from the IMemberCheckable given at construction, which is asked isForceChecked, then
 * isCheckable, then isChecked. The display name arrives through an Rx subscription kept in the row
 * holder. That subscription is cancelled when the row is rebound and ends when the hosting
 * activity is destroyed, so the context must be a BaseIMCompatActivity. Until refresh has run, the
 * count is zero.
 */
package com.nd.module_im.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.helper.UserInfoCfgParamBuilder;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ContactSdkUtil;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.group.roles.RoleNameUtils;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.trello.rxlifecycle.ActivityEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Subscriber;
import rx.Subscription;

public class GroupMembersChooseAdapter extends BaseAdapter {
    /**
     * Per-row cache stored as the row view's tag. Besides the views, it keeps the row's user info
     * view for reuse and the pending name subscription, so a recycled row can cancel it.
     */
    static class Holder {
        CheckBox mCheckBox;
        ImageView mIvGroupMemberHeadImage;
        TextView mTvGroupMemberName;
        TextView mTvGroupMemberNameTag;
        FrameLayout mLlUserInfoContainer;
        IUserInfoGroupView mInfoGroupView;
        Subscription mGetNameSub;
    }

    private Context mContext;

    /**
     * Null until the first refresh. Later refreshes reuse this same list, clearing and refilling
     * it.
     */
    protected List<GroupMember> mGroupMembersList;

    /**
     * Passed to role tag generation for every row. It is false until setIsGroupDepartment changes
     * it.
     */
    private boolean isGroupDepartment;
    private List<RoleInfo> mRoleInfos;
    /**
     * Looked up again by mGroupId on every refresh.
     */
    private Group mGroup;

    /**
     * Consulted for every row in getView, so it must not be null.
     */
    private IMemberCheckable mMemberCheckable;
    private long mGroupId;

    public GroupMembersChooseAdapter(Context ctx, long gid, IMemberCheckable
            memberCheckable) {
        super();
        mContext = ctx;
        mGroupId = gid;
        mMemberCheckable = memberCheckable;
    }

    /**
     * 初始化角色数据
     */
    private void initRoleInfo(List<RoleInfo> roleInfos) {
        mRoleInfos = roleInfos;
        mGroup = ContactSdkUtil.getGroupByGid(mGroupId);
    }

    @Override
    public int getCount() {
        return mGroupMembersList == null ? 0 : mGroupMembersList.size();
    }

    @Override
    public GroupMember getItem(int position) {
        return mGroupMembersList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (mGroupMembersList == null || position > mGroupMembersList.size()) {
            return null;
        }
        final Holder viewHolder;
        if (convertView == null) {
            viewHolder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.im_chat_group_members_choose_list_item,
                    parent, false);
            viewHolder.mIvGroupMemberHeadImage = (ImageView) convertView.findViewById(R.id.group_member_head_image);
            viewHolder.mTvGroupMemberName = (TextView) convertView.findViewById(R.id.group_member_name);
            viewHolder.mTvGroupMemberNameTag = (TextView) convertView.findViewById(R.id.group_member_addtype);
            viewHolder.mCheckBox = convertView.findViewById(R.id.checkbox);
            viewHolder.mCheckBox.setVisibility(View.VISIBLE);
            viewHolder.mLlUserInfoContainer = convertView.findViewById(R.id.fl_userinfo_container);
            // Storing the holder as the tag lets a recycled view skip inflation and the view
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Holder) convertView.getTag();
        }

        AvatarManger.instance.displayAvatar(MessageEntity.PERSON, mGroupMembersList.get(position).getUri(),
                viewHolder.mIvGroupMemberHeadImage, true);
        // The listener is replaced on every bind and reads the member at the position this row was
        // bound for.
        viewHolder.mIvGroupMemberHeadImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AvatarManger.instance.clickAvatar(
                        MessageEntity.PERSON,
                        mGroupMembersList.get(position).getUri(),
                        mContext);
            }
        });


        // A recycled row may still have a name request for its previous member in flight.
        // Cancelling it stops a late result from overwriting this member's name.
        if (viewHolder.mGetNameSub != null) {
            viewHolder.mGetNameSub.unsubscribe();
        }
        // This cast fails unless the adapter was built with a BaseIMCompatActivity context. The
        // lifecycle binding below ends the subscription when that activity is destroyed.
        BaseIMCompatActivity activity = (BaseIMCompatActivity) mContext;
        final String uri = mGroupMembersList.get(position).getUri();
        viewHolder.mGetNameSub = GroupMemberNickHelperProxy.getGroupMemberNameObs("" + mGroupId, uri)
                .compose(activity.getActivityLifecycleProvider().<CharSequence>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new GroupMemberNameSubscriber(uri, viewHolder.mTvGroupMemberName));

        GroupMember groupMember = getItem(position);
        // Besides the role tag, this also stores the member on the checkbox's tag.
        setupGroupMemberNameTag(convertView, viewHolder, groupMember);

        // Precedence is forced, then not checkable, then normal. For example, a member that is
        // both forced and not checkable shows as checked and disabled, because the forced test
        // runs first. Every branch sets both the checked and enabled state so that recycled rows
        // drop the previous member's state.
        if (mMemberCheckable.isForceChecked(groupMember)) {
            viewHolder.mCheckBox.setChecked(true);
            viewHolder.mCheckBox.setEnabled(false);
        } else if (!mMemberCheckable.isCheckable(groupMember)) {
            viewHolder.mCheckBox.setChecked(false);
            viewHolder.mCheckBox.setEnabled(false);
        } else {
            viewHolder.mCheckBox.setEnabled(true);
            if (mMemberCheckable.isChecked(groupMember)) {
                viewHolder.mCheckBox.setChecked(true);
            } else {
                viewHolder.mCheckBox.setChecked(false);
            }

        }

        setUserInfo(viewHolder, uri);
        return convertView;
    }

    /**
     * Builds a request for this uid's user info group view. On a row's first bind it creates the
     * view and adds it to the container. On later binds it hands the existing view back as the
     * recycle target and rebinds it, so each row holds exactly one such view.
     */
    private void setUserInfo(final Holder viewHolder, final String uri) {
        UserInfoCfgParamBuilder paramBuilder = UserInfoCfgParamBuilder.defaultBuilder();
        IGroupViewManager manager =
                UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
        GroupRequestBuilder builder =
                UserInfoGroupDagger.instance.getUserInfoGroupCmp().getDefaultParamsFactory().obtainGroupRequestBuilder();
        builder.setDefaultViewType(1);
        builder.setComponentId("A07");
        builder.setUid(StringUtils.getLong(uri));
        builder.setExtraParam(paramBuilder.build());
        builder.setContext(viewHolder.mLlUserInfoContainer.getContext());
        if (viewHolder.mInfoGroupView == null) {
            IUserInfoGroupView infoGroupView = manager.getGroupView(builder);
            viewHolder.mLlUserInfoContainer.addView(infoGroupView.getView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewHolder.mInfoGroupView = infoGroupView;
        } else {
            builder.setRecycleUIV(viewHolder.mInfoGroupView);
            manager.bindGroupView(builder);
        }
    }

    /**
     * Role tags come from RoleNameUtils, using the department flag and the role list from the last
     * refresh. A null result hides the tag view.
     */
    private void setupGroupMemberNameTag(View view, Holder viewHolder, GroupMember groupMember) {
        CharSequence nameTags = RoleNameUtils.generateGroupMemberNameTags(view.getContext(), groupMember, isGroupDepartment,
                mRoleInfos);
        if (nameTags == null) {
            viewHolder.mTvGroupMemberNameTag.setVisibility(View.GONE);
        } else {
            viewHolder.mTvGroupMemberNameTag.setText(nameTags);
            viewHolder.mTvGroupMemberNameTag.setVisibility(View.VISIBLE);
        }

        // Lets code that holds the checkbox read which member it belongs to from the view's tag.
        viewHolder.mCheckBox.setTag(groupMember);
    }

    /**
     * 刷新群成员列表
     *
     * @param memberList 群成员列表
     */
    public void refresh(List<GroupMember> memberList, List<RoleInfo> mRoleInfos) {
        // Role data is stored first so the redraw triggered below already sees it.
        initRoleInfo(mRoleInfos);
        if (mGroupMembersList != null) {
            mGroupMembersList.clear();
        } else {
            mGroupMembersList = new ArrayList<>();
        }

        // The members are copied into the adapter's own list, so later changes to memberList only
        // show after another refresh. A null memberList makes addAll throw.
        mGroupMembersList.addAll(memberList);

        notifyDataSetChanged();
    }

    public void setIsGroupDepartment(boolean isGroupDepartment) {
        this.isGroupDepartment = isGroupDepartment;
    }


    /**
     * Writes a resolved member name into a row's name view. The view is held weakly, and the uri
     * is shown instead when the name is empty or the lookup fails.
     */
    private static class GroupMemberNameSubscriber extends Subscriber<CharSequence> {
        private String mUri;
        //使用弱引用，避免内存泄漏
        private WeakReference<TextView> mTvWeakName;

        public GroupMemberNameSubscriber(String uri, TextView tvName) {
            mUri = uri;
            this.mTvWeakName = new WeakReference<>(tvName);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            throwable.printStackTrace();
            TextView tvName = mTvWeakName.get();
            if (tvName != null) {
                tvName.setText(mUri);
            }
        }

        @Override
        public void onNext(CharSequence nameSpan) {

            // Once the name view has been collected there is nothing left to update.
            TextView tvName = mTvWeakName.get();
            if (tvName == null) {
                return;
            }

            // A null or empty span leaves businessName empty, so the uri is displayed instead.
            String businessName = "";
            if (!TextUtils.isEmpty(nameSpan)) {
                businessName = nameSpan.toString();
            }

            if (TextUtils.isEmpty(businessName)) {
                businessName = mUri;
            }
            tvName.setText(businessName);
        }
    }
}
