/*
 * Builds a map describing a failed HTTP request and hands it to ExceptionReporter as a
 * BusinessException. The map holds device and app facts, the request URL, headers and body,
 * optional response headers, retry or failover counts and the error text. The five sendErrorLog
 * overloads differ only in which extra keys they add and how the time is formatted. Each one ends
 * in the private doExceptionReporter, which wraps the map in an ERROR-level exception with a fixed
 * module name and code. Each overload also discards any exception it meets, so a failed lookup or
 * report never reaches the caller.
 */
package com.nd.smartcan.content.obj.log;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.system.SystemInfoUtil;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.Header;

public class LogUtil {

	/**
	 * Gives millisecond precision with a comma before the milliseconds; the three overloads taking
	 * Map request headers use it, while the two List<Header> overloads format time with
	 * DateUtil.NOW_TIME_SEC instead.
	 */
	private static final SimpleDateFormat LOG_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS");
	/**
	 * Wraps the map as extras of a BusinessException with module "cs-object-sdk", code "100001"
	 * and msg as its message, and returns whatever ExceptionReporter.reportException returns.
	 */
	private static boolean doExceptionReporter(String traceId, Map<String, Object> extras, String msg) {
		BusinessException ex = new BusinessException("cs-object-sdk","100001",msg);
		ex.setLevel(ExcLevel.ERROR);
		ex.setExtras(extras);
		// The trace id is attached only when it is non-null and non-empty; null or "" leaves the
		// exception's own trace id as it was.
		if (traceId == null || traceId.equals("")) {
		} else {
			ex.setTraceId(traceId);
		}

		return ExceptionReporter.reportException(ex);
	}
	
	/**
	 * Variant carrying the session UUID and failover data, with request headers given as a Map.
	 */
	public static void sendErrorLog(String traceId, String url,
			Object body,  Map<String, Object> requestHeaderMap,Map<String, String> resultHeaderMap,
			int failoverTimes, List failoverHosts, String status, String msg, UUID session ) {
		
		// Any exception from a system lookup or from reporting is caught below and dropped, so
		// logging can never make the failing request fail differently.
		try {
			Map<String, Object> logMap = new HashMap<String, Object>();

			logMap.put("time", DateUtil.getDateString(LOG_SDF));
			logMap.put("ip", Tools.getHostIp());
			// "uid", "service_name" and "elapsed_time" are always sent as empty strings, so every
			// record carries the same base keys.
			logMap.put("uid", "");
			logMap.put("platform",SystemInfoUtil.getModel());
        	logMap.put("app_name", SystemInfoUtil.getAppName(AppContextUtils.getContext()));
        	logMap.put("app_version", SystemInfoUtil.getVersionCode(AppContextUtils.getContext()));
			logMap.put("service_name", "");
			logMap.put("elapsed_time", "");
        	logMap.put("deviceId",Tools.getPhoneIMEIorESN(AppContextUtils.getContext()));
        	logMap.put("network", SystemInfoUtil.getNetworkTypeName(AppContextUtils.getContext()));
        	
        	// A null session is stored as a null value, since HashMap accepts null values.
        	logMap.put("session", session);
        	logMap.put("failover_times", failoverTimes);
        	// When failoverHosts is null the "failover_hosts" key is left out entirely, whereas
        	// "failover_times" is always present, even when it is 0.
        	if(failoverHosts != null) {
        		logMap.put("failover_hosts", failoverHosts);
        	}
        	logMap.put("status", status);

        	Map<String, Object> requestMap = new HashMap<String, Object>();
        	requestMap.put("url", url);
			requestMap.put("header", requestHeaderMap);
			// String.valueOf turns a null body into the text "null" rather than a null entry, and
			// any other object into its toString() form.
			requestMap.put("body", String.valueOf(body));
        	logMap.put("request", requestMap);
        	
        	// The "response" key is present only when response headers were given.
        	if(resultHeaderMap != null) {
        		logMap.put("response", resultHeaderMap);
        	}
        	
        	logMap.put("error", msg);
			
			doExceptionReporter(traceId, logMap, msg);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Retry variant: request headers arrive as a List<Header> and are stored as that list,
	 * "retry_times" replaces "failover_times", and no failover hosts are recorded.
	 */
	public static void sendErrorLog(String traceId, String url,
			Object body,  List<Header> requestHeaderMap,Map<String, String> resultHeaderMap,
			int retryToTimes,  String status, String msg, UUID session ) {
		
		try {
			Map<String, Object> logMap = new HashMap<String, Object>();

			// Uses the DateUtil.NOW_TIME_SEC format rather than LOG_SDF, so these records carry a
			// different time format from the Map-header overloads.
			logMap.put("time", DateUtil.getDateString(DateUtil.NOW_TIME_SEC));
			logMap.put("ip", Tools.getHostIp());
			logMap.put("uid", ""); 
			logMap.put("platform",SystemInfoUtil.getModel());
        	logMap.put("app_name", SystemInfoUtil.getAppName(AppContextUtils.getContext()));
        	logMap.put("app_version", SystemInfoUtil.getVersionCode(AppContextUtils.getContext()));
			logMap.put("service_name", "");
			logMap.put("elapsed_time", "");
        	logMap.put("deviceId",Tools.getPhoneIMEIorESN(AppContextUtils.getContext()));
        	logMap.put("network", SystemInfoUtil.getNetworkTypeName(AppContextUtils.getContext()));
        	
        	logMap.put("session", session);
        	logMap.put("status", status);
        	logMap.put("retry_times", retryToTimes);

        	Map<String, Object> requestMap = new HashMap<String, Object>();
        	requestMap.put("url", url);
			requestMap.put("header", requestHeaderMap);
			requestMap.put("body", String.valueOf(body));
        	logMap.put("request", requestMap);
        	
        	if(resultHeaderMap != null) {
        		logMap.put("response", resultHeaderMap);
        	}
        	
        	logMap.put("error", msg);
			
			doExceptionReporter(traceId, logMap, msg);
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * Variant with no session argument that adds token, policy and expiry data to the failover
	 * record.
	 */
	public static void sendErrorLog(String traceId, String url,
			Object body,  Map<String, Object> requestHeaderMap,Map<String, String> resultHeaderMap,
			int failoverTimes, List failoverHosts, String status, String msg,
			String token, String policy, String date ) {
		
		try {
			Map<String, Object> logMap = new HashMap<String, Object>();

			logMap.put("time", DateUtil.getDateString(LOG_SDF));
			logMap.put("ip", Tools.getHostIp());
			logMap.put("uid", "");
			logMap.put("platform",SystemInfoUtil.getModel());
        	logMap.put("app_name", SystemInfoUtil.getAppName(AppContextUtils.getContext()));
        	logMap.put("app_version", SystemInfoUtil.getVersionCode(AppContextUtils.getContext()));
			logMap.put("service_name", "");
			logMap.put("elapsed_time", "");
        	logMap.put("deviceId",Tools.getPhoneIMEIorESN(AppContextUtils.getContext()));
        	logMap.put("network", SystemInfoUtil.getNetworkTypeName(AppContextUtils.getContext()));
        	// Each of token, policy and date is added only when it is non-null; date goes under
        	// the key "expire_at".
        	if(token!=null){
        		logMap.put("token", token);
        	}
        	if(policy!=null){
        		logMap.put("policy", policy);
        	}
        	if(date!=null){
        		logMap.put("expire_at", date);
        	}
        	logMap.put("failover_times", failoverTimes);
        	if(failoverHosts != null) {
        		logMap.put("failover_hosts", failoverHosts);
        	}
        	logMap.put("status", status);

        	Map<String, Object> requestMap = new HashMap<String, Object>();
        	requestMap.put("url", url);
			requestMap.put("header", requestHeaderMap);
			requestMap.put("body", String.valueOf(body));
        	logMap.put("request", requestMap);
        	
        	if(resultHeaderMap != null) {
        		logMap.put("response", resultHeaderMap);
        	}
        	
        	logMap.put("error", msg);
			
			doExceptionReporter(traceId, logMap, msg);
		} catch (Exception e) {
		}
	}
	
	

	/**
	 * Plain failover variant; it has no session argument, so "session" is written as an empty
	 * string.
	 */
	public static void sendErrorLog(String traceId, String url,
			Object body,  Map<String, Object> requestHeaderMap,Map<String, String> resultHeaderMap,
			int failoverTimes, List failoverHosts, String status, String msg ) {
		try {
			Map<String, Object> logMap = new HashMap<String, Object>();

			logMap.put("time", DateUtil.getDateString(LOG_SDF));
			logMap.put("ip", Tools.getHostIp());
			logMap.put("uid", "");
			logMap.put("platform",SystemInfoUtil.getModel());
        	logMap.put("app_name", SystemInfoUtil.getAppName(AppContextUtils.getContext()));
        	logMap.put("app_version", SystemInfoUtil.getVersionCode(AppContextUtils.getContext()));
			logMap.put("service_name", "");
			logMap.put("elapsed_time", "");
        	logMap.put("deviceId",Tools.getPhoneIMEIorESN(AppContextUtils.getContext()));
        	logMap.put("network", SystemInfoUtil.getNetworkTypeName(AppContextUtils.getContext()));
        	logMap.put("session", "");
        	logMap.put("failover_times", failoverTimes);
        	if(failoverHosts != null) {
        		logMap.put("failover_hosts", failoverHosts);
        	}
        	logMap.put("status", status);

        	Map<String, Object> requestMap = new HashMap<String, Object>();
        	requestMap.put("url", url);
			requestMap.put("header", requestHeaderMap);
			requestMap.put("body", String.valueOf(body));
        	logMap.put("request", requestMap);
        	
        	if(resultHeaderMap != null) {
        		logMap.put("response", resultHeaderMap);
        	}
        	
        	logMap.put("error", msg);
			
			doExceptionReporter(traceId, logMap, msg);
		} catch (Exception e) {
		}
	}

	/**
	 * Retry variant with token data; unlike the failover overload, it stores token, policy and
	 * date unconditionally, null included, and puts date under the key "date" rather than
	 * "expire_at".
	 */
	public static void sendErrorLog(String traceId, String url,
			Object body,  List<Header> requestHeaderMap,Map<String, String> resultHeaderMap,
			int retryToTimes,  String status, String msg ,String token, String policy, String date) {
		try {
			Map<String, Object> logMap = new HashMap<String, Object>();

			logMap.put("time", DateUtil.getDateString(DateUtil.NOW_TIME_SEC));
			logMap.put("ip", Tools.getHostIp());
			logMap.put("uid", "");
			logMap.put("platform",SystemInfoUtil.getModel());
        	logMap.put("app_name", SystemInfoUtil.getAppName(AppContextUtils.getContext()));
        	logMap.put("app_version", SystemInfoUtil.getVersionCode(AppContextUtils.getContext()));
			logMap.put("service_name", "");
			logMap.put("elapsed_time", "");
        	logMap.put("deviceId",Tools.getPhoneIMEIorESN(AppContextUtils.getContext()));
        	logMap.put("network", SystemInfoUtil.getNetworkTypeName(AppContextUtils.getContext()));
        	logMap.put("token", token);
        	logMap.put("policy", policy);
        	logMap.put("date", date);
        	logMap.put("status", status);
        	logMap.put("retry_times", retryToTimes);

        	Map<String, Object> requestMap = new HashMap<String, Object>();
        	requestMap.put("url", url);
			requestMap.put("header", requestHeaderMap);
			requestMap.put("body", String.valueOf(body));
        	logMap.put("request", requestMap);
        	
        	if(resultHeaderMap != null) {
        		logMap.put("response", resultHeaderMap);
        	}
        	
        	logMap.put("error", msg);
			
			doExceptionReporter(traceId, logMap, msg);
		} catch (Exception e) {
		}
	}
	
	
	
	
	
	
	
}
