/*
 * Accepts files whose extension marks them as light-app content to verify: an entry of the HTML
 * list or the REACT suffix "bundle". The extension is the text after the last dot, matched exactly
 * and case-sensitively, so "index.HTML" and an extensionless "LICENSE" are rejected.
 */
package com.nd.smartcan.subapp.subapp;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

/**
 * 轻应用文件后缀名过滤器
 */
class VerifyFilenameFilter implements FilenameFilter {

    private static final String REACT_VERIFY_FILE_SUFFIX = "bundle";
    private static final List<String> HTML_VERIFY_FILE_SUFFIX = Arrays.asList(
            "html", "js", "css", "htm", "png", "ttf", "json", "svg", "woff"
    );

    @Override
    public boolean accept(File dir, String filename) {
        String suffix = FilenameUtils.getExtension(filename);
        return !TextUtils.isEmpty(suffix) && (HTML_VERIFY_FILE_SUFFIX.contains(suffix)
                        || REACT_VERIFY_FILE_SUFFIX.equals(suffix));
    }

    /**
     * Returns the list's bracketed form, "[html, js, ...]", which leaves out "bundle".
     */
    public static String getExtension() {
        return HTML_VERIFY_FILE_SUFFIX.toString();
    }

}
