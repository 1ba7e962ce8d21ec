/*
 * Binds one business attribute configuration from JSON. It holds the business code, the tenant
 * type and id, the attribute's code, type, name, description and sequence number, and a list of
 * rules. Jackson binds only the annotated fields and ignores unknown keys. Values are exposed
 * read-only through BizAttributeConfig, with each rule as a RuleInternal.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.BizAttributeConfig;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class BizAttributeConfigInternal implements BizAttributeConfig {
    @JsonProperty("biz_code")
    private String mBizCode;
    @JsonProperty("tenant_type")
    private String mTenantType;
    @JsonProperty("tenant_id")
    private long mTenantId;
    @JsonProperty("attribute_code")
    private String mAttributeCode;
    @JsonProperty("attribute_type")
    private String mAttributeType;
    @JsonProperty("attribute_name")
    private String mAttributeName;
    @JsonProperty("attribute_desc")
    private String mAttributeDesc;
    /**
     * Sequence number, 0 when the key is absent.
     */
    @JsonProperty("seq")
    private long mSeq;
    /**
     * Null when attribute_rule is absent. getAttributeRuleList returns this list itself, typed as
     * List<? extends Rule>, so callers cannot add elements through that type.
     */
    @JsonProperty("attribute_rule")
    private List<RuleInternal> mAttributeRuleList;

    @Override
    public String getBizCode() {
        return mBizCode;
    }

    @Override
    public String getTenantType() {
        return mTenantType;
    }

    @Override
    public long getTenantId() {
        return mTenantId;
    }

    @Override
    public String getAttributeCode() {
        return mAttributeCode;
    }

    @Override
    public String getAttributeType() {
        return mAttributeType;
    }

    @Override
    public String getAttributeName() {
        return mAttributeName;
    }

    @Override
    public String getAttributeDesc() {
        return mAttributeDesc;
    }

    @Override
    public List<? extends Rule> getAttributeRuleList() {
        return mAttributeRuleList;
    }

    @Override
    public long getSeq() {
        return mSeq;
    }

    @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RuleInternal implements Rule{
        @JsonProperty("rule_code")
        private String mRuleCode;
        /**
         * Declared as Object, so Jackson stores whatever JSON value arrives in its natural Java
         * form: a String, a number, a Boolean, a Map for an object or a List for an array.
         */
        @JsonProperty("rule_value")
        private Object mRuleValue;
        @Override
        public String getRuleCode() {
            return mRuleCode;
        }

        @Override
        public Object getRuleValue() {
            return mRuleValue;
        }
    }
}
