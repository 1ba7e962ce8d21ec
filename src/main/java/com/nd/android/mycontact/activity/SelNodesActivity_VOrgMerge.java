/*
 * Uses the merged virtual-organization layout and tree view, cast to
 * SelUsersOrgTreeView_VOrgMerge. In selection logic it changes only updateFatherNodeState: when
 * "org.node_id" is 0, it looks up the node through "org.org_id" instead. This lets users who sit
 * directly under a root organization still refresh that node's cached state. All other callbacks
 * come from SelNodesActivity.
 */
package com.nd.android.mycontact.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.android.mycontact.R;
import com.nd.android.mycontact.tree.node.Node;
import com.nd.android.mycontact.view.SelUsersOrgTreeView_VOrgMerge;
import com.nd.smartcan.accountclient.core.User;

import java.util.ArrayList;

public class SelNodesActivity_VOrgMerge extends SelNodesActivity {
    @Override
    protected void initContentLayout() {
        setContentView(R.layout.org_tree_activity_sel_nodes_vorg_merge);
    }

    @Override
    protected void initOrgView() {
        mOrgTreeView = (SelUsersOrgTreeView_VOrgMerge) this.findViewById(R.id.middle_view);
    }

    public static void start(Activity act, int limitCount, ArrayList<String> forceUids,
                             ArrayList<String> checkUids, int requestCode, String reachLimitTip){
        // Puts the same extras as the base start, using putExtra for the lists.
        Intent intent = new Intent(act, SelNodesActivity_VOrgMerge.class);
        intent.putExtra(KEY_LIMIT, limitCount);
        if(forceUids != null){
            intent.putExtra(KEY_FORCE_SELECT_UIDS, forceUids);
        }
        if(checkUids != null){
            intent.putExtra(KEY_SELECT_UIDS, checkUids);
        }
        if (!TextUtils.isEmpty(reachLimitTip)) {
            intent.putExtra(KEY_REACH_LIMIT_TIP, reachLimitTip);
        }

        act.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void updateFatherNodeState(User user){
        if(user.getAdditionalProperties().get("org.node_id") == null){
            return;
        }

        String nodeIdValue = String.valueOf(user.getAdditionalProperties().get("org.node_id"));

        if(TextUtils.isEmpty(nodeIdValue)){
            return;
        }

        long nodeId = Long.parseLong(nodeIdValue);

        // Example: a user with node_id 0 and org_id 7 recomputes node 7, while org_id 0 stops
        // here.
        if(nodeId == 0){
            //根组织，调用获取虚拟组织参数
            nodeId = Long.parseLong(String.valueOf(user.getAdditionalProperties().get("org.org_id")));
            if(nodeId == 0){
                return;
            }
        }

        // Beyond the root fallback, the same rules as the base class apply: an unknown node or a
        // leaf leaves the cache untouched.
        Node userNode = mOrgTreeView.getNodeById(nodeId);
        if(userNode == null){
            return;
        }

        if(userNode.isLeaf()){
            return;
        }

        mNodeStateMap.put(nodeId, checkNodeState(userNode));
    }
}
