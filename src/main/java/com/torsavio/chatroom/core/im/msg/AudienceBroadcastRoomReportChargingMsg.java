/*
 * Control message that packs CMD with an owner, a user, elapsed seconds, a live id and the charge
 * resources into one AudienceBroadcastRoomReportChargingBody for sending through ICtrlMsg.
 */
package com.torsavio.chatroom.core.im.msg;

import com.torsavio.chatroom.core.im.bean.ReportChargeResources;
import com.torsavio.chatroom.core.im.controlbody.AudienceBroadcastRoomReportChargingBody;

/**
 * 观众上报直播间计费信息
 */

public class AudienceBroadcastRoomReportChargingMsg extends ICtrlMsg {
    public static final String CMD = "REPORT_LIVE_BILLING";

    public AudienceBroadcastRoomReportChargingMsg(String owner, String user, long seconds, String liveId,
            ReportChargeResources reportChargeResources){
        super(new AudienceBroadcastRoomReportChargingBody(CMD, owner, user, seconds, liveId,reportChargeResources));
    }
}
