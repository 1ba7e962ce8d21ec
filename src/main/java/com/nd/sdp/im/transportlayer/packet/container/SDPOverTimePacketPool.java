/*
 * Tracks packets whose acknowledgement timed out, in a concurrent map keyed by sequence number, so
 * each seq holds at most one packet.
 */
package com.nd.sdp.im.transportlayer.packet.container;

import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 超时
 */
public class SDPOverTimePacketPool implements IOverTimePacketPool {

    private Map<Integer, SDPBaseSendPacket> mapOverTime = new ConcurrentHashMap<>();

    @Override
    public synchronized boolean addNewPacket(SDPBaseSendPacket packet) {
        // If the seq is already present, the add fails and leaves the stored packet and its send
        // time untouched.
        if (packet == null || mapOverTime.containsKey(packet.getSeq())) {
            return false;
        }
        packet.setLocalSendTime(System.currentTimeMillis());
        mapOverTime.put(packet.getSeq(), packet);

        return true;

    }

    @Override
    public SDPBaseSendPacket getPacketBySeq(int seq) {
        return mapOverTime.get(seq);
    }

    @Override
    public synchronized boolean removePacket(SDPBaseSendPacket packet) {
        // Removal goes by the given packet's seq, so whatever packet is stored under that seq is
        // dropped, even a different object.
        if (packet == null || !mapOverTime.containsKey(packet.getSeq())) {
            return false;
        }
        mapOverTime.remove(packet.getSeq());

        return true;
    }

    @Override
    public void clear(){
        mapOverTime.clear();
    }


}
