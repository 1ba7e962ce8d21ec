/*
 * Holds what the permission list screen loads in one pass: two explanatory texts passed to every
 * detail page, and the rows for the adapter. The texts start as empty strings, while the list
 * starts null until set; the setter stores the given list reference as is.
 */
package com.nd.sdp.android.apf.permission.setting;

import java.util.List;

public class PermissionData {
	/**
	 * 跳转权限设置界面的说明
	 */
	private String strPermissionSettingExplain = "";
	/**
	 * 信息安全说明
	 */
	private String strInformationSecurity = "";
	/**
	 * 权限列表
	 */
	private List<PermissionItem> permissionItems;

	public void setStrInformationSecurity(String strInformationSecurity) {
		this.strInformationSecurity = strInformationSecurity;
	}

	public void setStrPermissionSettingExplain(String strPermissionSettingExplain) {
		this.strPermissionSettingExplain = strPermissionSettingExplain;
	}

	public void setPermissionItems(List<PermissionItem> permissionItems) {
		this.permissionItems = permissionItems;
	}

	public String getStrInformationSecurity() {
		return strInformationSecurity;
	}

	public String getStrPermissionSettingExplain() {
		return strPermissionSettingExplain;
	}

	public List<PermissionItem> getPermissionItems() {
		return permissionItems;
	}
}
