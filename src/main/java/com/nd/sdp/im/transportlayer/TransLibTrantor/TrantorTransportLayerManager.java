/*
 * Drives the IM connection over a trantor socket session. startIM queues work on
 * mSequenceExecutor, whose retry loop makes up to maxReconnectTimes+1 attempts. Each attempt
 * creates a session, connects, sends an auth packet, then blocks on mLoginLock until a login
 * callback notifies or the timeout expires. Status moves through Connecting, Connected and
 * Disconnected via setConnectionStatusAndNotifyChanged. mNormalDown, shared with the callbacks,
 * separates a deliberate shutdown from an unexpected loss and stops the retry loop. Session events
 * arrive as ISessionEventObserver callbacks and are filtered against the current session ID.
 */
package com.nd.sdp.im.transportlayer.TransLibTrantor;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.transportlayer.BaseTransportLayerManager;
import com.nd.sdp.im.transportlayer.IMessageTransportOperator;
import com.nd.sdp.im.transportlayer.LayerStrategy.ITransportOperator;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.Utils.TransportNetWorkUtils;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.im.transportlayer.packet.send.AuthRequestPacket;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;
import com.nd.sdp.lib.trantor.codec.ISendPacket;
import com.nd.sdp.lib.trantor.connection.ISessionEventObserver;
import com.nd.sdp.lib.trantor.connection.ISocketSession;
import com.nd.sdp.lib.trantor.connection.ITrantorSessionConnector;
import com.nd.sdp.lib.trantor.connection.impl.RollRetryTrantorSessionConnector;
import com.nd.sdp.lib.trantor.enumConst.SessionStatus;
import com.nd.sdp.lib.trantor.utils.ImTransportExecutor;

import java.util.concurrent.ExecutorService;

public class TrantorTransportLayerManager extends BaseTransportLayerManager implements ITransportOperator , ISessionEventObserver
{

	private static final String TAG = "TrantorTransportLayerManager";
	private ISocketSession mSession;
    /**
     * The processor is given this manager so it can ask isConnected when deciding how to route
     * received packets.
     */
    private SDPPacketProcessor mPacketProcessor = new SDPPacketProcessor(this);
	private ITrantorSessionConnector mSessionConnector = new RollRetryTrantorSessionConnector();
	private Context mContext;
	/**
	 * Start, stop and retry tasks are posted here. The comments in startIM rely on these tasks
	 * running one after another.
	 */
	private ExecutorService mSequenceExecutor = ImTransportExecutor.getInstance().newSingleExector("transport");

	@Override
	public boolean startIM(Context context , String userID) {
		mContext = context;
		if (TextUtils.isEmpty(userID))
			throw new IllegalArgumentException("Can not startIM for inValid userID:" + userID);
		TransportLogUtils.UploadLogI(TAG, "startIM From Up layer, userid:" + userID + ",current:" + mCurrentUid);
		// Clearing this lets the retry loop run. stopIM, sequenceStopIM and onKickOffByServer set it
		// back to true.
		mNormalDown = false;
		// For the same user, a new attempt is started only when neither connected nor connecting.
		// In that case sequenceStart runs on the caller's thread and only the retry loop is
		// queued.
		if(userID.equals(mCurrentUid)) {
			if(!isConnected() && getConnectionStatus() != IMConnectionLayerStatus.Connecting)
				sequenceStart(context);
			else
				TransportLogUtils.UploadLogI(TAG, "already connected:" + userID);
			return true;
		}
		// The user ID is recorded at once, so a repeated call with the same ID takes the branch
		// above even before this task runs.
		this.mCurrentUid = userID;
		final Context startContext = context;
		// Queued behind any pending close, so a session of the previous user is dropped first.
		mSequenceExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// This is cleared again because a sequenceStopIM task queued before this one may
				// have set it back to true.
				mNormalDown = false;
				if(getConnectionStatus() != IMConnectionLayerStatus.Disconnected)
					closeConnectionAndSetDisconnectStatus();
				sequenceStart(startContext);
			}
		});
		return true;
	}

	@Override
	public boolean stopIM() {
		// While connecting, the session is closed immediately on the caller's thread, with no
		// unbind or logout.
		if(this.getConnectionStatus() == IMConnectionLayerStatus.Connecting ) {
			TransportLogUtils.UploadLogE(TAG, "stopIM returns because connecting");
			// Ends the retry loop too, which would otherwise connect again after the stop.
			mNormalDown = true;
			closeConnectionAndSetDisconnectStatus();
			return true;
		}
		if (this.getConnectionStatus() == IMConnectionLayerStatus.Disconnected) {
			TransportLogUtils.UploadLogE(TAG, "stopIM returns because Disconnected");
			// A retry loop may be waiting between attempts: it ends too.
			mNormalDown = true;
			return true;
		}

		// When connected, push is unbound and logout is sent first. The caller is then blocked for
		// 1.5 s before the close is queued.
		IMessageTransportOperator messageTransportOperator = TransportLayerFactory.getInstance().getMessageTransportOperator();
		if(messageTransportOperator!=null) {
			messageTransportOperator.unbindPush(mCurrentUid);
			messageTransportOperator.sendLogoutMessage();
		}
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		TransportLayerInnerFactory.getInstance().getCheckPacketOvertTimeExecutor().shutdown();
		// Clearing the user ID makes the next startIM take the new-user path for any ID.
		this.mCurrentUid = "";
		sequenceStopIM();
		return true;
	}
	public void sequenceStopIM(){
		mSequenceExecutor.execute(new Runnable() {
			@Override
			public void run() {
				mNormalDown = true;
				closeConnectionAndSetDisconnectStatus();
			}
		});
	}
	private void sequenceStart(final Context context) {
		long threadid = Thread.currentThread().getId();
		TransportLogUtils.UploadLogI(TAG, "sequenceStart threadid:" + threadid);
		// An attempt already in progress is left alone unless it has been connecting for more than
		// 60 000 ms. In that case onLoginOvertime closes it and requests a restart.
		if(this.getConnectionStatus() == IMConnectionLayerStatus.Connecting) {
			long connectingTime = this.getConnectingTime();
			TransportLogUtils.UploadLogI(TAG, "sequenceStart still connecting connectingTime=" + connectingTime + " threadid:" + threadid);
			if(connectingTime > 60 * 1000) {
				TransportLogUtils.UploadLogI(TAG, "sequenceStart still connecting connectingTime>60*1000, threadid:" + threadid);
				onLoginOvertime();
			}
			return;
		}
		if(isConnected()) {
			TransportLogUtils.UploadLogI(TAG, "sequenceStart already connected");
			return;
		}
		this.mSequenceExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// The loop makes getMaxReconnectTimes()+1 attempts, and the wait grows linearly.
				// For example, with a 2000 ms span, failures wait 2000, 4000 and 6000 ms.
				// mNormalDown is checked before each attempt, so a stop ends the loop at the next
				// iteration.
				for(int i = 0; i <= mTransportConfig.getMaxReconnectTimes(); ++i) {
					if(mNormalDown)
						return;
					boolean result = startIM(context);
					TransportLogUtils.UploadLogI(TAG, "retry times:" + i + " Result:" + result + " NormalShutDown:" + mNormalDown);
					if(result)
						return;
					waitMillisec(mTransportConfig.getWaitConnectSpan() * (i+1));
				}
			}
		});
	}
	private boolean startIM(Context context) {
		// Returning false here keeps the retry loop waiting and trying again rather than starting
		// a second session.
		if(this.getConnectionStatus() == IMConnectionLayerStatus.Connecting){
			TransportLogUtils.UploadLogI(TAG, "startIM still connecting");
			return false;
		}else if(isConnected()){
			TransportLogUtils.UploadLogI(TAG, "startIM already connected");
			return true;
		}
		// With no network type, the attempt fails without creating a session, and any
		// non-disconnected state is closed.
		if(TransportNetWorkUtils.getCurrentNetworkType(TransportLayerFactory.getInstance().getAppContext()) == null) {
			TransportLogUtils.UploadLogW(TAG, "Network not Open");
			if(getConnectionStatus() != IMConnectionLayerStatus.Disconnected)
				closeConnectionAndSetDisconnectStatus();
			return false;
		}
		try{
			// A fresh session is created on every attempt, with this manager as its event
			// observer.
			mSession = SessionFactory.getInstance().newSession(this, mPacketProcessor);
		}catch (Exception e) {
			e.printStackTrace();
			TransportLogUtils.UploadLogE(TAG, "startIM get session failed:" + e.getMessage());
			return false;
		}
		// Connecting is set before the blocking connect, so concurrent start calls see an attempt
		// in progress.
		setConnectionStatusAndNotifyChanged(IMConnectionLayerStatus.Connecting);
		boolean result = connectToServer(context);
		if(!result){
			TransportLogUtils.UploadLogW(TAG, "startIM ConnectToServer Failed");
			closeConnectionAndSetDisconnectStatus();
			return false;
		}
		TransportLogUtils.UploadLogW(TAG, "ConnectToServer Success");
		try{
			result = verifyLoginReq();
		}catch (Exception e) {
			e.printStackTrace();
			TransportLogUtils.UploadLogE(TAG, "VerifyLoginReq Failed:" + e.getMessage());
			closeConnectionAndSetDisconnectStatus();
			return false;
		}
		if(!result) {
			TransportLogUtils.UploadLogW(TAG, "VerifyLoginReq Failed");
			closeConnectionAndSetDisconnectStatus();
			return false;
		}
		try {
			// The login callbacks change the status under this same lock before notifying. If one
			// of them runs before the wait begins, the wait runs to its full timeout, but the
			// status check below still sees the result.
			synchronized(mLoginLock) {
				// woken by the login callbacks, or times out
				mLoginLock.wait(mTransportConfig.getLoginReqTimeOut());
			}
		} catch (Exception e) {
			e.printStackTrace();
			TransportLogUtils.UploadLogW(TAG, "startIM mLoginLock.wait() Failed error=" + e.getMessage());
		}
		// Only a status still at Connecting counts as a timeout. A login-failed or login-exception
		// callback leaves Disconnected, which falls through to true and ends the retry loop.
		if(getConnectionStatus() == IMConnectionLayerStatus.Connecting){
			TransportLogUtils.UploadLogW(TAG, "startIM mLoginLock.wait() LoginReqTimeOut");
			onLoginOvertime();
			return false;
		}
		return true;
	}

	private boolean verifyLoginReq() {
		AuthRequestPacket sendPacket = genLoginReqPacket();
		if(sendPacket == null || mSession == null)
			return false;
		return writePacketToSession(sendPacket);
	}

	private boolean connectToServer(Context context) {
		String serverAddr = mTransportConfig.getServerAddr();
		int port = mTransportConfig.getServerPort();
		long timeout = mTransportConfig.getConnectTimout();
		TransportLogUtils.UploadLogW(TAG, "connectToServer Addr:" + serverAddr + " Port:" + port + " TimeOut:" + timeout);
		// The long timeout is narrowed to int for the connector.
		return mSessionConnector.connectToServer(context, mSession, serverAddr, port, (int)timeout);
	}

	public long getSessionID() {
		try{
			// A null mSession throws here and yields 0. The callbacks treat 0 as having no current
			// session.
			return mSession.getID();
		}catch (Exception e) {
			return 0;
		}
	}

	public boolean isNormalDown() {
		return this.mNormalDown;
	}

	@Override
	public void sendPacket(SDPBaseSendPacket sendPacket) {
		if(sendPacket == null) return;
		// When not connected, the packet is reported as failed and a restart is requested instead
		// of being written.
		if(!isConnected()) {
			mPacketObserver.onPacketSendFailed(sendPacket);
			TransportLayerFactory.getInstance().getNotificationOperator().onNeedRestartIM();
		}else {
			writePacketToSession(sendPacket);
		}
	}

	private boolean writePacketToSession(SDPBaseSendPacket sendPacket) {
		// The write time and onPacketSendFinish come before the actual send. A packet that then
		// fails is also reported through onPacketSendFailed.
		sendPacket.setWriteTime(System.currentTimeMillis());
		mPacketObserver.onPacketSendFinish(sendPacket);
		try {
			if(!mSession.sendPacket(sendPacket)){
				mPacketObserver.onPacketSendFailed(sendPacket);
				return false;
			}
		} catch (Exception e) {
			TransportLogUtils.UploadLogE(TAG, "writePacketToSession:" + e.getMessage());
			e.printStackTrace();
			mPacketObserver.onPacketSendFailed(sendPacket);
			return false;
		}
		return true;
	}
	@Override
	public void onLoginSuccess() {
		TransportLogUtils.UploadLogE(TAG, "onLoginSuccess");
		synchronized (mLoginLock) {
			// A success arriving after the connection was closed, for example by stopIM, is
			// ignored and does not revive it.
			if(getConnectionStatus() == IMConnectionLayerStatus.Disconnected) {
				return;
			}
			setConnectionStatusAndNotifyChanged(IMConnectionLayerStatus.Connected);
			// This clears both the shutdown flag and the heartbeat miss counter, so the new
			// session starts fresh.
			resetReconnectArgument();
			mPacketObserver.onTransportEstablished();
			mLoginLock.notify();
		}
		
	}

	private void resetReconnectArgument() {
		mNormalDown = false;
		mHeartBeatTimerOverCounter = 0;
	}

	@Override
	public void onLoginFailed() {
		TransportLogUtils.UploadLogE(TAG, "onLoginFailed");
		synchronized (mLoginLock) {
			// Failure reports arriving after a successful login are ignored.
			if(isConnected()) {
				return ;
			}
			closeConnectionAndSetDisconnectStatus();
			mLoginLock.notify();
		}
	}

	@Override
	public void onLoginException() {
		synchronized (mLoginLock) {
			if(isConnected()) {
				return ;
			}
			// The user ID is cleared so the next startIM is treated as a new user rather than a
			// reconnect.
			mCurrentUid = "";
			mPacketObserver.onLoginException();
			closeConnectionAndSetDisconnectStatus();
			mLoginLock.notify();
		}
	}

	private void onLoginOvertime(){
		if(isConnected())
		{
			return ;
		}
		TransportLogUtils.UploadLogE(TAG, "onLoginOvertime threadid:" + Thread.currentThread().getId());
		mPacketObserver.onLoginOvertime();
		closeConnectionAndSetDisconnectStatus();
		TransportLayerFactory.getInstance().getNotificationOperator().onNeedRestartIM();
	}

	@Override
	public void onKickOffByServer() {
		// Only the flag is set here. The resulting session close is then reported as a normal
		// shutdown, and the retry loop stops.
		mNormalDown = true;
	}

	@Override
	public void onSessionClosed(long id) {
		TransportLogUtils.UploadLogW(TAG, "onSessionClosed threadid:" + Thread.currentThread().getId());
		// Closes of an unknown session, or any close while there is no current session, are
		// ignored. Closes of an earlier session are ignored by the check below.
		if(id == 0 || getSessionID() == 0)
		{
			return;
		}
		TransportLogUtils.UploadLogE(TAG, "onSessionClosed cur:" + getSessionID() + ", session:" + id +
				", status:" + getConnectionStatus().getDesc() + ", threadid:" + Thread.currentThread().getId());
		if(id != getSessionID() || getConnectionStatus() == IMConnectionLayerStatus.Disconnected){
			return;
		}
		// On an unexpected close only the status changes, and mSession is left as it is. On a
		// normal shutdown the status is not touched here.
		if(!mNormalDown) {
			mPacketObserver.onTransportClosedUnexpectly();
			setConnectionStatusAndNotifyChanged(IMConnectionLayerStatus.Disconnected);
		}
		else {
			TransportLogUtils.UploadLogI(TAG, "normal shut down");
			mPacketObserver.onTransportNormalShutdown();
		}
	}

	@Override
	public void onSendPacketFailed(ISocketSession session, ISendPacket packet) {
		if(session == null || getSessionID() == 0)
		{
			return;
		}
		mPacketObserver.onPacketSendFailed((SDPBaseSendPacket)packet);
	}

	@Override
	public void onSendPacketSuccess(ISocketSession session, ISendPacket packet) {
	}

	@Override
	public void onHeartBeatTimeOut(ISocketSession session) {
		TransportLogUtils.UploadLogE(TAG, "onHeartBeatTimeOut session:" + session.getID());
		// A timeout on the current session counts as a miss. A timeout on any other session closes
		// that session without counting.
		if(getSessionID() == session.getID()){
			mHeartBeatTimerOverCounter++;
		}else{
			session.close();
		}
		// Two misses with no heartbeat request or response in between close the connection and
		// request a restart. A heartbeat in between resets the count through onHeartbeatAlive.
		if(mHeartBeatTimerOverCounter == 2) {
			mHeartBeatTimerOverCounter = 0;
			closeConnectionAndSetDisconnectStatus();
			TransportLayerFactory.getInstance().getNotificationOperator().onNeedRestartIM();
		}
	}

	@Override
	public void onHeartBeatRequest(ISocketSession session) {
		onHeartbeatAlive(session);
	}

	@Override
	public void onHeartBeatResponse(ISocketSession session) {
		onHeartbeatAlive(session);
	}

	private void onHeartbeatAlive(ISocketSession session) {
		if(!isCurrentSession(session)){
			return;
		}
		mHeartBeatTimerOverCounter = 0;
	}

	private void closeConnectionAndSetDisconnectStatus(){
		TransportLogUtils.UploadLogI(TAG, "closeConnectionAndSetDisconnectStatus threadid:" + Thread.currentThread().getId());
		try {
			// The session is closed only if it is not already disconnected. If close throws,
			// mSession keeps its value, but the status below is still set to Disconnected.
			if (mSession != null 
					&& mSession.getStatus() != SessionStatus.Disconnected) {
				mSession.close();
				TransportLogUtils.UploadLogI(TAG, "close Session:" + mSession.getID() +
						",threadid:" + Thread.currentThread().getId());
			}
			mSession = null;
		} catch (Throwable e) {
			e.printStackTrace();
			TransportLogUtils.UploadLogE(TAG, "close Session:["+mSession+"], exception:"+e.getMessage());
		}
		setConnectionStatusAndNotifyChanged(IMConnectionLayerStatus.Disconnected);
	}

	private boolean isCurrentSession(ISocketSession session)
	{
		// An ID of 0 means there is no current session, so nothing matches then.
		return session != null && getSessionID() != 0 && session.getID() == getSessionID();
	}
}
