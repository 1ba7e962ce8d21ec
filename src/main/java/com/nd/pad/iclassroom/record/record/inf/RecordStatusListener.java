package com.nd.pad.iclassroom.record.record.inf;

public interface RecordStatusListener {

    void onStatusChange(RecordStatus recordStatus);

    /**
     * @param success whether the record file was written
     */
    void onFileMake(boolean success);
}
