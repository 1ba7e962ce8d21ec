/*
 * Declares a two-method contract for showing and hiding something.
 */
package com.nd.sdp.ele.android.video.tools;

public interface IViewOperator {

    void show();

    void hide();

}
