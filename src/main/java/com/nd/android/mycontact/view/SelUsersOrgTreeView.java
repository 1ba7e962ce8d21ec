/*
 * Shows an organisation tree in a ListView, plus a paged user search list that can replace it, and
 * passes picked users to the hosting activity. Attaching to a window builds the views once, then
 * asks a new presenter to load the tree. The presenter answers through the IView callbacks, which
 * install the adapter and set isTreeLoadSuc. A tree click expands or collapses a row, requests sub
 * data for a department or org node that is still a leaf, or reports a user to an activity that
 * implements IOnSelectUserListener. Search text goes through onSearchChange to the presenter, and
 * onSearchFinish swaps the search list in for the tree.
 */
package com.nd.android.mycontact.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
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

import com.nd.android.mycontact.R;
import com.nd.android.mycontact.activity.SelNodesActivity;
import com.nd.android.mycontact.adapter.SelNodesSearchTreeAdapter;
import com.nd.android.mycontact.adapter.SelNodesTreeAdapter;
import com.nd.android.mycontact.bean.SearchBean;
import com.nd.android.mycontact.common.CommonUtil;
import com.nd.android.mycontact.inter.IOnSelectUserListener;
import com.nd.android.mycontact.presenter.IOrgTreePresenter;
import com.nd.android.mycontact.presenter.impl.OrgTreePresenter;
import com.nd.android.mycontact.tree.TreeNodeBinder;
import com.nd.android.mycontact.tree.node.Node;
import com.nd.android.mycontact.tree.node.Node_User;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SelUsersOrgTreeView extends RelativeLayout implements IOrgTreePresenter.IView {
	private ProgressBar progressBarSearch;
	private ListView listView;
	protected IOrgTreePresenter mPresenter;
	private SwipeRefreshLayout mSflRefresh;

	private View errLayout;
	private TextView errTextView;
	private Button errBtn;

	/**
	 * True only after the presenter reports a loaded tree. Tree clicks and searches are ignored
	 * until then, and initData resets it for every reload.
	 */
	private boolean isTreeLoadSuc;

	private ListView searchListView;
	private SelNodesSearchTreeAdapter searchTreeAdapter;
	private TextView fooderView;
	/**
	 * Page size for search requests. A result with at least this many rows is taken to mean that
	 * more pages may follow.
	 */
	private int sPageNum = 20;
	/**
	 * Next page index to request. onSearchChange resets it to 0, and refleshSearchData advances it
	 * after each full page.
	 */
	private int currrentPage;
	/**
	 * Last searched text, which the footer's load-more click reuses.
	 */
	private String currrentText;
	private SelNodesTreeAdapter mAdapter;

	private View mTipsView;

	public SelUsersOrgTreeView(Context context) {
		super(context);
	}

	public SelUsersOrgTreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelUsersOrgTreeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Views are inflated only on the first attach, but initData below runs on every attach, so
		// each reattach creates a new presenter and reloads the tree.
		if (listView == null) {
			initView();
			initSearchOrgAdapter();
		}
		initData();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		Context context = getContext();

		inflate(context, R.layout.org_tree_view, this);

		mSflRefresh = (SwipeRefreshLayout) this.findViewById(R.id.srLayout);
		Resources res = getResources();
		mSflRefresh.setProgressViewOffset(true, 0, res.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material));
		mSflRefresh.setColorSchemeResources(R.color.color14);
		// The layout serves only as a busy indicator: pull-to-refresh stays off, and setRefreshing
		// shows loads in progress.
		mSflRefresh.setEnabled(false);// 禁用刷新

		mTipsView = findViewById(R.id.tv_tips);
		mTipsView.setVisibility(View.GONE);

		progressBarSearch = (ProgressBar) findViewById(R.id.progress_bar_search);

		listView = (ListView) findViewById(R.id.id_tree);
		errLayout = findViewById(R.id.err_layout);
		errTextView = (TextView) findViewById(R.id.err_text_view);
		errBtn = (Button) findViewById(R.id.err_btn);

		// Footer row that requests the next page of the current search and appends it to the list
		// (isAdd true).
		fooderView = new TextView(context);
		fooderView.setGravity(Gravity.CENTER);
		fooderView.setText(R.string.tree_more);
		fooderView.setHeight(CommonUtil.dip2px(context, 40));
		fooderView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doSearch(currrentText, sPageNum, currrentPage, true);
			}
		});

		// init search view
		searchListView = (ListView) findViewById(R.id.id_search_tree);
		// The footer is added here, before the adapter is set. refleshSearchData later removes or
		// re-adds it depending on whether the page was full.
		searchListView.addFooterView(fooderView);
	}

	protected SelNodesTreeAdapter getAdapter(TreeNodeBinder binder) {
		return new SelNodesTreeAdapter(binder);
	}

	/**
	 * 初始化组织架构树Adapter
	 */
	private void initOrgTreeAdapter(final TreeNodeBinder binder) {
		mAdapter = getAdapter(binder);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// During a reload, initData clears the flag while the old listener and adapter
				// stay in place, so clicks are dropped until the new tree arrives.
				if (!isTreeLoadSuc) {
					return;
				}

				/* 点击： 展开、收起 */
				binder.expandOrCollapse(position);
				mAdapter.notifyDataSetChanged();
				// Expanding or collapsing changes the row count, so the clicked position is
				// checked against the refreshed count before the node is read.
				if (position >= mAdapter.getCount()) {
					return;
				}

				Node node = mAdapter.getItem(position);

				/**
				 * 点击的是人员
				 **/
				if (node instanceof Node_User) {
					Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());

					if (activity instanceof IOnSelectUserListener) {
						((IOnSelectUserListener) activity).onClickUser(((Node_User) node).getUser());
					}
				} else {
					/**
					 * 是叶子节点则加载下级数据，已展开则定位到该节点
					 **/
					if (node.isLeaf()) {
						// A department or org node that is still a leaf has its sub data requested
						// from the presenter, and the spinner shows in the meantime.
						addSubData(node, position);
					} else if (node.isExpand()) {
						listView.setSelection(position);
					}
				}

			}
		});
	}

	protected SelNodesSearchTreeAdapter getSearchAdapter() {
		return new SelNodesSearchTreeAdapter(getContext());
	}

	/**
	 * 初始化SeachOrgAdapter
	 */
	private void initSearchOrgAdapter() {

		searchTreeAdapter = getSearchAdapter();
		searchListView.setAdapter(searchTreeAdapter);
		searchListView.setOnItemClickListener(onSearchClickListener);
	}

	/**
	 * Search rows carry only a user, so every search click is reported as a user pick, provided
	 * the host activity implements IOnSelectUserListener.
	 */
	private AdapterView.OnItemClickListener onSearchClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			SearchBean data = searchTreeAdapter.getItem(position);

			Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());

			if (activity instanceof IOnSelectUserListener) {
				((IOnSelectUserListener) activity).onClickUser(data.user);
			}

		}
	};

	/**
	 * Shows the error panel. A null listener hides the retry button; otherwise the button becomes
	 * a refresh action.
	 */
	private void showErr(String text, OnClickListener onClickListener) {
		errLayout.setVisibility(View.VISIBLE);
		errTextView.setText(text);
		if (onClickListener == null) {
			errBtn.setVisibility(View.GONE);
		} else {
			errBtn.setVisibility(View.VISIBLE);
			errBtn.setText(R.string.tree_refresh);
			errBtn.setOnClickListener(onClickListener);
		}
	}

	private void dismissErr() {
		errLayout.setVisibility(View.GONE);
	}

	protected IOrgTreePresenter getPresenter() {
		return new OrgTreePresenter(this);
	}

	/* 初始化组织架构数据 */
	private void initData() {
		// A new presenter is created on every load, including reloads from the error button and
		// from onSynOrg.
		mPresenter = getPresenter();
		isTreeLoadSuc = false;
		mSflRefresh.setRefreshing(true);

		dismissErr();
		mPresenter.loadOrgTree();
	}

	/**
	 * 重新加载组织架构树
	 */
	private void startReLoadTree() {
		initData();
	}

	/**
	 * 加载了树，更新到界面
	 */
	private void loadTree() {
		// Binding the adapter and setting the flag together makes tree clicks and searches active
		// at the same moment.
		listView.setAdapter(mAdapter);
		isTreeLoadSuc = true;
		mSflRefresh.setRefreshing(false);
	}

	/**
	 * 加载树失败，显示错误信息
	 */
	private void loadTreeFaild() {
		mSflRefresh.setRefreshing(false);
		OnClickListener onClickListener = reloadListener;
		showErr(getContext().getString(R.string.tree_load_fail_text), onClickListener);
	}

	/**
	 * 错误信息的重新加载组织架构树的监听
	 */
	private OnClickListener reloadListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			initData();
		}
	};

	/**
	 * 加载子节点数据
	 *
	 * @param node
	 * @param position
	 */
	private void addSubData(Node node, int position) {
		mSflRefresh.setRefreshing(true);
		mPresenter.addSubData(node, position);
	}

	/**
	 * Entry point for new searches. It refuses with a toast until the tree has loaded, and it
	 * always replaces earlier results (isAdd false).
	 */
	private void doSearch(String text) {

		if (!isTreeLoadSuc) {
			CommonUtil.showToast(getContext(), R.string.tree_load_not_finish_text);
			return;
		}
		this.doSearch(text, sPageNum, currrentPage, false);
	}

	private void doSearch(final String text, final int pageNum, final int page, final boolean isAdd) {
		progressBarSearch.setVisibility(VISIBLE);
		// The text is stored so the footer can fetch further pages of the same query.
		this.currrentText = text;
		mPresenter.searchOrg(text, pageNum, page, isAdd);
	}

	private void refleshSearchData(List<User> result, boolean isAdd) {

		// Example: with sPageNum at 20, a 20-row result advances currrentPage and keeps the
		// footer, while a 7-row result removes the footer as the last page.
		if (result != null && result.size() > 0) {
			List<SearchBean> data = converUserToSearchBean(result);

			if (data.size() >= sPageNum) {
				currrentPage++;
				if (searchListView.getFooterViewsCount() <= 0)
					searchListView.addFooterView(fooderView);
			} else {
				searchListView.removeFooterView(fooderView);
			}

			if (isAdd)
				searchTreeAdapter.addData(data);
			else
				searchTreeAdapter.setData(data);
		} else {

			// An empty result removes the footer. An empty first page clears the list, while an
			// empty load-more keeps the rows already shown.
			if (searchListView.getFooterViewsCount() > 0) {
				searchListView.removeFooterView(fooderView);
			}

			if (!isAdd) {
				searchTreeAdapter.setData(null);
			}
		}
		// Any search result, even an empty one, replaces the tree with the search list, and the
		// tips view marks an empty list.
		searchListView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		mSflRefresh.setVisibility(View.GONE);

		searchTreeAdapter.notifyDataSetChanged();

		if (searchTreeAdapter.getCount() == 0) {
			mTipsView.setVisibility(View.VISIBLE);
		} else {
			mTipsView.setVisibility(View.GONE);
		}
	}

	private void showSearchEmptyText() {
		// Empty search text restores the tree and its refresh layout, then asks the presenter to
		// cancel the search.
		searchListView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		mSflRefresh.setVisibility(View.VISIBLE);
		progressBarSearch.setVisibility(View.GONE);
		mTipsView.setVisibility(View.GONE);
		mPresenter.cancelSearch();
	}

	private void refleshCancel() {
		searchListView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		progressBarSearch.setVisibility(View.GONE);
		mTipsView.setVisibility(View.GONE);
		mPresenter.cancelSearch();
	}

	private List<SearchBean> converUserToSearchBean(List<User> result) {
		// Wraps each user in a SearchBean, keeping the order. It returns null for null or empty
		// input, which refleshSearchData avoids by checking first.
		if (result == null || result.size() <= 0) {
			return null;
		}

		List<SearchBean> data = new ArrayList<SearchBean>();
		for (User user : result) {
			SearchBean searchBean = new SearchBean();
			searchBean.user = user;
			data.add(searchBean);
		}
		return data;
	}

	/**
	 * 用户查询
	 *
	 * @param searchString
	 */
	public void onSearchChange(String searchString) {
		if (!TextUtils.isEmpty(searchString)) {

			// A fresh query starts from page 0; later pages come only from the footer.
			currrentPage = 0;
			doSearch(searchString);
		} else {
			showSearchEmptyText();
		}
	}

	/**
	 * Edit点击
	 */
	public void OnEditClick() {

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Releases the presenter. A later attach builds a new one through initData.
		mPresenter.onRelease();
	}

	@Override
	public void onLoadTreeSucs(TreeNodeBinder binder) {
		// The adapter must be built before loadTree binds it to listView.
		initOrgTreeAdapter(binder);
		loadTree();
	}

	@Override
	public void onLoadTreeFaild() {
		loadTreeFaild();
	}

	@Override
	public void onSearchFinish(IOrgTreePresenter.SearchParam param) {
		refleshSearchData(param.mList, param.isAdd);
		progressBarSearch.setVisibility(GONE);
	}

	@Override
	public void onSynOrg(boolean reloadTree) {
		// Stops the spinner and, when asked, reloads the whole tree with a new presenter.
		if (mSflRefresh != null) {
			mSflRefresh.setRefreshing(false);
		}

		if (reloadTree) {
			startReLoadTree();
		}
	}

	@Override
	public void onError(Exception e) {
		// Errors only stop the spinner and are logged; the error panel is not shown on this path.
		if (mSflRefresh != null) {
			mSflRefresh.setRefreshing(false);
		}

		String msg = e.getMessage();
		Logger.e(SelUsersOrgTreeView.class, "Exception:" + msg);
	}

	@Override
	public void toast(int strId) {
		CommonUtil.showToast(getContext(), strId);
	}

	@Override
	public void toast(String strId) {
		CommonUtil.showToast(getContext(), strId);
	}

	@Override
	public void dismissProgress() {
		mSflRefresh.setRefreshing(false);
	}

	@Override
	public void dismissSearchProgress() {
		// progressBarSearch is null until the first attach inflates the views, so the call is
		// skipped before then.
		if (null==progressBarSearch){
			return;
		}
		progressBarSearch.setVisibility(GONE);
	}

	@Override
	public void showProgress() {
		mSflRefresh.setRefreshing(true);
	}

	/**
	 * 展示组织架构树
	 */
	@Override
	public void onExpandOrgNode(boolean success, TreeNodeBinder binder, Node node) {
		// On success, the binder expands the node and returns its row. The list scrolls to that
		// row only when the value is 0 or more.
		if (success) {
			if (node == null || binder == null) {
				return;
			}

			/* 点击： 展开、收起 */
			int positon = binder.expandNode(node);

			mAdapter.notifyDataSetChanged();
			if (positon >= 0) {
				listView.setSelection(positon);
			}
		}
	}

	public void pickNode(Node node, final boolean isAdd) {
		// Collects only the direct Node_User children of a node that has children and hands them
		// to the host activity. A leaf node does nothing, and users in nested departments are not
		// included.
		if (!node.isLeaf()) {
			List<User> list = new ArrayList<User>();
			List<Node> children = node.getChildren();
			for (Node n : children) {
				if (n instanceof Node_User) {
					list.add(((Node_User) n).getUser());
				}
			}
			onGetUserSuccess(node, list, isAdd);
		}
	}

	public void notifySelectChange() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		if (searchTreeAdapter != null) {
			searchTreeAdapter.notifyDataSetChanged();
		}
	}


	public Node getNodeById(long id) {
		// Returns null until a tree adapter with data exists.
		if (mAdapter != null && mAdapter.getData() != null) {
			return mAdapter.getData().getItemById(id);
		} else {
			return null;
		}
	}

	protected void onGetUserSuccess(Node node, List<User> userList, boolean isAdd) {
		((SelNodesActivity) StyleUtils.contextThemeWrapperToActivity(getContext())).onGetUserSuccess(node, userList, isAdd);
	}
}
