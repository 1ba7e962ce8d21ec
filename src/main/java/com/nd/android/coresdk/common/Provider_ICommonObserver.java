/*
 * Supplies a fixed list of six observer classes through IServiceProvider, in the order they are
 * listed.
 */
package com.nd.android.coresdk.common;

import com.torsavio.chatroom.impl.im.MessageObserverForbiddenWords;
import com.nd.android.coresdk.databiz.observer.BizDataObserver;
import com.nd.im.friend.SendUnFriendObserver;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.sdk.im.observer.IMObserverImpl;
import nd.sdp.android.im.sdk.im.observer.PictureKeyObserver;
import nd.sdp.android.im.sdk.im.observer.SdkObserverProxy;

/**
 * ICommonObserver Provider
 *
 */
public final class Provider_ICommonObserver implements IServiceProvider {

    /**
     * Arrays.asList returns a fixed-size list backed by the array, so callers cannot add or remove
     * classes from the returned collection.
     */
    @Override
    public Collection<Class> provide() {

        //若IMObserver有新加第三方观察者需要在此添加
        return Arrays.asList(new Class[]{BizDataObserver.class, SdkObserverProxy.class, PictureKeyObserver.class,
                MessageObserverForbiddenWords.class, SendUnFriendObserver.class, IMObserverImpl.class});
    }
}
