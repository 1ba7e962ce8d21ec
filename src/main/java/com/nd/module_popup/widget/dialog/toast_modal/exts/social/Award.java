package com.nd.module_popup.widget.dialog.toast_modal.exts.social;

/**
 * 奖励项: 图标(Drawable 或图片地址) + 名称 + 数值, 如 积分 100
 */
public class Award {
    private Object icon;
    private String name;
    private String value;

    public Award(Object icon, String name, String value) {
        this.icon = icon;
        this.name = name;
        this.value = value;
    }

    public Object getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
