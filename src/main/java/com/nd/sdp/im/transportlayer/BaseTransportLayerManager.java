package com.nd.sdp.im.transportlayer;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.auth.EncryptFactory;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.im.transportlayer.innnerManager.IPacketTransportObserver;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.im.transportlayer.packet.send.AuthRequestPacket;
import com.nd.sdp.lib.trantor.codec.ISendPacket;

/**
 * The state that every transport library shares: the user, the connection status (changes are
 * told to the client process and to the observers in this process), and the login lock that
 * the login callbacks wake.
 */
public abstract class BaseTransportLayerManager implements ITransportLayerManager {

	private static final String TAG = "BaseTransportLayerManager";

	protected String mCurrentUid = "";
	protected volatile boolean mNormalDown = false;
	protected final Object mLoginLock = new Object();
	protected int mHeartBeatTimerOverCounter = 0;
	protected ITransportConfigManager mTransportConfig;
	protected IPacketTransportObserver mPacketObserver;

	private volatile IMConnectionLayerStatus mConnectionStatus = IMConnectionLayerStatus.Disconnected;
	private long mConnectingStartTime = 0;

	public BaseTransportLayerManager() {
		mTransportConfig = TransportLayerFactory.getInstance().getTransportConfigManager();
		mPacketObserver = TransportLayerInnerFactory.getInstance().getPacketTransportObserver();
	}

	@Override
	public boolean isConnected() {
		return mConnectionStatus == IMConnectionLayerStatus.Connected;
	}

	@Override
	public IMConnectionLayerStatus getConnectionStatus() {
		return mConnectionStatus;
	}

	@Override
	public String getCurrentURI() {
		return mCurrentUid;
	}

	/**
	 * Milliseconds since the status became Connecting; 0 when not connecting.
	 */
	protected long getConnectingTime() {
		if (mConnectionStatus != IMConnectionLayerStatus.Connecting) {
			return 0;
		}
		return System.currentTimeMillis() - mConnectingStartTime;
	}

	/**
	 * A change is told to the client process and to this process's observers; setting the same
	 * status again tells nobody.
	 */
	protected void setConnectionStatusAndNotifyChanged(IMConnectionLayerStatus status) {
		synchronized (this) {
			if (status == mConnectionStatus) {
				return;
			}
			if (status == IMConnectionLayerStatus.Connecting) {
				mConnectingStartTime = System.currentTimeMillis();
			}
			mConnectionStatus = status;
		}
		TransportLogUtils.UploadLogI(TAG, "connection status:" + status.getDesc());
		TransportLayerFactory.getInstance().getNotificationOperator().onConnectionStatusChange(status.getValue());
		for (IIMConnectionStatusObserver observer : TransportLayerFactory.getInstance().getConnObserverList()) {
			observer.onConnectionStatusChanged(status);
		}
	}

	/**
	 * The login packet of the current user from the saved login info; null when the info is not
	 * complete.
	 */
	protected AuthRequestPacket genLoginReqPacket() {
		ILoginInfoProvider provider = TransportLayerInnerFactory.getInstance().getLoginInfoProvider();
		if (provider == null) {
			return null;
		}
		ISendPacket packet = EncryptFactory.getInstance().getAuthProvider().genAuthRequestPacket(mCurrentUid, provider);
		return (AuthRequestPacket) packet;
	}

	protected void waitMillisec(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
