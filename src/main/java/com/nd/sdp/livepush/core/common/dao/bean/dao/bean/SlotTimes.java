package com.nd.sdp.livepush.core.common.dao.bean.dao.bean;

import java.io.Serializable;

public class SlotTimes implements Serializable {

    public SlotTimes() {
    }
}
