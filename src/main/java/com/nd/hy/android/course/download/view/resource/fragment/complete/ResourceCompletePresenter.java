/*
 * Loads, deletes and adds completed download tasks for one set on behalf of the completed-list
 * view. Each operation wraps its blocking download-manager call in Observable.defer, so the call
 * runs at subscription time on the schedulers composed in, and the result then goes back to the
 * view. A newly reported task is shown only if it is completed and its extra data equals
 * "userId,setInfo".
 */
package com.nd.hy.android.course.download.view.resource.fragment.complete;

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

public class ResourceCompletePresenter implements DownloadResourceContract.BasePresenter {

    private DownloadResourceContract.BaseView mView;
    /**
     * The "setType,setId" string the fragment passes in, used for loading and for matching a
     * task's extra data.
     */
    private String mSetInfo;


    public ResourceCompletePresenter(DownloadResourceContract.BaseView mView, String setInfo) {
        this.mView = mView;
        this.mSetInfo = setInfo;
    }


    @Override
    public void start() {


        // defer is needed because Observable.just evaluates its argument at once; without it the
        // lookup would run on the calling thread instead of the composed scheduler.
        Observable.defer(new Func0<Observable<List<DownloadTask>>>() {
            @Override
            public Observable<List<DownloadTask>> call() {
                return Observable.just(DownloadManagerHelper.getUserSetCompleteTasks(mSetInfo));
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
                        // Any failure in the lookup switches the view to its error state.
                        mView.showError();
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


                // Copies the selected ids into a List, the form passed to DownloadManager.delete.
                List<Long> tmp = new ArrayList<>();

                tmp.addAll(selectTaskIds);
                DownloadManager.getInstance().delete(tmp, true);
                return Observable.just(true);

            }
        }).compose(SchedulersCompat.<Boolean>applyIoSchedulers()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {

                // The view is told only after delete returns, and it receives the same id set that
                // was deleted.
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

                        // Extra data of tasks in this set takes the form "userId,setType,setId".
                        String extraData = mSetInfo;

                        if (downloadTask != null) {
                            if (downloadTask.getStatus() == DownloadStatus.STATUS_COMPLETED) {

                                // For example, user 1001 and set info "course,42" give
                                // "1001,course,42", and only a task with exactly that extra data
                                // is added.
                                String userInfo = UCManagerUtil.getUserId() + "," + extraData;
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


}
