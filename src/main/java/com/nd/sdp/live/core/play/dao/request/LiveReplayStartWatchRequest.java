package com.nd.sdp.live.core.play.dao.request;

import java.io.Serializable;

public class LiveReplayStartWatchRequest implements Serializable {

    public LiveReplayStartWatchRequest() {
    }
}
