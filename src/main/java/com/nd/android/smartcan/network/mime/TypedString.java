package com.nd.android.smartcan.network.mime;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * UTF-8 文本请求体
 */
public class TypedString implements TypedOutput {

    private final byte[] mBytes;
    private final String mMimeType;

    public TypedString(String string) {
        this(string, "text/plain; charset=UTF-8");
    }

    protected TypedString(String string, String mimeType) {
        mBytes = toBytes(string);
        mMimeType = mimeType;
    }

    private static byte[] toBytes(String string) {
        try {
            return (string == null ? "" : string).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String fileName() {
        return null;
    }

    @Override
    public String mimeType() {
        return mMimeType;
    }

    @Override
    public long length() {
        return mBytes.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(mBytes);
    }

    @Override
    public String toString() {
        try {
            return new String(mBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
