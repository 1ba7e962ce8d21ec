/*
 * Shows a DialogFragment under a tag while avoiding duplicates. A visible dialog with that tag is
 * left as it is, an added but hidden one is dismissed and rebuilt, and the add is committed
 * allowing state loss.
 */
package com.nd.hy.android.content.lib.player.util;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.util.Ln;

public class ViewUtil {
    /**
     * Supplies a fresh dialog instance whenever a new one is needed.
     */
    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    public static <T extends DialogFragment> void safeShowDialogFragment
            (FragmentManager manager, IDialogBuilder<T> iDialogBuilder, String tag) {
        DialogFragment mDialog = (DialogFragment) manager.findFragmentByTag(tag);
        if (mDialog == null) {
            mDialog = iDialogBuilder.build();
        } else if (mDialog.isVisible()) {
            return;
        }
        // An attached dialog cannot be added a second time, so it is dismissed and replaced by a
        // new instance from the builder.
        if (mDialog.isAdded()) {
            mDialog.dismissAllowingStateLoss();
            mDialog = iDialogBuilder.build();
        }
        try {
            FragmentTransaction mFragmentTransaction = manager.beginTransaction();
            mFragmentTransaction.add(mDialog, tag);
            // commitAllowingStateLoss avoids the exception raised after state is saved; any other
            // exception is caught and logged.
            mFragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Ln.e(e);
        }

    }

}
