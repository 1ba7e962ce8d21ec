package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * 最近学习记录分页结果，按 did 缓存
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VodPagerResultUserStudyUnitVo extends BaseModel implements Serializable {

    @JsonProperty("items")
    private List<VodUserStudyUnitVo> items;

    @JsonProperty("count")
    private int totalCount;

    @JsonProperty("did")
    private String did;

    @JsonProperty("id")
    private Integer id;

    @JsonProperty("status")
    private String status;

    @JsonProperty("unitType")
    private String unitType;

    public List<VodUserStudyUnitVo> getItems() {
        return items;
    }

    public void setItems(List<VodUserStudyUnitVo> items) {
        this.items = items;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }
}
