/*
 * Creates and binds user-info views and pushes fresh data into them. getUserInfoView and
 * bindUserInfoView tag views with a key built from the template id, uid and ext params. When the
 * template is already in memory, they fill the views at once from whatever data is available;
 * otherwise they post a request through the user-info buffer. Created views are registered with a
 * lifecycle listener kept per Context. When data comes back through bizUserDataCallback,
 * updateViewData hands it to every registered listener, and stale items are requested again.
 * Module keeps one ViewManager per process, created lazily under a lock.
 */
package com.nd.sdp.userinfoview.single.internal.view;

import android.content.Context;
import android.view.LayoutInflater;

import com.nd.ent.lifecycle.Vita;
import com.nd.ent.lifecycle.manager.LifecycleListener;
import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.UIVException;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.di.AppContext;
import com.nd.sdp.userinfoview.sdk.internal.di.InvalidDuration;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizTemplate;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;
import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;
import com.nd.sdp.userinfoview.sdk.internal.util.UIVSUtil;
import com.nd.sdp.userinfoview.single.IUserInfoViewManager;
import com.nd.sdp.userinfoview.single.R;
import com.nd.sdp.userinfoview.single.UserInfoView;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.nd.sdp.userinfoview.single.internal.LifecycleListenerManager;
import com.nd.sdp.userinfoview.single.internal.UIVInternalLifecycleListener;
import com.nd.sdp.userinfoview.single.internal.buffer.IBuffer;
import com.nd.sdp.userinfoview.single.internal.buffer.IUserInfoBuffer;
import com.nd.sdp.userinfoview.single.utils.BufferUtil;
import com.nd.sdp.userinfoview.single.utils.CreateIdGenerator;
import com.nd.sdp.userinfoview.single.utils.Util;

import dagger.Lazy;
import dagger.Provides;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

public final class ViewManager implements IUserInfoViewManagerInternal {
    private static final String TAG = "ViewManager";

    /**
     * Age in milliseconds after which an item counts as stale; it is compared with DBUserData
     * update times against System.currentTimeMillis().
     */
    @InvalidDuration
    @Inject
    long mInvalidDuration;
    /**
     * Lazy, so the buffer is not built until the first request, and the same instance is then
     * reused on each get.
     */
    @Inject
    Lazy<IBuffer> mIBufferLazy;
    @Inject
    Lazy<IUserInfoBuffer> mIUserInfoBufferLazy;
    @Inject
    IUIVSOperator mIUIVSOperator;
    @AppContext
    @Inject
    Context mAppContext;

    /**
     * Private, so the only instance comes from Module.managerInternal; injection runs here, so the
     * component must be ready before the first lookup.
     */
    private ViewManager() {
        UserInfoViewDagger.instance.getUserInfoViewCmp().inject(this);
    }

    @Override
    public List<UserInfoView> getUserInfoView(
            String templateId,
            long uid,
            Map<String, String> extParams,
            int count,
            LayoutInflater inflater) {

        // Each argument check throws UIVException with a localized message read through the
        // application context.
        if (CommonUtils.isEmpty(templateId)) {
            throw new UIVException(mAppContext.getString(R.string.uivs_error_template_id_can_not_be_empty));
        }

        if (inflater == null) {
            throw new UIVException(mAppContext.getString(R.string.uivs_error_inflater_can_not_be_null));
        }

        if (!UIVSUtil.validateCount(count)) {
            throw new UIVException(mAppContext.getString(R.string.uivs_error_count_can_not_less_than_one));
        }

        extParams = CommonUtils.getUnmodifiableCopyMap(extParams);

        Context context = inflater.getContext();
        InfoKey infoKey = new InfoKey(templateId, uid, extParams);

        // One id shared by every view from this call; it is an int passed to a long setter.
        int createId = CreateIdGenerator.generateCreateId();

        ArrayList<IUserInfoViewInternal> views = new ArrayList<>(count);
        // Every view gets the same key and id; for count 3, three ViewImpl objects carry one
        // InfoKey.
        for (int i = 0; i < count; i++) {
            IUserInfoViewInternal view = new ViewImpl(context);
            view.setInfoKey(infoKey);

            view.setCreateId(createId);

            views.add(view);
        }

        // 添加生命周期监听器
        UIVInternalLifecycleListener listener = getLifecycleListener(inflater.getContext());
        // The listener gets its own copy of the list, and the list returned at the end is another
        // copy, so neither list shares changes with the other.
        listener.addUIVInternalList(new ArrayList<>(views));

        BizTemplate template = mIUIVSOperator.getTemplateFromMemory(templateId);

        // Template not in memory: the new views stay empty and a single request is posted through
        // the user-info buffer.
        if (template == null) {
            mIUserInfoBufferLazy.get().postRequest(templateId, uid, extParams, 1, "normal");
        } else {
            // With the template present, BufferUtil returns the user data it can supply now; null
            // leaves the views empty.
            BizUserData userData = BufferUtil.getBizUserDataAfterBizTemplate(
                    template,
                    uid,
                    extParams,
                    "normal",
                    null,
                    mIUIVSOperator,
                    mInvalidDuration,
                    mIBufferLazy.get());

            if (userData != null) {
                List<DBUserData> userDataList = userData.getUserDataList();

                List<DBTemplate> templateList = template.getTemplateList();

                // Views and template rows are matched by index. With 3 views and 2 rows, views 0
                // and 1 get rows 0 and 1 and view 2 stays empty; rows beyond the view count are
                // ignored.
                for (int i = 0, size = views.size(); i < size; i++) {
                    if (i < template.getTemplateList().size()) {
                        DBTemplate dbTemplate = templateList.get(i);

                        DBUserData dbUserData = Util.getUserData(dbTemplate, userDataList);

                        views.get(i).setDbUserInfo(dbTemplate, dbUserData);
                    }
                }
            }
        }

        // 每次返回一个新的集合。
        return new ArrayList<>(views);
    }

    /**
     * Returns the first UIVInternalLifecycleListener already recorded for this Context. Otherwise
     * it creates one, attaches it to the Context's lifecycle through Vita and records it, so later
     * calls with the same Context find that one listener.
     */
    private UIVInternalLifecycleListener getLifecycleListener(Context context) {
        List<LifecycleListener> listeners = LifecycleListenerManager.get().getLifecycleListener(context);

        if (listeners != null && !listeners.isEmpty()) {
            for (LifecycleListener lifecycleListener : listeners) {
                if (lifecycleListener instanceof UIVInternalLifecycleListener) {
                    return (UIVInternalLifecycleListener) lifecycleListener;
                }
            }
        }

        UIVInternalLifecycleListener listener = new UIVInternalLifecycleListener();
        Vita.with(context, listener);

        LifecycleListenerManager.get().addLifecycleListener(context, listener);

        return listener;
    }

    @Override
    public void postEventRefresh(
            String templateId,
            long uid,
            Map<String, String> extParams,
            int count,
            String trigger,
            List<String> itemIds) {

        // Checks no arguments and touches no views; the request goes straight to the buffer.
        mIBufferLazy.get().postRequest(templateId, uid, itemIds, extParams, count, 3, trigger);
    }

    @Override
    public void bindUserInfoView(String templateId, long uid, Map<String, String> extParams, List<UserInfoView> views) {
        if (CommonUtils.isEmpty(templateId)) {
            throw new UIVException(mAppContext.getString(R.string.uivs_error_template_id_can_not_be_empty));
        }

        if (views == null || views.isEmpty()) {
            throw new UIVException(mAppContext.getString(R.string.uivs_error_empty_list));
        }

        extParams = CommonUtils.getUnmodifiableCopyMap(extParams);

        ArrayList<IUserInfoViewInternal> viewList = new ArrayList<>(views.size());

        // Every element must implement IUserInfoViewInternal, as views from getUserInfoView do;
        // any other UserInfoView makes this cast throw ClassCastException.
        for (UserInfoView view : views) {
            viewList.add((IUserInfoViewInternal) view);
        }

        InfoKey infoKey = new InfoKey(templateId, uid, extParams);

        // All views are given the new key before any reset or data binding takes place.
        for (IUserInfoViewInternal view : viewList) {
            view.setInfoKey(infoKey);
        }

        BizTemplate template = mIUIVSOperator.getTemplateFromMemory(templateId);

        // No template: the views are hidden and a request is posted. Unlike getUserInfoView, bound
        // views may already show older data, so they are reset.
        if (template == null) {
            for (IUserInfoViewInternal infoViewImpl : viewList) {
                infoViewImpl.reset();
            }

            mIUserInfoBufferLazy.get().postRequest(templateId, uid, extParams, 1, "normal");
        } else {
            BizUserData userData = BufferUtil.getBizUserDataAfterBizTemplate(template,
                    uid,
                    extParams,
                    "normal",
                    null,
                    mIUIVSOperator,
                    mInvalidDuration,
                    mIBufferLazy.get());

            if (userData != null) {
                // Matching views to template rows and user data is left to Util.viewBindData; a
                // null userData leaves the views as they were.
                Util.viewBindData(viewList, template.getTemplateList(), userData.getUserDataList());
            }
        }
    }

    /**
     * Hands one template and its user data to every UIVInternalLifecycleListener registered for
     * any Context, not only the Context that created the views.
     */
    private void updateViewData(BizTemplate bizTemplate, BizUserData bizUserData) {
        Map<Context, List<LifecycleListener>> listenerMap = LifecycleListenerManager.get().getLifecycleListenerMap();

        if (listenerMap == null || listenerMap.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<Context, List<LifecycleListener>>> iterator = listenerMap.entrySet().iterator();

        while (iterator.hasNext()) {
            List<LifecycleListener> listeners = iterator.next().getValue();

            for (LifecycleListener listener : listeners) {
                if (listener instanceof UIVInternalLifecycleListener) {
                    ((UIVInternalLifecycleListener) listener).updatedData(bizTemplate, bizUserData);
                }
            }
        }
    }

    @Override
    public void bizUserDataCallback(BizUserData userData) {
        // A callback with status 1 stops here, with no view update and no follow-up request.
        if (userData.getCallbackStatus() == 1) {
            return;
        }

        String templateId = userData.getTemplateId();

        BizTemplate bizTemplate = mIUIVSOperator.getTemplateFromMemory(templateId);

        // Data for a template that is not in memory cannot be shown, so it is dropped.
        if (bizTemplate == null) {
            return;
        }

        // Status 2: the callback's own list is not used. The data is read again from memory with
        // an empty needed list and passed on only if it is not empty.
        if (userData.getCallbackStatus() == 2) {
            ArrayList<String> needed = new ArrayList<>(0);
            BizUserData bizUserData = mIUIVSOperator.getUserDataFromMemory(bizTemplate.getTemplateId(), userData.getUid(), needed, userData.getExtParams());

            if (bizUserData.getUserDataList().isEmpty()) {
                return;
            }

            updateViewData(bizTemplate, bizUserData);

            return;
        }

        Map<String, String> extParams = userData.getExtParams();

        long uid = userData.getUid();

        List<String> needed = null;

        for (DBUserData dbUserData : userData.getUserDataList()) {
            // An item is stale when its error code is normal and its update time is older than now
            // minus mInvalidDuration. With 60000 ms and now = 1000000, an item updated at 930000
            // is stale (930000 < 940000), but one updated at 950000 is not.
            if (UIVSUtil.isUserDataErrorCodeNormal(dbUserData) && dbUserData.getUpdateTime() < System.currentTimeMillis() - mInvalidDuration) {
                if (needed == null) {
                    needed = new ArrayList<>();
                }

                needed.add(dbUserData.getItemId());
            }
        }

        // All stale item ids go out in one request; the views are still updated below with the
        // current values in the meantime.
        if (needed != null && !needed.isEmpty()) {
            mIBufferLazy.get().postRequest(templateId, uid, needed, extParams, -1, 1, "normal");
        }

        // An empty list means nothing to show; in that case the loop found no stale items either.
        if (userData.getUserDataList().isEmpty()) {
            return;
        }

        updateViewData(bizTemplate, userData);
    }

    /**
     * Exposes the single ViewManager under both manager interfaces.
     */
    @dagger.Module
    public static class Module {
        private final static Object UNINITIALIZED = new Object();
        /**
         * Static, so the instance is shared by every Module object; volatile lets the unlocked
         * first read see a fully built manager.
         */
        private static volatile Object instance = UNINITIALIZED;

        public Module() {
        }

        @Provides
        @Singleton
        IUserInfoViewManagerInternal managerInternal() {
            Object local = instance;
            if (local == UNINITIALIZED) {
                synchronized (this) {
                    // Read again under the lock, so a thread that waited does not build a second
                    // manager.
                    local = instance;
                    if (local == UNINITIALIZED) {
                        local = instance = new ViewManager();
                    }
                }
            }

            return (IUserInfoViewManagerInternal) local;
        }

        @Provides
        @Singleton
        IUserInfoViewManager manager() {
            // Returns the same object as managerInternal, so both bindings share one ViewManager.
            return managerInternal();
        }
    }
}
