/*
 * Holds the filter selections for a question list screen and turns them into tag rows for a view.
 * The constructor copies the initial selections, but takes the wrong-reason and custom-tag
 * selections from SelectedUserTagCacheManager rather than from its parameters. start fetches the
 * user's tag statistics through the gateway service and builds each tag group with
 * WqDataConvertUtil into fields that the tap handlers later reuse. onFilterTagSelect routes each
 * tap to a handler. The handler updates the selection fields and re-marks the matching rows, then
 * asks the view to redraw, or to show a rebuilt list when the question set type changes. reset
 * restores the defaults, and onDone posts the current selections on the EventBus.
 */
package com.nd.ele.android.exp.wq.filter;

import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.data.model.wq.QuestionTags;
import com.nd.ele.android.exp.data.model.wq.SortParam;
import com.nd.ele.android.exp.data.model.wq.TagQueryParam;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.data.model.wq.TagType;
import com.nd.ele.android.exp.data.model.wq.UserQuestionStatQueryParam;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.wq.model.Component;
import com.nd.ele.android.exp.wq.model.FilterConditions;
import com.nd.ele.android.exp.wq.model.FilterTag;
import com.nd.ele.android.exp.wq.utils.SelectedUserTagCacheManager;
import com.nd.ele.android.exp.wq.utils.WqDataConvertUtil;
import com.nd.hy.android.commons.bus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WqFilterPresenter implements WqFilterContract.Presenter {
    private static final String TAG = WqFilterPresenter.class.getName();

    /**
     * These are the values reset() restores. Mastered defaults to false, while mark key, the three
     * tag lists and both times default to null.
     */
    private final static String DEFAULT_QUESTION_SET_TYPE = "wrong_questions";
    private final static Boolean DEFAULT_MASTERED = false;
    private final static Boolean DEFAULT_MARK_KEY = null;
    private final static ArrayList<TagStat> DEFAULT_QUESTION_TYPES = null;
    private final static ArrayList<TagStat> DEFAULT_WRONG_REASONS = null;
    private final static ArrayList<TagStat> DEFAULT_CUSTOM_TAGS = null;
    private final static ArrayList<SortParam> DEFAULT_SORT_PARAM = new ArrayList<SortParam>();
    private final static String DEFAULT_START_TIME = null;
    private final static String DEFAULT_END_TIME = null;

    private final WqFilterContract.View mView;
    private final DataLayer.WqGatewayService mWqGatewayService;
    /**
     * Collects each request subscription so unSubscribe can cancel them together. It is created at
     * the end of the constructor, and loadFilterTags only adds to it when it is non-null.
     */
    private CompositeSubscription mCompositeSubscription;

    /**
     * These are the current selections. The tap handlers edit them, reset() replaces them and
     * onDone posts them. The three selection lists are never null after onSetSelecteds, and the
     * handlers rely on that when they call clear, add and remove without checks.
     */
    private String mQuestionSetType;
    private Boolean mIsMastered;
    private Boolean mIsMarkKey;
    private ArrayList<TagStat> mSelectedQuestionTypeTags;
    private ArrayList<TagStat> mSelectedWrongReasonTags;
    private ArrayList<TagStat> mSelectedCustomTags;
    private String mStartTime;
    private String mEndTime;
    /**
     * These per-group rows are built when loading succeeds. Handlers flip their selected flags in
     * place and reuse them whenever the whole list is rebuilt.
     */
    private List<FilterTag> mQuestionSetTypeTags;
    private List<FilterTag> mMasterDegreeTags;
    private List<FilterTag> mQuestionTypeTags;
    private List<FilterTag> mWrongReasonTags;
    private List<FilterTag> mCustomTags;
    private List<FilterTag> mTimeTags;
    private Component mComponent;
    private String mUserId;
    private boolean mShowFilter;

    static {
        // Runs once when the class loads and gives the default sort list a single entry:
        // update_time, descending.
        SortParam sortParam = new SortParam();
        sortParam.setProperty("update_time");
        sortParam.setDirection("desc");
        DEFAULT_SORT_PARAM.add(sortParam);
    }

    public WqFilterPresenter(DataLayer dataLayer, WqFilterContract.View view,
                             Boolean isMittered, Boolean isMarkKey, ArrayList<TagStat> questionTypes,
                             Component component, String startTime, String endTime, String userId,
                             boolean showFilter, String questionSetType) {
        mWqGatewayService = dataLayer.getWqGatewayService();
        mView = view;
        mComponent = component;
        // Wrong-reason and custom-tag selections come from the shared cache, not from the caller.
        // onSetSelecteds copies them into new lists owned by this presenter.
        onSetSelecteds(isMittered, isMarkKey, questionTypes
                , SelectedUserTagCacheManager.getInstance().getSelectedWrongReasonTags()
                , SelectedUserTagCacheManager.getInstance().getSelectedCustomTags()
                , startTime, endTime, questionSetType);
        mUserId = userId;
        mShowFilter = showFilter;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        loadFilterTags();
    }

    @Override
    public void unSubscribe() {
        if (mCompositeSubscription != null) {
            // clear cancels pending requests but leaves the composite usable, so loading can be
            // started again later.
            mCompositeSubscription.clear();
        }
    }

    /**
     * 加载筛选标签
     */
    @Override
    public void loadFilterTags() {
        // Stays 0 when mUserId is null or not a number. The parse error is only logged, and the
        // request still goes out with user id 0.
        long userId = 0;
        try {
            userId = Long.valueOf(mUserId);
        } catch (NumberFormatException e) {
            ExpLog.e(TAG, e.getMessage());
        }
        // Statistics are requested for both collected and wrong questions, whichever set type is
        // currently selected.
        List<String> questionSetTypes = new ArrayList<>();
        questionSetTypes.add("collect_questions");
        questionSetTypes.add("wrong_questions");
        List<TagQueryParam> tagQueryParams = new ArrayList<>();
        TagQueryParam tagQueryParam = new TagQueryParam();
        tagQueryParam.setType("component");
        // The component filter always holds the current component's name, and homework appends two
        // tag-type names after it.
        List<String> componentList = new ArrayList<>();
        componentList.add(mComponent.getName());
        if (Component.HOMEWORK.getName().equals(mComponent.getName())) {
            // 作业加入按科目分类的维度
            componentList.add(TagType.SUBJECT.getName());
            componentList.add(TagType.TEACHING_METERIAL.getName());
        }
        tagQueryParam.setValue(componentList);
        tagQueryParams.add(tagQueryParam);
        UserQuestionStatQueryParam userQuestionStatQueryParam = new UserQuestionStatQueryParam.Builder()
                .setUserId(userId)
                .setQuestionSetTypes(questionSetTypes)
                .setQuestionTags(tagQueryParams)
                .build();
        // The fetch runs on the io scheduler. Because map comes after observeOn, both the
        // conversion and its writes to the tag fields run on the main thread.
        Subscription subscription = mWqGatewayService.getUserQuestionsStat(userQuestionStatQueryParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<QuestionTags, List<FilterTag>>() {
                    @Override
                    public List<FilterTag> call(QuestionTags questionTags) {
                        // True when the current set type is wrong_questions; it is passed to
                        // createFilterTags as its last argument.
                        boolean isCollection = "wrong_questions".equals(mQuestionSetType);
                        mQuestionSetTypeTags = WqDataConvertUtil.createQuestionSetTypeTags(mQuestionSetType);
                        mMasterDegreeTags = WqDataConvertUtil.createMasterDegreeTags(mIsMastered, mIsMarkKey);
                        // Question-type selections come from this presenter's list. Wrong-reason
                        // and custom selections are read from the shared cache at this point.
                        mQuestionTypeTags = WqDataConvertUtil.createQuestionTypeTags(questionTags, mSelectedQuestionTypeTags, mShowFilter);
                        mWrongReasonTags = WqDataConvertUtil.createWrongReasonTags(questionTags, SelectedUserTagCacheManager.getInstance().getSelectedWrongReasonTags(), mShowFilter);
                        mCustomTags = WqDataConvertUtil.createCustomTags(questionTags, SelectedUserTagCacheManager.getInstance().getSelectedCustomTags(), mShowFilter);
                        mTimeTags = WqDataConvertUtil.createTimeTags(mStartTime, mEndTime);
                        return WqDataConvertUtil.createFilterTags(mQuestionSetTypeTags,
                                mMasterDegreeTags, mQuestionTypeTags, mWrongReasonTags, mCustomTags, mTimeTags, isCollection);
                    }
                })
                .subscribe(new Action1<List<FilterTag>>() {
                    @Override
                    public void call(List<FilterTag> filterTags) {
                        // Clears both the loading and refreshing indicators before handing the
                        // complete row list to the view.
                        mView.setLoadingIndicator(false);
                        mView.setRefreshing(false);
                        mView.showFilterTags(filterTags);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Indicators are cleared in either case. The error itself reaches the view
                        // only while it is attached.
                        mView.setRefreshing(false);
                        mView.setLoadingIndicator(false);
                        if (mView.isAddedFragment()) { // Fragment(view)已经被加入父Activity
                            mView.showErrorIndicator(throwable);
                        } else {
                            ExpLog.e(TAG, "fragment isn't add!");
                        }
                    }
                });
        // Registered so that unSubscribe can cancel a request that has not finished yet.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.add(subscription);
        }
    }

    @Override
    public void onFilterTagSelect(FilterTag filterTag) {
        FilterTag.FilterTagType filterTagType = filterTag.getFilterTagType();
        // Mastered and mark-key tags share one handler, and the two time tags open a picker. Any
        // other type, such as a group title, does nothing because the switch has no default
        // branch.
        switch (filterTagType) {
            case QUESTION_SET_TYPE_TAG:
                onQuestionSetTypeTagSelect(filterTag);
                break;
            case MASTER_DEGREE_TAG:
            case MARK_KEY_TAG:
                onMasterDegreeTagSelect(filterTag);
                break;
            case QUESTION_TYPE_TAG:
                onQuestionTypeTagSelect(filterTag);
                break;
            case WRONG_REASON_TAG:
                onWrongReasonTagSelect(filterTag);
                break;
            case CUSTOM_TAG:
                onCustomTagSelect(filterTag);
                break;
            case START_TIME_TAG:
                // The picker opens at the start time, or at the end time when no start is set. The
                // end time is also passed as the third argument.
                String time = mStartTime;
                if (TextUtils.isEmpty(time)) {
                    time = mEndTime;
                }
                mView.showTimepicker(time, null, mEndTime, FilterTag.FilterTagType.START_TIME_TAG);
                break;
            case END_TIME_TAG:
                // Mirrors the start case: it falls back to the start time and passes the start
                // time as the second argument.
                String time2 = mEndTime;
                if (TextUtils.isEmpty(time2)) {
                    time2 = mStartTime;
                }
                mView.showTimepicker(time2, mStartTime, null, FilterTag.FilterTagType.END_TIME_TAG);
                break;
        }
    }

    @Override
    public void setStartTime(Calendar startTime) {
        // A null calendar changes nothing. Otherwise the time is stored as an ISO 8601 string, its
        // row in mTimeTags is updated in place, and the view redraws without rebuilding.
        if (null != startTime) {
            mStartTime = TimeUtils.toISO8601(startTime.getTime());
            WqDataConvertUtil.setTimeFilterTag(mTimeTags, mStartTime, FilterTag.FilterTagType.START_TIME_TAG);
            mView.refreshFilterTags();
        }
    }

    @Override
    public void setEndTime(Calendar endTime) {
        // Same steps as setStartTime, applied to the end time and its row.
        if (null != endTime) {
            mEndTime = TimeUtils.toISO8601(endTime.getTime());
            WqDataConvertUtil.setTimeFilterTag(mTimeTags, mEndTime, FilterTag.FilterTagType.END_TIME_TAG);
            mView.refreshFilterTags();
        }
    }

    @Override
    public void reset() {
        // Defaults are set type wrong_questions, mastered false, mark key null, empty tag
        // selections and no start or end time.
        onSetSelecteds(DEFAULT_MASTERED, DEFAULT_MARK_KEY, DEFAULT_QUESTION_TYPES,
                DEFAULT_WRONG_REASONS, DEFAULT_CUSTOM_TAGS, DEFAULT_START_TIME, DEFAULT_END_TIME, DEFAULT_QUESTION_SET_TYPE);
        // The existing rows are re-marked in place from the reset state instead of being fetched
        // again.
        WqDataConvertUtil.setSelectedMastered(mMasterDegreeTags, mIsMastered, mIsMarkKey);
        WqDataConvertUtil.setSelectedTagStatsFilterTag(mQuestionTypeTags, mSelectedQuestionTypeTags);
        WqDataConvertUtil.setSelectedTagStatsFilterTag(mWrongReasonTags, SelectedUserTagCacheManager.getInstance().getSelectedWrongReasonTags());
        WqDataConvertUtil.setSelectedTagStatsFilterTag(mCustomTags, SelectedUserTagCacheManager.getInstance().getSelectedCustomTags());
        WqDataConvertUtil.setSelectedTagStatsFilterTag(mWrongReasonTags, mSelectedWrongReasonTags);
        WqDataConvertUtil.setSelectedTagStatsFilterTag(mCustomTags, mSelectedCustomTags);
        WqDataConvertUtil.setTimeFilterTag(mTimeTags, mStartTime, FilterTag.FilterTagType.START_TIME_TAG);
        WqDataConvertUtil.setTimeFilterTag(mTimeTags, mEndTime, FilterTag.FilterTagType.END_TIME_TAG);
        // Set type rows are rebuilt and the whole list is shown again, because the default set
        // type may differ from the previous choice.
        mQuestionSetTypeTags = WqDataConvertUtil.createQuestionSetTypeTags(mQuestionSetType);
        boolean isCollection = "wrong_questions".equals(mQuestionSetType);
        mView.showFilterTags(WqDataConvertUtil.createFilterTags(mQuestionSetTypeTags, mMasterDegreeTags, mQuestionTypeTags,
                mWrongReasonTags, mCustomTags, mTimeTags, isCollection));
    }

    /**
     * Null booleans stay null, and null lists become empty lists, so the selection lists are never
     * null afterwards. New lists are created on every call, so later changes to the caller's lists
     * do not reach these selections.
     */
    private void onSetSelecteds(Boolean isMittered, Boolean isMarkKey,
                                List<TagStat> questionTypes, List<TagStat> wrongReasons, List<TagStat> customTags,
                                String startTime, String endTime, String questionSetType) {
        if (null != isMittered) {
            mIsMastered = new Boolean(isMittered);
        } else {
            mIsMastered = null;
        }
        if (null != isMarkKey) {
            mIsMarkKey = new Boolean(isMarkKey);
        } else {
            mIsMarkKey = null;
        }
        mSelectedQuestionTypeTags = new ArrayList<>();
        if (null != questionTypes) {
            mSelectedQuestionTypeTags.addAll(questionTypes);
        }
        mSelectedWrongReasonTags = new ArrayList<>();
        if (null != wrongReasons) {
            mSelectedWrongReasonTags.addAll(wrongReasons);
        }
        mSelectedCustomTags = new ArrayList<TagStat>();
        if (null != customTags) {
            mSelectedCustomTags.addAll(customTags);
        }
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mQuestionSetType = questionSetType;
    }

    @Override
    public void onDone() {
        // Sends the current selections under this event name, passing the presenter's own list
        // objects.
        EventBus.postEvent("ele_exp_wq_event_refresh_filter_condition",
                new FilterConditions(mIsMastered, mIsMarkKey, mSelectedQuestionTypeTags,
                        mSelectedWrongReasonTags, mSelectedCustomTags, mStartTime, mEndTime, mQuestionSetType));
    }


    private void onQuestionSetTypeTagSelect(FilterTag filterTag) {
        // Acts only when the tapped set type is not already selected, so tapping the current
        // choice does nothing. The whole list is shown again because the isCollection flag given
        // to createFilterTags may change.
        if (filterTag.getFilterTagType() == FilterTag.FilterTagType.QUESTION_SET_TYPE_TAG) {
            if (!filterTag.isSelected()) {
                mQuestionSetType = (String) filterTag.getData();
                mQuestionSetTypeTags = WqDataConvertUtil.createQuestionSetTypeTags(mQuestionSetType);
                boolean isCollection = "wrong_questions".equals(mQuestionSetType);
                mView.showFilterTags(WqDataConvertUtil.createFilterTags(mQuestionSetTypeTags,
                        mMasterDegreeTags, mQuestionTypeTags, mWrongReasonTags, mCustomTags, mTimeTags, isCollection));
            }
        }
    }

    private void onMasterDegreeTagSelect(FilterTag filterTag) {
        // The all tag clears both the mastered and the mark-key filters at once.
        if (filterTag.isAllTag()) {
            mIsMastered = null;
            mIsMarkKey = null;
        } else {
            if (filterTag.getFilterTagType() == FilterTag.FilterTagType.MASTER_DEGREE_TAG) {
                // Tapping the selected mastered tag clears the filter. Tapping another sets the
                // filter from that tag's Boolean data; for example, data false gives mIsMastered
                // false. Non-Boolean data leaves the field as it was.
                if (filterTag.isSelected()) {
                    mIsMastered = null;
                } else {
                    Object data = filterTag.getData();
                    if (data instanceof Boolean) {
                        Boolean isMastered = (Boolean) data;
                        if (isMastered) {
                            mIsMastered = true;
                        } else {
                            mIsMastered = false;
                        }
                    }
                }
            } else {
                // Mark key only toggles between null and true: the first tap gives true and a
                // second tap gives null. This handler never sets it to false.
                if (filterTag.isSelected()) {
                    mIsMarkKey = null;
                } else {
                    mIsMarkKey = true;
                }
            }
        }
        // Only the selected flags change, so redrawing the existing rows is enough.
        WqDataConvertUtil.setSelectedMastered(mMasterDegreeTags, mIsMastered, mIsMarkKey);
        mView.refreshFilterTags();
    }

    private void onQuestionTypeTagSelect(FilterTag filterTag) {
        // The all tag empties the selection. A selected tag is removed at the index findTagStat
        // returns, and nothing happens on -1. An unselected tag is added unless an equal entry is
        // already present. Example: tapping type A twice adds A, then removes it.
        if (filterTag.isAllTag()) {
            mSelectedQuestionTypeTags.clear();
        } else {
            if (filterTag.isSelected()) {
                int index = WqDataConvertUtil.findTagStat(mSelectedQuestionTypeTags, (TagStat) filterTag.getData());
                if (index != -1) {
                    mSelectedQuestionTypeTags.remove(index);
                }
            } else {
                if (!mSelectedQuestionTypeTags.contains(filterTag.getData())) {
                    mSelectedQuestionTypeTags.add((TagStat) filterTag.getData());
                }
            }
        }
        WqDataConvertUtil.setSelectedTagStatsFilterTag(mQuestionTypeTags, mSelectedQuestionTypeTags);
        mView.refreshFilterTags();
    }

    private void onWrongReasonTagSelect(FilterTag filterTag) {
        // Same toggle rules as onQuestionTypeTagSelect, applied to the wrong-reason selections and
        // rows.
        if (filterTag.isAllTag()) {
            mSelectedWrongReasonTags.clear();
        } else {
            if (filterTag.isSelected()) {
                int index = WqDataConvertUtil.findTagStat(mSelectedWrongReasonTags, (TagStat) filterTag.getData());
                if (index != -1) {
                    mSelectedWrongReasonTags.remove(index);
                }
            } else {
                if (!mSelectedWrongReasonTags.contains(filterTag.getData())) {
                    mSelectedWrongReasonTags.add((TagStat) filterTag.getData());
                }
            }
        }
        WqDataConvertUtil.setSelectedTagStatsFilterTag(mWrongReasonTags, mSelectedWrongReasonTags);
        mView.refreshFilterTags();
    }

    private void onCustomTagSelect(FilterTag filterTag) {
        // Same toggle rules as onQuestionTypeTagSelect, applied to the custom-tag selections and
        // rows.
        if (filterTag.isAllTag()) {
            mSelectedCustomTags.clear();
        } else {
            if (filterTag.isSelected()) {
                int index = WqDataConvertUtil.findTagStat(mSelectedCustomTags, (TagStat) filterTag.getData());
                if (index != -1) {
                    mSelectedCustomTags.remove(index);
                }
            } else {
                if (!mSelectedCustomTags.contains(filterTag.getData())) {
                    mSelectedCustomTags.add((TagStat) filterTag.getData());
                }
            }
        }
        WqDataConvertUtil.setSelectedTagStatsFilterTag(mCustomTags, mSelectedCustomTags);
        mView.refreshFilterTags();
    }
}
