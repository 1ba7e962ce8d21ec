/*
 * Holds a Context plus an optional key-value map for a page. Reads return null while no map
 * exists, and the first write creates a HashMap on demand.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.content.Context;

import com.nd.smartcan.appfactory.businessInterface.Operate.IApfPageContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Context操作业务接口实现类
 */
public class ApfPageContextImp implements IApfPageContext{

	/**
	 * Map
	 */
	private Map<String, Object>		mMap;

	/**
	 * Context
	 */
	private Context					mContext;
	/**
	 * 只传入Context的构造方法
	 */
	public ApfPageContextImp(Context context){
		this(context,null);
	}
	/**
	 * 含参数构造方法
	 * @param context
	 * @param map
	 */
	public ApfPageContextImp(Context context,Map<String, Object> map){
		mContext = context;
		mMap = map;
	}
	
	@Override
	public Context getContext() {
		return mContext;
	}

	@Override
	public Object getObject(String key) {
		
		// With no map yet, every key reads as null.
		if(mMap != null){
			return mMap.get(key);
		}
		else{
			return null;
		}
	}
	/**
	 * 设置Map
	 * @param key
	 * @param value
	 */
	public void setObject(String key,Object value){
		// A map given to the constructor is written into directly; a new HashMap is created only
		// when none was supplied.
		if(mMap == null){
			mMap = new HashMap<String, Object>();
		}
		mMap.put(key, value);
	}

}
