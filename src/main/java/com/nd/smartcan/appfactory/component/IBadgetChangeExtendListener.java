package com.nd.smartcan.appfactory.component;

import java.util.Map;

/**
 * A badge listener that also gets extra parameters of the change, e.g. the page uri.
 */
public interface IBadgetChangeExtendListener extends IBadgetChangeListener {

    void onChange(String badgetName, BadgetStatus status, Map<String, Object> param);
}
