/*
 * Uploads a user avatar through the content service and builds avatar URLs from the UC gateway.
 * setAvatar writes the image bytes to a temporary cache file and uploads it to a per-user random
 * path. A token callback asks the server for content-service tokens during the upload, and the
 * uploaded entry is then registered as the avatar. Avatar URLs are formed from the gateway host,
 * the user id and a size bucket, without a network call.
 */
package com.nd.sdp.uc.nduc.auth;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.common.urlfactory.image.Utils;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.smartcan.accountclient.UCAvatar;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * UC获取上传头像和头像地址
 */
public class UCAvatarImpl implements UCAvatar {
    private static final String TAG = "UCAvatarImpl";
    /**
     * Returns the uploaded entry's path, or an empty string when the upload yields no entry. Write
     * or upload failures propagate as exceptions.
     */
    @Override
    public final String setAvatar(long uid, byte[] bytes, String imgType) throws Exception {
        String dentryId = "";
        long userId = UCManager.getInstance().getCurrentUserId();
        // The upload path is keyed by the signed-in user's id from UCManager.
        String reqPath = generatePath(userId);
        // One fixed temp file name is reused, so each call overwrites the file from the previous
        // upload.
        String path = AppContextUtils.getContext().getCacheDir() + File.separator +
                "upload_tmp.jpg";

        getFileFromBytes(bytes, path);

        String serverName = getAvatarServerName();

        // The upload calls this for each token it needs; path and dentry_id are sent only when
        // non-empty.
        IGetToken tokenFilter = new IGetToken() {
            @Override
            public TokenInfo getToken(IGetToken.TokenType tokenType, String path, String dentryID, String param) throws Exception {
                ClientResource clientResource = new ClientResource("${BaseUrl}/cs_token");
                clientResource.addField("token_type", tokenType.toString());
                if (!TextUtils.isEmpty(path))
                    clientResource.addField("path", path);
                if (!TextUtils.isEmpty(dentryID))
                    clientResource.addField("dentry_id", dentryID);
                clientResource.addField("params", param);
                return clientResource.post(TokenInfo.class);
            }
        };

        Dentry dentry = CSClient.uploadCoverByPathSync(serverName, path, reqPath, "", 1, tokenFilter, null);

        if (dentry != null) {

            // Tells the server which uploaded entry is the new avatar; a failing put throws before
            // the path is returned.
            ClientResource clientResource = new ClientResource("${BaseUrl}/avatar_info");
            clientResource.addField("dentry_id", dentry.getDentryId().toString());
            clientResource.put();
            dentryId = dentry.getPath();
        }

        return dentryId;
    }

    @Override
    public String getRealAvatar(long l, String s) {
        return null;
    }

    @Override
    public String getAvatar(long uid, String fid, int size) {
        // Utils snaps the width to a supported size before it becomes the size query value.
        String sizeStr = String.valueOf(Utils.getSizeFromWidth(size).getSize());
        return ConfigPropertyHelper.getUcGateWayHost() + "users/" + uid + "/avatar_url?size=" + sizeStr + "&ext=" + Utils.ext();
    }

    /**
     * 获取头像上传服务器名称
     */
    private static String getAvatarServerName() {
        return ConfigPropertyHelper.getCSFileInstance();
    }


    /**
     * Write failures are logged and rethrown unchecked, so the caller does not upload the file.
     */
    private static void getFileFromBytes(byte[] b, String outputFile) {
        FileOutputStream fstream = null;
        BufferedOutputStream stream = null;
        // An empty path returns without writing anything.
        if (TextUtils.isEmpty(outputFile)) {
            return;
        }

        try {
            File file = new File(outputFile);

            fstream = new FileOutputStream(file);
            stream = new BufferedOutputStream(fstream);
            stream.write(b);
            stream.flush();
        } catch (FileNotFoundException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            throw new IllegalStateException(e);
        } catch (IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            throw new IllegalStateException(e);
        } finally {
            // Both streams are closed, buffered first. Close errors are only logged, so they do
            // not replace the write outcome.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }
            if (fstream != null) {
                try {
                    fstream.close();
                } catch (IOException e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * Builds a path such as /<server>/avatar/42/<random uuid>.jpg, so each upload lands at a new
     * path.
     */
    private static String generatePath(long userId) {

        return "/" + getAvatarServerName() + "/avatar/" + userId + "/"
                + UUID.randomUUID().toString() + ".jpg";
    }
}
