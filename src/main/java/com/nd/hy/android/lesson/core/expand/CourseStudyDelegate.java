/*
 * Abstract host callbacks that CourseStudyExpander uses for its fragment manager, context, action
 * bar, current study tab, study state and finishing. It keeps the FragmentActivity that subclasses
 * work with, as the anonymous one built in CourseStudyExpander.start does.
 */
package com.nd.hy.android.lesson.core.expand;

import android.content.Context;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.lesson.core.views.common.StudyTabItem;

public abstract class CourseStudyDelegate {
    FragmentActivity mFragmentActivity;

    public CourseStudyDelegate(FragmentActivity fragmentActivity) {
        this.mFragmentActivity = fragmentActivity;
    }

    public abstract FragmentManager getFragmentManager();

    public abstract Context getContext();

    public abstract ActionBar getActionBar();

    public abstract StudyTabItem getStudyTabItem();

    public abstract boolean isStudyState();

    public abstract void finish();

}
