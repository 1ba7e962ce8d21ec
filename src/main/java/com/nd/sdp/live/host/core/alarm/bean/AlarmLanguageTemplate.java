package com.nd.sdp.live.host.core.alarm.bean;

import java.io.Serializable;

public class AlarmLanguageTemplate implements Serializable {

    public AlarmLanguageTemplate() {
    }
}
