/*
 * Turns a caller's group-view request into a UserInfoGroupView and posts the data lookup for it.
 * Both entry paths end in a GroupRequestBuilder: the convenience overloads fill one with defaults
 * from the injected IGroupRequestFactory, then getGroupView(builder) creates a new view or
 * bindGroupView(builder) reuses a recycled one. Each path validates the request, replaces the
 * extra params with an unmodifiable copy, stores a MyRequest on the view, marks it not updated and
 * posts that request to the injected IViewManagerG. Only new views are registered with a
 * per-Context GroupViewLifecycleListener. The nested Module hands out one shared instance.
 */
package com.nd.sdp.userinfoview.group.internal;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.nd.ent.lifecycle.Vita;
import com.nd.ent.lifecycle.manager.LifecycleListener;
import com.nd.sdp.userinfoview.group.BuildConfig;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupRequestFactory;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.R;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.UIVException;
import com.nd.sdp.userinfoview.sdk.internal.di.AppContext;
import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;
import com.nd.sdp.userinfoview.sdk.internal.util.UIVSUtil;
import com.nd.sdp.userinfoview.single.default_params.DefaultAvatar;
import com.nd.sdp.userinfoview.single.default_params.DefaultNickname;
import com.nd.sdp.userinfoview.single.default_params.DefaultNicknameBuilder;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.internal.GroupViewCallbackManager;
import com.nd.sdp.userinfoview.single.internal.LifecycleListenerManager;

import dagger.Provides;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

public class GroupViewManager implements IGroupViewManager {

    private static final String TAG = "GroupViewManager";
    /**
     * Receives every MyRequest posted by both the create path and the bind path.
     */
    @Inject
    IViewManagerG mIViewManagerG;
    /**
     * Source of the pooled request builders and of the default avatar and nickname builders used
     * by the convenience overloads.
     */
    @Inject
    IGroupRequestFactory mDefaultParamFactory;
    /**
     * Application-level Context, used here only to load error-message strings, so the error text
     * does not depend on the caller's Context.
     */
    @Inject
    @AppContext
    Context mContext;

    private GroupViewManager() {
        UserInfoGroupDagger.instance.getUserInfoGroupCmp().inject(this);
    }

    @Override
    public IUserInfoGroupView getGroupView(Context context, String templateId, long uid,
                                           Map<String, String> cache, int maxWidth, View existingAvatar) {
        // Delegates with a null nickname, so the default nickname builder gets no preset name.
        return getGroupView(context, templateId, uid, cache, maxWidth, existingAvatar, null);
    }

    @Override
    public void bindGroupView(IUserInfoGroupView recycleUIV, String templateId, long uid,
                              Map<String, String> orderParams, int maxWidth, View insertView) {
        // Delegates with a null nickname, as the getGroupView overload above does.
        bindGroupView(recycleUIV, templateId, uid, orderParams, maxWidth, insertView, null);
    }

    @Override
    public IUserInfoGroupView getGroupView(GroupRequestBuilder builder) {
        // The builder is recycled straight after build(); from here on only groupRequest is read.
        final GroupRequest groupRequest = builder.build();
        builder.recycle();
        // Checks run in this order and each throws UIVException with a localized message: null
        // request, null Context, empty template id, then an insert view that already has a parent.
        if (groupRequest == null) {
            throw new UIVException(mContext.getString(R.string.uivs_error_empty_group_request));
        }
        if (groupRequest.mContext == null) {
            throw new UIVException(mContext.getString(R.string.uivs_error_context_can_not_be_null));
        }
        if (CommonUtils.isEmpty(groupRequest.mTemplateId)) {
            throw new UIVException(mContext.getString(com.nd.sdp.userinfoview.single.R.string.uivs_error_template_id_can_not_be_empty));
        }
        // A new view has no children yet, so an insert view with any parent at all is rejected,
        // because an Android View can belong to only one parent.
        if (groupRequest.mInsertView != null && groupRequest.mInsertView.getParent() != null) {
            throw new UIVException(mContext.getString(R.string.uivs_error_insert_view_have_a_illegal_parent));
        }

        // Swaps the caller's map for an unmodifiable copy, so later edits by the caller cannot
        // change the InfoKey built below.
        groupRequest.mExtraParams = CommonUtils.getUnmodifiableCopyMap(groupRequest.mExtraParams);
        if (BuildConfig.DEBUG) {
            Log.d(TAG, "getGroupView cmp=" + groupRequest.mTemplateId
                    + ", uid=" + groupRequest.mUid
                    + ", ext=" + UIVSUtil.logFlatMapToString(groupRequest.mExtraParams));
        }
        // Width and insert-view width go into the constructor here, while bindGroupView applies
        // them through setters on an existing view.
        final UserInfoGroupView recycleView = new UserInfoGroupView(groupRequest.mContext,
                groupRequest.mInsertView, groupRequest.mWidth, groupRequest.mInsertViewWidth);
        recycleView.setMeasureListener(groupRequest.mMeasureListener);
        recycleView.setAvatarClickListener(groupRequest.mAvatarClickListener);
        recycleView.setGroupRequest(groupRequest);
        // The defaults and view type come from the request, and the source type is always
        // "normal".
        MyRequest myRequest = new MyRequest(
                new InfoKey(groupRequest.mTemplateId, groupRequest.mUid, groupRequest.mExtraParams)
                , groupRequest.mDefaultAvatar, groupRequest.mDefaultNickname, groupRequest.mDefaultViewType, "normal"
        );
        recycleView.setMyRequest(myRequest);
        // Marks the view as not yet updated before its request is posted.
        recycleView.setUpdated(false);
        //lifecycle
        Context context = groupRequest.mContext;
        // The view is registered with its Context's lifecycle listener before the request is
        // posted.
        getLifecycleListener(context).addGroupView(recycleView);
        mIViewManagerG.post(myRequest);
        // The request is recycled last, after all of its fields have been copied into the view and
        // into MyRequest.
        groupRequest.recycle();
        return recycleView;
    }

    /**
     * Returns the GroupViewLifecycleListener for this Context, creating it on first use; the first
     * matching listener in the list wins. A new listener is bound to the Context's lifecycle
     * through Vita, added to GroupViewCallbackManager and stored in LifecycleListenerManager, so
     * the next call for the same Context finds it instead of creating a second one.
     */
    private GroupViewLifecycleListener getLifecycleListener(Context context) {
        List<LifecycleListener> listeners = LifecycleListenerManager.get().getLifecycleListener(context);
        if (listeners != null && !listeners.isEmpty()) {
            for (LifecycleListener listener : listeners) {
                if (listener instanceof GroupViewLifecycleListener) {
                    return ((GroupViewLifecycleListener) listener);
                }
            }
        }
        GroupViewLifecycleListener mLifecycleListener = new GroupViewLifecycleListener();
        Vita.with(context, mLifecycleListener);
        GroupViewCallbackManager.get().addGroupViewCallback(mLifecycleListener);
        LifecycleListenerManager.get().addLifecycleListener(context, mLifecycleListener);
        return mLifecycleListener;
    }

    @Override
    public void bindGroupView(GroupRequestBuilder builder) {
        final GroupRequest groupRequest = builder.build();
        builder.recycle();
        if (groupRequest == null) {
            throw new UIVException(mContext.getString(R.string.uivs_error_empty_group_request));
        }
        // Binding needs a recycled view instead of a Context, so no Context check is made here,
        // and the view is not registered with a lifecycle listener again.
        if (groupRequest.mRecycleUIV == null) {
            throw new UIVException(mContext.getString(R.string.uivs_error_group_view_can_not_be_null));
        }
        if (CommonUtils.isEmpty(groupRequest.mTemplateId)) {
            throw new UIVException(mContext.getString(com.nd.sdp.userinfoview.single.R.string.uivs_error_template_id_can_not_be_empty));
        }
        // The insert view may already be a child of the recycled view itself, for example from an
        // earlier bind; any other parent is rejected.
        if (groupRequest.mInsertView != null && groupRequest.mInsertView.getParent() != null &&
                groupRequest.mInsertView.getParent() != groupRequest.mRecycleUIV.getView()) {
            throw new UIVException(mContext.getString(R.string.uivs_error_insert_view_have_a_illegal_parent));
        }

        groupRequest.mExtraParams = CommonUtils.getUnmodifiableCopyMap(groupRequest.mExtraParams);
        if (BuildConfig.DEBUG) {
            Log.d(TAG, "bindGroupView" + " viewId=" + groupRequest.mRecycleUIV.getView().getId()
                    + ", cmp=" + groupRequest.mTemplateId
                    + ", uid=" + groupRequest.mUid
                    + ", ext=" + UIVSUtil.logFlatMapToString(groupRequest.mExtraParams));
        }
        // The cast throws ClassCastException if the recycled view is any IUserInfoGroupView other
        // than a UserInfoGroupView.
        UserInfoGroupView recycleView = (UserInfoGroupView) groupRequest.mRecycleUIV;
        recycleView.setMeasureListener(groupRequest.mMeasureListener);
        recycleView.setAvatarClickListener(groupRequest.mAvatarClickListener);
        recycleView.setGroupRequest(groupRequest);
        // The insert view and widths are applied again because the recycled view still holds the
        // values from its previous binding.
        recycleView.setInsertView(groupRequest.mInsertView, groupRequest.mInsertViewWidth);
        recycleView.setWidth(groupRequest.mWidth);
        MyRequest myRequest = new MyRequest(new InfoKey(groupRequest.mTemplateId, groupRequest.mUid,
                groupRequest.mExtraParams)
                , groupRequest.mDefaultAvatar, groupRequest.mDefaultNickname, groupRequest.mDefaultViewType, "normal"
        );
        recycleView.setMyRequest(myRequest);
        // As on the create path, the view is marked not updated before the new request is posted.
        recycleView.setUpdated(false);
        mIViewManagerG.post(myRequest);
        groupRequest.recycle();
    }

    /**
     * @param context       上下文
     * @param templateId    资料卡模板 ID
     * @param uid           用户ID
     * @param extra      请求的扩展参数
     * @param maxWidth      最大宽度
     * @param insertView    可传空,要插入的化身view
     */
    @Override
    public IUserInfoGroupView getGroupView(Context context, String templateId, long uid,
                                           Map<String, String> extra, int maxWidth, View insertView, String nickname) {
        // Fills a pooled builder with defaults: view type 6, a fresh avatar builder, and a
        // nickname builder preset with nickname, which may be null. getGroupView(builder) then
        // recycles the builder.
        GroupRequestBuilder builder = mDefaultParamFactory.obtainGroupRequestBuilder();
        builder.setContext(context);
        builder.setInsertView(insertView);
        builder.setWidth(maxWidth);
        // The template id is passed as the builder's component id.
        builder.setComponentId(templateId);
        builder.setUid(uid);
        builder.setExtraParam(extra);
        builder.setDefaultViewType(6);
        builder.setDefaultAvatarBuilder(mDefaultParamFactory.obtainAvatarBuilder());
        DefaultNicknameBuilder nicknameBuilder = mDefaultParamFactory.obtainNameBuilder();
        nicknameBuilder.setNickname(nickname);
        builder.setDefaultNicknameBuilder(nicknameBuilder);
        return getGroupView(builder);
    }

    @Override
    public void bindGroupView(IUserInfoGroupView recycleUIV, String templateId, long uid,
                              Map<String, String> extra, int maxWidth, View insertView, String nickname) {
        // Same defaults as the getGroupView overload, but sets the recycled view instead of a
        // Context.
        GroupRequestBuilder builder = mDefaultParamFactory.obtainGroupRequestBuilder();
        builder.setRecycleUIV(recycleUIV);
        builder.setInsertView(insertView);
        builder.setWidth(maxWidth);
        builder.setComponentId(templateId);
        builder.setUid(uid);
        builder.setExtraParam(extra);
        builder.setDefaultViewType(6);
        builder.setDefaultAvatarBuilder(mDefaultParamFactory.obtainAvatarBuilder());
        DefaultNicknameBuilder nicknameBuilder = mDefaultParamFactory.obtainNameBuilder();
        nicknameBuilder.setNickname(nickname);
        builder.setDefaultNicknameBuilder(nicknameBuilder);
        bindGroupView(builder);
    }


    /**
     * Value object handed to IViewManagerG: the InfoKey for the lookup plus the default avatar,
     * default nickname, view type and source type carried with it. All fields are final.
     */
    public static final class MyRequest implements IViewManagerG.IRequest {
        private final DefaultAvatar mDefaultAvatar;
        private final DefaultNickname mDefaultNickname;
        private final int mViewType;
        private final InfoKey mInfoKey;
        private final String mSourceType;

        public MyRequest(InfoKey key, DefaultAvatar defaultAvatar, DefaultNickname defaultNickname, int viewType, String sourceType) {
            mDefaultAvatar = defaultAvatar;
            mDefaultNickname = defaultNickname;
            mViewType = viewType;
            // Each construction goes through the shared Dagger component from
            // UserInfoGroupDagger.instance.
            UserInfoGroupDagger.instance.getUserInfoGroupCmp().inject(this);
            mInfoKey = key;
            mSourceType = sourceType;
        }

        @Override
        public String getSourceType() {
            return mSourceType;
        }

        @Override
        public InfoKey getInfoKey() {
            return mInfoKey;
        }

        @Override
        public DefaultNickname getDefaultNickname() {
            return mDefaultNickname;
        }

        @Override
        public DefaultAvatar getDefaultAvatar() {
            return mDefaultAvatar;
        }

        @Override
        public int getViewType() {
            return mViewType;
        }
    }

    /**
     * Dagger module that exposes one GroupViewManager both as IGroupViewManager and as itself.
     */
    @dagger.Module
    public static final class Module {
        /**
         * Sentinel that tells "not created yet" apart from a real instance.
         */
        private static final Object UNINITIALIZED = new Object();
        /**
         * Static, so all Module objects share the instance. Volatile, so a thread that reads a
         * value other than the sentinel also sees a fully constructed GroupViewManager.
         */
        private static volatile Object instance = Module.UNINITIALIZED;

        @Provides
        @Singleton
        IGroupViewManager manager() {
            // Delegates, so both bindings resolve to the same object.
            return managerImpl();
        }

        @Provides
        @Singleton
        GroupViewManager managerImpl() {
            // double-checked lazy singleton
            Object current = Module.instance;
            if (current == UNINITIALIZED) {
                synchronized (this) {
                    // A second read inside the lock stops a thread that waited here from creating
                    // another instance.
                    current = Module.instance;
                    if (current == UNINITIALIZED) {
                        current = new GroupViewManager();
                        Module.instance = current;
                    }
                }
            }
            return (GroupViewManager) current;
        }
    }
}
