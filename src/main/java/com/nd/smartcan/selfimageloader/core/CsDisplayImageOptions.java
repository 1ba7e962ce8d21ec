package com.nd.smartcan.selfimageloader.core;

/**
 * 图片显示选项：是否使用内存缓存和硬盘缓存.
 */
public class CsDisplayImageOptions {

    private final boolean cacheInMemory;
    private final boolean cacheOnDisk;

    private CsDisplayImageOptions(Builder builder) {
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    public boolean isCacheOnDisk() {
        return cacheOnDisk;
    }

    public static class Builder {
        private boolean cacheInMemory = false;
        private boolean cacheOnDisk = false;

        public Builder cacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        public Builder cacheOnDisk(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        public CsDisplayImageOptions build() {
            return new CsDisplayImageOptions(this);
        }
    }
}
