package com.nd.setting.module.lanuage.model;

/**
 * 可选语言: type 为语言类型(如 zh-CN, "default" 表示跟随系统), description 为显示名
 */
public class LanguageItem {

    private final String type;
    private final String description;

    public LanguageItem(String type, String description) {
        this.type = type;
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
