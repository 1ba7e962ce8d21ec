/*
 * Shows the wrong-question filter as a dialog fragment with a grid of selectable tags, a reset
 * button, a done button and a link to custom tag editing. The filter state passed to newInstance
 * is stored in the arguments bundle under the same keys that the @Restore fields use. That state
 * feeds a WqFilterPresenter, which is built and started on each onReadyResume. Clicks go to the
 * presenter, and it calls back into the View methods here to render tags, progress, errors and the
 * date-time picker. A custom-tag-deleted event sets a flag that makes onDismiss post a sticky
 * refresh event, unless Done was pressed first.
 */
package com.nd.ele.android.exp.wq.filter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.data.model.wq.TagType;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.base.BaseWqDialogFragment;
import com.nd.ele.android.exp.wq.customtag.EditUserTagActivity;
import com.nd.ele.android.exp.wq.model.Component;
import com.nd.ele.android.exp.wq.model.FilterTag;
import com.nd.ele.android.exp.wq.utils.SelectedUserTagCacheManager;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.sdp.android.common.ui.timepicker.OnResultListener;
import com.nd.sdp.android.common.ui.timepicker.builder.Builder;
import com.nd.sdp.android.common.ui.timepicker.builder.DateUseTimeRangeBuilder;
import com.nd.sdp.android.common.ui.timepicker.config.PickerConfig;
import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;
import com.nd.sdp.android.common.ui.timepicker.view.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WqFilterDialog extends BaseWqDialogFragment implements WqFilterContract.View {

    public static final String TAG = WqFilterDialog.class.getName();
    private static final String IS_MASTERED = "isMastered";
    private static final String IS_MARKKEY = "isMarkKey";
    private static final String SELECTED_QUESTION_TYPE_TAGS = "selectedQuestionTypeTags";
    private static final String COMPONENT = "component";
    private static final String START_TIME = "startTime";
    private static final String END_TIME = "endTime";
    private static final String USER_ID = "user_id";
    private static final String SHOW_FILTER = "show_filter";
    private static final String QUESTION_SET_TYPE = "question_set_type";

    /**
     * Title rows and time rows return 3 in the span lookup, the same value as this count, so they
     * fill a whole row.
     */
    private static final int TAG_SPAN_COUNT = 3;

    @Restore(IS_MASTERED)
    private Boolean mIsMastered;

    @Restore(IS_MARKKEY)
    private Boolean mIsMarkKey;

    @Restore(SELECTED_QUESTION_TYPE_TAGS)
    private ArrayList<TagStat> mSelectedQuestionTypeTags;

    @Restore(COMPONENT)
    private Component mComponent;

    @Restore(START_TIME)
    private String mStartTime;

    @Restore(END_TIME)
    private String mEndTime;

    @Restore(SHOW_FILTER)
    private boolean mShowFilter;

    @Restore(USER_ID)
    private String mUserId;

    @Restore(QUESTION_SET_TYPE)
    private String mQuestionSetType;

    /**
     * This stays null until onReadyResume, which is why the item click, retry and onStop paths
     * check it before use.
     */
    private WqFilterPresenter mPresenter;
    private WqFilterTagsAdapter mAdapter;
    private GridLayoutManager mLayoutManager;

    private TextView mTvReset;
    private TextView mTvDone;
    private TextView mTvEditCustomTags;
    private SwipeRefreshLayoutPlus mSrlList;
    private RecyclerView mRvList;
    private LoadingAndTipView mViewLoadingAndTip;
    private LinearLayout mLlRoot;

    /**
     * True after a custom tag was deleted while this dialog was alive; onDismiss reads it and Done
     * clears it.
     */
    private boolean mShowRefreshCondition;

    /**
     * Booleans and the Component go in as serializable values and the selected tags as a
     * parcelable list, matching the field types that are read back.
     */
    public static WqFilterDialog newInstance(Boolean isMastered, Boolean isMarkKey, ArrayList<TagStat> selectedQuestionTypeTags,
                                             ArrayList<TagStat> examTypes,
                                             ArrayList<TagStat> wrongReasons, Component component, String startTime, String endTime, String userId, boolean showFilter,
                                             String questionSetType) {
        WqFilterDialog wqFilterDialog = new WqFilterDialog();
        Bundle args = new Bundle();
        args.putSerializable(IS_MASTERED, isMastered);
        args.putSerializable(IS_MARKKEY, isMarkKey);
        args.putParcelableArrayList(SELECTED_QUESTION_TYPE_TAGS, selectedQuestionTypeTags);
        args.putSerializable(COMPONENT, component);
        args.putString(START_TIME, startTime);
        args.putString(END_TIME, endTime);
        args.putString(USER_ID, userId);
        args.putBoolean(SHOW_FILTER, showFilter);
        args.putString(QUESTION_SET_TYPE, questionSetType);
        wqFilterDialog.setArguments(args);
        return wqFilterDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.EleExpWqCatalogueDialog);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_dialog_fragment_wq_filter;
    }

    @Override
    protected int getAnimStyle() {
        return R.style.EleExpWqFilterDialogAnim;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initViews();
        initEvents();
    }

    private void initViews() {
        mLlRoot = findView(R.id.ll_root);
        mTvReset = findView(R.id.tv_reset);
        mTvDone = findView(R.id.tv_done);
        mSrlList = findView(R.id.srl_list);
        mSrlList.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
        mRvList = findView(R.id.rv_list);
        mViewLoadingAndTip = findView(R.id.view_loading_and_tip);
        mTvEditCustomTags = findView(R.id.tv_edit_custom_tag);

        mLayoutManager = new GridLayoutManager(getContext(), TAG_SPAN_COUNT);
        mRvList.setLayoutManager(mLayoutManager);
        // The adapter starts with no data, and showFilterTags fills it once the presenter has
        // loaded tags.
        mAdapter = new WqFilterTagsAdapter(getContext(), null);
        mRvList.setAdapter(mAdapter);
        mRvList.addItemDecoration(new WqFilterSpacesItemDecoration(7));
    }

    private void initEvents() {
        mSrlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads tags through the presenter, which in turn drives
                // setRefreshing.
                mPresenter.loadFilterTags();
            }
        });
        mLlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that reaches the root layout closes the dialog without applying changes.
                dismiss();
            }
        });
        mTvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.reset();
            }
        });
        mTvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is told first, then the flag is cleared, so the dismiss that
                // follows does not post the refresh event.
                mPresenter.onDone();
                mShowRefreshCondition = false;
                dismiss();
            }
        });
        mAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps on the same view id within the fast-click window are dropped, so
                // one selection is not toggled twice.
                if(FastClickUtil.isFastDoubleClick(v.getId())){
                    return;
                }
                if (mPresenter != null) {
                    // The adapter must have stored a FilterTag as the view's tag, or this cast
                    // fails.
                    mPresenter.onFilterTagSelect((FilterTag) v.getTag());
                }
            }
        });

        mTvEditCustomTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtil.isFastDoubleClick(v.getId())){
                    return;
                }
                EditUserTagActivity.launch(getContext(), TagType.CUSTOM);
            }
        });
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Each resume builds a new presenter from the restored fields; onStop unsubscribes the
        // previous one.
        initPresenter();
    }

    private void initPresenter() {
        mPresenter = new WqFilterPresenter(getDataLayer(), this, mIsMastered, mIsMarkKey, mSelectedQuestionTypeTags, mComponent, mStartTime, mEndTime, mUserId, mShowFilter, mQuestionSetType);
        mPresenter.start();
    }

    @Override
    public void showFilterTags(final List<FilterTag> filterTags) {
        mAdapter.setData(filterTags);
        // Each section title and both time tags take all 3 spans; other tags take 1, so they sit
        // three to a row. For example, [QUESTION_TYPE_TITLE, a, b, c, d] lays out as the title
        // alone, then a b c, then d.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a null list every position gets 1 span.
                if (filterTags != null) {
                    FilterTag.FilterTagType filterTagType = filterTags.get(position).getFilterTagType();
                    if (filterTagType == FilterTag.FilterTagType.MASTER_DEGREE_TITLE
                            || filterTagType == FilterTag.FilterTagType.QUESTION_TYPE_TITLE
                            || filterTagType == FilterTag.FilterTagType.WRONG_REASON_TITLE
                            || filterTagType == FilterTag.FilterTagType.CUSTOM_TAG_TITLE
                            || filterTagType == FilterTag.FilterTagType.TIME_TITLE
                            || filterTagType == FilterTag.FilterTagType.START_TIME_TAG
                            || filterTagType == FilterTag.FilterTagType.END_TIME_TAG
                            || filterTagType == FilterTag.FilterTagType.QUESTION_SET_TYPE_TITLE) {
                        return 3;
                    }
                }
                return 1;
            }
        });
        // Notified after the lookup is replaced, so the new spans apply in the same layout pass.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshFilterTags() {
        // Only redraws the list the adapter already holds, for changes made to those FilterTag
        // objects.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mSrlList.setRefreshing(refreshing);
    }

    @Override
    public void showErrorIndicator(Throwable e) {
        mViewLoadingAndTip.showFail(e, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    // Retry runs the presenter's whole start sequence again rather than only the
                    // tag load.
                    mPresenter.start();
                }
            }
        });
    }

    @Override
    public boolean isAddedFragment() {
        // Lets the presenter skip view updates once the fragment is detached.
        return isAdded();
    }

    /**
     * 展示时间选择器
     */
    @Override
    public void showTimepicker(String currentDate, String minDate, String maxDate, final FilterTag.FilterTagType filterTagType) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            // Without a host activity the picker cannot be built, so the request is dropped
            // silently.
            return;
        }

        DateUseTimeRangeBuilder builder = Builder.withDateAndTime()
                .setUnlimited(false);

        // The picker's current date is set only when the string is non-empty and parses; otherwise
        // the builder keeps its own default.
        if (!TextUtils.isEmpty(currentDate)) {
            Calendar currentDateCalendar = TimeUtils.isoToCalendar(currentDate);

            if (currentDateCalendar != null) {
                builder.setCurrentDate(currentDateCalendar);
            }
        }

        // An empty or unparseable bound becomes null and is then replaced by the PickerConfig
        // default below.
        Calendar minDateCalendar = TextUtils.isEmpty(minDate) ? null : TimeUtils.isoToCalendar(minDate);
        Calendar maxDateCalendar = TextUtils.isEmpty(maxDate) ? null : TimeUtils.isoToCalendar(maxDate);

        PickerConfig config = new PickerConfig();
        // These flags record which bounds came from defaults, because only a mixed case (one
        // given, one default) is adjusted.
        boolean isMinDateDefault = minDateCalendar == null ? true : false;
        boolean isMaxDateDefault = maxDateCalendar == null ? true : false;
        if (isMinDateDefault) {
            // Cloned so that later year changes do not modify the shared config calendars.
            minDateCalendar = (Calendar) config.minCalendar.clone();
        }
        if (isMaxDateDefault) {
            maxDateCalendar = (Calendar) config.maxCalendar.clone();
        }
        if ((isMinDateDefault && !isMaxDateDefault)) {
            //最小值为系统默认值, 最大值为用户设置值, 如果最大值比系统最小值还小, 把最小值设为最大值的前一年
            if (maxDateCalendar.compareTo(minDateCalendar) < 0) {
                // Example: a given max in year Y that is earlier than the default min yields a min
                // of the same instant in year Y-1.
                minDateCalendar = (Calendar) maxDateCalendar.clone();
                minDateCalendar.set(Calendar.YEAR, minDateCalendar.get(Calendar.YEAR) - 1);
            }
        } else if (!isMinDateDefault && isMaxDateDefault) {
            //最大值为系统默认值, 最小值为用户设置值, 如果最小值比系统最大值还大, 把最大值设为最小值的后一年
            if (maxDateCalendar.compareTo(minDateCalendar) < 0) {
                // Example: a given min in year Y that is later than the default max yields a max
                // of the same instant in year Y+1.
                maxDateCalendar = (Calendar) minDateCalendar.clone();
                maxDateCalendar.set(Calendar.YEAR, maxDateCalendar.get(Calendar.YEAR) + 1);
            }
        }
        // When both bounds are given or both are defaults, they are passed on unchanged.
        builder.setMaxCalendar(maxDateCalendar);
        builder.setMinCalendar(minDateCalendar);

        TimePickerDialog dialog = builder.buildDialog(activity);
        dialog.setOnResultListener(new OnResultListener() {
            @Override
            public void onResult(TimePickerResult... timePickerResults) {
                // 得到选择器返回的日期、时间。
                if (timePickerResults.length == 1) {
                    // Only a single result is handled, and the tag type chosen when the picker
                    // opened decides whether it becomes the start or end time; other types are
                    // ignored.
                    if (filterTagType == FilterTag.FilterTagType.START_TIME_TAG) {
                        mPresenter.setStartTime(timePickerResults[0].getSonarCalendar());
                    } else if (filterTagType == FilterTag.FilterTagType.END_TIME_TAG) {
                        mPresenter.setEndTime(timePickerResults[0].getSonarCalendar());
                    }
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != mPresenter) {
            // The presenter's subscriptions end when the dialog stops; a fresh presenter is made
            // on the next resume.
            mPresenter.unSubscribe();
        }
    }

    @ReceiveEvents(name = "ele_exp_wq_event_custom_tag_deleted")
    private void onCustomTagDeleted() {
        // The sticky event is cleared so it is not delivered again, and the refresh is deferred to
        // dismissal.
        EventBus.clearStickyEvents("ele_exp_wq_event_custom_tag_deleted");
        mShowRefreshCondition = true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The flag is reset before posting, so one deletion yields at most one refresh event. The
        // payload is the custom tag selection currently held by the cache singleton.
        if(mShowRefreshCondition){
            mShowRefreshCondition = false;
            EventBus.postEventSticky("ele_exp_wq_event_refresh_filter_custom_tag", SelectedUserTagCacheManager.getInstance().getSelectedCustomTags());
        }
    }
}
