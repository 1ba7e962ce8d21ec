package com.nd.smartcan.accountclient.thirdLogin.common;

import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdLoginParam;

import java.io.Serializable;

/**
 * ThirdLoginParam 功能介绍：第三方登录参数
 */
public final class ThirdLoginParam implements IThirdLoginParam, Serializable {

	/**
	 * Fixed so that previously serialized instances still deserialize; changing it makes them
	 * unreadable.
	 */
	private static final long serialVersionUID = -7466650965135996852L;
	
	/** App key */
	private String mstrAppKey;

	/** 重定向URL */
	private String mstrRedirectURL;

	/** Scope */
	private String mstrScope;

	/** 第三方平台类型 */
	private String mstrThirdPlatFormType;

	/** App secret */
	private String mstrAppSecret;
	
	/**扩展参数*/
	private String mExtraInfo;

	/**
	 * 构造
	 * @param builder builder
	 */
	public ThirdLoginParam(LoginParamBuilder builder) {
		// Public, unlike the other info classes, so it can be built directly from a builder. Every
		// field the builder did not set stays null.
		mstrAppKey = builder.mstrAppKey;
		mstrRedirectURL = builder.mstrRedirectURL;
		mstrScope = builder.mstrScope;
		mstrThirdPlatFormType = builder.mstrThirdPlatFormType;
		mstrAppSecret = builder.mstrAppSecret;
		mExtraInfo = builder.mExtraInfo;
	}

	/**
	 * 登录参数Builder构造器
	 */
	public static final class LoginParamBuilder {

		/** App key */
		private String mstrAppKey;
		
		/** 重定向URL */
		private String mstrRedirectURL;
		
		/** Scope */
		private String mstrScope;
		
		/** 第三方平台类型 */
		private String mstrThirdPlatFormType;
		
		/** App secret */
		private String mstrAppSecret;
		
		/**扩展参数*/
		private String mExtraInfo;

		/**
		 * 设置 App key
		 * @param strAppKey App key
		 * @return LoginParamBuilder Builder 构造器
		 */
		public LoginParamBuilder setAppKey(String strAppKey) {
			this.mstrAppKey = strAppKey;
			return this;
		}

		/**
		 * 设置重定向URL
		 * 
		 * @param strRedirectURL
		 *            Redirect URL
		 * @return LoginParamBuilder 实例
		 */
		public LoginParamBuilder setRedirectURL(String strRedirectURL) {
			this.mstrRedirectURL = strRedirectURL;
			return this;
		}

		/**
		 * 设置Scope
		 * @param strScope Scope
		 * @return LoginParamBuilder 实例
		 */
		public LoginParamBuilder setScope(String strScope) {
			this.mstrScope = strScope;
			return this;
		}

		/**
		 * 设置第三方平台类型
		 * @param strPlatFormType 第三方平台类型
		 * @return LoginParamBuilder Builder 构造器
		 */
		public LoginParamBuilder setPlatFormType(String strPlatFormType) {
			this.mstrThirdPlatFormType = strPlatFormType;
			return this;
		}

		/**
		 * 设置App secret
		 * 
		 * @param strAppSecret
		 *            App secret
		 * @return LoginParamBuilder Builder 构造器
		 */
		public LoginParamBuilder setAppSecret(String strAppSecret) {
			this.mstrAppSecret = strAppSecret;
			return this;
		}
		
		/**
		 * 设置扩展参数 
		 * @param extraInfo 扩展参数
		 * @return LoginParamBuilder Builder 构造器
		 */
		public LoginParamBuilder setExtraInfo (String extraInfo) {
			this.mExtraInfo = extraInfo;
			return this;
		}

		/**
		 * 构造登录参数
		 * @return ThirdLoginParam 第三方登录参数
		 */
		public ThirdLoginParam build() {
			// Each call gives a separate snapshot of the builder's current values, so later
			// builder calls do not change earlier results.
			return new ThirdLoginParam(this);
		}
	}

	@Override
	public String getAppKey() {
		return mstrAppKey;
	}

	@Override
	public String getRedirectURL() {
		return mstrRedirectURL;
	}

	@Override
	public String getScope() {
		return mstrScope;
	}

	@Override
	public String getPlatformType() {
		// ThirdLoginManager uses this value as the key for the factory lookup; it must match the
		// type a factory was registered under.
		return mstrThirdPlatFormType;
	}

	@Override
	public String getAppSecret() {
		return mstrAppSecret;
	}

	@Override
	public String getExtraInfo() {
		return mExtraInfo;
	}

	/**
	 * Unlike the other info classes, this one can be changed after build through these interface
	 * setters. The same instance is handed back to listeners in onFail, so changes made there are
	 * seen by the caller.
	 */
	@Override
	public void setAppKey(String appKey) {
		this.mstrAppKey = appKey;		
	}

	@Override
	public void setRedirectURL(String redirectUrl) {
		this.mstrRedirectURL = redirectUrl;		
	}

	@Override
	public void setScope(String scope) {
		this.mstrScope = scope;
	}

	/**
	 * Changing the type after build changes which factory a later login or logout will pick.
	 */
	@Override
	public void setThirdPlatFormType(String thirdPlatFormType) {
		this.mstrThirdPlatFormType = thirdPlatFormType;
	}

	@Override
	public void setAppSecret(String appSect) {
		this.mstrAppSecret = appSect;
	}

	@Override
	public void setExtraInfo(String extraInfo) {
		mExtraInfo = extraInfo;
	}

}
