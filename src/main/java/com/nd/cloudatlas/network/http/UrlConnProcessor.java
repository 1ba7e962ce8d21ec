/*
 * Performs HTTP GET, string-body POST and multipart image upload over HttpURLConnection, passing
 * each new connection through UrlConnectionDelegate before configuring it. Every method opens its
 * own connection, reads the whole response body into a string, turns an unaccepted status into an
 * IOException, and disconnects in a finally block. The only shared state is the timeout and a
 * boundary string fixed once when the class loads.
 */
package com.nd.cloudatlas.network.http;

import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.utils.FileUtil;
import com.nd.cloudatlas.utils.StreamUtil;
import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class UrlConnProcessor implements IHttpProcessor {

    /**
     * Generated once per class load, so every upload in the process uses this same multipart
     * boundary.
     */
    private static final String BOUNDARY = UUID.randomUUID().toString();
    private static final String PREFIX = "--";
    private static final String LINE_END = "\r\n";
    private static final String CONTENT_TYPE = "multipart/form-data";
    private static final String CHARSET = "utf-8";

    /**
     * Milliseconds; used as the connect timeout by all three requests and as the read timeout only
     * in uploadFile.
     */
    private int connTimeout = 10000;

    @Override
    public void setConnTimeout(int timeout){
        connTimeout = timeout;
    }

    @Override
    public String get(String cloudatlasURL, Map<String, String> headers) throws IOException {
        LogProxy.d("UrlConnProcessor.get,url:" + cloudatlasURL);
        HttpURLConnection conn = null;
        try {
            if (cloudatlasURL.toLowerCase().startsWith("https://")) {
                HttpsURLConnection https = (HttpsURLConnection) UrlConnectionDelegate.openConnection(new URL(cloudatlasURL).openConnection());
                conn = https;
                SSLSocketFactory ssf = (SSLSocketFactory) SSLSocketFactory
                        .getDefault();
                ((HttpsURLConnection) conn).setSSLSocketFactory(ssf);
            } else {
                conn = (HttpURLConnection) UrlConnectionDelegate.openConnection(new URL(cloudatlasURL).openConnection());
            }
            conn.setRequestMethod("GET");
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setConnectTimeout(connTimeout);
            // Headers must be set before getResponseCode below, which sends the request and
            // commits the connection.
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            int responseCode = conn.getResponseCode();
            // Any 2xx passes: 200 and 204 are read, while 199 or 301 throw an IOException whose
            // message is code and reason, e.g. "404,Not Found".
            if (responseCode < HttpURLConnection.HTTP_OK || responseCode >= HttpURLConnection.HTTP_MULT_CHOICE) {
                String errorMessage = responseCode + "," + conn.getResponseMessage();
                LogProxy.e("UrlConnProcessor.get,errorMessage:" + errorMessage);
                throw new IOException(errorMessage);
            }
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // Copies the body in 1 KB chunks until read returns -1.
            byte[] bytes = new byte[1024];
            int readSize;
            while ((readSize = is.read(bytes)) != -1) {
                os.write(bytes, 0, readSize);
            }
            is.close();
            // ByteArrayOutputStream.toString decodes with the platform default charset.
            String response = os.toString();
            LogProxy.d("UrlConnProcessor.get,response:" + response);
            return response;
        } finally {
            // Runs on success and on every thrown error, so the connection is released either way.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    public String post(String cloudatlasURL, Map<String, String> headers, String json) throws IOException {
        LogProxy.d("UrlConnProcessor.post,url:" + cloudatlasURL + ",body:" + json);
        OutputStream os = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            if (cloudatlasURL.toLowerCase().startsWith("https://")) {
                HttpsURLConnection https = (HttpsURLConnection) UrlConnectionDelegate.openConnection(new URL(cloudatlasURL).openConnection());
                conn = https;
                SSLSocketFactory ssf = (SSLSocketFactory) SSLSocketFactory
                        .getDefault();
                ((HttpsURLConnection) conn).setSSLSocketFactory(ssf);
            } else {
                conn = (HttpURLConnection) UrlConnectionDelegate.openConnection(new URL(cloudatlasURL).openConnection());
            }
            // setDoOutput must be set before getOutputStream, which opens the request body.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(connTimeout);
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            os = conn.getOutputStream();
            // getBytes() encodes with the platform default charset; a null json throws
            // NullPointerException here.
            os.write(json.getBytes());
            os.flush();
            int responseCode = conn.getResponseCode();
            LogProxy.d("httpPost response,responseCode:" + responseCode);
            // Only 200 counts as success, unlike get, so 201 or 204 is thrown as an IOException;
            // the error stream is fetched so the finally block closes it.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                return StreamUtil.stream2String(is);
            } else {
                is = conn.getErrorStream();
                String errorMessage = responseCode + "," + conn.getResponseMessage();
                LogProxy.e("UrlConnProcessor.post,errorMessage:" + errorMessage);
                throw new IOException(errorMessage);
            }
        } finally {
            // is and os may still be null here when an earlier step threw.
            StreamUtil.closeResource(is);
            StreamUtil.closeResource(os);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    public String uploadFile(String cloudatlasURL, Map<String, String> headers, String imagePath) throws IOException {
        InputStream is = null;
        HttpURLConnection conn = null;
        DataOutputStream ds = null;
        try {
            URL url = new URL(cloudatlasURL);
            // Unlike get and post, there is no HTTPS branch or explicit socket factory; the URL's
            // scheme alone decides the connection type.
            conn = (HttpURLConnection) UrlConnectionDelegate.openConnection(url.openConnection());
            conn.setRequestMethod("POST");
            conn.setReadTimeout(connTimeout);
            conn.setConnectTimeout(connTimeout);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // The boundary in this header must match the delimiters written into the body below.
            conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);
            ds = new DataOutputStream(conn.getOutputStream());
            // The map entries go out as multipart text fields, not HTTP headers; headers must be
            // non-null because getStrParams iterates it directly.
            ds.write(getStrParams(headers).getBytes(CHARSET));
            ds.flush();
            // Takes the part after the last '/', e.g. "/sdcard/a.jpg" gives "a.jpg"; with no '/',
            // lastIndexOf returns -1 and the whole path is kept.
            String fileName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
            StringBuilder sb = new StringBuilder();
            sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
            sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"" + LINE_END);
            // The file part is always labelled image/jpg, whatever the file's real format.
            sb.append("Content-Type: image/jpg" + LINE_END);
            sb.append("Content-Transfer-Encoding: 8bit" + LINE_END);
            sb.append(LINE_END);
            ds.write(sb.toString().getBytes(CHARSET));
            ds.flush();
            // The whole file is read into memory before writing.
            byte[] bytes = FileUtil.readFile(imagePath);
            ds.write(bytes);
            // CRLF ends the file part, then "--" + BOUNDARY + "--" + CRLF closes the multipart
            // body.
            ds.writeBytes(LINE_END);
            ds.writeBytes(PREFIX + BOUNDARY + PREFIX + LINE_END);
            ds.flush();
            int responseCode = conn.getResponseCode();
            // Only 200 succeeds; otherwise the error stream's text goes into the exception
            // message.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                return StreamUtil.stream2String(is);
            } else {
                is = conn.getErrorStream();
                throw new IOException("responseCode:" + responseCode + ",responseMessage:" + StreamUtil.stream2String(is));
            }
        } finally {
            StreamUtil.closeResource(is);
            StreamUtil.closeResource(ds);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Builds one multipart part per entry: delimiter line, a disposition naming the key, a
     * text/plain UTF-8 type, a transfer-encoding line, a blank line, then the value and CRLF. An
     * empty map yields an empty string, so only the file part is sent; part order follows the
     * map's iteration order.
     */
    private String getStrParams(Map<String, String> strParams) {
        StringBuilder ret = new StringBuilder();
        for (Map.Entry<String, String> entry : strParams.entrySet()) {
            ret.append(PREFIX);
            ret.append(BOUNDARY);
            ret.append(LINE_END);
            ret.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
            ret.append("Content-Type: text/plain; charset=" + CHARSET + LINE_END);
            ret.append("Content-Transfer-Encoding: 8bit" + LINE_END);
            ret.append(LINE_END);
            ret.append(entry.getValue());
            ret.append(LINE_END);
        }
        return ret.toString();
    }

}
