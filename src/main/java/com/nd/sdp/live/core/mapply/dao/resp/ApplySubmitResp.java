/*
 * Carries the aid string of a submission, exposed only through getAid.
 */
package com.nd.sdp.live.core.mapply.dao.resp;

import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;

public class ApplySubmitResp extends MarsNetEntity implements Serializable {

    private String aid;

    public String getAid() {
        return aid;
    }
}
