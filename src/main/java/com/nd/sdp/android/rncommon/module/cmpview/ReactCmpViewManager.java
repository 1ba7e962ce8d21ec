/*
 * Registers ReactCmpView as a native view named "RCNCmpView", the same name the CmpViewSupport
 * module uses, creating one per themed context and passing the "cmp" prop to its setCmp.
 */
package com.nd.sdp.android.rncommon.module.cmpview;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class ReactCmpViewManager extends SimpleViewManager<ReactCmpView> {

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    public static final String REACT_CLASS = "RCNCmpView";

    @Override
    protected ReactCmpView createViewInstance(ThemedReactContext themedReactContext) {
        return new ReactCmpView(themedReactContext);
    }

    @ReactProp(name = "cmp")
    public void setCmp(ReactCmpView reactCmpView, String cmp) {
        reactCmpView.setCmp(cmp);
    }

}
