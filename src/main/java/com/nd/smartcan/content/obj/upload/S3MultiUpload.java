/*
 * Uploads a local file through an S3 multipart upload, resuming across runs and returning early
 * when the server reports the file as already stored. startUpload wraps doUpload in the
 * before/after collection records and blocks for its result. doUpload keeps an S3UploadStatus
 * (init token, upload ID, chunk size, part etags) in SharedPreferences under a key from the
 * helper. It obtains an upload ID through a Failover init executor, sends the missing chunks with
 * a parallel or serial manager, then completes and validates the upload. The TaskRecord is updated
 * on pause, stop and success, and an optional INotify can turn success into a failure.
 */
package com.nd.smartcan.content.obj.upload;

import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.obj.collect.CollectModifier;
import com.nd.smartcan.content.obj.collect.UploadEvent;
import com.nd.smartcan.content.obj.executor.CSExecutor;
import com.nd.smartcan.content.obj.failover.Failover;
import com.nd.smartcan.content.obj.failover.S3MultiUploadCompleteExecutor;
import com.nd.smartcan.content.obj.failover.S3MultiUploadInitExecutor;
import com.nd.smartcan.content.obj.ormlite.CollectOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.parallel.TransferProgressListenerAdapter;
import com.nd.smartcan.content.obj.restricte.RestricteUploader;
import com.nd.smartcan.content.obj.upload.adapter.S3UploadStatus;
import com.nd.smartcan.content.obj.upload.chunk.ParallelUploadManager;
import com.nd.smartcan.content.obj.upload.chunk.SerialUploadManager;
import com.nd.smartcan.content.obj.upload.helper.IS3MultiUploadHelper;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;
import com.nd.smartcan.content.s3.upload.IUpLoader;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

/**
 * S3分块上传
 *
 */
public class S3MultiUpload implements IS3Upload {

    private static final String TAG = S3MultiUpload.class.getSimpleName();

    /** 服务名 */
    private String mServiceName;
    /** 上传地址 */
    private String mRemoteUrl;
    /**
     * Passed to the helper both to build the local cache key and to request the initiate-upload
     * token.
     */
    private String mMd5;
    private String mTaskId;
    private File mLocalFile;
    private IGetToken mIGetToken;
    private Map<String, Object> mRequestPropertyMap;
    /**
     * Polled after the chunk managers return: isStop and isPause decide which exception doUpload
     * throws when parts are missing.
     */
    private IDataProcessListenerForAdapter mListener;
    /** S3多文段上传的帮助接口 */
    private IS3MultiUploadHelper mS3MultiUploadHelper;
    /**
     * Chunk size requested by the caller; a cached status recorded with a different size is
     * discarded in doUpload.
     */
    private int mChunkSize;
    private boolean mIsParallelTransfer;
    /**
     * When null, notification counts as successful.
     */
    private INotify mINotify;
    public IUpLoader mS3UpLoader;

    /**
     * S3 分块上传的构造函数
     *
     * @param serviceName 上传服务的名称
     * @param remoteUrl 上传地址
     * @param localFile 本地文件
     * @param md5 本地文件的MD5值
     * @param taskId 本次上传的任务ID
     * @param propertyMap Map集合的自定义属性
     * @param chunkSize 单个的块大小
     * @param isParallelTransfer 是否启用分片多线程并行上传
     * @param IGetToken 获取token
     * @param iNotify 上传完成后通知业务服务器
     * @param listener 传输进度回调
     * @param s3MultiUploadHelper 上传分块的帮助类
     */
    public S3MultiUpload(String serviceName, String remoteUrl, File localFile, String md5, String taskId,
                  Map<String, Object> propertyMap, int chunkSize, boolean isParallelTransfer,
                  IGetToken IGetToken, INotify iNotify,
                  IDataProcessListenerForAdapter listener, IS3MultiUploadHelper s3MultiUploadHelper) {
        this.mServiceName = serviceName;
        this.mRemoteUrl = remoteUrl;
        this.mMd5 = md5;
        this.mTaskId = taskId;
        this.mLocalFile = localFile;
        this.mIGetToken = IGetToken;
        this.mINotify = iNotify;
        this.mRequestPropertyMap = propertyMap;
        this.mListener = listener;
        this.mS3MultiUploadHelper = s3MultiUploadHelper;
        this.mChunkSize = chunkSize;
        this.mIsParallelTransfer = isParallelTransfer;
        // This uploader is handed to both the init and the complete Failover executors, so both
        // steps go through the same instance.
        this.mS3UpLoader = new RestricteUploader(serviceName, taskId);
    }

    /**
     * 上传文件
     *
     * @return 返回上传的结果
     */
    @Override
    public Dentry startUpload() throws Exception {
        // Any exception from doUpload, including pause and stop, is passed to onError and surfaces
        // from toBlocking().first() instead of a Dentry.
        Observable<Dentry> observable = Observable.combineLatest(CollectOrmDao.insertBeforeUploadBackground(mTaskId),
                Observable.create(new Observable.OnSubscribe<Dentry>() {
                    @Override
                    public void call(Subscriber<? super Dentry> en) {
                        try {
                            Dentry dentry = doUpload();
                            en.onNext(dentry);
                        } catch (Exception e) {
                            en.onError(e);
                        }
                        en.onCompleted();
                    }
                }).subscribeOn(CSExecutor.getCurrentScheduler()), new Func2<Void, Dentry, Dentry>() {
                    @Override
                    public Dentry call(Void aVoid, Dentry dentry) {
                        Observable.create(new Observable.OnSubscribe<Object>() {
                            @Override
                            public void call(Subscriber<? super Object> en) {
                                CollectOrmDao.insertAfterUpload(mTaskId);
                                en.onNext(null);
                                en.onCompleted();
                            }
                        }).subscribeOn(CSExecutor.getBackendScheduler()).subscribe();
                        return dentry;
                    }
                });
        return observable.toBlocking().first();
    }

    /**
     * Returns null when the init result is not an instant upload, so doUpload can go on with the
     * chunked path; otherwise marks the TaskRecord finished with the full file size and returns
     * the Dentry only if notification succeeds.
     */
    private Dentry tryQuickUploadAndNotify(long fileSize, String initUploadResult) throws Exception {
        Dentry dentry = tryQuickUpload(initUploadResult);
        if (dentry != null) {
            //秒传
            TaskRecord taskRecord = TaskOrmDao.queryByTaskId(mTaskId, 1);
            if (null != taskRecord) {
                taskRecord.setStatus(2);
                taskRecord.setProcessedLength(fileSize);
                taskRecord.setTotalLength(fileSize);
                taskRecord.setDentryId(dentry.getDentryId().toString());
                taskRecord.setDentryInfo(JsonUtils.obj2json(dentry));
                TaskOrmDao.updateData(taskRecord);
            }
            boolean canNotify;
            if (mINotify != null) {
                canNotify = mINotify.toNotify();
            } else {
                canNotify = true;
            }

            if (canNotify) {
                return dentry;
            } else {
                throw new Exception("上传失败：通知业务服务器返回失败");
            }
        }
        return null;
    }

    /**
     * 尝试秒传
     *
     * @param initUploadResult 初始化上传的结果
     * @return 秒传成功时的记录数据
     */
    @Override
    public Dentry tryQuickUpload(final String initUploadResult) {
        // Malformed JSON leaves dentryJson null, which makes the method return null rather than
        // throw.
        JSONObject dentryJson = null;
        try {
            dentryJson = new JSONObject(initUploadResult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result counts as an instant upload only if it carries dentry_id, maps to a Dentry,
        // has type 2 and a valid value other than -1.
        if (dentryJson != null && dentryJson.has("dentry_id")) {
            Dentry dentry = null;
            try {
                dentry = JsonUtils.json2pojo(initUploadResult, Dentry.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (dentry != null) {
                if (dentry.getType() == 2 && dentry.getValid() != -1) {
                    return dentry;
                }
            }
        }
        return null;
    }

    /**
     * 秒传的事件采集
     *
     * @param dentry 秒传后的记录数据
     */
    private void recordQuickUpload(final Dentry dentry) {
        //采集秒传信息
        CollectModifier.setUploadQuick(mTaskId);
    }

    /**
     * 普通上传的事件采集
     */
    private void recordNormalUpload() {
        // Marks the collected event as a normal upload; nothing happens if no event exists for the
        // task.
        UploadEvent uploadEvent = CollectOrmDao.queryUploadEvent(mTaskId);
        if(null != uploadEvent) {
            uploadEvent.setQuick(false);
            CollectOrmDao.updateUploadEvent(mTaskId, uploadEvent);
        }
    }

    private void updateUploadBucket(S3UpLoadToken initUploadResult) {
        // Copies the host and bucket chosen by the server into the collected event; missing token,
        // params or event skip the update.
        if (initUploadResult != null && initUploadResult.mUpLoadParams != null) {
            UploadEvent uploadEvent = CollectOrmDao.queryUploadEvent(mTaskId);
            if (uploadEvent == null) {
                return;
            }
            uploadEvent.setUploadHost(initUploadResult.mUpLoadParams.getmUploadHost());
            uploadEvent.setBucketName(initUploadResult.mUpLoadParams.getmUploadBucket());
            CollectOrmDao.updateUploadEvent(mTaskId, uploadEvent);
        }
    }

    /**
     * 执行上传
     *
     * @return 上传成功后的记录数据
     * @throws Exception 上传失败、暂停或停止
     */
    private Dentry doUpload() throws Exception {
        // 使用的分片大小
        int usedChunckSize = mChunkSize;
        // 文件大小
        long fileSize = mLocalFile.length();
        // For example a 10,485,761-byte file with 5,242,880-byte chunks gives ceil(2.0000002) = 3
        // chunks; an empty file gives 0.
        int totalChunkCount = (int)Math.ceil(fileSize * 1.0d / usedChunckSize);
        // 获取做分片上传使用的本地key
        String sp_key = mS3MultiUploadHelper.getLocalKey(mMd5, totalChunkCount);
        // 分片上传前初始化上传信息
        S3UpLoadToken initToken;

        // 用于保存多段上传时,期间需要的参数的对象
        S3UploadStatus s3UploadStatus;

        SharedPreferencesUtil s3SharedHelper = new SharedPreferencesUtil(AppContextUtils.getContext());
        String s3UploadStatusJson = s3SharedHelper.getString(sp_key);

        // An empty string is treated like a missing entry, which is why the failure path below
        // stores "" to reset the cache.
        if (s3UploadStatusJson != null && !s3UploadStatusJson.equals("")) {
            s3UploadStatus = ClientResourceUtils.stringToObj(s3UploadStatusJson, S3UploadStatus.class);
            usedChunckSize = s3UploadStatus.getChunkSize();
            // Part numbers and etags recorded with a different chunk size do not describe the same
            // byte ranges, so the cached progress is dropped and the upload starts over.
            if (s3UploadStatus.getChunkSize() != mChunkSize) {
                s3SharedHelper.putString(sp_key, null);
                usedChunckSize = mChunkSize;
                s3UploadStatus = new S3UploadStatus();
            }
        } else {
            s3UploadStatus = new S3UploadStatus();
        }
        // 用于加强接口稳定性的对象
        Failover failover = this.mS3MultiUploadHelper.getFailover();
        String uploadId;

        // 初始化上传任务
        if (s3UploadStatus.getInit_token() == null) {
            // 初始化上传Token
            String initUploadTokenResult = this.mS3MultiUploadHelper.getInitiateUploadToken(this.mRemoteUrl,
                    mMd5, mLocalFile.length(), mRequestPropertyMap, mIGetToken);

            // 尝试秒传
            Dentry dentry = tryQuickUploadAndNotify(fileSize, initUploadTokenResult);
            // On an instant upload no chunks are sent and nothing is cached.
            if (dentry != null) {
                recordQuickUpload(dentry);
                return dentry;
            } else {
                // 正常上传
                recordNormalUpload();
            }
            // 获取初始化上传接口返回结果
            try {
                initToken = ClientResourceUtils.stringToObj(initUploadTokenResult, S3UpLoadToken.class);
            } catch (ResourceException e) {
                Log.e(TAG, Log.getStackTraceString(e));
                initToken = null;
            }

            // 初始化分块上传的Token信息为空，抛出异常
            if (initToken == null) {
                throw new Exception("初始化分块上传的Token信息获取异常");
            }

            // The Failover runs the initiate-upload request through this executor with the parsed
            // token, and its result is taken as the upload ID.
            failover.setExecutor(new S3MultiUploadInitExecutor(this.mServiceName, this.mRemoteUrl, mMd5, this.mLocalFile, this.mIGetToken,
                    this.mRequestPropertyMap, this.mS3MultiUploadHelper, this.mS3UpLoader));

            // 获取初始化上传Token的结果
            Object initiateTokenResult = failover.execute(initToken);
            uploadId = (String) initiateTokenResult;

            Log.d(TAG, "从接口取初始化分块上传结果：uploadId=" + uploadId);

            if (uploadId == null || TextUtils.isEmpty(uploadId)) {
                throw new Exception("初始化分块上传失败");
            }
            // 设置到模型中
            s3UploadStatus.setUpload_id(uploadId);
            s3UploadStatus.setInit_token(initToken);
            s3UploadStatus.setChunkSize(usedChunckSize);

            // 保存到本地
            SharedPreferencesUtil ss = new SharedPreferencesUtil(AppContextUtils.getContext());
            // Saving the status right after the upload ID is obtained lets a later run reuse the
            // same upload through the cached branch.
            ss.putString(sp_key, ClientResourceUtils.turnObjectToJsonParams(s3UploadStatus));

        } else {
            // 从缓存中获取
            initToken = s3UploadStatus.getInit_token();
            uploadId = s3UploadStatus.getUpload_id();
            usedChunckSize = s3UploadStatus.getChunkSize();
            Log.d(TAG, "从缓存取初始化的分块上传结果：uploadId=" + uploadId);
        }

        // 判断初始化上传是否异常 （ID用于后面分块上传使用，记录了上传操作）
        if (TextUtils.isEmpty(uploadId)) {

            // 缓存中记住的上传ID一并清空
            SharedPreferencesUtil ss = new SharedPreferencesUtil(AppContextUtils.getContext());
            // Storing "" clears the cached status so the next run starts from a fresh initiation.
            ss.putString(sp_key, "");
            throw new Exception("初始化分块上传失败");
        }

        // 已上传的分块
        Map<Integer, String> etagMap;
        // etagMap is the same object held by s3UploadStatus, so parts added by the managers are
        // included whenever the status is saved again.
        if (s3UploadStatus.getEtags() == null) {
            etagMap = new HashMap<Integer, String>();
            s3UploadStatus.setEtags(etagMap);
            SharedPreferencesUtil ss = new SharedPreferencesUtil(AppContextUtils.getContext());
            ss.putString(sp_key, ClientResourceUtils.turnObjectToJsonParams(s3UploadStatus));
        } else {
            etagMap = s3UploadStatus.getEtags();
        }
        // 上传的对象名称
        String objectName = initToken.mUpLoadParams.getmObjectName();
        TransferProgressListenerAdapter s3TransferProgressListener = new TransferProgressListenerAdapter(
                this.mListener, this.mTaskId);

        // Both managers get the etags already uploaded and return the newly uploaded parts, which
        // are merged into the shared map.
        if (this.mIsParallelTransfer) {
            Log.i(TAG, "并行上传，文件大小=" + fileSize + "，分块大小=" + usedChunckSize);
            ParallelUploadManager parallelUploadManager = new ParallelUploadManager(this.mRemoteUrl,
                    this.mLocalFile, usedChunckSize, etagMap,
                    uploadId, this.mRequestPropertyMap, objectName,
                    s3TransferProgressListener, this.mIGetToken,
                    this.mS3MultiUploadHelper, this.mListener,
                    this.mServiceName, this.mTaskId);
            Map<Integer, String> newEtagMap = parallelUploadManager.start();
            etagMap.putAll(newEtagMap);
        } else {
            Log.i(TAG, "串行上传，文件大小=" + fileSize + "，分块大小=" + usedChunckSize);
            SerialUploadManager serialUploadManager = new SerialUploadManager(this.mRemoteUrl,
                    this.mLocalFile, usedChunckSize, etagMap,
                    uploadId, this.mRequestPropertyMap, objectName,
                    s3TransferProgressListener, this.mIGetToken,
                    this.mS3MultiUploadHelper, this.mListener,
                    this.mServiceName, this.mTaskId);
            Map<Integer, String> newEtagMap = serialUploadManager.start();
            etagMap.putAll(newEtagMap);
        }
        // 将所有的分块进行校验，如果不成功，不做完成时的合并处理
        if (totalChunkCount > etagMap.size()) {
            // 手动停止上传
            if (mListener != null && mListener.isStop()) {
                // 上传停止
                TaskRecord tr = TaskOrmDao.queryByTaskId(mTaskId, 1);
                if (tr != null) {
                    // Status 6 is set on the stop path and status 5 on the pause path below.
                    tr.setStatus(6);
                    TaskOrmDao.updateData(tr);
                }
                throw new TaskStopException("upload task is stop");
            } else {
                // 保存当前的上传进度到缓存
                SharedPreferencesUtil ss = new SharedPreferencesUtil(AppContextUtils.getContext());
                ss.putString(sp_key, ClientResourceUtils.turnObjectToJsonParams(s3UploadStatus));
                if (mListener != null && mListener.isPause()) {
                    //暂停
                    TaskRecord tr = TaskOrmDao.queryByTaskId(mTaskId, 1);
                    if (tr != null) {
                        tr.setStatus(5);
                        TaskOrmDao.updateData(tr);
                    }
                    throw new TaskPauseException("upload task is pause");
                } else {
                    throw new Exception("上传失败：通知业务服务器返回失败");
                }
            }
        }
        //更新分块上传进度
        TaskRecord taskRecord = TaskOrmDao.queryByTaskId(mTaskId, 1);
        // Every part is counted at full chunk size here, e.g. 3 × 5,242,880 = 15,728,640 for a
        // 10,485,761-byte file; the success path later sets the exact file size.
        taskRecord.setProcessedLength((long) etagMap.size() * usedChunckSize);
        taskRecord.setTotalLength(fileSize);
        TaskOrmDao.updateData(taskRecord);
        try {
            //获取上传Bucket
            updateUploadBucket(initToken);
            // Completion sends the full etag map and the object name from the init token to
            // combine the parts.
            failover.setExecutor(new S3MultiUploadCompleteExecutor(this.mRemoteUrl, uploadId,
                    initToken.mUpLoadParams.getmObjectName(), etagMap, this.mIGetToken, this.mRequestPropertyMap,
                    this.mS3MultiUploadHelper, this.mS3UpLoader));
            failover.execute();
        } catch (Exception e) {
            throw e;
        } finally {
            // 清空缓存分块上传使用的S3上传信息
            s3SharedHelper.putString(sp_key, null);
        }
        // scope defaults to 1; a value in the property map must be an integer string, otherwise
        // parseInt throws at this point.
        int scope = 1;
        if (mRequestPropertyMap != null && mRequestPropertyMap.get("scope") != null) {
            scope = Integer.parseInt(mRequestPropertyMap.get("scope").toString());
        }

        Dentry dentry = null;
        try {
            // A failed validation is logged and leaves dentry null, so the method returns null
            // instead of throwing.
            dentry = this.mS3MultiUploadHelper.valid(mServiceName, initToken, scope, this.mIGetToken);
            Log.i(TAG, "文件上传成功，dentryId=" + dentry.getDentryId());
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        // Same finishing steps as an instant upload: record the Dentry with status 2, then let
        // INotify decide between returning it and throwing.
        if (dentry != null) {
            TaskRecord tr = TaskOrmDao.queryByTaskId(mTaskId, 1);
            if (null != tr) {
                tr.setProcessedLength(fileSize);
                tr.setTotalLength(fileSize);
                tr.setStatus(2);
                tr.setDentryId(dentry.getDentryId().toString());
                tr.setDentryInfo(JsonUtils.obj2json(dentry));
                TaskOrmDao.updateData(tr);
            }

            boolean canNotify;
            if (mINotify != null) {
                canNotify = mINotify.toNotify();
            } else {
                canNotify = true;
            }

            if (canNotify) {
                return dentry;
            } else {
                throw new Exception("上传失败：通知业务服务器返回失败");
            }
        } else {
            return null;
        }
    }
}
