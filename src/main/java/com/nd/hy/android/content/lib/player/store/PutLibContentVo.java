/*
 * Forwards a put-content request for a library item, with page number and page size, to the
 * library business API and returns the resulting Observable<Void>.
 */
package com.nd.hy.android.content.lib.player.store;

import com.nd.hy.android.content.lib.player.request.ElContentLibPlayerServiceManager;

import rx.Observable;

public class PutLibContentVo {
    public static PutLibContentVo get() {

        return new PutLibContentVo();
    }

    public Observable<Void> getLibContentVo(String libId, String contentId, String page_num, String page_size) {
        return ElContentLibPlayerServiceManager.INSTANCE.getLibraryBusinessClientApi().putLibContent(libId, contentId, page_num, page_size);
    }
}
