/*
 * Renders a Retrofit Response for debug logs, either as one text block of status, URL, reason,
 * headers and body, or as an ordered map keyed ">>>", ">>H" and ">>B". Both forms read the body
 * through the same helper, which copies the whole body stream and decodes it as UTF-8. Each form
 * is computed once per instance and cached.
 */
package com.nd.sdp.android.uc.client.log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

/**
 * Response 日志输出
 *
 */
public class ResponseLog implements IRenderable<Response> {

    private String output;

    /**
     * Map form cached by the first getMapLog call; a null response caches an empty map.
     */
    private Map<String, String> mKvMessage;

    @Override
    public String render(Response response) {
        if (output == null) {
            output = generateContent(response);
        }
        return output;
    }

    public Map<String, String> getMapLog(Response response) {
        if (mKvMessage == null) {
            mKvMessage = generateMapLog(response);
        }
        return mKvMessage;
    }

    private Map<String, String> generateMapLog(Response response) {

        Map<String, String> result = new LinkedHashMap<>();

        if (response == null) {
            return result;
        }

        // The map form holds only the URL under ">>>"; status and reason appear only in the text
        // form.
        result.put(">>>", response.getUrl());

        StringBuilder headerBuilder = new StringBuilder();


        for (Header header : response.getHeaders()) {
            headerBuilder.append(header.getName())
                    .append(":")
                    .append(header.getValue())
                    .append('\n');
        }

        result.put(">>H", headerBuilder.toString());

        // The same builder is cleared and reused, so the body entry holds no header text.
        headerBuilder.setLength(0);

        generateBody(response, headerBuilder);

        result.put(">>B", headerBuilder.toString());

        return result;

    }


    private String generateContent(Response response) {

        if (response == null) {
            return "[EMPTY]";
        }

        StringBuilder builder = new StringBuilder();

        builder.append(">>> ")
               .append(response.getStatus())
               .append(" ")
               .append(response.getUrl())
               .append("Reason: ")
               .append(response.getReason());

        for (Header header : response.getHeaders()) {
            builder.append('\n')
                   .append(header.getName())
                   .append(": ")
                   .append(header.getValue());
        }

        builder.append("\nBody: ");

        generateBody(response, builder);
        return builder.toString();
    }

    private void generateBody(Response response, StringBuilder builder) {
        TypedInput body = response.getBody();

        if (body == null) {
            builder.append("[EMPTY]");
            return;
        }

        builder.append("\n");

        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Whether a later reader can still get the body depends on in();
            // ClientResourceAdapter's input adapter returns a fresh stream over buffered bytes on
            // each call.
            InputStream in = body.in();
            if (in != null) {
                // A null stream copies nothing, so the body prints as an empty string rather than
                // "[EMPTY]".
                IOUtils.copy(in, stream);
            }
            builder.append(stream.toString("UTF-8"));
        } catch (IOException e) {
            // 出现异常，说明body 可能已经被读取，或者action与日志输出同时运行
            builder.append(body.toString()).append("(unread?)");
        }
    }
}
