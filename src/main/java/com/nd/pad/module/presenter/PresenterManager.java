/*
 * Creates presenter instances from presenter ids and routes later calls to them by instance id.
 * setContext and scanPresenters must come first: scanning picks the JSON or XML parser from the
 * static flag, and that parser fills its id-to-class map once. createPresenter then needs a
 * registered container and a default processor. It instantiates the class the parser found, calls
 * create and then setProcessor, and stores the instance under its instance id. The destroy,
 * visibility and message calls look the instance up by that id, and the two static settings are
 * shared by every manager.
 */
package com.nd.pad.module.presenter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Presenter管理类.
 */
@SuppressWarnings("all")
public final class PresenterManager {

	private static final String TAG = "PresenterManager";
	private static final String DEFAULT_CONTAINER_NAME = "default";
	private static String mCustomRPageName;
	/**
	 * This defaults to false, so XML resource scanning is used unless setScanAssetsOnly(true) is
	 * called.
	 */
	private static boolean sScanAssetsOnly;
	/**
	 * 维护Presenter的容器集，默认容器键为{@link #DEFAULT_CONTAINER_NAME}.
	 */
	private final HashMap<String, ViewGroup> containers = new HashMap<String, ViewGroup>();
	/**
	 * Presenter实例Id与实例的映射.
	 */
	private final Map<String, IPresenter> presenterMap = new HashMap<String, IPresenter>();
	private Context context;
	private AbsPresenterParser parser;
	private IProcessor defaultProcessor;

	/**
	 * 设置是否只读取assets下的json配置文件
	 *
	 * @param onlyAssets 默认{@code false}，只读取res/xml下的configuration文件
	 */
	public static void setScanAssetsOnly(boolean onlyAssets) {
		sScanAssetsOnly = onlyAssets;
	}

	/**
	 * 设置自定义的R.class包名.主要是为了支持有多个R.class的情况.
	 * 
	 * @param customRPageName 自定义的R.class包名
	 */
	public static void setCustomRPageName(String customRPageName) {
		// Choosing an R package also switches scanning back to XML, because only the XML parser
		// uses the package name.
		sScanAssetsOnly = false;
		mCustomRPageName = customRPageName;
	}

	/**
	 * 设置上下文.
	 */
	public void setContext(Context context) {
		// Only the application context is kept, not the one passed in, and a null argument throws
		// here.
		this.context = context.getApplicationContext();
	}

	/**
	 * 设置容器.
	 *
	 * @param container
	 *            设置null表示移除所有容器
	 */
	public void setContainer(ViewGroup container) {
		if (container == null) {
			containers.clear();
		} else {
			// This replaces any earlier default container and keeps the other named containers.
			containers.put(DEFAULT_CONTAINER_NAME, container);
		}
	}

	/**
	 * 添加容器.
	 *
	 * @param name
	 *            容器别名
	 * @param container
	 *            容器
	 */
	public void addContainer(String name, ViewGroup container) {
		if (name == null || container == null) {
			return;
		}
		// An existing name is overwritten, and a null name or container is ignored without a log.
		containers.put(name, container);
	}

	/**
	 * 移除所有容器.
	 */
	public void clearContainer() {
		containers.clear();
	}

	/**
	 * 设置默认处理器.
	 */
	public void setDefaultProcessor(IProcessor processor) {
		this.defaultProcessor = processor;
	}

	/**
	 * 扫描Presenters. <br>
	 * 使用{@link #setCustomRPageName(String)}设置好包名后，可使用此方法.
	 */
	public void scanPresenters() {
		scanPresenters(mCustomRPageName);
	}

	/**
	 * 扫描Presenters.
	 *
	 * @param pageName
	 *            如"com.ndroid.CoursewareInjection"
	 */
	public void scanPresenters(String pageName) {
		if (context == null) {
			Log.e(TAG, "context is not set when scan presenters");
			return;
		}

		// The parser is built only on the first call that has a context. Later calls, even with
		// another package name or flag, leave the existing map unchanged.
		if (parser == null) {

			if(sScanAssetsOnly){
				parser = new PresenterJsonParser();
			}else{
				parser = new PresenterXmlParser();
			}

			parser.init(context, pageName);
		}
	}

	/**
	 * 创建Presenter. 若没有为<code>containers</code>设置默认容器（
	 * {@link #DEFAULT_CONTAINER_NAME}）， 则此方法执行时会失败.
	 * 
	 * @param presenterId
	 *            presenter id
	 * @param instanceId
	 *            presenter实例Id
	 * @param params
	 *            构造参数
	 */
	public synchronized boolean createPresenter(String presenterId,
			String instanceId, String params) {
		return createPresenter(DEFAULT_CONTAINER_NAME, presenterId, instanceId,
				params);
	}

	/**
	 * 创建Presenter.
	 * 
	 * @param containerName
	 *            指定容器
	 * @param presenterId
	 *            presenter id
	 * @param instanceId
	 *            presenter实例Id
	 * @param params
	 *            构造参数
	 */
	public synchronized boolean createPresenter(String containerName,
			String presenterId, String instanceId, String params) {
		// The checks run in order, and each failure logs and returns false with nothing created.
		// For example, a second call with the same instanceId fails at the duplicate check even if
		// presenterId differs.
		if (containerName == null || !containers.containsKey(containerName)) {
			Log.e(TAG, "No container when create presenter");
			return false;
		}
		if (this.defaultProcessor == null) {
			Log.e(TAG, "No default processor when create presenter");
			return false;
		}
		IPresenter instance = presenterMap.get(instanceId);
		if (instance != null) {
			Log.e(TAG, "Instance already exists : " + instance);
			return false;
		}
		// parser is set only by scanPresenters, so scanPresenters must have run with a context
		// before this.
		Class clazz = parser.getPresenterClass(presenterId);
		if (clazz == null) {
			Log.w(TAG, "Cannot find class for presenter " + presenterId);
			return false;
		}
		IPresenter p = getClassInstance(clazz);
		if (p == null) {
			Log.e(TAG, "Failed to create instance of presenter " + presenterId);
			return false;
		}
		// create receives the container before setProcessor is called. The instance is stored only
		// after both return, so an exception in either leaves no map entry.
		p.create(containers.get(containerName), params);
		p.setProcessor(this.defaultProcessor);
		presenterMap.put(instanceId, p);
		return true;
	}

	/**
	 * 创建指定类的实例对象.
	 * 
	 * @param clazz
	 *            类对象
	 * @return 创建失败的话则返回<code>null</code>
	 */
	private IPresenter getClassInstance(Class<IPresenter> clazz) {
		IPresenter instance = null;
		try {
			// newInstance needs an accessible no-argument constructor, and any failure is logged
			// and gives null.
			instance = clazz.newInstance();
		} catch (Exception e) {
			Log.e(TAG, "Create instance failed", e);
		}
		return instance;
	}

	/**
	 * 销毁Presenter.
	 * 
	 * @param instanceId
	 *            Presenter实例Id
	 */
	public synchronized void destroyPresenter(String instanceId) {
		// Removing the entry first frees the id before destroy runs.
		IPresenter p = presenterMap.remove(instanceId);
		if (p == null) {
			Log.w(TAG, "Instance " + instanceId
					+ " doesn't exist when destroy");
			return;
		}
		p.destroy();
	}

	/**
	 * 销毁所有presenter.
	 */
	public synchronized void destroyAllPresenter() {
		Collection<IPresenter> presenters = presenterMap.values();
		if (presenters != null && !presenters.isEmpty()) {
			for (IPresenter p : presenters) {
				p.destroy();
			}
		}
		// The map is cleared only after every destroy call has returned, so an exception from one
		// destroy leaves the map as it was.
		presenterMap.clear();
	}

	/**
	 * 设置presenter的可见性.
	 * 
	 * @param instanceId
	 *            Presenter实例Id
	 * @param isVisible
	 *            是否可见
	 */
	public void setPresenterVisibility(String instanceId, boolean isVisible) {
		IPresenter p = presenterMap.get(instanceId);
		if (p == null) {
			Log.w(TAG, "Instance " + instanceId
					+ " doesn't exist when set visibility");
			return;
		}
		p.setVisibility(isVisible);
	}

	/**
	 * 发送消息给presenter.
	 * 
	 * @param instanceId
	 *            Presenter实例Id
	 * @param action
	 *            消息动作
	 * @param params
	 *            参数
	 */
	public void sendToPresenter(String instanceId, String action, String params) {
		IPresenter p = presenterMap.get(instanceId);
		if (p == null) {
			Log.w(TAG, "Instance " + instanceId
					+ " doesn't exist when receive message");
			return;
		}
		p.onReceive(action, params);
	}
}
