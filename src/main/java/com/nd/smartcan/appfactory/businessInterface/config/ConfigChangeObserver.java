/*
 * Reacts to a pushed configuration change in two steps: it rebuilds the shared JSON configuration
 * factory from the new object, then passes that same object to every registered component,
 * including ones not yet initialised.
 */
package com.nd.smartcan.appfactory.businessInterface.config;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.utils.ApfUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Iterator;

import org.json.JSONObject;

public class ConfigChangeObserver implements IConfigChangeObserver {

    private static final String TAG = "ConfigChangeObserver";
    @Override
    public void notify(JSONObject jsonObject) {
        // Any exception, whether from the factory rebuild or from a single component, ends the
        // loop and is only logged, so later components miss the change.
        try {
            ApfUtils.setJsonFactoryFromJson(jsonObject);
            ComponentManager componentManager = (ComponentManager) AppFactory.instance().getProtocolManager().getProtocol("cmp");
            Iterator<LazyComponentBase> it = componentManager.getAllComponentsWithoutInit().iterator();
            LazyComponentBase baseComponent = null;
            while (it.hasNext()) {
                baseComponent = it.next();
                baseComponent.onConfigChange(jsonObject);
            }
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }
    }
}
