/*
 * Loads UserStrategy implementations through the service loader on the first request and caches
 * them per instance. Each caller gets a fresh copy, so changes to the returned list never reach
 * the cache.
 */
package com.nd.pluto.apm.extend.strategy;

import com.nd.apm.utils.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class UserStrategyManager {

    private List<UserStrategy> userStrategyList = null;

    public List<UserStrategy> getUserStrategy() {
        checkUserStrategyList();
        return new ArrayList<UserStrategy>(userStrategyList);
    }

    private void checkUserStrategyList() {
        if (userStrategyList == null) {
            userStrategyList = ServiceLoaderUtils.getFromServiceLoader(UserStrategy.class);
        }
    }
}
