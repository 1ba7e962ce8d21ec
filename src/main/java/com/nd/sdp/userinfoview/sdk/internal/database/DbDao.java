/*
 * Exposes template and user data storage through one background HandlerThread. Every call becomes
 * a Message carrying a payload object and is queued to DbHandler, so all database work runs one
 * item at a time on that thread. Update calls return at once without waiting. Query calls block on
 * a CountDownLatch until the payload's callback fires, then read their result from that same
 * payload, or return an empty list after a timeout. The constructor refuses the main thread, and
 * queries block their caller for up to 10 or 50 seconds.
 */
package com.nd.sdp.userinfoview.sdk.internal.database;

import android.os.HandlerThread;
import android.os.Message;

import com.nd.sdp.userinfoview.sdk.R;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import rx.functions.Action0;

public final class DbDao implements IDbDao {

    private final DbHandler mDbHandler;

    @dagger.Module
    public static class Module {
        @Provides
        @Singleton
        IDbDao dbDao() {
            return new DbDao();
        }
    }

    /**
     * HandlerThread.getLooper waits until the new thread's looper exists, so the handler is bound
     * before any message can be sent.
     */
    private DbDao() {
        if (CommonUtils.isMainThread()) {
            throw new IllegalStateException("do not init db on main thread");
        }
        HandlerThread handlerThread = new HandlerThread("user-info-view-db-thread");
        handlerThread.start();
        mDbHandler = new DbHandler(handlerThread.getLooper());
    }

    @Override
    public void updateTemplate(List<DBTemplate> dbTemplateList) {
        // obj is set before sendMessage, so the worker thread receives the complete payload; with
        // no callback, the caller never waits for the write.
        Message message = mDbHandler.obtainMessage(R.id.uivs_update_template);
        message.obj = new TemplatePayLoad(dbTemplateList, null, null);
        mDbHandler.sendMessage(message);
    }

    @Override
    public List<DBTemplate> queryTemplate(String templateId) throws InterruptedException {
        // The callback only counts the latch down; if it fires before await, await returns at once
        // because the count is already zero.
        final CountDownLatch latch = new CountDownLatch(1);
        final Action0 callback = new Action0() {
            @Override
            public void call() {
                latch.countDown();
            }
        };
        Message message = mDbHandler.obtainMessage(R.id.uivs_query_template);
        final TemplatePayLoad templatePayLoad = new TemplatePayLoad(null, templateId, callback);
        message.obj = templatePayLoad;
        mDbHandler.sendMessage(message);
        // Waits at most 10 000 ms; a timeout yields a fresh empty list that looks the same as
        // finding no rows, while an interrupt propagates as InterruptedException.
        if (!latch.await(10 * 1000, TimeUnit.MILLISECONDS)) {
            return new ArrayList<>();
        }

        // Read only after the countdown, which orders the worker thread's writes to the payload
        // before this read.
        return templatePayLoad.getTemplateList();
    }

    @Override
    public void updateUserData(List<DBUserData> dbUserDataList) {
        Message message = mDbHandler.obtainMessage(R.id.uivs_update_user_data);
        // Only the list is filled; the query fields get null and uid -1, and with no callback
        // nothing waits.
        message.obj = new UserDataPayLoad(dbUserDataList, null, null, -1, null, null, null);
        mDbHandler.sendMessage(message);
    }

    @Override
    public List<DBUserData> queryUserData(long uid, List<String> itemIdList, Map<String, String> typeAttributeMap) throws InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        final Action0 callback = new Action0() {
            @Override
            public void call() {
                latch.countDown();
            }
        };
        Message message = mDbHandler.obtainMessage(R.id.uivs_query_user_data);
        final UserDataPayLoad userDataPayLoad = new UserDataPayLoad(null, null, itemIdList, uid, null,
                typeAttributeMap, callback);
        message.obj = userDataPayLoad;
        mDbHandler.sendMessage(message);
        // This lookup waits up to 50 000 ms, five times as long as the other queries, before
        // returning an empty list.
        if (!latch.await(50 * 1000, TimeUnit.MILLISECONDS)) {
            return new ArrayList<>();
        }

        return userDataPayLoad.getDBUserDataList();
    }

    @Override
    public List<DBUserData> queryUserData(long uid, String sourceType) throws InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        final Action0 callback = new Action0() {
            @Override
            public void call() {
                latch.countDown();
            }
        };
        Message message = mDbHandler.obtainMessage(R.id.uivs_query_user_data_by_source_type);
        // Carries uid and sourceType as the query inputs; the item list and attribute map stay
        // null here.
        final UserDataPayLoad userDataPayLoad = new UserDataPayLoad(null, null, null, uid, sourceType,
                null, callback);
        message.obj = userDataPayLoad;
        mDbHandler.sendMessage(message);
        if (!latch.await(10 * 1000, TimeUnit.MILLISECONDS)) {
            return new ArrayList<>();
        }

        return userDataPayLoad.getDBUserDataList();
    }

    @Override
    public List<String> queryTemplateIdList(List<String> itemIdList) throws InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        final Action0 callback = new Action0() {
            @Override
            public void call() {
                latch.countDown();
            }
        };
        Message message = mDbHandler.obtainMessage(R.id.uivs_query_template_id_list);
        // Item ids go in through the payload, and the template ids come back through
        // getTemplateList on that same payload.
        final TemplateIdPayLoad templateIdPayLoad = new TemplateIdPayLoad(null, itemIdList, callback);
        message.obj = templateIdPayLoad;
        mDbHandler.sendMessage(message);
        if (!latch.await(10 * 1000, TimeUnit.MILLISECONDS)) {
            return new ArrayList<>();
        }

        return templateIdPayLoad.getTemplateList();
    }
}
