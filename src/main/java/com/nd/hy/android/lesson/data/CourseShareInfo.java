/*
 * Plain serializable holder of share details: title, content, web link, image url, its md5, an
 * image resource id, a source and a component url. All of them are strings, with no annotations or
 * checks. Every field starts null, and each setter simply replaces the value.
 */
package com.nd.hy.android.lesson.data;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class CourseShareInfo implements Serializable {

	private String shareTitle;
	private String imgUrl;
	private String md5;
	private String imgResId;
	private String shareWeblink;
	private String shareContent;

	private String source;
	/**
	 * The underscore carries into getComponent_url and setComponent_url, so bean tools see a
	 * property named component_url.
	 */
	private String component_url;

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getImgResId() {
		return imgResId;
	}

	public void setImgResId(String imgResId) {
		this.imgResId = imgResId;
	}

	public String getShareWeblink() {
		return shareWeblink;
	}

	public void setShareWeblink(String shareWeblink) {
		this.shareWeblink = shareWeblink;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getComponent_url() {
		return component_url;
	}

	public void setComponent_url(String component_url) {
		this.component_url = component_url;
	}
}
