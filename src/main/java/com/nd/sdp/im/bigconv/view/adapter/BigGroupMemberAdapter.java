/*
 * Renders group members as list rows, each with an avatar, a nickname loaded asynchronously, role
 * tags, an embedded user-info view and, optionally, a selection checkbox. The two-argument
 * constructor gives display-only mode: the selection list stays null, the checkbox is hidden and
 * the shared listener returns at once. The three-argument constructor builds the selection list
 * around the caller's DataSetObserver. getView caches views in a Holder on the row's tag and
 * re-binds recycled rows. Before starting a new nickname lookup it cancels the previous one, so a
 * late result cannot overwrite a reused row. select toggles a row by clicking its checkbox, which
 * updates the selection through the listener.
 */
package com.nd.sdp.im.bigconv.view.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.adapter.IMBaseAdapter;
import com.nd.module_im.common.helper.UserInfoCfgParamBuilder;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.group.roles.RoleNameUtils;
import com.nd.sdp.im.bigconv.R;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.trello.rxlifecycle.ActivityEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.ObservableArrayList;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class BigGroupMemberAdapter extends IMBaseAdapter<GroupMember> {
    private Context mContext;
    private long mGroupId;
    /**
     * Role definitions used to build each row's name tags. setRoleInfos replaces the whole list,
     * and it stays empty until that is called.
     */
    private final List<RoleInfo> mRoleInfos = new ArrayList<>();
    /**
     * Null in display-only mode. Because the field is final, the mode is fixed for the adapter's
     * lifetime.
     */
    private final ObservableArrayList<GroupMember> mSelectGroupMembers;

    /**
     * View references cached on a row's tag. mGetNameSub is the pending nickname lookup for
     * whichever member the row currently shows, and mInfoGroupView is created once and reused on
     * later binds.
     */
    static class Holder {
        ImageView mIvGroupMemberHeadImage;
        TextView mTvGroupMemberName;
        TextView mTvGroupMemberNameTag;
        CheckBox mCheckBox;
        FrameLayout mLlUserInfoContainer;
        TextView headerView;
        IUserInfoGroupView mInfoGroupView;
        Subscription mGetNameSub;
    }

    /**
     * One listener is shared by every checkbox. It finds its member through the checkbox tag, so
     * that tag must already point at the row's current member when the state changes.
     */
    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (mSelectGroupMembers == null) {
                return;
            }

            GroupMember item = (GroupMember) buttonView.getTag();

            if (isChecked) {
                // The contains check keeps duplicates out when the same member is checked again,
                // for example after a recycled row is re-bound.
                if(!mSelectGroupMembers.contains(item)){
                    mSelectGroupMembers.add(item);
                }
            } else {
                mSelectGroupMembers.remove(item);
            }
        }
    };

    public BigGroupMemberAdapter(Context context, long gid) {
        super(context);
        this.mContext = context;
        this.mGroupId = gid;
        this.mSelectGroupMembers = null;
    }

    public BigGroupMemberAdapter(Context context, DataSetObserver dataSetObserver, long gid) {
        super(context);
        this.mContext = context;
        this.mGroupId = gid;
        this.mSelectGroupMembers = new ObservableArrayList<>(dataSetObserver);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (position > mData.size()) {
            return null;
        }

        Holder holder;
        View view;
        if (convertView == null) {
            holder = new Holder();
            view = LayoutInflater.from(mContext).inflate(R.layout.im_chat_big_group_members_list_item, parent, false);
            holder.mIvGroupMemberHeadImage = (ImageView) view.findViewById(R.id.group_member_head_image);
            holder.mTvGroupMemberName = (TextView) view.findViewById(R.id.group_member_name);
            holder.headerView = (TextView)view.findViewById(R.id.header_text);
            holder.mTvGroupMemberNameTag = (TextView) view.findViewById(R.id.group_member_addtype);
            holder.mCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
            // Visibility is set only when a row is inflated, which is enough because the selection
            // mode never changes.
            holder.mCheckBox.setVisibility(mSelectGroupMembers == null ? View.GONE : View.VISIBLE);
            holder.mCheckBox.setOnCheckedChangeListener(mCheckedChangeListener);
            holder.mLlUserInfoContainer = (FrameLayout) view.findViewById(R.id.fl_userinfo_container);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }

        AvatarManger.instance.displayAvatar(MessageEntity.PERSON, mData.get(position).getUri(), holder.mIvGroupMemberHeadImage, true);
        // The click listener is replaced on every bind. It reads mData when the click happens,
        // using the position captured for this bind.
        holder.mIvGroupMemberHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AvatarManger.instance.clickAvatar(
                        MessageEntity.PERSON,
                        mData.get(position).getUri(),
                        BigGroupMemberAdapter.this.mContext);
            }
        });

        //载入群昵称SDK名称
        RxJavaUtils.doUnsubscribe(holder.mGetNameSub);
        // The context must be a BaseIMCompatActivity or this cast throws. The activity's lifecycle
        // provider ends the nickname subscription on DESTROY.
        final BaseIMCompatActivity activity = (BaseIMCompatActivity) mContext;
        final String memberUri = mData.get(position).getUri();

        // The group id is passed as text built by concatenation, for example 1024 becomes "1024".
        Observable<CharSequence> ob = GroupMemberNickHelperProxy.getGroupMemberNameObs(mGroupId + "", memberUri);
        holder.mGetNameSub = ob.compose(activity.<CharSequence>getActivityLifecycleProvider()
                .<CharSequence>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new GroupMemberNameSubscriber(memberUri, holder.mTvGroupMemberName));

        GroupMember item;
        item = mData.get(position);
        /********************   名称显示  ********************/
        setupGroupMemberNameTag(view, holder, item);

        // This runs after setupGroupMemberNameTag has moved the checkbox tag to this member. If
        // setChecked fires the listener on a recycled row, the change therefore applies to this
        // member and not to the row's previous one.
        if(mSelectGroupMembers != null){
            holder.mCheckBox.setChecked(mSelectGroupMembers.contains(item));
        }

        /***********************绑定数据******************/
        setUserInfo(holder, memberUri);

        return view;
    }

    /**
     * Holds the name TextView only weakly, so a pending lookup does not keep a discarded row
     * alive. Once the view is gone, results are dropped.
     */
    private static class GroupMemberNameSubscriber extends Subscriber<CharSequence> {

        private String mUri;
        private WeakReference<TextView> mTvWeakName;

        GroupMemberNameSubscriber(String uri, TextView nameTag) {
            this.mUri = uri;
            this.mTvWeakName = new WeakReference<>(nameTag);
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // The error is printed and the row falls back to the member URI.
            e.printStackTrace();
            TextView textView = mTvWeakName.get();
            if (textView != null) {
                textView.setText(mUri);
            }
        }

        @Override
        public void onNext(CharSequence name) {

            TextView textView = mTvWeakName.get();

            if (textView == null) {
                return;
            }

            String showType;

            // A null or empty name falls back to the member URI, so the row never shows a blank
            // name.
            if (!TextUtils.isEmpty(name)) {
                showType = name.toString();
            } else {
                showType = mUri;
            }

            textView.setText(showType);
        }
    }

    /**
     * Builds a fresh request for the user-info component on each bind, with the uid parsed from
     * the member URI. The first bind creates a view and adds it to the container. Later binds pass
     * the existing view through setRecycleUIV, so the container keeps a single child.
     */
    private void setUserInfo(Holder holder, String url) {
        UserInfoCfgParamBuilder configParamBuilder = UserInfoCfgParamBuilder.defaultBuilder();
        IGroupViewManager uInfoManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
        GroupRequestBuilder uInfoBuilder = UserInfoGroupDagger.instance.getUserInfoGroupCmp().getDefaultParamsFactory().obtainGroupRequestBuilder();
        uInfoBuilder.setDefaultViewType(1);
        uInfoBuilder.setComponentId("A07");
        uInfoBuilder.setUid(StringUtils.getLong(url));
        uInfoBuilder.setExtraParam(configParamBuilder.build());
        uInfoBuilder.setContext(holder.mLlUserInfoContainer.getContext());
        if (holder.mInfoGroupView == null) {
            IUserInfoGroupView tempView = uInfoManager.getGroupView(uInfoBuilder);
            holder.mLlUserInfoContainer.addView(tempView.getView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.mInfoGroupView = tempView;
        } else {
            uInfoBuilder.setRecycleUIV(holder.mInfoGroupView);
            uInfoManager.bindGroupView(uInfoBuilder);
        }
    }

    /**
     * When no tag text is produced, the tag view is hidden so a recycled row does not show the
     * previous member's tags. This method also sets the checkbox tag that the change listener
     * depends on.
     */
    private void setupGroupMemberNameTag(View root, Holder holder, GroupMember groupMember) {
        Context context = root.getContext();
        CharSequence nameTag = RoleNameUtils.generateGroupMemberNameTags(context, groupMember, true, mRoleInfos);
        if (nameTag == null) {
            holder.mTvGroupMemberNameTag.setVisibility(View.GONE);
        } else {
            holder.mTvGroupMemberNameTag.setText(nameTag);
            holder.mTvGroupMemberNameTag.setVisibility(View.VISIBLE);
        }
        holder.mCheckBox.setTag(groupMember);
    }

    /**
     * Passing null clears all roles. notifyDataSetChanged redraws the rows, so tags are rebuilt
     * against the new roles.
     */
    public void setRoleInfos(List<RoleInfo> roleInfos) {
        this.mRoleInfos.clear();
        if (roleInfos != null) {
            this.mRoleInfos.addAll(roleInfos);
        }
        this.notifyDataSetChanged();
    }


    /**
     * The view must be a row produced by this adapter, because its tag is cast to Holder.
     * performClick toggles the checkbox and fires the shared listener. In display-only mode that
     * listener returns at once, because the selection list is null.
     */
    public void select(View view) {
        Holder holder = (Holder) view.getTag();
        holder.mCheckBox.performClick();
    }

    /**
     * Returns null when the adapter was built with the two-argument constructor.
     */
    public ObservableArrayList<GroupMember> getSelectGroupMembers() {
        return mSelectGroupMembers;
    }
}
