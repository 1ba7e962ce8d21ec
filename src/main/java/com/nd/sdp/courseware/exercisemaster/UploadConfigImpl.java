/*
 * Supplies upload settings and credentials for attachments: the constructor reads host, version,
 * service name, remote path and scope from the app's service configuration, and the getters hand
 * them out. getSession and getToken both build their request URLs from the same host and version,
 * so each returns null when either value is missing. The session string and its fetch time are
 * static, so every instance shares one cached session.
 */
package com.nd.sdp.courseware.exercisemaster;

import android.text.TextUtils;

import com.nd.sdp.courseware.exercisemaster.http.SessionDao;
import com.nd.sdp.courseware.exercisemaster.inf.IUploadConfig;
import com.nd.sdp.courseware.exercisemaster.utils.LogUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UploadConfigImpl implements IUploadConfig {

    private static final String TAG = "UploadConfigImpl";

    /**
     * Property keys looked up in the service bean by initUploadConfig.
     */
    private final String SESSION_HOST = "SESSION_HOST";
    private final String SESSION_VERSION = "SESSION_VERSION";
    private final String SERVICE_NAME = "SERVICE_NAME";
    private final String REMOTE_PATH = "REMOTE_PATH";
    private final String SCOPE = "SCOPE";

    /**
     * Path suffixes appended after host and version to form the session and token URLs.
     */
    private final String URL_GET_SESSION = "/cs/session";
    private final String URL_GET_TOKEN = "/cs/token";

    private String mSessionHost;
    private String mSessionVersion;
    private String mServiceName;
    private String mRemoteDstPath;
    private String mTag;
    private int mScope;

    /**
     * Shared across instances; lastTime is set only after a non-empty session arrives, so a failed
     * or empty fetch makes the next call try again.
     */
    private static String SSession;
    private static long lastTime;
    /**
     * Milliseconds a cached session is reused; with lastTime at 1000, a call at 1300 returns the
     * cache and one at 1600 refetches.
     */
    private final long INTERVAL_TIME = 500;

    /**
     * Passed as the fallback value to getPropertyInt when reading SCOPE.
     */
    private final static int DEF_SCOPE = 1;
    private final String CS_UPLOAD_TAG = "exercise_upload_attachment";

    public UploadConfigImpl() {
        initUploadConfig();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getSession() {

        // Refetches when the cache is older than INTERVAL_TIME or empty; otherwise returns the
        // stored value without a network call.
        if (System.currentTimeMillis() - lastTime > INTERVAL_TIME || TextUtils.isEmpty(SSession)) {

            String url = getSessionUrl();
            if (TextUtils.isEmpty(url)) {
                return null;
            }

            LogUtils.d(TAG, "getSession, Url: " + url);

            try {
                // If get throws, SSession keeps its previous value, but this call still returns
                // null.
                SSession = new SessionDao(url).get(null).getSession();
                if (!TextUtils.isEmpty(SSession)) {
                    lastTime = System.currentTimeMillis();
                }
                return SSession;
            } catch (DaoException e) {
                LogUtils.e(TAG, "getSession, DaoException: " + e.getMessage());
                return null;
            }
        }
        return SSession;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getRemoteDstPath() {
        return mRemoteDstPath;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getServiceName() {
        return mServiceName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTag() {
        // Falls back to CS_UPLOAD_TAG when empty; mTag is assigned nowhere else in this class, so
        // this always yields that tag.
        if (TextUtils.isEmpty(mTag)) {
            mTag = CS_UPLOAD_TAG;
        }
        return mTag;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getScope() {
        return mScope;
    }

    private void initUploadConfig() {
        // Without a config manager every string field stays null and mScope stays 0, so neither
        // URL can be built and getSession and getToken return null.
        if (AppFactory.instance().getConfigManager() != null) {
            IConfigBean configBean = AppFactory.instance().getConfigManager()
                    .getServiceBean("com.nd.sdp.courseware.courseware-exercise-master");
            mSessionHost = configBean.getProperty(SESSION_HOST, "");
            mSessionVersion = configBean.getProperty(SESSION_VERSION, "");
            mServiceName = configBean.getProperty(SERVICE_NAME, "");
            mRemoteDstPath = configBean.getProperty(REMOTE_PATH, "");
            mScope = configBean.getPropertyInt(SCOPE, DEF_SCOPE);
        } else {
            LogUtils.e("AppFactory IConfigManager is null");
        }
    }

    private String getSessionUrl() {
        // Joins host, separator, version and suffix; host "H" and version "V" give
        // "H/V/cs/session" where the separator is "/".
        if (!TextUtils.isEmpty(mSessionHost) && !TextUtils.isEmpty(mSessionVersion)) {
            StringBuffer url = new StringBuffer(mSessionHost);
            url.append(File.separator);
            url.append(mSessionVersion);
            url.append(URL_GET_SESSION);

            return url.toString();
        }

        LogUtils.e("mSessionHost OR mSessionVersion is null");
        return null;
    }

    private String getTokenUrl() {
        // Same construction as getSessionUrl with the token suffix, e.g. "H/V/cs/token".
        if (!TextUtils.isEmpty(mSessionHost) && !TextUtils.isEmpty(mSessionVersion)) {
            StringBuffer url = new StringBuffer(mSessionHost);
            url.append(File.separator);
            url.append(mSessionVersion);
            url.append(URL_GET_TOKEN);

            return url.toString();
        }

        LogUtils.e("mSessionHost OR mSessionVersion is null");
        return null;
    }

    @Override
    public TokenInfo getToken(IGetToken.TokenType tokenType, String dentryPath, String dentryID, String scpName) {
        String url = getTokenUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        ClientResource clientResource = new ClientResource(url);
        Map<String, String> field = new HashMap<>();
        // Path and dentry id are added only when non-null; token type and params are always added.
        if (dentryPath != null) {
            field.put("path", dentryPath);
        }

        if (dentryID != null) {
            field.put("dentry_id", dentryID);
        }
        field.put("token_type", tokenType.toString());
        field.put("params", scpName);

        clientResource.addField(field);

        TokenInfo tokenInfo = null;
        try {
            // Posts the fields and maps the JSON reply to TokenInfo; a ResourceException or
            // IOException is printed and null is returned.
            tokenInfo = JsonUtils.json2pojo(clientResource.post(), TokenInfo.class);
        } catch (ResourceException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return tokenInfo;
    }
}
