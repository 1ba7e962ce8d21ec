/*
 * Installs a full-screen container as an activity's content view and shows a fragment inside it.
 * One of the two generate methods must run first, because addFragmentToContentView targets the
 * container id ele_vw_container. generateContainerForActivity assigns that id to its FrameLayout.
 */
package com.nd.hy.android.course.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.course.R;

public class FragmentUtil {
    private FragmentUtil() {
    }

    public static void generateContainerForToolbarActivity(Activity activity) {
        // Inflated without a parent, so the root's layout params from the XML are not applied
        // before setContentView.
        View frameLayout = activity.getLayoutInflater().inflate(R.layout.course_activity_single_fragment, null, false);
        activity.setContentView(frameLayout);
    }

    public static void generateContainerForActivity(Activity activity) {
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setId(R.id.ele_vw_container);
        activity.setContentView(frameLayout);
    }

    public static void addFragmentToContentView(FragmentActivity activity, Fragment fragment,String tag) {
        final FragmentTransaction fTransaction = activity.getSupportFragmentManager().beginTransaction();
        // A fragment that is already added is only shown again, since adding the same fragment
        // twice throws.
        if (!fragment.isAdded()) {
            fTransaction.add(R.id.ele_vw_container, fragment,tag);
        } else {
            fTransaction.show(fragment);
        }
        fTransaction.commit();
    }
}
