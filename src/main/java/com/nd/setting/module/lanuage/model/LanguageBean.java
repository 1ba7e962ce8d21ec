package com.nd.setting.module.lanuage.model;

/**
 * 语言列表中的一行: 语言类型、本地名称、当前界面语言下的名称、图标, 以及是否选中
 */
public class LanguageBean {

    private final String type;
    private final String description;
    private final String translate;
    private final int drawableId;
    private boolean checked;

    public LanguageBean(String type, String description, String translate, int drawableId, boolean checked) {
        this.type = type;
        this.description = description;
        this.translate = translate;
        this.drawableId = drawableId;
        this.checked = checked;
    }

    /**
     * 语言类型, "default" 表示跟随系统
     */
    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getTranslate() {
        return translate;
    }

    /**
     * 图标资源, 0 表示没有图标
     */
    public int getDrawableId() {
        return drawableId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
