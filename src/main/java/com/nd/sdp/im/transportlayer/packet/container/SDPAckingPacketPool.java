/*
 * Keeps packets that have been sent and are waiting for the server's acknowledgement, in a
 * lock-free FIFO queue shared by all methods. Callers add a packet when it goes out, look it up or
 * remove it by its sequence number when an ack arrives, and can drain it in send order with
 * popPacket or walk it with iterator. Most methods also lock the pool instance, so an add, a seq
 * lookup and a seq removal never interleave with each other. Message packets can also be matched
 * by local message ID, ignoring case.
 */
package com.nd.sdp.im.transportlayer.packet.container;

import android.text.TextUtils;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;
import com.nd.sdp.im.transportlayer.packet.send.SDPMessageSendPacket;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SDPAckingPacketPool implements IAckingPacketPool {

    public static final String TAG = "SDPAckingPacketPool";


    private Queue<SDPBaseSendPacket> listAcking = new ConcurrentLinkedQueue<>();

    @Override
    public boolean isEmpty() {
        return listAcking.isEmpty();
    }
    
    @Override
    public synchronized boolean addNewPacket(SDPBaseSendPacket packet) {
        if (packet == null) {
            return false;
        }

        // The send time is stamped before the duplicate check, so re-adding a packet that is
        // already waiting refreshes its timestamp and returns true without queuing a second copy.
        packet.setLocalSendTime(System.currentTimeMillis());
        if(listAcking.contains(packet)){
            return true;
        }
        TransportLogUtils.UploadLogW(TAG, "Add Packet:" + packet.getClass().getSimpleName() + " Seq:" + packet.getSeq());
        return listAcking.offer(packet);
    }

    @Override
    public synchronized SDPBaseSendPacket removePacketBySeq(int seq) {
        // Sequence numbers below 1 are treated as never waiting, so seq 0 returns null without a
        // scan.
        if (seq <= 0 || listAcking.isEmpty()) {
            return null;
        }
        SDPBaseSendPacket returnObj = null;
        // Linear scan that stops at the first match, so if two queued packets shared seq 5, only
        // the earlier one would be removed.
        for (SDPBaseSendPacket packet : listAcking) {
            int pakcetSeq = packet.getSeq();
            if (pakcetSeq == seq) {
                returnObj = packet;
                TransportLogUtils.UploadLogW(TAG, "Remove Packet:" + packet.getClass().getSimpleName() + " Seq:" + seq);
                listAcking.remove(packet);
                break;
            }
        }

        return returnObj;

    }

    @Override
    public synchronized SDPBaseSendPacket getPacketBySeq(int seq) {
        if (seq <= 0 || listAcking.isEmpty()) {
            return null;
        }
        SDPBaseSendPacket returnObj = null;
        for (SDPBaseSendPacket packet : listAcking) {
            int pakcetSeq = packet.getSeq();
            if (pakcetSeq == seq) {
                returnObj = packet;
                break;
            }
        }

        return returnObj;
    }

    @Override
    public SDPBaseSendPacket popPacket() {
        if (listAcking.isEmpty()) {
            return null;
        }
        return listAcking.poll();
    }

    @Override
    public synchronized void clear() {
        listAcking.clear();
    }

    @Override
    public synchronized Iterator<SDPBaseSendPacket> iterator() {
        return listAcking.iterator();
    }

    @Override
    public synchronized boolean hasMessage(IMessage message) {
        if (message == null) {
            return false;
        }

        // Only message packets carry a local message ID; other packet types are skipped.
        for (SDPBaseSendPacket packet : listAcking) {
            if (packet instanceof SDPMessageSendPacket) {
                if (((SDPMessageSendPacket) packet).getMessage().getLocalMsgID().equalsIgnoreCase(message.getLocalMsgID())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean hasMessage(String localMsgID) {
        if (TextUtils.isEmpty(localMsgID)) {
            return false;
        }
        for (SDPBaseSendPacket packet : listAcking) {
            if (packet instanceof SDPMessageSendPacket) {
                if (((SDPMessageSendPacket) packet).getMessage().getLocalMsgID().equalsIgnoreCase(localMsgID)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int size() {
        return listAcking.size();
    }
}
