/*
 * Handles a system message's interaction by binding data to its view and reacting to clicks.
 */
package com.nd.module_im.sysMsg;

import android.view.View;

public interface ISysMsgActionPresenter {

    void setDataAndView();

    void onClick(View view);

}
