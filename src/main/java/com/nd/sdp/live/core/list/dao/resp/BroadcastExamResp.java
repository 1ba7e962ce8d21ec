/*
 * Reply to an exam lookup for a broadcast, holding the exam id and an integer status read from the
 * JSON keys "exam_id" and "status".
 */
package com.nd.sdp.live.core.list.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BroadcastExamResp extends MarsNetEntity {

    @JsonProperty("exam_id")
    private String exam_id;

    /**
     * Defaults to 0 when the reply has no "status" key, so a missing status looks the same as an
     * explicit 0.
     */
    @JsonProperty("status")
    private int status;

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
