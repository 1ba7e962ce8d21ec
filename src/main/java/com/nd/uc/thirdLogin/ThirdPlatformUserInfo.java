package com.nd.uc.thirdLogin;

import com.nd.uc.thirdLogin.userInterface.IThirdPlatformUserInfo;

/**
 * ThirdPlatformUserInfo 功能介绍：第三方登录用户信息类
 * 
 */
public final class ThirdPlatformUserInfo implements IThirdPlatformUserInfo {
	
	/**昵称*/
	private String mStrNickName;
	/**用户头像URL*/
	private String mHeadImageUrl;
	
	/**
	 * 私有构造（外部不可构造）
	 * @param builder
	 */
	private ThirdPlatformUserInfo(UserInfoBuilder builder) {
		// Copies the builder's values once. Later builder calls do not affect this instance, and
		// unset fields stay null.
		mStrNickName = builder.mStrNickName;
		mHeadImageUrl = builder.mHeadImageUrl;
	}

	/**
	 * Builder构造器
	 */
	public static final class UserInfoBuilder {
		
		/**昵称*/
		private String mStrNickName;
		/**用户头像URL*/
		private String mHeadImageUrl;
		
		/**
		 * 设置昵称
		 * @param strNickName 昵称
		 * @return UserInfoBuilder
		 */
		public UserInfoBuilder setNickName(String strNickName) {
			this.mStrNickName = strNickName;
			return this;
		}
		
		/**
		 * 设置头像
		 * @param headImageUrl URL
		 * @return UserInfoBuilder
		 */
		public UserInfoBuilder setHeadImageUrl(String headImageUrl) {
			this.mHeadImageUrl = headImageUrl;
			return this;
		}
		
		/**
		 * Builder构造
		 * @return ThirdPlatformUserInfo 用户信息
		 */
		public ThirdPlatformUserInfo build(){
			// Each call returns a new instance, so one builder can produce several independent
			// objects.
			return new ThirdPlatformUserInfo(this);
		}
	}

	@Override
	public String getUserName() {
		// The user name returned is the nickname set on the builder.
		return mStrNickName;
	}

	@Override
	public String getUserHeadImageUrl() {
		return mHeadImageUrl;
	}
	
}
