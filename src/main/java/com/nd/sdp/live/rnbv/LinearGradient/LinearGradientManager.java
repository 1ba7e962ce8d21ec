package com.nd.sdp.live.rnbv.LinearGradient;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * BVLinearGradient 的属性：colors、locations、start、end（start/end 为 0~1 的相对坐标）。
 */
public class LinearGradientManager extends SimpleViewManager<LinearGradientView> {

    public static final String REACT_CLASS = "BVLinearGradient";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected LinearGradientView createViewInstance(ThemedReactContext context) {
        return new LinearGradientView(context);
    }

    @ReactProp(name = "colors")
    public void setColors(LinearGradientView view, ReadableArray colors) {
        int[] values = new int[colors.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = colors.getInt(i);
        }
        view.setColors(values);
    }

    @ReactProp(name = "locations")
    public void setLocations(LinearGradientView view, ReadableArray locations) {
        if (locations == null) {
            view.setLocations(null);
            return;
        }
        float[] values = new float[locations.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) locations.getDouble(i);
        }
        view.setLocations(values);
    }

    @ReactProp(name = "start")
    public void setStart(LinearGradientView view, ReadableArray start) {
        view.setStart((float) start.getDouble(0), (float) start.getDouble(1));
    }

    @ReactProp(name = "end")
    public void setEnd(LinearGradientView view, ReadableArray end) {
        view.setEnd((float) end.getDouble(0), (float) end.getDouble(1));
    }
}
