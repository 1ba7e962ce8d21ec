package com.nd.hy.android.configs.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 排名设置url
 */
public class RankUrlSetting {

    /**
     * 考试的defaultUrl
     */
    @JsonProperty("exam")
    private String exam;

    /***
     * 人员的defaultUrl
     */
    @JsonProperty("person")
    private String person;

    /**
     * 培训信息的defaultUrl地址
     */
    @JsonProperty("train")
    private String train;
}
