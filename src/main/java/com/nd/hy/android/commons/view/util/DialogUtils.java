package com.nd.hy.android.commons.view.util;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows dialog fragments without the usual pitfalls: one dialog per tag (a dialog already shown under the tag is
 * kept), and no IllegalStateException once the host has saved its state (the commit is then allowed to be lost).
 */
public class DialogUtils {

    /**
     * Builds the dialog only when it is going to be shown.
     */
    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fm, IDialogBuilder<T> builder,
                                                                         String tag) {
        if (fm == null || builder == null || fm.findFragmentByTag(tag) != null) {
            return;
        }
        T dialog = builder.build();
        if (dialog == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(dialog, tag);
        ft.commitAllowingStateLoss();
    }
}
