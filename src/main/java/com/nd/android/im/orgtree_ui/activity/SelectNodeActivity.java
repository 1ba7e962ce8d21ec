/*
 * A single-choice picker for one organization node, opened for a result. The caller passes the
 * node that is already selected, its name, an optional title, onlyOrg and a root organization id.
 * onCreate reads these into fields and adds a SelNodeFragment. The fragment calls isCheck to draw
 * the single checked row and checkOrUncheck to toggle it, and it calls setSearchResult when a
 * search hit is picked. The selection fields are the state they share. onSearchSelect packs those
 * fields into a RESULT_OK result, and it runs both on back press and after a search pick, so
 * pressing back returns the current selection instead of cancelling.
 */
package com.nd.android.im.orgtree_ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.bean.SelNodeTreeInfo;
import com.nd.android.im.orgtree_ui.fragment.SelNodeFragment;
import com.nd.android.im.orgtree_ui.interf.ISelNodeActivityCallback;
import com.nd.android.im.orgtree_ui.interf.impl.SelectNodeItemViewProvider_SelNode;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

import java.util.Map;

public class SelectNodeActivity extends CommonBaseCompatActivity implements ISelNodeActivityCallback {

    public static final String KEY_CUR_SEL_ORG_NODE_ID = "curSelOrgNodeId";
    public static final String KEY_CUR_SEL_ORG_NODE_NAME = "curSelOrgNodeName";
    public static final String KEY_TITLE = "title";
    public static final String KEY_ONLY_ORG = "onlyOrg";
    /**
     * These result keys are what the caller reads from the returned intent.
     */
    public static final String RESULT_NODE_ID = "nodeId";
    public static final String RESULT_NODE_NAME = "nodeName";
    public static final String RESULT_ORG_CODE = "org_code";
    public static final String RESULT_PERSON_JOIN_TYPE = "person_join_type";
    //门店码
    public static final String RESULT_AREA_CODE_LEVEL_ONE = "area_code_level_one";
    public static final String RESULT_AREA_CODE_LEVEL_TWO = "area_code_level_two";

    private SelNodeFragment mSelNodeFragment;
    private boolean mOnlyOrg;
    /**
     * 0 means no node is selected; isCheck and checkOrUncheck both rely on that.
     */
    private long mCurrSelectNodeId;
    private long mRootOrgId;
    /**
     * Replaced with "" in onCreate when absent, so it is never null afterwards.
     */
    private String mCurrSelectNodeName;
    /**
     * This and the area code fields stay null until a node is chosen, so keeping the caller's
     * initial selection returns null for them.
     */
    private String mCurSelectOrgCode;
    private String mAreaCodeLevelOne;
    private String mAreaCodeLevelTwo;
    /**
     * 0 when nothing is selected or after a deselect.
     */
    private int mCurSelectOrgPersonJoinType;

    /**
     * 跳转到 SelectNodeActivity
     *
     * @param activity
     * @param requestCode
     * @param curSelNodeId 当前已选中的 NodeId
     * @param title        组织树的 title
     */
    public static void start(Activity activity,
                             int requestCode,
                             long curSelNodeId,
                             String curSelNodeName,
                             String nodeNameProviderName,
                             String title) {
        // onlyOrg defaults to false.
        start(activity, requestCode, curSelNodeId, curSelNodeName, nodeNameProviderName, title, false);
    }

    /**
     * 跳转到 SelectNodeActivity
     * @param activity
     * @param requestCode
     * @param curSelNodeId 当前已选中的 NodeId
     * @param title        组织树的 title
     * @param onlyOrg      是否只选组织
     */
    public static void start(Activity activity,
                             int requestCode,
                             long curSelNodeId,
                             String curSelNodeName,
                             String nodeNameProviderName,
                             String title,
                             boolean onlyOrg) {
        // Null params means no root organization is forwarded.
        start(activity, requestCode, curSelNodeId, curSelNodeName, nodeNameProviderName, title, onlyOrg, null);
    }

    public static void start(Activity activity,
                             int requestCode,
                             long curSelNodeId,
                             String curSelNodeName,
                             String nodeNameProviderName,
                             String title,
                             boolean onlyOrg,
                             Map<String, Object> params) {//若params为null，则为一般使用
        Intent it = new Intent(activity, SelectNodeActivity.class);
        it.putExtra(KEY_CUR_SEL_ORG_NODE_ID, curSelNodeId);
        // An empty name, provider name or title is not put at all; onCreate turns the missing name
        // into "".
        if (!TextUtils.isEmpty(curSelNodeName)) {
            it.putExtra(KEY_CUR_SEL_ORG_NODE_NAME, curSelNodeName);
        }
        if (!TextUtils.isEmpty(nodeNameProviderName)) {
            it.putExtra("nodeNameProviderName", nodeNameProviderName);
        }
        if (! TextUtils.isEmpty(title)) {
            it.putExtra(KEY_TITLE, title);
        }
        it.putExtra(KEY_ONLY_ORG, onlyOrg);
        // Only a positive Long under "rootOrgId" is forwarded; any other Long leaves the extra
        // out, and a value of another type fails the cast.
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
        setContentView(R.layout.im_orgtree_activity_select_node);
        mCurrSelectNodeId = getIntent().getLongExtra(KEY_CUR_SEL_ORG_NODE_ID, 0);
        mCurrSelectNodeName = getIntent().getStringExtra(KEY_CUR_SEL_ORG_NODE_NAME);
        mRootOrgId = getIntent().getLongExtra("rootOrgId", 0);
        mOnlyOrg = getIntent().getBooleanExtra(KEY_ONLY_ORG, false);
        if (mCurrSelectNodeName == null) {
            mCurrSelectNodeName = "";
        }
        addNodeTreeFragment();
    }

    private void addNodeTreeFragment() {
        if (mSelNodeFragment != null) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        SelectNodeItemViewProvider_SelNode itemProvider = new SelectNodeItemViewProvider_SelNode();
        mSelNodeFragment = SelNodeFragment.newInstance(itemProvider);
        // The arguments Bundle set by newInstance is edited in place; putBoolean would throw if
        // that Bundle were absent.
        Bundle arguments = mSelNodeFragment.getArguments();
        arguments.putBoolean("onlyOrg", mOnlyOrg);
        arguments.putLong("rootOrgId", mRootOrgId);
        // The flags are set before commit, so the fragment can read them when it is created.
        mSelNodeFragment.setArguments(arguments);
        transaction.replace(R.id.ll_container, mSelNodeFragment);
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The fragment builds the menu from the single-select toolbar resource.
        mSelNodeFragment.onCreateOptionsMenu(R.menu.im_orgtree_toolbar_sel_node, menu, getMenuInflater());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return mSelNodeFragment.onOptionsItemSelected(item);
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The default title is shown unless the caller passed a non-empty one.
        toolbar.setTitle(R.string.orgtree_sel_org_node);
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (! TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
    }

    /**
     * The result is built from the current fields. With nothing selected, the id is 0, the name
     * and codes are "" (or null if never set), and the join type is 0.
     */
    private void onSearchSelect() {
        Intent data = new Intent();
        data.putExtra(RESULT_NODE_ID, mCurrSelectNodeId);
        data.putExtra(RESULT_NODE_NAME, mCurrSelectNodeName);
        data.putExtra(RESULT_ORG_CODE, mCurSelectOrgCode);
        data.putExtra(RESULT_PERSON_JOIN_TYPE, mCurSelectOrgPersonJoinType);
        data.putExtra(RESULT_AREA_CODE_LEVEL_ONE, mAreaCodeLevelOne);
        data.putExtra(RESULT_AREA_CODE_LEVEL_TWO, mAreaCodeLevelTwo);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not cancel; it returns RESULT_OK with whatever is selected at that moment.
        onSearchSelect();
    }

    @Override
    public boolean isCheck(Long nodeId) {
        // Because 0 stands for "nothing selected", no row is reported as checked in that case, not
        // even a node whose id is 0.
        if (mCurrSelectNodeId == 0) {
            return false;
        }
        // The Long is unboxed to be compared, so a null nodeId would throw NullPointerException.
        return nodeId == mCurrSelectNodeId;
    }

    @Override
    public void checkOrUncheck(SelNodeTreeInfo nodeInfo, int index) {
        long nodeId = nodeInfo.getNodeId();
        // Tapping the selected node clears the selection, while tapping any other node replaces
        // it. For example, with node 12 selected, tapping 12 sets the id to 0 and calls
        // updateView(-1); tapping 15 instead stores node 15's data and calls updateView with its
        // row index.
        if (mCurrSelectNodeId == nodeId) {
            mCurrSelectNodeId = 0;
            mCurrSelectNodeName = "";
            mCurSelectOrgCode = "";
            mCurSelectOrgPersonJoinType = 0;
            mSelNodeFragment.updateView(-1);
            mAreaCodeLevelOne = "";
            mAreaCodeLevelTwo = "";
        } else {
            mCurrSelectNodeId = nodeId;
            mCurrSelectNodeName = nodeInfo.getName();
            mCurSelectOrgCode = nodeInfo.getOrgCode();
            mSelNodeFragment.updateView(index);
            mAreaCodeLevelOne = nodeInfo.getAreaCodeLevelOne();
            mAreaCodeLevelTwo = nodeInfo.getAreaCodeLevelTwo();
            mCurSelectOrgPersonJoinType = nodeInfo.getPersonJoinType();
        }
    }

    @Override
    public void setSearchResult(SelNodeTreeInfo nodeInfo) {
        // A search pick overwrites every selection field and then returns at once, with no extra
        // confirmation step.
        mCurrSelectNodeId = nodeInfo.getNodeId();
        mCurrSelectNodeName = nodeInfo.getName();
        mCurSelectOrgCode = nodeInfo.getOrgCode();
        mCurSelectOrgPersonJoinType = nodeInfo.getPersonJoinType();
        mAreaCodeLevelOne = nodeInfo.getAreaCodeLevelOne();
        mAreaCodeLevelTwo = nodeInfo.getAreaCodeLevelTwo();
        onSearchSelect();
    }
}
