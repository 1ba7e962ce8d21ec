/*
 * Fragment that inflates the user agreement layout and binds it. It sets a UserAgreementViewModel
 * from its own ViewModelStore as the layout's vm variable.
 */
package com.nd.sdp.uc.nduc.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.databinding.NducFragmentUserAgreementBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.fragment.viewmodel.UserAgreementViewModel;

public class UserAgreementFragment extends BaseMvvmFragment<UserAgreementViewModel> {

    /**
     * Factory that attaches the given bundle as the fragment's arguments.
     */
    public static UserAgreementFragment newInstance(Bundle bundle) {
        UserAgreementFragment fragment = new UserAgreementFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_user_agreement, container, false);
        NducFragmentUserAgreementBinding binding = DataBindingUtil.bind(view);
        // If no binding exists for the view, no view model is created and the plain view is
        // returned.
        if (binding != null) {
            mViewModel = new ViewModelProvider(getViewModelStore(), getViewModelFactory()).get(UserAgreementViewModel.class);
            binding.setVm(mViewModel);
        }
        return view;
    }

    @Override
    protected ViewModel getViewModel() {
        // Returns a new instance on each call, separate from the one the provider stored in
        // mViewModel.
        return new UserAgreementViewModel();
    }
}
