/*
 * Turns a MenuFragmentTag into a new fragment instance and attaches the given bundle as its
 * arguments. It is the only place a tag is mapped to a fragment class, and ContainerActivity
 * depends on it to fill its container.
 */
package com.nd.hy.android.ele.evaluation.view.base;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.ele.evaluation.view.cfgCenter.EvaluationMaintenanceFragment;
import com.nd.hy.android.ele.evaluation.view.evaluation.EvaluationFragment;

/**
 * 模块Fragment生成器
 */

public class ModuleFragmentGenerator {


    public static Fragment getTargetFragment(MenuFragmentTag menuFragmentTag, Bundle bundle) {
        Fragment targetFragment = null;
        // Switching on a null tag throws NullPointerException before any fragment is made.
        switch (menuFragmentTag) {
            case EvaluationFragment://评测
                targetFragment = EvaluationFragment.newInstance();
                break;
            case MaintenanceFragment://维护
                targetFragment = EvaluationMaintenanceFragment.newInstance();
                break;
        }
        // A tag with no case returns null; ContainerActivity then logs the problem and adds
        // nothing.
        if (targetFragment == null) {
            Log.e("ModuleFragmentGeneraotr", "you should define a target fragment for you module");
            return null;
        }
        // When the bundle is non-null, setArguments replaces any arguments newInstance set; a null
        // bundle leaves them as they were.
        if (bundle != null) {
            targetFragment.setArguments(bundle);
        }
        return targetFragment;
    }
}
