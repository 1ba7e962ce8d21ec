/*
 * Builds JDK dynamic proxies that forward interface calls to a separate object, and maps host
 * pages to extension pages. The private constructor loads the host-to-extension map from the app's
 * JSON factory and then inverts it, so both maps are fixed once the lazily created singleton
 * exists. Presenter proxies are made by resolving a page name to a lazy component, asking it for a
 * presenter bound to the view, checking versions, and wrapping the presenter. getRealViewClassName
 * goes the other way: it turns a host page into the view class configured by its extension
 * component, or falls back to the given default.
 */
package com.nd.smartcan.appfactory.mvpextend;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ExtendComponentBase;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.utils.Json2JavaUtil;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ProxyHelper {

	private static volatile ProxyHelper sInstance = null;
	private final static String TAG = "ProxyHelper";
	private ProxyHelper() {
		// Must run before initHostMap, which reads this map to build the reverse one.
		mExtUriMap = Json2JavaUtil.presetExtension2Map(AppFactory.instance().getJsonFactory());
		initHostMap();
	}

	/**
	 * Double-checked locking. The volatile field makes sure a thread that skips the lock still
	 * sees a fully constructed instance.
	 */
	public static ProxyHelper instance() {
		if (sInstance == null) {
			synchronized (ProxyHelper.class) {
				if (sInstance == null) {
					sInstance = new ProxyHelper();
				}
			}
		}
		return sInstance;
	}

	// 动态代理：接口方法转发给真实对象，Object的方法由handler自身处理
	class MyInvocationHandler implements InvocationHandler{
		private Object mRealObject;

		public MyInvocationHandler(Object realObject){
			this.mRealObject = realObject;
		}

		@Override
		public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
			Object result = null;
			String methodName = method.getName();
			// equals compares proxy identity; hashCode and toString called on the proxy run against
			// this handler, not the wrapped object.
			if (method.getDeclaringClass() == Object.class) {
				result = "equals".equals(methodName) ? (Object) (o == objects[0]) : method.invoke(this, objects);
			}else {
				// The lookup is by name and parameter types through getMethod, so the real object
				// only needs a matching public method, not the interface itself. A missing method
				// throws NoSuchMethodException. Exceptions from the target are unwrapped from
				// InvocationTargetException and rethrown as they are.
				Method appMethod = mRealObject.getClass().getMethod(methodName, method.getParameterTypes());
				try {
					result = appMethod.invoke(mRealObject, objects);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			return result;
		}
	}

	/**
	 * The real object does not have to implement clazz; it only needs public methods with matching
	 * names and parameter types, which the handler looks up at call time.
	 */
	public <T> T createViewProxy (Object realObject,Class<T> clazz)
	{
		final T proxy = (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz},
				new MyInvocationHandler(realObject));
		return proxy;
	}


	/**
	 * 创建presenter代理对象，页面地址从kv数据提供者中读取
	 */
	public <T> T createPresenterProxy(String providerName,String propertyName,IBaseView view,Class<T> clazz)
	{
		final IKvDataProvider provider =  AppFactory.instance().getDataCenter().getKvProvider(providerName);
		String realViewName = null;
		if(provider != null)
			realViewName = provider.getString(propertyName);
		return createPresenterProxy(realViewName,  view, clazz);
	}

	/**
	 * 创建presenter代理对象
	 */
	private <T> T createPresenterProxy(String realViewName,IBaseView view,Class<T> clazz)
	{
		// The component code parsed from the page name picks the lazy component that builds the
		// presenter for that page and view.
		String componentCode = ProtocolUtils.parsePlugin(realViewName);
		LazyComponentBase component = AppFactory.instance().getLazyComponentBase(componentCode);
		final IBasePresenter hostPresenter = component.getPresenterByPage(realViewName,view);
		if(hostPresenter == null)
		{
			throw new RuntimeException("failed to create host presenter ");
		}
		else
		{
			// For example, presenter version 2 with view version 1 throws "Version mis-match.
			// Presenter-ver:2 View-ver:1", so mismatched builds fail at creation rather than at a
			// later call.
			if(hostPresenter.getVersion() != view.getVersion())
			{
				throw new RuntimeException("Version mis-match. Presenter-ver:" + hostPresenter.getVersion() + " View-ver:" + view.getVersion());
			}
		}

		final T proxy = (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz},
				new MyInvocationHandler(hostPresenter));

		return proxy;
	}


	/**
	 * 创建presenter代理对象
	 */
	public <T> T createPresenterProxy(PageUri pageUri,IBaseView view,Class<T> clazz)
	{
		//根据扩展页面找到宿主页面
		String realViewName = mHostMap.get(pageUri.getPageUrl());
		// The incoming page is treated as an extension page; its host page comes from the reverse
		// map built in initHostMap.
		return createPresenterProxy(realViewName,view,clazz);

	}

	private Map<String,String> mExtUriMap = null; //hostpage-->extpage
	private Map<String,String> mHostMap = null;  //extpage-->hostpage


	/**
	 *  根据 hostpage 找到 extpage，返回其真实的View类名
	 */
	public String getRealViewClassName(PageUri uri, String defaultViewClassName) {
		String realview = null;
		String extpage = null;

		if (uri == null) {
			return defaultViewClassName;
		}
		if (!uri.isValid()) {
			Logger.i(TAG, "getRealViewClassName: pageUri is invalid");
			return defaultViewClassName;
		}
		// The sequence parameter is stripped, so the same page opened with different sequence
		// values maps to one extension entry.
		String urlWithoutParam = uri.getUrlWithOutSeqParam();

        //根据宿主页面，找到扩展页面
        extpage = mExtUriMap.get(urlWithoutParam);
        if (extpage == null) {
			Logger.i(TAG, "getRealViewClassName: extension is not configed. Use default:" + defaultViewClassName);
            return defaultViewClassName;
        }
        // The extension page's own plugin names the component that knows its real view class.
        String plugin = new PageUri(extpage).getPlugin();
        LazyComponentBase component = AppFactory.instance().getLazyComponentBase(plugin);
        // Only extension-type components can resolve a real view. Any other component type falls
        // back to the default and logs a warning.
        if (component instanceof ExtendComponentBase) {

            String  url = ((ExtendComponentBase)component).getRealView(extpage);

            if (!StringUtils.isEmpty(url)) {
            	realview = url;
            }
            else {
				Logger.i(TAG, "getRealViewClassName: find no ext prop with pageurl:" + extpage);
				realview = defaultViewClassName;
			}

        }
        else {
			Logger.w(TAG, "getRealViewClassName: Something error!!! component should be type-extend. component:" + plugin);
			realview = defaultViewClassName;
		}

		return realview;
	}

	/**
	 * The reverse map is created only when the first entry is added. If two host pages name the
	 * same extension page, the one iterated last overwrites the other.
	 */
	private void initHostMap() { //建立extpage-->hostpage映射
		if (mExtUriMap == null) {
			return;
		}
		Set<String> keySet = mExtUriMap.keySet();
		for (String hostUri : keySet) {
			if (mHostMap == null) {
				mHostMap = new HashMap<String, String>();
			}
			mHostMap.put(mExtUriMap.get(hostUri), hostUri);
		}
	}

	public void onDestroy() {

	}
}
