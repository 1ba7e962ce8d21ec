package com.nd.uc.ucsdkadapter;

import com.nd.uc.ucsdkadapter.impl.uc.UCManagerImpl;

/**
 * 帐号适配层入口：取当前的 UCManagerInterface 实现（基于 UC SDK 的 UCManagerImpl）
 */
public class UCManager {

    private static volatile UCManagerInterface sInstance;

    public static UCManagerInterface getInstance() {
        // Double-checked locking, as in UCUserCacheManager: only one implementation is ever created.
        if (sInstance == null) {
            synchronized (UCManager.class) {
                if (sInstance == null) {
                    sInstance = new UCManagerImpl();
                }
            }
        }
        return sInstance;
    }
}
