/*
 * Hosts a single Fragment chosen by the caller. generateIntent packs the fragment class, an
 * optional view model class and the caller's bundle into the intent extras. onCreate hides the
 * toolbar if asked and registers any pending lifecycle observer. On the first onStart the fragment
 * is created by reflection and given the remaining parameters as its arguments.
 */
package com.nd.sdp.uc.nduc.view.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.smartcan.commons.util.logger.Logger;

public class NdUcContainerActivity extends NdUcBaseMvvmActivity {

    private static final String TAG = NdUcContainerActivity.class.getSimpleName();

    private boolean flagInit; // 避免重复加载第一个Fragment

    /**
     * 生成Intent对象，启动Activity容器加载并展示指定Fragment
     *
     * @param context       上下文
     * @param fragmentClass 目标Fragment
     * @param bundle        Fragment参数
     * @return Intent
     */
    public static Intent generateIntent(Context context, Class fragmentClass, Bundle bundle) {
        // Passes a null view model class, so no view model entry is added to the extras.
        return generateIntent(context, fragmentClass, null, bundle);
    }

    public static Intent generateIntent(Context context, Class fragmentClass, Class viewModelClass, Bundle bundle) {
        Intent intent = new Intent();
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK because there is no calling task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, NdUcContainerActivity.class);
        BundleHelper bundleHelper = BundleHelper.createByBundle(bundle);
        bundleHelper.withFragmentClass(fragmentClass);
        if (viewModelClass != null) {
            bundleHelper.withViewModelClass(viewModelClass);
        }
        intent.putExtras(bundleHelper.build());
        return intent;
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        // Container Activity只用来转接，没有ViewModel
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarVisibility();

        setContentView(R.layout.nduc_activity_container);

        // 添加Lifecycle回调
        if (getParamsHelper().getLifecycleObserver() != null) {
            // The observer is cleared from the parameters after it is added, so it is registered
            // only once.
            getLifecycle().addObserver(getParamsHelper().getLifecycleObserver());
            getParamsHelper().setLifecycleObserver(null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The first fragment is added in onStart rather than onCreate, after the content view
        // exists; the flag limits this to the first start.
        if (!flagInit) {
            initFirstFragment();
            flagInit = true;
        }
    }

    private void initFirstFragment() {
        Class fragmentClass = getParamsHelper().getFragmentClass();
        // The class is cleared before buildBundle, so the fragment's arguments no longer carry it.
        getParamsHelper().setFragmentClass(null);
        if (fragmentClass == null) {
            Logger.w(TAG, "fragmentClass 不可以为空");
            finish();
            return;
        }
        try {
            // newInstance needs an accessible no-argument constructor; reflection failures are
            // logged and the activity closes.
            BaseMvvmFragment currentFragment = (BaseMvvmFragment) fragmentClass.newInstance();
            currentFragment.setArguments(getParamsHelper().buildBundle());

            switchFragmentByAdding(currentFragment);
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            finish();
        }
    }

    private void setToolbarVisibility() {
        boolean activityToolbarGone = getParamsHelper().getActivityToolbarGone();
        if (activityToolbarGone) {
            setToolbarGone();
        }
    }
}
