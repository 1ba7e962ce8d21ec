/*
 * Abstract host adapter that holds a FragmentActivity and lets subclasses supply the fragment
 * manager, context and finish behaviour the expander needs from its screen.
 */
package com.nd.hy.android.platform.course.core.expand;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public abstract class CourseStudyDelegate {

    FragmentActivity mFragmentActivity;

    public CourseStudyDelegate(FragmentActivity fragmentActivity) {
        mFragmentActivity = fragmentActivity;
    }

    public abstract FragmentManager getFragmentManager();

    public abstract Context getContext();

    public abstract void finish();
}
