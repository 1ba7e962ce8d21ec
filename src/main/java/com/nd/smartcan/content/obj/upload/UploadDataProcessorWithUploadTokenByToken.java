/*
 * Uploads one local file to a content service's direct-upload endpoint, authorising with an upload
 * token from the call parameters plus a token, policy and date obtained from IGetToken.
 * processData validates the parameters, checks that the file may be uploaded, hashes it, and keys
 * a local task record by remote and local path, resetting that record before any network work. It
 * then reads the service configuration and proceeds only when the "direct" strategy has
 * uploadDirect equal to 1. uploadByPlatForm fetches and checks the token triple, builds the
 * request URL from it, and picks single or multipart upload by file size through the token S3
 * adapter. Failures other than stop or pause are stored on the task record and rethrown.
 */
package com.nd.smartcan.content.obj.upload;

import android.text.TextUtils;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.base.utils.GetFileImpl;
import com.nd.smartcan.content.base.utils.IGetFile;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.bean.UploadRequest;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.upload.adapter.PlatformAdapter;
import com.nd.smartcan.content.obj.upload.adapter.PlatformAdapterBuilder;
import com.nd.smartcan.content.obj.upload.adapter.S3AdapterByToken;
import com.nd.smartcan.content.obj.upload.dao.UploadRestDAO;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.content.obj.utils.UrlUtils;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.assist.keying.IKeyGenerator;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.util.Date;
import java.util.Map;

/**
 * 通过UploadToken令牌方式上传数据
 */
public class UploadDataProcessorWithUploadTokenByToken implements IDataProcessor {

    /**
     * Supplies the token, policy and date that go into the upload URL; the multipart path also
     * hands it to the adapter itself.
     */
    private IGetToken iGetToken;
    private INotify iNotify;
    private String tag;
    private IGetFile iGetFile = new GetFileImpl();
    private IKeyGenerator keyGenerator = new DefaultKeyGenerator();
    /**
     * Only the request-based constructor sets this. uploadByPlatForm passes it to UrlUtils twice:
     * once for the token request's query and once for the upload URL.
     */
    private UploadRequest uploadRequest; //参数类
    private static final String TAG = UploadDataProcessorWithUploadTokenByToken.class.getSimpleName();

    /**
     * Takes from the request the tag written into task records, the token provider and the
     * notifier, and keeps the request for URL parameters.
     */
    public UploadDataProcessorWithUploadTokenByToken(UploadRequest uploadRequest) {
        this.uploadRequest = uploadRequest;
        this.tag = uploadRequest.getTag();
        iGetToken = uploadRequest.getiGetToken();
        iNotify = uploadRequest.getiNotify();
    }

    /**
     * Takes the three collaborators directly and leaves uploadRequest unset.
     */
    public UploadDataProcessorWithUploadTokenByToken(String tag, IGetToken iGetToken, INotify iNotify){
        this.tag = tag;
        this.iGetToken = iGetToken;
        this.iNotify = iNotify;
    }

    /**
     * No setup is needed before processData, so null is returned.
     */
    @Override
    public final Object onPreExecute() {
        return null;
    }

    /**
     * Returns the adapter's result when direct upload is enabled for the service, or "" when it is
     * not. remotePath and localFilePath together identify the task, and the file sent is read from
     * localFilePath.
     */
    @Override
    public final Object processData(String remotePath, String localFilePath, IDataProcessListenerForAdapter iDataProcessListenerForAdapter,
                              Object params, Map<String, Object> processParams, Object optionalParams)  throws Exception{

        String uploadTokenStr = null;
        String serviceName = null;
        String name = null;
        String path = null;
        int scope = 0;

        // With a null map the whole check is skipped, leaving serviceName, name, path and the
        // token null and scope at 0.
        if (processParams != null) {
            if (processParams.get("serviceName") != null) {
                serviceName = processParams.get("serviceName").toString();
            }
            // A missing key and an empty value are both rejected. Keys are checked in the order
            // serviceName, name, path, uploadTokenStr, so the first bad one decides the message.
            if (serviceName == null || serviceName.equals("")) {
                throw new Exception("serviceName must not be null");
            }

            if (processParams.get("name") != null) {
                name = processParams.get("name").toString();
            }
            if (name == null || name.equals("")) {
                throw new Exception("name must not be null");
            }

            if (processParams.get("path") != null) {
                path = processParams.get("path").toString();
            }
            if (path == null || path.equals("")) {
                throw new Exception("path must not be null");
            }

            // Scope is optional and defaults to 0; it is parsed from its string form, so "2" and
            // the Integer 2 both give 2, while a non-numeric value throws NumberFormatException.
            if (processParams.get("scope") != null) {
                scope = Integer.parseInt(processParams.get("scope").toString());
            }

            if (processParams.get("uploadTokenStr") != null) {
                uploadTokenStr = processParams.get("uploadTokenStr").toString();
            }

            // TextUtils.isEmpty treats both null and "" as missing.
            if (TextUtils.isEmpty(uploadTokenStr)) {
                throw new Exception("uploadTokenStr must not be null");
            }
        }

        //文件权限判断
        File uploadFile = new File(localFilePath);

        // A refused file fails here, before hashing or any database write.
        if (!iGetFile.isShouldUpLoad(AppContextUtils.getContext(), uploadFile)) {
            throw new Exception("file is not allow to upload");
        }

        // The MD5 is stored as the record's sign and compared with the saved one to tell whether
        // the file changed since the record was made.
        String sign = Md5.getFileMD5(uploadFile);
        // The id depends only on the remote and local paths, so uploading the same pair again
        // reaches the same record.
        String taskId = keyGenerator.generate(remotePath, localFilePath, false);

        TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
        if (taskRecord != null) {
            // A changed file or scope drops the old record so that createOrUpdateTaskRecord
            // creates a fresh one; e.g. a saved scope of 0 with a requested scope of 1 deletes it
            // and creates a new record. An unchanged record is kept and reset in place.
            if (!taskRecord.getSign().equals(sign) || taskRecord.getScope() != scope) {
                TaskOrmDao.delete(taskId); // 删除相关记录， 下次重新生成
            }
        }

        // Written before the configuration is read, so the record exists with status 1 even if
        // that read fails.
        createOrUpdateTaskRecord(taskId, serviceName, scope, remotePath, localFilePath, sign); //更新任务状态

        //读取服务配置，仅在直传策略开启时上传
        UploadRestDAO uploadRestDAO = new UploadRestDAO();
        // The configuration is fetched on every call. No configuration, no "direct" strategy or an
        // uploadDirect other than 1 all fall through to the empty-string result, leaving the
        // record at status 1.
        ServiceConfig serviceConfig = uploadRestDAO.getServiceConfig(serviceName);
        if (serviceConfig != null) {
            Map<String, Map<String, Object>> strategies = serviceConfig.getStrategies();
            if (strategies != null && strategies.containsKey("direct")) {
                Map<String, Object> directInfo = strategies.get("direct");
                if (directInfo != null) {
                    //判断是否直传
                    if (Integer.parseInt(directInfo.get("uploadDirect").toString()) == 1) {
                        //直传
                        try {
                            // The token is requested inside this call, so a missing token, policy
                            // or date surfaces as a plain Exception in the last catch below and
                            // marks the record failed.
                            return uploadByPlatForm(uploadFile, uploadTokenStr, serviceName, name, path,
                                    iDataProcessListenerForAdapter, taskId, sign, serviceConfig, processParams);

                        } catch (TaskStopException e) {
                            // Stop and pause pass through unchanged and leave the record's status
                            // alone.
                            throw e;
                        } catch (TaskPauseException e) {
                            throw e;
                        } catch (Exception e) {
                            // A stop or pause carried as the cause of another exception is
                            // unwrapped, so callers see the same type whether it was thrown
                            // directly or wrapped.
                            if(e.getCause() instanceof TaskStopException) {
                                throw (TaskStopException)e.getCause();
                            }
                            else if(e.getCause() instanceof TaskPauseException) {
                                throw (TaskPauseException)e.getCause();
                            }
                            else{
                                // Any other failure re-reads the record, sets status 3 and the
                                // message, persists it, and rethrows the original exception; a
                                // null message keeps the empty error text written earlier.
                                TaskRecord upTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                                if (upTaskRecord != null) {
                                    upTaskRecord.setStatus(3);
                                    if(e.getMessage() != null) {
                                        upTaskRecord.setErrorInfo(e.getMessage());
                                    }
                                    TaskOrmDao.updateData(upTaskRecord);
                                }

                                throw e;
                            }
                        }
                    }
                }
            }
        }

        return "";
    }

    /**
     * Passes the processing result through unchanged.
     */
    @Override
    public final Object onPostExecute(Object obj) {
        return obj;
    }

    /**
     * 插入或更新本地文件记录到数据库
     */
    private void createOrUpdateTaskRecord(String taskId, String serviceName, int scope, String remotePath, String localFilePath, String sign) {

        // Looks up the record using task type 1, the type written below. Both branches then write
        // the same values, so an existing record is fully reset: lengths and progress go to 0,
        // status to 1, error text to empty, and the modification time to now.
        TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
        if (taskRecord == null) {

            taskRecord = new TaskRecord();
            taskRecord.setTaskId(taskId);
            taskRecord.setTaskType(1);
            taskRecord.setServiceName(serviceName);
            taskRecord.setDentryId("");
            taskRecord.setScope(scope);
            taskRecord.setRemotePath(remotePath);
            taskRecord.setLocalFilePath(localFilePath);
            taskRecord.setLocalTmpFilePath("");
            taskRecord.setSignType("md5");
            taskRecord.setSign(sign);
            taskRecord.setTotalLength(0);
            taskRecord.setProcessedLength(0);
            taskRecord.setThumbSize(0);
            taskRecord.setTag(tag);
            taskRecord.setStatus(1);
            // Auth type 2 is written here, where the session processor writes 1.
            taskRecord.setAuthType(2);
            taskRecord.setErrorInfo("");
            Date date = new Date();
            taskRecord.setLastModify(date.getTime());

            TaskOrmDao.create(taskRecord);
        } else {
            taskRecord.setTaskId(taskId);
            taskRecord.setTaskType(1);
            taskRecord.setServiceName(serviceName);
            taskRecord.setDentryId("");
            taskRecord.setScope(scope);
            taskRecord.setRemotePath(remotePath);
            taskRecord.setLocalFilePath(localFilePath);
            taskRecord.setLocalTmpFilePath("");
            taskRecord.setSignType("md5");
            taskRecord.setSign(sign);
            taskRecord.setTotalLength(0);
            taskRecord.setProcessedLength(0);
            taskRecord.setThumbSize(0);
            taskRecord.setTag(tag);
            taskRecord.setStatus(1);
            taskRecord.setAuthType(2);
            taskRecord.setErrorInfo("");
            Date date = new Date();
            taskRecord.setLastModify(date.getTime());

            TaskOrmDao.updateData(taskRecord);
        }
    }

    /******************************************
     *  直接上传
     ******************************/
    private Object uploadByPlatForm(File file, String uploadTokenStr, String serviceName, String name, String path,
                                    IDataProcessListenerForAdapter iDataProcessListenerForAdapter, String taskId, String md5, ServiceConfig serviceConfig, Map<String, Object> processParams)
            throws Exception {
        String withUploadTokenUploadUrl = "upload/actions/direct";

        // The token is requested for the remote path path + "/" + name, e.g. "docs" and "a.txt"
        // give "docs/a.txt". Its query string is the service name followed by the request
        // parameters.
        TokenInfo tokenInfo = iGetToken.getToken(IGetToken.TokenType.UPLOAD_DIRECT, path + "/"
                + name, null, "serviceName=" + serviceName+UrlUtils.getUrlParam(uploadRequest));

        // A null TokenInfo, or an empty or null token, policy or date, each fail with their own
        // message before any URL is built.
        if (tokenInfo != null) {

            if (tokenInfo.token == null || tokenInfo.token.equals("")) {
                throw new Exception("token must not be null");
            }
            if (tokenInfo.policy == null || tokenInfo.policy.equals("")) {
                throw new Exception("policy must not be null");
            }
            if (tokenInfo.dateTime == null || tokenInfo.dateTime.equals("")) {
                throw new Exception("date must not be null");
            }

        } else {
            throw new Exception("tokenInfo must not be null");
        }

        // The URL carries the service name, token, policy and date. Only the date is URL-encoded;
        // the token and policy are inserted as returned.
        String direcUrl = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}")  + withUploadTokenUploadUrl
                + "?serviceName=" + serviceName + "&token=" + tokenInfo.token + "&policy="
                + tokenInfo.policy + "&date=" + Utils.urlEncode(tokenInfo.dateTime);

        //URL参数设置
        direcUrl += UrlUtils.getUrlParam(uploadRequest);

        // The placeholder passed as the host default is replaced with the global ContentBaseUrl
        // argument only when the host lookup left it in the URL.
        if (direcUrl.contains("${ContentBaseUrl}")) {
            direcUrl = direcUrl.replace("${ContentBaseUrl}", GlobalHttpConfig.getArgument(
                    "ContentBaseUrl").toString());
        }

        PlatformAdapterBuilder platformAdapterBuilder = new PlatformAdapterBuilder();
        // The adapter comes from the service's configured platform with the TOKEN type. Both
        // upload calls cast it to S3AdapterByToken, so any other adapter type would throw
        // ClassCastException.
        PlatformAdapter upLoader = platformAdapterBuilder.builder(serviceName, taskId, serviceConfig.getPlatform(), PlatformAdapterBuilder.Type.TOKEN);

        String dentryName = name;
        String dentryPath = path;
        long fileLength = file.length();
        // Files of at least DEFAULT_MAX_UPLOAD_LENGTH bytes, the limit itself included, use
        // multipart upload with the listener, dentry name and path. Smaller files go in a single
        // request that gets the token provider but not the listener, name or path.
        if(fileLength >= PlatformAdapter.DEFAULT_MAX_UPLOAD_LENGTH) {
            Object objResult = ((S3AdapterByToken)upLoader).multipartUploadByUploadToken(serviceName, direcUrl, iGetToken,
                    iNotify, iDataProcessListenerForAdapter, dentryName, dentryPath, processParams, file,
                    md5, taskId, uploadTokenStr);
            return objResult;
        }
        else{
            Object objResult = ((S3AdapterByToken)upLoader).uploadByUploadToken(serviceName, direcUrl, iGetToken,
                    iNotify, processParams, file, md5, taskId, uploadTokenStr);
            return objResult;

        }
    }
}
