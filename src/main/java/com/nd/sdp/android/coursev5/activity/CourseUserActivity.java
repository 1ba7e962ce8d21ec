/*
 * Shows the paged list of users for one course, identified by the COURSE_ID extra that start()
 * puts into the launching intent. afterCreate builds the header, the swipe-refresh layout, the
 * recycler view and a RefreshAndLoadMoreUtil that asks the course gateway for pages of 20 users,
 * converts each page to view models and hands them to CourseUserListIntermediary. A
 * StateViewManager over the content area shows a loading state, and its retry action shows loading
 * again and asks for a fresh refresh. The views must exist before setView hands them to the util,
 * and both steps must finish before the first query and refresh run.
 */
package com.nd.sdp.android.coursev5.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.ele.common.widget.header.SimpleHeader;
import com.nd.sdp.android.coursev5.R;
import com.nd.sdp.android.coursev5.adapter.CourseUserListIntermediary;
import com.nd.sdp.android.coursev5.adapter.RefreshAndLoadMoreUtil;
import com.nd.sdp.android.coursev5.data.model.CourseUserVM;
import com.nd.sdp.android.coursev5.data.model.PagerResultCourseUserVo;
import com.nd.sdp.android.coursev5.sdk.api.ServiceManager;
import com.nd.sdp.android.coursev5.sdk.base.BaseActivity;
import com.nd.sdp.android.coursev5.utils.CourseUserConverter;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

import rx.Observable;

/**
 * 全部学员列表
 */
public class CourseUserActivity extends BaseActivity {

    /**
     * Uses the same COURSE_ID key that start() writes. It is read inside getRequestObservable, so
     * each page request uses the value held at that moment.
     */
    @Restore("COURSE_ID")
    private String mCourseId;

    private CourseUserListIntermediary mCourseUserListIntermediary;
    private LinearLayoutManager mLinearLayoutManager;
    private RefreshAndLoadMoreUtil mRefreshAndLoadMoreUtil;
    private SwipeRefreshLayout mSrlRefresh;
    private StateViewManager mStateViewManager;
    private RecyclerView mRvCourseUserList;
    private SimpleHeader mCchvHead;

    /**
     * Entry point for callers. The course id travels as a string extra under COURSE_ID so it can
     * be restored into mCourseId.
     */
    public static void start(Context context, String courseId) {
        Intent intent = new Intent(context, CourseUserActivity.class);
        intent.putExtra("COURSE_ID", courseId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_course_v5_activity_course_user_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The order matters: initView creates the util and the state manager, initListener and
        // setView configure them, and only then do the first query and refresh start.
        initView();
        initListener();
        setView();
        if (mRefreshAndLoadMoreUtil != null) {
            mRefreshAndLoadMoreUtil.query();
            mRefreshAndLoadMoreUtil.requestRefresh();
        }
    }

    private void initView() {
        mCchvHead = (SimpleHeader) findViewCall(R.id.cchv_head);
        mSrlRefresh = (SwipeRefreshLayout) findViewCall(R.id.ele_swipe_refresh);
        mRvCourseUserList = (RecyclerView) findViewCall(R.id.ele_rv_course_user_list);
        mSrlRefresh.setVisibility(View.VISIBLE);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mCourseUserListIntermediary = new CourseUserListIntermediary(this);
        // Pages are requested 20 items at a time. The anonymous subclass supplies the total count,
        // the network call and the mapping from a page to a list.
        mRefreshAndLoadMoreUtil = new RefreshAndLoadMoreUtil<PagerResultCourseUserVo, List<CourseUserVM>>(this,
                mRvCourseUserList, mLinearLayoutManager,
                mCourseUserListIntermediary, 20) {
            @Override
            public int getTotal(PagerResultCourseUserVo dataType) {
                // Takes the user total straight from the page result rather than counting the
                // items loaded.
                return dataType.total;
            }

            @Override
            public Observable<PagerResultCourseUserVo> getQueyObservable() {
                return Observable.just(null);
            }

            @Override
            public Observable<PagerResultCourseUserVo> getRequestObservable(int page, int pageSize) {
                // Passes the page index and page size from the util, together with the course id
                // and a fixed false flag.
                return ServiceManager.getBizCourseGateway()
                    .getCourseUsers(mCourseId, false, page, pageSize);
            }

            @Override
            public List<CourseUserVM> mapObservableT(PagerResultCourseUserVo dataType) {
                // A new converter is built for each page, and the list it returns is what getItems
                // passes on unchanged.
                return new CourseUserConverter().convertToList(dataType);
            }

            @SuppressWarnings("unchecked")
            @Override
            public List getItems(List<CourseUserVM> courseDynamicVMs) {
                return courseDynamicVMs;
            }
        };
        mStateViewManager = StateViewManager.in((RelativeLayout) findViewCall(R.id.rl_content))
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        mRefreshAndLoadMoreUtil.requestRefresh();
                    }
                })
                .build();
        // Loading is shown at once, before afterCreate starts the first request.
        mStateViewManager.showLoading();
    }

    private void initListener() {
        mCchvHead.bindDefaultLeftView();
    }


    private void setView() {
        mCchvHead.setCenterText(R.string.e_course_v5_cs_course_user);
        mSrlRefresh.setColorSchemeResources(R.color.e_course_v5_color14);
        // The swipe-refresh layout and the state view are attached to the util here, so they are
        // in place before the first refresh runs.
        mRefreshAndLoadMoreUtil.setRefreshView(mSrlRefresh);
        mRefreshAndLoadMoreUtil.setCommonStateView(mStateViewManager, null);
    }
}
