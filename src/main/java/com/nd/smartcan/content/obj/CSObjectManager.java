/*
 * Builds download addresses and runs metadata reads, deletes, listings and copies against the
 * content service, each by assembling a query URL, attaching credentials and sending it through
 * CsRequest. Credentials come from an IGetToken when one is given, otherwise from an IGetSession,
 * so a token provider always takes precedence over a session. Static state is shared by all
 * callers: the singleton, the openCdnDownload switch read by both download-URL builders, and the
 * sdp-app-id value that also becomes a global request header. initialize registers the sdk-version
 * header and starts a background config refresh whose timestamps persist in the CS_CONFIG
 * preferences.
 */
package com.nd.smartcan.content.obj;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.security.Base64;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.ConfigChange;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.dao.GetConfigChangeDao;
import com.nd.smartcan.content.base.dao.HostManager;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.executor.CSExecutor;
import com.nd.smartcan.content.obj.upload.dao.UploadRestDAO;
import com.nd.smartcan.content.obj.utils.CensorWordUtil;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.content.obj.utils.UrlUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 下载管理器
 * @class CSObjectManager
 */
public final class CSObjectManager {

    private static final String TAG = CSObjectManager.class.getSimpleName();

    /**
     * Created lazily by getInstance; volatile so a thread reading it sees the fully built object.
     */
    private static volatile CSObjectManager instance = null;
    /**
     * When true, both download URL builders use the content download base URL plus "download"
     * instead of the per-service host from UrlUtils, ignoring the secure flag, hostPattern and
     * hasBackup; it starts false and changes only through setOpenCdnDownload.
     */
    private static boolean openCdnDownload = false;

    /**
     * 获取下载管理器单例
     * @return instance
     */
    protected static CSObjectManager getInstance() {
        // The lock is taken on every call, so the null check and the creation happen together and
        // only one instance is ever made.
        synchronized (CSObjectManager.class) {
            if (instance == null) {
                instance = new CSObjectManager();
            }
        }
        return instance;
    }

    /**
     * Read back by getSdpAppId; setSdpAppId also turns a non-empty value into the sdp-app-id
     * global request header.
     */
    private static String SSdpAppId;


    /**
     *
     * 初始化上传模块 **建议：Application onCreate 时调用
     *
     * @see CSObjectManager CSObjectManager
     */
    public static void initialize() {
        // Base manager setup comes first; the config refresh at the end runs on the network
        // scheduler, so initialize returns before that refresh finishes.
        CsBaseManager.initialize(null);
        // Adds the sdk-version header to the global request headers that CsRequest sends.
        CsRequest.addRequestGlobalHeader(new BasicHeader("sdk-version", "android/0.0.8.46"));
        requestConfigChange();
    }

    /**
     * 打开内部cdn
     *
     * @param openCdnDownload
     */
    public static void setOpenCdnDownload(boolean openCdnDownload) {
        // Takes effect for URLs built after the call; addresses already returned keep their host.
        CSObjectManager.openCdnDownload = openCdnDownload;
    }

    /**
     * 请求cs网关
     */
    private static void requestConfigChange() {
        // Runs on CSExecutor's network scheduler; subscribe takes no callbacks, so nothing waits
        // for or receives the outcome.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                SharedPreferencesUtil sp = new SharedPreferencesUtil(AppContextUtils.getContext(), "CS_CONFIG");

                // expire_point is an absolute time in milliseconds; while it lies in the future
                // the refresh is skipped, and the default 0 means the first run always fetches.
                long expirePoint = sp.getLong("expire_point", 0);
                if (expirePoint > System.currentTimeMillis()) {
                    subscriber.onCompleted();
                    return;
                }

                // last_point records how far changes have been taken; 0 is passed on the first
                // run, and later runs pass the getTo value stored below.
                long lastPoint = sp.getLong("last_point", 0);
                ConfigChange configChange = (new GetConfigChangeDao()).get(lastPoint);
                // A null result stores nothing, so the next initialize fetches again; otherwise
                // the new point and an expiry of now plus getExpire are saved (a getExpire of
                // 3600000 skips refreshes for an hour, since it is added to currentTimeMillis)
                // before the host and upload caches are updated from the same change.
                if(configChange != null) {
                    sp.applyPutLong("last_point", configChange.getTo());
                    sp.applyPutLong("expire_point", System.currentTimeMillis() + configChange.getExpire());
                    HostManager.getInstance().modifyCacheByConfig(configChange);
                    new UploadRestDAO().modifyCacheByConfigChange(configChange);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(CSExecutor.getNetworkScheduler()).subscribe();
    }

    /**
     * Hands shutdown to CsBaseManager; this class itself holds no resources to release.
     */
    public static void onDestroy() {
        CsBaseManager.onDestroy();
    }

    /**
     * dentryId获取文件下载地址
     *
     * @param serviceName 服务空间名
     * @param dentryId    dentry id
     * @param size        图片大小
     * @param ext         扩展名
     * @param hostPattern hostPattern
     * @param hasBackup   hasBackup
     * @param iToken      iToken
     * @param iSession    iSession
     * @return 下载地址
     * @throws Exception
     */
    @SuppressWarnings("JavadocReference")
    protected String getDownloadUrlByDentryId(String serviceName, String dentryId, int size, String ext, String hostPattern, boolean hasBackup, IGetToken iToken, IGetSession iSession) throws Exception {
        //step1 参数检查
        if (TextUtils.isEmpty(serviceName)) {
            throw new Exception("serviceName must not be null");
        }
        // dentryId arrives as a String, so this rejects both null and empty ids.
        if (dentryId == null || TextUtils.isEmpty(dentryId.toString())) {
            throw new Exception("dentryId must not be null");
        }
        // sizePart is shared by the URL and the token request so both see the same options; size
        // 120 with ext "jpg" gives "&size=120&ext=jpg", size 0 with ext "jpg" gives "&ext=jpg",
        // and size 0 with no ext gives "".
        String sizePart = size > 0 ? ("&size=" + size) : "";
        if (!TextUtils.isEmpty(ext)) {
            sizePart += "&ext=" + ext;
        }
        //step2 参数拼接
        boolean secure = false;
        //未授权状态
        String tailServerUrl = "?dentryId=" + dentryId + "&serviceName=" + serviceName + sizePart;
        // The token path needs a service config known to UploadRestDAO and throws without one; the
        // session is consulted only when no IGetToken is supplied.
        if(iToken != null) {
            //非空检查
            if((new UploadRestDAO()).getServiceConfig(serviceName) == null) {
                throw new Exception("serviceConfig must not be null");
            }
            //token方式
            //获取token参数
            TokenInfo tokenInfo = iToken.getToken(IGetToken.TokenType.DOWNLOAD_ID, null, dentryId, "serviceName=" + serviceName + sizePart);
            //未获取到token时不鉴权
            if (tokenInfo != null && !TextUtils.isEmpty(tokenInfo.token)) {
                // A non-empty token replaces the unsigned query with one carrying token, policy
                // and expireAt and marks the URL secure; a null or empty token keeps the unsigned
                // query and secure stays false.
                secure = true;
                tailServerUrl = "?dentryId=" + dentryId + "&serviceName=" + serviceName + sizePart
                        + "&token=" + tokenInfo.token + "&policy=" + tokenInfo.policy + "&expireAt=" + tokenInfo.expireAt;
            }
        } else {
            if (iSession != null) {
                //session方式
                //获取session参数
                UUID uuid = iSession.getSession();
                //未获取到session时不鉴权
                if (uuid != null && !TextUtils.isEmpty(uuid.toString())) {
                    // Only a non-null session switches to the signed query; otherwise the unsigned
                    // one built above is used.
                    secure = true;
                    tailServerUrl = "?dentryId=" + dentryId + "&serviceName=" + serviceName + sizePart
                            + "&session=" + uuid.toString();
                }
            }
        }

        // secure, hostPattern and hasBackup reach UrlUtils only while the CDN switch is off; with
        // it on, the address is the content download base URL followed by "download" and the
        // query.
        String serverUrl = (openCdnDownload ? CsBaseManager.getContentDownloadBaseurl() + "download"
                : UrlUtils.getHostAndUrl(serviceName, secure, hostPattern, hasBackup)) + tailServerUrl;
        return serverUrl;
    }

    /**
     * Mirrors getDownloadUrlByDentryId but addresses the object by path: the query starts with
     * "?path=", the token type is DOWNLOAD_PATH with the path as subject, and the same size, ext,
     * token-over-session and CDN rules apply.
     */
    protected String getDownloadUrlByPath(String serviceName, String path, int size, String ext, String hostPattern, boolean hasBackup, IGetToken iToken, IGetSession iSession) throws Exception {
        //step1 参数检查
        if (TextUtils.isEmpty(serviceName)) {
            throw new Exception("serviceName must not be null");
        }
        if (TextUtils.isEmpty(path)) {
            throw new Exception("path must not be null");
        }
        String sizePart = size > 0 ? ("&size=" + size) : "";
        if (!TextUtils.isEmpty(ext)) {
            sizePart += "&ext=" + ext;
        }
        //step2 参数拼接
        boolean secure = false;
        //未授权状态
        String tailServerUrl = "?path=" + path + "&serviceName=" + serviceName + sizePart;
        if(iToken != null) {
            //非空检查
            if((new UploadRestDAO()).getServiceConfig(serviceName) == null) {
                throw new Exception("serviceConfig must not be null");
            }
            //token方式
            //获取token参数
            TokenInfo tokenInfo = iToken.getToken(IGetToken.TokenType.DOWNLOAD_PATH, path, null, "serviceName=" + serviceName + sizePart);
            //未获取到token时不鉴权
            if (tokenInfo != null && !TextUtils.isEmpty(tokenInfo.token)) {
                secure = true;
                tailServerUrl = "?path=" + path + "&serviceName=" + serviceName + sizePart + "&token=" + tokenInfo.token + "&policy=" + tokenInfo.policy + "&expireAt=" + tokenInfo.expireAt;
            }

        } else {
            if (iSession != null) {
                //session方式
                //获取session参数
                UUID uuid = iSession.getSession();
                //未获取到session时不鉴权
                if (uuid != null && !TextUtils.isEmpty(uuid.toString())) {
                    secure = true;
                    tailServerUrl = "?path=" + path + "&serviceName=" + serviceName + sizePart + "&session=" + uuid.toString();
                }
            }
        }
        String serverUrl = (openCdnDownload ? CsBaseManager.getContentDownloadBaseurl() + "download"
                : UrlUtils.getHostAndUrl(serviceName, secure, hostPattern, hasBackup)) + tailServerUrl;
        return serverUrl;
    }

    /**
     * Turns a content-service download URL into its direct-download form by rewriting its path;
     * returns null when the URL has neither "/download" nor "/static/" past its first character.
     */
    protected String getDirectUrlByCsUrl(String serviceName, String csUrl) throws Exception {
        //参数拼接
        String csUrlHeadPattern = csUrl + "&serviceName=" + serviceName;
        String downLoadDirect = null;
        if (csUrlHeadPattern.indexOf("/download") > 0) {
            downLoadDirect = csUrlHeadPattern.replaceAll("/download", "/download/actions/direct");
        }
        // Checked second, so when a URL matches both patterns the static rewrite wins; it needs
        // "v0.1" before "/static/" and a "?" after it, or a substring call throws.
        if(csUrlHeadPattern.indexOf("/static/") > 0) {
            int versionIndex = csUrlHeadPattern.indexOf("v0.1");
            int staticIndex = csUrlHeadPattern.indexOf("/static/");
            String prex = csUrlHeadPattern.substring(0, versionIndex);
            String sessionPart = csUrlHeadPattern.substring((versionIndex + 5), staticIndex);
            String pathPart = csUrlHeadPattern.substring((staticIndex + 7), csUrlHeadPattern.indexOf("?"));
            downLoadDirect = prex + "v0.1/download/actions/direct?path=" + pathPart + "&session=" + sessionPart;
        }
        return downLoadDirect;
    }

    /**
     * Copies the object at srcUrl into dstPath of dstServiceName; all checks and signing happen in
     * copy.
     */
    protected Dentry copyByUrl(String dstServiceName, String dstPath, int scope, IGetToken iToken, IGetSession iSession, String srcUrl) throws Exception {
        return copy(dstServiceName, dstPath, scope, iToken, iSession, srcUrl);
    }

    /**
     * 通过dentry id从cs中获取Dentry;
     *
     * @param serviceName 大对象存储的服务空间名字
     * @param idString    大对象的dentry id
     * @param iToken      iToken
     * @param iSession    iSession
     * @return Dentry.
     * @throws Exception
     */
    protected Dentry getById(String serviceName, String idString, IGetToken iToken, IGetSession iSession) throws Exception {
        // Passes the id with a null path, so get builds the dentries/{id} URL and asks for a
        // READ_ID token.
        return get(serviceName, null, idString, iToken, iSession);
    }

    /**
     * 通过dentry path从cs中获取Dentry;
     *
     * @param serviceName 大对象存储的服务空间名字
     * @param path        大对象的dentry path
     * @param iToken      iToken
     * @param iSession    iSession
     * @return Dentry.
     * @throws Exception
     */
    protected Dentry getByPath(String serviceName, String path, IGetToken iToken, IGetSession iSession) throws Exception {
        // Passes a null id so get falls through to the path lookup with a READ_PATH token.
        return get(serviceName, path, null, iToken, iSession);
    }

    /**
     * 通过dentry id从cs中删除Dentry;
     *
     * @param serviceName 大对象存储的服务空间名字
     * @param idString    大对象的dentry id
     * @param iToken      iToken
     * @param iSession    iSession
     * @throws Exception
     */
    protected void deleteById(String serviceName, String idString, IGetToken iToken, IGetSession iSession) throws Exception {
        // The path slot is null, so delete targets dentries/{id} with a DELETE_ID token.
        delete(serviceName, null, idString, iToken, iSession);
    }

    /**
     * 通过dentry path从cs中删除Dentry;
     *
     * @param serviceName 大对象存储的服务空间名字
     * @param path        大对象的dentry path
     * @param iToken      iToken
     * @param iSession    iSession
     * @throws Exception
     */
    protected void deleteByPath(String serviceName, String path, IGetToken iToken, IGetSession iSession) throws Exception {
        // delete joins this path directly after "static", so it should start with "/".
        delete(serviceName, path, null, iToken, iSession);
    }

    /**
     * 列表
     *
     * @param serviceName
     * @param path
     * @param iToken
     * @param iSession
     * @return
     * @throws Exception
     */
    protected List<Dentry> list(String serviceName, String path, String filter, String orderBy, Integer limit, IGetToken iToken, IGetSession iSession) throws Exception {
        // Delegates to getList, which treats path as the parent directory and rejects an empty
        // one.
        return getList(serviceName, path, filter, orderBy, limit, iToken, iSession);
    }

    /**
     * @param idString 传dentry id，传null则用path
     * @param path     传dentry path，传null则用idString
     * @return Dentry
     * @throws Exception 如果id和path都为null则抛出异常，直接封装后端返回详细信息
     */
    private final Dentry get(String serviceName, String path, String idString, IGetToken iToken, IGetSession iSession) throws Exception {

        String result = null;
        String serverUrl = null;

        // Either key suffices; when both are given the id wins in every step below.
        if (TextUtils.isEmpty(idString) && (TextUtils.isEmpty(path))) {
            throw new Exception("dentryId、 path must not all be null");
        }
        if(!TextUtils.isEmpty(idString)) {
            serverUrl = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/" + idString + "?serviceName=" + serviceName;
        } else if(!TextUtils.isEmpty(path)) {
            // Only the path form URL-encodes its value, which goes into the actions/get query.
            serverUrl = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/actions/get?path=" + Utils.urlEncode(path) + "&serviceName=" + serviceName;
        }
        // A supplied IGetToken must yield token, policy and dateTime, each non-empty, or the read
        // fails before any request; the token type follows the same id-over-path choice.
        if(iToken != null) {
            TokenInfo token = null;
            if(!TextUtils.isEmpty(idString)) {
                token = iToken.getToken(IGetToken.TokenType.READ_ID, null, idString, "serviceName=" + serviceName);
            } else if(!TextUtils.isEmpty(path)) {
                token = iToken.getToken(IGetToken.TokenType.READ_PATH, path, null, "serviceName=" + serviceName);
            }

            if (token == null) {
                throw new Exception("tokenInfo must not be null");
            } else if (token.token == null || token.token.equals("")) {
                throw new Exception("token must not be null");
            } else if (token.policy == null || token.policy.equals("")) {
                throw new Exception("policy must not be null");
            } else if (token.dateTime == null || token.dateTime.equals("")) {
                throw new Exception("date_time must not be null");
            }
            // dateTime is URL-encoded and sent as date, while token and policy are appended as
            // returned.
            serverUrl += "&token=" + token.token + "&policy=" + token.policy + "&date=" + Utils.urlEncode(token.dateTime);

        } else {
            // Without a token provider the session, if any, is appended; with neither, the request
            // carries no credential.
            if(iSession != null) {
                serverUrl += "&session=" + iSession.getSession();
            }
        }

        CsRequest request = new CsRequest(serverUrl);
        result = request.request(0);
        JSONObject obj = null;
        // A body that is not JSON becomes an Exception whose message is the raw response text.
        try {
            obj = new JSONObject(result);
        } catch (JSONException e) {
            throw new Exception("result=" + result);
        }
        // A body with dentry_id is a dentry; its name goes through CensorWordUtil and a sensitive
        // name throws to the caller, since only IOException is caught here, while a parse
        // IOException is printed and null is returned.
        if (obj.has("dentry_id")) {
            Dentry dentry = null;
            try {
                dentry = JsonUtils.json2pojo(result, Dentry.class);
                if(dentry != null) {
                    boolean isDentryNameContainSensitive = CensorWordUtil.isContainSensitive(dentry.getName());
                    if (isDentryNameContainSensitive) {
                        throw new Exception("dentry contains sensitive words!");
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return dentry;
        } else if (obj.has("code")) {
            // An error body carries "code"; its value becomes the exception message and
            // propagates, as only JSONException is caught, and a body with neither key returns
            // null.
            try {
                throw new Exception(obj.get("code").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same URL, credential and id-over-path rules as get, but with DELETE_ID and DELETE_PATH
     * tokens, and the response body is not inspected.
     */
    private final void delete(String serviceName, String path, String idString, IGetToken iToken, IGetSession iSession) throws Exception {

        String serverUrl = null;

        if (TextUtils.isEmpty(idString) && (TextUtils.isEmpty(path))) {
            throw new Exception("dentryId、 path must not all be null");
        }
        if(!TextUtils.isEmpty(idString)) {
            serverUrl = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/" + idString + "?serviceName=" + serviceName;
        } else if(!TextUtils.isEmpty(path)) {
            // The path is joined after "static" without encoding: "/a/b.txt" gives
            // ".../static/a/b.txt?serviceName=s".
            serverUrl = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "static" + path + "?serviceName=" + serviceName;
        }

        if(iToken != null) {
            TokenInfo token = null;
            if(!TextUtils.isEmpty(idString)) {
                token = iToken.getToken(IGetToken.TokenType.DELETE_ID, null, idString, "serviceName=" + serviceName);
            } else if(!TextUtils.isEmpty(path)) {
                token = iToken.getToken(IGetToken.TokenType.DELETE_PATH, path, null, "serviceName=" + serviceName);
            }
            if (token == null) {
                throw new Exception("tokenInfo must not be null");
            } else if (token.token == null || token.token.equals("")) {
                throw new Exception("token must not be null");
            } else if (token.policy == null || token.policy.equals("")) {
                throw new Exception("policy must not be null");
            } else if (token.dateTime == null || token.dateTime.equals("")) {
                throw new Exception("date_time must not be null");
            }
            serverUrl += "&token=" + token.token + "&policy=" + token.policy + "&date=" + Utils.urlEncode(token.dateTime);

        } else {
            if(iSession != null) {
                serverUrl += "&session=" + iSession.getSession();
            }
        }

        CsRequest request = new CsRequest(serverUrl);
        request.request(3);
    }

    /**
     * 通过父目录路径从cs中获取dentry列表
     *
     * @param parentPath 按路径查询
     * @param filter     过滤器
     * @param orderBy    排序
     * @param limit      每页大小
     * @return Dentry列表
     */
    private final List<Dentry> getList(String serviceName, String parentPath, String filter, String orderBy, Integer limit, IGetToken iToken, IGetSession iSession) throws Exception {
        String result = null;

        if (TextUtils.isEmpty(parentPath)) {
            throw new Exception("path must not be null");
        }
        // parentPath goes into the URL unencoded, while filter and orderBy below are encoded in
        // the URL but added raw to signParams, the string the token is requested for.
        String serverUrl = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries?path=" + parentPath + "&serviceName=" + serviceName;
        String signParams = "serviceName=" + serviceName;
        if (!TextUtils.isEmpty(filter)) {
            serverUrl += "&$filter=" + Utils.urlEncode(filter);
            signParams += "&$filter=" + filter;
        }
        if (!TextUtils.isEmpty(orderBy)) {
            serverUrl += "&$orderby=" + Utils.urlEncode(orderBy);
            signParams += "&$orderby=" + orderBy;
        }
        // A null, zero or negative limit adds no $limit parameter to either string.
        if (limit != null && limit > 0) {
            serverUrl += "&$limit=" + limit;
            signParams += "&$limit=" + limit;
        }

        if(iToken != null) {
            // The LIST_PATH token covers parentPath plus the same options as the URL; filter "a eq
            // 1" with limit 10 gives signParams "serviceName=s&$filter=a eq 1&$limit=10".
            TokenInfo token = iToken.getToken(IGetToken.TokenType.LIST_PATH, parentPath, null, signParams);
            if (token == null) {
                throw new Exception("tokenInfo must not be null");
            } else if (token.token == null || token.token.equals("")) {
                throw new Exception("token must not be null");
            } else if (token.policy == null || token.policy.equals("")) {
                throw new Exception("policy must not be null");
            } else if (token.dateTime == null || token.dateTime.equals("")) {
                throw new Exception("date_time must not be null");
            }
            serverUrl += "&token=" + token.token + "&policy=" + token.policy + "&date=" + Utils.urlEncode(token.dateTime);
        } else {
            if(iSession != null) {
                serverUrl += "&session=" + iSession.getSession();
            }
        }

        CsRequest request = new CsRequest(serverUrl);
        result = request.request(0);

        List<Dentry> dentryList = null;
        // Entries are read from "items"; a JSON failure here is printed and null is returned, and
        // a sensitive name in any one entry throws and discards the whole list.
        try {
            JSONObject object = new JSONObject(result);
            String items = object.get("items").toString();
            dentryList = JsonUtils.json2list(items, Dentry.class);
            if (!CollectionUtils.isEmpty(dentryList)) {
                for (Dentry dentry : dentryList) {
                    if(dentry != null) {
                        boolean isDentryNameContainSensitive = CensorWordUtil.isContainSensitive(dentry.getName());
                        if (isDentryNameContainSensitive) {
                            throw new Exception("dentry name contains sensitive words!");
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dentryList;
    }

    /**
     * 对象文件复制（同名时重命名）
     *
     * @param serviceName   目标服务空间名
     * @param dstPath       目标路径
     * @param scope         scope
     * @param srcUrl        源文件地址
     * @throws Exception
     */
    private static Dentry copy(String serviceName, String dstPath, int scope, IGetToken iToken, IGetSession iSession, String srcUrl
    ) throws Exception {

        // Fixed copy mode, sent in both the URL and the signed parameters.
        String mode = "rename";
        // 参数校验
        if (TextUtils.isEmpty(serviceName)) {
            throw new Exception("dstServiceName is not be null");
        }

        if (TextUtils.isEmpty(dstPath)) {
            throw new Exception("dstPath is not be null");
        }

        // The destination path is screened before any network call, and a hit throws.
        if(CensorWordUtil.isPathContainSensitive(dstPath)) {
            throw new Exception("name contains sensitive words");
        }

        if (TextUtils.isEmpty(srcUrl)) {
            throw new Exception("srcUrl is not be null");
        }

        String result = null;
        // 拼接URL
        srcUrl = Base64.encode(srcUrl);
        String signParams = "serviceName=" + serviceName + "&scope=" + scope + "&srcUrl=" + srcUrl + "&mode=" + mode;
        String serverUrl = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/actions/copy?path=" + Utils.urlEncode(dstPath)
                + "&serviceName=" + serviceName + "&scope=" + scope + "&srcUrl=" + Utils.urlEncode(srcUrl) + "&mode=" + mode;
        if(iToken != null) {
            // The COPY token is requested for dstPath and must carry the same four non-empty
            // fields that get requires.
            TokenInfo token = iToken.getToken(IGetToken.TokenType.COPY, dstPath, null, signParams);
            if (token == null) {
                throw new Exception("tokenInfo must not be null");
            } else if (token.token == null || token.token.equals("")) {
                throw new Exception("token must not be null");
            } else if (token.policy == null || token.policy.equals("")) {
                throw new Exception("policy must not be null");
            } else if (token.dateTime == null || token.dateTime.equals("")) {
                throw new Exception("date_time must not be null");
            }
            serverUrl += "&token=" + token.token + "&policy=" + token.policy + "&date=" + Utils.urlEncode(token.dateTime);
        } else {
            if(iSession != null) {
                serverUrl += "&session=" + iSession.getSession();
            }
        }

        CsRequest request = new CsRequest(serverUrl);
        result = request.request(1);
        JSONObject obj = null;
        try {
            obj = new JSONObject(result);
        } catch (JSONException e) {
            throw new Exception("result=" + result);
        }
        // Same response handling as get, except the returned dentry's name is not screened, since
        // the destination path was checked above.
        if (obj.has("dentry_id")) {
            Dentry dentry = null;
            try {
                dentry = JsonUtils.json2pojo(result, Dentry.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return dentry;
        } else if (obj.has("code")) {
            try {
                throw new Exception(obj.get("code").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * A null or empty id is stored but adds no header, and this method never removes a header
     * added earlier.
     */
    public static void setSdpAppId(String sdpAppId) {
        SSdpAppId = sdpAppId;
        if(!TextUtils.isEmpty(SSdpAppId)) {
            CsRequest.addRequestGlobalHeader(new BasicHeader("sdp-app-id", SSdpAppId));
        }
    }

    /**
     * Returns whatever setSdpAppId last stored, including null or empty.
     */
    public static String getSdpAppId() {
        return SSdpAppId;
    }
}
