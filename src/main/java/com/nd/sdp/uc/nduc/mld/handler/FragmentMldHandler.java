/*
 * Collects, through chained with-calls, what fragment to show, then in execute creates or picks
 * that fragment, attaches arguments and hands it to the activity either to add or to replace the
 * current one. The fragment comes from the configured class if set, otherwise from a supplied
 * instance, otherwise from a new ContainerFragment. A ViewModel class, when given, is merged into
 * the argument bundle before the bundle is set on the fragment.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.os.Bundle;

import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 切换Fragment
 */
public class FragmentMldHandler extends MldHandler {
	/**
	 * 添加类型
	 */
	public static final int SWITCH_TYPE_ADDING = 0x01;
	/**
	 * 替换类型
	 */
	public static final int SWITCH_TYPE_REPLACING = 0x02;

	private static final String TAG = FragmentMldHandler.class.getSimpleName();
	/**
	 * 切换类型
	 */
	private int mSwitchType = SWITCH_TYPE_ADDING;
	private Class<? extends BaseMvvmFragment<? extends BaseViewModel>> mFragmentClass;
	private Class<? extends BaseViewModel> mViewModelClass;

	private Bundle mBundle;
	private BaseMvvmFragment mFragment;

	private FragmentMldHandler() {
	}

	public static FragmentMldHandler create() {
		return new FragmentMldHandler();
	}

	/**
	 * 传入fragment
	 */
	public FragmentMldHandler withFragment(BaseMvvmFragment fragment) {
		mFragment = fragment;
		return this;

	}

	/**
	 * 传入参数
	 */
	public FragmentMldHandler withBundle(Bundle bundle) {
		mBundle = bundle;
		return this;
	}

	/**
	 * 传入 Fragment Class
	 */
	public FragmentMldHandler withFragmentClass(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> clz) {
		mFragmentClass = clz;
		return this;
	}

	/**
	 * 传入 ViewModel Class
	 */
	public FragmentMldHandler withViewModelClass(Class<? extends BaseViewModel> clz) {
		mViewModelClass = clz;
		return this;
	}

	/**
	 * 传入Fragment切换类型
	 *
	 * @param switchType 切换类型（{@link #SWITCH_TYPE_ADDING}||{@link #SWITCH_TYPE_REPLACING}）
	 */
	public FragmentMldHandler withSwitchType(int switchType) {
		mSwitchType = switchType;
		return this;
	}

	@Override
	public void execute(NdUcBaseMvvmActivity activity) {
		// The class takes precedence over a passed instance, so if both are set the instance is
		// ignored. Reflection failures only print a stack trace and leave fragment null. The check
		// below turns that into a logged warning and an early return.
		BaseMvvmFragment fragment = null;
		try {
			if (mFragmentClass != null) {
				fragment = mFragmentClass.newInstance();
			} else if (mFragment != null) {
				fragment = mFragment;
			} else {
				fragment = ContainerFragment.class.newInstance();
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		if (fragment == null) {
			Logger.w(TAG, "fragment is null!");
			return;
		}
		// A new Bundle is created when none was given, so a ViewModel class alone still produces
		// arguments. The merged bundle replaces mBundle on this handler.
		if (mViewModelClass != null) {
			if (mBundle == null) {
				mBundle = new Bundle();
			}
			BundleHelper bundleHelper = BundleHelper.createByBundle(mBundle);
			bundleHelper.withViewModelClass(mViewModelClass);
			mBundle = bundleHelper.build();
		}
		if (mBundle != null) {
			fragment.setArguments(mBundle);
		}
		// The field defaults to adding. Any value other than the two constants throws
		// IllegalArgumentException after the arguments have already been set.
		if (mSwitchType == SWITCH_TYPE_ADDING) {
			activity.switchFragmentByAdding(fragment);
		} else if (mSwitchType == SWITCH_TYPE_REPLACING) {
			activity.switchFragmentByReplacing(fragment);
		} else {
			throw new IllegalArgumentException("切换类型错误！");
		}
	}
}
