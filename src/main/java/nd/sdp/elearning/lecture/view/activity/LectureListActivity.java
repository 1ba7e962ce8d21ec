package nd.sdp.elearning.lecture.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.elearning.lecture.R;
import nd.sdp.elearning.lecture.api.bean.LabelBean;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.presenter.LectureListPresenter;
import nd.sdp.elearning.lecture.presenter.viewintf.ILecturerListView;
import nd.sdp.elearning.lecture.view.adapter.LectureAdapter;

/**
 * 讲师列表页：分页加载讲师，下拉刷新，点击进入讲师主页
 */
public class LectureListActivity extends LectureBaseActivity implements ILecturerListView,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private static final int PAGE_SIZE = 20;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LectureAdapter mAdapter;
    private LectureListPresenter mPresenter;
    private List<LabelBean> mLabels = new ArrayList<>();
    private int mPageNo = 0;
    private boolean mLoadingMore;

    @Override
    protected int setViewResId() {
        return R.layout.lecture_activity_list;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sr_lecture);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_lecture);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LectureAdapter(new ArrayList<LecturerBean>());
        View emptyView = getLayoutInflater().inflate(R.layout.lecture_fragment_empty_view,
                mRecyclerView, false);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter = new LectureListPresenter();
        mPresenter.attach(this);
        // 首次进入先取筛选标签，再取第一页
        mPresenter.start(mPageNo, PAGE_SIZE, null, null);
    }

    @Override
    protected void initListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
    }

    @Override
    protected String getStatisticPageId() {
        return null;
    }

    @Override
    public void onRefresh() {
        mPageNo = 0;
        mLoadingMore = false;
        mPresenter.getLectureList(mPageNo, PAGE_SIZE, null, null);
    }

    @Override
    public void onLoadMoreRequested() {
        mLoadingMore = true;
        mPresenter.getLectureList(mPageNo + 1, PAGE_SIZE, null, null);
    }

    @Override
    public void setFilterLabels(List<LabelBean> labels) {
        mLabels.clear();
        if (labels != null) {
            mLabels.addAll(labels);
        }
    }

    public List<LabelBean> getFilterLabels() {
        return mLabels;
    }

    @Override
    public void setModel(PageCommonBean<LecturerBean> pageBean) {
        List<LecturerBean> items = pageBean == null || pageBean.getItems() == null
                ? new ArrayList<LecturerBean>() : pageBean.getItems();
        int total = pageBean == null ? 0 : pageBean.getTotal();
        // 刷新或首次加载替换数据，加载更多时追加
        if (mLoadingMore) {
            mLoadingMore = false;
            mPageNo++;
            mAdapter.notifyDataChangedAfterLoadMore(items, total > mAdapter.getData().size() + items.size());
        } else {
            mAdapter.setNewData(items);
            mAdapter.openLoadMore(PAGE_SIZE, total > items.size());
        }
    }

    @Override
    public void setLoading(boolean pullToRefresh) {
        if (!pullToRefresh) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void error(Throwable e) {
        if (mLoadingMore) {
            mAdapter.notifyDataChangedAfterLoadMore(false);
        }
        mLoadingMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
        showMessage(e == null ? null : e.getMessage());
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }
}
