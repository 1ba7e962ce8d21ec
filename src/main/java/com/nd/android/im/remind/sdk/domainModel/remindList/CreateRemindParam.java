package com.nd.android.im.remind.sdk.domainModel.remindList;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建提醒的参数，也是已创建提醒的数据（remind_id 由服务端填写）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CreateRemindParam {

    @JsonProperty("remind_id")
    private String mRemindId;

    @JsonProperty("biz_code")
    private String mBizCode;

    /** 业务方的单号，同一业务内唯一 */
    @JsonProperty("biz_order_no")
    private String mBizOrderNo;

    @JsonProperty("title")
    private String mTitle;

    @JsonProperty("sender")
    private long mSender;

    @JsonProperty("recver")
    private long mRecver;

    /** 提醒方式，见 RemindType */
    @JsonProperty("modalities")
    private List<String> mModalities = new ArrayList<>();

    @JsonProperty("contents")
    private List<AlarmContentText> mContents = new ArrayList<>();

    @JsonProperty("strategies")
    private List<RemindStrategyTime> mStrategies = new ArrayList<>();

    public String getRemindId() {
        return mRemindId;
    }

    public void setRemindId(String remindId) {
        mRemindId = remindId;
    }

    public String getBizCode() {
        return mBizCode;
    }

    public void setBizCode(String bizCode) {
        mBizCode = bizCode;
    }

    public String getBizOrderNo() {
        return mBizOrderNo;
    }

    public void setBizOrderNo(String bizOrderNo) {
        mBizOrderNo = bizOrderNo;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public long getSender() {
        return mSender;
    }

    public void setSender(long sender) {
        mSender = sender;
    }

    public long getRecver() {
        return mRecver;
    }

    public void setRecver(long recver) {
        mRecver = recver;
    }

    public List<String> getModalities() {
        return mModalities;
    }

    public void setModalities(List<String> modalities) {
        mModalities = modalities;
    }

    public List<AlarmContentText> getContents() {
        return mContents;
    }

    public void setContents(List<AlarmContentText> contents) {
        mContents = contents;
    }

    public List<RemindStrategyTime> getStrategies() {
        return mStrategies;
    }

    public void setStrategies(List<RemindStrategyTime> strategies) {
        mStrategies = strategies;
    }

    /**
     * 下一次提醒时间（所有策略中最早的），没有则返回 0
     */
    public long getNextRemindTime(long after) {
        long next = 0;
        if (mStrategies == null) {
            return 0;
        }
        for (RemindStrategyTime strategy : mStrategies) {
            long time = strategy.getNextRemindTime(after);
            if (time > 0 && (next == 0 || time < next)) {
                next = time;
            }
        }
        return next;
    }
}
