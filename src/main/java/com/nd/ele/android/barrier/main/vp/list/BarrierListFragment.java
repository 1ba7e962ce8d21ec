/*
 * Shows a paged, pull-to-refresh list of level games for either a business course or a train, and
 * picks the presenter from a type flag stored in the fragment arguments. The static factories fill
 * the arguments bundle, createPresenter reads the restored fields, and afterCreate sets up the
 * views before it calls start on the presenter. The presenter answers through refreshBarrierList,
 * loadMoreBarrierList and the indicator methods. Swipe and load-more gestures call refresh and
 * onLoadingMore, passing the number of items the intermediary already holds. Tapping an item
 * either opens the level map or shows the presenter's reason why the level cannot start.
 */
package com.nd.ele.android.barrier.main.vp.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.ele.android.barrier.data.common.BarLog;
import com.nd.ele.android.barrier.data.model.CommonLevelGame;
import com.nd.ele.android.barrier.data.model.LevelGame;
import com.nd.ele.android.barrier.main.R;
import com.nd.ele.android.barrier.main.utils.BarrierAnalyticsUtil;
import com.nd.ele.android.barrier.main.vp.base.view.BaseBarrierMvpFragment;
import com.nd.ele.android.barrier.main.vp.map.BarrierMapActivity;
import com.nd.ele.android.barrier.main.vp.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.barrier.main.vp.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.mvp.schedulers.SchedulerProvider;
import com.nd.hy.android.commons.data.Restore;

import java.util.List;

/**
 * 关卡列表页
 */
public class BarrierListFragment extends
        BaseBarrierMvpFragment<BarrierListContract.Presenter> implements BarrierListContract.View {

    private static final String TAG = "BarrierListFragment";
    private static final String BUSINESS_COURSE_ID = "business_course_id";
    private static final String USER_STUDY_PROGRESS = "user_study_progress";
    private static final String TRAIN_ID = "train_id";
    private static final String BARRIER_LIST_TYPE = "barrier_list_type";

    /**
     * Values of BARRIER_LIST_TYPE; 0 is also the int default, so a list type that was never set
     * selects the business course presenter.
     */
    private static final int BARRIER_LIST_TYPE_BUSINESS_COURSE = 0;
    private static final int BARRIER_LIST_TYPE_TRAIN = 1;

    @Restore(BUSINESS_COURSE_ID)
    private String mBusinessCourseId;

    @Restore(USER_STUDY_PROGRESS)
    private int mUserStudyProgress;

    @Restore(TRAIN_ID)
    private String mTrainId;

    @Restore(BARRIER_LIST_TYPE)
    private int mBarrierListType;

    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;
    private TextView mTvTip;
    private RecyclerView mRecyclerView;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewAdapter;
    private BarrierListIntermediary mIntermediary;
    private View mViewLoadingMore;

    /**
     * Builds a business course list; the presenter later compares the study progress with each
     * level's progress condition to decide whether that level can start.
     */
    public static Fragment newBusinessCourseBarrierListInstance(String businessCourseId, int userStudyProgress) {
        BarLog.d(TAG, "businessCourseId=" + businessCourseId + "userStudyProgress=" + userStudyProgress);
        Fragment fragment = new BarrierListFragment();
        Bundle args = new Bundle();
        args.putString(BarrierListFragment.BUSINESS_COURSE_ID, businessCourseId);
        args.putInt(BarrierListFragment.USER_STUDY_PROGRESS, userStudyProgress);
        args.putInt(BarrierListFragment.BARRIER_LIST_TYPE, BARRIER_LIST_TYPE_BUSINESS_COURSE);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a train list; no study progress is stored, so mUserStudyProgress stays at its default
     * of 0 for this type.
     */
    public static Fragment newTrainBarrierListInstance(String trainId) {
        BarLog.d(TAG, "trainId=" + trainId);
        Fragment fragment = new BarrierListFragment();
        Bundle args = new Bundle();
        args.putString(BarrierListFragment.TRAIN_ID, trainId);
        args.putInt(BarrierListFragment.BARRIER_LIST_TYPE, BARRIER_LIST_TYPE_TRAIN);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_bar_main_fragment_barrier_list;
    }

    @Override
    protected BarrierListContract.Presenter createPresenter() {
        // Reads the restored fields, so they must be filled before this runs; any type other than
        // BARRIER_LIST_TYPE_BUSINESS_COURSE gets the train presenter.
        if (mBarrierListType == BARRIER_LIST_TYPE_BUSINESS_COURSE) {
            return new BusinessCourseBarrierListPresenter(SchedulerProvider.getInstance(),
                    mBusinessCourseId, mUserStudyProgress);
        } else {
            return new TrainBarrierListPresenter(SchedulerProvider.getInstance(),
                    mTrainId);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Views and listeners are set up before start, because start calls straight back into
        // setLoadingIndicator and later into the list methods, which use these fields.
        initView();
        getPresenter().start();
    }

    private void initView() {
        mSwipeRefreshLayout = findView(R.id.srl_list);
        mRecyclerView = findView(R.id.rv_list);
        mTvTip = findView(R.id.tv_tip);
        final LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mIntermediary = new BarrierListIntermediary(getContext(),
                new BarrierListIntermediary.OnItemClick() {
            @Override
            public void onClick(CommonLevelGame commonLevelGame) {
                clickBarrierItem(commonLevelGame);
            }
        });
        mRecyclerViewAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mIntermediary);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // The footer is inflated without a parent and kept INVISIBLE rather than GONE, so it keeps
        // its space at the end of the list and only appears through setLoadingMoreIndicator.
        mViewLoadingMore = LayoutInflater.from(getContext()).inflate(R.layout.ele_bar_main_loading_more, null);
        mViewLoadingMore.setVisibility(View.INVISIBLE);
        mRecyclerViewAdapter.addFooter(mViewLoadingMore);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_bar_main_color14, R.color.ele_bar_main_color17);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().refresh();
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(new SwipeRefreshLayoutPlus.OnLoadMoreListener() {
            @Override
            public void onLoadingMore() {
                // The intermediary counts only data items, not the footer, so the presenter
                // compares the real loaded count with the server total; e.g. 20 loaded of 45
                // requests the next page.
                getPresenter().onLoadingMore(mIntermediary.getItemCount());
            }
        });
    }

    private void clickBarrierItem(CommonLevelGame commonLevelGame) {
        // A missing item or a missing level game gives the same enter-error toast, and nothing is
        // logged or launched.
        if (commonLevelGame == null) {
            showToast(R.string.ele_bar_main_enter_barrier_error);
            return;
        }
        final LevelGame levelGame = commonLevelGame.getLevelGame();
        if (levelGame == null) {
            showToast(R.string.ele_bar_main_enter_barrier_error);
            return;
        }
        //点击关卡统计
        BarrierAnalyticsUtil.startbarrierClick(mBusinessCourseId, levelGame.getId());
        // isCanStart decides between launching the map for this level id and showing a toast built
        // by the presenter's getForbidStartBarrierMsg.
        if (commonLevelGame.isCanStart()) {
            BarrierMapActivity.launch(getContext(), levelGame.getId());
        } else {
            showToast(getPresenter().getForbidStartBarrierMsg(commonLevelGame));
        }
    }

    @Override
    public void refreshBarrierList(List<CommonLevelGame> levelGameList) {
        // A null list is ignored and the current items stay; otherwise the intermediary's list is
        // cleared and refilled in place before the adapter redraws.
        if (levelGameList != null) {
            mIntermediary.clearData();
            mIntermediary.addData(levelGameList);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMoreBarrierList(List<CommonLevelGame> levelGameList) {
        if (levelGameList != null) {
            // Appends a further page after the existing items without clearing them; a null list
            // is ignored.
            mIntermediary.addData(levelGameList);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLoadingMoreIndicator(boolean loadingMore) {
        // Swipe-to-refresh is disabled while a page is loading, so a pull refresh cannot start
        // during load more; the footer's visibility follows the same flag.
        mSwipeRefreshLayout.setLoadingMore(loadingMore);
        mSwipeRefreshLayout.setEnabled(!loadingMore);
        mViewLoadingMore.setVisibility(loadingMore ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setLoadingIndicator(final boolean active) {
        if (active) {
            // Turning the spinner on is deferred with post, so it runs after the current call
            // returns, for example after afterCreate has finished.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
        } else {
            // Hiding clears every indicator that may be on: the pull spinner, any load-more state
            // through setLoadingMoreIndicator, and a tip left visible by an earlier error.
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mSwipeRefreshLayout.isLoadingMore()) {
                setLoadingMoreIndicator(false);
            }
            if (mTvTip.getVisibility() == View.VISIBLE) {
                mTvTip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showErrorIndicator(int errorMsg) {
        // Resolves the string resource and hands the text to the String overload.
        showErrorIndicator(getString(errorMsg));
    }

    @Override
    public void showErrorIndicator(String errorMsg) {
        // All indicators stop first; then, if items are already shown, the error goes to a toast
        // so the list stays, and if the list is empty the message fills the tip view instead.
        setLoadingIndicator(false);
        if (mIntermediary != null && mIntermediary.getItemCount() > 0) {
            showToast(errorMsg);
        } else {
            mTvTip.setVisibility(View.VISIBLE);
            mTvTip.setText(errorMsg);
        }
    }
}
