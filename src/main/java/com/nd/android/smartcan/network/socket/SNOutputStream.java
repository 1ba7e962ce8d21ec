package com.nd.android.smartcan.network.socket;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * SNSocket 的输出流：写入原始 socket 流，并记住连接的域名与实际使用的 ip
 */
public class SNOutputStream extends FilterOutputStream {

	private final String mDomain;
	private final String mIp;
	private final int mIpType;

	public SNOutputStream(OutputStream out, String domain, String ip, int ipType) {
		super(out);
		this.mDomain = domain;
		this.mIp = ip;
		this.mIpType = ipType;
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		out.write(b, off, len);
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
