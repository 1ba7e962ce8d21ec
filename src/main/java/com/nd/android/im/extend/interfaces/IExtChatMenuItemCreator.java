/*
 * Builds extended chat menu items from the chat context and the existing MenuItem list, emitted
 * through an RxJava Observable.
 */
package com.nd.android.im.extend.interfaces;

import android.view.MenuItem;

import com.nd.android.im.extend.interfaces.context.IChatContext;

import java.util.List;

import rx.Observable;

public interface IExtChatMenuItemCreator {

    Observable<List<IExtChatMenuItem>> create(IChatContext context, List<MenuItem> menuItems);
}
