/*
 * Custom horizontal row that shows the members holding one group role and lets the user add or
 * appoint more. initData must be called after construction to fill the label, the member count and
 * up to MAX_ICON_NUM avatars in sorted order, followed by an add icon. The add icon opens
 * GroupMembersChooseActivity for result with request 10001, filtered by MemberChecker. The count
 * text and the arrow open GroupSettingTransferAppointActivity. Icon views are pooled in
 * mImageViews and reused across initData calls.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.group.activity.GroupMembersChooseActivity;
import com.nd.module_im.group.setting.activity.GroupSettingTransferAppointActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * 指定转让item
 */

public class GroupSettingTransferItem extends LinearLayout {

    /**
     * Upper bound on avatar icons shown; the member count text still reports the full number.
     */
    private final static int MAX_ICON_NUM = 3;

    private TextView mTvLabe;
    private TextView mTvMemberCount;
    private LinearLayout mLlMembers;
    private View childView;
    /**
     * Both constructors cast the given context to Activity, so the row can only be built with an
     * Activity context.
     */
    private Activity mActivity;

    private int mRoleId;
    private String mRoleName;
    private long mGroupId;
    private int mMyRoleId;
    /**
     * After initData this is a subList view over the first MAX_ICON_NUM entries of mAllMembers,
     * not a separate list.
     */
    private List<String> mMembers = new ArrayList<>();
    /**
     * Every member uri passed to initData, sorted; the same list object is handed to
     * MemberChecker.
     */
    private List<String> mAllMembers = new ArrayList<>();
    /**
     * Pool of avatar and add icons in display order; views are hidden and reused rather than
     * removed, so the pool only grows.
     */
    private List<ImageView> mImageViews = new ArrayList<>();
    private LayoutInflater mInflater;

    private int mAvatarSize;
    private int mMarginSize;

    public GroupSettingTransferItem(Context context) {
        super(context);
        mActivity = (Activity) context;
        mInflater = LayoutInflater.from(mActivity);
        initView();
    }

    public GroupSettingTransferItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = (Activity) context;
        mInflater = LayoutInflater.from(mActivity);
        initView();
    }

    protected void initView() {
        setOrientation(HORIZONTAL);
        // Inflated without attaching, then added with explicit MATCH_PARENT width and WRAP_CONTENT
        // height params.
        childView = mInflater.inflate(R.layout.im_chat_group_setting_item_transfer, this, false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(childView, params);

        mTvLabe = (TextView) childView.findViewById(R.id.tv_label);
        mTvMemberCount = (TextView) childView.findViewById(R.id.tv_member_count);
        mLlMembers = (LinearLayout) childView.findViewById(R.id.ll_members);

        // Pixel sizes are read once here and applied to every icon inflated later.
        mAvatarSize = mActivity.getResources().getDimensionPixelSize(R.dimen.im_size_avatar_small);
        mMarginSize = mActivity.getResources().getDimensionPixelSize(R.dimen.im_size_avatar_margin);

        // The count text and the arrow share mOnClickListener, so both open the appoint screen.
        mTvMemberCount.setOnClickListener(mOnClickListener);
        childView.findViewById(R.id.iv_arrow).setOnClickListener(mOnClickListener);
    }

    public void initData(int roleId, String roleName, long gid, List<String> members, int myRoleId) {
        mGroupId = gid;
        mRoleId = roleId;
        mRoleName = roleName;
        mMyRoleId = myRoleId;
        // mMembers is still a subList view of mAllMembers from the previous call, so it is cleared
        // before the backing list. Clearing the backing list first would invalidate the view, and
        // its clear would throw ConcurrentModificationException.
        mMembers.clear();
        mAllMembers.clear();
        if (null != members) {
            mAllMembers.addAll(members);
        }
        // Uris are sorted in natural String order. For example, ["c","a","d","b"] becomes a,b,c,d,
        // so mMembers holds a,b,c and the count text shows 4.
        Collections.sort(mAllMembers, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        if (mAllMembers.size() > MAX_ICON_NUM) {
            mMembers = mAllMembers.subList(0, MAX_ICON_NUM);
        } else {
            mMembers = mAllMembers.subList(0, mAllMembers.size());
        }
        mTvMemberCount.setText(mActivity.getString(R.string.im_chat_group_setting_member_count, mAllMembers.size()));
        mTvLabe.setText(mActivity.getString(R.string.im_chat_group_setting_member_add, mRoleName));

        // Every pooled icon is hidden first, so icons left over from a longer previous list stay
        // gone.
        for (int i = 0; i < mImageViews.size(); i++) {
            mImageViews.get(i).setVisibility(GONE);
        }

        if (null != mMembers && mMembers.size() > 0) {
            for (int i = 0; i < mMembers.size(); i++) {
                addMember(mMembers.get(i), i);
            }
        }
        // The add icon takes the slot right after the last avatar. For example, with 1 member and
        // 4 pooled views, view 0 shows the avatar, view 1 the add icon, and views 2 and 3 stay
        // hidden. With no members the add icon sits at index 0.
        addAddMemberIcon(mMembers.size()).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选择成员
                int maxCount = 30;
                // The checker gets the full member list rather than the three shown, so no current
                // holder of the role can be picked again.
                GroupMembersChooseActivity.IMemberCheckableChecker checker = new MemberChecker(mAllMembers, mMyRoleId);
                GroupMembersChooseActivity.IMemberSorter fixedItems = null;
                boolean isFilterFobiddenSpeech = false;

                // The chooser caps selection at 30 and uses that number in its too-many message.
                // The role id travels as an extra, and request code 10001 identifies the result
                // for the hosting activity.
                Intent intent = GroupMembersChooseActivity.getIntent(mActivity,
                        mGroupId,
                        null,
                        null,
                        checker,
                        fixedItems, isFilterFobiddenSpeech, maxCount, getContext().getString(R.string.im_chat_group_member_too_many_member_selected, maxCount),
                        null,
                        getContext().getString(R.string.im_chat_group_add_group_manager, mRoleName),
                        false);
                intent.putExtra("role_id", mRoleId);
                mActivity.startActivityForResult(intent, 10001);
            }
        });
    }

    /**
     * Reuses the pooled view at index when one exists. Otherwise it inflates one into mLlMembers
     * with the avatar size and left, top and bottom margins. Either way the view shows the add
     * drawable.
     */
    private ImageView addAddMemberIcon(int index) {
        int avatarSize = mAvatarSize;
        int marginSize = mMarginSize;
        ImageView iconView;
        if (mImageViews.size() > index) {
            iconView = mImageViews.get(index);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView = (ImageView) mInflater.inflate(R.layout.im_chat_group_setting_item_transfer_head, mLlMembers, false);
            mImageViews.add(iconView);
            mLlMembers.addView(iconView);
            LinearLayout.LayoutParams lp = (LayoutParams) iconView.getLayoutParams();
            lp.height = avatarSize;
            lp.width = avatarSize;
            lp.setMargins(marginSize, marginSize, 0, marginSize);
            iconView.setLayoutParams(lp);
        }
        iconView.setImageResource(R.drawable.group_setting_btn_add);
        return iconView;
    }

    /**
     * Same reuse-or-inflate step as addAddMemberIcon, but the view shows the member's avatar and
     * opens that member on tap.
     */
    private void addMember(String uri, int index) {
        int avatarSize = mAvatarSize;
        int marginSize = mMarginSize;
        ImageView iconView;
        if (mImageViews.size() > index) {
            iconView = mImageViews.get(index);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView = (ImageView) mInflater.inflate(R.layout.im_chat_group_setting_item_transfer_head, mLlMembers, false);
            mImageViews.add(iconView);
            mLlMembers.addView(iconView);
            LinearLayout.LayoutParams lp = (LayoutParams) iconView.getLayoutParams();
            lp.height = avatarSize;
            lp.width = avatarSize;
            lp.setMargins(marginSize, marginSize, 0, marginSize);
            iconView.setLayoutParams(lp);
        }
        AvatarManger.instance.displayAvatar(MessageEntity.PERSON, uri, iconView, true);

        // A new listener replaces any left from when this pooled view served as the add icon or as
        // another member.
        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AvatarManger.instance.clickAvatar(MessageEntity.PERSON, uri, mActivity);
            }
        });
    }

    /**
     * Opens the appoint screen with the group id, the role id and the viewer's role id, adding
     * FLAG_ACTIVITY_NEW_TASK to the intent.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            //跳转到指定转让界面
            Intent intent = new Intent(mActivity, GroupSettingTransferAppointActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("group", mGroupId);
            intent.putExtra("roleId", mRoleId);
            intent.putExtra("myRoleId", mMyRoleId);
            mActivity.startActivity(intent);
        }
    };

    /**
     * Decides, inside the chooser, which group members may be selected for the role.
     */
    static class MemberChecker implements GroupMembersChooseActivity.IMemberCheckableChecker{
        List<String> uris;
        int mMyRoleId;
        public MemberChecker(List<String> uris, int myRoleId) {
            this.uris = uris;
            mMyRoleId = myRoleId;
        }

        @Override
        public boolean isCheckable(RoleInfo role, List<RoleInfo> realtionRoles, GroupMember member) {
            // A member is selectable only if its uri is not already in the list and its role id is
            // numerically greater than the viewer's. For example, with myRoleId 2 a member with
            // role 3 passes and one with role 2 does not. A null list makes no one selectable.
            return uris != null && !uris.contains(member.getUri()) && (mMyRoleId < member.getRoleId());
        }
    }
}
