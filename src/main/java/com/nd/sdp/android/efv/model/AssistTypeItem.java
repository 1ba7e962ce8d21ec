package com.nd.sdp.android.efv.model;

/**
 * 辅助菜单项 decoded from the assist params: icon, name and the page it opens.
 */
public class AssistTypeItem {
    /** 图标地址 */
    private String icon;
    private String name;
    /** 点击后打开的页面 */
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
