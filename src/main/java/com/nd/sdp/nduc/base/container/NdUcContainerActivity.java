/*
 * Activity that shows the container layout and names ContainerViewModel as the ViewModel class for
 * its base activity.
 */
package com.nd.sdp.nduc.base.container;

import android.os.Bundle;

import com.nd.sdp.nduc.base.R;
import com.nd.sdp.nduc.base.frame.BaseViewModel;
import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;

/**
 * The type Nd Uc container activity.
 */
public class NdUcContainerActivity extends NdUcBaseMvvmActivity<ContainerViewModel> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set after super.onCreate, so the base class's setup runs first.
        setContentView(R.layout.nduc_base_activity_container);
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return ContainerViewModel.class;
    }
}
