/*
 * Serializable value object holding the pk record id, record status, rival id, pk id and update
 * time of one tapped history row; the records fragment reads it back from the clicked view's tag
 * to log analytics and open the detail.
 */
package com.nd.ele.android.exp.pk.vp.records;

import java.io.Serializable;

public class ClickedItemInfo implements Serializable {

    /**
     * pk 记录 Id
     */
    private long pkRecordId;

    /**
     * PK 记录状态
     */
    private int status;

    /**
     * 对手id
     */
    private long rivalId;

    /**
     * Pk identifier kept as a string, unlike the numeric record and rival ids.
     */
    private String pkId;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * Fills every field at once; no value is checked or defaulted.
     */
    public ClickedItemInfo(long pkRecordId, int status, long rivalId, String pkId, String updateTime) {
        this.pkRecordId = pkRecordId;
        this.status = status;
        this.rivalId = rivalId;
        this.pkId = pkId;
        this.updateTime = updateTime;
    }


    public long getPkRecordId() {
        return pkRecordId;
    }

    public void setPkRecordId(long pkRecordId) {
        this.pkRecordId = pkRecordId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getRivalId() {
        return rivalId;
    }

    public void setRivalId(long rivalId) {
        this.rivalId = rivalId;
    }

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


}
