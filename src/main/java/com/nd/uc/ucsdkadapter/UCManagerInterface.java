package com.nd.uc.ucsdkadapter;

import android.content.Context;

import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.ucsdkadapter.core.AccountException;
import com.nd.uc.ucsdkadapter.core.SMSOpType;
import com.nd.uc.ucsdkadapter.core.User;
import com.nd.uc.ucsdkadapter.model.Captcha;
import com.nd.uc.ucsdkadapter.model.LoginOptions;
import com.nd.uc.ucsdkadapter.model.SessionResult;

import java.util.List;

/**
 * 帐号 SDK 适配接口：调用方只使用本包的类型，不直接接触帐号 SDK 的类
 */
public interface UCManagerInterface {

    void login(String sAccount, String sPassword, LoginCallback loginCallback);

    void login(String sAccount, String sPassword, String sExtParam, LoginCallback loginCallback) throws IllegalArgumentException;

    void login(String sAccount, String sPassword, LoginOptions loginOptions, String sExtParam, LoginCallback loginCallback) throws IllegalArgumentException;

    void login(String sAccount, String sPassword, LoginOptions options, String appId, String appVersion, String orgName, String extData, LoginCallback loginCallback) throws IllegalArgumentException;

    void login(String userName, String password, LoginOptions options, String sMobileUuid, String appId, String appVersion, String orgName, String extData, LoginCallback loginCallback);

    boolean resetPassword(String userName, String newPassword, String code) throws IllegalArgumentException, AccountException;

    boolean resetPassword(String userName, String newPassword, String code, String codeType) throws IllegalArgumentException, AccountException;

    void logoutForce();

    boolean refreshToken() throws AccountException;

    boolean sendSMSCodeToUser(String sMobile, SMSOpType smsOpType) throws IllegalArgumentException, AccountException;

    boolean sendSMSCodeToUser(String sMobile, String password, SMSOpType smsOpType) throws IllegalArgumentException, AccountException;

    boolean sendSMSCodeToUser(String sMobile, SMSOpType smsOpType, String sExtParam) throws IllegalArgumentException, AccountException;

    boolean sendSMSCodeToUser(String sMobile, String password, SMSOpType smsOpType, String imageTid) throws IllegalArgumentException, AccountException;

    boolean sendSMSCodeToUser(String sMobile, String sPassword, SMSOpType smsOpType, String stId, String sUrl, String sCode, String sAppId) throws AccountException;

    User registerUser(String nickName, String password, String userNameOrEmailOrPhone) throws IllegalArgumentException, AccountException;

    User registerUser(String nickName, String userName, String password, String email, String phone) throws IllegalArgumentException, AccountException;

    User registerUser(String nickName, String userName, String password, String email, String phone, String sVerifyCode, String sTicket, long nOrgId) throws IllegalArgumentException, AccountException;

    User registerUser(String nickName, String userName, String password, String email, String phone, String sVerifyCode, String sTicket, long nOrgId, String extraParams) throws IllegalArgumentException, AccountException;

    void registerUserByMobile(String nickName, String userName, String password, String email, String mobile, String sVerifyCode, String sTicket, long nOrgId, String extraParams) throws IllegalArgumentException, AccountException;

    void registerUserByMobile(String nickName, String userName, String password, String email, String mblno, String code, String codeType, long defaultGroupCode, String extraParam, String appId, String mobileUuid) throws IllegalArgumentException, AccountException;

    List<User> searchUser(String sKeyword, int nOffset, int nLimit) throws DaoException;

    CurrentUser getCurrentUser();

    long getCurrentUserId();

    String getMACContent(IRequestDelegate delegate, boolean bReplace);

    boolean updateServerTime() throws AccountException;

    User getUserById(long userId, String reqFields) throws DaoException;

    User getUserById(long userId, String reqFields, boolean syncUserUpdate) throws DaoException;

    void setBaseUrl(String sUrl);

    void setCSSessionUrl(String sUrl);

    void setCSBaseUrl(String cSBaseUrl);

    String getAvatarWithUid(long userId, String size, int nAvatarSvrType);

    String getAvatarWithUidInEnvProduct(long userId, String size, int nAvatarSvrType);

    void registerInvalidTokenListener(OnInvalidTokenListener onInvalidTokenListener);

    void registerInvalidTokenListener(String sTag, OnInvalidTokenListener onInvalidTokenListener);

    void unregisterInvalidTokenListener(OnInvalidTokenListener onInvalidTokenListener);

    void unregisterInvalidTokenListener(String sTag);

    String getCsDownPreHostAgent();

    void setCsDownPreHostAgent(String csDownPreHost, String csDownPreKey);

    void clearCache();

    boolean isGuest();

    void setGuestMode(boolean isGuestMode);

    void registerGuestListener(String owner, OnGuestListener onGuestListener);

    void unregisterGuestListener(String owner);

    String getOrgName();

    void setOrgName(String orgName);

    void loginThirdPlatform(String thirdPlatformName, String accessToken, String openId, String extUserInfo, String extraParams, LoginCallback loginCallback);

    void loginThirdPlatform(String appkey, long deferredUserId, String thirdPlatForm, String openId, String extUserInfo, String extraParams, LoginCallback loginCallback);

    void loginThirdPlatformToUc(String thirdPlatformName, String accessToken, String openId, String extUserInfo, String extraParams, LoginCallback loginCallback);

    void bindThirdPlatformToUc(String thirdPlatformName, String accessToken, String assessCode, String extUserInfo, String extraParams, LoginCallback loginCallback);

    void setCurrentUser(long uid) throws AccountException;

    SessionResult getSession(int sessionKeyId) throws ResourceException;

    String getIdentifyCodeUri(String stId);

    void registerUserByEmail(String nickName, String sEmail, String sPwd, long nOrgId, String sVerifyCode, String sTicket) throws ResourceException;

    void registerUserByEmail(String nickName, String sEmail, String sPwd, String sVerifyCode, String sTicket) throws ResourceException;

    void resetPasswordByEmail(String sEmail, String sPwd, String sVerifyCode, String sTicket) throws ResourceException;

    void logout(Context context) throws AccountException;

    void setCaptchaBaseUrl(String baseUrl);

    Captcha getCaptcha(String sTId) throws ResourceException;

    void checkCaptcha(String sTId, String sCode, String sAppId) throws ResourceException;

    List<User> getUserInfo(long[] userIds, String reqFields) throws DaoException;

    void copyToken() throws ResourceException;

    boolean hadShareToken();

    void smsLogin(String nameOrMbl, String mblVC, String appId, LoginCallback loginCallback);

    void tokenLogin(String token, LoginCallback callback);

    void login(String loginId, String passWord, String extParam, String mResKey, String mResValue, String callbackUrl, String textcode) throws ResourceException;
}
