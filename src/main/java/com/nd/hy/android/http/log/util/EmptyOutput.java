/*
 * A zero-length typed body with the MIME type application/empty, shared through INSTANCE to fill
 * requests whose method needs a body.
 */
package com.nd.hy.android.http.log.util;

import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedOutput;

public class EmptyOutput extends TypedByteArray {

    public static final TypedOutput INSTANCE = new EmptyOutput("application/empty", new byte[0]);

    public EmptyOutput(String mimeType, byte[] bytes) {
        super(mimeType, bytes);
    }
}
