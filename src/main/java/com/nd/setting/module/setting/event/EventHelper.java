/*
 * A process-wide singleton that links settings rows (subscribers) to their SettingCategoryItem and
 * IEventCallback, runs click and status events through the handler classes, and caches status
 * results by status event name. register(subscriber, callback, item) must come before clicks and
 * status loads, because both need a stored callback. bind records the item and starts its status
 * load. EventBus events mark statuses for refresh or clear the cache. Started handlers are kept in
 * a list so destroyWhenActivityDestroy can stop them, and results reach a row only while it is
 * still mapped to an item with the same id.
 */
package com.nd.setting.module.setting.event;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.setting.event.entity.LanguageChangeEvent;
import com.nd.setting.guide.ComponentPageFactory;
import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.module.setting.event.entity.EventResultInfo;
import com.nd.setting.module.setting.event.entity.RefreshAllEvent;
import com.nd.setting.module.setting.event.entity.StatusRefreshEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum EventHelper {
    INSTANCE;

    public interface IEventCallback {
        void onGoPage(String uri);
        void onEventResult(EventResultInfo result);
        void onStatusEventResult(EventResultInfo result);
        boolean isSwitchOn();
    }

    /**
     * Keyed by the row object. A later register or bind for the same object replaces its item.
     */
    private Map<Object, SettingCategoryItem> mSubscriberItems = new ConcurrentHashMap<>();
    private Map<Object, IEventCallback> mSubscriberCallbacks = new ConcurrentHashMap<>();
    /**
     * The last status result for each status event name, shared by every row that uses that name.
     */
    private Map<String, EventResultInfo> mStatusEventResults = new ConcurrentHashMap<>();
    /**
     * For each status event name, true means the cached value must be reloaded. A name that is
     * absent here also counts as needing a reload.
     */
    private Map<String, Boolean> mStatusEventRefresh = new ConcurrentHashMap<>();

    /**
     * Grows with every triggered handler until destroyWhenActivityDestroy empties it.
     */
    private List<BaseEventHandler> mListBaseEventHandler = new ArrayList<>();

    public void bind(Object subscriber, SettingCategoryItem item) {
        if (subscriber == null || item == null) {
            return;
        }

        mSubscriberItems.put(subscriber, item);
        doAutoOnEvent(subscriber, item);
    }

    private void doAutoOnEvent(Object subscriber, SettingCategoryItem item) {
        if (item == null) {
            return;
        }

        String statusEvent = item.getStatusEvent();
        if (TextUtils.isEmpty(statusEvent)) {
            return;
        }

        EventResultInfo result = getEventInfo(statusEvent);
        IEventCallback callback = getCallback(subscriber);
        boolean isForceRefresh = isForceRefresh(statusEvent);

        // The cache is used only when a value exists, a callback is registered and the name is not
        // marked for refresh. For example, the first bind of a name has no flag, so isForceRefresh
        // returns true and a fetch starts.
        if (result != null && callback != null && !isForceRefresh) {
            callback.onStatusEventResult(result);
            return;
        }

        handleOnStatusEvent(subscriber, item);
    }

    private boolean isForceRefresh(String statusEvent) {
        if (!mStatusEventRefresh.containsKey(statusEvent)) {
            // An unknown name is treated as needing a load, so the first bind of a name always
            // fetches.
            return true;
        }
        return mStatusEventRefresh.get(statusEvent);
    }
    private IEventCallback getCallback(Object subscriber) {
        IEventCallback callback = null;
        try {
            callback = mSubscriberCallbacks.get(subscriber);
        } catch (Exception e) {
            callback = null;
        }
        return callback;
    }
    private EventResultInfo getEventInfo(String statusEvent) {
        return mStatusEventResults.get(statusEvent);
    }

    public void register() {
        // Skipped when already registered, so repeated calls do not register the object twice.
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus calls this on the main thread, chosen by the method-name convention.
     */
    public void onEventMainThread(RefreshAllEvent event) {
        try {
            // Marks every bound status event for refresh, then runs doAutoOnEvent once per
            // distinct event name. One bound subscriber of each name is passed.
            Map<String, Object> map = new HashMap<>();
            for (Object subscriber : mSubscriberItems.keySet()) {
                SettingCategoryItem item = mSubscriberItems.get(subscriber);
                if (item == null) {
                    continue;
                }
                String statusEvent = item.getStatusEvent();
                if (TextUtils.isEmpty(statusEvent)) {
                    continue;
                }
                mStatusEventRefresh.put(statusEvent, true);
                map.put(statusEvent, subscriber);
            }

            for (String statusEvent : map.keySet()) {
                Object subscriber = map.get(statusEvent);
                // Other rows that share the name get no callback here. The new value reaches them
                // only through the cache.
                doAutoOnEvent(subscriber, mSubscriberItems.get(subscriber));
            }
        } catch (Exception e) {
        }

    }

    /**
     * Unlike the refresh-all handler, every row whose status event matches starts its own fetch.
     * For example, three rows sharing the name start three handlers.
     */
    public void onEventMainThread(StatusRefreshEvent event) {
        String eventName = event.getEventName();
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        for (Object subscriber : mSubscriberItems.keySet()) {
            SettingCategoryItem item = mSubscriberItems.get(subscriber);
            if (item == null) {
                continue;
            }
            String statusEvent = item.getStatusEvent();
            if (TextUtils.isEmpty(statusEvent)) {
                continue;
            }
            if (!eventName.equals(statusEvent)) {
                continue;
            }
            mStatusEventRefresh.put(eventName, true);
            doAutoOnEvent(subscriber, item);
        }
    }

    public void onEventMainThread(LanguageChangeEvent event) {
        // Only cached results are dropped. With no cached value, the next bind fetches even if the
        // name's flag is false.
        mStatusEventResults.clear();
    }

    /**
     * Drops every mapping, flag and cached status. Handlers already in mListBaseEventHandler keep
     * running.
     */
    public void unRegister() {
        EventBus.getDefault().unregister(this);
        mSubscriberItems.clear();
        mSubscriberCallbacks.clear();
        mStatusEventResults.clear();
        mStatusEventRefresh.clear();
}

    public void handleOnClickEvent(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        SettingCategoryItem item = mSubscriberItems.get(subscriber);
        // Rows without a target do nothing on click.
        if (item == null || TextUtils.isEmpty(item.getTarget())) {
            return;
        }
        IEventCallback callback = getCallback(subscriber);
        if (callback == null) {
            return;
        }
        SettingCategoryItem.ItemType type = item.getType();
        // SWITCH runs the switch handler, EVENT runs a plain event, and the three page types
        // navigate. Any other type is ignored.
        switch (type) {
            case SWITCH:
                handleOnSwitchEvent(subscriber, item);
                break;
            case EVENT:
                handleOnEvent(subscriber, item);
                break;
            case SUBPAGE:
            case WEB:
            case REDIRECTION:
                handleOnGoPage(subscriber, item);
                break;
            default:
                break;
        }
    }

    /**
     * Returns only the cached value and never starts a fetch.
     */
    public EventResultInfo queryStatus(SettingCategoryItem item) {
        if (item == null || TextUtils.isEmpty(item.getStatusEvent())) {
            return null;
        }
        return mStatusEventResults.get(item.getStatusEvent());
    }
    private void handleOnEvent(final Object subscriber, final SettingCategoryItem item) {
        final IEventCallback callback = getCallback(subscriber);
        BaseEventHandler handler = new EventHandler(item, new BaseEventHandler.OnEventCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSetData(EventResultInfo info) {
                if (callback == null) {
                    return;
                }
                // A row that has been rebound to an item with a different id receives nothing.
                boolean valid = EventHelper.this.validItem(subscriber, item);
                if (valid) {
                    callback.onEventResult(info);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable error) {

            }
        });
        mListBaseEventHandler.add(handler);
        handler.doTrigger();
    }

    private void handleOnStatusEvent(final Object subscriber, final SettingCategoryItem item) {
        final IEventCallback callback = mSubscriberCallbacks.get(subscriber);
        if (callback == null || item == null) {
            return;
        }
        BaseEventHandler handler = new StatusEventHandler(item, new BaseEventHandler.OnEventCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSetData(EventResultInfo info) {
                // The flag is cleared before caching so the next bind can use the cache. A null
                // info clears the flag but leaves the cache as it was, so the next bind with no
                // cached value fetches again.
                mStatusEventRefresh.put(item.getStatusEvent(), false);
                setEventInfo(item.getStatusEvent(), info);
                if (callback == null) {
                    return;
                }
                boolean valid = EventHelper.this.validItem(subscriber, item);
                if (valid) {
                    callback.onStatusEventResult(info);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable error) {

            }
        });
        mListBaseEventHandler.add(handler);
        handler.doTrigger();
    }

    private void handleOnSwitchEvent(final Object subscriber, final SettingCategoryItem item) {
        final IEventCallback callback = getCallback(subscriber);
        if (callback == null) {
            return;
        }
        BaseEventHandler handler = new SwitchEventHandler(item, new BaseEventHandler.OnEventCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSetData(EventResultInfo info) {
                // Cached under the status event name so that status rows sharing that name read
                // the new state. Unlike status loads, this leaves the refresh flag untouched.
                setEventInfo(item.getStatusEvent(), info);
                if (callback == null) {
                    return;
                }
                boolean valid = EventHelper.this.validItem(subscriber, item);
                if (valid) {
                    callback.onEventResult(info);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable error) {

            }
        }, callback.isSwitchOn());
        mListBaseEventHandler.add(handler);
        handler.doTrigger();
    }

    private void handleOnGoPage(Object subscriber, SettingCategoryItem item) {
        IEventCallback callback = getCallback(subscriber);
        String uri = item.getTarget();
        String title = item.getName();
        // Only setting-page URIs get the item name appended as a title query parameter. For
        // example, a target with no query becomes target?title=Name.
        if (ComponentPageFactory.INSTANCE.isSettingPage(uri)) {
            Uri settingUri = Uri.parse(uri);
            settingUri = settingUri.buildUpon().appendQueryParameter("title", title).build();
            uri = settingUri.toString();
        }
        if (callback != null) {
            callback.onGoPage(uri);
        }
    }

    private void setEventInfo(String eventName, EventResultInfo info) {
        // A null info or name is ignored, and the previously cached entry is kept.
        if (info == null || eventName == null) {
            return;
        }
        mStatusEventResults.put(eventName, info);
    }

    private boolean validItem(Object subscriber, SettingCategoryItem item) {
        try {
            SettingCategoryItem subscribeItem = mSubscriberItems.get(subscriber);
            // A missing mapping throws inside the try and gives false. The ids are compared with
            // equals.
            if (subscribeItem.getId().equals(item.getId())) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public void register(Object subscriber, IEventCallback callback, SettingCategoryItem item) {
        if (subscriber == null || item == null || callback == null) {
            return;
        }
        // This is the only place the callback map is filled.
        mSubscriberCallbacks.put(subscriber, callback);
        mSubscriberItems.put(subscriber, item);
    }

    /**
     * Handlers already started for the row keep running, but validItem then drops their results.
     */
    public void unRegister(Object subscriber) {
        mSubscriberCallbacks.remove(subscriber);
        mSubscriberItems.remove(subscriber);
    }

    public void destroyWhenActivityDestroy() {
        // The size is taken once. The list is cleared afterwards so no handler is destroyed twice.
        for (int i = 0, size = mListBaseEventHandler.size(); i < size; i++) {
            BaseEventHandler handler = mListBaseEventHandler.get(i);
            handler.doDestroy();
        }
        mListBaseEventHandler.clear();
    }
}
