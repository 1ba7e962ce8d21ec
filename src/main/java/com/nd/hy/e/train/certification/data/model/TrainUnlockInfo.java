/*
 * Holds three 0/1 status flags about unlocking a training, filled by Jackson from snake_case JSON
 * keys, with nested interfaces naming the values each flag is compared against.
 */
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class TrainUnlockInfo implements Serializable {

    /**
     * The fields are primitive ints, so a key missing from the JSON leaves 0, which reads as
     * LOCKED, UNDONE and UNUSED respectively.
     */
    @JsonProperty("unlock_status")
    private int unlockStatus;

    @JsonProperty("finish_pre_train_status")
    private int preTrainStatus;

    @JsonProperty("use_coin_certificate_status")
    private int coinUseStatus;

    public void setUnlockStatus(int unlockStatus) {
        this.unlockStatus = unlockStatus;
    }

    public void setPreTrainStatus(int preTrainStatus) {
        this.preTrainStatus = preTrainStatus;
    }

    public void setCoinUseStatus(int coinUseStatus) {
        this.coinUseStatus = coinUseStatus;
    }

    public int getUnlockStatus(){
        return this.unlockStatus;
    }

    public int getPreTrainStatus(){
        return this.preTrainStatus;
    }

    public int getCoinUseStatus(){
        return this.coinUseStatus;
    }

    /**
     * 状态数据
     */
    public interface UnlockStatus {

        // 锁定
        int LOCKED = 0;

        // 已解锁
        int UNLOCKED = 1;
    }

    /**
     * Values for preTrainStatus.
     */
    public interface FinishPreTrainStatus {

        // 未完成
        int UNDONE = 0;

        // 完成
        int DONE = 1;
    }

    /**
     * Values for coinUseStatus.
     */
    public interface UseCoinCertificateStatus{
        //未使用
        int UNUSED = 0;

        //已使用
        int USED = 1;
    }
}
