package com.nd.sdp.ele.android.video.common.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * 把请求的响应头、响应体整理成文本(用于错误日志)
 */
public class HttpURLConnectionUtil {

    /**
     * 每个响应头一行 "名称: 值"; 连接为 null 时为空串
     */
    public static String getResponseHeaderValue(HttpURLConnection conn) {
        if (conn == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        Map<String, List<String>> fields = conn.getHeaderFields();
        for (Map.Entry<String, List<String>> entry : fields.entrySet()) {
            if (entry.getKey() != null) {
                builder.append(entry.getKey()).append(": ");
            }
            builder.append(entry.getValue()).append('\n');
        }
        return builder.toString();
    }

    /**
     * 读完并关闭输入流; 读失败时返回已读出的部分
     */
    public static String getResponseBodyValue(InputStream inputStream) {
        if (inputStream == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
        } catch (IOException e) {
            // 返回已读出的部分
        }
        return builder.toString();
    }
}
