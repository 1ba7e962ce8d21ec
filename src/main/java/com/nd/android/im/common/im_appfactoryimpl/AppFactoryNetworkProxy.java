/*
 * Resolves a host to addresses for the proxy layer, sending names to DnsOptimizer.
 */
package com.nd.android.im.common.im_appfactoryimpl;

import android.text.TextUtils;

import com.nd.android.smartcan.network.dns.DnsOptimizer;
import com.nd.android.smartcan.network.util.IpUtils;
import com.nd.sdp.android.proxylayer.networkProxy.INetworkProxy;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * AppFactory网络代理实现
 *
 */
public class AppFactoryNetworkProxy implements INetworkProxy {

	@Override
	public InetAddress[] getServerIPAddrList(String host) {
		// A null or empty host returns null.
		if (TextUtils.isEmpty(host)){
			return null;
		}
		// An IP literal becomes a one-element array without a DNS lookup; a parse failure is
		// printed and returns null.
		if (IpUtils.isIpFormat(host)){
			try {
				InetAddress address = InetAddress.getByName(host);
				return new  InetAddress[]{ address };
			} catch (UnknownHostException e) {
				e.printStackTrace();
				return null;
			}
		}
		return DnsOptimizer.getBetterHostByName(host);
	}
	
	@Override
	public int getPriority() {
		return 0;
	}
}
