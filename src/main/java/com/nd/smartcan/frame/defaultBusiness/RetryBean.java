package com.nd.smartcan.frame.defaultBusiness;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 一个接口(api，不含参数的地址)在服务端返回 429/503 后，最早可以再次请求的时间
 */
@DatabaseTable(tableName = RetryBean.TABLE_NAME)
public class RetryBean {
    public static final String TABLE_NAME = "maf_retry_after";

    @DatabaseField(id = true)
    private String api;
    /**
     * 可以再次请求的时间点，毫秒
     */
    @DatabaseField
    private long can_retry_millisecond;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public long getCan_retry_millisecond() {
        return can_retry_millisecond;
    }

    public void setCan_retry_millisecond(long can_retry_millisecond) {
        this.can_retry_millisecond = can_retry_millisecond;
    }
}
