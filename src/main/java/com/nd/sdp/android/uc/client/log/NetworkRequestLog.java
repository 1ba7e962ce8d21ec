/*
 * Renders a NetworkRequest for debug logs in two forms: a single text block with method name, URL,
 * headers and body, and an ordered map keyed "<<<", "<<H" and "<<B". Both forms share the body
 * writer, which prints form-encoded and byte-array bodies as UTF-8 text and anything else by
 * toString. Each form is built on its first call and cached, so one instance describes one
 * request.
 */
package com.nd.sdp.android.uc.client.log;

import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.android.smartcan.network.mime.TypedByteArray;
import com.nd.android.smartcan.network.mime.TypedFormUrlEncoded;
import com.nd.android.smartcan.network.mime.TypedOutput;
import com.nd.sdp.android.uc.client.util.MethodMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * Request 日志输出
 *
 */
public class NetworkRequestLog implements IRenderable<NetworkRequest> {

    /**
     * Cached text form; once set, render returns it whatever request is passed later.
     */
    private String mOutput;
    /**
     * Cached map form, filled by the first getMapLog call in the same way.
     */
    private Map<String, String> mKvMessage;


    @Override
    public String render(NetworkRequest request) {
        if (mOutput == null) {
            mOutput = generateOutput(request);
        }
        return mOutput;
    }

    public Map<String, String> getMapLog(NetworkRequest request) {
        if (mKvMessage == null) {
            mKvMessage = generateMapLog(request);
        }
        return mKvMessage;
    }


    private Map<String, String> generateMapLog(NetworkRequest request) {
        Map<String, String> result = new LinkedHashMap<>();


        // A null request yields an empty map, which is still cached.
        if (request == null) {
            return result;
        }

        result.put("<<<", MethodMapper.getMethodName(request.getMethod())
                + " " + request.getUrl());

        StringBuilder headerBuilder = new StringBuilder();


        // In the map form each header ends with a newline, e.g. "Accept:application/json\n", while
        // the text form puts the newline before each header.
        for (Header header : request.getHeaders()) {
            headerBuilder.append(header.getName()).append(':').append(header.getValue()).append('\n');
        }

        result.put("<<H", headerBuilder.toString());

        // The builder is reused for the body, so it must be emptied first or the body entry would
        // start with the header text.
        headerBuilder.setLength(0);

        generateBody(request, headerBuilder);

        result.put("<<B", headerBuilder.toString());

        return result;
    }

    private String generateOutput(NetworkRequest request) {

        if (request == null) {
            return "[EMPTY]";
        }

        StringBuilder builder = new StringBuilder();

        builder.append("\n<<< [").append(MethodMapper.getMethodName(request.getMethod())).append("] ").append(
                request.getUrl());

        for (Header header : request.getHeaders()) {
            builder.append('\n').append(header.getName()).append(": ").append(header.getValue());
        }

        builder.append("\nBody: ");

        generateBody(request, builder);

        return builder.toString();
    }

    private void generateBody(NetworkRequest request, StringBuilder builder) {
        TypedOutput typedOutput = request.getOutput();

        if (typedOutput == null) {
            builder.append("[EMPTY]");
            return;
        }

        // 只读取表单和字节数组类型的内容，其余类型输出toString
        if ((typedOutput instanceof TypedFormUrlEncoded) || (typedOutput instanceof TypedByteArray)) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                typedOutput.writeTo(stream);
                builder.append(stream.toString("utf-8"));
            } catch (IOException e) {
                // If writing fails, the body's toString is printed with "(unread?)" instead of
                // letting the exception escape.
                builder.append(typedOutput.toString()).append("(unread?)");
            }
        } else {
            builder.append(typedOutput.toString());
        }
    }
}
