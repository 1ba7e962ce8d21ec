/*
 * Holds one load-cost report in the shape that is posted. init builds it from the parsed file
 * form, and it stays linked to the Benchmark record it came from. Its JSON keys are type, total,
 * info and component_total; the linked record is kept out of the JSON and is used only locally.
 */
package com.nd.sdp.loadercostmonitor.out.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.loadercostmonitor.database.Benchmark;
import com.nd.sdp.loadercostmonitor.out.bean.source.SCollectLoadCostBean;
import com.nd.sdp.loadercostmonitor.out.bean.source.SComponentTotalBean;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectLoadCostBean {

    /**
     * Defaults to boot-time, and init does not change it, so the type stored in the source file is
     * not carried over.
     */
    @JsonProperty("type")
    private String type = "boot-time";
    @JsonProperty("total")
    private TotalBean total;
    @JsonProperty("info")
    private InfoBean info;
    @JsonProperty("component_total")
    private List<ComponentTotalBean> component_total;
    @JsonIgnore
    private Benchmark targetBean;

    /**
     * Copies info by reference and converts total and each component entry into their posted
     * types. A null source returns at once, which leaves total null so that isEmpty reports true.
     * A null component list leaves component_total null rather than empty.
     */
    public void init(SCollectLoadCostBean sCollectLoadCostBean) {
        if (sCollectLoadCostBean == null) {
            return;
        }

        this.info = sCollectLoadCostBean.getInfo();

        this.total = new TotalBean();
        this.total.init(sCollectLoadCostBean.getTotal());

        List<SComponentTotalBean> sComponentTotalBeanList = sCollectLoadCostBean.getComponent_total();

        if (sComponentTotalBeanList != null) {
            component_total = new ArrayList<>();
            for (SComponentTotalBean sComponentTotalBean : sComponentTotalBeanList) {
                ComponentTotalBean componentTotalBean = new ComponentTotalBean();
                componentTotalBean.init(sComponentTotalBean);
                component_total.add(componentTotalBean);
            }
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<ComponentTotalBean> getComponent_total() {
        return component_total;
    }

    public void setComponent_total(List<ComponentTotalBean> component_total) {
        this.component_total = component_total;
    }

    public Benchmark getTargetBean() {
        return targetBean;
    }

    public void setTargetBean(Benchmark targetBean) {
        this.targetBean = targetBean;
    }

    /**
     * The presenter uses this to drop reports that lack a usable total. Component data alone does
     * not make a report non-empty.
     */
    public boolean isEmpty() {
        return total == null || total.isEmpty();
    }
}
