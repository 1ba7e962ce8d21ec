/*
 * Shows a paged, pull-to-refresh list of appraisals for the business object described by an
 * `AppraisalListFragment.Config`, with a label header above the items and a loading or "no more"
 * footer below them. The config comes from arguments or saved state and is handed to the injected
 * presenter, which calls back through the view methods (`clearAppraisalList`, `addAppraisalList`,
 * `setLabels` and the indicator methods) to fill the list and switch loading, empty and failure
 * states. Reloads come from the swipe gesture, from the fragment becoming visible, from outer
 * callers and from event-bus events, each ending in `refresh(boolean)`. Item clicks go through an
 * inner listener that opens dialogs or asks the presenter to praise. A map of in-flight praise
 * requests links each click to the later `setPraiseBtn` callback.
 */
package com.nd.sdp.android.appraise.customize.toc.fragment.list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.ann.ReceiveEvents;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.activity.AppraisalActivity;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiFragment;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoClearManager;
import com.nd.sdp.android.appraise.cloudaltas.CloudAltasManager;
import com.nd.sdp.android.appraise.customize.toc.constract.ToCAppraisalListView;
import com.nd.sdp.android.appraise.customize.toc.fragment.list.intermediary.ToCAppraisalListIntermediary;
import com.nd.sdp.android.appraise.customize.toc.fragment.list.label.ToCAppraisalListLabelsView;
import com.nd.sdp.android.appraise.customize.toc.presenter.ToCAppraisalListPresenter;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.dialog.AddAppraisalDialog;
import com.nd.sdp.android.appraise.dialog.AppraisalDetailDialog;
import com.nd.sdp.android.appraise.dialog.MineAppraisalOperateDialog;
import com.nd.sdp.android.appraise.dialog.OthersAppraisalOperateDialog;
import com.nd.sdp.android.appraise.fragment.AppraisalContainerFragment;
import com.nd.sdp.android.appraise.fragment.AppraisalListFragment;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalInfo;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.LabelAndCountVo;
import com.nd.sdp.android.appraise.model.appraisal.ModeItem;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentTeletextVo;
import com.nd.sdp.android.appraise.utils.AppFactoryEventUtil;
import com.nd.sdp.android.appraise.utils.AppraisalDataUtils;
import com.nd.sdp.android.appraise.utils.CustomLinearLayoutManager;
import com.nd.sdp.android.appraise.utils.RxUtil;
import com.nd.sdp.android.appraise.view.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.appraise.view.adapter.intermediary.AppraisalListIntermediary;
import com.nd.sdp.android.appraise.view.widget.AppraisalContentView;
import com.nd.sdp.android.appraise.view.widget.SwipeRefreshLayoutPlus;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as both the presenter's view and the owner of the list widgets, so every presenter callback
 * touches fields built in `initView`.
 */
public class ToCAppraisalListFragment
        extends CustomLemonMvpDiFragment<ToCAppraisalListView, ToCAppraisalListPresenter>
        implements ToCAppraisalListView {
    private static final boolean OPEN_APPRAISAL_DETAIL = false;
    private static final String LOG_TAG = "ToCAppraisalListFragment";
    /**
     * Only stored and handed back through the view contract. This class never calls it.
     */
    private ToCAppraisalListView.DispatcherDelegate mDispatcherDelegate;

    private SwipeRefreshLayoutPlus mSrlList;
    private RecyclerView mRvList;
    private CustomLinearLayoutManager layoutManager;
    private StateViewManager mStateViewManager;
    private AppraisalListIntermediary mIntermediary;
    private RecyclerViewHeaderFooterAdapter mAdapter;
    private AppraisalListFragment.Config mConfig;
    private ToCAppraisalListLabelsView mViewLabelsContainer;
    private View mViewLoadingMore;
    private TextView mTvLoadMore;
    /**
     * Maps an appraisal id to the content view whose praise or unpraise request is still pending.
     * An entry is added on click and removed in `setPraiseBtn`. While it exists, further taps on
     * that item are ignored.
     */
    private HashMap<String, View> mPraiseBtnMap = new HashMap<>();
    /**
     * Set by the first fetch or refresh. It decides whether `refresh` shows the full-page loading
     * state or the swipe spinner, and whether `notifyFetchDataIfNever` queues a load.
     */
    private boolean mHasFetchedData = false;
    /**
     * A reload deferred until the fragment is next visible. It is consumed once in
     * `doRefreshWhenVisibleToUser`.
     */
    private boolean mNeedRefreshOnVisible = false;
    /**
     * A one-shot request to jump to the first row, consumed by the next `addAppraisalList`.
     */
    private boolean mNeedScrollTop;
    /**
     * Makes the next deferred refresh pass `true` as its pull-down argument. It is cleared when
     * used.
     */
    private boolean mPullDownRefreshFromOuter = false;

    /**
     * Stores the config under the "config" key, the same key that `initData` reads and
     * `onSaveInstanceState` writes.
     */
    public static ToCAppraisalListFragment newInstance(AppraisalListFragment.Config config) {
        ToCAppraisalListFragment fragment = new ToCAppraisalListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("config", config);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void inject(AppComponent appComponent) {
        // Injects using the component looked up from this fragment's context; the `appComponent`
        // argument is not used.
        AppComponentFactory.getAppComponent(getContext()).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists. It calls `mPresenter`, so the presenter must already be
        // present when `onCreate` runs.
        initData(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `canScroll()` returns true, so the swipe-refresh layout is inflated. Either layout must
        // contain `rv_list` and `fl_container_state`, because `initView` looks them up.
        return inflater.inflate(canScroll() ? R.layout.apc_toc_fragment_appraisal_list : R.layout.apc_toc_fragment_appraisal_list_nested, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views and listeners are built before the first fetch so that presenter callbacks find
        // the adapter, the state manager and the swipe layout already set.
        initView();
        initEvent();

        if (mConfig != null) {
            fetchData();
        }
    }

    /**
     * A saved-state bundle wins over the arguments, so a recreated fragment keeps the config it
     * last saved. The config's list type becomes the presenter's label code.
     */
    private void initData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }

        if (savedInstanceState != null) {
            mConfig = (AppraisalListFragment.Config) savedInstanceState.getSerializable("config");
            mPresenter.setLabelCode(mConfig.getListType());
        }
    }

    /**
     * Also serves as the retry action of the failure state, so each retry calls `mPresenter.start`
     * again with the same config.
     */
    private void fetchData() {
        if (!mHasFetchedData) {
            mHasFetchedData = true;
        }
        mPresenter.start(mConfig);
    }

    /**
     * Does nothing once data has been fetched. Otherwise it flags a reload that runs now if the
     * fragment is visible, or when `setUserVisibleHint(true)` next arrives.
     */
    public void notifyFetchDataIfNever() {
        if (!mHasFetchedData) {
            mNeedRefreshOnVisible = true;
            if (getUserVisibleHint()) {
                doRefreshWhenVisibleToUser();
            }
        }
    }

    /**
     * Returns early when there is no view. Otherwise it wires the swipe layout, the state overlay,
     * the recycler, and the adapter with its header and optional footer.
     */
    private void initView() {
        if (getView() == null) return;

        Context ctx = getContext();
        mRvList = (RecyclerView) getView().findViewById(R.id.rv_list);
        if (canScroll()) {
            mSrlList = (SwipeRefreshLayoutPlus) getView().findViewById(R.id.srl_list);
            mSrlList.setNestView(mRvList);
            mSrlList.setColorSchemeResources(R.color.apc_toc_color2, R.color.apc_toc_color1);
            mSrlList.setEnabled(canScroll());
        }

        FrameLayout flContainerState = (FrameLayout) getView().findViewById(R.id.fl_container_state);
        // The state overlay lives in `fl_container_state`, with separate layouts for an empty list
        // and a failed load. Loading, content, empty and failure are switched by the presenter
        // callbacks below.
        mStateViewManager = StateViewManager.in(flContainerState)
                .empty(R.layout.apc_toc_view_state_empty_appraisal_list)
                .loadFail(R.layout.apc_toc_view_state_failure)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        fetchData();
                    }
                })
                .build();

        layoutManager = new CustomLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setScrollEnabled(canScroll());
        mRvList.setLayoutManager(layoutManager);

        // The intermediary holds the list data and binds rows. Its click listener routes praise,
        // comment and "more" actions back into this fragment.
        mIntermediary = new ToCAppraisalListIntermediary(getActivity(), new AppraisalListClickActionListener(), mConfig.getContainerType(), mConfig.getOperation());
        // The adapter places the header before the intermediary's rows and footers after them. For
        // that reason the scroll check adds `getHeaderSize()` to the item count.
        mAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mIntermediary);

        // The label view sits in the single header, so labels always appear above the first
        // appraisal.
        View headerView = View.inflate(ctx, R.layout.apc_toc_layout_appraisal_list_header, null);
        mViewLabelsContainer = (ToCAppraisalListLabelsView) headerView.findViewById(R.id.labels_view);
        mAdapter.addHeader(headerView);

        if (canScroll()) {
            // Starts `INVISIBLE`, which keeps its height in the layout, until
            // `setLoadingMoreIndicator(true)` or `showNoMoreDataView` makes it visible.
            mViewLoadingMore = LayoutInflater.from(getContext()).inflate(R.layout.apc_item_loading_more, null);
            mViewLoadingMore.setVisibility(View.INVISIBLE);
            mAdapter.addFooter(mViewLoadingMore);
        }
        mRvList.setAdapter(mAdapter);
    }

    /**
     * Applies only when the list cannot scroll itself. The `null` check adds the "load more"
     * footer once, however many pages arrive.
     */
    private void setupListLoadMoreFooter() {
        if (!canScroll() && null == mTvLoadMore) {
            mTvLoadMore = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.apc_layout_click_to_load_more, null);
            mAdapter.addFooter(mTvLoadMore);
            mTvLoadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a second-page container built from the current config, with container
                    // type 3 and the second-page flag set, instead of paging inside this list.
                    AppraisalActivity.launch(getActivity(), new AppraisalContainerFragment.Config.Builder()
                            .setBizId(mConfig.getBizId())
                            .setBizCode(mConfig.getBizCode())
                            .setObjectId(mConfig.getObjectId())
                            .setBizContainer(mConfig.getBizContainer())
                            .setBizField1(mConfig.getBizField1())
                            .setBizField2(mConfig.getBizField2())
                            .setGroupCode(mConfig.getGroupCode())
                            .setRole(mConfig.getRole())
                            .setContainerType(3)
                            .setIsSecondPage(true)
                            .build());
                }
            });
        }
    }

    /**
     * Attaches listeners only in the scrollable variant: swipe posts a global refresh event, and
     * scrolling to the end asks for the next page.
     */
    private void initEvent() {
        if (canScroll()) {
            mSrlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshAll();
                }
            });

            mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    Log.i(LOG_TAG, "RecyclerView :: onScrolled !!");
                    // Example: with 1 header and 10 items, `totalItemCount` is 11. Scrolling down
                    // until index 10 or the footer at index 11 is visible satisfies `>= 10` and
                    // requests a page at offset 10. The check runs on every downward scroll event
                    // while the end is in view.
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int totalItemCount = mAdapter.getIntermediaryCount() + mAdapter.getHeaderSize();
                    if (dy > 0 && lastVisibleItem >= totalItemCount - 1) {
                        mPresenter.onLoadMore(mConfig, mIntermediary.getItemCount());
                    }
                }
            });
        }
    }

    /**
     * Goes through the event bus instead of calling `refresh` directly, so this fragment receives
     * it in `refresh(String)` with no delay, and so do any other registered receivers. That
     * handler clears the sticky copy.
     */
    public void refreshAll() {
        EventBus.postEventSticky("appraise_refresh_all");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same key that `initData` prefers on recreation.
        outState.putSerializable("config", mConfig);
    }

    @Override
    public void clearAppraisalList() {
        // Only empties the data. The adapter is notified later, after `addAppraisalList` appends
        // the new page.
        mIntermediary.clearData();
    }

    @Override
    public void addAppraisalList(AppraisalList appraisalList) {
        if (canScroll()) {
            mSrlList.setRefreshing(false);
        } else {
            setupListLoadMoreFooter();
        }

        mIntermediary.addAppraisalList(appraisalList);

        if (mNeedScrollTop) {
            mNeedScrollTop = false;
            mRvList.scrollToPosition(0);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLabels(List<LabelAndCountVo> labelList) {
        if (null != mViewLabelsContainer) {
            mViewLabelsContainer.addLabels(labelList);
        }

        if (mViewLabelsContainer.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mViewLabelsContainer.getLayoutParams();
            // With no labels, the top margin is zero and the bottom margin is the item margin
            // minus the label margin. Example: 12 px minus 8 px leaves 4 px, so the gap above the
            // first item matches the gap the labels would have given.
            if (labelList == null || labelList.isEmpty()) {
                params.topMargin = 0;
                params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.apc_toc_appraisal_list_item_margin_top) -
                        getResources().getDimensionPixelOffset(R.dimen.apc_toc_appraisal_label_layout_margin_top);
            } else {
                params.topMargin = getResources().getDimensionPixelOffset(R.dimen.apc_toc_appraisal_label_layout_margin_top);
                params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.apc_toc_appraisal_list_item_margin_top);
            }
            mViewLabelsContainer.setLayoutParams(params);
        }
        Log.i(LOG_TAG, "setLabels :: labelList-->" + (labelList == null ? " null" : labelList.size()));
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void setPraiseBtn(final String appraisalId, final boolean praise) {
        AppraisalContentView view = (AppraisalContentView) mPraiseBtnMap.get(appraisalId);
        view.updatePraiseState(praise);
        AppFactoryEventUtil.notifyPraiseUpdate(appraisalId, view.getAppraisalItem().isPraised(), view.getAppraisalItem().getPraiseTimes());
        mPraiseBtnMap.remove(appraisalId);
        String event = praise ? "agree" : "disagree";
        CloudAltasManager.vieweValAgreeClick(event, appraisalId);
        // When the DAO cache is on, the list cache for this config is cleared first. The
        // praise-list cache for this appraisal is cleared only after that emits. The result is
        // ignored.
        if (CacheDaoClearManager.isCacheDaoEnable()) {
            mPresenter.clearAppraisalListCache(mConfig).map(new Function<Boolean, Boolean>() {
                @Override
                public Boolean apply(Boolean aBoolean) throws Exception {
                    CacheDaoClearManager.clearCacheDaoForPraiseList(appraisalId);
                    return aBoolean;
                }
            }).compose(RxUtil.<Boolean>applySchedulers()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {

                }
            });
        }
    }

    @Override
    public void showToast(String toast) {
        Toast.makeText(getContext(), toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setLoadingMoreIndicator(boolean active) {
        Log.i("DebugUser", "setLoadingMoreIndicator :: active-->" + active);
        if (canScroll()) {
            mSrlList.setLoadingMore(active);
            mSrlList.setEnabled(!active);
            if (active) {
                mViewLoadingMore.setVisibility(View.VISIBLE);
                View progress = mViewLoadingMore.findViewById(R.id.view_progress);
                if (null != progress) {
                    progress.setVisibility(View.VISIBLE);
                }
                TextView text = (TextView) mViewLoadingMore.findViewById(R.id.tv_loading_more);
                if (null != text) {
                    text.setText(getResources().getString(R.string.apc_loading_more));
                }
            }
        }
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            if (null != mStateViewManager) {
                mStateViewManager.showLoading();
            }
        } else {
            if (canScroll() && mSrlList.isRefreshing()) {
                mSrlList.setRefreshing(false);
            }
            if (null != mStateViewManager) {
                mStateViewManager.showContent();
            }
        }
    }

    @Override
    public void showNoMoreDataView() {
        if (null == mViewLoadingMore) return;

        mViewLoadingMore.setVisibility(View.VISIBLE);
        View progress = mViewLoadingMore.findViewById(R.id.view_progress);
        if (null != progress) {
            progress.setVisibility(View.GONE);
        }
        TextView text = (TextView) mViewLoadingMore.findViewById(R.id.tv_loading_more);
        if (null != text) {
            text.setText(getResources().getString(R.string.apc_no_more_data));
        }
    }

    @Override
    public void showErrorIndicator(String error) {
        if (canScroll()) {
            mSrlList.setRefreshing(false);
        }
        if (null != mStateViewManager) {
            mStateViewManager.showLoadFail();
        }
    }

    @Override
    public void showEmpty() {
        if (null != mStateViewManager) {
            mStateViewManager.showEmpty();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            doRefreshWhenVisibleToUser();
        }
    }

    /**
     * Requires the presenter. The flag is cleared before refreshing, so repeated visibility
     * changes trigger only one reload per request.
     */
    protected void doRefreshWhenVisibleToUser() {
        if (null != mPresenter) {
            if (mNeedRefreshOnVisible) {
                mNeedRefreshOnVisible = false;
                boolean pullDownRefresh = false;
                if (mPullDownRefreshFromOuter) {
                    mPullDownRefreshFromOuter = false;
                    pullDownRefresh = true;
                }
                refresh(pullDownRefresh);
            }
        }
    }

    /**
     * Reloads immediately, whether or not the fragment is visible.
     */
    public void doRefreshFromOuter() {
        refresh(true);
    }

    /**
     * Queues a reload for the next time the fragment becomes visible, with the pull-down argument
     * set to `true`.
     */
    public void markPullDownRefreshOnVisible() {
        mNeedRefreshOnVisible = true;
        mPullDownRefreshFromOuter = true;
    }

    /**
     * The previous value of the fetched flag picks the indicator: on the first call `false` means
     * the loading overlay, and later calls show the swipe spinner. The presenter is then asked to
     * reload with the full config.
     */
    private void refresh(boolean pullDownRefresh) {
        // first load shows the loading state, later loads the pull-down indicator
        boolean hasFetchedData = mHasFetchedData;
        if (!hasFetchedData) {
            mHasFetchedData = true;
        }
        if (!hasFetchedData) {
            if (null != mStateViewManager) {
                mStateViewManager.showLoading();
            }
        } else {
            if (null != mSrlList) {
                mSrlList.setRefreshing(true);
            }
        }
        if (null != mPresenter) {
            mPresenter.refresh(mConfig);
        }
    }

    /**
     * A one-shot flag, used by the event handler for edit results and reset by `addAppraisalList`.
     */
    public void needScrollTop(boolean value) {
        mNeedScrollTop = value;
    }

    /**
     * Turns row actions into presenter calls or dialogs tied to this fragment's config and child
     * fragment manager.
     */
    private class AppraisalListClickActionListener implements AppraisalContentView.OnClickActionListener {

        @Override
        public void onPraise(String appraisalId, AppraisalContentView view) {
            if (mPraiseBtnMap.containsKey(appraisalId)) {
                return;
            }

            mPraiseBtnMap.put(appraisalId, view);
            mPresenter.onPraise(appraisalId);
        }

        @Override
        public void onUnPraise(String appraisalId, AppraisalContentView view) {
            if (mPraiseBtnMap.containsKey(appraisalId)) {
                return;
            }

            mPraiseBtnMap.put(appraisalId, view);
            mPresenter.onUnPraise(appraisalId);
        }

        @Override
        public void onComment(AppraisalList.Item item, AppraisalList.Tmp tmp) {
            AppraisalDetailDialog dialog = AppraisalDetailDialog.showDialog(getChildFragmentManager(), mConfig);
            dialog.setOperateListener(mOperateListener);
            dialog.updateData(item, tmp);
            dialog.showAddCommentDialog();
        }

        @Override
        public void onMoreClick(final AppraisalList.Item item, AppraisalList.Tmp tmp) {
            if (UCManagerUtil.getUserId().equals(item.getUserId())) {
                MineAppraisalOperateDialog.showDialog(getChildFragmentManager(),
                        new MineAppraisalOperateDialog.Config.Builder()
                                .setItem(item)
                                .setTmp(tmp)
                                .setOperation(mConfig.getOperation())
                                .setTemplateId(mConfig.getTemplateId())
                                .setBizCode(mConfig.getBizCode())
                                .setBizContainer(mConfig.getBizContainer())
                                .setBizField1(mConfig.getBizField1())
                                .setBizField2(mConfig.getBizField2())
                                .setRole(mConfig.getRole())
                                .build()
                )
                        .setOperateListener(new MineAppraisalOperateDialog.OperateListener() {
                            @Override
                            public void deleteAppraisalSuccess(String appraisalId) {
                                if (mConfig != null) {
                                    // Broadcasts the deletion by object id, then posts the
                                    // container update event that this fragment handles as a
                                    // reload after 500 ms.
                                    AppFactoryEventUtil.notifyAppraisalDelete(mConfig.getObjectId());
                                }
                                EventBus.postEventSticky("update_appraisal_container");
                            }

                            @Override
                            public void startEditAppraisal() {
                            }

                            @Override
                            public void startAddAppraisal() {
                                // The follow-up dialog is keyed by the item's id. On success the
                                // row is patched in place rather than reloaded.
                                AddAppraisalDialog.showDialog(getChildFragmentManager(), new AddAppraisalDialog.Config.Builder().setAppraisalId(item.getId()).build())
                                        .setAddAppraisalListener(new AddAppraisalDialog.AddAppraisalListener() {
                                            @Override
                                            public void addAppraisalSuccess(AppraisalInfo appraisalInfo) {
                                                addAppraisal(appraisalInfo.getAppraisalId(), appraisalInfo.getAdditional());
                                            }
                                        });
                            }
                        });
            } else {
                OthersAppraisalOperateDialog.showDialog(getChildFragmentManager(), item.getId(), getFeedbackResourseName(item, tmp));
            }
        }

        @Override
        public void onContent(AppraisalList.Item item, AppraisalList.Tmp tmp) {
        }
    }

    /**
     * Callbacks from the detail dialog. A delete behaves like the one in `onMoreClick`; praise and
     * comment-count changes rebind only the affected row.
     */
    private AppraisalDetailDialog.OperateListener mOperateListener = new AppraisalDetailDialog.OperateListener() {
        @Override
        public void deleteAppraisalSuccess(String appraisalId) {
            if (mConfig != null) {
                AppFactoryEventUtil.notifyAppraisalDelete(mConfig.getObjectId());
            }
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

        private void updateItem(String appraisalId) {
            // A negative position means the appraisal is not in the loaded pages, so no row is
            // touched, but the cache is still cleared.
            int position = mIntermediary.getPositionByAppraisalId(appraisalId);
            if (position >= 0) {
                mIntermediary.alterItem(mAdapter, position);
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

    private void addAppraisal(String appraisalId, String additional) {
        // Writes the follow-up text into the matching row when it is loaded. It clears the list
        // cache when caching is on, then broadcasts the addition to other modules.
        int position = mIntermediary.getPositionByAppraisalId(appraisalId);
        if (position >= 0) {
            mIntermediary.alterItem(mAdapter, position, additional);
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

    /**
     * Produces the user name followed by each non-empty text-mode content in double quotes, with
     * no separators. Example: user U with two text modes holding A and B gives `U"A""B"`. A `null`
     * mode list gives the name alone.
     */
    public String getFeedbackResourseName(AppraisalList.Item item, AppraisalList.Tmp tmp) {
        StringBuffer sb = new StringBuffer();

        sb.append(item.getUserName());

        List<ModeItem> modeList = tmp.getModes();
        if (modeList != null) {
            for (int i = 0; i < modeList.size(); i++) {
                ModeItem modeItem = modeList.get(i);
                // modes of kind 4 carry text content
                if (modeItem.getKind() == 4) {
                    // Content is looked up in the item's data by the mode's id. A missing or empty
                    // text adds nothing.
                    ContentTeletextVo vo = AppraisalDataUtils.findContent(item.getData(), modeItem.getId(), ContentTeletextVo.class);
                    if (vo != null && !TextUtils.isEmpty(vo.getContent())) {
                        sb.append("\"").append(vo.getContent()).append("\"");
                    }
                }
            }
        }

        return sb.toString();
    }

    public void setDispatcherDelegate(final DispatcherDelegate dispatcherDelegate) {
        mDispatcherDelegate = dispatcherDelegate;
    }

    @Override
    public DispatcherDelegate getDispatcherDelegate() {
        return mDispatcherDelegate;
    }

    /**
     * Returns true, so every `canScroll()` check takes the swipe-refresh path.
     */
    private boolean canScroll() {
        return true;
    }

    @Override
    public void onStart() {
        // Events reach the annotated handler only between `onStart` and `onStop`.
        EventBus.registerAnnotatedReceiver(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.unregisterAnnotatedReceiver(this);
        super.onStop();
    }


    /**
     * Clears all four sticky events first, so one handling covers whichever of them were pending.
     */
    @ReceiveEvents(name = {"appraise_success",
            "update_appraisal_container",
            "appraise_refresh_all",
            "edit_appraise_success"})
    private void refresh(final String eventTage) {
        EventBus.clearStickyEvents("update_appraisal_container");
        EventBus.clearStickyEvents("edit_appraise_success");
        EventBus.clearStickyEvents("appraise_success");
        EventBus.clearStickyEvents("appraise_refresh_all");

        // Example: "appraise_success" waits 500 ms before reloading, while "appraise_refresh_all"
        // from the swipe gesture reloads with a 0 ms timer.
        Long delay = 500L;
        if (eventTage.equalsIgnoreCase("appraise_refresh_all")) {
            delay = 0l;
        }
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {

                        return aLong;
                    }
                })
                .compose(RxUtil.<Long>applySchedulers()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {

                // Only an edit result asks for a scroll to the top. The scroll happens when
                // `addAppraisalList` receives the refreshed page.
                needScrollTop("edit_appraise_success".equalsIgnoreCase(eventTage));
                refresh(true);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

}
