/*
 * View holder for one user in search results: tapping the row hands the user to the hosting
 * activity. The row body is a user info group view created on the first bind and placed in the
 * fl_userinfo frame. Later binds rebind that same view to the new uid instead of adding another,
 * so recycling does not stack views.
 */
package com.nd.android.im.orgtree_ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.orgtree_ui.OrgTreeConfig;
import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.interf.IOrgTreeActivityCallback;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.social3.org.UserInfo;

public class SearchItemView extends RecyclerView.ViewHolder {

    private FrameLayout mFlUserInfo;
    private IUserInfoGroupView userInfoView;
    /**
     * Obtained once per holder, when it is built, and used for every bind.
     */
    private IGroupViewManager mManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();

    public SearchItemView(View view) {
        super(view);
        mFlUserInfo = (FrameLayout) view.findViewById(R.id.fl_userinfo);
    }

    public void setData(final UserInfo userInfo) {

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The context is unwrapped to its activity and cast. A host that does not
                // implement IOrgTreeActivityCallback throws ClassCastException on click.
                IOrgTreeActivityCallback callback = (IOrgTreeActivityCallback) StyleUtils
                        .contextWrapperToActivity(itemView.getContext());
                callback.onUserClick(userInfo);
            }
        });

        Context context = mFlUserInfo.getContext();
        if (userInfoView == null) {
            // Created only on the first bind, with the same arguments used for rebinding below.
            userInfoView = mManager.getGroupView(context, "A03",
                    userInfo.getUid(), OrgTreeConfig.getUserInfoConfigParam(), 0, null);
            mFlUserInfo.addView(userInfoView.getView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            mManager.bindGroupView(userInfoView, "A03", userInfo.getUid(), OrgTreeConfig
                    .getUserInfoConfigParam(), 0, null);
        }
    }
}
