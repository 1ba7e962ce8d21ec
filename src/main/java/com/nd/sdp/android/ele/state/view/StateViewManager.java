/*
 * Lets one content area switch between content, loading, load-fail and empty states by showing the
 * view for one state and hiding the rest. The static with and in methods pick a container,
 * inserting a StateLayout where the target view was or using a given layout as is. The Builder
 * then treats the container's children as content, adds the overlay views and creates the manager,
 * which starts on content. Every show method goes through setState on the shared map, and the
 * failure variants then rewrite the fail image, tips and button, found in the container by id.
 * Loading can also run a shimmer when the container is a ShimmerLayout.
 */
package com.nd.sdp.android.ele.state.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.nd.sdp.android.ele.state.view.StateView.STATE;

import java.util.HashMap;
import java.util.Map;

/**
 * 多状态管理类（对外提供的一切方法均通过此类实现）
 *
 */

public class StateViewManager {

    /**
     * In build, SHOW_MODE_NORMAL makes each default overlay centre horizontally with a 66dp top
     * padding. SHOW_MODE_CENTER, the Builder default, leaves the inflated layouts as they are.
     */
    public static int SHOW_MODE_NORMAL = 1;
    public static int SHOW_MODE_CENTER = 2;
    /**
     * setState shows or hides every entry in this map, so each value must be non-null.
     */
    private Map<STATE, StateView> mStateViewMap;        // 缓存当前添加的右状态view
    private ViewGroup mContainer;
    private boolean mShouldShowShimmer;
    private int mShimmerStyle;

    /**
     * Marks "no shimmer style given", so startShimmerAnimation keeps the layout's current shimmer
     * settings.
     */
    private static final int DEFALUT_VALUE = -1;

    /**
     * Starts with an empty map; setStateView adds the entries.
     */
    StateViewManager() {
        this.mShimmerStyle = -1;
        mStateViewMap = new HashMap<>();
    }

    private StateViewManager(ViewGroup container, StateView contentView, StateView loadingView, StateView loadFailView,
                             StateView emptyView, boolean shouldShowShimmer, int shimmerStyle) {
        this.mShimmerStyle = DEFALUT_VALUE;
        mContainer = container;
        mShouldShowShimmer = shouldShowShimmer;
        mShimmerStyle = shimmerStyle;
        mStateViewMap = new HashMap<>();
        mStateViewMap.put(STATE.CONTENT, contentView);
        mStateViewMap.put(STATE.LOADING, loadingView);
        mStateViewMap.put(STATE.LOAD_FAIL, loadFailView);
        mStateViewMap.put(STATE.EMPTY, emptyView);
        // Shows content at once, so a freshly built manager hides the loading, fail and empty
        // overlays.
        showContent();
    }

    /**
     * A second call for the same state replaces the earlier view.
     */
    void setStateView(STATE state, StateView stateView) {
        mStateViewMap.put(state, stateView);
    }

    public ViewGroup getContainer() {
        return mContainer;
    }

    /**
     * The load-fail entry must be a LoadFailView, or the cast below throws.
     */
    void setRetryListener(RetryListener listener) {
        if (mStateViewMap.get(STATE.LOAD_FAIL) != null) {
            ((LoadFailView) mStateViewMap.get(STATE.LOAD_FAIL)).setListener(listener);
        }
    }

    //region static后去容器ViewGroup

    ////////////////////////////////////////////////////////////////
    //
    // static methods for getting container ViewGroup
    //
    ////////////////////////////////////////////////////////////////
    public static Builder with(Activity activity) {
        // Takes the first child of android.R.id.content as the activity's content, so
        // setContentView must already have run.
        View oldContent = getParent(activity).getChildAt(0);
        StateLayout sl = new StateLayout(activity);
        attachContainer(oldContent, true, sl);
        return new Builder(sl);
    }

    public static Builder with(Fragment fragment) {
        ViewGroup parent = getParent(fragment);
        // getParent returns null when the fragment has no view, so the fragment's view must exist
        // and be attached before this call.
        View oldContent = parent.getChildAt(getIndexInParent(parent, fragment.getView()));
        StateLayout sl = new StateLayout(fragment.getActivity());
        attachContainer(oldContent, true, sl);
        return new Builder(sl);
    }

    public static Builder with(android.app.Fragment fragment) {
        ViewGroup parent = getParent(fragment);
        View oldContent = parent.getChildAt(getIndexInParent(parent, fragment.getView()));
        StateLayout sl = new StateLayout(fragment.getActivity());
        attachContainer(oldContent, true, sl);
        return new Builder(sl);
    }

    @Deprecated
    public static Builder with(Context context, View contentView) {
        StateLayout sl = new StateLayout(contentView.getContext());
        if (contentView.getParent() != null) {
            attachContainer(contentView, true, sl);
        } else {
            attachContainer(contentView, sl);
        }
        return new Builder(sl);
    }

    /**
     * If the view has a parent, the StateLayout takes its slot and wraps it. Otherwise the view is
     * only put inside the StateLayout, and the caller must place that layout, which getContainer
     * returns.
     */
    public static Builder with(View contentView) {
        StateLayout sl = new StateLayout(contentView.getContext());
        if (contentView.getParent() != null) {
            attachContainer(contentView, true, sl);
        } else {
            attachContainer(contentView, sl);
        }
        return new Builder(sl);
    }

    /**
     * No wrapping happens: the given layout becomes the container, and its current children become
     * the content.
     */
    public static Builder in(FrameLayout frameLayout) {
        return new Builder(frameLayout);
    }

    public static Builder in(RelativeLayout relativeLayout) {
        return new Builder(relativeLayout);
    }

    //endregion

    public void setState(STATE state) {
        // Exactly one view is shown when the state is a key. If the state is not in the map, every
        // view is hidden.
        for (STATE key : mStateViewMap.keySet()) {
            if (key == state) {
                mStateViewMap.get(key).show();
            } else {
                mStateViewMap.get(key).hide();
            }
        }
    }

    //region 静止显示几个状态

    //////////////////////////////////////////////////////////////////
    //
    //  methods for showing state
    //
    //////////////////////////////////////////////////////////////////

    public void showContent() {
        stopShimmerAnimation();
        setState(STATE.CONTENT);
    }

    public void showLoading() {
        // The shimmer starts only if the Builder enabled it, and it starts before the loading view
        // is shown.
        if (mShouldShowShimmer) {
            startShimmerAnimation();
        }
        setState(STATE.LOADING);
    }

    private void startShimmerAnimation() {
        if (mContainer instanceof ShimmerLayout) {
            ShimmerLayout shimmerLayout = (ShimmerLayout) mContainer;
            // A style resource overrides the shimmer settings on every call. Missing attributes
            // fall back to angle 0, a duration of 1500, mask width 0.5, centre width 0.1, no
            // reverse and the esv_shimmer_color colour.
            if (mShimmerStyle != DEFALUT_VALUE) {
                TypedArray attributes = shimmerLayout.getContext().getTheme().obtainStyledAttributes(mShimmerStyle,
                        R.styleable.ESV_ShimmerLayout);
                try {
                    int angle = attributes.getInteger(R.styleable.ESV_ShimmerLayout_shimmer_angle, 0);
                    int duration = attributes.getInteger(R.styleable.ESV_ShimmerLayout_shimmer_animation_duration,
                            1500);
                    int color = attributes.getColor(R.styleable.ESV_ShimmerLayout_shimmer_color,
                            shimmerLayout.getContext().getResources().getColor(R.color.esv_shimmer_color));
                    float maskWidth = attributes.getFloat(R.styleable.ESV_ShimmerLayout_shimmer_mask_width, 0.5f);
                    float gradientCenterColorWidth = attributes.getFloat(
                            R.styleable.ESV_ShimmerLayout_shimmer_gradient_center_color_width, 0.1f);
                    boolean isReuseBackground = attributes.getBoolean(
                            R.styleable.ESV_ShimmerLayout_shimmer_reverse_animation, false);
                    shimmerLayout.setShimmerAngle(angle);
                    shimmerLayout.setShimmerAnimationDuration(duration);
                    shimmerLayout.setShimmerColor(color);
                    shimmerLayout.setMaskWidth(maskWidth);
                    shimmerLayout.setGradientCenterColorWidth(gradientCenterColorWidth);
                    shimmerLayout.setAnimationReversed(isReuseBackground);
                } finally {
                    // Recycling in finally returns the TypedArray even if one of the setters
                    // throws.
                    attributes.recycle();
                }
            }
            shimmerLayout.startShimmerAnimation();
        }
    }

    private void stopShimmerAnimation() {
        if (mContainer instanceof ShimmerLayout) {
            ShimmerLayout shimmerLayout = (ShimmerLayout) mContainer;
            shimmerLayout.stopShimmerAnimation();
        }
    }

    public void showLoadFail() {
        stopShimmerAnimation();
        setState(STATE.LOAD_FAIL);
        // Resources are read through the root view's context. The default icon and both error
        // texts come from the library's resources.
        Context context = mContainer.getRootView().getContext();
        updateLoadFailView(ContextCompat.getDrawable(context, R.drawable.ele_esv_icon_load_error),
                context.getString(R.string.esv_load_fail_text1), context.getString(R.string.esv_load_fail_text2),
                context.getString(R.string.esv_load_fail_retry));
    }

    public void showLoadFail(Drawable failDrawable, String failTips1, String failTips2, String failBtnText) {
        stopShimmerAnimation();
        setState(STATE.LOAD_FAIL);
        updateLoadFailView(failDrawable, failTips1, failTips2, failBtnText);
    }

    /**
     * Works like showLoadFail() but uses the network image and texts. The retry label is the same.
     */
    public void showNetWorkFail() {
        stopShimmerAnimation();
        setState(STATE.LOAD_FAIL);
        Context context = mContainer.getRootView().getContext();
        updateLoadFailView(ContextCompat.getDrawable(context, R.drawable.ele_esv_icon_network_error),
                context.getString(R.string.esv_network_fail_text1), context.getString(R.string.esv_network_fail_text2),
                context.getString(R.string.esv_load_fail_retry));
    }

    /**
     * Uses the same path as the custom showLoadFail, so only the values given by the caller
     * differ.
     */
    public void showNetWorkFail(Drawable failDrawable, String failTips1, String failTips2, String failBtnText) {
        showLoadFail(failDrawable, failTips1, failTips2, failBtnText);
    }

    public void showBusinessFail() {
        stopShimmerAnimation();
        setState(STATE.LOAD_FAIL);
        // Unlike the other failure methods, this one uses the container's own context rather than
        // the root view's context.
        Context context = mContainer.getContext();
        updateLoadFailView(ContextCompat.getDrawable(context, R.drawable.ele_esv_icon_business_error),
                context.getString(R.string.esv_business_fail_text1), context.getString(R.string.esv_business_fail_text2),
                context.getString(R.string.esv_load_fail_retry));
    }

    /**
     * Reuses the fail view to show the not-logged-in state. The button is hidden, and it stays
     * hidden until updateLoadFailView makes it visible again.
     */
    public void showUserNotLogin() {
        stopShimmerAnimation();
        setState(STATE.LOAD_FAIL);
        Context context = mContainer.getRootView().getContext();
        ImageView failImg = mContainer.findViewById(R.id.iv_esv_fail);
        TextView failTip1 = mContainer.findViewById(R.id.tv_esv_fail_tips1);
        TextView failTip2 = mContainer.findViewById(R.id.tv_esv_fail_tips2);
        Button failBtn = mContainer.findViewById(R.id.btn_load_fail_retry);

        // The second tip gets the retry text only when it was GONE. If it is already visible, it
        // keeps whatever text it had.
        if (failTip2 != null && failTip2.getVisibility() == View.GONE) {
            failTip2.setVisibility(View.VISIBLE);
            failTip2.setText(context.getString(R.string.esv_un_login_retry_tip));
        }
        if (failImg != null) {
            failImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ele_esv_user_un_login));
        }
        if (failTip1 != null) {
            failTip1.setText(context.getString(R.string.esv_un_login_tip));
        }
        if (failBtn != null) {
            failBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the parameter-error text on the fail view and hides both the second tip and the retry
     * button.
     */
    public void showParamsError() {
        stopShimmerAnimation();
        setState(STATE.LOAD_FAIL);
        Context context = mContainer.getRootView().getContext();
        ImageView failImg = mContainer.findViewById(R.id.iv_esv_fail);
        TextView failTip1 = mContainer.findViewById(R.id.tv_esv_fail_tips1);
        TextView failTip2 = mContainer.findViewById(R.id.tv_esv_fail_tips2);
        Button failBtn = mContainer.findViewById(R.id.btn_load_fail_retry);
        if (failImg != null) {
            failImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ele_esv_icon_business_error));
        }
        if (failTip1 != null) {
            failTip1.setText(context.getString(R.string.esv_params_error));
        }
        if (failTip2 != null){
            failTip2.setVisibility(View.GONE);
        }

        if (failBtn != null) {
            failBtn.setVisibility(View.GONE);
        }
    }

    public void showBusinessFail(Drawable failDrawable, String failTips1, String failTips2, String failBtnText) {
        showLoadFail(failDrawable, failTips1, failTips2, failBtnText);
    }

    /**
     * Looks up the views by id across the whole container, and skips any id it does not find. It
     * first makes the second tip and the button visible again, since showUserNotLogin and
     * showParamsError may have hidden them.
     */
    private void updateLoadFailView(Drawable failDrawable, String failTips1, String failTips2, String failBtnText) {
        ImageView failImg = mContainer.findViewById(R.id.iv_esv_fail);
        TextView failTip1 = mContainer.findViewById(R.id.tv_esv_fail_tips1);
        TextView failTip2 = mContainer.findViewById(R.id.tv_esv_fail_tips2);
        Button failBtn = mContainer.findViewById(R.id.btn_load_fail_retry);

        if (failTip2 != null && failTip2.getVisibility() == View.GONE) {
            failTip2.setVisibility(View.VISIBLE);
        }
        if (failBtn != null && failBtn.getVisibility() == View.GONE) {
            failBtn.setVisibility(View.VISIBLE);
        }

        // A null drawable keeps the image from the last call.
        if (failDrawable != null && failImg != null) {
            failImg.setImageDrawable(failDrawable);
        }
        if (failTip1 != null) {
            failTip1.setText(failTips1);
        }
        if (failTip2 != null) {
            failTip2.setText(failTips2);
        }
        if (failBtn != null) {
            failBtn.setText(failBtnText);
        }
    }

    public void showEmpty() {
        stopShimmerAnimation();
        setState(STATE.EMPTY);
    }

    /**
     * Rewrites the texts of the empty view on every call. The image changes only when a drawable
     * is given.
     */
    public void showEmpty(Drawable emptyDrawable, String emptyTips1, String emptyTips2) {
        stopShimmerAnimation();
        setState(STATE.EMPTY);
        updateEmptyView(emptyDrawable, emptyTips1, emptyTips2);
    }

    private void updateEmptyView(Drawable emptyDrawable, String emptyTips1, String emptyTips2) {
        ImageView emptyImg = mContainer.findViewById(R.id.iv_esv_empty);
        TextView emptyTip1 = mContainer.findViewById(R.id.tv_esv_empty_tips1);
        TextView emptyTip2 = mContainer.findViewById(R.id.tv_esv_empty_tips2);

        if (emptyDrawable != null && emptyImg != null) {
            emptyImg.setImageDrawable(emptyDrawable);
        }
        if (emptyTip1 != null) {
            emptyTip1.setText(emptyTips1);
        }
        if (emptyTip2 != null) {
            emptyTip2.setText(emptyTips2);
        }
    }
    //endregion

    //region getParent static methods
    ///////////////////////////////////////////////////////////////////////
    ///
    /// helper methods
    ///////////////////////////////////////////////////////////////////////

    private static ViewGroup getParent(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    private static ViewGroup getParent(Fragment fragment) {
        if (fragment.getView() != null) {
            return (ViewGroup) fragment.getView().getParent();
        }
        return null;
    }

    private static ViewGroup getParent(android.app.Fragment fragment) {
        if (fragment.getView() != null) {
            return (ViewGroup) fragment.getView().getParent();
        }
        return null;
    }
    //endregion

    //region 相关静态工具方法

    private static int getIndexInParent(ViewGroup parent, View view) {
        return parent.indexOfChild(view);
    }

    /**
     * Puts container[0] into oldContent's slot, nests each later container inside the one before
     * it, and then moves oldContent into the innermost one. For example, a parent with children
     * [A, oldContent, B] becomes [A, sl, B], with oldContent inside sl.
     */
    private static void attachContainer(View oldContent, boolean reuseOldContent, ViewGroup... container) {
        if (oldContent.getParent() == null) {
            throw new IllegalArgumentException("target view must be have a parent");
        }
        if (container.length == 0) {
            throw new IllegalArgumentException("at least have one container");
        }

        // 将oldcontent转移到sl，插入oldcontent的位置
        ViewGroup parent = (ViewGroup) oldContent.getParent();
        int index = parent.indexOfChild(oldContent);
        // The swap must come before removal: the container gets oldContent's place in the layout,
        // and oldContent gets the container's params set to MATCH_PARENT.
        swapLayoutParams(container[0], oldContent);
        parent.removeView(oldContent);
        parent.addView(container[0], index);

        // 将最外层的容器ViewGroup逐个添加
        for (int i = 1, length = container.length; i < length; i++) {
            // By this point oldContent holds the MATCH_PARENT params from the swap, so each nested
            // container fills its parent.
            container[i].setLayoutParams(oldContent.getLayoutParams());
            container[i - 1].addView(container[i]);
        }
        // sl添加oldcontent
        if (reuseOldContent) {
            // When reuseOldContent is false, oldContent stays detached and only the containers
            // take its place.
            container[container.length - 1].addView(oldContent);
        }
    }

    /**
     * Handles a view with no parent: it only goes inside the container, and the container itself
     * is not attached anywhere.
     */
    private static void attachContainer(View oldContent, ViewGroup container) {
        swapLayoutParams(container, oldContent);
        container.addView(oldContent);
    }

    /**
     * Both views must already have layout params. The parent's params are set to MATCH_PARENT
     * before the child receives them.
     */
    private static void swapLayoutParams(ViewGroup parent, View child) {
        ViewGroup.LayoutParams pp = parent.getLayoutParams();
        ViewGroup.LayoutParams cp = child.getLayoutParams();
        pp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        pp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        parent.setLayoutParams(cp);
        child.setLayoutParams(pp);
    }

    //endregion

    /////////////////////////////////////////////////////////////////
    // 构造器 Builder
    /////////////////////////////////////////////////////////////////
    public static class Builder {

        ViewGroup mContainer;
        StateView mLoadingView;
        StateView mLoadFailView;
        StateView mEmptyView;
        ContentView mContentView;
        Context mContext;
        RetryListener mRetryListener;
        /**
         * Centre mode is the default, so build leaves the default layouts alone unless
         * showModel(SHOW_MODE_NORMAL) is called.
         */
        int mShowMode = SHOW_MODE_CENTER;
        boolean showShimmer;
        int shimmerStyle;
        /**
         * Set only by empty(Drawable, String, String). It is applied only when build inflates the
         * default empty view.
         */
        boolean isSelfDefineEmpty;
        Drawable emptyDrawable;
        String emptyTips1;
        String emptyTips2;
        /**
         * Set only by loadFail(Drawable, String...). It is applied only when build inflates the
         * default fail view.
         */
        boolean isSelfDefineFail;
        Drawable failDrawable;
        String failTips1;
        String failTips2;
        String failBtnText;

        /**
         * Each child the container holds now is registered as content. The overlays are added
         * later in build, so they are not included. Through with(), this is just the wrapped view.
         */
        Builder(ViewGroup container) {
            this.showShimmer = false;
            this.shimmerStyle = DEFALUT_VALUE;
            this.isSelfDefineEmpty = false;
            this.emptyDrawable = null;
            this.emptyTips1 = "";
            this.emptyTips2 = "";
            this.isSelfDefineFail = false;
            this.failDrawable = null;
            this.failTips1 = "";
            this.failTips2 = "";
            this.failBtnText = "";
            this.mContext = container.getContext();
            this.mContainer = container;
            mContentView = new ContentView();
            for (int i = 0; i < mContainer.getChildCount(); i++) {
                mContentView.addView(mContainer.getChildAt(i));
            }
        }

        public Builder loading(StateView loadingView) {
            this.mLoadingView = loadingView;
            return this;
        }

        public Builder loading(int loadingLayoutId) {
            this.mLoadingView = new LoadingView(mContext, loadingLayoutId);
            return this;
        }

        public Builder loadFail(StateView loadFailView) {
            this.mLoadFailView = loadFailView;
            return this;
        }

        public Builder loadFail(int loadFailLayoutId) {
            this.mLoadFailView = new LoadFailView(mContext, loadFailLayoutId);
            return this;
        }

        /**
         * These values reach only the default fail view. If a custom view is set with
         * loadFail(StateView) or loadFail(int), they are ignored.
         */
        public Builder loadFail(Drawable failDrawable, String failTips1, String failTips2, String failBtnText) {
            this.failDrawable = failDrawable;
            this.failTips1 = failTips1;
            this.failTips2 = failTips2;
            this.failBtnText = failBtnText;
            this.isSelfDefineFail = true;
            return this;
        }

        public Builder empty(StateView emptyView) {
            this.mEmptyView = emptyView;
            return this;
        }

        public Builder empty(int emptyLayoutId) {
            this.mEmptyView = new EmptyView(mContext, emptyLayoutId);
            return this;
        }

        /**
         * Like the fail texts, these apply only when no custom empty view was given.
         */
        public Builder empty(Drawable emptyDrawable, String emptyTips1, String emptyTips2) {
            this.emptyDrawable = emptyDrawable;
            this.emptyTips1 = emptyTips1;
            this.emptyTips2 = emptyTips2;
            this.isSelfDefineEmpty = true;
            return this;
        }

        public Builder retry(RetryListener listener) {
            this.mRetryListener = listener;
            return this;
        }

        public Builder showModel(int mode) {
            this.mShowMode = mode;
            return this;
        }

        public Builder showShimmer(boolean showShimmer) {
            this.showShimmer = showShimmer;
            return this;
        }

        /**
         * This must be a style resource id. startShimmerAnimation reads it on each showLoading
         * call.
         */
        public Builder shimmerStyle(int shimmerStyle) {
            this.shimmerStyle = shimmerStyle;
            return this;
        }

        public StateViewManager build() {
            // Returns null instead of throwing when there is no container.
            if (mContainer == null) {
                return null;
            }
            if (mContext == null) {
                throw new IllegalArgumentException("Content must not be null");
            }

            if (mLoadingView == null) {
                // Builds the default loading layout. In normal mode, it is anchored 66dp from the
                // top instead of being centred.
                mLoadingView = new LoadingView(mContext, R.layout.esv_loading);
                TouchLinearLayout loadingLayout = mLoadingView.getView().findViewById(R.id.layout_loading);
                if (mShowMode == SHOW_MODE_NORMAL) {
                    loadingLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    // DisplayUtil.dip2px converts 66dp to pixels for this context.
                    loadingLayout.setPadding(0, DisplayUtil.dip2px(mContext, 66), 0, 0);
                }
            }
            if (mLoadFailView == null) {
                mLoadFailView = new LoadFailView(mContext, R.layout.esv_load_fail);
                TouchLinearLayout failLayout = mLoadFailView.getView().findViewById(R.id.layout_fail);
                if (mShowMode == SHOW_MODE_NORMAL) {
                    failLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    failLayout.setPadding(0, DisplayUtil.dip2px(mContext, 66), 0, 0);
                }
                // The custom fail content is written straight into the freshly inflated views. The
                // layout must contain all four ids, or the casts and setText calls fail.
                if (isSelfDefineFail) {
                    if (failDrawable != null) {
                        ((ImageView) mLoadFailView.getView().findViewById(R.id.iv_esv_fail)).setImageDrawable(failDrawable);
                    }
                    ((TextView) mLoadFailView.getView().findViewById(R.id.tv_esv_fail_tips1)).setText(failTips1);
                    ((TextView) mLoadFailView.getView().findViewById(R.id.tv_esv_fail_tips2)).setText(failTips2);
                    ((Button) mLoadFailView.getView().findViewById(R.id.btn_load_fail_retry)).setText(failBtnText);
                }
            }
            if (mEmptyView == null) {
                mEmptyView = new EmptyView(mContext, R.layout.esv_empty);
                TouchLinearLayout emptyLayout = mEmptyView.getView().findViewById(R.id.layout_empty);
                if (mShowMode == SHOW_MODE_NORMAL) {
                    emptyLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    emptyLayout.setPadding(0, DisplayUtil.dip2px(mContext, 66), 0, 0);
                }

                if (isSelfDefineEmpty) {
                    if (emptyDrawable != null) {
                        ((ImageView) mEmptyView.getView().findViewById(R.id.iv_esv_empty)).setImageDrawable(emptyDrawable);
                    }
                    ((TextView) mEmptyView.getView().findViewById(R.id.tv_esv_empty_tips1)).setText(emptyTips1);
                    ((TextView) mEmptyView.getView().findViewById(R.id.tv_esv_empty_tips2)).setText(emptyTips2);

                }
            }
            // The overlays are added after the content children, in the order fail, empty,
            // loading, so loading draws on top. All three share one MATCH_PARENT params object.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mContainer.addView(mLoadFailView.getView(), lp);
            mContainer.addView(mEmptyView.getView(), lp);
            mContainer.addView(mLoadingView.getView(), lp);

            // If a retry listener is set, the fail view, custom or default, must be a
            // LoadFailView.
            if (mRetryListener != null) {
                ((LoadFailView) mLoadFailView).setListener(mRetryListener);
            }
            return new StateViewManager(mContainer, mContentView, mLoadingView, mLoadFailView, mEmptyView
                    , showShimmer, shimmerStyle);
        }
    }
}
