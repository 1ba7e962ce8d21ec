/*
 * Registers the pager under the React view name AndroidViewPager and creates a FixReactViewPager
 * for each instance. Every other behavior comes from the stock manager.
 */
package com.nd.sdp.android.rnnews.bridge;

import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.viewpager.ReactViewPager;
import com.facebook.react.views.viewpager.ReactViewPagerManager;

@ReactModule(name = FixReactViewPagerManager.REACT_CLASS)
public class FixReactViewPagerManager extends ReactViewPagerManager {

    protected static final String REACT_CLASS = "AndroidViewPager";

    @Override
    protected ReactViewPager createViewInstance(ThemedReactContext reactContext) {
        return new FixReactViewPager(reactContext);
    }

    /**
     * Returning true lets this manager replace one already registered under the same name, so the
     * two do not clash.
     */
    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
