/*
 * Fetches the product configuration for a given version through a REST GET relative to
 * CensorSdkConfig.NEW_BASE_URL.
 */
package com.nd.android.censorsdk.dao

import com.nd.android.censorsdk.bean.ProductConfigurationBean
import com.nd.android.censorsdk.common.CensorSdkConfig
import com.nd.smartcan.frame.dao.RestDao
import com.nd.smartcan.frame.exception.DaoException

class SensitiveConfigDao : RestDao<ProductConfigurationBean>() {

    /**
     * "c/apps/config" is appended directly to the base URL with no separator added.
     */
    override fun getResourceUri(): String {
        return CensorSdkConfig.NEW_BASE_URL + "c/apps/config"
    }

    /**
     * For version 3 the request goes to the resource URI followed by "?version=3", and the body is
     * mapped to ProductConfigurationBean.
     */
    @Throws(DaoException::class)
    fun getProductConfiguration(version: Int): ProductConfigurationBean? {
        return get(resourceUri + "?version=" + version, null,
                ProductConfigurationBean::class.java)
    }
}
