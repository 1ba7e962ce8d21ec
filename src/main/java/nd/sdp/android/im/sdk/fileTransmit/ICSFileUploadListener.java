package nd.sdp.android.im.sdk.fileTransmit;

import com.nd.smartcan.content.base.bean.Dentry;

/**
 * 内容服务文件上传的监听，path为本地文件路径
 */
public interface ICSFileUploadListener {
    void onSuccess(Dentry dentry, String path);

    void onProgress(String path, long progress, long total);

    void onFail(String path, Exception exception);
}
