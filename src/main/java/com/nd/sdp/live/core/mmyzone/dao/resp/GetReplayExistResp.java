/*
 * Lists the replays found for one broadcast; the presenter opens the first entry's replay when the
 * list is non-empty.
 */
package com.nd.sdp.live.core.mmyzone.dao.resp;

import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;
import java.util.List;

public class GetReplayExistResp extends MarsNetEntity implements Serializable {
    public List<ReplayEntity> items;
}
