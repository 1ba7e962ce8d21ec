package com.nd.setting.models.bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 一个设置页: 标题等信息及依次排列的设置组
 */
public class SettingPage {

    private String name;
    private String title;
    private String description;
    private String locale;
    private Date createdAt;
    private Date updatedAt;
    private final List<SettingCategory> categories = new ArrayList<>();

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public List<SettingCategory> getCategories() {
        return categories;
    }

    /**
     * 追加一组, 返回该组
     */
    public SettingCategory addCategory(SettingCategory category) {
        categories.add(category);
        return category;
    }

    /**
     * 追加一个空组, 返回该组
     */
    public SettingCategory addEmptyCategory() {
        return addCategory(new SettingCategory());
    }

    /**
     * 最后一组; 没有组时先追加一个空组
     */
    public SettingCategory lastCategory() {
        if (categories.isEmpty()) {
            return addEmptyCategory();
        }
        return categories.get(categories.size() - 1);
    }
}
