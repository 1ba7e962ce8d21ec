/*
 * Callback passed into IMultiMsgMenu.click, offering a single no-argument cancelMultiMsg
 * operation.
 */
package com.nd.android.im.extend.interfaces.view.multi_msg_menu;

public interface IMultiMsgOperator {
    void cancelMultiMsg();
}
