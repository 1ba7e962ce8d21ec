/*
 * Shows a paged list of the user's study units in one of two modes, picked by the restored type
 * argument: recent units limited to a seven-day window, or all units filtered by a fixed
 * business-type list. afterCreate computes the date range, builds the views and the state-view
 * manager, then starts the first load. getListDataByRemote supplies the observable for each page.
 * doActionData and doActionByFailData receive the outcomes and switch between the loading, empty,
 * failure and content states, stopping the swipe-refresh spinner. The empty state carries a
 * start-study button that opens a component page through EleAppFactory.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy.vod;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.store.PagerResultUserStudyUnitVoStore;
import com.nd.hy.android.elearning.mystudy.util.FastClickUtils;
import com.nd.hy.android.elearning.mystudy.util.TransformerUtil;
import com.nd.hy.android.elearning.mystudy.view.base.EBaseRecylerViewFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleStudyMineLearningIntermediary;
import com.nd.hy.android.elearning.mystudy.widget.TimeUtil;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.ele.common.ui.view.EuiSwipeRefreshLayout;
import com.nd.sdp.android.ele.state.view.EmptyView;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class EleMyStudyFragment extends EBaseRecylerViewFragment<Object> implements View.OnClickListener {

    public static final String STUDY_RECENT_GROUP = "study_recent_group";//最近学习

    public static final String EXAM_GROUP = "exam_group";

    /**
     * Filled from the "study_type" argument that newInstance stores. It is compared
     * case-insensitively with EstudyType.Recent, and any other value, including null, takes the
     * all-units request.
     */
    @Restore("study_type")
    private String mType;
    RecyclerView mEleStudyList;
    EuiSwipeRefreshLayout mSrlContainer;
    StateViewManager mStateViewManager;
    TextView mTvStartStudy;
    /**
     * startTime and endTime stay empty strings unless getStartAndEndTime gets a map with exactly
     * two entries.
     */
    private String startTime = "";
    private String endTime = "";

    public static EleMyStudyFragment newInstance(String type) {
        Bundle args = new Bundle();
        EleMyStudyFragment fragment = new EleMyStudyFragment();
        // The key must match the @Restore name on mType, or the type is lost and the fragment
        // always shows all units.
        args.putSerializable("study_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_list_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The range must be computed before the first getListData, because the recent request
        // sends startTime and endTime. initView runs initRecyclerView before the state manager is
        // built around mRecyclerView.
        getStartAndEndTime();
        initView();
        initStateViewManager();
        getListData(true);
    }

    private void initStateViewManager() {
        EmptyView emptyView = new EmptyView(getContext(), R.layout.ele_mystudy_empty_start_study);
        mTvStartStudy = (TextView) emptyView.getView().findViewById(R.id.tv_start_study);
        mTvStartStudy.setOnClickListener(this);
        // On retry the manager shows loading and reloads from the first page, the same as a
        // pull-to-refresh.
        mStateViewManager = StateViewManager.with(mRecyclerView)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        getListData(true);
                    }
                })
                .empty(emptyView)
                .build();
        // The list starts in the loading state and stays there until doActionData or
        // doActionByFailData replaces it.
        mStateViewManager.showLoading();
    }

    @Override
    public void onClick(View v) {
        // Double taps within the FastClickUtils window are dropped, so the target page opens once.
        if (FastClickUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.tv_start_study) {
            EleAppFactory.getInstance().goPage(getActivity(),
                    "cmp://com.nd.sdp.component.egypt-vod-middleware-component/index\n");
        }
    }

    private void initView() {
        mEleStudyList = (RecyclerView) findViewCall(R.id.ele_study_list);
        mSrlContainer = (EuiSwipeRefreshLayout) findViewCall(R.id.ele_study_learning_swipe);
        BaseEleRecylerViewFragment.LoaderConfiguration loaderConfiguration = new BaseEleRecylerViewFragment.LoaderConfiguration.Builder()
                .setisLoadMore(true).setNoMoreValue(this.getString(R.string.ele_mystudy_listview_no_more_data)).build();
        initRecyclerView(loaderConfiguration, mEleStudyList, null);
        initListener();
    }

    private void initListener() {
        mSrlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getListData(true);
            }
        });
    }

    /**
     * 获取近七日时间范围
     */
    private void getStartAndEndTime() {
        Map<String, String> timeMap = TimeUtil.getDaySevenRange();
        // A map of any other size is ignored, leaving both bounds as empty strings.
        if (timeMap != null && !timeMap.isEmpty() && timeMap.size() == 2) {
            startTime = timeMap.get("startDate");
            endTime = timeMap.get("endDate");
        }
    }

    @Override
    public void doActionByFailData(boolean isRefresh, List<Object> listFileData) {
        // A failure shows the failure view only when nothing is loaded. If earlier pages exist
        // they stay visible and only the spinner stops.
        if (listFileData == null || listFileData.size() == 0) {
            mStateViewManager.showLoadFail();
        }
        if (mSrlContainer != null) {
            mSrlContainer.setRefreshing(false);
        }

    }

    @Override
    public void doActionData(boolean isRefresh, List<Object> data) {
        if (mSrlContainer != null) {
            mSrlContainer.setRefreshing(false);
        }
        // An empty or null result shows the empty layout, whose start-study button is handled in
        // onClick.
        if (data == null || data.size() == 0) {
            mStateViewManager.showEmpty();
        } else {
            mStateViewManager.showContent();
        }

    }

    @Override
    public Observable<List<Object>> getListDataByRemote(int pageNo, int pageSize) {
        // Passes this.data, the items already loaded, so the recent branch's time transformer gets
        // the existing list along with pageNo.
        return requestStudyUnityList(pageNo, pageSize, this.data);
    }

    /**
     * 按学习类型请求学习单元列表
     */
    private Observable<List<Object>> requestStudyUnityList(int pageNo, int pageSize, List list) {

        // Recent mode sends the seven-day bounds and uses the VOD card conversion. The other mode
        // sends an empty first argument and the fixed business-type list, without date bounds.
        if (EstudyType.Recent.getType().equalsIgnoreCase(mType)) {
            return PagerResultUserStudyUnitVoStore.get().
                    getUserRecentStudyUnitVo(STUDY_RECENT_GROUP, pageSize, pageNo, startTime, endTime).
                    compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversionFromVod(true)).
                    compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardAddTime(pageNo, list)).
                    flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                        @Override
                        public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                            // A null page result emits a null list instead of an error, so it
                            // reaches doActionData rather than the failure path.
                            if (pagerResultUserStudyUnitVo != null) {
                                return Observable.just(pagerResultUserStudyUnitVo.getItems());
                            } else {
                                return Observable.just(null);
                            }
                        }
                    });
        } else {

            return PagerResultUserStudyUnitVoStore.get().
                    getUserAllStudyUnit("", EXAM_GROUP,
                            "opencourse_2:teaching_course,opencourse_2:exercise_course,opencourse_2:live_course,opencourse_2:offline_course,open-course:,auxo-train:,auxo-specialty:,plan:,biz_course:teaching_course,biz_course:e_book",
                            pageSize, pageNo).
                    compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversion(true)).
                    flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                        @Override
                        public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                            if (pagerResultUserStudyUnitVo != null) {
                                return Observable.just(pagerResultUserStudyUnitVo.getItems());
                            } else {
                                return Observable.just(null);
                            }
                        }
                    });
        }

    }

    @Override
    public RecyclerView getRecyclerView() {
        return mEleStudyList;
    }

    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        return new EleStudyMineLearningIntermediary(getContext(), true);
    }

    @Override
    public int getRequestPage() {
        // The next page index comes from the count of loaded items. For example, 20 items with
        // mPageSize 10 gives 2, and 25 items also gives 2 by integer division. A null list gives
        // 0.
        return data != null ? data.size() / (mPageSize) : 0;
    }


}
