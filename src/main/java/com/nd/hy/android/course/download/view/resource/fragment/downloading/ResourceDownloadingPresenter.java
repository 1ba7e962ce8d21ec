/*
 * Loads, deletes and adds unfinished download tasks for one set, and starts or pauses all listed
 * tasks for the downloading view. Every operation defers its download-manager call so that it runs
 * on the composed schedulers at subscription time, then reports to the view. A newly reported task
 * is shown only if it is not completed and its extra data equals "userId,setInfo". Bulk start and
 * pause share one isOperating flag: it is set before the work is subscribed and cleared on success
 * or error, so a second bulk request made in between returns at once.
 */
package com.nd.hy.android.course.download.view.resource.fragment.downloading;

import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.course.download.view.resource.DownloadResourceContract;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class ResourceDownloadingPresenter implements DownloadResourceContract.DownloadingPresenter {

    private ResDownloadingView mView;
    private String mSetInfo;

    /**
     * Set by showOperating and cleared by hideOperating; startAllTask and pauseAllTask return
     * early while it is true.
     */
    private boolean isOperating;

    public ResourceDownloadingPresenter(ResDownloadingView mView, String setInfo) {
        this.mView = mView;
        this.mSetInfo = setInfo;
    }

    @Override
    public void start() {
        Observable.defer(new Func0<Observable<List<DownloadTask>>>() {
            @Override
            public Observable<List<DownloadTask>> call() {
                // Fetches the set's not-completed tasks for this set info when subscribed; a
                // failure is ignored, so the list stays as it was.
                return Observable.just(DownloadManagerHelper.getUserSetNotCompleteTasks(mSetInfo));
            }
        }).compose(SchedulersCompat.<List<DownloadTask>>applyIoSchedulers())
                .subscribe(new Action1<List<DownloadTask>>() {
                    @Override
                    public void call(List<DownloadTask> downloadSets) {
                        mView.refreshList(downloadSets);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void deleteResources(final Set<Long> selectTaskIds) {


        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {

                // Copies the selected ids into a List, the form passed to DownloadManager.delete,
                // before the view is told to drop them.
                List<Long> tmp = new ArrayList<>();
                tmp.addAll(selectTaskIds);
                DownloadManager.getInstance().delete(tmp, true);
                return Observable.just(true);

            }
        }).compose(SchedulersCompat.<Boolean>applyIoSchedulers()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {

                mView.deleteSets(selectTaskIds);


            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });

    }

    @Override
    public void addTask(final long taskId) {


        Observable.defer(new Func0<Observable<DownloadTask>>() {
            @Override
            public Observable<DownloadTask> call() {

                return Observable.just(DownloadManager.getInstance().getDownloadTask(taskId));
            }
        }).compose(SchedulersCompat.<DownloadTask>applyIoSchedulers())
                .subscribe(new Action1<DownloadTask>() {
                    @Override
                    public void call(DownloadTask downloadTask) {

                        if (downloadTask != null) {
                            // The opposite test to the completed presenter: only unfinished tasks
                            // belong in this list.
                            if (downloadTask.getStatus() != DownloadStatus.STATUS_COMPLETED) {
                                // For example, user 1001 and "course,42" give "1001,course,42",
                                // which must equal the task's extra data exactly.
                                String userInfo = UCManagerUtil.getUserId() + "," + mSetInfo;
                                if (downloadTask.getExtraData().equals(userInfo)) {
                                    mView.addTask(downloadTask);
                                }

                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void startAllTask(final List<DownloadTask> data) {

        // A tap that arrives while a start or pause is still running is dropped, not queued.
        if (isOperating()) {
            return;
        }

        // The flag and the progress bar are set before subscribing, so the button is replaced
        // straight away.
        showOperating();

        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {

                // Ids are collected inside the deferred block, so the list is read at subscription
                // time.
                List<Long> ids = new ArrayList<Long>();
                for (DownloadTask downloadTask : data) {
                    ids.add(downloadTask.getTaskId());
                }

                DownloadManager.getInstance().start(ids);
                return Observable.just(true);
            }
        })
                .compose(SchedulersCompat.<Boolean>applyIoSchedulers())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // The flag is cleared first, then the label is recomputed from the
                        // adapter's current state.
                        hideOperating();
                        mView.updateAllPauseButton();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure only the flag and the progress bar are reset; the label is
                        // left as it was.
                        hideOperating();
                    }
                });

    }


    @Override
    public void pauseAllTask(final List<DownloadTask> data) {

        if (isOperating()) {
            return;
        }

        showOperating();

        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {

                List<Long> ids = new ArrayList<Long>();
                for (DownloadTask downloadTask : data) {
                    ids.add(downloadTask.getTaskId());
                }

                // Passes every listed id to DownloadManager.pause in one call.
                DownloadManager.getInstance().pause(ids);
                return Observable.just(true);
            }
        })
                .compose(SchedulersCompat.<Boolean>applyIoSchedulers())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        hideOperating();
                        mView.updateAllPauseButton();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the flag and progress bar are reset; the label is not
                        // updated.
                        hideOperating();
                    }
                });

    }

    private boolean isOperating() {
        return isOperating;
    }

    private void showOperating() {
        // The flag and the view's progress state are always changed together, here and in
        // hideOperating.
        isOperating = true;
        mView.showOperating(true);
    }

    private void hideOperating() {
        isOperating = false;
        mView.showOperating(false);
    }
}
