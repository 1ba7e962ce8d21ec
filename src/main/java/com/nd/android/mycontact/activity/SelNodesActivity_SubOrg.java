/*
 * Reuses the whole picker unchanged and swaps only the layout and the tree view, which is cast to
 * SelUsersOrgTreeView_SubOrg.
 */
package com.nd.android.mycontact.activity;

import com.nd.android.mycontact.R;
import com.nd.android.mycontact.view.SelUsersOrgTreeView_SubOrg;

public class SelNodesActivity_SubOrg extends SelNodesActivity {
    public static final String KEY_ORG_ID = "orgId";
    public static final String KEY_ORG_NAME = "orgName";

    @Override
    protected void initContentLayout() {
        setContentView(R.layout.org_tree_activity_sel_nodes_suborg);
    }

    @Override
    protected void initOrgView() {
        mOrgTreeView = (SelUsersOrgTreeView_SubOrg) this.findViewById(R.id.middle_view);
    }

}
