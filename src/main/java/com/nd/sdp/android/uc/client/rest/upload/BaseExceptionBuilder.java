/*
 * Turns an UploadContext, the request and its response into a BusinessException and reports it.
 * build calls the subclass hook onCreate, stamps the trace id taken from the context's
 * ClientResource, then fills an extras map through onAppendExtras. upload reports whatever build
 * returns. uploadNow works apart from these: it drains the locally stored exception records in
 * batches until none remain or an upload fails.
 */
package com.nd.sdp.android.uc.client.rest.upload;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.DatabaseHelper;
import com.nd.android.exception.ExceptionReporter;
import com.nd.android.exception.ExceptionReporterUtils;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.sdp.android.uc.client.log.NetworkRequestLog;
import com.nd.sdp.android.uc.client.log.ResponseLog;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit.client.Response;

public abstract class BaseExceptionBuilder implements IBusinessExceptionBuilder{

    protected UploadContext mContext;

    protected NetworkRequest mRequest;
    protected Response mResult;


    public BaseExceptionBuilder(UploadContext context, NetworkRequest request, Response result) {
        mContext = context;
        mRequest = request;
        mResult = result;
    }

    @Override
    public BusinessException build() {
        // A null from onCreate ends the build with null, so no trace id or extras are set.
        BusinessException businessException = onCreate(mContext, mRequest, mResult);

        if (businessException == null) {
            return null;
        }
        businessException.setTraceId(mContext.getClientResource().getTraceId());

        HashMap<String, Object> exceptionExtras = new HashMap<>();
        onAppendExtras(mRequest, mResult, exceptionExtras);
        businessException.setExtras(exceptionExtras);

        return businessException;
    }

    @Override
    public void upload() {
        ExceptionReporter.reportException(this.build());
    }

    protected abstract BusinessException onCreate(UploadContext context, NetworkRequest request, Response result);

    /**
     * 上传异常日志附带数据
     *
     * @param request
     *           请求
     * @param result
     *           返回
     * @param exceptionExtras
     *           上传数据
     */
    protected void onAppendExtras(NetworkRequest request, Response result, Map<String, Object> exceptionExtras){

        // Later putAll calls overwrite earlier keys, so response entries replace request entries
        // of the same name. "uid" is put last and always wins, and it is "" when no user is logged
        // in.
        NetworkRequestLog requestLog = new NetworkRequestLog();
        Map requestData = requestLog.getMapLog(request);
        exceptionExtras.putAll(requestData);

        ResponseLog resultLog = new ResponseLog();
        Map resultData = resultLog.getMapLog(result);
        exceptionExtras.putAll(resultData);


        exceptionExtras.put("uid", UCManagerUtil.getUserId());

    }

    /**
     * Returns defaultValue for null or zero-length input, while whitespace-only input is returned
     * as is.
     */
    protected String getNonNullDataOrDefault(String input, String defaultValue) {

        String result = input;

        if(TextUtils.isEmpty(result)) {
            result = defaultValue;
        }

        return result;

    }

    protected void uploadNow() {
        DatabaseHelper dbHelper =  DatabaseHelper.instance(AppContextUtils.getContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The count is read again on every pass, and each pass deletes up to getUpdateCount rows,
        // so with 25 rows and an update count of 10, successful passes remove 10, 10 and 5.
        while (0L < dbHelper.getCount()) {
            if (!ExceptionReporterUtils.upload(AppContextUtils.getContext())) {
                Log.w("Trace", "异常上传失败，退出");
                break;
            }
            // Deletes the batch with the smallest _id values, sized by getUpdateCount, and only
            // after upload has reported success.
            PlutoSqliteInstrumentation.execSQL(db, "delete from " + "table_report_exception" + " where _id in "
                + "(select _id from " + "table_report_exception" + " order by _id asc limit 0," + ExceptionReporterUtils
                .getUpdateCount() + ")");
            Log.i("Trace", "异常上传成功，共上传 " + ExceptionReporterUtils.getUpdateCount() + " 条数据");
            ExceptionReporterUtils.setLastUploadTime(AppContextUtils.getContext());
        }

    }

}
