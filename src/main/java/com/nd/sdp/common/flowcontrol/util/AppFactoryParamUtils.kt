/*
 * Reads the flow-control settings from the app factory's configuration under one id. The
 * access-limit host comes from the service bean and is cached after the first successful read.
 * Boolean switches come from the component bean and are looked up again on every call.
 */
package com.nd.sdp.common.flowcontrol.util

import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean

internal object AppFactoryParamUtils {
    private var mTabPageMap: Map<String, String>? = null
    /**
     * Cached result of the host getter; it stays null until a service bean has been found.
     */
    private var mHost: Host? = null

    val host: Host?
        get() {
            if (mHost == null) {
                val serviceBean = getServiceBean("com.nd.sdp.common.flow-control")
                        ?: return null
                // Falls back to the built-in default when the bean has no "limit_host" property.
                val accessLimitHost = serviceBean.getProperty("limit_host", "https://sg-service-access-limit.beta.example")
                mHost = Host(accessLimitHost)
            }

            return mHost
        }

    fun getPropertyBool(key: String): Boolean {
        val componentBean = getComponentBean("com.nd.sdp.common.flow-control")
        // A missing component bean or a missing key both give false.
        return componentBean?.getPropertyBool(key, false) ?: false
    }

    /**
     * 获取组件配置文件bean
     *
     * @param id 资源id
     * @return bean
     */
    private fun getComponentBean(id: String): IConfigBean? {
        val factory = AppFactory.instance()
        return factory.configManager.getComponentConfigBean(id)
    }

    /**
     * 获取服务配置文件bean
     *
     * @param id 资源id
     * @return bean
     */
    private fun getServiceBean(id: String): IConfigBean? {
        val factory = AppFactory.instance()
        return factory.configManager.getServiceBean(id)
    }

    data class Host(val accessLimitHost: String)
}
