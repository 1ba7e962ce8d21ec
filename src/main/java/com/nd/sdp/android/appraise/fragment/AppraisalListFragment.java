/*
 * Shows one page of appraisal items in a RecyclerView and relays the user's actions on them to an
 * injected presenter. The presenter calls back through the AppraisalListView methods to fill the
 * list, set the label filter bar, toggle loading, empty and error states, and confirm praise
 * changes. The fragment is set up from a serializable Config, and its nested flag picks between
 * two modes. The scrollable mode has swipe refresh and load-more. The nested mode has no scrolling
 * and a footer that opens a second page. Data loads eagerly for the fragment at position 0, and
 * later for others once they become visible and have been flagged.
 */
package com.nd.sdp.android.appraise.fragment;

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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.commons.bus.EventBus;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.activity.AppraisalActivity;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiFragment;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoClearManager;
import com.nd.sdp.android.appraise.cloudaltas.CloudAltasManager;
import com.nd.sdp.android.appraise.constract.AppraisalListView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.dialog.AddAppraisalDialog;
import com.nd.sdp.android.appraise.dialog.AppraisalDetailDialog;
import com.nd.sdp.android.appraise.dialog.MineAppraisalOperateDialog;
import com.nd.sdp.android.appraise.dialog.OthersAppraisalOperateDialog;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalInfo;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.LabelVo;
import com.nd.sdp.android.appraise.model.appraisal.ModeItem;
import com.nd.sdp.android.appraise.model.appraisal.Operation;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentTeletextVo;
import com.nd.sdp.android.appraise.presenter.AppraisalListPresenter;
import com.nd.sdp.android.appraise.utils.AppFactoryEventUtil;
import com.nd.sdp.android.appraise.utils.AppraisalDataUtils;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.utils.CustomLinearLayoutManager;
import com.nd.sdp.android.appraise.utils.RxUtil;
import com.nd.sdp.android.appraise.view.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.appraise.view.adapter.intermediary.AppraisalListIntermediary;
import com.nd.sdp.android.appraise.view.widget.AppraisalContentView;
import com.nd.sdp.android.appraise.view.widget.AutoChangeLinearlayout;
import com.nd.sdp.android.appraise.view.widget.SwipeRefreshLayoutPlus;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * All mSrlList and mViewLoadingMore uses are guarded by canScroll(), because both are only set
 * when the layout is not nested and stay null otherwise.
 */
public class AppraisalListFragment extends CustomLemonMvpDiFragment<AppraisalListView, AppraisalListPresenter> implements AppraisalListView {
    private SwipeRefreshLayoutPlus mSrlList;
    private StateViewManager mStateViewManager;
    private RecyclerViewHeaderFooterAdapter mAdapter;
    private View mViewLoadingMore;
    private TextView mTvLoadMore;

    private AppraisalListIntermediary mIntermediary;

    private Config mConfig;

    /**
     * Holds the appraisal ids whose praise or unpraise request is still pending, mapped to the row
     * view that started it; setPraiseBtn reads and removes the entry when the presenter answers.
     */
    private HashMap<String, View> mPraiseBtnMap = new HashMap<>();
    /**
     * Tells refresh() whether this is the first load, which shows the full loading state, or a
     * later one, which shows the swipe spinner.
     */
    private boolean mHasFetchedData = false;
    /**
     * Set when a refresh is wanted but must wait until the fragment is visible;
     * doRefreshWhenVisibleToUser consumes it once.
     */
    private boolean mNeedRefreshOnVisible = false;
    private boolean mPullDownRefreshFromOuter = false;
    private RecyclerView mRvList;
    private View mViewInclude;
    private AutoChangeLinearlayout mAutoChangeLinearLayout;
    private ImageView mIvArrow;
    private LabelVo mSelLabelVo;
    /**
     * One-shot flag: the next addAppraisalList scrolls the list back to position 0 and then clears
     * it.
     */
    private boolean mNeedScrollTop;

    /**
     * The config travels in the arguments Bundle, which is why Config must be Serializable;
     * initData reads it back under the same "config" key.
     */
    public static AppraisalListFragment newInstance(Config config) {
        AppraisalListFragment fragment = new AppraisalListFragment();
        Bundle args = new Bundle();
        args.putSerializable("config", config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void inject(AppComponent appComponent) {
        // The component passed in is not used; a component is looked up again from the factory
        // using this fragment's context.
        AppComponentFactory.getAppComponent(getContext()).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads mConfig here because onCreateView and every canScroll() call read it later.
        initData(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A nested fragment gets the layout without the swipe refresh container, so srl_list is
        // only looked up when canScroll() is true.
        return inflater.inflate(canScroll() ? R.layout.apc_fragment_appraisal_list : R.layout.apc_fragment_appraisal_list_nested, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        initEvent();

        // Only the page at position 0 loads at once; Config defaults its position to -1, so a
        // config built without a position waits for notifyFetchDataIfNever or a visibility change.
        if (mConfig != null && mConfig.getFragmentPosition() == 0) {
            fetchData();
        }
    }

    private void initData(Bundle savedInstanceState) {
        // Saved state takes precedence over the arguments, so after recreation the config stored
        // by onSaveInstanceState is used.
        Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
        if (args != null) {
            mConfig = (Config) args.getSerializable("config");
            // The list type from the config becomes the presenter's label code before any request
            // is started.
            mPresenter.setLabelCode(mConfig.getListType());
        }
    }

    /**
     * Marks data as fetched and starts the presenter on every call, including retries from the
     * failure view.
     */
    private void fetchData() {
        if (!mHasFetchedData) {
            mHasFetchedData = true;
        }
        mPresenter.start(mConfig);
    }

    /**
     * 通知该List Fragment从服务器请求数据(如果没有请求过)
     */
    public void notifyFetchDataIfNever() {
        // Does nothing once data has been fetched; otherwise it marks a pending refresh and runs
        // it at once only if the fragment is already visible, else setUserVisibleHint runs it
        // later.
        if (!mHasFetchedData) {
            mNeedRefreshOnVisible = true;
            if (this.getUserVisibleHint()) {
                doRefreshWhenVisibleToUser();
            }
        }
    }

    private void initView() {
        // Views are looked up from getView(), so nothing is set up if the view hierarchy is
        // absent.
        if (getView() == null) {
            return;
        }

        mRvList = getView().findViewById(R.id.rv_list);
        if (canScroll()) {
            mSrlList = getView().findViewById(R.id.srl_list);
            // Links the swipe layout to the list so it can coordinate with the list's scrolling.
            mSrlList.setNestView(mRvList);
            mSrlList.setColorSchemeResources(R.color.apc_color14, R.color.apc_color17);
            mSrlList.setEnabled(canScroll());
        }

        FrameLayout flContainerState = getView().findViewById(R.id.fl_container_state);
        StateViewManager.Builder builder = StateViewManager.in(flContainerState);
        Context context = getContext();
        // getContext() returns the activity, which can be null, so the application context is used
        // just for the ink display check.
        if (context == null) {
            context = AppFactory.instance().getIApfApplication().getApplicationContext();
        }
        // On ink displays the default loading view is replaced with a dedicated layout.
        if (CommonUtils.isInkDisplay(context)) {
            builder.loading(R.layout.apc_dialog_loading_ink);
        }
        mStateViewManager = builder
                .empty(null, getString(R.string.apc_appraisal_empty), null)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry goes through fetchData, which restarts the presenter with the same
                        // config.
                        fetchData();
                    }
                })
                .build();

        mViewInclude = getView().findViewById(R.id.include);

        CustomLinearLayoutManager verticalLayoutManager = new CustomLinearLayoutManager(getActivity(), CustomLinearLayoutManager.VERTICAL, false);
        // In nested mode the layout manager's scrolling is turned off, so the enclosing view
        // handles scrolling.
        verticalLayoutManager.setScrollEnabled(canScroll());
        mRvList.setLayoutManager(verticalLayoutManager);
        mIntermediary = new AppraisalListIntermediary(getActivity(), new AppraisalListClickActionListener(), mConfig.getContainerType(), mConfig.getOperation());
        mAdapter = new RecyclerViewHeaderFooterAdapter(verticalLayoutManager, mIntermediary);
        if (canScroll()) {
            // The load-more footer starts INVISIBLE, which keeps its space, and
            // setLoadingMoreIndicator toggles it.
            mViewLoadingMore = LayoutInflater.from(getContext()).inflate(R.layout.apc_item_loading_more, null);
            mViewLoadingMore.setVisibility(View.INVISIBLE);
            mAdapter.addFooter(mViewLoadingMore);
        }
        mRvList.setAdapter(mAdapter);

        mAutoChangeLinearLayout = mViewInclude.findViewById(R.id.autoChangeLinearLayout);
        mIvArrow = mViewInclude.findViewById(R.id.iv_arrow);
        // The check waits 100 ms so the label bar can lay out first; the arrow is shown only when
        // not all labels fit.
        mAutoChangeLinearLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIvArrow.setVisibility(mAutoChangeLinearLayout.isAllShow() ? View.GONE : View.VISIBLE);
            }
        }, 100);
        mIvArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state of the arrow tracks the folded state: a click folds or
                // unfolds based on the old state and then flips it.
                mAutoChangeLinearLayout.fold(!mIvArrow.isSelected());
                mIvArrow.setSelected(!mIvArrow.isSelected());
            }
        });


        mAutoChangeLinearLayout.setmOnItemOnclickListener(new AutoChangeLinearlayout.OnItemClickListener() {
            @Override
            public void onItemClicked(AutoChangeLinearlayout.ContentGetFactory content) {
                if (content instanceof LabelVo) {
                    LabelVo contentVo = (LabelVo) content;
                    // Reloads unless the old and new labels both have the same non-null code; for
                    // example, with "A" selected, tapping "A" does nothing, tapping "B" reloads,
                    // and if the previous code was null it always reloads.
                    if (mSelLabelVo == null || (mSelLabelVo.getCode() == null && contentVo.getCode() != null)
                            || (mSelLabelVo.getCode() != null && contentVo.getCode() == null) || mSelLabelVo.getCode() == null
                            || !(mSelLabelVo.getCode().equals(contentVo.getCode()))){
                        mSelLabelVo = contentVo;
                        // Sets the label id before requesting, so the presenter filters the new
                        // list by it.
                        mPresenter.setLabelId(contentVo.getCode());
                        mPresenter.getAppraisalList(mConfig);
                    }
                }
            }
        });
    }

    private void setupListLoadMoreFooter() {
        // The click-to-load-more footer exists only in nested mode, and the null check makes sure
        // it is added once.
        if (!canScroll()) {
            if (mTvLoadMore == null) {
                mTvLoadMore = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.apc_layout_click_to_load_more, null);
                mAdapter.addFooter(mTvLoadMore);

                mTvLoadMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a separate activity with the same business fields, container type
                        // 3 and the second-page flag set.
                        AppraisalActivity.launch(getActivity(), new AppraisalContainerFragment.Config.Builder()
                                .setBizId(mConfig.getBizId()).setBizCode(mConfig.getBizCode()).setObjectId(mConfig.getObjectId())
                                .setBizContainer(mConfig.getBizContainer()).setBizField1(mConfig.getBizField1()).setBizField2(mConfig.getBizField2())
                                .setGroupCode(mConfig.getGroupCode()).setRole(mConfig.getRole()).setContainerType(3)
                                .setIsSecondPage(true).build());
                    }
                });
            }
        }
    }

    private boolean canScroll() {
        // Nested and scrollable are the two modes, and every layout, refresh and footer choice
        // branches on this.
        return !mConfig.isNested();
    }

    private void initEvent() {
        if (canScroll()) {
            mSrlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshAll();
                }
            });
            mSrlList.setOnLoadMoreListener(new SwipeRefreshLayoutPlus.OnLoadMoreListener() {
                @Override
                public void onLoadingMore() {
                    // Passes the number of items the intermediary holds now, together with the
                    // config.
                    mPresenter.onLoadMore(AppraisalListFragment.this.mConfig, AppraisalListFragment.this.mIntermediary.getItemCount());
                }
            });
        }
    }

    public void refreshAll() {
        // Only posts a sticky "appraise_refresh_all" event and does not call the presenter itself.
        EventBus.postEventSticky("appraise_refresh_all");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the config under the key initData reads first on recreation.
        outState.putSerializable("config", mConfig);
    }

    @Override
    public void clearAppraisalList() {
        mIntermediary.clearData();
    }

    @Override
    public void addAppraisalList(AppraisalList appraisalList) {
        // In scrollable mode a batch of data stops the pull-to-refresh spinner; in nested mode it
        // makes sure the load-more footer is present.
        if (canScroll()) {
            mSrlList.setRefreshing(false);
        } else {
            setupListLoadMoreFooter();
        }
        // Appends to the current data; clearAppraisalList must be called first when the list
        // should be replaced.
        mIntermediary.addAppraisalList(appraisalList);


        // The flag is cleared before scrolling, so only the first batch after needScrollTop(true)
        // jumps to the top.
        if (mNeedScrollTop) {
            mNeedScrollTop = false;
            mRvList.scrollToPosition(0);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLabels(List<LabelVo> labels) {
        // The label bar is shown only with two or more labels; with exactly one, its content is
        // still set and position 0 selected, but the bar stays hidden.
        if (labels == null || labels.isEmpty()) {
            mViewInclude.setVisibility(View.GONE);
        } else {
            mViewInclude.setVisibility(labels.size() >= 2 ? View.VISIBLE : View.GONE);
            mAutoChangeLinearLayout.setContentList(labels);
            mAutoChangeLinearLayout.setSelPos(0);
        }
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which every other getContext() call in this class gets
        // too.
        return getActivity();
    }

    @Override
    public void setPraiseBtn(final String appraisalId, boolean isClicked) {
        // Expects an entry placed by onPraise or onUnPraise for this id and casts it back to the
        // row view.
        AppraisalContentView appraisalContentView = (AppraisalContentView) mPraiseBtnMap.get(appraisalId);
        appraisalContentView.updatePraiseState(isClicked);
        // fire AppFactory event
        AppFactoryEventUtil.notifyPraiseUpdate(appraisalId, appraisalContentView.getAppraisalItem().isPraised(), appraisalContentView.getAppraisalItem().getPraiseTimes());

        // Removing the entry lets the user praise or unpraise this item again.
        mPraiseBtnMap.remove(appraisalId);

        // Reports "agree" for a praise and "disagree" for an unpraise.
        CloudAltasManager.vieweValAgreeClick(isClicked ? "agree" : "disagree", appraisalId);

        // With the cache enabled, the per-praise cache for this id is cleared only inside map,
        // which runs when the list cache clear emits a value; errors are not handled by this
        // subscription.
        if (CacheDaoClearManager.isCacheDaoEnable()) {
            // for cached: handle success case only
            mPresenter.clearAppraisalListCache(mConfig)
                    .map(new Function<Boolean, Boolean>() {
                        @Override
                        public Boolean apply(Boolean o) throws Exception {
                            CacheDaoClearManager.clearCacheDaoForPraiseList(appraisalId);
                            return o;
                        }
                    })
                    .compose(RxUtil.<Boolean>applySchedulers())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // do nothing
                        }
                    });
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setLoadingMoreIndicator(boolean shouldShow) {
        // In scrollable mode, pull-to-refresh is disabled while loading more, so both cannot run
        // at once, and enabled again when loading ends.
        if (canScroll()) {
            mSrlList.setLoadingMore(shouldShow);
            mSrlList.setEnabled(!shouldShow);
            mViewLoadingMore.setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // True shows the full loading state; false stops any spinner still running and shows the
        // content.
        if (active) {
            if (mStateViewManager != null) {
                mStateViewManager.showLoading();
            }
        } else {
            if (canScroll()) {
                if (mSrlList.isRefreshing()) {
                    mSrlList.setRefreshing(false);
                }
                if (mSrlList.isLoadingMore()) {
                    setLoadingMoreIndicator(false);
                }
            }
            if (mStateViewManager != null) {
                mStateViewManager.showContent();
            }
        }

    }

    @Override
    public void showErrorIndicator(String msg) {
        // Stops the swipe spinner before showing the failure view, whose retry button calls
        // fetchData.
        if (canScroll()) {
            mSrlList.setRefreshing(false);
        }
        if (mStateViewManager != null) {
            mStateViewManager.showLoadFail(null, getString(R.string.apc_load_fail_text), msg, getString(R.string.apc_load_fail_retry));
        }
    }

    @Override
    public void showEmpty() {
        if (mStateViewManager != null) {
            mStateViewManager.showEmpty();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible can trigger a deferred refresh; hiding does nothing beyond
        // the superclass call.
        if (isVisibleToUser) {
            doRefreshWhenVisibleToUser();
        }
    }

    protected void doRefreshWhenVisibleToUser() {
        // Returns without clearing the pending flag when the presenter is null, so a later call
        // can still run the refresh.
        if (mPresenter == null || !mNeedRefreshOnVisible) {
            return;
        }

        mNeedRefreshOnVisible = false;
        boolean isPullDownRefresh = false;
        // The outer pull-down mark is consumed together with the pending flag.
        if (mPullDownRefreshFromOuter) {
            mPullDownRefreshFromOuter = false;
            isPullDownRefresh = true;
        }
        refresh(isPullDownRefresh);
    }

    public void doRefreshFromOuter() {
        // Refreshes at once without checking visibility or the pending flag.
        refresh(true);
    }

    public void markPullDownRefreshOnVisible() {
        // Defers a refresh until the fragment is next reported visible.
        mNeedRefreshOnVisible = true;
        mPullDownRefreshFromOuter = true;
    }

    private void refresh(boolean isPullDownRefresh) {
        boolean isFirstLoading = false;
        // The first call shows the full loading state, and later calls show the swipe spinner;
        // mSrlList is null in nested mode, so there no spinner is shown.
        if (!mHasFetchedData) {
            isFirstLoading = true;
            mHasFetchedData = true;
        }

        if (isFirstLoading) {
            if (mStateViewManager != null) {
                mStateViewManager.showLoading();
            }
        } else {
            if (mSrlList != null) {
                mSrlList.setRefreshing(true);
            }
        }
        if (mPresenter != null) {
            mPresenter.refresh(mConfig);
        }
    }

    /**
     * Turns row actions into dialogs and presenter calls; all dialogs are child fragments of this
     * fragment.
     */
    private class AppraisalListClickActionListener implements AppraisalContentView.OnClickActionListener {
        @Override
        public void onContent(AppraisalList.Item appraisalItem, AppraisalList.Tmp feelTmp) {
            AppraisalDetailDialog appraisalDetailDialog = AppraisalDetailDialog.showDialog(getChildFragmentManager(), mConfig);
            appraisalDetailDialog.setOperateListener(mOperateListener);
            appraisalDetailDialog.updateData(appraisalItem, feelTmp);
        }

        @Override
        public void onPraise(String appraisalId, AppraisalContentView appraisalContentView) {
            // Ignores a repeat tap while the earlier praise request for the same id is still
            // pending.
            if (mPraiseBtnMap.containsKey(appraisalId)) {
                return;
            }
            mPraiseBtnMap.put(appraisalId, appraisalContentView);
            mPresenter.onPraise(appraisalId);
        }

        @Override
        public void onUnPraise(String appraisalId, AppraisalContentView appraisalContentView) {
            // Shares mPraiseBtnMap with onPraise, so a pending praise also blocks an unpraise of
            // the same item, and the other way round.
            if (mPraiseBtnMap.containsKey(appraisalId)) {
                return;
            }
            mPraiseBtnMap.put(appraisalId, appraisalContentView);
            mPresenter.onUnPraise(appraisalId);
        }

        @Override
        public void onComment(AppraisalList.Item appraisalItem, AppraisalList.Tmp feelTmp) {
            AppraisalDetailDialog appraisalDetailDialog = AppraisalDetailDialog.showDialog(getChildFragmentManager(), mConfig);
            appraisalDetailDialog.setOperateListener(mOperateListener);
            appraisalDetailDialog.updateData(appraisalItem, feelTmp);
            // Same as onContent, but the detail dialog also opens its add-comment dialog.
            appraisalDetailDialog.showAddCommentDialog();
        }

        @Override
        public void onMoreClick(final AppraisalList.Item appraisalItem, final AppraisalList.Tmp feelTmp) {
            // The author check compares the current user's id with the item's user id; the author
            // gets the edit, add and delete dialog, others get a dialog built from the feedback
            // name.
            if (UCManagerUtil.getUserId().equals(appraisalItem.getUserId())) {
                // 当前用户是点评的作者
                MineAppraisalOperateDialog.Config config = new MineAppraisalOperateDialog.Config.Builder()
                        .setItem(appraisalItem)
                        .setTmp(feelTmp)
                        .setOperation(mConfig.getOperation())
                        .setTemplateId(mConfig.getTemplateId())
                        .setBizCode(mConfig.getBizCode())
                        .setBizContainer(mConfig.getBizContainer())
                        .setBizField1(mConfig.getBizField1())
                        .setBizField2(mConfig.getBizField2())
                        .setRole(mConfig.getRole())
                        .build();

                MineAppraisalOperateDialog.showDialog(getChildFragmentManager(), config).setOperateListener(new MineAppraisalOperateDialog.OperateListener() {
                    @Override
                    public void startEditAppraisal() {
                        // TODO 编辑点评
                    }

                    @Override
                    public void startAddAppraisal() {
                        // An added appraisal is merged into the row by id through addAppraisal.
                        AddAppraisalDialog dialog = AddAppraisalDialog.showDialog(getChildFragmentManager(), new AddAppraisalDialog.Config.Builder().setAppraisalId(appraisalItem.getId()).build());
                        dialog.setAddAppraisalListener(new AddAppraisalDialog.AddAppraisalListener() {
                            @Override
                            public void addAppraisalSuccess(AppraisalInfo appraisalInfo) {
                                addAppraisal(appraisalInfo.getAppraisalId(), appraisalInfo.getAdditional());
                            }
                        });
                    }

                    @Override
                    public void deleteAppraisalSuccess(String appraisalId) {
                        if (mConfig != null) {
                            // After a delete, the object id is reported and a sticky
                            // "update_appraisal_container" event is posted; the row is not removed
                            // here.
                            AppFactoryEventUtil.notifyAppraisalDelete(mConfig.getObjectId());
                        }
                        EventBus.postEventSticky("update_appraisal_container");
                    }
                });
            } else {
                OthersAppraisalOperateDialog.showDialog(getChildFragmentManager(), appraisalItem.getId(), getFeedbackResourseName(appraisalItem, feelTmp));
            }
        }
    }

    /**
     * Listener given to every detail dialog, so changes made in the dialog show up in this list
     * and its cache.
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
            // A negative index means the item is not in the loaded data, and then only the cache
            // is cleared.
            int index = mIntermediary.getPositionByAppraisalId(appraisalId);
            if (index >= 0) {
                mIntermediary.alterItem(mAdapter, index);
            }

            if (CacheDaoClearManager.isCacheDaoEnable()) {
                // The cache clear result is ignored, and unlike setPraiseBtn no scheduler is
                // applied here.
                mPresenter.clearAppraisalListCache(mConfig)
                        .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // do nothing
                    }
                });
            }
        }
    };

    public void needScrollTop(boolean needScrollTop) {
        // Read by addAppraisalList, which scrolls to the top once on the next batch and then
        // resets the flag.
        mNeedScrollTop = needScrollTop;
    }

    private void addAppraisal(String appraisalId, String addition) {
        int index = mIntermediary.getPositionByAppraisalId(appraisalId);
        if (index >= 0) {
            // Updates only a row that is loaded, but the cache clear and the event below run
            // either way.
            mIntermediary.alterItem(mAdapter, index, addition);
        }

        if (CacheDaoClearManager.isCacheDaoEnable()) {
            mPresenter.clearAppraisalListCache(mConfig)
                    .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    // do nothing
                }
            });
        }

        AppFactoryEventUtil.notifyAdditionCommentUpdate(appraisalId, addition);
    }

    /**
     * Builds the user name followed by each non-empty text of a kind 4 mode in double quotes; for
     * example, name u1 with kind 4 texts "Good" and "" gives u1"Good", and with no modes it gives
     * just u1.
     */
    public String getFeedbackResourseName(AppraisalList.Item appraisalItem, AppraisalList.Tmp feelTmp) {

        StringBuffer builder = new StringBuffer();
        builder.append(appraisalItem.getUserName());
        // A null mode list leaves only the user name.
        List<ModeItem> modes = feelTmp.getModes();
        if (modes != null) {
            for (int i = 0; i < modes.size(); i++) {
                ModeItem modeItem = modes.get(i);
                if (modeItem.getKind() == 4) {//表示图文模型
                    ContentTeletextVo contentTeletextVo = AppraisalDataUtils.findContent(appraisalItem.getData(), modeItem.getId(), ContentTeletextVo.class);
                    if (contentTeletextVo != null && !TextUtils.isEmpty(contentTeletextVo.getContent())) {
                        builder.append("\"");
                        builder.append(contentTeletextVo.getContent());
                        builder.append("\"");
                    }
                }
            }
        }
        return builder.toString();
    }

    /**
     * Serializable so it can be placed in the arguments Bundle and the saved state under "config".
     */
    public static class Config implements Serializable {
        private String mBizId;
        private String mBizCode;
        private String mObjectId;
        private String mBizContainer;
        private String mBizField1;
        private String mBizField2;
        private String mGroupCode;
        private String mRole;
        private String mListType;
        /**
         * Passed to the intermediary to choose how rows are shown; unset it is 0.
         */
        private int mContainerType;
        private Operation mOperation;
        private boolean mIsNested;
        private String mTemplateId;
        /**
         * -1 means no position, and only 0 loads at onActivityCreated.
         */
        private int mFragmentPosition = -1;

        public String getBizId() {
            return mBizId;
        }

        public String getBizCode() {
            return mBizCode;
        }

        public String getObjectId() {
            return mObjectId;
        }

        public String getBizContainer() {
            return mBizContainer;
        }

        public String getBizField1() {
            return mBizField1;
        }

        public String getBizField2() {
            return mBizField2;
        }

        public String getGroupCode() {
            return mGroupCode;
        }

        public int getContainerType() {
            return mContainerType;
        }

        public String getRole() {
            return mRole;
        }

        public String getListType() {
            return mListType;
        }

        public Operation getOperation() {
            return mOperation;
        }

        public boolean isNested() {
            return mIsNested;
        }


        public String getTemplateId() {
            return mTemplateId;
        }

        public int getFragmentPosition() {
            return mFragmentPosition;
        }

        /**
         * Mutable holder whose setters each return this for chaining; fields that are not set stay
         * null, 0 or false, except the position, which stays -1.
         */
        public static class Builder {
            private String mBizId;
            private String mBizCode;
            private String mObjectId;
            private String mBizContainer;
            private String mBizField1;
            private String mBizField2;
            private String mGroupCode;
            private String mRole;
            private String mListType;
            private int mContainerType;
            private Operation mOperation;
            private boolean mIsNested;
            private String mTemplateId;
            private int mFragmentPosition = -1;

            public Builder() {

            }

            /* builder start */
            public Builder setBizId(String bizId) {
                mBizId = bizId;
                return this;
            }

            public Builder setBizCode(String bizCode) {
                mBizCode = bizCode;
                return this;
            }

            public Builder setObjectId(String objectId) {
                mObjectId = objectId;
                return this;
            }

            public Builder setBizContainer(String bizContainer) {
                mBizContainer = bizContainer;
                return this;
            }

            public Builder setBizField1(String bizField1) {
                mBizField1 = bizField1;
                return this;
            }

            public Builder setBizField2(String bizField2) {
                mBizField2 = bizField2;
                return this;
            }

            public Builder setGroupCode(String groupCode) {
                mGroupCode = groupCode;
                return this;
            }

            public Builder setRole(String role) {
                mRole = role;
                return this;
            }

            public Builder setContainerType(int containerType) {
                mContainerType = containerType;
                return this;
            }

            public Builder setListType(String listType) {
                mListType = listType;
                return this;
            }

            public Builder setOperation(Operation operation) {
                mOperation = operation;
                return this;
            }


            public Builder setNested(boolean nested) {
                mIsNested = nested;
                return this;
            }

            public Builder setTemplateId(String templateId) {
                mTemplateId = templateId;
                return this;
            }


            public Builder setFragmentPosition(int fragmentPosition) {
                mFragmentPosition = fragmentPosition;
                return this;
            }

            /* builder end */

            public Config build() {
                // Copies every builder field into a new Config, so later setter calls on the
                // builder do not change configs already built.
                Config config = new Config();
                config.mBizId = mBizId;
                config.mBizCode = mBizCode;
                config.mObjectId = mObjectId;
                config.mBizContainer = mBizContainer;
                config.mBizField1 = mBizField1;
                config.mBizField2 = mBizField2;
                config.mGroupCode = mGroupCode;
                config.mContainerType = mContainerType;
                config.mRole = mRole;
                config.mListType = mListType;
                config.mOperation = mOperation;
                config.mIsNested = mIsNested;
                config.mTemplateId = mTemplateId;
                config.mFragmentPosition = mFragmentPosition;

                return config;
            }
        }
    }
}
