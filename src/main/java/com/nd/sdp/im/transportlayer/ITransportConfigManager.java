package com.nd.sdp.im.transportlayer;

/**
 * The IM server's address and the timings of connecting to it.
 */
public interface ITransportConfigManager {

	void setServerAddrAndPort(String serverAddr, int serverPort);

	String getServerAddr();

	int getServerPort();

	void setReconnectInterval(long milliseconds);

	long getReconnectInterval();

	void setConnectTimeout(long milliseconds);

	long getConnectTimout();

	void setHeartBeatInterval(int second);

	int getHeartBeatInterval();

	void setMaxReconnectTimes(int times);

	int getMaxReconnectTimes();

	void setLoginReqTimeOut(long milliseconds);

	long getLoginReqTimeOut();

	long getWaitConnectSpan();

	void setWaitConnectSpan(long span);
}
