/*
 * Shows a course's catalog as a list while a presenter does the loading and item logic.
 * newInstance packs the course id, activity set id and study flag into arguments. afterCreate
 * binds the views, state view, list and listeners, then builds the presenter and starts it with
 * those values. The presenter calls back through the view interface to switch between loading,
 * content, empty and error states and to push node lists to the adapter. Pull-to-refresh, retry,
 * item clicks and bus events all route back into the presenter, which is released in onDestroy.
 */
package com.nd.sdp.android.coursev5.mvp.catalog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.coursev5.R;
import com.nd.sdp.android.coursev5.adapter.CourseCatalogAdapter;
import com.nd.sdp.android.coursev5.callback.OnCatalogItemListener;
import com.nd.sdp.android.coursev5.data.model.CatalogNodeV2;
import com.nd.sdp.android.coursev5.data.model.CourseCatalogV2;
import com.nd.sdp.android.coursev5.data.model.StudyItemInfo;
import com.nd.sdp.android.coursev5.presenter.catalog.ICourseCatalogPresenter;
import com.nd.sdp.android.coursev5.presenter.catalog.ICourseCatalogView;
import com.nd.sdp.android.coursev5.sdk.base.BaseFragment;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

/**
 * 课程目录页面, 仅仅使用 mvp 架构实现.
 *
 */
public class CourseCatalogMvpFragment extends BaseFragment implements ICourseCatalogView {

    /**
     * These fields are filled from the arguments, and their keys match the ones newInstance
     * writes, so renaming one side alone leaves the field unset.
     */
    @Restore("ACTIVITY_SET_ID")
    private String mActSetId;
    @Restore("COURSE_ID")
    private String mCourseId;
    @Restore("CAN_STUDY")
    private boolean mCanStudy;
    private FrameLayout mFlState;
    private NestedScrollView mNsvState;
    private CourseCatalogAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private StateViewManager mStateViewManager;
    private ICourseCatalogPresenter mPresenter;

    public static CourseCatalogMvpFragment newInstance(String courseId, String actSetId, boolean canStudy) {
        CourseCatalogMvpFragment fragment = new CourseCatalogMvpFragment();
        Bundle args = new Bundle();
        args.putString("ACTIVITY_SET_ID", actSetId);
        args.putString("COURSE_ID", courseId);
        args.putBoolean("CAN_STUDY", canStudy);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_course_v5_fragment_catalog;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters here. Views must be found before the state view and list use them, and the
        // adapter must exist before listeners are set on it. The presenter comes last because
        // starting it can call back into this view.
        findViews();
        initStateView();
        initRecyclerView();
        bindListeners();
        initPresenter();
    }

    private void initPresenter() {
        mPresenter = new CourseCatalogPresenter();
        mPresenter.setView(this);
        mPresenter.start(mCourseId, mActSetId, mCanStudy);
    }

    private void findViews() {
        mRecyclerView = (RecyclerView) findViewCall(R.id.rv_catalog);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewCall(R.id.srl);
        mNsvState = (NestedScrollView) findViewCall(R.id.nsv_state);
        mFlState = (FrameLayout) findViewCall(R.id.fl_state);
    }

    private void initStateView() {
        mStateViewManager = StateViewManager
                .in(mFlState)
                .showModel(StateViewManager.SHOW_MODE_NORMAL)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry shows loading again and re-requests; by the time a retry can
                        // happen, initPresenter has set mPresenter.
                        mStateViewManager.showLoading();
                        mPresenter.request();
                    }
                })
                .build();
        // Loading is shown right away, so the screen has a state until the presenter reports
        // content, empty or an error.
        mStateViewManager.showLoading();
    }

    private void initRecyclerView() {
        mAdapter = new CourseCatalogAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.e_course_v5_color14);
    }

    private void bindListeners() {
        mAdapter.setListener(new OnCatalogItemListener() {
            @Override
            public void onItemClick(int position) {
                mPresenter.onClickItem(position);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is switched on before the presenter is asked to reload, and it stays
                // on until setRefreshing(false) is called.
                setRefreshing(true);
                mPresenter.request();
            }
        });
    }


    @Override
    public void showContent() {
        // Moves from the state layer to the list by hiding the state scroll view and showing the
        // recycler view.
        mStateViewManager.showContent();
        mRecyclerView.setVisibility(View.VISIBLE);
        mNsvState.setVisibility(View.GONE);
    }

    @Override
    public void showCatalog(CourseCatalogV2 catalog) {
        // A catalog that arrives when there is no presenter is dropped.
        if (mPresenter == null) {
            return;
        }
        mPresenter.showCatalog(catalog);
        // After the catalog is shown, the last played node is looked up and handed back so the
        // presenter can resume that activity.
        CatalogNodeV2 node = mPresenter.searchLastPlay(catalog);
        mPresenter.resumeLastActivity(node);
    }

    @Override
    public void submitList(List<CatalogNodeV2> list) {
        mAdapter.submitList(list);
    }

    @Override
    public void showEmpty() {
        mStateViewManager.showEmpty();
    }

    @Override
    public void showError(Throwable throwable) {
        ErrorHandlerUtil.handlerErrorView(throwable, mStateViewManager);
    }

    @Override
    public void scrollToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        mSwipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void notifyItemChanged(List<CatalogNodeV2> list, int position, Object object) {
        // Notifies the single row with its payload, then also submits the full updated list.
        mAdapter.notifyItemChanged(position, object);
        mAdapter.submitList(list);
    }

    @Override
    public void notifyItemRangeInserted(List<CatalogNodeV2> list, int position, int positionCount) {
        // Position and count are not used; the whole new list is submitted instead, as in
        // notifyItemRangeRemoved.
        mAdapter.submitList(list);
    }

    @Override
    public void notifyItemRangeRemoved(List<CatalogNodeV2> list, int position, int positionCount) {
        mAdapter.submitList(list);
    }

    @Override
    public void onStageResult(int type, Object object) {
    }

    @Override
    public Context getCurContext() {
        return getContext();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base fragment tears itself down.
        mPresenter.destroy();
        super.onDestroy();
    }

    @ReceiveEvents(name = "EVENT_COURSE_V5_CATALOG_START_PLAY")
    public void playActivity() {
        // A bus event that tells the presenter to play its last activity.
        mPresenter.playLastActivity();
    }

    /**
     * 同步进度
     *
     * @param item 同步的item
     */
    @ReceiveEvents(name = "ACTIVITY_SESSION_UPDATE")
    public void activitySessionUpdate(StudyItemInfo item) {
        // The sticky event is cleared first so it is not delivered again, and then that item's
        // progress is updated in the catalog.
        EventBus.clearStickyEvents("ACTIVITY_SESSION_UPDATE");
        mPresenter.updateItemProgress(item);
    }

}
