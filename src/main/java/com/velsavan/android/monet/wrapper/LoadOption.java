/*
 * Lazily creates one DiskKeeper and one MemoryKeeper and reuses them; the context given on the
 * first call is kept, and later contexts are ignored.
 */
package com.velsavan.android.monet.wrapper;

import android.content.Context;

import com.velsavan.android.monet.core.LoadContext;

/**
 * Load options
 */
class LoadOption {

    private DiskKeeper mDiskKeeper;
    private MemoryKeeper mMemoryKeeper;

    public DiskKeeper getDiskKeeper(Context context) {
        if (mDiskKeeper == null) {
            mDiskKeeper = new DiskKeeper(new LoadContext(context));
        }
        return mDiskKeeper;
    }

    public MemoryKeeper getMemoryKeeper(Context context) {
        if (mMemoryKeeper == null) {
            mMemoryKeeper = new MemoryKeeper(new LoadContext(context));
        }
        return mMemoryKeeper;
    }
}
