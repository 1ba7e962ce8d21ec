package com.nd.android.smartcan.network.socket;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * SNSocket 的输入流：读取原始 socket 流，并记住连接的域名与实际使用的 ip
 */
public class SNSocketInputStream extends FilterInputStream {

	private final String mDomain;
	private final String mIp;
	private final int mIpType;

	public SNSocketInputStream(InputStream in, String domain, String ip, int ipType) {
		super(in);
		this.mDomain = domain;
		this.mIp = ip;
		this.mIpType = ipType;
	}

	public String getDomain() {
		return mDomain;
	}

	public String getIp() {
		return mIp;
	}

	public int getIpType() {
		return mIpType;
	}
}
