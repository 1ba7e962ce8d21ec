/*
 * Lets the user pick organization nodes from a lazily loaded tree or from a paged keyword search,
 * and returns the chosen ids and their names to the caller through setResult. The presenter loads
 * the root departments, expands nodes and runs searches, and reports back through the IView
 * callbacks. Both list adapters read and write check states through this activity. Tree states
 * live in mNodeCheckStateCollect, which exists only after the first load succeeds. Search rows use
 * their own state map, seeded from the tree when the search field expands and cleared when it
 * collapses; each search tick is also written into the tree collection.
 */
package com.nd.android.mycontact.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.nd.android.mycontact.R;
import com.nd.android.mycontact.adapter.SelOrgNodesAdapter;
import com.nd.android.mycontact.adapter.SelSearchOrgNodesAdapter;
import com.nd.android.mycontact.bean.CheckNodeState;
import com.nd.android.mycontact.bean.NodeCheckStateCollection;
import com.nd.android.mycontact.common.CommonUtil;
import com.nd.android.mycontact.inter.IOrgNodeSelListener;
import com.nd.android.mycontact.presenter.INodeTreePresenter;
import com.nd.android.mycontact.presenter.impl.NodeTreePresenter;
import com.nd.android.mycontact.tree.NodeCheckBinderAdapter;
import com.nd.android.mycontact.tree.TreeNodeBinder;
import com.nd.android.mycontact.tree.node.Node;
import com.nd.android.mycontact.tree.node.Node_Depart;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.Organization;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view and as the selection and state source for both the tree adapter
 * and the search adapter, so every list interaction is routed back into this instance.
 */
public class SelOrgNodesActivity extends CommonBaseCompatActivity
			implements INodeTreePresenter.IView,IOrgNodeSelListener
			, SelOrgNodesAdapter.IGetCurOrgNodeCheck,SelSearchOrgNodesAdapter.ISearchAdapterGetNodeState,SelSearchOrgNodesAdapter.ISearchOrgNodeSelListener {
	/**
	 * Holds the same string as KEY_CUR_SEL_NODE_IDS, but one is read from the launching intent and
	 * the other is written to the result intent.
	 */
	public static final String RESULT_NODE_IDS = "nodeIds";
	public static final String RESULT_NODES = "nodes";
	public static final String KEY_CUR_SEL_NODE_IDS = "nodeIds";
	public static final String KEY_ORGNODE_NAME_ALIAS_PROVIDER_NAME = "orgNodeNameAliasProviderName";
	public static final String KEY_TITLE = "title";
	/**
	 * Read in returnSelect; an absent extra or 0 means the selection count is not limited.
	 */
	public static final String KEY_LIMIT_SIZE = "limit";

	private SelOrgNodesAdapter mAdapter;
	private INodeTreePresenter mPresenter;
	private TreeNodeBinder mBinder;
	private Toolbar mToolbar;
	private RelativeLayout mRlContent;
	private ListView mLvOrgNode;
	private ListView mLvSrchOrgNode;
	private SelSearchOrgNodesAdapter mSrchAdapter;
	private MenuItem mSearchMenu;
	private MenuItem mOkMenu;
	private ProgressBar mPbProgress;
	private TextView mTvNoResult;

	/**
	 * When a search page returns fewer rows than this, it is treated as the last page and the
	 * "more" footer is hidden.
	 */
	private final int PAGE_SIZE = 20;// 搜索数据的显示分页大小
	/**
	 * Index of the next search page to request; reset to 0 for a new query and incremented after
	 * each page is delivered.
	 */
	private int mSrchPage;
	private TextView mFooderView;
	private String mSrchKey;
	/**
	 * Stays null until onLoadSuccess builds it, so search input and confirm check for null before
	 * using it.
	 */
	private NodeCheckStateCollection mNodeCheckStateCollect;
	/**
	 * Check states shown in search mode, keyed by node id; an id missing from the map reads as
	 * uncheck.
	 */
	private Map<Long, CheckNodeState> mSearchCheckStateMap = new HashMap<>();
	/**
	 * Keeps the first OrgNode seen for each id across all searches, so selected nodes absent from
	 * the loaded tree can still be named on return.
	 */
	private Map<Long,OrgNode> mSearchNodesMap = new HashMap<>();
	

	public SelOrgNodesActivity() {
	    super();
	}

    public static void start(Activity activity,int reqcode) {
		Intent intent = new Intent(activity,SelOrgNodesActivity.class);
		activity.startActivityForResult(intent, reqcode);
	}
	/**
	 * A null id list or empty title is left out of the intent, so the screen falls back to its
	 * default title and an empty preset.
	 */
	public static void start(Activity activity,int reqcode,ArrayList<Long> defaultCheckedNode,String title) {
		Intent intent = new Intent(activity,SelOrgNodesActivity.class);
		if(defaultCheckedNode != null){
			intent.putExtra(KEY_CUR_SEL_NODE_IDS, defaultCheckedNode);
		}
		if (!TextUtils.isEmpty(title)) {
			intent.putExtra(KEY_TITLE, title);
		}
		activity.startActivityForResult(intent, reqcode);
	}

	/**
	 * 组织树选择控件,可以设置其标题,选中项目数量限制,初始值,树节点别名Provider
	 * @param activity
	 * @param reqcode
	 * @param defaultCheckedNode 初始值 (选中以及其子节点都会被选中)
	 * @param title 标签
	 * @param orgNodeNameAliasProviderName 组织树节点别名提供者类
	 * @param limit 选择个数限制
	 */
	public static void start(Activity activity, int reqcode, ArrayList<Long> defaultCheckedNode, String title, String orgNodeNameAliasProviderName, int limit) {
		Intent intent = new Intent(activity,SelOrgNodesActivity.class);
		if(defaultCheckedNode != null){
			intent.putExtra(KEY_CUR_SEL_NODE_IDS, defaultCheckedNode);
		}
		if (!TextUtils.isEmpty(title)) {
			intent.putExtra(KEY_TITLE, title);
		}

		if (!TextUtils.isEmpty(orgNodeNameAliasProviderName)) {
			intent.putExtra(KEY_ORGNODE_NAME_ALIAS_PROVIDER_NAME, orgNodeNameAliasProviderName);
		}

		// The limit is always stored, even 0, which returnSelect treats as unlimited.
		intent.putExtra(KEY_LIMIT_SIZE, limit);

		activity.startActivityForResult(intent, reqcode);
	}
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sel_orgnodes);
		// initData must run before initView, because initView attaches mSrchAdapter to the search
		// list.
		initData();
		initView();
		initEvent();
	}
	
	private void showProgress(boolean isShow){
		int vis = isShow?View.VISIBLE:View.GONE;
		if(mPbProgress !=null && mPbProgress.getVisibility() != vis){
			mPbProgress.setVisibility(vis);//加载中显示进度
		}
	}
	/**
	 * Each flag independently shows or hides the tree list, the search list or the no-result tip;
	 * every caller here passes exactly one true.
	 */
	private void show(boolean isShowNodes,boolean isShowSrchNodes,boolean isShowNoRst){
		int vis1 = isShowNodes?View.VISIBLE:View.GONE;
		if(mLvOrgNode != null && mLvOrgNode.getVisibility() != vis1){
			mLvOrgNode.setVisibility(vis1);
		}
		vis1 = isShowSrchNodes?View.VISIBLE:View.GONE;
		if(mLvSrchOrgNode != null && mLvSrchOrgNode.getVisibility() != vis1){
			mLvSrchOrgNode.setVisibility(vis1);
		}
		vis1 = isShowNoRst?View.VISIBLE:View.GONE;
		if(mTvNoResult != null && mTvNoResult.getVisibility() != vis1){
			mTvNoResult.setVisibility(vis1);
		}
	
	}

	private void initView() {
		mToolbar = (Toolbar)findViewById(R.id.toolbar);
			setSupportActionBar(mToolbar);
		if (getSupportActionBar() != null){
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		// The default title is set first and replaced only when the intent carries a non-empty
		// title.
		mToolbar.setTitle(R.string.tree_sel_org_node);
		String title = getIntent().getStringExtra(KEY_TITLE);
		if (!TextUtils.isEmpty(title)) {
			mToolbar.setTitle(title);
		}

		mRlContent = (RelativeLayout) findViewById(R.id.rl_content);

		// v组织•主目录
		mLvOrgNode = (ListView) findViewById(R.id.ll_vorg);

		// v组织搜索•主目录
		mLvSrchOrgNode = (ListView) findViewById(R.id.ll_search_vorg);
		
		// Footer "more" row: a click requests page mSrchPage for the current key with append set,
		// so results extend the existing list.
		mFooderView = new TextView(SelOrgNodesActivity.this);
		mFooderView.setGravity(Gravity.CENTER);
		mFooderView.setText(R.string.tree_more);
		mFooderView.setHeight(CommonUtil.dip2px(SelOrgNodesActivity.this, 40));
		mFooderView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPresenter.searchNode(mSrchKey, mSrchPage, PAGE_SIZE, true);
			}
		});
		// Added now; onSearchNode later removes or re-adds it depending on how many rows a page
		// returned.
		mLvSrchOrgNode.addFooterView(mFooderView);
		
		mLvSrchOrgNode.setAdapter(mSrchAdapter);
		
		mPbProgress = (ProgressBar) findViewById(R.id.progress_bar);
		
		mTvNoResult = (TextView) findViewById(R.id.tv_tips);
		
		// Opens in tree mode with the spinner hidden until the presenter calls showProgress.
		show(true, false, false);
		
		showProgress(false);
	}

	private void initData() {
		mSrchAdapter = new SelSearchOrgNodesAdapter(this);
		mSrchAdapter.setOrgNodeSelListener(this);
		
		mPresenter = new NodeTreePresenter(this);
		// Starts loading the root departments; the result arrives in onLoadSuccess or onLoadFaild.
		mPresenter.loadData();
	}

	private void initEvent() {
		mLvOrgNode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clicks before a successful load are ignored, since the binder is created in
				// onLoadSuccess.
				if(mBinder == null){
					return;
				}
				mBinder.expandOrCollapse(position);
				mAdapter.notifyDataSetChanged();
				// Guards against reading a position the toggled list no longer holds.
				if(position >= mAdapter.getCount()){
					return;
				}
				Node_Depart node_Depart = mAdapter.getItem(position);
				if(!node_Depart.isHasSonDepartNode()){
					return;
				}
				//子节点尚未加载时才去加载
				if(node_Depart.isLeaf()){
					mPresenter.expandNode(position,node_Depart);
				}
			}
			
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the presenter once the screen is torn down.
		mPresenter.release();
	}

	private void setToolBarMenu(Menu menu){
        getMenuInflater().inflate(R.menu.org_sel_nodes_toolbar, menu);

        mOkMenu = menu.findItem(R.id.orgtree_menu_confirm);
        CommonUtil.setMenuItemDrawable(mOkMenu, R.drawable.general_top_icon_confirm);

        mSearchMenu = menu.findItem(R.id.orgtree_menu_search);
        CommonUtil.setMenuItemDrawable(mSearchMenu, R.drawable.general_top_icon_search_android);
        ((SearchView) mSearchMenu.getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
            	if(newText == null){
            		return true;
            	}
            	newText = newText.trim();
            	// Text that is empty after trimming cancels any running search and switches back
            	// to the tree.
            	if(TextUtils.isEmpty(newText)){
            		mPresenter.cancelSearch();
            		show(true, false, false);
            	}
            	else{
            		// Before the tree is loaded there are no states to show, so the tip is
            		// displayed and the query is dropped.
            		if(mNodeCheckStateCollect == null){//数据没有加载完成
                		show(false, false, true);
            			CommonUtil.showToast(SelOrgNodesActivity.this, R.string.tree_load_not_finish_text);
            			return true;
            		}
            		// Each text change starts a fresh query at page 0 without append, replacing
            		// the search list.
            		mSrchPage = 0;
            		mSrchKey = newText;
					mPresenter.searchNode(newText,mSrchPage,PAGE_SIZE,false);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing extra, because searching already happens on every text
                // change.
                return false;
            }
        });
        
        MenuItemCompat.setOnActionExpandListener(mSearchMenu, new MenuItemCompat.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				// Search states are dropped on collapse; each search tick was already copied into
				// the tree collection in onSearchSelect.
				mSearchCheckStateMap.clear();
				return true;
			}

		@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				if(mNodeCheckStateCollect!=null){
					// Snapshots the current tree states, so search rows for nodes already selected
					// in the tree appear checked.
					mNodeCheckStateCollect.copyToMap(mSearchCheckStateMap);
				}
				return true;
			}
		});
    }
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		setToolBarMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }else if (item.getItemId() == R.id.orgtree_menu_confirm) {
        	// returnSelect finishes the screen, then the call falls through to the superclass
        	// handler.
        	returnSelect();
        }

        return super.onOptionsItemSelected(item);
    }
	
    @Override
    public void onBackPressed() {
        // Finishes without calling setResult, so the caller receives a canceled result.
        finish();
    }
    
	@Override
	public void showProgress() {
		showProgress(true);
	}

	@Override
	public void dismissProgress() {
		showProgress(false);
	}

	@Override
	public void onLoadSuccess(List<Node_Depart> datas) {
		// With no roots, nothing is built; mBinder and mNodeCheckStateCollect stay null, and
		// confirming finishes without a result.
		if(datas == null || datas.size() == 0){
			Toast.makeText(this, R.string.tree_not_son_org, Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			mBinder = new TreeNodeBinder();
			mBinder.setData(datas, 0);
			mAdapter = new SelOrgNodesAdapter(mBinder);
			mAdapter.setOrgNodeSelListener(this);
			mLvOrgNode.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged();
			//加载结束之后才能初始化mNodeCheckStateCollect
			mNodeCheckStateCollect = new NodeCheckStateCollection<>(new NodeCheckBinderAdapter(mBinder));
			if(getIntent().getSerializableExtra(KEY_CUR_SEL_NODE_IDS) != null){//设置由外层传入的初始值
				// Every preset id from the caller is marked checked before the roots are processed
				// below.
				for (Long id : (ArrayList<Long>)getIntent().getSerializableExtra(KEY_CUR_SEL_NODE_IDS)) {
					mNodeCheckStateCollect.setNodeCheckByFatherWhenNodeUnreach(CheckNodeState.check, id);
				}
				
			}
			for (Node_Depart node : datas) {//初始化可以判断父子节点关系使得其子节点的状态和其父节点保持一致
				mNodeCheckStateCollect.setNodeCheckByFatherWhenNodeUnreach(CheckNodeState.uncheck, node.getId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onLoadFaild(Throwable error) {
		Toast.makeText(SelOrgNodesActivity.this, R.string.tree_load_fail_text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onExpandSuccess(int position, Node_Depart node_Depart,
			List<Node_Depart> datas) {
		if(node_Depart == null){
			return;
		}
		if(datas == null || datas.size() == 0){//没有子节点
			// Clearing the flag makes later clicks on this department return early instead of
			// requesting children again.
			node_Depart.setHasSonDepartNode(false);
			mAdapter.notifyDataSetChanged();
			return;
		}
		// Children are attached under the parent first, then each child takes the parent's current
		// state; for example, expanding a checked department makes all its new children checked.
		for (Node node : datas) {
			mBinder.addNode(node_Depart, node);
		}
		CheckNodeState parentCheckState = mNodeCheckStateCollect.checkState(node_Depart.getId());//获取展开节点的选中状态
		for (Node_Depart node : datas) { 
			mNodeCheckStateCollect.setNodeCheckByFather(parentCheckState, node.getId());//新增的子节点的选中状态和父节点保持一致
		}
		mBinder.expandNode(node_Depart);
		mAdapter.notifyDataSetChanged();
		// Scrolls so the expanded department sits at the top of the list.
		mLvOrgNode.setSelection(position);
	}

	@Override
	public void onExpandFaild(Throwable error) {
		Toast.makeText(SelOrgNodesActivity.this, R.string.tree_load_fail_text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSearchNode(INodeTreePresenter.SearchParam searchParam) {
		if(searchParam==null || searchParam.nodes == null){
			return;
		}
		// Full pages keep the footer and short pages remove it; for example, pages of 20, 20 and 7
		// rows show the footer twice, then drop it.
		if(searchParam.nodes.size() < PAGE_SIZE){
			if(mLvSrchOrgNode.getFooterViewsCount()>0){
				mLvSrchOrgNode.removeFooterView(mFooderView);				
			}
		}else{
			if(mLvSrchOrgNode.getFooterViewsCount()==0){//注意removeFooterView也会导致size为0
				mLvSrchOrgNode.addFooterView(mFooderView);	
			}
		}
		// Footer clicks append the next page, while a new query replaces the list.
		if(searchParam.isAdd){
			mSrchAdapter.addData(searchParam.nodes);
		}
		else{
			mSrchAdapter.setData(searchParam.nodes);
		}
		mSrchAdapter.notifyDataSetChanged();
		if(mSrchAdapter.getCount() != 0){
			show(false, true, false);
		}else{
			show(false, false, true);
		}
		// Advances so the next footer click requests the following page.
		mSrchPage++;
		//记录搜索到的节点,返回结果时用于查找节点名称
		for (OrgNode node : searchParam.nodes) {
			if(!mSearchNodesMap.containsKey(node.getNodeId())){
				mSearchNodesMap.put(node.getNodeId(), node);
			}
		}
	}
	@Override
	public void onSearchFaild(Throwable error) {
		Toast.makeText(SelOrgNodesActivity.this, R.string.tree_load_fail_text, Toast.LENGTH_SHORT).show();
	}


	@Override
	public Organization getOrganization() throws Exception {
		// Uses the user's organization, falling back to the user info's; if both are null it
		// throws, and the presenter receives the exception.
		Organization organization = UCManager.getInstance().getCurrentUser().getUser().getOrganization();
		if (organization == null)
			organization = UCManager.getInstance().getCurrentUser().getUserInfo().getOrganization();

		if(organization == null){
			throw new Exception("orgnazation is null");
		}
		return organization;
	}
	@Override
	public void onSelect(long id, String name, OrgNode node, boolean isSelect) {
		// Tree ticks go straight into the collection, and the list is redrawn to show the new
		// states.
		mNodeCheckStateCollect.setNodeCheck(id, isSelect);
		mAdapter.notifyDataSetChanged();
	}
	private void returnSelect(){
		// Without a loaded tree there is nothing to return, so the screen just finishes.
		if (mNodeCheckStateCollect != null) {
			Intent data = new Intent();
			// Only top-level selected ids are returned, not every checked descendant.
			ArrayList<Long> selIds = mNodeCheckStateCollect.getTopLevelSelIds();
			ArrayList<String> selIds_St = new ArrayList<>();
			Map<String, String> selNodes = new HashMap<>();
			for (Long id : selIds) {
				String sid = id+"";
				selIds_St.add(sid);
				OrgNode node = null;
				// Each id is named from the loaded tree first, then from nodes seen in searches,
				// else with an empty string, so every returned id has a map entry.
				Node treeNode = mBinder.getItemById(id);
				if(treeNode != null){
					node = ((Node_Depart)treeNode).getNode();
				}
				if(node == null){
					node = mSearchNodesMap.get(id);
				}
				if(node != null){
					selNodes.put(sid, node.getNodeName());
				}else{
					selNodes.put(sid, "");
				}
				
			}
			// 组织树限制
			int limit = getIntent().getIntExtra(KEY_LIMIT_SIZE, 0);
			// The limit counts returned top-level ids; for example, limit 3 with 4 ids shows a
			// toast and keeps the screen open, without finishing.
			if(limit != 0){
				if(selIds_St.size() > limit){
					Toast.makeText(this, R.string.tree_select_org_node_limit, Toast.LENGTH_SHORT).show();
					return;
				}
			}

			data.putExtra(RESULT_NODE_IDS, selIds_St);
			// The HashMap is passed as Serializable so the whole id-to-name map fits in one extra.
			data.putExtra(RESULT_NODES, (Serializable) selNodes);
			setResult(RESULT_OK, data);
		}
		finish();
	}
	@Override
	public CheckNodeState checkState(long id) {
		return mNodeCheckStateCollect.checkState(id);
	}
	@Override
	public CheckNodeState checkNodeState(long id) {
			// Search rows read only the search map, so ids never seeded or ticked show as uncheck.
			CheckNodeState state =  mSearchCheckStateMap.get(id);
			if(state != null){
				return state;
			}
			return CheckNodeState.uncheck;
	}
	@Override
	public void onSearchSelect(long id, String name, OrgNode node,
			boolean isSelect) {
		// A search tick updates both the search map and the tree collection, and both lists are
		// redrawn, so the choice survives collapsing the search.
		mSearchCheckStateMap.put(id, isSelect?CheckNodeState.check:CheckNodeState.uncheck);
		mSrchAdapter.notifyDataSetChanged();
		 
		 mNodeCheckStateCollect.setNodeCheck(id, isSelect);
		 mAdapter.notifyDataSetChanged();
	}
	@Override
	public String getOrgNodeAliasNameProviderName() {
		// Returns null when the launcher passed no provider name.
		return getIntent().getStringExtra(KEY_ORGNODE_NAME_ALIAS_PROVIDER_NAME);
	}
}
