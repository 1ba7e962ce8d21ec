/*
 * Collects optional filters through chained setters and runs them as a deferred RxJava query over
 * transfer tasks. Tag, status and type are sent to the CS layer as query arguments, while dentry
 * id and local path are applied afterwards in memory by isValid. queryTask turns each matching
 * record into an async task, and queryInfo returns info objects built by TaskInfoPool. Both build
 * their Observable lazily, so the lookup runs on subscription, on the subscribing thread.
 */
package nd.sdp.android.im.transmit_sdk.query.impl;

import android.text.TextUtils;

import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.bean.TaskInfo;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.transmit_sdk.common.TransmitSdkTool;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitType;
import nd.sdp.android.im.transmit_sdk.query.interfaces.IBatchQueryBuilder;
import nd.sdp.android.im.transmit_sdk.task.TaskInfoPool;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;

import rx.Observable;
import rx.Subscriber;

/**
 * 使用链式调用来构建批量查询方法
 */
public class BatchQueryBuilder implements IBatchQueryBuilder<ITransmitTaskInfo> {

    private String mTag;
    /**
     * -1 here and 0 for status mean the filter is unset; these values are still passed to the CS
     * query as they are.
     */
    private int mType = -1;
    private int mStatus = 0;
    private String mDentryId;
    private String mLocalPath;

    @Override
    public IBatchQueryBuilder<ITransmitTaskInfo> byTag(String tag) {
        mTag = tag;
        return this;
    }

    @Override
    public IBatchQueryBuilder<ITransmitTaskInfo> byType(TransmitType type) {
        // A null type keeps the earlier setting instead of clearing it.
        if (type != null) {
            mType = type.getValue();
        }
        return this;
    }

    @Override
    public IBatchQueryBuilder<ITransmitTaskInfo> byStatus(TransmitStatus status) {
        if (status != null) {
            mStatus = status.getValue();
        }
        return this;
    }

    @Override
    public IBatchQueryBuilder<ITransmitTaskInfo> andDentryId(String dentryId) {
        mDentryId = dentryId;
        return this;
    }

    @Override
    public IBatchQueryBuilder<ITransmitTaskInfo> andLocalPath(String localPath) {
        mLocalPath = localPath;
        return this;
    }

    @Override
    public Observable<List<IAsyncTask<ITransmitTaskInfo>>> queryTask() {
        // At least one of tag, type or status must be set; dentry id and local path alone do not
        // count. For example, andDentryId("x") on a fresh builder followed by queryTask throws
        // here, before any Observable exists.
        if (TextUtils.isEmpty(mTag) && mType == -1 && mStatus == 0) {
            throw new IllegalArgumentException("please set a query condition");
        }

        // Nothing runs until subscription; each subscription repeats the CS query and emits one
        // list, possibly empty, then completes.
        return Observable.create(new Observable.OnSubscribe<List<IAsyncTask<ITransmitTaskInfo>>>() {

            @Override
            public void call(Subscriber<? super List<IAsyncTask<ITransmitTaskInfo>>> subscriber) {
                subscriber.onNext(getAsyncTasks());
                subscriber.onCompleted();
            }
        });
    }

    private List<IAsyncTask<ITransmitTaskInfo>> getAsyncTasks() {
        List<TaskInfo> taskInfos = CSClient.getTasks(mTag, mStatus, mType);
        List<IAsyncTask<ITransmitTaskInfo>> result = new ArrayList<>();
        for (TaskInfo taskInfo : taskInfos) {
            if (isValid(taskInfo.getDentryId(), taskInfo.getLocalFilePath())) {
                result.add(TransmitSdkTool.getTaskFromTaskInfo(taskInfo));
            }
        }
        return result;
    }

    /**
     * An empty or null filter accepts everything, and a set filter needs an exact, case-sensitive
     * match, so a task with a null dentry id fails any set dentry filter.
     */
    private boolean isValid(String taskDentryId, String localPath) {
        // 加入云端Id的过滤
        if (!TextUtils.isEmpty(mDentryId) && !mDentryId.equals(taskDentryId)) {
            return false;
        }
        // 加入本地路径的过滤
        if (!TextUtils.isEmpty(mLocalPath) && !mLocalPath.equals(localPath)) {
            return false;
        }

        return true;
    }

    @Override
    public Observable<List<ITransmitTaskInfo>> queryInfo() {
        if (TextUtils.isEmpty(mTag) && mType == -1 && mStatus == 0) {
            throw new IllegalArgumentException("please set a query condition");
        }

        return Observable.create(new Observable.OnSubscribe<List<ITransmitTaskInfo>>() {

            @Override
            public void call(Subscriber<? super List<ITransmitTaskInfo>> subscriber) {
                // Unlike queryTask, this goes through TaskInfoPool, which translates the CS
                // records into info objects.
                List<ITransmitTaskInfo> taskInfos = TaskInfoPool.INSTANCE
                        .getTransmitInfos(mTag, mStatus, mType);
                List<ITransmitTaskInfo> result = new ArrayList<>();
                for (ITransmitTaskInfo taskInfo : taskInfos) {
                    if (isValid(taskInfo.getDentryId(), taskInfo.getLocalPath())) {
                        result.add(taskInfo);
                    }
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }
}
