package com.nd.setting.models.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置页中的一组设置项, 可带组名
 */
public class SettingCategory {

    private String name;
    private final List<SettingCategoryItem> items = new ArrayList<>();

    public SettingCategory() {
    }

    public SettingCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public SettingCategory addItem(SettingCategoryItem item) {
        items.add(item);
        return this;
    }

    public List<SettingCategoryItem> getItems() {
        return items;
    }
}
