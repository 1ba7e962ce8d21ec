/*
 * Uploads a local file in fixed-size chunks to the content service, either through the service's
 * own upload endpoint (sourceUpload) or as an S3-style multipart upload straight to storage
 * (byPassUpload); doUpload picks one by mByPassUpload. Both paths share the cursor fields
 * lastUpFilePos, chunk and retryTime: each step copies the byte range from lastUpFilePos to endPos
 * into a temporary file, sends it, and on success advances the cursor and resets retryTime. Before
 * each chunk the listener's stop and pause flags are checked and the TaskOrmDao record is set to
 * status 6 or 5; after each accepted chunk its processed length is saved, and on completion it
 * gets status 2 with the dentry before the optional INotify is called. The bypass path keeps its
 * uploadId and the ETags of finished parts in SharedPreferences, so a later run of the same upload
 * can skip parts already sent. Subclasses supply getChunkUploadToken, which returns the signed
 * parameters for the init, part and complete requests.
 */
package com.nd.smartcan.content.obj.upload.transfer;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;
import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.android.smartcan.network.retry.RetryPolicy;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.commons.util.system.SystemInfoUtil;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.base.request.DataType;
import com.nd.smartcan.content.base.utils.GetFileImpl;
import com.nd.smartcan.content.base.utils.IGetFile;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.TaskType;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.collect.CollectDecorator;
import com.nd.smartcan.content.obj.collect.UploadEvent;
import com.nd.smartcan.content.obj.executor.CSExecutor;
import com.nd.smartcan.content.obj.ormlite.CollectOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.restricte.RestricteTypeFile;
import com.nd.smartcan.content.obj.upload.adapter.S3UploadStatus;
import com.nd.smartcan.content.obj.upload.dao.UploadRestDAO;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;
import com.nd.smartcan.content.s3.upload.ContentTypedString;
import com.nd.smartcan.content.s3.upload.IProgressListener;
import com.nd.smartcan.content.s3.utils.XmlParse;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 分批上传抽象类
 */
public abstract class MultiUploadTransfer extends AbstractUploadTransfer {

    private static final String TAG = MultiUploadTransfer.class.getSimpleName();
    /** 判断是否并行上传并行任务 */
    protected boolean mIsParallelTransfer;
    /** 分块大小 */
    protected int mChunkSize;
    /**
     * Number of chunks the whole file is split into, sent to the server as "chunks" and used in
     * the status and token requests.
     */
    protected int mChunkNum;

    /**
     * Copies a byte range of the source file into a temporary file and later deletes that file
     * through dealWithAfterUpLoad.
     */
    protected IGetFile mIGetFile = new GetFileImpl();
    //重传次数
    protected int retryTime = 0;
    //上次上传的文件位置
    protected long lastUpFilePos = 0;
    //被切割的文件大小
    protected long fileLength;
    //上传第几片
    protected int chunk = 0;

    /**
     * Extra JSON text taken from the request properties, sent unchanged as the "infoJson" form
     * field with every chunk.
     */
    protected String infoJson = null;

    /**
     * File name sent with each chunk and used to name the temporary chunk copy; the constructor
     * sets it to mTarget or to the "name" request property.
     */
    protected String name;
    /** 默认最大分块大小 */
    private int mMaxUploadLength = UploadTransferFactory.getMaxUploadLength();

    /**
     * Constructor
     * 
     * @param target This can be path or id.
     * @param iNotify 是否通知业务服务器
     * @param chunkSize 分块大小，小于等于0时使用默认最大分块大小
     */
    public MultiUploadTransfer(String serviceName, String target, ServiceConfig configJson, String target1, String uuid, File data,
                               Authorization authorization, INotify iNotify, IDataProcessListenerForAdapter listener,
                               String md5, Map<String, Object> requestPropertyHashMap, int chunkSize) {
        // The superclass fills the fields read below, such as mLocalFile, mTarget and
        // mRequestPropertyHashMap, so they must be set before the chunk count is worked out.
        super(serviceName, target, configJson, target1, uuid, data, authorization, iNotify, listener, md5,
                requestPropertyHashMap);
        // A chunk size of zero or below falls back to the factory's maximum upload length.
        mChunkSize = chunkSize <= 0 ? mMaxUploadLength : chunkSize;

        // Only stored here; the upload loops in this class always send one chunk at a time.
        mIsParallelTransfer = configJson.isParallelTransfer(TaskType.UPLOAD);
        // The file length is read once, so the chunk count and every later range are based on the
        // size at construction time.
        fileLength = mLocalFile.length();
        // 本次上传总共分的片数
        mChunkNum = (int) Math.ceil(fileLength * 1.0d / mChunkSize);

        // 获取name
        try {
            // UUID.fromString throws for any text that is not a UUID (and mTarget being null also
            // throws), which sends control to the catch branch.
            UUID.fromString(mTarget);
            name = mTarget;
        } catch (Exception e) {
            // When the target is a path rather than a UUID, the name must come from the caller's
            // "name" request property; it stays null if that key is absent.
            name = (String) mRequestPropertyHashMap.get("name");
        }

        // Read from the constructor argument map, the same map the superclass receives as its
        // request properties.
        infoJson = (String) requestPropertyHashMap.get("infoJson");
    }

    /**
     * 生成校验上传结果的地址(valid)
     *
     * @param tokens
     * @param scope  公有私有
     * @return valid请求地址
     * @throws Exception
     */
    @Override
    public String makeValidUrl(S3UpLoadToken tokens, int scope) throws Exception {

        // Token auth asks for a STATUS token whose signed parameters include the service name,
        // target and chunk count; the URL then carries the token, policy and the URL-encoded date.
        if (mAuthorization.isToken()) {
            TokenInfo tokenInfo = mAuthorization.getTokenInfo(IGetToken.TokenType.STATUS,  mPath, mDentryId, "serviceName=" + mServiceName + "&dentryId="
                    + mTarget + "&chunks=" + mChunkNum);

            String url = HostUtils.getApiHost(mServiceName, "${ContentBaseUrl}") + "dentries/actions/valid?serviceName=" + mServiceName + "&inodeId=" + tokens.mINodeId
                    + "&dentryId=" + tokens.mDentryId + "&scope=" + scope + "&token=" + tokenInfo.token + "&policy="
                    + tokenInfo.policy + "&date=" + Utils.urlEncode(tokenInfo.dateTime);
            return url;
        }
        // Session auth needs no signing and only appends the session value; if neither mode
        // applies the method throws IllegalArgumentException.
        if (mAuthorization.isSession()) {
            String url = HostUtils.getApiHost(mServiceName, "${ContentBaseUrl}") + "dentries/actions/valid?serviceName=" + mServiceName + "&inodeId=" + tokens.mINodeId
                    + "&dentryId=" + tokens.mDentryId + "&scope=" + scope + "&session=" + mAuthorization.getSession().getSession();
            return url;
        }

        throw new IllegalArgumentException("both session and token are null");

    }

    /**
     * The bypass flag decides whether chunks go through the content service (sourceUpload) or
     * straight to storage as a multipart upload (byPassUpload).
     */
    @Override
    protected Dentry doUpload() throws Exception {

        Log.d(TAG, "start upload");
        return mByPassUpload ? byPassUpload() : sourceUpload();
    }

    /**
     * 分块上传文件 （非穿透方式）
     *
     * @return dentry
     * @throws Exception
     */
    protected Dentry sourceUpload() throws Exception {

        // Maps a chunk index as a string to the server's stored response for that chunk; it stays
        // empty when the status query fails, so every chunk is then sent.
        Map<String, Object> uploadStatus = new HashMap<>();

        Log.d(TAG, "开始获取分块的状态");
        // Any failure here, including a missing "path" request property that makes toString throw,
        // is only logged so the upload still goes ahead.
        try {
            // 获取chunks的状态
            Object pathO = mRequestPropertyHashMap.get("path");
            String path = pathO.toString();
            if (path == null || path.equals("")) {
                throw new Exception("path must not be null");
            }

            Map<String, Object> uploadStatusTmp = null;

            // Token auth passes the token; session auth passes the file md5 and the session, so
            // the server can match earlier chunks of the same content.
            if (mAuthorization.isToken()) {
                uploadStatusTmp = new UploadRestDAO().getUploadStatus(mServiceName, name, path, mChunkNum,
                        mAuthorization.getToken());

            } else {
                uploadStatusTmp = new UploadRestDAO().getUploadStatus(mServiceName, name, path, mChunkNum,
                        md5,
                        mAuthorization.getSession().getSession());
            }

            if (uploadStatusTmp != null && !uploadStatusTmp.isEmpty()) {
                uploadStatus.putAll(uploadStatusTmp);
            }

        } catch (Exception e) {
            Log.e(TAG, "获取分块的状态失败，异常信息：" + e.getMessage());
        }

        // 结束标志
        while (lastUpFilePos < fileLength) {
            try {
                Dentry dentry = sourceUploadPart(uploadStatus);

                if (dentry != null) {
                    return dentry;
                }

            } catch (Exception e) {
                // retryTime counts failures since the last accepted chunk, so the third exception
                // in a row is passed to the caller while earlier ones retry the same chunk.
                if (++retryTime >= 3) {
                    throw e;
                }
            }
        }

        return null;
    }

    /**
     * Sends the chunk that starts at lastUpFilePos; returns the dentry when the server finishes
     * the file, or null after an accepted middle chunk or a failure that should be retried.
     */
    protected Dentry sourceUploadPart(Map<String, Object> uploadStatus)
            throws Exception {

        // Worked example: lastUpFilePos 8388608, chunk size 4194304 and fileLength 10485760 give
        // 12582912, clamped to 10485760, so the last chunk is 2097152 bytes.
        long endPos = lastUpFilePos + mChunkSize;
        if (endPos > fileLength) {
            endPos = fileLength;
        }

        Log.d(TAG, "读取分块位置 lastUpFilePos=" + lastUpFilePos + " endPos="
                + endPos);
        RandomAccessFile raf = null;
        File file = null;
        // With a zero-length file no copy is made and the local file itself is sent as the chunk.
        if (fileLength != 0) {
            try {
                raf = new RandomAccessFile(mLocalFile.getAbsolutePath(), "r");

            } catch (FileNotFoundException e) {
                Log.e(TAG, "exception:" + e.getMessage());
                throw e;
            }
            // The slice is written to a temporary file named after name; null from the copy is
            // treated as running out of local storage.
            file = mIGetFile.getCopyFileWithName(AppContextUtils.getContext(), name,
                    raf, lastUpFilePos, endPos);
            try {
                raf.close();
            } catch (IOException e) {
                Log.e(TAG, "exception:" + e.getMessage());
                throw e;
            }
            Log.d(TAG, "拷贝分块文件");

            if (file == null) {
                throw new Exception("分包失败，本地存储空间不足");

            }
        }

        if (file == null) {
            file = mLocalFile;
        }

        // 如果用户手动停止了
        if (mListener != null && mListener.isStop()) {
            Log.d(TAG, "停止上传,删除临时文件 ");
            TaskRecord record = TaskOrmDao.queryByTaskId(mTaskId, 1);
            if (record != null) {
                record.setStatus(6);
                TaskOrmDao.updateData(record);
            }
            // 删除分块临时文件
            mIGetFile.dealWithAfterUpLoad(file);
            throw new TaskStopException("upload task is stop");
        }

        // 用户手动暂停了
        if (mListener != null && mListener.isPause()) {

            Log.d(TAG, "暂停上传");
            TaskRecord record = TaskOrmDao.queryByTaskId(mTaskId, 1);
            if (record != null) {
                record.setStatus(5);
                TaskOrmDao.updateData(record);
            }

            throw new TaskPauseException("upload task is pause");
        }

        Map<String, Object> params = new HashMap<>();

        // Every request property is forwarded as a form field; the chunk-specific fields put below
        // replace any entries with the same keys.
        params.putAll(mRequestPropertyHashMap);
        // 设置新的公有私有
        params.put("scope", mScope);
        // Held in an AtomicLong so the anonymous listener can update it between callbacks.
        final AtomicLong lastNotifyTime = new AtomicLong(System.currentTimeMillis());
        params.put(
                "file",
                new RestricteTypeFile(mServiceName, mTaskId, file,
                        new IProgressListener() {
                            // Byte count at the previous callback, so insertProgress gets only the
                            // bytes sent since then together with the milliseconds that took.
                            long lastSize = 0;

                            @Override
                            public void onProgress(byte[] bytes, long transferSize, long arg1, long arg2) {
                                long now = System.currentTimeMillis();
                                long costTime = now - lastNotifyTime.get();
                                // transferSize counts bytes within this chunk, so adding
                                // lastUpFilePos reports progress against the whole file.
                                mListener.onNotifyProgress(lastUpFilePos + transferSize, fileLength);
                                insertProgress(transferSize - lastSize, costTime);

                                lastNotifyTime.set(now);
                                lastSize = transferSize;
                            }
                        }));
        params.put("md5", md5);


        // 获取 name
        params.put("name", name);
        params.put("chunks", String.valueOf(mChunkNum));
        // Zero-based index of this chunk; together with "pos" and "chunkSize" it tells the server
        // where the bytes belong in the file.
        params.put("chunk", String.valueOf(this.chunk));
        params.put("chunkSize", String.valueOf(endPos - lastUpFilePos));
        params.put("size", String.valueOf(fileLength));
        params.put("pos", String.valueOf(lastUpFilePos));

        // 设置infoJson
        params.put("infoJson", infoJson);

        String res;
        // 本次分块是否经网络实际上传
        boolean isValidTime = false;
        // isValidTime stays false when the stored response is reused, so the listener is not told
        // of progress for a chunk that was not sent again.
        try {
            // 上次网络断开，但是数据已经传到服务器，那就不用传了
            if (uploadStatus.containsKey(String.valueOf(chunk))) {
                res = uploadStatus.get(
                        String.valueOf(chunk)).toString();
            } else {
                String url;
                if (mAuthorization.isToken()) {
                    // The UPLOAD_NORMAL token signs the service name plus mUrlParams, which is
                    // appended as given when present.
                    String token_params = "";
                    if(mUrlParams==null){
                        token_params = "serviceName=" + mServiceName;
                    }else{
                        token_params = "serviceName=" + mServiceName + mUrlParams;
                    }
                    TokenInfo tokenInfo = mAuthorization.getTokenInfo(IGetToken.TokenType.UPLOAD_NORMAL,  mPath, mDentryId, token_params);
                    String upload_host = HostUtils.getUploadHost(mServiceName, "${ContentUploadBaseUrl}");
                    url = upload_host + "upload?serviceName=" + mServiceName + "&token=" + tokenInfo.token
                            + "&policy=" + tokenInfo.policy + "&date=" + Utils.urlEncode(tokenInfo.dateTime);

                } else if (mAuthorization.isSession()) {
                    String upload_host = HostUtils.getUploadHost(mServiceName, "${ContentUploadBaseUrl}");
                    url = upload_host + "upload?serviceName=" + mServiceName
                            + "&session="
                            + mAuthorization.getSession().getSession();
                } else {
                    // The temporary chunk file is deleted before throwing, since this path never
                    // reaches the finally block below.
                    mIGetFile.dealWithAfterUpLoad(file);
                    throw new Exception("both session and token are null");
                }
                CollectDecorator.getHost(url);
                CsRequest request = new CsRequest(url);
                request.setData(DataType.FORM, params);

                res = request.request(1);
                isValidTime = true;
            }
        } catch (Exception e) {
            Log.w("collect", "exception" + e.getMessage());
            // 删除临时文件
            mIGetFile.dealWithAfterUpLoad(file);
            throw e;
        }

        try {
            if (!TextUtils.isEmpty(res)) {
                // 成功了
                if (new JSONObject(res).has("dentry_id")) {
                    Dentry dentry = null;
                    try {
                        ObjectMapper objectMapper = new ObjectMapper();
                        // 对所有非原生类型的bean属性有效
                        objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
                        dentry = objectMapper.readValue(res, Dentry.class);
                    } catch (IOException e1) {
                        Log.e(TAG, "exception:" + e1.getMessage());
                        // A response that cannot be mapped returns null, so the caller loops and
                        // sends the same chunk again.
                        return null;
                    }

                    if (dentry != null) {
                        if (dentry.getINode() != null) {
                            // The md5 computed locally is copied into the inode info of the
                            // returned dentry.
                            dentry.getINode().setMd5(md5);
                        }

                        // 更新上传状态为success，存储到DB
                        TaskRecord record = TaskOrmDao.queryByTaskId(
                                mTaskId, 1);
                        if (record != null) {
                            record.setStatus(2);

                            // 使endPos与fileLength相等
                            record.setProcessedLength(endPos);
                            record.setTotalLength(fileLength);

                            record.setDentryId(dentry.getDentryId().toString());
                            record.setDentryInfo(JsonUtils
                                    .obj2json(dentry));

                            TaskOrmDao.updateData(record);
                        }

                        // 上传完成后通知业务服务器与否
                        boolean notifyOK = true;
                        if (mNotify != null) {
                            notifyOK = mNotify.toNotify();
                        }

                        if (mListener != null) {
                            mListener.onNotifyProgress(endPos, fileLength);
                        }
                        // Moving the cursor to the end stops the sourceUpload loop.
                        lastUpFilePos = fileLength;

                        Log.d(TAG, "完整文件上传成功，删除第{" + String.valueOf(chunk) + "}分块的临时文件");

                        if (!notifyOK) {
                            throw new Exception(
                                    "上传失败：通知业务服务器返回失败");
                        }

                        return dentry;

                    }
                }
                // A response with "size" and "pos" but no dentry id accepts a middle chunk: the
                // record, cursor and chunk index move on and retryTime resets to 0.
                if (res.contains("size") && res.contains("pos")) {
                    // 更新上传状态为uploading，存储到DB
                    TaskRecord record = TaskOrmDao.queryByTaskId(
                            mTaskId, 1);
                    if (record != null) {

                        record.setProcessedLength(endPos);
                        record.setTotalLength(fileLength);

                        TaskOrmDao.updateData(record);
                    }
                    if (mListener != null && isValidTime) {
                        mListener.onNotifyProgress(endPos, fileLength);
                    }

                    lastUpFilePos = endPos;
                    this.chunk++;
                    retryTime = 0;

                    Log.d(TAG, "第{" + String.valueOf(chunk)
                            + "}分块上传成功，并删除第{" + String.valueOf(chunk)
                            + "}分块的临时文件");

                    return null;
                }

                Log.d(TAG, "第{" + String.valueOf(chunk)
                        + "}分块上传失败，尝试重新上传...同时删除第{" + String.valueOf(chunk)
                        + "}分块的临时文件");

                // Any other response counts as one failed try of the same chunk, and null sends
                // control back to the loop.
                retryTime++;
                return null;
            }

            // An empty response is counted as a failed try, like an unknown one.
            retryTime++;
            return null;
        } catch (JSONException e) {
            Log.e(TAG, "exception:" + e.getMessage());
            // Text that is not valid JSON is passed up; the finally block still deletes the
            // temporary file on every exit, including the returns above.
            throw e;
        } finally {
            // 删除临时文件
            mIGetFile.dealWithAfterUpLoad(file);
        }
    }

    /**
     * 分块上传文件 （穿透方式）
     * 
     * @return dentry
     * @throws Exception
     */
    protected Dentry byPassUpload() throws Exception {

        // Thrown if the loop gives up after three failed parts; a file open or close error below
        // replaces it so the real cause is reported.
        Exception exception = new Exception("尝试次数超过三次，返回失败");

        // 获取uploadId
        String uploadIdSaved = md5 + mChunkNum + mTarget + mChunkSize;
        String uploadIdSaveKey = MD5.getMD5(uploadIdSaved) + "_" + mTarget;
        SharedPreferencesUtil mPref = new SharedPreferencesUtil(AppContextUtils.getContext());

        S3UploadStatus s3UploadStatus = null;
        // A stored empty string means no saved state, which is how the state is cleared at the end
        // and on failure.
        String res = mPref.getString(uploadIdSaveKey);

        if (res == null || res.equals("")) {
            s3UploadStatus = new S3UploadStatus();
        } else {
            s3UploadStatus = ClientResourceUtils.stringToObj(res, S3UploadStatus.class);
        }

        S3UpLoadToken tmpS3UpLoadToken = null;
        String uploadId = null;
        // Without a saved init token a new multipart upload is started; otherwise the saved token
        // and uploadId are reused.
        if (s3UploadStatus.getInit_token() == null) {

            // 获取token并返回uploadId
            Map<String, Object> params = new HashMap<String, Object>();
            tmpS3UpLoadToken = null;

            int retry = 0;
            while (retry < 3) {

                String body = "{}";
                // Type 1 asks for the init token with an empty JSON body.
                String _ret = getChunkUploadToken(1, body);

                // If the reply already describes a dentry, the file needs no upload: the business
                // server is notified and the dentry returned at once.
                Dentry dentry = getDentry(_ret);
                if (dentry != null) {
                    notify(dentry);
                    return dentry;
                }

                try {

                    // Only ResourceException is caught here, so up to three replies that cannot be
                    // parsed are retried; other exceptions go straight to the caller.
                    tmpS3UpLoadToken = ClientResourceUtils.stringToObj(_ret, S3UpLoadToken.class);

                    // 获取token
                    convertUploadData(tmpS3UpLoadToken, params);

                    // 有成功就跳出执行
                    break;
                } catch (ResourceException e1) {
                    Log.e(TAG, Log.getStackTraceString(e1));
                }

                retry++;
            }

            if (tmpS3UpLoadToken == null) {
                throw new Exception("初始化分块上传的Token信息获取");
            }

            // 起始分包上传
            uploadId = getUploadId(params);
            Log.d(TAG, "从接口取初始化分块上传结果：uploadId=" + uploadId);

            if (uploadId == null || TextUtils.isEmpty(uploadId)) {
                throw new Exception("初始化分块上传失败");
            }

            // 收集需要的host和bucketName
            String host = tmpS3UpLoadToken.mUpLoadParams
                    .getmUploadHost();
            String bucketName = tmpS3UpLoadToken.mUpLoadParams
                    .getmUploadBucket();
            // The storage host and bucket are saved to the collect event on the backend scheduler,
            // so this database write does not hold up the upload.
            Observable.create((Observable.OnSubscribe<Void>) subscriber -> {

                if (host != null && !host.isEmpty()) {
                    UploadEvent uploadEvent = CollectOrmDao.queryUploadEvent(mTaskId);
                    uploadEvent.setUploadHost(host);
                    uploadEvent.setBucketName(bucketName);
                    CollectOrmDao.updateUploadEvent(mTaskId, uploadEvent);
                }
                subscriber.onCompleted();
            }).subscribeOn(CSExecutor.getBackendScheduler()).subscribe();

            // The uploadId and init token are saved straight away, so an interrupted run can
            // resume the same multipart upload.
            s3UploadStatus.setUpload_id(uploadId);
            s3UploadStatus.setInit_token(tmpS3UpLoadToken);
            s3UploadStatus.setChunkSize(tmpS3UpLoadToken.mUpLoadParams
                    .getChunkSize());
            mPref.putString(uploadIdSaveKey,
                    ClientResourceUtils.turnObjectToJsonParams(s3UploadStatus));

        } else {
            tmpS3UpLoadToken = s3UploadStatus.getInit_token();
            uploadId = s3UploadStatus.getUpload_id();

            Log.d(TAG, "从缓存取初始化的分块上传结果：uploadId=" + uploadId);
        }

        // A saved state with an empty uploadId is wiped so the next run starts again instead of
        // reusing it.
        if (TextUtils.isEmpty(uploadId)) {
            mPref.putString(uploadIdSaveKey, "");
            throw new Exception("初始化分块上传失败");
        }

        // Keys are one-based part numbers and values are the ETags the storage returned; the same
        // map object is inside s3UploadStatus, so saving that object saves the ETags too.
        Map<Integer, String> etags = null;
        // 获取本地已上传各分块的etag集合
        if (s3UploadStatus.getEtags() == null) {

            etags = new HashMap<Integer, String>();
            s3UploadStatus.setEtags(etags);

            mPref.putString(uploadIdSaveKey,
                    ClientResourceUtils.turnObjectToJsonParams(s3UploadStatus));
        } else {
            etags = s3UploadStatus.getEtags();
        }

        // The loop ends when the file is fully sent or after three failed parts in a row, since
        // retryTime resets whenever a part succeeds or is skipped.
        while (lastUpFilePos < fileLength && retryTime < 3) {

            long endPos = lastUpFilePos + mChunkSize;
            if (endPos > fileLength) {
                endPos = fileLength;
            }

            Log.d(TAG, "读取要上传的分块位置 lastUpFilePos=" + lastUpFilePos
                    + " endPos=" + endPos);
            RandomAccessFile raf = null;
            File file = null;
            try {
                raf = new RandomAccessFile(mLocalFile.getPath(), "r");
            } catch (FileNotFoundException e) {
                exception = e;
                Log.e(TAG, Log.getStackTraceString(e));
            }
            // A random .tmp name keeps chunk copies apart; the copy is made even for a part that
            // is then skipped.
            file = mIGetFile.getCopyFileWithName(AppContextUtils.getContext(),
                    UUID.randomUUID().toString() + ".tmp", raf, lastUpFilePos,
                    endPos);

            try {
                raf.close();
            } catch (IOException e) {
                exception = e;
                Log.e(TAG, Log.getStackTraceString(e));
            }
            Log.d(TAG, "拷贝获取上传的文件");

            if (file == null) {
                throw new Exception("分包失败，本地存储空间不足");
            }

            // Stop deletes the temporary copy, sets the record to status 6 and throws; pause below
            // sets status 5 and throws without touching the saved ETags.
            if (mListener != null && mListener.isStop()) {
                TaskRecord record = TaskOrmDao.queryByTaskId(mTaskId, 1);
                if (record != null) {
                    record.setStatus(6);
                    TaskOrmDao.updateData(record);
                }

                // 删除分块临时文件
                mIGetFile.dealWithAfterUpLoad(file);

                Log.d(TAG, "停止上传,删除临时文件 ");
                throw new TaskStopException("upload task is stop");
            }

            // 用户手动暂停了
            if (mListener != null && mListener.isPause()) {

                TaskRecord record = TaskOrmDao.queryByTaskId(mTaskId, 1);
                if (record != null) {
                    record.setStatus(5);
                    TaskOrmDao.updateData(record);
                }

                throw new TaskPauseException("upload task is pause");
            }

            // 上传第N个分块
            if (chunk + 1 > etags.size()) {
                Map<String, Object> chunkParams = new HashMap<String, Object>();
                S3UpLoadToken tmpChunkS3UpLoadToken = null;
                // Type 2 asks for the token of one part; chunkNum is one-based, matching the ETag
                // keys.
                String body = "{\"uploadId\":\"" + uploadId + "\",\"objectName\":\"" + tmpS3UpLoadToken.mUpLoadParams.getmObjectName()
                        + "\",\"chunkNum\":" + (chunk + 1) + "}";

                int retry = 0;
                while (retry < 3) {
                    String _retChunk = getChunkUploadToken(2, body);
                    try {

                        tmpChunkS3UpLoadToken = ClientResourceUtils.stringToObj(_retChunk, S3UpLoadToken.class);

                        // 获取分块上传参数
                        convertUploadData(tmpChunkS3UpLoadToken, chunkParams);
                        // 有成功就跳出执行
                        break;
                    } catch (Exception e1) {
                        Log.e(TAG, Log.getStackTraceString(e1));
                    }

                    retry++;
                }

                if (tmpChunkS3UpLoadToken == null) {
                    throw new Exception("第N个分块上传的Token信息获取失败：" + body);
                }

                // 上传
                String chunkId = multipartUpload(chunkParams, uploadId,
                        file, (bytes, uploadTransferSize, arg1, arg2) ->
                            mListener.onNotifyProgress(lastUpFilePos + uploadTransferSize,
                                    fileLength));

                Log.d(TAG, "第{" + String.valueOf((chunk + 1))
                        + "}分块上传结果：" + chunkId);
                // 判断上传结果
                if (!TextUtils.isEmpty(chunkId)) {
                    // 更新上传状态为uploading，存储到DB
                    TaskRecord record = TaskOrmDao.queryByTaskId(mTaskId, 1);
                    if (record != null) {
                        record.setProcessedLength(endPos);
                        record.setTotalLength(fileLength);

                        TaskOrmDao.updateData(record);
                    }

                    if (mListener != null) {
                        mListener.onNotifyProgress(endPos, fileLength);
                    }

                    // The ETag is saved to SharedPreferences right after each part, so a crash
                    // after this point does not resend that part.
                    etags.put((chunk + 1), chunkId);
                    // 保存etag集合
                    mPref.putString(
                            uploadIdSaveKey,
                            ClientResourceUtils
                                    .turnObjectToJsonParams(s3UploadStatus));

                    lastUpFilePos = endPos;
                    this.chunk++;
                    retryTime = 0;

                    // 删除分块临时文件
                    mIGetFile.dealWithAfterUpLoad(file);

                    Log.d(TAG, "第{" + String.valueOf(chunk)
                            + "}分块上传成功，并删除第{" + String.valueOf(chunk)
                            + "}分块的临时文件");
                } else {
                    // 删除分块临时文件
                    mIGetFile.dealWithAfterUpLoad(file);

                    Log.d(TAG, "第{" + String.valueOf(chunk + 1)
                            + "}分块上传失败，尝试重新上传...同时删除第{"
                            + String.valueOf(chunk + 1) + "}分块的临时文件");
                    // An empty ETag counts as one failed try; the cursor stays put and the same
                    // part is sent again on the next pass.
                    retryTime++;
                }
            } else {
                // Skipping a part already sent moves the cursor like a success and resets
                // retryTime.
                lastUpFilePos = endPos;
                this.chunk++;
                retryTime = 0;

                // 删除分块临时文件
                mIGetFile.dealWithAfterUpLoad(file);

                Log.d(TAG, "第{" + String.valueOf(chunk) + "}分块已经上传服务端，无需再次上传");
            }

        }

        // Reaching three failed parts ends the upload before the complete step.
        if (retryTime >= 3) {
            throw exception;
        }

        Map<String, Object> completeParams = new HashMap<String, Object>();
        // Type 3 asks for the token that signs the request joining all parts into one object.
        String body = "{\"uploadId\":\"" + uploadId + "\",\"objectName\":\"" + tmpS3UpLoadToken.mUpLoadParams.getmObjectName()
                + "\"}";

        S3UpLoadToken tmpS3UpLoadTokenComplete = null;

        int retry = 0;
        while (retry < 3) {
            String _retCom = getChunkUploadToken(3, body);
            try {

                tmpS3UpLoadTokenComplete = ClientResourceUtils.stringToObj(_retCom, S3UpLoadToken.class);

                convertUploadData(tmpS3UpLoadTokenComplete, completeParams);
                // 有成功就跳出执行
                break;
            } catch (Exception e1) {
                Log.e(TAG, Log.getStackTraceString(e1));
            }

            retry++;
        }

        if (tmpS3UpLoadTokenComplete == null) {
            // Clearing the saved state on failure means the next run starts a new multipart upload
            // instead of reusing this uploadId.
            mPref.putString(uploadIdSaveKey, "");
            throw new Exception("完成分块上传的Token信息获取失败：" + body);
        }

        // 完成上传
        try {
            uploadComplete(completeParams, uploadId, etags);
        } catch (Exception e) {
            mPref.putString(uploadIdSaveKey, "");
            throw e;
        }
        // The state is cleared once the parts are joined, since the uploadId cannot be used again.
        mPref.putString(uploadIdSaveKey, "");

        String validUrl = null;

        // 获取scope
        int scope = 1;
        if (mRequestPropertyHashMap != null
                && mRequestPropertyHashMap.get("scope") != null) {
            scope = Integer.parseInt(mRequestPropertyHashMap.get("scope")
                    .toString());
        }

        // 再次验证
        for (retry = 0; retry < 3; retry++) {
            Dentry dentry = null;

            try {
                validUrl = makeValidUrl(tmpS3UpLoadToken, scope);
                dentry = valid(validUrl);
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }

            if (dentry != null) {
                // 更新上传状态为success，存储到DB
                TaskRecord record = TaskOrmDao.queryByTaskId(mTaskId, 1);
                if (record != null) {
                    // 使endPos与fileLength相等
                    record.setProcessedLength(fileLength);
                    record.setTotalLength(fileLength);
                    record.setStatus(2);

                    // The record holds the dentry id and the dentry as JSON so the finished task
                    // can be read back from the database.
                    record.setDentryId(dentry.getDentryId().toString());
                    record.setDentryInfo(JsonUtils.obj2json(dentry));

                    TaskOrmDao.updateData(record);
                }

                // 上传完成后根据标志通知业务服务器与否
                boolean notifyOK = true;
                if (mNotify != null) {
                    notifyOK = mNotify.toNotify();
                }

                if (!notifyOK) {
                    throw new Exception("上传失败：通知业务服务器返回失败");
                }

                return dentry;
            }
        }

        // Null here means all three checks failed even though the storage accepted the complete
        // request.
        return null;
    }

    /**
     * 初始化分块上传
     * 
     * @param logUrl 出错时上报的地址
     * @param params 上传参数，请求地址取自其中的Url
     * @return 初始化请求的响应
     * @throws Exception
     */
    protected HttpResponse startInitiateMultipartUploadRequest(String logUrl, Map<String, Object> params)
            throws Exception {

        // The request address comes from the "Url" entry filled in by convertUploadData.
        Object value = params.get("Url");
        String url = value.toString();

        // Uses its own timeouts of 10000 and 60000 instead of the CsRequest defaults used
        // elsewhere in this class.
        CsRequest request = new CsRequest(url, 10000, 60000);

        // 设置请求RequestProperty
        ArrayList<Header> headers = new ArrayList<Header>();
        // The signed request headers are taken from the same parameter map and added to the
        // request.
        convertHeaders(params, headers);
        request.addHeaders(headers, false);

        // A failed request is reported through sendErrorLog with its headers; any error thrown by
        // the reporting is swallowed so the original exception is the one rethrown.
        try {
            return request.requestForHttpResponse(1);
        } catch (Exception e) {
            try {
                Log.e(TAG, Log.getStackTraceString(e));
                sendErrorLog(logUrl, null, request.getHeaders(), null, 0, "failure", Log.getStackTraceString(e));
            } catch (Throwable t) {
            }
            throw e;
        }
    }

    /**
     * Returns the signed parameters as text for the multipart step named by type: 1 to initiate, 2
     * for one part (body holds uploadId, objectName and chunkNum) and 3 to complete.
     */
    protected abstract String getChunkUploadToken(int type, String body);

    /**
     * Builds the report map with device, app and network details plus the failed request; uid,
     * elapsed_time and session are always sent as empty strings.
     */
    @Override
    protected void sendErrorLog(String url, Object body, List<Header> header, Map<String, String> response, int retry_times, String status, String error) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("time", DateUtil.getDateString(LOG_SDF));
        data.put("ip", Tools.getHostIp());
        data.put("uid", "");
        data.put("platform", SystemInfoUtil.getModel());
        data.put("app_name", SystemInfoUtil.getAppName(AppContextUtils.getContext()));
        data.put("app_version", SystemInfoUtil.getVersionCode(AppContextUtils.getContext()));
        data.put("elapsed_time", "");
        data.put("deviceId", Tools.getPhoneIMEIorESN(AppContextUtils.getContext()));
        data.put("network", SystemInfoUtil.getNetworkTypeName(AppContextUtils.getContext()));
        data.put("session", "");
        data.put("status", status);
        data.put("retry_times", retry_times);

        Map<String, Object> request = new HashMap<String, Object>();
        request.put("url", url);
        request.put("header", header);

        // A null body is sent as an empty string so the report always holds a "body" key;
        // "response" is added only when one was given.
        if(body!=null){
            request.put("body", String.valueOf(body));
        }else{
            request.put("body", "");
        }

        data.put("request", request);
        if (response != null) {
            data.put("response", response);
        }
        data.put("error", error);

        doExceptionReporter(data, error);
    }

    /**
     * Wraps the data in an ERROR-level BusinessException with the fixed source and code; the
     * reporter's result is returned but sendErrorLog does not use it.
     */
    private static boolean doExceptionReporter(Map<String, Object> data, String error) {
        BusinessException exception = new BusinessException("cs-object-sdk", "100001", error);
        exception.setLevel(ExcLevel.ERROR);
        exception.setExtras(data);
        return ExceptionReporter.reportException(exception);
    }

    /**
     * 提交各分块的ETag，完成分块上传
     * 
     * @param params 上传参数
     * @param uploadId
     * @param etags 各分块的ETag
     * @throws Exception
     */
    protected void uploadComplete(Map<String, Object> params, String uploadId,
            Map<Integer, String> etags) throws Exception {

        // The "Url" entry of params is the signed complete URL from convertUploadData.
        Object value = params.get("Url");
        String url = value.toString();

        try {
            CsRequest request = new CsRequest(url);

            // The request is given a RetryPolicy built with 3 and 0 before it is sent.
            RetryPolicy retryPolicy = new RetryPolicy(3, 0);
            request.setRetryPolicy(retryPolicy);

            // 设置请求RequestProperty
            ArrayList<Header> headers = new ArrayList<Header>();
            convertHeaders(params, headers);
            request.addHeaders(headers, false);

            // The ETag map is turned into the XML list of part numbers and ETags that the complete
            // request sends as its body.
            String completeXml = XmlParse.getCompleteMultipartXmlStream(etags);
            request.setData(new ContentTypedString(completeXml));

            HttpResponse response = null;
            try {
                // A send failure is logged and reported but not rethrown here; the null response
                // then falls into the check below.
                response = request.requestForHttpResponse(1);
            } catch (Exception e) {
                try {
                    Log.e(TAG, Log.getStackTraceString(e));
                    sendErrorLog(url, null, request.getHeaders(), null, 0, "failure", Log.getStackTraceString(e));
                } catch (Exception t) {
                }
            }

            // Only status 200 counts as success, so a failed send and any other status both end in
            // the same exception.
            if (response == null
                    || response.getStatusLine().getStatusCode() != 200) {
                throw new Exception("CompleteMultipartUpload failed");
            }
        } catch (Exception e) {
            throw e;
        }

    }

    /**
     * 传送文件上传，返回 ChunkId
     * 
     * @param params 上传参数
     * @param uploadId
     * @param localFile 分块文件
     * @param progressListener 进度监听
     * @return 分块的ETag
     * @throws Exception
     */
    protected String multipartUpload(Map<String, Object> params,
            String uploadId, File localFile,
            IProgressListener progressListener) throws Exception {

        // Sends one part file to the signed "Url" through byPassUploadRequest, which reports bytes
        // to progressListener.
        Object value = params.get("Url");
        String url = value.toString();

        HttpResponse response = byPassUploadRequest(url, params, localFile,
                progressListener);

        // A null response or any status other than 200 throws PerformException, which
        // byPassUpload's caller receives.
        if (response == null || response.getStatusLine().getStatusCode() != 200) {
            throw new PerformException(response);
        }
        // The ETag header value comes wrapped in double quotes, for example "abc123" with quotes
        // becomes abc123, and is stored that way for the complete request.
        String eTag = response.getFirstHeader("ETag").getValue();
        // ETag 加了双引号，去掉前后的双引号
        return eTag.substring(1, eTag.length() - 1);
    }

    /**
     * 获取上传的 UploadId 标识
     * 
     * @param params 上传参数
     * @return uploadId
     * @throws Exception
     */
    protected String getUploadId(Map<String, Object> params) throws Exception {

        // The URL is used only as the address logged if the initiate request fails; the request
        // itself reads the same "Url" entry again.
        Object value = params.get("Url");
        String url = value.toString();

        try {
            HttpResponse response = startInitiateMultipartUploadRequest(url, params);
            // The reply body is XML, and XmlParse takes the uploadId from it.
            return XmlParse.getUploadId(ClientResourceUtils.readFromInputStream(response));
        } catch (Exception e) {
            try {
                Log.e(TAG, Log.getStackTraceString(e));
            } catch (Exception t) {
            }
            throw e;
        }

    }

}
