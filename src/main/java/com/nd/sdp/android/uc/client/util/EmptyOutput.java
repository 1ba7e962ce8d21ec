/*
 * Zero-length request body typed as application/json, shared through one static instance.
 */
package com.nd.sdp.android.uc.client.util;

import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedOutput;

/**
 * 空消息主体
 *
 */
public class EmptyOutput extends TypedByteArray {
    public static final TypedOutput INSTANCE = new EmptyOutput("application/json", new byte[0]);

    public EmptyOutput(String mimeType, byte[] bytes) {
        super(mimeType, bytes);
    }
}
