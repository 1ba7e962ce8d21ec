package com.nd.sdp.android.common.ui.gallery.page.video.loader.okhttp;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams quietly.
 */
final class IOUtil {

    private IOUtil() {
    }

    static void closeAll(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
