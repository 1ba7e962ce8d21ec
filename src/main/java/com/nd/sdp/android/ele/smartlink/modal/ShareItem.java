/*
 * One share menu entry as JSON: icon and title as integer ids, flags for whether a dialog or input
 * is needed, a click event name and a menu id.
 */
package com.nd.sdp.android.ele.smartlink.modal;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ShareItem {

	@JsonProperty("menu_icon")
	private Integer menuIcon;
	@JsonProperty("menu_need_dialog")
	private Boolean menuNeedDialog;
	@JsonProperty("menu_need_input")
	private Boolean menuNeedInput;
	@JsonProperty("menu_title_id")
	private Integer menuTitleId;
	@JsonProperty("menu_click_event_name")
	private String menuClickEventName;
	@JsonProperty("menu_id")
	private String menuId;

	/**
	 * The no-argument constructor lets Jackson create an instance and then fill the annotated
	 * fields.
	 */
	public ShareItem() {
	}

	public ShareItem(Integer menuIcon, Boolean menuNeedDialog, Boolean menuNeedInput, Integer menuTitleId, String menuClickEventName, String menuId) {
		this.menuIcon = menuIcon;
		this.menuNeedDialog = menuNeedDialog;
		this.menuNeedInput = menuNeedInput;
		this.menuTitleId = menuTitleId;
		this.menuClickEventName = menuClickEventName;
		this.menuId = menuId;
	}
}
