package com.nd.smartcan.appfactory.businessInterface;

import java.util.Map;

/**
 * 插件接口
 */
public interface IPluginDelegate {

	/**
	 * 取插件实例对象.
	 *
	 * @param pluginName        插件名称
	 * @param methodName        插件实现类的类名.
	 * @param classType         调用函数对应的类的class.
	 * @param parameter         调用函数对应的method的参数.
	 * @return 插件实例对象
	 */
	Object getClassInstance(String pluginName, String methodName,
							Class classType, Map<String, String> parameter);

}
