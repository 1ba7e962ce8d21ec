/*
 * Holds the signed-in user's identity: user id, passport id, associated user ids, MAC token and
 * login time. It is Serializable so the whole session can be stored and restored. Most methods
 * send a REST request through ClientResource to a "${UCBaseUrlV10}users/..." URL, with the user id
 * filled in from mUserId, to change the mobile number, password, names, email or third-party
 * bindings. updatePassword and setCurrentUser pass the returned LoginResult to
 * UCAuthenticationManager.convertLoginResultToCurUser. The name updates re-read the user with a
 * forced getUserInfo. getLoginToken signs a token-clone request and returns the result
 * DES-encrypted.
 */
package com.nd.uc.authentication;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.RequestDelegateImpl;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.authentication.dao.UserCacheDao;
import com.nd.uc.authentication.model.LoginResult;
import com.nd.uc.authentication.model.MacToken;
import com.nd.uc.authentication.model.User;
import com.nd.uc.authentication.utils.DesUtil;
import com.nd.uc.authentication.utils.UCUtil;

import java.io.Serializable;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UC请求登录和匿名登录返回的用户数据
 *
 */
public final class CurrentUser implements Serializable {
    // 序列化标识
    static final long serialVersionUID = 6379254310501056778L;
    
    private static final String TAG = "CurrentUser";
    
    // 用户id
    private long mUserId;
    
    // 关联用户ID列表
    private List<Long> mAssociateUsers = new ArrayList<>();
    
    // PassportId
    private long mPassportId;

    // MAC Token
    private MacToken mMacToken;
    
    // 登录时间
    private long mLoginTime;
    
    /**
     * 获取当前用户id
     * 
     * @return 当前用户id
     */
    public long getUserId() {
        return mUserId;
    }
    
    /**
     * 设置当前用户
     * 
     * @param userId
     *            用户ID
     */
    public void setUserId(long userId) {
        mUserId = userId;
    }
    
    /**
     * 获取passportId
     * 
     * @return passportId
     */
    public long getPassportId() {
        return mPassportId;
    }
    
    /**
     * 设置PassportId
     * 
     * @param passportId
     *            PassportId
     */
    public void setPassportId(long passportId) {
        mPassportId = passportId;
    }
    
    /**
     * 获取关联用户列表
     * 
     * @return 关联用户列表
     */
    public List<Long> getAssociateUsers() {
        // Returns the field itself, not a copy, so a caller that changes this list also changes
        // which ids setCurrentUser and setDefaultUser accept.
        return mAssociateUsers;
    }
    
    /**
     * 获取用户自己的信息
     * 
     * @return 用户自己的信息
     */
    public User getUserInfo(boolean isForce) throws ResourceException {
        // A user id of 0 means no user is set; the method returns null without touching the DAO.
        if (mUserId == 0) {
            return null;
        }
        
        try {
            // isForce is passed through unchanged; updateUserName and updateUserNickName pass true
            // right after their PATCH succeeds.
            return new UserCacheDao().get(mUserId, isForce);
        } catch (DaoException e) {
            // Converts the DAO failure into a ResourceException with the same status and extra
            // error info, so callers handle only one exception type.
            ResourceException ex = new ResourceException(e.getStatus()); 
            ex.setExtraErrorInfo(e.getExtraErrorInfo());
            throw ex;
        }
    }
    
    /**
     * 获取登录时间
     * 
     * @return 登录时间
     */
    public long getLoginTime() {
        return mLoginTime;
    }
    
    /**
     * 设置登录时间
     * 
     * @param loginTime
     *            登录时间
     */
    public void setLoginTime(long loginTime) {
        mLoginTime = loginTime;
    }
    
    /**
     * 获取Token刷新时间(无Token时返回时间0)
     * 
     * @return Token刷新时间
     */
    public Date getRefreshTokenTime() {
        // With no token this returns the epoch, Date(0), so any time comparison treats it as the
        // oldest possible refresh.
        return mMacToken == null ? new Date(0L) : mMacToken.getCurrentTime();
    }
    
    /**
     * 获取MAC Token
     * 
     * @return MAC Token
     */
    public MacToken getMacToken() {
        return mMacToken;
    }
    
    
    /**
     * 设置MAC Token
     * 
     * @param macToken
     *            MAC Token
     */
    public void setMacToken(MacToken macToken) {
        mMacToken = macToken;
    }
    
    /**
     * newMobile and mobileCode are required. nationalCode and password are sent only when
     * non-empty. The user id is joined straight into the URL rather than bound to a placeholder.
     */
    public void updateMobile(String newMobile, String mobileCode, String nationalCode, String password) throws ResourceException{
        if (newMobile == null || mobileCode == null)
            throw new IllegalArgumentException();
        String url = "${UCBaseUrlV10}users/"+ mUserId + "/mobile";
        ClientResource resource = new ClientResource(url);
        resource.addField("new_mobile", newMobile);
        resource.addField("mobile_code", mobileCode);
        if(!TextUtils.isEmpty(nationalCode)){
            resource.addField("country_code", nationalCode);
        }
        if(!TextUtils.isEmpty(password)){
            // The password is salted and MD5-hashed by UCUtil before it is sent, the same way as
            // in updatePassword.
            resource.addField("password", UCUtil.encryptMD5WithSalt(password));
        }
        // The response body is not read; a failed PUT surfaces as a ResourceException.
        resource.put();
    }
    
    /**
     * 
     * 功能简述：修改用户密码<br>
     * 
     * @param oldpassword 旧密码
     * @param newPassword 新密码
     * @throws ResourceException
     */
    public void updatePassword(String oldpassword, String newPassword)
            throws ResourceException {
        // TextUtils.isEmpty rejects both null and "". Both checks run before any request is built.
        if (TextUtils.isEmpty(oldpassword)) {
            throw new IllegalArgumentException("旧密码不可为空");
        }
        if (TextUtils.isEmpty(newPassword)) {
            throw new IllegalArgumentException("新密码不可为空");
        }
        
        ClientResource clientResource = new ClientResource(
                "${UCBaseUrlV10}users/${auth_id}/password/actions/modify");
        // Fills the ${auth_id} placeholder in the URL with this user's id.
        clientResource.bindArgument("auth_id", mUserId);
        clientResource.addField("old_password", UCUtil.encryptMD5WithSalt(oldpassword));
        clientResource.addField("new_password", UCUtil.encryptMD5WithSalt(newPassword));
        
        // The response is parsed by LoginResultConverter rather than by class mapping, unlike
        // setCurrentUser.
        LoginResult loginResult = (LoginResult) clientResource.put(new LoginResult.LoginResultConverter());
        
        // The new login result goes through the manager, the same path setCurrentUser uses after
        // switching users.
        UCAuthenticationManager.getInstance().convertLoginResultToCurUser(loginResult);
    }
    
    public void updateUserName(String userName) throws ResourceException{
        if (TextUtils.isEmpty(userName)) {
            throw new IllegalArgumentException("用户名不可为空");
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_name", userName);
        // The User returned by the PATCH is ignored. If JSON serialization fails, no request is
        // sent but the forced re-read below still runs.
        updateUserInfo(params);
        getUserInfo(true);
    }
    
    public void updateUserNickName(String nickName) throws ResourceException{
        if (TextUtils.isEmpty(nickName)) {
            throw new IllegalArgumentException("用户昵称不可为空");
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("nick_name", nickName);
        updateUserInfo(params);
        getUserInfo(true);
    }
    
    /**
     * 
     * 功能简述：更新用户信息<br>
     * @param jsonData
     * @return
     * @throws ResourceException
     */
    private User updateUserInfo(String jsonData) throws ResourceException {
        // PATCH on the user resource, with the given JSON text as the body; the response is mapped
        // to User.
        ClientResource clientResource = new ClientResource(
                "${UCBaseUrlV10}users/${auth_id}");
        clientResource.bindArgument("auth_id", mUserId);
        clientResource.addField(jsonData);
        
        return clientResource.patch(User.class);
    }
    
    /**
     * 
     * 功能简述：将参数转化为json格式后进行用户信息的更新<br>
     * @param params
     * @return
     * @throws ResourceException
     */
    private User updateUserInfo(Map<String, Object> params)
            throws ResourceException {
        try {
            // The map is serialized with the shared Jackson ObjectMapper; for example,
            // {nick_name=Tom} becomes {"nick_name":"Tom"}.
            return updateUserInfo(Json2Std.getObectMapper().writeValueAsString(params));
        } catch (JsonProcessingException e) {
            // A serialization failure is only logged, and the method returns null without sending
            // anything.
            Logger.e(TAG, "updateUserInfo:" + e.getMessage());
        }
        
        return null;
    }
    
    public void bindEmail(String email) throws ResourceException {
        ClientResource clientResource = new ClientResource(
                "${UCBaseUrlV10}users/${auth_id}/email");
        // The email is sent as given, with no check here; an empty or null value goes to the
        // server unchanged.
        clientResource.addField("email", email);
        clientResource.bindArgument("auth_id", mUserId);
        clientResource.put();
    }
    
    public void unbindEmail() throws ResourceException {
        ClientResource clientResource = new ClientResource(
                "${UCBaseUrlV10}users/${auth_id}/email");
        clientResource.bindArgument("auth_id", mUserId);
        // DELETE on the same email resource that bindEmail PUTs to.
        clientResource.delete();
    }
    
    /**
     * 解除第三方绑定<br>
     * 
     * @param thirdPlat
     *            第三方平台id
     * @throws ResourceException
     *             异常信息
     */
    public void unbindThirdUser(String thirdPlat) throws ResourceException{
        if (TextUtils.isEmpty(thirdPlat)) {
            throw new IllegalArgumentException("第三方平台不可为空");
        }
        
        ClientResource clientResource = new ClientResource(
                "${UCBaseUrlV10}users/${auth_id}/source_plats/${source_plat}");
        clientResource.bindArgument("auth_id", mUserId);
        clientResource.bindArgument("source_plat", thirdPlat);
        clientResource.delete();
    }
    
    /**
     * 获取第三方绑定列表
     * 
     * @return 第三方绑定列表json
     * @throws ResourceException
     *             异常信息
     */
    public String getThirdUsers() throws ResourceException {
        ClientResource clientResource = new ClientResource(
                "${UCBaseUrlV10}users/${auth_id}/third_users");
        clientResource.bindArgument("auth_id", mUserId);
        // Returns the raw response body; the caller parses it.
        return clientResource.get();
    }
    
    /**
     * 绑定第三方平台(异步)
     * 
     * @param info
     *            第三方用户源信息
     * @param openId
     *            第三方平台OPEN ID
     * @param appId
     *            第三方平台应用ID
     * @param thirdPlatform
     *            第三方平台ID
     * @param thirdAccessToken
     *            第三方平台TOKEN
     * @param callback
     *            回调
     * 
     */
    public void bindThirdPlatform(final String info, final String openId, 
            final String appId, final String thirdPlatform,
            final String thirdAccessToken, final LoginCallback callback) {
        // 创建并执行后台任务
        new AsyncTask<Void, Integer, ResourceException>() {
            // The background step runs the synchronous overload on the network executor from
            // ExecutorsHelper. It returns any ResourceException instead of throwing it, so
            // onPostExecute can choose the callback.
            @Override
            protected ResourceException doInBackground(Void... param) {
                try {
                    bindThirdPlatform(info, openId, appId, thirdPlatform,
                            thirdAccessToken);
                    return null;
                } catch (ResourceException e) {
                    return e;
                }
            }
            
            @Override
            protected void onPostExecute(final ResourceException result) {
                // A null result means the POST succeeded. The callback may be null, in which case
                // the outcome is dropped.
                if (result == null) {
                    if (callback != null)
                        callback.onSuccess(CurrentUser.this);
                } else {
                    if (callback != null)
                        callback.onFailed(result);
                }
            }
        }.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }
    
    /**
     * 绑定第三方平台(同步)
     * 
     * @param info
     *            第三方用户源信息
     * @param openId
     *            第三方平台OPEN ID
     * @param appId
     *            第三方平台应用ID
     * @param thirdPlatform
     *            第三方平台ID
     * @param thirdAccessToken
     *            第三方平台TOKEN
     * 
     * @throws ResourceException
     *             异常信息
     */
    public void bindThirdPlatform(String info, String openId, String appId,
            String thirdPlatform, String thirdAccessToken) throws ResourceException {
        StringBuilder inputParam = new StringBuilder();
        // The format string leaves the object open, without a closing brace, so members from info
        // can be appended before the "}" added below.
        inputParam.append(String.format("{\"open_id\":\"%s\",\"app_id\":\"%s\",\"source_plat\":\"%s\",\"third_access_token\":\"%s\"", 
                openId, appId, thirdPlatform, thirdAccessToken));
        if (!TextUtils.isEmpty(info)) {
            inputParam.append(",");
            // info is expected to be JSON object text. Its first and last characters are cut off
            // so its members merge into the outer object; for example, {"a":1} adds "a":1.
            inputParam.append(info.substring(1, info.length() - 1));
        }
        inputParam.append("}");
        
        ClientResource clientResource = new ClientResource(
                "${UCBaseUrlV10}users/${auth_id}/third_users");
        clientResource.bindArgument("auth_id", mUserId);
        clientResource.addField(inputParam.toString());
        clientResource.post();
    }
    /**
     * 同步 本平台 + 平台绑定用户
     * @param authId 关联用户id
     * @throws ResourceException
     */
    public void setCurrentUser(long authId) throws ResourceException {
        // authId is boxed to Long for contains, so the check compares by value. An id outside the
        // associated list is rejected before any request.
        if (!mAssociateUsers.contains(authId)) {
            throw new IllegalArgumentException("用户ID必须属于关联用户");
        }
        ClientResource clientResource = new ClientResource(
                "${UCBaseUrlV10}users/${auth_id}/tokens");
        // The POST carries an empty JSON object as its body.
        clientResource.addField("{}");
        clientResource.bindArgument("auth_id", String.valueOf(authId));
        // The response is mapped to LoginResult by class and then handed to the manager, the same
        // way as after a password change.
        LoginResult loginResult = clientResource.post(LoginResult.class);
        
        UCAuthenticationManager.getInstance().convertLoginResultToCurUser(
                loginResult);
    }
    /**
     * 设置当前用户为默认用户,只有当前登录用户不为默认用户时可调用
     * @throws ResourceException
     */
    public void setDefaultUser() throws ResourceException {
        // With no associated users this does nothing and sends no request.
        if (!mAssociateUsers.isEmpty()) {
            updateUserInfo("{\"default_account\":1}");
        }
    }
    
    /**
     * 获取当前登录token(错误时返回空)
     * @return 当前登录token(错误时返回空)
     */
    public String getLoginToken() {
    	Log.i(TAG, "getLoginToken");
        // Stays empty when there is no MAC token or no authorization, and when JSON building
        // fails.
        String token = "";
        if(getMacToken() != null){
            // The URL embeds the current access token; it is the same clone endpoint that
            // UCTokenManager.copyTokenFormUc posts to.
            String url = "${UCBaseUrlV10}tokens/" + this.getMacToken().getAccessToken() + "/actions/clone";
            ClientResource clientResource = new ClientResource(url);
            
            // 1 表示 POST 请求
            IRequestDelegate requestDelegate = new RequestDelegateImpl(clientResource, 1);
            // Computes the authorization for a POST to the delegate's host and URI, passing no
            // cookies.
            String auth = UCAuthenticationManager.getInstance().getAuthorization(
                requestDelegate.getHost(), requestDelegate.getURI(), "POST", null);
            
            if(!TextUtils.isEmpty(auth)){
                try {
                    JSONObject oldJson = new JSONObject(auth);
                    // Adds auth_id and passport_id to the authorization JSON, then encrypts the
                    // combined text with DesUtil.
                    oldJson.put("auth_id", mUserId);
                    oldJson.put("passport_id", mPassportId);
                    token = oldJson.toString();
                    token = DesUtil.encrypt(oldJson.toString());
                } catch (JSONException | InvalidKeyException | NoSuchAlgorithmException
                        | IllegalBlockSizeException | BadPaddingException
                        | NoSuchPaddingException | InvalidKeySpecException e) {
                    // JSON and cipher failures are logged at warning level; nothing is thrown to
                    // the caller.
                    Logger.w(TAG, "getLoginToken:" + e.getMessage());
                }
            }
        }
        return token;
    }
}
