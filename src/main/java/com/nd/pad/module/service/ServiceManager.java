package com.nd.pad.module.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Plug-in Service Manager, plug-in service can reg service or get service by this Manager
 * 
 *
 */
public final class ServiceManager {
	/**
	 * Service name for persistence data
	 */
	public static final String PERSISTENCE_SERVICE = "persistence";

	/**
	 * Service name for logging 
	 */
	public static final String LOG_SERVICE = "log";
	
	/**
	 * Service name for network communication
	 */
	public static final String NETWORK_SERVICE = "network";
	
	private static ServiceManager sInstance = new ServiceManager();
	
	/**
	 * Plain HashMap with no locking, so register, unRegister and getService must all run on one
	 * thread or be synchronized by callers.
	 */
	private final Map<String, Object> mServices = new HashMap<String, Object>();
	
	private ServiceManager(){}
	
	public static ServiceManager getInstance(){
		return sInstance;
	}
	
	/**
	 * A null name or service is silently ignored; registering an existing name replaces the
	 * earlier service.
	 */
	public void register(String serviceName, Object service){
		if(serviceName == null || service == null)
			return;
		
		mServices.put(serviceName, service);
	}
	
	public void unRegister(String serviceName){
		if(serviceName == null)
			return;
		
		mServices.remove(serviceName);
	}
	
	/**
	 * Returns null both for a null name and for a name never registered.
	 */
	public Object getService(String serviceName){
		if(serviceName == null)
			return null;
		
		return mServices.get(serviceName);
	}
}
