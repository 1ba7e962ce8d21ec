/*
 * Uploads a user's avatar to a content service and builds avatar download URLs. setAvatar gets a
 * session and target path from a session endpoint, writes the image bytes to a cache file, then
 * uploads that file under the path, passing the session as a UUID. getAvatar picks a "realUrl"
 * query URL for the current user and a static path URL for anyone else. Both URL forms share the
 * uid/scale/uid.jpg layout from uniteUrl, map screen density to a size through getSize and pick an
 * image format through ext.
 */
package com.nd.smartcan.accountclient;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.accountclient.utils.UcExceptionReporterHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class UCAvatarImpl implements UCAvatar {
    private final static String TAG = "UCAvatarImpl";
    private final static String KEY_SESSION = "session";
    private final static String KEY_PATH = "path";

    @Override
    public final String setAvatar(long uid, byte[] data, String scale) throws Exception {
        // The session response must hold both "session" and "path" keys; getString throws
        // JSONException if either is missing, and that exception leaves this method before any
        // file is written.
        JSONObject avatar = requestSession();
        final String session = avatar.getString(KEY_SESSION);
        String path = avatar.getString(KEY_PATH);

        // Example: path "/a/avatar", scale "120", uid 42 gives "/a/avatar/120/42.jpg"; an empty or
        // null scale gives "/a/avatar/42.jpg".
        path += "/" + (TextUtils.isEmpty(scale) ? "" : scale + "/") + uid + ".jpg";

        // Each call overwrites the same cache file, upload_tmp.jpg, before uploading it.
        String filePath = AppContextUtils.getContext().getCacheDir() + File.separator + "upload_tmp.jpg";
        getFileFromBytes(data, filePath);
        // The session string is parsed when the upload asks for it, so a value not in UUID form
        // makes UUID.fromString throw IllegalArgumentException at that point.
        Dentry dentry = CSClient.uploadCoverByPathSync(getAvatarServerName(), filePath, path, "", 1, null, new IGetSession() {
            @Override
            public UUID getSession() {
                return UUID.fromString(session);
            }
        });
        // A null dentry from the upload gives an empty string, not null.
        return dentry != null ? dentry.getPath() : "";
    }

    @Override
    public String getAvatar(long uid, String scale, int density) {
        return getAvatar(getAvatarServerName(), uid, scale, density);
    }


    private String getAvatar(String csServerName, long uid, String scale, int density) {
        long currentUid = UCManager.getInstance().getCurrentUserId();
        // The current user's URL goes through realUrl with the encoded storage path; the session
        // argument is null, so no session parameter is appended.
        if (currentUid == uid) {
            return getRealUrl(null, getRealAvatar(uid, scale), null, String.valueOf(getSize(density)), null, null, ext());
        } else {
            // getSize never returns 0, so uniteUrl always adds "?size=", and appending "&ext="
            // keeps the query well formed. Example: base B, server s, uid 7, no scale, density 320
            // gives B + "static/s/avatar/7/7.jpg?size=320&ext=" + ext().
            String fileUrl = uniteUrl(getCsBaseUrl() + "static/" + csServerName + "/avatar/", uid, scale, getSize(density));
            return fileUrl + "&ext=" + ext();
        }
    }

    private static String ext() {
        // webp on API level 18 (JELLY_BEAN_MR2) and above, jpg below it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? "webp" : "jpg";
    }

    private static String getCsBaseUrl() {
        // The download base URL is preferred, and the general content base URL is the fallback.
        Object contentBaseUrl = GlobalHttpConfig.getArgument("ContentDownBaseUrl");

        if (contentBaseUrl == null) {
            Logger.e(TAG, "ContentDownBaseUrl 为空");
            contentBaseUrl = GlobalHttpConfig.getArgument("ContentBaseUrl");
        }

        if (contentBaseUrl == null) {
            Logger.e(TAG, "ContentBaseUrl 为空");
            // With neither argument set, callers build URLs with no host part.
            return "";
        }
        return contentBaseUrl.toString();
    }

    /**
     * Builds base + uid/ + optional scale/ + uid.jpg, so the base must already end with a slash;
     * "?size=" is added only for a positive size.
     */
    private String uniteUrl(String csBaseUrl, long uid, String scale, int size) {
        String url = csBaseUrl;
        url += uid + "/";
        if (!TextUtils.isEmpty(scale)) {
            url += scale + "/";
        }

        url += uid + ".jpg";

        if (size > 0) {
            url += "?size=" + size;
        }
        return url;
    }

    @Override
    public String getRealAvatar(long uid, String scale) {
        return getRealAvatar(getAvatarServerName(), uid, scale);
    }

    private String getRealAvatar(String csServerName, long uid, String scale) {
        // Size 0 leaves the query out. Uri.encode takes its second argument as characters to leave
        // unescaped, so "/" becomes %2F and the whole path fits into one query value.
        String uniteUrl = uniteUrl("/" + csServerName + "/avatar/", uid, scale, 0);
        return Uri.encode(uniteUrl, "UTF-8");
    }

    private String getAvatarServerName() {
        return UCManager.getInstance().getCSAvatarInstance();
    }

    private JSONObject requestSession() throws ResourceException, JSONException {
        // A failed request is reported with the resource's trace id and rethrown, so setAvatar
        // fails before writing or uploading anything.
        ClientResource resource = new ClientResource("${CSSessionUrl}csession/avatar");
        try {
            return new JSONObject(resource.get());
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(resource.getTraceId(), e);
            throw e;
        }
    }

    /**
     * I/O errors are logged and rethrown unchecked, so the caller does not upload the file.
     */
    private static File getFileFromBytes(byte[] b, String outputFile) {
        // Failures while closing are only logged, so a file whose bytes were written is still
        // returned.
        BufferedOutputStream stream = null;
        FileOutputStream fstream = null;
        File file = null;
        try {
            file = new File(outputFile);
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
                } catch (IOException e1) {
                    Log.e(TAG, Log.getStackTraceString(e1));
                }
            }
        }
        return file;
    }


    /**
     * @param dentryId
     * @param path
     * @param session
     * @param size
     * @param attachment
     * @param name
     * @param ext
     */
    private static String getRealUrl(String dentryId, String path, String session, String size, String attachment, String name, String ext) {
        // Adds a slash before "realUrl" only when the base lacks one; with an empty base the link
        // is just "realUrl".
        String csBaseUrl = getCsBaseUrl();
        String link = csBaseUrl + "realUrl";
        if (!TextUtils.isEmpty(csBaseUrl) && !csBaseUrl.endsWith("/")) {
            link = csBaseUrl + "/realUrl";
        }
        return getUrlParam(link, dentryId, path, session, size, attachment, name, ext);
    }

    /**
     * @param baseUrl    服务器地址  ***realUrl
     * @param dentryId   文件dentryId
     * @param path       文件path
     * @param session    会话
     * @param size       采样率
     * @param attachment 是否在header的“Content-Disposition”中增加attachment字段 1(增加)或0(不增加)
     * @param name       文件重命名后的名字
     * @param ext        图片格式
     */
    private static String getUrlParam(String baseUrl, String dentryId, String path, String session, String size, String attachment, String name, String ext) {
        // At least one of dentryId and path is required; otherwise null is returned, which
        // getAvatar passes straight to its caller.
        if (TextUtils.isEmpty(dentryId) && TextUtils.isEmpty(path)) {
            Logger.w(TAG, "getUrlParam 发现dentryId和path都是空，两个一定要有一个有值");
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder(baseUrl);
        // Set once any parameter is appended, so the first present one gets "?" and the rest "&".
        // Parameters are always appended in the order dentryId, path, size, session, attachment,
        // name, ext. Example: path "p", size "320", ext "webp" gives
        // link?path=p&size=320&ext=webp.
        boolean isFirst = false;
        if (!TextUtils.isEmpty(dentryId)) {
            isFirst = true;
            stringBuilder.append("?dentryId=" + dentryId);
        }

        if (!TextUtils.isEmpty(path)) {
            if (isFirst) {
                stringBuilder.append("&path=" + path);
            } else {
                isFirst = true;
                stringBuilder.append("?path=" + path);
            }
        }

        if (!TextUtils.isEmpty(size)) {
            if (isFirst) {
                stringBuilder.append("&size=" + size);
            } else {
                isFirst = true;
                stringBuilder.append("?size=" + size);
            }
        }

        if (!TextUtils.isEmpty(session)) {
            if (isFirst) {
                stringBuilder.append("&session=" + session);
            } else {
                isFirst = true;
                stringBuilder.append("?session=" + session);
            }
        }
        if (!TextUtils.isEmpty(attachment)) {
            if (isFirst) {
                stringBuilder.append("&attachment=" + attachment);
            } else {
                isFirst = true;
                stringBuilder.append("?attachment=" + attachment);
            }
        }

        if (!TextUtils.isEmpty(name)) {
            if (isFirst) {
                stringBuilder.append("&name=" + name);
            } else {
                isFirst = true;
                stringBuilder.append("?name=" + name);
            }
        }

        if (!TextUtils.isEmpty(ext)) {
            if (isFirst) {
                stringBuilder.append("&ext=" + ext);
            } else {
                // No flag update is needed here because ext is the last parameter.
                stringBuilder.append("?ext=" + ext);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the largest value of 80, 120, 160, 240, 320, 480, 640 and 960 that does not exceed
     * the density, with 80 as the floor. Density 0 is a special case and gives 640. Example: 200
     * gives 160; 1000 gives 960; a negative density gives 80.
     */
    private static int getSize(int density) {
        if (density == 0) {
            return 640;
        } else if (density < 120) {
            return 80;
        } else if (density < 160) {
            return 120;
        } else if (density < 240) {
            return 160;
        } else if (density < 320) {
            return 240;
        } else if (density < 480) {
            return 320;
        } else if (density < 640) {
            return 480;
        } else if (density < 960) {
            return 640;
        } else {
            return 960;
        }
    }
}
