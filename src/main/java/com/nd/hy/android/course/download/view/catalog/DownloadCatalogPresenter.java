/*
 * Keeps a download catalog screen's per-resource download state in step with the download manager.
 * start loads the catalog through the policy and hands it to the view. refreshAllDownloadStatus
 * then flattens the tree into resource items, matches them with stored tasks and fills two shared
 * maps: resource key to task id, and task id to ResDownloadStatus. Download events passed to
 * refreshDownloadStatus update those maps and push single-item changes to the view, and the item
 * actions look up task ids there, falling back to a helper query. unSubscribe leaves both maps
 * null, so every other method that reads them must run before it.
 */
package com.nd.hy.android.course.download.view.catalog;

import android.os.Bundle;

import androidx.core.util.Pair;

import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.course.download.model.DownloadCatalogItem;
import com.nd.hy.android.course.download.model.DownloadSetInfo;
import com.nd.hy.android.course.download.model.IResourceItem;
import com.nd.hy.android.course.download.model.ResDownloadStatus;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class DownloadCatalogPresenter implements DownloadCatalogContract.Presenter {

    /**
     * Receives every result; the success and error callbacks below call it.
     */
    private DownloadCatalogContract.View mView;
    private DownloadSetInfo mDownloadSetInfo;
    /**
     * Lookups use getResourceDuplicateRule of an item, but inserts use the task description, so
     * the two must yield the same string for an item to find its task. ConcurrentHashMap rejects
     * null keys and values, so a task whose description is null throws on insert.
     */
    private Map<String, Long> resourceDownloadTaskMap = new ConcurrentHashMap<>();
    /**
     * Keyed by task id. Entries here are removed together with the matching entry in the map
     * above, so the two stay paired.
     */
    private Map<Long, ResDownloadStatus> resourceDownloadStatusMap = new ConcurrentHashMap<>();

    /**
     * Supplies the catalog list; this presenter uses nothing else from it.
     */
    private ICatalogDownloadPolicy mDownloadPolicy;

    public DownloadCatalogPresenter(DownloadCatalogContract.View view, ICatalogDownloadPolicy downloadPolicy, DownloadSetInfo downloadSetInfo) {
        mView = view;
        mDownloadPolicy = downloadPolicy;
        mDownloadSetInfo = downloadSetInfo;
    }

    @Override
    public void start() {
        mView.showLoading();
        // On success the view gets the list first and statuses are filled in afterwards; a failure
        // goes to showError instead.
        mDownloadPolicy.getDownloadList(mDownloadSetInfo)
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new Action1<List<DownloadCatalogItem<?>>>() {
                    @Override
                    public void call(List<DownloadCatalogItem<?>> downloadCatalogItems) {
                        mView.refreshList(downloadCatalogItems);
                        // Runs after refreshList so the items the view already holds are the ones
                        // that get statuses and the final notifyDataSetChanged.
                        refreshAllDownloadStatus(downloadCatalogItems);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError(throwable);
                    }
                });

    }

    @Override
    public void refreshAllDownloadStatus(final List<DownloadCatalogItem<?>> data) {
        // defer makes the helper queries and task deletions run only when subscribed, under the
        // schedulers that applyIoSchedulers applies, not on the calling thread.
        Observable.defer(new Func0<Observable<List<IResourceItem>>>() {
            @Override
            public Observable<List<IResourceItem>> call() {
                final List<IResourceItem> resourceDownloadList = getAllResources(data);
                List<DownloadTask> downloadTaskList = DownloadManagerHelper.getDownloadTask(mDownloadSetInfo, resourceDownloadList);
                // Entries of the listed resources are removed before the rebuild, so a key absent
                // from the new task list has no stale entry left.
                for (IResourceItem resourceItem : resourceDownloadList) {
                    Long oldTaskId = resourceDownloadTaskMap.remove(DownloadManagerHelper.getResourceDuplicateRule(resourceItem));
                    if (oldTaskId != null) {
                        resourceDownloadStatusMap.remove(oldTaskId);
                    }
                }
                if (downloadTaskList != null) {
                    // Keep tasks that belong to a listed resource and still have their file; delete the rest
                    for (DownloadTask t : downloadTaskList) {
                        boolean isDownloadResource = false;
                        for (IResourceItem resourceItem : resourceDownloadList) {
                            // The match ignores case, so a task whose description yields "AB12"
                            // belongs to a resource with uuid "ab12". Each task is checked against
                            // every resource, so the cost grows with tasks times resources.
                            if (resourceItem.getUuid().equalsIgnoreCase(DownloadManagerHelper.getResourceUUID(t.getDescription()))) {
                                isDownloadResource = true;
                                break;
                            }
                        }
                        // A refresh also deletes tasks, with their files, when they match no
                        // listed resource or their file is missing.
                        if (isDownloadResource && DownloadManagerHelper.checkDownloadFileExist(t)) {
                            resourceDownloadTaskMap.put(t.getDescription(), t.getTaskId());

                            resourceDownloadStatusMap.put(t.getTaskId(), new ResDownloadStatus(t.getTaskId(),
                                    t.getStatus(), t.getProgress(), t.getFileSize(), t.getError(), t.getDescription(), t.getExtraData()));
                        } else {
                            // Deleted tasks get no map entry, so their items end up with a null
                            // status below.
                            DownloadManager.getInstance().delete(t.getTaskId(), true);
                        }
                    }
                }
                return Observable.just(resourceDownloadList);
            }
        })

                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new Action1<List<IResourceItem>>() {
                    @Override
                    public void call(List<IResourceItem> resourceDownloadListObj) {
                        // Every listed item is written, with its cached status or with null, so an
                        // item whose task was dropped loses its old status. A single
                        // notifyDataSetChanged then redraws the list; errors are dropped.
                        if (null != resourceDownloadListObj) {
                            for (IResourceItem resDownloadObj : resourceDownloadListObj) {
                                Long taskId = resourceDownloadTaskMap.get(DownloadManagerHelper.getResourceDuplicateRule(resDownloadObj));
                                if (null != taskId) {
                                    resDownloadObj.setDownloadStatus(resourceDownloadStatusMap.get(taskId));
                                } else {
                                    resDownloadObj.setDownloadStatus(null);
                                }
                            }
                            mView.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void deleteDownloadTask(final IResourceItem resourceItem) {
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                // Prefers the cached id; only when the item is unknown to the map does it ask the
                // helper for the stored task.
                Long taskId = resourceDownloadTaskMap.get(DownloadManagerHelper.getResourceDuplicateRule(resourceItem));
                if (taskId == null) {
                    DownloadTask downloadTask = DownloadManagerHelper.getDownloadTask(mDownloadSetInfo, resourceItem);
                    if (downloadTask != null) {
                        taskId = downloadTask.getTaskId();
                    }
                }
                // The key is removed even when no task is found, and the view is still told the
                // item has no status.
                resourceDownloadTaskMap.remove(DownloadManagerHelper.getResourceDuplicateRule(resourceItem));
                if (taskId != null) {
                    resourceDownloadStatusMap.remove(taskId);
                    DownloadManager.getInstance().delete(taskId, true);
                }
                return Observable.just(true);
            }
        })
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // Sent whether or not a task was deleted, so the row always shows as not
                        // downloaded afterwards.
                        mView.updateDownloadStatus(DownloadManagerHelper.getResourceDuplicateRule(resourceItem), null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }


    @Override
    public void downloadAll(final ArrayList<IResourceItem> resourceItems, final boolean isCourseTransparent) {
        // A null or empty list returns at once, so the loading indicator is never shown.
        if (resourceItems == null || resourceItems.isEmpty())
            return;
        // Cleared again in both the success and the error callback, so a failed download never
        // leaves it on.
        mView.setLoading(true);
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                List<Pair<DownloadSetInfo, IResourceItem>> courseResourcePairs = new ArrayList<>();
                for (IResourceItem item : resourceItems) {
                    // Every item is paired with the same set info, e.g. three items give three
                    // pairs sharing one DownloadSetInfo.
                    courseResourcePairs.add(new Pair<>(mDownloadSetInfo, item));
                }
                DownloadManagerHelper.download(mView.getCurActivity(), courseResourcePairs, null, isCourseTransparent);
                return Observable.just(true);
            }
        })
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        mView.setLoading(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setLoading(false);

                    }
                });
    }

    @Override
    public void queryAllCourseDownloading() {
        Observable.defer(new Func0<Observable<java.lang.Boolean>>() {
            @Override
            public Observable<java.lang.Boolean> call() {
                // The dot is shown when the user has at least one incomplete task, e.g. one paused
                // task gives true and none gives false.
                return Observable.just(!DownloadManagerHelper.getUserNotCompleteTasks().isEmpty());
            }
        })

                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new Action1<java.lang.Boolean>() {
                    @Override
                    public void call(java.lang.Boolean result) {
                        mView.updateBottomDot(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Walks the tree depth first, adding a resource before its collapsed children, so a chapter
     * holding resources A and B yields [A, B]. Items that are not resources add only their
     * descendants. A null list gives an empty result, which also ends recursion on a null children
     * list.
     */
    public List<IResourceItem> getAllResources(List<DownloadCatalogItem<?>> list) {
        ArrayList<IResourceItem> resList = new ArrayList<IResourceItem>();
        if (list != null) {
            for (DownloadCatalogItem item : list) {
                if (item.isResourceType() && (item.getData() instanceof IResourceItem)) {
                    resList.add((IResourceItem) item.getData());
                }
                List<?> children = item.getCollapsedChildren();
                resList.addAll((getAllResources((List) children)));
            }
        }
        return resList;
    }

    @Override
    public void refreshDownloadStatus(Bundle bundle) {
        // Each event is handled by exactly one branch, in this order; a bundle matching several
        // event checks takes the first.
        long taskId = EventDispatcher.getTaskId(bundle);
        if (EventDispatcher.isCompleted(bundle)) {
            getTaskAndRefreshStatus(taskId);
            queryAllCourseDownloading();
        } else if (EventDispatcher.isDeleted(bundle)) {
            // Only tasks already cached are cleared; an unknown task id changes no row, but the
            // bottom dot is still queried.
            final ResDownloadStatus resDownloadStatus = resourceDownloadStatusMap.get(taskId);
            if (resDownloadStatus != null) {
                resourceDownloadStatusMap.remove(taskId);
                resourceDownloadTaskMap.remove(resDownloadStatus.getResDescription());
                mView.updateDownloadStatus(resDownloadStatus.getResDescription(), null);
            }
            queryAllCourseDownloading();
        } else if (EventDispatcher.isProgress(bundle)
                || EventDispatcher.isStart(bundle)
                || EventDispatcher.isPrepared(bundle)) {
            final ResDownloadStatus downloadStatus = resourceDownloadStatusMap.get(taskId);
            // The fast path updates the cached status in place without a manager query, and only
            // while it is marked downloading. Any other or missing status triggers a fresh task
            // read, so a task started elsewhere is picked up.
            if (downloadStatus != null && downloadStatus.getStatus() == DownloadStatus.STATUS_DOWNLOADING) {
                downloadStatus.setFileSize(EventDispatcher.getTaskFileSize(bundle));
                // Negative progress is clamped to zero, e.g. -1 is shown as 0.
                downloadStatus.setProgress(Math.max(0, EventDispatcher.getTaskProgress(bundle)));
                mView.updateDownloadStatus(downloadStatus.getResDescription(), downloadStatus);
            } else {
                getTaskAndRefreshStatus(taskId);
            }
        } else if (EventDispatcher.isAdd(bundle)) {
            getTaskAndRefreshStatus(taskId);
            // An added task means at least one incomplete task exists, so the dot is set without
            // querying.
            mView.updateBottomDot(true);
        } else if (EventDispatcher.isSpeed(bundle)) {

        } else {
            getTaskAndRefreshStatus(taskId);
        }
    }

    /**
     * Re-reads one task from the manager and rebuilds both map entries and the view row from it. A
     * null task, e.g. one already deleted, changes nothing.
     */
    private void getTaskAndRefreshStatus(final long taskId) {
        Observable.defer(new Func0<Observable<DownloadTask>>() {
            @Override
            public Observable<DownloadTask> call() {
                return Observable.just(DownloadManager.getInstance().getDownloadTask(taskId));
            }
        })

                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new Action1<DownloadTask>() {
                    @Override
                    public void call(DownloadTask downloadTask) {
                        if (downloadTask != null) {
                            // Stores by description, so a later lookup by the item's
                            // duplicate-rule key finds this task id.
                            resourceDownloadTaskMap.put(downloadTask.getDescription(), downloadTask.getTaskId());
                            ResDownloadStatus resDownloadStatus = new ResDownloadStatus(downloadTask.getTaskId(),
                                    downloadTask.getStatus(), downloadTask.getProgress(), downloadTask.getFileSize(),
                                    downloadTask.getError(), downloadTask.getDescription(), downloadTask.getExtraData());
                            resourceDownloadStatusMap.put(downloadTask.getTaskId(), resDownloadStatus);
                            mView.updateDownloadStatus(downloadTask.getDescription(), resDownloadStatus);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void unSubscribe() {
        // The null checks make a second call a no-op.
        if (resourceDownloadTaskMap != null) {
            resourceDownloadTaskMap.clear();
            resourceDownloadTaskMap = null;
        }
        if (resourceDownloadStatusMap != null) {
            resourceDownloadStatusMap.clear();
            resourceDownloadStatusMap = null;
        }
    }

    /**
     * Unlike downloadAll this shows no loading indicator and runs on a new thread rather than
     * through applyIoSchedulers.
     */
    @Override
    public void downloadItem(IResourceItem resourceItem, boolean isCourseTransparent) {
        final List<Pair<DownloadSetInfo, IResourceItem>> temp = new ArrayList<Pair<DownloadSetInfo, IResourceItem>>();
        temp.add(new Pair<>(mDownloadSetInfo, resourceItem));
        Observable.just(temp)
                .observeOn(Schedulers.newThread())
                .subscribe(new Action1<List<Pair<DownloadSetInfo, IResourceItem>>>() {
                    @Override
                    public void call(List<Pair<DownloadSetInfo, IResourceItem>> courseResourcePairs) {
                        // Uses the captured list, which is the same list the callback receives.
                        DownloadManagerHelper.download(mView.getCurActivity(), temp, null, isCourseTransparent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }


    @Override
    public void redownloadItem(final IResourceItem resourceItem) {
        // Same lookup as deleteDownloadTask, but it only calls start on the task and sends nothing
        // to the view; an item with no task does nothing.
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                Long taskId = resourceDownloadTaskMap.get(DownloadManagerHelper.getResourceDuplicateRule(resourceItem));
                if (taskId == null) {
                    DownloadTask downloadTask = DownloadManagerHelper.getDownloadTask(mDownloadSetInfo, resourceItem);
                    if (downloadTask != null) {
                        taskId = downloadTask.getTaskId();
                    }
                }
                if (taskId != null) {
                    DownloadManager.getInstance().start(taskId);
                }
                return Observable.just(true);
            }
        })
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void startItem(final IResourceItem resourceItem) {
        // Same body as redownloadItem: cached task id or helper lookup, then
        // DownloadManager.start.
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                Long taskId = resourceDownloadTaskMap.get(DownloadManagerHelper.getResourceDuplicateRule(resourceItem));
                if (taskId == null) {
                    DownloadTask downloadTask = DownloadManagerHelper.getDownloadTask(mDownloadSetInfo, resourceItem);
                    if (downloadTask != null) {
                        taskId = downloadTask.getTaskId();
                    }
                }
                if (taskId != null) {
                    DownloadManager.getInstance().start(taskId);
                }
                return Observable.just(true);
            }
        })
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void fetchCatalogData(final DownloadCatalogItem<?> catalogItem) {
        Observable.defer(new Func0<Observable<List<DownloadCatalogItem<?>>>>() {
            @Override
            public Observable<List<DownloadCatalogItem<?>>> call() {
                // The provider name comes from the clicked node, so each node can load its
                // children from a different provider.
                final KvDataProviderBase kvProvider = (KvDataProviderBase) AppFactory.instance().getIApfData().getDataCenter().getKvProvider(catalogItem.getProviderName());
                // The result is cast without a check; a provider returning another object type
                // breaks the view update.
                return Observable.just((List<DownloadCatalogItem<?>>) kvProvider.getObject("getActivityResList", catalogItem));
            }
        })

                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new Action1<List<DownloadCatalogItem<?>>>() {
                    @Override
                    public void call(List<DownloadCatalogItem<?>> downloadCatalogItems) {
                        // New nodes are added under the parent before statuses are filled in, as
                        // start does for the whole list.
                        mView.addNodesToNode(downloadCatalogItems, catalogItem);
                        refreshAllDownloadStatus(downloadCatalogItems);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showErrorMsg(throwable);
                    }
                });
    }
}
