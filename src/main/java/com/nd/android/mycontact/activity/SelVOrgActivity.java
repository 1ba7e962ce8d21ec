/*
 * Shows a tree of virtual organizations, lets the user open nodes whose children load on demand,
 * search by keyword with paging, and pick one organization. onCreate reads the mode and title from
 * the intent and picks a presenter (mode 2 gets VORGTreePresenter_SelFromVRoot, any other mode
 * gets VOrgTreePresenter). That presenter answers through the IView callbacks: onInitVOrgComplete,
 * onExpandVOrgNode, onSearchVOrg, plus progress and toast. Picks from either adapter come to
 * onSelect, which opens an org tree, opens a multi-select org tree, or returns the org as the
 * result, depending on the mode. mSrchKey and mSrchPage carry the paging state between the search
 * box, the footer and onSearchVOrg.
 */
package com.nd.android.mycontact.activity;

import android.app.Activity;
import android.content.Context;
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
import androidx.fragment.app.Fragment;

import com.nd.android.mycontact.OrgTreeManager;
import com.nd.android.mycontact.R;
import com.nd.android.mycontact.VOrgTreeManager;
import com.nd.android.mycontact.adapter.SearchVOrgAdapter;
import com.nd.android.mycontact.adapter.VOrgTreeAdapter;
import com.nd.android.mycontact.common.CommonUtil;
import com.nd.android.mycontact.common.ListenersManager;
import com.nd.android.mycontact.inter.IOrgSelListener;
import com.nd.android.mycontact.presenter.IVOrgTreePresenter;
import com.nd.android.mycontact.presenter.impl.VORGTreePresenter_SelFromVRoot;
import com.nd.android.mycontact.presenter.impl.VOrgTreePresenter;
import com.nd.android.mycontact.tree.TreeNodeBinder;
import com.nd.android.mycontact.tree.node.Node;
import com.nd.android.mycontact.tree.node.Node_Org;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.smartcan.accountclient.core.Organization;

import java.util.List;

/**
 * @ClassName: SelVOrgActivity
 */
public class SelVOrgActivity extends CommonBaseCompatActivity implements
		IVOrgTreePresenter.IView, IOrgSelListener {

	/**
	 * Number of results asked for per search page. A page with fewer rows than this is taken as
	 * the last page, and the "more" footer is removed.
	 */
	private final int PAGE_SIZE = 20;

	/**
	 * Last non-empty trimmed query, reused when the footer asks for the next page.
	 */
	private String mSrchKey;
	/**
	 * Next page to request. It is reset to 0 for each new query and raised by one for each result
	 * page delivered. For example, typing "ab" asks for page 0; when its result arrives the value
	 * becomes 1, so the footer then asks for page 1.
	 */
	private int mSrchPage;

	private RelativeLayout mRlContent;
	private ProgressBar mPbProgress;

	private ListView mLvVOrg;

	private ListView mLvSrchVOrg;

	private TextView mTvNoResult;

	private IVOrgTreePresenter mPresenter;

	private VOrgTreeAdapter mAdapter;

	private SearchVOrgAdapter mSrchAdapter;
	private TreeNodeBinder mBinder;
	private Toolbar mToolbar;

	private TextView mFooderView;

	/**
	 * Selection mode from the SEL_VORG_MODE_KEY extra, 0 when absent. 2 changes the presenter, 1
	 * and 3 change what onSelect does, and any other value returns the pick as the result.
	 */
	private int mMode;
	private String mTitle;
	
	public SelVOrgActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sel_vorg);
		// initData must run first: initView reads mTitle and attaches mSrchAdapter, which initData
		// creates. initEvent comes last because it uses mLvVOrg from initView.
		initData();
		initView();
		initEvent();
	}

	private void initData() {

		mMode = getIntent().getIntExtra("SEL_VORG_MODE_KEY",
				0);
		mTitle = getIntent().getStringExtra("title");

		if (mMode == 2) {
			mPresenter = new VORGTreePresenter_SelFromVRoot(this);
		} else {
			mPresenter = new VOrgTreePresenter(this);
		}
		mPresenter.init();
		mPresenter.initVOrg();

		mSrchAdapter = new SearchVOrgAdapter(this);
		mSrchAdapter.setOrgSelListener(this);
	}

	private void initEvent() {
		mLvVOrg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// mBinder is set only when onInitVOrgComplete gets non-empty data, so clicks
				// before that are ignored.
				if (mBinder == null)
					return;

				// 展开或关闭
				mBinder.expandOrCollapse(position);

				// 更新界面
				mAdapter.notifyDataSetChanged();

				// Stops getItem from reading past the row list that expandOrCollapse has just
				// rebuilt.
				if (position >= mAdapter.getCount()) {
					return;
				}

				final Node_Org nodeOrg = mAdapter.getItem(position);

				// A node with no child orgs stops here. A node that has children but is still a
				// leaf has never loaded them, so the presenter fetches them and the reply arrives
				// in onExpandVOrgNode. A node that already has children is handled by
				// expandOrCollapse alone.
				if (!nodeOrg.getHasSonOrg()) {// 没子
					return;

				} else if (nodeOrg.isLeaf()) {// 没展开过，加载VOrg子节点
					mPresenter.expandVOrgNode(position, nodeOrg);
				}
			}
		});

	}

	private void initView() {

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		if (TextUtils.isEmpty(mTitle)) {
			mToolbar.setTitle(R.string.tree_sel_org);
		} else {
			mToolbar.setTitle(mTitle);
		}

		mRlContent = (RelativeLayout) findViewById(R.id.rl_content);

		mLvVOrg = (ListView) findViewById(R.id.ll_vorg);
		mLvSrchVOrg = (ListView) findViewById(R.id.ll_search_vorg);
		// "More" row for the search list. Clicking it requests page mSrchPage of the current key
		// with isAdd true, so the results are appended.
		mFooderView = new TextView(this);
		mFooderView.setGravity(Gravity.CENTER);
		mFooderView.setText(R.string.tree_more);
		mFooderView.setHeight(CommonUtil.dip2px(this, 40));
		mFooderView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 加载更多
				mPresenter.searchVOrg(mSrchKey, mSrchPage, PAGE_SIZE, true);
			}
		});
		// Added before setAdapter, because older Android versions require a ListView's footers to
		// be added before its adapter is set.
		mLvSrchVOrg.addFooterView(mFooderView);
		mLvSrchVOrg.setAdapter(mSrchAdapter);

		mPbProgress = (ProgressBar) findViewById(R.id.progress_bar);
		mTvNoResult = (TextView) findViewById(R.id.tv_tips);

		// Starts with the tree shown, the search list and no-result tip hidden, and no spinner.
		show(true, false, false);
		showProgress(false);
	}

	MenuItem mSearchMenu;

	private void setToolBarMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.org_toolbar_vorg, menu);

		mSearchMenu = menu.findItem(R.id.orgtree_menu_search);
		CommonUtil.setMenuItemDrawable(mSearchMenu,
				R.drawable.general_top_icon_search_android);

		// Assumes the menu item's action view is an AppCompat SearchView; any other view type
		// would fail this cast.
		SearchView searchView = (SearchView) mSearchMenu.getActionView();
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String s) {
				// Nothing extra happens on submit, because each text change already starts a
				// search.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String s) {

				if (s == null) {
					return true;
				}

				String srchKey = s.trim();
				// Blank or whitespace-only text cancels any search and shows the tree again.
				// Otherwise a new search starts at page 0 with isAdd false, so it replaces earlier
				// results. For example, "  ab " becomes the key "ab".
				if (TextUtils.isEmpty(srchKey)) {
					mPresenter.cancelSerchVOrg();
					show(true, false, false);

				} else {
					mSrchPage = 0;
					mSrchKey = srchKey;
					mPresenter.searchVOrg(srchKey, 0, PAGE_SIZE, false);
				}

				return true;
			}
		});

		searchView
				.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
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
			finish();
			return true;

		} else {

			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The presenter is released once the activity is destroyed.
		mPresenter.quit(); // 释放
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////
	// /// IVOrgTreePresenter.IView callback
	// ////////////////////////////////////////////////////////////////

	/** 初始化 */
	@Override
	public void onInitVOrgComplete(List<Node_Org> data) {

		// With no initial data the user only sees a toast. No adapter is set and mBinder stays
		// null, so tree clicks do nothing.
		if (data == null || data.size() == 0) {
			Toast.makeText(this, R.string.tree_not_son_org, Toast.LENGTH_SHORT)
					.show();
			return;
		}

		try {
			mBinder = new TreeNodeBinder();
			mBinder.setData(data, 0);

			mAdapter = new VOrgTreeAdapter(mBinder);
			mAdapter.setOrgSelListener(this);

			mLvVOrg.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged();

		} catch (Exception e) {
			// A failure while building the tree is printed and swallowed, leaving the tree list
			// empty.
			e.printStackTrace();
		}
	}

	/** 展开联合机构 */
	@Override
	public void onExpandVOrgNode(int nodePos, Node_Org nodeOrg,
			List<Node_Org> orgs) {

		if (null == nodeOrg)
			return;

		// An empty reply marks the node as childless, so later clicks return early instead of
		// fetching again.
		if (orgs == null || orgs.size() == 0) {
			nodeOrg.setHasSonOrg(false);
			mAdapter.notifyDataSetChanged();
			return;
		}

		// Each child is attached under the node, then the node is expanded and the list scrolls
		// back to its row.
		for (Node node : orgs) {
			mBinder.addNode(nodeOrg, node);
		}

		mBinder.expandNode(nodeOrg);
		mAdapter.notifyDataSetChanged();

		mLvVOrg.setSelection(nodePos);
	}

	/** 搜索结果 */
	@Override
	public void onSearchVOrg(IVOrgTreePresenter.SearchParam param) {

		if (param == null || param.organizations == null)
			return;

		// 添加/删除 加载更多 按钮
		if (param.organizations.size() < PAGE_SIZE) {
			if (mLvSrchVOrg.getFooterViewsCount() > 0) {
				mLvSrchVOrg.removeFooterView(mFooderView);
			}
		} else {
			if (mLvSrchVOrg.getFooterViewsCount() == 0) {
				mLvSrchVOrg.addFooterView(mFooderView);
			}
		}

		// isAdd marks a "more" request, whose rows are appended; a new query replaces the list.
		if (param.isAdd) {
			mSrchAdapter.addData(param.organizations);

		} else {
			mSrchAdapter.setData(param.organizations);
		}
		mSrchAdapter.notifyDataSetChanged();

		// 页面
		if (mSrchAdapter.getCount() != 0) {
			show(false, true, false);

		} else {
			show(false, false, true);
		}

		// Raised for every delivered page, whether it was appended or replaced, so the footer
		// always asks for the page after the last one received.
		this.mSrchPage++;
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
	public void toast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void toast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void finishView() {
		// Avoids calling finish again on an activity that is already finishing.
		if (isFinishing()) {
			return;
		}
		finish();
	}

	/**
	 * Each flag makes its view VISIBLE or GONE. A view is touched only when its visibility
	 * differs, and skipped while it is still null.
	 */
	private void show(boolean isTree, boolean isSearch, boolean isTips) {
		final int v1 = !isTree ? View.GONE : View.VISIBLE;
		if (mLvVOrg != null && mLvVOrg.getVisibility() != v1) {
			mLvVOrg.setVisibility(v1);
		}

		final int v2 = !isSearch ? View.GONE : View.VISIBLE;
		if (mLvSrchVOrg != null && mLvSrchVOrg.getVisibility() != v2) {
			mLvSrchVOrg.setVisibility(v2);
		}

		final int v3 = !isTips ? View.GONE : View.VISIBLE;
		if (mTvNoResult != null && mTvNoResult.getVisibility() != v3) {
			mTvNoResult.setVisibility(v3);
		}
	}

	private void showProgress(boolean isShow) {
		int v = isShow ? View.VISIBLE : View.GONE;
		if (mPbProgress != null && mPbProgress.getVisibility() != v) {
			mPbProgress.setVisibility(v);
		}
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////
	// / IOrgSelListener
	// ////////////////////////////////////////////////////////////////
	@Override
	public void onSelect(long orgId, String orgName, Organization organization) {

		// Mode 1 opens the normal org tree for the pick, and mode 3 opens the multi-select org
		// tree. Any other mode, including the default 0 and 2, returns the pick to the caller.
		switch (mMode) {
		case 1:
			startNewOrgActivity(orgId, orgName);
			break;
		case 3:
			startNewOrgActivityMultiSel(orgId, orgName);
			break;
		default:
			returnSelOrg(orgId, orgName, organization);
			break;
		}
	}

	public void returnSelOrg(long orgId, String orgName,
			Organization organization) {

		// The VOrgTreeManager callback is notified first, then the caller also gets id, name and
		// organization as result extras. The organization is stored under two keys.
		VOrgTreeManager.getInstance().OnVOrgSelcallBack(orgId, orgName,
				organization);

		// set result
		Intent data = new Intent();
		data.putExtra("SEL_VORG_RESULT_KEY_ORG_ID", orgId);
		data.putExtra("SEL_VORG_RESULT_KEY_ORG_NAME", orgName);
		data.putExtra("SEL_VORG_RESULT_KEY_ORG", organization);
		data.putExtra("organization",
				organization);

		setResult(RESULT_OK, data);
		finish();
	}

	public void startNewOrgActivity(long orgId, String orgName) {
		OrgTreeManager.getInstance().openOrgTree(this, orgId, orgName);
	}

	public void startNewOrgActivityMultiSel(long orgId, String orgName) {

		// The limit, the limited and already-checked user ids, and the limit tip are read from the
		// ListenersManager singleton. The id lists are converted to long arrays for the
		// multi-select tree.
		int limitNum = ListenersManager.getInstance().getLimitNum();

		// 限制数限选人员
		long[] limitUIds = CommonUtil.listToArray(ListenersManager
				.getInstance().getLimitUserIds());

		// 已选人员
		long[] checkUIds = CommonUtil.listToArray(ListenersManager
				.getInstance().getCheckUserIds());

		String sLimitName = ListenersManager.getInstance().getLimitTips();

		OrgTreeManager.getInstance().openOrgTreeForVorgMultiSel(this, orgId,
				orgName, limitNum, limitUIds, sLimitName, checkUIds);
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////
	// / Static functions.
	// ////////////////////////////////////////////////////////////////

	/**
	 * @param activity
	 * @param requestCode
	 * @param mode 选择模式
	 */
	public static void startVOrgActivity(Activity activity, int requestCode,
			int mode) {
		// Each starter stores the mode under the key that initData reads. The Fragment variant
		// sends the result to the fragment. The Context variant uses startActivity, so no result
		// comes back.
		Intent intent = new Intent(activity, SelVOrgActivity.class);
		intent.putExtra("SEL_VORG_MODE_KEY", mode);
		activity.startActivityForResult(intent, requestCode);
	}
	
	public static void startVOrgActivity(Fragment fragment, int requestCode,
			int mode) {
		Intent intent = new Intent(fragment.getActivity(), SelVOrgActivity.class);
		intent.putExtra("SEL_VORG_MODE_KEY", mode);
		fragment.startActivityForResult(intent, requestCode);
	}
	
	public static void startVOrgActivity(Context context, int mode) {
		Intent intent = new Intent(context, SelVOrgActivity.class);
		intent.putExtra("SEL_VORG_MODE_KEY", mode);
		context.startActivity(intent);
	}

	/**
	 * @param activity
	 * @param requestCode
	 * @param mode 选择模式
	 * @param title 标题
	 */
	public static void startVOrgActivity(Activity activity, int requestCode,
			int mode, String title) {
		Intent intent = new Intent(activity, SelVOrgActivity.class);
		intent.putExtra("SEL_VORG_MODE_KEY", mode);
		// The title replaces the default toolbar title unless it is empty.
		intent.putExtra("title", title);
		activity.startActivityForResult(intent, requestCode);
	}
}
