/*
 * Shows a course catalog as a list of downloadable resources, lets the user select some or all of
 * them, and queues the selection for download. afterCreate flattens the restored catalog into list
 * items and builds the adapter, or shows the empty state and stops if no resource is found.
 * onResume registers for download events and rebuilds the shared ResourceStatusProvider cache from
 * stored download tasks; onPause unregisters. Each download event updates that shared status
 * cache, re-reading the task when needed, and redraws only the affected row. The Builder writes
 * the launch arguments as intent extras, and the @Restore fields name the same keys.
 */
package com.nd.hy.android.platform.course.core.views.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.platform.course.core.CourseStudyModule;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.service.store.CourseAccessStore;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.DownloadCatalogUtil;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.platform.course.core.views.base.BaseToolbarActivity;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.content.status.ResDownloadStatus;
import com.nd.hy.android.platform.course.core.views.content.status.ResourceStatusProvider;
import com.nd.hy.android.platform.course.core.views.widget.RecyclerViewDivider;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.message.DownloadEventReceiver;
import com.nd.sdp.ele.android.download.core.message.OnDownloadEventCallback;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 单课程下载界面
 */

public class SingleCourseDownloadActivity extends BaseToolbarActivity implements OnDownloadEventCallback {

    static final String EK_CATALOG = "catalog";
    static final String EK_CATALOG_VISIBLE_FLAG = "catalogVisibleFlag";
    static final String EK_COURSE_INFO = "courseInfo";
    static final String EK_DOWNLOAD_POLICY = "download_policy";
    /**
     * Passed unchanged to DownloadListAdapter in setupRecyclerView.
     */
    @Restore(EK_DOWNLOAD_POLICY)
    SimpleCourseDownloadPolicy mCourseDownloadPolicy;

    /**
     * Forwarded to DownloadCatalogUtil.convertToCatalogItem when the list is built; the Builder
     * defaults it to 7.
     */
    @Restore(EK_CATALOG_VISIBLE_FLAG)
    int mCatalogVisibleFlag;
    /**
     * Catalog that afterCreate flattens into catalogListItems.
     */
    @Restore(EK_CATALOG)
    PlatformCatalog mCatalog;
    /**
     * Supplies the course id for analytics and the ExtendData checked before downloading. It is
     * also paired with every selected resource handed to DownloadHelper.
     */
    @Restore(EK_COURSE_INFO)
    PlatformCourseInfo mCourseInfo;
    Toolbar mToolbar;
    RecyclerView mRvCourseContent;
    Button mBtnSelectAll;
    Button mBtnDownload;

    RelativeLayout rlContent;
    /**
     * Built only when the catalog holds at least one resource, so it stays null on the empty
     * screen.
     */
    DownloadListAdapter mDownloadListAdapter;
    /**
     * Switches rlContent between the loading, empty and content states.
     */
    private StateViewManager stateViewManager;
    /**
     * Set once in afterCreate; onResume checks it again so that an empty catalog skips all
     * download work.
     */
    private List<CatalogListItem<?>> catalogListItems;
    /**
     * 下载任务监听器
     */
    DownloadEventReceiver mDownloadEventReceiver;

    /**
     * Collects the launch arguments with defaults and turns them into intent extras in start;
     * every setter returns the builder so calls can be chained.
     */
    public static class Builder {
        Context mContext;
        Class<? extends SingleCourseDownloadActivity> clazz;
        PlatformCatalog mCatalog;
        PlatformCourseInfo mCourseInfo;
        int mCatalogVisibleFlag;

        SimpleCourseDownloadPolicy mCourseDownloadPolicy;

        /**
         * Defaults are a new SimpleCourseDownloadPolicy, a visible flag of 7 and this activity
         * class; the setters replace them before start is called.
         */
        public Builder(Context context, PlatformCourseInfo courseInfo, PlatformCatalog catalog) {
            this.mContext = context;
            this.mCourseInfo = courseInfo;
            this.mCatalog = catalog;
            this.mCourseDownloadPolicy = new SimpleCourseDownloadPolicy();
            this.mCatalogVisibleFlag = 7;
            this.clazz = SingleCourseDownloadActivity.class;
        }

        public Builder setCatalogVisibleFlag(int catalogVisibleFlag) {
            this.mCatalogVisibleFlag = catalogVisibleFlag;
            return this;
        }

        /**
         * 设置策略
         */
        public Builder setCourseDownloadPolicy(SimpleCourseDownloadPolicy courseDownloadPolicy) {
            mCourseDownloadPolicy = courseDownloadPolicy;
            return this;
        }

        /**
         * 设置Activity
         */
        public Builder setClazz(Class<? extends SingleCourseDownloadActivity> clazz) {
            // Lets a subclass be launched with the same extras, because the bound requires it to
            // extend SingleCourseDownloadActivity.
            this.clazz = clazz;
            return this;
        }

        /**
         * 启动下载界面
         */
        public void start() {
            Bundle bundle = new Bundle();
            bundle.putSerializable(EK_COURSE_INFO, mCourseInfo);
            bundle.putSerializable(EK_CATALOG, mCatalog);
            bundle.putSerializable(EK_DOWNLOAD_POLICY, mCourseDownloadPolicy);
            // The int flag is autoboxed to an Integer so that it can go through putSerializable
            // like the other values.
            bundle.putSerializable(EK_CATALOG_VISIBLE_FLAG, mCatalogVisibleFlag);
            Intent intent = new Intent(mContext, clazz);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ele_cs_activity_course_download;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mRvCourseContent = (RecyclerView) findViewById(R.id.rv_download_res);
        mBtnSelectAll = (Button) findViewById(R.id.btn_select_all);
        mBtnDownload = (Button) findViewById(R.id.btn_download);
        rlContent = (RelativeLayout) findViewById(R.id.rl_content);

        // Initializes the download module before any DownloadHelper or DownloadManager call made
        // later on this screen.
        CourseStudyModule.initDownload(getApplicationContext(), true);
        setToolbar();
        setStateView();
        catalogListItems = DownloadCatalogUtil.convertToCatalogItem(mCatalog, 0, mCatalogVisibleFlag);
        // An empty result ends setup here, leaving the empty state on screen and
        // mDownloadListAdapter null.
        if (!DownloadCatalogUtil.isContainRes(catalogListItems)) {
            stateViewManager.showEmpty();
            return;
        }
        setupRecyclerView(catalogListItems);
        setupOperationContainer();
    }

    private void setToolbar() {
        // The layout's toolbar is installed only when no action bar is set yet; the title and the
        // up arrow are applied in both cases.
        if (getSupportActionBar() == null) {
            setSupportActionBar(mToolbar);
        }

        getSupportActionBar().setTitle(R.string.ele_cs_download_page);
        // The up arrow is handled by onSupportNavigateUp, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    private void setStateView() {
        // Loading stays visible until setupRecyclerView calls showContent or afterCreate calls
        // showEmpty.
        stateViewManager = StateViewManager.in(rlContent).build();
        stateViewManager.showLoading();
    }

    private void setupRecyclerView(List<CatalogListItem<?>> catalogListItems) {
        // Content is shown before the adapter is attached; this method is reached only when the
        // catalog holds resources.
        stateViewManager.showContent();
        mDownloadListAdapter = new DownloadListAdapter(catalogListItems, mCourseDownloadPolicy);
        // In this bridge only onCheckedChanged does work: each checkbox change recounts the
        // adapter's selection and refreshes both button labels. The two query methods return
        // false.
        mDownloadListAdapter.setOnResourceCheckedBridge(new SimpleCourseDownloadPolicy.OnResourceCheckedBridge() {
            @Override
            public boolean isResourceChecked(PlatformResource data) {
                return false;
            }

            @Override
            public boolean isCheckBoxEnabled(PlatformResource data) {
                return false;
            }

            @Override
            public void onCheckedChanged(PlatformResource data, boolean isChecked) {
                updateDownloadCount(mDownloadListAdapter.getSelectResources().size());
            }
        });
        mRvCourseContent.setLayoutManager(new LinearLayoutManager(this));
        mRvCourseContent.addItemDecoration(new RecyclerViewDivider(this, 0, 1, getResources()
                .getColor(R.color.ele_cs_divider)));
        mRvCourseContent.setAdapter(mDownloadListAdapter);

    }

    private void setupOperationContainer() {
        // Select-all toggles. With no resources it only shows a toast; when every resource is
        // already selected it clears the selection; otherwise it logs two analytics events and
        // selects all. Example: with total 5 and 5 selected, the count becomes 0; with 3 selected,
        // all are selected and the count becomes 5.
        mBtnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int total = mDownloadListAdapter.getResourceTotalCount();
                if(total == 0){
                    ToastUtil.showShort(R.string.ele_cs_no_resource_to_download);
                }else if (mDownloadListAdapter.getSelectResources().size() == total) {
                    mDownloadListAdapter.unSelectAll();
                    updateDownloadCount(0);
                } else {
                    CourseCoreAnalyticsUtil.ele2CourseChoiceAllClick(mCourseInfo.getCourseId());
                    onAnalyticsEvent("onEventValue", "ele2_course_ldselectall");
                    mDownloadListAdapter.selectAll();
                    updateDownloadCount(mDownloadListAdapter.getSelectResources().size());
                }
            }
        });
        // Resets both labels to the zero state first. The next line then enables download from the
        // adapter's actual initial selection, which can undo the disable done here.
        updateDownloadCount(0);
        mBtnDownload.setEnabled(!mDownloadListAdapter.getSelectResources().isEmpty());
        mBtnDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When the extended data says the course is not yet accessed and its registration
                // type is 1, the course is first accessed through CourseAccessStore. On success it
                // marks is_accessed and refreshes enrollment before downloading; on error it
                // downloads without either. All other cases download directly.
                final ExtendData courseInfoExtend = mCourseInfo.getExData();
                int courseRegistType = (int) courseInfoExtend.get("course_regist_type");
                Boolean isAccessed = (Boolean) courseInfoExtend.get("is_accessed");
                // A missing is_accessed value counts as accessed, so the download starts at once.
                if (isAccessed != null && !isAccessed && 1 == courseRegistType) {

                    // The network call runs on the io scheduler and both callbacks run on the main
                    // thread, so download() touches the adapter and views on the UI thread.
                    CourseAccessStore.get(mCourseInfo.getCourseId()).network().subscribeOn(Schedulers.io()).observeOn
                            (AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            courseInfoExtend.put("is_accessed", true, true);
                            //更新选修课选课状态
                            MethodBridgeUtil.refreshEnroll();
                            download();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            download();
                        }
                    });
                } else {
                    download();
                }
            }
        });
    }

    /**
     * Sends the current selection to DownloadHelper, logs analytics, and resets the selection and
     * buttons. The queuing itself happens off the UI thread.
     */
    private void download() {
        List<PlatformResource> resources = mDownloadListAdapter.getSelectResources();
        // An empty selection returns before any analytics event, message or list change.
        if (resources.isEmpty()) {
            return;
        }
        final List<String> resourceIds = new ArrayList<>();
        // Records the selected resources in the adapter's cache before the selection is cleared at
        // the end of this method.
        mDownloadListAdapter.addResourcesCache(resources);
        // Every selected resource is paired with the same mCourseInfo, which is the form
        // DownloadHelper.download takes.
        final List<Pair<PlatformCourseInfo, PlatformResource>> courseResourcePairs = new ArrayList<>();
        for (PlatformResource resource : resources) {
            final String resourceId = resource.getResourceId();
            resourceIds.add(resourceId);
            //单资源下载事件
            CourseCoreAnalyticsUtil.ele2CourseResourceDownload(resourceId, resource.getTitle(),
                                                               String.valueOf(resource.getOriginalType()));
            courseResourcePairs.add(new Pair<>(mCourseInfo, resource));
        }
        //课程下载事件
        CourseCoreAnalyticsUtil.ele2CourseLoadClick(mCourseInfo.getCourseId(), resourceIds);
        // Besides one per-resource event in the loop, the whole batch is logged twice, once with
        // the id list and once with the ids as an array.
        CourseCoreAnalyticsUtil.ele2CourseResourceDownload(resourceIds.toArray(), mCourseInfo.getCourseId());

        showMessage(R.string.ele_cs_dl_downloading_tip);
        // DownloadHelper.download runs on a new thread, so the list reset below does not wait for
        // the tasks to be created. Rows change later through onDownloadEvent.
        Observable.just(courseResourcePairs).observeOn(Schedulers.newThread()).subscribe(new Action1<List<Pair<PlatformCourseInfo,
                                                                                                               PlatformResource>>>() {
            @Override
            public void call(List<Pair<PlatformCourseInfo, PlatformResource>> courseResourcePairs) {
                DownloadHelper.download(courseResourcePairs, null);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
        // The total is recounted before unselecting so that updateDownloadCount compares against
        // the new total.
        mDownloadListAdapter.updateResourceTotalCount();
        mDownloadListAdapter.unSelectAll();
        updateDownloadCount(0);

        onAnalyticsEvent("onEventValue", "ele2_course_download");
    }

    /**
     * Puts the count into the download label and enables download only for a nonzero count.
     * Select-all shows its unselect label only when the count is nonzero and equals the total; for
     * example, 0 of 0 still shows the select label.
     */
    private void updateDownloadCount(int count) {
        mBtnDownload.setText(String.format(getString(R.string.ele_cs_download), count));
        mBtnDownload.setEnabled(count != 0);
        mBtnSelectAll.setText(count != 0 && count == mDownloadListAdapter.getResourceTotalCount() ? R.string
                .ele_cs_dl_unselect_all : R.string.ele_cs_dl_select_all);
    }

    /**
     * The null check makes repeated onResume calls register only once; the receiver is built with
     * this activity as context and 1000 as its second argument.
     */
    private void registerDownloadEvent() {
        if (mDownloadEventReceiver == null) {
            mDownloadEventReceiver = new DownloadEventReceiver(this, 1000);
            mDownloadEventReceiver.registerDownloadEvent(this);
        }
    }

    private void unregisterDownloadEvent() {
        // Clearing the field lets the next onResume create and register a fresh receiver.
        if (mDownloadEventReceiver != null) {
            mDownloadEventReceiver.unregisterDownloadEvent(this);
            mDownloadEventReceiver = null;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When afterCreate found no resource the adapter was never built, so this check also keeps
        // the adapter calls below from running on null.
        if (!DownloadCatalogUtil.isContainRes(catalogListItems)) {
            return;
        }
        // Events are received from here on, while refreshDownloadCache rebuilds the statuses that
        // the rows read.
        registerDownloadEvent();
        refreshDownloadCache();
        mDownloadListAdapter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterDownloadEvent();
        if (mDownloadListAdapter != null) {
            mDownloadListAdapter.pause();
        }
    }

    /**
     * Clears the shared status provider, then looks up stored download tasks for the listed
     * resources. Results are merged on the main thread: missing entries get an empty status, tasks
     * whose file is gone are deleted, the others are cached, and all rows are redrawn.
     */
    void refreshDownloadCache() {
        if (mDownloadListAdapter == null) {
            return;
        }
        // The clear happens synchronously, before the asynchronous lookup, so rows drawn in
        // between find no status.
        ResourceStatusProvider.INSTANCE.clearAll();
        Observable.defer(new Func0<Observable<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>>>() {
            @Override
            public Observable<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>> call() {
                // No data emits null, which the subscriber treats as nothing to do.
                if (mDownloadListAdapter.getData() == null || mDownloadListAdapter.getData().isEmpty()) {
                    return Observable.just(null);
                }

                List<Pair<ResourceType, String>> resourcePairs = new ArrayList<>();
                List<CatalogListItem<?>> resourceGroup = mDownloadListAdapter.getData();
                for (int i = 0; i < resourceGroup.size(); i++) {
                    Object item = resourceGroup.get(i).getData();
                    if (item instanceof PlatformResource) {
                        PlatformResource res = (PlatformResource) item;
                        // Only resources with a uuid and of type video, document or panorama are
                        // looked up; other rows get no entry here.
                        if (res.getUuid() != null && (res.getType() == ResourceType.VIDEO
                                || res.getType() == ResourceType.DOCUMENT
                                || res.getType() == ResourceType.PANORAMA)) {
                            resourcePairs.add(new Pair<>(res.getType(), res.getUuid()));
                        }
                    }

                }

                // Emits both the queried keys and the found tasks, so that the subscriber can give
                // an empty status to keys without a task.
                return Observable.just(new Pair<>(resourcePairs, DownloadHelper.getDownloadTask(resourcePairs)));
            }
        }).compose(this.<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>>applyIoSchedulers()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Action1<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>>() {
            @Override
            public void call(Pair<List<Pair<ResourceType, String>>, List<DownloadTask>> result) {
                if (result == null) {
                    return;
                }
                if (result.first != null) {
                    for (Pair<ResourceType, String> pair : result.first) {
                        // An empty status is put only where none exists, so statuses that download
                        // events wrote in the meantime are kept.
                        if (!ResourceStatusProvider.INSTANCE.containsDownloadStatus(pair.first, pair.second)) {
                            ResourceStatusProvider.INSTANCE.putEmptyDownloadStatus(pair.first, pair.second);
                        }
                    }
                }
                if (result.second != null) {
                    StringBuilder missDownFileNameString = new StringBuilder();
                    for (DownloadTask task : result.second) {
                        // A task whose file is missing is removed from the status provider,
                        // deleted in DownloadManager with the flag true, and dropped from the
                        // adapter cache; its title is added to a single message.
                        if (!DownloadHelper.checkDownloadFileExist(task)) {
                            missDownFileNameString.append(task.getTitle()).append(",");
                            ResourceStatusProvider.INSTANCE.removeDownloadStatus(task.getTaskId(), task.getDescription());
                            DownloadManager.getInstance().delete(task.getTaskId(), true);
                            if (mDownloadListAdapter != null) {
                                // The resource id is the part of the description after the first
                                // underscore, so "video_abc" gives "abc". With no underscore
                                // indexOf returns -1 and the whole description is used.
                                String resId = task.getDescription().substring(task.getDescription().indexOf("_") + 1);
                                mDownloadListAdapter.removeResourcesCache(resId);
                            }
                        } else {
                            ResDownloadStatus status = ResourceStatusProvider.INSTANCE.getDownloadStatus(task.getTaskId());
                            // A status already cached, for example one written by an event during
                            // the lookup, is not overwritten by this stored snapshot.
                            if (status == null) {
                                ResourceStatusProvider.INSTANCE.putDownloadStatus(task.getTaskId(), task.getDescription(),
                                                                                  new ResDownloadStatus(task.getStatus(),
                                                                                                        task.getProgress(),
                                                                                                        task
                                                                                                                .getFileSize(),
                                                                                                        DownloadHelper
                                                                                                                .isWaitingClockDownload(
                                                                                                                        task,
                                                                                                                        task.getStatus()),
                                                                                                        DownloadHelper
                                                                                                                .isForbidDownload(
                                                                                                                        task)));
                            }
                        }
                    }

                    // The trailing comma is cut off, so titles A and B collected as "A,B," are
                    // shown as "A,B".
                    String missFileName = missDownFileNameString.toString();
                    if (!TextUtils.isEmpty(missFileName)) {
                        showMessage(getString(R.string.ele_cs_download_file_deleted, missFileName.substring(0, missFileName
                                .length() - 1)));

                    }

                    Log.d("CourseDownload", "cache size = " + result.second.size());
                }
                // All rows are redrawn once, even when no task was found.
                mDownloadListAdapter.notifyDataSetChanged();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    @Override
    public void onDownloadEvent(Bundle bundle) {
        // Speed events return here and change no status.
        if (EventDispatcher.isSpeed(bundle)) {
            //忽略下载速度事件
            return;
        }

        // Add and delete events both re-read the task and redraw the row by task id and
        // description. Add writes a fresh status and delete removes it; a task that cannot be read
        // changes nothing.
        if (EventDispatcher.isAdd(bundle)) {
            final long taskId = EventDispatcher.getTaskId(bundle);
            getDownloadTask(taskId, new Action1<DownloadTask>() {
                @Override
                public void call(DownloadTask task) {
                    if (task != null) {
                        updateDownloadStatus(task);
                        mDownloadListAdapter.updateDownloadViewHolder(taskId, task.getDescription());
                    }
                }
            });
        } else if (EventDispatcher.isDeleted(bundle)) {

            final long taskId = EventDispatcher.getTaskId(bundle);
            getDownloadTask(taskId, new Action1<DownloadTask>() {
                @Override
                public void call(DownloadTask task) {
                    if (task != null) {
                        ResourceStatusProvider.INSTANCE.removeDownloadStatus(taskId, task.getDescription());
                        mDownloadListAdapter.updateDownloadViewHolder(taskId, task.getDescription());
                    }
                }
            });
        } else if (EventDispatcher.isProgress(bundle) || EventDispatcher.isStart(bundle) || EventDispatcher.isPrepared(bundle)) {
            //下载中只更新进度
            final long taskId = EventDispatcher.getTaskId(bundle);
            ResDownloadStatus status = ResourceStatusProvider.INSTANCE.getDownloadStatus(taskId);
            // The fast path edits the cached status in place without reading the task, but only
            // when the status is already downloading. A missing or different status reloads the
            // task instead.
            if (status == null || status.getStatus() != DownloadStatus.STATUS_DOWNLOADING) {
                //状态缺失或不在下载中时，重新读取任务刷新
                getDownloadTask(taskId, new Action1<DownloadTask>() {
                    @Override
                    public void call(DownloadTask task) {
                        if (task != null) {
                            updateDownloadStatus(task);
                            mDownloadListAdapter.updateDownloadViewHolder(taskId);
                        }
                    }
                });
            } else {
                status.setFileSize(EventDispatcher.getTaskFileSize(bundle));
                // A negative progress is clamped, so a value of -1 is stored as 0.
                status.setProgress(Math.max(0, EventDispatcher.getTaskProgress(bundle)));
                mDownloadListAdapter.updateDownloadViewHolder(taskId);
            }
        } else {
            // Every other event kind reloads the task and replaces its cached status before the
            // row is redrawn by task id.
            final long taskId = EventDispatcher.getTaskId(bundle);
            getDownloadTask(taskId, new Action1<DownloadTask>() {
                @Override
                public void call(DownloadTask task) {
                    if (task != null) {
                        updateDownloadStatus(task);
                        mDownloadListAdapter.updateDownloadViewHolder(taskId);
                    }
                }
            });
        }
    }

    /**
     * Builds a ResDownloadStatus from the task's status, progress and file size plus
     * DownloadHelper's waiting-clock and forbidden checks. It replaces any cached status for that
     * task, and a null task does nothing.
     */
    private void updateDownloadStatus(DownloadTask task) {
        if (task != null) {
            ResourceStatusProvider.INSTANCE.putDownloadStatus(task.getTaskId(), task.getDescription(),
                                                              new ResDownloadStatus(task.getStatus(), task.getProgress(),
                                                                                    task
                                                                                            .getFileSize(),
                                                                                    DownloadHelper.isWaitingClockDownload(task,
                                                                                                                          task.getStatus()),
                                                                                    DownloadHelper.isForbidDownload(task)));
        }
    }

    /**
     * defer moves the DownloadManager lookup into the subscription, so it runs on the schedulers
     * that applyIoSchedulers sets up. The task, possibly null, goes to action and errors are
     * dropped.
     */
    void getDownloadTask(final long taskId, Action1<DownloadTask> action) {
        Observable.defer(new Func0<Observable<DownloadTask>>() {
            @Override
            public Observable<DownloadTask> call() {

                return Observable.just(DownloadManager.getInstance().getDownloadTask(taskId));
            }
        }).compose(this.<DownloadTask>applyIoSchedulers()).subscribe(action, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }
}
