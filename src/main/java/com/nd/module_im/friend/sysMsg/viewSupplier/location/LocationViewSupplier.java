/*
 * Supplies the fixed display text for a location-share-ended system message. It keeps only the
 * context passed to initParam and ignores the message itself, so every such message shows the same
 * localized string.
 */
package com.nd.module_im.friend.sysMsg.viewSupplier.location;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;
import com.nd.module_im.R;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import rx.Observable;

public class LocationViewSupplier implements ISysMsgViewSupplierExt {

    private Context mContext;

    @Override
    public void initParam(Context context, SystemMessageImpl msg) {
        mContext = context;
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        // initParam must run before either getter, because mContext is null until then. The pair
        // carries a constant true flag alongside the text.
        return Observable.just(Pair.create(true, (CharSequence) mContext.getString(R.string.chat_location_is_end)));
    }

    @Override
    public Observable<CharSequence> getContentStringObservable() {
        return Observable.just((CharSequence) mContext.getString(R.string.chat_location_is_end));
    }
}
