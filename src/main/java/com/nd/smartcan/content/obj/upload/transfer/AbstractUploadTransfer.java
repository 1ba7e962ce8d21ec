/*
 * Base uploader that, for one task, builds the upload URL, runs the subclass's doUpload while
 * recording collection data, and confirms the result with the content service. upload first calls
 * makeUploadUrl, which picks the direct or normal endpoint from the service config and
 * authenticates it with a token or a session. Subclasses supply doUpload, the validation URL and
 * error logging. byPassUploadRequest sends one file piece through a throttled body whose progress
 * samples are stored by insertProgress. notifyUploadResult and notify mark the task row as done
 * with the returned dentry and then consult INotify, failing the upload if it declines.
 */
package com.nd.smartcan.content.obj.upload.transfer;

import android.util.Log;

import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.executor.CSExecutor;
import com.nd.smartcan.content.obj.ormlite.CollectOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.restricte.RestricteTypeFile;
import com.nd.smartcan.content.obj.restricte.RestricteUploader;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.content.obj.utils.RequestUtil;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;
import com.nd.smartcan.content.s3.upload.IProgressListener;
import com.nd.smartcan.content.s3.upload.S3NetworkClientImpl;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

/**
 * 上传器
 */
public abstract class AbstractUploadTransfer{

    private static final String TAG = AbstractUploadTransfer.class.getSimpleName();

    /**
     * Number of validation attempts notifyUploadResult makes before giving up.
     */
    protected static final int MAX_RETRY_TIME = 3;
    protected static final SimpleDateFormat LOG_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS");

    protected IDataProcessListenerForAdapter mListener;
    protected INotify mNotify;
    protected String md5;
    protected File mLocalFile;
    protected String mServiceName;
    /**
     * The constructor sets exactly one of mDentryId and mPath, depending on whether mTarget parses
     * as a UUID.
     */
    protected String mDentryId;
    protected String mPath;
    protected String mTarget;
    protected Authorization mAuthorization;
    protected String mRemoteUrl;
    protected ServiceConfig mServiceConfig;
    protected String mTaskId;
    /**
     * makeUploadUrl sets this from the direct strategy; it stays false until that method runs.
     */
    protected boolean mByPassUpload;
    protected int mScope;
    protected String mUrlParams;

    protected Map<String, Object> mRequestPropertyHashMap;
    protected RestricteUploader mRestrictor;
    /**
     * Connect and read timeouts handed to the CsRequest built in byPassUploadRequest.
     */
    protected static final int CONNECT_TIMEOUT = 10000;
    protected static final int READ_TIMEOUT = 60000;

    public AbstractUploadTransfer(String serviceName, String target,
                                  ServiceConfig serviceConfig, String urlParams, String taskId, File localFile, Authorization authorization,
                                  INotify notify, IDataProcessListenerForAdapter listener, String md5, Map<String, Object> requestPropertyHashMap) {
        mServiceConfig = serviceConfig;
        mTarget = target;
        try {
            // A target that is a UUID string parses and becomes mDentryId. Anything else, for
            // example "/docs/a.txt", throws and is kept as mPath instead.
            UUID.fromString(mTarget);
            mDentryId = mTarget;
        }
        catch(Exception e){
            mPath = mTarget;
        }
        mServiceName = serviceName;
        mTaskId = taskId;
        mLocalFile = localFile;
        mNotify = notify;
        mListener = listener;
        mAuthorization = authorization;
        this.md5 = md5;
        // A non-null map must carry a scope whose text parses as an int; without a map the scope
        // defaults to 1.
        if (requestPropertyHashMap != null) {
            mScope = Integer.parseInt(requestPropertyHashMap.get("scope").toString());
        } else {
            mScope = 1;
        }
        mUrlParams = urlParams;
        mRequestPropertyHashMap = requestPropertyHashMap;
        mRestrictor = new RestricteUploader(mServiceName, mTaskId);
    }

    public String makeUploadUrl() throws Exception{
        boolean by_upload_switch = false;
        String url = null;
        // Direct upload is chosen only when strategies.direct.uploadDirect reads as 1; a missing
        // strategies map or direct entry means a normal upload.
        Map strategies = mServiceConfig.getStrategies();
        if (strategies != null && strategies.containsKey("direct")) {
            Map<String, Object> direct = (Map<String, Object>) strategies.get("direct");
            if (direct != null && Integer.parseInt(direct.get("uploadDirect").toString()) == 1) {
                by_upload_switch = true;
            } else {
                by_upload_switch = false;
            }
        } else {
            by_upload_switch = false;
        }
        mByPassUpload = by_upload_switch;

        if (mByPassUpload) {
            // Token is checked before session, so token authorization wins whenever isToken is
            // true. With neither, URL building fails with a RuntimeException.
            if(mAuthorization.isToken()) {
                url = HostUtils.getApiHost(mServiceName, "${ContentBaseUrl}");
                url += "upload/actions/direct?"
                        + "serviceName" + "=" + mServiceName;
                // RequestUtil adds the token parameters for the direct-upload token type, using
                // the path or the dentry id, whichever the constructor set.
                url = RequestUtil.urlAddTokenParams(url, IGetToken.TokenType.UPLOAD_DIRECT, mPath, mDentryId, mAuthorization.getToken());
            }
            else if(mAuthorization.isSession()) {
                // 拼接上传url
                url = HostUtils.getApiHost(mServiceName, "${ContentBaseUrl}") + "upload/actions/direct?"
                        + "serviceName" + "=" + mServiceName + "&"
                        + "session" + "=" + mAuthorization.getSession().getSession();
            }
            else{
                throw new RuntimeException("bothn session and token are null");
            }
        } else {
            if(mAuthorization.isToken()){
                // For a normal upload the token, policy and date all come from one TokenInfo, and
                // only the date is URL-encoded here.
                TokenInfo tokenInfo = mAuthorization.getTokenInfo(IGetToken.TokenType.UPLOAD_NORMAL,
                                                                    mPath,
                                                                    mDentryId,
                                                                    "serviceName" + "=" +mServiceName);

                url= HostUtils.getUploadHost(mServiceName, "${ContentUploadBaseUrl}");
                url += "upload?"
                        + "serviceName" + "=" + mServiceName + "&"
                        + "token" + "=" + tokenInfo.token + "&"
                        + "policy" + "=" + tokenInfo.policy + "&"
                        + "date" + "=" + Utils.urlEncode(tokenInfo.dateTime);
            }
            else if(mAuthorization.isSession()){
                url = HostUtils.getUploadHost(mServiceName, "${ContentUploadBaseUrl}") + "upload?"
                        + "serviceName" + "=" + mServiceName + "&"
                        + "session" + "=" + mAuthorization.getSession().getSession();
            }
            else{
                throw new RuntimeException("bothn session and token are null");
            }
        }
        // Extra parameters are appended verbatim with no separator added, so "&a=1" lands right
        // after the last value, as in "...session=s&a=1".
        if (!StringUtils.isEmpty(mUrlParams)) {
            url += mUrlParams;
        }

        // If the host lookup left this placeholder in place, the ContentBaseUrl argument from
        // GlobalHttpConfig fills it. The upload-host placeholder is not replaced here.
        if (url.contains("${ContentBaseUrl}")) {
            url = url.replace("${ContentBaseUrl}", GlobalHttpConfig.getArgument("ContentBaseUrl").toString());
        }

        return url;
    }

    protected abstract String makeValidUrl(S3UpLoadToken upLoadToken, int valid) throws Exception;


    protected abstract void sendErrorLog(final String url, Object data, final List<Header> headers, final Map<String, String> params, final int response_code, final String description, final String errorMessage);

    protected Dentry notifyUploadResult(String result, int valid, S3UpLoadToken upLoadToken) throws Exception {
        // Only the result text "success" leads to validation; any other value goes straight to the
        // final failure exception.
        if (result.equals("success")) {
            Dentry dentry = null;
            String validUrl = makeValidUrl(upLoadToken, valid);

            // Makes up to MAX_RETRY_TIME attempts. A thrown exception is logged and a null dentry
            // just moves on to the next try. The first non-null dentry ends the loop, either by
            // returning or by throwing.
            for (int i = 0; i < MAX_RETRY_TIME; i++) {
                try {

                    dentry = valid(validUrl);

                } catch (Exception e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }

                if (dentry != null) {
                    // The task row gets the full file length, status 2 and the dentry before the
                    // INotify check, so the row is updated even when that check then fails the
                    // upload.
                    TaskRecord item=TaskOrmDao.queryByTaskId(mTaskId, 1);
                    if(item != null){
                        item.setProcessedLength(mLocalFile.length());
                        item.setTotalLength(mLocalFile.length());
                        item.setStatus(2);
                        item.setDentryId(dentry.getDentryId().toString());
                        item.setDentryInfo(JsonUtils.obj2json(dentry));
                        TaskOrmDao.updateData(item);
                    }
                    // With no INotify the dentry is returned directly; otherwise toNotify must
                    // return true, or the upload fails.
                    if ((mNotify != null && mNotify.toNotify()) || null == mNotify) {
                        return dentry;
                    } else {
                        throw new Exception("上传失败：通知业务服务器返回失败");
                    }
                }
            }
        }

        throw new Exception("上传失败");
    }

    protected Dentry valid(String url) throws Exception {
        CsRequest csRequest = new CsRequest(url);
        return csRequest.request(2, Dentry.class);
    }

    public Dentry upload()  throws Exception {
        mRemoteUrl = makeUploadUrl();
        // combineLatest emits only after both the pre-upload collect insert and doUpload have
        // emitted, and toBlocking().first() holds the calling thread until then. An error from
        // doUpload surfaces here as the thrown exception.
        return Observable.combineLatest(CollectOrmDao.insertBeforeUploadBackground(mTaskId),
                Observable.create(new Observable.OnSubscribe<Dentry>() {
                    @Override
                    public void call(Subscriber<? super Dentry> subscriber) {
                        try {
                            subscriber.onNext(doUpload());
                        }
                        catch(Exception e) {
                            subscriber.onError(e);
                        }
                        subscriber.onCompleted();
                    }
                }).subscribeOn(CSExecutor.getCurrentScheduler()), new Func2<Object, Dentry, Dentry>() {
                    @Override
                    public Dentry call(Object o, Dentry dentry) {
                        // The post-upload collect insert starts on the backend scheduler without
                        // being awaited, so the dentry can be returned before that write finishes.
                        Observable.create(
                                new Observable.OnSubscribe<Object>(){
                                    @Override
                                    public void call(Subscriber<? super Object> subscriber) {
                                        CollectOrmDao.insertAfterUpload(mTaskId);
                                        subscriber.onNext(null);
                                        subscriber.onCompleted();
                                    }
                                }
                        ).subscribeOn(CSExecutor.getBackendScheduler()).subscribe();
                        return dentry;
                    }
                }).toBlocking().first();
    }

    abstract protected Dentry doUpload() throws Exception;

    /**
     * Returns a dentry only when the text is a JSON object with dentry_id that maps to a Dentry of
     * type 2 whose valid is not -1. Malformed JSON or a mapping error is printed and gives null.
     */
    public Dentry getDentry(String result) throws Exception{
        JSONObject temp = null;
        try {
            temp = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (temp != null && temp.has("dentry_id")) {
            Dentry dentry = null;
            try {
                dentry = JsonUtils.json2pojo(result, Dentry.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (dentry != null && dentry.getType() == 2 && dentry.getValid() != -1) {
                return dentry;
            }
        }
        return null;
    }

    protected Dentry notify(Dentry dentry) throws Exception{
        // A null dentry returns null without touching the task row or INotify; otherwise the row
        // update and the INotify check match notifyUploadResult.
        if (dentry != null) {
            TaskRecord item=TaskOrmDao.queryByTaskId(mTaskId, 1);
            if(item != null){
                item.setStatus(2);
                item.setProcessedLength(mLocalFile.length());
                item.setTotalLength(mLocalFile.length());
                item.setDentryId(dentry.getDentryId().toString());
                item.setDentryInfo(JsonUtils.obj2json(dentry));
                TaskOrmDao.updateData(item);
            }
            if (mNotify == null || mNotify.toNotify()) {
                return dentry;
            } else {
                throw new Exception("上传失败：通知业务服务器返回失败");
            }
        }else{
            return null;
        }
    }

    protected void convertUploadData(S3UpLoadToken upLoadToken, Map<String, Object> uploadDataMap) {
        // If the token, its params or the map is null, the map is left untouched.
        if (upLoadToken != null
                && upLoadToken.mUpLoadParams != null
                && uploadDataMap != null) {
            uploadDataMap.put("Date", upLoadToken.mUpLoadParams.getmUploadDate());
            uploadDataMap.put("Authorization", upLoadToken.mUpLoadParams.getmUploadToken());
            uploadDataMap.put("Url", upLoadToken.mUpLoadParams.getmUploadUrl());
            uploadDataMap.put("Host", upLoadToken.mUpLoadParams.getmUploadHost());
            uploadDataMap.put("upload_headers", upLoadToken.mUpLoadParams.getUpLoadHeaders());
            uploadDataMap.put("upload_method", upLoadToken.mUpLoadParams.getUpLoadMethod());
        }
    }

    protected void convertHeaders(Map<String, Object> uploadDataMap, List<Header> headers) {
        if (uploadDataMap == null || headers == null) {
            return;
        }

        // A non-empty upload_headers map supplies every header and ends the method. Without one,
        // the map must hold Date and Authorization values, and those become the only two headers.
        Object uploadHeaders = uploadDataMap.get("upload_headers");
        if (uploadHeaders instanceof Map) {
            Map<String, String> uploadHeaderMap = (Map<String, String>) uploadHeaders;
            if (!uploadHeaderMap.isEmpty()) {
                Set<String> keys = uploadHeaderMap.keySet();
                for (String key : keys
                    ) {
                    headers.add(new BasicHeader(key, String.valueOf(uploadHeaderMap.get(key))));
                }
                return;
            }
        }

        // 没有上传头时，只用 Date 和 Authorization 两个头。
        headers.add(new BasicHeader("Date", uploadDataMap.get("Date").toString()));
        headers.add(new BasicHeader("Authorization", uploadDataMap.get("Authorization").toString()));

    }

    protected HttpResponse byPassUploadRequest(String uploadUrl, Map<String, Object> uploadDataMap, File piece, final IProgressListener iProgressListener) throws Exception {

        // Uses the S3 network client together with this class's connect and read timeouts.
        CsRequest csRequest = new CsRequest(uploadUrl, new S3NetworkClientImpl(), CONNECT_TIMEOUT, READ_TIMEOUT);
        List<Header> headers = new ArrayList<>();
        convertHeaders(uploadDataMap, headers);
        csRequest.addHeaders(headers, false);

        String method = MapHelper.getStringValueByKey(uploadDataMap, "upload_method", "");
        // Wraps the caller's listener. Each callback is forwarded first, then the bytes and
        // milliseconds since the previous callback are recorded. For example, pos moving from 1000
        // to 5000 over 200 ms records 4000 bytes in 200 ms.
        IProgressListener tmpProgressListener = new IProgressListener() {
            long lastNotifyTime = System.currentTimeMillis();
            long lastNotifyProgress = 0;
            @Override
            public void onProgress(byte[] buffer, long pos, long total, long chunk) {
                long curNotifyTime = System.currentTimeMillis();
                iProgressListener.onProgress(buffer,pos,total, chunk);
                long diff = pos - lastNotifyProgress;
                insertProgress(diff, curNotifyTime-lastNotifyTime);

                lastNotifyProgress = pos;
                lastNotifyTime = curNotifyTime;
            }
        };
        // 注册限流监听
        RestricteTypeFile restrictedFile = new RestricteTypeFile(mServiceName, mTaskId, piece, tmpProgressListener);

        Log.v("collect",String.format("piece file size:%d",piece.length()));
        csRequest.setData(restrictedFile);
        try {
            // On failure the error is logged and reported through sendErrorLog with response code
            // 0. Any exception from that reporting is ignored, so the original exception is the
            // one rethrown.
            return csRequest.requestForHttpResponse(RequestUtil.getMethod(method, 2));
        } catch (Exception e) {
            try {
                Log.e(TAG, Log.getStackTraceString(e));
                sendErrorLog(uploadUrl, null, csRequest.getHeaders(), null, 0, "failure", Log.getStackTraceString(e));
            } catch (Exception ignore) {
            }
            throw e;
        }
    }

    protected void insertProgress(long size, long time) {
        // Samples with no elapsed time or no new bytes are dropped, which also keeps the speed
        // division below from dividing by zero.
        if (time <= 0 || size <= 0) return ;
        Log.w("collect",String.format("insert value progress:%d duration:%d", size, time));
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // Speed is in bytes per second: 4000 bytes over 200 ms gives 4000/200*1000 =
                // 20000.
                Float speed =  (float)size/(float)time*1000;
                // The database insert runs on the backend scheduler and is not awaited by the
                // caller.
                CollectOrmDao.insertProgress(mTaskId, speed, time);
                subscriber.onCompleted();
            }
        }).subscribeOn(CSExecutor.getBackendScheduler())
          .subscribe();
    }
}
