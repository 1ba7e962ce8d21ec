/*
 * A tree row that stands for a further batch of children under a parent node. It has no selectable
 * object of its own: its name comes from a string resource and its id is 0. A click, once allowed
 * by the click throttle, passes the parent, organisation id, node id and parent name to the
 * selector context's load-more action.
 */
package com.nd.sdp.nduc.selector.binding.other;

import com.nd.sdp.nduc.base.util.ClickUtils;
import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;

public class ItemTreeLoadMore extends ItemTree {
    private long mOrgId;
    private long mNodeId;
    private String mNameOfParent;

    /**
     * The parent set here is the node that onClick later passes to the load-more action, together
     * with the three stored values.
     */
    public ItemTreeLoadMore(SelectorContext context, ItemTreeNode node, long orgId, long nodeId, String nameOfParent) {
        setSelectorContext(context);
        setParent(node);
        mOrgId = orgId;
        mNodeId = nodeId;
        mNameOfParent = nameOfParent;
    }

    @Override
    public String getName() {
        return ResourceUtil.getString(R.string.nduc_selector_item_load_more);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_load_more;
    }

    @Override
    public long getId() {
        return 0;
    }

    public void onClick() {
        // ClickUtils decides whether this tap is allowed; a refused tap triggers no load.
        if (!ClickUtils.isAllowClick()) {
            return;
        }

        getSelectorContext().getLoadMoreAction().call(getParent(), mOrgId, mNodeId, mNameOfParent);
    }
}
