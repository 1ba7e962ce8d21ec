/*
 * Maps a settings response whose "result" is a flat array of items. Jackson gives each item its
 * concrete class from its "valueType" string: "image", "text", "multi-medals" or "multi-flowers".
 * Anything else falls back to ItemDefault. The type string is also kept in the valueType field,
 * and the typed accessors on Item test it before casting getValue(), returning null when it does
 * not match. SettingPostInfo.create takes these items and reads their code.
 */
package com.nd.pbl.pblcomponent.setting.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

/**
 * 设置信息
 */
public class SettingInfo implements Serializable {
    /**
     * A one-level array, unlike the nested arrays in NewSettingInfo. Its items carry only the four
     * value types registered below.
     */
    @JsonProperty("result")
    private Item[] items;


    /**
     * Type names not registered here, such as "userNames" or "addName", deserialize as
     * ItemDefault, which has no field for their values. visible=true also copies the type string
     * into valueType.
     */
    @JsonTypeInfo(
            use = JsonTypeInfo.Id.NAME,
            include = JsonTypeInfo.As.PROPERTY,
            property = "valueType",
            defaultImpl = ItemDefault.class,
            visible = true
    )
    @JsonSubTypes({@JsonSubTypes.Type(
            name = "image",
            value = ItemImage.class
    ), @JsonSubTypes.Type(
            name = "text",
            value = ItemText.class
    ), @JsonSubTypes.Type(
            name = "multi-medals",
            value = ItemMedals.class
    ), @JsonSubTypes.Type(
            name = "multi-flowers",
            value = ItemFlowers.class
    )})
    public static abstract class Item implements Serializable {
        @JsonProperty("valueType")
        private String valueType;
        @JsonProperty("code")
        private String code;
        @JsonProperty("name")
        private String name;
        @JsonProperty("link")
        private String link;

        public static final String VALUE_IMAGE = "image";
        public static final String VALUE_TEXT = "text";
        public static final String VALUE_MEDALS = "multi-medals";
        public static final String VALUE_FLOWERS = "multi-flowers";

        // Each subclass narrows the return type. The accessors below cast this result by
        // valueType, so that string must match the subclass for the casts to succeed.
        protected abstract Object getValue();

        public String getValueType() {
            return valueType;
        }

        public void setValueType(String valueType) {
            this.valueType = valueType;
        }

        // "image" and "text" both resolve to the String field in ItemImage, so one accessor covers
        // both; any other type gives null.
        @JsonIgnore
        public String getValueText() {
            if (VALUE_IMAGE.equals(valueType) || VALUE_TEXT.equals(valueType)) {
                return (String) getValue();
            }
            return null;
        }

        // ItemText is an ItemImage, so both branches reach the same setValue. Medal, flower and
        // default items ignore the call.
        @JsonIgnore
        public void setValueText(String text) {
            if (this instanceof ItemText) {
                ((ItemText) this).setValue(text);
            } else if (this instanceof ItemImage) {
                ((ItemImage) this).setValue(text);
            }
        }

        // Returns null for every type except "multi-medals", and also when that item's array was
        // absent from the JSON.
        @JsonIgnore
        public Medal[] getValueMedals() {
            if (VALUE_MEDALS.equals(valueType)) {
                return (Medal[]) getValue();
            }
            return null;
        }

        // Returns one Flower object for "multi-flowers" and null otherwise.
        @JsonIgnore
        public Flower getValueFlower() {
            if (VALUE_FLOWERS.equals(valueType)) {
                return (Flower) getValue();
            }
            return null;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * Identical to ItemImage apart from its class; it exists so that "text" has its own registered
     * subtype.
     */
    public static class ItemText extends ItemImage implements Serializable {

    }

    /**
     * Its String value is what getValueText returns for both image and text items.
     */
    public static class ItemImage extends Item implements Serializable {
        @JsonProperty("value")
        private String value;

        @Override
        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Private, so outside code reads medals only through getValueMedals on Item.
     */
    private static class ItemMedals extends Item implements Serializable {
        @JsonProperty("value")
        private Medal[] value;

        @Override
        public Medal[] getValue() {
            return value;
        }

        public void setValue(Medal[] value) {
            this.value = value;
        }
    }

    /**
     * Also private; its Flower is reached through getValueFlower.
     */
    private static class ItemFlowers extends Item implements Serializable {
        @JsonProperty("value")
        private Flower value;

        @Override
        public Flower getValue() {
            return value;
        }

        public void setValue(Flower value) {
            this.value = value;
        }
    }

    /**
     * Fallback class for missing or unregistered types. getValue returns null, so every typed
     * accessor yields null.
     */
    public static class ItemDefault extends Item implements Serializable {
        @Override
        public Object getValue() {
            return null;
        }
    }

    /**
     * number is a primitive int, so a missing key gives 0 rather than null.
     */
    public static class Medal implements Serializable {
        @JsonProperty("number")
        private int number;
        @JsonProperty("pic")
        private String pic;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    public static class FlowerIcon implements Serializable {
        @JsonProperty("icon")
        private String icon;
        @JsonProperty("desc")
        private String desc;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Holds two counts, each paired with an icon. Absent count keys read as 0, and absent icon
     * keys read as null.
     */
    public static class Flower implements Serializable {
        @JsonProperty("flowers")
        private int flowers;
        @JsonProperty("rflowers")
        private int rflowers;
        @JsonProperty("flowersIcon")
        private FlowerIcon flowersIcon;
        @JsonProperty("rflowersIcon")
        private FlowerIcon rflowersIcon;

        public int getRflowers() {
            return rflowers;
        }

        public void setRflowers(int rflowers) {
            this.rflowers = rflowers;
        }

        public int getFlowers() {
            return flowers;
        }

        public void setFlowers(int flowers) {
            this.flowers = flowers;
        }

        public FlowerIcon getRflowersIcon() {
            return rflowersIcon;
        }

        public void setRflowersIcon(FlowerIcon rflowersIcon) {
            this.rflowersIcon = rflowersIcon;
        }

        public FlowerIcon getFlowersIcon() {
            return flowersIcon;
        }

        public void setFlowersIcon(FlowerIcon flowersIcon) {
            this.flowersIcon = flowersIcon;
        }
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public Item[] getItems() {
        return items;
    }

    public void setItems(Item[] items) {
        this.items = items;
    }
}
