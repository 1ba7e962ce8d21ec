/*
 * Hosts any BaseViewModel subclass in one generic fragment. newInstance puts the view-model class
 * into the arguments, and onCreateView reads it back and gets the view model from this fragment's
 * store. It then inflates the layout and binds the view model as the vm variable. The view model's
 * own layout id is used first; the id in the arguments is used only when getLayoutId returns 0.
 */
package com.nd.sdp.uc.nduc.view.base.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;

/**
 * 通用容器Fragment
 */

public class ContainerFragment extends BaseMvvmFragment<BaseViewModel> {

    public static ContainerFragment newInstance(Class<? extends BaseViewModel> viewModelClass, Bundle args) {
        ContainerFragment fragment = new ContainerFragment();

        fragment.setArguments(BundleHelper.createByBundle(args).withViewModelClass(viewModelClass).build());

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BundleHelper helper  = BundleHelper.createByBundle(getArguments());
        Class<? extends BaseViewModel> viewModel = helper.getViewModelClass();
        // The view-model class must already be in the arguments, as newInstance puts it there.
        mViewModel = new ViewModelProvider(getViewModelStore(), getViewModelFactory()).get(viewModel);
        int resourceId = mViewModel.getLayoutId();
        View view = inflater.inflate(resourceId == 0 ? helper.getLayoutId() : resourceId,
                container, false);

        // The inflated layout must be a data-binding layout that declares a variable named vm.
        ViewDataBinding binding = DataBindingUtil.bind(view);
        binding.setVariable(BR.vm, mViewModel);

        return view;
    }
}
