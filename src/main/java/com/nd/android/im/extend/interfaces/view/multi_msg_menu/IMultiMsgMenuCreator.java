/*
 * Factory that returns a list of multi-message menu entries.
 */
package com.nd.android.im.extend.interfaces.view.multi_msg_menu;

import java.util.List;

public interface IMultiMsgMenuCreator {
    List<IMultiMsgMenu> create();
}
