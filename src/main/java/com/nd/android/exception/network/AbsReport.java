/*
 * Uploads a batch of log entries as a gzip-compressed multipart form POST to urlHost +
 * "/v1/json_logs", with the entries supplied by a subclass. doUpload calls doNet, which asks
 * queryContent for the JSON text, gzips it, attaches app and device fields and sends the request
 * synchronously. It then fires the ITask callback and calls dealUploadSuccess or dealUploadFail.
 * The protected count field lets a subclass record in queryContent how many items it consumed and
 * use that number in dealUploadSuccess, so queryContent must run before the success hook.
 */
package com.nd.android.exception.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.torsavio.smartbaseutils.net.MarsBaseOKDao;
import com.torsavio.smartbaseutils.net.MarsNetException;
import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;
import com.torsavio.smartbaseutils.utils.DeviceUtils;
import com.nd.android.exception.AppUtils;
import com.nd.android.exception.ExceptionReporterUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsReport extends MarsBaseOKDao<MarsNetEntity, MarsNetEntity> {

    protected String TAG = "AbsReport";

    /**
     * Set by a subclass during queryContent and read back in its dealUploadSuccess; the base class
     * itself never changes it.
     */
    protected int count = 0;

    protected String urlHost;
    protected Context ctx;

    /**
     * May be null. It is not called when doNet throws before the request stage, such as on a null
     * context, a queryContent failure or a null gzip file.
     */
    protected ITask iTask;

    /**
     * 任务执行状态回调
     */
    public interface ITask {
        void onUploadFinish();
    }

    public AbsReport(Context ctx, String urlHost, ITask iTask) {
        this.urlHost = urlHost;
        this.ctx = ctx;
        this.iTask = iTask;
    }

    /**
     * Returns the JSON text to upload, or null or empty for nothing; limit caps the item count and
     * size the byte budget, both passed as 100 and 80000 by doNet.
     */
    protected abstract String queryContent(Context context, int limit, int size);

    /**
     * Runs only after a successful HTTP response; anything it throws is printed and then stops the
     * last-upload time from being recorded.
     */
    protected abstract void dealUploadSuccess() throws Throwable;

    protected abstract void dealUploadFail();

    @Override
    protected String getResourceUri() {
        return urlHost + "/v1/json_logs";
    }
    @Override
    protected MarsNetEntity doNet(MarsNetEntity marsNetEntity) throws MarsNetException {

        // 默认视为失败，只有请求成功时才清空
        Throwable t = new MarsNetException(999, "请求失败");

        if (ctx == null) {
            throw new MarsNetException(-999, "AbsReport ctx is null");
        }
        String appId = ctx.getPackageName();
        String appName = AppUtils.getAppName(ctx);
        String appVersion = AppUtils.getAppVersionName(ctx);
        String deviceType = DeviceUtils.getDeviceUUID(ctx,false);

        String content = null;
        try {
            int limit = 100, size = 80000;
            content = queryContent(ctx,limit, size);
        } catch (Throwable throwable) {
            // Any failure in the subclass query becomes a MarsNetException with code -999, using
            // its message or a fixed fallback text.
            throw new MarsNetException(-999,throwable.getMessage() != null ? throwable.getMessage():"AbsReport queryContent exception");
        }

        // Null or empty content skips the request entirely, leaves t as the default failure, and
        // still fires the callback before dealUploadFail.
        if (!TextUtils.isEmpty(content)) {
            File gzipFile = ExceptionReporterUtils.gzip(ctx, content);
            if (gzipFile == null) {
                throw new MarsNetException(-999,"AbsReport gzip file is null");
            }
           // The entries part carries the gzip file with an empty filename; device_type is the
           // literal "android" while the device UUID goes in device_id.
           MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("app_id", appId)
                    .addFormDataPart("app_name", appName)
                    .addFormDataPart("app_version", appVersion)
                    .addFormDataPart("device_type", "android")
                    .addFormDataPart("device_id", deviceType)
                    .addFormDataPart("os_version", Build.VERSION.RELEASE)
                    .addFormDataPart("client_uid", ExceptionReporterUtils.getUid())
                    .addFormDataPart("entries_encoding", "gzip")
                    .addFormDataPart("entries", "", RequestBody.create(MediaType.parse("application/zip"), gzipFile)).build();

            // Created lazily and kept for later calls on the same instance.
            if (okHttpClient == null) {
                okHttpClient = buildClient().build();
            }
            if (requestBody != null) {
                Request request = new Request.Builder().url(getResourceUri())
                    .post(requestBody)
                    .build();

                try {
                    // execute() is synchronous, so doUpload blocks its caller until the server
                    // answers or an IOException is thrown.
                    Response response = okHttpClient.newCall(request).execute();
                    if (response != null) {
                        if (response.isSuccessful()) {
                            t = null;
                        } else {
                            // For example, a 500 response with message "Internal Server Error"
                            // gives "code :500, message :Internal Server Error".
                            String msg = "code :" + response.code() + ", message :" + response.message();
                            t = new MarsNetException(response.code(),!TextUtils.isEmpty(msg) ? msg:"请求失败");
                        }
                        // Closing releases the connection; the response body is never read.
                        response.close();
                    } else {
                        t = new MarsNetException(-999,"response is null");
                    }

                } catch (IOException e) {
                    // Network errors are stored rather than rethrown so the failure hook still
                    // runs.
                    t = e;
                }

            }
        }

        // Fires before the success or failure hook, so any cleanup done in dealUploadSuccess has
        // not happened yet when the callback runs.
        if (iTask != null) {
            iTask.onUploadFinish();
        }

        if (t == null) {
            try {
                dealUploadSuccess();
                ExceptionReporterUtils.setLastUploadTime(ctx);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            dealUploadFail();
            Logger.e(TAG,!TextUtils.isEmpty(t.getMessage()) ? t.getMessage():" upload fail" );
        }

        // Always null; the outcome reaches callers only through the hooks and the callback.
        return null;
    }

    public void doUpload(){
        try {
            if (!TextUtils.isEmpty(getResourceUri())) {
                // The argument is ignored by doNet; MarsNetException from the early checks is
                // caught below and printed, so doUpload never throws it.
                doNet(null);
            }else {
                Logger.v(getClass().getSimpleName(),"upload uri is null");
            }
        } catch (MarsNetException e) {

            e.printStackTrace();
        }
    }


    /**
     * Map 转 JSONObject
     */
    protected JSONObject map2JSONObject(Map<String, Object> map) {
        // The map must not be null, and both callers check for that. An entry that put rejects is
        // printed and skipped, and the remaining entries are still copied.
        JSONObject jsonObj = new JSONObject();
        Iterator<Entry<String, Object>> iterator = map.entrySet().iterator();
        Entry<String, Object> entry;
        while (iterator.hasNext()) {
            entry = iterator.next();
            try {
                jsonObj.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObj;
    }

}
