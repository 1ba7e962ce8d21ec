package com.nd.uc.ucsdkadapter;

import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.ucsdkadapter.core.AccountException;
import com.nd.uc.ucsdkadapter.core.User;

import java.util.List;

/**
 * 当前登录用户
 */
public interface CurrentUser {

    long getUserId();

    long getPassportId();

    User getUserInfo() throws AccountException;

    User getUserInfo(boolean syncUserUpdate) throws AccountException;

    User getUserInfo(String reqFields, boolean syncUserUpdate) throws AccountException;

    User getUser();

    void updateMobile(String password, String mobile, String code) throws IllegalArgumentException, AccountException;

    void updateMobile(String password, String mobile, String code, String extParam) throws IllegalArgumentException, AccountException;

    void updateMobile(String mobile, String code) throws IllegalArgumentException, AccountException;

    boolean updatePassword(String newPassword, String oldPassword) throws IllegalArgumentException, AccountException;

    void updateUserName(String userName) throws IllegalArgumentException, AccountException;

    void updateUserNickName(String nickName) throws AccountException;

    void bindEmail(String email) throws ResourceException;

    void unbindEmail() throws ResourceException;

    void unbindThirdUser(String thirdUserId) throws ResourceException;

    String getThirdUsers() throws ResourceException;

    void setDefaultUser() throws ResourceException;

    List<Long> getAssociateUsers();

    String getLoginToken();

    long getServiceTime();
}
