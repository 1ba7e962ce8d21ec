/*
 * Holds the logged-in user's session state (user id, passport id, MAC token, login time and
 * third-party login data) and carries out account operations for that user, mostly as blocking
 * REST calls through ClientResource or through UCManager's proxy. Reads of user info go through
 * getUserById, which holds a per-user lock from UCUserCacheManager, uses an unexpired memory copy
 * unless a refresh is forced, and merges in realm-specific extra info. The name, nickname and
 * extra-info updates build a JSON body, send it through updateUserInfo(String), then force
 * getUserInfo(..., true) so the cached user matches the server. DaoException and ResourceException
 * become AccountException carrying the same status and extra error info, and most REST failures
 * are reported with the request trace id before being rethrown.
 */
package com.nd.smartcan.accountclient;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.MAFUri;
import com.nd.smartcan.accountclient.core.MacToken;
import com.nd.smartcan.accountclient.core.Role;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.dao.UCDaoFactory;
import com.nd.smartcan.accountclient.model.RoleList;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdPlatformLoginInfo;
import com.nd.smartcan.accountclient.utils.ConvertUtil;
import com.nd.smartcan.accountclient.utils.DesUtil;
import com.nd.smartcan.accountclient.utils.RealmUtil;
import com.nd.smartcan.accountclient.utils.UCUserCacheManager;
import com.nd.smartcan.accountclient.utils.UcExceptionReporterHelper;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.RequestDelegateImpl;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;

import java.io.Serializable;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func2;

/**
 * 当前登录用户
 * <p/>
 * <h2>概述</h2> 在微内核框架的应用中, <b>当前用户</b>持有一组运行时对象, 由 <b>AccountClient</b>
 * 构建和维护其生命周期. <br/>
 * <p/>
 * <h2>说明</h2> 在 <b>应用登录后</b> 有效 <br/>
 * 此接口中大部分情况都是从服务端进行API调用来完成请求，注意：调用此接口务必放入异步线程进行调用。<br/>
 */
public final class UCOCurrentUser extends CurrentUser implements
        Serializable {

    private static final long serialVersionUID = 6379254310501056778L;
    private static final String TAG = "CurrentUser";
    private static final String QUOTATION = "\"";
    private static final String SLASH_DIR = "/";
    /**
     * A value of 0 stands for no logged-in user: getUserInfo then returns null and getRoles
     * returns an empty list, neither making a request.
     */
    protected long mUserId;
    private long mPassportId;       // 存储用户passport id
    /**
     * getAssociateUsers hands out this same list instance, so callers and this object share one
     * list.
     */
    private List<Long> mAssociateUsers = new ArrayList<Long>();
    /**
     * Last user fetched or set; getUserInfo overwrites it on each call with a non-zero id, and
     * getUser fills it lazily.
     */
    private User mUser;
    /**
     * Its current time and access token feed getRefreshTokenTime, getServiceTime and
     * getLoginToken; each of them handles a null token.
     */
    private MacToken mMacToken;
    /**
     * getServiceTime subtracts this from SystemClock.elapsedRealtime(), so it has to be taken from
     * that same clock for the estimate to make sense.
     */
    private long mLoginTime;

    @Override
    public long getPassportId() {
        return mPassportId;
    }

    public void setPassportId(long mPassportId) {
        this.mPassportId = mPassportId;
    }

    private IThirdLoginParam mTLParam; // 存储第三方登录参数
    private IThirdPlatformLoginInfo mTPLoginInfo; // 存储第三方登录数据

    /**
     * 创建当前用户
     *
     * @param id 用户Id
     */
    public UCOCurrentUser(long id) {
        // Passing 0 gives an object that behaves as logged out.
        mUserId = id;
    }

    /**
     * 获取当前登录用户的Id
     *
     * @return 用户Id
     */
    @Override
    public long getUserId() {
        return mUserId;
    }

    public void setTPLoginParam(IThirdLoginParam tpLoginParam) {
        mTLParam = tpLoginParam;
    }

    @Override
    public IThirdLoginParam getThirdLoginParam() {
        return mTLParam;
    }

    public void setTPLoginInfo(IThirdPlatformLoginInfo tpLoginInfo) {
        mTPLoginInfo = tpLoginInfo;
    }

    @Override
    public IThirdPlatformLoginInfo getTPLoginInfo() {
        return mTPLoginInfo;
    }

    /**
     * Leaves mUserId at 0, so user lookups return null until an id is set.
     */
    public UCOCurrentUser() {
    }

    /**
     * 获取当前登录用户信息
     *
     * @return 用户信息, 未登录时为null
     * @throws AccountException 获取失败
     */
    @SuppressWarnings("unchecked")
    @Override
    public User getUserInfo() throws AccountException {
        return getUserInfo(false);
    }

    /**
     * 获取当前登录用户信息
     *
     * @param isForce true, 每次都去服务端获取, false, 若已存在, 则直接返回
     * @return 用户信息, 未登录时为null
     * @throws AccountException 获取失败
     */
    @SuppressWarnings("unchecked")
    @Override
    public User getUserInfo(boolean isForce) throws AccountException {
        // The empty realm makes getUserById skip the realm merge and return only the base user.
        return getUserInfo("", isForce);
    }

    /**
     * 获取当前登录用户域信息
     *
     * @param isForce true, 每次都去服务端获取, false, 若已存在, 则直接返回
     * @return 用户信息, 未登录时为null
     * @throws AccountException 获取失败
     */
    @Override
    public User getUserInfo(String realm, boolean isForce) throws AccountException {
        // Returns before any cache or DAO access, and mUser keeps its previous value.
        if (mUserId == 0) {
            return null;
        }
        try {
            // Stored in mUser so the deprecated getUser can return the latest fetch.
            mUser = getUserById(mUserId, realm, isForce);
        } catch (DaoException e) {
            throw toAccountException(e);
        }
        return mUser;
    }

    /**
     * 获取用户信息, 并合并指定域内的信息
     *
     * @param userId    用户id
     * @param realm     域
     * @param isRefresh 是否强制刷新
     */
    private User getUserById(long userId, String realm, boolean isRefresh) throws DaoException {
        User user = null;
        // The lock for this user id makes a concurrent refresh and cache read of the same user run
        // one after the other, so both callers see the same data.
        ReentrantLock lock = UCUserCacheManager.getInstance().getLockForUser(userId);
        lock.lock();   // 加锁 (保证Android多线程读过来的数据为同一份数据， 采用内存锁)
        try {
            if (isRefresh == true) {
                // A forced refresh skips the memory cache entirely; the base info is always read
                // under the fixed realm "uc.sdp.nd", and the result is written back to the cache.
                user = UCDaoFactory.getInstance().newUserDao(false).get(userId, "uc.sdp.nd", true);
                UCUserCacheManager.getInstance().updateUserInfo(user);
            } else {
                user = UCUserCacheManager.getInstance().userInfoFromMemoryNotExpiredWithUid(userId);
                if (user == null) {         // 内存中不存在或者过期， 应从DB/服务端获取
                    user = UCDaoFactory.getInstance().newUserDao(false).get(userId, "uc.sdp.nd", false);
                    UCUserCacheManager.getInstance().updateUserInfo(user);
                }
            }
            // 合并域内信息
            if (user != null && !TextUtils.isEmpty(realm) && !RealmUtil.equalsDefaultRealm(realm)) {
                try {
                    // A failure here is only logged, so the caller still gets the base user
                    // without realm data.
                    User userRealm = UCDaoFactory.getInstance().newUserDao(false).get(userId, realm, isRefresh);
                    if (userRealm != null && userRealm.getRealmExInfo() != null) {
                        // Realm entries are copied onto the base user's realm map, replacing
                        // values under the same keys.
                        user.getRealmExInfo().putAll(userRealm.getRealmExInfo());
                    }
                } catch (DaoException e) {
                    Log.w(TAG, "get userRealm:" + e.getMessage());
                }
            }
        } finally {
            // Unlocking in finally keeps the per-user lock from staying held when a DAO call
            // throws.
            lock.unlock();      // 解锁
        }
        return user;
    }

    /**
     * 获取User信息
     */
    @Deprecated
    @Override
    public User getUser() {
        // Never returns null and never goes to the network: it tries mUser, then the user cache,
        // then builds a bare User holding only the id.
        if (mUser == null) {
            mUser = User.getUserInfoFromCache(mUserId);
        }
        if (mUser == null) {
            mUser = new User(mUserId);
        }
        return mUser;
    }

    /**
     * 更新User的信息
     *
     * @param user User对象
     */
    @Deprecated
    public void setUserInfo(User user) {
        mUser = user;
    }

    @Override
    public long getLoginTime() {
        return mLoginTime;
    }

    public void setLoginTime(long logintime) {
        mLoginTime = logintime;
    }

    @Override
    public Date getRefreshTokenTime() {
        if (mMacToken != null) {
            return mMacToken.getCurrentTime();
        }
        // With no token the epoch date is returned rather than null.
        return new Date(0L);
    }

    @Override
    public MacToken getMacToken() {
        return mMacToken;
    }

    public void setMacToken(MacToken macToken) {
        mMacToken = macToken;
    }

    /**
     * 获取当前登录用户的角色信息
     *
     * @throws ResourceException
     */
    @Override
    public List<Role> getRoles(String realm) throws ResourceException {
        if (mUserId == 0) {
            return new ArrayList<Role>();
        }
        // user_id and realm are substituted through bindArgument; ${UCBaseUrl} is left for
        // ClientResource to expand.
        ClientResource cr = new ClientResource(
                "${UCBaseUrl}users/${user_id}/roles?realm=${realm}");
        cr.bindArgument("user_id", mUserId); //编码
        cr.bindArgument("realm", realm); //编码
        try {
            RoleList roleList = cr.get(RoleList.class);
            // An empty response body maps to an empty list, so callers never get null.
            if (roleList == null) {
                return new ArrayList<Role>();
            }
            return roleList.getItems();
        } catch (ResourceException e) {
            // The failure is reported with this request's trace id and then rethrown unchanged.
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            throw e;
        }
    }

    /**
     * 更新手机号绑定信息（自主进行验证码验证）
     *
     * @param mobile     手机号
     * @param mobileCode 验证码
     * @throws IllegalArgumentException 参数异常
     * @throws AccountException         客户端异常
     */
    @Override
    public void updateMobile(String mobile, String mobileCode)
            throws IllegalArgumentException, AccountException {
        // Delegates with a null password.
        updateMobile(mobile, mobileCode, null);
    }

    /**
     * 更新手机号绑定信息（自主进行验证码验证）
     *
     * @param mobile     手机号
     * @param mobileCode 验证码
     * @param password   密码
     * @throws IllegalArgumentException 参数异常
     * @throws AccountException         客户端异常
     */
    @Override
    public void updateMobile(String mobile, String mobileCode, String password)
            throws IllegalArgumentException, AccountException {
        // Delegates with an empty index.
        updateMobile(mobile, mobileCode, password , "");
    }

    @Override
    public void updateMobile(String mobile, String mobileCode, String password, String index)
            throws IllegalArgumentException, AccountException {
        // The proxy does the request, keyed by this user's id.
        UCManager.getInstance().getUCManagerProxy().updateMobile(mUserId, mobile, mobileCode, password, index);
    }

    /**
     * 获取手机号
     *
     * @return 手机号码
     * @throws ResourceException
     */
    @Override
    @Deprecated
    public String getMobile() throws ResourceException {
        // The user id is concatenated into the path here instead of being bound as an argument.
        String uri = "${UCBaseUrl}users" + SLASH_DIR + mUserId + SLASH_DIR + "mobile";
        ClientResource cr = new ClientResource(uri);
        try {
            String str = cr.get();
            // 解析json字符串,获取手机号
            String mobile = "";
            // An empty body, a missing or null "mobile" field, or malformed JSON (logged) all give
            // "".
            if (!TextUtils.isEmpty(str)) {
                try {
                    JSONObject obj = new JSONObject(str);
                    if (!obj.isNull("mobile")) {
                        mobile = obj.getString("mobile");
                    }
                } catch (JSONException e) {
                    Logger.w(TAG, e.getMessage());
                }
            }
            return mobile;
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            throw e;
        }

    }

    /**
     * 更新密码
     *
     * @param oldpassword 原密码
     * @param newpassword 新密码
     * @return true更新成功, 否则失败
     * @throws IllegalArgumentException
     * @throws AccountException
     */
    @Override
    public boolean updatePassword(String oldpassword, String newpassword) throws IllegalArgumentException, AccountException {
        try {
            // Goes through the NdUc SDK rather than ClientResource; the method returns true only
            // when no exception is thrown and never returns false.
            NdUc.getIAuthenticationManager().getOrgUser().updatePassword(oldpassword, newpassword);
            return true;
        } catch (NdUcSdkException e) {
            Logger.w(TAG, e.getMessage());
            // The SDK exception is first turned into a ResourceException, then into an
            // AccountException.
            throw toAccountException(ConvertUtil.ndUcException2ResourceException(e));
        }
    }

    /**
     * 修改用户名
     */
    @Override
    public void updateUserName(String userName)
            throws IllegalArgumentException, AccountException {
        // An empty name is rejected before any request.
        if (TextUtils.isEmpty(userName)) {
            throw new IllegalArgumentException();
        }
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("user_name", userName);
        updateUserInfo(user);
        // Forced refresh so mUser and the cache reflect the new name.
        getUserInfo(true);

    }

    /**
     * 修改昵称
     */
    @Override
    public void updateUserNickName(String nickName) throws AccountException {
        // The nickname also passes the sensitive-word check in updateUserInfo(Map) before sending.
        if (TextUtils.isEmpty(nickName)) {
            throw new IllegalArgumentException();
        }
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("nick_name", nickName);

        updateUserInfo(user);

        getUserInfo(true);
    }

    /**
     * 修改用户扩展信息， 现在支持org域和realm域的信息修改
     * 起始key 应为org. 来表示是org域  不带org.的信息都为realm域信息
     *
     * @throws AccountException
     */
    @Override
    public boolean updateUserExInfo(String realm, Map<String, String> map) throws AccountException {
        // 先判断是否输入正确参数
        if (map == null) {
            // A null map is rejected; an empty map still sends "{}" and refreshes.
            throw new IllegalArgumentException();
        }
        Set<String> keys = map.keySet();
        Map<String, String> realmExifno = new HashMap<String, String>();
        Map<String, String> orgExInfo = new HashMap<String, String>();
        for (String key : keys) {
            // Keys with the "org." prefix lose it and go to org_exinfo, e.g. "org.title" becomes
            // "title".
            if (key.startsWith("org.")) {
                orgExInfo.put(key.replaceFirst("org.", ""), map.get(key));
            } else {
                // Non-org keys are dropped when no realm is given.
                if (!TextUtils.isEmpty(realm)) {
                    realmExifno.put(key, map.get(key));
                }
            }
        }
        StringBuilder realmBuilder = new StringBuilder();
        if (realmExifno.size() > 0) {
            Set<String> realmKeys = realmExifno.keySet();
            for (String onekey : realmKeys) {
                // Realm keys are sent as "<realm>.<key>", e.g. realm "r1" and key "a" give "r1.a";
                // JSONObject.quote escapes both key and value, and a null value becomes the text
                // "null".
                realmBuilder.append(JSONObject.quote(realm + "." + onekey)).append(":")
                        .append(JSONObject.quote(String.valueOf(realmExifno.get(onekey)))).append(",");
            }
            // Removes the trailing comma left by the loop.
            realmBuilder.deleteCharAt(realmBuilder.length() - 1);
        }

        StringBuilder orgBuilder = new StringBuilder();
        if (orgExInfo.size() > 0) {
            Set<String> orgKeys = orgExInfo.keySet();
            for (String onekey : orgKeys) {
                orgBuilder.append(JSONObject.quote(onekey)).append(":")
                        .append(JSONObject.quote(String.valueOf(orgExInfo.get(onekey)))).append(",");
            }
            orgBuilder.deleteCharAt(orgBuilder.length() - 1);

        }

        // Example: realm "r1" with {"org.title":"x","a":"y"} gives
        // {"realm_exinfo":{"r1.a":"y"},"org_exinfo":{"title":"x"}}.
        StringBuilder userExInfoBuilder = new StringBuilder();
        userExInfoBuilder.append("{");
        if (realmExifno.size() > 0) {
            // The comma after the realm object is written only when an org object follows, keeping
            // the JSON valid.
            userExInfoBuilder.append("\"realm_exinfo\":{")
                    .append(realmBuilder).append(orgExInfo.size() > 0 ? "}," : "}");
        }
        if (orgExInfo.size() > 0) {
            userExInfoBuilder.append("\"org_exinfo\":{")
                    .append(orgBuilder).append("}");
        }
        userExInfoBuilder.append("}");

        updateUserInfo(userExInfoBuilder.toString());
        // The refresh passes the realm so the merged realm info is re-read as well.
        getUserInfo(realm, true);
        return true;
    }

    /**
     * 更新用户信息
     *
     * @param user json字符串, 示例:
     *             <pre>{"username": "admin", "password": "112233"}</pre>
     * @return 用户对象
     */
    private User updateUserInfo(String user) throws AccountException {
        try {
            // A ResourceException from the proxy is logged and rethrown as AccountException.
            return UCManager.getInstance().getUCManagerProxy().updateUserInfo(mUserId, user);
        } catch (ResourceException e) {
            Logger.w(TAG, "updateUserInfo:" + e.getMessage());
            throw toAccountException(e);
        }
    }

    private User updateUserInfo(Map<String, Object> user) throws AccountException {
        if (user != null && user.size() > 0) {
            // Only a String "nick_name" value is checked, and only when the configuration supplies
            // a check function.
            Object val = user.get("nick_name");
            if (val instanceof String) {
                Func2<String, String, Boolean> func2 = UCManager.getInstance().getConfiguration().onCheckSensitiveWordFunc2;
                if (func2 != null && func2.call((String) val, "name")) {
                    // A match throws with status -1 and code UC/CONTAINS_SENSITIVE_WORD, and
                    // nothing is sent.
                    throw new AccountException(new Status(-1),
                            new ExtraErrorInfo("UC/CONTAINS_SENSITIVE_WORD", "contains sensitive word!", "", "", "", null));
                }
            }
        }
        try {
            // Jackson serializes the map; if that fails the error is logged and null is returned
            // without any request.
            String strUser = Json2Std.getObectMapper().writeValueAsString(user);
            return updateUserInfo(strUser);
        } catch (JsonProcessingException e) {
            Logger.e(TAG, "updateUserInfo:" + e.getMessage());
        }
        return null;
    }

    /**
     * 更新域内信息, 之后逐个刷新被更新的域
     */
    @Override
    public boolean updateRealmExInfo(Map<String, String> map) throws AccountException {
        // A null or empty map returns false without a request.
        if (null == map || map.isEmpty()) {
            return false;
        } else {
            Map<String, Object> user = new HashMap<String, Object>();
            // Keys are sent unchanged and are expected in the form "<realm>.<field>".
            user.put("realm_exinfo", map);
            updateUserInfo(user);

            // 获取更新过多少个域的信息
            List<String> updateRealm = new ArrayList<String>();
            for (String key : map.keySet()) {
                // The realm is the text before the last dot, e.g. "a.b.c" gives realm "a.b"; keys
                // with no dot or only a leading dot are still sent but trigger no refresh.
                int lastPoint = key.lastIndexOf(".");
                if (lastPoint < 1) {
                    continue;
                }
                String realm = key.substring(0, lastPoint);
                // Deduplicated so each touched realm is refreshed only once.
                if (!updateRealm.contains(realm)) {
                    updateRealm.add(realm);
                }
            }
            for (String realm : updateRealm) {
                getUserInfo(realm, true);
            }

            return true;
        }
    }

    /**
     * Keeps only the status and extra error info of the original exception.
     */
    private static AccountException toAccountException(ResourceException re) {
        Status status = re.getStatus();
        return new AccountException(status, re.getExtraErrorInfo());
    }

    private static AccountException toAccountException(DaoException re) {
        Status status = re.getStatus();
        return new AccountException(status, re.getExtraErrorInfo());
    }

    /**
     * 切换组织节点
     *
     * @return 用户对象        切换失败将抛出 AccountException 异常
     */
    @Override
    public User setCurrentNode(long nodeId) throws DaoException, AccountException {
        // Forces a refresh first so the org_id is current; this local shadows the field, which
        // getUserInfo has updated anyway.
        User mUser = getUserInfo(true);
        if (mUser != null) {
            long uid = mUser.getUid();
            // org_id comes from the org extra info and defaults to 0 when absent.
            long org_id = MapHelper.getLongValueByKey(mUser.getOrgExInfo(), "org_id", 0L);
            return UCDaoFactory.getInstance().newUserDao().setCurrentNode(uid, org_id, nodeId);
        } else {
            return null;
        }
    }

    @Override
    public List<Long> getAssociateUsers() {
        return mAssociateUsers;
    }

    /**
     * 绑定邮箱
     *
     * @param email 邮箱地址
     * @throws ResourceException
     */
    @Override
    public void bindEmail(String email) throws ResourceException {
        ClientResource cr = new ClientResource(
                "${UCBaseUrl}users/${user_id}/email");
        // The email is sent as a field in the PUT body, while the user id goes into the path.
        cr.addField("email", email);
        cr.bindArgument("user_id", mUserId); //编码
        try {
            cr.put();
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            throw e;
        }
    }

    /**
     * 解除绑定邮箱
     *
     * @throws ResourceException
     */
    @Override
    public void unbindEmail() throws ResourceException {
        ClientResource cr = new ClientResource(
                "${UCBaseUrl}users/${user_id}/email");
        cr.bindArgument("user_id", mUserId); //编码
        try {
            cr.delete();
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            throw e;
        }
    }

    /**
     * 解除绑定第三方用户
     *
     * @param sourcePlatform 解绑的第三方用户信息
     * @throws ResourceException
     */
    @Override
    public void unbindThirdUser(String sourcePlatform) throws ResourceException {
        // The base URL depends on the platform being unbound, and the platform also fills the
        // path.
        ClientResource cr = new ClientResource(
                MAFUri.getUCThirdAuthBaseUrl(sourcePlatform) + "users/${user_id}/source_plats/${source_plat}");
        cr.bindArgument("user_id", mUserId); //编码
        cr.bindArgument("source_plat", sourcePlatform);

        try {
            cr.delete();
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            throw e;
        }
    }

    /**
     * 获取第三方用户信息
     *
     * @return json串
     * @throws ResourceException
     */
    @Override
    public String getThirdUsers() throws ResourceException {
        // Uses the ${UCThirdAuth} base rather than ${UCBaseUrl}.
        ClientResource cr = new ClientResource(
                "${UCThirdAuth}users/${user_id}/third_users");
        cr.bindArgument("user_id", mUserId); //编码

        try {
            return cr.get();
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            throw e;
        }
    }

    /**
     * 设置该用户为默认帐号
     *
     * @throws ResourceException
     */
    @Override
    public void setDefaultUser() throws ResourceException {
        // Unlike the other updates, this neither refreshes the user nor reports a failure before
        // it propagates.
        UCManager.getInstance().getUCManagerProxy().updateUserInfo(mUserId, "{\"default_account\":1}");

    }

    @Override
    public String getLoginToken() {
        Log.i(TAG, "getLoginToken");
        String strToken = "";
        String uriAddress = "";
        // Without a MAC token no request is made, the result is "" and the empty token is reported
        // below.
        if (getMacToken() != null) {
            uriAddress = "${UCBaseUrl}tokens/"
                    + getMacToken().getAccessToken() + "/actions/clone";
            ClientResource cr = new ClientResource(uriAddress);
            RequestDelegateImpl delegate = new RequestDelegateImpl(cr, 1);
            // The clone response body becomes the base of the login token.
            String res = UCManager.getInstance().getMACContent(delegate, false);
            if (!TextUtils.isEmpty(res)) {
                try {
                    JSONObject jObject = new JSONObject(res);
                    // The user id and passport id are added to the server response before it is
                    // encrypted with DesUtil.
                    jObject.put("user_id", mUserId);
                    jObject.put("passport_id", mPassportId);
                    strToken = jObject.toString();
                    strToken = DesUtil.encrypt(jObject.toString());
                } catch (JSONException | InvalidKeyException | NoSuchAlgorithmException
                        | IllegalBlockSizeException | BadPaddingException | NoSuchPaddingException | InvalidKeySpecException e) {
                    // JSON and crypto failures are reported and logged but not thrown; the caller
                    // sees an empty string or whatever was assigned before the failure.
                    UcExceptionReporterHelper.reportErrorException(cr.getTraceId(), TAG, e);
                    Logger.w(TAG, "getLoginToken:" + e.getMessage());
                }
            }
        }

        // 为空则上报异常
        if (TextUtils.isEmpty(strToken)) {
            // Every empty result is reported with an empty trace id, since no request trace is
            // available here.
            UcExceptionReporterHelper.reportErrorException("", TAG, new Exception("LoginToken为空"));
        }
        return strToken;
    }

    @Override
    public long getServiceTime() {
        if (getMacToken() != null && getMacToken().getCurrentTime() != null) {
            // Estimates server time as the token's server time plus the elapsed time since login,
            // e.g. token time 1,000,000 ms, login at elapsed 5,000 and now at 65,000 give
            // 1,060,000; without a token or time it returns 0.
            return getMacToken().getCurrentTime().getTime() + SystemClock.elapsedRealtime() - getLoginTime();
        } else {
            return 0;
        }
    }

    @Override
    public void unbindMobile(String mobileCode) throws ResourceException {

        // The verification code travels as a query parameter of the DELETE.
        ClientResource cr = new ClientResource("${UCBaseUrl}users/${user_id}/mobile?mobile_code=${mobile_code}");
        cr.bindArgument("user_id", mUserId); //编码
        cr.bindArgument("mobile_code", mobileCode); //编码
        try {
            cr.delete();
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            throw e;
        }
    }

    @Override
    public void unRegisterUser(String mobileCode) throws ResourceException {
        // Only the mobile code is bound here; no user id appears in this URL.
        ClientResource cr = new ClientResource("${UCBaseUrl}users?mobile_code=${mobile_code}");
        cr.bindArgument("mobile_code", mobileCode); //编码
        try {
            cr.delete();
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            throw e;
        }
    }

    @Override
    public Map relationAccount() throws ResourceException {
        ClientResource cr = new ClientResource("${UCBaseUrl}relation_account");
        try {
            // Returns the response parsed as a raw Map with no further checks.
            return  cr.get(Map.class);
        }catch (ResourceException e){
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            throw e;
        }
    }

    public
    @Override
    String getAccountType() {
        // A constant value; it does not depend on any state.
        return "org";
    }

}
