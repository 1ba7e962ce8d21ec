/*
 * Uploads objects to storage described by a token map, which supplies the target URL in "Url" and
 * the auth data used for headers. A single upload sends a file, or a stream spooled first to a
 * temporary file on the SD path, with PUT or with the token's "upload_method". The multipart flow
 * is: POST to initiate and parse the upload id from the XML reply, upload each part and return its
 * ETag, then POST an XML list of part ETags to complete. Every request is a CsRequest whose
 * headers come from convertHeaders. Failures are logged and reported through sendErrorLog to
 * ExceptionReporter; only file uploads use S3NetworkClientImpl as their client.
 */
package com.nd.smartcan.content.s3.upload;

import android.util.Log;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;
import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.android.smartcan.network.mime.TypedFile;
import com.nd.android.smartcan.network.retry.RetryPolicy;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.system.SystemInfoUtil;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.s3.model.TypedFileWithProgress;
import com.nd.smartcan.content.s3.utils.XmlParse;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.datatransfer.utils.FileUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.message.BasicHeader;

public class UpLoaderImpl implements IUpLoader {
    private static final String TAG = UpLoaderImpl.class.getSimpleName();
    private static final String STRING_TYPE = "java.lang.String";
    /**
     * Millisecond-precision timestamp format for the "time" field of error reports.
     */
    private static final SimpleDateFormat LOG_SDF = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss,SSS");
    /**
     * Connect timeout of 10 s and, on the next line, read timeout of 60 s. They apply to the
     * initiate and upload requests; the complete request uses CsRequest's own defaults.
     */
    private static final int DEFAULT_MAX_CONNECT_TIME = 10 * 1000;
    private static final int DEFAULT_MAX_READ_TIME = 60 * 1000;
    public static final int DEFAULT_MAX_NUM_RETRIES = 0;
    public static final String FAILURE = "failure";
    public static final String SUCCESS = "success";
    public static final String UPLOAD_RESULR_SUCCESS = "success";

    /**
     * A null response or any status other than 200 throws PerformException, so a 201 or 204 also
     * counts as failure. A token without "Url" throws NullPointerException.
     */
    @Override
    public String putObject(Map<String, Object> tokenMap, File file,
                                      IProgressListener listener)
            throws Exception {
        HttpResponse httpResponse = startUploadRequest(tokenMap.get("Url").toString(),
                tokenMap, file, listener);
        if (httpResponse == null
                || httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            throw new PerformException(httpResponse);
        }
        return UPLOAD_RESULR_SUCCESS;
    }

    @Override
    public String putObject(Map<String, Object> tokenMap,
                                      InputStream inStreams, Long contentlength, IProgressListener listener)
            throws Exception {
        // Spools the stream into a file named by the token's "name" under the SD path, then
        // uploads that file as in the file variant. The temp file is deleted only after a 200
        // reply.
        int len = 0;
        File temp = null;
        byte[] buf = new byte[8192];
        File sdPath = FileUtils.getSDPath();
        String filePath = sdPath.getAbsolutePath() + File.separator
                + tokenMap.get("name");
        temp = new File(filePath);
        // Checked before the file is created, so a name such as "../x" that resolves outside the
        // SD folder is refused with an IOException.
        if (!isInsideFolder(sdPath, temp)) {
            throw new IOException("Invalid file name: " + tokenMap.get("name"));
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(temp);
            while ((len = inStreams.read(buf, 0, 8192)) != -1) {
                os.write(buf, 0, len);
            }
            // Closing inside the try makes a failed flush count as an upload failure. The finally
            // block closes both streams again quietly, which covers the error path.
            os.close();
            inStreams.close();
        } catch (Exception e) {
            try {
                Log.e(TAG, Log.getStackTraceString(e));
            } catch (Exception e2) {
            }
            throw e;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e3) {
                }
            }
            try {
                inStreams.close();
            } catch (IOException e4) {
            }
        }
        HttpResponse httpResponse = startUploadRequest(tokenMap.get("Url").toString(),
                tokenMap, temp, listener);
        if (httpResponse == null
                || httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            throw new PerformException(httpResponse);
        }
        if (temp.exists()) {
            temp.delete();
        }
        return UPLOAD_RESULR_SUCCESS;
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved first. The separator is
     * appended so that a base of "/sdcard" does not accept "/sdcard2/x".
     */
    private static boolean isInsideFolder(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.startsWith(prefix);
    }

    @Override
    public String initiateMultipartUpload(Map<String, Object> tokenMap) throws Exception {
        String url = tokenMap.get("Url").toString();
        try {
            HttpResponse response = startInitiateMultipartUploadRequest(url, tokenMap);
            String xmlStr = ClientResourceUtils.readFromInputStream(response);
            return XmlParse.getUploadId(xmlStr);
        } catch (Exception e) {
            try {
                Log.e(TAG, Log.getStackTraceString(e));
            } catch (Exception e2) {
            }
            throw e;
        }
    }

    @Override
    public String multipartUploadPartByFile(Map<String, Object> tokenMap,
                                                      String uploadId, File file, IProgressListener listener)
            throws Exception {
        HttpResponse httpResponse = startUploadRequest(
                tokenMap.get("Url").toString(), tokenMap, file, listener);
        if (httpResponse == null
                || httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            throw new PerformException(httpResponse);
        }
        // S3 returns the ETag in quotes, so the first and last characters are dropped: "\"abc\""
        // becomes abc. A reply without an ETag header throws NullPointerException.
        String etag = httpResponse.getFirstHeader("ETag").getValue();
        return etag.substring(1, etag.length() - 1);
    }

    @Override
    public String multipartUploadPartByStream(Map<String, Object> tokenMap,
                                                        String uploadId, InputStream fis, Long fileLength) {
        return null;
    }

    @Override
    public void completeMultipartUpload(Map<String, Object> tokenMap,
                                                  String uploadId, Map<Integer, String> partETags) throws Exception {
        String url = tokenMap.get("Url").toString();
        try {
            HttpResponse response = startCompleteMultipartUploadRequest(url, tokenMap, partETags);
            // A null response is what startCompleteMultipartUploadRequest returns after it has
            // reported an exception itself, so here it becomes a generic failure.
            if (response == null || response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                throw new Exception("CompleteMultipartUpload failed");
            }
        } catch (Exception e) {
            throw e;
        }
        return;
    }

    protected HttpResponse startInitiateMultipartUploadRequest(String originUrl,
                                                               Map<String, Object> tokenMap) throws Exception {
        // The URL comes from the token, as it does for the complete request; originUrl is used
        // only in the error report. The POST is sent with no body.
        String requestUrl = tokenMap.get("Url").toString();
        CsRequest request = new CsRequest(requestUrl, DEFAULT_MAX_CONNECT_TIME,
                DEFAULT_MAX_READ_TIME);
        ArrayList<Header> headers = new ArrayList<>();
        convertHeaders(tokenMap, headers);
        request.addHeaders(headers, false);
        HttpResponse response;
        try {
            // 1 = POST
            response = request.requestForHttpResponse(1);
            return response;
        } catch (Exception e) {
            try {
                Log.e(TAG, Log.getStackTraceString(e));
                sendErrorLog(originUrl, null, request.getHeaders(), null, 0,
                        FAILURE, Log.getStackTraceString(e));
            } catch (Throwable ex) {
            }
            throw e;
        }
    }

    /**
     * Unlike the other request builders, this one reports an exception and then returns null
     * instead of rethrowing it.
     */
    protected HttpResponse startCompleteMultipartUploadRequest(String originUrl,
                                                               Map<String, Object> tokenMap, Map<Integer, String> partETags) {
        HttpResponse response;
        String requestUrl = tokenMap.get("Url").toString();
        CsRequest request = new CsRequest(requestUrl);
        RetryPolicy policy = new RetryPolicy(3,
                DEFAULT_MAX_NUM_RETRIES);
        request.setRetryPolicy(policy);
        ArrayList<Header> headers = new ArrayList<>();
        convertHeaders(tokenMap, headers);
        request.addHeaders(headers, false);
        // The request body is the XML listing each part number with its ETag.
        String xmlStream = XmlParse.getCompleteMultipartXmlStream(partETags);
        ContentTypedString cts = new ContentTypedString(xmlStream);
        request.setData(cts);
        try {
            // 1 = POST
            response = request.requestForHttpResponse(1);
            return response;
        } catch (Exception e) {
            try {
                Log.e(TAG, Log.getStackTraceString(e));
                sendErrorLog(originUrl, null, request.getHeaders(), null, 0,
                        FAILURE, Log.getStackTraceString(e));
            } catch (Exception ex) {
            }
        }
        return null;
    }

    protected HttpResponse startUploadRequest(String originUrl,
                                              Map<String, Object> tokenMap,
                                              File file) throws Exception {
        return startUploadRequest(originUrl, tokenMap, file, null);
    }

    /**
     * A new S3NetworkClientImpl with default TLS settings is created for every call, and the file
     * is wrapped so the listener can follow the upload's progress.
     */
    protected HttpResponse startUploadRequest(String originUrl,
                                              Map<String, Object> tokenMap,
                                              File file, IProgressListener listener) throws Exception {
        String requestUrl = originUrl;
        HttpResponse response = null;

        CsRequest request = new CsRequest(requestUrl,
                new S3NetworkClientImpl(), DEFAULT_MAX_CONNECT_TIME,
                DEFAULT_MAX_READ_TIME);
        ArrayList<Header> headers = new ArrayList<>();
        convertHeaders(tokenMap, headers);
        request.addHeaders(headers, false);
        // 2 = PUT
        int method = 2;

        // token中指定了upload_method时使用该方法，否则默认使用PUT
        String temp = MapHelper.getStringValueByKey(tokenMap,
                "upload_method", "");
        request.setData(getTypedFile(tokenMap, file, listener));
        try {
            response = request.requestForHttpResponse(getMethod(temp,
                    method));
            return response;
        } catch (Exception e) {
            try {
                Log.e(TAG, Log.getStackTraceString(e));
                sendErrorLog(originUrl, null, request.getHeaders(), null, 0,
                        FAILURE, Log.getStackTraceString(e));
            } catch (Exception ex) {
            }
            throw e;
        }
    }

    /**
     * The MIME type is taken from the file name. The listener may be null, as it is in the
     * three-argument overload. Protected so that subclasses can supply another body type.
     */
    protected TypedFile getTypedFile(Map<String, Object> tokenMap, File file, IProgressListener listener) {
        String mimeType = ClientResourceUtils.mimeTypeForFileName(file.getName());
        return new TypedFileWithProgress(mimeType, file, listener);
    }

    /**
     * A non-empty "upload_headers" map replaces the defaults entirely. Its keys must be Strings (a
     * cast is made), and values go through String.valueOf, so a null value is sent as "null".
     * Otherwise, including when that map is empty, "Date" and "Authorization" are required, and a
     * missing one throws NullPointerException.
     */
    @SuppressWarnings("rawtypes")
    private void convertHeaders(Map<String, Object> params,
                                List<Header> headers) {
        if (params == null || headers == null) {
            return;
        }
        Object object = params.get("upload_headers");
        if (object instanceof Map) {
            Map uploadHeaders = (Map) object;
            if (!uploadHeaders.isEmpty()) {
                Set set = uploadHeaders.keySet();
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    headers.add(new BasicHeader(key, String.valueOf(uploadHeaders.get(key))));
                }
                return;
            }
        }
        headers.add(new BasicHeader("Date", params
                .get("Date").toString()));
        headers.add(new BasicHeader("Authorization", params
                .get("Authorization").toString()));

    }

    /**
     * 上报上传失败的错误日志
     * @param sourceUrl
     * @param body
     * @param headers
     * @param rsp
     * @param retryCount
     * @param status
     * @param errorStr
     */
    @SuppressWarnings("rawtypes")
    public void sendErrorLog(String sourceUrl, Object body, List<Header> headers, Map<String, String> rsp, int retryCount, String status, String errorStr) {
        Map<String, Object> data = new HashMap<>();
        data.put("time", DateUtil.getDateString(LOG_SDF));
        data.put("ip", Tools.getHostIp());
        data.put("uid", "");
        data.put("platform", SystemInfoUtil.getModel());
        data.put("app_name", SystemInfoUtil.getAppName(AppContextUtils.getContext()));
        data.put("app_version", SystemInfoUtil.getVersionCode(AppContextUtils.getContext()));
        data.put("elapsed_time", "");
        data.put("deviceId", Tools.getPhoneIMEIorESN(AppContextUtils.getContext()));
        data.put("network", SystemInfoUtil.getNetworkTypeName(AppContextUtils.getContext()));
        data.put("session", "");
        data.put("status", status);
        data.put("retry_times", retryCount);
        Map request = new HashMap();
        request.put("url", sourceUrl);
        request.put("header", headers);
        if (null != body) {
            request.put("body", String.valueOf(body));
        } else {
            request.put("body", "");
        }
        data.put("request", request);
        if (null != rsp) {
            data.put("response", rsp);
        }
        data.put("error", errorStr);
        doExceptionReporter(data, errorStr);
    }

    /**
     * @param data  错误数据
     * @param message 错误信息
     * @return  是否上报成功
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static boolean doExceptionReporter(Map data, String message) {
        // Every report uses the same module name and code at ERROR level, with the map as extras;
        // the result is whatever ExceptionReporter returns.
        BusinessException business = new BusinessException("cs-object-sdk",
                "100001", message);
        business.setLevel(ExcLevel.ERROR);
        business.setExtras(data);
        return ExceptionReporter.reportException(business);
    }

    /**
     * 获取上传的方法
     * @param method 原始上传方法
     * @param defaultMethod 默认上传方法
     * @return 处理后的上传方法
     */
    private static int getMethod(String method, int defaultMethod) {
        // The names are case-sensitive and map to the codes that S3NetworkClientImpl switches on.
        // "put", for example, matches nothing and keeps defaultMethod.
        switch (method) {
            case "GET":
                defaultMethod = 0;
                break;
            case "PUT":
                defaultMethod = 2;
                break;
            case "POST":
                defaultMethod = 1;
                break;
            case "DELETE":
                defaultMethod = 3;
                break;
            case "PATCH":
                defaultMethod = 7;
                break;
            case "HEAD":
                defaultMethod = 4;
                break;
            case "OPTIONS":
                defaultMethod = 5;
                break;
            case "TRACE":
                defaultMethod = 6;
                break;
            case "DEPRECATED_GET_OR_POST":
                defaultMethod = -1;
                break;
            default:
                break;
        }
        return defaultMethod;
    }

    @Override
    public String getTokenParams(int type) {
        String params = "";
        switch (type) {
            case 0:
                params = "{}";
                break;
            case 1:
                params = "{}";
                break;
            case 2:
                params = "{\"uploadId\":1,\"objectName\":1,\"chunkNum\":1}";
                break;
            case 3:
                params = "{\"uploadId\":1,\"objectName\":1}";
                break;
            default:
                break;
        }
        return params;
    }
}
