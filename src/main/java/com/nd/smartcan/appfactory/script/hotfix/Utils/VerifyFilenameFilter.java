/*
 * Accepts file names whose extension is listed in the HTML or React verify-suffix collections from
 * SecurityUtils, for selecting the files that verification looks at.
 */
package com.nd.smartcan.appfactory.script.hotfix.Utils;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.script.security.SecurityUtils;

import java.io.File;
import java.io.FilenameFilter;

import org.apache.commons.io.FilenameUtils;

public class VerifyFilenameFilter implements FilenameFilter{
    @Override
    public boolean accept(File dir, String filename) {
        String extension = FilenameUtils.getExtension(filename);
        // Names with no extension, such as "manifest", are rejected before the suffix lookup.
        if(TextUtils.isEmpty(extension)) {
            return false;
        }
        return SecurityUtils.HTML_VERIFY_FILE_SUFFIX.contains(extension)
                ||SecurityUtils.REACT_VERIFY_FILE_SUFFIX.contains(extension);
    }
}
