/*
 * Shows a DialogFragment under a tag without stacking duplicates. A fragment already registered
 * under the tag is reused unless it is visible, in which case the request is ignored. The builder
 * is called only when a fresh instance is needed.
 */
package com.nd.sdp.android.module.mutual.util;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.util.Ln;

/**
 * view 工具类
 */

public class ViewUtil {
    /**
     * Lets callers defer building the dialog until it is known that one must be shown.
     */
    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    public static <T extends DialogFragment> void safeShowDialogFragment(final FragmentManager fragmentManager, IDialogBuilder<T> builder, String tag) {
        DialogFragment dlg = (DialogFragment) fragmentManager.findFragmentByTag(tag);
        if (dlg == null) {
            dlg = builder.build();
        } else {
            // dlg 已经show了没必要清理吧
            if (dlg.isVisible()) {
                // Already on screen, so nothing is added.
                return;
            }
        }
        // A dialog that is added but not visible is dismissed and replaced by a newly built one,
        // because adding an already-added fragment to a transaction fails.
        if (dlg.isAdded()) {
            dlg.dismissAllowingStateLoss();
            dlg = builder.build();
        }
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // commitAllowingStateLoss lets this run even after the host has saved its state; any
            // exception is logged and not rethrown.
            fragmentTransaction.add(dlg, tag).commitAllowingStateLoss();
        } catch (Exception e) {
            Ln.e(e);
        }
    }
}
