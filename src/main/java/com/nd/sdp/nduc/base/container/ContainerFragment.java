/*
 * Fragment whose layout and ViewModel class both come from its arguments bundle, read through
 * BundleHelper. It inflates that layout, obtains the ViewModel from its own store and binds it as
 * the binding variable.
 */
package com.nd.sdp.nduc.base.container;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.nd.sdp.nduc.base.BR;
import com.nd.sdp.nduc.base.frame.BaseMvvmFragment;
import com.nd.sdp.nduc.base.frame.BaseViewModel;
import com.nd.sdp.nduc.base.helper.BundleHelper;

/**
 * The type Container fragment.
 */
public class ContainerFragment extends BaseMvvmFragment<BaseViewModel> {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(this.getArguments());
        int LayoutId = bundleHelper.getLayoutId();
        // The view is inflated without attaching it, because the framework adds the returned view
        // itself.
        View rootView = inflater.inflate(LayoutId, container, false);

        ViewDataBinding dataBinding = DataBindingUtil.bind(rootView);
        // A provider keyed on this fragment's store hands back the same ViewModel instance for as
        // long as that store lives.
        mViewModel = new ViewModelProvider(this.getViewModelStore(), getViewModelFactory()).get(bundleHelper.getViewModelClass());
        dataBinding.setVariable(BR.binding, mViewModel);
        return rootView;
    }


}
