/*
 * Runs a contact picker in which the user ticks people in an organization tree and gets back a
 * list of uid strings. A caller opens it through start with a limit, forced uids and preselected
 * uids, and initData reads them back from the intent. The IOnSelectUserListener callbacks change
 * mCurrSelUids and then refresh three things together: the horizontal avatar strip, the tree view
 * and the OK button. mNodeStateMap caches a tick state for each node id and is recomputed for the
 * affected node after each change. OK returns the list with RESULT_OK, while back or up returns it
 * with RESULT_CANCELED.
 */
package com.nd.android.mycontact.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.mycontact.R;
import com.nd.android.mycontact.common.CommonUtil;
import com.nd.android.mycontact.common.UserInfoIniter;
import com.nd.android.mycontact.inter.IOnSelectUserListener;
import com.nd.android.mycontact.tree.node.Node;
import com.nd.android.mycontact.tree.node.Node_User;
import com.nd.android.mycontact.view.SelUsersOrgTreeView;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.content.CsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class SelNodesActivity extends CommonBaseCompatActivity implements IOnSelectUserListener
{
    /**
     * Intent extra keys shared with subclasses and callers; KEY_SELECT_UIDS names both the
     * preselection passed in and the result passed back.
     */
    public static final String KEY_LIMIT = "limit";
    public static final String KEY_SELECT_UIDS = "selectedUids";
    public static final String KEY_FORCE_SELECT_UIDS = "forceSelectedUids";
    public static final String KEY_REACH_LIMIT_TIP = "reachLimitTip";

    protected Button mBtnFinish;
    protected Toolbar mToolbar;
    protected RecyclerView mRvSelectedMembers;
    protected SelectedAdapter mAdapter;
    protected MenuItem mSearchMenu;
    protected SelUsersOrgTreeView mOrgTreeView;

    /**
     * Largest number of uids that may be selected; 0, which is also the default when the extra is
     * missing, means no limit. Forced uids are skipped by the click paths, so they count toward
     * the limit only if the caller also passed them as preselected.
     */
    protected int mLimit;
    //强制勾选的人
    protected ArrayList<String> mForceCheckUids;
    //当前勾选的人
    protected ArrayList<String> mCurrSelUids;

    /**
     * Tick state per node id, filled lazily by getNodeState and overwritten for the affected node
     * after a selection change; an entry stays as it is until its node is recomputed.
     */
    protected Map<Long, NodeState> mNodeStateMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserInfoIniter.initUserInfoConfig();

        initContentLayout();

        // Must run before initRvSelectView and initOkButton, because the adapter and
        // updateOkButton read mCurrSelUids, which initData guarantees is not null.
        initData();

        initToolbar();

        initOrgView();

        initRvSelectView();

        initOkButton();
    }

    protected void initOkButton(){
        mBtnFinish = (Button) this.findViewById(R.id.btn_finish_select);
        mBtnFinish.setText(android.R.string.ok);

        mBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnCheckUids(RESULT_OK);
            }
        });

        // Applied at once so that a preselection from the intent already shows as an enabled
        // button with its count.
        updateOkButton();
    }

    protected void initRvSelectView(){
        mRvSelectedMembers = (RecyclerView) findViewById(R.id.rvSelectedMembers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Detaching the list recycles its children, which reaches onViewRecycled and drops pending
        // display-name subscriptions.
        layoutManager.setRecycleChildrenOnDetach(true);
        mRvSelectedMembers.setLayoutManager(layoutManager);
        mAdapter = new SelectedAdapter();
        mRvSelectedMembers.setAdapter(mAdapter);
    }

    protected void initOrgView(){
        mOrgTreeView = (SelUsersOrgTreeView) this.findViewById(R.id.middle_view);
    }

    protected void initToolbar(){
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setTitle(R.string.tree_app_name);//设置主标题
    }

    protected void initData(){
        Intent intent = getIntent();
        mLimit = intent.getIntExtra(KEY_LIMIT, 0);
        mForceCheckUids = intent.getStringArrayListExtra(KEY_FORCE_SELECT_UIDS);
        // Missing extras become empty lists, so later contains, add and remove calls never see
        // null.
        if(mForceCheckUids == null){
            mForceCheckUids = new ArrayList<>();
        }
        mCurrSelUids = intent.getStringArrayListExtra(KEY_SELECT_UIDS);
        if(mCurrSelUids == null){
            mCurrSelUids = new ArrayList<>();
        }
    }

    protected void initContentLayout(){
        setContentView(R.layout.org_tree_activity_sel_nodes);
    }

    /**
     * Used for both OK and cancel, so the caller receives the current list even with
     * RESULT_CANCELED.
     */
    private void returnCheckUids(int result) {
        Intent data = new Intent();
        data.putExtra(KEY_SELECT_UIDS, mCurrSelUids);
        setResult(result, data);
        finish();
    }

    /**
     * Called from onCreateOptionsMenu; it wires the search action view so that every text change
     * is trimmed and forwarded to the tree view.
     */
    protected void initMenu(Menu menu){
        getMenuInflater().inflate(R.menu.org_toolbar_sel_nodes, menu);

        mSearchMenu = menu.findItem(R.id.orgtree_menu_search);
        CommonUtil.setMenuItemDrawable(mSearchMenu, R.drawable.general_top_icon_search_android);

        SearchView searchView = (SearchView) mSearchMenu.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            //输入完成时
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView default; filtering already
                // happens on each change.
                return false;
            }

            //输入未完成时
            @Override
            public boolean onQueryTextChange(String newText) {

                // Returning false without a tree view reports the change as not handled.
                if (mOrgTreeView == null) {
                    return false;
                }

                if (newText == null) {
                    return true;
                }

                //取消空格
                newText = newText.trim();

                // Because of the trim, a query of only spaces reaches the tree view as an empty
                // string.
                mOrgTreeView.onSearchChange(newText);

                return true;
            }
        });

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus is forwarded; losing focus does nothing.
                if (hasFocus) {
                    mOrgTreeView.OnEditClick();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        returnCheckUids(RESULT_CANCELED);
    }

    @Override
    public boolean onOptionsItemSelected (final MenuItem menu){
        // 主页图标被点击时 (Home as Up)
        if (menu.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        initMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClickUser(User user) {
        // Toggles one user. A forced uid ignores the tap. Example: with mLimit 3 and three uids
        // selected, tapping an unselected user only shows the tip and returns before any refresh,
        // while tapping a selected user removes it whatever the limit.
        String uid = String.valueOf(user.getUid());
        if(mForceCheckUids.contains(uid)){
            return;
        }

        if(mCurrSelUids.contains(uid)){
            mCurrSelUids.remove(uid);
        }else{
            if(mLimit == 0 || mCurrSelUids.size() < mLimit){
                mCurrSelUids.add(uid);
            }else{
                // Uses the caller's tip if it is non-empty; otherwise it formats the default
                // message with the limit.
                String tip = this.getIntent().getStringExtra(KEY_REACH_LIMIT_TIP);
                Toast.makeText(this, TextUtils.isEmpty(tip)? getString(R.string.tree_select_user_limit, mLimit):tip, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Only the node named by the user's org.node_id is recomputed; nodes higher in the tree
        // keep their cached state.
        updateFatherNodeState(user);

        mAdapter.notifyDataSetChanged();

        mOrgTreeView.notifySelectChange();

        updateOkButton();
    }

    /**
     * Example: two selected uids give an enabled button labelled with the OK text plus "(2)"; an
     * empty selection gives a disabled button with plain OK text.
     */
    private void updateOkButton() {
        mBtnFinish.setEnabled(!mCurrSelUids.isEmpty());
        String okStr = getString(android.R.string.ok);
        if (!mCurrSelUids.isEmpty()){
            okStr = okStr + "(" + mCurrSelUids.size() + ")";
        }
        mBtnFinish.setText(okStr);
    }

    @Override
    public void onClickNode(Node node, boolean sel){
        // Whole-node ticks are handed to the tree view; this method changes no selection state
        // itself.
        mOrgTreeView.pickNode(node, sel);
    }

    @Override
    public boolean isUserCheck(String uid) {
        return mCurrSelUids.contains(uid);
    }

    @Override
    public boolean isForceUserCheck(String uid) {
        return mForceCheckUids.contains(uid);
    }

    /**
     * Finds the user's parent from the "org.node_id" additional property. A missing or empty
     * value, 0, a node unknown to the tree or a leaf node leaves the cache untouched.
     * Long.parseLong throws NumberFormatException for non-numeric text.
     */
    protected void updateFatherNodeState(User user){
        if(user.getAdditionalProperties().get("org.node_id") == null){
            return;
        }

        String nodeIdValue = String.valueOf(user.getAdditionalProperties().get("org.node_id"));

        if(TextUtils.isEmpty(nodeIdValue)){
            return;
        }

        long nodeId = Long.parseLong(nodeIdValue);

        if(nodeId == 0){
            return;
        }

        Node userNode = mOrgTreeView.getNodeById(nodeId);
        if(userNode == null){
            return;
        }

        if(userNode.isLeaf()){
            return;
        }

        mNodeStateMap.put(nodeId, checkNodeState(userNode));
    }

    /**
     * Counts only direct Node_User children. A node with no children or no user children is gone.
     * All forced gives disable; forced plus checked covering every child gives check; some checked
     * gives soncheck; otherwise uncheck. Example: 4 users with 1 forced and 3 checked gives check,
     * with 1 checked gives soncheck, and with 0 checked gives uncheck.
     */
    protected NodeState checkNodeState(Node node){
        if(node.getChildren() == null){
            return NodeState.gone;
        }

        int childrenCount = 0;
        int forceCheckCount = 0;
        int childrenCheckCount = 0;

        // 只统计直接的用户子节点
        for (Node child : node.getChildren()) {
            if (child instanceof Node_User) {
                Node_User userNode = (Node_User) child;
                childrenCount++;
                String uid = String.valueOf(userNode.getUser().getUid());
                if (isUserCheck(uid)) {
                    childrenCheckCount++;
                }
                if (isForceUserCheck(uid)) {
                    forceCheckCount++;
                }
            }
        }

        if(childrenCount == 0){
            return NodeState.gone;
        }

        // Tested before the check case, so a node whose users are all forced shows as disabled
        // rather than checked.
        if(childrenCount == forceCheckCount){
            return NodeState.disable;
        }

        if(childrenCount == forceCheckCount + childrenCheckCount){
            return NodeState.check;
        }

        if(childrenCheckCount != 0){
            return NodeState.soncheck;
        }

        return NodeState.uncheck;
    }

    @Override
    public NodeState getNodeState(Node child) {
        // Computes the state on first request and caches it under the node id.
        NodeState state = mNodeStateMap.get(child.getId());
        if(state == null){
            state = checkNodeState(child);
            mNodeStateMap.put(child.getId(), state);
        }

        return state;
    }

    /**
     * Applies a whole-node tick to a list of users. When ticking with the limit already reached,
     * it shows the tip and changes nothing. Otherwise it adds uids until the limit stops it,
     * without a message. Example: limit 5, 3 selected and 4 new users means the first 2 are added.
     * Unticking removes every non-forced uid in the list.
     */
    public void onGetUserSuccess(Node node, List<User> users, boolean isChecked) {
        // A null list is ignored; an empty list still recomputes the node and refreshes the views.
        if(users == null){
            return;
        }

        if(isChecked && mLimit != 0 && mCurrSelUids.size() >= mLimit){
            String tip = this.getIntent().getStringExtra(KEY_REACH_LIMIT_TIP);
            Toast.makeText(this, TextUtils.isEmpty(tip)? getString(R.string.tree_select_user_limit, mLimit):tip, Toast.LENGTH_SHORT).show();
            return;
        }

        for (User user : users) {
            String uid = String.valueOf(user.getUid());
            if(mForceCheckUids.contains(uid)){
                continue;
            }

            if(isChecked){
                if(!mCurrSelUids.contains(uid)){
                    if(mLimit == 0 || mCurrSelUids.size() < mLimit) {
                        mCurrSelUids.add(uid);
                    }
                }
            }else{
                mCurrSelUids.remove(uid);
            }
        }

        // The state of the given node is recomputed directly, not through updateFatherNodeState.
        mNodeStateMap.put(node.getId(),checkNodeState(node));

        mAdapter.notifyDataSetChanged();

        mOrgTreeView.notifySelectChange();

        updateOkButton();
    }

    /**
     * Holds one display-name subscription per item. A rebound holder drops the previous lookup
     * before it starts a new one, so a late name for an old uid cannot overwrite the description.
     */
    private class SelectedViewHolder extends RecyclerView.ViewHolder{
        Subscription subscription;

        public SelectedViewHolder(View itemView) {
            super(itemView);
        }

        private void setUserName(String uid){
            RxJavaUtils.doUnsubscribe(subscription);
            subscription = ContactCacheManager.getInstance()
                    .getDisplayName(ContactCacheType.USER, uid)
                    .subscribe(new Subscriber<CharSequence>() {
                        @Override
                        public void onCompleted() {

                        }

                        // Errors are ignored; the content description keeps whatever value it had
                        // before.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(CharSequence displayName) {
                            // The display name is used only for the accessibility description, not
                            // as visible text.
                            String desc = SelNodesActivity.this.getString(R.string.sel_node_activity_item, displayName);
                            itemView.setContentDescription(desc);
                        }
                    });
        }

        private void recycle(){
            RxJavaUtils.doUnsubscribe(subscription);
        }
    }

    protected class SelectedAdapter extends RecyclerView.Adapter<SelectedViewHolder> implements View.OnClickListener{

        @Override
        public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(SelNodesActivity.this).inflate(R.layout.org_tree_view_selected_members, parent, false);

            return new SelectedViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(SelectedViewHolder holder, int position) {
            // A position indexes mCurrSelUids directly, so the strip shows uids in the order they
            // were selected.
            String headId = mCurrSelUids.get(position);
            // Avatar loading exceptions are printed and swallowed, so the tag, listener and name
            // lookup are still set.
            try {
                NDAvatarLoader.with(SelNodesActivity.this)
                        .forceSize(CsManager.CS_FILE_SIZE.SIZE_80.getSize())
                        .uid(headId)
                        .into((ImageView) holder.itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The uid is stored as the tag so that the one shared click listener knows which entry
            // to remove.
            holder.itemView.setTag(headId);
            holder.itemView.setOnClickListener(this);
            holder.setUserName(headId);
        }

        @Override
        public void onViewRecycled(SelectedViewHolder holder) {
            holder.recycle();
        }

        @Override
        public int getItemCount() {
            return mCurrSelUids.size();
        }

        @Override
        public void onClick(View v) {
            // Tapping an avatar deselects that uid. The uid is parsed as a node id for the tree
            // lookup, and the parent state is recomputed only when that node is a Node_User.
            String uid = (String) v.getTag();
            mCurrSelUids.remove(uid);
            Node node = mOrgTreeView.getNodeById(Long.parseLong(uid));
            if(node instanceof Node_User){
                Node_User user = (Node_User) node;
                updateFatherNodeState(user.getUser());
            }

            mAdapter.notifyDataSetChanged();

            mOrgTreeView.notifySelectChange();

            updateOkButton();
        }
    }

    /**
     * Null lists and an empty tip are left out of the intent, so the defaults in initData and
     * onClickUser apply.
     */
    public static void start(Activity act, int limitCount, ArrayList<String> forceUids,
                             ArrayList<String> checkUids, int requestCode, String reachLimitTip){
        Intent intent = new Intent(act, SelNodesActivity.class);
        intent.putExtra(KEY_LIMIT, limitCount);
        if(forceUids != null){
            intent.putStringArrayListExtra(KEY_FORCE_SELECT_UIDS, forceUids);
        }
        if(checkUids != null){
            intent.putStringArrayListExtra(KEY_SELECT_UIDS, checkUids);
        }
        if (!TextUtils.isEmpty(reachLimitTip)) {
            intent.putExtra(KEY_REACH_LIMIT_TIP, reachLimitTip);
        }

        act.startActivityForResult(intent, requestCode);
    }
}
