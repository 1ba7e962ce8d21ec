package com.nd.smartcan.accountclient.thirdLogin.common;

import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdPlatformLoginInfo;

import java.io.Serializable;

/**
 * ThirdPlatformLoginInfo 功能介绍：第三方登录用户登录信息
 * 
 */
public final class ThirdPlatformLoginInfo implements IThirdPlatformLoginInfo, Serializable {

	/** 版本Id */
	private static final long serialVersionUID = -2731136783552100949L;
	
	/**第三方登录UserID*/
	private String mStrUserID;
	
	/**第三方平台AccessToken*/
	private String mStrAccessToken;
	
	/**第三方平台Token过期时间*/
	private long mlInvalidTime;
	
	/**第三方平台RefreshToken*/
	private String mStrRefreshToken;
	
	/** host */
	private String mHost;
	
	/**
	 * 私有构造器，外部不可构造
	 * @param builder 构造器
	 */
	private ThirdPlatformLoginInfo (LoginInfoBuilder builder) {
		// Copies the builder's values. Unset strings stay null and an unset invalid time stays 0.
		mStrUserID = builder.mStrUserID;
		mStrAccessToken = builder.mStrAccessToken;
		mlInvalidTime = builder.mlInvalidTime;
		mStrRefreshToken = builder.mStrRefreshToken;
		mHost = builder.mHost;
	}

	/**
	 * Builder构造器
	 */
	public static final class LoginInfoBuilder {
		
		/**第三方登录UserID*/
		private String mStrUserID;
		
		/**第三方平台AccessToken*/
		private String mStrAccessToken;
		
		/**第三方平台Token过期时间*/
		private long mlInvalidTime;
		
		/**第三方平台RefreshToken*/
		private String mStrRefreshToken;
		
		/** hostname */
		private String mHost;
		
		/**
		 * 设置用户ID
		 * @param strUserID 用户ID
		 * @return LoginInfoBuilder
		 */
		public LoginInfoBuilder setUserID(String strUserID) {
			this.mStrUserID = strUserID;
			return this;
		}
		
		/**
		 * 设置AccessToken
		 * @param strAccessToken AccessToken
		 * @return LoginInfoBuilder
		 */
		public LoginInfoBuilder setAccessToken(String strAccessToken) {
			this.mStrAccessToken = strAccessToken;
			return this;
		}
		
		/**
		 * 设置Token 过期时间
		 * @param lInvalidTime 过期时间
		 * @return LoginInfoBuilder
		 */
		public LoginInfoBuilder setInvalidTime(long lInvalidTime) {
			// Stored as given, with no range check.
			this.mlInvalidTime = lInvalidTime;
			return this;
		}
		
		/**
		 * 设置 Refresh Token
		 * @param strRefreshToken Refresh Token
		 * @return LoginInfoBuilder
		 */
		public LoginInfoBuilder setRefreshToken(String strRefreshToken) {
			this.mStrRefreshToken = strRefreshToken;
			return this;
		}
		
		/**
		 * 设置host
		 * @param host host
		 * @return LoginInfoBuilder
		 */
		public LoginInfoBuilder setHost(String host) {
			this.mHost = host;
			return this;
		}
		
		/**
		 * 构造Builder
		 * @return ThirdPlatformLoginInfo 第三方登录信息对象
		 */
		public ThirdPlatformLoginInfo build() {
			// The class has no setters, so an instance never changes after build. An empty builder
			// gives all-null strings and 0 time, which ThirdLoginManager passes on logout when no
			// login handler is kept.
			return new ThirdPlatformLoginInfo (this);
		}
	}

	@Override
	public String getUserID() {
		return mStrUserID;
	}

	@Override
	public String getAccessToken() {
		return mStrAccessToken;
	}

	@Override
	public long getInvalidTime() {
		// Returns 0 when the builder never set it.
		return mlInvalidTime;
	}

	@Override
	public String getRefreshToken() {
		return mStrRefreshToken;
	}

	@Override
	public String getHost() {
		return mHost;
	}
	
	
}
