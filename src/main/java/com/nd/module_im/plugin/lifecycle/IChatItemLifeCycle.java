/*
 * Callbacks for when a chat item's view is bound and when it is recycled.
 */
package com.nd.module_im.plugin.lifecycle;

import com.nd.android.im.extend.interfaces.context.IContext;

public interface IChatItemLifeCycle<X extends IContext> {
    void onItemViewBind(X context);

    void onViewRecycled(X context);
}
