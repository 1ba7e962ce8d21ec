/*
 * Describes one studies query: its condition id, a long server update time, a string last-change
 * time, a completeness flag and a nullable item count.
 */
package com.nd.sdp.android.safetycompliance.sdk.mystudy.module;

/**
 * 一次查询的条件信息.
 *
 */
public interface IStudiesCondition {
    String getConditionId();

    void setConditionId(String conditionId);

    long getServerUpdateTime();

    void setServerUpdateTime(long serverUpdateTime);

    String getLastDataUpdateTime();

    void setLastDataUpdateTime(String lastDataUpdateTime);

    boolean getDataIntegrity();

    void setDataIntegrity(boolean dataIntegrity);

    Integer getCount();

    void setCount(Integer count);
}
