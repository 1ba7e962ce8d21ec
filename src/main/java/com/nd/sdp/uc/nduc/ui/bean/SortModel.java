package com.nd.sdp.uc.nduc.ui.bean;

/**
 * 国家/地区码列表的一项
 */
public class SortModel {
    /** 显示名称 */
    private String name;
    /** 分组字母，A-Z 或 # */
    private String firstLetter;
    /** 区号，如 +86 */
    private String value;
    /** 排序用拼写（大写） */
    private String spell;

    public SortModel(String name, String firstLetter, String value, String spell) {
        this.name = name;
        this.firstLetter = firstLetter;
        this.value = value;
        this.spell = spell == null ? "" : spell;
    }

    public String getName() {
        return name;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getValue() {
        return value;
    }

    public String getSpell() {
        return spell;
    }

    /**
     * 分组字母，用于按首字母检索
     */
    public String getSortLetters() {
        return firstLetter;
    }
}
