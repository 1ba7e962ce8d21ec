/*
 * Shows the users of one course as a paged, pull-to-refresh list under a header with a back
 * button. The paging work is handed to a RefreshAndLoadMoreUtil subclass. It reads cached and
 * network pages from PagerResultCourseUserVoStore, keyed by course id and the current user id, and
 * converts each page into CourseUserVM items with 20 items per page. On first creation the cached
 * page is queried and a refresh request follows. A StateViewManager shows loading and offers a
 * retry that repeats the refresh.
 */
package com.nd.hy.android.lesson.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.core.views.widget.CourseCommonHeaderView;
import com.nd.hy.android.lesson.data.model.PagerResultCourseUserVo;
import com.nd.hy.android.lesson.data.store.PagerResultCourseUserVoStore;
import com.nd.hy.android.lesson.intermediary.CourseUserListIntermediary;
import com.nd.hy.android.lesson.model.CourseUserVM;
import com.nd.hy.android.lesson.model.converter.CourseUserConverter;
import com.nd.hy.android.lesson.utils.RefreshAndLoadMoreUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

import rx.Observable;

public class CourseUserFragment extends BaseCourseFragment {

    private CourseUserListIntermediary mCourseUserListIntermediary;
    private LinearLayoutManager mLinearLayoutManager;

    private CourseCommonHeaderView mCchvHead;
    private SwipeRefreshLayout mSrlRefresh;
    private RecyclerView mRvCourseUserList;

    private StateViewManager mStateViewManager;

    private RefreshAndLoadMoreUtil mRefreshAndLoadMoreUtil;
    @Restore("course_id")
    private String mCourseId;


    public static CourseUserFragment newInstance(String courseId) {
        Bundle bundle = new Bundle();
        bundle.putString("course_id", courseId);
        CourseUserFragment fragment = new CourseUserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_course_user_list;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        // initView must come first: setView hands the refresh view and state manager to
        // mRefreshAndLoadMoreUtil, which initView creates.
        initView();
        initListener();
        setView();
        if (null != mRefreshAndLoadMoreUtil) {
            // The cached page is queried before the network refresh, so stored users can show
            // while the first page loads.
            mRefreshAndLoadMoreUtil.query();
            mRefreshAndLoadMoreUtil.requestRefresh();
        }
    }

    private void initView() {
        FragmentActivity activity = getActivity();
        mCchvHead = (CourseCommonHeaderView) findViewCall(R.id.cchv_head);
        mSrlRefresh = (SwipeRefreshLayout) findViewCall(R.id.ele_swipe_refresh);
        mRvCourseUserList = (RecyclerView) findViewCall(R.id.ele_rv_course_user_list);

        mSrlRefresh.setVisibility(View.VISIBLE);
        mLinearLayoutManager = new LinearLayoutManager(activity);

        mCourseUserListIntermediary = new CourseUserListIntermediary(activity);
        // Generic on the raw page response and on the converted list, with a page size of 20
        // passed to the helper.
        mRefreshAndLoadMoreUtil = new RefreshAndLoadMoreUtil<PagerResultCourseUserVo, List<CourseUserVM>>
                (activity, mRvCourseUserList, mLinearLayoutManager, mCourseUserListIntermediary, 20) {

            @Override
            public int getTotal(PagerResultCourseUserVo responseData) {
                // Passes the total user count from the response to the paging helper.
                return responseData.getTotal();
            }

            @Override
            public Observable<PagerResultCourseUserVo> getQueyObservable() {
                // Both observables use a store keyed by course id and the current user id, with
                // the same third argument; query reads the stored data, while network fetches a
                // given page index and size.
                return PagerResultCourseUserVoStore.get(mCourseId, UCManagerUtil.getUserId(), true).query();
            }

            @Override
            public Observable<PagerResultCourseUserVo> getRequestObservable(int pageIndex, int pageSize) {
                return PagerResultCourseUserVoStore.get(mCourseId, UCManagerUtil.getUserId(), true).network(pageIndex, pageSize);
            }

            @Override
            public List<CourseUserVM> mapObservableT(PagerResultCourseUserVo pagerResultCourseUserVo) {
                // A new converter turns each page response into its list of view models.
                return new CourseUserConverter().convertToList(pagerResultCourseUserVo);
            }

            @Override
            public List getItems(List<CourseUserVM> courseInfoItems) {
                // The converted list is already the item list, so it is returned unchanged.
                return courseInfoItems;
            }
        };

        mStateViewManager = StateViewManager.in((RelativeLayout) findViewCall(R.id.rl_content))
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry shows loading and asks the helper for a refresh, not a cached
                        // query.
                        mStateViewManager.showLoading();
                        mRefreshAndLoadMoreUtil.requestRefresh();
                    }
                })
                .build();

        mStateViewManager.showLoading();
    }

    private void initListener() {
        mCchvHead.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes the host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    private void setView() {
        mCchvHead.setTitle(R.string.e_lesson_cs_course_user);
        mSrlRefresh.setColorSchemeResources(R.color.ele_lesson_refresh_color_scheme);
        mRefreshAndLoadMoreUtil.setRefreshView(mSrlRefresh);
        // Only the state manager is attached; the second argument is left null.
        mRefreshAndLoadMoreUtil.setCommonStateView(mStateViewManager, null);
    }
}
