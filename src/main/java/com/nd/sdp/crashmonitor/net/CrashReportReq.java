package com.nd.sdp.crashmonitor.net;

import android.content.Context;

import com.nd.apm.PlutoApmConfig;
import com.nd.sdp.crashmonitor.collect.req.CollectBodyReq;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of a crash report: the device/app head of CollectBodyReq and the crash as "content".
 */
public class CrashReportReq extends CollectBodyReq {

    private List<CrashReportBean> content;

    public CrashReportReq(Context context, PlutoApmConfig config, CrashReportBean bean) {
        super(context, config);
        content = new ArrayList<>(1);
        content.add(bean);
    }

    public List<CrashReportBean> getContent() {
        return content;
    }
}
