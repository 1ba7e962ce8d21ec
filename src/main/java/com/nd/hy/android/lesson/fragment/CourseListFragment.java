/*
 * Shows a paged course list with pull-to-refresh and load-more, all driven by
 * RefreshAndLoadMoreUtil. That helper reads cached data through CourseQueryStore.query, fetches
 * pages through network(offset, size) with a page size of 20, and gets items and totals from each
 * CourseQuery. initView builds the helper and the state view. setView then attaches the refresh
 * view and state manager and starts a local query followed by a network refresh. Retry from the
 * state view shows loading and refreshes again.
 */
package com.nd.hy.android.lesson.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.data.model.CourseQuery;
import com.nd.hy.android.lesson.data.store.CourseQueryStore;
import com.nd.hy.android.lesson.intermediary.CourseListIntermediary;
import com.nd.hy.android.lesson.utils.RefreshAndLoadMoreUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

import rx.Observable;

public class CourseListFragment extends BaseCourseFragment {
    private RecyclerView mRvCourseList;

    private LinearLayoutManager mRankLayoutManager;
    private RefreshAndLoadMoreUtil mRefreshAndLoadMoreUtil;
    private SwipeRefreshLayout mSrlCourseList;
    private StateViewManager mStateViewManager;

    private CourseListIntermediary mCourseListIntermediary;

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_course_list;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        initView();
        initListener();
        setView();

    }

    private void initView() {
        final FragmentActivity activity=getActivity();
        mSrlCourseList = (SwipeRefreshLayout) findViewCall(R.id.ele_srl_course_list);
        mRvCourseList = (RecyclerView) findViewCall(R.id.ele_rv_course_list);
        mRankLayoutManager = new LinearLayoutManager(activity);
        mCourseListIntermediary = new CourseListIntermediary(activity);
        mSrlCourseList.setVisibility(View.VISIBLE);
        // The anonymous subclass tells the helper how to page: getItems and getTotal read the list
        // and total count from a CourseQuery. mapObservableT returns the model unchanged because
        // the local and network observables share the same type. 20 is the page size passed to
        // network(offset, size).
        mRefreshAndLoadMoreUtil = new RefreshAndLoadMoreUtil<CourseQuery, CourseQuery>(activity, mRvCourseList, mRankLayoutManager, mCourseListIntermediary, 20) {
            @Override
            public List getItems(CourseQuery model) {
                return model.getItems();
            }

            @Override
            public int getTotal(CourseQuery model) {
                return model.getTotal();
            }

            @Override
            public Observable<CourseQuery> getQueyObservable() {
                return CourseQueryStore.get().query();
            }

            @Override
            public Observable<CourseQuery> getRequestObservable(int offset, int size) {
                return CourseQueryStore.get().network(offset, size);
            }

            @Override
            public CourseQuery mapObservableT(CourseQuery model) {
                return model;
            }
        };

        // Retry resets to the loading state and repeats the first-page network refresh.
        mStateViewManager = StateViewManager.with(this)
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        mRefreshAndLoadMoreUtil.requestRefresh();
                    }
                })
                .build();
        mStateViewManager.showLoading();

    }

    private void setView() {
        // Must run after initView, which creates the helper. The cached query is issued before the
        // network refresh so stored courses can show while the request runs.
        mRefreshAndLoadMoreUtil.setRefreshView(mSrlCourseList);
        mRefreshAndLoadMoreUtil.setCommonStateView(mStateViewManager, null);
        mRefreshAndLoadMoreUtil.query();
        mRefreshAndLoadMoreUtil.requestRefresh();

    }

    private void initListener() {

    }


}
