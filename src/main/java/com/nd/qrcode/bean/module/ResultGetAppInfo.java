/*
 * Jackson model for a response whose items array is read into a list of QRCodeAppInfo. Other
 * fields are ignored, and items stays null when the array is absent.
 */
package com.nd.qrcode.bean.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.qrcode.bean.QRCodeAppInfo;

import java.util.ArrayList;

/**
 * 获取app信息返回值model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetAppInfo {

	@JsonProperty("items")
	private ArrayList<QRCodeAppInfo> items;		//app列表

	public ArrayList<QRCodeAppInfo> getItems() {
		return items;
	}

	public void setItems(ArrayList<QRCodeAppInfo> items) {
		this.items = items;
	}
}
