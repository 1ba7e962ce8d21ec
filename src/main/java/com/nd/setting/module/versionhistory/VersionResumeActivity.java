/*
 * Shows the paged version history in a pull-to-refresh list and acts as the view side of
 * VersionResumePresenter. onCreate attaches the presenter, wires the scroll, click and refresh
 * listeners, then posts the first reload. The presenter reports back through onLoadingBegan,
 * onVersionListGot, onDataEmpty or onNoMoreData, and finally onLoadingCompleted. The activity
 * reads isReloading to decide whether to show the spinner and whether to replace or append rows.
 */
package com.nd.setting.module.versionhistory;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.setting.utils.ToastHelper;
import com.nd.smartcan.versionhistory.bean.VersionBean;
import com.elnerel.nd.social.settingui.R;

import java.util.List;

import utils.EventAspect;

public class VersionResumeActivity
		extends SocialBaseCompatActivity
		implements IVersionResumeView, SwipeRefreshLayout.OnRefreshListener {
	private ListView mListView;
	private VersionHistoryListViewAdapter mAdapter;
	private VersionResumePresenter mPresenter;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	
	protected void initComponent() {
		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// A non-empty title passed in the intent overrides the default version-resume title.
		String appName = getIntent().getStringExtra("SETTING.INTENT_KEY_TITLE");
		if (!TextUtils.isEmpty(appName)) {
			getSupportActionBar().setTitle(appName);
		} else {
			getSupportActionBar().setTitle(R.string.setting_version_resume);
		}

		mListView = (ListView) findViewById(R.id.version_listview);
		
		// Usually ListView item is separated by horizontal Divider.
		// However, we already add vertical line as divider to every list item in View.
		// So just set Divider height to 0.
		mListView.setDividerHeight(0);
		mAdapter = new VersionHistoryListViewAdapter(this);
		mListView.setAdapter(mAdapter);
		
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(final AbsListView absListView, final int i) {

			}

			@Override
			public void onScroll(final AbsListView absListView, final int firstVisibleItem,
				final int visibleItemCount, final int totalItemCount) {
				// Load the next page when the list is scrolled near its end.
				if (firstVisibleItem + visibleItemCount >= totalItemCount - 1
						&& totalItemCount > 0
						&& !mPresenter.isTaskRunning()) {
					mPresenter.getHistoryVersionList();
				}
			}
		});
		
		// Let detail area as expanded or hide.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
				// Toggle the row and redraw, since setItemExpanded alone does not refresh the
				// list.
				boolean isExpanded = !mAdapter.isItemExpanded(i);
				mAdapter.setItemExpanded(i, isExpanded);
				mAdapter.notifyDataSetChanged();
			}
		});
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		
		mSwipeRefreshLayout.setOnRefreshListener(this);
		
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(null);
		EventAspect.statisticsEvent(this, "social_setting_versionResume_view", null);
		setContentView(R.layout.setting_version_history_activity);
		// The presenter must be attached before initComponent, whose scroll listener calls into
		// it.
		mPresenter = new VersionResumePresenter();
		mPresenter.attach(this);
		initComponent();
		// Posting runs the first reload later on the UI thread instead of inside onCreate, after
		// the layout and listeners are in place.
		mSwipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				mPresenter.reload();
			}
		});
	}

	@Override
	public void onDataEmpty() {
		// An empty reload removes rows from an earlier load so stale entries are not left on
		// screen.
		if (mAdapter != null && mAdapter.getCount() > 0) {
			mAdapter.clear();
		}
		// No Data.
		ToastHelper.a(R.string.setting_version_history_empty);
	}
	
	@Override
	public void onDataNotEmpty() {
	}
	
	@Override
	protected void onDestroy() {
		mPresenter.detach();
		super.onDestroy();
	}
	
	@Override
	public void onLoadingBegan() {
		// Only a reload (page 0) shows the swipe spinner, and loading further pages stays silent.
		if (mPresenter.isReloading()) {
			mSwipeRefreshLayout.setRefreshing(true);
		}
	}
	
	@Override
	public void onLoadingCompleted() {
		if (mSwipeRefreshLayout.isRefreshing()) {
			mSwipeRefreshLayout.setRefreshing(false);
		}
	}
	
	@Override
	public void onNoMoreData() {
		ToastHelper.a(R.string.setting_version_history_no_more_data);
	}

	@Override
	protected void onPause() {
		EventAspect.endSession(this);
		EventAspect.endPage(this, "social_setting_versionResume_page");
		super.onPause();
	}

	@Override
	public void onRefresh() {
		mPresenter.reload();
	}

	@Override
	protected void onResume() {
		super.onResume();
		EventAspect.beginSession(this);
		EventAspect.startPage(this, "social_setting_versionResume_page");
	}
	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	@Override
	public void onVersionListGot(final List<VersionBean> list) {
		// The first item is expanded by default on the first page or after a reload.
		boolean isExpandedFirst = false;
		if (mAdapter.getCount() <= 0) {
			isExpandedFirst = true;
		}
		// The presenter advances its page only after this callback, so on a reload isReloading is
		// still true here and old rows are replaced rather than kept.
		if (mPresenter.isReloading()) {
			mAdapter.clear();
			isExpandedFirst = true;
		}
		mAdapter.addVersionDatas(list);
		if (isExpandedFirst && mAdapter.getCount() > 0) {
			mAdapter.setItemExpanded(0, true);
		}
	}
	
	@Override
	public Context onGetContext() {
		return this;
	}
}
