/*
 * A single static helper performs a blocking upload through CSClient.uploadSync. First it turns
 * the folder path into a full remote path by adding the local file's name.
 */
package com.nd.sdp.livepush.core.cs;

import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;

import java.io.File;

public class CSHelper {
    public static Dentry uploadBySync(String service, String filePath, String folderPath, String convertType,
                                      int cut, IGetToken getToken, IGetSession getSession) throws Exception {
        File file = new File(filePath);
        // The name is appended only when the local file exists. For a missing file, folderPath
        // passes through unchanged, and any exception from uploadSync goes to the caller.
        if (file.exists()) {
            folderPath = folderPath + File.separator + file.getName();
        }
        return CSClient.uploadSync(service, filePath, folderPath,
                convertType, cut, getToken, getSession);
    }
}
