/*
 * Describes a grid of function entries and its layout, parsed from "items" and "layout_info", plus
 * a digest string that is set in code. equals compares two instances by digest only. clone copies
 * the function array and the layout, so the copy's array can be reordered and its layout edited
 * without touching the original; the Function objects inside the array are shared.
 */
package com.nd.pbl.pblcomponent.home.domain;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FunctionInfo implements Cloneable {

	private String mstrDigest = "";

	public void setDigest(String digest)
	{
		mstrDigest = digest;
	}

	private String getDigest()
	{
		return mstrDigest;
	}


	/**
	 * Takes a FunctionInfo, so it is an overload: calls made through an Object reference,
	 * including those from collections, use Object.equals instead.
	 */
	public boolean equals(FunctionInfo data)
	{
		if(data == null)
		{
			return false;
		} else
		{
			// True only when this digest is non-empty and equal to the other's. Two instances
			// whose digests are both empty are never equal.
			return !TextUtils.isEmpty(mstrDigest) && mstrDigest.equals(data.getDigest());
		}
	}

	/**
	 * 功能项数组
	 */
	@JsonProperty("items")
	private Function[] funcs;

	public Function[] getFuncs() {
		return funcs;
	}

	public void setFuncs(Function[] funcs) {
		this.funcs = funcs;
	}

	/**
	 * 版面信息
	 */
	@JsonProperty("layout_info")
	private LayoutInfo layoutInfo;

	public LayoutInfo getLayoutInfo() {
		return layoutInfo;
	}

	public void setLayoutInfo(LayoutInfo layoutInfo) {
		this.layoutInfo = layoutInfo;
	}

	/**
	 * Override clone method.
	 */
	@Override
	public FunctionInfo clone() {
		FunctionInfo info = null;
		try {
			// super.clone copies the fields shallowly; the next steps replace the two references
			// that would otherwise be shared.
			info = (FunctionInfo) super.clone();
			if (funcs != null) {
				// Cloning an array copies its references, so the Function objects themselves stay
				// shared between original and copy.
				info.setFuncs(funcs.clone());
			}
			if (layoutInfo != null) {
				info.setLayoutInfo((LayoutInfo) layoutInfo.clone());
			}
		} catch (CloneNotSupportedException e) {
			// If the exception is thrown, info stays null and the method returns null.
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * 版面信息
	 */
	public static class LayoutInfo implements Cloneable {

		/**
		 * 列数
		 */
		@JsonProperty("columns")
		private int funcColNum;

		public int getFuncColNum() {
			return funcColNum;
		}

		public void setFuncColNum(int funcColNum) {
			this.funcColNum = funcColNum;
		}

		/**
		 * 行数
		 */
		@JsonProperty("rows")
		private int funcRowNum;

		public int getFuncRowNum() {
			return funcRowNum;
		}

		public void setFuncRowNum(int funcRowNum) {
			this.funcRowNum = funcRowNum;
		}

		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * 功能
	 */
	public static class Function implements Cloneable {

		/**
		 * 图标
		 */
		@JsonProperty("icon")
		private String funcIcon = "";

		public String getFuncIcon() {
			return funcIcon;
		}

		public void setFuncIcon(String funcIcon) {
			this.funcIcon = funcIcon;
		}

		/**
		 * URL
		 */
		@JsonProperty("red_link")
		private String badgeUrl = "";

		@JsonProperty("badge_id")
		private String mBadgeId = "";

        public String getmBadgeId() {
            // Falls back to the link when "badge_id" is null or empty. For example, an empty badge
            // id with link "a/b" returns "a/b".
            if(mBadgeId != null && mBadgeId.length() > 0) {
                return mBadgeId;
            } else {
                return funcUrl;
            }

		}


		/**
		 * URL
		 */
		@JsonProperty("link")
		private String funcUrl = "";

		public String getFuncUrl() {
			return funcUrl;
		}

		public void setFuncUrl(String funcUrl) {
			this.funcUrl = funcUrl;
		}

		/**
		 * 标题
		 */
		@JsonProperty("title")
		private String funcTitle = "";

		public String getFuncTitle() {
			return funcTitle;
		}

		public void setFuncTitle(String funcTitle) {
			this.funcTitle = funcTitle;
		}

		/**
		 * desc 对应的云端返回字段 is_login，是否需要登录才能使用功能
		 */
		@JsonProperty("is_login")
		private String isLogin = "false";

		public String getIsLogin() {
			return isLogin;
		}

		public void setIsLogin(String isLogin) {
			this.isLogin = isLogin;
		}

		public String getBadgeUrl() {
			return badgeUrl;
		}

		public void setBadgeUrl(String badgeUrl) {
			this.badgeUrl = badgeUrl;
		}

		/**
		 * Override clone method.
		 */
		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}
}
