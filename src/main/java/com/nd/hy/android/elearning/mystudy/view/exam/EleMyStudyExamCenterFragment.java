/*
 * Shows the user's exam study units as a pull-to-refresh card list with loading, empty and failure
 * states. The base recycler fragment drives loading, and this class supplies a local source and a
 * paged remote source. Both sources are keyed by groupName and pass through the "Scenes01" card
 * conversion before their items are unwrapped. Results return through doActionData and
 * doActionByFailData, which stop the refresh spinner and switch the state view. afterCreate fixes
 * the order: views first, then the listeners and state manager that depend on them, then the
 * loads.
 */
package com.nd.hy.android.elearning.mystudy.view.exam;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.store.PagerResultUserStudyUnitVoStore;
import com.nd.hy.android.elearning.mystudy.util.TransformerUtil;
import com.nd.hy.android.elearning.mystudy.view.base.BaseViewBridge;
import com.nd.hy.android.elearning.mystudy.view.base.EBaseRecylerViewFragment;
import com.nd.hy.android.elearning.mystudy.view.base.FragmentBuilder;
import com.nd.hy.android.elearning.mystudy.view.base.adapter.onBottomClickListener;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Description :我的考试试卷列表
 */

public class EleMyStudyExamCenterFragment extends EBaseRecylerViewFragment<Object> implements SwipeRefreshLayout.OnRefreshListener, onBottomClickListener, BaseViewBridge<PagerResultUserStudyUnitVo> {
    private SwipeRefreshLayout mSrlContainer;
    private RecyclerView mRecyclerView;

    protected SimpleHeader mHeaderView;
    private int lastVisibleItem;
    private StateViewManager mStateViewManager;
    private boolean          isCanPage   = false;
    /**
     * Group key sent to both the local store read and the remote page request, so the two sources
     * describe the same list.
     */
    private String           groupName   = "exam_group";
    @Restore("IS_SHOW_TITLE_BAR")
    private boolean          isShowTitleBar;

    public static EleMyStudyExamCenterFragment newInstance() {
        return FragmentBuilder.create(new EleMyStudyExamCenterFragment()).build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_myexam_list_fragment;
    }

    public void onClick(View v) {
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initView must run first, because initEvents uses mSrlContainer and initStateViewManager
        // uses mRecyclerView, and both stay null until initView binds them.
        initView();
        initList();
        initEvents();
        initStateViewManager();
        // The local load starts before the refreshing remote load; true is the same flag that
        // onRefresh and the retry listener pass.
        getListDataLoacl();
        getListData(true);
    }

    private void initList() {

    }

    private void initStateViewManager() {
        mStateViewManager =
                StateViewManager.with(mRecyclerView)
                        .retry(new MyStudyRetryListener(this))
                        .build();
        // Loading is shown as soon as the manager exists, before either load is started.
        mStateViewManager.showLoading();
    }

    private void initHeaderView() {
        // The left header button closes the hosting activity, acting as the back button of this
        // screen.
        mHeaderView.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mHeaderView.setCenterText(R.string.ele_mystudy_study_mine_myevaluation);
    }

    private void initEvents() {
        setOnRefreshListener(this);
    }

    private void initView() {
        mSrlContainer = findViewCall(R.id.srl_container);
        mRecyclerView = findViewCall(R.id.rv_exam_center_my_paper_list);
        mHeaderView = findViewCall(R.id.mHeaderView);
        initHeaderView();
        // Load-more is enabled here and the end-of-list text is supplied; the base class receives
        // this configuration when it sets up mRecyclerView.
        BaseEleRecylerViewFragment.LoaderConfiguration configuration = new BaseEleRecylerViewFragment.LoaderConfiguration.Builder()
                .setisLoadMore(true)
                .setNoMoreValue(getString(R.string.ele_mystudy_listview_no_more_data))
                .build();
        initRecyclerView(configuration, mRecyclerView, null);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public void onRefresh() {
        requestRefreshData();
    }

    @Override
    public void showLoading() {
        mStateViewManager.showLoading();
    }

    @Override
    public void showEmpty() {
        mStateViewManager.showEmpty();
    }

    @Override
    public void setRefreshEnable(boolean enabled) {

    }

    @Override
    public void showRefresh() {
        mSrlContainer.setRefreshing(true);
    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        mSrlContainer.setOnRefreshListener(onRefreshListener);
    }

    @Override
    public void dismissRefresh() {
        mSrlContainer.setRefreshing(false);
    }

    @Override
    public void showLoadFail() {
        mStateViewManager.showLoadFail();
    }

    @Override
    public void showToast(String msg) {
        showSnackBar(msg);
    }

    @Override
    public void showContent(PagerResultUserStudyUnitVo t) {
    }

    /**
     * 请求数据
     */
    private void requestRefreshData() {
        getListData(true);
    }

    /**
     * Retry handler given to the state view. It holds the fragment only weakly, so the manager
     * keeping this listener does not keep a destroyed fragment in memory.
     */
    private static class MyStudyRetryListener implements RetryListener {
        private WeakReference<EleMyStudyExamCenterFragment> eleMyStudyExamCenterFragment;

        public MyStudyRetryListener(EleMyStudyExamCenterFragment eleMyStudyExamCenterFragment) {
            this.eleMyStudyExamCenterFragment = new WeakReference<>(eleMyStudyExamCenterFragment);
        }


        @Override
        public void onRetry() {
            // get() returns null once the fragment has been collected, and then the retry does
            // nothing; otherwise loading is shown again before the refreshing reload starts.
            if (eleMyStudyExamCenterFragment != null && eleMyStudyExamCenterFragment.get() != null) {
                eleMyStudyExamCenterFragment.get().mStateViewManager.showLoading();
                eleMyStudyExamCenterFragment.get().getListData(true);

            }

        }
    }

    @Override
    public void doActionByFailData(boolean isRefresh, List<Object> items) {
        // The failure view is shown only when nothing is loaded; if earlier items exist they stay
        // visible and just the spinner stops.
        if (items == null || items.size() == 0) {
            mStateViewManager.showLoadFail();
        }
        // mSrlContainer is still null if this runs before initView.
        if (mSrlContainer != null) {
            mSrlContainer.setRefreshing(false);
        }
    }

    @Override
    public void doActionData(boolean b, List<Object> items) {
        if (mSrlContainer != null) {
            mSrlContainer.setRefreshing(false);
        }
        // A null or empty list shows the empty view, otherwise the content; the spinner is stopped
        // first in either case.
        if (items == null || items.size() == 0) {
            mStateViewManager.showEmpty();
        } else {
            mStateViewManager.showContent();
        }
    }

    @Override
    public Observable<List<Object>> getListDataByLoacl() {
        // defer postpones the store read until subscription, so each subscriber gets the cached
        // value current at that moment rather than one captured when this observable was built.
        return Observable.defer(new Func0<Observable<PagerResultUserStudyUnitVo>>() {
            @Override
            public Observable<PagerResultUserStudyUnitVo> call() {
                return Observable.just(PagerResultUserStudyUnitVoStore.get().bindOnlyExam_nolife(groupName));
            }
        }).compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversion("Scenes01"))
                .flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        // A missing result becomes a null list instead of an error, which
                        // doActionData and doActionByFailData handle like an empty one.
                        if (pagerResultUserStudyUnitVo != null) {
                            return Observable.just(pagerResultUserStudyUnitVo.getItems());
                        }
                        return Observable.just(null);
                    }
                });
    }

    @Override
    public Observable<List<Object>> getListDataByRemote(int requestPage, int pageSize) {
        // The store takes the page size before the page number, the reverse of this method's
        // parameters.
        return PagerResultUserStudyUnitVoStore.get().getUserStudyUnitVoListOnlyExam(groupName, pageSize, requestPage)
                .compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversion("Scenes01"))
                .flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo unitVo) {

                        if (unitVo != null) {
                            return Observable.just(unitVo.getItems());
                        }
                        return Observable.just(null);
                    }
                });
    }

    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        // A new intermediary is built on each call; it renders items with the same Scenes01 scene
        // used by the conversions above.
        return new EleMyStudyExamCenterIntermediary(getContext());
    }

    @Override
    public void onBottomMoreClick() {

    }

    @Override
    public int getRequestPage() {
        // Next page index comes from the count of loaded items, using integer division. For
        // example, 20 items at a page size of 10 gives 2, and 25 items also gives 2, so a partly
        // filled last page is requested again. mPageSize must be nonzero, and with no data the
        // first page, 0, is requested.
        if (data != null) {
            return data.size() / mPageSize;
        }
        return 0;
    }

}
