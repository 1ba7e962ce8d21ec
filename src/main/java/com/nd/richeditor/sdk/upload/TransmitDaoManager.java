/*
 * Uploads a local file through CSClient, using the service name, base path and upload token from
 * the CsObjectConfig registered under the given key.
 */
package com.nd.richeditor.sdk.upload;

import android.content.Context;

import com.nd.richeditor.sdk.config.RichEditorConfig;
import com.nd.richeditor.sdk.cs.CsObjectConfig;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

import java.io.File;

public class TransmitDaoManager {

    private TransmitDaoManager() {
    }

    /**
     * Returns null when no config is registered under the key. Otherwise it returns the result of
     * CSClient.upload, which UploadPhotoHelper treats as a dentry id.
     */
    public static String normalUpload(Context context, String key, String filePath, String fileName,
                                      IUploadProcessListener listener) throws Exception {
        CsObjectConfig csObjectConfig = RichEditorConfig.INSTANCE().getCsObjectConfig(key);
        if (csObjectConfig == null) {
            return null;
        }
        // Flattens the local path into one file name under the configured path. For example, path
        // "/img" and file "/sdcard/a.jpg" give "/img/_sdcard_a.jpg".
        String parentKey = csObjectConfig.getPath() + File.separator + filePath.replace("/", "_");
        return CSClient.upload(csObjectConfig.getServiceName(), filePath, parentKey, "", 1, listener,
                csObjectConfig.getUploadToken(), null);
    }

}
