package com.nd.apm.bridge;

import org.json.JSONObject;

/**
 * A named piece of data that one loader registers on the bridge and others read, such as the
 * recent behavior log ("behavior").
 */
public abstract class ILoaderShareBlock {

    private final String name;

    public ILoaderShareBlock(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract JSONObject getValue(String key);
}
