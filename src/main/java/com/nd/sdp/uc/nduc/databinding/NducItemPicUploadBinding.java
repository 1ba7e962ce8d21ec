/*
 * Base binding for the nduc_item_pic_upload layout: it exposes no view fields, only the bindable
 * ItemPicUpload variable. Its static inflate and bind methods create or attach a binding for that
 * layout, and setBinding is left to a subclass.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.authinfo.ItemPicUpload;

public abstract class NducItemPicUploadBinding extends ViewDataBinding {

    /**
     * Set through the subclass's setBinding; getBinding returns it, or null before any model has
     * been set.
     */
    @Bindable
    protected ItemPicUpload mBinding;

    /**
     * No views are passed up, so only the observer-slot count is forwarded.
     */
    protected NducItemPicUploadBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setBinding(@Nullable ItemPicUpload Binding);
    @Nullable
    public ItemPicUpload getBinding() {
        return mBinding;
    }

    @NonNull
    public static NducItemPicUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the overloads that take a component are
        // deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemPicUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NducItemPicUploadBinding)inflateInternal(inflater, R.layout.nduc_item_pic_upload, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemPicUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemPicUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated with no parent and not attached, so the caller must add the root view.
        return (NducItemPicUploadBinding)inflateInternal(inflater, R.layout.nduc_item_pic_upload, null, false, bindingComponent);
    }
    @NonNull
    public static NducItemPicUploadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemPicUploadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view; the cast assumes it came from nduc_item_pic_upload.
        return (NducItemPicUploadBinding)bind(bindingComponent, view, R.layout.nduc_item_pic_upload);
    }
}
