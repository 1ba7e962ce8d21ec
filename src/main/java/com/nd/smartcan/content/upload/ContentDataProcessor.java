/*
 * Uploads a local file to a content service, first trying a quick upload by MD5 and otherwise
 * sending it in fixed-size chunks. processData reads the timeouts and chunk size from an optional
 * ExtraUploadParam, checks the file with the upload strategy and asks the Dentry which chunks the
 * server already holds. It then loops: GetFileImpl copies one byte range into a temporary file,
 * upload posts it with the headers and chunk metadata, and the JSON reply decides whether to
 * finish, advance or retry. Before each post the listener is polled for stop or pause, and it is
 * told the progress after each accepted chunk.
 */
package com.nd.smartcan.content.upload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.utils.LogUtil;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentDataProcessor implements IDataProcessor {

    private static final int DEFAULT_MAX_READ_TIME = 60 * 1000;
    private static final int DEFAULT_MAX_CONNECT_TIME = 10 * 1000;
    /**
     * Chunk size in bytes (1,048,576 = 1 MiB); a positive maxUploadLength in ExtraUploadParam
     * replaces it.
     */
    private static final int DEFAULT_MAX_UPLOAD_LENGTH = 1048576;// 1m
    /**
     * Consecutive failures allowed on one chunk; a success resets the count, so the limit applies
     * per chunk, not per file.
     */
    private static final int MAX_RETRY_TIME = 3;
    private Context mContext = null;
    private GetFileImpl mIGetFile = new GetFileImpl();
    private IUpLoadFileStrategy mIUpLoadFileStrategy = new UpLoadFileStrategyImp();
    public static final String FAILURE = "failure";
    private static final String TAG = ContentDataProcessor.class.getSimpleName();
    /**
     * session and dentry stay null with the one-argument constructor; a null dentry skips the
     * resume lookup, so every chunk is sent.
     */
    private UUID session = null;
    private Dentry dentry = null;

    public ContentDataProcessor(Context context) {
        super();
        mContext = context;
    }

    public ContentDataProcessor(Context context, UUID session, Dentry dentry) {
        super();
        mContext = context;
        this.session = session;
        this.dentry = dentry;
    }

    /**
     * No preparation is needed; returns null.
     */
    @Override
    public final Object onPreExecute() {
        return null;
    }

    @Override
    public final Object processData(String url, String filePath, final IDataProcessListenerForAdapter listener,
                                    Object params, Map<String, Object> headers, Object inputs) throws Exception {

        /* 解析参数 */
        int MAX_UPLOAD_LENGTH = DEFAULT_MAX_UPLOAD_LENGTH;
        int CONNECT_TIME = DEFAULT_MAX_CONNECT_TIME;
        int READ_TIME = DEFAULT_MAX_READ_TIME;

        // Only positive values override the defaults; zero or negative fields keep them.
        if (params != null && (params instanceof ExtraUploadParam)) {
            ExtraUploadParam param = (ExtraUploadParam) params;
            // 最大片大小
            if (param.maxUploadLength > 0)
                MAX_UPLOAD_LENGTH = param.maxUploadLength;
            // 连接超时
            if (param.maxConnectTime > 0)
                CONNECT_TIME = param.maxConnectTime;
            // 读超时
            if (param.readTime > 0)
                READ_TIME = param.readTime;
        }

        if (headers != null) {
            String md5 = (String) headers.get("md5");
            if (!TextUtils.isEmpty(md5)) {
                // The quick endpoint comes from text replacement, e.g. .../upload becomes
                // .../dentries/actions/quick, and every occurrence of upload in the URL is
                // replaced. If the quick post throws ResourceException, the method falls through
                // to the normal chunked upload.
                String quickUrl = url.replace("upload", "dentries/actions/quick");
                ClientResource resource = new ClientResource(quickUrl);
                resource.setConnectionTimeout(CONNECT_TIME);
                resource.setReadTimeout(READ_TIME);
                for (Entry<String, Object> entry : headers.entrySet()) {
                    resource.addField(entry.getKey(), String.valueOf(entry.getValue()));
                }
                try {
                    return resource.post();
                } catch (ResourceException e) {
                    Log.d(TAG,e.getMessage());
                }
            }
        }

        File reFile = new File(filePath);

        String name = "";
        // The name used for the chunk copies defaults to the file's own name and is replaced by a
        // non-empty name header; an empty name makes the chunk copy return null.
        if (reFile.exists()) {
            name = reFile.getName();
        }
        if (headers != null) {
            String temp = (String) headers.get("name");
            name = !TextUtils.isEmpty(temp) ? temp : name;
        }

        Log.d(TAG, "检查是否要上传文件" + filePath);
        // A rejected file returns Boolean false rather than throwing.
        if (!mIUpLoadFileStrategy.isShouldUpLoad(mContext, reFile)) {
            return false;
        }
        /** 文件总大小 */
        long totalLength = reFile.length();
        /** 文件总块数 */
        int totalFileBlockCount = (int) ((totalLength + MAX_UPLOAD_LENGTH - 1) / MAX_UPLOAD_LENGTH);
        /** 文件当前块索引值 */
        int currentFileBlockIndex = 0;
        /** 文件指针当前位置 */
        long lastUpFilePos = 0;

        /** 获取当前已上传完成的分块信息 */
        Map<String, Object> uploadStatus = new HashMap<>();
        try {
            if (dentry != null) {
                // The map is looked up by chunk index as a string, and its value is reused as the
                // server reply; a failure here is only logged, and the chunks are then sent again.
                Map<String, Object> map = dentry.uploadStatus(totalFileBlockCount, session);
                if (map != null && !map.isEmpty()) {
                    uploadStatus.putAll(map);
                }
            }
        } catch (Exception e2) {
            Log.e(TAG, Log.getStackTraceString(e2));
        }

        String result = "";
        int failCount = 0;
        // Thrown when retries run out if no more specific exception was recorded; later failures
        // overwrite it, so the latest cause is reported.
        Exception exceptionResult = new DaoException(1000, "尝试次数超过三次，返回失败");
        // Ends when the whole file is sent or one chunk has failed three times in a row; a reply
        // containing dentry_id returns from inside the loop instead.
        while (lastUpFilePos < totalLength && failCount < MAX_RETRY_TIME) {
            long endPos = lastUpFilePos + MAX_UPLOAD_LENGTH;
            // Clamped to the file end, so the last chunk is shorter.
            endPos = endPos > totalLength ? totalLength : endPos;
            Log.d(TAG, "读取要上传的分块位置 lastUpFilePos=" + lastUpFilePos + " endPos=" + endPos);
            RandomAccessFile raf = null;
            try {
                // A new handle is opened for each chunk and closed right after copying, so no
                // handle outlives one iteration.
                raf = new RandomAccessFile(filePath, "r");
            } catch (FileNotFoundException e1) {
                exceptionResult = e1;
                Log.e(TAG,e1.getMessage());
            }
            File copyFile = mIGetFile.getCopyFileWithName(mContext, name, raf, lastUpFilePos, endPos);
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    Log.e(TAG,e.getMessage());
                    exceptionResult = e;
                }
            }
            Log.d(TAG, "拷贝获取上传的文件");
            if (copyFile == null) {
                // With no file handle, the open error is rethrown; otherwise a null copy is
                // reported as a storage failure, although the range and name checks in
                // getCopyFileWithName also return null.
                throw raf == null ? exceptionResult : new Exception("分包失败，本地存储空间不足");
            } else {
                // Stop deletes the chunk copy and returns an empty string; pause returns the same
                // but keeps the copy.
                if (listener.isStop()) {
                    mIGetFile.dealWithAfterUpLoad(copyFile);
                    Log.d(TAG, "停止上传,删除临时文件 ");
                    return "";
                }
                if (listener.isPause()) {
                    return "";
                }
                /**  将上传数据封装到MAP中 */
                Map<String, Object> map = new HashMap<>();
                // headers are copied only when present.
                if (headers != null)
                    map.putAll(headers);
                // 文件
                map.put("file", copyFile);
                // 总分块数
                map.put("chunks", String.valueOf(totalFileBlockCount));
                // 当前分块ID
                map.put("chunk", String.valueOf(currentFileBlockIndex));
                // 分块大小
                map.put("chunkSize", String.valueOf(endPos - lastUpFilePos));
                // 文件总大小
                map.put("size", String.valueOf(totalLength));
                // 分块当前位置
                map.put("pos", String.valueOf(lastUpFilePos));

				/* 上传分块 */
                try {
                    // A chunk the server already reported is not posted again; its stored reply is
                    // used as if it had just been returned, so it still passes through the JSON
                    // check below.
                    if (uploadStatus.containsKey(String.valueOf(currentFileBlockIndex))) {
                        result = uploadStatus.get(String.valueOf(currentFileBlockIndex)).toString();
                        Log.d(TAG, "第{" + String.valueOf(currentFileBlockIndex) + "}分块已经上传服务端，无需再次上传：" + result);
                    } else {
                        result = upload(url, map, CONNECT_TIME, READ_TIME, failCount);
                    }
                } catch (DaoException e) {
                    Log.e(TAG,e.getMessage());
                    result = null;
                    exceptionResult = e;
                }
                Log.d(TAG, "第{" + String.valueOf(currentFileBlockIndex) + "}分块上传结果：" + result);
                // An empty or null result, including one caused by a DaoException from upload,
                // counts as one failure and retries the same chunk, because lastUpFilePos did not
                // move.
                if (TextUtils.isEmpty(result)) {// 上传失败，重新上传
                    failCount++;
                    continue;
                }

                try {
                    JSONObject object = new JSONObject(result);
                    // A reply with dentry_id means the server has the whole file, and that reply
                    // is the final result.
                    if (object.has("dentry_id")) {// 全部上传完成
                        listener.onNotifyProgress(endPos, totalLength);// 通知全部上传完成
                        mIGetFile.dealWithAfterUpLoad(copyFile);
                        Log.d(TAG, "完整文件上传成功，删除第{" + String.valueOf(currentFileBlockIndex) + "}分块的临时文件");
                        return result;
                    } else if (result != null && result.contains("size") && result.contains("pos")) {// 分块上传成功
                        listener.onNotifyProgress(endPos, totalLength);// 通知部分上传完成
                        lastUpFilePos = endPos;
                        currentFileBlockIndex++;
                        failCount = 0;// 失败次数置0
                        mIGetFile.dealWithAfterUpLoad(copyFile);
                        Log.d(TAG, "第{" + String.valueOf(currentFileBlockIndex) + "}分块上传成功，并删除第{"
                                + String.valueOf(currentFileBlockIndex) + "}分块的临时文件");
                    } else {// 分块上传失败
                        mIGetFile.dealWithAfterUpLoad(copyFile);
                        Log.d(TAG, "第{" + String.valueOf(currentFileBlockIndex) + "}分块上传失败，尝试重新上传..."
                                + "同时删除第{" + String.valueOf(currentFileBlockIndex) + "}分块的临时文件");
                        failCount++;
                    }
                } catch (JSONException e) {
                    Log.e(TAG,e.getMessage());
                    exceptionResult = e;
                    failCount++;
                }

            }
        }
        // Three straight failures throw the recorded exception; otherwise the loop ended after the
        // last chunk was accepted without dentry_id, and that last reply is returned.
        if (failCount >= MAX_RETRY_TIME) {
            throw exceptionResult;
        }

        return result;
    }

    /**
     * Posts one chunk as a form: File values become file fields and all other values are sent as
     * strings. On a ResourceException it sends an error log with the current retry count and
     * session, then wraps the error in a DaoException, which processData counts as a failed
     * attempt.
     */
    private String upload(String url, Map<String, Object> map, int CONNECT_TIME, int READ_TIME, int count) throws DaoException {
        ClientResource resource = new ClientResource(url);
        resource.setConnectionTimeout(CONNECT_TIME);
        resource.setReadTimeout(READ_TIME);
        if (map != null) {
            for (Entry<String, Object> entry : map.entrySet()) {
                if (entry.getValue() instanceof File) {
                    resource.addField(entry.getKey(), (File) entry.getValue());
                } else {
                    resource.addField(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        try {
            return resource.post();
        } catch (ResourceException e) {
            Log.e(TAG, "upload, message=" + e.getMessage());
            LogUtil.sendErrorLog(resource.getTraceId(), resource.getURI(), String.valueOf(map), resource.getHeader(),
                                 null, count, FAILURE, Log.getStackTraceString(e), session);
            throw new DaoException(e);
        }
    }


    /**
     * Returns the processing result unchanged.
     */
    @Override
    public final Object onPostExecute(Object obj) {
        return obj;
    }

}
