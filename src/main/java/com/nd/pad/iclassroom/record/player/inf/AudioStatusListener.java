package com.nd.pad.iclassroom.record.player.inf;

import com.nd.pad.iclassroom.record.record.inf.RecordStatus;

public interface AudioStatusListener {

    void onStatusChange(RecordStatus status);

    /**
     * @param duration    total length in ms
     * @param currentTime position in ms
     */
    void onTimeResult(int duration, int currentTime);
}
