/*
 * Supplies a fixed text for a kf session away system message: getContentObservable ignores the
 * message content and emits one pair of true and the localized string, then completes.
 */
package com.nd.module_im.group.sysMsg.viewSupplier.member;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.module_im.R;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import rx.Observable;

/**
 * 群成员-kf会话离开消息。
 */
public class GroupMemberKfAwaySupplier extends BaseSysMsgViewSupplier {

    public GroupMemberKfAwaySupplier(Context context, SystemMessageImpl systemMessage, BaseSysMsgItemPresenter.View view) {
        super(context, systemMessage, view);
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        return Observable.just(Pair.create(true, mContext.getString(R.string.im_chat_kf_away)));
    }
}
