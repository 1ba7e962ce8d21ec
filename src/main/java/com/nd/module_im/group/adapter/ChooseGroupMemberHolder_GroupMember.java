/*
 * Binds one member row: avatar, display name, name tag, check box and an embedded user-info view.
 * The display name arrives asynchronously from an Rx observable tied to the hosting activity's
 * lifecycle. The subscription is kept so a rebind or onDetach cancels the earlier one, which stops
 * a recycled row from showing a stale name. The subscriber holds the TextView weakly and falls
 * back to the member's uri when the name is empty or the request fails. The user-info view is
 * created once per holder and rebound on later binds.
 */
package com.nd.module_im.group.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.helper.UserInfoCfgParamBuilder;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.trello.rxlifecycle.ActivityEvent;

import java.lang.ref.WeakReference;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Subscriber;
import rx.Subscription;

public class ChooseGroupMemberHolder_GroupMember extends ChooseGroupMemberHolder {
    private ImageView mIvGroupMemberHeadImage;
    private TextView mTvGroupMemberName;
    private TextView mTvGroupMemberNameTag;
    private CheckBox mCheckBox;
    private FrameLayout mLlUserInfoContainer;
    private Subscription mGetNameSub;
    private IUserInfoGroupView mInfoGroupView;

    public ChooseGroupMemberHolder_GroupMember(View view){
        super(view);
        mIvGroupMemberHeadImage = view.findViewById(R.id.group_member_head_image);
        mTvGroupMemberName = view.findViewById(R.id.group_member_name);
        mTvGroupMemberNameTag = view.findViewById(R.id.group_member_addtype);
        mCheckBox = view.findViewById(R.id.checkbox);
        // The check box is always shown; whether it can be toggled is decided per bind in setData.
        mCheckBox.setVisibility(View.VISIBLE);
        mLlUserInfoContainer = view.findViewById(R.id.fl_userinfo_container);
    }

    public void setData(final GroupMember groupMember, boolean isForceChecked, boolean isCheckable,
                        boolean isChecked, CharSequence groupNameTag) {
        AvatarManger.instance.displayAvatar(MessageEntity.PERSON, groupMember.getUri(), mIvGroupMemberHeadImage, true);
        mIvGroupMemberHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recreated on each bind so the click opens the member currently shown, not the
                // one from an earlier bind of this recycled row.
                AvatarManger.instance.clickAvatar(MessageEntity.PERSON, groupMember.getUri(), itemView.getContext());
            }
        });

        // 获取群展示名订阅
        if (mGetNameSub != null) {
            // A request started for a previous member could finish late and overwrite this row's
            // name, so it is cancelled first.
            mGetNameSub.unsubscribe();
        }

        // The row's context must unwrap to a BaseIMCompatActivity, or the cast throws; its
        // lifecycle provider ends the subscription when the activity is destroyed.
        BaseIMCompatActivity compatActivity = (BaseIMCompatActivity)StyleUtils.contextWrapperToActivity(itemView.getContext());
        String uid = groupMember.getUri();
        // The group id is turned into a string by concatenating it with an empty string.
        mGetNameSub = GroupMemberNickHelperProxy.getGroupMemberNameObs(groupMember.gid + "", uid)
                .compose(compatActivity.getActivityLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new GroupMemberNameSubscriber(uid, mTvGroupMemberName));

        // 更新昵称右边的Tag
        setupGroupMemberNameTag(groupNameTag);
        // 更新checkbox
        if (isForceChecked) {
            // Forced selection wins over both the checkable and the checked flag: the box shows
            // checked and cannot be changed.
            mCheckBox.setChecked(true);
            mCheckBox.setEnabled(false);
        } else if (!isCheckable) {
            // A member that cannot be picked always shows unchecked and disabled, whatever
            // isChecked says.
            mCheckBox.setChecked(false);
            mCheckBox.setEnabled(false);
        } else {
            mCheckBox.setEnabled(true);
            if (isChecked) {
                mCheckBox.setChecked(true);
            } else {
                mCheckBox.setChecked(false);
            }
        }
        // 渲染UserInfo
        setUserInfo(uid);
    }

    /**
     * Called by the adapter when the row leaves the window, so a pending name lookup cannot update
     * a row that is no longer shown.
     */
    public void onDetach() {
        if (mGetNameSub != null) {
            mGetNameSub.unsubscribe();
        }
    }

    /**
     * Static, with a weak reference, so a pending lookup does not keep the row's view alive.
     */
    private static class GroupMemberNameSubscriber extends Subscriber<CharSequence> {
        private String mUri;
        private WeakReference<TextView> mTvWeakName;

        public GroupMemberNameSubscriber(String uri, TextView tv) {
            this.mUri = uri;
            mTvWeakName = new WeakReference<TextView>(tv);
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            TextView tvName = mTvWeakName.get();
            if (tvName != null) {
                // On failure the raw uri is shown, so the row never stays blank.
                tvName.setText(mUri);
            }
        }

        @Override
        public void onNext(CharSequence charSequence) {
            TextView tvName = mTvWeakName.get();
            if (tvName == null) {
                return;
            }
            String displayName = mUri;
            // A null or empty name also falls back to the uri.
            if (!TextUtils.isEmpty(charSequence)) {
                displayName = charSequence.toString();
            }
            tvName.setText(displayName);
        }
    }

    /**
     * 设置群昵称右边的Tag
     *
     * @param tag 要展示的字符串
     */
    private void setupGroupMemberNameTag(CharSequence tag) {
        // Only null hides the tag; an empty string leaves it visible but blank.
        if (tag == null) {
            mTvGroupMemberNameTag.setVisibility(View.GONE);
        } else {
            mTvGroupMemberNameTag.setText(tag);
            mTvGroupMemberNameTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 渲染userInfo
     */
    private void setUserInfo(String uri) {
        UserInfoCfgParamBuilder userInfoCfgParamBuilder = UserInfoCfgParamBuilder.defaultBuilder();
        IGroupViewManager mInfoViewManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
        GroupRequestBuilder groupRequestBuilder = UserInfoGroupDagger.instance.getUserInfoGroupCmp().
                getDefaultParamsFactory().obtainGroupRequestBuilder();
        groupRequestBuilder.setDefaultViewType(1);
        groupRequestBuilder.setComponentId("A07");
        // The uri string is converted to a numeric uid for the user-info request.
        groupRequestBuilder.setUid(StringUtils.getLong(uri));
        groupRequestBuilder.setExtraParam(userInfoCfgParamBuilder.build());
        groupRequestBuilder.setContext(mLlUserInfoContainer.getContext());
        // The first bind creates the view and adds it to the container. Later binds reuse it
        // through setRecycleUIV, so views do not pile up in a recycled row.
        if (mInfoGroupView == null) {
            IUserInfoGroupView infoView = mInfoViewManager.getGroupView(groupRequestBuilder);
            mLlUserInfoContainer.addView(infoView.getView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mInfoGroupView = infoView;
        } else {
            groupRequestBuilder.setRecycleUIV(mInfoGroupView);
            mInfoViewManager.bindGroupView(groupRequestBuilder);
        }
    }
}
