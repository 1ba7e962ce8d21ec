/*
 * Picks a session UUID and a storage path from the configured content base URL. It then reads up
 * to 100 stored log rows for one trace name, joins them into text and writes that text to a file
 * in the cache directory. The file is then compressed to a zip. uploadCsLog chooses the target,
 * uploadTraceData queries the rows and joins them, and upLogFile names and writes the files. Any
 * exception on that path is logged as a warning and dropped.
 */
package com.nd.smartcan.content.obj.log;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.event.EventBean;
import com.nd.smartcan.content.base.event.EventBeanOrmDao;
import com.nd.smartcan.content.base.event.IUploadCsLog;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class UploadCsLogImpl implements IUploadCsLog {
    
    public static final String TAG = UploadCsLogImpl.class.getSimpleName();

    /**
     * Session constants, each paired with a path field below by the branch chosen in uploadCsLog.
     */
    UUID PRODUCT_UPLOAD_TRACE_DATA_SESSION = UUID.fromString("90fcb00f-dd21-4b96-9268-ea847614e575"); //正式产品上传
    UUID PRE_PRODUCT_UPLOAD_TRACE_DATA_SESSION = UUID.fromString("e674ce13-2b76-4c78-baf6-c166855c4bf2"); //预发产品上传
    UUID AWS_UPLOAD_TRACE_DATA_SESSION = UUID.fromString("98a54aa7-4ed2-4d9d-95b5-6270773d33ab"); //aws
    UUID PARTY_HOME_UPLOAD_TRACE_DATA_SESSION = UUID.fromString("98a207d2-a7b1-4a86-b18a-3bc78275b289"); //党建

    /**
     * The production and party-home paths hold the same string, so those two targets differ only
     * in their session UUID.
     */
    String PRODUCT_UPLOAD_TRACE_DATA_PATH = "/cscommon/cs_log/android/";         //正式产品上传
    
    String PRE_PRODUCT_UPLOAD_TRACE_DATA_PATH = "/preproduction_content_cscommon/cs_log/android/";         //预发产品上传
    
    String AWS_UPLOAD_TRACE_DATA_PATH = "/test_sample/cs_log/android/";         // aws
    
    String PARTY_HOME_UPLOAD_TRACE_DATA_PATH = "/cscommon/cs_log/android/";         // 党建

    @Override
    public void uploadCsLog() {
        UUID session = null;
        String path = null;
        // The URL is matched by substring in a fixed order, and the first match wins. Any other
        // non-empty URL falls through to production. A null or empty URL leaves session and path
        // null, and uploadTraceData is still called with them.
        String context = GlobalHttpConfig.getArgument("ContentBaseUrl");
        if (!TextUtils.isEmpty(context)) {
            if (context.contains("http://betacs.example")) {
                session = PRE_PRODUCT_UPLOAD_TRACE_DATA_SESSION;
                path = PRE_PRODUCT_UPLOAD_TRACE_DATA_PATH;
            } else if (context.contains("http://awscs.example")) {
                session = AWS_UPLOAD_TRACE_DATA_SESSION;
                path = AWS_UPLOAD_TRACE_DATA_PATH;
            } else if (context.contains("http://cs.partyhome.example")) {
                session = PARTY_HOME_UPLOAD_TRACE_DATA_SESSION;
                path = PARTY_HOME_UPLOAD_TRACE_DATA_PATH;
            } else {
                session = PRODUCT_UPLOAD_TRACE_DATA_SESSION;
                path = PRODUCT_UPLOAD_TRACE_DATA_PATH;
            }
        }
        // "appfactoryfile" selects rows by traceName, and "cs_log" becomes the prefix of the file
        // names.
        uploadTraceData(session, path, "appfactoryfile", "cs_log");
    }

    private void uploadTraceData(UUID session, String uploadTraceDataPath, String uploadTraceDataTraceName, String uploadTraceDataFileNamePrefix) {
        try {
            // Stops all method tracing before the stored rows are read.
            DataCollection.stopAllMethodTracing();
            EventBeanOrmDao traceFileAsstDao = new EventBeanOrmDao();
            // The "limit 100" clause caps one call at 100 rows, and the trace name is bound as a
            // parameter.
            List<EventBean> traceFileAsstList = traceFileAsstDao.query("select * from CsLogTable where traceName=? limit 100", new String[]{uploadTraceDataTraceName});
            // With no rows, it only logs and returns, so no file is created.
            if (traceFileAsstList == null || traceFileAsstList.size() == 0) {
                Logger.d(TAG, "------------- no data to upload -------------" + uploadTraceDataFileNamePrefix);
                return;
            }
            Context context = AppContextUtils.getContext();
            SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMdd");
            String now = datetimeFormat.format(new Date(System.currentTimeMillis()));
            StringBuffer buffer = new StringBuffer();
            for(int i = 0; i<traceFileAsstList.size();i++){
                // Each row is written as its toString() followed by a newline, including after the
                // last row.
                buffer.append(traceFileAsstList.get(i).toString() +"\n");
            }
            // Appends the day stamp from "yyyyMMdd" and a slash to the chosen prefix, giving for
            // example the production prefix followed by eight digits and "/".
            String path = uploadTraceDataPath + now + "/";
            Logger.d(TAG, "path = " + path);
            upLogFile(traceFileAsstDao, traceFileAsstList, context, path, session, uploadTraceDataFileNamePrefix, buffer.toString());
        } catch (Exception e) {
            // Catches failures from the query, joining and file steps alike.
            Logger.w(TAG, "上传日志失败，没有影响，失败下次会再次上传" + e.getMessage());
        }
    }

    // 将日志内容写入缓存目录下的 txt 文件并压缩为 zip
    private void upLogFile(final EventBeanOrmDao traceFileAsstDao, final List<EventBean> traceFileAsstList, Context context, String path, UUID session, String uploadTraceDataFileNamePrefix, String data) {
        // The stamps come from two separate clock reads. The file names follow the pattern
        // prefix_yyyyMMdd_HHmmssSSS, so calls made in different milliseconds get distinct names.
        SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMdd");
        String now = datetimeFormat.format(new Date(System.currentTimeMillis()));
        SimpleDateFormat datetimeFormat1 = new SimpleDateFormat("HHmmssSSS");
        String now1 = datetimeFormat1.format(new Date(System.currentTimeMillis()));
        String filePath = Utils.getCacheDir(context) + uploadTraceDataFileNamePrefix + "_" + now + "_" + now1 + ".txt";
        String zipPath = Utils.getCacheDir(context) + uploadTraceDataFileNamePrefix + "_" + now + "_" + now1 + ".zip";
        // The text file must be written first because compressFile reads it from filePath to
        // produce the zip next to it.
        Utils.writeStringToFile(data,filePath);
        Utils.compressFile(filePath, zipPath);
        Tools.getUniqueIdentification(AppContextUtils.getContext());
    }
}
