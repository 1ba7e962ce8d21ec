/*
 * Wraps a Bundle and reads or writes four fixed keys: the view-model class, the fragment class,
 * the binding data list and the layout id. Each with method stores a value and returns the same
 * helper so calls chain, and build returns the wrapped bundle itself. create starts from an empty
 * bundle, while createByBundle wraps the caller's, so writes land in that bundle.
 */
package com.nd.sdp.nduc.base.helper;

import android.os.Bundle;

import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;
import com.nd.sdp.nduc.base.frame.BaseMvvmFragment;
import com.nd.sdp.nduc.base.frame.BaseViewModel;

import java.util.ArrayList;

public class BundleHelper {
    protected Bundle mBundle;

    protected BundleHelper(Bundle mBundle) {
        this.mBundle = mBundle;
    }

    /**
     * ViewModel class
     *
     * @return view model class
     */
    public Class<? extends BaseViewModel> getViewModelClass() {
        // getSerializable gives null when the key was never written, and the generic cast is
        // unchecked.
        return (Class<? extends BaseViewModel>)(mBundle.getSerializable("view_model_class"));
    }

    public BundleHelper withViewModelClass(Class<? extends BaseViewModel> viewModelClass) {
        mBundle.putSerializable("view_model_class", viewModelClass);

        return this;
    }

    public Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragmentClass() {
        return (Class<? extends BaseMvvmFragment<? extends BaseViewModel>>)(mBundle.getSerializable("fragment_class"));
    }

    public BundleHelper withFragmentClass(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass) {
        mBundle.putSerializable("fragment_class", fragmentClass);

        return this;
    }

    public ArrayList<IDataBindingAdapterItem> getBindingData() {
        return (ArrayList<IDataBindingAdapterItem>) (mBundle.getSerializable("binding_data"));
    }

    public BundleHelper withBindingData(ArrayList<IDataBindingAdapterItem> bindingData) {
        mBundle.putSerializable("binding_data", bindingData);
        return this;
    }

    public int getLayoutId() {
        // Bundle.getInt yields 0 when no layout id was stored.
        return mBundle.getInt("layout_id");
    }

    public BundleHelper withLayoutId(int layoutId) {
        mBundle.putInt("layout_id", layoutId);
        return this;
    }

    public Bundle build() {
        return mBundle;
    }

    public static BundleHelper create() {
        return new BundleHelper(new Bundle());
    }

    public static BundleHelper createByBundle(Bundle bundle) {
        return new BundleHelper(bundle);
    }
}
