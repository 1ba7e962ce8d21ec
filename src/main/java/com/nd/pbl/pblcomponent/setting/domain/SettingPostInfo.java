/*
 * Builds the event record sent to the server when a setting changes, together with local limits
 * for editing that setting's text. Instances come only from the two create overloads. These fill
 * the JSON fields from the item's code and the current user id, then choose an event type. For
 * text settings they also set the allowed length, whether an empty value is accepted, a hint and a
 * filter pattern. The public @JsonIgnore fields stay out of the serialized body. The overloads
 * carry the same mapping for SettingInfo and NewSettingInfo items.
 */
package com.nd.pbl.pblcomponent.setting.domain;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.command.URLParam;

import java.util.regex.Pattern;

/**
 * 当设置信息改变时将其提交给服务器的使用信息
 */
public class SettingPostInfo {
    // 用户uid
    @JsonProperty("uid")
    private String uid;
    // 事件类型
    @JsonProperty("event_type")
    private String event_type;
    // 事件描述
    @JsonProperty("event_desc")
    private String event_desc;
    // 用户操作
    @JsonProperty("operator")
    private String operator;
    // 事件来源功能标识
    @JsonProperty("event_source")
    private String event_source;
    // 事件对象
    @JsonProperty("event_target")
    private String event_target;
    // 变更后的值
    @JsonProperty("change_property_val")
    private String change_property_val;

    /**
     * Private, so every instance comes from create with its event fields already set.
     */
    private SettingPostInfo() {
    }

    /**
     * Bounds measured with settingTextCounter. create sets 0 to 15, 40 or 60 for the text codes
     * and leaves both at 0 for the other codes.
     */
    @JsonIgnore
    public int settingTextLengthMax;
    @JsonIgnore
    public int settingTextLengthMin;
    /**
     * true only for claimFlower and signature; false elsewhere, whether it is set explicitly or
     * left at its default.
     */
    @JsonIgnore
    public boolean settingAllowEmpty;
    @JsonIgnore
    public String settingEmptyHint;
    /**
     * Compiled from a string resource in create; null for codes that are not text settings.
     */
    @JsonIgnore
    public Pattern settingTextFilter;
    /**
     * Measures text against the length bounds; null unless create matched a text code.
     */
    @JsonIgnore
    public TextLengthCounter settingTextCounter;

    /**
     * Counts UTF-16 units through CharSequence.length. For example, "abc" gives 3, an emoji
     * outside the basic plane gives 2, and null gives 0 instead of throwing.
     */
    private static class TextCounter implements TextLengthCounter {
        @Override
        public int getLength(CharSequence text) {
            if (text == null) {
                return 0;
            } else {
                return text.length();
            }
        }
    }

    /**
     * Lets the length rule vary per setting; create installs TextCounter for each text code.
     */
    public interface TextLengthCounter {
        int getLength(CharSequence text);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getEvent_desc() {
        return event_desc;
    }

    public void setEvent_desc(String event_desc) {
        this.event_desc = event_desc;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getEvent_source() {
        return event_source;
    }

    public void setEvent_source(String event_source) {
        this.event_source = event_source;
    }

    public String getEvent_target() {
        return event_target;
    }

    public void setEvent_target(String event_target) {
        this.event_target = event_target;
    }

    public String getChange_property_val() {
        return change_property_val;
    }

    public void setChange_property_val(String change_property_val) {
        this.change_property_val = change_property_val;
    }

    /**
     * A switch on a null String throws NullPointerException, so the item must carry a code.
     * Example: code "signature" yields event type "10011003", empty allowed, length 0 to 60 and
     * the signature filter. Code "pic" reports desc and target as "picts", the same as code
     * "picts".
     */
    public static SettingPostInfo create(Context context, SettingInfo.Item item) {
        SettingPostInfo result = new SettingPostInfo();
        // The user id comes from URLParam at call time, not from the item.
        result.uid = String.valueOf(URLParam.getUserId());
        // event_desc and event_target both start as the code; the two image cases overwrite both
        // with "picts".
        result.event_desc = item.getCode();
        result.operator = "Update";
        result.event_source = "com.nd.pbl.pblcomponent";
        result.event_target = item.getCode();
        switch (item.getCode()) {
            case "nickName":
                //昵称
                result.event_type = "10011002";
                result.settingAllowEmpty = false;
                result.settingTextLengthMin = 0;
                result.settingTextLengthMax = 15;
                result.settingEmptyHint = context.getString(R.string.starapp_life_input);
                // Pattern.compile throws PatternSyntaxException if the resource text is not a
                // valid regular expression, so a bad resource fails inside create.
                result.settingTextFilter = Pattern.compile(context.getString(R.string.starapp_life_setting_text_activity_text_filter_nick_name));
                result.settingTextCounter = new TextCounter();
                break;
            // No text limits are set here: the length bounds stay 0, empty stays false, and the
            // filter and counter stay null.
            case "picts":
                //图片修改
                result.event_type = "10011007";
                result.event_desc = "picts";
                result.event_target = "picts";
                break;
            case "claimFlower":
                //红花
                result.event_type = "10011003";
                result.settingAllowEmpty = true;
                result.settingTextLengthMin = 0;
                result.settingTextLengthMax = 40;
                result.settingEmptyHint = context.getString(R.string.starapp_life_input);
                result.settingTextFilter = Pattern.compile(context.getString(R.string.starapp_life_setting_text_activity_text_filter_claim_flower));
                result.settingTextCounter = new TextCounter();
                break;
            case "pic":
                //头像修改
                result.event_type = "10011007";
                // Reports the avatar change under the same desc and target as "picts".
                result.event_desc = "picts";
                result.event_target = "picts";
                break;
            case "signature":
                //生活宣言（个性签名）
                result.event_type = "10011003";
                result.settingAllowEmpty = true;
                result.settingTextLengthMin = 0;
                result.settingTextLengthMax = 60;
                result.settingEmptyHint = context.getString(R.string.starapp_life_input);
                result.settingTextFilter = Pattern.compile(context.getString(R.string.starapp_life_setting_text_activity_text_filter_signature));
                result.settingTextCounter = new TextCounter();
                break;
            // Any other code keeps its own desc and target, gets event type "10011003" and
            // receives no text limits.
            default:
                result.event_type = "10011003";
                break;
        }
        return result;
    }

    /**
     * Same mapping as the SettingInfo overload, reading only getCode from the item. The two
     * switches are separate, so a change to one does not reach the other.
     */
    public static SettingPostInfo create(Context context, NewSettingInfo.Item item) {
        SettingPostInfo result = new SettingPostInfo();
        result.uid = String.valueOf(URLParam.getUserId());
        result.event_desc = item.getCode();
        result.operator = "Update";
        result.event_source = "com.nd.pbl.pblcomponent";
        result.event_target = item.getCode();
        switch (item.getCode()) {
            case "nickName":
                //昵称
                result.event_type = "10011002";
                result.settingAllowEmpty = false;
                result.settingTextLengthMin = 0;
                result.settingTextLengthMax = 15;
                result.settingEmptyHint = context.getString(R.string.starapp_life_input);
                result.settingTextFilter = Pattern.compile(context.getString(R.string.starapp_life_setting_text_activity_text_filter_nick_name));
                result.settingTextCounter = new TextCounter();
                break;
            case "picts":
                //图片修改
                result.event_type = "10011007";
                result.event_desc = "picts";
                result.event_target = "picts";
                break;
            case "claimFlower":
                //红花
                result.event_type = "10011003";
                result.settingAllowEmpty = true;
                result.settingTextLengthMin = 0;
                result.settingTextLengthMax = 40;
                result.settingEmptyHint = context.getString(R.string.starapp_life_input);
                result.settingTextFilter = Pattern.compile(context.getString(R.string.starapp_life_setting_text_activity_text_filter_claim_flower));
                result.settingTextCounter = new TextCounter();
                break;
            case "pic":
                //头像修改
                result.event_type = "10011007";
                result.event_desc = "picts";
                result.event_target = "picts";
                break;
            case "signature":
                //生活宣言（个性签名）
                result.event_type = "10011003";
                result.settingAllowEmpty = true;
                result.settingTextLengthMin = 0;
                result.settingTextLengthMax = 60;
                result.settingEmptyHint = context.getString(R.string.starapp_life_input);
                result.settingTextFilter = Pattern.compile(context.getString(R.string.starapp_life_setting_text_activity_text_filter_signature));
                result.settingTextCounter = new TextCounter();
                break;
            default:
                result.event_type = "10011003";
                break;
        }
        return result;
    }
}
