/*
 * Enum singleton holding the current SkinConfig, an app Locale and a set of skin change listeners;
 * init and setLocale just replace fields, so get and getLocale return null until they are called.
 */
package com.nd.android.skin.setting;

import com.nd.android.skin.SkinConfig;

import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * SkinConfig存储
 */
public enum SkinConfigHolder {
    INSTANCE;
    /**
     * Copy-on-write set: adding the same listener twice keeps one entry, and callers may iterate
     * while listeners are added or removed.
     */
    private Set<SkinChangeListener> changeListeners = new CopyOnWriteArraySet<SkinChangeListener>();

    private SkinConfig mSkinConfig;
    private Locale mLocale;

    public SkinConfig get() {
        return mSkinConfig;
    }

    public void init(SkinConfig skinConfig) {
        this.mSkinConfig = skinConfig;
    }

    public Locale getLocale() {
        return mLocale;
    }

    public void setLocale(Locale locale) {
        mLocale = locale;
    }

    public void addSkinChangeListener(SkinChangeListener skinChangeListener) {
        changeListeners.add(skinChangeListener);
    }

    public void removeSkinChangeListener(SkinChangeListener skinChangeListener) {
        changeListeners.remove(skinChangeListener);
    }

    public Set<SkinChangeListener> getSkinChangeListeners() {
        return changeListeners;
    }
}
