/*
 * Base screen that lists a large group's members, loaded in pages of 500 through a presenter that
 * reports back through the View callbacks below. onCreate sets the layout, toolbar and group id,
 * then builds the list and requests the first page. Subclasses replace the layout, title, adapter
 * and per-page filtering. Scrolling to the bottom requests the next page at the adapter's current
 * count, and the progress bar's visibility doubles as the flag that a request is in flight.
 */
package com.nd.sdp.im.bigconv.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.im.bigconv.R;
import com.nd.sdp.im.bigconv.view.adapter.BigGroupMemberAdapter;
import com.nd.sdp.im.bigconv.view.presenter.BigGroupMemberBasePresenter;
import com.nd.sdp.im.bigconv.view.presenter.IBigGroupMemberBasePresenter;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 大群基础的群成员列表
 */
public abstract class BigGroupMemberBaseActivity extends BaseIMCompatActivity implements IBigGroupMemberBasePresenter.View{

	protected long mGroupId;
	protected BigGroupMemberAdapter mAdapter;
	private IBigGroupMemberBasePresenter mPresenter;
	private TextView mTvEmpty;
	private ProgressBar mPb;

	public static final String KEY_GID = "KEY_GID";
	private static final int PAGE_SIZE = 500;

	protected ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initToolbar and initComponent look up views, so a subclass
		// layout must still contain the toolbar, list, empty-text and progress-bar ids used here.
		setContentView();
		initToolbar();
		// Without an intent carrying KEY_GID, the screen closes before any list or presenter is
		// created.
		if(!initData()){
			finish();
			return;
		}
		initComponent();
		mPresenter = new BigGroupMemberBasePresenter(mGroupId, this, this);
		mPresenter.getMembersByPage(0, PAGE_SIZE);
	}

	protected void setContentView() {
		setContentView(R.layout.im_chat_activity_big_group_member_base);
	}

	protected long getGroupId() {
		return mGroupId;
	}

	private void initComponent() {
		mTvEmpty = (TextView) findViewById(R.id.tvEmpty);
		mPb = (ProgressBar) findViewById(R.id.pb);
		mListView = (ListView) findViewById(R.id.group_member_base_list);
		setHeaderView();
		// Hook called after setHeaderView and before the list is bound, so a subclass adapter is
		// in place from the first layout.
		mAdapter = getGroupMemberAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(mScrollListener);
	}

	protected BigGroupMemberAdapter getGroupMemberAdapter() {
		return new BigGroupMemberAdapter(this, getGroupId());
	}

	protected void setHeaderView(){}

	private boolean initData() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle == null) {
			return false;
		}
		// The containsKey check is needed because getLong returns 0 for a missing key, which would
		// look like a real id.
		if (!bundle.containsKey(KEY_GID)) {
			return false;
		}
		mGroupId = bundle.getLong(KEY_GID);
		return true;
	}

	protected void initToolbar() {
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
		}
		// The title goes on the toolbar directly because the action bar's own title display is
		// switched off above.
		mToolbar.setTitle(getToolbarTitle());
	}

	protected void setToolBarMenu(Menu menu){
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.im_chat_select_groupmember, menu);
		menu.findItem(R.id.chat_menu_search).setVisible(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when onCreate finished early for a missing group id.
		if (mPresenter != null) {
			mPresenter.cancelAll();
		}
	}

	protected abstract String getToolbarTitle();

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		setToolBarMenu(menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void showProgressDialog() {
		mPb.setVisibility(View.VISIBLE);
	}

	@Override
	public void dismissProgressDialog() {
		mPb.setVisibility(View.GONE);
	}

	@Override
	public void toast(String msg) {
		ToastUtils.display(this, msg);
	}

	@Override
	public void getDataSuccess(List<GroupMember> groupMembers,List<RoleInfo> roleInfos) {
		// Appends the page instead of replacing the list, so the adapter count becomes the next
		// page's offset. Hiding the bar clears the in-flight flag.
		mAdapter.addData(groupMembers);
		mAdapter.setRoleInfos(roleInfos);
		mPb.setVisibility(View.GONE);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private OnScrollListener mScrollListener = new OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if(totalItemCount == 0)
			{
				return;
			}
			// True once the last row is visible. For example, 10 rows visible from row 490 with
			// 500 loaded gives 500, which requests offset 500.
			if(firstVisibleItem + visibleItemCount == totalItemCount)
			{
				//到最底部，尝试获取数据
				if(!isGettingData()){
					// The in-flight check relies on the progress bar being shown while a page
					// loads; without it, repeated scroll callbacks would send duplicate requests
					// for the same offset.
					mPresenter.getMembersByPage(mAdapter.getCount(), PAGE_SIZE);
				}
			}
		}
	};

	@Override
	public void getNoResult() {
		mTvEmpty.setVisibility(View.VISIBLE);
	}

	private boolean isGettingData() {
		// A visible progress bar counts as a running request; a null bar counts as idle.
		return mPb != null && mPb.getVisibility() == View.VISIBLE;
	}

}
