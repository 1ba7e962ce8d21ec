/*
 * Supplies a system message's display content, as flag and text pairs or plain text, plus an
 * action presenter.
 */
package com.nd.module_im.sysMsg;

import androidx.core.util.Pair;

import rx.Observable;

public interface ISysMsgViewSupplier {
    Observable<Pair<Boolean, CharSequence>> getContentObservable();

    Observable<CharSequence> getContentStringObservable();

    ISysMsgActionPresenter getActionPresenter();
}
