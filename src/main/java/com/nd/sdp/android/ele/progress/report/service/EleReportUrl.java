/*
 * Enum singleton holding the two service base URLs, which SdpConfigUtil.initUrl writes; after the
 * first initUrl call sets hasInit, later calls skip the lookup.
 */
package com.nd.sdp.android.ele.progress.report.service;

import com.nd.sdp.android.ele.progress.report.utils.SdpConfigUtil;

/**
 * 提交接口的url
 */
public enum EleReportUrl {

    INSTANCE;

    private boolean hasInit = false;

    public String progressUrl;
    public String userDataUrl;

    public void initUrl() {
        if (!hasInit) {
            SdpConfigUtil.initUrl();
            hasInit = true;
        }
    }
}
