package com.nd.smartcan.appfactory.component;

/**
 * A component that shows badges (red dots, counts) on the entries it owns, e.g. its tab.
 */
public interface IBadget {

    /**
     * The current badge of the entry; null when it has none.
     */
    BadgetStatus queryBadget(String badgetName);

    /**
     * The listener is told each time the badge of the entry changes.
     */
    void registerBadgetChange(String badgetName, IBadgetChangeListener listener);

    void unRegisterBadgetChange(String badgetName, IBadgetChangeListener listener);
}
