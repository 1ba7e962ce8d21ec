/*
 * Names a plugin and the class that provides its binder. Equality and hashing use pluginName and
 * binderProviderName null-safely and ignore pluginDesc.
 */
package com.nd.sdp.android.plugin.pinfo;

public class BinderInfo {
    public String pluginName;
    public String binderProviderName;
    public String pluginDesc;

    /**
     * The path argument becomes binderProviderName, the class name DefaultBinderFetcher loads by
     * reflection.
     */
    public BinderInfo(String plgName, String path) {
        this.pluginName = plgName;
        this.binderProviderName = path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means a subclass instance is never equal to a plain BinderInfo.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BinderInfo that = (BinderInfo) o;

        if (pluginName != null ? !pluginName.equals(that.pluginName) : that.pluginName != null) {
            return false;
        }
        return binderProviderName != null ? binderProviderName.equals(that.binderProviderName) : that.binderProviderName == null;

    }

    @Override
    public int hashCode() {
        int result = pluginName != null ? pluginName.hashCode() : 0;
        // Each null field contributes 0, so an info with both names null hashes to 0.
        result = 31 * result + (binderProviderName != null ? binderProviderName.hashCode() : 0);
        return result;
    }
}
