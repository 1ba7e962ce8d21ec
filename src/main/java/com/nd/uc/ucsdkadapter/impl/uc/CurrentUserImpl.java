/*
 * Wraps the account-client CurrentUser behind the adapter CurrentUser interface, and each call
 * forwards to the wrapped SDK object. Methods that can raise the SDK AccountException catch it and
 * rethrow the adapter AccountException built by ConvertUtil. ResourceException from the email,
 * third-party and default-user calls passes through unchanged. User results are converted with
 * UserImpl.parseUser, and instances come only from parseCurrentUser.
 */
package com.nd.uc.ucsdkadapter.impl.uc;

import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.ucsdkadapter.CurrentUser;
import com.nd.uc.ucsdkadapter.core.AccountException;
import com.nd.uc.ucsdkadapter.core.User;

import java.util.List;

/**
 * current user implement
 */
public class CurrentUserImpl implements CurrentUser {

    /**
     * The SDK user being adapted; it is set once by the private constructor and is non-null,
     * because parseCurrentUser returns null instead of building a wrapper around null.
     */
    private com.nd.smartcan.accountclient.CurrentUser currentUser = null;

    /**
     * A null SDK user yields null rather than a wrapper whose methods would all dereference a null
     * field.
     */
    public static CurrentUser parseCurrentUser(com.nd.smartcan.accountclient.CurrentUser currentUser) {
        if (currentUser == null) {
            return null;
        }

        return new CurrentUserImpl(currentUser);
    }

    private CurrentUserImpl(com.nd.smartcan.accountclient.CurrentUser currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * 取用户ID
     */
    @Override
    public long getUserId() {
        return currentUser.getUserId();
    }

    /**
     * 取用户通行证ID
     */
    @Override
    public long getPassportId() {
        return currentUser.getPassportId();
    }

    /**
     * 取用户信息<br>
     * 注意: 只支持在登录成功情况下调用
     */
    @Override
    public User getUserInfo() throws AccountException {
        // getUserInfo() calls getUserInfo(false), which calls getUserInfo("", false), so all three
        // end in the same SDK request with an empty reqFields string and syncUserUpdate false.
        return getUserInfo(false);
    }

    /**
     * 取用户信息
     */
    @Override
    public User getUserInfo(boolean syncUserUpdate) throws AccountException {
        return getUserInfo("", syncUserUpdate);
    }

    /**
     * 取用户信息
     */
    @Override
    public User getUserInfo(String reqFields, boolean syncUserUpdate) throws AccountException {
        try {
            // The SDK user is converted before returning; an SDK AccountException from the request
            // is rethrown as the adapter AccountException with the same status and error info.
            return UserImpl.parseUser(currentUser.getUserInfo(reqFields, syncUserUpdate));
        } catch (com.nd.smartcan.accountclient.core.AccountException e) {
            throw ConvertUtil.convertAccountException(e);
        }
    }

    /**
     * 获取User对象
     *
     * @deprecated 建议使用#getUserInfo()
     */
    @Deprecated
    @Override
    public User getUser() {
        // Unlike getUserInfo, this reads the SDK getUser and declares no checked exception, so no
        // conversion wrapper is needed.
        return UserImpl.parseUser(currentUser.getUser());
    }

    /**
     * 更新手机号码
     */
    @Override
    public void updateMobile(String sPassword, String sMobile, String sCode) throws IllegalArgumentException,
            AccountException {
        try {
            // The three updateMobile overloads differ only in which SDK overload they call; each
            // translates the SDK AccountException the same way and lets IllegalArgumentException
            // propagate untouched, since it is not caught.
            currentUser.updateMobile(sPassword, sMobile, sCode);
        } catch (com.nd.smartcan.accountclient.core.AccountException e) {
            throw ConvertUtil.convertAccountException(e);
        }
    }

    /**
     * 更新手机号码
     */
    @Override
    public void updateMobile(String sPassword, String sMobile, String sCode, String sExtParam) throws
            IllegalArgumentException, AccountException {
        try {
            currentUser.updateMobile(sPassword, sMobile, sCode, sExtParam);
        } catch (com.nd.smartcan.accountclient.core.AccountException e) {
            throw ConvertUtil.convertAccountException(e);
        }
    }

    /**
     * 更新手机号
     */
    @Override
    public void updateMobile(String mobile, String code) throws IllegalArgumentException, AccountException{
        try {
            currentUser.updateMobile(mobile, code);
        } catch (com.nd.smartcan.accountclient.core.AccountException e) {
            throw ConvertUtil.convertAccountException(e);
        }
    }

    /**
     * 更新密码
     */
    @Override
    public boolean updatePassword(String sNewPassword, String sOldPassword) throws IllegalArgumentException,
            AccountException {
        try {
            // The SDK's boolean result is returned unchanged.
            return currentUser.updatePassword(sNewPassword, sOldPassword);
        } catch (com.nd.smartcan.accountclient.core.AccountException e) {
            throw ConvertUtil.convertAccountException(e);
        }
    }


    /**
     * 修改用户名
     */
    @Override
    public void updateUserName(String userName) throws IllegalArgumentException, AccountException {
        try {
            currentUser.updateUserName(userName);
        } catch (com.nd.smartcan.accountclient.core.AccountException e) {
            throw ConvertUtil.convertAccountException(e);
        }
    }

    /**
     * 修改用户昵称
     */
    @Override
    public void updateUserNickName(String nickName) throws AccountException {
        try {
            currentUser.updateUserNickName(nickName);
        } catch (com.nd.smartcan.accountclient.core.AccountException e) {
            throw ConvertUtil.convertAccountException(e);
        }
    }

    /**
     * 绑定邮箱
     * 用户登录成功绑定邮箱
     */
    @Override
    public void bindEmail(String email) throws ResourceException {
        // No try/catch here: ResourceException passes straight through to the caller, as it also
        // does in unbindEmail, unbindThirdUser, getThirdUsers and setDefaultUser below.
        currentUser.bindEmail(email);
    }

    /**
     * 解绑邮箱
     * 解除邮件绑定关系
     */
    @Override
    public void unbindEmail() throws ResourceException {
        currentUser.unbindEmail();
    }

    /**
     * 解绑授权用户
     */
    @Override
    public void unbindThirdUser(String thirdUserId) throws ResourceException {
        currentUser.unbindThirdUser(thirdUserId);
    }

    /**
     * 获取授权用户信息
     */
    @Override
    public String getThirdUsers() throws ResourceException {
        // The third-party user info comes back as the SDK's String and is not parsed here.
        return currentUser.getThirdUsers();
    }

    /**
     * 设置多身份用户时为默认身份用户
     */
    @Override
    public void setDefaultUser() throws ResourceException {
        currentUser.setDefaultUser();
    }

    /**
     * 获取关联用户ID列表
     */
    @Override
    public List<Long> getAssociateUsers() {
        // The list is returned exactly as the SDK gives it; no copy or conversion is made in this
        // method.
        return currentUser.getAssociateUsers();
    }

    /**
     * 获取当前用户的登录Token
     * 用户登录成功后，可以取Token
     */
    @Override
    public String getLoginToken() {
        return currentUser.getLoginToken();
    }

    /**
     * 获取服务器当前时间
     */
    @Override
    public long getServiceTime() {
        return currentUser.getServiceTime();
    }

}
