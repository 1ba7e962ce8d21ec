/*
 * Enum singleton that lazily holds one CrashLoader; getCrashLoader returns null until build has
 * run.
 */
package com.nd.sdp.crashmonitor;

public enum CrashLoaderInstance {
    INSTANCE;

    private CrashLoader crashLoader;

    public CrashLoader build(){
        if(crashLoader == null){
            crashLoader = new CrashLoader();
        }
        return crashLoader;
    }

    public CrashLoader getCrashLoader(){
        return crashLoader;
    }
}
