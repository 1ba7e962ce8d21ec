package com.nd.sdp.livepush.core.mlivepush.dao.resp;

import java.io.Serializable;

public class BroadcastReportResp implements Serializable {

    public BroadcastReportResp() {
    }
}
