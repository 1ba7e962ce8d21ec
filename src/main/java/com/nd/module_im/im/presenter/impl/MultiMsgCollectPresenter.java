/*
 * Saves a chat message to the user's collection, or removes a collected message. Removal fires two
 * synchronous AppFactory events on the network scheduler. First it looks up the collection entry's
 * fav id for a message source id, then it fires the delete event with that id. A missing result,
 * an error entry or a false result becomes an exception, which reaches the view on the main
 * thread. While mDeleteSub is set, further delete calls are ignored; it is cleared when the stream
 * completes or fails, and quit unsubscribes a running delete.
 */
package com.nd.module_im.im.presenter.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.im.forward.ChatCollectionMessageManager;
import com.nd.module_im.im.presenter.IMultiMsgCollectPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.IAssociateMessage;

import org.json.JSONArray;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MultiMsgCollectPresenter implements IMultiMsgCollectPresenter {

    /**
     * Event names fired through AppFactory, and the keys written into their parameter maps or read
     * from their result maps.
     */
    private static final String KEY_EVENT_GET_COLLECTION_STAFF = "collection_batch_get_event";
    private static final String KEY_EVENT_DELETE_COLLECTION = "collection_delete_event";
    private static final String KEY_RESULT = "result";
    private static final String KEY_ITEMS = "items";
    private static final String KEY_ERROR = "error";
    private static final String KEY_SOURCE_IDS = "source_ids";
    private static final String KEY_FAV_ID = "fav_id";
    private static final String KEY_TOTAL = "total";

    private IMultiMsgCollectPresenter.IView mView;

    private Subscription mDeleteSub;

    public MultiMsgCollectPresenter(IMultiMsgCollectPresenter.IView view) {
        mView = view;
    }

    @Override
    public void collect(final Context context, IAssociateMessage message) {
        // Collecting goes straight to the manager singleton, so no pending state or subscription
        // is kept for it.
        ChatCollectionMessageManager.INSTANCE.saveToCollection(context, message, true);
    }

    @Override
    public void delete(final Context context, final String sourceId) {
        // A delete still in flight makes this call a no-op, so rapid taps cannot start overlapping
        // delete requests.
        if (mDeleteSub != null) {
            return;
        }
        mView.showPending(R.string.im_chat_deleting);
        mDeleteSub = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // The delete event takes a fav id rather than the message's source id, so the
                    // lookup must run first. Any exception from either step goes to onError.
                    long favId = getCollectStaffFavId(context, sourceId);
                    deleteCollect(context, favId);
                    // Success is signalled by one null item. The view's onDeleteSuccess therefore
                    // runs before onCompleted dismisses the pending dialog.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                // Clearing the field here, and in onError, is what lets the next delete call
                // through the guard.
                mDeleteSub = null;
                mView.dismissPend();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mDeleteSub = null;
                mView.dismissPend();
                mView.onDeleteFaild(e);
            }

            @Override
            public void onNext(Object o) {
                mView.onDeleteSuccess();
            }
        });

    }

    /**
     * Wraps the single source id in a list under source_ids and fires the batch-get event. It then
     * returns fav_id from the first item of the first result map. It throws when no result map
     * comes back, when that map has no items entry (using its error text, which may be null), or
     * when items is empty.
     */
    private long getCollectStaffFavId(Context context, String sourceId) throws Exception {
        List<String> ids = new ArrayList<>();
        ids.add(sourceId);
        MapScriptable params = new MapScriptable();
        params.put(KEY_SOURCE_IDS, ids);
        MapScriptable[] result = AppFactory.instance().triggerEventSync(context, KEY_EVENT_GET_COLLECTION_STAFF, params);
        if (result == null || result.length == 0) {
            throw new Exception("result is null");
        }
        MapScriptable result1 = result[0];
        if (!result1.containsKey(KEY_ITEMS)) {
            String error = (String) result1.get(KEY_ERROR);
            throw new Exception(error);
        }
        JSONArray items = (JSONArray) result1.get(KEY_ITEMS);
        if (items.length() == 0) {
            throw new Exception("item is empty");
        }
        // Only the first item is used; optLong yields 0 if it has no fav_id.
        return items.getJSONObject(0).optLong(KEY_FAV_ID);
    }

    /**
     * Fires the delete event with the fav id. Success requires the first result map's result entry
     * to be true; otherwise this throws with that map's error text.
     */
    private void deleteCollect(Context context, long favId) throws Exception {
        MapScriptable params = new MapScriptable();
        params.put(KEY_FAV_ID, favId);
        MapScriptable[] result = AppFactory.instance().triggerEventSync(context, KEY_EVENT_DELETE_COLLECTION, params);
        if (result == null || result.length == 0) {
            throw new Exception("result is null");
        }
        MapScriptable result1 = result[0];
        // The cast unboxes directly, so a missing result entry throws NullPointerException, which
        // delete's catch still routes to onError.
        if (!(Boolean) result1.get(KEY_RESULT)) {
            String error = (String) result1.get(KEY_ERROR);
            throw new Exception(error);
        }
    }

    @Override
    public void quit() {
        if (mDeleteSub != null) {
            mDeleteSub.unsubscribe();
        }
    }
}
