/*
 * Request body for one load-cost upload, adding a content list to the common fields of
 * CollectBodyReq. The presenter builds it with a single bean, and LoadCostDao fills in missing
 * build versions just before posting. getBenchmark recovers the local record behind the request.
 */
package com.nd.sdp.loadercostmonitor.out.dao;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.collect.req.CollectBodyReq;
import com.nd.apm.utils.AppUtils;
import com.nd.sdp.loadercostmonitor.database.Benchmark;
import com.nd.sdp.loadercostmonitor.out.bean.CollectLoadCostBean;

import java.util.ArrayList;
import java.util.List;

public class CollectLoadCostReq extends CollectBodyReq {
    @JsonProperty("content")
    private List<CollectLoadCostBean> content;

    public CollectLoadCostReq(Context context, PlutoApmConfig plutoApmConfig, CollectLoadCostBean collectLoadCostBean) {
        super(context, plutoApmConfig);
        this.content = new ArrayList<>(1);
        content.add(collectLoadCostBean);
    }

    /**
     * Reads only the first entry, which matches the one-bean list that the constructor creates.
     */
    public Benchmark getBenchmark() {
        if (content == null || content.size() == 0) {
            return null;
        } else {
            return content.get(0).getTargetBean();
        }
    }

    /**
     * Keeps any build_version that is already set. Entries without info are skipped instead of
     * being given one.
     */
    public void addBuildVersion(Context context) {
        if (context == null || content == null) {
            return;
        }

        for (CollectLoadCostBean collectLoadCostBean : content) {
            if (collectLoadCostBean.getInfo() != null && TextUtils.isEmpty(collectLoadCostBean.getInfo().getBuild_version())) {
                collectLoadCostBean.getInfo().setBuild_version(AppUtils.getAppVersion(context));
            }
        }
    }
}
