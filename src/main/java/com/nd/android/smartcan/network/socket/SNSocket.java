/*
 * Wraps an SSL socket so that connecting by host name can go through the configured URL converter
 * while the TLS certificate is still checked against the original host name. Each connect path
 * first records the destination in the shared fields, then connects the SSL socket, runs the
 * handshake and hostname check, and only after that builds the output stream from the same
 * destination fields. Every getter that reports the peer uses those fields rather than the
 * underlying socket, so a converted address stays hidden behind the original name. The remaining
 * methods hand socket options and state straight to the wrapped socket.
 */
package com.nd.android.smartcan.network.socket;

import android.util.Log;

import com.nd.android.smartcan.network.NetworkOptions;
import com.nd.android.smartcan.network.util.IpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.channels.SocketChannel;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class SNSocket {
	private static final String TAG = "QuickenSocket";
	/**
	 * Host name as given by the caller, used for hostname verification and for reporting the peer;
	 * it is never replaced by the converted address.
	 */
	private String mDomain;
	/**
	 * Address returned by the URL converter, or null when no conversion happened or the target was
	 * an IP literal.
	 */
	private String mIp;
	/**
	 * Every assignment in this class sets -1; the value is only handed on to the stream wrappers.
	 */
	private int mIpType;
	private int mPort;

	/**
	 * Built only after a successful handshake and hostname check, so it stays null until a connect
	 * succeeds.
	 */
	private SNOutputStream mOutputStream;
	private Socket mSocket;

	/**
	 * Leaves the destination empty and the SSL socket unconnected, so a later connect call picks
	 * the target.
	 */
	public SNSocket() {
		this.setDest(null, null, -1, -1);
		try {
			this.mSocket = SSLSocketFactory.getDefault().createSocket();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Runs after socket creation because it configures the socket that was just made.
		this.setNoDelay();
	}

	/**
	 * Connects at once, with a timeout of 0, which Socket.connect treats as no timeout.
	 */
	public SNSocket(String host, int port) throws UnknownHostException, IOException {
		// The host is trimmed before it is stored, so the converter and the hostname check both
		// see the trimmed name.
		this.setDest(host.trim(), (String) null, port, -1);

		try {
			this.mSocket = SSLSocketFactory.getDefault().createSocket();
		} catch (IOException e) {
			e.printStackTrace();
		}

		this.setNoDelay();
		this.connect(this.mDomain, this.mPort, 0);
	}

	private void setDest(String domain, String ip, int port, int ipType) {
		this.mDomain = domain;
		this.mIp = ip;
		this.mPort = port;
		this.mIpType = ipType;
	}

	/**
	 * Resets the destination first, so a converted address left from an earlier connect cannot
	 * leak into this one.
	 */
	public void connect(String host, int port) throws IOException {
		this.setDest(host, null, port, -1);
		this.connect(host, port, 0);
	}

	public void connect(SocketAddress socketAddress) throws IOException {
		this.connect(socketAddress, 0);
	}

	/**
	 * Rejects any non-InetSocketAddress with IllegalArgumentException, because the host name and
	 * port are read from it.
	 */
	public void connect(SocketAddress socketAddress, int timeout) throws IOException {
		if (!(socketAddress instanceof InetSocketAddress)) {
			throw new IllegalArgumentException("Remote address not an InetSocketAddress: " + socketAddress
					.getClass());
		} else {
			InetSocketAddress inetSocketAddress = (InetSocketAddress) socketAddress;
			this.mDomain = inetSocketAddress.getHostName();
			this.mPort = inetSocketAddress.getPort();
			this.mIp = null;
			this.mIpType = -1;
			// An IP literal is neither converted nor resolved, so the socket connects to exactly
			// the address given.
			if (IpUtils.isIpFormat(this.mDomain)) {
				Log.d("QuickenSocket", "传的是Ip，进入直连通道");
				this.mSocket.connect(inetSocketAddress, timeout);
				this.verifyHost();
				this.mOutputStream = new SNOutputStream(this.mSocket.getOutputStream(), this.mDomain, this.mIp, this
						.mIpType);
			} else {
				// A host name takes the conversion path, keeping this caller's timeout.
				this.connect(this.mDomain, this.mPort, timeout);
			}

		}
	}

	private void connect(String host, int port, int timeout) throws IOException {
		// The converter is consulted only for non-IP hosts, and only when NetworkOptions has one
		// set.
		if (!IpUtils.isIpFormat(host) && NetworkOptions.getUrlConverter() != null) {
			String str = NetworkOptions.getUrlConverter().convertUrl(host);
			host = str;
			this.mIp = host;
		}

		try {
			InetSocketAddress inetSocketAddress = new InetSocketAddress(host, port);
			this.mSocket.connect(inetSocketAddress, timeout);
			this.verifyHost();
			this.mOutputStream = new SNOutputStream(this.mSocket.getOutputStream(), this.mDomain, this.mIp, this
					.mIpType);
		} catch (IOException e) {
			// The failure is logged and rethrown unchanged, so the caller still sees it.
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Called after every connect and before the output stream is built, so no stream is ever
	 * wrapped around an unverified peer.
	 */
	private void verifyHost() throws IOException {
		SSLSocket sslSocket = (SSLSocket) this.mSocket;
		// The handshake is started explicitly so that the session exists when the hostname check
		// reads it.
		sslSocket.startHandshake();
		SSLSession session = sslSocket.getSession();
		// On a mismatch the socket is closed before the exception is thrown, leaving no
		// half-usable connection.
		if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(this.mDomain, session)) {
			this.mSocket.close();
			throw new SSLPeerUnverifiedException("Hostname " + this.mDomain + " not verified");
		}
	}

	public void bind(SocketAddress socketAddress) throws IOException {
		this.mSocket.bind(socketAddress);
	}

	public SocketChannel getChannel() {
		return this.mSocket.getChannel();
	}

	/**
	 * Returns null when the socket is not connected, or when resolving fails with
	 * UnknownHostException.
	 */
	public InetAddress getInetAddress() {
		if (this.mSocket != null && this.mSocket.isConnected()) {
			try {
				Object inetAddress;
				// An IP literal is parsed into bytes with no lookup.
				if (IpUtils.isIpFormat(this.mDomain)) {
					inetAddress = InetAddress.getByAddress(IpUtils.ipv4Address2BinaryArray(this.mDomain));
				} else if (this.mIp == null) {
					inetAddress = InetAddress.getByName(this.mDomain);
				} else {
					// With a converted address the result pairs the original name with the
					// converted bytes, again with no lookup.
					inetAddress = InetAddress.getByAddress(this.mDomain, IpUtils.ipv4Address2BinaryArray(this.mIp));
				}

				return (InetAddress) inetAddress;
			} catch (UnknownHostException e) {
				Log.e("QuickenSocket", "APF" + e.getMessage(), e);
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Each call wraps the socket's stream in a new SNSocketInputStream carrying the current
	 * destination fields.
	 */
	public InputStream getInputStream() throws IOException {
		InputStream inputStream = this.mSocket.getInputStream();
		return new SNSocketInputStream(inputStream, this.mDomain, this.mIp, this.mIpType);
	}

	public boolean getKeepAlive() throws SocketException {
		return this.mSocket.getKeepAlive();
	}

	public InetAddress getLocalAddress() {
		return this.mSocket.getLocalAddress();
	}

	public int getLocalPort() {
		return this.mSocket.getLocalPort();
	}

	public SocketAddress getLocalSocketAddress() {
		return this.mSocket.getLocalSocketAddress();
	}

	public boolean getOOBInline() throws SocketException {
		return this.mSocket.getOOBInline();
	}

	/**
	 * Returns the wrapper created during connect, not the raw socket stream.
	 */
	public OutputStream getOutputStream() throws IOException {
		return this.mOutputStream;
	}

	public synchronized int getReceiveBufferSize() throws SocketException {
		return this.mSocket.getReceiveBufferSize();
	}

	/**
	 * Reports the recorded port, or 0 while unconnected.
	 */
	public int getPort() {
		return this.mSocket != null && this.mSocket.isConnected() ? this.mPort : 0;
	}

	/**
	 * The address is rebuilt from the original host name, so callers see the name rather than any
	 * converted address.
	 */
	public SocketAddress getRemoteSocketAddress() {
		return this.mSocket != null && this.mSocket.isConnected() ? new InetSocketAddress(this.mDomain, this.mPort) :
				null;
	}

	public boolean getReuseAddress() throws SocketException {
		return this.mSocket.getReuseAddress();
	}

	public synchronized int getSendBufferSize() throws SocketException {
		return this.mSocket.getSendBufferSize();
	}

	public int getSoLinger() throws SocketException {
		return this.mSocket.getSoLinger();
	}

	public synchronized int getSoTimeout() throws SocketException {
		return this.mSocket.getSoTimeout();
	}

	public boolean getTcpNoDelay() throws SocketException {
		return this.mSocket.getTcpNoDelay();
	}

	/**
	 * Closing the wrapped socket also ends the streams that wrap its streams.
	 */
	public synchronized void close() throws IOException {
		this.mSocket.close();
	}

	public int getTrafficClass() throws SocketException {
		return this.mSocket.getTrafficClass();
	}

	public boolean isBound() {
		return this.mSocket.isBound();
	}

	public boolean isClosed() {
		return this.mSocket.isClosed();
	}

	public boolean isConnected() {
		return this.mSocket.isConnected();
	}

	public boolean isInputShutdown() {
		return this.mSocket.isInputShutdown();
	}

	public boolean isOutputShutdown() {
		return this.mSocket.isOutputShutdown();
	}

	public void sendUrgentData(int data) throws IOException {
		this.mSocket.sendUrgentData(data);
	}

	public void setKeepAlive(boolean keepAlive) throws SocketException {
		this.mSocket.setKeepAlive(keepAlive);
	}

	public void setOOBInline(boolean oobInline) throws SocketException {
		this.mSocket.setOOBInline(oobInline);
	}

	public synchronized void setReceiveBufferSize(int size) throws SocketException {
		this.mSocket.setReceiveBufferSize(size);
	}

	public void setReuseAddress(boolean reuseAddress) throws SocketException {
		this.mSocket.setReuseAddress(reuseAddress);
	}

	public synchronized void setSendBufferSize(int size) throws SocketException {
		this.mSocket.setSendBufferSize(size);
	}

	public void setSoLinger(boolean on, int linger) throws SocketException {
		this.mSocket.setSoLinger(on, linger);
	}

	public synchronized void setSoTimeout(int timeout) throws SocketException {
		this.mSocket.setSoTimeout(timeout);
	}

	public void setTcpNoDelay(boolean noDelay) throws SocketException {
		this.mSocket.setTcpNoDelay(noDelay);
	}

	public void setTrafficClass(int trafficClass) throws SocketException {
		this.mSocket.setTrafficClass(trafficClass);
	}

	public void shutdownInput() throws IOException {
		this.mSocket.shutdownInput();
	}

	public void shutdownOutput() throws IOException {
		this.mSocket.shutdownOutput();
	}

	/**
	 * A failure to enable TCP_NODELAY is only logged, so construction still goes on.
	 */
	private void setNoDelay() {
		try {
			this.mSocket.setTcpNoDelay(true);
		} catch (SocketException e) {
			Log.e("QuickenSocket", "APF" + e.getMessage(), e);
		}

	}
}
