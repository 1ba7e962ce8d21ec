package com.nd.apm.bridge;

import com.nd.apm.PlutoApmConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 探针与 PlutoApm 之间的桥: gives the loaders the current config and the share blocks, by name.
 */
public abstract class ILoaderBridge {

    protected PlutoApmConfig plutoApmConfig;

    private final Map<String, ILoaderShareBlock> shareBlocks = new ConcurrentHashMap<>();

    public ILoaderBridge(PlutoApmConfig plutoApmConfig) {
        this.plutoApmConfig = plutoApmConfig;
    }

    public PlutoApmConfig getPlutoApmConfig() {
        return plutoApmConfig;
    }

    public abstract void updatePlutoApmConfig(PlutoApmConfig plutoApmConfig);

    /**
     * A block registered again under the same name replaces the earlier one.
     */
    public void registerShareBlock(ILoaderShareBlock shareBlock) {
        if (shareBlock != null && shareBlock.getName() != null) {
            shareBlocks.put(shareBlock.getName(), shareBlock);
        }
    }

    public void unregisterShareBlock(String name) {
        if (name != null) {
            shareBlocks.remove(name);
        }
    }

    /**
     * @return the block registered under name, or null
     */
    public ILoaderShareBlock getShareBlock(String name) {
        return name != null ? shareBlocks.get(name) : null;
    }
}
