/*
 * Uploads one local file through the platform adapter's S3 uploader and returns the resulting
 * Dentry. startUpload runs doUpload on CSExecutor's current scheduler alongside a
 * collection-record insert, and blocks for the first combined result. doUpload fetches upload
 * parameters from the adapter and returns at once if that response already describes a stored file
 * (quick upload). Otherwise it hands this object, as IExecutor, to CollectUploadFailover, then
 * fetches the Dentry from the "dentries/actions/valid" endpoint signed with a VALID token. On
 * either success path the TaskRecord is marked status 2 and INotify is called, and uploader
 * progress reaches the listener through onProgress.
 */
package com.nd.smartcan.content.obj.upload;

import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.collect.CollectModifier;
import com.nd.smartcan.content.obj.collect.CollectUploadFailover;
import com.nd.smartcan.content.obj.collect.UploadEvent;
import com.nd.smartcan.content.obj.executor.CSExecutor;
import com.nd.smartcan.content.obj.failover.IExecutor;
import com.nd.smartcan.content.obj.ormlite.CollectOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.parallel.ITransferProgressListener;
import com.nd.smartcan.content.obj.parallel.TransferProgressListenerAdapter;
import com.nd.smartcan.content.obj.upload.adapter.PlatformAdapter;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.content.obj.utils.RequestUtil;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;
import com.nd.smartcan.content.s3.upload.IProgressListener;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

/**
 * s3文件上传task类
 */
public class S3SingleUpload implements IS3Upload,
        IExecutor<S3UpLoadToken, S3UpLoadToken>, IProgressListener {
    private static final String TAG = S3SingleUpload.class.getSimpleName();
    private String mServiceName;
    private String mRemoteUrl;
    private String mName;
    private String mPath;
    private String mMd5;
    /**
     * Set to non-null only by the update constructor; when present it takes priority over path and
     * name in getUploadParams, getValidUrl and getValidTokenInfo.
     */
    private String mDentryId;
    private File mLocalFile;
    private IGetToken mIGetToken;
    private INotify mINotify;
    private String mTaskId;

    private AtomicLong mTime = new AtomicLong(-1);
    private AtomicLong mProgress = new AtomicLong(-1);

    /**
     * Wraps the caller's progress listener so that each callback forwarded by onProgress carries
     * mTaskId.
     */
    private ITransferProgressListener mListener;
    private PlatformAdapter mPlatformAdapter;

    /**
     * Consulted only when mDentryId is null: true selects getUploadTokenByPath, false selects
     * getUploadToken.
     */
    private boolean mIsCover = false;
    /**
     * Forwarded unchanged to every adapter token request; doUpload also reads its "scope" entry.
     */
    private Map<String, Object> mRequestPropertyMap;

    /**
     * private 构造函数
     * @param adapter 平台级adapter
     * @param serviceName 服务名
     * @param remoteUrl url地址
     * @param name 文件名
     * @param path 文件上传路径
     * @param dentryId 文件id
     * @param md5 文件md5值
     * @param localPath 本地文件
     * @param taskId 本次上传task的id
     * @param getToken 鉴权callback
     * @param iNotify 事件回调接口，通知业务服务器
     * @param progressListener 上传进度回调接口
     * @param isCover 文件路径已存在时是否继续上传
     */
    private S3SingleUpload(PlatformAdapter adapter, String serviceName, String remoteUrl, String name, String path,
                           String dentryId, String md5, String taskId, File localPath, IGetToken getToken, INotify iNotify,
                           IDataProcessListenerForAdapter progressListener, Map<String, Object> RequestPropertyMap,
                           boolean isCover) {
        mPlatformAdapter = adapter;
        mServiceName = serviceName;
        mRemoteUrl = remoteUrl;
        mName = name;
        mPath = path;
        mDentryId = dentryId;
        mMd5 = md5;
        mTaskId = taskId;
        mLocalFile = localPath;
        mIGetToken = getToken;
        mINotify = iNotify;
        mRequestPropertyMap = RequestPropertyMap;
        mIsCover = isCover;
        mListener = new TransferProgressListenerAdapter(progressListener, mTaskId);
    }

    /**
     * 新建的公有方法
     * @param adapter 平台级adapter
     * @param serviceName 服务名
     * @param remoteUrl url地址
     * @param name 文件名
     * @param path 文件上传路径
     * @param md5 文件md5值
     * @param localPath 本地文件
     * @param taskId 本次上传task的id
     * @param getToken 鉴权callback
     * @param iNotify 事件回调接口，通知业务服务器
     * @param progressListener 上传进度回调接口
     */
    public S3SingleUpload(PlatformAdapter adapter,
                          String serviceName, String remoteUrl, String name,
                          String path, String md5, String taskId, File localPath,
                          IGetToken getToken, INotify iNotify,
                          IDataProcessListenerForAdapter progressListener,
                          Map<String, Object> RequestPropertyMap, boolean isCover) {
        // Passes a null dentryId, so every later request is keyed by mPath + "/" + mName.
        this(adapter, serviceName, remoteUrl, name, path, null, md5, taskId, localPath, getToken, iNotify, progressListener, RequestPropertyMap, isCover);
    }

    /**
     * 覆盖更新的公有方法
     * @param adapter 平台级adapter
     * @param serviceName 服务名
     * @param remoteUrl url地址
     * @param dentryId 文件id
     * @param md5 文件md5值
     * @param localPath 本地文件
     * @param taskId 本次上传task的id
     * @param getToken 鉴权callback
     * @param iNotify 事件回调接口，通知业务服务器
     * @param progressListener 上传进度回调接口
     */
    public S3SingleUpload(PlatformAdapter adapter,
                          String serviceName, String remoteUrl, String dentryId,
                          String md5, String taskId, File localPath,
                          IGetToken getToken, INotify iNotify,
                          IDataProcessListenerForAdapter progressListener,
                          Map<String, Object> RequestPropertyMap) {
        // Name and path are null here, and isCover is true. getUploadParams tests mDentryId before
        // mIsCover, so the id branch is taken whenever dentryId is non-null.
        this(adapter, serviceName, remoteUrl, null, null, dentryId, md5, taskId, localPath, getToken, iNotify, progressListener, RequestPropertyMap, true);
    }

    /**
     * 获取上传s3节点信息
     * @param chooseCdn cdn选路的相关信息
     * @return 服务器返回的上传关键信息
     * @throws Exception 异常
     */
    protected String getUploadParams(int chooseCdn) throws Exception {
        // The CDN choice travels as a query parameter. doUpload passes 0; failOver passes whatever
        // value CollectUploadFailover supplies.
        Map<String, String> params = new HashMap<>();
        params.put("uploadChoiceCDN", "" + chooseCdn);
        String realUrl = Utils.buildUrl(mRemoteUrl, params);
        // Branch order matters: dentry id first, then overwrite-by-path, then plain create. Each
        // branch signs the URL with an UPLOAD_DIRECT token before calling the adapter.
        if (mDentryId != null) {
            //如果有dentryId，走更新文档接口
            realUrl = RequestUtil.urlAddTokenParams(realUrl, IGetToken.TokenType.UPLOAD_DIRECT,null, mDentryId, mIGetToken);

            // UUID.fromString throws IllegalArgumentException when mDentryId is not in UUID form,
            // and that exception propagates out of doUpload.
            return mPlatformAdapter.getUploadTokenById(realUrl, UUID.fromString(mDentryId), mMd5, mLocalFile.length(), mRequestPropertyMap);
        } else if(mIsCover) {
            //如果是覆盖同名文件
            realUrl = RequestUtil.urlAddTokenParams(realUrl, IGetToken.TokenType.UPLOAD_DIRECT, mPath + "/" + mName, null, mIGetToken);
            return mPlatformAdapter.getUploadTokenByPath(realUrl, mName, mPath, mMd5, mLocalFile.length(), mRequestPropertyMap);
        } else {
            realUrl = RequestUtil.urlAddTokenParams(realUrl, IGetToken.TokenType.UPLOAD_DIRECT, mPath + "/" + mName, null, mIGetToken);
            return mPlatformAdapter.getUploadToken(realUrl, mName, mPath, mMd5, mLocalFile.length(), mRequestPropertyMap);
        }

    }

    /**
     * 关键方法
     * 完成整体的上传工作
     * @param s3UpLoadToken 上传需要的参数bean
     * @return 服务器的上传返回
     * @throws Exception 异常
     */
    protected String uploadCore(S3UpLoadToken s3UpLoadToken) throws Exception {
        // Fills the map from the token's upload params, requires a non-empty Url, adds taskId and
        // serviceName, and puts the file with this object as progress listener.
        Map<String, Object> uploadData = new HashMap<>();
        convertUploadData(s3UpLoadToken, uploadData);
        String url = (String) uploadData.get("Url");
        if (url == null || url.isEmpty()) {
            throw new Exception("upload url does not exist");
        }
        // Added after convertUploadData, so these two keys are present in every map that reaches
        // putObject.
        uploadData.put("taskId", mTaskId);
        uploadData.put("serviceName", mServiceName);

        return mPlatformAdapter.mS3UpLoader.putObject(uploadData, mLocalFile, this);
    }

    /**
     * s3对应的toke解析
     *
     * @param response http上传请求的response
     * @return 上传需要的参数bean
     * @throws ResourceException 异常
     */
    private S3UpLoadToken string2S3UploadToken(String response)
            throws ResourceException {
        // Parses the adapter's JSON response; used both on the first pass and on each failOver.
        return ClientResourceUtils.stringToObj(response, S3UpLoadToken.class);
    }

    /**
     * 上传入口函数中的异步执行
     *
     * @return 服务器返回的文件结果
     * @throws Exception 异常
     */
    @Override
    public Dentry startUpload() throws Exception {
        // combineLatest emits only after both sources have emitted, so the result waits for the
        // pre-upload record insert as well as doUpload. first() blocks the calling thread, and an
        // error from doUpload surfaces as an exception from first().
        return Observable.combineLatest(
                CollectOrmDao.insertBeforeUploadBackground(mTaskId),
                Observable.create(new Observable.OnSubscribe<Dentry>() {
                    @Override
                    public void call(Subscriber<? super Dentry> subscriber) {
                        try {
                            subscriber.onNext(doUpload());
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(CSExecutor.getCurrentScheduler()),
                new Func2<Object, Dentry, Dentry>() {
                    @Override
                    public Dentry call(Object image, Dentry dentry) {
                        // The post-upload record insert is started on the backend scheduler and
                        // not awaited; the dentry is returned immediately.
                        Observable.create(new Observable.OnSubscribe<Object>() {
                            @Override
                            public void call(Subscriber<? super Object> subscriber) {
                                CollectOrmDao.insertAfterUpload(mTaskId);

                                subscriber.onNext(null);
                                subscriber.onCompleted();
                            }
                        })
                        .subscribeOn(CSExecutor.getBackendScheduler())
                        .subscribe();

                        return dentry;
                    }
                })
                .toBlocking()
                .first();
    }

    /**
     * 尝试进行秒传操作，如果秒传成功，则通知业务服务器，并返回Dentry。
     * @param url               获取上传参数接口的返回
     * @return                  如果秒传成功，返回一个Dentry。如秒传失败，返回null。
     * @throws Exception        通知业务服务器的失败
     */
    private Dentry tryQuickUploadAndNotify(String url) throws Exception {
        // 秒传
        Dentry resultItem = tryQuickUpload(url);
        // A quick upload means the server already holds the content, so processed and total
        // lengths are both set to the local file length.
        if (resultItem != null) {
            TaskRecord taskRecord = TaskOrmDao.queryByTaskId(mTaskId, 1);
            if (taskRecord != null) {
                // This is the same status value doUpload writes after a normal upload completes.
                taskRecord.setStatus(2);
                taskRecord.setProcessedLength(mLocalFile.length());
                taskRecord.setTotalLength(mLocalFile.length());
                taskRecord.setDentryId(resultItem.getDentryId().toString());
                taskRecord.setDentryInfo(JsonUtils.obj2json(resultItem));
                TaskOrmDao.updateData(taskRecord);
            }
            // 通知应用服务端上传完成
            toNotify();
            return resultItem;
        } else {
            return null;
        }
    }

    /**
     * 尝试进行秒传
     * @param url        获取上传参数接口的返回
     * @return          秒传成功则返回一个Dentry，失败返回null
     */
    @Override
    public Dentry tryQuickUpload(String url) {
        // The response is parsed twice: as a JSONObject to test for "dentry_id", then as a Dentry.
        // Parse failures are only printed, which yields null and leads to a normal upload.
        JSONObject urlStringObj = null;
        try {
            urlStringObj = new JSONObject(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (urlStringObj != null && urlStringObj.has("dentry_id")) {
            Dentry result = null;
            try {
                result = JsonUtils.json2pojo(url, Dentry.class);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // A Dentry is accepted only when its type is 2 and its valid field is not -1; anything
            // else is treated as no quick upload.
            if (result != null && result.getType() == 2 && result.getValid() != -1) {
                return result;
            }
        }

        return null;
    }

    /**
     * 获取文件下载有效期的url
     * 供上传完成后获取dentry基础信息使用
     * @return 下载有效期内的平台schedule的url
     * @throws Exception 异常
     */
    protected String getValidUrl(String inodeId, int scope) throws Exception
    {
        // The target is identified by dentryId when one was given, otherwise by mPath + "/" +
        // mName, matching the key getValidTokenInfo signs.
        Map<String, String> params = new HashMap<String, String>();
        params.put("serviceName", mServiceName);
        params.put("inodeId", inodeId);
        params.put("scope", scope + "");

        if (mDentryId != null) {
            params.put("dentryId", mDentryId);
        } else {
            params.put("path", mPath + "/" + mName);
        }

        // The API host is resolved per service name from the "${ContentBaseUrl}" key, and the
        // endpoint path is appended directly.
        String apiUrl = HostUtils.getApiHost(mServiceName, "${ContentBaseUrl}");

        return Utils.buildUrl(apiUrl + "dentries/actions/valid", params);
    }

    /**
     * 获取文件下载有效期的token
     * 供上传完成后获取dentryID基础信息使用
     *
     * @return 下载有效期内的平台鉴权token
     * @throws Exception 获取token异常
     */
    protected TokenInfo getValidTokenInfo(String url) throws Exception {
        // The query string after "?" is signed into the token, so the token covers the exact
        // parameters of the URL. For example, "…/valid?scope=1&inodeId=x" gives
        // "scope=1&inodeId=x".
        String query = null;
        if (url.contains("?")) {
            query = url.split("\\?")[1];
        }
        String path = null;
        String dentryId = null;
        if (mDentryId != null) {
            // 如果上传时有dentryId，说明为更新文件。只需要传dentryId生成token
            dentryId = mDentryId;
        } else {
            path = mPath + "/" + mName;
        }

        // Exactly one of path and dentryId is non-null here, mirroring getValidUrl.
        return mIGetToken.getToken(IGetToken.TokenType.VALID, path, dentryId, query);
    }

    /**
     * 上传参数设置
     *
     * @param s3UpLoadToken    服务器返回的文件结果
     * @param uploadParamsData 上传参数
     */
    private void convertUploadData(S3UpLoadToken s3UpLoadToken, Map<String, Object> uploadParamsData) {
        // With a null token or null params the map stays empty, so uploadCore finds no Url and
        // throws before putObject.
        if (s3UpLoadToken == null || s3UpLoadToken.mUpLoadParams == null || uploadParamsData == null) {
            return;
        }
        // These keys form the contract with putObject; uploadCore requires only "Url" to be
        // non-empty.
        uploadParamsData.put("Date", s3UpLoadToken.mUpLoadParams.getmUploadDate());
        uploadParamsData.put("Authorization", s3UpLoadToken.mUpLoadParams.getmUploadToken());
        uploadParamsData.put("Url", s3UpLoadToken.mUpLoadParams.getmUploadUrl());
        uploadParamsData.put("Host", s3UpLoadToken.mUpLoadParams.getmUploadHost());
        uploadParamsData.put("upload_headers", s3UpLoadToken.mUpLoadParams.getUpLoadHeaders());
        uploadParamsData.put("upload_method", s3UpLoadToken.mUpLoadParams.getUpLoadMethod());
    }

    /**
     * 通知应用服务器
     *
     * @throws Exception 回调异常
     */
    private void toNotify() throws Exception {
        // A missing notifier counts as success; only an explicit false return fails the upload.
        boolean result = mINotify != null ? mINotify.toNotify() : true;
        if (result == false) {
            throw new Exception("上传失败：通知业务服务器返回失败");
        }
    }

    /**
     * 重新运行接口
     *
     * @param chooseCdn cdn选路
     * @return s3上传token
     */
    @Override
    public S3UpLoadToken failOver(Object chooseCdn) throws Exception {
        // 重新拿取上传参数
        String response = getUploadParams((Integer) chooseCdn);
        return string2S3UploadToken(response);
    }

    /**
     * 上传主线执行的
     * 上传核心部分
     *
     * @param token 上传的关键参数bean
     * @return 上传返回bean
     * @throws Exception 异常
     */
    @Override
    public S3UpLoadToken execute(S3UpLoadToken token) throws Exception {
        // The putObject response is discarded; the input token is returned so that doUpload can
        // read mINodeId and the bucket details.
        uploadCore(token);
        return token;
    }

    /**
     * 上传进度回调
     *
     * @param bytes         更新的上传byte
     * @param writeDuration 进度更新时间
     * @param offset        开始位置
     * @param totalLength   上传总长
     */
    @Override
    public void onProgress(byte[] bytes, long writeDuration, long offset, long totalLength) {
        if (mListener != null) {
            // Arguments are reordered here: totalLength is passed before offset, and no extra
            // value is supplied.
            mListener.onProgressChange(bytes, writeDuration, totalLength, offset, null);
        }
    }

    private void postQuickUploadEvent() {
        // Marks the collection event as a quick upload; doUpload calls this only on the quick
        // path.
        CollectModifier.setUploadQuick(mTaskId);
    }

    private void postNormalUploadEvent() {
        // Clears the quick flag on an existing event; if no event exists yet, nothing is written.
        UploadEvent uploadEvent = CollectOrmDao.queryUploadEvent(mTaskId);
        if (uploadEvent != null) {
            uploadEvent.setQuick(false);
            CollectOrmDao.updateUploadEvent(mTaskId, uploadEvent);
        }
    }

    /**
     * Records the host and bucket from the token returned by the failover executor, which may
     * differ from the first response.
     */
    private void updateUploadBucket(S3UpLoadToken s3UpLoadToken) {
        if (s3UpLoadToken != null && s3UpLoadToken.mUpLoadParams != null) {
            UploadEvent uploadEvent = CollectOrmDao.queryUploadEvent(mTaskId);
            if (uploadEvent != null) {
                uploadEvent.setUploadHost(s3UpLoadToken.mUpLoadParams.getmUploadHost());
                uploadEvent.setBucketName(s3UpLoadToken.mUpLoadParams.getmUploadBucket());
                CollectOrmDao.updateUploadEvent(mTaskId, uploadEvent);
            }
        }
    }

    /**
     * 文件上传flow
     * 
     * @return 上传结果
     * @throws Exception 上传失败
     */
    private Dentry doUpload() throws Exception {
        // 获取上传参数
        String response = getUploadParams(0);

        // The same response string feeds both the quick-upload check and, if that check fails, the
        // token parse below.
        Dentry uploaded = tryQuickUploadAndNotify(response);
        if (uploaded != null) {
            // 标记为秒传任务
            postQuickUploadEvent();
            return uploaded;
        } else {
            // 标记为普通任务
            postNormalUploadEvent();
        }

        // The initial value 0 matches the CDN choice used for the first getUploadParams call.
        CollectUploadFailover executor = new CollectUploadFailover(mTaskId, 0, this);
        S3UpLoadToken s3UpLoadToken = string2S3UploadToken(response);
        // 上传主体，上传失败抛出异常。成功则返回上传token
        s3UpLoadToken = (S3UpLoadToken) executor.execute(s3UpLoadToken);
        updateUploadBucket(s3UpLoadToken);

        // 获取基础dentry信息
        int scope = 1;
        // Scope defaults to 1. A map value of Integer 3 or the string "3" both become 3 via
        // toString; a non-numeric value throws NumberFormatException.
        if (mRequestPropertyMap != null && mRequestPropertyMap.get("scope") != null) {
            scope = Integer.parseInt(mRequestPropertyMap.get("scope").toString());
        }
        // mINodeId from the upload token identifies the stored content for the valid lookup.
        String url = getValidUrl(s3UpLoadToken.mINodeId, scope);
        TokenInfo token = getValidTokenInfo(url);
        // 获取成功直接返回
        if (token != null && !TextUtils.isEmpty(token.token)) {
            Dentry result = null;
            try {
                CsRequest request = new CsRequest(url);
                request.addUrlParam("token", token.token);
                request.addUrlParam("policy", token.policy);
                request.addUrlParam("date", token.dateTime);
                result = request.request(2, Dentry.class);
            } catch (ResourceException e) {
                // A failed lookup is only logged; result stays null, so the method falls through
                // to the generic failure.
                Log.e(TAG, Log.getStackTraceString(e));
            }

            if (result != null) {
                // This mirrors the quick-upload record update, so both success paths leave the
                // TaskRecord in the same state.
                TaskRecord taskRecord = TaskOrmDao.queryByTaskId(mTaskId, 1);
                if (taskRecord != null) {
                    taskRecord.setProcessedLength(mLocalFile.length());
                    taskRecord.setTotalLength(mLocalFile.length());
                    taskRecord.setStatus(2);
                    taskRecord.setDentryId(result.getDentryId().toString());
                    taskRecord.setDentryInfo(JsonUtils.obj2json(result));
                    TaskOrmDao.updateData(taskRecord);
                }
                // 通知上传成功
                toNotify();
                return result;
            }
        }

        // Reached when no VALID token was issued or the valid lookup returned no Dentry, even
        // though the file data itself was uploaded.
        throw new Exception("上传失败");
    }
}
