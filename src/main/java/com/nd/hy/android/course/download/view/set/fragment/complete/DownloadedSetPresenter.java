/*
 * Loads the user's completed download tasks off the calling thread, groups them into course-set
 * items and hands the list to the view. Two concurrent caches are shared by every method: one maps
 * a task's extraData to the task IDs in that set, the other maps each task ID to a snapshot of its
 * download status. Per-set totals are always recomputed from these caches by
 * updateSingleSetStatusAndSize. start must deliver its list before findSetItem, deleteResources or
 * completion events have anything to work on. unSubscribe clears and nulls both caches, so it has
 * to be the last call.
 */
package com.nd.hy.android.course.download.view.set.fragment.complete;

import android.os.Bundle;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.course.download.model.DownloadSetInfo;
import com.nd.hy.android.course.download.model.DownloadSetItem;
import com.nd.hy.android.course.download.model.ResDownloadStatus;
import com.nd.hy.android.course.download.view.set.DownloadSetActivity;
import com.nd.hy.android.course.download.view.set.fragment.DownloadSetContract;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 已下载 - 课程包Presenter
 */
public class DownloadedSetPresenter implements DownloadSetContract.BasePresenter {

    private DownloadSetContract.BaseView mView;
    /**
     * Holds the list last delivered by start. findSetItem searches it, and nothing else in this
     * class adds to it or removes from it.
     */
    private ArrayList<DownloadSetItem>   mDownloadSetInfos;
    /**
     * May be null, in which case null is passed as the business types when completed tasks are
     * queried.
     */
    private DownloadSetActivity.Config   mConfig;

    /**
     * 数据缓存
     * S1:[1001,1002,1003]
     * S2:[2001]
     * ...
     * key:任务的extraData(与课程包的TaskFilter对应)
     */
    private Map<String, List<Long>>      setInfoTaskIdMap;

    /**
     * 任务下载状态缓存
     * key:任务ID(taskId) value:下载信息
     */
    private Map<Long, ResDownloadStatus> taskIdResStatusMap;

    /**
     * The caches are ConcurrentHashMaps because they are written inside work scheduled by
     * applyIoSchedulers and also inside subscriber callbacks. A ConcurrentHashMap rejects null
     * keys, so every task's extraData must be non-null.
     */
    public DownloadedSetPresenter(DownloadSetContract.BaseView view, DownloadSetActivity.Config config) {
        mView = view;
        mConfig = config;
        setInfoTaskIdMap = new ConcurrentHashMap<>();
        taskIdResStatusMap = new ConcurrentHashMap<>();
    }

    @Override
    public void start() {
        // defer delays the query and the grouping until subscription, so they run on the scheduler
        // chosen by applyIoSchedulers instead of on the caller's thread.
        Observable.defer(new Func0<Observable<ArrayList<DownloadSetItem>>>() {
            @Override
            public Observable<ArrayList<DownloadSetItem>> call() {
                //1.获取所有已完成的任务
                List<DownloadTask> userSetCompleteTasks = DownloadManagerHelper
                        .getUserSetCompleteTasksBySetTypes(mConfig != null ? mConfig.getBusinessTypes() : null);
                //2.对任务进行分组
                List<Long> currentGroup;
                ArrayList<DownloadSetItem> downloadSets = new ArrayList<>();
                // Both caches are cleared first so that calling start again rebuilds the groups
                // instead of appending duplicate task IDs to them.
                setInfoTaskIdMap.clear();
                taskIdResStatusMap.clear();
                for (DownloadTask downloadTask : userSetCompleteTasks) {
                    currentGroup = setInfoTaskIdMap.get(downloadTask.getExtraData());
                    // Tasks that share an extraData belong to one set. For example, tasks 1001,
                    // 1002 and 1003 with extraData S1 end up as S1:[1001,1002,1003].
                    if (currentGroup == null || currentGroup.isEmpty()) {
                        //新组
                        currentGroup = new ArrayList<>();
                        currentGroup.add(downloadTask.getTaskId());
                        setInfoTaskIdMap.put(downloadTask.getExtraData(), currentGroup);
                        // The status snapshot is stored for every task, whether it opens a new
                        // group or joins an existing one, so aggregation can look up every cached
                        // ID.
                        taskIdResStatusMap.put(downloadTask.getTaskId(), new ResDownloadStatus(downloadTask.getTaskId(),
                                                                                               downloadTask.getStatus(),
                                                                                               downloadTask.getProgress(),
                                                                                               downloadTask.getFileSize(),
                                                                                               downloadTask.getError(),
                                                                                               downloadTask.getDescription(),
                                                                                               downloadTask
                                                                                                       .getExtraData()));
                        // The set description comes from the first repository's extraData. That
                        // value is JSON whose repoExtraDataDownloadSetInfo field is itself a
                        // serialized DownloadSetInfo, which the shared Jackson mapper reads. Any
                        // parse failure is only printed and leaves currentSetInfo null.
                        List<ResourceRepository> repositories = downloadTask.getRepositories();
                        DownloadSetInfo currentSetInfo = null;
                        try {
                            String repoExtraData = repositories.get(0).getExtraData();
                            JSONObject jsonExtra = new JSONObject(repoExtraData);
                            String downloadSetInfoStr = jsonExtra.getString("repoExtraDataDownloadSetInfo");
                            currentSetInfo = DownloadManagerHelper.getMapperInstance()
                                                                  .readValue(downloadSetInfoStr, DownloadSetInfo.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        } catch (JsonMappingException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Only the first task of a group creates a list item. If its description
                        // fails to parse, the group's tasks stay cached but no item is shown for
                        // it, and later tasks of that group take the else branch, so parsing is
                        // not retried.
                        if (currentSetInfo != null) {
                            downloadSets.add(new DownloadSetItem(currentSetInfo));
                        }
                    } else {
                        //已存在组
                        currentGroup.add(downloadTask.getTaskId());
                        // The list was already changed in place, so this put stores the same list
                        // object again under the same key.
                        setInfoTaskIdMap.put(downloadTask.getExtraData(), currentGroup);
                        taskIdResStatusMap.put(downloadTask.getTaskId(), new ResDownloadStatus(downloadTask.getTaskId(),
                                                                                               downloadTask.getStatus(),
                                                                                               downloadTask.getProgress(),
                                                                                               downloadTask.getFileSize(),
                                                                                               downloadTask.getError(),
                                                                                               downloadTask.getDescription(),
                                                                                               downloadTask
                                                                                                       .getExtraData()));
                    }
                }
                // Totals are filled in before the list is emitted, so the view's first render
                // already shows sizes, counts and running state.
                updateSetStatusAndSize(downloadSets);
                return Observable.just(downloadSets);
            }
        }).compose(SchedulersCompat.<ArrayList<DownloadSetItem>>applyIoSchedulers())
          .subscribe(new Action1<ArrayList<DownloadSetItem>>() {
              @Override
              public void call(ArrayList<DownloadSetItem> downloadSetInfos) {
                  // The list is kept so findSetItem can locate items when later completion events
                  // arrive.
                  mDownloadSetInfos = downloadSetInfos;
                  mView.refreshList(downloadSetInfos);
              }
          }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {

              }
          });
    }

    /**
     * Linear search that compares each item's task filter with extraData, the same key the group
     * cache uses. Returns null when start has not delivered a list yet or when nothing matches.
     */
    public DownloadSetItem findSetItem(String extraData) {
        if (mDownloadSetInfos != null) {
            for (DownloadSetItem downloadSetInfo : mDownloadSetInfos) {
                if (DownloadManagerHelper.getTaskFilter(downloadSetInfo).equals(extraData)) {
                    return downloadSetInfo;
                }
            }
        }
        return null;
    }

    private void updateSetStatusAndSize(ArrayList<DownloadSetItem> dataSet) {
        if (dataSet != null) {
            for (DownloadSetItem item : dataSet) {
                updateSingleSetStatusAndSize(item);
            }
        }
    }

    /**
     * Sums the cached snapshots of every task in the item's group and writes the results into the
     * item, which is returned. For example, a 2000-byte task at 100 and a 1000-byte task at 50
     * give total 3000, downloaded 2000 + 500 = 2500 and count 2. hasDownloading is true if any
     * task's status is running. An item with no cached group is set to zeros and false.
     */
    private DownloadSetItem updateSingleSetStatusAndSize(DownloadSetItem item) {
        if (item == null) {
            return null;
        }
        boolean hasDownloading = false;
        long totalSize = 0;
        long downloadSize = 0;
        int taskCount = 0;
        List<Long> taskIds = setInfoTaskIdMap.get(DownloadManagerHelper.getTaskFilter(item));
        if (taskIds != null) {
            taskCount = taskIds.size();
            ResDownloadStatus resDownloadStatus;
            for (Long taskId : taskIds) {
                resDownloadStatus = taskIdResStatusMap.get(taskId);
                totalSize += resDownloadStatus.getFileSize();
                // Progress is treated as a percentage. The multiplication comes before the long
                // division so precision is lost only once: 999 × 33 / 100 = 329.
                downloadSize += resDownloadStatus.getFileSize() * resDownloadStatus.getProgress() / 100;
                if (resDownloadStatus.getStatus().isRunning()) {
                    hasDownloading = true;
                }
            }
        }
        item.setHasDownloading(hasDownloading);
        item.setTaskCount(taskCount);
        item.setTaskDownloadSize(downloadSize);
        item.setTaskTotalSize(totalSize);
        return item;
    }

    /**
     * Both fields are null after this, so any later call that touches the caches would throw.
     */
    @Override
    public void unSubscribe() {
        setInfoTaskIdMap.clear();
        taskIdResStatusMap.clear();
        setInfoTaskIdMap = null;
        taskIdResStatusMap = null;
    }

    /**
     * For each selected extraData, removes that group from both caches and collects its task IDs,
     * then issues a single delete call with all of them. Keys that have no cached group contribute
     * nothing. The view is still told to drop every selected set, and mDownloadSetInfos is left
     * unchanged here.
     */
    @Override
    public void deleteResources(final Set<String> selectSets) {
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                List<Long> tempList;
                ArrayList<Long> taskIdList = new ArrayList<>();
                for (String extraData : selectSets) {
                    tempList = setInfoTaskIdMap.remove(extraData);
                    if (tempList != null) {
                        for (Long taskId : tempList) {
                            taskIdResStatusMap.remove(taskId);
                        }
                        taskIdList.addAll(tempList);
                    }
                }
                DownloadManager.getInstance().delete(taskIdList, true);
                return Observable.just(true);
            }
        }).compose(SchedulersCompat.<Boolean>applyIoSchedulers()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                mView.deleteSets(selectSets);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Only completion events are acted on, and all other download events are ignored. The task is
     * then fetched again because the bundle carries only its ID.
     */
    @Override
    public void refreshDownloadStatus(Bundle bundle) {
        long taskId = EventDispatcher.getTaskId(bundle);
        if (EventDispatcher.isCompleted(bundle)) {
            getTaskAndRefreshStatus(taskId);
        }
    }

    /**
     * Fetches the task on the IO scheduler, then inside the subscriber adds it to the caches the
     * same way start does. For a new group, a fresh item is built from the repository JSON and
     * passed only to the view, without being added to mDownloadSetInfos. For an existing group,
     * the item is looked up with findSetItem.
     */
    private void getTaskAndRefreshStatus(final long taskId) {
        Observable.defer(new Func0<Observable<DownloadTask>>() {
            @Override
            public Observable<DownloadTask> call() {
                return Observable.just(DownloadManager.getInstance().getDownloadTask(taskId));
            }
        }).compose(SchedulersCompat.<DownloadTask>applyIoSchedulers()).subscribe(new Action1<DownloadTask>() {
            @Override
            public void call(DownloadTask downloadTask) {
                // getDownloadTask can yield null, for example when the task no longer exists, and
                // then nothing is updated.
                if (downloadTask == null) {
                    return;
                }
                List<Long> currentGroup = setInfoTaskIdMap.get(downloadTask.getExtraData());
                DownloadSetItem item = null;
                if (currentGroup == null || currentGroup.isEmpty()) {
                    //新组
                    currentGroup = new ArrayList<>();
                    currentGroup.add(downloadTask.getTaskId());
                    setInfoTaskIdMap.put(downloadTask.getExtraData(), currentGroup);
                    taskIdResStatusMap.put(downloadTask.getTaskId(), new ResDownloadStatus(downloadTask.getTaskId(),
                                                                                           downloadTask.getStatus(),
                                                                                           downloadTask.getProgress(),
                                                                                           downloadTask.getFileSize(),
                                                                                           downloadTask.getError(),
                                                                                           downloadTask.getDescription(),
                                                                                           downloadTask
                                                                                                   .getExtraData()));
                    List<ResourceRepository> repositories = downloadTask.getRepositories();
                    DownloadSetInfo currentSetInfo;
                    try {
                        String repoExtraData = repositories.get(0).getExtraData();
                        JSONObject jsonExtra = new JSONObject(repoExtraData);
                        String downloadSetInfoStr = jsonExtra.getString("repoExtraDataDownloadSetInfo");
                        currentSetInfo = DownloadManagerHelper.getMapperInstance()
                                                              .readValue(downloadSetInfoStr, DownloadSetInfo.class);
                        item = new DownloadSetItem(currentSetInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    } catch (JsonMappingException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    //已存在组
                    currentGroup.add(downloadTask.getTaskId());
                    setInfoTaskIdMap.put(downloadTask.getExtraData(), currentGroup);
                    taskIdResStatusMap.put(downloadTask.getTaskId(), new ResDownloadStatus(downloadTask.getTaskId(),
                                                                                           downloadTask.getStatus(),
                                                                                           downloadTask.getProgress(),
                                                                                           downloadTask.getFileSize(),
                                                                                           downloadTask.getError(),
                                                                                           downloadTask.getDescription(),
                                                                                           downloadTask
                                                                                                   .getExtraData()));
                    item = findSetItem(downloadTask.getExtraData());
                }
                // item stays null when the set description could not be parsed or no listed item
                // matches the extraData, and in those cases the view receives no update.
                if (item != null) {
                    mView.updateDownloadStatus(updateSingleSetStatusAndSize(item));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }
}
