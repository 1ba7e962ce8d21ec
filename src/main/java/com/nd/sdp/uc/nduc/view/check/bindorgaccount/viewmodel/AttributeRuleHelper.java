/*
 * Reads typed settings from a list of attribute rules. Each getter looks up one rule code and
 * returns the value only if it has the expected runtime type; otherwise it returns a fixed
 * default. A missing rule comes back as an empty string. getDefaultValue, getCheckRule and
 * getCheckPrompt return that empty string as is, and the other getters fall back to their
 * defaults. The list is scanned again on every call.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.uc.account.bean.BizAttributeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 静态Rule解析
 */

public class AttributeRuleHelper {

    private List<? extends BizAttributeConfig.Rule> mRuleList;

    //不能让外部构造，让使用者看起来更加直接。
    private AttributeRuleHelper(List<? extends BizAttributeConfig.Rule> ruleList) {
        mRuleList = ruleList;
    }

    public static AttributeRuleHelper create(List<? extends BizAttributeConfig.Rule> ruleList) {
        return new AttributeRuleHelper(ruleList);
    }

    public String getDefaultValue() {
        Object defaultValue = getRuleValueByRuleKey("default_value");

        if (defaultValue instanceof String) {
            return (String) defaultValue;
        }

        // Only an ArrayList value is turned into JSON text; if the conversion throws, the result
        // is null.
        if (defaultValue instanceof ArrayList) {
            try {
                return JsonUtils.list2jsonStr((List) defaultValue);
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }

    public Integer getDefaultValueInt() {
        Object defaultValue = getRuleValueByRuleKey("default_value");

        if (defaultValue instanceof Integer) {
            // Only Integer counts, so a Double such as 3.0 gives null.
            return (int) defaultValue;
        }

        return null;
    }

    public Double getDefaultValueFloat() {
        Object defaultValue = getRuleValueByRuleKey("default_value");

        // Accepts Double, Integer or Float, so an Integer 3 gives 3.0; a Long gives null.
        if (defaultValue instanceof Double || defaultValue instanceof Integer || defaultValue instanceof Float) {
            return ((Number) defaultValue).doubleValue();
        }

        return null;
    }

    public boolean getDefaultValueBoolean() {
        Object defaultValue = getRuleValueByRuleKey("default_value");

        // The flag is stored as an integer: 1 gives true, and 0 or any other number gives false. A
        // real Boolean true also gives false, because it is not an Integer.
        if (defaultValue instanceof Integer) {
            return (int) defaultValue == 1;
        }

        return false;
    }

    //是否可为空
    public boolean getNullable() {
        Object nullable = getRuleValueByRuleKey("nullable");

        // A missing or non-Boolean value means the field is not nullable.
        if (nullable instanceof Boolean) {
            return (boolean) nullable;
        }

        return false;
    }

    //text 长度
    public int getLength() {
        Object length = getRuleValueByRuleKey("length");

        if (length instanceof Integer) {
            return (int) length;
        }

        // 200 when the rule is missing or is not an Integer.
        return 200;
    }

    //校验规则，用于检查用户输入的正确性
    public String getCheckRule() {
        Object checkRule = getRuleValueByRuleKey("check_rule");

        if (checkRule instanceof String) {
            return (String) checkRule;
        }

        return null;
    }

    //校验规则对应错误提示
    public String getCheckPrompt() {
        Object checkPrompt = getRuleValueByRuleKey("check_prompt");

        if (checkPrompt instanceof String) {
            return (String) checkPrompt;
        }

        return null;
    }

    //multi行数
    public int getRows() {
        Object rows = getRuleValueByRuleKey("visible_rows");

        if (rows instanceof Integer) {
            return (int) rows;
        }

        // Two rows when the rule is missing or is not an Integer.
        return 2;
    }

    //number 浮点数的小数点后位数
    public int getScale() {
        Object scale = getRuleValueByRuleKey("scale");

        if (scale instanceof Integer) {
            return (int) scale;
        }

        return 0;
    }

    //图片最大宽度限制（单位：像素）
    public int getWidthLimit() {
        Object widthLimit = getRuleValueByRuleKey("width_limit");

        if (widthLimit instanceof Integer) {
            return (int) widthLimit;
        }

        // Like the width and file size limits, this gives 0 when the rule is missing or is not an
        // Integer.
        return 0;
    }

    //图片最大高度限制（单位：像素）
    public int getHeightLimit() {
        Object heightLimit = getRuleValueByRuleKey("height_limit");

        if (heightLimit instanceof Integer) {
            return (int) heightLimit;
        }

        return 0;
    }

    //文件大小限制（单位：byte）
    public int getFileSizeLimit() {
        Object fileSizeLimit = getRuleValueByRuleKey("file_size_limit");

        if (fileSizeLimit instanceof Integer) {
            return (int) fileSizeLimit;
        }

        return 0;
    }

    //selector 选择项列表
    public ArrayList<HashMap<String, String>> getSelectorItemList() {
        Object selectorItemList = getRuleValueByRuleKey("item_list");

        // The cast checks only the outer ArrayList; the types of the map entries are not checked
        // here.
        if (selectorItemList instanceof ArrayList) {
            return (ArrayList) selectorItemList;
        }

        return null;
    }

    private Object getRuleValueByRuleKey(String ruleKey) {
        // The first rule with a matching code wins if codes repeat. mRuleList must not be null.
        for (BizAttributeConfig.Rule rule : mRuleList) {
            if (TextUtils.equals(rule.getRuleCode(), ruleKey)) {
                // A matching rule with a null value returns null. No instanceof check accepts it,
                // so the typed getters return their defaults and the string getters return null.
                return rule.getRuleValue();
            }
        }

        // Also returned for an empty list.
        return "";
    }
}
