/*
 * Loads the user's unfinished download tasks, groups them into sets keyed by each task's extra
 * data, and caches a status per task so that each set's total progress can be shown and kept
 * current. start() rebuilds both maps and the item list inside deferred io work, then hands the
 * list to the view. refreshDownloadStatus() then updates single task statuses from download events
 * and recomputes the set each task belongs to. Delete, pause and start turn the selected set keys
 * into task ids through the same map before calling the download manager. A busy flag stops the
 * pause-all and start-all actions from overlapping.
 */
package com.nd.hy.android.course.download.view.set.fragment.downloading;

import android.os.Bundle;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.course.download.model.DownloadSetInfo;
import com.nd.hy.android.course.download.model.DownloadSetItem;
import com.nd.hy.android.course.download.model.ResDownloadStatus;
import com.nd.hy.android.course.download.util.DownloadLog;
import com.nd.hy.android.course.download.view.set.DownloadSetActivity;
import com.nd.hy.android.course.download.view.set.fragment.DownloadSetContract;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class DownloadingSetPresenter implements DownloadSetContract.DownloadingPresenter {

    private DownloadSetContract.DownloadingView mView;

    //映射课程Id或logicId以及相对应的taskId
    private Map<String, List<Long>> setInfoTaskIdMap;
    //taskId和DownloadStatus的映射
    private Map<Long, ResDownloadStatus> taskIdResStatusMap;
    //忙碌状态
    private boolean isOperating;
    //当前正在下载的课程列表,用于做实时状态反馈
    private ArrayList<DownloadSetItem> mDownloadSetInfos;
    /**
     * Supplies the business types that filter which tasks are loaded; with no config, null is
     * passed to the helper.
     */
    private DownloadSetActivity.Config mConfig;

    public DownloadingSetPresenter(DownloadSetContract.DownloadingView view, DownloadSetActivity.Config config) {
        mView = view;
        mConfig = config;
        // Concurrent maps, because they are written inside the deferred io work and also by
        // refreshDownloadStatus(). The per-set lists inside them are copy-on-write lists.
        setInfoTaskIdMap = new ConcurrentHashMap<>();
        taskIdResStatusMap = new ConcurrentHashMap<>();
    }

    @Override
    public void start() {
        // The whole load sits inside defer, so the query, the map rebuild and the JSON parsing run
        // only on subscription, on the io scheduler. Any exception not caught inside reaches the
        // error action, which shows the view's error state instead of a list.
        Observable.defer(new Func0<Observable<ArrayList<DownloadSetItem>>>() {
            @Override
            public Observable<ArrayList<DownloadSetItem>> call() {

                List<DownloadTask> taskList = DownloadManagerHelper.getUserSetNotCompleteTasksBySetTypes(mConfig != null ? mConfig.getBusinessTypes() : null);

                ArrayList<DownloadSetItem> downloadSetInfos = new ArrayList<>();

                // Clearing before refilling makes a reload replace the earlier state rather than
                // merge with it, so ids of tasks that are no longer unfinished drop out.
                setInfoTaskIdMap.clear();
                taskIdResStatusMap.clear();

                // Example: three tasks with extra data A, A and B give A→[t1,t2] and B→[t3], three
                // status entries, and two items, one parsed from t1 and one from t3.
                for (DownloadTask task : taskList) {
                    List<Long> longs = setInfoTaskIdMap.get(task.getExtraData());
                    // A later task of a known set only appends its id and its status; set info is
                    // parsed once per key, from the first task seen for that key.
                    if (longs != null && !longs.isEmpty()) {
                        longs.add(task.getTaskId());
                        setInfoTaskIdMap.put(task.getExtraData(), longs);
                        taskIdResStatusMap.put(task.getTaskId(), new ResDownloadStatus(task.getTaskId(), task.getStatus(), task.getProgress(), task.getFileSize(),
                                task.getError(), task.getDescription(), task.getExtraData()));
                    } else {
                        // A copy-on-write list lets updateSingleSetStatusAndSize iterate the ids
                        // while refreshDownloadStatus removes ids from the same list.
                        List<Long> newTaskIds = new CopyOnWriteArrayList<>();
                        newTaskIds.add(task.getTaskId());
                        setInfoTaskIdMap.put(task.getExtraData(), newTaskIds);
                        taskIdResStatusMap.put(task.getTaskId(), new ResDownloadStatus(task.getTaskId(), task.getStatus(), task.getProgress(), task.getFileSize(),
                                task.getError(), task.getDescription(), task.getExtraData()));

                        DownloadSetInfo downloadSetInfo = null;
                        try {
                            // Set metadata is read from the first repository's extra data: a JSON
                            // object with a string field that holds a serialized DownloadSetInfo,
                            // which the shared mapper turns into the object.
                            ResourceRepository resourceRepository = task.getRepositories().get(0);
                            String repoExtraData = resourceRepository.getExtraData();
                            JSONObject jsonObject = new JSONObject(repoExtraData);
                            String setInfoObjectStr = jsonObject.getString("repoExtraDataDownloadSetInfo");
                            downloadSetInfo = DownloadManagerHelper.getMapperInstance().readValue(setInfoObjectStr, DownloadSetInfo.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        } catch (JsonMappingException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (downloadSetInfo != null) {
                            downloadSetInfos.add(new DownloadSetItem(downloadSetInfo));
                        }
                    }

                }
                // Totals are filled in before the list is emitted, so the view receives items
                // whose counts and sizes are already set.
                updateSetStatusAndSize(downloadSetInfos);
                return Observable.just(downloadSetInfos);
            }
        }).compose(SchedulersCompat.<ArrayList<DownloadSetItem>>applyIoSchedulers()).subscribe(new Action1<ArrayList<DownloadSetItem>>() {
            @Override
            public void call(ArrayList<DownloadSetItem> downloadSetInfoArrayList) {
                // findSetItem searches the list kept here when events arrive, so live updates
                // reach only items from the latest load.
                mDownloadSetInfos = downloadSetInfoArrayList;
                mView.refreshList(downloadSetInfoArrayList);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mView.showError();
            }
        });
    }

    /**
     * A null list does nothing.
     */
    private void updateSetStatusAndSize(ArrayList<DownloadSetItem> infos) {
        if (infos != null) {
            for (DownloadSetItem info : infos) {
                updateSingleSetStatusAndSize(info);
            }
        }
    }

    //更新课程状态以及下载完成度
    private void updateSingleSetStatusAndSize(DownloadSetItem info) {
        // Looks up the set's task ids by the item's task filter, which is the same key as the
        // tasks' extra data. It sums file sizes and completed bytes, and marks the set as
        // downloading if any task status is running. A set with no ids gets a count of 0, sizes of
        // 0 and is not downloading.
        if (info == null) {
            return;
        }
        List<Long> taskIds = setInfoTaskIdMap.get(DownloadManagerHelper.getTaskFilter(info));
        long fileSize = 0;
        long completeSize = 0;
        int count = 0;
        boolean isDownloading = false; // 判断当前课程是否有下载中的任务
        if (taskIds != null) {
            count = taskIds.size();
            for (Long setId : taskIds) {
                ResDownloadStatus status = taskIdResStatusMap.get(setId);
                fileSize += status.getFileSize();
                // Example: a 2000-byte file at 45 percent adds 900. Integer division truncates, so
                // 1999 bytes at 33 percent adds 65967/100 = 659.
                completeSize += status.getFileSize() * status.getProgress() / 100;
                if (status.getStatus().isRunning()) {
                    isDownloading = true;
                }
            }
        }
        info.setHasDownloading(isDownloading);
        info.setTaskCount(count);
        info.setTaskDownloadSize(completeSize);
        info.setTaskTotalSize(fileSize);
    }

    @Override
    public void unSubscribe() {
        // Empties and releases both lookup maps; the item list and the view reference are left as
        // they are.
        if (setInfoTaskIdMap != null) {
            setInfoTaskIdMap.clear();
            setInfoTaskIdMap = null;
        }
        if (taskIdResStatusMap != null) {
            taskIdResStatusMap.clear();
            taskIdResStatusMap = null;
        }
    }

    @Override
    public void deleteResources(final Set<String> selectSets) {
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                // Ids of all selected sets are gathered into one list, so the manager deletes them
                // in a single call. Keys that are not in the map add nothing.
                ArrayList<Long> taskIdList = new ArrayList<>();
                List<Long> taskIds;
                for (String selectSet : selectSets) {
                    // Both maps are pruned before the manager delete, so later events for these
                    // tasks find no status and are ignored. The view is updated only if delete
                    // returns; on error the task list is reloaded.
                    taskIds = setInfoTaskIdMap.remove(selectSet);
                    if (taskIds != null) {
                        for (Long taskId : taskIds) {
                            taskIdResStatusMap.remove(taskId);
                        }
                        taskIdList.addAll(taskIds);
                    }
                }
                DownloadManager.getInstance().delete(taskIdList, true);
                return Observable.just(true);
            }
        }).compose(SchedulersCompat.<Boolean>applyIoSchedulers()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // The view removes the selected sets only after the deferred block has returned.
                mView.deleteSets(selectSets);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the whole list is reloaded through start(), which rebuilds both maps
                // from the manager and restores the entries pruned above.
                start();
            }
        });
    }

    @Override
    public void pauseResources(final Set<String> selectSets) {
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                // A null selection skips the manager call but still emits true, so the view's
                // pauseSets is called with null.
                if (selectSets != null) {
                    ArrayList<Long> taskIdList = new ArrayList<>();
                    List<Long> taskIds;
                    for (String selectSet : selectSets) {
                        taskIds = setInfoTaskIdMap.get(selectSet);
                        if (taskIds != null) {
                            for (Long taskId : taskIds) {
                                // The cached status is set before the manager call, so any
                                // recompute done before a pause event arrives already sees the
                                // paused state.
                                taskIdResStatusMap.get(taskId).setStatus(DownloadStatus.STATUS_PAUSE);
                            }
                            taskIdList.addAll(taskIds);
                        }
                    }
                    DownloadManager.getInstance().pause(taskIdList);
                }
                return Observable.just(true);
            }
        }).compose(SchedulersCompat.<Boolean>applyIoSchedulers()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                mView.pauseSets(selectSets);
                // The busy flag is set only when this method is entered through pauseAllResources.
                // Only that path clears the flag and switches the pause-all button; a direct call
                // only updates the selected sets.
                if (isOperating()) {
                    hideOperating();
                    mView.updateAllPauseButton(true);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The error path also clears the busy flag, so a failed pause does not leave the
                // pause-all and start-all actions blocked.
                if (isOperating()) {
                    hideOperating();
                }
            }
        });
    }

    @Override
    public void pauseAllResources(Set<String> selectSets) {
        // Returns silently while another pause-all or start-all action is running. The flag is
        // cleared in both the success and the error action of the called path.
        if (isOperating()) {
            return;
        }
        showOperating();
        pauseResources(selectSets);
    }

    @Override
    public void startAllResources(final Set<String> selectSets) {
        if (isOperating()) {
            return;
        }
        showOperating();
        // Mirrors pauseResources: cached statuses are set to downloading, then the manager starts
        // all gathered ids in one call.
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                if (selectSets != null) {
                    ArrayList<Long> taskIdList = new ArrayList<>();
                    List<Long> taskIds;
                    for (String selectSet : selectSets) {
                        taskIds = setInfoTaskIdMap.get(selectSet);
                        if (taskIds != null) {
                            for (Long taskId : taskIds) {
                                taskIdResStatusMap.get(taskId).setStatus(DownloadStatus.STATUS_DOWNLOADING);
                            }
                            taskIdList.addAll(taskIds);
                        }
                    }
                    DownloadManager.getInstance().start(taskIdList);
                }
                return Observable.just(true);
            }
        }).compose(SchedulersCompat.<Boolean>applyIoSchedulers()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // On success the pause-all button is set back to false; the busy flag is cleared
                // on success and on error.
                hideOperating();
                mView.updateAllPauseButton(false);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                hideOperating();
            }
        });
    }

    /**
     * Linear search over the last loaded list, comparing each item's task filter with the key.
     * Returns null when no list has been loaded yet or when nothing matches.
     */
    public DownloadSetItem findSetItem(String taskFilter) {
        if (mDownloadSetInfos != null) {
            for (DownloadSetItem info : mDownloadSetInfos) {
                if (DownloadManagerHelper.getTaskFilter(info).equals(taskFilter)) {
                    return info;
                }
            }
        }
        return null;
    }

    @Override
    public void refreshDownloadStatus(Bundle bundle) {
        // Every branch first looks up the cached status, so events for task ids that are not in
        // the map are ignored.
        long taskId = EventDispatcher.getTaskId(bundle);
        DownloadLog.d("set onDownloadEvent:" + EventDispatcher.getEventType(bundle) + " taskId:" + taskId);
        // Deleted or completed tasks leave both maps, so the set's count and totals shrink. The
        // primitive id is boxed to Long, so remove drops the matching value rather than an index.
        if (EventDispatcher.isDeleted(bundle) || EventDispatcher.isCompleted(bundle)) {
            ResDownloadStatus downloadStatus = taskIdResStatusMap.get(taskId);
            if (downloadStatus != null) {
                taskIdResStatusMap.remove(taskId);
                List<Long> taskIds = setInfoTaskIdMap.get(downloadStatus.getExtraData());
                if (taskIds != null) {
                    taskIds.remove(taskId);
                }
                // findSetItem can return null when the set is not in the loaded list.
                // updateSingleSetStatusAndSize then returns early, and the view receives null.
                DownloadSetItem info = findSetItem(downloadStatus.getExtraData());
                updateSingleSetStatusAndSize(info);
                mView.updateDownloadStatus(info);
            }
        } else if (EventDispatcher.isProgress(bundle)) {
            ResDownloadStatus downloadStatus = taskIdResStatusMap.get(taskId);
            if (downloadStatus != null) {
                // A progress event also carries the file size. Negative progress is clamped, for
                // example -1 becomes 0.
                downloadStatus.setFileSize(EventDispatcher.getTaskFileSize(bundle));
                downloadStatus.setStatus(DownloadStatus.STATUS_DOWNLOADING);
                downloadStatus.setProgress(Math.max(0, EventDispatcher.getTaskProgress(bundle)));
                DownloadSetItem info = findSetItem(downloadStatus.getExtraData());
                updateSingleSetStatusAndSize(info);
                mView.updateDownloadStatus(info);
            }
        } else if (EventDispatcher.isStart(bundle)) {
            ResDownloadStatus downloadStatus = taskIdResStatusMap.get(taskId);
            if (downloadStatus != null) {
                downloadStatus.setStatus(DownloadStatus.STATUS_DOWNLOADING);
                downloadStatus.setProgress(Math.max(0, EventDispatcher.getTaskProgress(bundle)));
                DownloadSetItem info = findSetItem(downloadStatus.getExtraData());
                updateSingleSetStatusAndSize(info);
                mView.updateDownloadStatus(info);
            }
        } else if (EventDispatcher.isPause(bundle)) {
            ResDownloadStatus downloadStatus = taskIdResStatusMap.get(taskId);
            if (downloadStatus != null) {
                // The paused status comes from the event bundle rather than a fixed constant.
                downloadStatus.setStatus(EventDispatcher.getPauseStatus(bundle));
                DownloadSetItem info = findSetItem(downloadStatus.getExtraData());
                updateSingleSetStatusAndSize(info);
                mView.updateDownloadStatus(info);
            }
        } else if (EventDispatcher.isPrepared(bundle)) {
            ResDownloadStatus downloadStatus = taskIdResStatusMap.get(taskId);
            if (downloadStatus != null) {
                downloadStatus.setStatus(DownloadStatus.STATUS_PREPARING);
                DownloadSetItem info = findSetItem(downloadStatus.getExtraData());
                updateSingleSetStatusAndSize(info);
                mView.updateDownloadStatus(info);
            }
        } else if (EventDispatcher.isError(bundle)) {
            ResDownloadStatus downloadStatus = taskIdResStatusMap.get(taskId);
            if (downloadStatus != null) {
                downloadStatus.setStatus(DownloadStatus.STATUS_ERROR);
                DownloadSetItem info = findSetItem(downloadStatus.getExtraData());
                updateSingleSetStatusAndSize(info);
                mView.updateDownloadStatus(info);
            }
        } else if (EventDispatcher.isWait(bundle)) {
            ResDownloadStatus downloadStatus = taskIdResStatusMap.get(taskId);
            if (downloadStatus != null) {
                downloadStatus.setStatus(DownloadStatus.STATUS_WAITING);
                DownloadSetItem info = findSetItem(downloadStatus.getExtraData());
                updateSingleSetStatusAndSize(info);
                mView.updateDownloadStatus(info);
            }
        }
    }

    /**
     * A plain field, read and written by the entry methods and the subscriber callbacks.
     */
    private boolean isOperating() {
        return isOperating;
    }

    private void showOperating() {
        isOperating = true;
        mView.showOperating(true);
    }

    private void hideOperating() {
        isOperating = false;
        mView.showOperating(false);
    }

}
