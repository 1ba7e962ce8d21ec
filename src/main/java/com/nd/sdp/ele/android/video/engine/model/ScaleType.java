/*
 * Lists the ways a video picture can be sized to its display area.
 */
package com.nd.sdp.ele.android.video.engine.model;

import java.io.Serializable;

public enum ScaleType implements Serializable {
    FitBest,
    FitHorizontal,
    FitVertical,
    FitFill,
    Fit16_9,
    Fit4_3,
    FitOriginal,
}
