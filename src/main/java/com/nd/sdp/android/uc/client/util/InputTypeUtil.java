package com.nd.sdp.android.uc.client.util;

import java.io.IOException;
import java.io.InputStream;

import retrofit.mime.TypedInput;

/**
 * A Retrofit body over a stream.
 */
public class InputTypeUtil {

    public static TypedInput create(final String mimeType, final long length, final InputStream in) {
        return new TypedInput() {
            @Override
            public String mimeType() {
                return mimeType;
            }

            @Override
            public long length() {
                return length;
            }

            @Override
            public InputStream in() throws IOException {
                return in;
            }
        };
    }
}
