/*
 * Runs one download task as an RxJava emitter. onDownload first turns each unconsumed repository
 * into stored resources, then works out the task's total size, then downloads the remaining
 * resources one after another while reporting progress. All three steps share mDownloadTask and
 * its resource list, so each step sees what the previous one wrote. Cancellation from the base
 * class is checked between steps, and it stops the resource stream through bindLifeCycle. The size
 * step is retried on a fixed delay and resource failures on a growing delay, both only while the
 * network is connected.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource_Table;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;
import com.nd.sdp.ele.android.download.core.exception.InterruptTaskException;
import com.nd.sdp.ele.android.download.core.exception.NoRetryException;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.download.core.service.repository.RepositoryManager;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsResEmitter;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsTaskEmitter;
import com.nd.sdp.ele.android.download.core.utils.NetworkUtil;
import com.raizlabs.android.dbflow.sql.language.Update;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Emitter;
import rx.Observable;
import rx.functions.Func1;

/**
 * 整个下载流程都在这
 */
public class TaskEmitter extends AbsTaskEmitter {

    protected static final String TAG = "TaskEmitter";

    /**
     * Used by both retry paths: safeProcessTotalSize allows this many retries after the first
     * attempt, while the resource stream gives up on the error numbered with this value.
     */
    protected static final int RETRY_TIMES = 3;

    /**
     * Base of the resource retry delay: retry n waits 4^n seconds, so 4 s and then 16 s.
     */
    protected static final int RETRY_BACKOFF_MULTIPLIER = 4;


    public TaskEmitter(Context context, DownloadTask task) {
        super(context, task);
    }


    /**
     * Order matters: sizes can only be summed after repository resources are inserted, and the
     * progress computed in processResource divides by the total size set before it.
     */
    @Override
    public void onDownload() throws Exception {
        processRepository();
        safeProcessTotalSize();
        processResource();
    }


    /**
     * Does nothing when the task has no repositories. Each repository not yet consumed must yield
     * a non-empty resource list, otherwise the whole task fails with a repository error. Consumed
     * ones are skipped, so a later run does not insert their resources again.
     */
    protected void processRepository() throws DownloadException {
        checkInterrupt();
        List<ResourceRepository> repositories = mDownloadTask.getRepositories();

        if (repositories == null || repositories.isEmpty()) {
            return;
        }

        // The manager must be ready before any query is made; otherwise the task fails at once
        // instead of per repository.
        if (!RepositoryManager.getInstance().isReady()) {
            Logger.getLogger().error(TAG, "repository handler is not ready!");
            throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
        }

        for (ResourceRepository repository : repositories) {
            if (!repository.isConsume()) {
                Logger.getLogger().info(TAG, "repository(" + repository.getName() + ") is running");

                final AbsRepositoryHandler.ResourceCreator creator = queryRepository(repository);

                if (creator == null) {
                    throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
                }

                if (creator.getResources().isEmpty()) {
                    throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
                }

                createResources(repository, creator);
            }
            // Checked after each repository so that a cancel stops the loop before the next query.
            checkInterrupt();
        }

    }

    /**
     * A DownloadException from the handler is rethrown as is; any other exception is printed and
     * replaced by a repository-error DownloadException, so callers only deal with that one type.
     */
    private AbsRepositoryHandler.ResourceCreator queryRepository(ResourceRepository repository) throws DownloadException {
        AbsRepositoryHandler.ResourceCreator creator;
        try {
            creator = RepositoryManager.getInstance().query(repository);
        } catch (DownloadException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
        }
        return creator;
    }

    /**
     * Inserts the resources with an undefined status, links them to the repository and its task,
     * and marks the repository consumed, all inside one database transaction.
     */
    private void createResources(ResourceRepository repository, AbsRepositoryHandler.ResourceCreator creator) throws DownloadException {


        DbflowBrite.transaction("hy_download", () -> {
            List<DownloadResource> resources = creator.getResources();

            for (DownloadResource resource : resources) {
                resource.setRepository(repository);
                resource.setDownloadTask(repository.getDownloadTask());
                resource.setStatus(DownloadStatus.STATUS_UNDEFINED);
                resource.insert();
            }
            // Only when the task id is 0 are the new resources appended to the task's in-memory
            // list; the repository's list follows the same rule below.
            if (mDownloadTask.getTaskId() == 0) {
                mDownloadTask.getResources().addAll(resources);
            }
            if (repository.getRepositoryId() == 0) {
                repository.getResources().addAll(resources);
            }

            // Persisting the consumed flag is what makes processRepository skip this repository on
            // a later run.
            repository.setConsume(true);
            repository.update();

        });


    }


    /**
     * Calls processTotalSize until it succeeds. On failure it rethrows when the retry count passes
     * RETRY_TIMES or the network is down; otherwise it waits 20 seconds and tries again, so at
     * most four attempts are made. If the sleep is interrupted, the interrupt flag is restored and
     * the original error is thrown.
     */
    protected void safeProcessTotalSize() throws Exception {
        int time = 0;
        while (true) {
            try {
                Logger.getLogger().debug(TAG, "safeProcessTotalSize time:" + time);
                processTotalSize();
                Logger.getLogger().debug(TAG, "safeProcessTotalSize end");
                break;
            } catch (Exception e) {
                time++;
                if (time > RETRY_TIMES || !NetworkUtil.isConnected(mContext)) {
                    throw e;
                }
                try {
                    Thread.sleep(20 * 1000);
                } catch (InterruptedException e1) {
                    Thread.currentThread().interrupt();
                    throw e;
                }

            }
        }

    }


    /**
     * Leaves a positive size untouched. Otherwise, if any resource size is unknown the task size
     * becomes -2; if none is, known sizes are added and missing ones are fetched. Example:
     * resources of 100 and 300 bytes give a task size of 400, which is then saved with update.
     */
    protected void processTotalSize() throws Exception {
        checkInterrupt();
        Logger.getLogger().debug(TAG, "begin  publicTotalSize");
        if (mDownloadTask.getFileSize() > 0) {
            Logger.getLogger().debug(TAG, "end  publicTotalSize");
            return;
        }


        Logger.getLogger().info(TAG, "reset download task file size");

        // -2 marks an unknown file size
        if (mDownloadTask.getFileSize() == -2L) {
            Logger.getLogger().debug(TAG, "task#" + mDownloadTask.getTaskId() + "'s fileSize is unknown");
            Logger.getLogger().debug(TAG, "end  publicTotalSize");
            return;
        }

        long taskFileSize = 0;
        final List<DownloadResource> resources = mDownloadTask.getResources();
        if (!resources.isEmpty()) {

            long resourceFileSize = 0;

            for (DownloadResource resource : resources) {

                // One unknown resource makes the task total unknown, so the sum is skipped.
                if (resource.getFileSize() == -2L) {
                    resourceFileSize = -2L;
                    break;
                }
            }

            if (resourceFileSize != -2L) {
                for (DownloadResource resource : resources) {
                    checkInterrupt();

                    long fileSize;


                    if (resource.getFileSize() > 0) {
                        fileSize = resource.getFileSize();
                    } else {
                        // Calls getFileSize on a resource emitter created for this resource, then
                        // reads the size back from the resource itself; a -2 there stops the sum
                        // and sets the task size to unknown.
                        DownloadThreadConfig.createResourceThread(mContext, resource).getFileSize();
                        if (resource.getFileSize() == -2L) {
                            taskFileSize = -2L;
                            Logger.getLogger().debug(TAG, "task#" + mDownloadTask.getTaskId() + "'s fileSize is unknown");
                            break;
                        }
                        fileSize = resource.getFileSize();
                    }
                    if (resourceFileSize != -2L) {
                        taskFileSize = taskFileSize + fileSize;
                    }

                }
            } else {
                taskFileSize = -2L;
            }
            mDownloadTask.setFileSize(taskFileSize);
            mDownloadTask.update();


        } else {
            // With no resources, the stored size is left as it was and nothing is saved.
            Logger.getLogger().warn(TAG, "task#" + mDownloadTask.getTaskId() + "'s resources is empty");

        }
        Logger.getLogger().debug(TAG, "end  publicTotalSize");
    }


    /**
     * Resets every unfinished resource row of this task to waiting, then downloads the unfinished
     * resources in list order. Progress events recompute the task progress and errors go to
     * onError. On completion the task is only marked complete when every resource in the list has
     * a completed status.
     */
    protected void processResource() throws InterruptTaskException {
        Logger.getLogger().debug(TAG, "begin  processResource");
        checkInterrupt();
        onDownloading();
        //重置所有非完成状态的资源
        new Update<>(DownloadResource.class)
                .set(DownloadResource_Table.status.eq(DownloadStatus.STATUS_WAITING))
                .where(DownloadResource_Table.status.notEq(DownloadStatus.STATUS_COMPLETED),
                        DownloadResource_Table.task.eq(mDownloadTask.getTaskId()))
                .query();

        final List<DownloadResource> resources = mDownloadTask.getResources();

        // A task with no resources is completed at once.
        if (resources.isEmpty()) {
            onComplete();
        } else {


            // concatMap keeps one resource downloading at a time. The completed filter also makes
            // a retried subscription skip resources whose status was already set to completed.
            Observable.from(resources)
                    .filter(resource -> !resource.getStatus().isCompleted())
                    .concatMap(this::getResEmitter)
                    .compose(bindLifeCycle())
                    .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                        @Override
                        public Observable<?> call(Observable<? extends Throwable> notificationHandler) {
                            // Each error is paired with its attempt number from 1 to RETRY_TIMES.
                            // Attempts 1 and 2 wait 4 and 16 seconds before resubscribing; attempt
                            // 3, a cancel, a lost connection or a NoRetryException passes the
                            // error on to onError.
                            return notificationHandler
                                    .zipWith(Observable.range(1, RETRY_TIMES),
                                            (throwable, integer) -> {
                                                Logger.getLogger().info(TAG, "Task#" + TaskEmitter.this.getTaskId() + " ready to retry time " + String.valueOf(integer));

                                                return new Pair<>(throwable, integer);
                                            })
                                    .flatMap(new Func1<Pair<? extends Throwable, Integer>, Observable<?>>() {
                                        @Override
                                        public Observable<?> call(Pair<? extends Throwable, Integer> error) {
                                            Throwable currentThrowable = error.first;
                                            if (isCancelled() || !NetworkUtil.isConnected(mContext) || (currentThrowable instanceof NoRetryException)) {
                                                return Observable.error(currentThrowable);
                                            }

                                            if (error.second == RETRY_TIMES) {
                                                return Observable.error(currentThrowable);
                                            }
                                            return Observable.timer((long) Math.pow(RETRY_BACKOFF_MULTIPLIER, error.second), TimeUnit.SECONDS);
                                        }
                                    });


                        }
                    })
                    .doOnUnsubscribe(() -> {
                        // When the stream stops while the task is not complete, for example on
                        // cancel or error, resources still waiting or downloading are saved as
                        // paused; completed, failed and already paused ones keep their status.
                        if (!mDownloadTask.isCompleted()) {
                            Logger.getLogger().debug(TAG, "reset resource status to STATUS_PAUSE");
                            Observable.from(mDownloadTask.getResources())
                                    .filter(resource -> !resource.getStatus().isCompleted() &&
                                            !resource.getStatus().isError()
                                            && !resource.getStatus().isPause())
                                    .subscribe(resource -> {
                                        resource.setStatus(DownloadStatus.STATUS_PAUSE);
                                        resource.update();
                                    });

                        }
                    })
                    .subscribe(status -> {
                        // Skipped while the total is not positive, as for -2; in that case
                        // checkTaskProgress reports progress instead. Progress weights each
                        // resource's percentage by its size: 100 bytes at 50 and 300 bytes at 100
                        // give (5000 + 30000) / 400 = 87. Only the speed comes from the incoming
                        // resource status.
                        if (mDownloadTask.getFileSize() > 0) {
                            long speed = 0;
                            long progress = 0;
                            for (DownloadResource resource : mDownloadTask.getResources()) {
                                progress = progress + resource.getProgress() * resource.getFileSize();
                            }
                            progress = (int) (progress / mDownloadTask.getFileSize());
                            mDownloadTask.setStatus(DownloadStatus.STATUS_DOWNLOADING);
                            mDownloadTask.setProgress((int) progress);
                            mDownloadTask.update();
                            TaskStatus status1 = new TaskStatus(mDownloadTask);
                            speed = status.getSpeed();
                            status1.setSpeed(speed);
                            Logger.getLogger().debug(TAG, mDownloadTask.getTaskId() + " onProgress : " + progress + ", speed : " + speed);
                            getAsyncEmitter().onNext(status1);
                        }

                    }, e -> onError(e), () ->
                            Observable.from(mDownloadTask.getResources())
                                    .filter(resource -> resource.getStatus().isCompleted())
                                    .count()
                                    .filter(integer -> integer == mDownloadTask.getResources().size())
                                    .subscribe(integer -> onComplete()));


        }


    }

    /**
     * Wraps the resource emitter in an observable that buffers on backpressure, lets at most one
     * status per second through, and runs checkTaskProgress after each resource completes.
     */
    private Observable<AbsResEmitter.ResourceStatus> getResEmitter(DownloadResource resource) {
        return Observable.create(DownloadThreadConfig.createResourceThread(mContext, resource), Emitter.BackpressureMode.BUFFER)
                .sample(1, TimeUnit.SECONDS)
                .throttleLast(1, TimeUnit.SECONDS)
                .doOnCompleted(this::checkTaskProgress);
    }

    private void checkTaskProgress() {
        // Only acts when the task size is unknown, since in that case the subscriber in
        // processResource reports nothing.
        if (mDownloadTask.getFileSize() == -2L) {
            List<DownloadResource> resources = mDownloadTask.getResources();

            // True when no resource has an unknown size.
            if (Observable.from(resources)
                    .takeFirst(resource -> resource.getFileSize() == -2L)
                    .map(resource -> false)
                    .toBlocking()
                    .firstOrDefault(true)) {
                // Sums completed bytes into ls[0] and all bytes into ls[1]. The total becomes the
                // task size, and progress is completed bytes over total: 200 of 800 bytes done
                // gives 25.
                Observable.from(resources)
                        .scan(new Long[]{0L, 0L}, (ls, resource) -> {
                            if (resource.getStatus().isCompleted()) {
                                ls[0] = ls[0] + resource.getFileSize();
                            }
                            ls[1] = ls[1] + resource.getFileSize();
                            return ls;
                        })
                        .last()
                        .subscribe(ls -> {
                            mDownloadTask.setFileSize(ls[1]);
                            mDownloadTask.update();
                            onProgress((int) (ls[0] * 100 / ls[1]));
                        });
            } else {
                // With some sizes still unknown, progress counts finished resources instead: 1 of
                // 4 done gives 25.
                Observable.from(resources)
                        .filter(resource -> resource.getStatus().isCompleted())
                        .count()
                        .subscribe(integer -> onProgress(integer * 100 / resources.size()));
            }


        }

    }


}
