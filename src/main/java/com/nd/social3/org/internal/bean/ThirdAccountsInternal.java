/*
 * Maps a JSON record of one account id and its items list onto the ThirdAccounts interface.
 * Jackson fills the annotated fields and builds each items entry as a nested
 * ThirdAccountInfoInternal.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.ThirdAccounts;

import java.util.List;

@JsonAutoDetect(
	    getterVisibility = JsonAutoDetect.Visibility.NONE,
	    setterVisibility = JsonAutoDetect.Visibility.NONE
	)
@JsonIgnoreProperties(ignoreUnknown=true)
public class ThirdAccountsInternal implements ThirdAccounts {
	@JsonProperty("account_id")
	private long mAccountId;
	
	@JsonProperty("items")
	private List<ThirdAccountInfoInternal> mItems;
	
	/**
	 * ThridAccountInfo is used without qualification or import, so it is a member type inherited
	 * from ThirdAccounts. This nested class implements it with three string fields that only
	 * Jackson sets.
	 */
	@JsonAutoDetect(
		    getterVisibility = JsonAutoDetect.Visibility.NONE,
		    setterVisibility = JsonAutoDetect.Visibility.NONE
		)
	@JsonIgnoreProperties(ignoreUnknown=true)
	static class ThirdAccountInfoInternal implements ThridAccountInfo {
		@JsonProperty("third_plat_type")
		private String mThirdPlatType;
		
		@JsonProperty("open_id")
		private String mOpenId;
		
		@JsonProperty("third_plat_app_id")
		private String mThirdPlatAppId;

		@Override
		public String getThirdPlatType() {
			return mThirdPlatType;
		}

		@Override
		public String getOpenId() {
			return mOpenId;
		}

		@Override
		public String getThirdPlatAppId() {
			return mThirdPlatAppId;
		}	
	}

	@Override
	public long getAccountId() {
		return mAccountId;
	}

	@Override
	public List<? extends ThridAccountInfo> getThirdAccounts() {
		return mItems;
	}
}
