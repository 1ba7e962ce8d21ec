package com.nd.sdp.im.transportlayer.TransLibTrantor;

import com.nd.sdp.im.transportlayer.ITransportConfigManager;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.lib.trantor.codec.IPacketProcessor;
import com.nd.sdp.lib.trantor.connection.ISessionEventObserver;
import com.nd.sdp.lib.trantor.connection.ISocketSession;
import com.nd.sdp.lib.trantor.connection.impl.DefaultTrantorSessionConfig;
import com.nd.sdp.lib.trantor.connection.impl.TrantorSession;

/**
 * Makes the Trantor sessions of the transport layer, with the heartbeat interval and connect
 * timeout of the transport config.
 */
public class SessionFactory {

	private static final SessionFactory sInstance = new SessionFactory();

	public static SessionFactory getInstance() {
		return sInstance;
	}

	private SessionFactory() {
	}

	public ISocketSession newSession(ISessionEventObserver observer, IPacketProcessor processor) throws Exception {
		DefaultTrantorSessionConfig config = new DefaultTrantorSessionConfig();
		ITransportConfigManager transportConfig = TransportLayerFactory.getInstance().getTransportConfigManager();
		int heartBeatMillis = transportConfig.getHeartBeatInterval() * 1000;
		if (heartBeatMillis > 0) {
			config.setRecvIdleInterval(heartBeatMillis);
			config.setSendIdleInterval(heartBeatMillis);
		}
		config.setConnectTimeOut((int) (transportConfig.getConnectTimout() / 1000));
		return new TrantorSession(observer, config, processor);
	}
}
