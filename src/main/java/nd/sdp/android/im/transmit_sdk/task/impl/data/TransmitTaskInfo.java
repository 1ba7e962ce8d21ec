/*
 * Holds the state of one upload or download task: its type, id, progress, total, speed, status,
 * error, local path, md5 and last update time. Callers and the task classes fill it through
 * setters, or copy it from a stored TaskInfo with initFromTaskInfo, which also registers the
 * object in TaskInfoPool so later lookups by id return this same instance. transfer turns a
 * database TaskRecord into a TaskInfo, and createByType picks the concrete subclass. A lock flag
 * freezes progress once a task has been paused or stopped, until unlock is called. Equality and
 * hashing use only the task id.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.data;

import com.nd.smartcan.content.obj.bean.TaskInfo;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitType;
import nd.sdp.android.im.transmit_sdk.task.TaskInfoPool;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;

public abstract class TransmitTaskInfo<T> implements ITransmitTaskInfo<T>
{
    private int mType;//任务类型
    private T mData;
    protected String mTaskId;//任务id
    private Exception mError;//失败原因
    private long mTotal;//任务总量
    private long mProgress;//已完成量
    private TransmitStatus mTransmitStatus;//任务执行状态
    private String mDentryId;//dentryid
    private float mSpeed;
    private String mTag;
    private String mLocalPath;//本地路径,有可能是content://开头
    private String mMd5;//文件的sign
    private long mLastUpdateTime;//当前状态更新的时间
    /**
     * Only setProgress checks this flag; setLock sets it and unlock clears it.
     */
    private boolean mLock = false;//如果该锁为true，代表任务已结束，不再需要更新任务信息


    public void setTaskId(String taskId)
    {
        mTaskId = taskId;
    }


    public void setError(Exception error)
    {
        mError = error;
    }


    public void setTotal(long total)
    {
        mTotal = total;
    }


    /**
     * Ignored while locked, so progress callbacks arriving after pause or stop cannot change the
     * recorded progress.
     */
    public void setProgress(long progress)
    {
        if(mLock)
        {
            return;
        }
        mProgress = progress;
    }

    public void setSpeed(float speed)
    {
        mSpeed = speed;
    }

    public void setTransmitStatus(TransmitStatus status)
    {
        mTransmitStatus = status;
    }

    public void setData(T data)
    {
        mData = data;
    }

    public void setDentryId(String dentryId)
    {
        mDentryId = dentryId;
    }

    public void setType(int type)
    {
        mType = type;
    }

    public void setTag(String tag){
        mTag = tag;
    }

    @Override
    public String getLocalPath()
    {
        return mLocalPath;
    }

    public void setLocalPath(String localPath){
        mLocalPath =  localPath;
    }

    @Override
    public String getMd5()
    {
        return mMd5;
    }

    public void setMd5(String md5){
        mMd5 = md5;
    }

    @Override
    public T getData()
    {
        return mData;
    }

    @Override
    public int getType()
    {
        return mType;
    }
    @Override
    public String getTag(){
        return mTag;
    }
    @Override
    public String getDentryId()
    {
        return mDentryId;
    }

    @Override
    public float getSpeed()
    {
        return mSpeed;
    }

    @Override
    public String getTaskId()
    {
        return mTaskId;
    }

    @Override
    public Exception getError()
    {
        return mError;
    }

    @Override
    public long getTotal()
    {
        return mTotal;
    }

    @Override
    public long getProgress()
    {
        return mProgress;
    }

    @Override
    public TransmitStatus getTransmitStatus()
    {
        return mTransmitStatus;
    }

    @Override
    public long getLastUpdateTime()
    {
        return mLastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime)
    {
        mLastUpdateTime = lastUpdateTime;
    }

    /**
     * Two infos are equal only when they are of the same concrete class and have the same task id.
     * An UploadTaskInfo and a DownloadTaskInfo with one id are therefore unequal. mTaskId must be
     * set on this object before it is compared.
     */
    @Override
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        }

        if(this == obj)
        {
            return true;
        }

        if(obj.getClass()!=getClass())
        {
            return false;
        }

        TransmitTaskInfo info = (TransmitTaskInfo)obj;
        return mTaskId.equals(info.mTaskId);
    }

    /**
     * Matches equals by hashing only the task id, so the id must be set before the object goes
     * into a hash-based collection.
     */
    @Override
    public int hashCode()
    {
        return mTaskId.hashCode();
    }

    /**
     * A null info is ignored. The error is always replaced with a new Exception wrapping the
     * stored error text, so getError is non-null afterwards. Progress is not restored if this
     * object is locked. Registering in TaskInfoPool makes this object the shared instance for the
     * id.
     */
    public void initFromTaskInfo(TaskInfo info)
    {
        if(info!=null)
        {
            setTaskId(info.getTaskId());
            setDentryId(info.getDentryId());
            setTransmitStatus(TransmitStatus.getStatus(info.getStatus()));
            setError(new Exception(info.getErrorInfo()));
            setProgress(info.getProcessedLength());
            setTotal(info.getTotalLength());
            setType(info.getTaskType());
            setTag(info.getTag());
            setLocalPath(info.getLocalFilePath());
            setLastUpdateTime(info.getLastModify());
            setMd5(info.getSign());
            TaskInfoPool.INSTANCE.putTransmitInfo(info.getTaskId(), this);
        }
    }

    public void setLock()
    {
        mLock = true;
    }

    /**
     * The UPLOAD value yields an UploadTaskInfo, and every other type yields a DownloadTaskInfo.
     * The cast to the caller's T is unchecked, so a mismatch shows up as a ClassCastException
     * where the result is used.
     */
    public static <T extends ITransmitTaskInfo> T createByType(int type)
    {
        TransmitTaskInfo info;
        if(type == TransmitType.UPLOAD.getValue())
        {
            info = new UploadTaskInfo();
        }
        else
        {
            info = new DownloadTaskInfo();
        }
        info.setType(type);
        return (T)info;
    }

    public void unlock()
    {
        mLock = false;
    }

    /**
     * Returns null for a null record; otherwise copies each field into a new TaskInfo.
     */
    public static TaskInfo transfer(TaskRecord record){
        if(record==null) {
            return null;
        }
        TaskInfo taskInfo = new TaskInfo();
        taskInfo.setTaskId(record.getTaskId());
        taskInfo.setTaskType(record.getTaskType());
        taskInfo.setServiceName(record.getServiceName());
        taskInfo.setDentryId(record.getDentryId());
        taskInfo.setRemotePath(record.getRemotePath());
        taskInfo.setLocalFilePath(record.getLocalFilePath());
        taskInfo.setLocalTmpFilePath(record.getLocalTmpFilePath());
        taskInfo.setSignType(record.getSignType());
        taskInfo.setSign(record.getSign());
        taskInfo.setTotalLength(record.getTotalLength());
        taskInfo.setProcessedLength(record.getProcessedLength());
        taskInfo.setThumbSize(record.getThumbSize());
        taskInfo.setTag(record.getTag());
        taskInfo.setStatus(record.getStatus());
        taskInfo.setAuthType(record.getAuthType());
        taskInfo.setErrorInfo(record.getErrorInfo());
        taskInfo.setLastModify(record.getLastModify());
        return taskInfo;
    }
}
