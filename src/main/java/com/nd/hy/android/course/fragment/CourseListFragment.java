/*
 * Shows a pull-to-refresh, paged list of courses. initView builds a RefreshAndLoadMoreUtil that
 * binds the RecyclerView, a LinearLayoutManager and CourseListIntermediary with a page size of 20,
 * and gives it two CourseQueryStore sources plus accessors for a page's items and total. A
 * StateViewManager built on the fragment shows loading first. On retry it shows loading again and
 * requests a refresh. setView then attaches the swipe layout and state view to the util and starts
 * query() followed by requestRefresh(), so initView must run before setView or the util field is
 * still null.
 */
package com.nd.hy.android.course.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.intermediary.CourseListIntermediary;
import com.nd.hy.android.course.utils.RefreshAndLoadMoreUtil;
import com.nd.hy.android.elearning.course.data.model.CourseQuery;
import com.nd.hy.android.platform.course.core.service.store.CourseQueryStore;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

import rx.Observable;

public class CourseListFragment extends BaseCourseFragment {

    private RecyclerView mRvCourseList;
    private SwipeRefreshLayout mSrlCourseList;
    private StateViewManager mStateViewManager;

    private LinearLayoutManager mRankLayoutManager;
    private CourseListIntermediary mCourseListIntermediary;
    private RefreshAndLoadMoreUtil<CourseQuery, CourseQuery> mRefreshAndLoadMoreUtil;


    @Override
    protected int getLayoutId() {
        return R.layout.course_fragment_course_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        initView();
        initListener();
        setView();
    }

    private void initView() {
        FragmentActivity activity = getActivity();

        mSrlCourseList = (SwipeRefreshLayout) findViewCall(R.id.ele_srl_course_list);
        mRvCourseList = (RecyclerView) findViewCall(R.id.ele_rv_course_list);

        mRankLayoutManager = new LinearLayoutManager(activity);
        mCourseListIntermediary = new CourseListIntermediary(activity);

        mSrlCourseList.setVisibility(View.VISIBLE);


        // The page size 20 is passed as the limit. getRequestObservable receives offset and limit
        // from the util and forwards them to the store's network call, while getQueyObservable
        // takes no paging arguments at all.
        mRefreshAndLoadMoreUtil = new RefreshAndLoadMoreUtil<CourseQuery, CourseQuery>(activity, mRvCourseList, mRankLayoutManager, mCourseListIntermediary, 20) {
            @Override
            public List getItems(CourseQuery courseQuery) {
                return courseQuery.getItems();
            }

            @Override
            public int getTotal(CourseQuery courseQuery) {
                return courseQuery.getTotal();
            }

            @Override
            public Observable<CourseQuery> getQueyObservable() {
                return CourseQueryStore.get().query();
            }

            @Override
            public Observable<CourseQuery> getRequestObservable(int offset, int limit) {
                return CourseQueryStore.get().network(offset, limit);
            }

            // Both type arguments are CourseQuery, so each result is passed through unchanged.
            @Override
            public CourseQuery mapObservableT(CourseQuery courseQuery) {
                return courseQuery;
            }
        };

        mStateViewManager = StateViewManager.with(this)
                                            .showModel(StateViewManager.SHOW_MODE_CENTER)
                                            .retry(new RetryListener() {
                                                @Override
                                                public void onRetry() {
                                                    // Loading is shown before the refresh so the state
                                                    // view leaves its error state while the new request
                                                    // runs.
                                                    mStateViewManager.showLoading();
                                                    mRefreshAndLoadMoreUtil.requestRefresh();
                                                }
                                            })
                                            .build();
        mStateViewManager.showLoading();

    }

    private void setView() {

        mRefreshAndLoadMoreUtil.setRefreshView(mSrlCourseList);
        mRefreshAndLoadMoreUtil.setCommonStateView(mStateViewManager, null);
        // The refresh and state views are attached before any loading starts, so both the store
        // query and the refresh have those views set when they begin.
        mRefreshAndLoadMoreUtil.query();
        mRefreshAndLoadMoreUtil.requestRefresh();


    }

    /**
     * Empty, but afterCreate still calls it between initView and setView.
     */
    private void initListener() {

    }

}
