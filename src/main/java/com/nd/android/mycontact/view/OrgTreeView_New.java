/*
 * An Android layout that shows an organization tree in a pull-to-refresh list, plus a paged
 * server-search list, and acts as the view half of IOrgTreePresenter. It sends load, expand, sync
 * and search requests to the presenter and gets results back through the IView callbacks, which
 * swap adapters, spinners and which list is visible. The calls must come in order: inflation looks
 * up the child views, initPresenter supplies the presenter, and init() builds the search adapter
 * and starts the tree load. Selection state lives in the ListenersManager singleton, shared by
 * tree clicks, search clicks and the IOrgTreeViewCheck methods.
 */
package com.nd.android.mycontact.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.mycontact.OrgConfig;
import com.nd.android.mycontact.R;
import com.nd.android.mycontact.adapter.SearchTreeAdapter;
import com.nd.android.mycontact.adapter.SimpleTreeAdapter;
import com.nd.android.mycontact.bean.SearchBean;
import com.nd.android.mycontact.common.CommonUtil;
import com.nd.android.mycontact.common.ImageLoaderConst;
import com.nd.android.mycontact.common.ListenersManager;
import com.nd.android.mycontact.common.event.EventAspect;
import com.nd.android.mycontact.inter.IOrgTreeViewCheck;
import com.nd.android.mycontact.inter.OnOrgTreeDataChangeListener;
import com.nd.android.mycontact.presenter.IOrgTreePresenter;
import com.nd.android.mycontact.thread.OrgSyner;
import com.nd.android.mycontact.tree.TreeNodeBinder;
import com.nd.android.mycontact.tree.node.Node;
import com.nd.android.mycontact.tree.node.Node_User;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class OrgTreeView_New extends RelativeLayout implements IOrgTreeViewCheck, IOrgTreePresenter.IView {

	private View errLayout;
	private TextView errTextView;
	private Button errBtn;
	private ListView listView;
	private View mTipsView;
	/**
	 * Read when each adapter is built and again on every click, so setMultiSelect should run
	 * before init() and before the tree finishes loading, or the adapters keep the old mode.
	 */
	private boolean isMultiSelect = true;
	private SwipeRefreshLayout mSflRefresh;
	private SimpleTreeAdapter mAdapter;
	private TextView fooderView;
	private ListView searchListView;
	private SearchTreeAdapter searchTreeAdapter;
	private ProgressBar progressBarSearch;
	/**
	 * Page size for server search: a returned page with at least this many users is treated as
	 * possibly having more.
	 */
	private int sPageNum = 20;
	/**
	 * Last search text and next page index, reused by the footer click to fetch the following
	 * page.
	 */
	private String currrentText;
	private int currrentPage ;
	private IOrgTreePresenter mPresenter;

	public OrgTreeView_New(Context context) {
		super(context);
	}

	public OrgTreeView_New(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OrgTreeView_New(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置Presenter
	 * @param presenter
     */
	public void initPresenter(IOrgTreePresenter presenter) {
		// Must be set before init(): initData skips the load when this is null, but release,
		// addSubData, doSearch and synOrgTree call the presenter without a null check.
		mPresenter = presenter;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Child views are looked up here, so every field below stays null until the layout has
		// finished inflating.
		initView();
	}

	/**初始化必要的方法*/
	public void init() {
		initSearchOrgAdapter();
		initData();
	}

	public void release() {
		if (mAdapter != null) {
			mAdapter.clear();
		}
		if (searchTreeAdapter != null) {
			searchTreeAdapter.clear();
		}
		// The presenter is dereferenced unchecked, so release() needs initPresenter to have run.
		mPresenter.onRelease();
	}
	
	private void initView() {
		mSflRefresh = (SwipeRefreshLayout) findViewById(R.id.srLayout);
		mSflRefresh.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material));
		mSflRefresh.setColorSchemeResources(R.color.color14);
		mSflRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull during a running sync starts no second sync.
				if (OrgSyner.getInstance().isSyning()) {
					return;
				}
				synOrgTree();
			}
		});
		// Pull-to-refresh is turned off when CommonUtil.isVOrgAvaible() is true or increments are
		// not supported, leaving synOrgTree as the only way to sync.
		if (CommonUtil.isVOrgAvaible() || !OrgConfig.isSupportIncrement()) {
			mSflRefresh.setEnabled(false);
		}
		mTipsView = findViewById(R.id.tv_tips);
		mTipsView.setVisibility(View.GONE);
		progressBarSearch = (ProgressBar) findViewById(R.id.progress_bar_search);
		listView = (ListView) findViewById(R.id.id_tree);
		
		errLayout = findViewById(R.id.err_layout);
		errTextView = (TextView) findViewById(R.id.err_text_view);
		errBtn = (Button) findViewById(R.id.err_btn);
		
		
		fooderView = new TextView(getContext());
		fooderView.setGravity(Gravity.CENTER);
		fooderView.setText(R.string.tree_more);
		fooderView.setHeight(CommonUtil.dip2px(getContext(), 40));
		// The footer asks for the next page with isAddData true, so those results are added to the
		// list already shown.
		fooderView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doSearch(currrentText, sPageNum, currrentPage, true);
			}
		});
		
		searchListView = (ListView) findViewById(R.id.id_search_tree);
		// The footer is attached before init() sets the adapter; refleshSearchData later removes
		// or re-adds it depending on whether the last page was full.
		searchListView.addFooterView(fooderView);
		
	}

	// 初始化组织树的适配器
	private void initOrgTreeAdapter(final TreeNodeBinder nodeBinder) {
		mAdapter = new SimpleTreeAdapter(nodeBinder);
		mAdapter.setMultiSelect(isMultiSelect);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Clicks do nothing until loadTree sets the flag, and initData clears it again on
				// every reload.
				if(!isTreeLoadSuc)
					return;
				// Expansion is toggled for every clicked row, whatever its type, before the row's
				// node is examined.
				nodeBinder.expandOrCollapse(position);
				mAdapter.notifyDataSetChanged();
				final Node n = mAdapter.getItem(position);

				// 处理为多选Tree多选
				if (isMultiSelect && n instanceof Node_User) {
					if (((Node_User) n).getUser() == null) {
						CommonUtil.showToast(getContext(), getContext().getString(R.string.tree_unavailable_node, n.getName()));
						return;
					}
					final long uid = ((Node_User) n).getUser().getUid();
					// Acts as a toggle: a uid not yet in the selection becomes checked, and one
					// already in it becomes unchecked.
					boolean isChecked = !ListenersManager.getInstance().isExistUser(uid);
					ListenersManager.getInstance().removeOrAdd(uid, isChecked,
							true);

				} else {
					// 处理为单击打开会话
					if (n.isLeaf() && !(n instanceof Node_User)) {// 如果是中间节点,则加载子数据
						EventAspect.triggerEvent(getContext(), "IM_org_search", String.format("%d级组织", n.getLevel() + 1));
						addSubData(n, position);
					} else if (n instanceof Node_User) {// 如果是个人选中
						EventAspect.triggerEvent(getContext(), "IM_org_search", "个人");
						com.nd.smartcan.accountclient.core.User u = ((Node_User) n).getUser();
						if (u != null) {
							ListenersManager.getInstance().onSingleClick(getContext(),
									u.getUid());
						} else {
							CommonUtil.showToast(getContext(), getContext().getString(R.string.tree_unavailable_node, n.getName()));
						}
					} else{
						// An already expanded organization node scrolls the list so the clicked
						// row is at the top.
						if (n.isExpand()) {
							listView.setSelection(position);
						}
					}
				}
			}
		});
	}

	// 初始化组织服务器搜索适配器
	private void initSearchOrgAdapter() {
		searchTreeAdapter = new SearchTreeAdapter(getContext(), isMultiSelect);
		
		searchListView.setAdapter(searchTreeAdapter);
		searchListView.setOnItemClickListener(onSearchClickListener);
	}

	private View.OnClickListener reloadListener= new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			initData();
		}
	};

	private void showErr(String errText, View.OnClickListener errListener) {
		errLayout.setVisibility(View.VISIBLE);
		errTextView.setText(errText);
		if (errListener == null) {
			errBtn.setVisibility(View.GONE);
		} else {
			errBtn.setVisibility(View.VISIBLE);
			errBtn.setText(R.string.tree_refresh);
			errBtn.setOnClickListener(errListener);
		}
	}
	
	private void dismissErr() {
		errLayout.setVisibility(View.GONE);
	}

	private void initData() {
		// Blocks tree clicks and searching until the presenter reports success through
		// onLoadTreeSucs.
		isTreeLoadSuc = false;
		mSflRefresh.setRefreshing(true);
		dismissErr();
		if (mPresenter == null) {
			return;
		}
		mPresenter.loadOrgTree();
	}

	private boolean isTreeLoadSuc;//加载组织树的标验量

	// 开始动态加载树
	private void startReLoadTree() {
		initData();
	}

	// 加载组织树
	private void loadTree(final TreeNodeBinder headNodeBinder) {
		// Relies on mAdapter having been created first; onLoadTreeSucs calls initOrgTreeAdapter
		// right before this.
		listView.setAdapter(mAdapter);
		isTreeLoadSuc = true;
		mSflRefresh.setRefreshing(false);
	}

	// 加载组织树失败
	private void loadTreeFaild() {
		mSflRefresh.setRefreshing(false);
		// The retry button runs initData again, which hides this error and restarts the load.
		showErr(getContext().getString(R.string.tree_load_fail_text), reloadListener);
	}

	private void addSubData(final Node n, int position) {
		mSflRefresh.setRefreshing(true);
		// The presenter reports back through onExpandOrgNode, which inserts the children and
		// scrolls to them.
		mPresenter.addSubData(n, position);
	}

	/**
	 * 搜索时的Item点击监听
	 */
	private AdapterView.OnItemClickListener onSearchClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			// Unlike the tree listener, this one does not check the clicked user for null.
			final SearchBean n = searchTreeAdapter.getItem(position);
			// 处理为多选Tree多选
			if (isMultiSelect) {
				final long uid = n.user.getUid();
				boolean isChecked = !ListenersManager.getInstance().isExistUser(uid);
				ListenersManager.getInstance().removeOrAdd(uid, isChecked,
						true);

			} else {
				ListenersManager.getInstance().onSingleClick(getContext(),
						n.user.getUid());
			}
		}
	};

	/**
	 * 搜索，组织树未加载完成时只提示
	 * @param searchText
	 */
	private void doSearch(String searchText) {
		// Searching needs the loaded tree, so until then only a toast is shown.
		if (!isTreeLoadSuc) {
			CommonUtil.showToast(getContext(),
					R.string.tree_load_not_finish_text);
			return;
		}

		doSearch(searchText, sPageNum, currrentPage, false);
	}

	private void doSearch(final String searchText,final int PageNum,final int currrentPage,final boolean isAddData) {
		// The search spinner stays visible until onSearchFinish or dismissSearchProgress hides it.
		progressBarSearch.setVisibility(View.VISIBLE);
		currrentText = searchText;
		mPresenter.searchOrg(searchText, PageNum, currrentPage, isAddData);

	}

	private void refleshSearchData(List<com.nd.smartcan.accountclient.core.User> list, boolean isAddData) {
		if (list != null && list.size() > 0) {
			List<SearchBean> beans = converUserToSearchBean(list);
			// Example: 20 users move currrentPage forward and keep the footer, while 7 users
			// remove it; a last page of exactly 20 still shows the footer, and the empty page that
			// follows removes it.
			if(beans.size() >= sPageNum){
				currrentPage ++;
				if(searchListView.getFooterViewsCount() <= 0)
					searchListView.addFooterView(fooderView);
			}else{
				searchListView.removeFooterView(fooderView);
			}
			if (isAddData) {
				searchTreeAdapter.addData(beans);
			} else {
				searchTreeAdapter.setData(beans);
			}
		} else {
			if(searchListView.getFooterViewsCount() > 0)
				searchListView.removeFooterView(fooderView);

			// An empty follow-up page keeps the results already shown, while an empty new search
			// clears them.
			if (!isAddData) {
				searchTreeAdapter.setData(null);
			}
		}
		// Any search result, even an empty one, hides the tree and its refresh layout and shows
		// the search list instead.
		searchListView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		mSflRefresh.setVisibility(View.GONE);
		searchTreeAdapter.notifyDataSetChanged();
		// The tips view is shown only when the search list has no rows.
		if (searchTreeAdapter.getCount() == 0) {
			mTipsView.setVisibility(View.VISIBLE);
		} else {
			mTipsView.setVisibility(View.GONE);
		}
	}

	// 显示在搜索框为空的时候的显示
	private void showSearchEmptyText() {
		// Clearing the search box restores the tree and cancels any search still running in the
		// presenter.
		searchListView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		mSflRefresh.setVisibility(View.VISIBLE);
		progressBarSearch.setVisibility(View.GONE);
		mTipsView.setVisibility(View.GONE);
		if (mPresenter != null) {
			mPresenter.cancelSearch();
		}
	}


	/**
	 * 关闭搜索
	 */
	private void refleshCancel() {
		// Unlike showSearchEmptyText, this leaves the visibility of mSflRefresh unchanged.
		searchListView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		progressBarSearch.setVisibility(View.GONE);
		mTipsView.setVisibility(View.GONE);
		mPresenter.cancelSearch();
	}

	/**
	 * 将用户列表转换为SearchBean实例列表
	 * @param list
	 */
	private List<SearchBean> converUserToSearchBean(List<com.nd.smartcan.accountclient.core.User> list) {
		// Returns null for a null or empty list; refleshSearchData calls this only with a
		// non-empty list.
		if(list != null && list.size() >0){
			List<SearchBean> beans = new ArrayList<SearchBean>();
			for(com.nd.smartcan.accountclient.core.User user : list){
				SearchBean bean = new SearchBean();
				bean.user = user;
				beans.add(bean);
			}
			return beans;
		}
		return null;
	}

	/**
	 * 搜索内容变化时调用
	 * @param searchText
	 */
	public void onSearchChange(String searchText){

		if (TextUtils.isEmpty(searchText)) {
			showSearchEmptyText();
		} else {
			// New text resets paging to the first page, and doSearch then replaces the shown
			// results rather than adding to them.
			currrentPage = 0;
			doSearch(searchText);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The shared image cache is cleared each time this view leaves the window.
		ImageLoaderConst.clearCache();
	}
	
	/**
	 * 设置是否为多选Tree
	 * 
	 * @param isMultiSelect
	 */
	public void setMultiSelect(boolean isMultiSelect) {
		this.isMultiSelect = isMultiSelect;
	}
	
	/**
	 * 初始化默认选中人数
	 */
	@Override
	public void initCheck(List<Long> allUserList, List<Long> ignoreList) {
		// Goes to the shared singleton, so the initial checks are also seen by the tree and search
		// click handlers.
		ListenersManager.getInstance().initCheck(allUserList, ignoreList);
		
	}


	/**
	 * 设置单个用户的选中状态
	 */
	@Override
	public void setCheck(long uid,boolean isChecked) {
		ListenersManager.getInstance().setCheck(uid, isChecked);
	}
	
	
	/**
	 * 设置选中数据变化的监听器
	 * 
	 * @param cb
	 */
	@Override
	public void setOnOrgTreeDataChangeListener(
			OnOrgTreeDataChangeListener cb) {
		ListenersManager.getInstance().setOnOrgTreeDataChangeListener(cb);
	}
	
	public void OnEditClick() {

	}
	
	/**
	 * tree view 资源清理
	 */
	public void clear() {
		release();
	}
	
	/**
	 * 同步组织树
	 */
	public void synOrgTree() {
		// With no network, the spinner a pull may have started is stopped here, since no onSynOrg
		// callback will come.
		if (!Tools.isNetworkAvailable(getContext())) {
			CommonUtil.showToast(getContext(), R.string.tree_network_error);
			mSflRefresh.setRefreshing(false);
			return;
		}
		mPresenter.synOrgTree();
	}

	@Override
	public void onLoadTreeSucs(TreeNodeBinder binder) {
		// The adapter is created before loadTree attaches it to the list.
		initOrgTreeAdapter(binder);
		loadTree(binder);
	}

	@Override
	public void onLoadTreeFaild() {
		loadTreeFaild();
	}

	@Override
	public void onSearchFinish(IOrgTreePresenter.SearchParam searchParam) {
		// The search list is filled first, and the spinner is hidden only after that.
		refleshSearchData(searchParam.mList, searchParam.isAdd);
		progressBarSearch.setVisibility(GONE);
	}

	@Override
	public void onSynOrg(boolean isSuccess) {
		if (mSflRefresh != null) {
			mSflRefresh.setRefreshing(false);
		}
		if (isSuccess) {
			// A successful sync reloads the whole tree through initData; a failed one only stops
			// the spinner.
			startReLoadTree();
		}
	}

	@Override
	public void onError(Exception exception) {
		if (mSflRefresh != null) {
			mSflRefresh.setRefreshing(false);
		}

		// Errors are only logged, and the user sees nothing beyond the spinner stopping.
		if (exception == null || exception.getMessage() == null || TextUtils.isEmpty(exception.getMessage())) {
			Logger.e(OrgTreeView_New.class, "Exception: not error message!");
		} else {
			String message = exception.getMessage();
			Logger.e(OrgTreeView_New.class, "Exception:" + message);
		}
	}
	@Override
	public void toast(int resId) {
		CommonUtil.showToast(getContext(), resId);
	}

	@Override
	public void toast(String message) {
		CommonUtil.showToast(getContext(), message);
	}

	@Override
	public void dismissProgress() {
		mSflRefresh.setRefreshing(false);
	}

	@Override
	public void dismissSearchProgress() {
		if (progressBarSearch == null) {
			return;
		}
		progressBarSearch.setVisibility(View.GONE);
	}

	@Override
	public void showProgress() {
		mSflRefresh.setRefreshing(true);
	}

	@Override
	public void onExpandOrgNode(boolean isSuccess, TreeNodeBinder binder, Node node) {
		if (isSuccess) {
			if (node != null && binder != null) {
				// expandNode gives the row to scroll to; a negative value means the list is not
				// scrolled.
				int selector = binder.expandNode(node);
				mAdapter.notifyDataSetChanged();
				if (selector >= 0) {
					listView.setSelection(selector);
				}
			}
		}
	}
}
