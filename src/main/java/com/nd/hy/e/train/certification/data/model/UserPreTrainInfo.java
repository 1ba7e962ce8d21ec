package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 前置培训: a train that must be passed first, and the user's status in it (0: not passed yet)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPreTrainInfo implements Serializable {

    @JsonProperty("pre_train_detail")
    private PreTrainDetail preTainDetail;

    @JsonProperty("user_train_status")
    private int userTrainStatus;

    public PreTrainDetail getPreTainDetail() {
        return preTainDetail;
    }

    public void setPreTainDetail(PreTrainDetail preTainDetail) {
        this.preTainDetail = preTainDetail;
    }

    public int getUserTrainStatus() {
        return userTrainStatus;
    }

    public void setUserTrainStatus(int userTrainStatus) {
        this.userTrainStatus = userTrainStatus;
    }
}
