/*
 * Builds, once at construction, an Rx observable that fetches one page of items for a chat room
 * through the subclass's doAction. An empty room id yields an observable of an empty list and no
 * request is made. Otherwise the fetch runs inside SimpleObservable's doRequest.
 */
package com.nd.android.im.chatroom_sdk.impl.chatRoom.user.getList;

import android.text.TextUtils;

import com.nd.android.im.chatroom_sdk.impl.SimpleObservable;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public abstract class AbstractGetList<T> {

    private static final int MAX_QUERY_COUNT = 100;
    private Observable<List<T>> mObservable;

    protected abstract List<T> doAction(String chatRoomId, int offset, int limit) throws DaoException;

    protected abstract void addListToCache(List<T> list);

    public AbstractGetList(final String roomId, final int start, final int limit) {
        if (TextUtils.isEmpty(roomId)) {
            mObservable = Observable.just(new ArrayList<>());
        } else {
            mObservable = new SimpleObservable<List<T>>() {

                @Override
                protected List<T> doRequest() throws DaoException {
                    // Caps the page size at 100: a limit of 250 becomes 100, and a limit of 30
                    // stays 30.
                    final int LIMIT = Math.min(limit, MAX_QUERY_COUNT);
                    return doAction(roomId,start,LIMIT);
                }
            }.get();
        }
    }

    public Observable<List<T>> getObservable() {
        return mObservable;
    }

}
