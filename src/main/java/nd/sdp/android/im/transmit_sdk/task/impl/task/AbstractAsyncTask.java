/*
 * Base for asynchronous uploads and downloads that report through a shared info object and a
 * listener holder. prepareTransmitInfo should run first: it reuses the info pooled under the task
 * id, or fills the subclass's own info. submit marks the task TRANSMITTING, notifies mBean,
 * schedules dosubmit on IMFileTransExecutor's scheduler and returns the task id at once. dosubmit
 * tries a quick transfer when an md5 is set and otherwise falls back to a normal transfer. Results
 * flow back through onSuccess, onFail and onProgress, which update mTransmitInfo and push it to
 * mBean. stop and pause cancel through CSClient, then unsubscribe and lock progress.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.assist.keying.IKeyGenerator;

import nd.sdp.android.im.transmit_sdk.common.IMFileTransExecutor;
import nd.sdp.android.im.transmit_sdk.common.bean.BehaviorBean;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitType;
import nd.sdp.android.im.transmit_sdk.task.TaskInfoPool;
import nd.sdp.android.im.transmit_sdk.task.impl.data.TransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 异步任务执行，上传和下载的抽象定义类
 *
 */
public abstract class AbstractAsyncTask<T extends ITransmitTaskInfo, R> extends TransmitTask<String>
        implements IAsyncTask<T>
{
    static String TAG = "AbstractAsyncTask";

    protected TransmitType mType;

    /**
     * Shared state for this task, possibly the same instance held in TaskInfoPool; it is updated
     * from the worker thread.
     */
    protected T mTransmitInfo;

    /**
     * Minimum gap, in milliseconds, between two progress notifications.
     */
    private static final int NOTIFY_TIME = 500;

    //存放任务状态更新的监听
    protected BehaviorBean<T> mBean;

    protected final IKeyGenerator mGenerator = new DefaultKeyGenerator();
    /**
     * Set by submit and cleared only when stop or pause succeeds.
     */
    private Subscription mSubscription;
    //获取任务上1次状态更新时间
    private long mLastTime = 0l;

    /**
     * <p>准备TaskInfo.</p>
     * 如果能从任务池中查出，就以任务池里面的为准。不然就初始化当前TaskInfo的一些数据
     */
    public void prepareTransmitInfo()
    {
        // When a pooled info exists, it replaces mTransmitInfo so every task with this id updates
        // one object. In the other branch, mTransmitInfo must already hold an instance.
        String taskId = getTaskId();
        ITransmitTaskInfo info = TaskInfoPool.INSTANCE.getTransmitInfo(taskId);
        if(info!=null)
        {
            mTransmitInfo = (T)info;
        }
        else
        {
            ((TransmitTaskInfo)mTransmitInfo).setTaskId(taskId);
            ((TransmitTaskInfo)mTransmitInfo).setType(mType.getValue());
            ((TransmitTaskInfo)mTransmitInfo).setTag(mTag);
            ((TransmitTaskInfo)mTransmitInfo).setLocalPath(mLocalPath);
            ((TransmitTaskInfo)mTransmitInfo).setMd5(mMd5);
        }
    }

    /**
     * A task already TRANSMITTING returns its id without starting a second run.
     */
    @Override
    public String submit() throws Exception {

        TransmitTaskInfo info = (TransmitTaskInfo) mTransmitInfo;

        if(mTransmitInfo!=null&&mTransmitInfo.getTransmitStatus()== TransmitStatus.TRANSMITTING)
        {
            //正在传输的任务，不允许再传输
            return mTransmitInfo.getTaskId();
        }

        // Clears the lock set by an earlier pause or stop; without this, progress from the resumed
        // run would be ignored.
        info.unlock();

        info.setTransmitStatus(TransmitStatus.TRANSMITTING);
        mBean.set(mTransmitInfo);

        // dosubmit catches Exceptions itself, so onError below only sees throwables it lets
        // through.
        mSubscription = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {

                dosubmit();
                subscriber.onCompleted();
            }
        })
                .subscribeOn(IMFileTransExecutor.instance.getScheduler())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.w(TAG,"submit taskid="+getTaskId()+" path="+mLocalPath+" md5="+mMd5+" error="+e.getMessage());
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });

        return mTransmitInfo.getTaskId();
    }

    /**
     * The quick attempt runs only with a non-empty md5. If it throws, the error goes to onFail
     * only when the local path is empty or does not exist; otherwise the normal transfer runs.
     * Example: md5 set, quick throws, local file present, so tryNormalTransmit runs. A null quick
     * result also falls back.
     */
    private void dosubmit()
    {
        try {
            R result = null;

            String md5 = mMd5;
            if(!TextUtils.isEmpty(md5))
            {
                try {
                    result = tryQuickTransmit();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Context context = EnvironmentProxy.getContext();
                    if(TextUtils.isEmpty(mLocalPath)||!IMFileUtils.uriExists(context,mLocalPath))
                    {
                        throw e;
                    }
                }
            }

            // A quick success has no progress reports, so total is set to 100 and onSuccess
            // records progress 100 of 100.
            if(result!=null) //如果返回的结果不为空，表明快速传输成功，则直接回调
            {
                ((TransmitTaskInfo)mTransmitInfo).setTotal(100);
                onSuccess(result);
            }
            else
            {
                // Returns nothing, so the subclass has to report completion through onSuccess or
                // onFail.
                tryNormalTransmit();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            onFail(e);
        }
    }

    //快速传输
    protected abstract R tryQuickTransmit() throws Exception;

    //普通传输
    protected abstract void tryNormalTransmit() throws Exception;

    //传输成功
    protected void onSuccess(R data)
    {
        // A null result counts as a failure.
        if(data==null)
        {
            onFail(new IllegalStateException("transmit success but return data is null"));
            return;
        }

        TransmitTaskInfo info = (TransmitTaskInfo)mTransmitInfo;
        Logger.i(TAG,"onSuccess taskid="+getTaskId()+" path="+mLocalPath+" md5="+mMd5);

        // A zero total becomes 100, so progress equals total and reads as complete.
        if(mTransmitInfo.getTotal()==0l)
        {
            ((TransmitTaskInfo)mTransmitInfo).setTotal(100);
        }
        ((TransmitTaskInfo)mTransmitInfo).setProgress(mTransmitInfo.getTotal());

        ((TransmitTaskInfo)mTransmitInfo).setData(data);
        ((TransmitTaskInfo)mTransmitInfo).setLastUpdateTime(System.currentTimeMillis());

        // When the subclass returns true, the status is left as it was and no listener is notified
        // here.
        if(doAfterSuccess(data))
        {
            return;
        }

        ((TransmitTaskInfo)mTransmitInfo).setTransmitStatus(TransmitStatus.SUCCESS);
        // The final SUCCESS state is pushed before onComplete, so listeners see it before
        // completion.
        mBean.set(mTransmitInfo);
        mBean.onComplete();
    }

    /**
     * <p>当传输成功以后做的任务.</p>
     * 如果返回为true,onSuccess不再设置成功状态和通知监听
     * @param data 传输返回的结果
     * @return 是否跳过成功通知
     */
    protected boolean doAfterSuccess(R data)
    {
        return false;
    }

    //传输失败
    protected void onFail(Exception e)
    {
        // TaskPauseException maps to PAUSE, TaskStopException maps to STOP, and anything else maps
        // to FAIL. Listeners get onError with the exception, but no set call.
        Logger.e(TAG,"onFail taskid="+getTaskId()+" path="+mLocalPath+" md5="+mMd5+" error="+e.getMessage());
        TransmitStatus status = TransmitStatus.FAIL;
        if(e instanceof TaskPauseException)
        {
            status = TransmitStatus.PAUSE;
        }
        else if(e instanceof TaskStopException)
        {
            status = TransmitStatus.STOP;
        }

        ((TransmitTaskInfo)mTransmitInfo).setTransmitStatus(status);
        ((TransmitTaskInfo)mTransmitInfo).setLastUpdateTime(System.currentTimeMillis());
        ((TransmitTaskInfo)mTransmitInfo).setError(e);

        mBean.onError(e);
    }

    //传输进度
    protected void onProgress(long current,long total,float speed)
    {
        // Drops updates with a non-positive total and updates within 500 ms of the last accepted
        // one. Example: accepted at t=1000, so t=1300 is dropped and t=1520 is accepted. A dropped
        // final update is covered because onSuccess sets progress to total.
        if(System.currentTimeMillis()-mLastTime<NOTIFY_TIME || total<=0)
        {
            return;
        }

        mLastTime = System.currentTimeMillis();

        ((TransmitTaskInfo)mTransmitInfo).setProgress(current);
        ((TransmitTaskInfo)mTransmitInfo).setTotal(total);
        ((TransmitTaskInfo)mTransmitInfo).setSpeed(speed);
        ((TransmitTaskInfo)mTransmitInfo).setTransmitStatus(TransmitStatus.TRANSMITTING);
        ((TransmitTaskInfo)mTransmitInfo).setLastUpdateTime(System.currentTimeMillis());
        mBean.set(mTransmitInfo);
    }

    /**
     * Unsubscribes and locks progress only when CSClient reports a successful stop; the status is
     * not changed here.
     */
    public boolean stop()
    {
        boolean success = CSClient.stop(mTransmitInfo.getTaskId());

        if(success)
        {
            stopSubscription();
        }

        return success;
    }

    public boolean pause()
    {
        boolean success = CSClient.pause(mTransmitInfo.getTaskId());

        if(success)
        {
            stopSubscription();
        }

        return success;
    }

    /**
     * The lock is set only when a subscription was active.
     */
    private void stopSubscription()
    {
        if(mSubscription!=null)
        {
            mSubscription.unsubscribe();
            mSubscription = null;
            ((TransmitTaskInfo)mTransmitInfo).setLock();
        }
    }

    /**
     * Changes the status without notifying mBean.
     */
    public void setStatus(TransmitStatus status)
    {
        ((TransmitTaskInfo)mTransmitInfo).setTransmitStatus(status);
    }

    protected abstract String getTaskId();
}
