/*
 * Maps paths sent from JS onto a fixed webview folder under the external storage root.
 * getAbsolutePath resolves a path inside that folder and rejects any path that escapes it.
 * getRelativePath turns a stored absolute path back into one relative to the folder, and fileExits
 * checks a path on disk.
 */
package com.nd.sdp.android.common.downloader.jswrapper;

import android.os.Environment;

import com.nd.smartcan.frame.js.INativeContext;

import java.io.File;
import java.io.IOException;

/**
 * demo默认路径 : 外部存储根目录/webview
 */
public class DemoFileStragedy implements IFileStragedy {

    @Override
    public String getAbsolutePath(INativeContext nativeContext, String path) {

        File dir = new File(Environment.getExternalStorageDirectory(), "webview");
        return resolveInside(dir, path).getAbsolutePath();
    }

    /**
     * Throws IllegalArgumentException unless the canonical target equals the base or lies under
     * it; with base /b/webview, "a/x.apk" passes but "../x" (canonical /b/x) fails, and the added
     * separator keeps a sibling such as /b/webview2 from matching.
     */
    private static File resolveInside(File dir, String path) {
        File file = new File(dir, path);
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            if (!target.equals(base) && !target.startsWith(prefix)) {
                throw new IllegalArgumentException("Path outside base directory");
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Invalid path", e);
        }
        return file;
    }

    @Override
    public String getRelativePath(INativeContext nativeContext, String path) {

        File dir = new File(Environment.getExternalStorageDirectory(), "webview");
        File file = new File(path);
        // A path under the folder yields its remainder, so /b/webview/a/x.apk gives a/x.apk; for a
        // path outside it, relativize returns the file URI unchanged and the whole path comes
        // back.
        return dir.toURI().relativize(file.toURI()).getPath();
    }

    @Override
    public boolean fileExits(String path) {

        File file = new File(path);
        return file.exists();
    }
}
