/*
 * ViewModel for the container screen. On first creation only, it reads the fragment and ViewModel
 * classes from its bundle and asks the host, through the event sender, to switch to that fragment.
 */
package com.nd.sdp.nduc.base.container;

import android.os.Bundle;

import com.nd.sdp.nduc.base.frame.BaseViewModel;
import com.nd.sdp.nduc.base.helper.BundleHelper;

/**
 * The type Container view model.
 */
public class ContainerViewModel extends BaseViewModel {
    private static final String TAG = ContainerViewModel.class.getSimpleName();

    /**
     * Instantiates a new Container view model.
     */
    public ContainerViewModel() {
        super();
    }

    @Override
    public void onCreate(Bundle saveInstanceSate) {
        super.onCreate(saveInstanceSate);
        // When state is being restored, the method returns early, so the switch request is sent
        // only once and not again after recreation.
        if (saveInstanceSate != null) {
            return;
        }
        Bundle bundle = this.getBundle();
        BundleHelper bundleHelper = BundleHelper.createByBundle(bundle);

        getLdEventSender().switchFragment(bundleHelper.getFragmentClass(), bundleHelper.getViewModelClass(), bundle, 1);
    }


}
