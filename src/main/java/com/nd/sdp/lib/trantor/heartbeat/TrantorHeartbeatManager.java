/*
 * Tracks the last receive and send times of one socket session and, each time checkTimeOut is
 * called, uses the session config's heartbeat type to decide whether to report a timeout to the
 * observer or send a heartbeat request. Sent requests are held in listWaitResponse through
 * onHeartbeatRequestSended. A server response clears that list and resets the send clock, while a
 * server request resets the receive clock. getIdleTime reports the elapsed time that the current
 * heartbeat type watches.
 */
package com.nd.sdp.lib.trantor.heartbeat;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.lib.trantor.codec.IRecvPacket;
import com.nd.sdp.lib.trantor.codec.ISendPacket;
import com.nd.sdp.lib.trantor.connection.ISocketOutputOperation;
import com.nd.sdp.lib.trantor.connection.ISocketSession;
import com.nd.sdp.lib.trantor.connection.ITrantorSessionConfig;
import com.nd.sdp.lib.trantor.enumConst.HeartBeatType;

import java.util.ArrayList;
import java.util.List;

public class TrantorHeartbeatManager implements IHeartBeatManager {
	public static final String TAG = "TrantorHeartbeatManager"; 
	private ISocketSession mSession = null;
	private ITrantorHeartbeatObserver mHeartBeatObserver = null;
	private ITrantorSessionConfig mSessionConfig = null;
	/**
	 * Both clocks start at creation time, so idle intervals count from construction until traffic
	 * updates them.
	 */
	private long lLastRecvTime = System.currentTimeMillis();
	private long lLastSendTime = System.currentTimeMillis();
	private List<ISendPacket> listWaitResponse = new ArrayList<ISendPacket>();
	private ISocketOutputOperation mOutputOperation = null;
	
	public TrantorHeartbeatManager(ISocketSession session, ITrantorHeartbeatObserver heartbeatObserver, 
			ISocketOutputOperation outputOperation){
		if (session == null || heartbeatObserver == null) {
			throw new IllegalArgumentException("Wrong Argument, Session:" + session + ", HeartbeatObserver:" + heartbeatObserver);
		}
		lLastRecvTime = lLastSendTime = System.currentTimeMillis();
		this.mSession = session;
		// The config is read once here; checkTimeOut and getIdleTime ask it for the heartbeat type
		// and intervals on every call.
		this.mSessionConfig = session.getSessionConfig();
		this.mHeartBeatObserver = heartbeatObserver;
		this.mOutputOperation = outputOperation;
	}
	
	@Override
	public void onHeartbeatRequestFromServer(IRecvPacket request) {
		mHeartBeatObserver.onHeartbeatRequest(request);
		this.updateLastRecvTime();

	}

	@Override
	public void onHeartbeatResposneFromServer(Object response) {
		mHeartBeatObserver.onHeartbeatResponse();
		this.updateLastSendTime();
		// Any response clears every pending request, not only a matching one, so the next
		// send-idle check builds a fresh request.
		listWaitResponse.clear();
	}

	@Override
	public void checkTimeOut() {
		// None does nothing. Recv reports a timeout once the receive interval passes without
		// traffic, then resets the receive clock so the next report waits a full interval again.
		// Send and Both go through onSendIdleReached.
		if (mSessionConfig.getHeartbeatType() == HeartBeatType.None) {
			return;
		} else if (mSessionConfig.getHeartbeatType() == HeartBeatType.Recv) {

			//Check out for inStream
			if (!this.isRecvIdled()) {
				return;
			}
			TransportLogUtils.UploadLogI(TAG, "in stream both idled:" + getIdleTime());
			this.onRecvIdleReached();
			updateLastRecvTime();
		} else if (mSessionConfig.getHeartbeatType() == HeartBeatType.Send) {

			//Check out for outStream
			if (!this.isSendIdled()) {
				return;
			}
			TransportLogUtils.UploadLogI(TAG, "out stream both idled:" + getIdleTime());
			this.onSendIdleReached();
		} else if (mSessionConfig.getHeartbeatType() == HeartBeatType.Both) {
			// Both needs both directions idle: with 30000 ms intervals, a receive 10000 ms ago
			// blocks the probe even after 60000 ms without sending.
			if (!this.isSendIdled() || !this.isRecvIdled()) {
				//not recv idle or not send idle, not need check heartbeat
				return;
			}
			TransportLogUtils.UploadLogI(TAG, "in and out stream both idled:" + getIdleTime());
			this.onSendIdleReached();
		}
	}
	
	private void onRecvIdleReached() {
		mHeartBeatObserver.onHeartbeatTimeout();
    }

    /**
     * With a request pending, only the oldest is examined; once it is over time the observer is
     * told, the send clock resets and that request is dropped. With none pending, a new request is
     * built and sent, and it counts as pending only after onHeartbeatRequestSended adds it.
     */
    private void onSendIdleReached() {
		if (listWaitResponse.size() > 0) {
			ISendPacket request = listWaitResponse.get(0);
			if (request.isOverTime()) {
				mHeartBeatObserver.onHeartbeatTimeout();
				updateLastSendTime();
				listWaitResponse.remove(request);
			}
		} else {
			ISendPacket request = mSession.getPacketProcessor().generateHeartbeatRequestPacket();
			mSession.sendHeartBeatRequest(request);
		}
	}
	
	private boolean isRecvIdled(){
		// The comparison is strict, so an elapsed time exactly equal to the interval is not yet
		// idle.
		return (System.currentTimeMillis() - this.lLastRecvTime) > this.mSessionConfig.getRecvIdleInterval();
	}
	
	private boolean isSendIdled(){
		return (System.currentTimeMillis() - this.lLastSendTime) > this.mSessionConfig.getSendIdleInterval();
	}

	@Override
	public void updateLastRecvTime() {
		lLastRecvTime = System.currentTimeMillis(); 
	}

	@Override
	public void updateLastSendTime() {
		lLastSendTime = System.currentTimeMillis(); 
	}

	@Override
	public long getIdleTime() {

		if (this.mSessionConfig.getHeartbeatType() == HeartBeatType.Recv) {
			return System.currentTimeMillis() - this.lLastRecvTime;
		} else if (this.mSessionConfig.getHeartbeatType() == HeartBeatType.Send) {
			return System.currentTimeMillis() - this.lLastSendTime;
		} else if (this.mSessionConfig.getHeartbeatType() == HeartBeatType.Both) {
			long outIdled = System.currentTimeMillis() - this.lLastSendTime;
			long inIdled = System.currentTimeMillis() - this.lLastRecvTime;
			// For Both the smaller elapsed time is returned, which is the time since the latest
			// activity in either direction; None yields 0.
			return (outIdled < inIdled) ? outIdled : inIdled;
		} else {
			return 0;
		}
	}

	@Override
	public void onHeartbeatRequestSended(ISendPacket packet) {
		listWaitResponse.add(packet);
	}

}
