/*
 * Shows one paged list of the user's registrations, either underway or finished, with
 * pull-to-refresh and bottom load-more. afterCreate maps the restored enum to status 1 or 2, finds
 * the views, builds the adapter and list, wires the listeners, subscribes to the store's bound
 * list and finally requests page 0. Both the network request and the bound list feed showContent,
 * which replaces or appends to mDataList and sets the adapter's footer state. pageNo, maxPage and
 * the footer state are shared between scroll, footer-click and refresh handlers, which adjust them
 * before calling requestData. Tapping an item's status opens EnrollOperationDialogFragment.
 */
package com.nd.hy.android.elearning.mystudy.view.enroll;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.PagerResultRegistrations;
import com.nd.hy.android.elearning.mystudy.module.Registration;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.store.PagerResultRegistrationsStore;
import com.nd.hy.android.elearning.mystudy.util.ViewUtil;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.enroll.adapter.EleMyStudyMyEnrollCommonAdapter;
import com.nd.hy.android.elearning.mystudy.widget.stateview.EleMyStudyCommonStateView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 用于展示我的报名进行中和已结束的数据
 */
public class EleMyStudyMyEnrollCommonFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, EleMyStudyMyEnrollCommonAdapter.IOnStatusClickListener, EleMyStudyMyEnrollCommonAdapter.IOnBottomLoadMoreClick {


    /**
     * Passed in the arguments under "enroll_status" by newInstance and restored into enrollstatus.
     * initData turns it into the numeric status sent to the store.
     */
    public enum EnrollStatus {
        UNDERWAY, FINISHED
    }

    /**
     * 报名的状态
     */
    @Restore("enroll_status")
    EnrollStatus enrollstatus;

    private SwipeRefreshLayout mSrlContainer;
    private RecyclerView mRvEnrollUnderway;
    //布局管理器
    private LinearLayoutManager mLinearLayoutManager;
    //适配器
    private EleMyStudyMyEnrollCommonAdapter mAdapter;
    //数据源
    private List<Registration> mDataList;
    //StateView
    private EleMyStudyCommonStateView mCommonStateView;
    private FragmentActivity mFragmentActivity;
    /**
     * pageNo is zero-based. maxPage is recomputed from the total count on each non-empty result.
     */
    private int pageSize = 10;
    private int pageNo = 0;
    private int maxPage = 0;
    //状态 1 进行中 2 结束
    private int status = 1;//默认是进行中

    @Override
    public void onBottomLoadMoreClick() {
        // Retries only when the footer state is 1, which only the request error path sets. pageNo
        // is left unchanged, so the page that failed is fetched again.
        if (1 == mAdapter.getLoadState()) {
            mAdapter.setBottomState(0);
            requestData();
        }
    }

    /**
     * 获取布局Id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_enroll_common_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Cached for the layout manager and adapter constructors in initList.
        mFragmentActivity = getActivity();
        //处理数据
        initData();
        //设置控件
        initView();
        //设置列表
        initList();
        //设置事件
        initEvents();
        //绑定延迟事件
        bindDefer();
        //请求数据
        requestData();

    }

    /**
     * 初始化数据
     */
    private void initData() {
        //已报名项目的页面是根据状态值来进行判断请求哪些数据的
        switch (enrollstatus) {
            case UNDERWAY://进行中
                status = 1;
                break;
            case FINISHED://已结束
                status = 2;
                break;
        }
    }

    /**
     * 请求网络数据
     */
    private void requestData() {
        /**
         * 从网络上请求数据
         */
        PagerResultRegistrationsStore.get().getRegistrations(pageSize, pageNo, status)
                .subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PagerResultRegistrations>() {
                    @Override
                    public void call(PagerResultRegistrations pagerResultRegistrations) {
                        showContent(pagerResultRegistrations);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Views may be gone by the time the error arrives. In that case only the
                        // message is shown, and the footer keeps its loading state.
                        if (mCommonStateView != null && getActivity() != null) {
                            if (mSrlContainer.isRefreshing()) {
                                mSrlContainer.setRefreshing(false);
                            }
                            // State 1 enables retry through onBottomLoadMoreClick.
                            mAdapter.setBottomState(1);
                        }
                        showMessage(throwable.getMessage());
                    }
                });

    }

    /**
     * Shared sink for network and bound-list results. It stops the refresh spinner, shows the
     * empty view or the content, and updates paging and the footer.
     */
    private void showContent(PagerResultRegistrations pagerResultRegistrations) {
        //数据显示
        if (mCommonStateView == null || getActivity() == null) {
            // The fragment's views are gone, so nothing is touched.
            return;
        }
        if (mSrlContainer.isRefreshing()) {
            mSrlContainer.setRefreshing(false);
        }
        // An empty or null result shows the empty view only when nothing is listed yet. Otherwise
        // the existing rows stay as they are.
        if (pagerResultRegistrations == null || pagerResultRegistrations.getItems().isEmpty()) {
            if (mDataList.size() == 0) {
                mCommonStateView.showEmpty();
            }
        } else {
            mCommonStateView.showContent();

            // Ceiling division. A total of 25 with pageSize 10 gives 2 + 1 = 3 pages, and a total
            // of 20 gives exactly 2.
            if (pagerResultRegistrations.getTotalCount() % pageSize == 0) {
                maxPage = pagerResultRegistrations.getTotalCount() / pageSize;
            } else {
                maxPage = (pagerResultRegistrations.getTotalCount() / pageSize) + 1;
            }
            // Page 0 means a first load or a refresh, so old rows are dropped. Later pages are
            // appended.
            if (pageNo == 0) {
                mDataList.clear();
            }
            mDataList.addAll(pagerResultRegistrations.getItems());
            // Must run after maxPage is updated, because setBottomState compares pageNo against
            // it.
            setBottomState(pagerResultRegistrations, pageSize);
            mAdapter.setmDataList(mDataList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 绑定延迟数据
     */
    private void bindDefer() {
        /**
         * 请求数据
         */
        Observable.defer(new Func0<Observable<PagerResultRegistrations>>() {
            // defer postpones bindList(status) until subscription, so it reads the status set by
            // initData. The call runs on the io scheduler given by subscribeOn.
            @Override
            public Observable<PagerResultRegistrations> call() {
                return PagerResultRegistrationsStore.get().bindList(status);
            }
        }).subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PagerResultRegistrations>() {
                    @Override
                    public void call(PagerResultRegistrations pagerResultRegistrations) {
                        // Emissions use the same pageNo rule as network results, so one arriving
                        // while pageNo is 0 replaces the list.
                        showContent(pagerResultRegistrations);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Updated on every scroll and read when scrolling stops, to detect that the end of the adapter
     * is showing.
     */
    private int lastVisibleItem;

    /**
     * 事件初始化
     */
    private void initEvents() {
        mSrlContainer.setOnRefreshListener(this);
        mRvEnrollUnderway.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //滚动状态改变的时候调用
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling stops on the last adapter position while the
                // footer state is 3. For example, with 11 items and last visible position 10, 10 +
                // 1 == 11 triggers.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == mAdapter.getItemCount() &&
                        mAdapter.getLoadState() == 3) {
                    //设置状态
                    mAdapter.setBottomState(0);
                    // Incremented before the request. If it fails, it stays at the new page, and
                    // the footer retry asks for that same page.
                    pageNo++;
                    //发送网络请求
                    requestData();
                }
            }

            //滚动的时候调用
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
            }
        });
        // The adapter calls back here for status taps and footer clicks.
        mAdapter.setiOnStatusClickListener(this);
        mAdapter.setiOnBottomLoadMoreClick(this);

    }

    /**
     * 数据源的介绍
     * 用于展示RecyclerView
     */
    private void initList() {
        //创建
        mLinearLayoutManager = new LinearLayoutManager(mFragmentActivity);
        // The adapter and list are created here, so initList has to run before initEvents and
        // before any result reaches showContent.
        mAdapter = new EleMyStudyMyEnrollCommonAdapter(mFragmentActivity);
        mDataList = new ArrayList<>();
        //处理
        mRvEnrollUnderway.setHasFixedSize(true);
        mRvEnrollUnderway.setLayoutManager(mLinearLayoutManager);
        mRvEnrollUnderway.setAdapter(mAdapter);
    }

    /**
     * 获取View
     */
    private void initView() {
        // These lookups must precede initList and initEvents, which use these views.
        mSrlContainer = (SwipeRefreshLayout) findViewCall(R.id.srl_ele_my_study_enroll_container);
        mRvEnrollUnderway = (RecyclerView) findViewCall(R.id.rv_ele_my_study_enroll_underway);
        mCommonStateView = (EleMyStudyCommonStateView) findViewCall(R.id.cmv_ele_my_study_my_enroll);
    }


    /**
     * 用于创建类自己
     *
     * @param enrollStatus 已报名项目的状态
     * @return 返回自身
     */
    public static EleMyStudyMyEnrollCommonFragment newInstance(EnrollStatus enrollStatus) {
        EleMyStudyMyEnrollCommonFragment entity = new EleMyStudyMyEnrollCommonFragment();
        Bundle args = new Bundle();
        // The key matches the field's @Restore, so the enum reaches initData.
        args.putSerializable("enroll_status", enrollStatus);
        entity.setArguments(args);
        return entity;
    }


    @Override
    public void onRefresh() {
        // Resetting to page 0 makes showContent replace the list rather than append to it.
        pageNo = 0;
        mSrlContainer.setRefreshing(true);
        requestData();
    }

    /**
     * The pageSize parameter hides the field with the same name. State 2 is set for an empty page,
     * a short page, or a full page that is the last by maxPage. For example, a total of 20 with
     * pageSize 10 gives maxPage 2: pageNo 1 with 10 items gives 2, while pageNo 0 gives 3.
     */
    private void setBottomState(PagerResultRegistrations pagerResultRegistrations, int pageSize) {
        if (pagerResultRegistrations.getItems().isEmpty()
                || pagerResultRegistrations.getItems().size() < pageSize ||
                (pageNo == maxPage - 1) && (pagerResultRegistrations.getItems().size() == pageSize)) {
            mAdapter.setBottomState(2);
        } else {
            mAdapter.setBottomState(3);
        }
    }

    @Override
    public void onStatusClick(final int enrollStatus, final String unitId, final int activeStatus) {
        showEnrollOperationDialog(enrollStatus, unitId, activeStatus);
    }

    /**
     * 根据状态和id来判断要展示的对话框
     *
     * @param enrollStatus 已报名项目的状态
     * @param unitId       项目的id
     */
    private void showEnrollOperationDialog(final int enrollStatus, final String unitId, final int activeStatus) {
        // Uses the child fragment manager with the class name as tag. The builder is only invoked
        // by ViewUtil, so the dialog is created there.
        ViewUtil.safeShowDialogFragment(getChildFragmentManager(), new ViewUtil.IDialogBuilder<EnrollOperationDialogFragment>() {
            @Override
            public EnrollOperationDialogFragment build() {
                return EnrollOperationDialogFragment.newInstance(enrollStatus, unitId, activeStatus);
            }
        }, EnrollOperationDialogFragment.class.getSimpleName());
    }
}
