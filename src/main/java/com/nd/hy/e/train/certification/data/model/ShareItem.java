/*
 * Describes one share menu entry as parsed from JSON, with boxed fields so absent keys stay null
 * rather than taking a default. The class declares no accessors, so its fields are read and
 * written through the Jackson annotations.
 */
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ShareItem {

    @JsonProperty(value = "menu_id")
    private String menuId;

    @JsonProperty(value = "menu_title_id")
    private Integer menuTitleId;

    @JsonProperty(value = "menu_click_event_name")
    private String menuClickEventName;

    @JsonProperty(value = "menu_icon")
    private Integer menuIcon;

    @JsonProperty(value = "menu_need_input")
    private Boolean menuNeedInput;

    @JsonProperty(value = "menu_need_dialog")
    private Boolean menuNeedDialog;

    public ShareItem() {
    }

    /**
     * Arguments come in a different order from the fields: icon, dialog flag, input flag, title
     * id, event name, then menu id.
     */
    public ShareItem(Integer menuIcon, Boolean menuNeedDialog,
                     Boolean menuNeedInput, Integer menuTitleId,
                     String menuClickEventName, String menuId) {
        this.menuIcon = menuIcon;
        this.menuNeedDialog = menuNeedDialog;
        this.menuNeedInput = menuNeedInput;
        this.menuTitleId = menuTitleId;
        this.menuClickEventName = menuClickEventName;
        this.menuId = menuId;
    }
}
