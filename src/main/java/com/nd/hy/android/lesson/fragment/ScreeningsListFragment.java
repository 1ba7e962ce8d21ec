/*
 * Shows a course's offline screenings as a paged list with pull-to-refresh, and filters for enroll
 * status and a date range. When first created, it registers its exported refresh method, builds
 * the views, loads cached course info and the first cached page, and then asks the network for
 * fresh data. Every network load fetches the course info first and refreshes the screening list
 * only after that arrives. The paging helper's observables read the filter fields mEnrollStatus,
 * mStartTime and mEndTime at call time, so a filter change takes effect by setting those fields
 * and calling request. Each page of screenings is wrapped into aggregated items and filled with
 * enroll info from one lookup by screening id.
 */
package com.nd.hy.android.lesson.fragment;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.AppBarExpendedEventObject;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.core.views.common.StudyTabItem;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.OfflineCourseInfo;
import com.nd.hy.android.lesson.data.model.OfflineCourseScreens;
import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;
import com.nd.hy.android.lesson.data.store.OfflineCourseScreensStore;
import com.nd.hy.android.lesson.data.store.OfflineCourseStore;
import com.nd.hy.android.lesson.intermediary.ScreeningsListIntermediay;
import com.nd.hy.android.lesson.model.OfflineCourseScreenAggregated;
import com.nd.hy.android.lesson.model.OfflineCourseScreenAggregatedItem;
import com.nd.hy.android.lesson.popupwindow.ELessonScreeningStatusFilter;
import com.nd.hy.android.lesson.utils.AppFactoryEventUtil;
import com.nd.hy.android.lesson.utils.RefreshAndLoadMoreUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.sdp.android.common.timepicker2.config.DisplayType;
import com.nd.sdp.android.common.timepicker2.config.TimePickerBuilder;
import com.nd.sdp.android.common.timepicker2.listener.OnCancelListener;
import com.nd.sdp.android.common.timepicker2.listener.OnSelectResultListener;
import com.nd.sdp.android.common.timepicker2.utils.TimeUtil;
import com.nd.sdp.android.common.ui.calendar2.model.CalendarModel;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 排期页面
 */

public class ScreeningsListFragment extends BaseCourseFragment implements View.OnClickListener {
    private static final String TAG = ScreeningsListFragment.class.getSimpleName();
    /**
     * Page size for the paging helper, and the limit of the cached first-page query, which always
     * uses offset 0.
     */
    private static final int ITEM_LIMIT = 5;
    private SwipeRefreshLayout mSrlScreeningList;
    private StateViewManager mStateViewManager;
    private NestedScrollView mCommonStateLayout;
    private RecyclerView mRvScreeningList;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set to true only by the exported refresh method and never reset here, so after that call
     * every onReadyResume reloads from the network.
     */
    private boolean isRefresh;
    /**
     * Restored under the "course_info" key; query and request dereference it without a null check,
     * so it must be set before onFirstCreate runs.
     */
    @Restore("course_info")
    private CourseVo courseInfo;
    /**
     * Replaced by each non-null course info from the store; refreshInfoView and the intermediary
     * read it.
     */
    @Restore("offline_course_info")
    private OfflineCourseInfo mOfflineCourseInfo;
    private ScreeningsListIntermediay mScreeningsListIntermediay;
    private RelativeLayout mRlTip;
    private TextView mTvRoomTip;
    private RefreshAndLoadMoreUtil mRefreshAndLoadMoreUtil;
    private FrameLayout mFlFilterStatus;
    private TextView mTvFilterStatus;
    private FrameLayout mFlFilterTime;
    private TextView mTvFilterTime;
    /**
     * -1 means no status filter and is the value the store gets until the status popup picks
     * another.
     */
    private int mEnrollStatus = -1;
    /**
     * Null start and end mean no date filter; once picked they hold 00:00:00 of the first day and
     * 23:59:59 of the last day.
     */
    private Calendar mStartTime;
    private Calendar mEndTime;

    /**
     * Builds the tab descriptor for this fragment with an empty argument bundle, not shown
     * automatically, and with type 1.
     */
    public static StudyTabItem createTabItem() {
        Bundle bundle = new Bundle();

        StudyTabItem tabItem = new StudyTabItem();
        tabItem.setArguments(bundle);
        tabItem.setFragmentClazz(ScreeningsListFragment.class);
        tabItem.setTitleResId(R.string.e_lesson_screenings);
        tabItem.setAutoShow(false);
        tabItem.setType(1);
        return tabItem;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_screenings_list;
    }

    /**
     * initView must run before initListener and query because both use the views and the helper it
     * creates; query comes before request so cached data can appear before the network answers.
     */
    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        MethodBridge.registerAnnotatedClass(this);
        initView();
        initListener();
        query();
        request();
    }

    /**
     * Pairs with the registration in onFirstCreate so the exported method stops reaching this
     * fragment once its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MethodBridge.unregisterAnnotatedClass(this);
    }

    /**
     * Called by name through MethodBridge with a bundle holding "course_info"; a non-null value is
     * pushed into the intermediary, updates the room tip, starts a network load and marks later
     * resumes to reload.
     */
    @ExportMethod(name = "com.nd.hy.android.lesson.fragment.refreshScreenings")
    private synchronized void refreshScreengings(Bundle bundle) {
        CourseVo courseInfo = (CourseVo) bundle.getSerializable("course_info");
        this.courseInfo = courseInfo;
        if (courseInfo != null) {
            this.isRefresh = true;
            if (mScreeningsListIntermediay != null) {
                mScreeningsListIntermediay.setCourseInfo(courseInfo);
            }
            refreshInfoView();
            request();
        }
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();

        // Only reloads after an external refresh has happened; a plain resume does nothing extra.
        if (isRefresh) {
            request();
        }
    }

    private void initView() {
        FragmentActivity context = getActivity();
        mSrlScreeningList = (SwipeRefreshLayout) findViewCall(R.id.ele_srl_screening_list);
        mCommonStateLayout = (NestedScrollView) findViewCall(R.id.note_state_layout);
        mRvScreeningList = (RecyclerView) findViewCall(R.id.ele_rv_screening_list);
        mRlTip = (RelativeLayout) findViewCall(R.id.rl_tip);
        mTvRoomTip = (TextView) findViewCall(R.id.e_lesson_tv_tip);
        mSrlScreeningList.setVisibility(View.VISIBLE);
        mLinearLayoutManager = new LinearLayoutManager(context);
        mScreeningsListIntermediay = new ScreeningsListIntermediay(context);
        // The helper pages through OfflineCourseScreenAggregated results; getItems and getTotal
        // tell it how many rows came back and how many exist in total.
        mRefreshAndLoadMoreUtil = new RefreshAndLoadMoreUtil<OfflineCourseScreenAggregated, OfflineCourseScreenAggregated>(context,
                mRvScreeningList, mLinearLayoutManager, mScreeningsListIntermediay, ITEM_LIMIT) {

            @Override
            public List getItems(OfflineCourseScreenAggregated offlineCourseScreenAggregated) {
                return offlineCourseScreenAggregated.getItems();
            }

            @Override
            public int getTotal(OfflineCourseScreenAggregated offlineCourseScreenAggregated) {
                return offlineCourseScreenAggregated.getTotal();
            }

            @Override
            public Observable<OfflineCourseScreenAggregated> getQueyObservable() {
                // The cached query is always the first page, filtered by the current course, user,
                // dates and status.
                return OfflineCourseScreensStore.get(courseInfo.getBusinessCourseId(), UCManagerUtil.getUserId(), mStartTime, mEndTime, mEnrollStatus, 0, ITEM_LIMIT)
                        .query()
                        .flatMap(getFlatMapFunc());
            }

            @Override
            public Observable<OfflineCourseScreenAggregated> getRequestObservable(int offset, int limit) {
                // Offset and limit come from the helper, so a refresh and a load-more differ only
                // in these two values.
                return OfflineCourseScreensStore.get(courseInfo.getBusinessCourseId(), UCManagerUtil.getUserId(), mStartTime, mEndTime, mEnrollStatus, offset, limit)
                        .network()
                        .flatMap(getFlatMapFunc());
            }

            // Turns a store page into an aggregated page. For example, items with ids a, b and c
            // become three aggregated items with null maps, then one lookup for [a, b, c] gives
            // each item the map stored under its id, or null if the id is absent.
            private Func1<OfflineCourseScreens, Observable<OfflineCourseScreenAggregated>> getFlatMapFunc() {
                return new Func1<OfflineCourseScreens, Observable<OfflineCourseScreenAggregated>>() {
                    @Override
                    public Observable<OfflineCourseScreenAggregated> call(OfflineCourseScreens offlineCourseScreens) {
                        if (offlineCourseScreens != null) {
                            List<OfflineCourseScreenItem> offlineCourseScreenItems = offlineCourseScreens.getItems();
                            List<OfflineCourseScreenAggregatedItem> offlineCourseScreenAggregatedItems = new ArrayList<>();
                            int total = offlineCourseScreens.getTotal();
                            OfflineCourseScreenAggregated screenAggregated = new OfflineCourseScreenAggregated(total, offlineCourseScreenAggregatedItems);
                            List<String> screenIds = new ArrayList<>();
                            // An empty or null item list still yields an aggregated page with the
                            // store's total and no items, and skips the enroll lookup.
                            if (offlineCourseScreenItems != null && !offlineCourseScreenItems.isEmpty()) {
                                for (OfflineCourseScreenItem item : offlineCourseScreenItems) {
                                    screenIds.add(item.getId());
                                    offlineCourseScreenAggregatedItems.add(new OfflineCourseScreenAggregatedItem(item, null));
                                }

                                // One batched lookup for the whole page, not one per item.
                                Map<String, Map<String, Object>> enrollInfos = AppFactoryEventUtil.getEnrollInfos(ScreeningsListFragment.this.getContext(), screenIds);
                                if (enrollInfos != null) {
                                    for (OfflineCourseScreenAggregatedItem item : screenAggregated.getItems()) {
                                        OfflineCourseScreenItem screenItem = item.getOfflineCourseScreenItem();
                                        if (screenItem != null) {
                                            item.setEnrollStatusMap(enrollInfos.get(screenItem.getId()));
                                        }
                                    }
                                }
                            }

                            return Observable.just(screenAggregated);
                        } else {
                            // A null store result is emitted as a single null value rather than an
                            // error.
                            return Observable.just(null);
                        }
                    }
                };
            }

            @Override
            public OfflineCourseScreenAggregated mapObservableT(OfflineCourseScreenAggregated offlineCourseScreenAggregated) {
                return offlineCourseScreenAggregated;
            }
        };
        // Retry shows the loading state again and repeats the full network load, course info
        // first.
        mStateViewManager = StateViewManager.in((FrameLayout) findViewCall(R.id.fl_common_state)).showModel(StateViewManager.SHOW_MODE_CENTER)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        request();
                    }
                })
                .build();
        // Loading stays visible until the helper, once given this manager in setView, switches the
        // state.
        mStateViewManager.showLoading();
        mFlFilterStatus = (FrameLayout) findViewCall(R.id.fl_filter_status);
        mTvFilterStatus = (TextView) findViewCall(R.id.tv_filter_status);
        mFlFilterTime = (FrameLayout) findViewCall(R.id.fl_filter_time);
        mTvFilterTime = (TextView) findViewCall(R.id.tv_filter_time);
        // With the starting values, status -1 and null dates, both labels show their "all" text.
        refreshStatusFilterView(mEnrollStatus);
        refreshTimeFilterView(mStartTime, mEndTime);
    }

    private void initListener() {
        mSrlScreeningList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared in both callbacks of request, so a failed load does not
                // leave it spinning.
                request();
            }
        });
        mFlFilterTime.setOnClickListener(this);
        mFlFilterStatus.setOnClickListener(this);
    }

    /**
     * Runs each time course info arrives, so these settings are applied again on every load before
     * the list itself is reloaded.
     */
    private void setView() {
        mSrlScreeningList.setColorSchemeResources(R.color.ele_lesson_refresh_color_scheme);
        mRefreshAndLoadMoreUtil.setCommonStateView(mStateViewManager, mCommonStateLayout);
        mRefreshAndLoadMoreUtil.setEmptyTip1(getString(R.string.e_lesson_main_screenings_empty));
        mScreeningsListIntermediay.setOfflineCourseInfo(mOfflineCourseInfo);
        mScreeningsListIntermediay.setCourseInfo(courseInfo);
        refreshInfoView();
    }

    /**
     * The cached page is queried once straight away and again after cached course info arrives and
     * setView has given it to the intermediary; if the cache has no course info, only the first
     * query runs.
     */
    private void query() {
        if (mRefreshAndLoadMoreUtil != null) {
            mRefreshAndLoadMoreUtil.query();
        }
        OfflineCourseStore.get(courseInfo.getBusinessCourseId())
                .query()
                .compose(this.<OfflineCourseInfo>applyIoSchedulers())
                .subscribe(new Action1<OfflineCourseInfo>() {
                    @Override
                    public void call(OfflineCourseInfo offlineCourseInfo) {
                        if (offlineCourseInfo != null) {
                            mOfflineCourseInfo = offlineCourseInfo;
                            setView();
                            if (mRefreshAndLoadMoreUtil != null) {
                                mRefreshAndLoadMoreUtil.query();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.w(TAG, "requestOfflineCourse error", throwable);
                    }
                });
    }

    /**
     * The screening list is refreshed only when the network returns non-null course info; a null
     * result or an error only stops the spinner and leaves the list as it was.
     */
    private void request() {
        OfflineCourseStore.get(courseInfo.getBusinessCourseId())
                .network()
                .compose(this.<OfflineCourseInfo>applyIoSchedulers())
                .subscribe(new Action1<OfflineCourseInfo>() {
                    @Override
                    public void call(OfflineCourseInfo offlineCourseInfo) {
                        // Cleared before the null check so the spinner also stops when the course
                        // info is null.
                        mSrlScreeningList.setRefreshing(false);
                        if (offlineCourseInfo != null) {
                            mOfflineCourseInfo = offlineCourseInfo;
                            setView();
                            if (mRefreshAndLoadMoreUtil != null) {
                                mRefreshAndLoadMoreUtil.requestRefresh();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mSrlScreeningList.setRefreshing(false);
                        Log.w(TAG, "requestOfflineCourse error", throwable);
                    }
                });
    }

    /**
     * The tip shows only when more than one room is enabled. For example, a count of 2 with
     * multiple choice allowed shows the allow tip, and a count of 1 hides the tip. Null info
     * leaves the tip as it was.
     */
    private void refreshInfoView() {
        if (mOfflineCourseInfo != null) {
            if (mOfflineCourseInfo.getEnableRoomCount() > 1) {
                if (mRlTip != null) {
                    mRlTip.setVisibility(View.VISIBLE);
                }
                if (mTvRoomTip != null) {
                    if (mOfflineCourseInfo.getAllowRoomMultipleChoose()) {
                        mTvRoomTip.setText(R.string.e_lesson_allow_multiple_room_tip);
                    } else {
                        mTvRoomTip.setText(R.string.e_lesson_not_allow_multiple_room_tip);
                    }
                }
            } else {
                if (mRlTip != null) {
                    mRlTip.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Drops clicks that FastClickUtils counts as too fast, so a double tap cannot open two
        // popups.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_filter_time) {
            showTimePicker();

        } else if (id == R.id.fl_filter_status) {
            showStatusPicker();

        }
    }

    private void showStatusPicker() {
        // The popup is built inside the Runnable carried by the app-bar event with false, not
        // opened directly here.
        EventBus.postEvent("e_lesson_set_app_bar_expended", new AppBarExpendedEventObject(false, new Runnable() {
            @Override
            public void run() {
                final ELessonScreeningStatusFilter statusFilter =
                        new ELessonScreeningStatusFilter(getContext(), mEnrollStatus);
                statusFilter.setOnStatusChangedListener(new ELessonScreeningStatusFilter.OnStatusChangedListener() {
                    @Override
                    public void onStatusChanged(int status) {
                        // Choosing the status already in use does nothing; otherwise the field is
                        // set before request so the helper's observables see the new value.
                        if (mEnrollStatus != status) {
                            mEnrollStatus = status;
                            request();
                            refreshStatusFilterView(status);
                        }
                    }
                });
                // Zero disables the popup's animation style.
                statusFilter.setAnimationStyle(0);
                adapterApiV24ForShowAsDropDown(statusFilter, mFlFilterStatus, 0);
            }
        }));
    }

    /**
     * Shows the popup under the anchor and does nothing if either is null. On API 24 and above,
     * the height is first set to the space from the anchor's visible bottom to the screen bottom
     * plus |offset|; for example, a 1920 px screen and an anchor bottom at 400 with offset 0 gives
     * 1520.
     */
    private void adapterApiV24ForShowAsDropDown(PopupWindow pw, View asList, int offset) {
        if (pw == null) {
            return;
        }

        if (asList == null) {
            return;
        }

        if (android.os.Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            asList.getGlobalVisibleRect(rect);
            int height = asList.getResources().getDisplayMetrics().heightPixels - rect.bottom
                    + Math.abs(offset);
            pw.setHeight(height);
        }

        // The same offset is used as the vertical shift of the drop-down.
        pw.showAsDropDown(asList, 0, offset);
    }

    /**
     * Opens a range date picker with the current range preselected, or the current month when no
     * range is set.
     */
    private void showTimePicker() {
        EventBus.postEvent("e_lesson_set_app_bar_expended", new AppBarExpendedEventObject(false, new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }

                CalendarModel calendarModel = new CalendarModel(activity);
                calendarModel.setRangeMode(true);
                calendarModel.addSelect(getStartTime());
                calendarModel.addSelect(getEndTime());

                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(activity);
                timePickerBuilder.setDisplayType(DisplayType.YEAR_MONTH_DAY, true)
                        .setCalendarModel(calendarModel)
                        .setCancelText(AppContextUtil.getString(R.string.e_lesson_main_time_filter_clear))
                        .setOnSelectResultListener(new OnSelectResultListener() {
                            @Override
                            public void onSelectResultTime(Calendar beginTime, Calendar endTime, String timeUnit) {
                                // Both bounds are normalised to whole days before request so the
                                // store sees the new range.
                                formatStartTime(beginTime);
                                formatEndTime(endTime);
                                request();
                                refreshTimeFilterView(mStartTime, mEndTime);
                            }
                        })
                        .setOnCancelListener(new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                // Clearing both fields removes the date filter from the store
                                // queries and resets the label to "all".
                                mStartTime = null;
                                mEndTime = null;
                                request();
                                refreshTimeFilterView(mStartTime, mEndTime);
                            }
                        }).build().show();
            }
        }));
    }

    /**
     * Copies only year, month and day and sets 00:00:00; the millisecond field is not set, so it
     * keeps the value from Calendar.getInstance.
     */
    private void formatStartTime(Calendar beginTime) {
        if (beginTime != null) {
            mStartTime = Calendar.getInstance();
            mStartTime.set(beginTime.get(Calendar.YEAR), beginTime.get(Calendar.MONTH), beginTime
                    .get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        } else {
            mStartTime = null;
        }
    }

    /**
     * Same as the start, but set to 23:59:59 so the last chosen day is fully included.
     */
    private void formatEndTime(Calendar endTime) {
        if (endTime != null) {
            mEndTime = Calendar.getInstance();
            mEndTime.set(endTime.get(Calendar.YEAR), endTime.get(Calendar.MONTH), endTime.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        } else {
            mEndTime = null;
        }
    }

    /**
     * With no start, the default is today moved to day 1 of the current month, with the time of
     * day unchanged.
     */
    private Calendar getStartTime() {
        if (mStartTime != null) {
            return mStartTime;
        }

        Calendar startTime = Calendar.getInstance();
        startTime.add(Calendar.MONTH, 0);
        startTime.set(Calendar.DATE, 1);
        return startTime;
    }

    /**
     * With no end, the default is the last day of the current month from getActualMaximum; a
     * 30-day month gives day 30.
     */
    private Calendar getEndTime() {
        if (mEndTime != null) {
            return mEndTime;
        }

        Calendar endTime = Calendar.getInstance();
        endTime.set(Calendar.DATE, endTime.getActualMaximum(Calendar.DAY_OF_MONTH));
        return endTime;
    }

    /**
     * The range is shown as "from ~ to" in yyyy-MM-dd only when both ends are set; otherwise the
     * label shows "all".
     */
    private void refreshTimeFilterView(Calendar from, Calendar to) {
        if(from != null && to != null) {
            String fromStr = TimeUtil.millis2String(from.getTimeInMillis(), "yyyy-MM-dd");
            String toStr = TimeUtil.millis2String(to.getTimeInMillis(), "yyyy-MM-dd");
            String dateStr = fromStr + " ~ " + toStr;
            mTvFilterTime.setText(dateStr);
        } else {
            mTvFilterTime.setText(R.string.e_lesson_main_time_filter_all);
        }
    }

    /**
     * Only -1 and 1 have labels; any other status leaves the previous text in place.
     */
    private void refreshStatusFilterView(int status) {
        if (status == -1) {
            mTvFilterStatus.setText(R.string.e_lesson_main_filter_all);
        } else if (status == 1) {
            mTvFilterStatus.setText(R.string.e_lesson_main_filter_enroll_status_entered);
        }
    }
}
