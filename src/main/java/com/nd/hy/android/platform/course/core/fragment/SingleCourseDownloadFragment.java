/*
 * Shows one course's catalog as a checkable list of downloadable resources and turns the user's
 * selection into download work. Arguments read in onViewCreated feed afterCreate, which builds the
 * list items and, only when resources exist, sets up the adapter and both buttons. The download
 * button either starts downloads at once or, when auto download is on and the course timers call
 * for it, opens a dialog that can lead to scheduled downloads driven by alarms. While resumed, the
 * fragment listens to download-manager events and keeps the shared ResourceStatusProvider cache in
 * step with the tasks, telling the adapter which rows to redraw. It stops listening on pause.
 */
package com.nd.hy.android.platform.course.core.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.elearning.course.data.model.CourseTimer;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.cache.AutoDownloadConfig;
import com.nd.hy.android.platform.course.core.download.DownloadAlarmHelper;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.download.DownloadTimerHelper;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.service.store.CourseTimerStore;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.DownloadCatalogUtil;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseFragment;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.content.status.ResDownloadStatus;
import com.nd.hy.android.platform.course.core.views.content.status.ResourceStatusProvider;
import com.nd.hy.android.platform.course.core.views.download.DownloadListAdapter;
import com.nd.hy.android.platform.course.core.views.download.SimpleCourseDownloadPolicy;
import com.nd.hy.ele.common.widget.util.CommonPermissionUtil;
import com.nd.hy.ele.common.widget.util.ShowFragmentUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionSuccessCallBack;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.message.DownloadEventReceiver;
import com.nd.sdp.ele.android.download.core.message.OnDownloadEventCallback;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkType;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkUtil;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * <pre>
 * Description: 单个课程下载选择 Fragment
 * </pre>
 */
public class SingleCourseDownloadFragment extends BaseCourseFragment implements OnDownloadEventCallback {

    /**
     * Argument keys written by newInstance and read back in onViewCreated, so both sides must keep
     * using the same constants.
     */
    public static final String EK_COURSE_INFO = "courseInfo";
    public static final String EK_CATALOG = "catalog";
    public static final String EK_CATALOG_VISIBLE_FLAG = "catalogVisibleFlag";
    public static final String EK_DOWNLOAD_POLICY = "download_policy";
    /**
     * View fields are looked up in afterCreate and stay null until then.
     */
    RecyclerView mRvCourseContent;

    Button mBtnSelectAll;

    Button mBtnDownload;

    /**
     * Non-null only between registerDownloadEvent and unregisterDownloadEvent, which keeps
     * registration to one receiver per resume.
     */
    DownloadEventReceiver mDownloadEventReceiver;
    PlatformCourseInfo mCourseInfo;
    PlatformCatalog mCatalog;
    /**
     * Passed with the catalog to DownloadCatalogUtil.convertToCatalogItem when the list items are
     * built.
     */
    int mCatalogVisibleFlag;
    SimpleCourseDownloadPolicy mCourseDownloadPolicy;
    DownloadListAdapter mDownloadListAdapter;
    StateViewManager stateViewManager;
    RelativeLayout rlContent;
    /**
     * Built once in afterCreate and checked again in onReadyResume, so a catalog without resources
     * skips event registration and cache work.
     */
    List<CatalogListItem<?>> catalogList;

    /**
     * Stores all four values as serializable arguments so they are restored when the system
     * re-creates the fragment.
     */
    public static SingleCourseDownloadFragment newInstance(PlatformCourseInfo courseInfo,
                                                           PlatformCatalog catalog,
                                                           int catalogVisibleFlag,
                                                           SimpleCourseDownloadPolicy courseDownloadPolicy) {
        SingleCourseDownloadFragment fragment = new SingleCourseDownloadFragment();
        Bundle args = new Bundle();
        args.putSerializable(EK_COURSE_INFO, courseInfo);
        args.putSerializable(EK_CATALOG, catalog);
        args.putSerializable(EK_DOWNLOAD_POLICY, courseDownloadPolicy);
        // The int is autoboxed to an Integer, which is Serializable, so putSerializable accepts
        // it.
        args.putSerializable(EK_CATALOG_VISIBLE_FLAG, catalogVisibleFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.e_course_fragment_single_download, container, false);
    }

    /**
     * If the fragment has no arguments, all four fields keep their defaults of null and zero.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle argumentBundle = this.getArguments();
        if (argumentBundle == null) {
            return;
        }
        mCourseInfo = (PlatformCourseInfo) argumentBundle.getSerializable(EK_COURSE_INFO);
        mCatalog = (PlatformCatalog) argumentBundle.getSerializable(EK_CATALOG);
        // The cast unboxes the Integer stored by newInstance, so the key must be present: unboxing
        // null throws a NullPointerException.
        mCatalogVisibleFlag = (int) argumentBundle.getSerializable(EK_CATALOG_VISIBLE_FLAG);
        mCourseDownloadPolicy = (SimpleCourseDownloadPolicy) argumentBundle.getSerializable(EK_DOWNLOAD_POLICY);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mRvCourseContent = findViewById(R.id.rv_download_res);
        mBtnSelectAll = findViewById(R.id.btn_select_all);
        mBtnDownload = findViewById(R.id.btn_download);
        rlContent = findViewById(R.id.rl_content);
        // The state manager switches rlContent between loading, empty and content views, and
        // loading stays visible until the catalog has been checked.
        stateViewManager = StateViewManager.in(rlContent).build();
        stateViewManager.showLoading();
        catalogList = DownloadCatalogUtil.convertToCatalogItem(mCatalog, 0, mCatalogVisibleFlag);
        // With no resource items the empty view stays and neither the adapter nor the button
        // listeners are created, so later code that uses mDownloadListAdapter must handle that
        // case, as onReadyResume and onPause do.
        if (!DownloadCatalogUtil.isContainRes(catalogList)) {
            stateViewManager.showEmpty();
            return;
        }
        // Order matters: the adapter must exist before setupOperationContainer, because
        // updateDownloadCount and the button state read from it.
        setupRecyclerView();
        setupOperationContainer();
    }

    private void setupRecyclerView() {
        stateViewManager.showContent();
        mDownloadListAdapter = new DownloadListAdapter(catalogList, mCourseDownloadPolicy);
        // The bridge's onCheckedChanged lets a single row toggle refresh the button labels. It
        // recounts the whole selection each time instead of adding or subtracting one. The two
        // query methods here both return false.
        mDownloadListAdapter.setOnResourceCheckedBridge(new SimpleCourseDownloadPolicy.OnResourceCheckedBridge() {
            @Override
            public boolean isResourceChecked(PlatformResource resource) {
                return false;
            }

            @Override
            public boolean isCheckBoxEnabled(PlatformResource resource) {
                return false;
            }

            @Override
            public void onCheckedChanged(PlatformResource resource, boolean checked) {
                updateDownloadCount(mDownloadListAdapter.getSelectResources().size());
            }
        });
        mRvCourseContent.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mRvCourseContent.setAdapter(mDownloadListAdapter);
    }

    /**
     * Handler for the named bus event. The null check covers an event that arrives before
     * afterCreate has looked up the list view.
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.scrollDownloadCatalogToPosition")
    private void scrollToPosition(int position) {
        if (mRvCourseContent != null) {
            mRvCourseContent.scrollToPosition(position);
        }
    }

    private void setupOperationContainer() {
        mBtnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select all works as a toggle. For example, with 5 resources and 3 selected it
                // selects all and shows a count of 5. With 5 of 5 selected it clears the selection
                // and shows 0. With no resources at all it only shows a toast.
                int totalCount = mDownloadListAdapter.getResourceTotalCount();
                if (totalCount == 0) {
                    ToastUtil.showShort(R.string.ele_cs_dl_no_course_to_select);
                    return;
                }
                int selectCount = mDownloadListAdapter.getSelectResources().size();
                boolean isSelectAll = selectCount == totalCount;
                if (isSelectAll) {
                    mDownloadListAdapter.unSelectAll();
                    updateDownloadCount(0);
                } else {
                    // The analytics call is made only on the selecting branch, not when clearing.
                    CourseCoreAnalyticsUtil.ele2CourseChoiceAllClick(mCourseInfo.getCourseId());
                    mDownloadListAdapter.selectAll();
                    updateDownloadCount(mDownloadListAdapter.getSelectResources().size());
                }
            }
        });
        // Resets both labels to the zero state first. The next line then enables the download
        // button from the adapter's actual selection.
        updateDownloadCount(0);
        mBtnDownload.setEnabled(!mDownloadListAdapter.getSelectResources().isEmpty());
        mBtnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click can arrive after the fragment has detached. A context is needed for the
                // preferences file and the toasts below.
                if (getContext() == null) {
                    return;
                }
                List<PlatformResource> list = mDownloadListAdapter.getSelectResources();
                if (list.isEmpty()) {
                    return;
                }
                List<String> qualityIds = new ArrayList<>();
                // The adapter's resource cache gets the selection before any download starts.
                // refreshDownloadCache later removes entries whose task files are gone.
                mDownloadListAdapter.addResourcesCache(list);
                final List<Pair<PlatformCourseInfo, PlatformResource>> courseResourcePairs = new ArrayList<>();
                // Each selected resource becomes one pair with the same course info. Its resource
                // id is collected as a quality id for the analytics calls below.
                for (PlatformResource plarformResource : list) {
                    String qualityId = plarformResource.getResourceId();
                    qualityIds.add(qualityId);
                    CourseCoreAnalyticsUtil.ele2CourseResourceDownload(qualityId, plarformResource.getTitle(),
                            String.valueOf(plarformResource.getOriginalType()));
                    courseResourcePairs.add(new Pair<>(mCourseInfo, plarformResource));
                }

                CourseCoreAnalyticsUtil.ele2CourseLoadClick(mCourseInfo.getCourseId(), qualityIds);
                CourseCoreAnalyticsUtil.ele2CourseResourceDownload(qualityIds.toArray(), mCourseInfo.getCourseId());
                // The preferences file name carries the user id, so the settings read here and in
                // downloadClock belong to the current user.
                final SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(SingleCourseDownloadFragment.this.getContext(),
                        "sp_course_regular_download_setting_" + CourseUCManager.getUserId());
                // The timer path runs only when the global config enables auto download and the
                // user's flag is set, and that flag defaults to true. In every other case
                // downloadNow runs directly.
                if (AutoDownloadConfig.isOpenAutoDownload()
                        && sharedPreferencesUtil.getBoolean("course_enable_auto_download",
                        true)) {
                    // Course timers are fetched from the network off the main thread. If this
                    // fails, the error is logged and the download starts at once.
                    CourseTimerStore.get(mCourseInfo.getCourseId(), CourseUCManager.getUserId())
                            .network()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<List<CourseTimer>>() {
                                @Override
                                public void call(List<CourseTimer> courseTimers) {
                                    // The dialog is shown only when the helper decides the timers
                                    // need a choice. Otherwise the result is the same as an
                                    // immediate download.
                                    if (DownloadTimerHelper.isNeedShowDownloadTypeDialog(courseTimers)) {
                                        showDownloadTypeDialog(courseTimers, courseResourcePairs);
                                    } else {
                                        downloadNow(courseResourcePairs);
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    downloadNow(courseResourcePairs);
                                    Log.i("SingleDownloadFragment", throwable.getMessage());
                                }
                            });
                } else {
                    downloadNow(courseResourcePairs);
                }
            }
        });

    }

    /**
     * 显示下载方式选择框
     *
     * @param courseResourcePairs 待下载的资源
     */
    private void showDownloadTypeDialog(final List<CourseTimer> timers, final List<Pair<PlatformCourseInfo, PlatformResource>> courseResourcePairs) {
        // The dialog is built lazily by safeShowDialogFragment under a fixed tag. Its listener
        // captures the timers and pairs, so the user's choice goes to downloadNow or, after a
        // permission check, to downloadClock.
        ShowFragmentUtil.safeShowDialogFragment(getFragmentManager(), new ShowFragmentUtil.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                DownloadTypeDialogFragment dialogFragment = new DownloadTypeDialogFragment();
                dialogFragment.setOnDownloadClickListener(new DownloadTypeDialogFragment.OnDownloadClickListener() {
                    @Override
                    public void onConfirm(boolean isDownNow, boolean isTimeChanged) {
                        if (isDownNow) { //立即下载
                            downloadNow(courseResourcePairs);
                        } else { //定时下载
                            checkPermissionBeforeDownloadClock(timers, courseResourcePairs, isTimeChanged);
                        }
                    }
                });
                return dialogFragment;
            }
        }, "DownloadTypeDialogFragment");
    }

    /**
     * 定时下载之前检查存储权限
     */
    private void checkPermissionBeforeDownloadClock(final List<CourseTimer> courseTimers, final List<Pair<PlatformCourseInfo, PlatformResource>> courseResourcePairs, final boolean isTimeChanged) {
        // Scheduling continues only in the success callback. If permission is not granted, nothing
        // in this fragment runs and the selection stays as it was.
        CommonPermissionUtil.check(getActivity(), CommonPermissionUtil.STORAGE_PERMISSION, new OnPermissionSuccessCallBack() {
            @Override
            public void onSuccess() {
                downloadClock(courseTimers, courseResourcePairs, isTimeChanged);
            }
        });
    }

    /**
     * 用户选择的是定时下载
     *
     * @param courseTimers        定时下载的时间戳
     * @param courseResourcePairs 待下载的资源
     * @param isTimeChanged       切换了定时下载的提前时间，需要重新创建定时器
     */
    private void downloadClock(List<CourseTimer> courseTimers, List<Pair<PlatformCourseInfo, PlatformResource>> courseResourcePairs, boolean isTimeChanged) {

        // Schedules downloads around the course timers. The resources are first marked as waiting,
        // then start and stop alarms are set, the request codes and timers are saved, and the
        // waiting list is toggled.
        final SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(SingleCourseDownloadFragment.this.getContext(),
                "sp_course_regular_download_setting_" + CourseUCManager.getUserId());
        // 提前下载的时间差
        int time = sharedPreferencesUtil.getInt("course_auto_download_start_time", 1);
        // 时间单位
        int unit = sharedPreferencesUtil.getInt("course_auto_download_start_time_unit", 0);

        // Lead time in milliseconds: unit 0 means hours, and any other unit means days. For
        // example, time 1 with unit 0 gives 3,600,000, and time 2 with unit 1 gives 172,800,000.
        long advancedTime = unit == 0 ? time * 60 * 60 * 1000 : time * 24 * 60 * 60 * 1000;
        long currentTime = System.currentTimeMillis();
        // A changed lead time goes to resetAlarm with the newly computed value before any new
        // alarms are set below.
        if (isTimeChanged) {
            //如果提前时间发生变化，重新开启闹钟
            DownloadTimerHelper.resetAlarm(getContext(), advancedTime);
        }

        // 读取上次使用的闹钟请求码
        int requestCode = sharedPreferencesUtil.getInt("download_max_request_code", 10);

        // Becomes true when the current time already falls inside at least one timer's window. It
        // is then passed to toggleCourseWaitingList.
        boolean isPastTime = false;
        //先把课件设置为等待下载中
        DownloadHelper.downloadWaitingList(courseResourcePairs, null);

        // Each timer's window runs from beginDate minus the lead time to endDate. A window still
        // ahead gets a start alarm and an end alarm, each with a fresh request code. A window
        // already running gets only the end alarm and sets isPastTime. A window that has ended
        // gets nothing. For example, with a stored code of 10 and two future timers, codes 11 to
        // 14 are used and 14 is saved.
        if (courseTimers != null) {
            for (CourseTimer courseTimer : courseTimers) {
                long beginTime = TimeUtil.isoToDate(courseTimer.getBeginDate()).getTime() - advancedTime;
                long endTime = TimeUtil.isoToDate(courseTimer.getEndDate()).getTime();
                if (currentTime < beginTime) {
                    requestCode = requestCode + 1;
                    //如果当前时间没超过开始时间减去提前时间，则启动开始下载计时器
                    DownloadAlarmHelper.startAlarm(this.getContext(), beginTime, mCourseInfo.getCourseId(), requestCode);
                    courseTimer.setBeginRequestCode(requestCode);

                    requestCode = requestCode + 1;
                    //如果当前时间没超过结束时间，则启动暂停下载计时器
                    DownloadAlarmHelper.startAlarm(this.getContext(), endTime, mCourseInfo.getCourseId(), requestCode);
                    courseTimer.setEndRequestCode(requestCode);
                } else if (currentTime < endTime) {
                    requestCode = requestCode + 1;
                    //如果当前时间没超过结束时间，则启动暂停下载计时器
                    DownloadAlarmHelper.startAlarm(this.getContext(), endTime, mCourseInfo.getCourseId(), requestCode);
                    courseTimer.setEndRequestCode(requestCode);
                    isPastTime = true;
                }
            }
        }

        // Saving the highest code used lets the next scheduling continue from it, so alarms set
        // earlier keep distinct request codes.
        sharedPreferencesUtil.putInt("download_max_request_code", requestCode);

        // The timers are saved with the begin and end request codes that the loop above set on
        // them.
        DownloadTimerHelper.deferSaveToDisk(getContext(), courseTimers, mCourseInfo.getCourseId());

        // 中断停止下载的课件加入等待下载队列
        DownloadHelper.toggleCourseWaitingList(mCourseInfo.getCourseId(), isPastTime);

        // Same closing steps as downloadNow: clear the selection, reset the labels to zero and
        // post the dismiss event.
        mDownloadListAdapter.unSelectAll();
        updateDownloadCount(0);
        EventBus.postEvent("download_dialog_dismiss");
    }

    /**
     * 用户选择的是立即下载
     *
     * @param courseResourcePairs 待下载的资源
     */
    private void downloadNow(List<Pair<PlatformCourseInfo, PlatformResource>> courseResourcePairs) {
        // True only when the wifi-only setting is on and the current connection is mobile. It
        // changes only the toast text, and the same download call follows in both cases.
        boolean isOnlyWifi = DownloadManager.getInstance().isDownloadOnlyWifi()
                && NetworkUtil.getConnectivityStatus(getContext()) == NetworkType.TypeMobile;
        if (isOnlyWifi) {
            ToastUtil.showShort(R.string.ele_cs_dl_downloading_not_wifi_tip);
        } else {
            ToastUtil.showShort(R.string.ele_cs_dl_downloading_tip);
        }

        // observeOn moves the DownloadHelper.download call onto a new thread. The selection below
        // is cleared at once, without waiting for that call to finish.
        Observable.just(courseResourcePairs)
                .observeOn(Schedulers.newThread())
                .subscribe(new Action1<List<Pair<PlatformCourseInfo, PlatformResource>>>() {
                    @Override
                    public void call(List<Pair<PlatformCourseInfo, PlatformResource>> pairs) {
                        DownloadHelper.download(courseResourcePairs, null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("CourseDownload", throwable.getMessage());
                    }
                });
        mDownloadListAdapter.unSelectAll();
        updateDownloadCount(0);
        EventBus.postEvent("download_dialog_dismiss");
    }

    /**
     * The download button shows the count and is enabled only when the count is nonzero. The
     * select-all label reads unselect only when the count equals the total and is nonzero. For
     * example, with 4 resources: 0 and 2 show select all, and 4 shows unselect all.
     */
    private void updateDownloadCount(int downloadCount) {
        mBtnDownload.setText(String.format(getString(R.string.ele_cs_download), downloadCount));
        mBtnDownload.setEnabled(downloadCount == 0 ? false : true);

        mBtnSelectAll.setText(downloadCount == 0 ? R.string.ele_cs_dl_select_all : downloadCount == mDownloadListAdapter
                .getResourceTotalCount() ? R.string.ele_cs_dl_unselect_all : R.string.ele_cs_dl_select_all);
    }

    /**
     * The null guard stops repeated resumes from registering a second receiver. The fragment
     * itself is the callback that receives the events.
     */
    private void registerDownloadEvent() {
        if (mDownloadEventReceiver == null) {
            mDownloadEventReceiver = new DownloadEventReceiver(this, 1000);
            mDownloadEventReceiver.registerDownloadEvent(getContext());
        }
    }

    /**
     * Clearing the field after unregistering lets the next resume register a fresh receiver.
     */
    private void unregisterDownloadEvent() {
        if (mDownloadEventReceiver != null) {
            mDownloadEventReceiver.unregisterDownloadEvent(getContext());
            mDownloadEventReceiver = null;
        }
    }

    /**
     * The same resource check as afterCreate: when it fails the adapter was never created, so
     * returning here avoids touching it. The receiver is registered before the cache is rebuilt,
     * and the adapter resumes last.
     */
    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        if (!DownloadCatalogUtil.isContainRes(catalogList)) {
            return;
        }
        registerDownloadEvent();
        refreshDownloadCache();
        mDownloadListAdapter.resume();
    }

    /**
     * Safe to call even when nothing was registered, because of the null guard. The adapter is
     * null when the catalog had no resources.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterDownloadEvent();
        if (mDownloadListAdapter != null) {
            mDownloadListAdapter.pause();
        }
    }

    /**
     * Rebuilds the status cache. First the provider is cleared. Then, on the schedulers from
     * applyIoSchedulers, it collects the type and uuid of each listed video, document or panorama
     * resource and fetches their tasks. Back on the main thread it writes the statuses and redraws
     * the list.
     */
    void refreshDownloadCache() {
        if (mDownloadListAdapter == null) {
            return;
        }

        // Clearing first means every status in the provider after this run comes either from this
        // refresh or from later download events.
        ResourceStatusProvider.INSTANCE.clearAll();

        Observable.defer(new Func0<Observable<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>>>() {
            @Override
            public Observable<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>> call() {
                // A null emission stands for an empty list. The subscriber then returns before
                // notifyDataSetChanged.
                if (mDownloadListAdapter.getData() == null || mDownloadListAdapter.getData().isEmpty()) {
                    // 此处返回为null, 以此来判断当前列表是否为空
                    return Observable.just(null);
                }

                List<Pair<ResourceType, String>> resourcePairList = new ArrayList<>();

                List<CatalogListItem<?>> list = mDownloadListAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    Object o = list.get(i).getData();
                    if (o instanceof PlatformResource) {
                        final PlatformResource resource = (PlatformResource) o;
                        // Resources without a uuid are skipped, because the uuid is the key used
                        // both for the task lookup and for the status cache.
                        if (resource.getUuid() == null) {
                            continue;
                        }

                        // Only these three resource types are collected, so other types get no
                        // placeholder and no task lookup.
                        if (resource.getType() == ResourceType.VIDEO ||
                                resource.getType() == ResourceType.DOCUMENT ||
                                resource.getType() == ResourceType.PANORAMA) {
                            Pair<ResourceType, String> resourcePair = new Pair<>(resource.getType(), resource.getUuid());
                            resourcePairList.add(resourcePair);
                        }
                    }
                }

                return Observable.just(new Pair<>(resourcePairList, DownloadHelper.getDownloadTask(resourcePairList)));
            }
        })
                .compose(this.<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>>() {
                    @Override
                    public void call(Pair<List<Pair<ResourceType, String>>, List<DownloadTask>> pairListPair) {
                        if (pairListPair == null) {
                            return;
                        }

                        // A placeholder is stored for each collected resource that has no status
                        // yet, so the provider holds an entry even when no task exists.
                        if (pairListPair.first != null) {
                            // 请求资源对应的下载状态
                            for (final Pair<ResourceType, String> resourcePair : pairListPair.first) {
                                // 先检查是否包含资源缓存
                                if (!ResourceStatusProvider.INSTANCE.containsDownloadStatus(resourcePair.first, resourcePair.second)) {
                                    // 更新无资源的缓存
                                    ResourceStatusProvider.INSTANCE
                                            .putEmptyDownloadStatus(resourcePair.first, resourcePair.second);
                                }
                            }
                        }

                        if (pairListPair.second != null) {
                            StringBuilder builder = new StringBuilder();
                            // 更新下载状态
                            for (final DownloadTask downloadTask : pairListPair.second) {
                                // When a task's file no longer exists, its title is collected, its
                                // status is removed, the task is deleted from the manager, and the
                                // matching adapter cache entry is dropped.
                                if (!DownloadHelper.checkDownloadFileExist(downloadTask)) {
                                    builder.append(downloadTask.getTitle()).append(",");
                                    ResourceStatusProvider.INSTANCE
                                            .removeDownloadStatus(downloadTask.getTaskId(), downloadTask.getDescription());
                                    DownloadManager.getInstance()
                                            .delete(downloadTask.getTaskId(), true);

                                    // 缓存同时删除缓存数据
                                    if (mDownloadListAdapter != null) {
                                        // The quality id is the description text after the first
                                        // underscore. For example, "abc_123" gives "123". With no
                                        // underscore, indexOf returns -1, so the whole description
                                        // is used.
                                        String qualityId = downloadTask.getDescription()
                                                .substring(downloadTask.getDescription().indexOf("_") + 1);
                                        mDownloadListAdapter.removeResourcesCache(qualityId);
                                    }

                                } else if (ResourceStatusProvider.INSTANCE.getDownloadStatus(downloadTask.getTaskId()) == null) {
                                    // An existing task gets a status only if the provider has none
                                    // for it, so a status already put by a download event since
                                    // the clear is kept.
                                    ResourceStatusProvider.INSTANCE.putDownloadStatus(downloadTask.getTaskId(), downloadTask
                                                    .getDescription(),
                                            new ResDownloadStatus(downloadTask.getStatus(),
                                                    downloadTask.getProgress(),
                                                    downloadTask.getFileSize(),
                                                    DownloadHelper.isWaitingClockDownload(downloadTask, downloadTask.getStatus()),
                                                    DownloadHelper.isForbidDownload(downloadTask)));
                                }
                            }

                            // The builder ends with a trailing comma, which the substring drops.
                            // For example, "A,B," is shown as "A,B".
                            String deletedTaskName = builder.toString();
                            if (!TextUtils.isEmpty(deletedTaskName)) {
                                showMessage(getString(R.string.ele_cs_download_file_deleted, deletedTaskName.substring
                                        (0, deletedTaskName.length() - 1)));
                            }

                            Log.d("CourseDownload", "cache size = " + pairListPair.second.size());
                        }

                        // One full redraw after all cache changes, reached whenever the result is
                        // not null.
                        mDownloadListAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }

    /**
     * Speed events are ignored. Add and delete events reload the task and then store or remove its
     * status, redrawing the row by task id and description. Progress, start and prepared events
     * use a fast path when possible. Every other event reloads the task and stores its status.
     */
    @Override
    public void onDownloadEvent(Bundle bundle) {
        if (EventDispatcher.isSpeed(bundle)) {
            //下载速度
        } else if (EventDispatcher.isAdd(bundle)) {
            // 新添加了一个任务
            final long taskId = EventDispatcher.getTaskId(bundle);
            getDownloadTask(taskId, new Action1<DownloadTask>() {
                @Override
                public void call(DownloadTask downloadTask) {
                    if (downloadTask != null) {
                        updateDownloadStatus(downloadTask);
                        mDownloadListAdapter.updateDownloadViewHolder(taskId, downloadTask.getDescription());
                    }
                }
            });
        } else if (EventDispatcher.isDeleted(bundle)) {
            // 删除了一个任务
            final long taskId = EventDispatcher.getTaskId(bundle);
            getDownloadTask(taskId, new Action1<DownloadTask>() {
                @Override
                public void call(DownloadTask downloadTask) {
                    if (downloadTask != null) {
                        ResourceStatusProvider.INSTANCE.removeDownloadStatus(taskId, downloadTask.getDescription());
                        mDownloadListAdapter.updateDownloadViewHolder(taskId, downloadTask.getDescription());
                    }
                }
            });
        } else if (EventDispatcher.isProgress(bundle) || EventDispatcher.isStart(bundle) || EventDispatcher.isPrepared
                (bundle)) {
            // 任务下载中
            final long taskId = EventDispatcher.getTaskId(bundle);
            // Fast path: when the cached status is already downloading, file size and progress are
            // changed in place and the row is redrawn without querying the manager. Negative
            // progress is clamped to 0.
            ResDownloadStatus downloadStatus = ResourceStatusProvider.INSTANCE.getDownloadStatus(taskId);
            if (downloadStatus != null && downloadStatus.getStatus() == DownloadStatus.STATUS_DOWNLOADING) {
                // 正在下载时，可以直接更新内存缓存，考虑到效率，不走数据库
                downloadStatus.setFileSize(EventDispatcher.getTaskFileSize(bundle));
                downloadStatus.setProgress(Math.max(0, EventDispatcher.getTaskProgress(bundle)));

                // 更新视图(进度更新)
                mDownloadListAdapter.updateDownloadViewHolder(taskId);
                return;
            }

            // When the status is missing or not downloading, the task is reloaded and a new status
            // replaces the cached one.
            getDownloadTask(taskId, new Action1<DownloadTask>() {
                @Override
                public void call(DownloadTask downloadTask) {
                    if (downloadTask != null) {
                        updateDownloadStatus(downloadTask);
                        mDownloadListAdapter.updateDownloadViewHolder(taskId);
                    }
                }
            });
        } else {
            final long taskId = EventDispatcher.getTaskId(bundle);
            getDownloadTask(taskId, new Action1<DownloadTask>() {
                @Override
                public void call(DownloadTask downloadTask) {
                    if (downloadTask != null) {
                        updateDownloadStatus(downloadTask);
                        mDownloadListAdapter.updateDownloadViewHolder(taskId);
                    }
                }
            });
        }
    }

    /**
     * Builds the status from the same task fields that refreshDownloadCache uses and stores it
     * under the task id and description.
     */
    private void updateDownloadStatus(final DownloadTask downloadTask) {
        if (downloadTask != null) {
            ResDownloadStatus downloadStatus = new ResDownloadStatus(downloadTask.getStatus(),
                    downloadTask.getProgress(),
                    downloadTask.getFileSize(),
                    DownloadHelper.isWaitingClockDownload(downloadTask, downloadTask.getStatus()),
                    DownloadHelper.isForbidDownload(downloadTask));
            ResourceStatusProvider.INSTANCE.putDownloadStatus(downloadTask.getTaskId(), downloadTask.getDescription(),
                    downloadStatus);
        }
    }

    /**
     * defer runs the manager lookup only at subscription, on the schedulers from
     * applyIoSchedulers. The callback can receive null when no task exists, which every caller
     * checks. Errors are swallowed, so the callback is simply not called.
     */
    void getDownloadTask(final long taskId, Action1<DownloadTask> subscriber) {
        Observable.defer(new Func0<Observable<DownloadTask>>() {
            @Override
            public Observable<DownloadTask> call() {
                return Observable.just(DownloadManager.getInstance().getDownloadTask(taskId));
            }
        })
                .compose(this.<DownloadTask>applyIoSchedulers())
                .subscribe(subscriber, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
