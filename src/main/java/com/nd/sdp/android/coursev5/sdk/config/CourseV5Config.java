/*
 * Process-wide singleton for component settings; initConfig reads the H5 activity screen
 * orientation from the named component's properties.
 */
package com.nd.sdp.android.coursev5.sdk.config;

import android.content.pm.ActivityInfo;

import com.nd.hy.ele.common.widget.util.SdpUtil;

public class CourseV5Config {
    private static final CourseV5Config ourInstance = new CourseV5Config();

    public static CourseV5Config getInstance() {
        return ourInstance;
    }

    private CourseV5Config() {
    }

    /**
     * Starts as portrait and keeps its current value until initConfig parses a valid integer.
     */
    public int h5ActivityOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public void initConfig(String componentName){
        //Activity显示方向
        String h5ActivityOrientationString = SdpUtil.getComponentBean(componentName).getProperty("h5_activity_orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT + "");
        // The property value is trimmed before parsing, so " 1 " gives 1; a non-numeric value is
        // ignored and the current orientation stays in place.
        try {
            h5ActivityOrientation = Integer.parseInt(h5ActivityOrientationString.trim());
        } catch (NumberFormatException e) {
            //ignore
        }
    }

}
