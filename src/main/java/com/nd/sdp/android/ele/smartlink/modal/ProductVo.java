package com.nd.sdp.android.ele.smartlink.modal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 门户的产品: 用户已购买的应用 (apps) 与产品本身的应用 (app)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductVo {

	@JsonProperty("apps")
	private List<APP> apps = new ArrayList<>();
	@JsonProperty("app")
	private APP app;

	public List<APP> getApps() {
		return apps;
	}

	public APP getApp() {
		return app;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class APP {

		@JsonProperty("package_name_android")
		private String packageNameAndroid;

		public String getPackageNameAndroid() {
			return packageNameAndroid;
		}
	}
}
