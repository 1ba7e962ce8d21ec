/*
 * Callback receiving the in-range state for each drag event and a release inside the range.
 */
package com.nd.sdp.android.floatview.bridge.widget;

public interface OnTouchRangeListener {

    void touchInRange(boolean inRange, BaseSwitchView switchView);

    void touchUpInRange();

}
