/*
 * Sets up an activity's content view as a single fragment container and places fragments into it.
 * One setup method builds a full-size FrameLayout with id ele_vw_container, another inflates a
 * layout for toolbar activities, and addFragmentToContentView then adds or reveals a fragment in
 * the ele_vw_container view, so a container must be set up before it is called.
 */
package com.nd.hy.android.lesson.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.lesson.R;

/**
 * Activity中的Fragment管理
 */
public class FragmentUtil {

    private FragmentUtil() {
    }

    /**
     * 就好似在布局文件中，所有fragment装在一个FrameLayout中一样
     */
    public static void generateContainerForToolbarActivity(Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with no parent, so the root's layout params come from setContentView rather
        // than from a parent view.
        View container = inflater.inflate(R.layout.e_lesson_activity_single_fragment, null,false);
        activity.setContentView(container);
    }

    /**
     * 生成一个Frame容器，供Fragment作为父容器
     *
     * @param activity 容器所装载的Activity
     */
    public static void generateContainerForActivity(Activity activity) {
        FrameLayout container = new FrameLayout(activity);
        // Filling the whole window lets the single fragment take up the entire content area.
        container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // This id is what addFragmentToContentView uses as the transaction target.
        container.setId(R.id.ele_vw_container);
        activity.setContentView(container);
    }

    /**
     * 将Fragment加入父容器中，父容器ID必须为R.id.ele_vw_container
     *
     * @param activity     容器所装载的Activity
     * @param fragment     待加入的Fragment
     * @param fragmentName Fragment名称
     */
    public static void addFragmentToContentView(FragmentActivity activity, Fragment fragment, String fragmentName) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // A fragment already added is only shown, which avoids adding it a second time and keeps
        // its existing state.
        if (!fragment.isAdded()) {
            transaction.add(R.id.ele_vw_container, fragment, fragmentName);
        } else {
            transaction.show(fragment);
        }
        // commit schedules the transaction to run later instead of applying it immediately.
        transaction.commit();
    }

}
