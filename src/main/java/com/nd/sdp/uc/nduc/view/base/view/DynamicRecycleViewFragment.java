/*
 * Shows a DynamicRecycleViewViewModel in a fixed recycler-view layout. The layout is inflated and
 * bound first. The view model is then fetched from this fragment's ViewModelStore with the
 * inherited factory and set as the binding's vm.
 */
package com.nd.sdp.uc.nduc.view.base.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.databinding.NducFragmentRecycleViewBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewViewModel;

public class DynamicRecycleViewFragment extends BaseMvvmFragment<DynamicRecycleViewViewModel> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_recycle_view, container, false);
        NducFragmentRecycleViewBinding binding = DataBindingUtil.bind(view);
        // ViewModelProvider keys the instance by class within this store, so a later onCreateView
        // on the same fragment gets the same view model back.
        mViewModel = new ViewModelProvider(getViewModelStore(), getViewModelFactory()).get(DynamicRecycleViewViewModel.class);
        binding.setVm(mViewModel);
        return view;
    }
}
