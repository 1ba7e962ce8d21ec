/*
 * Registry that maps business interfaces to their implementation classes and produces instances on
 * request. Implementations that are SingleInstantiatable are also recorded in a second map and
 * served through Instance.get. All others are created anew by no-argument reflection on each
 * getBusiness call. The constructor is private and registers the two built-in businesses.
 */
package com.nd.android.coresdk.business;

import com.nd.android.coresdk.business.ip.MultiLogin;
import com.nd.android.coresdk.business.ip.MultiLoginImpl;
import com.nd.android.coresdk.business.queryOnlineStatus.QueryOnlineStatus;
import com.nd.android.coresdk.business.queryOnlineStatus.QueryOnlineStatusImpl;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.service.BusinessService;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 功能性业务管理
 */
public class CoreBusinessManager implements SingleInstantiatable, BusinessService {
	private ConcurrentHashMap<Class<? extends IBusiness>,Class<? extends IBusiness>> mBusinessMap;
	private ConcurrentHashMap<Class<? extends IBusiness>,Class<? extends SingleInstantiatable>> mSingletonMap;
	
	
	private CoreBusinessManager(){
		mBusinessMap = new ConcurrentHashMap<>();
		mSingletonMap = new ConcurrentHashMap<>();
		
		//注册各功能性组件实现，实现SingleInstantiatable的由Instance实例管理，其余通过反射创建
		this.registerBusiness(MultiLogin.class, MultiLoginImpl.class);
		this.registerBusiness(QueryOnlineStatus.class, QueryOnlineStatusImpl.class);
	}
		
	@Override
	public <T extends IBusiness> T getBusiness(Class<T>  cls) {
		if(cls == null)
			return null;
		
		Class<? extends SingleInstantiatable> singletonCls = mSingletonMap.get(cls);
		if(singletonCls != null)
		{
			return (T) Instance.get(singletonCls);
		}
		// Reached only for implementations that are not singletons, so each call returns a fresh
		// object.
		return (T) ReflectUtils.createNoArgumentInstanceFromClass(mBusinessMap.get(cls));
	}

	public void registerBusiness(Class<? extends IBusiness> cls,
			Class<? extends IBusiness> clazz) {
		if(cls == null || clazz == null)
			return;
		
		// The first registration for an interface wins; a later one for the same interface is
		// ignored and never reaches the singleton map.
		if(mBusinessMap.putIfAbsent(cls, clazz) != null)
			return;
		
		if(SingleInstantiatable.class.isAssignableFrom(clazz))
			mSingletonMap.put(cls, (Class<? extends SingleInstantiatable>) clazz);
	}
}
