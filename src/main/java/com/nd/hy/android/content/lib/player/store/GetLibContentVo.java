/*
 * Asks the shared service manager's client API for a library content view model by library id,
 * content id and type, and returns that call as an RxJava Observable without subscribing to it.
 */
package com.nd.hy.android.content.lib.player.store;

import com.nd.hy.android.content.lib.player.module.ResourceMetaTiListViewModel;
import com.nd.hy.android.content.lib.player.request.ElContentLibPlayerServiceManager;

import rx.Observable;

public class GetLibContentVo {
    public static GetLibContentVo get() {

        return new GetLibContentVo();
    }

    public Observable<ResourceMetaTiListViewModel> getLibContentVo(String libId, String contentId, String type) {
        return ElContentLibPlayerServiceManager.INSTANCE.getClientApi().getLibContentVo(libId, contentId, type);
    }
}
