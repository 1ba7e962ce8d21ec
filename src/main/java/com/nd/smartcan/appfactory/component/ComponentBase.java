package com.nd.smartcan.appfactory.component;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组件基类
 */
abstract public class ComponentBase extends LazyComponentBase {

	private static final String TAG = "ComponentBase";

	/**
	 * 获取组件配置的属性集,属性集以key/value形式保存在JSONObject中
	 *
	 * @return 在组件属性集配置,取出来的属性集JSONObject对象 ; 如果propertyBean==null 或者没有配置属性集, 则返回null
	 * 			如：	jsonObject.optJSONObject("properties").optString("text"));
	 */
	@Deprecated
	public final JSONObject getJson(){
		// Returns null when there is no propertyBean or no properties, never an empty object.
		HashMap<String, String> map = getmPropertyMap();
		JSONObject obj = null;
		if(map != null && map.size() > 0){
			obj = new JSONObject();
			for(String key:map.keySet())
			{
				Object value = map.get(key);
				try
				{
					// A key whose put fails is logged and skipped; the other keys are still added.
					obj.put(key, value);
				}
				catch(JSONException e)
				{
					LogHandler.w(TAG, "getProperty error "+e.getMessage());
					continue;
				}
			}
		}
		return obj;
	}

	/**
	 * 获得自己属性
	 * @return Success True HashMap<String, String> , else null
	 */
	@Deprecated
	public final HashMap<String, String> getmPropertyMap()
	{
		// Every accessor in this class tolerates a null propertyBean. Getters then return their
		// default, and setProperty does nothing.
		if(propertyBean != null) {
			return propertyBean.getAllSingleProperty();
		} else {
			return null;
		}
	}

	/**
	 * 获取属性集中某一属性名对应的String值
	 * @param aPropertyName 指定属性名称字符串
	 * @return 在属性集中对应指定属性名称的属性值
	 */
	final public String getProperty(String aPropertyName){
		// Passes null as the default value.
		return getProperty(aPropertyName, null);
	}

	/**
	 * 获取属性集中某一属性名对应的String值
	 * @param aPropertyName 指定属性名称字符串
	 * @param defaultValue 默认值
	 * @return 在属性集中对应指定属性名称的属性值
	 */
	final public String getProperty(String aPropertyName,String defaultValue){
		if(this.propertyBean != null) {
			return this.propertyBean.getProperty(aPropertyName,defaultValue);
		} else {
			return defaultValue;
		}
	}

	/**
	 * 获取属性集中某一属性名对应的Boolean值
	 * @param strPropertyName 属性名称字符串
	 * @param defaultValue 默认值
	 * @return boolean类型,如果属性不存在,则返回defaultValue 定义的值
	 * @deprecated 使用{@link #getPropertyBool(String, boolean)}
	 */
	@Deprecated
	final public boolean getPropertyBoo(String strPropertyName,boolean defaultValue) {
		return getPropertyBool(strPropertyName, defaultValue);
	}

	/**
	 * 获取属性集中某一属性名对应的Boolean值
	 * @param strPropertyName 属性名称字符串
	 * @param defaultValue 默认值
	 * @return boolean类型,如果属性不存在,则返回defaultValue 定义的值
	 */
	final public boolean getPropertyBool(String strPropertyName,boolean defaultValue) {
		if (this.propertyBean != null) {
			return this.propertyBean.getPropertyBool(strPropertyName,defaultValue);
		} else {
			return defaultValue;
		}
	}

	/**
	 * 获取属性集中某一属性名对应的int值
	 * @param strPropertyName 属性名称字符串
	 * @param defaultValue 默认值
	 * @return int类型,如果属性不存在,则返回defaultValue 定义的值
	 */
	final public int getPropertyInt(String strPropertyName,int defaultValue) {
		if (this.propertyBean != null) {
			return this.propertyBean.getPropertyInt(strPropertyName,defaultValue);
		} else {
			return defaultValue;
		}
	}

	/**
	 * 获取属性集中某一属性名对应的PageUri值
	 * @param aPropertyName 属性名称字符串
	 * @param defaultValue 默认值
	 * @return 返回PageUri类型,如果属性不存在,则返回defaultValue
	 */
	final public PageUri getPropertyPageUri(String aPropertyName,PageUri defaultValue){
		if(this.propertyBean != null) {
			return this.propertyBean.getPropertyPageUri(aPropertyName, defaultValue);
		} else {
			return defaultValue;
		}
	}

	/**
	 * 设置组件属性
	 * @param strPropertyName 属性名
	 * @param strValue 属性名对应的值
	 */
	final public void setProperty(String strPropertyName,String strValue) {
	    // Without a propertyBean the value is dropped without any notice.
	    if(this.propertyBean != null) {
	        this.propertyBean.setProperty(strPropertyName,strValue);
	    }
	}

	/**
	 * 触发事件(异步)
	 * @param aName 事件名称
	 * @param aData 事件调用参数(携带数据)
	 */
    final public void triggerEventAsync(Context contx,String aName, MapScriptable aData){
        // Both event methods only pass through to the AppFactory singleton.
        AppFactory.instance().triggerEventAsync(contx, aName, aData);
    }
    /**
     * 触发事件(同步)
     * @param aName 事件名称
     * @param aData 事件调用参数(携带数据)
     */
    final public MapScriptable[] triggerEventSync(Context contx,String aName, MapScriptable aData){
        return AppFactory.instance().triggerEventSync(contx, aName, aData);
    }

	/**
	 * 获取APPFactory框架的客户端环境配置
	 * @return 返回环境的配置内容
	 */
	@Deprecated
	public ProtocolConstant.ENV_TYPE getEnvironment() {
		return AppFactory.instance().getConfigManager().getEnvironment();
	}

	/**
	 * 组件初始化方法,在该方法中进行组件初始化
	 * <p> 在 {@link ComponentBase#initWithBlock()} 之前并且由子类来实现
	 */
	public abstract void onInit();

	/**
	 * 组件销毁方法,子类可重载处理组建的销毁任务
	 */
	public abstract void onDestroy();

	/**
	 * 组件初始化方法,子类可重载处理组建的初始化任务
	 * <p> 在 {@link ComponentBase#onInit()} 之后调用
	 */
	public void afterInit() {
	}

    /**
     * 是否能使用 {@link #initWithBlock()}
     * @return false:不使用 {@link #initWithBlock()}
     */
    public boolean enableInitWithBlock() {
		return false;
	}

	/**
	 * 组件阻塞初始化方法,子类可重载处理该组件的初始化任务
	 * <p>注意:本方法是在子线程中调用的,并且位于 {@link #onInit()} 和 {@link #afterInit()} 之间
	 */
	public void initWithBlock(){
		// 默认实现
	}

    /**
     * 使用异步形式进行组件的初始化，一般用于耗时的操作
     */
    public void beforeInitByAsyn() {
	}

    /**
     * 组件的异步初始化方法,用于耗时初始化操作
     * <p>注意:本方法是在子线程中调用的,并且位于 {@link #onInit()} 和 {@link #afterInit()} 之间
     * 该方法与 {@link #initWithBlock()}可同时使用
     */
    public void afterInitByAsyn() {
    }
}
