/*
 * Maps a settings response whose "result" is an array of arrays of items, where Jackson picks each
 * item's concrete class from its "valueType" string. Missing or unlisted types become ItemDefault,
 * whose value is null. Because the type id is visible, the same string also lands in the valueType
 * field. The typed accessors on Item compare that string before casting getValue(), and return
 * null for any other type. A "userNames" entry nests further items, each resolved the same way,
 * while an "addName" entry holds NewName records.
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
public class NewSettingInfo implements Serializable {
    /**
     * Two levels of arrays mirror the nested JSON arrays under "result"; nothing here checks that
     * the inner arrays share a length or that any of them is non-null.
     */
    @JsonProperty("result")
    private Item[][] items;


    /**
     * With visible set, Jackson uses "valueType" to choose the subclass and also copies it into
     * the valueType field. A type name not listed below, or no type at all, yields ItemDefault.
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
    ), @JsonSubTypes.Type(
            name = "userNames",
            value = ItemNames.class
    ), @JsonSubTypes.Type(
            name = "addName",
            value = ItemAddNames.class
    )})
    public static abstract class Item implements Serializable {
        // Filled from the type id itself, so after deserialization it names the subclass Jackson
        // chose; the accessors below depend on that match.
        @JsonProperty("valueType")
        private String valueType;
        @JsonProperty("code")
        private String code;
        @JsonProperty("name")
        private String name;
        @JsonProperty("link")
        private String link;

        // No subtype is registered under this name, so an item of that type deserializes as
        // ItemDefault and every typed accessor returns null for it.
        public static final String VALUE_NULL = "null";
        public static final String VALUE_IMAGE = "image";
        public static final String VALUE_TEXT = "text";
        public static final String VALUE_MEDALS = "multi-medals";
        public static final String VALUE_FLOWERS = "multi-flowers";
        public static final String VALUE_USERNAMES = "userNames";
        public static final String VALUE_ADDNAME = "addName";

        // Each subclass narrows the return type. The typed accessors cast this result according to
        // valueType, so valueType must keep matching the subclass for those casts to hold.
        protected abstract Object getValue();

        public String getValueType() {
            return valueType;
        }

        public void setValueType(String valueType) {
            this.valueType = valueType;
        }

        // Text and image items share ItemImage's String value, so one accessor serves both. Every
        // other type yields null, as does a text or image item whose "value" key was absent.
        @JsonIgnore
        public String getValueText() {
            if (VALUE_IMAGE.equals(valueType) || VALUE_TEXT.equals(valueType)) {
                return (String) getValue();
            }
            return null;
        }

        // ItemText inherits ItemImage.setValue, so both branches write the same field. On any
        // other subtype the call does nothing.
        @JsonIgnore
        public void setValueText(String text) {
            if (this instanceof ItemText) {
                ((ItemText) this).setValue(text);
            } else if (this instanceof ItemImage) {
                ((ItemImage) this).setValue(text);
            }
        }

        // Returns the medal array only for "multi-medals" and null otherwise, so callers must
        // null-check rather than expect an empty array.
        @JsonIgnore
        public Medal[] getValueMedals() {
            if (VALUE_MEDALS.equals(valueType)) {
                return (Medal[]) getValue();
            }
            return null;
        }

        // Returns a single Flower object, not an array, and only when valueType is
        // "multi-flowers".
        @JsonIgnore
        public Flower getValueFlower() {
            if (VALUE_FLOWERS.equals(valueType)) {
                return (Flower) getValue();
            }
            return null;
        }

        // Matches the "addName" type and returns the NewName records that ItemAddNames reads from
        // "itemValue".
        @JsonIgnore
        public NewName[] getValueName() {
            if (VALUE_ADDNAME.equals(valueType)) {
                return (NewName[]) getValue();
            }
            return null;
        }

        // Matches "userNames" and returns the nested items. Each one already has its own subclass
        // from the same valueType rule, so callers can apply these accessors to the children in
        // turn.
        @JsonIgnore
        public Item[] getValueItem() {
            if (VALUE_USERNAMES.equals(valueType)) {
                return (Item[]) getValue();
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
     * Adds nothing to ItemImage. A "text" item differs from an "image" item only in its class and
     * its valueType string.
     */
    public static class ItemText extends ItemImage implements Serializable {

    }

    /**
     * Holds the plain String value shared by the "image" and "text" types.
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
     * Private, like the flower and addName subclasses, so code outside NewSettingInfo reaches this
     * value only through getValueMedals.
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
     * Reads its children from "itemValue", not "value". Each child is typed by its own valueType,
     * so a "userNames" item may contain another one.
     */
    public static class ItemNames extends Item implements Serializable {
        @JsonProperty("itemValue")
        private Item[] value;

        @Override
        public Item[] getValue() {
            return value;
        }

        public void setValue(Item[] value) {
            this.value = value;
        }
    }

    /**
     * Also keyed "itemValue", but here the entries bind to plain NewName objects, with no subtype
     * resolution.
     */
    private static class ItemAddNames extends Item implements Serializable {
        @JsonProperty("itemValue")
        private NewName[] value;

        @Override
        public NewName[] getValue() {
            return value;
        }

        public void setValue(NewName[] value) {
            this.value = value;
        }
    }

    /**
     * Fallback class for unknown or missing valueType. It has no value field, so getValue gives
     * null, and its valueType matches none of the accessor checks.
     */
    public static class ItemDefault extends Item implements Serializable {
        @Override
        public Object getValue() {
            return null;
        }
    }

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
     * Record for one "addName" entry. nameType is a primitive int, so a missing key reads as 0.
     */
    public static class NewName implements Serializable {
        @JsonProperty("code")
        private String code;
        @JsonProperty("text")
        private String text;
        @JsonProperty("link")
        private String link;
        @JsonProperty("nameType")
        private int nameType;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getNameType() {
            return nameType;
        }

        public void setNameType(int nameType) {
            this.nameType = nameType;
        }
    }

    /**
     * Two counts, each with its own icon. The ints default to 0 when their keys are absent, and
     * the icons default to null.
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
     * Returns the stored array itself, so edits by the caller change this object.
     */
    public Item[][] getItems() {
        return items;
    }

    public void setItems(Item[][] items) {
        this.items = items;
    }
}
