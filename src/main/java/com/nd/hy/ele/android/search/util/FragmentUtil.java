/*
 * Sets up a full-screen FrameLayout as an activity's content and places fragments into it.
 * generateContainerForActivity must run before addFragmentToContentView, because the fragment is
 * added to the container's id.
 */
package com.nd.hy.ele.android.search.util;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.ele.android.search.R;

/**
 * fragment加载工具类
 */
public class FragmentUtil {

    /**
     * 为Activity生成排行榜container
     *
     * @param activity
     */
    public static void generateContainerForActivity(Activity activity) {
        FrameLayout container = new FrameLayout(activity);
        container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // This id is the same one addFragmentToContentView targets, so the two methods must use
        // matching ids.
        container.setId(R.id.ele_rank_vw_container);
        activity.setContentView(container);
    }

    public static void addFragmentToContentView(FragmentActivity activity, Fragment fragment, String tag) {

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // An already added fragment is only shown again, so repeated calls do not stack duplicate
        // instances.
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.ele_rank_vw_container, fragment, tag);
        } else {
            fragmentTransaction.show(fragment);
        }
        // commit is asynchronous, so the fragment is not attached yet when this method returns.
        fragmentTransaction.commit();

    }
}
