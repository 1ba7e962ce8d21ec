/*
 * Registers this library's React Native native modules and view managers with the bridge. Native
 * modules are supplied lazily: each ModuleSpec wraps a Provider that builds its module from the
 * application context only when the bridge asks for it. View managers, by contrast, are all
 * constructed at once in a single list. Module metadata is looked up reflectively rather than
 * listed by hand.
 */
package com.nd.sdp.android.rncommon;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;
import com.nd.sdp.android.rncommon.module.cmpview.CmpViewSupport;
import com.nd.sdp.android.rncommon.module.cmpview.ReactCmpViewManager;
import com.nd.sdp.android.rncommon.module.community.slider.ReactSliderManager;
import com.nd.sdp.android.rncommon.module.community.viewpager.ReactViewPagerManager;
import com.nd.sdp.android.rncommon.module.community.webview.RNCWebViewManager;
import com.nd.sdp.android.rncommon.module.imagedl.ImageDownloadModule;
import com.nd.sdp.android.rncommon.module.imagepager.ImagePagerManager;
import com.nd.sdp.android.rncommon.module.switchview.ReactSwitchManager;
import com.nd.sdp.android.rncommon.module.toast.NDToastModule;
import com.nd.sdp.android.rncommon.module.webview.ReactX5WebViewManager;

import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

public class CommonReactPackage extends LazyReactPackage {

    @Override
    public List<ModuleSpec> getNativeModules(final ReactApplicationContext reactApplicationContext) {
        return Arrays.asList(
                ModuleSpec.nativeModuleSpec(NDToastModule.class, new Provider<NativeModule>() {
                    @Override
                    public NativeModule get() {
                        return new NDToastModule(reactApplicationContext);
                    }
                }),
                ModuleSpec.nativeModuleSpec(ImageDownloadModule.class, new Provider<NativeModule>() {
                    @Override
                    public NativeModule get() {
                        return new ImageDownloadModule(reactApplicationContext);
                    }
                }),
                ModuleSpec.nativeModuleSpec(CmpViewSupport.class, new Provider<NativeModule>() {
                    @Override
                    public NativeModule get() {
                        return new CmpViewSupport(reactApplicationContext);
                    }
                })
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        // The first element is cast so that Arrays.asList infers List<ViewManager> instead of a
        // narrower common supertype. The list is fixed-size, and a new instance of each of the
        // seven managers is built on every call.
        return Arrays.asList(
                (ViewManager) new ReactSwitchManager(),
                new ReactX5WebViewManager(),
                new ReactCmpViewManager(),
                new ImagePagerManager(),
                new ReactViewPagerManager(),
                new ReactSliderManager(),
                new RNCWebViewManager()
        );
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // Delegates to LazyReactPackage's reflective lookup for this package instead of describing
        // each module here.
        return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
    }
}
