/*
 * A mutable holder for IStudiesCondition values. Its setters store each argument as given, with no
 * checks. Equality covers all five fields, so two conditions with the same id but different update
 * times or counts are unequal. Unlike the page result class, it is neither Serializable nor
 * annotated for JSON.
 */
package com.nd.sdp.android.safetycompliance.sdk.mystudy.module;

import java.util.Objects;

public class IStudiesConditionImpl implements IStudiesCondition {

    /**
     * 条件id.
     */
    private String conditionId;

    /**
     * 服务端更新时间.
     */
    private long serverUpdateTime;

    /**
     * 上次数据改变时间.
     */
    private String lastDataUpdateTime;

    /**
     * 数据完整性.
     */
    private boolean dataIntegrity;

    /**
     * 元素的个数.
     */
    private Integer count;

    @Override
    public String getConditionId() {
        return conditionId;
    }

    @Override
    public void setConditionId(String conditionId) {
        this.conditionId = conditionId;
    }

    /**
     * serverUpdateTime is a primitive long, so a new object reports 0 until it is set, whereas
     * count is an Integer and starts as null.
     */
    @Override
    public long getServerUpdateTime() {
        return serverUpdateTime;
    }

    @Override
    public void setServerUpdateTime(long serverUpdateTime) {
        this.serverUpdateTime = serverUpdateTime;
    }

    @Override
    public String getLastDataUpdateTime() {
        return lastDataUpdateTime;
    }

    @Override
    public void setLastDataUpdateTime(String lastDataUpdateTime) {
        this.lastDataUpdateTime = lastDataUpdateTime;
    }

    /**
     * This field is a primitive, so a new object reports false until setDataIntegrity is called.
     */
    @Override
    public boolean getDataIntegrity() {
        return dataIntegrity;
    }

    @Override
    public void setDataIntegrity(boolean dataIntegrity) {
        this.dataIntegrity = dataIntegrity;
    }

    @Override
    public Integer getCount() {
        return count;
    }

    @Override
    public void setCount(Integer count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IStudiesConditionImpl that = (IStudiesConditionImpl) o;
        // Primitive fields are compared with ==, and nullable ones with Objects.equals, so two
        // null counts or null ids count as equal.
        return serverUpdateTime == that.serverUpdateTime
                && dataIntegrity == that.dataIntegrity
                && Objects.equals(conditionId, that.conditionId)
                && Objects.equals(lastDataUpdateTime, that.lastDataUpdateTime)
                && Objects.equals(count, that.count);
    }

    @Override
    public int hashCode() {
        // Objects.hash uses the same five fields as equals, which keeps the hash codes of equal
        // objects the same.
        return Objects.hash(conditionId, serverUpdateTime, lastDataUpdateTime, dataIntegrity, count);
    }

    @Override
    public String toString() {
        // String fields are printed in quotes, while numbers and booleans are not; for example:
        // conditionId='c1', serverUpdateTime=0, dataIntegrity=false, count=null.
        return "IStudiesConditionImpl{" +
                "conditionId='" + conditionId + '\'' +
                ", serverUpdateTime=" + serverUpdateTime +
                ", lastDataUpdateTime='" + lastDataUpdateTime + '\'' +
                ", dataIntegrity=" + dataIntegrity +
                ", count=" + count +
                '}';
    }
}
