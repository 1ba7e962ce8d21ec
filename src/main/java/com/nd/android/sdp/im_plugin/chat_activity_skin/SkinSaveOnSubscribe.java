package com.nd.android.sdp.im_plugin.chat_activity_skin;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.im_plugin.chat_activity_skin.a.SkinItem2;
import com.nd.android.sdp.im_plugin.chat_activity_skin.storage.SkinPathResolver;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import rx.Observable;
import rx.Subscriber;

class SkinSaveOnSubscribe implements Observable.OnSubscribe<Void> {
    final SkinManager2 manager;
    final SkinItem2 skinItem;
    final IDownloadInfo info;

    SkinSaveOnSubscribe(SkinManager2 manager, SkinItem2 skinItem, IDownloadInfo info) {
        this.manager = manager;
        this.skinItem = skinItem;
        this.info = info;
    }

    @Override
    public void call(Subscriber<? super Void> subscriber) {
        doSave(subscriber);
    }

    /**
     * Records the downloaded file path per user and dentry id, so a later session can resolve it
     * through SkinPathResolver without downloading again. A null item and completion are then
     * signalled to the subscriber.
     */
    public void doSave(Subscriber<? super Void> subscriber) {
        //记录地址
        SkinPathResolver.record(
                AppFactory.instance().getApplicationContext(),
                UCManager.getInstance().getCurrentUser().getUser().getUid() + "",
                skinItem.getDentryIdAndroid(),
                info.getFilePath());
        subscriber.onNext(null);
        subscriber.onCompleted();
    }
}
