/*
 * Sends collected analytics data and vTrack snapshots to remote endpoints, and fetches serving
 * configuration, vTrack configuration, event bindings and upload sessions, as the INetwork
 * implementation. It uses two HTTP paths: the static httpPost and doGet helpers drive
 * HttpURLConnection directly, while the vTrack and upload methods go through the shared
 * IHttpProcessor field. Most instance methods catch and log failures and return false or null
 * instead of throwing, whereas doGet throws IOException for any non-2xx status. uploadImage calls
 * getCsSession first, because that response supplies the session id and the target path for the
 * upload.
 */
package com.nd.cloudatlas.network;

import android.util.Log;

import com.nd.cloudatlas.data.CollectedData;
import com.nd.cloudatlas.data.ServeConfig;
import com.nd.cloudatlas.data.vtrack.BindingEvent;
import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.network.http.IHttpProcessor;
import com.nd.cloudatlas.network.http.UrlConnProcessor;
import com.nd.cloudatlas.utils.AppInfoResolver;
import com.nd.cloudatlas.utils.CommonUtils;
import com.nd.cloudatlas.utils.Constant;
import com.nd.cloudatlas.utils.LegacyConvertor;
import com.nd.cloudatlas.utils.StreamUtil;
import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * {@link INetwork}实现旧版本接口类
 */
public final class LegacyNetworkImpl implements INetwork {

    /**
     * A single processor instance is created per LegacyNetworkImpl and reused by every vTrack,
     * session and upload call.
     */
    private final IHttpProcessor mHttpProcessor = new UrlConnProcessor();

    @Override
    public boolean sendCollectedData(CollectedData data) {
        try {
            // A null data object counts as size 0. That value only appears in log lines, and
            // LegacyConvertor alone decides whether there is anything to upload.
            int dataSize = data == null ? 0 : data.size();

            String postStr = LegacyConvertor.convert(data);
            // A null conversion means nothing to send, so the method returns false without opening
            // a connection.
            if (postStr == null) {
                LogProxy.w("postStr is null, don't need upload");
                return false;
            }

            long postStrLen = postStr.length();
            LogProxy.d("Uploading..., dataSize=" + dataSize + ", postString=" + postStr + ", postStrLen=" + postStrLen);

            // Only the exact text "Success" counts. httpPost produces it for a 200 response with a
            // blank body, so a 200 with "  " returns true, while a 200 with "ok", an errorCode
            // text or a stack trace returns false.
            String resultStr = httpPost(Constant.HOST + "v0.1/" + CommonUtils.getAppKey(null) + "/action/collect?patch=v0.1", postStr);
            if ("Success".equals(resultStr)) {
                LogProxy.d("Upload success, dataSize=" + dataSize + ", postStrLen=" + postStrLen);
                return true;
            } else {
                LogProxy.e("Upload failed, dataSize=" + dataSize + ", postStrLen=" + postStrLen);
                return false;
            }
        } catch (Exception e) {
            // This also catches runtime exceptions thrown during conversion, so the upload reports
            // failure instead of propagating them.
            LogProxy.e("UploadData Error:" + e.getMessage(), e);
            return false;
        }
    }

    @Override
    public ServeConfig getServeConfig() {
        String result = null;
        try {
            // doGet throws on any non-2xx status or I/O error. In that case result stays null and
            // createFromString receives null.
            result = doGet(Constant.CONFIG_HOST + "v0.1/config/tracking/" + CommonUtils.getAppKey(null));

            LogProxy.d("ServeConfig request result success:" + result);
        } catch (IOException e) {
            LogProxy.e("ServeConfig request failed, " + e.getMessage(), e);
        }

        return ServeConfig.createFromString(result);
    }

    /**
     * Never throws a checked exception. The return is the response body, "Success", an
     * "errorCode=...,errorMessage=..." text, or a stack trace string, and the only caller tells
     * them apart by exact string comparison.
     */
    private static String httpPost(String urlStr, String paramsStr) {
        LogProxy.d("httpPost start,urlStr:" + urlStr);

        String result = null;

        HttpURLConnection conn = null;
        InputStream is = null;
        OutputStream os = null;
        ByteArrayOutputStream zipBaos = null;
        ByteArrayOutputStream baos = null;
        GZIPOutputStream gosCompress = null;

        try {
            // The raw connection passes through UrlConnectionDelegate, and the result is cast back
            // to HttpURLConnection before it is configured.
            conn = (HttpURLConnection) UrlConnectionDelegate.openConnection(new URL(urlStr).openConnection());

            // 设置是否向HttpURLConnection输出，因为post参数放在http正文内，需要设置成true，默认为false
            conn.setDoOutput(true);

            // 设置是否向HttpURLConnection读入
            conn.setDoInput(true);

            // Post 请求不能使用缓存
            conn.setUseCaches(false);

            // 设置请求为post
            conn.setRequestMethod("POST");

            // 设置通信时的字符编码
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept", "application/json");
            // This header declares a gzip body, so the bytes written below must be the compressed
            // form and not the original UTF-8 bytes.
            conn.setRequestProperty("Content-Encoding", "gzip"); // 请求正文使用gzip压缩

            // 设置超时
            conn.setConnectTimeout(10000);

            // getBytes with a charset name can throw UnsupportedEncodingException, which the catch
            // below turns into result text.
            byte[] paramsByteArr = paramsStr.getBytes("UTF-8");
            int originLen = paramsByteArr.length;

            zipBaos = new ByteArrayOutputStream();
            gosCompress = new GZIPOutputStream(zipBaos);
            gosCompress.write(paramsByteArr);
            gosCompress.flush();
            // Closing the gzip stream finishes it and writes the trailer, so zipBaos holds a
            // complete gzip stream only after this call.
            gosCompress.close();

            paramsByteArr = zipBaos.toByteArray();
            zipBaos.close();
            int compressLen = paramsByteArr.length;

            LogProxy.d("httpPost body data,originLen:" + originLen + ",gzipLen:" + compressLen);

            // The length must be the compressed size. For example, 5000 UTF-8 bytes that compress
            // to 800 bytes send Content-Length 800.
            conn.setRequestProperty("Content-Length", String.valueOf(compressLen));

            os = conn.getOutputStream();

            os.write(paramsByteArr);

            os.flush();

            os.close();
            // Marks the output stream as already closed before the finally block runs its cleanup.
            os = null;

            // Reading the status code completes the request and blocks until the server answers or
            // the connection fails.
            int responseCode = conn.getResponseCode();
            LogProxy.d("httpPost response,responseCode:" + responseCode);

            // Only status 200 reads the body. Other 2xx codes such as 201 fall to the errorCode
            // branch and count as a failed upload.
            if (responseCode == HttpURLConnection.HTTP_OK) {

                is = conn.getInputStream();

                int len;
                byte[] buffer = new byte[1024];
                baos = new ByteArrayOutputStream();
                while ((len = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }

                is.close();
                is = null;
                // The constructor without a charset decodes the bytes with the platform default
                // charset.
                result = new String(baos.toByteArray());

                baos.close();

                // An empty or whitespace-only body is mapped to "Success", which is the value
                // sendCollectedData treats as an accepted upload.
                if ("".equals(result) || result.trim().length() == 0)
                    result = "Success";
            } else {
                // A non-200 status becomes descriptive text that can never equal "Success".
                result = "errorCode=" + responseCode + ",errorMessage=" + conn.getResponseMessage();
            }

        } catch (MalformedURLException e) {
            // Each caught failure, OutOfMemoryError included, is returned as stack-trace text
            // instead of being rethrown.
            result = "" + Log.getStackTraceString(e);
        } catch (UnsupportedEncodingException e) {
            result = "" + Log.getStackTraceString(e);
        } catch (ProtocolException e) {
            result = "" + Log.getStackTraceString(e);
        } catch (IOException e) {
            result = "" + Log.getStackTraceString(e);
        } catch (OutOfMemoryError e) {
            result = "" + Log.getStackTraceString(e);
        } finally {
            // Cleanup runs on every exit path, including when an exception is thrown before some
            // streams were ever assigned.
            StreamUtil.closeResource(is);
            StreamUtil.closeResource(os);
            StreamUtil.closeResource(zipBaos);
            StreamUtil.closeResource(gosCompress);
            StreamUtil.closeResource(baos);

            if (null != conn)
                conn.disconnect();
        }
        LogProxy.d("httpPost end, reason:" + result);
        return result;
    }

    public static String doGet(String url) throws IOException {
        LogProxy.d("doGet start, url:" + url);

        HttpURLConnection conn = null;
        InputStream in = null;
        BufferedReader buffexcpt = null;
        InputStreamReader inxcpt = null;

        try {

            // The scheme check ignores case. HTTPS connections are given the default
            // SSLSocketFactory explicitly before the request is sent.
            if (url.toLowerCase().startsWith("https://")) {
                conn = (HttpsURLConnection) UrlConnectionDelegate.openConnection(new URL(url).openConnection());

                ((HttpsURLConnection) conn).setSSLSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault());
            } else {
                conn = (HttpURLConnection) UrlConnectionDelegate.openConnection(new URL(url).openConnection());
            }

            conn.setRequestMethod("GET");
            conn.setUseCaches(false);
            conn.setDoInput(true);
            // 设置超时
            conn.setConnectTimeout(10000);

            // Reading the status code sends the GET request. Only the connect timeout is set on
            // this connection.
            int resp = conn.getResponseCode();

            LogProxy.d("doGet response, code:" + resp);

            StringBuilder sb;

            // Any 2xx status is read as a success body, unlike httpPost, which accepts only 200.
            if (resp >= 200 && resp < 300) {
                // The builder is pre-sized from Content-Length when the server sends one.
                // Otherwise getContentLength returns -1 and the capacity falls back to 1024.
                sb = new StringBuilder(conn.getContentLength() != -1 ? conn.getContentLength() : 1024);

                in = conn.getInputStream();
                InputStreamReader inre = new InputStreamReader(in);
                BufferedReader buffre = new BufferedReader(inre);
                String line;
                // readLine strips line terminators, so a multi-line body is joined without them.
                // For example, "a\nb" is returned as "ab".
                while ((line = buffre.readLine()) != null) {
                    sb.append(line);
                }
            } else if (resp == HttpURLConnection.HTTP_BAD_REQUEST) {
                sb = new StringBuilder(1024);

                in = conn.getErrorStream();

                inxcpt = new InputStreamReader(in);
                buffexcpt = new BufferedReader(inxcpt);
                String line;
                while ((line = buffexcpt.readLine()) != null) {
                    sb.append(line);
                }

                String results = sb.toString().trim();

                // A non-empty error body becomes the exception message. If the body is blank, the
                // status text is used instead.
                if (results.length() > 0) {
                    throw new IOException(results);
                }

                // 错误正文为空时，按错误码抛出
                throw new IOException("errorCode=" + resp + ",errorMessage=" + conn.getResponseMessage());

            } else {

                // Every other status, including 3xx and 5xx, throws without reading any body.
                throw new IOException("errorCode=" + resp + ",errorMessage=" + conn.getResponseMessage());
            }

            // This line is reached only from the 2xx branch, because both other branches always
            // throw.
            return sb.toString();
        } finally {
            StreamUtil.closeResource(buffexcpt);
            StreamUtil.closeResource(inxcpt);
            StreamUtil.closeResource(in);

            if (conn != null)
                conn.disconnect();
        }
    }


    /**
     * 获取vTrack配置信息
     *
     * @return 配置信息json
     */
    @Override
    public String getVTrackConfig() {
        String ret = null;

        try {
            LogProxy.d("getVTrackConfig start");

            // The URL is built as sVTrackHost + "v0.1/tracking/mobile/config/" + app key. On an
            // IOException, ret stays null and the raw JSON text is otherwise returned unparsed.
            ret = doGet(String.format("%s%s/tracking/mobile/config/%s", Constant.sVTrackHost, "v0.1", CommonUtils.getAppKey(null)));

            LogProxy.d("getVTrackConfig success, vTrackConfigJson = " + ret);
        } catch (IOException e) {
            LogProxy.e("getVTrackConfig failed, " + e.getMessage(), e);
        }

        return ret;
    }

    /**
     * 判断vTrack是否可用
     *
     * @param tokenCode 授权码
     * @return 是否可用
     */
    @Override
    public boolean isVTrackConfigEnable(String tokenCode) {
        // The token is inserted into the query string exactly as given.
        String url = String.format("%s%s/tracking/mobile/config/authorization?token_code=%s", Constant.sVTrackHost, "v0.1", tokenCode);

        boolean isEnable = false;

        try {

            // No extra headers are passed; null stands for none.
            String result = mHttpProcessor.get(url, null);
            // A null or non-JSON response makes this throw. The final catch absorbs it, so
            // isEnable stays false.
            JSONObject oJson = new JSONObject(result);
            // If the "result" field is missing or cannot be read as a boolean, the default false
            // is used.
            isEnable = oJson.optBoolean("result", false);
        } catch (MalformedURLException e) {
            LogProxy.e(e.getMessage(), e);
        } catch (ProtocolException e) {
            LogProxy.e(e.getMessage(), e);
        } catch (IOException e) {
            LogProxy.e(e.getMessage(), e);
        } catch (Exception e) {
            LogProxy.e(e.getMessage(), e);
        }
        LogProxy.d("isVTrackConfigEnable:" + isEnable);
        return isEnable;
    }

    /**
     * 发送快照
     *
     * @param data 数据为json字符串
     * @return 发送结果
     */
    @Override
    public boolean sendSnapshot(String data) {
        boolean success = false;

        String url = Constant.sVTrackHost + "v0.1" + "/tracking/mobile/snapshot/";

        // These headers are handed to the processor. Unlike httpPost, this method does not gzip
        // the body itself.
        Map<String, String> propertyMap = new HashMap<String, String>();
        propertyMap.put("Charset", "UTF-8");
        propertyMap.put("Content-Type", "application/json");
        propertyMap.put("Accept", "application/json");

        try {
            String result = mHttpProcessor.post(url, propertyMap, data);


            JSONObject oJson = new JSONObject(result);

            String results = oJson.optString("result");

            // Only lowercase "success" in the JSON "result" field counts, not the plain-text
            // "Success" that the collect upload checks for.
            if ("success".equals(results)) {
                success = true;
            }

        } catch (MalformedURLException e) {
            LogProxy.e(e.getMessage(), e);
        } catch (ProtocolException e) {
            LogProxy.e(e.getMessage(), e);
        } catch (IOException e) {
            LogProxy.e(e.getMessage(), e);
        } catch (Exception e) {
            LogProxy.e(e.getMessage(), e);
        }

        return success;
    }


    /**
     * 获取绑定事件
     *
     * @param appId      appID
     * @param appVersion 版本号
     * @return list of BindingEvent
     */
    @Override
    public List<BindingEvent> getEventBindings(String appId, String appVersion) {
        // page is incremented before each request, so the pages requested start at 1.
        int page = 0;
        int totalPages = 1;

        List<BindingEvent> list = new ArrayList<BindingEvent>();

        try {
            do {
                page += 1;

                // The URL and headers are identical on every iteration and are rebuilt each time
                // round the loop.
                String url = String.format("%s%s/tracking/android/tracking_event/event_list", Constant.sVTrackHost, "v0.1");

                Map<String, String> properties = new HashMap<String, String>();
                properties.put("Charset", "UTF-8");
                properties.put("Content-Type", "application/json");
                properties.put("Accept", "application/json");

                JSONObject oJson = new JSONObject();
                oJson.put("page", page);
                // Each page asks for up to 200 deployed events for this app key, version and id.
                oJson.put("size", 200);
                oJson.put("is_deployed", true);
                oJson.put("app_key", CommonUtils.getAppKey(null));
                oJson.put("app_version", appVersion);
                oJson.put("app_id", appId);

                String data = oJson.toString();

                String result = mHttpProcessor.post(url, properties, data);
                LogProxy.d("getEventBindgings, response:" + result);

                oJson = new JSONObject(result);

                JSONArray json = oJson.optJSONArray("contents");

                // A missing "total_pages" reads as 0, which ends the loop after the first page.
                // For example, total_pages 3 requests pages 1, 2 and 3, then stops when page
                // reaches 3.
                totalPages = oJson.optInt("total_pages");

                List<BindingEvent> binds = BindingEvent.jsonArray2BindingEventList(json);
                // Empty or null page results are skipped, so list only grows with real bindings.
                if (binds != null && !binds.isEmpty()) {
                    list.addAll(binds);
                }

            } while (page < totalPages);

            // The accumulated list is returned only when every page succeeded.
            return list;
        } catch (Exception e) {
            // A failure on any page discards the pages already fetched, and the method returns
            // null rather than a partial list.
            LogProxy.e(e.getMessage(), e);
        }

        return null;
    }

    /**
     * 获取CS session
     *
     * @return CS session
     */
    @Override
    public String getCsSession() {
        String ret = null;

        try {
            String url = String.format("%s%s/tracking/mobile/snapshot/cs_session", Constant.sVTrackHost, "v0.1");
            LogProxy.d("getCsSession start, url:" + url);

            // The raw response body is returned unparsed. uploadImage is what reads its "session"
            // and "path" fields.
            ret = mHttpProcessor.get(url, null);

            LogProxy.d("getCsSession success, ret = " + ret);
        } catch (Exception e) {
            LogProxy.e("getCsSession failed, " + e.getMessage(), e);
        }

        return ret;
    }

    /**
     * 上传图片
     *
     * @param filePath 媒体文件路径
     * @return uploadPath
     */
    @Override
    public String uploadImage(String filePath) {
        String uploadedPath = null;

        try {
            String result = getCsSession();

            // A null or non-JSON session response throws here, and the catch below leaves
            // uploadedPath null.
            JSONObject tokenJson = new JSONObject(result);
            // getString throws if "session" or "path" is missing, so both fields are required
            // before any upload is attempted.
            String sessionId = tokenJson.getString("session");
            String path = tokenJson.getString("path");

            String url = String.format("%s%s/upload?serviceName=%s&session=%s", Constant.sCsHost, "v0.1", Constant.sUploadServiceName, sessionId);

            LogProxy.d("uploadImage start, url:" + url + ", filePath:" + filePath);

            Map<String, String> params = new HashMap<String, String>();
            params.put("path", path);
            // The name is the text after the last File.separator. For example, "/sdcard/a/b.png"
            // gives "b.png", and a path with no separator gives lastIndexOf -1, so the whole
            // string is used.
            params.put("name", filePath.substring(filePath.lastIndexOf(File.separator) + 1));
            params.put("scope", "1");

            result = mHttpProcessor.uploadFile(url, params, filePath);

            LogProxy.d("uploadImage success, ret = " + result);

            JSONObject ret = new JSONObject(result);
            // If the upload response has no "path" field, the result is null, the same as a
            // failure.
            uploadedPath = ret.optString("path", null);

        } catch (Exception e) {
            LogProxy.e("uploadImage failed, " + e.getMessage(), e);
        }

        return uploadedPath;
    }

}
