package com.nd.sdp.android.ele.addr.picker.common;

/**
 * One pickable unit: its text is what the picker's list and tabs show.
 */
public interface IModel {

    void setText(String text);

    String getText();
}
