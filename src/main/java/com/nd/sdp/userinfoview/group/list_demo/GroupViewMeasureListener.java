/*
 * Implements the group-view measure callback with an empty body, so measure results are ignored.
 */
package com.nd.sdp.userinfoview.group.list_demo;

import com.nd.sdp.userinfoview.group.IUIVGMeasureListener;
import com.nd.sdp.userinfoview.group.UIVGMeasureResult;

public class GroupViewMeasureListener implements IUIVGMeasureListener {
    @Override
    public void gvMeasureComplete(UIVGMeasureResult uivgMeasureResult) {
    }
}
