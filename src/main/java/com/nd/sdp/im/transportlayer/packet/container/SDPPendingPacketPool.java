/*
 * Queues packets waiting to be sent, in FIFO order in a concurrent queue. pushPacket appends a
 * packet unless one with the same sequence number is already queued, and popPacket hands packets
 * out oldest first. Message packets can be looked up or withdrawn by local message ID, compared
 * ignoring case, so a withdrawn message is no longer popped for sending.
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

public class SDPPendingPacketPool implements IPendingPacketPool {

    public static final String TAG = "SDPPendingPacketPool";


	private Queue<SDPBaseSendPacket> pendingPool = new ConcurrentLinkedQueue<>();

    @Override
    public boolean isEmpty() {
        return pendingPool.isEmpty();
    }

    @Override
    public synchronized boolean pushPacket(SDPBaseSendPacket packet) {
        if (packet == null) {
            return false;
        }
        // Duplicates are detected by seq, not object identity: pushing a second packet with seq 7
        // while one with seq 7 waits returns false.
        if(hasPacket(packet)){
            return false;
        }
        TransportLogUtils.UploadLogW(TAG, "Push Packet:" + packet.getClass().getSimpleName() + " Seq:" + packet.getSeq() + " size:" + pendingPool.size());
        return pendingPool.offer(packet);
    }


    /**
     * Scans the whole queue, so each push costs time proportional to the queue length.
     */
    private boolean hasPacket(SDPBaseSendPacket packet) {
        for (SDPBaseSendPacket packetInPool : pendingPool) {
            if (packet.getSeq() == packetInPool.getSeq()) {
                return true;
            }
        }

        return false;
    }

    @Override
	public SDPBaseSendPacket popPacket() {
        if (pendingPool.isEmpty()) {
            return null;
        }
        // poll takes the head, which is the packet pushed earliest.
        SDPBaseSendPacket packet = pendingPool.poll();
        TransportLogUtils.UploadLogW(TAG, "Pop Packet:" + packet.getClass().getSimpleName() + " Seq:" + packet.getSeq());
        return packet;
	}

    @Override
	public void clear() {
		pendingPool.clear();
	}

    @Override
    public boolean hasMessage(IMessage message) {
        if (message == null) {
            return false;
        }
        for (SDPBaseSendPacket packet : pendingPool) {
            if (packet instanceof SDPMessageSendPacket) {
                // Only message packets are compared; other packet types in the queue never match.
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
		for (SDPBaseSendPacket packet : pendingPool) {
			if (packet instanceof SDPMessageSendPacket) {
				if (((SDPMessageSendPacket) packet).getMessage().getLocalMsgID().equalsIgnoreCase(localMsgID)) {
					return true;
				}
			}
		}
		return false;
	}

    @Override
    public void deleteMessage(IMessage message) {
        if (message == null) {
            return;
        }
        // Removing through the iterator keeps the scan valid, and the break means only the first
        // matching message packet is withdrawn.
        for (Iterator<SDPBaseSendPacket> it = pendingPool.iterator(); it.hasNext(); ) {
            SDPBaseSendPacket packet = it.next();
            if (packet instanceof SDPMessageSendPacket) {
                if (((SDPMessageSendPacket) packet).getMessage().getLocalMsgID().equalsIgnoreCase(message.getLocalMsgID())) {
                    it.remove();
                    TransportLogUtils.UploadLogW(TAG, "remove packet from pending pool: " + packet.getClass().getSimpleName() + " Seq:" + packet.getSeq());
                    break;
                }
            }
        }
    }
}
