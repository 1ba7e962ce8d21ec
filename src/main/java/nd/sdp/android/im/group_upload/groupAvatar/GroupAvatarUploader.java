/*
 * Upload proxy for group avatars, registered under biz "GROUP_AVATAR" with priority 0. upload
 * checks the file, the callback and a nonzero "gid" extra, then hands the local path to the
 * content service client as a cover upload. Its progress, success and failure events are forwarded
 * to the caller's callback, and each token is requested for that gid through GroupHttpCom.
 */
package nd.sdp.android.im.group_upload.groupAvatar;

import android.content.Context;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadFile;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadProxy;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupHttpCom;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;

/**
 * 群头像上传代理对象
 */

public class GroupAvatarUploader implements IUploadProxy {

    @Override
    public void upload(final Context context, final IUploadFile pFile, final IUploadCallback pListener) throws ProxyException {
        if (pFile == null) {
            throw new ProxyException("upload file is null while upload group avatar");
        }
        if (pListener == null) {
            throw new ProxyException("upload callback is null while upload group avatar");
        }
        // The "gid" extra must be a Long; a value of another type fails this cast with
        // ClassCastException instead of ProxyException.
        final Long gid = (Long) pFile.getExt("gid");
        // Unboxing makes 0 rejected just like a missing id.
        if (gid == null || gid == 0) {
            throw new ProxyException("gid is null while upload group avatar");
        }
        // Service, local path, remote path built from the gid as a string, and a file name such as
        // "groupAvatar42" for gid 42.
        CSClient.uploadCoverByPath(
                GroupDaoConfig.getGroupAvatarService(),
                pFile.getPath(),
                GroupFactory.getGroupAvatarPath(gid + ""),
                "groupAvatar" + gid,
                1,
                new IUploadProcessListener() {
                    @Override
                    public void onNotifyProgress(final String s, final long completed, final long total, final float v) {
                        // The first report with nothing sent maps to onStart. Later reports go to
                        // onProgress, which takes total before completed, so 300 of 1000 bytes
                        // arrives as (pFile, 1000, 300).
                        if (completed == 0) {
                            pListener.onStart(pFile);
                        } else {
                            pListener.onProgress(pFile, total, completed);
                        }
                    }

                    @Override
                    public void onNotifySuccess(final String s, final Dentry dentry) {
                        pListener.onSuccess(pFile);
                    }

                    @Override
                    public void onNotifyFail(final String s, final Exception e) {
                        pListener.onFail(pFile, e);
                    }
                },
                new IGetToken() {
                    @Override
                    public TokenInfo getToken(final TokenType tokenType, final String bizName, final String folderId, final String scName) throws Exception {
                        // The token is fetched per call for this gid, passing the token type's
                        // enum name and the scope name; exceptions propagate to the client.
                        return GroupHttpCom.getInstance().getGroupsAvatarToken(gid, tokenType.name(), scName);
                    }
                },
                null);
    }

    @Override
    public void stop(final String path) throws ProxyException {

    }

    @Override
    public String getBiz() {
        return "GROUP_AVATAR";
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
