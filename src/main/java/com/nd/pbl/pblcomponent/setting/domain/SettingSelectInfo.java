package com.nd.pbl.pblcomponent.setting.domain;

import java.io.Serializable;

/**
 * 设置项的可选值列表（如性别），每项是显示文字和提交的值
 */
public class SettingSelectInfo implements Serializable {

    private Item[] items;

    public Item[] getItems() {
        return items;
    }

    public void setItems(Item[] items) {
        this.items = items;
    }

    public static class Item implements Serializable {

        private String text;

        private String value;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
