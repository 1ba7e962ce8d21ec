package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 签到(核验)记录查询条件
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserEnrollVoucherQueryParam {

    @JsonProperty("unit_id")
    private String unitId;

    @JsonProperty("status")
    private int status;

    @JsonProperty("page_no")
    private int pageNo;

    @JsonProperty("page_size")
    private int pageSize;

    @JsonProperty("desc")
    private boolean desc;

    public UserEnrollVoucherQueryParam() {
    }

    public UserEnrollVoucherQueryParam(String unitId, int status, int pageNo, int pageSize, boolean desc) {
        this.unitId = unitId;
        this.status = status;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.desc = desc;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isDesc() {
        return desc;
    }

    public void setDesc(boolean desc) {
        this.desc = desc;
    }
}
