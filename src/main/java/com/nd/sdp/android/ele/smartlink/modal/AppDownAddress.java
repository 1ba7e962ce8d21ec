/*
 * Serializable holder for two address strings read from JSON, the H5 login page and the product
 * download page, mapped from the snake_case keys that ClientApi requests as config_key values.
 */
package com.nd.sdp.android.ele.smartlink.modal;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class AppDownAddress implements Serializable {

	@JsonProperty("h5_login_page")
	private String h5LoginPage; //h5登录地址
	@JsonProperty("product_download_page_url")
	private String productDownloadPageUrl; //下载应用地址

	public String getH5LoginPage() {
		return h5LoginPage;
	}

	public void setH5LoginPage(String h5LoginPage) {
		this.h5LoginPage = h5LoginPage;
	}

	public String getProductDownloadPageUrl() {
		return productDownloadPageUrl;
	}

	public void setProductDownloadPageUrl(String productDownloadPageUrl) {
		this.productDownloadPageUrl = productDownloadPageUrl;
	}
}
