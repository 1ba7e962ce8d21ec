/*
 * Builds a full-screen FrameLayout with a fixed id as an activity's content view, then adds or
 * shows fragments inside that container. generateContainerForActivity must run before
 * addFragmentToContentView, because every transaction targets that same container id.
 */
package com.nd.hy.ele.channel.util;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.ele.channel.R;

/**
 * fragment辅助类
 * 
 */
public class FragmentUtil {

	/**
	 * 生成fragment容器并设置为Activity的内容视图
	 * 
	 * @param activity
	 */
	public static void generateContainerForActivity(Activity activity) {
        FrameLayout rootFrameLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootFrameLayout.setLayoutParams(lp);
        // addFragmentToContentView adds into this id, so changing it here breaks every later add.
        rootFrameLayout.setId(R.id.el_task_vw_container);
        activity.setContentView(rootFrameLayout);
	}

	/**
	 * add fragment to frame content
	 * 
	 * @param activity
	 * @param fragment
	 * @param tag
	 */
	public static void addFragmentToContentView(FragmentActivity activity, Fragment fragment, String tag) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();

        // A fragment that is already attached is only shown again, so repeated calls don't add a
        // second copy.
        if (!fragment.isAdded()) {
            t.add(R.id.el_task_vw_container, fragment, tag);
        } else {
            t.show(fragment);
        }

        t.commitAllowingStateLoss();
        // Runs the commit at once, so the fragment is attached by the time this method returns.
        fm.executePendingTransactions();
	}

}
