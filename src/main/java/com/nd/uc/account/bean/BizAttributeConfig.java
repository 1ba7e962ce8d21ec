package com.nd.uc.account.bean;

import java.util.List;

/**
 * 业务属性配置<br>
 */
public interface BizAttributeConfig {
    String getBizCode();

    String getTenantType();

    long getTenantId();

    String getAttributeCode();

    String getAttributeType();

    String getAttributeName();

    String getAttributeDesc();

    List<? extends Rule> getAttributeRuleList();

    long getSeq();

    /**
     * 属性规则<br>
     */
    interface Rule {
        String getRuleCode();

        Object getRuleValue();
    }
}
