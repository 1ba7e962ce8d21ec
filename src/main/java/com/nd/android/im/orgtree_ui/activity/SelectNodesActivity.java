/*
 * A multi-choice picker for organization nodes, where checks cascade through the tree. mCheckSet
 * holds the checked ids and starts out with the caller's list. The SelNodeFragment asks isCheck
 * for each row and reports taps to checkOrUncheck, which checks or unchecks a node together with
 * its whole subtree and then updates its ancestors. The tree shape comes from the fragment's
 * getParentId and getChildrenIds, where 0 marks the end of the parent chain. The confirm menu item
 * returns the checked ids and names, subject to an optional size limit.
 */
package com.nd.android.im.orgtree_ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.bean.SelNodeTreeInfo;
import com.nd.android.im.orgtree_ui.fragment.SelNodeFragment;
import com.nd.android.im.orgtree_ui.interf.ISelNodeActivityCallback;
import com.nd.android.im.orgtree_ui.interf.impl.SelectNodeItemViewProvider_SelNodes;
import com.nd.android.im.orgtree_ui.util.MenuItemUtil;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectNodesActivity extends CommonBaseCompatActivity implements ISelNodeActivityCallback {

    /**
     * The same "nodeIds" key brings the initial ids in as ArrayList<Long> and carries the result
     * out as ArrayList<String>.
     */
    public static final String KEY_CUR_SEL_NODE_IDS = "nodeIds";
    public static final String KEY_TITLE = "title";
    /**
     * A limit of 0 means no limit, as returnSelect shows.
     */
    public static final String KEY_LIMIT_SIZE = "limit";
    public static final String RESULT_NODE_IDS = "nodeIds";
    public static final String RESULT_NODES = "nodes";

    private SelNodeFragment mSelNodeFragment;
    /**
     * Both ancestors and descendants of a tapped node are added to or removed from this set, and
     * isCheck can also add ids to it.
     */
    private Set<Long> mCheckSet = new HashSet<>();
    private long mRootOrgId;

    /**
     * 跳转到 SelectNodesActivity
     *
     * @param activity
     * @param requestCode
     * @param curSelNodeIds 当前已选中的 NodeIds
     * @param title 组织树的 title
     */
    public static void start(Activity activity,
                             int requestCode,
                             ArrayList<Long> curSelNodeIds,
                             String title,
                             String nodeNameProviderName,
                             int limitSize) {
        start(activity, requestCode, curSelNodeIds, title, nodeNameProviderName, limitSize, null);
    }

    /**
     * 跳转到 SelectNodesActivity
     *  @param activity
     * @param requestCode
     * @param curSelNodeIds 当前已选中的 NodeId
     * @param title 组织树的 title
     */
    public static void start(Activity activity,
                             int requestCode,
                             ArrayList<Long> curSelNodeIds,
                             String title,
                             String nodeNameProviderName,
                             int limitSize,
                             Map<String, Object> params) {
        Intent it = new Intent(activity, SelectNodesActivity.class);
        // A null list is not put, so onCreate starts with an empty set.
        if (curSelNodeIds != null) {
            it.putExtra(KEY_CUR_SEL_NODE_IDS, curSelNodeIds);
        }
        if (! TextUtils.isEmpty(title)) {
            it.putExtra(KEY_TITLE, title);
        }
        if (! TextUtils.isEmpty(nodeNameProviderName)) {
            it.putExtra("nodeNameProviderName", nodeNameProviderName);
        }
        it.putExtra(KEY_LIMIT_SIZE, limitSize);
        if (params != null && params.size() > 0) {
            Long rootOrgId = (Long) params.get("rootOrgId");
            if (rootOrgId != null && rootOrgId > 0) {
                it.putExtra("rootOrgId", rootOrgId);
            }
        }
        activity.startActivityForResult(it, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_orgtree_activity_select_nodes);
        // The extra is cast without a check to ArrayList<Long>; any duplicate ids collapse in the
        // set.
        if (getIntent().getSerializableExtra(KEY_CUR_SEL_NODE_IDS) != null) {
            ArrayList<Long> ids = (ArrayList<Long>) getIntent().getSerializableExtra(KEY_CUR_SEL_NODE_IDS);
            for (Long id : ids) {
                mCheckSet.add(id);
            }
        }
        mRootOrgId = getIntent().getLongExtra("rootOrgId", 0);
        addNodeTreeFragment();
    }

    private void addNodeTreeFragment() {
        if (mSelNodeFragment != null) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        SelectNodeItemViewProvider_SelNodes itemProvider = new SelectNodeItemViewProvider_SelNodes();
        mSelNodeFragment = SelNodeFragment.newInstance(itemProvider);
        Bundle arguments = mSelNodeFragment.getArguments();
        // The root id is written into the fragment's existing arguments Bundle before the
        // transaction is committed.
        arguments.putLong("rootOrgId", mRootOrgId);
        transaction.replace(R.id.ll_container, mSelNodeFragment);
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mSelNodeFragment.onCreateOptionsMenu(R.menu.im_orgtree_toolbar_sel_nodes, menu, getMenuInflater());
        MenuItem item = menu.findItem(R.id.orgtree_menu_confirm);
        // Replaces the confirm item's icon after the fragment has inflated the menu.
        MenuItemUtil.setMenuItemDrawable(item, R.drawable.general_top_icon_confirm);
        return true;
    }

    private void returnSelect() {
        // With nothing checked, confirm sets no result and leaves the activity open.
        if (! mCheckSet.isEmpty()) {
            Intent data = new Intent();
            List<String> ids = new ArrayList<>();
            Map<String, String> nodes = new HashMap<>();
            // Ids are returned as strings; a node the fragment cannot resolve is given an empty
            // name.
            for (Long id : mCheckSet) {
                String s = String.valueOf(id);
                ids.add("" + s);
                SelNodeTreeInfo nodeInfo = mSelNodeFragment.getNodeInfo(id);
                nodes.put("" + s, nodeInfo != null ? nodeInfo.getName() : "");
            }
            int limitSize = getIntent().getIntExtra(KEY_LIMIT_SIZE, 0);
            // The limit counts every id in the set, including parents added by cascading. For
            // example, with a limit of 3, checking a parent whose 3 children are all checked gives
            // 4 ids, so a toast appears and nothing is returned.
            if (limitSize != 0 && ids.size() > limitSize) {
                Toast.makeText(this, R.string.orgtree_select_org_node_limit, Toast.LENGTH_SHORT).show();
                return;
            }
            // These casts hold because the collections were created as ArrayList and HashMap.
            data.putExtra(RESULT_NODE_IDS, (ArrayList<String>) ids);
            data.putExtra(RESULT_NODES, (HashMap<String, String>) nodes);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.orgtree_menu_confirm) {
            returnSelect();
            return true;
        }
        // Any menu item other than confirm is handled by the fragment.
        return mSelNodeFragment.onOptionsItemSelected(item);
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String title =  getIntent().getStringExtra(KEY_TITLE);
        if (! TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        } else {
            toolbar.setTitle(R.string.orgtree_sel_org_node);
        }
    }

    @Override
    public boolean isCheck(Long nodeId) {
        // With an empty set, no lookups are done.
        if (mCheckSet.isEmpty()) {
            return false;
        }

        if (mCheckSet.contains(nodeId)) {
            return true;
        }

        // Only the direct parent is checked. If it is checked, all of its children are added to
        // the set. For example, if parent 5 is checked and child 9 is not yet in the set,
        // isCheck(9) adds every child of 5 and returns true.
        long parentId = mSelNodeFragment.getParentId(nodeId);
        if (mCheckSet.contains(parentId)) {
            List<Long> children = mSelNodeFragment.getChildrenIds(parentId);
            mCheckSet.addAll(children);
            return true;
        }

        return false;
    }

    @Override
    public void setSearchResult(SelNodeTreeInfo nodeInfo) {

    }

    private void uncheckAll(long nodeId) {
        List<Long> ids = new ArrayList<>();
        ids.add(nodeId);

        // The size is read again on each pass, so the children appended during the loop are
        // visited too, which walks the whole subtree breadth first.
        for (int i = 0; i < ids.size(); i++) {
            long id = ids.get(i);
            mCheckSet.remove(id);
            List<Long> children = mSelNodeFragment.getChildrenIds(id);
            ids.addAll(children);
        }

        nodeId = mSelNodeFragment.getParentId(nodeId);

        // Checked ancestors are removed one by one, up to the root (0) or the first ancestor that
        // is not in the set. For example, in the chain 1→2→3 with every node checked, unchecking 3
        // removes 3, then 2, then 1.
        while (nodeId != 0 && mCheckSet.contains(nodeId)) {
            mCheckSet.remove(nodeId);
            nodeId = mSelNodeFragment.getParentId(nodeId);
        }
    }

    private void checkAll(long nodeId) {
        List<Long> ids = new ArrayList<>();
        ids.add(nodeId);

        // The whole subtree is added breadth first, with the same growing-list walk as uncheckAll.
        for (int i = 0; i < ids.size(); i++) {
            long id = ids.get(i);
            mCheckSet.add(id);
            List<Long> children = mSelNodeFragment.getChildrenIds(id);
            ids.addAll(children);
        }

        nodeId = mSelNodeFragment.getParentId(nodeId);

        // Each ancestor is added only when all of its children are checked, and the walk stops at
        // the first one that is not. For example, if parent 2 has children 3 and 4 and 4 is
        // checked, checking 3 adds 2 and then tests 2's parent.
        while (nodeId != 0) {
            boolean allCheck = true;
            List<Long> children = mSelNodeFragment.getChildrenIds(nodeId);
            // A node with no children leaves allCheck true, so that ancestor is added.
            for (Long childId : children) {
                if (!mCheckSet.contains(childId)) {
                    allCheck = false;
                    break;
                }
            }
            if (allCheck) {
                mCheckSet.add(nodeId);
            } else {
                break;
            }
            nodeId = mSelNodeFragment.getParentId(nodeId);
        }
    }

    @Override
    public void checkOrUncheck(SelNodeTreeInfo nodeInfo, int index) {
        long nodeId = nodeInfo.getNodeId();

        // isCheck may add ids to the set before the branch is chosen, so a node that is checked
        // through its parent is then unchecked along with that parent.
        if (isCheck(nodeId)) {
            uncheckAll(nodeId);
        } else {
            checkAll(nodeId);
        }

        // Only the tapped row's index is passed, even though the check change may affect other
        // rows.
        mSelNodeFragment.updateView(index);
    }
}
