/*
 * Checked exception that carries the causing exception plus the Integer-to-Long chunk-progress map
 * given at construction; the map is stored as passed and returned unchanged by its getter.
 */
package com.nd.smartcan.content.obj.exception;

import java.util.Map;

public class DownloadException extends Exception {
    private Map<Integer, Long> mChunkProgresses;

    public DownloadException(Exception e, Map<Integer, Long> chunkProcesses) {
        super(e);
        this.mChunkProgresses = chunkProcesses;
    }

    public Map<Integer, Long> getChunkProgresses() {
        return mChunkProgresses;
    }
}
