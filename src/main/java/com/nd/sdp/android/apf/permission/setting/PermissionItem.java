/*
 * Carries one permission row's texts and flags. The adapter shows the title, intro and set-label,
 * with the set-label tinted by color. The list screen passes the detail title, detail text and
 * special flag to the detail page.
 */
package com.nd.sdp.android.apf.permission.setting;

/**
 * 控件数据
 */
public class PermissionItem {
	private String strDetailTitle; //详情标题
	private String strTitle; //标题
	private String strIntro; //简介
	private String strDetail; //详情
	private String strSet; //设置
	/**
	 * Passed straight to setTextColor as an ARGB int, so the default 0 gives fully transparent
	 * set-label text.
	 */
	private int color; //设置颜色
	private boolean isSpecialPermission; //特殊权限

	public String getStrDetailTitle() {
		return strDetailTitle;
	}

	public void setStrDetailTitle(String strDetailTitle) {
		this.strDetailTitle = strDetailTitle;
	}

	public String getStrTitle() {
		return strTitle;
	}

	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}

	public String getStrIntro() {
		return strIntro;
	}

	public void setStrIntro(String strIntro) {
		this.strIntro = strIntro;
	}

	public String getStrDetail() {
		return strDetail;
	}

	public void setStrDetail(String strDetail) {
		this.strDetail = strDetail;
	}

	public String getStrSet() {
		return strSet;
	}

	public void setStrSet(String strSet) {
		this.strSet = strSet;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public boolean isSpecialPermission() {
		return isSpecialPermission;
	}

	public void setSpecialPermission(boolean specialPermission) {
		isSpecialPermission = specialPermission;
	}

}
