/*
 * Extends the node row with a checkbox for selecting a whole node in a user-picker screen. After
 * the base binding runs, the checkbox is shown only for nodes whose loaded children include users.
 * The enabled state, the check state and click handling are delegated to the hosting activity,
 * which is cast to ISelectUserOrgTreeCallback.
 */
package com.nd.android.im.orgtree_ui.view.impl;

import android.view.View;

import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.bean.OrgTreeNodeInfo;
import com.nd.android.im.orgtree_ui.interf.IOrgTreeExpandListener;
import com.nd.android.im.orgtree_ui.interf.ISelectUserOrgTreeCallback;
import com.nd.android.im.orgtree_ui.tree.NodeType;
import com.nd.android.im.orgtree_ui.tree.TreeNode;
import com.nd.android.im.orgtree_ui.tree.ViewTreeNode;
import com.nd.android.im.orgtree_ui.view.CustCheckBox;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.List;

public class TreeItemView_SelNode extends TreeItemView_Node {
    private CustCheckBox mCheckBox;

    public TreeItemView_SelNode(View itemView) {
        super(itemView);
        mCheckBox = (CustCheckBox) itemView.findViewById(R.id.ccb_check);
    }

    /**
     * Returns true only when children are loaded and at least one direct child is a user node; for
     * example, a node with children [org, user] yields true, and one with children not yet loaded
     * yields false.
     */
    private boolean isVisible(ViewTreeNode<OrgTreeNodeInfo> data) {
        if (!data.isHasLoadChildren()) {
            return false;
        }
        boolean result = false;
        List<TreeNode> childNodes = data.getTreeNode().getChildren();
        if (childNodes != null && !childNodes.isEmpty()) {
            for (TreeNode node : childNodes) {
                if (node.getNodeType() == NodeType.user) {
                    result = true;
                }
            }
        }
        return result;
    }


    @Override
    public void setData(final ViewTreeNode<OrgTreeNodeInfo> data, IOrgTreeExpandListener listener) {
        super.setData(data, listener);
        if (isVisible(data)) {
            mCheckBox.setVisibility(View.VISIBLE);
            // The callback is the activity behind the item's context, so the host screen owns the
            // selection state.
            final ISelectUserOrgTreeCallback callback = (ISelectUserOrgTreeCallback) StyleUtils.contextWrapperToActivity(this.itemView.getContext());
            if (callback == null) {
                return;
            }
            // A disabled checkbox keeps whatever state it last showed, because setState runs only
            // on the enabled branch.
            if (!callback.isNodeCheckable(data.getNodeId())) {
                mCheckBox.setEnabled(false);
            } else {
                mCheckBox.setEnabled(true);
                mCheckBox.setState(callback.getNodeState(data.getNodeId()));
            }
            mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the checkbox's current state for this node id to the host.
                    callback.checkNode(data.getNodeId(), mCheckBox.getState());
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the checkbox's space, so rows stay aligned.
            mCheckBox.setVisibility(View.INVISIBLE);
        }
    }
}
