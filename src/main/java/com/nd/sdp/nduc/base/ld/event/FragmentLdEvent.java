/*
 * Carries a fragment class, optional arguments, an optional ViewModel class and a switch mode, and
 * at execution creates the fragment and hands it to the activity to add or replace. It is built
 * fluently through create() and the with* calls, and nothing is checked until the executor runs.
 */
package com.nd.sdp.nduc.base.ld.event;

import android.os.Bundle;

import com.nd.sdp.nduc.base.frame.BaseMvvmFragment;
import com.nd.sdp.nduc.base.frame.BaseViewModel;
import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.helper.BundleHelper;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Fragment 跳转事件
 */
public class FragmentLdEvent extends LdEvent {
    private static final String TAG = FragmentLdEvent.class.getSimpleName();
    private Bundle mBundle;
    private Class<? extends BaseMvvmFragment<? extends BaseViewModel>> mFragmentClass;
    private Class<? extends BaseViewModel> mViewModelClass;
    /**
     * Adding is the default; only the two constants below are accepted by the executor.
     */
    private int mSwitchType = SWITCH_TYPE_ADDING;

    public static final int SWITCH_TYPE_ADDING = 0x1;
    public static final int SWITCH_TYPE_REPLACING = 0x2;

    private FragmentLdEvent() {
    }

    public static FragmentLdEvent create() {
        return new FragmentLdEvent();
    }

    public FragmentLdEvent withBundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public FragmentLdEvent withFragmentClass(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass) {
        mFragmentClass = fragmentClass;
        return this;
    }

    public FragmentLdEvent withViewModelClass(Class<? extends BaseViewModel> viewModelClass) {
        mViewModelClass = viewModelClass;
        return this;
    }

    public FragmentLdEvent withSwitchType(int switchType) {
        mSwitchType = switchType;
        return this;
    }

    @Override
    public LdEventExecutor getExecutor() {
        return new Executor();
    }

    private class Executor extends LdEventExecutor {

        @Override
        public void execute(NdUcBaseMvvmActivity activity) {
            if (mFragmentClass == null) {
                Logger.w(TAG, "fragmentClass 不能为空！");
                return;
            }

            BaseMvvmFragment fragment = null;
            try {
                // Needs an accessible no-argument constructor; reflection failures are printed,
                // and the event then ends without creating a fragment.
                fragment = mFragmentClass.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
            if (fragment == null) {
                Logger.w(TAG, "fragment is null!");
                return;
            }

            if (mViewModelClass != null) {
                // fragment 使用自定义的 ViewModel 时，需要添加额外的 ViewModel 标记
                mBundle = mBundle == null ? new Bundle() : mBundle;
                BundleHelper bh = BundleHelper.createByBundle(mBundle);
                bh.withViewModelClass(mViewModelClass);
                mBundle = bh.build();
            }

            // Arguments are set only when present, so a fragment with neither bundle nor ViewModel
            // class gets none.
            if (mBundle != null) {
                fragment.setArguments(mBundle);
            }

            if (mSwitchType == SWITCH_TYPE_ADDING) {
                activity.switchFragmentByAdding(fragment);
            } else if (mSwitchType == SWITCH_TYPE_REPLACING) {
                activity.switchFragmentByReplacing(fragment);
            } else {
                // Reached only when withSwitchType set a value other than the two constants, e.g.
                // 3.
                throw new IllegalArgumentException("切换类型错误！");
            }
        }
    }
}
