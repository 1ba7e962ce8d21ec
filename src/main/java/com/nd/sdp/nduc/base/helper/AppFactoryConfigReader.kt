/*
 * Reads one component's service, page and component properties from the app factory configuration.
 * Any value for the same key that was added through addConfigs then overrides the result, after a
 * type conversion. Each getter fetches the base value first and looks at the override map second.
 * If the override lookup or conversion throws, the exception is swallowed and the base value is
 * kept.
 */
package com.nd.sdp.nduc.base.helper

import com.nd.smartcan.appfactory.AppFactory

// Values added through addConfigs take precedence over the app factory configuration.
class AppFactoryConfigReader(componentId: String) {
    private val componentId: String
    /**
     * This is the override map; each call to addConfigs overwrites earlier entries that have the
     * same key.
     */
    private val mConfigSet: MutableMap<String, Any> = HashMap()
    fun addConfigs(configMap: Map<String, Any>) {
        mConfigSet.putAll(configMap)
    }

    fun getAppId(): String {
        // The app id comes from the environment with "" as default, and overrides do not affect
        // it.
        return AppFactory.instance().getEnvironment("appid", "")
    }

    fun getServiceProperty(key: String, defaultValue: String): String {
        val serviceBean = AppFactory.instance().configManager.getServiceBean(componentId)
        var props: Any? = serviceBean.getProperty(key, defaultValue)
        // An override that is a String or null replaces the base value. An Int override counts
        // only when the base value is a Boolean, and it becomes true unless it is 0. Other
        // override types leave the base value unchanged.
        if (!mConfigSet.isEmpty() && mConfigSet.containsKey(key)) {
            try {
                val get = mConfigSet[key]
                if (get == null || get is String) {
                    props = get
                } else if (props is Boolean && get is Int) {
                    props = get != 0
                }
            } catch (e: Exception) {
            }
        }
        return props as String
    }

    fun getPagePropertyBool(key: String, defaultValue: Boolean, pageKey: String): Boolean {
        val pageConfigBean =
            AppFactory.instance().configManager.getPageConfigBean("cmp://$componentId/$pageKey")
        var props = pageConfigBean.getPropertyBool(key, defaultValue)
        if (!mConfigSet.isEmpty() && mConfigSet.containsKey(key)) {
            try {
                val get = mConfigSet[key]
                // A Boolean override is used as given. A String override is true unless it is
                // exactly "0", so "false" gives true. An Int override is true unless it is 0. Any
                // other type keeps the base value.
                props = when (get) {
                    is Boolean -> {
                        get
                    }
                    is String -> {
                        (get as String?) != "0"
                    }
                    is Int -> {
                        get != 0
                    }
                    else -> {
                        props
                    }
                }
            } catch (e: Exception) {
            }
        }
        return props
    }

    fun getPagePropertyString(key: String, defaultValue: String, pageKey: String): String {
        val pageConfigBean =
            AppFactory.instance().configManager.getPageConfigBean("cmp://$componentId/$pageKey")
        // This uses the same override rules as getServiceProperty, applied to the page config
        // bean.
        var props: Any? = pageConfigBean.getProperty(key, defaultValue)
        if (!mConfigSet.isEmpty() && mConfigSet.containsKey(key)) {
            try {
                val get = mConfigSet[key]
                if (get == null || get is String) {
                    props = get
                } else if (props is Boolean && get is Int) {
                    props = get != 0
                }
            } catch (e: Exception) {
            }
        }
        return props as String
    }

    fun getPagePropertyInt(key: String, defaultValue: Int, pageKey: String): Int {
        val pageConfigBean =
            AppFactory.instance().configManager.getPageConfigBean("cmp://$componentId/$pageKey")
        var props = pageConfigBean.getPropertyInt(key, defaultValue)
        if (!mConfigSet.isEmpty() && mConfigSet.containsKey(key)) {
            try {
                val get = mConfigSet[key]
                // Only an Int override replaces the base value; for example, the String "5" is
                // ignored.
                if (get is Int) {
                    props = get
                }
            } catch (e: Exception) {
            }
        }
        return props
    }

    fun getComponentPropertyString(key: String, defaultValue: String): String {
        // Component-level values come from the lazily loaded component base, not from the config
        // manager.
        val componentConfigBean =
            AppFactory.instance().getLazyComponentBase(componentId).componentConfigBean
        var props: Any? = componentConfigBean.getProperty(key, defaultValue)
        if (!mConfigSet.isEmpty() && mConfigSet.containsKey(key)) {
            try {
                val get = mConfigSet[key]
                if (get == null || get is String) {
                    props = get
                } else if (props is Boolean && get is Int) {
                    props = get != 0
                }
            } catch (e: Exception) {
            }
        }
        return props as String
    }

    fun getComponentPropertyBool(key: String, defaultValue: Boolean): Boolean {
        val componentConfigBean =
            AppFactory.instance().getLazyComponentBase(componentId).componentConfigBean
        var props = componentConfigBean.getPropertyBool(key, defaultValue)
        if (!mConfigSet.isEmpty() && mConfigSet.containsKey(key)) {
            try {
                val get = mConfigSet[key]
                // This uses the same Boolean conversion as getPagePropertyBool, applied to
                // component config.
                props = when (get) {
                    is Boolean -> {
                        get
                    }
                    is String -> {
                        (get as String?) != "0"
                    }
                    is Int -> {
                        get != 0
                    }
                    else -> {
                        props
                    }
                }
            } catch (e: Exception) {
            }
        }
        return props
    }

    fun getComponentPropertyInt(key: String, defaultValue: Int): Int {
        val componentConfigBean =
            AppFactory.instance().getLazyComponentBase(componentId).componentConfigBean
        var props = componentConfigBean.getPropertyInt(key, defaultValue)
        if (!mConfigSet.isEmpty() && mConfigSet.containsKey(key)) {
            try {
                val get = mConfigSet[key]
                // As in getPagePropertyInt, only an Int override applies.
                if (get is Int) {
                    props = get
                }
            } catch (e: Exception) {
            }
        }
        return props
    }

    init {
        // Stores the id that every lookup uses to build its service, page or component key.
        this.componentId = componentId
    }
}
