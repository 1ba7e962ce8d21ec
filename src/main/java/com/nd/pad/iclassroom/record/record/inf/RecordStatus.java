package com.nd.pad.iclassroom.record.record.inf;

/**
 * Status of a recorder or player.
 */
public enum RecordStatus {
    STATUS_NO_READY,
    STATUS_READY,
    STATUS_START,
    STATUS_PAUSE,
    STATUS_STOP,
    STATUS_END
}
