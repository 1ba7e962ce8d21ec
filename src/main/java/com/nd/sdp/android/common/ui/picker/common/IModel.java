/*
 * Text accessors shared by picker models; the OK button reports each tab's getText.
 */
package com.nd.sdp.android.common.ui.picker.common;

public interface IModel {
    void setText(String txt);

    String getText();
}
