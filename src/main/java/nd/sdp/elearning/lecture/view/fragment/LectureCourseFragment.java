/*
 * Shows the course list for one lecture id as a two-column grid with pull-to-refresh and load-more
 * paging. The id comes from the fragment arguments. A presenter is attached when the view is built
 * and asked for page 0, and its results come back through setModel or error. pageNo holds the
 * zero-based page last requested: load-more raises it, refresh and retry reset it, and a failed
 * later page lowers it back. A state view wrapper switches between loading, content and fail
 * views, and each nonzero total is posted on the event bus.
 */
package nd.sdp.elearning.lecture.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nd.android.commons.bus.EventBus;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.ArrayList;

import nd.sdp.elearning.lecture.R;
import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.api.bean.ResourceBean;
import nd.sdp.elearning.lecture.presenter.LectureCourseListPresenter;
import nd.sdp.elearning.lecture.view.IView;
import nd.sdp.elearning.lecture.view.adapter.LectureCourseAdapter;
import nd.sdp.elearning.lecture.view.fragment.base.LectureBaseFragment;

/**
 * 主播课程Fragment
 *
 */
public class LectureCourseFragment extends LectureBaseFragment implements IView<PageCommonBean<ResourceBean>>, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String ARG_LECTURE_ID = "param1";

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LectureCourseAdapter lectureCourseAdapter;
    private LectureCourseListPresenter mPresenter;
    private StateViewManager stateViewManager;
    private String lectureId;

    /**
     * Zero-based index of the page last requested. setModel reads it to tell a first page, which
     * replaces the list, from a later page, which is appended.
     */
    int pageNo = 0;
    int pageSize = 10;

    public LectureCourseFragment() {
        // Required empty public constructor
    }

    public static LectureCourseFragment newInstance(String lectureId) {
        LectureCourseFragment fragment = new LectureCourseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LECTURE_ID, lectureId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            lectureId = getArguments().getString(ARG_LECTURE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view can be rebuilt while this fragment instance lives on, so any older presenter is
        // detached before a new one is attached.
        if (mPresenter != null) {
            mPresenter.detach();
        }
        mPresenter = new LectureCourseListPresenter();
        mPresenter.attach(this);
        pageNo = 0;
        mPresenter.start(pageNo, pageSize, lectureId);

        View view = inflater.inflate(R.layout.lecture_fragment_course, container, false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sr_course);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color14);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_course);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        lectureCourseAdapter = new LectureCourseAdapter(new ArrayList<>());
        lectureCourseAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(lectureCourseAdapter);

        // Retry shows the loading view again and reloads from page 0 through onRefresh.
        stateViewManager = StateViewManager.with(view)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        stateViewManager.showLoading();
                        onRefresh();
                    }
                })
                .build();
        stateViewManager.showLoading();

        // The manager's container, which holds the inflated view, is what the fragment returns as
        // its view.
        return stateViewManager.getContainer();
    }

    @Override
    public void onLoadMoreRequested() {
        if (mPresenter != null) {
            // Pre-increment, so the request asks for the next page, e.g. 1 after the first page 0.
            mPresenter.start(++pageNo, pageSize, lectureId);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    /**
     * Loading is shown by the state views and the refresh spinner instead.
     */
    @Override
    public void setLoading(boolean b) {
        // pass
    }

    @Override
    public void setModel(PageCommonBean<ResourceBean> pageBean) {
        mSwipeRefreshLayout.setRefreshing(false);
        stateViewManager.showContent();
        // The total from the response is posted under the course-count event name, e.g. 25; a
        // total of 0 is not posted.
        int total = pageBean.getTotal();
        if (total > 0) {
            EventBus.postEvent("eventbus_lecture_course_count", total);
        }

        if (0 == pageNo) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.lecture_fragment_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            TextView textView = (TextView) view.findViewById(R.id.tv_empty);
            textView.setText(R.string.lecture_fragment_no_course);
            lectureCourseAdapter.setEmptyView(view);
            lectureCourseAdapter.setNewData(pageBean.getItems());
            // With pageSize 10 and total 25, load-more opens after the first page because items
            // remain; with total 8 it is never opened.
            if (total > pageSize) {
                lectureCourseAdapter.openLoadMore(pageSize, true);
            }
        } else {
            lectureCourseAdapter.notifyDataChangedAfterLoadMore(pageBean.getItems(), true);
            // Continuing with total 25: page 1 brings the list to 20, still below the total; page
            // 2 adds 5, reaching 25, and load-more is ended.
            if (total <= lectureCourseAdapter.getData().size()) {
                lectureCourseAdapter.notifyDataChangedAfterLoadMore(false);
            }
        }
    }

    @Override
    public void error(Throwable e) {
        mSwipeRefreshLayout.setRefreshing(false);
        showMessage(e.getMessage());
        // Rolling pageNo back makes the next load-more ask for the same failed page again.
        if (pageNo > 0) {
            pageNo--;
            lectureCourseAdapter.notifyDataChangedAfterLoadMore(false);
        }
        // The fail view appears only when nothing is listed. A failed load-more keeps the loaded
        // items, shows the message and closes load-more until a refresh.
        if (null == lectureCourseAdapter || lectureCourseAdapter.getData().isEmpty()) {
            stateViewManager.showLoadFail();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh starts over at page 0, which setModel treats as a replacement of the whole
        // list.
        pageNo = 0;
        if (mPresenter != null) {
            mPresenter.start(pageNo, pageSize, lectureId);
        }
    }
}
