/*
 * Looks up one transfer task by id, with two routes each for the task and for its info. The cached
 * variants read only the in-memory pools and return at once. The local variants return an
 * Observable that, on subscription, falls back to the CS layer when the pool has nothing.
 */
package nd.sdp.android.im.transmit_sdk.query.impl;

import com.nd.smartcan.content.obj.bean.TaskInfo;

import nd.sdp.android.im.transmit_sdk.common.TransmitSdkTool;
import nd.sdp.android.im.transmit_sdk.query.QueryHelper;
import nd.sdp.android.im.transmit_sdk.query.interfaces.ISingleQueryBuilder;
import nd.sdp.android.im.transmit_sdk.task.TaskInfoPool;
import nd.sdp.android.im.transmit_sdk.task.TaskPool;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;

import rx.Observable;
import rx.Subscriber;

/**
 * 使用链式调用来构建单一查询方法
 */
public class SingleQueryBuilder implements ISingleQueryBuilder<ITransmitTaskInfo> {

    private String mTaskId;

    /**
     * Package-private; in the shown code, TransmitQueryBuilder.byTaskId creates it.
     */
    SingleQueryBuilder(String taskId) {
        mTaskId = taskId;
    }

    @Override
    public IAsyncTask<ITransmitTaskInfo> queryCachedTask() {
        // Null if no task was added to TaskPool under this id.
        return TaskPool.INSTANCE.getTask(mTaskId);
    }

    @Override
    public Observable<IAsyncTask<ITransmitTaskInfo>> queryLocalTask() {
        return Observable.create(new Observable.OnSubscribe<IAsyncTask<ITransmitTaskInfo>>() {
            @Override
            public void call(Subscriber<? super IAsyncTask<ITransmitTaskInfo>> subscriber) {
                subscriber.onNext(getTransmitTaskInfoIAsyncTask());
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Checks the pool first, so a live task already in TaskPool wins over one rebuilt from the
     * stored CS record.
     */
    private IAsyncTask<ITransmitTaskInfo> getTransmitTaskInfoIAsyncTask() {
        IAsyncTask<ITransmitTaskInfo> task = TaskPool.INSTANCE.getTask(mTaskId);
        if (task == null) {
            TaskInfo taskInfo = QueryHelper.getTaskInfo(mTaskId);
            task = TransmitSdkTool.getTaskFromTaskInfo(taskInfo);
        }
        return task;
    }

    @Override
    public ITransmitTaskInfo queryCachedInfo() {
        return TaskInfoPool.INSTANCE.getTransmitInfoFromCache(mTaskId);
    }

    @Override
    public Observable<ITransmitTaskInfo> queryLocalInfo() {
        return Observable.create(new Observable.OnSubscribe<ITransmitTaskInfo>() {
            @Override
            public void call(Subscriber<? super ITransmitTaskInfo> subscriber) {
                // Goes through TaskInfoPool.getTransmitInfo, which caches what it loads, so later
                // queryCachedInfo calls can find it.
                subscriber.onNext(TaskInfoPool.INSTANCE.getTransmitInfo(mTaskId));
                subscriber.onCompleted();
            }
        });
    }
}
