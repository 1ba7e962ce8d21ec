package com.nd.smartcan.frame.command;

import java.util.Map;

/**
 * A command that reads data (cache first, then server) and reports it through its own listener.
 */
public abstract class RetrieveDataCommand<L> {

    /**
     * @param listener    receives the data
     * @param condition   query condition, may be null
     * @param forceUpdate true to skip the cache
     */
    public abstract void retrieveData(L listener, Map<String, Object> condition, boolean forceUpdate);
}
