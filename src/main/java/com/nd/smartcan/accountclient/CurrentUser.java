package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.MacToken;
import com.nd.smartcan.accountclient.core.Role;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdPlatformLoginInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 当前用户管理器
 */
public abstract  class CurrentUser {
	/**
	 * This class declares only abstract operations and these two constants, so all behavior comes
	 * from the subclass in use. The constants are plain strings and must be compared with equals,
	 * not ==. Most operations throw the checked AccountException or ResourceException, so every
	 * caller has to handle failure.
	 */
	public static final String ACCOUNT_TYPE_PERSON = "person"; // 个人用户
	public static final String ACCOUNT_TYPE_ORG = "org"; // 企业用户

	/**
	 * 获取用户登陆的token
	 *
	 * @return
	 */
	public abstract String getLoginToken();

	/**
	 * 获取用户ID
	 *
	 * @return 当前用户ID
	 */
	public abstract long getUserId();

	/**
	 * 获取用户账号类型
	 *
	 * @return Account SDK支持的类型
	 */
	public abstract String getAccountType();

	/**
	 * 获取当前用户登陆的服务端时间戳
	 * 
	 * @return 当前用户登陆的服务端时间戳
	 */
	public abstract long getServiceTime();

	/*
	 * 绑定邮箱
	 */
	public abstract void bindEmail(String email) throws ResourceException;

	/*
	 * 解绑邮箱
	 */
	public abstract void unbindEmail() throws ResourceException;

	/*
	 * 解绑第三方平台用户
	 */
	public abstract void unbindThirdUser(String expVolationCode) throws ResourceException;

	/*
	 * 获取第三方平台用户
	 */
	public abstract String getThirdUsers() throws ResourceException;

	/**
	 * 获取当前用户信息
	 * 
	 * @return 用户对象
	 * @throws AccountException
	 *             异常抛出
	 */
	public abstract User getUserInfo() throws AccountException;

	/**
	 * 获取注册用户信息，按账号类型获取用户信息
	 * 
	 * @param moreDetails
	 *            是否获取详细的用户信息,即userInfo
	 * @return 如正确返回，则返回用户对象，否则返回null
	 * @throws AccountException
	 *             异常抛出
	 */
	public abstract User getUserInfo(boolean moreDetails) throws AccountException;

	/**
	 * 获取注册用户信息，按用户账号和是否拉取详细信息获取用户
	 * 
	 * @param uname
	 *            按用户账号
	 * @param moreDetails
	 *            是否获取详细的用户信息,即userInfo
	 * @return 如正确返回，则返回用户对象，否则返回null
	 * @throws AccountException
	 *             异常抛出
	 */
	public abstract User getUserInfo(String uname, boolean moreDetails)
			throws AccountException;

	 /**
     * 获取当前用户的associateUsers信息
     * @return  返回当前用户的associateUsers关联用户信息
     */
    public abstract List<Long> getAssociateUsers();
    
	/**
	 * 获取用户所属角色
	 * 
	 * @param realm
	 *            * 生效范围 ，为null时获取有效范围内的所有
	 * @return 用户所属角色列表
	 * @throws ResourceException 请求失败
	 */
	@Deprecated
	public abstract List<Role> getRoles(String realm) throws ResourceException;

	/**
     * 获取用户的登陆时间
     * 
     * @return long 返回当前登陆时间
     */
	@Deprecated
    public abstract long getLoginTime();

	/**
	 * 获取用户的refresh_token过期时间
	 * 
	 * @return Date 返回refresh_token过期时间
	 */
	@Deprecated
	public abstract Date getRefreshTokenTime();

	/**
     * 通过mac处理业务方法
     * 
     * @return MacToken mac的token
     */
	@Deprecated
	public abstract MacToken getMacToken();

	/**
	 * 获取当前用户信息
	 * 
	 * @return 当前用户（类型：User）
	 */
	@Deprecated
	public abstract User getUser();

	/**
	 * 获取用户ID
	 *
	 * @return long 当前用户ID
	 */
	@Deprecated
	public abstract long getPassportId();

	/**
	 * 获取第三方的登录信息
	 * 
	 * @return IThirdPlatformLoginInfo 第三方的登录的具体信息
	 */
	@Deprecated
	public abstract IThirdPlatformLoginInfo getTPLoginInfo();

	/**
	 * 获取第三方sdk的登录信息
	 * 
	 * @return IThirdLoginParam 第三方sdk的登录的具体信息
	 */
	@Deprecated
	public abstract IThirdLoginParam getThirdLoginParam();

	/**
	 * 设置用户默认 生效范围 默认为所辖饭范围内的一个节点,用于用户登陆完成后进行信息获取
	 * 
	 * @throws ResourceException请求失败
	 */
	@Deprecated
	public abstract void setDefaultUser() throws ResourceException;

	/**
	 * 设置当前有效用户
	 * 
	 * @param nodeID 节点ID
	 * @return User 当前用户
	 * @throws DaoException 异常
	 * @throws AccountException 异常
	 */
	@Deprecated
	public abstract User setCurrentNode(long nodeID) throws DaoException, AccountException;


	/**
     * 更新用户名
     * 
     * @param username 新用户名
     * @return void
     * @throws AccountException 异常抛出
     * @throws IllegalArgumentException 参数非法
     */
	public abstract void updateUserName(String username) throws IllegalArgumentException, AccountException;
	/**
     * 更新用户密码
     * 
     * @param oldPassword
     *            原密码
     * @param newPassword
     *            新密码
     * @return true操作成功，false操作失败
     * @throws AccountException 异常抛出
     * @throws IllegalArgumentException
     *             参数错误异常
     */
	public abstract boolean updatePassword(String oldPassword, String newPassword)throws IllegalArgumentException, AccountException;
	/**
     * 更新用户昵称
     * 
     * @param nickName 新昵称
     * @return void
     * @throws AccountException 参数无效
     */
	public abstract void updateUserNickName(String nickName)throws AccountException;
	
	/**
     * 更新当前用户的手机号码
     * 
     * @param mobile
     *            新手机号码
     * @param ccode
     *            国家编码
     * @return void
     * @throws AccountException 异常抛出
     * @throws IllegalArgumentException 参数非法
     * 
     */
	public abstract void updateMobile(String mobile, String ccode) throws IllegalArgumentException, AccountException;
	
	/**
     * 更新当前用户的手机号码
     * 
     * @param mobile
     *            新手机号码
     * @param ccode
     *            国家编码
     * @param vcode
     *            短信码
     * @return void
     * @throws AccountException 异常抛出
     * @throws IllegalArgumentException 参数非法
     * 
     */
	public abstract void updateMobile(String mobile, String ccode, String vcode) throws IllegalArgumentException, AccountException;
	
	/**
     * 更新当前用户的手机号码
     * 
     * @param mobile
     *            新手机号码
     * @param ccode
     *            国家编码
     * @param vcode
     *            短信码
     * @param umobile
     *            待更新的手机号码                     
     * @return void
     * @throws AccountException 异常抛出
     * @throws IllegalArgumentException 参数非法
     * 
     */
	public abstract void updateMobile(String mobile, String ccode, String vcode,String umobile) throws IllegalArgumentException, AccountException;
	
	/**
     * 获取绑定手机号
     * @return string 绑定手机号
     * @throws ResourceException 请求失败
     */
	@Deprecated
	public abstract String getMobile() throws ResourceException;

	/**
     * 注销
     * 
     * @param password (必要的)用户密码
     * @return void
     * @throws ResourceException 请求失败
     */
	public abstract void unRegisterUser(String password)throws ResourceException;
	
	/**
     * 解绑手机号码
     * 
     * @param number (必要的)用户手机号
     * @return void
     * @throws ResourceException 请求失败
     */
	public abstract void unbindMobile(String number) throws ResourceException;
	
	/*
	 * 关联用户 列表
	 */
	public abstract Map relationAccount()throws ResourceException;

    /**
     * 更新当前用户的扩展信息
     * @param exInfo 需要更新的扩展信息
     * @throws AccountException
     */
	@Deprecated
    public abstract boolean updateUserExInfo(String realm,Map<String, String> exInfo) throws AccountException;

    /**
     * 更新当前用户的企业扩展信息
     * @param exInfo 需要更新的扩展信息
     * @throws AccountException
     */
	@Deprecated
    public abstract boolean updateRealmExInfo(Map<String, String> exInfo) throws AccountException;
}
