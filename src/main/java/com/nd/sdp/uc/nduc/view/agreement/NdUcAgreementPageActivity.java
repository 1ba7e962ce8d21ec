/*
 * Hosts UserAgreementFragment in the shared container layout, with a transparent background and
 * the toolbar made invisible, so the agreement fragment draws the whole page.
 */
package com.nd.sdp.uc.nduc.view.agreement;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.sdp.uc.nduc.view.fragment.UserAgreementFragment;

/**
 * NDUC 用户协议页面 Activity
 */

public class NdUcAgreementPageActivity extends NdUcBaseMvvmActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_activity_container);

        findViewById(R.id.fl_container).setBackgroundColor(Color.TRANSPARENT);
        // INVISIBLE rather than GONE keeps the toolbar's space in the layout.
        findViewById(R.id.include_toolbar).setVisibility(View.INVISIBLE);

        // The fragment is added only on first creation, because after recreation the restored
        // fragment state already supplies it and adding again would stack a second copy.
        if (savedInstanceState == null) {
            switchFragmentByAdding(getFirstFragment());
        }
    }

    private BaseMvvmFragment getFirstFragment() {
        return new UserAgreementFragment();
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return null;
    }

    @Override
    protected ViewModel getViewModel() {
        return null;
    }

}
