/*
 * Uploads local files to object storage using tokens supplied by the caller. The three public
 * entry points compare the file length with the configured chunk size. Each then hands the work to
 * S3SingleUpload, or to S3MultiUpload paired with a helper for plain, cover-by-path or cover-by-id
 * uploads. The two upload-token methods run the transfer themselves through the inherited
 * mS3UpLoader: check whether the token already describes a stored dentry, upload (one put, or
 * initiate/parts/complete), validate the object with a VALID token, then update the task database
 * and call the notifier. The multipart path saves its upload id, init token, chunk size and part
 * etags in SharedPreferences under a key derived from its arguments, so an interrupted transfer
 * can resume with the parts already sent.
 */
package com.nd.smartcan.content.obj.upload.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.TaskType;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.collect.CollectModifier;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.upload.S3MultiUpload;
import com.nd.smartcan.content.obj.upload.S3SingleUpload;
import com.nd.smartcan.content.obj.upload.helper.S3MultiCoverUploadByIdHelper;
import com.nd.smartcan.content.obj.upload.helper.S3MultiCoverUploadByPathHelper;
import com.nd.smartcan.content.obj.upload.helper.S3MultiUploadHelper;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需要上传到 Platform 平台 ，和业务解耦的Token
 */

public class S3AdapterByToken extends PlatformAdapterByToken {
    private static final String TAG = S3AdapterBySession.class.getSimpleName();

    /**
     * Only passes the service name and app id to the parent constructor; every upload method below
     * also takes its own serviceName and appId per call.
     */
    public S3AdapterByToken(String serviceName, String appId) {
        super(serviceName, appId);
    }

    /**
     * 上传
     *
     * @param file        本地文件
     */
    @Override
    public Dentry upload(String serviceName, String appId, IGetToken getToken, INotify iNotify,
                         IDataProcessListenerForAdapter listenerForAdapter, String parentPath, String path
            , Map<String, Object> headers, File file, String taskId, String uploadToken, ServiceConfig serviceConfig) throws Exception {

        // The chunk size is picked by the service config for this file length; only a file
        // strictly longer than it goes multipart, so a file exactly as long as the chunk size is
        // sent in one request.
        int maxLength = serviceConfig.getChunkSize(TaskType.UPLOAD, file.length());
        // 分段上传
        if (file.length() > maxLength) {
            // A non-positive chunk size falls back to DEFAULT_MAX_UPLOAD_LENGTH: with maxLength 0
            // any non-empty file takes this branch, since its length exceeds 0, and is split by
            // the default size, while a zero-length file still goes single. Parallel transfer is
            // also read from the config.
            return multipartUpload(serviceName, appId, getToken, iNotify, listenerForAdapter, parentPath, path, headers,
                    file, taskId, uploadToken, maxLength > 0 ? maxLength : DEFAULT_MAX_UPLOAD_LENGTH, serviceConfig.isParallelTransfer(TaskType.UPLOAD));
        }
        // 单文件上传
        else {
            return singleUpload(serviceName, appId, getToken, iNotify, listenerForAdapter, parentPath, path, headers,
                    file, taskId, uploadToken);
        }
    }

    /**
     * 同名文件覆盖上传
     *
     * @see #upload(String, String, IGetToken, INotify, IDataProcessListenerForAdapter, String, String, Map, File, String, String, ServiceConfig)
     */
    @Override
    public Dentry uploadCoverByPath(String serviceName, String appId, IGetToken getToken, INotify iNotify,
                                    IDataProcessListenerForAdapter listenerForAdapter, String parentPath, String path
            , Map<String, Object> headers, File file, String taskId, String uploadToken, ServiceConfig serviceConfig) throws Exception {
        // Same size split as upload; only the delegates differ, passing the cover flag or the
        // cover-by-path helper.
        int maxLength = serviceConfig.getChunkSize(TaskType.UPLOAD, file.length());
        // 分段上传
        if (file.length() > maxLength) {
            return multipartUploadCoverByPath(serviceName, appId, getToken, iNotify, listenerForAdapter, parentPath,
                    path, headers, file, taskId, uploadToken, maxLength > 0 ? maxLength : DEFAULT_MAX_UPLOAD_LENGTH, serviceConfig.isParallelTransfer(TaskType.UPLOAD));
        }
        // 单文件上传
        else {
            return singleUploadCoverByPath(serviceName, appId, getToken, iNotify, listenerForAdapter, parentPath, path,
                    headers, file, taskId, uploadToken);
        }
    }

    /**
     * 同名文件覆盖上传
     *
     * @see #upload(String, String, IGetToken, INotify, IDataProcessListenerForAdapter, String, String, Map, File, String, String, ServiceConfig)
     */
    @Override
    public Dentry uploadCoverById(String serviceName, String appId, IGetToken getToken, INotify iNotify,
                                  IDataProcessListenerForAdapter listenerForAdapter, String path,
                                  Map<String, Object> headers, File file, String parentDentryId, String taskId, ServiceConfig serviceConfig) throws Exception {
        // Same split again, but the target is named by parentDentryId instead of a parent path,
        // and no upload token is passed on.
        int maxLength = serviceConfig.getChunkSize(TaskType.UPLOAD, file.length());
        // 分段上传
        if (file.length() > maxLength) {
            return multipartUploadCoverById(serviceName, appId, getToken, iNotify, listenerForAdapter, path, headers,
                    file, parentDentryId, taskId, maxLength > 0 ? maxLength : DEFAULT_MAX_UPLOAD_LENGTH, serviceConfig.isParallelTransfer(TaskType.UPLOAD));
        }
        // 单文件上传
        else {
            return singleUploadCoverById(serviceName, appId, getToken, iNotify, listenerForAdapter, path, headers, file,
                    parentDentryId, taskId);
        }
    }

    /**
     * 单文件上传
     */
    private Dentry singleUpload(String serviceName, String appId, IGetToken token, INotify notify,
                                IDataProcessListenerForAdapter listenerForAdapter, String parentPath, String path,
                                Map<String, Object> headers, File file, String taskId, String uploadToken) throws Exception {
        // The final false is the cover flag; singleUploadCoverByPath passes true with otherwise
        // identical arguments.
        return new S3SingleUpload(this, serviceName, appId, parentPath, path, taskId, uploadToken, file, token,
                notify, listenerForAdapter, headers, false).startUpload();
    }

    /**
     * 同名文件覆盖单文件上传
     */
    private Dentry singleUploadCoverByPath(String serviceName, String appId, IGetToken token, INotify notify,
                                           IDataProcessListenerForAdapter listenerForAdapter, String parentPath,
                                           String path, Map<String, Object> headers, File file, String taskId,
                                           String uploadToken) throws Exception {
        return new S3SingleUpload(this, serviceName, appId, parentPath, path, taskId, uploadToken, file, token,
                notify, listenerForAdapter, headers, true).startUpload();
    }

    /**
     * 同名文件覆盖,根据 DentryId 覆盖
     */
    private Dentry singleUploadCoverById(String serviceName, String appId, IGetToken token, INotify notify,
                                         IDataProcessListenerForAdapter listenerForAdapter, String path,
                                         Map<String, Object> headers, File file, String parentDentryId, String taskId) throws Exception {
        // Uses the S3SingleUpload constructor that takes parentDentryId after the path and has no
        // upload token or cover flag.
        return new S3SingleUpload(this, serviceName, appId, path, parentDentryId, taskId, file, token, notify,
                listenerForAdapter, headers).startUpload();
    }

    /**
     * 分片上传
     */
    private Dentry multipartUpload(String serviceName, String appId, IGetToken token, INotify notify,
                                   IDataProcessListenerForAdapter listenerForAdapter, String parentPath,
                                   String path, Map<String, Object> headers, File file, String taskId, String uploadToken , int chunkSize , boolean isParallelTransfer) throws Exception {
        // 创建上传帮助类
        S3MultiUploadHelper helper = new S3MultiUploadHelper(parentPath, path, this);
        // 实例化公共类
        return new S3MultiUpload(serviceName, appId, file, taskId, uploadToken, headers ,chunkSize , isParallelTransfer, token, notify, listenerForAdapter, helper).startUpload();
    }

    /**
     * 根据 dentryId 同名文件覆盖分片上传
     */
    private Dentry multipartUploadCoverById(String serviceName, String appId, IGetToken token, INotify notify,
                                            IDataProcessListenerForAdapter listenerForAdapter, String path,
                                            Map<String, Object> headers, File file, String parentDentryId, String taskId ,  int chunkSize , boolean isParallelTransfer) throws Exception {
        // The by-id helper gets only the path; parentDentryId goes to the S3MultiUpload
        // constructor that takes it in place of an upload token.
        S3MultiCoverUploadByIdHelper helper = new S3MultiCoverUploadByIdHelper(path, this);
        return new S3MultiUpload(serviceName, appId, file, parentDentryId, taskId,  headers ,chunkSize ,isParallelTransfer, token, notify, listenerForAdapter, helper).startUpload();
    }

    /**
     * 同名文件覆盖分片上传
     */
    private Dentry multipartUploadCoverByPath(String serviceName, String appId, IGetToken token, INotify iNotify,
                                              IDataProcessListenerForAdapter listenerForAdapter, String parentPath,
                                              String path, Map<String, Object> headers, File file, String taskId, String uploadToken , int chunkSize , boolean isParallelTransfer) throws Exception {
        // Differs from multipartUpload only in the helper type passed to S3MultiUpload.
        S3MultiCoverUploadByPathHelper helper = new S3MultiCoverUploadByPathHelper(parentPath, path, this);
        return new S3MultiUpload(serviceName, appId, file, taskId, uploadToken, headers ,chunkSize , isParallelTransfer, token, iNotify, listenerForAdapter, helper).startUpload();
    }

    /**
     * Single-request upload driven by a token string: quick-upload check, parse into
     * S3UpLoadToken, putObject through mS3UpLoader, then server validation. A generic exception is
     * thrown when putObject does not return "success" or no validation round yields a dentry; a
     * result is returned only after the notifier accepts it.
     */
    @Override
    public Dentry uploadByUploadToken(String serviceName, String appId, IGetToken iGetToken, INotify notify,
                                      Map<String, Object> headers, File file, String parentDentryId, String taskId,
                                      String uploadToken)
            throws Exception {


        // If the token JSON already describes a dentry, the file is not sent; the task record and
        // the notifier are handled inside tryQuickUploadAndNotify.
        Dentry dentry = tryQuickUploadAndNotify(notify, taskId, file.length(), uploadToken);
        if (dentry != null) {
            //极速上传计数
            CollectModifier.backgroundExecute(() -> CollectModifier.setUploadQuick(taskId));
            // The quick-upload counter update is passed to CollectModifier.backgroundExecute as a
            // lambda and the dentry is returned right after.
            return dentry;
        }
        S3UpLoadToken mUpLoadToken = null;
        try {
            // A token that cannot be parsed ends the upload with its ResourceException; unlike the
            // multipart path there is no retry here.
            mUpLoadToken = ClientResourceUtils.stringToObj(uploadToken, S3UpLoadToken.class);
        } catch (ResourceException e) {
            e.printStackTrace();
            throw e;
        }
        Map<String, Object> uploadParams = new HashMap<>();
        // The map receives the six request fields from the token's upload params plus taskId and
        // serviceName, and is the only request data putObject gets besides the file.
        convertUploadData(mUpLoadToken, uploadParams);
        uploadParams.put("taskId", taskId);
        uploadParams.put("serviceName", serviceName);

        String resultUrl = mS3UpLoader.putObject(uploadParams, file, null);
        // Only the literal "success" counts; any other string skips validation and ends with the
        // generic failure thrown at the end.
        if (resultUrl.equals("success")) {
            // scope defaults to 1 and is otherwise parsed from the string form of the "scope"
            // header, e.g. Integer 2 or "2" both give 2; it is sent to getToken and in the valid
            // URL.
            int scope = 1;
            if (headers != null && headers.get("scope") != null) {
                scope = Integer.parseInt(headers.get("scope").toString());
            }
            // The VALID token is fetched once for the uploaded path and inode; all three rounds
            // below reuse it, so if it is null or empty every round is skipped.
            TokenInfo tokenInfo = iGetToken.getToken(IGetToken.TokenType.VALID, mUpLoadToken.mPath, null, "serviceName="
                    + serviceName + "&inodeId=" + mUpLoadToken.mINodeId
                    + "&path=" + Utils.urlEncode(mUpLoadToken.mPath) + "&scope=" + scope);
            Dentry result = null;
            // Up to three validation calls with the same URL; a ResourceException is logged and
            // the next round retries, and the first non-null dentry ends the loop.
            for (int i = 0; i < 3; ++i) {
                if (tokenInfo == null || TextUtils.isEmpty(tokenInfo.token)) {
                    continue;
                }
                try {
                    // The URL is built on the ContentBaseUrl API host and carries service name,
                    // inode id, encoded path, scope, encoded token, the policy as is and the
                    // encoded date.
                    result = valid(HostUtils
                            .getApiHost(serviceName, "${ContentBaseUrl}")
                            + "dentries/actions/valid?serviceName="
                            + serviceName
                            + "&inodeId="
                            + mUpLoadToken.mINodeId
                            + "&path="
                            + Utils.urlEncode(mUpLoadToken.mPath)
                            + "&scope="
                            + scope
                            + "&token="
                            + Utils.urlEncode(tokenInfo.token)
                            + "&policy="
                            + tokenInfo.policy
                            + "&date=" + Utils.urlEncode(tokenInfo.dateTime));
                } catch (ResourceException e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
                if (null != result) {
                    // The task row, when found, gets full length as processed and total, status 2
                    // and the dentry id and JSON before the notifier is asked, so a rejected
                    // notification still leaves the row updated.
                    TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                    if (null != taskRecord) {
                        taskRecord.setProcessedLength(file.length());
                        taskRecord.setTotalLength(file.length());
                        taskRecord.setStatus(2);
                        taskRecord.setDentryId(result.getDentryId().toString());
                        taskRecord.setDentryInfo(JsonUtils.obj2json(result));
                        TaskOrmDao.updateData(taskRecord);
                    }

                    // A null notifier counts as accepted; a false answer turns the stored and
                    // validated upload into a thrown failure.
                    if (notify != null ? notify.toNotify() : true) {
                        return result;
                    } else {
                        throw new Exception("上传失败：通知业务服务器返回失败");
                    }
                }
            }
        }
        throw new Exception("上传失败");
    }

    /**
     * Multipart upload in three server steps: initiate to get an uploadId, send each chunk with
     * its own part token, complete with the collected etags, then validate as the single path
     * does. State is saved after each part so a later call with the same arguments resumes.
     * Returns null rather than throwing when every validation round fails.
     */
    @Override
    public Dentry multipartUploadByUploadToken(String serviceName, String appId, IGetToken token, INotify notify,
                                               IDataProcessListenerForAdapter listenerForAdapter, String parentPath,
                                               String path, Map<String, Object> headers, File file, String parentDentryId,
                                               String taskId, String uploadToken) throws Exception {
        int mRetryTime = 0;
        long fileLength = file.length();
        Exception mE = new Exception("尝试次数超过三次，返回失败");
        // chunkNum only feeds the resume key and always uses DEFAULT_MAX_UPLOAD_LENGTH, not the
        // chunk size the token may set; e.g. with a default of 4 MB a 10 MB file gives ceil(2.5) =
        // 3.
        int chunkNum = (int) Math.ceil(fileLength * 1.0f / DEFAULT_MAX_UPLOAD_LENGTH);
        // The key hashes parentDentryId, chunk count, path, parentPath and the default size, then
        // appends "_" and parentPath; the same arguments give the same key across calls, and a
        // length change that alters chunkNum gives a new key.
        String fileMD5Name = parentDentryId + String.valueOf(chunkNum) + path + parentPath + String.valueOf(DEFAULT_MAX_UPLOAD_LENGTH);
        String new_parentDentryId = MD5.getMD5(fileMD5Name);
        new_parentDentryId = new_parentDentryId + "_" + parentPath;
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(AppContextUtils.getContext());
        String valueStr = sharedPreferencesUtil.getString(new_parentDentryId);
        S3UploadStatus mS3UploadStatus = null;
        // A missing or empty saved string means no upload is in progress for this key; the failure
        // and finish paths write an empty string to clear it.
        if (valueStr == null || valueStr.equals("")) {
            mS3UploadStatus = new S3UploadStatus();
        } else {
            mS3UploadStatus = ClientResourceUtils.stringToObj(valueStr, S3UploadStatus.class);
        }

        S3UpLoadToken mUpLoadToken = null;
        String uploadId = "";
        int chunkSize = DEFAULT_MAX_UPLOAD_LENGTH;
        // Without a saved init token a new multipart upload starts; otherwise uploadId, token and
        // chunk size come from the saved state, and the passed uploadToken is neither parsed nor
        // checked for quick upload.
        if (mS3UploadStatus.getInit_token() == null) {
            Map<String, Object> initHeader = new HashMap<>();
            // Each round first checks for quick upload, then parses the same uploadToken string; a
            // parse failure is logged and counted, and after three failures mUpLoadToken stays
            // null.
            while (mRetryTime < 3) {
                Dentry dentry = tryQuickUploadAndNotify(notify, taskId, fileLength, uploadToken);
                if (dentry != null) {
                    return dentry;
                }
                try {
                    mUpLoadToken = ClientResourceUtils.stringToObj(uploadToken, S3UpLoadToken.class);
                    convertUploadData(mUpLoadToken, initHeader);
                    // The chunk size comes from the token's upload params when positive, else the
                    // default; it is saved with the state so a resumed upload cuts chunks at the
                    // same offsets as the first run.
                    if (mUpLoadToken.mUpLoadParams != null && mUpLoadToken.mUpLoadParams.getChunkSize() > 0) {
                        chunkSize = mUpLoadToken.mUpLoadParams.getChunkSize();
                    } else {
                        chunkSize = DEFAULT_MAX_UPLOAD_LENGTH;
                    }
                    break;
                } catch (ResourceException e) {
                    mRetryTime++;
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }

            if (mUpLoadToken == null) {
                throw new Exception("初始化分块上传的Token信息获取异常");
            }
            // initHeader holds the init token's request fields; the returned uploadId ties every
            // later part and complete request to this upload.
            uploadId = mS3UpLoader.initiateMultipartUpload(initHeader);
            Log.d(TAG, "从接口取初始化分块上传结果：uploadId=" + uploadId);
            if (uploadId == null || TextUtils.isEmpty(uploadId)) {
                throw new Exception("初始化分块上传失败");
            }
            // Upload id, init token and chunk size are saved before any part is sent, so an
            // interruption during the first chunk still resumes with this uploadId.
            mS3UploadStatus.setUpload_id(uploadId);
            mS3UploadStatus.setInit_token(mUpLoadToken);
            mS3UploadStatus.setChunkSize(chunkSize);
            SharedPreferencesUtil mSharedPreferencesUtil = new SharedPreferencesUtil(AppContextUtils.getContext());
            mSharedPreferencesUtil.putString(new_parentDentryId, ClientResourceUtils.turnObjectToJsonParams(mS3UploadStatus));
        } else {
            mUpLoadToken = mS3UploadStatus.getInit_token();
            uploadId = mS3UploadStatus.getUpload_id();
            chunkSize = mS3UploadStatus.getChunkSize();
            Log.d(TAG, "从缓存取初始化的分块上传结果：uploadId=" + uploadId);
        }

        // A saved state with an empty uploadId is wiped so the next call starts over.
        if (TextUtils.isEmpty(uploadId)) {
            SharedPreferencesUtil mSharedPreferencesUtil = new SharedPreferencesUtil(AppContextUtils.getContext());
            mSharedPreferencesUtil.putString(new_parentDentryId, "");
            throw new Exception("初始化分块上传失败");
        }

        Map<Integer, String> etagUploadMap;
        // etagUploadMap is the same map object held in mS3UploadStatus, so adding an etag to it
        // and re-serialising the status saves that etag.
        if (mS3UploadStatus.getEtags() == null) {
            etagUploadMap = new HashMap<>();
            mS3UploadStatus.setEtags(etagUploadMap);
            SharedPreferencesUtil mSharedPreferencesUtil = new SharedPreferencesUtil(AppContextUtils.getContext());
            mSharedPreferencesUtil.putString(new_parentDentryId, ClientResourceUtils.turnObjectToJsonParams(mS3UploadStatus));
        } else {
            etagUploadMap = mS3UploadStatus.getEtags();
        }

        // Positions are byte offsets; chunkNumber counts chunks passed in this call, sent or
        // skipped, and mFailTime counts consecutive failed part uploads.
        long lastUpFilePos = 0;// 已上传文件的位置
        int chunkNumber = 0;//已上传的块数
        int mFailTime = 0;
        while (lastUpFilePos < fileLength && mFailTime < 3) {
            int curChunkSize = chunkSize;
            // The last chunk is cut at the file end: with chunk size 4 and length 10 the ranges
            // are 0-4, 4-8 and 8-10.
            long endPos = lastUpFilePos + curChunkSize;
            if (endPos > fileLength) {
                endPos = fileLength;
            }
            Log.d(TAG, "读取要上传的分块位置 lastUpFilePos=" + lastUpFilePos + " endPos=" + endPos);
            RandomAccessFile tmpAccessFile = null;
            try {
                tmpAccessFile = new RandomAccessFile(file.getPath(), "r");
            } catch (FileNotFoundException e1) {
                mE = e1;
                Log.e(TAG, Log.getStackTraceString(mE));
                throw e1;
            }
            // Each range is copied into a separate temporary file; the RandomAccessFile is closed
            // right after, and a close failure is only logged and kept in mE.
            File copyFile = mIGetFile.getCopyFileWithName(AppContextUtils.getContext(), parentPath, tmpAccessFile, lastUpFilePos, endPos);
            try {
                tmpAccessFile.close();
            } catch (IOException e1) {
                Log.e(TAG, Log.getStackTraceString(e1));
                mE = e1;
            }
            Log.d(TAG, "拷贝获取上传的文件");
            // A null copy is reported as lack of local storage.
            if (copyFile == null) {
                throw new Exception("分包失败，本地存储空间不足");
            }
            // Stop and pause are checked once per chunk after copying, so the copy is deleted
            // first; the task row gets status 6 or 5 and a TaskStopException or TaskPauseException
            // is thrown while the saved resume state stays in place.
            if (listenerForAdapter != null && listenerForAdapter.isStop()) {
                TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (null != taskRecord) {
                    taskRecord.setStatus(6);
                    TaskOrmDao.updateData(taskRecord);
                }
                mIGetFile.dealWithAfterUpLoad(copyFile);
                Log.d(TAG, "停止上传,删除临时文件 ");
                throw new TaskStopException("upload task is stop");
            }
            if (listenerForAdapter != null && listenerForAdapter.isPause()) {
                TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (null != taskRecord) {
                    taskRecord.setStatus(5);
                    TaskOrmDao.updateData(taskRecord);
                }
                mIGetFile.dealWithAfterUpLoad(copyFile);
                throw new TaskPauseException("upload task is pause");
            }
            // Chunk numbers start at 1. A chunk is sent only when its number exceeds the count of
            // saved etags, treating them as chunks 1 to n in order; e.g. with 2 saved etags and
            // ranges 0-4, 4-8, 8-10 only the third is sent. Skipped chunks are still copied, then
            // deleted.
            int curChunkNumber = chunkNumber + 1;
            if (curChunkNumber > etagUploadMap.size()) {
                long progress = endPos;
                long totalProgress = fileLength;

                Map<String, Object> curHeader = new HashMap<>();
                // The part-token request names the uploadId, the JSON-quoted object name from the
                // init token and this chunk number.
                String body = "{\"uploadId\":\"" + uploadId + "\",\"objectName\":"
                        + JSONObject.quote(mUpLoadToken.mUpLoadParams.getmObjectName())
                        + ",\"chunkNum\":" + curChunkNumber + "}";
                S3UpLoadToken partToken = null;
                mRetryTime = 0;
                // Each round fetches a fresh part token and curHeader is filled from it; three
                // parse failures end the upload with an exception quoting the request body.
                while (mRetryTime < 3) {
                    String partUploadToken = getMultipartUploadPartToken(appId, parentPath, path, body, headers);
                    try {
                        partToken = ClientResourceUtils.stringToObj(partUploadToken, S3UpLoadToken.class);
                        convertUploadData(partToken, curHeader);
                        break;
                    } catch (ResourceException e) {
                        mRetryTime++;
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                }
                if (partToken == null) {
                    throw new Exception("第N个分块上传的Token信息获取失败：" + body);
                }

                // A null or empty etag counts as a failed part.
                String etag = mS3UpLoader.multipartUploadPartByFile(curHeader, uploadId, copyFile, null);

                Log.d(TAG, "第{" + String.valueOf(curChunkNumber) + "}分块上传结果：" + etag);

                // On success the task row and listener get endPos as progress against the file
                // length, the offset advances, the etag is stored and saved, and the fail counter
                // resets.
                if (!TextUtils.isEmpty(etag)) {
                    TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                    if (null != taskRecord) {
                        taskRecord.setProcessedLength(progress);
                        taskRecord.setTotalLength(totalProgress);
                        TaskOrmDao.updateData(taskRecord);
                    }
                    if (listenerForAdapter != null) {
                        listenerForAdapter.onNotifyProgress(progress, totalProgress);
                    }
                    lastUpFilePos = endPos;
                    etagUploadMap.put(curChunkNumber, etag);
                    SharedPreferencesUtil mSharedPreferencesUtil = new SharedPreferencesUtil(AppContextUtils.getContext());
                    mSharedPreferencesUtil.putString(new_parentDentryId, ClientResourceUtils.turnObjectToJsonParams(mS3UploadStatus));
                    chunkNumber++;

                    mFailTime = 0;
                    mIGetFile.dealWithAfterUpLoad(copyFile);
                    Log.d(TAG, "第{" + String.valueOf(curChunkNumber) + "}分块上传成功，并删除第{" + String.valueOf(curChunkNumber) + "}分块的临时文件");
                } else {
                    // On failure the copy is deleted and the offset kept, so the next round
                    // re-copies and retries the same chunk; three failures in a row leave the
                    // loop.
                    mIGetFile.dealWithAfterUpLoad(copyFile);
                    Log.d(TAG, "第{" + String.valueOf(curChunkNumber) + "}分块上传失败，尝试重新上传...同时删除第{" + String.valueOf(curChunkNumber) + "}分块的临时文件");
                    mFailTime++;
                }
            } else {
                mIGetFile.dealWithAfterUpLoad(copyFile);
                Log.d(TAG, "第{" + String.valueOf(curChunkNumber) + "}分块已经上传服务端，无需再次上传");
                lastUpFilePos = endPos;
                chunkNumber++;
                mFailTime = 0;
            }
        }

        // After 3 consecutive failures this throws the last exception from closing the file. If
        // none occurred, it throws the default "more than three tries" exception. The
        // saved state is left in place, so the next call resumes from the recorded etags.
        if (mFailTime >= 3) {
            throw mE;
        }

        Map<String, Object> completeHeader = new HashMap<>();

        // The complete request has the same uploadId and object name but no chunk number.
        String completeBody = "{\"uploadId\":\"" + uploadId + "\",\"objectName\":"
                + JSONObject.quote(mUpLoadToken.mUpLoadParams.getmObjectName())
                + "}";
        S3UpLoadToken finalToken = null;
        mRetryTime = 0;
        // Same three-round token fetch as for parts; if all fail the saved state is cleared, so
        // the next call starts a new multipart upload instead of resuming.
        while (mRetryTime < 3) {
            String completeUploadToken = getCompleteMultipartUploadToken(appId, parentPath, path, completeBody, headers);
            try {
                finalToken = ClientResourceUtils.stringToObj(completeUploadToken, S3UpLoadToken.class);
                convertUploadData(finalToken, completeHeader);
                break;
            } catch (ResourceException e) {
                mRetryTime++;
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        if (finalToken == null) {
            SharedPreferencesUtil mSharedPreferencesUtil = new SharedPreferencesUtil(AppContextUtils.getContext());
            mSharedPreferencesUtil.putString(new_parentDentryId, "");
            throw new Exception("完成分块上传的Token信息获取失败：" + completeBody);
        }

        try {
            // The etag map keyed by chunk number is sent to completeMultipartUpload; if it throws,
            // the saved state is cleared before rethrowing.
            mS3UpLoader.completeMultipartUpload(completeHeader, uploadId, etagUploadMap);
        } catch (Exception e1) {
            SharedPreferencesUtil mSharedPreferencesUtil = new SharedPreferencesUtil(AppContextUtils.getContext());
            mSharedPreferencesUtil.putString(new_parentDentryId, "");
            throw e1;
        }

        // Clearing after a successful complete means a validation failure below does not lead a
        // later call to resume an already completed upload.
        SharedPreferencesUtil mSharedPreferencesUtil = new SharedPreferencesUtil(AppContextUtils.getContext());
        mSharedPreferencesUtil.putString(new_parentDentryId, "");


        // Derived as in uploadByUploadToken: default 1, else the parsed "scope" header.
        int scope = 1;
        if (headers != null && headers.get("scope") != null) {
            scope = Integer.parseInt(headers.get("scope").toString());
        }
        // Fetched once; the three rounds below reuse it and record a miss when it is null or
        // empty.
        TokenInfo tokenInfo = token.getToken(IGetToken.TokenType.VALID, mUpLoadToken.mPath, null,
                "serviceName=" + serviceName + "&inodeId=" + mUpLoadToken.mINodeId
                        + "&path=" + Utils.urlEncode(mUpLoadToken.mPath)
                        + "&scope=" + scope);
        Dentry result = null;
        // Up to three validation calls with the same URL; a ResourceException is logged and that
        // round counts as a miss.
        for (int i = 0; i < 3; ++i) {
            try {
                if (tokenInfo != null && !TextUtils.isEmpty(tokenInfo.token)) {
                    result = valid(HostUtils
                            .getApiHost(serviceName, "${ContentBaseUrl}")
                            + "dentries/actions/valid?serviceName="
                            + serviceName
                            + "&inodeId="
                            + mUpLoadToken.mINodeId
                            + "&path="
                            + Utils.urlEncode(mUpLoadToken.mPath)
                            + "&scope="
                            + scope
                            + "&token="
                            + Utils.urlEncode(tokenInfo.token)
                            + "&policy="
                            + tokenInfo.policy
                            + "&date="
                            + Utils.urlEncode(tokenInfo.dateTime));
                } else {
                    result = null;
                }
            } catch (ResourceException e) {
                Log.e(TAG, Log.getStackTraceString(e));
                result = null;
            }

            if (result != null) {
                // On a validated dentry the task row receives the full length, status 2 and the
                // dentry data before the notifier is asked.
                TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (null != taskRecord) {
                    taskRecord.setProcessedLength(fileLength);
                    taskRecord.setTotalLength(fileLength);
                    taskRecord.setStatus(2);
                    taskRecord.setDentryId(result.getDentryId().toString());
                    taskRecord.setDentryInfo(JsonUtils.obj2json(result));
                    TaskOrmDao.updateData(taskRecord);
                }

                if (notify != null ? notify.toNotify() : true) {
                    return result;
                } else {
                    throw new Exception("上传失败：通知业务服务器返回失败");
                }
            }
        }
        // Reached only when no validation round produced a dentry.
        return null;
    }

    /**
     * 尝试极速上传。成功返回 Dentry 对象。
     */
    private Dentry tryQuickUploadAndNotify(INotify notify,
                                           String taskId, long fileLength, String tokenObject) throws Exception {
        // A token string that is not JSON is logged and treated as a normal upload token, giving
        // null.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(tokenObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /**
         * 判断是否是极速上传
         */
        if (jsonObject != null && jsonObject.has("dentry_id")) {
            Dentry dentry = null;
            try {
                // Only tokens with a "dentry_id" key are mapped to a Dentry; an IOException during
                // mapping is logged and also gives null.
                dentry = JsonUtils.json2pojo(tokenObject, Dentry.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Quick upload applies only when the dentry's type is 2 and its valid field is not -1;
            // any other dentry falls through to null and the caller uploads normally.
            if (dentry != null && dentry.getType() == 2 && dentry.getValid() != -1) {
                TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (null != taskRecord) {
                    taskRecord.setStatus(2);
                    taskRecord.setProcessedLength(fileLength);
                    taskRecord.setTotalLength(fileLength);
                    taskRecord.setDentryId(dentry.getDentryId().toString());
                    taskRecord.setDentryInfo(JsonUtils.obj2json(dentry));
                    TaskOrmDao.updateData(taskRecord);
                }

                // The plain Exception thrown on a false notifier answer is not caught by the
                // callers' ResourceException handlers, so the whole upload fails without any
                // transfer.
                if (notify != null ? notify.toNotify() : true) {
                    return dentry;
                } else {
                    throw new Exception("上传失败：通知业务服务器返回失败");
                }
            }
        }
        return null;
    }

    /**
     * Copies six fields of the token's upload params into the map under fixed keys (Date,
     * Authorization, Url, Host, upload_headers, upload_method), replacing earlier values for those
     * keys; a null token, params or map leaves the map unchanged.
     */
    private void convertUploadData(S3UpLoadToken mUpLoadToken, Map<String, Object> uploadParams) {
        if (mUpLoadToken != null && mUpLoadToken.mUpLoadParams != null) {
            if (uploadParams == null) {
                return;
            }
            uploadParams.put("Date", mUpLoadToken.mUpLoadParams.getmUploadDate());
            uploadParams.put("Authorization", mUpLoadToken.mUpLoadParams.getmUploadToken());
            uploadParams.put("Url", mUpLoadToken.mUpLoadParams.getmUploadUrl());
            uploadParams.put("Host", mUpLoadToken.mUpLoadParams.getmUploadHost());
            uploadParams.put("upload_headers", mUpLoadToken.mUpLoadParams.getUpLoadHeaders());
            uploadParams.put("upload_method", mUpLoadToken.mUpLoadParams.getUpLoadMethod());
        }
    }

}
