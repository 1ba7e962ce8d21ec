package com.nd.module_im.sysMsg;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * Adapts an extension supplier to this module's supplier interfaces. Content calls are delegated
 * directly. Recent-conversation content is delegated only when the extension also implements
 * ISysMsgRecentViewSupplier, and no action presenter is offered.
 */
public class SysMsgViewSupplierAdapter implements ISysMsgViewSupplier, ISysMsgRecentViewSupplier{

    private ISysMsgViewSupplierExt mSysMsgViewSupplierExt;

    public SysMsgViewSupplierAdapter(ISysMsgViewSupplierExt sysMsgViewSupplierAdapter) {
        this.mSysMsgViewSupplierExt = sysMsgViewSupplierAdapter;
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        return mSysMsgViewSupplierExt.getContentObservable();
    }

    @Override
    public Observable<CharSequence> getContentStringObservable() {
        return mSysMsgViewSupplierExt.getContentStringObservable();
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentForRecentConversationObservable(Context context, ISDPMessage message, int type) {
        if(mSysMsgViewSupplierExt instanceof ISysMsgRecentViewSupplier){
            return ((ISysMsgRecentViewSupplier) mSysMsgViewSupplierExt).getContentForRecentConversationObservable(context, message, type);
        } else {
            // Emits nothing and completes, so a subscriber gets no content rather than an error.
            return Observable.empty();
        }
    }

    @Override
    public ISysMsgActionPresenter getActionPresenter() {
        // Extension suppliers never get an action presenter through this adapter.
        return null;
    }
}
