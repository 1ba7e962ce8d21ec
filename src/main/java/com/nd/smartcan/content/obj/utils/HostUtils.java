/*
 * Picks service hosts from CsBaseManager's per-service lists, either fresh or from the local
 * cache. It falls back to a caller-supplied default when a list is null or empty. Each single-host
 * getter takes an entry and passes it through CsBaseManager.toPreHost. The direct variants read
 * the service config and choose download hosts when downloadDirect is 0 and API hosts otherwise.
 */
package com.nd.smartcan.content.obj.utils;

import android.text.TextUtils;

import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.upload.dao.UploadRestDAO;

import java.util.List;

/**
 * 地址工具类
 */
public class HostUtils {
	// 获取 api 地址
	public static String getApiHost(String serviceName, String defaultHost) {
		List<String> hosts = CsBaseManager.getApiHostsByServiceName(serviceName);
		// Only the first host is used; the remaining entries are ignored.
		if (hosts != null && hosts.size() > 0) {
			return CsBaseManager.toPreHost(hosts.get(0));
		} else {
			return defaultHost;
		}
	}

	// 获取本地配置中的 api 地址
	public static String getApiHostFromCache(String serviceName, String defaultHost) {
		List<String> hosts = CsBaseManager.getApiHostsByServiceNameFromCache(serviceName);
		if (hosts != null && hosts.size() > 0) {
			return CsBaseManager.toPreHost(hosts.get(0));
		} else {
			return defaultHost;
		}
	}

	// 获取上传地址
	public static String getUploadHost(String serviceName, String defaultHost) {
		List<String> hosts = CsBaseManager.getUploadHostsByServiceName(serviceName);
		if (hosts != null && hosts.size() > 0) {
			return CsBaseManager.toPreHost(hosts.get(0));
		} else {
			return defaultHost;
		}
	}

	// 获取 down 地址
	public static String getDownloadHost(String serviceName, boolean isHttps, String defaultHost) {
		List<String> hosts = CsBaseManager.getDownloadHostsByServiceName(serviceName, isHttps);
		if (hosts != null && hosts.size() > 0) {
			return CsBaseManager.toPreHost(hosts.get(0));
		} else {
			return defaultHost;
		}
	}

	// 获取本地配置的 down 地址
	public static String getDownloadHostFromCache(String serviceName, boolean isHttps, String defaultHost, boolean skipNdCdn) {
		List<String> hosts = CsBaseManager.getDownloadHostsByServiceNameFromCache(serviceName, isHttps);
		if (hosts != null && hosts.size() > 0) {
			// With skipNdCdn, the first host not matched by isNdCdn wins, and if every host
			// matches, the default is returned. Without it, the first host is returned at once.
			for (String host : hosts) {
				if (skipNdCdn) {
					// 排除 nd-cdn
					if (!isNdCdn(host)) {
						return CsBaseManager.toPreHost(host);
					}
				} else {
					// 直接取第一被地址
					return CsBaseManager.toPreHost(host);
				}
			}
		}

		return defaultHost;
	}

	private static boolean isNdCdn(String host) {
		return TextUtils.equals("cdn-host.example", host) || TextUtils.equals("cdn-host.example", host);
	}

	/**
	 * 根据服务的 downloadDirect 决定相对应的下载/API 地址
	 * @param serviceName 服务名
	 * @param defaultHost 默认的下载/API 地址
	 * @param isHttps	是否使用https
	 * @return
	 */
	public static String getHostByDirect(String serviceName, String defaultHost, boolean isHttps) {

		ServiceConfig serviceConfig = new UploadRestDAO().getServiceConfig(serviceName);
		// A missing service config gives an empty string, not defaultHost, so callers must handle
		// "" separately.
		if (serviceConfig == null) {
			return "";
		}

		// Example: downloadDirect 0 returns the first host of the download list for the given
		// isHttps flag. Any other value returns the first API host. defaultHost is the fallback in
		// both branches.
		if (serviceConfig.getDownloadDirect() == 0) {
			return getDownloadHost(serviceName, isHttps, defaultHost);
		} else {
			return  getApiHost(serviceName, defaultHost);
		}
	}

	public static String getProtectionApiHost(String serviceName, String defaultHost) {

		List<String> hosts = CsBaseManager.getProtectionApiHostsByServiceName(serviceName);
		// Protection hosts follow the same first-entry-or-default rule.
		if (hosts != null && hosts.size() > 0) {
			return CsBaseManager.toPreHost(hosts.get(0));
		}
		return defaultHost;
	}

	public static String getProtectionDownloadHost(String serviceName, String defaultHost) {
		List<String> hosts = CsBaseManager.getProtectionDownloadHostsByServiceName(serviceName);
		if (hosts != null && hosts.size() > 0) {
			return CsBaseManager.toPreHost(hosts.get(0));
		}
		return defaultHost;
	}

	/**
	 * 根据服务的 downloadDirect 决定相对应的下载/API 地址
	 * @param serviceName 服务名
	 * @param isHttps	是否使用https
	 * @return 地址列表
	 */
	public static List<String> getHostsByDirect(String serviceName, boolean isHttps) {

		ServiceConfig serviceConfig = new UploadRestDAO().getServiceConfig(serviceName);
		// Returns the raw lists, with no toPreHost and no default. The result is null when the
		// config is missing, and otherwise whatever CsBaseManager returns, possibly null or empty.
		if (serviceConfig == null) {
			return null;
		}

		if (serviceConfig.getDownloadDirect() == 0) {
			return CsBaseManager.getDownloadHostsByServiceName(serviceName, isHttps);
		} else {
			return  CsBaseManager.getApiHostsByServiceName(serviceName);
		}
	}

}
