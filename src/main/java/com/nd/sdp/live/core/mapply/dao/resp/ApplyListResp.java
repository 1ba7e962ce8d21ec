/*
 * Holds a list of ApplyForm records in items together with an int count field.
 */
package com.nd.sdp.live.core.mapply.dao.resp;

import com.nd.sdp.live.core.mapply.entity.ApplyForm;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;
import java.util.List;

public class ApplyListResp extends MarsNetEntity implements Serializable {
    public int count;
    public List<ApplyForm> items;
}
