/*
 * Uploads one local file to a content service's direct-upload endpoint, authorising with an upload
 * token from the call parameters and a session UUID from IGetSession. processData validates the
 * parameters, checks that the file may be uploaded, hashes it with MD5, and keys a local task
 * record by remote and local path, resetting that record before any network work. It then reads
 * the service configuration and, only when the "direct" strategy has uploadDirect equal to 1,
 * hands off to uploadByPlatForm, which builds the request URL and picks single or multipart upload
 * by file size. Failures other than stop or pause are written to the task record and then
 * rethrown.
 */
package com.nd.smartcan.content.obj.upload;

import android.text.TextUtils;

import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.base.utils.GetFileImpl;
import com.nd.smartcan.content.base.utils.IGetFile;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.bean.UploadRequest;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.upload.adapter.PlatformAdapter;
import com.nd.smartcan.content.obj.upload.adapter.PlatformAdapterBuilder;
import com.nd.smartcan.content.obj.upload.adapter.S3AdapterBySession;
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
import java.util.UUID;

/**
 * 通过UploadToken会话方式上传数据
 *
 */
public class UploadDataProcessorWithUploadTokenBySession implements IDataProcessor {

    /**
     * Supplies the session UUID that goes into the upload URL's query string; both constructors
     * set it.
     */
    private IGetSession iGetSession;
    private INotify iNotify;
    private String tag;
    private IGetFile iGetFile = new GetFileImpl();
    private IKeyGenerator keyGenerator = new DefaultKeyGenerator();
    /**
     * Only the request-based constructor sets this; uploadByPlatForm passes it to UrlUtils to
     * append extra query parameters to the upload URL.
     */
    private UploadRequest uploadRequest; //参数类
    private static final String TAG = UploadDataProcessorWithUploadTokenBySession.class.getSimpleName();

    /**
     * Takes from the request the tag written into task records, the session provider and the
     * notifier, and keeps the request itself for URL parameters.
     */
    public UploadDataProcessorWithUploadTokenBySession(UploadRequest uploadRequest) {
        this.uploadRequest = uploadRequest;
        this.tag = uploadRequest.getTag();
        iGetSession = uploadRequest.getiGetSession();
        iNotify = uploadRequest.getiNotify();
    }

    /**
     * Takes the three collaborators directly and leaves uploadRequest unset.
     */
    public UploadDataProcessorWithUploadTokenBySession(String tag, IGetSession iGetSession, INotify iNotify){
        this.tag = tag;
        this.iGetSession = iGetSession;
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
        int scope = 0;

        String name = null;
        String path = null;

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
            if (TextUtils.isEmpty(uploadTokenStr)) {
                throw new Exception("uploadTokenStr must not be null");
            }
        }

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

        // Written before the session is fetched, so the record exists with status 1 even if the
        // session or configuration step fails.
        createOrUpdateTaskRecord(taskId, serviceName, scope, remotePath, localFilePath, sign); //更新任务状态

        UUID session = iGetSession.getSession();

        if (session == null || session.equals("")) {
            throw new Exception("session must not be null");
        }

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
                        try {
                            return uploadByPlatForm(session, uploadTokenStr, uploadFile, serviceName, name, path, iDataProcessListenerForAdapter,
                                    taskId, sign, serviceConfig, processParams);
                        } catch (TaskStopException e) {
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
        // status to 1, error text to empty, auth type to 1, and the modification time to now.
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
            taskRecord.setAuthType(1);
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
            taskRecord.setAuthType(1);
            taskRecord.setErrorInfo("");
            Date date = new Date();
            taskRecord.setLastModify(date.getTime());

            TaskOrmDao.updateData(taskRecord);
        }
    }

    /******************************************
     *  直接上传
     ******************************/
    private Object uploadByPlatForm(UUID session, String uploadTokenStr, File file, String serviceName, String name, String path,
                                    IDataProcessListenerForAdapter uploadListener, String taskId, String md5, ServiceConfig serviceConfig,Map<String, Object> processParams)
            throws Exception {

        // The URL is the service's API host, this path, and query parameters for the service name
        // and the session, followed by any request parameters.
        String withUploadTokenUploadUrl = "upload/actions/direct";

        String direcUrl = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}")  + withUploadTokenUploadUrl
                + "?serviceName=" + serviceName + "&session=" + session;

        //URL参数设置
        direcUrl += UrlUtils.getUrlParam(uploadRequest);

        // The placeholder passed as the host default is replaced with the global ContentBaseUrl
        // argument only when the host lookup left it in the URL.
        if (direcUrl.contains("${ContentBaseUrl}")) {
            direcUrl = direcUrl.replace("${ContentBaseUrl}", GlobalHttpConfig.getArgument(
                    "ContentBaseUrl").toString());
        }
        PlatformAdapterBuilder platformAdapterBuilder = new PlatformAdapterBuilder();
        // The adapter comes from the service's configured platform with the SESSION type. Both
        // upload calls cast it to S3AdapterBySession, so any other adapter type would throw
        // ClassCastException.
        PlatformAdapter upLoader = platformAdapterBuilder.builder(serviceName, taskId, serviceConfig.getPlatform(), PlatformAdapterBuilder.Type.SESSION);

        String dentryName = name;
        String dentryPath = path;
        long fileLength = file.length();
        // Files of at least DEFAULT_MAX_UPLOAD_LENGTH bytes, the limit itself included, use
        // multipart upload with the dentry name and path. Smaller files go in a single request
        // that gets the listener but not the name or path.
        if(fileLength >= PlatformAdapter.DEFAULT_MAX_UPLOAD_LENGTH) {
            Object objResult = ((S3AdapterBySession)upLoader).multipartUploadByUploadToken(
                                            serviceName, direcUrl, session, iNotify, uploadListener, dentryName, dentryPath, processParams, file,
                                            md5, taskId, uploadTokenStr);
            return objResult;
        }
        else{
            Object objResult = ((S3AdapterBySession)upLoader).uploadByUploadToken(serviceName, direcUrl, session,
                                                                      iNotify, uploadListener, processParams,  file, md5, taskId, uploadTokenStr);
            return objResult;

        }

    }

}
