/*
 * Declares the typed view fields and model slot for the nduc_item_vs_search layout, together with
 * static inflate and bind helpers that build the concrete binding through ViewDataBinding. A
 * subclass supplies the views to the constructor and implements setBinding, which is the only path
 * that changes mBinding.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.android.skin.compat.SkinSearchView;
import com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSearch;

public abstract class NducItemVsSearchBinding extends ViewDataBinding {

        @NonNull
        public final FrameLayout flSv;

        @NonNull
        public final NducBaseRecyclerViewBinding include;

        @NonNull
        public final SkinSearchView sv;

        @NonNull
        public final TextView tvBack;

    /**
     * Current model; getBinding returns it as is and may return null before setBinding is called.
     */
    @Bindable
        protected ItemVsSearch mBinding;

    protected NducItemVsSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flSv, NducBaseRecyclerViewBinding include, SkinSearchView sv, TextView tvBack
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flSv = flSv;
        this.include = include;
        // Registers the included recycler binding as a child so it is tracked together with this
        // binding.
        setContainedBinding(this.include);
        this.sv = sv;
        this.tvBack = tvBack;
    }

    public abstract void setBinding(@Nullable ItemVsSearch Binding);

    @Nullable
    public ItemVsSearch getBinding() {
        return mBinding;
    }

        /**
         * Inflates nduc_item_vs_search with the default binding component; root and attachToRoot
         * behave as in LayoutInflater.inflate.
         */
        @NonNull
        public static NducItemVsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        @Deprecated
        public static NducItemVsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            return ViewDataBinding.<NducItemVsSearchBinding>inflateInternal(inflater, R.layout.nduc_item_vs_search, root, attachToRoot, component);
        }

        @NonNull
        public static NducItemVsSearchBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        @Deprecated
        public static NducItemVsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            return ViewDataBinding.<NducItemVsSearchBinding>inflateInternal(inflater, R.layout.nduc_item_vs_search, null, false, component);
        }

        /**
         * Builds the binding for a view already inflated from nduc_item_vs_search, using the
         * default component.
         */
        public static NducItemVsSearchBinding bind(@NonNull android.view.View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        public static NducItemVsSearchBinding bind(@NonNull android.view.View view, @Nullable Object component) {
            return (NducItemVsSearchBinding)bind(component, view, R.layout.nduc_item_vs_search);
        }

}
