/*
 * Uploads a local file to a content service under a caller-given name and path, authorising each
 * request with a token from IGetToken and tracking progress in a TaskRecord that TaskOrmDao
 * stores. processData validates the request map, checks that the file may be uploaded, computes
 * its MD5, creates or resets the task record, then reads the bucket's service config: a "direct"
 * strategy with uploadDirect 1 hands the whole upload to a token-based S3 adapter, and anything
 * else runs the chunked upload here. The chunked path asks the server which chunks it already
 * holds, fetches a token, then copies, sends and classifies one chunk at a time, retrying each
 * chunk up to three attempts and refreshing the token on signature or expiry errors. Task status
 * moves through 1 at start, 2 on success, 3 on failure, 5 on pause and 6 on stop. The taskId field
 * is written by processData and read later by doUpload, so processData must run first.
 */
package com.nd.smartcan.content.obj.upload;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.base.utils.GetFileImpl;
import com.nd.smartcan.content.base.utils.IGetFile;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.bean.UploadRequest;
import com.nd.smartcan.content.obj.collect.UploadEvent;
import com.nd.smartcan.content.obj.executor.CSExecutor;
import com.nd.smartcan.content.obj.ormlite.CollectOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.upload.adapter.PlatformAdapter;
import com.nd.smartcan.content.obj.upload.adapter.PlatformAdapterBuilder;
import com.nd.smartcan.content.obj.upload.adapter.S3AdapterByToken;
import com.nd.smartcan.content.obj.upload.dao.UploadRestDAO;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.content.obj.utils.UrlUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.assist.keying.IKeyGenerator;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 上传封面(token方式)
 */
public class UploadCoverPathDataProcessorByToken implements IDataProcessor {
    private static final String TAG = UploadCoverPathDataProcessorByToken.class.getSimpleName();
    /**
     * Used for the chunk-status query and both token fetches in the chunked path, and passed to
     * the adapter in the direct path.
     */
    private IGetToken iGetToken;
    /**
     * Called once after the final chunk returns a dentry; a false answer turns that success into a
     * thrown failure.
     */
    private INotify iNotify;
    /**
     * Decides whether a file may be uploaded, makes the temporary per-chunk copies and cleans them
     * up afterwards.
     */
    private IGetFile iGetFile = new GetFileImpl();
    private String tag;
    /**
     * Set by processData on every call; doUpload reads this field rather than a parameter, so it
     * must be set before any chunk is sent.
     */
    private String taskId;
    /**
     * Builds the task id from the remote id and local path; the task record is looked up by that
     * id, so a repeated id reuses and resets an earlier record.
     */
    private IKeyGenerator keyGenerator = new DefaultKeyGenerator();
    /**
     * Stays null when the three-argument constructor is used; its URL parameters are appended to
     * every request URL built here.
     */
    private UploadRequest uploadRequest;

    /**
     * No setup is needed before processing, so this returns null.
     */
    @Override
    public final Object onPreExecute() {
        return null;
    }

    /**
     * Returns a Dentry from the chunked path, whatever the S3 adapter returns from the direct
     * path, or null when a final response cannot be parsed. firstParameter is the local file path
     * and remoteId is stored as the record's remote path.
     */
    @Override
    public final Object processData(final String remoteId, final String firstParameter, final IDataProcessListenerForAdapter iDataProcessListenerForAdapter, final Object tmpFileName, final Map<String, Object> uploadObjectMap, Object mObject) throws Exception {
        int scope = 0;
        String bucketId = null;
        String path = null;
        String name = null;
        String infoJson = null;
        // When the map is null no check runs, so name, path and bucketId stay null and scope stays
        // 0.
        if (null != uploadObjectMap) {
            // Name and path are required: a missing value, or one whose text is empty, fails the
            // call before any file or database work.
            if (null != uploadObjectMap.get("name") && !uploadObjectMap.get("name").toString().equals("")) {
                name = uploadObjectMap.get("name").toString();
            } else {
                throw new Exception("name must not be null");
            }
            if (null != uploadObjectMap.get("path") && !uploadObjectMap.get("path").toString().equals("")) {
                path = uploadObjectMap.get("path").toString();
            } else {
                throw new Exception("path must not be null");
            }
            if (null != uploadObjectMap.get("scope")) {
                // Any value whose text is not an integer makes parseInt throw a
                // NumberFormatException, which leaves processData before the record exists.
                scope = Integer.parseInt(uploadObjectMap.get("scope").toString());
            }
            if (null != uploadObjectMap.get("serviceName")) {
                bucketId = uploadObjectMap.get("serviceName").toString();
            }
            // Read as a String without conversion, so a non-String value raises
            // ClassCastException; a missing key gives null, which is sent as is with every chunk.
            infoJson = (String) uploadObjectMap.get("infoJson");
        }

        File file = new File(firstParameter);
        // The permission check runs before hashing, so a refused file never gets a task record.
        if (!iGetFile.isShouldUpLoad(AppContextUtils.getContext(), file)) {
            throw new Exception("file is not allow to upload");
        }
        // The hash is saved as the record's sign and later copied onto the returned dentry's
        // inode.
        String md5 = Md5.getFileMD5(file);

        taskId = keyGenerator.generate(remoteId, firstParameter, false);
        // Runs before either upload path, so later status updates always find a record under this
        // id.
        createOrUpdateTaskRecord(taskId, bucketId, scope, remoteId, firstParameter, md5);

        // Only a config whose strategies map holds "direct" with uploadDirect equal to 1 selects
        // the adapter; a null config or any other value falls through to the chunked path.
        ServiceConfig serviceConfig = new UploadRestDAO().getServiceConfig(bucketId);
        if (null != serviceConfig && null != serviceConfig.getStrategies() && serviceConfig.getStrategies().containsKey("direct")) {
            Map direct = (Map) serviceConfig.getStrategies().get("direct");
            if (null != direct && Integer.parseInt(direct.get("uploadDirect").toString()) == 1) {
                try {
                    return uploadByPlatForm(file, bucketId, name, path, iDataProcessListenerForAdapter, taskId, md5, serviceConfig, uploadObjectMap);
                } catch (TaskStopException e) {
                    throw e;
                } catch (TaskPauseException e) {
                    throw e;
                } catch (Exception e) {
                    // Any other failure marks the record failed with status 3 and the exception
                    // message, then rethrows.
                    TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                    if (null != taskRecord) {
                        taskRecord.setStatus(3);
                        if (null != e.getMessage()) {
                            taskRecord.setErrorInfo(e.getMessage());
                        }
                        TaskOrmDao.updateData(taskRecord);
                    }
                    throw e;
                }
            }
        }

        // Chunked path, used whenever the direct strategy is not enabled.
        try {
            return upload(file, bucketId, name, path, iDataProcessListenerForAdapter, taskId, md5, scope, infoJson);
        } catch (TaskStopException e) {
            throw e;
        } catch (TaskPauseException e) {
            throw e;
        } catch (Exception e) {
            // Stop or pause may arrive wrapped in another exception; unwrapping them keeps them
            // from being recorded as a failure.
            Throwable cause = e.getCause();
            if (cause instanceof TaskStopException) {
                throw (TaskStopException) e.getCause();
            } else if (cause instanceof TaskPauseException) {
                throw (TaskPauseException) e.getCause();
            }
            // Also catches the exception thrown when the notify call returns false, so a record
            // already set to status 2 is overwritten with 3.
            TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
            if (null != taskRecord) {
                taskRecord.setStatus(3);
                if (null != e.getMessage()) {
                    taskRecord.setErrorInfo(e.getMessage());
                }
                TaskOrmDao.updateData(taskRecord);
            }
            throw e;
        }
    }

    /**
     * Passes the processing result through unchanged.
     */
    @Override
    public final Object onPostExecute(Object middleResult) {
        return middleResult;
    }

    /**
     * Both branches write the same values, so a reused record has progress reset to 0 of 0, status
     * 1 and an empty error before the new attempt; chunks already on the server are skipped later
     * through the chunk-status query rather than this record.
     */
    private void createOrUpdateTaskRecord(String taskId, String bucketId, int scope, String remoteId, String firstParameter, String md5) {
        TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
        if (null == taskRecord) {
            taskRecord = new TaskRecord();
            taskRecord.setTaskId(taskId);
            taskRecord.setTaskType(1);
            taskRecord.setServiceName(bucketId);
            taskRecord.setDentryId("");
            taskRecord.setScope(scope);
            taskRecord.setRemotePath(remoteId);
            taskRecord.setLocalFilePath(firstParameter);
            taskRecord.setLocalTmpFilePath("");
            taskRecord.setSignType("md5");
            taskRecord.setSign(md5);
            taskRecord.setTotalLength(0);
            taskRecord.setProcessedLength(0);
            taskRecord.setThumbSize(0);
            taskRecord.setTag(tag);
            taskRecord.setStatus(1);
            taskRecord.setAuthType(2);
            taskRecord.setErrorInfo("");
            taskRecord.setLastModify(System.currentTimeMillis());
            TaskOrmDao.create(taskRecord);
        } else {
            taskRecord.setTaskId(taskId);
            taskRecord.setTaskType(1);
            taskRecord.setServiceName(bucketId);
            taskRecord.setDentryId("");
            taskRecord.setScope(scope);
            taskRecord.setRemotePath(remoteId);
            taskRecord.setLocalFilePath(firstParameter);
            taskRecord.setLocalTmpFilePath("");
            taskRecord.setSignType("md5");
            taskRecord.setSign(md5);
            taskRecord.setTotalLength(0);
            taskRecord.setProcessedLength(0);
            taskRecord.setThumbSize(0);
            taskRecord.setTag(tag);
            taskRecord.setStatus(1);
            taskRecord.setAuthType(2);
            taskRecord.setErrorInfo("");
            taskRecord.setLastModify(System.currentTimeMillis());
            TaskOrmDao.updateData(taskRecord);
        }
    }

    /**
     * Takes tag, token source and notifier from the request and keeps the request for its URL
     * parameters.
     */
    public UploadCoverPathDataProcessorByToken(UploadRequest uploadRequest) {
        this.uploadRequest = uploadRequest;
        this.tag = uploadRequest.getTag();
        this.iGetToken = uploadRequest.getiGetToken();
        this.iNotify = uploadRequest.getiNotify();
    }

    /**
     * Leaves uploadRequest null, so URL parameters come from UrlUtils.getUrlParam(null).
     */
    public UploadCoverPathDataProcessorByToken(String tag, IGetToken iGetToken, INotify iNotify) {
        this.tag = tag;
        this.iGetToken = iGetToken;
        this.iNotify = iNotify;
    }

    /**
     * Builds the direct-upload URL and delegates the whole transfer, including token handling and
     * notification, to the platform adapter.
     */
    private Object uploadByPlatForm(File file, String bucketId, String name, String path, IDataProcessListenerForAdapter iDataProcessListenerForAdapter, String taskId, String md5, ServiceConfig serviceConfig, Map<String, Object> uploadObjectMap) throws Exception {
        String uploadUrl = HostUtils.getApiHost(bucketId, "${ContentBaseUrl}") + "upload/actions/direct?serviceName=" + bucketId;
        uploadUrl += UrlUtils.getUrlParam(uploadRequest);
        // If the host lookup returns the placeholder unresolved, it is replaced with the
        // ContentBaseUrl argument from the global HTTP config.
        if (uploadUrl.contains("${ContentBaseUrl}")) {
            uploadUrl = uploadUrl.replace("${ContentBaseUrl}", GlobalHttpConfig.getArgument("ContentBaseUrl").toString());
        }

        // The builder's result is cast to S3AdapterByToken; any other adapter type raises
        // ClassCastException, which processData records as a failure.
        return ((S3AdapterByToken) new PlatformAdapterBuilder().builder(bucketId, taskId, serviceConfig.getPlatform(), PlatformAdapterBuilder.Type.TOKEN))
                                    .uploadCoverByPath(bucketId, uploadUrl, iGetToken, iNotify, iDataProcessListenerForAdapter, name, path, uploadObjectMap, file, md5, taskId, serviceConfig);
    }

    /**
     * Sends the file in fixed-size chunks in order and returns the dentry from the response that
     * contains dentry_id. The loop ends by returning, by throwing, or once one chunk fails three
     * attempts in a row.
     */
    private Object upload(File file, String bucketId, String name, String path, IDataProcessListenerForAdapter iDataProcessListenerForAdapter, String taskId, String md5, int scope, String infoJson) throws Exception {
        // Thrown after three failed attempts only if no attempt stored a more specific exception.
        Exception exception = new Exception("尝试次数超过三次，返回失败");

        long lastUpFilePos;
        long endPos;
        long totalLength = file.length();
        int chunks;
        int chunkIndex;
        int count = 0;

        if (totalLength == 0) {
            chunks = 1;//如果文件长度是0，那么分块数是1块
        } else {
            // Ceiling division: with a limit of 100 bytes, a 250-byte file gives (250 + 99) / 100
            // = 3 chunks, and a 200-byte file gives 2.
            chunks = (int) ((totalLength + PlatformAdapter.DEFAULT_MAX_UPLOAD_LENGTH - 1) / PlatformAdapter.DEFAULT_MAX_UPLOAD_LENGTH);//获取分块数
        }

        Log.d(TAG, "开始获取分块的状态");
        // Keys are chunk indexes as strings and values are stored responses; if the query fails
        // every chunk is uploaded again.
        Map<String, Object> chunksStatus = new HashMap<>();
        try {
            UploadRestDAO uploadRestDAO = new UploadRestDAO();
            IGetToken iGetToken = this.iGetToken;
            Map<String, Object> uploadStatus = uploadRestDAO.getUploadStatus(bucketId, name, path, chunks, iGetToken);
            if (null != uploadStatus && !uploadStatus.isEmpty()) {
                chunksStatus.putAll(uploadStatus);
            }
        } catch (Exception e) {
            // 不影响正常流程
            Log.e(TAG, "获取分块的状态失败，异常信息：" + e.getMessage());
        }

        // 每次上传都重新获取token
        TokenInfo tokenInfo = iGetToken.getToken(IGetToken.TokenType.UPLOAD_NORMAL, path + "/" + name, null, "serviceName=" + bucketId + UrlUtils.getUrlParam(uploadRequest));
        // The token, policy and date must all be present before any chunk is sent; a missing one
        // fails the task through processData's handler.
        if (null == tokenInfo) {
            throw new Exception("tokenInfo must not be null");
        } else {
            if (null == tokenInfo.token || tokenInfo.token.equals("")) {
                throw new Exception("token must not be null");
            }
            if (null == tokenInfo.policy || tokenInfo.policy.equals("")) {
                throw new Exception("policy must not be null");
            }
            if (null == tokenInfo.dateTime || tokenInfo.dateTime.equals("")) {
                throw new Exception("date must not be null");
            }
        }
        // Start of the timing window used for the speed sample; it is reset only when a chunk is
        // skipped as already uploaded.
        long currentTimeMillis = System.currentTimeMillis();
        // count counts consecutive failed attempts on the current chunk; it rises on a copy,
        // upload or parse failure and drops back to 0 when a chunk is accepted.
        for (lastUpFilePos = 0, chunkIndex = 0; lastUpFilePos <= totalLength && count < 3; ) {
            // With a 100-byte limit and a 250-byte file the ranges are 0 to 100, 100 to 200 and
            // 200 to 250.
            endPos = lastUpFilePos + PlatformAdapter.DEFAULT_MAX_UPLOAD_LENGTH;
            if (endPos > totalLength) {
                endPos = totalLength;
            }
            File copyFile = null;
            Log.d(TAG, "读取分块位置 lastUpFilePos=" + lastUpFilePos + " endPos=" + endPos);
            // A non-empty file is read through a fresh RandomAccessFile on each attempt, and only
            // the current range is copied into a temporary file.
            if (totalLength != 0) {
                RandomAccessFile copyRandomAccessFile = null;
                try {
                    copyRandomAccessFile = new RandomAccessFile(file.getAbsolutePath(), "r");
                } catch (FileNotFoundException e) {
                    exception = e;
                    Log.e(TAG, "exception:" + e.getMessage());
                    // An unopenable file uses up an attempt, so three such failures in a row end
                    // the upload with this exception.
                    count += 1;
                    continue;
                }
                copyFile = iGetFile.getCopyFileWithName(AppContextUtils.getContext(), name, copyRandomAccessFile, lastUpFilePos, endPos);
                try {
                    copyRandomAccessFile.close();
                } catch (IOException e) {
                    exception = e;
                    Log.e(TAG, "exception:" + e.getMessage());
                }
                Log.d(TAG, "拷贝分块文件");

                // A null copy ends the upload at once instead of using up an attempt.
                if (copyFile == null) {
                    throw new Exception("分包失败，本地存储空间不足");
                }
            }
            // An empty file has nothing to copy, so the original file is sent as the single chunk.
            if (null == copyFile) {
                copyFile = file;
            }

            // Stop is checked once per attempt after the copy is made and before it is sent; the
            // record gets status 6 and the copy is removed.
            if(iDataProcessListenerForAdapter != null && iDataProcessListenerForAdapter.isStop()) {
                Log.d(TAG, "停止上传,删除临时文件 ");
                TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if(null != taskRecord) {
                    taskRecord.setStatus(6);
                    TaskOrmDao.updateData(taskRecord);
                }
                iGetFile.dealWithAfterUpLoad(copyFile);
                throw new TaskStopException("upload task is stop");
            }

            // Pause records status 5 and leaves the loop; resuming relies on the server's chunk
            // status to skip what was sent.
            if(null != iDataProcessListenerForAdapter && iDataProcessListenerForAdapter.isPause()) {
                Log.d(TAG, "暂停上传");
                TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if(null != taskRecord) {
                    taskRecord.setStatus(5);
                    TaskOrmDao.updateData(taskRecord);
                }
                throw new TaskPauseException("upload task is pause");
            }

            // For chunk 2 of the 250-byte example this sends chunk "2", pos "200", chunkSize "50",
            // size "250" and chunks "3".
            Map<String, Object> uploadInfo = new HashMap<>();
            uploadInfo.put("scope", scope);
            uploadInfo.put("file", copyFile);
            uploadInfo.put("filePath", path + "/" + name);
            uploadInfo.put("chunks", String.valueOf(chunks));
            uploadInfo.put("chunk", String.valueOf(chunkIndex));
            uploadInfo.put("chunkSize", String.valueOf(endPos - lastUpFilePos));
            uploadInfo.put("size", String.valueOf(totalLength));
            uploadInfo.put("pos", String.valueOf(lastUpFilePos));
            uploadInfo.put("pos", String.valueOf(lastUpFilePos));
            uploadInfo.put("infoJson", infoJson);

            String result = null;
            // False when the server already holds this chunk, so no progress callback is made for
            // it.
            boolean isUpRecord = true;
            try {
                if (chunksStatus.containsKey(String.valueOf(chunkIndex))) {
                    // Note: 已上传过,不需要重新上传。
                    isUpRecord = false;
                    // The stored status value stands in for an upload response and goes through
                    // the same checks below.
                    result = chunksStatus.get(String.valueOf(chunkIndex)).toString();
                    currentTimeMillis = System.currentTimeMillis();
                } else {
                    // The attempt count is passed so NormalUpload knows which retry this is.
                    result = doUpload(bucketId, uploadInfo, count, tokenInfo);
                    long currentTime = System.currentTimeMillis() - currentTimeMillis;
                    Log.i("collect", String.format("time %d progress %d", currentTime, (endPos - lastUpFilePos)));
                    // Bytes per millisecond times 1000 gives bytes per second: 50000 bytes in 250
                    // ms gives 200000. With an elapsed time of 0 the float division yields
                    // infinity instead of throwing.
                    float speed = (float)(endPos - lastUpFilePos) / currentTime * 1000;
                    // The speed sample is written on the backend scheduler so the database insert
                    // does not hold up the next chunk.
                    Observable.create(new Observable.OnSubscribe<Object>() {
                        @Override
                        public void call(Subscriber<? super Object> subscriber) {
                            CollectOrmDao.insertProgress(taskId, speed, currentTime);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(CSExecutor.getBackendScheduler()).subscribe();
                }
            } catch (Exception e) {
                // A failed upload leaves result null, so the attempt is counted below and the same
                // chunk is retried.
                exception = e;
                Log.e(TAG, "exception:" + e.getMessage());
                if (e instanceof ResourceException) {
                    ResourceException ee = (ResourceException) e;
                    if (null != ee.getExtraErrorInfo() && (ee.getExtraErrorInfo().getCode().equals("CS/SIGNATURE_INVALID") || ee.getExtraErrorInfo().getCode().equals("CS/TOKEN_EXPIRED"))) {
                        // The token is refreshed only after the first and second failed attempts,
                        // because the third attempt ends the loop anyway.
                        if (count < 2) {
                            Log.d(TAG, "第{" + String.valueOf(chunkIndex) + "}分块上传失败，重新获取token，原因:" + ee.getExtraErrorInfo().getCode());
                            tokenInfo = iGetToken.getToken(IGetToken.TokenType.UPLOAD_NORMAL, path + "/" + name, null, "serviceName=" + bucketId + UrlUtils.getUrlParam(uploadRequest));
                            if (null == tokenInfo) {
                                throw new Exception("tokenInfo must not be null");
                            } else {
                                if (null == tokenInfo.token || tokenInfo.token.equals("")) {
                                    throw new Exception("token must not be null");
                                }
                                if (null == tokenInfo.policy || tokenInfo.policy.equals("")) {
                                    throw new Exception("policy must not be null");
                                }
                                if (null == tokenInfo.dateTime || tokenInfo.dateTime.equals("")) {
                                    throw new Exception("date must not be null");
                                }
                            }
                        }
                    }
                }
            }
            try {
                // A response with dentry_id is final, one missing the text "size" or "pos" is a
                // failed chunk, and any other response accepts the chunk.
                if (!TextUtils.isEmpty(result)) {
                    // Runs for every non-empty response; responses without an inode object are
                    // ignored inside that method.
                    updateUpdateEvent(taskId, result);
                    if (new JSONObject(result).has("dentry_id")) {
                        try {
                            ObjectMapper objectMapper = new ObjectMapper();
                            // The response may carry fields that Dentry does not declare, and
                            // these must not stop parsing.
                            objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
                            Dentry dentry = objectMapper.readValue(result.toString(), Dentry.class);
                            if (null != dentry) {
                                if (null != dentry.getINode()) {
                                    dentry.getINode().setMd5(md5);
                                }
                                TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                                if (null != taskRecord) {
                                    // The record is marked complete with the full length before
                                    // the notifier runs.
                                    taskRecord.setStatus(2);
                                    taskRecord.setProcessedLength(endPos);
                                    taskRecord.setTotalLength(totalLength);
                                    taskRecord.setDentryId(dentry.getDentryId().toString());
                                    taskRecord.setDentryInfo(JsonUtils.obj2json(dentry));
                                    TaskOrmDao.updateData(taskRecord);
                                }
                                boolean isSuccess = true;
                                if (null != iNotify) {
                                    // Without a notifier the upload counts as successful.
                                    isSuccess = iNotify.toNotify();
                                }
                                if (null != iDataProcessListenerForAdapter) {
                                    iDataProcessListenerForAdapter.onNotifyProgress(endPos, totalLength);
                                }
                                Log.d(TAG, "完整文件上传成功，删除第{" + String.valueOf(chunkIndex) + "}分块的临时文件");
                                if (isSuccess) {
                                    return dentry;
                                } else {
                                    throw new Exception("上传失败：通知业务服务器返回失败");
                                }
                            }
                        } catch (IOException e) {
                            Log.e(TAG, "exception:" + e.getMessage());
                            return null;
                        } finally {
                            // The chunk copy is removed whether the final response parsed, failed
                            // or the notifier refused.
                            iGetFile.dealWithAfterUpLoad(copyFile);
                        }
                        continue;
                    } else if (!result.contains("size") || !result.contains("pos")) {
                        iGetFile.dealWithAfterUpLoad(copyFile);
                        Log.d(TAG, "第{" + String.valueOf(chunkIndex) + "}分块上传失败，尝试重新上传...同时删除第{" + String.valueOf(chunkIndex) + "}分块的临时文件");
                    } else {
                        // Accepted chunk: progress is saved, the position moves to endPos, the
                        // failure count resets and the copy is removed.
                        TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                        if (null != taskRecord) {
                            taskRecord.setProcessedLength(endPos);
                            taskRecord.setTotalLength(totalLength);
                            TaskOrmDao.updateData(taskRecord);
                        }
                        // A chunk the server already held still updates the record, but the
                        // listener only hears about chunks sent in this run.
                        if (null != iDataProcessListenerForAdapter && isUpRecord) {
                            iDataProcessListenerForAdapter.onNotifyProgress(endPos, totalLength);
                        }
                        chunkIndex++;
                        count = 0;
                        // 如果已成功，跳到下一个上传。
                        lastUpFilePos = endPos;
                        iGetFile.dealWithAfterUpLoad(copyFile);
                        Log.d(TAG, "第{" + String.valueOf(chunkIndex) + "}分块上传成功，并删除第{" + String.valueOf(chunkIndex) + "}分块的临时文件");
                        continue;
                    }
                }
            } catch (JSONException e) {
                exception = e;
                Log.e(TAG, "exception:" + e.getMessage());
                // A result that is not valid JSON uses up an attempt and deletes the copy before
                // the same chunk is retried.
                count += 1;
                iGetFile.dealWithAfterUpLoad(copyFile);
                continue;
            }
            // Reached for an empty response and for a failed chunk; both use up an attempt on the
            // same range.
            count += 1;
        }
        // Rethrows the last stored exception, or the generic three-attempts exception if none was
        // stored.
        if (count >= 3) {
            throw exception;
        }

        // Reached only if the loop ends without a final response and without three failures in a
        // row.
        return null;
    }

    /**
     * Sends one chunk and returns the server's response text.
     */
    private String doUpload(String bucketId, Map<String, Object> uploadInfo, int count, TokenInfo tokenInfo) throws Exception {
        // The token, policy and date go in as query parameters, and only the date is URL-encoded.
        String uploadUrl = HostUtils.getUploadHost(bucketId, "${ContentUploadBaseUrl}") + "upload?serviceName=" + bucketId + "&token=" + tokenInfo.token + "&policy=" + tokenInfo.policy + "&date=" + Utils.urlEncode(tokenInfo.dateTime);
        uploadUrl += UrlUtils.getUrlParam(uploadRequest);
        // Uses the taskId field set by processData, not a parameter.
        return new NormalUpload(uploadUrl, uploadInfo, taskId).startUpload(count);
    }

    /**
     * Copies inode.bucket_name from a final response into the stored upload event for this task.
     */
    private void updateUpdateEvent(String taskId, String result) {
        try {
            JSONObject jsons = new JSONObject(result);
            // getJSONObject and getString throw JSONException when inode or bucket_name is
            // missing, so chunk responses without them end up in the catch below.
            String bucketName = jsons.getJSONObject("inode").getString("bucket_name");
            if (null == bucketName || bucketName.isEmpty()) {
                return;
            }
            UploadEvent event = CollectOrmDao.queryUploadEvent(taskId);
            event.setBucketName(bucketName);
            CollectOrmDao.updateUploadEvent(taskId, event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
