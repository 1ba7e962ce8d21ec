/*
 * Extends the user row with a checkbox. After the base binding runs, the hosting activity, cast to
 * ISelectUserOrgTreeCallback, decides whether this user can be checked and supplies the current
 * state.
 */
package com.nd.android.im.orgtree_ui.view.impl;

import android.view.View;

import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.bean.OrgTreeUserInfo;
import com.nd.android.im.orgtree_ui.interf.IOrgTreeExpandListener;
import com.nd.android.im.orgtree_ui.interf.ISelectUserOrgTreeCallback;
import com.nd.android.im.orgtree_ui.tree.ViewTreeNode;
import com.nd.android.im.orgtree_ui.view.CustCheckBox;
import com.nd.sdp.android.common.res.StyleUtils;

public class TreeItemView_SelUser extends TreeItemView_User {
    private CustCheckBox mCheckBox;

    public TreeItemView_SelUser(View itemView) {
        super(itemView);
        mCheckBox = (CustCheckBox) itemView.findViewById(R.id.ccb_check);
    }


    @Override
    public void setData(final ViewTreeNode<OrgTreeUserInfo> data, IOrgTreeExpandListener listener) {
        super.setData(data, listener);
        final ISelectUserOrgTreeCallback callback = (ISelectUserOrgTreeCallback) StyleUtils.contextWrapperToActivity(this.itemView.getContext());
        // Without a host callback, the checkbox keeps the state left from the previous binding.
        if (callback == null) {
            return;
        }
        // The node id is the key for both the checkability lookup and the state lookup.
        if (!callback.isUserCheckable(data.getNodeId())) {
            mCheckBox.setEnabled(false);
        } else {
            mCheckBox.setEnabled(true);
            mCheckBox.setState(callback.getUserState(data.getNodeId()));
        }
    }
}
