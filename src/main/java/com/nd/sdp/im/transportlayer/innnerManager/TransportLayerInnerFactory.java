package com.nd.sdp.im.transportlayer.innnerManager;

import android.content.Context;

import com.nd.sdp.im.transportlayer.LayerStrategy.ITransportOperator;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.CoreSharePrefUtils;
import com.nd.sdp.im.transportlayer.cache.CachedPacketOperator;
import com.nd.sdp.im.transportlayer.cache.ICachedPacketOperator;
import com.nd.sdp.im.transportlayer.packet.container.IAckingPacketPool;
import com.nd.sdp.im.transportlayer.packet.container.IOverTimePacketPool;
import com.nd.sdp.im.transportlayer.packet.container.IPendingPacketPool;
import com.nd.sdp.im.transportlayer.packet.container.SDPAckingPacketPool;
import com.nd.sdp.im.transportlayer.packet.container.SDPOverTimePacketPool;
import com.nd.sdp.im.transportlayer.packet.container.SDPPendingPacketPool;
import com.nd.sdp.im.transportlayer.timer.CheckPacketOvertTimeExecutor;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The parts inside the transport layer, each made once on first use: the packet pools, the
 * overtime checker, the packet observer, the dispatch handlers, the packet cache and the login
 * info. The connection operator is the transport manager of TransportLayerFactory.
 */
public enum TransportLayerInnerFactory {
	INSTANCE;

	private IAckingPacketPool mAckingPacketPool;
	private IPendingPacketPool mPendingPacketPool;
	private IOverTimePacketPool mOverTimePacketPool;
	private CheckPacketOvertTimeExecutor mCheckPacketOvertTimeExecutor;
	private IPacketTransportObserver mPacketTransportObserver;
	private ServerDispatchPacketHandlerManager mServDispatchPktHandlerManager;
	private ICachedPacketOperator mCachedPacketOperator;
	private ILoginInfoProvider mLoginInfoProvider;
	private final Set<String> mSendSuccessPacketPool = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

	public static TransportLayerInnerFactory getInstance() {
		return INSTANCE;
	}

	public synchronized IAckingPacketPool getAckingPacketPool() {
		if (mAckingPacketPool == null) {
			mAckingPacketPool = new SDPAckingPacketPool();
		}
		return mAckingPacketPool;
	}

	public synchronized IPendingPacketPool getPendingPacketPool() {
		if (mPendingPacketPool == null) {
			mPendingPacketPool = new SDPPendingPacketPool();
		}
		return mPendingPacketPool;
	}

	public synchronized IOverTimePacketPool getOverTimePacketPool() {
		if (mOverTimePacketPool == null) {
			mOverTimePacketPool = new SDPOverTimePacketPool();
		}
		return mOverTimePacketPool;
	}

	public synchronized CheckPacketOvertTimeExecutor getCheckPacketOvertTimeExecutor() {
		if (mCheckPacketOvertTimeExecutor == null) {
			mCheckPacketOvertTimeExecutor = new CheckPacketOvertTimeExecutor();
		}
		return mCheckPacketOvertTimeExecutor;
	}

	public synchronized IPacketTransportObserver getPacketTransportObserver() {
		if (mPacketTransportObserver == null) {
			mPacketTransportObserver = new SDPPacketTransportObserver();
		}
		return mPacketTransportObserver;
	}

	public synchronized ServerDispatchPacketHandlerManager getServDispatchPktHandlerManager() {
		if (mServDispatchPktHandlerManager == null) {
			mServDispatchPktHandlerManager = new ServerDispatchPacketHandlerManager();
		}
		return mServDispatchPktHandlerManager;
	}

	public synchronized ICachedPacketOperator getCachedPacketOperator() {
		if (mCachedPacketOperator == null) {
			mCachedPacketOperator = new CachedPacketOperator(TransportLayerFactory.getInstance().getAppContext());
		}
		return mCachedPacketOperator;
	}

	/**
	 * The login info of the current user, kept with the saved server address and client info.
	 */
	public synchronized ILoginInfoProvider getLoginInfoProvider() {
		if (mLoginInfoProvider == null) {
			Context context = TransportLayerFactory.getInstance().getAppContext();
			if (context == null) {
				return null;
			}
			mLoginInfoProvider = new ILoginInfoProvider(context, CoreSharePrefUtils.getInstance(context)) {
			};
		}
		return mLoginInfoProvider;
	}

	/**
	 * The local ids of the messages that the server has taken.
	 */
	public Set<String> getSendSuccessPacketPool() {
		return mSendSuccessPacketPool;
	}

	public ITransportOperator getConnectionOperator() {
		return (ITransportOperator) TransportLayerFactory.getInstance().getTransportManager();
	}
}
