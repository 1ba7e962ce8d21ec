/*
 * Shows a paged list of one user's wrong questions for a single component (homework, course,
 * online exam or another type), acting as the view side of a presenter pair. afterCreate finds the
 * views and wires the listeners. It then turns the component and its id into tag parameters and
 * hands them, with the filter fields, to a WqListPresenter before starting it. Taps, sort tabs,
 * pull-to-refresh and load-more are forwarded to the presenter, which calls back through the
 * contract methods to fill the list, show loading, empty or error states, and open other screens.
 * Filter, custom-tag and catalogue changes arrive as bus events that update the fields and the
 * presenter, then reload from the first page.
 */
package com.nd.ele.android.exp.wq.wqlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.ele.android.exp.common.utils.AccessibilityUtils;
import com.nd.ele.android.exp.common.utils.ExamPlayerViewUtil;
import com.nd.ele.android.exp.common.utils.RecyclerViewLoadMoreUtil;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.wq.TagParam;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.data.model.wq.UserQuestionStatParam;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.base.BaseWqFragment;
import com.nd.ele.android.exp.wq.catalogue.WqCatalogueDialog;
import com.nd.ele.android.exp.wq.detail.WqDetailContainerActivity;
import com.nd.ele.android.exp.wq.filter.WqFilterDialog;
import com.nd.ele.android.exp.wq.model.Component;
import com.nd.ele.android.exp.wq.model.FilterConditions;
import com.nd.ele.android.exp.wq.model.WrongQuestionConfig;
import com.nd.ele.android.exp.wq.reason.ReasonAnalysisActivity;
import com.nd.ele.android.exp.wq.response.WqResponseContainerActivity;
import com.nd.ele.android.exp.wq.response.WqResponseContainerConfig;
import com.nd.ele.android.exp.wq.utils.MyselfUtil;
import com.nd.ele.android.exp.wq.utils.SelectedUserTagCacheManager;
import com.nd.ele.android.exp.wq.widget.ProgressDialog;
import com.nd.ele.android.exp.wq.widget.TeachingMaterialPopWindow;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.hy.ele.common.widget.util.InkDisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题列表Frag
 */
public class WqListFragment extends BaseWqFragment implements WqListContract.View {

    private static final String COMPONENT_NAME = "component_name";
    private static final String ID = "id";
    private static final String TITLE_NAME = "title_name";
    private static final String TEACHING_MATERIAL_TAGS = "teaching_material_tags";
    public static final String USER_ID = "user_id";
    public static final String SHOW_FILTER = "show_filter";

    private static final String TAG_STAT = "tag_stat";
    private static final String SUBJECT_TAG_STAT = "subject_tag_stat";

    /**
     * Values matched in setSortTypeView; any other string leaves both sort tabs unselected.
     */
    interface SortType {
        String SORT_BY_TIME = "sortByTime";
        String SORT_BY_COUNT = "sortByCount";
    }

    @Restore(COMPONENT_NAME)
    private Component mComponent;//组件名称
    @Restore(ID)
    private String mId;//组件ID

    /**
     * May be null or empty, in which case the material bar is hidden and homework gets no material
     * tag.
     */
    @Restore(TEACHING_MATERIAL_TAGS)
    private ArrayList<TagStat> mMaterialTags;
    @Restore(TITLE_NAME)
    private String mTitleName;//标题名称
    @Restore(USER_ID)
    private String mUserId;//获取id，那个人的

    /**
     * Not used for this fragment's own views; it is only passed on to the filter dialog.
     */
    @Restore(SHOW_FILTER)
    private boolean mShowFilter;//是否显示筛选
    /**
     * The filter fields below are not restored from arguments. They start at these defaults
     * (mIsMarkKey null, mIsMastered false) and change only through the bus event handlers.
     */
    private String mEndTime;//结束时间
    private String mStartTime;//开始时间
    private Boolean mIsMarkKey;//是否标记重点
    private Boolean mIsMastered = false;
    /**
     * The value "collect_questions" hides the redo button in setBottomBarView.
     */
    private String mQuestionSetType = "wrong_questions";//题目集类型
    private ArrayList<TagStat> mSelectedQuestionTypeTags = new ArrayList<>();//題目類型
    private ArrayList<TagStat> mSelectedWrongReasonTags = new ArrayList<>();//錯因標籤
    private ArrayList<TagStat> mSelectedCustomTags = new ArrayList<>();//自定義標簽
    /**
     * Stays null until a catalogue event arrives.
     */
    private TagParam mChapterParam;//章节
    /**
     * Built in afterCreate from the component and id; the null check there means an existing list
     * is appended to rather than replaced.
     */
    private ArrayList<TagParam> mIdTagParams;

    private WqListContract.Presenter mPresenter;
    private SwipeRefreshLayoutPlus mSwipeRefreshLayoutPlus;
    private LoadingAndTipView mViewLoadingAndTip;
    private RecyclerView mRvQuestions;
    private LinearLayout mLlSortLatest;
    private TextView mTvSortLatest;
    private ImageView mIvSortLatest;
    private LinearLayout mLlSortMost;
    private TextView mTvSortMost;
    private ImageView mIvSortMost;
    private ProgressDialog mProgressDialog;


    private WrongQuestionsIntermediary mWrongQuestionsIntermediary;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;
    private RecyclerViewLoadMoreUtil mRecyclerViewLoadMoreUtil;

    private LinearLayout mLlBottomBar;
    private FrameLayout mFlCatalogue;
    private FrameLayout mFlSimilar;
    private FrameLayout mFlRedo;

    private Button mBtnHeaderLeft;
    private TextView mTvHeaderCenter;
    private FrameLayout mFlHeaderChart;
    private FrameLayout mFlHeaderFilter;
    private RelativeLayout mRlMaterial;
    private TextView mTvMaterialName;
    private ImageView mIvArrowDown;
    private View mVShade;
    private TeachingMaterialPopWindow mTeachingMaterialPopWindow;

    /**
     * Set when a detail screen is opened and consumed by onReadyResume, so only that path reloads
     * the list on resume.
     */
    private boolean mNeedRefreshData;

    /**
     * 创建实例
     *
     * @param titleName  错题标题
     * @param id         组件ID
     * @param tagStats   教材标签
     * @param component  组件名称
     * @param userId     用户ID
     * @param showFilter 是否显示筛选
     * @return 返回实例
     */
    public static WqListFragment newInstance(String titleName, String id, ArrayList<TagStat> tagStats, Component component, String userId
            , boolean showFilter) {
        // The id is stored with putSerializable although it is a String; the @Restore field reads
        // it under the same key.
        return FragmentBuilder.create(new WqListFragment())
                .putString(TITLE_NAME, titleName)
                .putSerializable(ID, id)
                .putSerializable(TEACHING_MATERIAL_TAGS, tagStats)
                .putSerializable(COMPONENT_NAME, component)
                .putString(USER_ID, userId)
                .putBoolean(SHOW_FILTER, showFilter)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_fragment_wq_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // initViews must run first because initEvents sets listeners on the views it finds.
        initViews();
        initEvents();

        // A single dialog instance is created here and reused every time showProgressDialog shows
        // or dismisses it.
        mProgressDialog = ProgressDialog.newInstance(getString(R.string.ele_exp_wq_creating_question));

        if (mIdTagParams == null) {
            mIdTagParams = new ArrayList<>();
        }
        // mComponent must be non-null here, since getName is called on it without a check.
        // Homework yields a "subject" tag with the id, plus one tag from the first material if
        // any. For example, id "h1" with materials [A, B] gives two params: subject=h1 and A's
        // type and value.
        if (Component.HOMEWORK.getName().equals(mComponent.getName())) {
            TagParam homeWorkIdTag = new TagParam();
            homeWorkIdTag.setType("subject");
            homeWorkIdTag.setValue(mId);
            mIdTagParams.add(homeWorkIdTag);
            if (mMaterialTags != null && !mMaterialTags.isEmpty()) {
                TagStat tagStat = mMaterialTags.get(0);
                TagParam tagParam = new TagParam();
                tagParam.setType(tagStat.getTagType());
                tagParam.setValue(tagStat.getTagValue());
                mIdTagParams.add(tagParam);
            }
        } else if (Component.COURSE.getName().equals(mComponent.getName())) {
            TagParam courseTag = new TagParam();
            courseTag.setType("course");
            courseTag.setValue(mId);
            mIdTagParams.add(courseTag);
        } else if (Component.ONLINE_EXAM.getName().equals(mComponent.getName())) {
            TagParam courseTag = new TagParam();
            courseTag.setType("online_exam");
            courseTag.setValue(mId);
            mIdTagParams.add(courseTag);
        } else {
            TagParam courseTag = new TagParam();
            courseTag.setType(mComponent.getName());
            courseTag.setValue(mId);
            mIdTagParams.add(courseTag);
        }
        // The presenter receives the current field values and list references. Later reassignments
        // of these fields reach it only through setConditions, setCustomTags and setChapterParam.
        mPresenter = new WqListPresenter(getDataLayer(), this,
                mTitleName, mIdTagParams, mIsMastered, mIsMarkKey, mSelectedQuestionTypeTags,
                mSelectedWrongReasonTags, mSelectedCustomTags, mChapterParam, mMaterialTags,
                mStartTime, mEndTime, mUserId, mQuestionSetType);
        mPresenter.start();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Reloads only after a detail screen was opened. The flag is cleared so that ordinary
        // resumes keep the current list.
        if (mNeedRefreshData) {
            mPresenter.start();
            mNeedRefreshData = false;
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        initHeaderViews();
        initSortViews();
        initContentViews();
        initMaterialViews();
        initBottomBarViews();
    }

    private void initSortViews() {
        mLlSortLatest = (LinearLayout) findView(R.id.ll_sort_latest);
        mIvSortLatest = (ImageView) findView(R.id.iv_sort_latest);
        mTvSortLatest = (TextView) findView(R.id.tv_sort_latest);
        mLlSortMost = (LinearLayout) findView(R.id.ll_sort_most);
        mIvSortMost = (ImageView) findView(R.id.iv_sort_most);
        mTvSortMost = (TextView) findView(R.id.tv_sort_most);

        // Must follow the findView calls above, because it sets descriptions on the two sort
        // containers.
        supportAccessibility();
    }

    private void supportAccessibility() {
        AccessibilityUtils.setBtnContentDescription(mLlSortLatest, R.string.ele_exp_wq_sort_time);
        AccessibilityUtils.setBtnContentDescription(mLlSortMost, R.string.ele_exp_wq_sort_hot);
    }

    private void initMaterialViews() {
        mRlMaterial = (RelativeLayout) findView(R.id.rl_teaching_material);
        mVShade = findView(R.id.v_shade);
        // With no materials the bar is hidden and mTvMaterialName, mIvArrowDown and the popup stay
        // null. refreshCurrentMaterial must then not be called, and showMaterialChoiceDialog does
        // nothing.
        if (mMaterialTags == null || mMaterialTags.isEmpty()) {
            mRlMaterial.setVisibility(View.GONE);
            return;
        }

        mTvMaterialName = (TextView) findView(R.id.tv_teaching_material);
        // The first material is shown initially, matching index 0 given to the popup below.
        refreshCurrentMaterial(0);
        mRlMaterial.setVisibility(View.VISIBLE);
        // 教材多于一个时才显示向下箭头并可切换
        mIvArrowDown = (ImageView) findView(R.id.iv_arrow_down);
        // The empty case already returned, so this branch means two or more materials.
        if (mMaterialTags.size() != 1) {
            mRlMaterial.setEnabled(true);
            mIvArrowDown.setVisibility(View.VISIBLE);
            mTeachingMaterialPopWindow = new TeachingMaterialPopWindow(getActivity());
            mTeachingMaterialPopWindow.init(mMaterialTags, 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each popup item carries its position as an Integer tag, which the presenter
                    // uses to switch material.
                    mPresenter.selectMaterial((Integer) v.getTag());
                }
            });
            mTeachingMaterialPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Pairs with showMaterialChoiceDialog, which shows the shade before opening
                    // the popup.
                    mVShade.setVisibility(View.GONE);
                }
            });

            mRlMaterial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The presenter decides what to show; for the popup it calls back into
                    // showMaterialChoiceDialog.
                    mPresenter.handleMaterialBtnClick();
                }
            });
        } else {
            // A single material is shown as plain text, with no arrow and no click handling.
            mRlMaterial.setEnabled(false);
            mIvArrowDown.setVisibility(View.GONE);
        }

    }

    private boolean isShowSelf() {
        // Decides whether the list belongs to the signed-in user, which gates the redo button.
        return MyselfUtil.isMe(mUserId);
    }

    @Override
    public void refreshCurrentMaterial(int currentItemIndex) {
        // currentItemIndex must be a valid index into mMaterialTags; a null or empty name is shown
        // as blank text.
        String name = mMaterialTags.get(currentItemIndex).getTagName();
        name = (TextUtils.isEmpty(name)) ? "" : name;
        mTvMaterialName.setText(name);
    }

    @Override
    public void setSortTypeView(String sortType) {
        // All four views are cleared first, so at most one tab ends up selected.
        mIvSortLatest.setSelected(false);
        mTvSortLatest.setSelected(false);
        mIvSortMost.setSelected(false);
        mTvSortMost.setSelected(false);

        switch (sortType) {
            case SortType.SORT_BY_TIME:
                mIvSortLatest.setSelected(true);
                mTvSortLatest.setSelected(true);
                break;
            case SortType.SORT_BY_COUNT:
                mIvSortMost.setSelected(true);
                mTvSortMost.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * 设置按次数排序的显示状态
     *
     * @param visible true表示显示，否则不显示
     */
    @Override
    public void setSortCountViewVisiable(boolean visible) {
        // The null check covers calls that arrive before initSortViews has run.
        if (mLlSortMost != null) {
            mLlSortMost.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置统计按钮的显示状态
     *
     * @param visiable true为显示，否则不显示
     */
    @Override
    public void setChartBtnVisiable(boolean visiable) {
        // The null check covers calls that arrive before initHeaderViews has run.
        if (mFlHeaderChart != null) {
            mFlHeaderChart.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置bottom bar的视图
     *
     * @param questionSetType 题目集类型
     */
    @Override
    public void setBottomBarView(String questionSetType) {
        // The catalogue and similar buttons are hidden for every component, so their listeners in
        // initEvents are not reachable from this bar.
        mFlCatalogue.setVisibility(View.GONE);
        mFlSimilar.setVisibility(View.GONE);

        if (Component.ONLINE_EXAM.getName().equals(mComponent.getName())) {
            // 组件类型为真题时, 不显示章节目录与相似题
            if (isShowSelf() && !"collect_questions".equals(questionSetType)) {
                mFlRedo.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = mLlBottomBar.getLayoutParams();
                // With redo visible, the bar takes the header-height dimension.
                params.height = getContext().getResources().getDimensionPixelSize(R.dimen.ele_exp_wq_header_height);
                mLlBottomBar.setLayoutParams(params);
            } else {
                mFlRedo.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = mLlBottomBar.getLayoutParams();
                // Without redo, the bar is shrunk to 1 pixel rather than set to GONE.
                params.height = 1;
                mLlBottomBar.setLayoutParams(params);
            }

        } else {
            if (isShowSelf() && !"collect_questions".equals(questionSetType)) {
                mFlRedo.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = mLlBottomBar.getLayoutParams();
                params.height = getContext().getResources().getDimensionPixelSize(R.dimen.ele_exp_wq_header_height);
                mLlBottomBar.setLayoutParams(params);
            } else {
                mFlRedo.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = mLlBottomBar.getLayoutParams();
                params.height = 1;
                mLlBottomBar.setLayoutParams(params);
            }
        }
    }

    private void initHeaderViews() {
        mBtnHeaderLeft = (Button) findView(R.id.btn_header_left);
        mTvHeaderCenter = (TextView) findView(R.id.tv_header_center);
        // A null title is shown as empty text.
        mTvHeaderCenter.setText(mTitleName == null ? "" : mTitleName);
        mFlHeaderChart = (FrameLayout) findView(R.id.btn_header_chart);

        mFlHeaderFilter = (FrameLayout) findView(R.id.btn_header_filter);
    }

    private void initContentViews() {
        mSwipeRefreshLayoutPlus = (SwipeRefreshLayoutPlus) findView(R.id.swipe_refresh_layout);

        // On ink displays pull-to-refresh is disabled. Reloads then come only from sort tabs,
        // events, retry or resume, which still call setRefreshing.
        if (InkDisplayUtil.isInk()) {
            mSwipeRefreshLayoutPlus.setEnabled(false);
        }
        mSwipeRefreshLayoutPlus.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);

        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);

        mRvQuestions = (RecyclerView) findView(R.id.rv_questions);
        // The intermediary holds the items. The header/footer adapter wraps it, and the load-more
        // helper watches the RecyclerView through that adapter to fire onLoadMore.
        mWrongQuestionsIntermediary = new WrongQuestionsIntermediary(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerViewHeaderFooterAdapter = new RecyclerViewHeaderFooterAdapter(linearLayoutManager, mWrongQuestionsIntermediary);
        mRecyclerViewLoadMoreUtil = new RecyclerViewLoadMoreUtil(getContext(), mRvQuestions, mRecyclerViewHeaderFooterAdapter);
        mRvQuestions.setLayoutManager(linearLayoutManager);
        mRvQuestions.setAdapter(mRecyclerViewHeaderFooterAdapter);
    }

    private void initBottomBarViews() {
        mLlBottomBar = (LinearLayout) findView(R.id.ll_bottom_bar);
        mFlCatalogue = (FrameLayout) findView(R.id.fl_catalogue);
        mFlSimilar = (FrameLayout) findView(R.id.fl_similar);
        mFlRedo = (FrameLayout) findView(R.id.fl_redo);
    }

    /**
     * 事件监听
     */
    private void initEvents() {
        mBtnHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back in the header leaves through the activity's normal back handling.
                getActivity().onBackPressed();
            }
        });

        mFlHeaderChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onReasonAnalysisBtnClick();
            }
        });

        mFlHeaderFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built from the current filter fields each time it is shown. Its
                // result comes back through the refresh_filter_condition event, not through a
                // return value.
                ExamPlayerViewUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(), new ExamPlayerViewUtil.IDialogBuilder<DialogFragment>() {
                    @Override
                    public DialogFragment build() {
                        return WqFilterDialog.newInstance(mIsMastered, mIsMarkKey, mSelectedQuestionTypeTags, mSelectedWrongReasonTags,
                                mSelectedCustomTags, mComponent, mStartTime, mEndTime, mUserId, mShowFilter, mQuestionSetType);
                    }
                }, WqFilterDialog.TAG);
            }
        });

        mFlCatalogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onCatalogueBtnClick();
            }
        });

        mSwipeRefreshLayoutPlus.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from the first page with the current conditions.
                mPresenter.loadLeastWqList();
            }
        });

        mRecyclerViewLoadMoreUtil.setOnLoadMoreListener(new RecyclerViewLoadMoreUtil.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMoreData();
            }
        });

        mFlSimilar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onSimilarBtnClick();
            }
        });

        mFlRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onWrongRedoBtnClick();
            }
        });

        mWrongQuestionsIntermediary.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated quick taps are ignored so one item cannot open the detail screen twice.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // Passes a fresh copy of the list and the tapped position, which each item view
                // carries as an Integer tag.
                mPresenter.onListItemClick(getWrongQuestions(), (Integer) v.getTag());
            }
        });

        View.OnClickListener onTabClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // The spinner is shown before the reload. setSortType receives the clicked view
                // id, so both tabs share this listener.
                setRefreshing(true);
                mPresenter.setSortType(v.getId());
                mPresenter.loadLeastWqList();
            }
        };


        mLlSortLatest.setOnClickListener(onTabClickListener);
        mLlSortMost.setOnClickListener(onTabClickListener);

    }

    @Override
    public void showLatestWqList(List<WrongQuestion> wrongQuestions) {
        // Replaces all items and jumps to the top, unlike showMoreWrongQuestions, which appends
        // and keeps the scroll position.
        mWrongQuestionsIntermediary.setItems(wrongQuestions);
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
        mRvQuestions.scrollToPosition(0);
    }

    @Override
    public void showMoreWrongQuestions(List<WrongQuestion> wrongQuestions) {
        mWrongQuestionsIntermediary.addItems(wrongQuestions);
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts only the question items held by the intermediary, not adapter header or footer
        // rows.
        return mWrongQuestionsIntermediary.getItemCount();
    }

    @Override
    public void setRecyclerViewBottomState(int state) {
        mRecyclerViewLoadMoreUtil.setBottomState(state);
    }

    @Override
    public void setLoadingIndicator(boolean isLoading) {
        if (isLoading) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            // The loading view is dismissed whether or not data arrived;
            // setEmptyViewVisible(false) uses the same call.
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        mSwipeRefreshLayoutPlus.setRefreshing(isRefreshing);
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        mViewLoadingAndTip.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                // Retry restarts the presenter, which repeats the full initial load.
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    @Override
    public void setEmptyViewVisible(boolean show) {
        if (show) {
            mViewLoadingAndTip.showEmpty();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showToastMessage(String message) {
        showMessage(message);
    }

    @Override
    public void showToastMessage(int resId) {
        showMessage(resId);
    }

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            // The same dialog instance is shown each time through the tag-guarded helper, and
            // dismissed directly in the else branch.
            ExamPlayerViewUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(), new ExamPlayerViewUtil.IDialogBuilder<DialogFragment>() {
                @Override
                public DialogFragment build() {
                    return mProgressDialog;
                }
            }, ProgressDialog.TAG);
        } else {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void jumpToWrongRedo(UserExamSession result) {
        // A null session opens nothing. Response type 0 is used here for redo, and 1 in
        // jumpToSimilarDo.
        if (result != null) {
            WqResponseContainerConfig config = new WqResponseContainerConfig.Builder()
                    .setSessionId(result
                            .getUserExamSessionId())
                    .setResponseType(0)
                    .build();
            WqResponseContainerActivity.launch(getContext(), config);
        }
    }

    @Override
    public void jumpToSimilarDo(UserExamSession result) {
        if (result != null) {
            WqResponseContainerConfig config = new WqResponseContainerConfig.Builder()
                    .setSessionId(result
                            .getUserExamSessionId())
                    .setResponseType(1)
                    .build();
            WqResponseContainerActivity.launch(getContext(), config);

        }
    }

    @Override
    public void showCatalogueDialog(final TagParam tagParam, final TagParam selectedParam) {
        ExamPlayerViewUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(), new ExamPlayerViewUtil.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                // The catalogue selection comes back through the refresh_filter_catalogue event.
                return WqCatalogueDialog.newInstance(tagParam, selectedParam, mUserId);
            }
        }, WqCatalogueDialog.TAG);
    }

    @Override
    public void showReasonAnalysisActivity(UserQuestionStatParam userQuestionStatParam, String subjectName) {
        // Passes the presenter's statistics parameters and subject name straight through.
        ReasonAnalysisActivity.launch(getContext(), userQuestionStatParam, subjectName);
    }

    @Override
    public void showWrongQuestionDetail(ArrayList<WrongQuestion> wrongQuestions, int position, int sortType, WrongQuestionConfig wrongQuestionConfig) {
        //需要刷新页面
        mNeedRefreshData = true;
        // getComponent gives an empty string if mComponent is null.
        WqDetailContainerActivity.launch(getContext(), wrongQuestions, position, getComponent(), sortType,
                wrongQuestionConfig, mUserId, mQuestionSetType);
    }

    @Override
    public ArrayList<WrongQuestion> getWrongQuestions() {
        // Always returns a new list that callers may change. It is empty, never null, when the
        // intermediary has no items.
        List<WrongQuestion> tempWrongQuestions = mWrongQuestionsIntermediary.getWrongQuestions();
        ArrayList<WrongQuestion> result = new ArrayList<>();
        if (tempWrongQuestions != null) {
            result.addAll(tempWrongQuestions);
        }
        return result;
    }

    @Override
    public void showMaterialChoiceDialog(final int currentItemIndex) {
        // The popup exists only when there are two or more materials; otherwise this call does
        // nothing.
        if (mTeachingMaterialPopWindow != null) {
            mVShade.setVisibility(View.VISIBLE);
            mTeachingMaterialPopWindow.setCurrentIndex(currentItemIndex);
            mTeachingMaterialPopWindow.showAsDropDown(mRlMaterial);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            // Runs on every stop, including when a detail or response screen is opened on top of
            // this fragment.
            mPresenter.unSubscribe();
        }
    }

    private String getComponent() {
        String paramComponentName = "";
        if (mComponent != null) {
            paramComponentName = mComponent.getName();
        }
        return paramComponentName;
    }

    /**
     * 收到提示框消失的通知
     */
    @ReceiveEvents(name = "ele_exp_wq_event_dismiss_progress_dialog")
    private void onProgressDialogDismiss() {
        // Clears the sticky event before anything else, so this dismissal is not delivered again
        // to later subscribers. It then calls the presenter's unSubscribe.
        EventBus.clearStickyEvents("ele_exp_wq_event_dismiss_progress_dialog");
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    /**
     * 收到刷新筛选条件的通知
     */
    @ReceiveEvents(name = "ele_exp_wq_event_refresh_filter_condition")
    private void onRefreshFilterConditions(FilterConditions filterConditions) {
        // Every filter field is replaced, but the chapter selection is left unchanged.
        mQuestionSetType = filterConditions.getQuestionSetType();
        mIsMastered = filterConditions.getMastered();
        mIsMarkKey = filterConditions.getMarkKey();
        mSelectedQuestionTypeTags = filterConditions.getSelectedQuestionTypeTags();
        mSelectedWrongReasonTags = filterConditions.getSelectedWrongReasonTags();
        mSelectedCustomTags = filterConditions.getSelectedCustomTags();
        // The wrong-reason and custom tags are stored in the shared cache, and the presenter is
        // then given the values read back from that cache.
        SelectedUserTagCacheManager.getInstance().setSelectedWrongReasonTags(mSelectedWrongReasonTags);
        SelectedUserTagCacheManager.getInstance().setSelectedCustomTags(mSelectedCustomTags);
        mStartTime = filterConditions.getStartTime();
        mEndTime = filterConditions.getEndTime();

        //更新并重新加载数据
        mPresenter.setConditions(mIsMastered, mIsMarkKey, mSelectedQuestionTypeTags,
                SelectedUserTagCacheManager.getInstance().getSelectedWrongReasonTags(),
                SelectedUserTagCacheManager.getInstance().getSelectedCustomTags(), mStartTime, mEndTime,mQuestionSetType);
        // The spinner is shown first, then the list reloads from the first page with the new
        // conditions.
        setRefreshing(true);
        mPresenter.loadLeastWqList();
    }

    /**
     * 收到刷新筛选自定义标签的通知
     */
    @ReceiveEvents(name = "ele_exp_wq_event_refresh_filter_custom_tag")
    private void onRefreshFilterCustomTag(ArrayList<TagStat> selectedCustomTags) {
        // Only custom tags change here; the other filters keep their values.
        mSelectedCustomTags = selectedCustomTags;
        SelectedUserTagCacheManager.getInstance().setSelectedCustomTags(mSelectedCustomTags);
        mPresenter.setCustomTags(mSelectedCustomTags);
        setRefreshing(true);
        mPresenter.loadLeastWqList();
    }

    /**
     * 接收到刷新筛选条件里的章节状态
     */
    @ReceiveEvents(name = "ele_exp_wq_event_refresh_filter_catalogue")
    private void onRefreshFilterCatalogue(TagParam chapterParam) {
        // Only the chapter changes; it is stored so later reloads keep it.
        mChapterParam = chapterParam;
        mPresenter.setChapterParam(mChapterParam);
        setRefreshing(true);
        mPresenter.loadLeastWqList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared tag cache so a later list does not inherit this list's selected tags.
        SelectedUserTagCacheManager.getInstance().clear();
    }
}
