/*
 * Lets an activity host fragments in a single container. generateContainerForActivity installs a
 * full-screen FrameLayout with id R.id.content as the content view, and addFragmentToContentView
 * then adds or shows fragments inside it, so the container must exist first.
 */
package com.nd.hy.android.content.lib.player.util;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.content.lib.player.R;

public class FragmentUtil {
    /*need call before init your activity's content view*/
    public static void generateContainerForActivity(Activity activity) {
        FrameLayout fragmentContainer = new FrameLayout(activity);
        fragmentContainer.setLayoutParams(new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        fragmentContainer.setId(R.id.content);
        activity.setContentView(fragmentContainer);
    }

    public static void addFragmentToContentView(FragmentActivity activity, Fragment fragment, String tag) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // A fragment that is already added is only shown again rather than added a second time.
        // commit throws if it runs after the activity has saved its state.
        if (!fragment.isAdded()) {
            transaction.add(R.id.content, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
    }
}
