/*
 * Resolves JS-supplied paths against a per-page base folder: the context's "data_path" value when
 * set, otherwise a webview folder in the app cache dir. getAbsolutePath keeps results inside that
 * folder, getRelativePath maps a stored path back relative to it, and fileExits checks a path on
 * disk.
 */
package com.nd.sdp.android.common.downloader.jswrapper;

import android.text.TextUtils;

import com.nd.smartcan.frame.js.INativeContext;

import java.io.File;
import java.io.IOException;

/**
 * 默认路径为 data_path，未设置时为 <cacheDir>/webview
 */
public class SdpFileStragedy implements IFileStragedy {

    @Override
    public String getAbsolutePath(INativeContext nativeContext, String path) {

        // A null or empty data_path selects <cacheDir>/webview, so both path methods agree on the
        // base folder for the same context.
        String dataPath = (String) nativeContext.getValue("data_path");
        File dir = TextUtils.isEmpty(dataPath) ? new File(nativeContext.getContext().getCacheDir(), "webview") : new File(dataPath);
        return resolveInside(dir, path).getAbsolutePath();
    }

    /**
     * Accepts the base itself or anything canonically beneath it; with base /c/webview, "../x"
     * resolves to /c/x and throws IllegalArgumentException, which start reports as an invalid
     * path.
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

        String dataPath = (String) nativeContext.getValue("data_path");
        File dir = TextUtils.isEmpty(dataPath) ? new File(nativeContext.getContext().getCacheDir(), "webview") : new File(dataPath);
        File file = new File(path);
        // A path under the base yields its remainder; a path outside it comes back whole, because
        // relativize returns such a URI unchanged.
        return dir.toURI().relativize(file.toURI()).getPath();
    }

    @Override
    public boolean fileExits(String path) {

        File file = new File(path);
        return file.exists();
    }
}
