package com.nd.android.smartcan.network.mime;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * multipart/form-data 请求体，各部分按 addPart 的顺序写出
 */
public class TypedMultipart implements TypedOutput {

    private static final class Part {
        private final byte[] headers;
        private final TypedOutput body;

        Part(byte[] headers, TypedOutput body) {
            this.headers = headers;
            this.body = body;
        }
    }

    private final List<Part> parts = new ArrayList<>();
    private final String boundary;
    private final byte[] separator;
    private final byte[] footer;
    private long length;

    public TypedMultipart() {
        this(UUID.randomUUID().toString());
    }

    TypedMultipart(String boundary) {
        this.boundary = boundary;
        separator = bytes("\r\n--" + boundary + "\r\n");
        footer = bytes("\r\n--" + boundary + "--\r\n");
        length = footer.length;
    }

    private static byte[] bytes(String s) {
        try {
            return s.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public void addPart(String name, TypedOutput body) {
        addPart(name, "binary", body);
    }

    public void addPart(String name, String transferEncoding, TypedOutput body) {
        if (name == null) {
            throw new NullPointerException("Part name must not be null.");
        }
        if (body == null) {
            throw new NullPointerException("Part body must not be null.");
        }
        StringBuilder headers = new StringBuilder();
        headers.append("Content-Disposition: form-data; name=\"").append(name);
        if (body.fileName() != null) {
            headers.append("\"; filename=\"").append(body.fileName());
        }
        headers.append("\"\r\nContent-Type: ").append(body.mimeType());
        if (body.length() != -1) {
            headers.append("\r\nContent-Length: ").append(body.length());
        }
        headers.append("\r\nContent-Transfer-Encoding: ").append(transferEncoding).append("\r\n\r\n");
        byte[] headerBytes = bytes(headers.toString());
        parts.add(new Part(headerBytes, body));
        if (length != -1) {
            long bodyLength = body.length();
            length = bodyLength == -1 ? -1 : length + separator.length + headerBytes.length + bodyLength;
        }
    }

    public int getPartCount() {
        return parts.size();
    }

    @Override
    public String fileName() {
        return null;
    }

    @Override
    public String mimeType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public long length() {
        return length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (Part part : parts) {
            out.write(separator);
            out.write(part.headers);
            part.body.writeTo(out);
        }
        out.write(footer);
    }
}
