/*
 * Shows the user's own apply forms in a pull-to-refresh list that loads further pages on scroll,
 * and lets the user start a new form. The presenter created in initDataUponLoadXML fetches data by
 * item offset and answers through onDataRefresh, onDataLoadMore, onDataLoadEnd and
 * onDataChangeError. onResume and pull-to-refresh ask for offset 0, and the scroll listener asks
 * for page times 10. The add menu item's visibility follows an asynchronous permission check.
 * Tapping it asks the presenter for org config, and the reply in onGetOrgConfig decides whether
 * the submit form opens.
 */
package com.nd.sdp.live.impl.mapply.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.smartbaseutils.utils.AppDebugUtils;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.mapply.entity.ApplyForm;
import com.nd.sdp.live.core.mapply.presenter.IMyApplyContract;
import com.nd.sdp.live.core.mapply.presenter.imp.MyApplyPresenter;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.list.widget.EndlessRecyclerOnScrollListener;
import com.nd.sdp.live.impl.mapply.adapter.MyApplyAdapter;
import com.nd.sdp.live.impl.mapply.widget.MyApplySpacesItemDecoration;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyApplyActivity extends BaseFragmentActivity implements IMyApplyContract.View{


	private SwipeRefreshLayout mSwipeRefreshLayout;

	private RecyclerView mRecyclerView;
	private MyApplyAdapter adapter;
	private LinearLayout layoutEmpty;

	/**
	 * Shared by the refresh listener, the scroll listener, onResume and the add menu handler, so
	 * it must exist before any of them fire.
	 */
	private IMyApplyContract.Presenter presenter;

	/**
	 * Attached to the list only by a non-empty refresh and detached by onDataLoadEnd, so paging
	 * only runs while more data is expected.
	 */
	private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
	private LinearLayoutManager mLinearLayoutManager;

	@Override
	public boolean initDataUponLoadXML(@Nullable Bundle savedInstanceState) {
		// Assigned before the base setup call, so the presenter is already set when later
		// lifecycle steps and listeners use it.
		presenter = new MyApplyPresenter(this);
		return super.initDataUponLoadXML(savedInstanceState);
	}

	@Override
	public int getLayoutResID() {
		return R.layout.live_mapply_activity_my_apply;
	}

	@Override
	public void initComponent(Bundle savedInstanceState) {
		initActionBar(R.string.ndl_apply_my_apply);

		layoutEmpty = (LinearLayout) findViewById(R.id.layout_empty);
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_main);
		mRecyclerView = (RecyclerView) findViewById(R.id.list);

		initRecycleView();
	}

	private void initRecycleView() {
		mLinearLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLinearLayoutManager);
		mRecyclerView.addItemDecoration(new MyApplySpacesItemDecoration(this));
		mRecyclerView.setNestedScrollingEnabled(false);
		mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color4), getResources().getColor(R.color.color4), getResources().getColor(R.color.color4), getResources().getColor(R.color.color4));

		mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mLinearLayoutManager) {
			@Override
			public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
				AppDebugUtils.get().logd(MyApplyActivity.class.getSimpleName(), "page = " + page + ",totalItemsCount = " +
					 totalItemsCount);
				// The presenter takes an item offset rather than a page number, so page 3 becomes
				// offset 30.
				presenter.getMyApplyList(page * 10);
			}
		};

		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A reload from offset 0 comes back through onDataRefresh, which rebuilds the
				// adapter and re-arms paging.
				presenter.getMyApplyList(0);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on the first show and on every return to this screen, so the list is reloaded from
		// the start each time.
		presenter.getMyApplyList(0);
	}


	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {

		getMenuInflater().inflate(R.menu.ndl_mapply_my_apply_list, menu);

		// The check runs on an io thread, but its result is delivered on the main thread because
		// the callbacks change a menu item.
		RbacFactory.Instance.check("close_add_live_apply")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean aBoolean) {
						RbacFactory.Instance.log("close_add_live_apply" + ":" + aBoolean);
                        // true shows the add item and false hides it.
                        menu.findItem(R.id.action_add).setVisible(aBoolean);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						RbacFactory.Instance.log("close_add_live_apply" + ":" + (throwable != null ? throwable.getMessage() : ""));
						// If the check fails, the add item is shown.
						menu.findItem(R.id.action_add).setVisible(true);
					}
				});

		// Returns before the check finishes, so the add item may change visibility shortly after
		// the menu appears.
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_add) {
			VLCEventDao.onEvent("vlpc_live_apply", "新增");
			// The answer arrives in onGetOrgConfig.
			presenter.getOrgConfig();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public String getThisActivityName() {
		return this.getClass().getName();
	}

	@Override
	public boolean hasInnerFragment() {
		return false;
	}

	public static void startThisActivity(final Context context) {

		// No schedulers are set here, so the callbacks run on whatever thread the check emits on.
		// false opens nothing, while an error still opens the screen.
		RbacFactory.Instance.check("close_live_apply_entrance").subscribe(new Action1<Boolean>() {
			@Override
			public void call(Boolean aBoolean) {
				if (aBoolean) {
					start(context);
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				start(context);
			}
		});
	}

	private static void start(Context context) {
		Intent intent = new Intent(context, MyApplyActivity.class);
		// Starting an activity from a non-Activity context, such as an Application, requires
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	public boolean canOperateView() {
		return !isFinishing();
	}

	@Override
	public void onDataRefresh(ArrayList<ApplyForm> list, long totalCount) {
		// With an empty list, the empty layout replaces the whole refresh container.
		if (list.size() == 0) {
			layoutEmpty.setVisibility(View.VISIBLE);
			mSwipeRefreshLayout.setVisibility(View.GONE);
		}
		else {
			layoutEmpty.setVisibility(View.GONE);
			mSwipeRefreshLayout.setVisibility(View.VISIBLE);
			// Each refresh builds a new adapter over the new list instead of updating the old one.
			adapter = new MyApplyAdapter(this, list);
			mRecyclerView.setAdapter(adapter);
			// The listener's paging state is reset, then it is removed and added again so it is
			// attached exactly once, even if onDataLoadEnd removed it earlier.
			mEndlessRecyclerOnScrollListener.resetState();
			mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
			mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
			mSwipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onDataLoadMore(ArrayList<ApplyForm> list, long totalCount) {
        // Precondition: a non-empty onDataRefresh must already have created the adapter, because
        // this appends to it.
        adapter.addData(list);
	}

	@Override
	public void onDataLoadEnd() {
		// adapter is still null if no non-empty page has loaded yet.
		if (adapter != null) {
			adapter.setHasMoreData(false);
			adapter.notifyDataSetChanged();
		}
		// Once removed, onLoadMore stops firing until the next non-empty refresh attaches the
		// listener again.
		mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
	}

	@Override
	public void onGetOrgConfig(OrgConfigResp resp) {

		// A null config is reported as a failed request, and nothing opens.
		if (resp == null) {
			RemindUtils.instance.showMessage(this, R.string.ndl_apply_form_request_fail);
			return;
		}

		if (resp.getLive_limit() == 0) {
			// 表明还没有配置时间段
			RemindUtils.instance.showMessage(this, R.string.ndl_apply_form_no_live_solttime);
		}
		else {
			SubmitApplyFormActivity.startThisActivity(this, resp, "");
		}
	}

	@Override
	public void onDataChangeError(Throwable throwable) {
		// Errors only stop the refresh spinner, and the list keeps its current contents.
		mSwipeRefreshLayout.setRefreshing(false);
	}


}
