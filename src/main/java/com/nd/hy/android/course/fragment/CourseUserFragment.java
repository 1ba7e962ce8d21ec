/*
 * Fetches a course's user list page by page and shows it in a RecyclerView with swipe-to-refresh
 * and a centred loading/retry state view. afterCreate first binds the views and builds a
 * RefreshAndLoadMoreUtil. That util's overrides read stored data from CourseUserDisplayStore,
 * fetch pages from the network and turn each CourseUserDisplay into CourseUserVM rows for
 * CourseUserListIntermediary. setView then hands the refresh layout and state view to the util.
 * Only after that are query and refresh started. The course id travels in the fragment arguments
 * under "course_id", the same key the @Restore annotation on mCourseId names.
 */
package com.nd.hy.android.course.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.intermediary.CourseUserListIntermediary;
import com.nd.hy.android.course.model.CourseUserVM;
import com.nd.hy.android.course.model.converter.CourseUserConverter;
import com.nd.hy.android.course.utils.RefreshAndLoadMoreUtil;
import com.nd.hy.android.course.view.CourseCommonHeaderView;
import com.nd.hy.android.elearning.course.data.model.CourseUserDisplay;
import com.nd.hy.android.platform.course.core.service.store.CourseUserDisplayStore;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

import rx.Observable;

/**
 * 同修列表页
 */
public class CourseUserFragment extends BaseCourseFragment {
    /*****
     * 控件
     ****/
    private RecyclerView mRvCourseUserList;
    private SwipeRefreshLayout mSrlRefresh;
    private StateViewManager mStateViewManager;
    private CourseCommonHeaderView mCchvHead;

    /****
     * 其他
     ****/
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Shared by afterCreate, setView and the retry listener, so initView must create it before
     * either of the others touches it.
     */
    private RefreshAndLoadMoreUtil<CourseUserDisplay, List<CourseUserVM>> mRefreshAndLoadMoreUtil ;
    private CourseUserListIntermediary mCourseUserListIntermediary;
    @Restore("course_id")
    private String mCourseId;


    /**
     * 传入参数
     */
    public static CourseUserFragment newInstance(String courseId) {
        Bundle bundle = new Bundle();
        // The key must stay equal to the @Restore key on mCourseId, or the id passed here will not
        // reach the store calls.
        bundle.putString("course_id", courseId);
        CourseUserFragment fragment = new CourseUserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_fragment_course_user_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        initListener();
        setView();

        // initView always assigns the util, so this check only guards against that order changing.
        if (mRefreshAndLoadMoreUtil != null) {
            // Both calls come after setView, so the refresh layout and the state view are already
            // attached to the util when results or errors arrive.
            mRefreshAndLoadMoreUtil.query();
            mRefreshAndLoadMoreUtil.requestRefresh();
        }
    }



    private void initView() {
        final FragmentActivity activity = getActivity();
        mCchvHead = findViewCall(R.id.cchv_head);
        mSrlRefresh = findViewCall(R.id.ele_swipe_refresh);
        mRvCourseUserList = findViewCall(R.id.ele_rv_course_user_list);
        mSrlRefresh.setVisibility(View.VISIBLE);

        mLinearLayoutManager = new LinearLayoutManager(activity);
        mCourseUserListIntermediary = new CourseUserListIntermediary(activity);

        // The final argument, 20, is the page size given to the util.
        mRefreshAndLoadMoreUtil = new RefreshAndLoadMoreUtil<CourseUserDisplay, List<CourseUserVM>>(
                activity, mRvCourseUserList, mLinearLayoutManager, mCourseUserListIntermediary,
                20) {
            @Override
            public int getTotal(final CourseUserDisplay courseUserDisplay) {
                return courseUserDisplay.getTotal();
            }

            @Override
            public Observable<CourseUserDisplay> getQueyObservable() {
                // mCourseId is read on every call rather than captured, so the store is looked up
                // by the current course id each time.
                return  CourseUserDisplayStore.get(mCourseId).query();
            }

            @Override
            public Observable<CourseUserDisplay> getRequestObservable(final int pageIndex, final int pageSize) {
                // The page index and page size come from the util, so paging state lives there,
                // not in this fragment.
                return CourseUserDisplayStore.get(mCourseId).network(pageIndex, pageSize);
            }

            @Override
            public List<CourseUserVM> mapObservableT(final CourseUserDisplay courseUserDisplay) {
                // A new converter is made per result; it maps one display model to the list of row
                // view models.
                return new CourseUserConverter().convertToList(courseUserDisplay);
            }

            @Override
            public List getItems(final List<CourseUserVM> items) {
                // mapObservableT already yields a List of rows, so the items pass through
                // unchanged.
                return items;
            }
        };

        // The state view is placed inside rl_content and centred; on retry it shows loading again
        // and reissues the refresh.
        mStateViewManager = StateViewManager.in((RelativeLayout) findViewCall(R.id.rl_content))
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        // The listener only runs after build() has returned, so mStateViewManager
                        // is assigned by the time it is read here.
                        mStateViewManager.showLoading();
                        mRefreshAndLoadMoreUtil.requestRefresh();
                    }
                })
                .build();

        // Loading is shown at once and stays until the util reports data or an error through the
        // state view set in setView.
        mStateViewManager.showLoading();
    }

    /**
     * 初始化监听
     */
    private void initListener(){
        // 返回按钮绑定监听
        mCchvHead.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getActivity().finish();
            }
        });

    }


    private void setView() {
        mCchvHead.setTitle(R.string.course_cs_course_user);
        mSrlRefresh.setColorSchemeResources(R.color.ele_cs_refresh_color_scheme);
        mRefreshAndLoadMoreUtil.setRefreshView(mSrlRefresh);
        mRefreshAndLoadMoreUtil.setCommonStateView(mStateViewManager,null) ;
    }


}
