/*
 * Renders a Retrofit Request as debug text: method and URL, one header per line, then the body.
 * Form-encoded and byte-array bodies are written out and decoded as UTF-8, others shown by
 * toString, and a missing body as "[EMPTY]". The text is built on the first render call and
 * cached, so later calls return it unchanged.
 */
package com.nd.sdp.android.uc.client.log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.mime.FormUrlEncodedTypedOutput;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedOutput;

/**
 * Request 日志输出
 *
 */
public class RequestLog implements IRenderable<Request> {

    private String output;

    @Override
    public String render(Request request) {
        if (output == null) {
            output = generateContent(request);
        }
        return output;
    }

    private String generateContent(Request request) {
        StringBuilder builder = new StringBuilder();

        builder
                .append("\n<<< [")
                .append(request.getMethod())
                .append("] ")
                .append(request.getUrl());

        for (Header header : request.getHeaders()) {
            builder
                    .append('\n')
                    .append(header.getName())
                    .append(": ")
                    .append(header.getValue());
        }

        TypedOutput typedOutput = request.getBody();

        builder.append("\nBody: ");

        if (typedOutput == null) {
            builder.append("[EMPTY]");
            return builder.toString();
        }

        // The body starts on its own line only when there is one; the empty case stays on the
        // "Body: " line.
        builder.append('\n');

        // 只读取表单和字节数组类型的内容，其余类型输出toString
        if ((typedOutput instanceof FormUrlEncodedTypedOutput) || (typedOutput instanceof TypedByteArray)) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                typedOutput.writeTo(stream);
                builder.append(stream.toString("utf-8"));
            } catch (IOException e) {
                // A write failure is not rethrown; the body's toString plus "(unread?)" is logged
                // instead.
                builder.append(typedOutput.toString()).append("(unread?)");
            }
        } else {
            builder.append(typedOutput.toString());
        }

        return builder.toString();
    }


}
