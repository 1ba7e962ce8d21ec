/*
 * Renders one user row in the tree by embedding a user-info view from the user-info group manager.
 * The embedded view is created on the first bind and rebound to the new user on later binds, so a
 * recycled row reuses it. Clicks go to the hosting activity through IOrgTreeActivityCallback, and
 * the row is indented by tree level like the node rows.
 */
package com.nd.android.im.orgtree_ui.view.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.nd.android.im.orgtree_ui.OrgTreeConfig;
import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.bean.OrgTreeUserInfo;
import com.nd.android.im.orgtree_ui.interf.IOrgTreeActivityCallback;
import com.nd.android.im.orgtree_ui.interf.IOrgTreeExpandListener;
import com.nd.android.im.orgtree_ui.tree.ViewTreeNode;
import com.nd.android.im.orgtree_ui.util.OrgTreeUtils;
import com.nd.android.im.orgtree_ui.view.TreeItemView;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;

import java.util.Map;

public class TreeItemView_User extends TreeItemView<OrgTreeUserInfo> {
    private RelativeLayout mRlContent;
    private FrameLayout mUserInfoContainer;
    /**
     * Created lazily in setData and then reused for every later bind of this holder.
     */
    private IUserInfoGroupView userInfoView;

    /**
     * Manager from the user-info group component that creates and rebinds the embedded views.
     */
    private IGroupViewManager mManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();

    public TreeItemView_User(View itemView) {
        super(itemView);
        mRlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        mUserInfoContainer = (FrameLayout) itemView.findViewById(R.id.fl_userinfo);
    }

    @Override
    public void setData(final ViewTreeNode<OrgTreeUserInfo> data, IOrgTreeExpandListener listener) {
        this.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The host activity is looked up at click time and handed the user info of the
                // bound node.
                IOrgTreeActivityCallback callback =
                        (IOrgTreeActivityCallback) StyleUtils.contextWrapperToActivity(TreeItemView_User.this.itemView.getContext());
                callback.onUserClick(data.getTreeNode().getData().getUserInfo());
            }
        });

        Map<String, String> userCfgParam = OrgTreeConfig.getUserInfoConfigParam();
        String userCfgName = OrgTreeUtils.getOrgTreeConfigName();
        long userId = data.getTreeNode().getData().getUserInfo().getUid();
        Context ctx = mRlContent.getContext();
        // Only the first bind adds a child to the container; later binds rebind the existing view,
        // so the container holds a single user-info view.
        if (userInfoView == null) {
            userInfoView = mManager.getGroupView(ctx, userCfgName, userId, userCfgParam, 0, null);
            mUserInfoContainer.addView(userInfoView.getView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            mManager.bindGroupView(userInfoView, userCfgName, userId, userCfgParam, 0, null);
        }

        // Same indentation rule as node rows: 30 px for each level below the first.
        mRlContent.setPaddingRelative((data.getLevel() - 1) * 30, 0, 0, 0);
    }
}
