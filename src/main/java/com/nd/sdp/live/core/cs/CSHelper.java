/*
 * Wraps the content service client to move files between the device and the file server. upload
 * joins an AuthUploadToken's destination directory with the local file name and hands the token to
 * the client for authorization. downLoad fetches by id into a local path, using the service name
 * from SmartLiveEnvironment. Both run synchronously and pass client exceptions to the caller.
 */
package com.nd.sdp.live.core.cs;

import android.text.TextUtils;

import com.torsavio.smartbaseutils.utils.FileUtil;
import com.nd.sdp.live.core.cs.request.AuthUploadToken;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;

import java.util.UUID;

public class CSHelper {

    /**
     * 将文件从本地上传到文件服务器 返回文件大小和文件id
     *
     * @param filePath  本地文件路径
     * @param tokenInfo token
     * @return 上传后的文件信息
     */
    public static Dentry upload(String filePath, AuthUploadToken tokenInfo) throws Exception {
        // An empty or null path leaves the name empty, so the remote path is just the token's
        // destination directory.
        String str = "";
        if (!TextUtils.isEmpty(filePath)) {
            str = FileUtil.getFileName4Local(filePath);
        }
        // tokenInfo must be non-null. Its service name serves both as the first id and as the root
        // directory name, with save type 1 and no session.
        return uploadBySync(tokenInfo.getServiceName(), filePath, tokenInfo.getRemoteDstPath() + str,
                tokenInfo.getServiceName(), 1, tokenInfo, null);
    }

    private static Dentry uploadBySync(String sFID, String localFileAddr, String sDir, String sRootDirName,
                                       int iSaveType, IGetToken getToken, IGetSession dentrySession) throws Exception {

        return CSClient.uploadSync(
                sFID,
                localFileAddr,
                sDir,
                sRootDirName,
                iSaveType,
                getToken,
                dentrySession
        );
    }

    /**
     * 从文件服务获取文件到本地
     *
     * @param fileId        文件id
     * @param localFileAddr 本地保存地址（目录+文件名）
     * @param listener      下载事件监听，不需要关注则传null
     */
    public static void downLoad(String fileId, String localFileAddr, IDownLoadProcessListener listener) throws Exception {
        // fileId must be a UUID string; UUID.fromString throws on anything else before the
        // download starts.
        CSClient.downloadById(
                SmartLiveEnvironment.getCsServiceName(),
                UUID.fromString(fileId),
                localFileAddr,
                "",
                0,
                listener,
                null, null
        );
    }
}
