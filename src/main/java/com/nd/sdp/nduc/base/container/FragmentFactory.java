/*
 * Builds a fragment from a bundle. The fragment class named in the bundle is created by reflection
 * through its no-argument constructor, and it receives the same bundle as its arguments.
 */
package com.nd.sdp.nduc.base.container;

import android.os.Bundle;

import com.nd.sdp.nduc.base.frame.BaseMvvmFragment;
import com.nd.sdp.nduc.base.helper.BundleHelper;

/**
 * The type Fragment factory.
 */
public class FragmentFactory {


    /**
     * 创建Fragment对象
     *
     * @param bundle NdUcBaseMvvmActivity bundle
     * @return Fragment回复结果
     */
    public static BaseMvvmFragment create(Bundle bundle) {
        // A null bundle fails at once with an exception, while a bundle that names no fragment
        // class yields null instead.
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle 不能为空！");
        }
        return createFragmentByClass(bundle);
    }


    private static BaseMvvmFragment createFragmentByClass(Bundle bundle) {

        BundleHelper bundleHelper = BundleHelper.createByBundle(bundle);
        Class fragmentClass = bundleHelper.getFragmentClass();
        if (fragmentClass == null) {
            return null;
        }
        BaseMvvmFragment fragment = null;
        try {
            // This needs an accessible no-argument constructor. On an access or instantiation
            // failure, the stack trace is printed and null is returned.
            fragment = (BaseMvvmFragment) fragmentClass.newInstance();
            fragment.setArguments(bundle);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return fragment;
    }
}
