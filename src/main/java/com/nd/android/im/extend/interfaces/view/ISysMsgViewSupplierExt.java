/*
 * Produces display text for one system message. initParam supplies the Context and message, and
 * the two content methods take no arguments, so they depend on that call having been made first.
 */
package com.nd.android.im.extend.interfaces.view;

import android.content.Context;

import androidx.core.util.Pair;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import rx.Observable;

public interface ISysMsgViewSupplierExt {

    void initParam(Context context, SystemMessageImpl systemMsg);

    /**
     * 显示在P2P会话界面的内容
     */
    Observable<Pair<Boolean,CharSequence>> getContentObservable();

    Observable<CharSequence> getContentStringObservable();
}
