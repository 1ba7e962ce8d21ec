/*
 * Defines how shared Uris become local file paths: startShare wraps its work in showPending and
 * dismissPending, then reports paths through onShare or a failure through onShareFaild.
 */
package com.nd.module_im.search_v2.presenter;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public interface IShareUriPresenter {

    interface IView {
        void onShareFaild(Throwable e);
        void onShare(ArrayList<String> paths);
        void showPending();
        void dismissPending();
    }

    void startShare(Context context, List<Uri> uris);
    void quit();
}
