/*
 * Two static helpers for single-fragment activities: one makes a full-screen FrameLayout the
 * activity's content view, the other adds a fragment to that container, or shows it if it is
 * already added. The container id must be set before a fragment is added, because the add targets
 * that id.
 */
package com.nd.hy.android.elearning.dynamic.base;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.elearning.dynamic.R;

/**
 * @category Fragment 辅助类
 */
public class FragmentUtil {

    /**
     * @category 为 Activity 生成一个供 Fragment 显示的内容的容器
     */
    public static void generateContainerForActivity(Activity activity) {
        FrameLayout container = new FrameLayout(activity);
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        // addFragmentToContentView adds fragments into this id, so the two must match.
        container.setId(R.id.el_dynamic_vw_container);
        activity.setContentView(container);
    }

    /**
     * @category 将一个 Fragment 添加到显示内容的容器
     */
    public static void addFragmentToContentView(FragmentActivity activity, Fragment fragment, String fragmentTag) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction _FragmentTransaction = fragmentManager.beginTransaction();
        // An already added fragment is only shown, which avoids adding the same instance twice.
        if (!fragment.isAdded()) {
            _FragmentTransaction.add(R.id.el_dynamic_vw_container, fragment, fragmentTag);
        } else {
            _FragmentTransaction.show(fragment);
        }
        // Allows committing even after the activity has saved its state, at the cost of that
        // change possibly not being kept if the activity is restored.
        _FragmentTransaction.commitAllowingStateLoss();
        // Runs the transaction right away, so the fragment is attached when this method returns.
        activity.getSupportFragmentManager().executePendingTransactions();
    }
}
