/*
 * Turns each header and raw payload into a received packet through the packet processor, then
 * routes it. Heartbeat requests and responses go to the heartbeat manager, and every other packet
 * goes back to the processor along with the session. A null packet is dropped. The generate and
 * dispatch steps are protected, so subclasses can override them.
 */
package com.nd.sdp.lib.trantor.codec;

import com.nd.sdp.lib.trantor.connection.ISocketSession;
import com.nd.sdp.lib.trantor.heartbeat.IHeartBeatManager;

/**
 * 拆包处理
 */
public class TrantorPacketDecoder implements IPacketDecoder {
    public static final String TAG = "TrantorPacketDecoder";

    private ISocketSession mSession = null;
    private IPacketProcessor mPacketProcessor = null;
    private IHeartBeatManager mHeartbeatMgr = null;

    public TrantorPacketDecoder(ISocketSession session, IPacketProcessor packetProcessor, IHeartBeatManager heartbeatMgr) {
        // All three collaborators are required, and the message prints each one so that the null
        // one shows.
        if (session == null || heartbeatMgr ==null || packetProcessor==null) {
            throw new IllegalArgumentException("Wrong Argument" + ", Session:" + session + " Heartbeat Manager:" + heartbeatMgr + " PacketProcessor:"+packetProcessor);
        }
        mSession = session;
        mPacketProcessor = packetProcessor;
        mHeartbeatMgr = heartbeatMgr;
    }

    @Override
    public void doDecode(IPacketHeader header, byte[] packetData) throws Exception {
        IRecvPacket packet = generatePacket(header, packetData);
        if (packet == null) {
            return;
        }
        // Heartbeats are tested first, so they are never passed to onNewPacketReceived.
        if (packet.isHeartBeatResponse() || packet.isHeartBeatRequest()) {
            procHeartBeatPacket(packet);
        } else {
            procNewPacketReceived(packet);
        }
    }

    protected IRecvPacket generatePacket(IPacketHeader header, byte[] packetData) {
        return mPacketProcessor.generatePacketFromRawData(header, packetData);
    }

    protected void procHeartBeatPacket(IRecvPacket packet) {
        if (packet == null) {
            return;
        }
        // The request check comes first, so a packet flagged as both a request and a response is
        // handled only as a request.
        if (packet.isHeartBeatRequest()) {
            mHeartbeatMgr.onHeartbeatRequestFromServer(packet);
        } else if (packet.isHeartBeatResponse()) {
            mHeartbeatMgr.onHeartbeatResposneFromServer(packet);
        }
    }

    protected void procNewPacketReceived(IRecvPacket packet) {
        mPacketProcessor.onNewPacketReceived(mSession, packet);
    }
}
