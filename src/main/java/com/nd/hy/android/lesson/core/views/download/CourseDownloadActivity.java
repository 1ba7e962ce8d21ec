/*
 * Lists a course's chapter tree, lets the user pick resources and hands the picked ones to
 * DownloadHelper on a new thread, while showing each resource's live download state. On resume it
 * registers for download events and rebuilds the shared ResourceStatusProvider cache from a batch
 * query. Events then keep that cache current, either by patching a cached status in place or by
 * reloading the task from DownloadManager, and each change is pushed to the adapter's view
 * holders. Selection counts drive the button labels through updateDownloadCount, and the nested
 * Builder packs the launch extras that the @Restore fields read back.
 */
package com.nd.hy.android.lesson.core.views.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.download.DownloadHelper;
import com.nd.hy.android.lesson.core.expand.CourseStudyExpander;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.lesson.core.views.base.BaseToolbarActivity;
import com.nd.hy.android.lesson.core.views.chapter.DownloadChapterAdapter;
import com.nd.hy.android.lesson.core.views.chapter.IOnResCheckedBridge;
import com.nd.hy.android.lesson.core.views.content.status.ResDownloadStatus;
import com.nd.hy.android.lesson.core.views.content.status.ResourceStatusProvider;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.message.DownloadEventReceiver;
import com.nd.sdp.ele.android.download.core.message.OnDownloadEventCallback;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class CourseDownloadActivity extends BaseToolbarActivity implements OnDownloadEventCallback, IOnResCheckedBridge {
    static final String EK_COURSE_INFO = "courseInfo";
    static final String EK_CATALOG = "catalog";
    static final String EK_DOWNLOAD_POLICY = "download_policy";
    static final String EK_CATALOG_VISIBLE_FLAG = "catalogVisibleFlag";

    /**
     * Filled from the extra the Builder writes under the same key.
     */
    @Restore(EK_COURSE_INFO)
    PlatformCourseInfo mCourseInfo;
    @Restore(EK_CATALOG)
    PlatformChapterTree mCatalog;
    @Restore(EK_DOWNLOAD_POLICY)
    SimpleCourseDownloadPolicy mCourseDownloadPolicy;

    /**
     * Held only between onResume and onPause; registerDownloadEvent relies on it being null
     * otherwise.
     */
    DownloadEventReceiver mDownloadEventReceiver;
    Toolbar mToolbar;
    RecyclerView mRvCourseContent;
    DownloadChapterAdapter mDownloadListAdapter;
    Button mBtnSelectAll;
    Button mBtnDownload;

    RelativeLayout mRlMain;
    ProgressBar mPbLoading;

    /**
     * The Builder defaults this to 1 | 2 | 4 = 7.
     */
    @Restore(EK_CATALOG_VISIBLE_FLAG)
    int mCatalogVisibleFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_lesson_activity_course_download;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mRvCourseContent = (RecyclerView) findViewById(R.id.rv_download_res);
        mBtnSelectAll = (Button) findViewById(R.id.btn_select_all);
        mBtnDownload = (Button) findViewById(R.id.btn_download);

        mRlMain = (RelativeLayout) findViewById(R.id.ele_lesson_rl_main);
        mPbLoading = (ProgressBar) findViewById(R.id.ele_lesson_pb_loading);
        // Content shows immediately and the loading bar stays hidden on this screen.
        mRlMain.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.GONE);

        // The adapter must exist before setupOperationContainer, which reads its selection and
        // total count.
        setToolbar();
        setupRecyclerView();
        setupOperationContainer();
    }

    private void setToolbar() {
        // Installs the toolbar only when no action bar exists yet; the calls that follow assume
        // one is present afterwards.
        if (getSupportActionBar() == null) {
            setSupportActionBar(mToolbar);
        }
        getSupportActionBar().setTitle(R.string.ele_lesson_download_page);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    private void setupRecyclerView() {
        // The adapter calls back into this activity as its IOnResCheckedBridge.
        mDownloadListAdapter = new DownloadChapterAdapter(null, mCatalog);
        mDownloadListAdapter.setActivityResBridge(this);
        mRvCourseContent.setLayoutManager(new LinearLayoutManager(this));
        mRvCourseContent.setAdapter(mDownloadListAdapter);
    }

    @Override
    protected void onDestroy() {
        // Drops the adapter's reference to this activity before teardown so no callback reaches a
        // destroyed screen.
        mDownloadListAdapter.setActivityResBridge(null);
        super.onDestroy();
    }

    private void setupOperationContainer() {
        mBtnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换全选
                if (mDownloadListAdapter.getSelectResources().size() == mDownloadListAdapter.getResourceTotalCount()) {
                    // 全不选
                    mDownloadListAdapter.unSelectAll();
                    updateDownloadCount(0);
                } else {
                    // 全选
                    if (mCourseInfo != null) {
                        CourseAnalyticsUtil.ele2CourseChoiceAllClick(mCourseInfo.getCourseId());
                    }
                    onAnalyticsEvent("onEventValue", "ele2_course_ldselectall");
                    mDownloadListAdapter.selectAll();
                    updateDownloadCount(mDownloadListAdapter.getSelectResources().size());
                }
            }
        });

        updateDownloadCount(0);

        mBtnDownload.setEnabled(!mDownloadListAdapter.getSelectResources().isEmpty());
        mBtnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<Pair<PlatformCourseInfo, PlatformResourceVo>> courseResourcePairs;
                // An empty selection returns early, though updateDownloadCount normally keeps the
                // button disabled then.
                final HashSet<PlatformResourceVo> selectResources = mDownloadListAdapter.getSelectResources();
                if (selectResources.isEmpty()) {
                    return;
                }

                List<String> resourceIds = new ArrayList<>();

                // Each selected resource becomes a (course, resource) pair in a new list, so
                // clearing the selection below does not change what the background thread
                // downloads.
                mDownloadListAdapter.addResourcesCache(selectResources);
                courseResourcePairs = new ArrayList<>();
                for (PlatformResourceVo resourceVo : selectResources) {
                    String resourceId = resourceVo.getResourceId();
                    resourceIds.add(resourceId);

                    CourseCoreAnalyticsUtil.ele2CourseResourceDownload(resourceId,
                            resourceVo.getName(), resourceVo.getTypeStr());

                    courseResourcePairs.add(new Pair<>(mCourseInfo, resourceVo));
                }
                CourseAnalyticsUtil.ele2CourseLoadClick(mCourseInfo.getCourseId(), resourceIds);
                CourseAnalyticsUtil.ele2CourseResourceDownload(resourceIds.toArray(), mCourseInfo.getCourseId());
                // 在新线程中执行下载
                Observable.just(courseResourcePairs)
                        .observeOn(Schedulers.newThread())
                        .subscribe(new Action1<List<Pair<PlatformCourseInfo, PlatformResourceVo>>>() {
                            @Override
                            public void call(List<Pair<PlatformCourseInfo, PlatformResourceVo>> pairs) {
                                // Runs on the new thread chosen by observeOn and downloads the
                                // captured list, the same list emitted as pairs; any error is
                                // swallowed by the handler below.
                                DownloadHelper.download(courseResourcePairs, null);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // 忽略错误
                            }
                        });
                // 需要清理下选中的结果
                mDownloadListAdapter.unSelectAll();
                // The labels reset to 0 right after scheduling, without waiting for the download
                // call to finish.
                updateDownloadCount(0);

                onAnalyticsEvent("onEventValue", "ele2_course_download");
            }
        });
    }


    private void updateDownloadCount(int count) {
        // For count 3 the text is formatted with 3 and the button enabled; the select-all label
        // flips to unselect only when count is nonzero and equals the total, so an empty list
        // keeps the select label.
        mBtnDownload.setText(String.format(getString(R.string.ele_lesson_download), count));
        mBtnDownload.setEnabled(count != 0);
        mBtnSelectAll.setText(count != 0 && count == mDownloadListAdapter.getResourceTotalCount() ? R.string.ele_lesson_dl_unselect_all : R.string.ele_lesson_dl_select_all);
    }

    @Override
    public boolean isCheckBoxEnabled(PlatformResourceVo resource) {
        return false;
    }

    @Override
    public boolean isResourceChecked(PlatformResourceVo resource) {
        return false;
    }

    @Override
    public void onCheckedChanged(PlatformResourceVo resource, boolean checked) {
        // Ignores the checked flag and recounts the adapter's set, so the labels match it after
        // single or bulk changes.
        if (mDownloadListAdapter != null) {
            updateDownloadCount(mDownloadListAdapter.getSelectResources().size());
        }
    }

    private void registerDownloadEvent() {
        // Creates a receiver only if none is held, so repeated calls register once.
        if (mDownloadEventReceiver == null) {
            mDownloadEventReceiver = new DownloadEventReceiver(this, 1000L);
            mDownloadEventReceiver.registerDownloadEvent(this);
        }
    }

    private void unregisterDownloadEvent() {
        if (mDownloadEventReceiver != null) {
            // Unregistered on pause so download events only reach this screen while it is in the
            // foreground; clearing the field lets the next resume register again.
            mDownloadEventReceiver.unregisterDownloadEvent(this);
            mDownloadEventReceiver = null;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        // Closes the screen itself instead of relying on a parent activity.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering before the cache rebuild lets events that arrive during the background query
        // store their state; the rebuild only adds entries that are still missing, so it does not
        // overwrite them.
        registerDownloadEvent();
        refreshDownloadCache();
        mDownloadListAdapter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: events stop and the adapter is paused together.
        unregisterDownloadEvent();
        mDownloadListAdapter.pause();
    }

    void refreshDownloadCache() {
        if (mDownloadListAdapter == null) {
            return;
        }
        //清除之前的缓存
        ResourceStatusProvider.INSTANCE.clearAll();

        Observable.defer(new Func0<Observable<Pair<List<Pair<String, String>>, List<DownloadTask>>>>() {
            @Override
            public Observable<Pair<List<Pair<String, String>>, List<DownloadTask>>> call() {
                // Inside defer, so the adapter read and the batch query happen when subscribed
                // through applyIoSchedulers rather than at call time.
                if (mDownloadListAdapter.getRealData() != null && !mDownloadListAdapter.getRealData().isEmpty()) {
                    List<Pair<String, String>> resources = new ArrayList<>();
                    List<TreeNode> data = mDownloadListAdapter.getRealData();

                    for (int i = 0; i < data.size(); i ++) {
                        PlatformResourceVo resInfo = data.get(i).getResInfo();
                        // 只处理类型为 0 和 1 的资源
                        if (resInfo != null && resInfo.getResourceId() != null && (resInfo.getType() == 0
                                || resInfo.getType() == 1)) {
                            // Only nodes with resource info, a non-null id and type 0 or 1 enter
                            // the batch as (type string, id) pairs; for 5 nodes with 3 such
                            // resources, 3 pairs are queried.
                            resources.add(new Pair<>(resInfo.getTypeStr(), resInfo.getResourceId()));
                        }
                    }

                    // Pairs the queried resources with the tasks found, so the subscriber can mark
                    // the rest as not downloaded.
                    return Observable.just(new Pair<>(resources, DownloadHelper.getDownloadTask(resources)));
                } else {
                    // Empty or missing data emits null, which the subscriber skips without
                    // refreshing the list.
                    return Observable.just(null);
                }
            }
        }).compose(applyIoSchedulers())
                .subscribe(new Action1<Pair<List<Pair<String, String>>, List<DownloadTask>>>() {
                    @Override
                    public void call(Pair<List<Pair<String, String>>, List<DownloadTask>> task) {
                        if (task != null) {
                            if (task.first != null) {
                                // 未下载的将未下载的缓存至内存中
                                for (Pair<String, String> resource : task.first) {
                                    // Every queried resource is first marked as having no task; an
                                    // entry already set by an event is left alone.
                                    if (!ResourceStatusProvider.INSTANCE.containsDownloadStatus(resource.first, resource.second)) {
                                        ResourceStatusProvider.INSTANCE.putEmptyDownloadStatus(resource.first, resource.second);
                                    }
                                }
                            }
                            if (task.second != null) {
                                // 将完整的下载信息放至内存中
                                for (DownloadTask downloadTask : task.second) {
                                    // Tasks whose status is already cached, for example from an
                                    // event during the query, are kept; otherwise the description
                                    // becomes the resource key, replacing the -1 marker when it
                                    // has the type_id form.
                                    if (ResourceStatusProvider.INSTANCE.getDownloadStatus(downloadTask.getTaskId()) == null) {
                                        ResourceStatusProvider.INSTANCE.putDownloadStatus(downloadTask.getTaskId(), downloadTask.getDescription(),
                                                new ResDownloadStatus(downloadTask.getStatus(), downloadTask.getProgress(), downloadTask.getFileSize()));
                                    }
                                }
                                Log.d("CourseDownload", "cache size = " + task.second.size());
                            }
                            // Redraws once after both passes so rows read the finished cache.
                            mDownloadListAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.w("CourseDownload", "error", throwable);
                    }
                });
    }

    @Override
    public void onDownloadEvent(Bundle bundle) {
        // Speed events cause no cache or view update.
        if (EventDispatcher.isSpeed(bundle)) {
            return;
        }

        if (EventDispatcher.isAdd(bundle)) {
            final long taskId = EventDispatcher.getTaskId(bundle);
            // A new task is read in full and cached, then its row is updated by task id and
            // description.
            getDownloadTask(taskId, new Action1<DownloadTask>() {
                @Override
                public void call(DownloadTask task) {
                    updateDownloadStatus(task);
                    mDownloadListAdapter.updateDownloadViewHolder(taskId, task.getDescription());
                }
            });
        } else if (EventDispatcher.isDeleted(bundle)) {
            final long taskId = EventDispatcher.getTaskId(bundle);
            // The task is reloaded to get its description, the resource key whose entry is removed
            // alongside the status.
            getDownloadTask(taskId, new Action1<DownloadTask>() {
                @Override
                public void call(DownloadTask task) {
                    ResourceStatusProvider.INSTANCE.removeDownloadStatus(taskId, task.getDescription());
                    mDownloadListAdapter.updateDownloadViewHolder(taskId, task.getDescription());
                }
            });
        } else if (EventDispatcher.isProgress(bundle)
                || EventDispatcher.isStart(bundle)
                || EventDispatcher.isPrepared(bundle)) {
            // 仅仅只需要更新进度
            final long taskId = EventDispatcher.getTaskId(bundle);
            // Fast path: a cached status that is already downloading is patched in place with the
            // event's size and progress, negative progress clamped to 0 (-1 becomes 0), with no
            // DownloadManager query.
            ResDownloadStatus downloadStatus = ResourceStatusProvider.INSTANCE.getDownloadStatus(taskId);
            // 更新下载状态
            if (downloadStatus != null && downloadStatus.getStatus() == DownloadStatus.STATUS_DOWNLOADING) {
                downloadStatus.setFileSize(EventDispatcher.getTaskFileSize(bundle));
                downloadStatus.setProgress(Math.max(0, EventDispatcher.getTaskProgress(bundle)));
                mDownloadListAdapter.updateDownloadViewHolder(taskId);
            } else {
                // A missing or not-yet-downloading entry reloads the whole task so a status change
                // is not missed.
                getDownloadTask(taskId, new Action1<DownloadTask>() {
                    @Override
                    public void call(DownloadTask downloadTask) {
                        updateDownloadStatus(downloadTask);
                        mDownloadListAdapter.updateDownloadViewHolder(taskId);
                    }
                });
            }
        } else {
            // Every remaining event kind reloads the task and replaces its cached status.
            final long taskId = EventDispatcher.getTaskId(bundle);
            getDownloadTask(taskId, new Action1<DownloadTask>() {
                @Override
                public void call(DownloadTask downloadTask) {
                    updateDownloadStatus(downloadTask);
                    mDownloadListAdapter.updateDownloadViewHolder(taskId);
                }
            });
        }

    }

    private void updateDownloadStatus(DownloadTask downloadTask) {
        // A null task is skipped; otherwise a new status object replaces the cached one and the
        // description key is pointed at this task id.
        if (downloadTask != null) { // 将完整的下载信息放至内存中
            ResourceStatusProvider.INSTANCE.putDownloadStatus(downloadTask.getTaskId(), downloadTask.getDescription(),
                    new ResDownloadStatus(downloadTask.getStatus(), downloadTask.getProgress(), downloadTask.getFileSize()));
        }
    }

    void getDownloadTask(final long taskId, final Action1<DownloadTask> onSuccess) {
        Observable.defer(new Func0<Observable<DownloadTask>>() {
            @Override
            public Observable<DownloadTask> call() {
                // Deferred so the DownloadManager lookup runs at subscription through
                // applyIoSchedulers; onSuccess receives the result and errors are dropped.
                return Observable.just(DownloadManager.getInstance().getDownloadTask(taskId));
            }
        }).compose(applyIoSchedulers())
                .subscribe(onSuccess, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // 忽略错误
                    }
                });
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.NotifyChapterAdapter")
    private void notifyChapterAdapter() {
        // Reacts to the named bus event by fetching the study expander through MethodBridge; when
        // it offers a catalog, that tree replaces mCatalog in the adapter and the labels are
        // recounted.
        CourseStudyExpander studyExpander = (CourseStudyExpander) MethodBridge.call("com.nd.hy.android.platform.course.getCourseStudyExpander");
        if (studyExpander != null) {
            PlatformChapterTree newCatalog = studyExpander.getPlatformCatalog();
            if (newCatalog != null && mDownloadListAdapter != null) {
                mCatalog = newCatalog;
                mDownloadListAdapter.setChapterTree(mCatalog);
                mDownloadListAdapter.notifyDataSetChanged();
                updateDownloadCount(mDownloadListAdapter.getSelectResources().size());
            }
        }
    }

    public static class Builder {
        Context mContext;
        PlatformCourseInfo mCourseInfo;
        PlatformChapterTree mCatalog;
        SimpleCourseDownloadPolicy mCourseDownloadPolicy;

        int mCatalogVisibleFlag;

        Class<? extends CourseDownloadActivity> clazz;

        public Builder(Context context, PlatformCourseInfo courseInfo, PlatformChapterTree catalog) {
            this.mContext = context;
            this.mCourseInfo = courseInfo;
            this.mCatalog = catalog;

            this.mCourseDownloadPolicy = new SimpleCourseDownloadPolicy();

            // 1 | 1 << 1 | 1 << 2 sets bits 0 to 2, giving 7.
            this.mCatalogVisibleFlag = 1 | 1 << 1 | 1 << 2;

            // setClazz can swap the launched class for a subclass.
            this.clazz = CourseDownloadActivity.class;
        }


        public Builder setCatalogVisibleFlag(int catalogVisibleFlag) {
            this.mCatalogVisibleFlag = catalogVisibleFlag;
            return this;
        }

        public Builder setCourseDownloadPolicy(SimpleCourseDownloadPolicy courseDownloadPolicy) {
            this.mCourseDownloadPolicy = courseDownloadPolicy;
            return this;
        }

        public Builder setClazz(Class<? extends CourseDownloadActivity> clazz) {
            this.clazz = clazz;
            return this;
        }

        public void start() {
            Bundle bundle = new Bundle();
            bundle.putSerializable(EK_COURSE_INFO, this.mCourseInfo);
            bundle.putSerializable(EK_CATALOG, this.mCatalog);
            bundle.putSerializable(EK_DOWNLOAD_POLICY, this.mCourseDownloadPolicy);
            // The int is autoboxed to Integer, which is Serializable.
            bundle.putSerializable(EK_CATALOG_VISIBLE_FLAG, this.mCatalogVisibleFlag);

            Intent intent = new Intent(mContext, clazz);
            // The keys match the @Restore fields of the activity.
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }
}
