/*
 * Contract for sending several messages to several contacts at once: the presenter takes contact
 * ids and ContactCacheType-string pairs, and the view shows pending state, progress as total and
 * success counts, and success or failure.
 */
package com.nd.module_im.im.presenter;

import androidx.core.util.Pair;

import com.nd.im.contactscache.ContactCacheType;

import java.util.List;

public interface IMultiSendMessagePresenter {

    void sendMessage(List<String> csIdList, List<Pair<ContactCacheType, String>> msgList);

    void release();

    interface IView {

        void pending();

        void onProgress(int all, int success);

        void onSendSuccess();

        void clearPending();

        void onSendFaild(Throwable e);

    }

}
