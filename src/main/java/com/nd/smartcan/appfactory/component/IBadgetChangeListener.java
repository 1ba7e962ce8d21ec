package com.nd.smartcan.appfactory.component;

/**
 * Told when the badge of an entry changes.
 */
public interface IBadgetChangeListener {

    void onChange(String badgetName, BadgetStatus status);
}
