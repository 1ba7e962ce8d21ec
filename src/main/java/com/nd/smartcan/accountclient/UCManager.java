package com.nd.smartcan.accountclient;

import android.content.Context;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.LoginResult;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.model.Captcha;
import com.nd.smartcan.accountclient.model.LoginOptions;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.accountclient.proxy.UCManagerProxy;
import com.nd.smartcan.accountclient.proxy.UCSessionType;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdPlatformLoginInfo;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.Map;

/**
 * Process-wide entry point for the account SDK. It keeps no account state of its own; after init
 * every operation is forwarded to configuration.ucManagerInterface, so each call behaves, blocks
 * and fails the way that implementation does. Only getInstance and init work before init has
 * stored a configuration; every other method, releaseInstance included, throws
 * IllegalStateException until then.
 */
public class UCManager {

	/**
	 * Three messages: the not-initialised one goes into the IllegalStateException from
	 * checkConfiguration, the repeat-init one is only logged as a warning, and the null one goes
	 * into the IllegalArgumentException from init.
	 */
	private static final String ERROR_NOT_INIT = "UCSDK使用前必须初始化";
	private static final String WARNING_RE_INIT_CONFIG= "不允许二次初始化";
	private static final String ERROR_INIT_CONFIG_WITH_NULL = "UCManager configuration can not be initialized with null";

	/**
	 * Integer session types for getSession(int) and getSession(int, String). The values are not
	 * contiguous (0 to 2, then 11 to 13), so don't treat them as a range, a count or an array
	 * index.
	 */
	public static final int SESSIONTYPE_REGISTER = 0;
	public static final int SESSIONTYPE_LOGIN = 1;
	public static final int SESSIONTYPE_RESET_PASSWORD = 2;
	public static final int SESSIONTYPE_LOGIN_SMS = 11;
	public static final int SESSIONTYPE_RESET_PASSWORD_MOBILE = 12;
	public static final int SESSIONTYPE_UPDATE_MOBILE = 13;

	private static final String TAG = "UCManager";

	/**
	 * Volatile is what makes the double-checked locking in getInstance work: without it another
	 * thread could see a non-null reference before the constructor's writes are visible to it.
	 */
	private static volatile UCManager sInstance;
	/**
	 * Null until the first successful init, then set once. Nothing in this class replaces or
	 * clears it, not even onDestroy; releaseInstance drops the whole instance instead.
	 */
	private UCManagerConfiguration configuration;


	/**
	 * Creates the singleton lazily. The second null check inside the lock means two threads racing
	 * past the first check still produce only one instance. The returned manager does nothing
	 * useful until init has been called on it.
	 */
	public static UCManager getInstance() {
		if (sInstance == null) {
			synchronized (UCManager.class) {
				if (sInstance == null) {
					sInstance = new UCManager();
				}
			}
		}
		return sInstance;
	}

    /**
     * Throws IllegalStateException before init rather than returning null.
     */
    public UCManagerConfiguration getConfiguration(){
		checkConfiguration();
		return configuration;
	}


	@Deprecated
	public static void releaseInstance() {
		// onDestroy runs first and itself calls checkConfiguration. So on an instance that was
		// never initialised this throws IllegalStateException and sInstance stays set. The
		// reference is cleared only after onDestroy returns. The next getInstance then yields a
		// fresh manager with no configuration, and init must be called again.
		if (sInstance != null) {
			sInstance.onDestroy();
			sInstance = null;
		}
	}

	/**
	 * The first non-null configuration wins. Later calls only log a warning and keep the original
	 * configuration together with its ucManagerInterface. A null argument throws
	 * IllegalArgumentException even when already initialised, because that check comes first. The
	 * method is synchronized so that two concurrent first calls cannot both see a null field and
	 * both assign.
	 */
	public synchronized void init(final UCManagerConfiguration configuration){
		if(configuration==null){
			throw new IllegalArgumentException(ERROR_INIT_CONFIG_WITH_NULL);
		}
		if(this.configuration==null){
			Logger.w(TAG, "UCSDK初始化");
			// The field is assigned before the interface's init is scheduled, so
			// checkConfiguration passes as soon as this method returns.
			this.configuration = configuration;
			// When ucManagerInterface is null the configuration is still stored and init counts as
			// done. No interface init is scheduled, and every forwarding method below reads that
			// field directly.
			if(configuration.ucManagerInterface!=null){
				// ucManagerInterface.init() runs on the shared common executor, so this method
				// returns before it has run. A call made straight after init can reach the
				// interface before the interface's own init is finished. Anything thrown inside
				// the Runnable goes to the executor's thread, never to the caller of init.
				ExecutorsHelper.instance().getCommonExecutor().execute(new Runnable() {
					@Override
					public void run() {
						configuration.ucManagerInterface.init();
					}
				});

			}
		}else{
			Logger.w(TAG, WARNING_RE_INIT_CONFIG);
		}
	}


	/**
	 * Guard called first by every forwarding method. It checks only that a configuration was
	 * stored, not the interface inside it.
	 */
	private void checkConfiguration(){
		if(configuration==null){
			throw new IllegalStateException(ERROR_NOT_INIT);
		}
	}

	/***********************************************   账号管理   ***********************************************/

	/**
	 * 登录
	 * @param account 登录帐号
	 * @param password 登录密码
	 * @param cb 回调
	 */
	@Deprecated
	public void login(String account, String password, LoginCallback cb){
		checkConfiguration();
		configuration.ucManagerInterface.login(account, password, cb);
	}

	/**
	 * 登录
	 * @param account his ground账号
	 * @param password 密码
	 * @param validateCode validate code (captcha)
	 * @param cb 登录回调
	 */
	@Deprecated
	public void login(String account, String password, String validateCode,
					  LoginCallback cb) throws IllegalArgumentException {
		checkConfiguration();
		configuration.ucManagerInterface.login(account, password, validateCode, cb);
	}

	/**
	 * 登录
	 * @param account his ground账号
	 * @param password 密码
	 * @param options 附加参数  {@link LoginOptions}
	 * @param validateCode validate code (captcha)
	 * @param cb 登录回调
	 */
	@Deprecated
	public void login(String account, String password, LoginOptions options,
					  String validateCode, LoginCallback cb) throws IllegalArgumentException {
		checkConfiguration();
		configuration.ucManagerInterface.login(account, password, options, validateCode, cb);
	}

	/**
	 * 登录
	 * @param account his ground账号
	 * @param password 密码
	 * @param options 附加参数  {@link LoginOptions}
	 * @param validateInput 验证码输入
	 * @param validateType 验证码的类型
	 * @param validateRand 验证码的随机字段
	 * @param cb 登录回调
	 */
	@Deprecated
	public void login(String account, String password, LoginOptions options,
					  String validateInput, String validateType, String validateRand,
					  String extraCode, LoginCallback cb) throws IllegalArgumentException {
		checkConfiguration();
		configuration.ucManagerInterface.login(account, password, options, validateInput, validateType, validateRand, extraCode, cb);
	}

	/**
	 * 登录
	 * @param account his ground账号
	 * @param password 密码
	 * @param options 附加参数  {@link LoginOptions}
	 * @param validateCode 验证码
	 * @param capCode 验证码的类型
	 * @param capInput 验证码的随机字段
	 * @param cb 登录回调
	 */
    public void login(String account, String password, LoginOptions options,
                      String validateCode, String capCode, String capInput, String capType, String extraCode,
                      LoginCallback cb){
		checkConfiguration();
		configuration.ucManagerInterface.login(account, password, options, validateCode, capCode, capInput, capType, extraCode, cb);
	}

	/**
	 * 密码重置
	 * @param id UCSDK主键
	 * @param oldPassword 旧密码
	 * @param newPwd 新密码
	 * @throws AccountException
	 */
	public boolean resetPassword(String id, String oldPassword, String newPwd) throws IllegalArgumentException, AccountException{
		checkConfiguration();
		return configuration.ucManagerInterface.resetPassword(id, oldPassword, newPwd);
	}

	/**
	 * 密码重置
	 * @param id UCSDK主键
	 * @param oldPassword 旧密码[加密]
	 * @param newPwd 新密码[加密]
	 * @param extraCode 二次验证码
	 * @throws AccountException
	 */
	public boolean resetPassword(String id, String oldPassword, String newPwd, String extraCode) throws IllegalArgumentException, AccountException{
		checkConfiguration();
		return configuration.ucManagerInterface.resetPassword(id, oldPassword, newPwd, extraCode);
	}

	/**
	 * 退出登录
	 */
	public void logoutForce() {
		checkConfiguration();
		configuration.ucManagerInterface.logoutForce();
	}

	/**
	 * 刷新token
	 */
	public boolean refreshToken() throws AccountException {
		checkConfiguration();
		return configuration.ucManagerInterface.refreshToken();
	}

	/**
	 * 发送验证码
	 * @param phoneNumber 手机号
	 * @param type 类型  {@link SMSOpType}
	 * @return 是否发送成功
	 * @throws AccountException
	 */
	@Deprecated
	public boolean sendSMSCodeToUser(String phoneNumber, SMSOpType type) throws AccountException{
		checkConfiguration();
		return configuration.ucManagerInterface.sendSMSCodeToUser(phoneNumber, type);
	}

	/**
	 * 发送验证码
	 * @param captcha 图片验证码
	 * @param phoneNumber 手机号
	 * @param type 类型  {@link SMSOpType}
	 * @return 是否发送成功
	 * @throws AccountException
	 */
	@Deprecated
	public boolean sendSMSCodeToUser(String captcha, String phoneNumber, SMSOpType type) throws AccountException{
		checkConfiguration();
		return configuration.ucManagerInterface.sendSMSCodeToUser(captcha, phoneNumber, type);
	}

	/**
	 * 发送验证码
	 * @param phoneNumber 手机号
	 * @param type 类型  {@link SMSOpType}
	 * @param options 附加信息
	 * @return 是否发送成功
	 * @throws AccountException
	 */
	@Deprecated
	public boolean sendSMSCodeToUser(String phoneNumber, SMSOpType type, String options) throws AccountException{
		checkConfiguration();
		return configuration.ucManagerInterface.sendSMSCodeToUser(phoneNumber, type, options);
	}
	/**
	 * 发送验证码
	 * @param captcha 图片验证码
	 * @param phoneNumber 手机号
	 * @param type 类型  {@link SMSOpType}
	 * @param options 附加信息
	 * @return 是否发送成功
	 * @throws AccountException
	 */
	@Deprecated
	public boolean sendSMSCodeToUser(String captcha, String phoneNumber, SMSOpType type, String options) throws AccountException{
		checkConfiguration();
		return configuration.ucManagerInterface.sendSMSCodeToUser(captcha, phoneNumber, type, options);
	}

	/**
	 * 发送验证码
	 * @param captcha 		图片验证码
	 * @param phoneNumber 	手机号
	 * @param type 			类型  {@link SMSOpType}
	 * @param options 		附加信息
	 * @param inputValidate 验证码
	 * @param validateCode  验证码的类型
	 * @param validateRand  验证码的随机字段
	 * @return 				是否发送成功
	 * @throws AccountException
	 */
	public boolean sendSMSCodeToUser(String captcha, String phoneNumber, SMSOpType type, String options, String inputValidate, String validateCode, String validateRand) throws AccountException{
		checkConfiguration();
		return configuration.ucManagerInterface.sendSMSCodeToUser(captcha, phoneNumber, type, options, inputValidate, validateCode, validateRand);
	}


	/**
	 * 注册用户
	 * @param aid appid
	 * @param appCode appcode
	 * @param user 用户信息
	 * @return 注册的user信息
	 * @throws IllegalArgumentException
	 * @throws AccountException
	 */
	@Deprecated
	public User registerUser(String aid, String appCode, String user) throws IllegalArgumentException,AccountException{
		checkConfiguration();
		return configuration.ucManagerInterface.registerUser(aid, appCode, user);
	}

	/**
	 * 注册用户
	 * @param aid appid
	 * @param appCode appcode
	 * @param user 用户信息
	 * @param extraInput
	 * @param extraCode
	 * @return 注册的user信息
	 * @throws IllegalArgumentException
	 * @throws AccountException
	 */
	@Deprecated
	public User registerUser(String aid, String appCode, String user, String extraInput, String extraCode) throws IllegalArgumentException,AccountException{
		checkConfiguration();
		return configuration.ucManagerInterface.registerUser(aid, appCode, user, extraInput, extraCode);
	}

	/**
	 * 注册用户
	 * @param aid appid
	 * @param appCode appcode
	 * @param user 用户信息
	 * @param captcha 图片验证码
	 * @param smsValidateCode 短信验证码
	 * @param grantType 授权类型
	 * @return 注册的user信息
	 * @throws IllegalArgumentException
	 * @throws AccountException
	 */
	@Deprecated
	public User registerUser(String aid, String appCode, String user, String captcha, String smsValidateCode, String grantType,
							 String mobile, long mcid) throws IllegalArgumentException,AccountException{
		checkConfiguration();
		return configuration.ucManagerInterface.registerUser(aid, appCode, user, captcha, smsValidateCode, grantType,mobile , mcid);
	}

	/**
	 * 注册用户
	 * @param aid appid
	 * @param appCode appcode
	 * @param user 用户信息
	 * @param captcha 图片验证码
	 * @param smsValidateCode 短信验证码
	 * @param grantType 授权类型
	 * @param gen   性别：2为女，其他输入是男
	 */
	@Deprecated
	public User registerUser(String aid, String appCode, String user, String captcha, String smsValidateCode, String grantType,
							 String mobile, long mcid, String gen) throws IllegalArgumentException,AccountException{
		checkConfiguration();
		return configuration.ucManagerInterface.registerUser(aid, appCode, user, captcha, smsValidateCode, grantType,mobile , mcid, gen);
	}

	/**
	 *
	 * 手机号注册
	 * @param aid appid
	 * @param appCode appcode
	 * @param user 用户信息
	 * @param captcha 图片验证码
	 * @param smsValidateCode 短信验证码
	 * @param grantType 授权类型
	 * @param gen  性别：2为女，其他输入是男
	 * @throws IllegalArgumentException
	 * @throws AccountException
	 */
	@Deprecated
	public  void registerUserByMobile(String aid, String appCode, String user, String captcha, String smsValidateCode, String grantType,
									  String mobile, long mcid, String gen) throws IllegalArgumentException,AccountException{
		checkConfiguration();
		configuration.ucManagerInterface.registerUserByMobile(aid, appCode, user, captcha, smsValidateCode, grantType,mobile , mcid, gen);
	}

	/**
	 * 手机号注册
	 * @param aid appid
	 * @param appCode appcode
	 * @param user 用户信息
	 * @param captcha 图片验证码
	 * @param smsValidateCode 短信验证码
	 * @param grantType 授权类型
	 * @param gen  性别：2为女，其他输入是男
	 * @param extraInput  二次验证的 type
	 * @param extraCode   二次验证的 code
     * @throws IllegalArgumentException
     * @throws AccountException
     */
	public void registerUserByMobile(String aid, String appCode, String user, String captcha, String smsValidateCode, String grantType,
									 String mobile, long mcid, String gen, String extraInput, String extraCode) throws IllegalArgumentException,AccountException{
		checkConfiguration();
		configuration.ucManagerInterface.registerUserByMobile(aid, appCode, user, captcha, smsValidateCode, grantType,mobile , mcid, gen,extraInput,extraCode);
	}

	/**
	 * 搜索用户功能
	 * @param searchMask 搜索字入，如果搜索字包括*, %要形成转义*---->%2A, %---->25
	 * @param from 开始位置, [from, from+size)
	 * @param size 返回结果条数
	 * @return 用户列表
	 */
	public List<User> searchUser(String searchMask, int from, int size) throws DaoException{
		checkConfiguration();
		return configuration.ucManagerInterface.searchUser(searchMask, from, size);
	}


	/***********************************************   当前用户   **************************************************/

	/**
	 * 获取当前用户
	 * @return 当前登录的用户
	 */
	public CurrentUser getCurrentUser() {
		checkConfiguration();
		return configuration.ucManagerInterface.getCurrentUser();

	}

	/**
	 * 获取当前用户id
	 * @return 当前用户id，如果没有登录，返回0
	 */
	public long getCurrentUserId() {
		checkConfiguration();
		return configuration.ucManagerInterface.getCurrentUserId();
	}

	/**
	 * 获取 mac_content
	 */
	public String getMACContent(IRequestDelegate delegate, boolean autoAdd) {
		checkConfiguration();
		return configuration.ucManagerInterface.getMACContent(delegate, autoAdd);
	}

	/**
	 * 更新服务器时间
	 */
	public boolean updateServerTime() throws AccountException {
		checkConfiguration();
		return configuration.ucManagerInterface.updateServerTime();
	}


	/***********************************************   获取用户信息   **************************************************/

	/**
	 * 获取用户信息
	 * @param uid 用户ID
	 * @param accesstoken 授权码
	 * @return User
	 */
	public User getUserById(long uid, String accesstoken) throws DaoException{
		checkConfiguration();
		return configuration.ucManagerInterface.getUserById(uid, accesstoken);
	}

	/**
	 * 获取用户信息
	 * @param uid 用户ID
	 * @param accesstoken 授权码
	 * @param fetchRemote
	 * @return User
	 */
	public User getUserById(long uid, String accesstoken, boolean fetchRemote) throws DaoException{
		checkConfiguration();
		return configuration.ucManagerInterface.getUserById(uid, accesstoken, fetchRemote);
	}


	/***********************************************  URL地址管理  *******************************************************/

	/**
	 * 设置服务url地址
	 * @param baseUrl
	 */
	public void setBaseUrl(String baseUrl){
		checkConfiguration();
		configuration.ucManagerInterface.setBaseUrl(baseUrl);
	}

	/**
	 * 设置会话服务client地址(组织模式专用）
	 * @param url
	 */
	public void setCSSessionUrl(String url) {
		checkConfiguration();
		configuration.ucManagerInterface.setCSSessionUrl(url);

	}

	/**
	 * 设置头像获取通用参数
	 *
	 * @param inst 头像获取使用的容器
	 */
	public void setCSAvatarInstance(String inst) {
		checkConfiguration();
		configuration.ucManagerInterface.setCSAvatarInstance(inst);
	}

	/**
	 * 获取头像使用的容器
	 *
	 * @return 头像的容器
	 */
	public String getCSAvatarInstance() {
		checkConfiguration();
		return configuration.ucManagerInterface.getCSAvatarInstance();
	}

	/**
	 * 设置client地址
	 * @param baseUrl
	 *            url
	 */
	public void setCSBaseUrl(String baseUrl) {
		checkConfiguration();
		configuration.ucManagerInterface.setCSBaseUrl(baseUrl);
	}

	/**
	 * 获取个人信息头像
	 * 该接口中第一个参数表示对应用户的id；
	 * 第二个参数表示指定区域的大小；
	 * 第三个参数为DebugSwitch，表示可以关闭552的head.txt加载
	 * debugOn = 0：正式模式
	 * debugOn != 0：调试模式
	 *
	 * @param uid uid
	 * @param accessKey accessKey
     * @param debugOn DebugSwitch
     * @return 头像获取的Url
     */
	public String getAvatarWithUid(long uid, String accessKey, int debugOn) {
		checkConfiguration();
		return configuration.ucManagerInterface.getAvatarWithUid(uid, accessKey, debugOn);
	}

	/**
	 * 获取个人信息头像,当且仅当ThinkpageLibrary的应用环境为打包环境时有效, 测试环境和开发环境取头像包含debug字样，建议使用getAvatarWithUid方法
	 *
	 * @param uid
	 * @param accessKey
	 * @param size
	 * @return
	 */
	public String getAvatarWithUidInEnvProduct(long uid, String accessKey, int size) {
		checkConfiguration();
		return configuration.ucManagerInterface.getAvatarWithUidInEnvProduct(uid, accessKey, size);
	}


	/***********************************************   注册监听器   **************************************************/

	/**
	 * 注册AccessToken失效监听器
	 *
	 * @param listener 监听器
	 */
	@Deprecated
	public void registerInvalidTokenListener(OnInvalidTokenListener listener) {
		checkConfiguration();
		configuration.ucManagerInterface.registerInvalidTokenListener(listener);
	}

	/**
	 * 注册AccessToken失效监听器
	 *
	 * @param tag 监听器的tag，标识不同的监听器
	 * @param listener 监听器
	 */
	public void registerInvalidTokenListener(String tag, OnInvalidTokenListener listener) {
		checkConfiguration();
		configuration.ucManagerInterface.registerInvalidTokenListener(tag, listener);
	}

	/**
	 * 去注册AccessToken失效监听器
	 * @param listener 监听器
	 */
	@Deprecated
	public void unregisterInvalidTokenListener(OnInvalidTokenListener listener) {
		checkConfiguration();
		configuration.ucManagerInterface.unregisterInvalidTokenListener(listener);
	}

	/**
	 * 去注册AccessToken失效监听器
	 * @param tag 监听器的TAG
	 */
	public void unregisterInvalidTokenListener(String tag) {
		checkConfiguration();
		configuration.ucManagerInterface.unregisterInvalidTokenListener(tag);
	}

	/***********************************************   SSO   **************************************************/


	@Deprecated
	public String getCsDownPreHostAgent() {
		checkConfiguration();
		return configuration.ucManagerInterface.getCsDownPreHostAgent();
	}

	@Deprecated
	public void setCsDownPreHostAgent(String csDownPreHostAgent, String os) {
		checkConfiguration();
		configuration.ucManagerInterface.setCsDownPreHostAgent(csDownPreHostAgent, os);
	}

	/**
	 * 清除授权码登录信息
	 */
	public void clearCache() {
		checkConfiguration();
		configuration.ucManagerInterface.clearCache();
	}

	/***********************************************  游客模式  *******************************************************/

	/**
	 * 判断是否为游客
	 * @return true（是游客），false（不是游客）
	 */
	public boolean isGuest() {
		checkConfiguration();
		return configuration.ucManagerInterface.isGuest();
	}

	/**
	 * 设置游客模式
	 * @param bGuest true（设置为游客），false（清除在登陆失败时请及时清除）
	 */
	public void setGuestMode(boolean bGuest) {
		checkConfiguration();
		configuration.ucManagerInterface.setGuestMode(bGuest);
	}

	/**
	 * 注册游客模式监听器
	 * @param tag 监听器的tag，标识不同的监听器
	 * @param listener 监听器
	 */
	public void registerGuestListener(String tag, OnGuestListener listener) {
		checkConfiguration();
		configuration.ucManagerInterface.registerGuestListener(tag, listener);
	}

	/**
	 * 取消注册游客模式监听器
	 * @param tag 监听器的tag，标识不同的监听器
	 */
	public void unregisterGuestListener(String tag) {
		checkConfiguration();
		configuration.ucManagerInterface.unregisterGuestListener(tag);
	}


	/***********************************************  组织名称  *******************************************************/

	/**
	 * 返回用户登录的orgnization name
	 * @return 用户登录的orgnization name
	 */
	@Deprecated
	public String getOrgName() {
		checkConfiguration();
		return configuration.ucManagerInterface.getOrgName();
	}


	/**
	 * 设置登录在那个orgnization上面
	 *
	 * @param orgName
	 *            登录的orgnization name
	 */
	@Deprecated
	public void setOrgName(String orgName) {
		checkConfiguration();
		configuration.ucManagerInterface.setOrgName(orgName);
	}


	/*****************************************   第三方登录  ***********************************************************/


    public void loginThirdPlatform(String appId, String openId, String sourceToken, String loginType, String extraCode,  LoginCallback cb) {
        checkConfiguration();
        configuration.ucManagerInterface.loginThirdPlatform(appId, openId, sourceToken, loginType, extraCode, cb);
    }

	/****
	 * 微信授权登录
	 * @param appid
	 * @param openid
	 * @param accessToken
	 * @param unionid
	 * @param code
	 * @param cb
	 */
	public void loginThirdPlatform(String appid,long thirdPartyType , String openid,
									  String accessToken, String unionid,  String code, LoginCallback cb){
		checkConfiguration();
		configuration.ucManagerInterface.loginThirdPlatform(appid, thirdPartyType, openid, accessToken, unionid,code, cb);
	}


	/***
	 * uc
	 * @param openid
	 * @param accessToken
	 * @param unionid
	 * @param code
	 * @param cb
	 */
	public void loginThirdPlatformToUc(String openid, String accessToken , String unionid,  String code, String expSec, LoginCallback cb){
		checkConfiguration();
		configuration.ucManagerInterface.loginThirdPlatformToUc(openid, accessToken, unionid, code, expSec, cb);
	}


	/***
	 * uc
	 * @param openid
	 * @param accessToken
	 * @param unionid
	 * @param code
	 * @param cb
	 */
	public void bindThirdPlatformToUc(String openid, String accessToken,String unionid, String code, String expSec, LoginCallback cb){
		checkConfiguration();
		configuration.ucManagerInterface.bindThirdPlatformToUc(openid, accessToken,unionid,code, expSec, cb);
	}


	/**
	 * 设置当前用户
	 */
	public void setCurrentUser(long uid) throws AccountException{
		checkConfiguration();
		configuration.ucManagerInterface.setCurrentUser(uid);
	}

	/**
	 * 获取SESSION
	 *  {@link UCSessionType}
	 */
	public SessionResult getSession(int type) throws ResourceException {
		// The int is passed on unchanged. The SESSIONTYPE_* constants above are the values this
		// class defines for it.
		checkConfiguration();
		return configuration.ucManagerInterface.getSession(type);
	}

	/**
	 * 获取验证码图片
	 */
	@Deprecated
	public String getIdentifyCodeUri(String now){
		checkConfiguration();
		return configuration.ucManagerInterface.getIdentifyCodeUri(now);

	}

	/**
	 * 注册用户
	 * @param now now
	 * @param captcha captcha
	 * @param validateCode  validateCode
	 * @param emailOrUsername emailOrUsername
	 * @param password password
	 */
	public void registerUserByEmail(String now, String captcha, String validateCode,
									long mcid, String emailOrUsername, String password) throws ResourceException {
		checkConfiguration();
		configuration.ucManagerInterface.registerUserByEmail(now, captcha, validateCode, mcid, emailOrUsername, password);
	}

	/****
	 *
	 * @param now  now
	 * @param captchaResponse  captchaResponse
	 * @param params   params
	 * @param emailOrUsername  emailOrUsername
	 * @param password   password
	 * @throws ResourceException
	 */
	public void registerUserByEmail(String now, String captchaResponse, Map<String, String> params,
									String emailOrUsername, String password) throws ResourceException {
		checkConfiguration();
		configuration.ucManagerInterface.registerUserByEmail(now, captchaResponse, params, emailOrUsername, password);
	}
	public void registerUserByEmail(String now, String extraInput, String extraCode,
									String emailOrUsername, String password) throws ResourceException {
		checkConfiguration();
		configuration.ucManagerInterface.registerUserByEmail(now, extraInput, extraCode, emailOrUsername, password);
	}





	public void resetPasswordByEmail(String now, String emailOrUsername,String extraInput, String extraCode) throws ResourceException{
		checkConfiguration();
		configuration.ucManagerInterface.resetPasswordByEmail(now, emailOrUsername, extraInput, extraCode);
	}
	/**
	 * 退出登录
	 * @param context 上下文
	 * @throws AccountException
	 */
	@Deprecated
	public void logout(Context context) throws AccountException{
		checkConfiguration();
		configuration.ucManagerInterface.logout(context);
	}

	/**
	 * 设置验证码服务base url
	 * @param url 服务地址
	 */
	public void setCaptchaBaseUrl(String url) {
		checkConfiguration();
		configuration.ucManagerInterface.setCaptchaBaseUrl(url);
	}

	/**
	 * 获取验证码
	 *
	 */
	public Captcha getCaptcha(String uri) throws ResourceException {
		checkConfiguration();
		return configuration.ucManagerInterface.getCaptcha(uri);
	}

	/**
	 * 验证验证码
	 *
	 */
	public void checkCaptcha(String now, String captcha, String validateCode) throws ResourceException {
		checkConfiguration();
		configuration.ucManagerInterface.checkCaptcha(now, captcha, validateCode);
	}


	/***********************************************  云教室  *******************************************************/

	/**
	 * 拷贝token。复制UC SDK连接信息到共享模块，以供其他SDP SDK使用。
	 *
	 * @throws ResourceException
	 */
	public void copyToken() throws ResourceException {
		checkConfiguration();
		configuration.ucManagerInterface.copyToken();
	}

	/**
	 * 判断最近登录用户是否登录成功过（是否有缓存的用户信息）
	 *
	 * @return true 有缓存信息，false 没有缓存信息
	 */
	public boolean hadShareToken() {
		checkConfiguration();
		return configuration.ucManagerInterface.hadShareToken();
	}


	/***********************************************  移动认证  *******************************************************/

	/**
	 * 手机登录
	 *
	 * @param mobile
	 * @param validateCode
	 * @param callback
	 */
	public void smsLogin(String mcId, String mobile, String validateCode, LoginCallback callback) {
		checkConfiguration();
		configuration.ucManagerInterface.smsLogin(mcId, mobile, validateCode, callback);
	}

	/**
	 * 手机登录
	 *
	 * @param mobile
	 * @param callback
	 */
	public void smsLogin(String mcId, String mobile, String smsCode, String extraInput, LoginCallback callback) {
		checkConfiguration();
		configuration.ucManagerInterface.smsLogin(mcId, mobile, smsCode, extraInput, callback);
	}

	/**
	 * token login
	 *
	 * @param access_token
	 * @param callback
	 */
	public void tokenLogin(String access_token, LoginCallback callback) {
		checkConfiguration();
		configuration.ucManagerInterface.tokenLogin(access_token, callback);
	}

	/**
	 * 同步登录
	 *
	 * @param account           用户标识
	 * @param timestamp
	 * @param monitor_grant
	 * @param monitor_signature
	 * @param story             我的故事
	 * @throws ResourceException
	 */
	public void login(String account, String domain, String timestamp, String monitor_grant, String monitor_signature,
					  String story, String mac_content) throws ResourceException {
		// This overload takes no callback and passes null in the callback position. The caller
		// learns of problems only through a ResourceException coming back from the interface.
		checkConfiguration();
		configuration.ucManagerInterface.login(account, domain, timestamp, monitor_grant, monitor_signature, story, mac_content, null);
	}

	/**
	 * Forwards teardown to the interface but leaves configuration set. checkConfiguration still
	 * passes afterwards, and a later init is still ignored with a warning. Only releaseInstance
	 * discards the manager. Before init this throws IllegalStateException like every other
	 * forwarding method.
	 */
	public void onDestroy() {
		checkConfiguration();
		configuration.ucManagerInterface.onDestroy();
	}

	///////////////////////////	Deprecated	///////////////////////////

	@Deprecated
	public boolean isSso() {
		checkConfiguration();
		return configuration.ucManagerInterface.isSso();
	}

	@Deprecated
	public boolean setSso(boolean sso) {
		checkConfiguration();
		return configuration.ucManagerInterface.setSso(sso);
	}

	/**
	 * 已废弃
	 */
	@Deprecated
	public void loginWithEncrypt(String domain, String account, LoginOptions options, String encodeMiddlewayToken, String deviceTokenUrl, String keyMiddlewayTokenKey, String keySecretStr, LoginCallback cb) {
		checkConfiguration();
		configuration.ucManagerInterface.loginWithEncrypt(domain, account, options, encodeMiddlewayToken, deviceTokenUrl, keyMiddlewayTokenKey, keySecretStr, cb);
	}

	/**
	 * 已废弃
	 */
	@Deprecated
	public void loginWithEncrypt(String domain, String account, LoginOptions options, String encodeMiddlewayToken, String deviceTokenUrl, String keyMiddlewayTokenKey, String keySecretStr, String extraCode, LoginCallback cb) {
		checkConfiguration();
		configuration.ucManagerInterface.loginWithEncrypt(domain, account, options, encodeMiddlewayToken, deviceTokenUrl, keyMiddlewayTokenKey, keySecretStr, extraCode, cb);
	}

	/**
	 * 已废弃
	 */
	@Deprecated
	public void loginWithEncrypt(String domain, String middlewareToken, LoginOptions options, String deviceTokenUrl, LoginCallback callback) {
		checkConfiguration();
		configuration.ucManagerInterface.loginWithEncrypt(domain, middlewareToken, options, deviceTokenUrl, callback);
	}

	/**
	 * 已废弃
	 */
	@Deprecated
	public LoginResult login(String domain, String deviceTokenUrl, String workspaceUrl) {
		checkConfiguration();
		return configuration.ucManagerInterface.login(domain, deviceTokenUrl, workspaceUrl);
	}

	/**
	 * 已废弃
	 */
	@Deprecated
	public LoginResult login(String domain, String account, LoginOptions options, String deviceTokenUrl) {
		checkConfiguration();
		return configuration.ucManagerInterface.login(domain, account, options, deviceTokenUrl);
	}

	/**
	 * 已废弃
	 */
	@Deprecated
	public void logout(Context context, boolean shareLogout) throws AccountException {
		checkConfiguration();
		configuration.ucManagerInterface.logout(context, shareLogout);
	}

	/**
	 * 已废弃
	 */
	@Deprecated
	public void clearLogin() {
		checkConfiguration();
		configuration.ucManagerInterface.clearLogin();
	}

	/**
	 * 已废弃
	 */
	@Deprecated
	public void clearLogin(boolean clearCache) {
		checkConfiguration();
		configuration.ucManagerInterface.clearLogin(clearCache);
	}

	/**
	 * 已废弃
	 */
	@Deprecated
	public void clearLoginState() {
		checkConfiguration();
		configuration.ucManagerInterface.clearLoginState();
	}

	/**
	 * 已废弃
	 */
	@Deprecated
	public boolean validateToken(String deviceTokenUrl) throws AccountException {
		checkConfiguration();
		return configuration.ucManagerInterface.validateToken(deviceTokenUrl);
	}

	/**
	 * 已废弃
	 */
	@Deprecated
	public boolean refreshToken(String deviceTokenUrl) throws AccountException {
		checkConfiguration();
		return configuration.ucManagerInterface.refreshToken(deviceTokenUrl);
	}

	/**
	 * 已废弃
	 */
	@Deprecated
	public User registeUser(String domain, String account, String pwd) throws AccountException {
		checkConfiguration();
		return configuration.ucManagerInterface.registeUser(domain, account, pwd);
	}

	/**
	 * 已废弃
	 */
	@Deprecated
	public User registeUser(String domain, String account, String pwd, String emailCaptcha, String accessToken) throws AccountException {
		checkConfiguration();
		return configuration.ucManagerInterface.registeUser(domain, account, pwd, emailCaptcha, accessToken);
	}

	/**
	 * 已废弃
	 */
	@Deprecated
	public User registerUser(Map<String, Object> params) throws IllegalArgumentException, AccountException {
		checkConfiguration();
		return configuration.ucManagerInterface.registerUser(params);
	}

	/**
	 * 已废弃
	 */
	@Deprecated
	public void registerUserByMobile(Map<String, Object> params) throws AccountException {
		checkConfiguration();
		configuration.ucManagerInterface.registerUserByMobile(params);
	}

	public boolean isloginThirdPlatform() {
		checkConfiguration();
		return configuration.ucManagerInterface.isloginThirdPlatform();
	}

	public UCManagerProxy getUCManagerProxy(){
		checkConfiguration();
		return configuration.ucManagerInterface.getUCManagerProxy();
	}

	public void setUCManagerProxy(UCManagerProxy proxy){
		checkConfiguration();
		configuration.ucManagerInterface.setUCManagerProxy(proxy);
	}

	/**
	 * 已废弃
	 */
	@Deprecated
	public SessionResult getSession(UCSessionType type) throws ResourceException {
		// Enum-typed variant of getSession. The int overloads take the SESSIONTYPE_* values
		// instead.
		checkConfiguration();
		return configuration.ucManagerInterface.getSession(type);
	}

	public SessionResult getSession(int type, String mcid) throws ResourceException {
		checkConfiguration();
		return configuration.ucManagerInterface.getSession(type, mcid);
	}

	/**
	 * 已废弃
	 */
	@Deprecated
	public void setSearchUserSortWeight(UserSortWeight weight){
		checkConfiguration();
		configuration.ucManagerInterface.setSearchUserSortWeight(weight);
	}

	/**
	 * 已废弃
	 */
	@Deprecated
	public UserSortWeight getSearchUserSortWeight(){
		checkConfiguration();
		return configuration.ucManagerInterface.getSearchUserSortWeight();
	}

	/**
	 * 已废弃
	 */
	@Deprecated
	public void setEnv(UCEnv env){
		checkConfiguration();
		configuration.ucManagerInterface.setEnv(env);
	}
	/**
	 * 已废弃
	 */
	@Deprecated
	public void setUcEnv(UCEnv env){
		checkConfiguration();
		configuration.ucManagerInterface.setUcEnv(env);
	}

	/**
	 * 已废弃
	 */
	@Deprecated
	public void setCsEnv(UCEnv env){
		checkConfiguration();
		configuration.ucManagerInterface.setCsEnv(env);
	}

	/**
	 * 已废弃
	 */
	@Deprecated
	public UCEnv getEnv(){
		checkConfiguration();
		return configuration.ucManagerInterface.getEnv();
	}

	public void setLogin(String deviceTokenUrl, Login login){
		checkConfiguration();
		configuration.ucManagerInterface.setLogin(deviceTokenUrl, login);
	}

	/**
	 * 已废弃
	 */
	@Deprecated
	public void convertLoginResultToCurUser(LoginResult loginResult, IThirdPlatformLoginInfo thirdPlatformLoginInfo,
											IThirdLoginParam thirdLoginParam){
		checkConfiguration();
		configuration.ucManagerInterface.convertLoginResultToCurUser(loginResult, thirdPlatformLoginInfo, thirdLoginParam);
	}


	public void loginSaml2(String domain, String account) throws ResourceException{
		checkConfiguration();
		configuration.ucManagerInterface.loginSaml2(domain, account);
	}

	public void loginThirdPlatformToUc(String openId, String thirdpartyOrigin, String accessToken,String unionId,
                                                  String params) throws ResourceException {
		checkConfiguration();
		configuration.ucManagerInterface.loginThirdPlatformToUc(openId, thirdpartyOrigin, accessToken, unionId, params);
	}
	public void bindThirdPlatformToUc(String openId, String thirdpartyOrigin, String accessToken, String unionId, String params) throws ResourceException {
		checkConfiguration();
		configuration.ucManagerInterface.bindThirdPlatformToUc(openId, thirdpartyOrigin, accessToken, unionId, params);
	}

	public String getProtocols(String appId) throws ResourceException{
		checkConfiguration();
		return configuration.ucManagerInterface.getProtocols(appId);
	}
}
