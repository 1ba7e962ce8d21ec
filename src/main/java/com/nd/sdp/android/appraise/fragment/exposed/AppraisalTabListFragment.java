/*
 * Shows one tab of an appraisal list in a RecyclerView and acts as the view for a presenter, which
 * pushes pages, labels and loading, empty, error and no-more states back through the
 * AppraisalTabListView callbacks. The Config arrives as a serialized argument, is restored from
 * saved state and drives both the adapter setup and every presenter request. The tab at position 0
 * loads as soon as its activity is created, while other tabs load later through the
 * pending-refresh flags when they become visible. Scrolling down to the last row asks the
 * presenter for the next page, using the current item count as the offset. Praise clicks park the
 * row's view in a map until the presenter answers through setPraiseBtn. Dialogs opened from a row
 * report back through listeners that redraw that row, clear list caches when caching is enabled,
 * and broadcast events.
 */
package com.nd.sdp.android.appraise.fragment.exposed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.commons.bus.EventBus;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiFragment;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoClearManager;
import com.nd.sdp.android.appraise.cloudaltas.CloudAltasManager;
import com.nd.sdp.android.appraise.constract.AppraisalTabListView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.dialog.AddAppraisalDialog;
import com.nd.sdp.android.appraise.dialog.AppraisalDetailDialog;
import com.nd.sdp.android.appraise.dialog.MineAppraisalOperateDialog;
import com.nd.sdp.android.appraise.dialog.OthersAppraisalOperateDialog;
import com.nd.sdp.android.appraise.fragment.AppraisalListFragment;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalInfo;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.LabelVo;
import com.nd.sdp.android.appraise.model.appraisal.ModeItem;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentTeletextVo;
import com.nd.sdp.android.appraise.presenter.AppraisalTabListPresenter;
import com.nd.sdp.android.appraise.utils.AppFactoryEventUtil;
import com.nd.sdp.android.appraise.utils.AppraisalDataUtils;
import com.nd.sdp.android.appraise.utils.CustomLinearLayoutManager;
import com.nd.sdp.android.appraise.utils.RxUtil;
import com.nd.sdp.android.appraise.view.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.appraise.view.adapter.intermediary.AppraisalTabListIntermediary;
import com.nd.sdp.android.appraise.view.widget.AppraisalContentView;
import com.nd.sdp.android.appraise.view.widget.AutoChangeLinearlayout;
import com.nd.sdp.android.appraise.view.widget.scroll.ScrollingViewChild;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

/**
 * Also implements ScrollingViewChild, so an enclosing scroll container can ask whether the list
 * sits at its top and whether it has any rows.
 */
public class AppraisalTabListFragment extends CustomLemonMvpDiFragment<AppraisalTabListView, AppraisalTabListPresenter>
        implements AppraisalTabListView, ScrollingViewChild {
    private static final String LOG_TAG = "AppraisalTabListFragment";

    private RecyclerView mRvList;
    private View mViewLoadingMore;
    private RecyclerViewHeaderFooterAdapter mAdapter;
    private CustomLinearLayoutManager mLayoutManager;
    private AppraisalTabListIntermediary mIntermediary;
    private SwipeRefreshDelegate mRefreshDelegate;
    private StateViewManager mStateViewManager;
    /**
     * Read in initData and written back in onSaveInstanceState under the key "config". initView
     * and several click paths dereference it without a null check, so it must be present once the
     * view is built.
     */
    private AppraisalListFragment.Config mConfig;
    /**
     * Holds praise requests still in flight, keyed by appraisal id. An entry is added in onPraise
     * or onUnPraise and removed in setPraiseBtn, and while it is present, further clicks for that
     * id are ignored.
     */
    private HashMap<String, View> mPraiseBtnMap = new HashMap<>();
    /**
     * Last label picked in the label bar. It starts null, so the first label click always reloads
     * the list.
     */
    private LabelVo mSelLabelVo;
    private View mViewInclude;
    private AutoChangeLinearlayout mAutoChangeLinearLayout;
    private ImageView mIvArrow;
    /**
     * Uses the same "config" key that initData reads and onSaveInstanceState writes, so a fresh
     * start and a recreated fragment take the same path.
     */
    public static AppraisalTabListFragment newInstance(AppraisalListFragment.Config config) {
        AppraisalTabListFragment fragment = new AppraisalTabListFragment();

        Bundle args = new Bundle();
        args.putSerializable("config", config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void inject(AppComponent component) {
        AppComponentFactory.getAppComponent(getContext()).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so mConfig is set before onActivityCreated builds the views that depend
        // on it.
        initData(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.apc_fragment_appraisal_list_tab, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initEvent();
        // Only the first tab fetches eagerly. Later tabs wait for notifyFetchDataIfNever,
        // markPullDownRefreshOnVisible or a visibility change.
        if (mConfig != null && mConfig.getFragmentPosition() == 0){
            fetchData();
        }
    }

    private void initData(Bundle savedInstanceState) {
        // Saved state wins over arguments when the fragment is recreated. Both bundles store the
        // Config as a Serializable.
        Bundle arguments = savedInstanceState != null
                ? savedInstanceState
                : getArguments();

        if (arguments != null) {
            mConfig = (AppraisalListFragment.Config) arguments.getSerializable("config");
        }
    }

    /**
     * Becomes true on the first fetch or refresh and is never reset. refresh uses it to choose
     * between the full-screen loading state and the swipe spinner.
     */
    private boolean mHasFetchedData = false;

    /**
     * Always calls presenter.start, even on a repeat call such as a retry. The flag only records
     * that some load has happened.
     */
    private void fetchData() {
        if (!mHasFetchedData) {
            mHasFetchedData = true;
        }
        mPresenter.start(mConfig);
    }

    private boolean mNeedRefreshOnVisible = false;

    /**
     * Does nothing once any load has run. Otherwise it marks a refresh as pending and runs it now
     * if the tab is visible; if not, a later setUserVisibleHint(true) runs it.
     */
    public void notifyFetchDataIfNever() {
        if (!mHasFetchedData) {
            mNeedRefreshOnVisible = true;
            if (getUserVisibleHint()) {
                doRefreshWhenVisibleToUser();
            }
        }
    }

    private void initView() {
        // Guards against being called without an inflated layout, since every lookup below goes
        // through getView().
        if (getView() == null) {
            return;
        }

        mRvList = (RecyclerView) getView().findViewById(R.id.rv_list);

        // Wraps the state container with loading, empty and load-fail layouts. The retry button on
        // the fail layout calls fetchData again, which restarts the presenter with the same
        // Config.
        mStateViewManager = StateViewManager.in((FrameLayout) getView().findViewById(R.id.fl_container_state))
                .loading(R.layout.apc_view_tab_state_loading)
                .empty(R.layout.apc_view_tab_state_empty_list)
                .loadFail(R.layout.apc_view_tab_state_load_fail)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        fetchData();
                    }
                })
                .build();
        mViewInclude = getView().findViewById(R.id.include);

        mLayoutManager = new CustomLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setScrollEnabled(true);
        mRvList.setLayoutManager(mLayoutManager);

        // The intermediary supplies the data rows and routes row clicks to
        // AppraisalListClickActionListener. The header/footer adapter wraps it, so adapter
        // positions include the header rows.
        mIntermediary = new AppraisalTabListIntermediary(getActivity()
                , new AppraisalListClickActionListener()
                , mConfig.getContainerType()
                , mConfig.getOperation()
        );
        mAdapter = new RecyclerViewHeaderFooterAdapter(mLayoutManager, mIntermediary);
        mRvList.setAdapter(mAdapter);

        // The footer is inflated with no parent and starts INVISIBLE, not GONE, so it keeps its
        // space. It is shown only by setLoadingMoreIndicator(true) or showNoMoreDataView.
        View viewFooter = LayoutInflater.from(getContext())
                .inflate(R.layout.apc_item_loading_more, null);
        mViewLoadingMore = viewFooter.findViewById(R.id.more_root_view);
        mViewLoadingMore.setVisibility(View.INVISIBLE);
        mAdapter.addFooter(viewFooter);

        mAutoChangeLinearLayout = (AutoChangeLinearlayout) mViewInclude.findViewById(R.id.autoChangeLinearLayout);

        mIvArrow = (ImageView) mViewInclude.findViewById(R.id.iv_arrow);

        //延时100ms再判断是否显示收起和展开按钮
        mAutoChangeLinearLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                //能够全显就不需要展开和收起按钮
                mIvArrow.setVisibility(mAutoChangeLinearLayout.isAllShow() ? View.GONE : View.VISIBLE);
            }
        }, 100);

        // The arrow's selected state mirrors the fold state. fold receives the opposite of the
        // current selection, and then the selection flips, so an unselected arrow calls fold(true)
        // and becomes selected.
        mIvArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mAutoChangeLinearLayout.fold(!mIvArrow.isSelected());
                mIvArrow.setSelected(!mIvArrow.isSelected());
            }
        });
        mAutoChangeLinearLayout.setmOnItemOnclickListener(new AutoChangeLinearlayout.OnItemClickListener() {
            @Override
            public void onItemClicked(AutoChangeLinearlayout.ContentGetFactory factory) {
                if (factory instanceof LabelVo) {
                    LabelVo vo = (LabelVo) factory;
                    // A click reloads the list only when the label really changes. If nothing is
                    // selected yet, or the current code is null, any click reloads. If both codes
                    // are set, only a different code reloads: with "A" selected, clicking "A" does
                    // nothing and clicking "B" selects it and reloads.
                    if (mSelLabelVo == null || mSelLabelVo.getCode() == null && vo.getCode() != null || (mSelLabelVo.getCode() != null && vo.getCode() == null)
                            || mSelLabelVo.getCode() == null || !mSelLabelVo.getCode().equals(vo.getCode())) {
                        mSelLabelVo = vo;
                        mPresenter.getAppraisalList(mConfig);
                    }
                }
            }
        });
    }

    private void initEvent() {
        // Nothing here throttles the calls, so every downward scroll event at the end can call
        // onLoadMore again until new rows push the end further.
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mLayoutManager != null && mAdapter != null) {
                    int currentPosition = mLayoutManager.findLastVisibleItemPosition();
                    // Index of the last data row, with the footer excluded. With 1 header and 20
                    // items, endPosition is 20, so seeing row 20 or the footer at 21 while
                    // scrolling down calls onLoadMore(config, 20).
                    int endPosition = mAdapter.getIntermediaryCount() + mAdapter.getHeaderSize() - 1;
                    if (dy > 0 && (currentPosition >= endPosition)) {
                        mPresenter.onLoadMore(mConfig, mIntermediary.getItemCount());
                    }
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the Config across recreation so initData can restore it without relying on the
        // arguments.
        outState.putSerializable("config", mConfig);
    }

    /**
     * Shared by the detail dialogs opened from onContent and onComment, so changes made inside a
     * dialog flow back into this list.
     */
    private AppraisalDetailDialog.OperateListener mOperateListener = new AppraisalDetailDialog.OperateListener() {
        @Override
        public void deleteAppraisalSuccess(String appraisalId) {
            if (mConfig != null) {
                AppFactoryEventUtil.notifyAppraisalDelete(mConfig.getObjectId());
            }

            // Posted after a delete so that whatever manages the appraisal container can react to
            // the removed item.
            EventBus.postEventSticky("update_appraisal_container");
        }

        @Override
        public void addAppraisalSuccess(AppraisalInfo appraisalInfo) {
            addAppraisal(appraisalInfo.getAppraisalId(), appraisalInfo.getAdditional());
        }

        @Override
        public void updatePraiseState(String appraisalId) {
            updateItem(appraisalId);
        }

        @Override
        public void updateCommentTimes(String appraisalId) {
            updateItem(appraisalId);
        }

        // Redraws only the affected row. A negative position means the appraisal is not among the
        // loaded rows, so no redraw happens, but the list cache is still cleared when caching is
        // on. The empty consumer exists only to start the clear.
        private void updateItem(String appraisalId) {
            int alterPosition = mIntermediary.getPositionByAppraisalId(appraisalId);
            if (alterPosition >= 0) {
                mIntermediary.alterItem(mAdapter, alterPosition);
            }
            if (CacheDaoClearManager.isCacheDaoEnable()) {
                mPresenter.clearAppraisalListCache(mConfig).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                    }
                });
            }
        }
    };

    @Override
    public void clearAppraisalList() {
        // Drops the rows without notifying the adapter. The redraw comes from addAppraisalList's
        // notifyDataSetChanged.
        mIntermediary.clearData();
    }

    @Override
    public void addAppraisalList(AppraisalList appraisalList) {
        // Stops the pull-to-refresh spinner once a page arrives. The scroll-to-top request from
        // needScrollTop is consumed once, before the full adapter notify.
        if (mRefreshDelegate != null) {
            mRefreshDelegate.setRefreshing(false);
        }
        mIntermediary.addAppraisalList(appraisalList);
        if (mNeedScrollTop) {
            mNeedScrollTop = false;
            mRvList.scrollToPosition(0);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLabels(List<LabelVo> labelVos) {
        // The bar is shown only when there are two or more labels. With exactly one label it stays
        // hidden, but that label is still set and selected at index 0.
        if (labelVos == null || labelVos.isEmpty()) {
            mViewInclude.setVisibility(View.GONE);
        } else {
        	//数量不少于两条的时候标签不隐藏
            mViewInclude.setVisibility(labelVos.size() >= 2 ? View.VISIBLE : View.GONE);
            mAutoChangeLinearLayout.setContentList(labelVos);
            mAutoChangeLinearLayout.setSelPos(0);
        }
    }

    @Override
    public Context getContext() {
        // Returns the host activity, so the value is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void setPraiseBtn(final String appraisalId, final boolean isPraise) {
        // Expects the view parked by onPraise or onUnPraise for this id. It updates the view first
        // and then reads the praised flag and count back from the view's item for the broadcast.
        // Removing the entry afterwards allows the next click for this id.
        AppraisalContentView view = (AppraisalContentView) mPraiseBtnMap.get(appraisalId);
        view.updatePraiseState(isPraise);
        AppFactoryEventUtil.notifyPraiseUpdate(appraisalId, view.getAppraisalItem().isPraised(), view.getAppraisalItem().getPraiseTimes());
        mPraiseBtnMap.remove(appraisalId);

        // Records an analytics event labelled "agree" or "disagree", based on the new state.
        CloudAltasManager.vieweValAgreeClick(isPraise ? "agree" : "disagree", appraisalId);

        if (CacheDaoClearManager.isCacheDaoEnable()) {
            // Clears the list cache, then the cached praise list for this id inside map. The chain
            // is put on the RxUtil schedulers before subscribing, and its result is ignored.
            mPresenter.clearAppraisalListCache(mConfig)
                    .map(new Function<Boolean, Boolean>() {
                        @Override
                        public Boolean apply(Boolean aBoolean) throws Exception {
                            CacheDaoClearManager.clearCacheDaoForPraiseList(appraisalId);
                            return aBoolean;
                        }
                    })
                    .compose(RxUtil.<Boolean>applySchedulers())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                        }
                    });
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setLoadingMoreIndicator(boolean isLoadingMore) {
        if (mRefreshDelegate != null) {
            // Swipe-to-refresh is disabled while a next page loads, so a refresh cannot overlap
            // with it. Passing false only re-enables swipe and leaves the footer as it was.
            mRefreshDelegate.setEnabled(!isLoadingMore);
        }

        if (isLoadingMore) {
            if (mViewLoadingMore.getVisibility() != View.VISIBLE) {
                mViewLoadingMore.setVisibility(View.VISIBLE);
            }

            View progressView = mViewLoadingMore.findViewById(R.id.view_progress);
            if (progressView != null) {
                progressView.setVisibility(View.VISIBLE);
            }

            TextView contentTextView = (TextView) mViewLoadingMore.findViewById(R.id.tv_loading_more);
            if (contentTextView != null) {
                contentTextView.setText(getResources().getString(R.string.apc_loading_more));
            }
        }
    }

    @Override
    public void setLoadingIndicator(boolean isLoading) {
        // True shows the full-screen loading state. False stops any swipe spinner and switches
        // back to the content.
        if (isLoading) {
            if (mStateViewManager != null) {
                mStateViewManager.showLoading();
            }
        } else {
            if (mRefreshDelegate != null && mRefreshDelegate.isRefreshing()) {
                mRefreshDelegate.setRefreshing(false);
            }
            if (mStateViewManager != null) {
                mStateViewManager.showContent();
            }
        }
    }

    @Override
    public void showNoMoreDataView() {
        // Reuses the loading footer: it stays visible, the progress view is hidden and the text
        // changes to the no-more-data message.
        if (mViewLoadingMore == null) {
            return;
        }

        if (mViewLoadingMore.getVisibility() != View.VISIBLE) {
            mViewLoadingMore.setVisibility(View.VISIBLE);
        }

        View progressView = mViewLoadingMore.findViewById(R.id.view_progress);
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }

        TextView contentTextView = (TextView) mViewLoadingMore.findViewById(R.id.tv_loading_more);
        if (contentTextView != null) {
            contentTextView.setText(getResources().getString(R.string.apc_no_more_data));
        }
    }

    @Override
    public void showErrorIndicator(String message) {
        if (mRefreshDelegate != null) {
            mRefreshDelegate.setRefreshing(false);
        }
        if (mStateViewManager != null) {
            // Shows the fail layout with a fixed title, the presenter's message and the retry
            // label. Retry leads back to fetchData.
            mStateViewManager.showLoadFail(null, getString(R.string.apc_load_fail_text), message, getString(R.string.apc_load_fail_retry));
        }
    }

    @Override
    public void showEmpty() {
        if (mStateViewManager != null) {
            mStateViewManager.showEmpty();
        }
    }

    /**
     * The delegate is optional, and every use of it in this class is null-checked.
     */
    public void setRefreshDelegate(SwipeRefreshDelegate refreshDelegate) {
        mRefreshDelegate = refreshDelegate;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs each time the tab becomes visible, but doRefreshWhenVisibleToUser acts only when a
        // refresh is pending.
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            doRefreshWhenVisibleToUser();
        }
    }

    /**
     * Consumes the pending flag only when a presenter exists. Before injection the flag stays set
     * and is tried again on the next visibility change. The pull-down flag is consumed at the same
     * time.
     */
    protected void doRefreshWhenVisibleToUser() {
        if (mPresenter != null && mNeedRefreshOnVisible) {
            mNeedRefreshOnVisible = false;

            boolean needPullDown = false;
            if (mPullDownRefreshFromOuter) {
                mPullDownRefreshFromOuter = false;
                needPullDown = true;
            }

            refresh(needPullDown);
        }
    }

    /**
     * Refreshes at once, whether or not the tab is visible, and skips the pending-flag check.
     */
    public void doRefreshFromOuter() {
        refresh(true);
    }

    private boolean mPullDownRefreshFromOuter = false;

    /**
     * Sets both flags, so the next time the tab becomes visible it refreshes as a pull-down.
     */
    public void markPullDownRefreshOnVisible() {
        mNeedRefreshOnVisible = true;
        mPullDownRefreshFromOuter = true;
    }

    /**
     * The flag value is read before it is set. The first refresh ever therefore shows full-screen
     * loading, and every later one shows the swipe spinner instead.
     */
    private void refresh(boolean needPullDown) {
        boolean hasFetchedData = mHasFetchedData;
        if (!mHasFetchedData) {
            mHasFetchedData = true;
        }

        if (!hasFetchedData) {
            if (mStateViewManager != null) {
                mStateViewManager.showLoading();
            }
        } else {
            if (mRefreshDelegate != null) {
                mRefreshDelegate.setRefreshing(true);
            }
        }

        if (mPresenter != null) {
            mPresenter.refresh(mConfig);
        }
    }

    private boolean mNeedScrollTop = false;

    /**
     * A one-shot request that the next addAppraisalList consumes and resets.
     */
    public void needScrollTop(boolean isNeedScrollTop) {
        mNeedScrollTop = isNeedScrollTop;
    }

    /**
     * Redraws the row with the new additional text when it is loaded, clears the list cache when
     * caching is on, and always broadcasts the update, even when the row is not found.
     */
    private void addAppraisal(String appraisalId, String additional) {
        int alterPosition = mIntermediary.getPositionByAppraisalId(appraisalId);
        if (alterPosition >= 0) {
            mIntermediary.alterItem(mAdapter, alterPosition, additional);
        }
        if (CacheDaoClearManager.isCacheDaoEnable()) {
            mPresenter.clearAppraisalListCache(mConfig).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                }
            });
        }
        AppFactoryEventUtil.notifyAdditionCommentUpdate(appraisalId, additional);
    }

    @Override
    public boolean hasScrollToTop() {
        // Returns false before initView or with a different layout manager. Otherwise it returns
        // true only when adapter position 0, which may be a header, is fully visible.
        if (mRvList == null || !(mRvList.getLayoutManager() instanceof LinearLayoutManager)) {
            return false;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRvList.getLayoutManager();
        return linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    @Override
    public boolean isScrollContentVisible() {
        // Counts only data rows, not headers or the footer. It dereferences mAdapter, so it needs
        // initView to have run.
        return mAdapter.getIntermediaryCount() > 0;
    }

    /**
     * Receives the row actions from AppraisalContentView. Content and comment open the detail
     * dialog, praise goes through the pending map, and "more" opens an owner or non-owner dialog.
     */
    private class AppraisalListClickActionListener implements AppraisalContentView.OnClickActionListener {


        @Override
        public void onContent(AppraisalList.Item item, AppraisalList.Tmp tmp) {
            AppraisalDetailDialog operateDialog = AppraisalDetailDialog.showDialog(getChildFragmentManager(), mConfig);
            operateDialog.setOperateListener(mOperateListener);
            operateDialog.updateData(item, tmp);
        }

        @Override
        public void onPraise(String appraisalId, AppraisalContentView contentView) {
            // Ignores repeat clicks while a request for this id is still pending in mPraiseBtnMap.
            if (mPraiseBtnMap.containsKey(appraisalId)) {
                return;
            }

            mPraiseBtnMap.put(appraisalId, contentView);

            mPresenter.onPraise(appraisalId);
        }

        @Override
        public void onUnPraise(String appraisalId, AppraisalContentView contentView) {
            // Uses the same pending-map guard as onPraise, so a praise and an unpraise for one id
            // cannot overlap.
            if (mPraiseBtnMap.containsKey(appraisalId)) {
                return;
            }

            mPraiseBtnMap.put(appraisalId, contentView);

            mPresenter.onUnPraise(appraisalId);
        }

        @Override
        public void onComment(AppraisalList.Item appraisalItem, AppraisalList.Tmp tmp) {
            // Matches onContent, then also opens the add-comment dialog on top of the detail
            // dialog.
            AppraisalDetailDialog operateDialog = AppraisalDetailDialog.showDialog(getChildFragmentManager(), mConfig);
            operateDialog.setOperateListener(mOperateListener);
            operateDialog.updateData(appraisalItem, tmp);
            operateDialog.showAddCommentDialog();
        }

        @Override
        public void onMoreClick(final AppraisalList.Item appraisalItem, AppraisalList.Tmp item) {
            // Compares the current user id with the item's author. The author gets the
            // own-appraisal dialog, built from this tab's Config fields; anyone else gets the
            // other-user dialog with a name built by getFeedbackResourseName.
            if (UCManagerUtil.getUserId().equals(appraisalItem.getUserId())) {
                MineAppraisalOperateDialog mineAppraisalOperateDialog = MineAppraisalOperateDialog.showDialog(getChildFragmentManager(),
                        new MineAppraisalOperateDialog.Config.Builder()
                                .setItem(appraisalItem)
                                .setTmp(item)
                                .setOperation(mConfig.getOperation())
                                .setTemplateId(mConfig.getTemplateId())
                                .setBizCode(mConfig.getBizCode())
                                .setBizContainer(mConfig.getBizContainer())
                                .setBizField1(mConfig.getBizField1())
                                .setBizField2(mConfig.getBizField2())
                                .setRole(mConfig.getRole())
                                .build());

                mineAppraisalOperateDialog.setOperateListener(new MineAppraisalOperateDialog.OperateListener() {
                    @Override
                    public void deleteAppraisalSuccess(String appraisalId) {
                        if (mConfig != null) {
                            AppFactoryEventUtil.notifyAppraisalDelete(mConfig.getObjectId());
                        }

                        EventBus.postEventSticky("update_appraisal_container");
                    }

                    @Override
                    public void startAddAppraisal() {
                        // Opens the add dialog for this item's id. A successful add updates the
                        // same row through addAppraisal.
                        AddAppraisalDialog dialog = AddAppraisalDialog.showDialog(getChildFragmentManager(),
                                new AddAppraisalDialog.Config.Builder()
                                        .setAppraisalId(appraisalItem.getId())
                                        .build());
                        dialog.setAddAppraisalListener(new AddAppraisalDialog.AddAppraisalListener() {
                            @Override
                            public void addAppraisalSuccess(AppraisalInfo appraisalInfo) {
                                addAppraisal(appraisalInfo.getAppraisalId(), appraisalInfo.getAdditional());
                            }
                        });
                    }

                    // Left empty, so choosing edit has no effect from this list.
                    @Override
                    public void startEditAppraisal() {

                    }
                });
            } else {
                OthersAppraisalOperateDialog.showDialog(getChildFragmentManager(), appraisalItem.getId(), getFeedbackResourseName(appraisalItem, item));
            }
        }
    }

    /**
     * Builds the author name followed by the quoted content of each rich-text mode (kind 4), in
     * mode order. For example, author userA with two such modes holding good and fine gives
     * userA"good""fine". Modes with no content found, or empty content, add nothing, and a null
     * mode list yields only the name.
     */
    public String getFeedbackResourseName(AppraisalList.Item appraisalItem, AppraisalList.Tmp item) {
        StringBuffer sb = new StringBuffer();
        String userName = appraisalItem.getUserName();
        sb.append(userName);

        List<ModeItem> modeItemList = item.getModes();
        if (modeItemList != null){
            for (int i = 0; i < modeItemList.size(); i++) {
                ModeItem modeItem = modeItemList.get(i);
                if (modeItem.getKind() == 4) {
                    //富文本
                    ContentTeletextVo contentTeletextVo = AppraisalDataUtils.findContent(appraisalItem.getData(), modeItem.getId(), ContentTeletextVo.class);
                    if (contentTeletextVo != null && !TextUtils.isEmpty(contentTeletextVo.getContent())){
                        String feedbackContent = "\""+contentTeletextVo.getContent()+"\"";
                        sb.append(feedbackContent);
                    }
                }
            }
        }
        return sb.toString();
    }
}
