/*
 * A chat context that also exposes the extended menu items as a MenuItem list.
 */
package com.nd.android.im.extend.interfaces.context;

import android.view.MenuItem;

import java.util.List;

public interface IExtChatContext extends IChatContext {

    List<MenuItem> getExtendMenuItem();
}
