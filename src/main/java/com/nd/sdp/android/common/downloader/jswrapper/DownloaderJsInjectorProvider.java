/*
 * Supplies the downloader bridge module to the JS framework. It picks a Context, preferring the
 * current activity and falling back to the application context. It then returns a one-element list
 * holding the module built for that context, or an empty list while AppFactory has no instance.
 */
package com.nd.sdp.android.common.downloader.jswrapper;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DownloaderJsInjectorProvider implements CommonJsInjectorProvider {

    @Override
    public List<IJsModule> getJsModulesList() {

        if (null == AppFactory.instance()) {
            return Collections.emptyList();
        }

        Context viewContext = AppFactory.instance().getCurrentActivityContext();
        // With no activity in front, the application context is used so a module can still be
        // built.
        if (viewContext == null) {
            viewContext = AppFactory.instance().getIApfApplication().getApplicationContext();
        }

        IJsModule DownloaderJsInterface = DownloaderJsInterfaceFactory.getDownloaderJsInterface(viewContext);

        return Arrays.asList(DownloaderJsInterface);
    }

    @Override
    public List<Class<? extends IJsInstance>> getJsInstanceList() {

        // This provider contributes no JS instance classes.
        return Collections.emptyList();
    }
}
