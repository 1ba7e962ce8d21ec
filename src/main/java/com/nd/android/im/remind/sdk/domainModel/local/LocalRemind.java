package com.nd.android.im.remind.sdk.domainModel.local;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;

/**
 * 本机提醒的数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class LocalRemind implements ILocalRemind {

    @JsonProperty("remind_id")
    private String mRemindId;

    @JsonProperty("biz_code")
    private String mBusinessCode;

    @JsonProperty("strategy")
    private RemindStrategyTime mStrategy;

    public LocalRemind() {
    }

    public LocalRemind(String remindId, String businessCode, RemindStrategyTime strategy) {
        mRemindId = remindId;
        mBusinessCode = businessCode;
        mStrategy = strategy;
    }

    @Override
    public String getRemindId() {
        return mRemindId;
    }

    @Override
    public String getBusinessCode() {
        return mBusinessCode;
    }

    @Override
    public RemindStrategyTime getStrategy() {
        return mStrategy;
    }
}
